/*
 * Declares the binding for the fragment_tool_custom layout, which holds a single RecyclerView
 * reference. The static inflate overloads feed ViewDataBinding.inflateInternal with that layout
 * id, and bind wraps an existing view. The short overloads fill in DataBindingUtil's default
 * component.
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

public abstract class FragmentToolCustomBinding extends ViewDataBinding {

  @NonNull
  public final RecyclerView toolCustomRecyclerView;

  /**
   * _localFieldCount is forwarded as given, and the RecyclerView comes from the subclass that
   * located it in the layout.
   */
  public FragmentToolCustomBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView toolCustomRecyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.toolCustomRecyclerView = toolCustomRecyclerView;
  }

  @NonNull
  public static FragmentToolCustomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * attachToRoot decides whether the inflated view is added to root; root may be null.
   */
  @NonNull
  public static FragmentToolCustomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentToolCustomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentToolCustomBinding>inflateInternal(inflater, R.layout.fragment_tool_custom, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentToolCustomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // This inflates without a parent and without attaching.
    return ViewDataBinding.<FragmentToolCustomBinding>inflateInternal(inflater, R.layout.fragment_tool_custom, null, false, component);
  }

  public static FragmentToolCustomBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentToolCustomBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must come from fragment_tool_custom, since this layout id is what the lookup is
    // keyed on.
    return (FragmentToolCustomBinding)bind(component, view, R.layout.fragment_tool_custom);
  }
}
