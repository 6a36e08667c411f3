/*
 * Declares the binding for the password-login item layout. It has seven views as final fields,
 * three bindable variables (two ObservableBoolean flags and a click listener) and static factories
 * that inflate or bind item_login_pwd_layout. The setters are abstract and are implemented by
 * ItemLoginPwdLayoutBindingImpl, which turns the flags into images and an input type. The getters
 * only return the stored values. The factories without a component argument pass DataBindingUtil's
 * default component to the deprecated overloads.
 */
package com.pritaren.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;

import com.pritaren.app.R;

public abstract class ItemLoginPwdLayoutBinding extends ViewDataBinding {

    @NonNull
    public final ImageView loginChangePwd;

    @NonNull
    public final TextView loginForget;

    /**
     * The phone input is found only by its id; no binding expression writes to it.
     */
    @NonNull
    public final EditText loginPhone;

    /**
     * This container is found only by its id; no binding expression writes to it.
     */
    @NonNull
    public final RelativeLayout loginPwdContainer;

    @NonNull
    public final EditText loginPwdInput;

    @NonNull
    public final LinearLayout loginRemember;

    @NonNull
    public final ImageView loginRememberImage;

    /**
     * Chooses between the checked and unchecked images of the remember icon.
     */
    @Bindable
    public ObservableBoolean mPwdRemberAccount;

    /**
     * Drives both the eye image on loginChangePwd and the input type of loginPwdInput.
     */
    @Bindable
    public ObservableBoolean mShowPwd;

    /**
     * One listener shared by the eye icon, the forget text and the remember row.
     */
    @Bindable
    public View.OnClickListener mOnClickListener;

    /**
     * _localFieldCount is the number of watched observables; the subclass passes 2, one slot for
     * each flag.
     */
    public ItemLoginPwdLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ImageView loginChangePwd, TextView loginForget, EditText loginPhone,
        RelativeLayout loginPwdContainer, EditText loginPwdInput, LinearLayout loginRemember,
        ImageView loginRememberImage) {
        super(_bindingComponent, _root, _localFieldCount);
        this.loginChangePwd = loginChangePwd;
        this.loginForget = loginForget;
        this.loginPhone = loginPhone;
        this.loginPwdContainer = loginPwdContainer;
        this.loginPwdInput = loginPwdInput;
        this.loginRemember = loginRemember;
        this.loginRememberImage = loginRememberImage;
    }

    public abstract void setPwdRemberAccount(@Nullable ObservableBoolean pPwdRemberAccount);

    @Nullable
    public ObservableBoolean getPwdRemberAccount() {
        return mPwdRemberAccount;
    }

    public abstract void setShowPwd(@Nullable ObservableBoolean pShowPwd);

    @Nullable
    public ObservableBoolean getShowPwd() {
        return mShowPwd;
    }

    public abstract void setOnClickListener(@Nullable View.OnClickListener pOnClickListener);

    @Nullable
    public View.OnClickListener getOnClickListener() {
        return mOnClickListener;
    }

    @NonNull
    public static ItemLoginPwdLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemLoginPwdLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable Object bindingComponent) {
        // attachToRoot behaves as in LayoutInflater: when it is true, the inflated view is added
        // to root.
        return (ItemLoginPwdLayoutBinding)inflateInternal(inflater, R.layout.item_login_pwd_layout, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ItemLoginPwdLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemLoginPwdLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object bindingComponent) {
        // Inflates with no parent and without attaching, so the parent's layout parameters are not
        // applied.
        return (ItemLoginPwdLayoutBinding)inflateInternal(inflater, R.layout.item_login_pwd_layout, null, false, bindingComponent);
    }

    public static ItemLoginPwdLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemLoginPwdLayoutBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // Binds a view that is already inflated, passing this layout's id so the matching binding
        // is created.
        return (ItemLoginPwdLayoutBinding)bind(bindingComponent, view, R.layout.item_login_pwd_layout);
    }
}
