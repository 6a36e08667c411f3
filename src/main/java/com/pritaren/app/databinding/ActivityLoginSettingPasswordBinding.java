/*
 * Declares typed handles for the password-setting screen's thirteen views and four bindable
 * variables, plus static factories that inflate or bind R.layout.activity_login_setting_password.
 * Each variable has a public field, a getter that returns that field, and an abstract setter, so
 * how a change reaches the views is decided by the subclass. Every factory ends in
 * ViewDataBinding.inflateInternal or bind, and returns the binding that the data-binding library
 * creates for that layout.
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
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;

import com.pritaren.app.R;

/**
 * Binding for R.layout.activity_login_setting_password (first login: set a password). The field
 * order is the one ActivityLoginSettingPasswordBindingImpl passes.
 */
public abstract class ActivityLoginSettingPasswordBinding extends ViewDataBinding {
  @NonNull
  public final ImageView backBtn;

  @NonNull
  public final TextView bindConfirm;

  @NonNull
  public final ConstraintLayout bindContainer;

  @NonNull
  public final TextView bindNo;

  @NonNull
  public final TextView bindPhone;

  @NonNull
  public final TextView bindWxTip1;

  @NonNull
  public final TextView bindWxTip2;

  @NonNull
  public final ImageView loginChangePwd;

  @NonNull
  public final RelativeLayout loginPwdContainer;

  @NonNull
  public final EditText loginPwdInput;

  @NonNull
  public final TextView loginQuestion;

  @NonNull
  public final ImageView slogan;

  @NonNull
  public final TextView tvAppVersion;

  /**
   * An ObservableBoolean can notify its own listeners when its value flips, separately from
   * replacing the whole object through setShowPwd.
   */
  @Bindable
  public ObservableBoolean mShowPwd;

  /**
   * One listener object for the screen; through the abstract setter, the subclass decides which
   * views receive it.
   */
  @Bindable
  public View.OnClickListener mOnClickListener;

  /**
   * A String cannot change in place, so a new value only arrives by replacing the reference.
   */
  @Bindable
  public String mNo;

  @Bindable
  public String mPhone;

  /**
   * The views arrive already located, in the same order as the fields; _localFieldCount is passed
   * straight to ViewDataBinding.
   */
  public ActivityLoginSettingPasswordBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView backBtn, TextView bindConfirm, ConstraintLayout bindContainer, TextView bindNo,
      TextView bindPhone, TextView bindWxTip1, TextView bindWxTip2, ImageView loginChangePwd,
      RelativeLayout loginPwdContainer, EditText loginPwdInput, TextView loginQuestion, ImageView
      slogan, TextView tvAppVersion) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backBtn = backBtn;
    this.bindConfirm = bindConfirm;
    this.bindContainer = bindContainer;
    this.bindNo = bindNo;
    this.bindPhone = bindPhone;
    this.bindWxTip1 = bindWxTip1;
    this.bindWxTip2 = bindWxTip2;
    this.loginChangePwd = loginChangePwd;
    this.loginPwdContainer = loginPwdContainer;
    this.loginPwdInput = loginPwdInput;
    this.loginQuestion = loginQuestion;
    this.slogan = slogan;
    this.tvAppVersion = tvAppVersion;
  }

  public abstract void setShowPwd(@Nullable ObservableBoolean ShowPwd);

  /**
   * Getters return the stored field as it is, with no copy and no default.
   */
  @Nullable
  public ObservableBoolean getShowPwd() {
    return mShowPwd;
  }

  public abstract void setOnClickListener(@Nullable View.OnClickListener OnClickListener);

  @Nullable
  public View.OnClickListener getOnClickListener() {
    return mOnClickListener;
  }

  public abstract void setNo(@Nullable String No);

  @Nullable
  public String getNo() {
    return mNo;
  }

  public abstract void setPhone(@Nullable String Phone);

  @Nullable
  public String getPhone() {
    return mPhone;
  }

  /**
   * When attachToRoot is true the tree is added to root; when it is false, root only supplies
   * layout params.
   */
  @NonNull
  public static ActivityLoginSettingPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This overload takes an explicit component; the overloads without one pass
   * DataBindingUtil.getDefaultComponent().
   */
  @Deprecated
  @NonNull
  public static ActivityLoginSettingPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityLoginSettingPasswordBinding>inflateInternal(inflater, R.layout.activity_login_setting_password, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityLoginSettingPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment; the default component is used.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityLoginSettingPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityLoginSettingPasswordBinding>inflateInternal(inflater, R.layout.activity_login_setting_password, null, false, component);
  }

  public static ActivityLoginSettingPasswordBinding bind(@NonNull View view) {
    // Expects the root view of activity_login_setting_password and uses the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityLoginSettingPasswordBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityLoginSettingPasswordBinding)bind(component, view, R.layout.activity_login_setting_password);
  }
}
