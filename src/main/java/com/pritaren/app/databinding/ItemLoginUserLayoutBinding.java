/*
 * Declares the view holder for the login user list item. It holds five non-null view references
 * (header image, container, arrow and two text views) and two bindable variables, a click listener
 * and a UserVo. The getters return the stored fields, and the setters are left abstract for an
 * implementing class. Every static inflate and bind overload ends in a ViewDataBinding call with
 * R.layout.item_login_user_layout, and supplies DataBindingUtil.getDefaultComponent() when the
 * caller gives no component.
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

import com.google.android.material.imageview.ShapeableImageView;
import com.pritaren.app.R;
import com.pritaren.app.bean.UserVo;

public abstract class ItemLoginUserLayoutBinding extends ViewDataBinding {
  @NonNull
  public final ShapeableImageView itemHeaderImage;

  @NonNull
  public final ConstraintLayout itemLayout;

  @NonNull
  public final ImageView itemLoginArrow;

  @NonNull
  public final TextView itemLoginJobNo;

  @NonNull
  public final TextView itemLoginPhone;

  @Bindable
  public View.OnClickListener mOnClickListener;

  @Bindable
  public UserVo mUserInfo;

  /**
   * Receives views that the subclass has already taken from its mapped bindings array, and only
   * stores them after passing the base values up.
   */
  public ItemLoginUserLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ShapeableImageView itemHeaderImage, ConstraintLayout itemLayout, ImageView itemLoginArrow,
      TextView itemLoginJobNo, TextView itemLoginPhone) {
    super(_bindingComponent, _root, _localFieldCount);
    this.itemHeaderImage = itemHeaderImage;
    this.itemLayout = itemLayout;
    this.itemLoginArrow = itemLoginArrow;
    this.itemLoginJobNo = itemLoginJobNo;
    this.itemLoginPhone = itemLoginPhone;
  }

  /**
   * Left to the implementing class; getOnClickListener below only reads back mOnClickListener.
   */
  public abstract void setOnClickListener(@Nullable View.OnClickListener onClickListener);

  @Nullable
  public View.OnClickListener getOnClickListener() {
    return mOnClickListener;
  }

  /**
   * Implemented by the subclass, which stores the user and schedules a rebind that copies its
   * fields into the views.
   */
  public abstract void setUserInfo(@Nullable UserVo userInfo);

  @Nullable
  public UserVo getUserInfo() {
    return mUserInfo;
  }

  @NonNull
  public static ItemLoginUserLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Deprecated overload that takes an explicit component; the three-argument form forwards here
   * with the default component.
   */
  @Deprecated
  @NonNull
  public static ItemLoginUserLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemLoginUserLayoutBinding>inflateInternal(inflater, R.layout.item_login_user_layout, root, attachToRoot, component);
  }

  @NonNull
  public static ItemLoginUserLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemLoginUserLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and attachToRoot false, so the returned root has no parent layout
    // params until it is added to a container.
    return ViewDataBinding.<ItemLoginUserLayoutBinding>inflateInternal(inflater, R.layout.item_login_user_layout, null, false, component);
  }

  public static ItemLoginUserLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemLoginUserLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // For the cast to hold, the view must be the root of an item_my_login_user_layout inflation,
    // because bind picks the binding class for that layout id.
    return (ItemLoginUserLayoutBinding)bind(component, view, R.layout.item_login_user_layout);
  }
}
