/*
 * Binds the fragment_tool_default layout to a typed object whose only view reference is a
 * RecyclerView. Static methods either inflate a fresh view tree or bind one that is already
 * inflated. Every overload ends in a ViewDataBinding helper keyed by
 * R.layout.fragment_tool_default, and the default binding component is filled in when the caller
 * gives none.
 */
package com.pritaren.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.pritaren.app.R;

public abstract class FragmentToolDefaultBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView toolDefaultRecyclerView;

  /**
   * The subclass that builds this object passes in the list view it located, while
   * _localFieldCount goes straight to ViewDataBinding.
   */
  public FragmentToolDefaultBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView toolDefaultRecyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.toolDefaultRecyclerView = toolDefaultRecyclerView;
  }

  @NonNull
  public static FragmentToolDefaultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies DataBindingUtil's default component, so callers need not hold one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentToolDefaultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With a null root and attachToRoot false, the view tree is returned without a parent.
    return ViewDataBinding.<FragmentToolDefaultBinding>inflateInternal(inflater, R.layout.fragment_tool_default, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentToolDefaultBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attachment, so the caller must add the returned root view to a
    // container itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentToolDefaultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentToolDefaultBinding>inflateInternal(inflater, R.layout.fragment_tool_default, null, false, component);
  }

  public static FragmentToolDefaultBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentToolDefaultBinding bind(@NonNull View view, @Nullable Object component) {
    // The lookup is keyed by the layout id, so view should be the root of a tree inflated from
    // fragment_tool_default.
    return (FragmentToolDefaultBinding)bind(component, view, R.layout.fragment_tool_default);
  }
}
