/*
 * Abstract binding for the new-product item layout: it holds five view fields and a bindable
 * ProdectTypeInfo, and offers static inflate and bind factories. Every inflate overload ends in
 * inflateInternal with R.layout.item_new_product_layout, and bind looks up the binding of an
 * existing view and casts it. The overloads without a component pass
 * DataBindingUtil.getDefaultComponent(). Subclasses provide setProductTypeInfo and the work of
 * writing values to the views.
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
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pritaren.app.R;
import com.pritaren.app.bean.ProdectTypeInfo;
import com.pritaren.app.views.MediumBoldTextView;

public abstract class ItemNewProductLayoutBinding extends ViewDataBinding {
  @NonNull
  public final TextView homeDescTv0;

  @NonNull
  public final ImageView homeSmallImage0;

  @NonNull
  public final ConstraintLayout homeType1;

  @NonNull
  public final ImageView homeTypeImage0;

  @NonNull
  public final MediumBoldTextView homeTypeTv0;

  @Bindable
  public ProdectTypeInfo mProductTypeInfo;

  /**
   * The view fields are cast from the mapped hierarchy by a subclass and handed in once; the local
   * field count goes straight to ViewDataBinding.
   */
  public ItemNewProductLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView homeDescTv0, ImageView homeSmallImage0, ConstraintLayout homeType1,
      ImageView homeTypeImage0, MediumBoldTextView homeTypeTv0) {
    super(_bindingComponent, _root, _localFieldCount);
    this.homeDescTv0 = homeDescTv0;
    this.homeSmallImage0 = homeSmallImage0;
    this.homeType1 = homeType1;
    this.homeTypeImage0 = homeTypeImage0;
    this.homeTypeTv0 = homeTypeTv0;
  }

  public abstract void setProductTypeInfo(@Nullable ProdectTypeInfo productTypeInfo);

  @Nullable
  public ProdectTypeInfo getProductTypeInfo() {
    return mProductTypeInfo;
  }

  @NonNull
  public static ItemNewProductLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemNewProductLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root supplies the layout parameters, and attachToRoot decides whether the inflated view is
    // added to it.
    return ViewDataBinding.<ItemNewProductLayoutBinding>inflateInternal(inflater, R.layout.item_new_product_layout, root, attachToRoot, component);
  }

  @NonNull
  public static ItemNewProductLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemNewProductLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must add the returned root view
    // to a hierarchy itself.
    return ViewDataBinding.<ItemNewProductLayoutBinding>inflateInternal(inflater, R.layout.item_new_product_layout, null, false, component);
  }

  public static ItemNewProductLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemNewProductLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the lookup which binding to create or return for a view that was
    // inflated from this layout.
    return (ItemNewProductLayoutBinding)bind(component, view, R.layout.item_new_product_layout);
  }
}
