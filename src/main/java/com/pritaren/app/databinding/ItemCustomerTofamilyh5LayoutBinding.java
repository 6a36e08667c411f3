/*
 * Holds the twelve views of the item_customer_tofamilyh5_layout layout as final fields and
 * provides static ways to obtain a binding for them. The inflate overloads supply the default
 * binding component when none is given, then call inflateInternal with that layout ID. bind
 * attaches to a view inflated elsewhere. For example, inflate(inflater, parent, false) becomes
 * inflate(inflater, parent, false, default) and then inflateInternal(inflater,
 * R.layout.item_customer_tofamilyh5_layout, parent, false, default).
 */
package com.pritaren.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.pritaren.app.R;
import com.pritaren.app.views.MediumBoldTextView;
import com.pritaren.app.views.ShadowLayout;

public abstract class ItemCustomerTofamilyh5LayoutBinding extends ViewDataBinding {
  /**
   * Each view field is final and set only in the constructor, so it points at the same view for
   * the binding's whole life.
   */
  @NonNull
  public final MediumBoldTextView familyMemberCount;

  @NonNull
  public final MediumBoldTextView familyTotalFee;

  @NonNull
  public final ImageView imgvSex;

  @NonNull
  public final TextView itemAuth;

  @NonNull
  public final MediumBoldTextView itemCusname;

  @NonNull
  public final MediumBoldTextView itemFamilyName;

  @NonNull
  public final TextView itemHeaderText;

  @NonNull
  public final TextView itemIspolicy;

  @NonNull
  public final TextView itemName;

  @NonNull
  public final ShapeableImageView myHeaderImage;

  /**
   * ItemCustomerTofamilyh5LayoutBindingImpl passes slot 0, the layout root, into this parameter,
   * so this field is also the row's root view.
   */
  @NonNull
  public final ShadowLayout shadow;

  @NonNull
  public final MediumBoldTextView validPolicyNum;

  /**
   * The caller must pass the views in this parameter order.
   * ItemCustomerTofamilyh5LayoutBindingImpl does this by casting slots 11, 10, 3, 5, 8, 4, 2, 6,
   * 7, 1, 0 and 9.
   */
  public ItemCustomerTofamilyh5LayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, MediumBoldTextView familyMemberCount,
      MediumBoldTextView familyTotalFee, ImageView imgvSex, TextView itemAuth,
      MediumBoldTextView itemCusname, MediumBoldTextView itemFamilyName, TextView itemHeaderText,
      TextView itemIspolicy, TextView itemName, ShapeableImageView myHeaderImage,
      ShadowLayout shadow, MediumBoldTextView validPolicyNum) {
    super(_bindingComponent, _root, _localFieldCount);
    this.familyMemberCount = familyMemberCount;
    this.familyTotalFee = familyTotalFee;
    this.imgvSex = imgvSex;
    this.itemAuth = itemAuth;
    this.itemCusname = itemCusname;
    this.itemFamilyName = itemFamilyName;
    this.itemHeaderText = itemHeaderText;
    this.itemIspolicy = itemIspolicy;
    this.itemName = itemName;
    this.myHeaderImage = myHeaderImage;
    this.shadow = shadow;
    this.validPolicyNum = validPolicyNum;
  }

  @NonNull
  public static ItemCustomerTofamilyh5LayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemCustomerTofamilyh5LayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object _bindingComponent) {
    return ViewDataBinding.<ItemCustomerTofamilyh5LayoutBinding>inflateInternal(inflater, R.layout.item_customer_tofamilyh5_layout, null, false, _bindingComponent);
  }

  @NonNull
  public static ItemCustomerTofamilyh5LayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemCustomerTofamilyh5LayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object _bindingComponent) {
    return ViewDataBinding.<ItemCustomerTofamilyh5LayoutBinding>inflateInternal(inflater, R.layout.item_customer_tofamilyh5_layout, root, attachToRoot, _bindingComponent);
  }

  /**
   * Wraps a view already inflated from item_customer_tofamilyh5_layout, using the default
   * component.
   */
  public static ItemCustomerTofamilyh5LayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemCustomerTofamilyh5LayoutBinding bind(@NonNull View view,
      @Nullable Object _bindingComponent) {
    return (ItemCustomerTofamilyh5LayoutBinding)bind(_bindingComponent, view, R.layout.item_customer_tofamilyh5_layout);
  }
}
