/*
 * Declares the binding for the home tool item. Four views are held as final fields: a
 * MyConstraintLayout container, the tool image, the name text and a second image named for a "new"
 * marker. Two bindable variables sit beside them: a FunctionInfo and a saletype string. The
 * setters are abstract, so a concrete subclass decides how assignments mark the binding dirty,
 * while the getters return the stored fields. Every static inflate and bind overload resolves to
 * the item_home_tool_layout resource.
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
import com.pritaren.app.views.MyConstraintLayout;

public abstract class ItemHomeToolLayoutBinding extends ViewDataBinding {
  @NonNull
  public final MyConstraintLayout itemToolContainer;

  @NonNull
  public final ImageView itemToolImage;

  @NonNull
  public final TextView itemToolName;

  @NonNull
  public final ImageView itemToolNew;

  @Bindable
  public FunctionInfo mFunctionInfo;

  @Bindable
  public String mSaletype;

  /**
   * The views arrive already located by the subclass; this constructor stores them only after the
   * base class has recorded the root and the local field count.
   */
  public ItemHomeToolLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MyConstraintLayout itemToolContainer, ImageView itemToolImage, TextView itemToolName,
      ImageView itemToolNew) {
    super(_bindingComponent, _root, _localFieldCount);
    this.itemToolContainer = itemToolContainer;
    this.itemToolImage = itemToolImage;
    this.itemToolName = itemToolName;
    this.itemToolNew = itemToolNew;
  }

  public abstract void setFunctionInfo(@Nullable FunctionInfo functionInfo);

  @Nullable
  public FunctionInfo getFunctionInfo() {
    return mFunctionInfo;
  }

  public abstract void setSaletype(@Nullable String saletype);

  @Nullable
  public String getSaletype() {
    return mSaletype;
  }

  /**
   * Uses the default binding component; attachToRoot picks between adding the item to root and
   * only taking layout params from it.
   */
  @NonNull
  public static ItemHomeToolLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The component goes unchanged to inflateInternal together with the layout id.
   */
  @NonNull
  @Deprecated
  public static ItemHomeToolLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemHomeToolLayoutBinding>inflateInternal(inflater, R.layout.item_home_tool_layout, root, attachToRoot, component);
  }

  @NonNull
  public static ItemHomeToolLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent and no attachment, so the root has no container layout params.
   */
  @NonNull
  @Deprecated
  public static ItemHomeToolLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemHomeToolLayoutBinding>inflateInternal(inflater, R.layout.item_home_tool_layout, null, false, component);
  }

  /**
   * Wraps an already inflated view of this layout, using the default component.
   */
  public static ItemHomeToolLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The layout id tells the mapper which binding to build, and the result is cast to this type.
   */
  @Deprecated
  public static ItemHomeToolLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemHomeToolLayoutBinding)bind(component, view, R.layout.item_home_tool_layout);
  }
}
