/*
 * Declares the binding for item_my_tool_layout, with three view references (tool image, name text
 * and new-marker image). It also holds two bindable variables, a FunctionInfo and a sale type
 * string. The setters are abstract and left to an implementing class, while the getters return the
 * stored fields. All inflate and bind overloads end in ViewDataBinding calls with
 * R.layout.item_my_tool_layout, and supply DataBindingUtil.getDefaultComponent() where the caller
 * passes no component.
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

public abstract class ItemMyToolLayoutBinding extends ViewDataBinding {
  @NonNull
  public final ImageView itemToolImage;

  @NonNull
  public final TextView itemToolName;

  @NonNull
  public final ImageView itemToolNew;

  /**
   * Public so an implementing class can read it while binding; getFunctionInfo returns it
   * unchanged.
   */
  @Bindable
  public FunctionInfo mFunctionInfo;

  /**
   * Held as a plain String that this class never parses; null is allowed, as the setter's
   * annotation shows.
   */
  @Bindable
  public String mSaletype;

  /**
   * The three views arrive already located and cast by the caller, and this constructor only
   * stores them.
   */
  public ItemMyToolLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView itemToolImage, TextView itemToolName, ImageView itemToolNew) {
    super(_bindingComponent, _root, _localFieldCount);
    this.itemToolImage = itemToolImage;
    this.itemToolName = itemToolName;
    this.itemToolNew = itemToolNew;
  }

  /**
   * Left to the implementing class, which decides how a new FunctionInfo reaches the views.
   */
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

  @NonNull
  public static ItemMyToolLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemMyToolLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the view is added to root; with false, root only supplies layout
    // params.
    return ViewDataBinding.<ItemMyToolLayoutBinding>inflateInternal(inflater, R.layout.item_my_tool_layout, root, attachToRoot, component);
  }

  @NonNull
  public static ItemMyToolLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemMyToolLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the caller must add the returned root to a container itself.
    return ViewDataBinding.<ItemMyToolLayoutBinding>inflateInternal(inflater, R.layout.item_my_tool_layout, null, false, component);
  }

  public static ItemMyToolLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemMyToolLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // For the cast to hold, the view must be the root of an item_my_tool_layout inflation.
    return (ItemMyToolLayoutBinding)bind(component, view, R.layout.item_my_tool_layout);
  }
}
