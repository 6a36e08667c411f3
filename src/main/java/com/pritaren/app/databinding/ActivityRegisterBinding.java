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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;

import com.pritaren.app.R;

/**
 * A convenience class to access fields in the corresponding layout
 * file.
 * <p>
 * Provides access to fields and views IDs, and helper methods to inflate the
 * layout.
 */
public abstract class ActivityRegisterBinding extends ViewDataBinding {
    /**
     * A primitive int, so it reads 0 until set and getExamStatus never returns null.
     */
    @Bindable
    public int mExamStatus;
    /**
     * mYybStore, mYybAgreement, mShowOutCall and mShowPwd are ObservableBoolean holders. Each
     * stays null until its setter is called, as the getters' Nullable marks state.
     */
    @Bindable
    public ObservableBoolean mYybStore;
    @Bindable
    public ObservableBoolean mYybAgreement;
    @Bindable
    public ObservableBoolean mShowOutCall;
    /**
     * Null until setNo or setPhone is called.
     */
    @Bindable
    public String mNo;
    @Bindable
    public String mPhone;
    @Bindable
    public ObservableBoolean mShowPwd;
    /**
     * Click listener, null until set.
     */
    @Bindable
    public View.OnClickListener mOnClickListener;

    /**
     * Takes eighteen view references in parameter order. Each is stored in the final field of the
     * same name.
     */
    public ActivityRegisterBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ImageView backBtn, TextView bindConfirm, ConstraintLayout bindContainer,
        EditText bindPhone, RelativeLayout bindPwdContainer, EditText bindPwdInput,
        EditText bindVerificationInput, RelativeLayout bindVerificationLayout, TextView loginCall,
        ImageView loginChangePwd, TextView sendCaptcha, ImageView slogan, TextView titleTv,
        TextView tvAppVersion, TextView tvHello, ImageView yybCheck, LinearLayout yybLayout,
        TextView yybText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.backBtn = backBtn;
        this.bindConfirm = bindConfirm;
        this.bindContainer = bindContainer;
        this.bindPhone = bindPhone;
        this.bindPwdContainer = bindPwdContainer;
        this.bindPwdInput = bindPwdInput;
        this.bindVerificationInput = bindVerificationInput;
        this.bindVerificationLayout = bindVerificationLayout;
        this.loginCall = loginCall;
        this.loginChangePwd = loginChangePwd;
        this.sendCaptcha = sendCaptcha;
        this.slogan = slogan;
        this.titleTv = titleTv;
        this.tvAppVersion = tvAppVersion;
        this.tvHello = tvHello;
        this.yybCheck = yybCheck;
        this.yybLayout = yybLayout;
        this.yybText = yybText;
    }

    /**
     * Gets the examStatus.
     * @return examStatus
     */
    public int getExamStatus() {
        // Returns 0 until setExamStatus is called.
        return mExamStatus;
    }

    /**
     * Sets the examStatus.
     * @param examStatus
     */
    public abstract void setExamStatus(int examStatus);

    /**
     * Gets the YybStore.
     * @return YybStore
     */
    @Nullable
    public ObservableBoolean getYybStore() {
        // Returns the holder itself, not its boolean, so callers must check for null before
        // reading get().
        return mYybStore;
    }

    /**
     * Sets the YybStore.
     * @param YybStore
     */
    public abstract void setYybStore(@Nullable ObservableBoolean YybStore);

    /**
     * Gets the YybAgreement.
     * @return YybAgreement
     */
    @Nullable
    public ObservableBoolean getYybAgreement() {
        return mYybAgreement;
    }

    /**
     * Sets the YybAgreement.
     * @param YybAgreement
     */
    public abstract void setYybAgreement(@Nullable ObservableBoolean YybAgreement);

    /**
     * Gets the showOutCall.
     * @return showOutCall
     */
    @Nullable
    public ObservableBoolean getShowOutCall() {
        return mShowOutCall;
    }

    /**
     * Sets the showOutCall.
     * @param showOutCall
     */
    public abstract void setShowOutCall(@Nullable ObservableBoolean showOutCall);

    /**
     * Gets the no.
     * @return no
     */
    @Nullable
    public String getNo() {
        // Returns the last value set, or null.
        return mNo;
    }

    /**
     * Sets the no.
     * @param no
     */
    public abstract void setNo(@Nullable String no);

    /**
     * Gets the phone.
     * @return phone
     */
    @Nullable
    public String getPhone() {
        return mPhone;
    }

    /**
     * Sets the phone.
     * @param phone
     */
    public abstract void setPhone(@Nullable String phone);

    /**
     * Gets the showPwd.
     * @return showPwd
     */
    @Nullable
    public ObservableBoolean getShowPwd() {
        return mShowPwd;
    }

    /**
     * Sets the showPwd.
     * @param showPwd
     */
    public abstract void setShowPwd(@Nullable ObservableBoolean showPwd);

    /**
     * Gets the OnClickListener.
     * @return OnClickListener
     */
    @Nullable
    public View.OnClickListener getOnClickListener() {
        // Returns the last listener set, or null.
        return mOnClickListener;
    }

    /**
     * Sets the OnClickListener.
     * @param onClickListener
     */
    public abstract void setOnClickListener(@Nullable View.OnClickListener onClickListener);

    /**
     * The view fields are final and assigned once in the constructor, so they never change after
     * binding.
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
    public final RelativeLayout bindPwdContainer;
    @NonNull
    public final EditText bindPwdInput;
    @NonNull
    public final EditText bindVerificationInput;
    @NonNull
    public final RelativeLayout bindVerificationLayout;
    @NonNull
    public final TextView loginCall;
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
    @NonNull
    public final ImageView yybCheck;
    @NonNull
    public final LinearLayout yybLayout;
    @NonNull
    public final TextView yybText;
    /**
     * Inflates the layout in {@code R.layout.activity_register} into the given parent.
     *
     * @param inflater The LayoutInflater used to inflate the View.
     * @param root The parent view group, may be null.
     * @param attachToRoot Whether the inflated layout is attached to {@code root}.
     * @return The generated Binding representing the layout in {@code R.layout.activity_register}.
     */
    @NonNull
    public static ActivityRegisterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
        boolean attachToRoot) {
        // Delegates to the four-argument overload with the default binding component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates the layout in {@code R.layout.activity_register} into the given parent.
     *
     * @param inflater The LayoutInflater used to inflate the View.
     * @param root The parent view group, may be null.
     * @param attachToRoot Whether the inflated layout is attached to {@code root}.
     * @param bindingComponent The DataBindingComponent to use.
     * @return The generated Binding representing the layout in {@code R.layout.activity_register}.
     */
    @Deprecated
    @NonNull
    public static ActivityRegisterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
        boolean attachToRoot, @Nullable Object bindingComponent) {
        // The cast holds only because this layout id maps to this binding class. With attachToRoot
        // false, root supplies layout parameters but does not receive the view.
        return (ActivityRegisterBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_register, root,
            attachToRoot, bindingComponent);
    }
    /**
     * Inflates the layout in {@code R.layout.activity_register}.
     *
     * @param inflater The LayoutInflater used to inflate the View.
     * @return The generated Binding representing the layout in {@code R.layout.activity_register}.
     */
    @NonNull
    public static ActivityRegisterBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with the default binding component. The result has no parent.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates the layout in {@code R.layout.activity_register}.
     *
     * @param inflater The LayoutInflater used to inflate the View.
     * @param bindingComponent The DataBindingComponent to use.
     * @return The generated Binding representing the layout in {@code R.layout.activity_register}.
     */
    @Deprecated
    @NonNull
    public static ActivityRegisterBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object bindingComponent) {
        // Inflates with a null parent and attachToRoot false. The caller must add getRoot() to a
        // hierarchy itself.
        return (ActivityRegisterBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_register, null,
            false, bindingComponent);
    }
    /**
     * Inflates and binds the layout in {@code R.layout.activity_register} from the
     * provided view.
     *
     * @param view The view to bind from.
     * @return The generated Binding representing the view.
     */
    public static ActivityRegisterBinding bind(@NonNull View view) {
        // view must be the root inflated from R.layout.activity_register. Delegates with the
        // default binding component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates and binds the layout in {@code R.layout.activity_register} from the
     * provided view.
     *
     * @param view The view to bind from.
     * @param bindingComponent The DataBindingComponent to use.
     * @return The generated Binding representing the view.
     */
    @Deprecated
    public static ActivityRegisterBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // Binds to an existing view instead of inflating a new one, and casts the result to this
        // layout's binding type.
        return (ActivityRegisterBinding) ViewDataBinding.bind(bindingComponent, view, R.layout.activity_register);
    }
}
