/*
 * Holds the four views of the sort pop-up item layout and offers factory methods that return them.
 * Each inflate overload without a component argument forwards
 * DataBindingUtil.getDefaultComponent() to its deprecated twin. That twin inflates
 * R.layout.item_customer_sort_pop_layouy through inflateInternal. bind wraps a view that is
 * already inflated instead of creating one.
 */
package com.pritaren.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pritaren.app.R;

public abstract class ItemCustomerSortPopLayouyBinding extends ViewDataBinding {
  @NonNull
  public final TextView btnSortItem;

  @NonNull
  public final ImageView imgvSortItem;

  @NonNull
  public final ConstraintLayout layoutSortItem;

  @NonNull
  public final TextView tvSortItem;

  /**
   * Each view argument is stored in a final field once. A subclass must pass the views in this
   * parameter order.
   */
  public ItemCustomerSortPopLayouyBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView btnSortItem, ImageView imgvSortItem,
      ConstraintLayout layoutSortItem, TextView tvSortItem) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnSortItem = btnSortItem;
    this.imgvSortItem = imgvSortItem;
    this.layoutSortItem = layoutSortItem;
    this.tvSortItem = tvSortItem;
  }

  @NonNull
  public static ItemCustomerSortPopLayouyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemCustomerSortPopLayouyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object _bindingComponent) {
    return ViewDataBinding.<ItemCustomerSortPopLayouyBinding>inflateInternal(inflater, R.layout.item_customer_sort_pop_layouy, null, false, _bindingComponent);
  }

  @NonNull
  public static ItemCustomerSortPopLayouyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemCustomerSortPopLayouyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object _bindingComponent) {
    return ViewDataBinding.<ItemCustomerSortPopLayouyBinding>inflateInternal(inflater, R.layout.item_customer_sort_pop_layouy, root, attachToRoot, _bindingComponent);
  }

  /**
   * For a view already inflated from this layout, the result of ViewDataBinding.bind for
   * R.layout.item_customer_sort_pop_layouy is cast to this type in the overload below.
   */
  public static ItemCustomerSortPopLayouyBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemCustomerSortPopLayouyBinding bind(@NonNull View view,
      @Nullable Object _bindingComponent) {
    return (ItemCustomerSortPopLayouyBinding)bind(_bindingComponent, view, R.layout.item_customer_sort_pop_layouy);
  }
}
