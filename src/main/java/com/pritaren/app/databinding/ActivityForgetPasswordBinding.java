/*
 * Declares the forgot-password screen's binding: public handles to its views, three bindable
 * values (a phone string, an observable show-password flag and a click listener) and static ways
 * to obtain an instance. Every inflate and bind variant resolves through ViewDataBinding with the
 * activity_forget_password layout. The getters only return the stored fields, while the setters
 * are abstract so the subclass can record which value changed and schedule a rebind.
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
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;

import com.pritaren.app.R;

public abstract class ActivityForgetPasswordBinding extends ViewDataBinding {

    /**
     * The bindable fields are written by the subclass setters; the getters below return them
     * unchanged.
     */
    @Bindable
    public String mPhone;
    /**
     * Being an ObservableBoolean, this flag can change the views when its value is set, without
     * calling setShowPwd again, because the subclass registers for its changes.
     */
    @Bindable
    public ObservableBoolean mShowPwd;
    @Bindable
    public View.OnClickListener mOnClickListener;
    @NonNull
    public final TextView forgetConfirm;
    @NonNull
    public final TextView forgetGetPwd;
    @NonNull
    public final ImageView loginBack;
    @NonNull
    public final ImageView loginChangePwd;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout loginContainer;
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
     * Stores each view handle; _localFieldCount tells ViewDataBinding how many observable slots
     * this binding tracks.
     */
    public ActivityForgetPasswordBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView forgetConfirm, TextView forgetGetPwd, ImageView loginBack, ImageView loginChangePwd
        , androidx.constraintlayout.widget.ConstraintLayout loginContainer, EditText loginPhone
        , RelativeLayout loginPwdContainer, EditText loginPwdInput, EditText loginVerificationInput
        , RelativeLayout loginVerificationLayout, ImageView slogan, TextView tvAppVersion
        , TextView tvHello) {
        super(_bindingComponent, _root, _localFieldCount);
        this.forgetConfirm = forgetConfirm;
        this.forgetGetPwd = forgetGetPwd;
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
     * Each abstract setter is implemented by the subclass, which also marks its dirty bit and
     * requests a rebind.
     */
    public abstract void setPhone(@Nullable String Phone);
    @Nullable
    public String getPhone() {
        return mPhone;
    }
    public abstract void setShowPwd(@Nullable ObservableBoolean ShowPwd);
    @Nullable
    public ObservableBoolean getShowPwd() {
        return mShowPwd;
    }
    public abstract void setOnClickListener(@Nullable View.OnClickListener OnClickListener);
    @Nullable
    public View.OnClickListener getOnClickListener() {
        return mOnClickListener;
    }
    @NonNull
    public static ActivityForgetPasswordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default DataBindingComponent, so callers need not supply one.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ActivityForgetPasswordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The variants that take a component explicitly are marked deprecated; they still inflate
        // the same layout.
        return ViewDataBinding.<ActivityForgetPasswordBinding>inflateInternal(inflater, R.layout.activity_forget_password, root, attachToRoot, component);
    }
    @NonNull
    public static ActivityForgetPasswordBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and attachToRoot false, so the caller must add the root view to
        // a parent itself.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ActivityForgetPasswordBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ActivityForgetPasswordBinding>inflateInternal(inflater, R.layout.activity_forget_password, null, false, component);
    }
    public static ActivityForgetPasswordBinding bind(@NonNull View view) {
        // Binds to a view that was already inflated from activity_forget_password, using the
        // default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityForgetPasswordBinding bind(@NonNull View view, @Nullable Object component) {
        return (ActivityForgetPasswordBinding)bind(component, view, R.layout.activity_forget_password);
    }
}
