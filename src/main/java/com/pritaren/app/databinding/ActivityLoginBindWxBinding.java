/*
 * Declares the views and bindable variables of the activity_login_bind_wx layout, plus the static
 * ways to get a binding for it. The inflate overloads inflate that layout through
 * ViewDataBinding.inflateInternal, and bind attaches to a view that is already inflated. In both
 * cases a concrete subclass supplies the setters that push phone, head image, nickname and the
 * click listener into the views. The getters return the stored fields directly, so they stay null
 * until the matching setter runs.
 */
package com.pritaren.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.pritaren.app.R;

/**
 * 微信绑定界面
 */
public abstract class ActivityLoginBindWxBinding extends ViewDataBinding {
  /**
   * The view fields are given once by the subclass constructor from its mapped array and are never
   * reassigned.
   */
  @NonNull
  public final ImageView backBtn;

  @NonNull
  public final TextView bindConfirm;

  @NonNull
  public final ConstraintLayout bindContainer;

  @NonNull
  public final EditText bindPhone;

  @NonNull
  public final EditText bindVerificationInput;

  @NonNull
  public final RelativeLayout bindVerificationLayout;

  @NonNull
  public final TextView bindWxTip1;

  @NonNull
  public final TextView bindWxTip2;

  @NonNull
  public final TextView loginQuestion;

  @NonNull
  public final TextView sendCaptcha;

  @NonNull
  public final ImageView slogan;

  @NonNull
  public final TextView tvAppVersion;

  @NonNull
  public final ShapeableImageView wxHead;

  @NonNull
  public final TextView wxName;

  /**
   * Each bindable field holds the last value passed to its setter. Only the setter schedules a
   * view update, so assigning the field directly changes no view.
   */
  @Bindable
  public String mPhone;

  @Bindable
  public String mWxHeadImg;

  @Bindable
  public String mNickName;

  @Bindable
  public View.OnClickListener mOnClickListener;

  /**
   * _localFieldCount is the number of observable variables the subclass watches, and it is passed
   * unchanged to ViewDataBinding.
   */
  public ActivityLoginBindWxBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView backBtn, TextView bindConfirm, ConstraintLayout bindContainer, EditText bindPhone,
      EditText bindVerificationInput, RelativeLayout bindVerificationLayout, TextView bindWxTip1,
      TextView bindWxTip2, TextView loginQuestion, TextView sendCaptcha, ImageView slogan,
      TextView tvAppVersion, ShapeableImageView wxHead, TextView wxName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backBtn = backBtn;
    this.bindConfirm = bindConfirm;
    this.bindContainer = bindContainer;
    this.bindPhone = bindPhone;
    this.bindVerificationInput = bindVerificationInput;
    this.bindVerificationLayout = bindVerificationLayout;
    this.bindWxTip1 = bindWxTip1;
    this.bindWxTip2 = bindWxTip2;
    this.loginQuestion = loginQuestion;
    this.sendCaptcha = sendCaptcha;
    this.slogan = slogan;
    this.tvAppVersion = tvAppVersion;
    this.wxHead = wxHead;
    this.wxName = wxName;
  }

  /**
   * Returns null until setPhone has been called; the same holds for the other three getters.
   */
  @Nullable
  public String getPhone() {
    return mPhone;
  }

  @Nullable
  public String getWxHeadImg() {
    return mWxHeadImg;
  }

  @Nullable
  public String getNickName() {
    return mNickName;
  }

  @Nullable
  public View.OnClickListener getOnClickListener() {
    return mOnClickListener;
  }

  /**
   * Each abstract setter is implemented by the subclass, which stores the value and marks it dirty
   * so the next binding pass updates the views.
   */
  public abstract void setPhone(@Nullable String Phone);

  public abstract void setWxHeadImg(@Nullable String WxHeadImg);

  public abstract void setNickName(@Nullable String NickName);

  public abstract void setOnClickListener(@Nullable View.OnClickListener OnClickListener);

  /**
   * Uses the default DataBindingUtil component and hands off to the four-argument form.
   */
  @NonNull
  public static ActivityLoginBindWxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityLoginBindWxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, root only supplies layout parameters and the inflated view is
    // not added to it.
    return ViewDataBinding.<ActivityLoginBindWxBinding>inflateInternal(inflater, R.layout.activity_login_bind_wx, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so no container layout parameters apply.
   */
  @NonNull
  public static ActivityLoginBindWxBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityLoginBindWxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityLoginBindWxBinding>inflateInternal(inflater, R.layout.activity_login_bind_wx, null, false, component);
  }

  /**
   * The view must be the root of an inflated activity_login_bind_wx layout; the result is cast to
   * this type.
   */
  public static ActivityLoginBindWxBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityLoginBindWxBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityLoginBindWxBinding)bind(component, view, R.layout.activity_login_bind_wx);
  }
}
