/*
 * Binds a password-change screen's views to four variables: an observable show-password flag, a
 * shared click listener, a string `no` and a string `phone`. Each setter stores its value, sets
 * one bit in mDirtyFlags under the object lock and requests a rebind. executeBindings later takes
 * those bits and pushes only the affected values into the views. The showPwd observable is
 * registered as local field 0, so a later change to it arrives through onFieldChange and marks the
 * same bit its setter does. invalidateAll sets bit 0x10, which every mask in executeBindings
 * includes, so it refreshes every view.
 */
package com.pritaren.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.pritaren.app.R;

public class ActivityChangePasswordBindingImpl extends ActivityChangePasswordBinding {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Gives each view that has an id but no bound expression its slot in the array mapBindings
        // fills; slots 9 to 14 are these, 0 to 8 are the bound views.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tv_hello, 9);
        sViewsWithIds.put(R.id.tv_app_version, 10);
        sViewsWithIds.put(R.id.login_verification_layout, 11);
        sViewsWithIds.put(R.id.login_verification_input, 12);
        sViewsWithIds.put(R.id.login_pwd_container, 13);
        sViewsWithIds.put(R.id.slogan, 14);
    }
    // views
    @NonNull
    public final android.widget.TextView mboundView2;

    public ActivityChangePasswordBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array has 15 slots, and its indexes must match the casts in the other constructor,
        // or the wrong view lands in a field.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    public ActivityChangePasswordBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observable local fields; only showPwd, at index 0, is ever
        // registered.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.EditText) bindings[4]
            , (android.widget.RelativeLayout) bindings[13]
            , (android.widget.EditText) bindings[6]
            , (android.widget.EditText) bindings[12]
            , (android.widget.RelativeLayout) bindings[11]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[9]
            );
        // Each bound view's tag is cleared once a field holds a reference to it.
        this.forgetConfirm.setTag(null);
        this.forgetGetPwd.setTag(null);
        this.forgetNoLayout.setTag(null);
        this.loginBack.setTag(null);
        this.loginChangePwd.setTag(null);
        this.loginContainer.setTag(null);
        this.loginPhone.setTag(null);
        this.loginPwdInput.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        // Links this binding to the root view, so a later lookup from that view returns this
        // instance.
        setRootTag(root);
        // Marks everything dirty so the first executeBindings fills all views with the initial
        // values, even if no variable is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs: the single bit 0x10 is enough, since every test in
                // executeBindings includes it.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Stays true from any setter or field change until executeBindings takes the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable ids map 34 to showPwd, 22 to the click listener, 21 to no and 23 to phone; any
        // other id leaves everything unchanged and returns false.
        if (34 == variableId) {
            setShowPwd((androidx.databinding.ObservableBoolean) variable);
        }
        else if (22 == variableId) {
            setOnClickListener((android.view.View.OnClickListener) variable);
        }
        else if (21 == variableId) {
            setNo((java.lang.String) variable);
        }
        else if (23 == variableId) {
            setPhone((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setShowPwd(@Nullable androidx.databinding.ObservableBoolean ShowPwd) {
        // Re-points the change listener in slot 0 from the previous observable to the new one, so
        // only the current flag drives rebinds.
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
    public void setNo(@Nullable java.lang.String No) {
        this.mNo = No;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(21);
        super.requestRebind();
    }
    @Override
    public void setPhone(@Nullable java.lang.String Phone) {
        this.mPhone = Phone;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(23);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0 is ever registered, so every other slot returns false and causes no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeShowPwd((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeShowPwd(androidx.databinding.ObservableBoolean ShowPwd, int fieldId) {
        // ObservableBoolean.set reports a change with field id 0; returning true asks the base
        // class to schedule a rebind, while other ids are ignored.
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
        // Copying and clearing the flags inside the lock means a setter that runs during this pass
        // sets its bit for the next pass instead of losing it.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.databinding.ObservableBoolean showPwd = mShowPwd;
        android.view.View.OnClickListener onClickListener = mOnClickListener;
        java.lang.String no = mNo;
        java.lang.String phone = mPhone;
        boolean showPwdGet = false;
        boolean TextUtilsIsEmptyNo = false;
        int showPwdGetDrawableDynamicUtilGetDrawableShowPwdGetLoginShowLoginHideLoginHide = 0;
        int androidxDatabindingViewDataBindingSafeUnboxShowPwdJavaLangBooleanFalse129128 = 0;

        // Runs when showPwd changed (0x1) or on a full refresh (0x10); a null observable leaves
        // showPwdGet false, which selects the hidden icon and the password input type.
        if ((dirtyFlags & 0x11L) != 0) {



                if (showPwd != null) {
                    // read showPwd.get()
                    showPwdGet = showPwd.get();
                }
            if((dirtyFlags & 0x11L) != 0) {
                if(showPwdGet) {
                        dirtyFlags |= 0x40L;
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x80L;
                }
            }


                // read showPwd.get() ? @mipmap/login_show : @mipmap/login_hide
                showPwdGetDrawableDynamicUtilGetDrawableShowPwdGetLoginShowLoginHideLoginHide = showPwdGet ? R.mipmap.login_show : R.mipmap.login_hide;
                // read showPwd.get() ? 0x1 : 0x81 (plain text : text password)
                androidxDatabindingViewDataBindingSafeUnboxShowPwdJavaLangBooleanFalse129128 = showPwdGet ? 0x1 : 0x81;
        }
        // With no = null or "", loginPhone becomes focusable; with no = "123" it is not.
        if ((dirtyFlags & 0x14L) != 0) {

                // read StringUtils.isNullOrEmpty(no)
                TextUtilsIsEmptyNo = com.pritaren.app.utils.StringUtils.isNullOrEmpty(no);
        }

        // All eight views share one listener, so its handler must tell them apart by the view it
        // receives; a null listener clears them all.
        if ((dirtyFlags & 0x12L) != 0) {
            this.forgetConfirm.setOnClickListener(onClickListener);
            this.forgetGetPwd.setOnClickListener(onClickListener);
            this.forgetNoLayout.setOnClickListener(onClickListener);
            this.loginBack.setOnClickListener(onClickListener);
            this.loginChangePwd.setOnClickListener(onClickListener);
            this.loginContainer.setOnClickListener(onClickListener);
            this.loginPhone.setOnClickListener(onClickListener);
            this.mboundView2.setOnClickListener(onClickListener);
        }
        if ((dirtyFlags & 0x14L) != 0) {
            TextViewBindingAdapter.setText(this.forgetNoLayout, no);
            this.loginPhone.setFocusable(TextUtilsIsEmptyNo);
        }
        if ((dirtyFlags & 0x11L) != 0) {
            this.loginChangePwd.setImageResource(showPwdGetDrawableDynamicUtilGetDrawableShowPwdGetLoginShowLoginHideLoginHide);
            // The input type, 0x1 when shown or 0x81 when hidden, is applied only when the
            // reported build SDK is at least 3; the icon is set regardless.
            if (getBuildSdkInt() >= 3) {
                this.loginPwdInput.setInputType(androidxDatabindingViewDataBindingSafeUnboxShowPwdJavaLangBooleanFalse129128);
            }
        }
        // Only the phone bit (0x8) or a full refresh rewrites loginPhone's text, so a new `no`
        // alone leaves the typed phone untouched.
        if ((dirtyFlags & 0x18L) != 0) {
            TextViewBindingAdapter.setText(this.loginPhone, phone);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): showPwd
        flag 1 (0x2L): onClickListener
        flag 2 (0x4L): no
        flag 3 (0x8L): phone
        flag 4 (0x10L): null
    flag mapping end*/
}
