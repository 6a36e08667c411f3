/*
 * Binds the password-login item from two ObservableBoolean flags and a click listener. showPwd
 * (slot 0, bit 0x1) picks the eye image and the input type of the password field. pwdRemberAccount
 * (slot 1, bit 0x2) picks the remember image. The listener (bit 0x4) goes on three views. Setters
 * and the field-change handlers only set bits and request a rebind. executeBindings takes and
 * clears the flags under the lock and updates each group of views only when its mask shares a bit
 * with them, while bit 0x8 forces every group.
 */
package com.pritaren.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;

import com.pritaren.app.R;

public class ItemLoginPwdLayoutBindingImpl extends ItemLoginPwdLayoutBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // These two views have ids but no expressions, so mapBindings places them at indexes 6 and
        // 7.
        sViewsWithIds.put(R.id.login_phone, 6);
        sViewsWithIds.put(R.id.login_pwd_container, 7);
    }
    /**
     * The root ConstraintLayout, kept here because the parent class has no field for it.
     */
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    public long mDirtyFlags = -1L;
    public ItemLoginPwdLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View view) {
        // Eight slots: 0 is the root, 1 to 5 are the bound views in the order the casts below use,
        // and 6 and 7 are the views found only by id.
        this(bindingComponent, view, mapBindings(bindingComponent, view, 8, sIncludes, sViewsWithIds));
    }
    public ItemLoginPwdLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 2 gives slot 0 to showPwd and slot 1 to pwdRemberAccount.
        super(bindingComponent, root, 2
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[5]
            , (android.widget.EditText) bindings[6]
            , (android.widget.RelativeLayout) bindings[7]
            , (android.widget.EditText) bindings[1]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.ImageView) bindings[4]
            );
        // Clears the binding tags on the views found by tag; the two views found only by id are
        // left as they are.
        this.loginChangePwd.setTag(null);
        this.loginForget.setTag(null);
        this.loginPwdInput.setTag(null);
        this.loginRemember.setTag(null);
        this.loginRememberImage.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x8 appears in all three masks used by executeBindings (0x9, 0xa and 0xc),
                // so every group is refreshed.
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
        // Each id matches the one its setter passes to notifyPropertyChanged; 22 is the listener
        // id, the same as in the phone layout. Unknown ids return false.
        if (34 == variableId) {
            setShowPwd((ObservableBoolean) variable);
        }
        else if (22 == variableId) {
            setOnClickListener((android.view.View.OnClickListener) variable);
        }
        else if (28 == variableId) {
            setPwdRemberAccount((ObservableBoolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setShowPwd(@Nullable ObservableBoolean ShowPwd) {
        // Registers showPwd in slot 0, so setting it later reaches onChangeShowPwd through
        // onFieldChange.
        updateRegistration(0, ShowPwd);
        this.mShowPwd = ShowPwd;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(34);
        super.requestRebind();
    }
    @Override
    public void setOnClickListener(@Nullable View.OnClickListener OnClickListener) {
        this.mOnClickListener = OnClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }
    @Override
    public void setPwdRemberAccount(@Nullable ObservableBoolean PwdRemberAccount) {
        // Registers pwdRemberAccount in slot 1; the slot number must match the case in
        // onFieldChange that marks bit 0x2.
        updateRegistration(1, PwdRemberAccount);
        this.mPwdRemberAccount = PwdRemberAccount;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(28);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The slot numbers come from updateRegistration: 0 is showPwd and 1 is pwdRemberAccount.
        switch (localFieldId) {
            case 0 :
                return onChangeShowPwd((ObservableBoolean) object, fieldId);
            case 1 :
                return onChangePwdRemberAccount((ObservableBoolean) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeShowPwd(ObservableBoolean ShowPwd, int fieldId) {
        // Only field id 0, which ObservableBoolean uses when its value is set, marks the bit;
        // other ids request no rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangePwdRemberAccount(ObservableBoolean PwdRemberAccount, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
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
        int loginChangePwdRMipmapLoginShowLoginChangePwdRMipmapLoginHide = 0;
        androidx.databinding.ObservableBoolean showPwd = mShowPwd;
        boolean showPwdGet = false;
        int androidInputTypeLoginPwdInputAndroidInputTypeLoginPwdInput129 = 0;
        android.view.View.OnClickListener onClickListener = mOnClickListener;
        androidx.databinding.ObservableBoolean pwdRemberAccount = mPwdRemberAccount;
        int loginRememberImageRMipmapLoginCheckLoginRememberImageRMipmapLoginUnCheck = 0;
        boolean pwdRemberAccountGet = false;

        // Mask 0x9 is the showPwd bit plus the full bit. For example, when showPwd is true,
        // login_show and input type 1 are chosen; when it is false or null, login_hide and 129 are
        // chosen.
        if ((dirtyFlags & 0x9L) != 0) {


                if (showPwd != null) {
                    // read showPwd.get()
                    showPwdGet = showPwd.get();
                }
            if((dirtyFlags & 0x9L) != 0) {
                if(showPwdGet) {
                        dirtyFlags |= 0x20L;
                    dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x10L;
                    dirtyFlags |= 0x100L;
                }
            }


                // read showPwd.get() ? R.mipmap.login_show : R.mipmap.login_hide
                loginChangePwdRMipmapLoginShowLoginChangePwdRMipmapLoginHide = ((showPwdGet) ? (R.mipmap.login_show) : (R.mipmap.login_hide));
                // read showPwd.get() ? plain text input : text password input
                androidInputTypeLoginPwdInputAndroidInputTypeLoginPwdInput129 = ((showPwdGet) ? (1) : (129));
        }
        // Mask 0xa is the remember bit 0x2 plus the full bit 0x8. A null flag reads as false and
        // gives login_un_check.
        if ((dirtyFlags & 0xaL) != 0) {

                if (pwdRemberAccount != null) {
                    // read pwdRemberAccount.get()
                    pwdRemberAccountGet = pwdRemberAccount.get();
                }
            if((dirtyFlags & 0xaL) != 0) {
                if(pwdRemberAccountGet) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }


                // read pwdRemberAccount.get() ? R.mipmap.login_check : R.mipmap.login_un_check
                loginRememberImageRMipmapLoginCheckLoginRememberImageRMipmapLoginUnCheck = ((pwdRemberAccountGet) ? (R.mipmap.login_check) : (R.mipmap.login_un_check));
        }
        // Mask 0xc is the listener bit 0x4 plus the full bit. The same listener, or null, is
        // placed on all three clickable views at once.
        if ((dirtyFlags & 0xcL) != 0) {

            this.loginChangePwd.setOnClickListener(onClickListener);
            this.loginForget.setOnClickListener(onClickListener);
            this.loginRemember.setOnClickListener(onClickListener);
        }
        if ((dirtyFlags & 0x9L) != 0) {

            this.loginChangePwd.setImageResource(loginChangePwdRMipmapLoginShowLoginChangePwdRMipmapLoginHide);
            // getBuildSdkInt gives the device's API level; the input type is applied only when
            // that level is 3 or higher.
            if(getBuildSdkInt() >= 3) {
                this.loginPwdInput.setInputType(androidInputTypeLoginPwdInputAndroidInputTypeLoginPwdInput129);
            }
        }
        // Only a change to pwdRemberAccount or a full rebind rewrites the remember image; a
        // showPwd change alone leaves it as it is.
        if ((dirtyFlags & 0xaL) != 0) {

            this.loginRememberImage.setImageResource(loginRememberImageRMipmapLoginCheckLoginRememberImageRMipmapLoginUnCheck);
        }
    }
}
