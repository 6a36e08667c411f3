/*
 * Drives the forgot-password views from three inputs: an observable show-password flag, a shared
 * click listener and a phone string. The setters, and the flag's change callback, set bits in
 * mDirtyFlags and request a rebind. executeBindings takes and clears those bits under the lock and
 * updates only the groups they mark. The flag alone is registered for change tracking, in local
 * slot 0, so setting its value toggles the password field's input type and the toggle icon without
 * any setter call.
 */
package com.pritaren.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pritaren.app.R;

public class ActivityForgetPasswordBindingImpl extends ActivityForgetPasswordBinding {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // This table assigns slots 7 through 12; slots 0 through 6 hold the seven views whose tags
        // the constructor resets, with the root loginContainer in slot 0.
        sViewsWithIds.put(R.id.tv_hello, 7);
        sViewsWithIds.put(R.id.tv_app_version, 8);
        sViewsWithIds.put(R.id.login_verification_layout, 9);
        sViewsWithIds.put(R.id.login_verification_input, 10);
        sViewsWithIds.put(R.id.login_pwd_container, 11);
        sViewsWithIds.put(R.id.slogan, 12);
    }

    public ActivityForgetPasswordBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Thirteen slots cover indices 0 to 12 used by the casts in the next constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    public ActivityForgetPasswordBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count of 1 reserves the single observable slot that setShowPwd registers
        // with updateRegistration(0, ...).
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[3]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.EditText) bindings[2]
            , (android.widget.RelativeLayout) bindings[11]
            , (android.widget.EditText) bindings[4]
            , (android.widget.EditText) bindings[10]
            , (android.widget.RelativeLayout) bindings[9]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[7]
            );
        this.forgetConfirm.setTag(null);
        this.forgetGetPwd.setTag(null);
        this.loginBack.setTag(null);
        this.loginChangePwd.setTag(null);
        this.loginContainer.setTag(null);
        this.loginPhone.setTag(null);
        this.loginPwdInput.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x8 appears in every mask tested later (0x9, 0xa and 0xc), so a full
                // invalidate runs all three update groups.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Ids match the notifyPropertyChanged ids in the setters; any other id returns false.
        if (34 == variableId) {
            setShowPwd((androidx.databinding.ObservableBoolean) variable);
        }
        else if (22 == variableId) {
            setOnClickListener((android.view.View.OnClickListener) variable);
        }
        else if (23 == variableId) {
            setPhone((String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setShowPwd(@Nullable androidx.databinding.ObservableBoolean ShowPwd) {
        // Registers the new observable in slot 0 in place of any earlier one, so its later changes
        // reach onFieldChange with localFieldId 0.
        updateRegistration(0, ShowPwd);
        this.mShowPwd = ShowPwd;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(34);
        super.requestRebind();
    }
    @Override
    public void setOnClickListener(@Nullable android.view.View.OnClickListener OnClickListener) {
        this.mOnClickListener = OnClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }
    @Override
    public void setPhone(@Nullable String Phone) {
        this.mPhone = Phone;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(23);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0 is registered, so every other localFieldId is ignored.
        switch (localFieldId) {
            case 0 :
                return onChangeShowPwd((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeShowPwd(androidx.databinding.ObservableBoolean ShowPwd, int fieldId) {
        // fieldId 0 is the notification an ObservableBoolean sends when its value is set;
        // returning true tells the base class to rebind, while other ids return false and cause
        // none.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Worked example: with showPwd null, showPwdGet stays false, so the password field gets
        // input type 0x81 and the icon login_hide; with the flag true it gets 0x1 and login_show.
        androidx.databinding.ObservableBoolean showPwd = mShowPwd;
        int showPwdImageResource = 0;
        boolean showPwdGet = false;
        android.view.View.OnClickListener onClickListener = mOnClickListener;
        int loginPwdInputInputType = 0;
        java.lang.String phone = mPhone;

        if ((dirtyFlags & 0x9L) != 0) {


                if (showPwd != null) {
                    // read showPwd.get()
                    showPwdGet = showPwd.get();
                }
            if((dirtyFlags & 0x9L) != 0) {
                if(showPwdGet) {
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x40L;
                }
            }
                // TYPE_CLASS_TEXT when shown, TYPE_CLASS_TEXT | TYPE_TEXT_VARIATION_PASSWORD when hidden
                if (showPwdGet) {
                    loginPwdInputInputType = 0x1;
                } else {
                    loginPwdInputInputType = 0x81;
                }
                if (showPwdGet) {
                    // The icon reflects the current state, so it shows login_show when the
                    // password is visible and login_hide when it is hidden.
                    showPwdImageResource = R.mipmap.login_show;
                } else {
                    showPwdImageResource = R.mipmap.login_hide;
                }
        }
        // The root container loginContainer also receives the shared listener, so taps on the
        // background reach it as well.
        if ((dirtyFlags & 0xaL) != 0) {
            this.forgetConfirm.setOnClickListener(onClickListener);
            this.forgetGetPwd.setOnClickListener(onClickListener);
            this.loginBack.setOnClickListener(onClickListener);
            this.loginChangePwd.setOnClickListener(onClickListener);
            this.loginContainer.setOnClickListener(onClickListener);
        }
        if ((dirtyFlags & 0x9L) != 0) {
            this.loginChangePwd.setImageResource(showPwdImageResource);
            // The input type is applied only when running on SDK level 3 or later.
            if (getBuildSdkInt() >= 3) {
                this.loginPwdInput.setInputType(loginPwdInputInputType);
            }
        }
        // Binding is one way: the phone text is pushed into loginPhone, and nothing here copies
        // the user's edits back into mPhone. TextViewBindingAdapter.setText leaves the field as it
        // is when the text already matches.
        if ((dirtyFlags & 0xcL) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.loginPhone, phone);
        }
    }
    /**
     * Replaced with 0x8 by invalidateAll in the constructor before the first binding pass.
     */
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): showPwd
        flag 1 (0x2L): onClickListener
        flag 2 (0x4L): phone
        flag 3 (0x8L): null
    flag mapping end*/
}
