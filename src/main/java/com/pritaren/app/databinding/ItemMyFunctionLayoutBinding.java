/*
 * Declares the binding type for item_my_function_layout, which exposes no view fields and no
 * variables beyond what ViewDataBinding provides. Each inflate and bind overload ends in
 * ViewDataBinding.inflateInternal or bind with that layout id. The overloads that take no
 * component fill in DataBindingUtil.getDefaultComponent().
 */
package com.pritaren.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pritaren.app.R;

public abstract class ItemMyFunctionLayoutBinding extends ViewDataBinding {
  /**
   * Only forwards to the base class; the implementing class passes zero for _localFieldCount.
   */
  public ItemMyFunctionLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount
      ) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ItemMyFunctionLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemMyFunctionLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated view is added to root; the binding is returned in either
    // case.
    return ViewDataBinding.<ItemMyFunctionLayoutBinding>inflateInternal(inflater, R.layout.item_my_function_layout, root, attachToRoot, component);
  }

  @NonNull
  public static ItemMyFunctionLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut with no parent, forwarding to the component overload below with the default
    // component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemMyFunctionLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The null parent and false attach flag mean the caller must add binding.getRoot() to a
    // container itself.
    return ViewDataBinding.<ItemMyFunctionLayoutBinding>inflateInternal(inflater, R.layout.item_my_function_layout, null, false, component);
  }

  public static ItemMyFunctionLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemMyFunctionLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // For the cast to hold, the view must come from item_my_function_layout.
    return (ItemMyFunctionLayoutBinding)bind(component, view, R.layout.item_my_function_layout);
  }
}
