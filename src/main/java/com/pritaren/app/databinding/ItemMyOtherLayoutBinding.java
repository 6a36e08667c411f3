/*
 * Declares the binding for item_my_other_layout, with four view references (icon image, name text,
 * a MediumBoldTextView for the number and a new-marker image). It also holds two bindable
 * variables, a click listener and a FunctionInfo. The implementing class supplies both setters,
 * and the getters return the stored fields. Every inflate and bind overload resolves to
 * ViewDataBinding with R.layout.item_my_other_layout, and adds
 * DataBindingUtil.getDefaultComponent() when the caller gives no component.
 */
package com.pritaren.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pritaren.app.R;
import com.pritaren.app.bean.FunctionInfo;
import com.pritaren.app.views.MediumBoldTextView;

public abstract class ItemMyOtherLayoutBinding extends ViewDataBinding {
  @NonNull
  public final ImageView itemOtherImage;

  @NonNull
  public final TextView itemOtherName;

  /**
   * The implementing class sets this view's text and its visibility from the FunctionInfo badge
   * count.
   */
  @NonNull
  public final MediumBoldTextView itemOtherNumber;

  @NonNull
  public final ImageView itemToolNew;

  /**
   * Set through the subclass setter, which also sets dirty bit 0x1 so the next pass reattaches the
   * listener.
   */
  @Bindable
  public View.OnClickListener mOnClickListener;

  /**
   * A change sets dirty bit 0x2 in the subclass, and the next pass then reloads the icon, name,
   * badge and new marker.
   */
  @Bindable
  public FunctionInfo mFunctionInfo;

  /**
   * The subclass passes the views it took from slots 1 to 4 of its mapped bindings array, in this
   * parameter order.
   */
  public ItemMyOtherLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView itemOtherImage, TextView itemOtherName, MediumBoldTextView itemOtherNumber,
      ImageView itemToolNew) {
    super(_bindingComponent, _root, _localFieldCount);
    this.itemOtherImage = itemOtherImage;
    this.itemOtherName = itemOtherName;
    this.itemOtherNumber = itemOtherNumber;
    this.itemToolNew = itemToolNew;
  }

  /**
   * Declared abstract; the implementing class stores the value and requests a rebind.
   */
  public abstract void setOnClickListener(@Nullable View.OnClickListener onClickListener);

  @Nullable
  public View.OnClickListener getOnClickListener() {
    return mOnClickListener;
  }

  public abstract void setFunctionInfo(@Nullable FunctionInfo functionInfo);

  @Nullable
  public FunctionInfo getFunctionInfo() {
    return mFunctionInfo;
  }

  @NonNull
  public static ItemMyOtherLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemMyOtherLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemMyOtherLayoutBinding>inflateInternal(inflater, R.layout.item_my_other_layout, root, attachToRoot, component);
  }

  @NonNull
  public static ItemMyOtherLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemMyOtherLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the root is inflated without parent layout params and is not attached to
    // anything.
    return ViewDataBinding.<ItemMyOtherLayoutBinding>inflateInternal(inflater, R.layout.item_my_other_layout, null, false, component);
  }

  public static ItemMyOtherLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemMyOtherLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // For the cast to succeed, the view must be the root of an item_my_other_layout inflation.
    return (ItemMyOtherLayoutBinding)bind(component, view, R.layout.item_my_other_layout);
  }
}
