/*
 * Declares the view handles and bindable variables of the verification-code login layout, plus the
 * static factories that inflate or bind it. Subclasses implement the three setters, which write
 * mPhone, mOnClickListener and mPreventDoubleClickListener; the getters read those fields straight
 * back. The inflate and bind overloads without a component pass the default component from
 * DataBindingUtil. Every path ends in a library call with the activity_login_verification layout
 * id, and the result is cast to this type.
 */
package com.pritaren.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;

public abstract class ActivityLoginVerificationBinding extends androidx.databinding.ViewDataBinding {
    @NonNull
    public final android.widget.ImageView loginBack;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout loginContainer;
    @NonNull
    public final android.widget.TextView loginQuestion;
    @NonNull
    public final android.widget.TextView loginVerificationPhone;
    @NonNull
    public final android.widget.TextView loginVerificationResend;
    @NonNull
    public final com.pritaren.app.views.SplitEditText splitEditText;
    @NonNull
    public final android.widget.TextView tvAppVersion;
    @NonNull
    public final android.widget.TextView tvHello;
  /**
   * Written by the subclass setters, which also mark the binding dirty; assigning this public
   * field directly triggers no rebind.
   */
  @Bindable
  public java.lang.String mPhone;
  @Bindable
  public android.view.View.OnClickListener mOnClickListener;
  /**
   * A third variable of the app's own listener type, which the concrete binding attaches to a
   * different view than mOnClickListener.
   */
  @Bindable
  public com.pritaren.app.utils.PreventDoubleClickListener mPreventDoubleClickListener;

    /**
     * _localFieldCount is the number of observable slots the subclass needs, handed to the base
     * class unchanged; each view argument is stored in its final field.
     */
    public ActivityLoginVerificationBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView loginBack
        , androidx.constraintlayout.widget.ConstraintLayout loginContainer
        , android.widget.TextView loginQuestion
        , android.widget.TextView loginVerificationPhone
        , android.widget.TextView loginVerificationResend
        , com.pritaren.app.views.SplitEditText splitEditText
        , android.widget.TextView tvAppVersion
        , android.widget.TextView tvHello
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.loginBack = loginBack;
        this.loginContainer = loginContainer;
        this.loginQuestion = loginQuestion;
        this.loginVerificationPhone = loginVerificationPhone;
        this.loginVerificationResend = loginVerificationResend;
        this.splitEditText = splitEditText;
        this.tvAppVersion = tvAppVersion;
        this.tvHello = tvHello;
    }
  public abstract void setPhone(@Nullable java.lang.String Phone);
  @Nullable
  public java.lang.String getPhone() {
    return mPhone;
  }
  public abstract void setOnClickListener(@Nullable android.view.View.OnClickListener OnClickListener);
  @Nullable
  public android.view.View.OnClickListener getOnClickListener() {
    return mOnClickListener;
  }
  public abstract void setPreventDoubleClickListener(@Nullable com.pritaren.app.utils.PreventDoubleClickListener PreventDoubleClickListener);
  @Nullable
  public com.pritaren.app.utils.PreventDoubleClickListener getPreventDoubleClickListener() {
    return mPreventDoubleClickListener;
  }
    @NonNull
    public static ActivityLoginVerificationBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Uses the default component. With attachToRoot false, the given root only supplies layout
        // parameters.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ActivityLoginVerificationBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (ActivityLoginVerificationBinding)inflateInternal(inflater, com.pritaren.app.R.layout.activity_login_verification, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityLoginVerificationBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        // Inflates with no parent and without attaching, so the caller must add the returned root
        // view itself.
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ActivityLoginVerificationBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object bindingComponent) {
        return (ActivityLoginVerificationBinding)inflateInternal(inflater, com.pritaren.app.R.layout.activity_login_verification, null, false, bindingComponent);
    }
    public static ActivityLoginVerificationBinding bind(@NonNull android.view.View view) {
        // Binds a view already inflated from this layout rather than inflating a new one.
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityLoginVerificationBinding bind(@NonNull android.view.View view, @Nullable Object bindingComponent) {
        return (ActivityLoginVerificationBinding)bind(bindingComponent, view, com.pritaren.app.R.layout.activity_login_verification);
    }
}
