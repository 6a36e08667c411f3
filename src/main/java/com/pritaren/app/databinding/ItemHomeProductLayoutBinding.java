/*
 * Declares the binding for the home product item. Five views are kept as final fields: description
 * text, small image, the ConstraintLayout container, type image and bold name. One bindable
 * ProdectTypeInfo holds the item's data. The setter is abstract, so the subclass controls dirty
 * marking and rebinding, while the getter returns the stored field. Every static inflate and bind
 * overload resolves to the item_home_product_layout resource, either by inflating it or by
 * wrapping an existing view.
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

public abstract class ItemHomeProductLayoutBinding extends ViewDataBinding {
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
   * The views arrive already located and cast by the subclass; this constructor stores them only
   * after the base class has recorded the root.
   */
  public ItemHomeProductLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView homeDescTv0, ImageView homeSmallImage0,
      ConstraintLayout homeType1, ImageView homeTypeImage0, MediumBoldTextView homeTypeTv0) {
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

  /**
   * Uses the default binding component; attachToRoot picks between adding the item to root and
   * only taking layout params from it.
   */
  @NonNull
  public static ItemHomeProductLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The component is passed through untouched to inflateInternal together with the layout id.
   */
  @NonNull
  @Deprecated
  public static ItemHomeProductLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemHomeProductLayoutBinding>inflateInternal(inflater, R.layout.item_home_product_layout, root, attachToRoot, component);
  }

  @NonNull
  public static ItemHomeProductLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent and no attachment, so the root gets no container layout params.
   */
  @NonNull
  @Deprecated
  public static ItemHomeProductLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemHomeProductLayoutBinding>inflateInternal(inflater, R.layout.item_home_product_layout, null, false, component);
  }

  /**
   * Wraps an already inflated view of this layout, using the default component.
   */
  public static ItemHomeProductLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The layout id tells the mapper which binding to build for the view, and the result is cast to
   * this type.
   */
  @Deprecated
  public static ItemHomeProductLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemHomeProductLayoutBinding)bind(component, view, R.layout.item_home_product_layout);
  }
}
