/*
 * Holds typed references to the fourteen views of the activity_change_password layout and four
 * bindable variables: two strings, an ObservableBoolean and a click listener. All four setters are
 * abstract, so a concrete subclass stores the values and updates the views; the getters return
 * only the stored fields. Unlike the strings, the ObservableBoolean can report changes to its own
 * value, not only being replaced by a new object. The static inflate and bind overloads use the
 * change-password layout id and the default component when none is given.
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

public abstract class ActivityChangePasswordBinding extends ViewDataBinding {
  @NonNull
  public final TextView forgetConfirm;

  @NonNull
  public final TextView forgetGetPwd;

  @NonNull
  public final TextView forgetNoLayout;

  @NonNull
  public final ImageView loginBack;

  @NonNull
  public final ImageView loginChangePwd;

  @NonNull
  public final ConstraintLayout loginContainer;

  @NonNull
  public final EditText loginPhone;

  @NonNull
  public final RelativeLayout loginPwdContainer;

  @NonNull
  public final EditText loginPwdInput;

  @NonNull
  public final EditText loginVerificationInput;

  @NonNull
  public final RelativeLayout loginVerificationLayout;

  @NonNull
  public final ImageView slogan;

  @NonNull
  public final TextView tvAppVersion;

  @NonNull
  public final TextView tvHello;

  /**
   * Text stored by setNo; null until it is set.
   */
  @Bindable
  public String mNo;

  /**
   * Text stored by setPhone; null until it is set.
   */
  @Bindable
  public String mPhone;

  /**
   * Because this is an ObservableBoolean, flipping its value can notify the binding without
   * calling setShowPwd again.
   */
  @Bindable
  public ObservableBoolean mShowPwd;

  /**
   * Listener stored by setOnClickListener; the subclass decides which views receive it.
   */
  @Bindable
  public View.OnClickListener mOnClickListener;

  /**
   * After ViewDataBinding receives the component, root and local field count, the views are stored
   * in parameter order, and nothing here checks them.
   */
  public ActivityChangePasswordBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView forgetConfirm, TextView forgetGetPwd, TextView forgetNoLayout,
      ImageView loginBack, ImageView loginChangePwd, ConstraintLayout loginContainer,
      EditText loginPhone, RelativeLayout loginPwdContainer, EditText loginPwdInput,
      EditText loginVerificationInput, RelativeLayout loginVerificationLayout, ImageView slogan,
      TextView tvAppVersion, TextView tvHello) {
    super(_bindingComponent, _root, _localFieldCount);
    this.forgetConfirm = forgetConfirm;
    this.forgetGetPwd = forgetGetPwd;
    this.forgetNoLayout = forgetNoLayout;
    this.loginBack = loginBack;
    this.loginChangePwd = loginChangePwd;
    this.loginContainer = loginContainer;
    this.loginPhone = loginPhone;
    this.loginPwdContainer = loginPwdContainer;
    this.loginPwdInput = loginPwdInput;
    this.loginVerificationInput = loginVerificationInput;
    this.loginVerificationLayout = loginVerificationLayout;
    this.slogan = slogan;
    this.tvAppVersion = tvAppVersion;
    this.tvHello = tvHello;
  }

  /**
   * Abstract; the subclass stores the value and schedules the view update, and getNo reads back
   * the stored field.
   */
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

  /**
   * Abstract; the subclass decides whether it observes the ObservableBoolean passed here.
   */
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

  /**
   * Uses the default component; with attachToRoot true the layout is added to root.
   */
  @NonNull
  public static ActivityChangePasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityChangePasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the change-password layout id through inflateInternal with the given component.
    return ViewDataBinding.<ActivityChangePasswordBinding>inflateInternal(inflater, R.layout.activity_change_password, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityChangePasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with a null parent and does not attach.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityChangePasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityChangePasswordBinding>inflateInternal(inflater, R.layout.activity_change_password, null, false, component);
  }

  public static ActivityChangePasswordBinding bind(@NonNull View view) {
    // Binds a view already inflated from the change-password layout, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityChangePasswordBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on ViewDataBinding.bind returning a change-password binding for this layout
    // id.
    return (ActivityChangePasswordBinding)bind(component, view, R.layout.activity_change_password);
  }
}
