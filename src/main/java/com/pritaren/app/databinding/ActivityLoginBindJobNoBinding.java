/*
 * Declares the binding for the activity_login_bind_job_no layout. It exposes fifteen views, among
 * them the number, phone, password and verification inputs. It also has four bindable variables:
 * two strings, an ObservableBoolean and a click listener. The setters are abstract, so a subclass
 * decides how values reach the views, and the getters return the stored fields. The static inflate
 * and bind overloads all resolve through ViewDataBinding with the activity_login_bind_job_no
 * layout id, using the default component when none is given.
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

public abstract class ActivityLoginBindJobNoBinding extends ViewDataBinding {
  @NonNull
  public final ImageView backBtn;

  @NonNull
  public final TextView bindConfirm;

  @NonNull
  public final ConstraintLayout bindContainer;

  @NonNull
  public final EditText bindNo;

  @NonNull
  public final EditText bindPhone;

  @NonNull
  public final RelativeLayout bindPwdContainer;

  @NonNull
  public final EditText bindPwdInput;

  @NonNull
  public final EditText bindVerificationInput;

  @NonNull
  public final RelativeLayout bindVerificationLayout;

  @NonNull
  public final ImageView loginChangePwd;

  @NonNull
  public final TextView sendCaptcha;

  @NonNull
  public final ImageView slogan;

  @NonNull
  public final TextView titleTv;

  @NonNull
  public final TextView tvAppVersion;

  @NonNull
  public final TextView tvHello;

  @Bindable
  public String mNo;

  @Bindable
  public String mPhone;

  /**
   * As an ObservableBoolean, its value can change in place without another call to setShowPwd.
   * Whether the views follow such changes is up to the subclass.
   */
  @Bindable
  public ObservableBoolean mShowPwd;

  @Bindable
  public View.OnClickListener mOnClickListener;

  /**
   * Every view arrives already resolved from the inflated layout and is stored in the final field
   * of the same name.
   */
  public ActivityLoginBindJobNoBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView backBtn, TextView bindConfirm,
      ConstraintLayout bindContainer, EditText bindNo, EditText bindPhone,
      RelativeLayout bindPwdContainer, EditText bindPwdInput, EditText bindVerificationInput,
      RelativeLayout bindVerificationLayout, ImageView loginChangePwd, TextView sendCaptcha,
      ImageView slogan, TextView titleTv, TextView tvAppVersion, TextView tvHello) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backBtn = backBtn;
    this.bindConfirm = bindConfirm;
    this.bindContainer = bindContainer;
    this.bindNo = bindNo;
    this.bindPhone = bindPhone;
    this.bindPwdContainer = bindPwdContainer;
    this.bindPwdInput = bindPwdInput;
    this.bindVerificationInput = bindVerificationInput;
    this.bindVerificationLayout = bindVerificationLayout;
    this.loginChangePwd = loginChangePwd;
    this.sendCaptcha = sendCaptcha;
    this.slogan = slogan;
    this.titleTv = titleTv;
    this.tvAppVersion = tvAppVersion;
    this.tvHello = tvHello;
  }

  public abstract void setNo(@Nullable String no);

  @Nullable
  public String getNo() {
    return mNo;
  }

  public abstract void setPhone(@Nullable String phone);

  @Nullable
  public String getPhone() {
    return mPhone;
  }

  public abstract void setShowPwd(@Nullable ObservableBoolean showPwd);

  @Nullable
  public ObservableBoolean getShowPwd() {
    return mShowPwd;
  }

  public abstract void setOnClickListener(@Nullable View.OnClickListener onClickListener);

  @Nullable
  public View.OnClickListener getOnClickListener() {
    return mOnClickListener;
  }

  @NonNull
  public static ActivityLoginBindJobNoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passing the default component makes the four-argument overload the one place that calls
    // inflateInternal with a root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityLoginBindJobNoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.activity_login_bind_job_no, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityLoginBindJobNoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityLoginBindJobNoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent and attachToRoot false, the returned root is detached and the caller must
    // place it.
    return ViewDataBinding.inflateInternal(inflater, R.layout.activity_login_bind_job_no, null, false, component);
  }

  public static ActivityLoginBindJobNoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityLoginBindJobNoBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds an already inflated view by this layout id and casts the result to this type.
    return (ActivityLoginBindJobNoBinding)bind(component, view, R.layout.activity_login_bind_job_no);
  }
}
