/*
 * Declares the typed handle for the login screen layout. Final view fields hold each view that has
 * an id, filled in once by a subclass constructor. Bindable fields hold six variables that the
 * layout reads. Setters are abstract, so the subclass decides how a value is stored and when views
 * refresh; getters return the stored field. Static inflate and bind methods either build the tree
 * from R.layout.activity_login or wrap an existing one, delegating to ViewDataBinding, and callers
 * set the variables afterwards.
 */
package com.pritaren.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.pritaren.app.utils.PreventDoubleClickListener;

public abstract class ActivityLoginBinding extends ViewDataBinding {
  @NonNull
  public final EditText itemPhoneLogin;

  @NonNull
  public final LinearLayout itemPhoneRemember;

  @NonNull
  public final ImageView itemPhoneRememberImage;

  @NonNull
  public final ImageView loginBack;

  @NonNull
  public final TextView loginButton;

  @NonNull
  public final ConstraintLayout loginChangeLayout;

  @NonNull
  public final ImageView loginChangePwd;

  @NonNull
  public final ConstraintLayout loginContainer;

  @NonNull
  public final TextView loginForget;

  @NonNull
  public final View loginLine;

  @NonNull
  public final EditText loginPhone;

  @NonNull
  public final TextView loginPwd;

  @NonNull
  public final RelativeLayout loginPwdContainer;

  @NonNull
  public final EditText loginPwdInput;

  @NonNull
  public final ConstraintLayout loginPwdLayout;

  @NonNull
  public final View loginPwdLine;

  @NonNull
  public final TextView loginQuestion;

  @NonNull
  public final LinearLayout loginRemember;

  @NonNull
  public final ImageView loginRememberImage;

  @NonNull
  public final TextView loginSms;

  @NonNull
  public final View loginSmsLine;

  @NonNull
  public final TextView loginThird;

  @NonNull
  public final TextView tvAppVersion;

  @NonNull
  public final TextView tvHello;

  @NonNull
  public final FrameLayout wxLogin;

  @NonNull
  public final TextView wxLoginText;

  /**
   * Assigning an m-prefixed variable directly skips the subclass setter, so no dirty flag is set
   * and the views are not refreshed; write through the matching setter instead.
   */
  @Bindable
  public ObservableBoolean mLoginType;

  /**
   * A plain listener, not an observable: a new value reaches the views only through
   * setPreventDoubleClickListener.
   */
  @Bindable
  public PreventDoubleClickListener mPreventDoubleClickListener;

  @Bindable
  public View.OnClickListener mOnClickListener;

  @Bindable
  public ObservableBoolean mPwdRemberAccount;

  @Bindable
  public ObservableBoolean mShowPwd;

  @Bindable
  public ObservableBoolean mPhoneRemberAccount;

  /**
   * _localFieldCount tells the base class how many observable slots to reserve for change
   * listeners. The view arguments are stored in declaration order. Several share a type, such as
   * the EditText and TextView parameters, so passing two of them swapped would still compile but
   * bind the wrong view.
   */
  public ActivityLoginBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText itemPhoneLogin, LinearLayout itemPhoneRemember, ImageView itemPhoneRememberImage,
      ImageView loginBack, TextView loginButton, ConstraintLayout loginChangeLayout,
      ImageView loginChangePwd, ConstraintLayout loginContainer, TextView loginForget,
      View loginLine, EditText loginPhone, TextView loginPwd, RelativeLayout loginPwdContainer,
      EditText loginPwdInput, ConstraintLayout loginPwdLayout, View loginPwdLine,
      TextView loginQuestion, LinearLayout loginRemember, ImageView loginRememberImage,
      TextView loginSms, View loginSmsLine, TextView loginThird, TextView tvAppVersion,
      TextView tvHello, FrameLayout wxLogin, TextView wxLoginText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.itemPhoneLogin = itemPhoneLogin;
    this.itemPhoneRemember = itemPhoneRemember;
    this.itemPhoneRememberImage = itemPhoneRememberImage;
    this.loginBack = loginBack;
    this.loginButton = loginButton;
    this.loginChangeLayout = loginChangeLayout;
    this.loginChangePwd = loginChangePwd;
    this.loginContainer = loginContainer;
    this.loginForget = loginForget;
    this.loginLine = loginLine;
    this.loginPhone = loginPhone;
    this.loginPwd = loginPwd;
    this.loginPwdContainer = loginPwdContainer;
    this.loginPwdInput = loginPwdInput;
    this.loginPwdLayout = loginPwdLayout;
    this.loginPwdLine = loginPwdLine;
    this.loginQuestion = loginQuestion;
    this.loginRemember = loginRemember;
    this.loginRememberImage = loginRememberImage;
    this.loginSms = loginSms;
    this.loginSmsLine = loginSmsLine;
    this.loginThird = loginThird;
    this.tvAppVersion = tvAppVersion;
    this.tvHello = tvHello;
    this.wxLogin = wxLogin;
    this.wxLoginText = wxLoginText;
  }

  /**
   * Each abstract setter pairs with a getter that returns the last stored value; null is accepted
   * and the getter then returns null.
   */
  public abstract void setLoginType(@Nullable ObservableBoolean loginType);

  @Nullable
  public ObservableBoolean getLoginType() {
    return mLoginType;
  }

  public abstract void setPreventDoubleClickListener(
      @Nullable PreventDoubleClickListener preventDoubleClickListener);

  @Nullable
  public PreventDoubleClickListener getPreventDoubleClickListener() {
    return mPreventDoubleClickListener;
  }

  public abstract void setOnClickListener(@Nullable View.OnClickListener onClickListener);

  @Nullable
  public View.OnClickListener getOnClickListener() {
    return mOnClickListener;
  }

  public abstract void setPwdRemberAccount(@Nullable ObservableBoolean pwdRemberAccount);

  @Nullable
  public ObservableBoolean getPwdRemberAccount() {
    return mPwdRemberAccount;
  }

  public abstract void setShowPwd(@Nullable ObservableBoolean showPwd);

  @Nullable
  public ObservableBoolean getShowPwd() {
    return mShowPwd;
  }

  public abstract void setPhoneRemberAccount(@Nullable ObservableBoolean phoneRemberAccount);

  @Nullable
  public ObservableBoolean getPhoneRemberAccount() {
    return mPhoneRemberAccount;
  }

  /**
   * Uses the process-wide default component from DataBindingUtil, so callers need not supply one.
   */
  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * With attachToRoot false, root only supplies layout params and the inflated tree is returned
   * detached; with true, the tree is added to root.
   */
  @NonNull
  @Deprecated
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityLoginBinding>inflateInternal(inflater, R.layout.activity_login, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the root view gets no layout params from a container until it is
   * attached somewhere.
   */
  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityLoginBinding>inflateInternal(inflater, R.layout.activity_login, null, false, component);
  }

  /**
   * Wraps an already inflated tree instead of inflating; the view must come from
   * R.layout.activity_login, because the lookup is keyed by that layout id.
   */
  public static ActivityLoginBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityLoginBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityLoginBinding)bind(component, view, R.layout.activity_login);
  }
}
