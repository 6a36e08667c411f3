/*
 * Declares the views and two bindable variables for the item_tool_manager_all_layout group row: an
 * ObservableBoolean editing flag and a FunctionGroupInfo. It also provides static entry points
 * that inflate that layout or attach a binding to an existing view. The setters are abstract, so
 * storing values and updating views is left to a subclass, while the getters return the public
 * fields as they stand.
 */
package com.pritaren.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.pritaren.app.R;
import com.pritaren.app.bean.FunctionGroupInfo;

public abstract class ItemToolManagerAllLayoutBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout itemToolManagerLayout;

  @NonNull
  public final View toolGroupLine;

  @NonNull
  public final TextView toolGroupName;

  @NonNull
  public final RecyclerView toolGroupRecyclerView;

  /**
   * Writing this public field directly bypasses setEditing and its observer registration.
   */
  @Bindable
  public ObservableBoolean mEditing;

  @Bindable
  public FunctionGroupInfo mFunctionGroupInfo;

  /**
   * Keeps the four views as passed. _localFieldCount goes to ViewDataBinding, which sizes its
   * observer slots from it.
   */
  public ItemToolManagerAllLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout itemToolManagerLayout, View toolGroupLine, TextView toolGroupName,
      RecyclerView toolGroupRecyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.itemToolManagerLayout = itemToolManagerLayout;
    this.toolGroupLine = toolGroupLine;
    this.toolGroupName = toolGroupName;
    this.toolGroupRecyclerView = toolGroupRecyclerView;
  }

  public abstract void setEditing(@Nullable ObservableBoolean editing);

  @Nullable
  public ObservableBoolean getEditing() {
    return mEditing;
  }

  public abstract void setFunctionGroupInfo(@Nullable FunctionGroupInfo functionGroupInfo);

  @Nullable
  public FunctionGroupInfo getFunctionGroupInfo() {
    return mFunctionGroupInfo;
  }

  @NonNull
  public static ItemToolManagerAllLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default DataBindingComponent. With attachToRoot true, the inflated row is added to
    // root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemToolManagerAllLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemToolManagerAllLayoutBinding>inflateInternal(inflater, R.layout.item_tool_manager_all_layout, root, attachToRoot, component);
  }

  @NonNull
  public static ItemToolManagerAllLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemToolManagerAllLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so no parent layout params are applied.
    return ViewDataBinding.<ItemToolManagerAllLayoutBinding>inflateInternal(inflater, R.layout.item_tool_manager_all_layout, null, false, component);
  }

  public static ItemToolManagerAllLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemToolManagerAllLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the result of the base bind for this layout id, so the view is expected to come from
    // item_tool_manager_all_layout.
    return (ItemToolManagerAllLayoutBinding)bind(component, view, R.layout.item_tool_manager_all_layout);
  }
}
