/*
 * Describes the item layout for one function entry in the function group list: five views plus
 * three bindable variables. The variables are editing state, a click listener and a FunctionInfo.
 * Each variable is set through an abstract setter that a concrete subclass must supply, and its
 * getter only reads the backing field. The static inflate and bind methods obtain an instance for
 * R.layout.item_function_group_all_item_layout, filling in DataBindingUtil.getDefaultComponent()
 * when no component is passed.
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
import com.pritaren.app.views.MyRightBottomBorderConstraintLayout;

public abstract class ItemFunctionGroupAllItemLayoutBinding extends ViewDataBinding {
  @NonNull
  public final ImageView itemToolAdd;

  @NonNull
  public final ImageView itemToolImage;

  @NonNull
  public final MyRightBottomBorderConstraintLayout itemToolManagerLayout;

  @NonNull
  public final TextView itemToolName;

  @NonNull
  public final ImageView itemToolNew;

  /**
   * Boolean rather than boolean, so it can be null. It stays null until setEditing stores a value.
   */
  @Bindable
  public Boolean mEditing;

  /**
   * Null until setOnClickListener is called. The getter hands back whatever listener was last
   * stored.
   */
  @Bindable
  public View.OnClickListener mOnClickListener;

  /**
   * Null until setFunctionInfo is called.
   */
  @Bindable
  public FunctionInfo mFunctionInfo;

  /**
   * The 0 or other field count comes from the subclass. The five views must arrive in this
   * parameter order and are stored once in final fields.
   */
  public ItemFunctionGroupAllItemLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView itemToolAdd, ImageView itemToolImage,
      MyRightBottomBorderConstraintLayout itemToolManagerLayout, TextView itemToolName,
      ImageView itemToolNew) {
    super(_bindingComponent, _root, _localFieldCount);
    this.itemToolAdd = itemToolAdd;
    this.itemToolImage = itemToolImage;
    this.itemToolManagerLayout = itemToolManagerLayout;
    this.itemToolName = itemToolName;
    this.itemToolNew = itemToolNew;
  }

  /**
   * The setters are abstract, so only a subclass decides how a stored value reaches the views. The
   * getters below simply read the fields.
   */
  public abstract void setEditing(@Nullable Boolean editing);

  @Nullable
  public Boolean getEditing() {
    return mEditing;
  }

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
  public static ItemFunctionGroupAllItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemFunctionGroupAllItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object _bindingComponent) {
    return ViewDataBinding.<ItemFunctionGroupAllItemLayoutBinding>inflateInternal(inflater, R.layout.item_function_group_all_item_layout, null, false, _bindingComponent);
  }

  @NonNull
  public static ItemFunctionGroupAllItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemFunctionGroupAllItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object _bindingComponent) {
    return ViewDataBinding.<ItemFunctionGroupAllItemLayoutBinding>inflateInternal(inflater, R.layout.item_function_group_all_item_layout, root, attachToRoot, _bindingComponent);
  }

  /**
   * Wraps a view already inflated from item_function_group_all_item_layout, using the default
   * component.
   */
  public static ItemFunctionGroupAllItemLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemFunctionGroupAllItemLayoutBinding bind(@NonNull View view,
      @Nullable Object _bindingComponent) {
    return (ItemFunctionGroupAllItemLayoutBinding)bind(_bindingComponent, view, R.layout.item_function_group_all_item_layout);
  }
}
