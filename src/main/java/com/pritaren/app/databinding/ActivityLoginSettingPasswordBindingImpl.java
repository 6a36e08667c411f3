/*
 * Binds a password-login layout to four variables: an observable password-visibility flag, one
 * click listener shared by seven views, and two strings shown in two text views. Each setter
 * stores its value, sets one bit in mDirtyFlags under the object lock and requests a rebind.
 * executeBindings later snapshots and clears those bits and pushes only the affected values into
 * the views. The visibility flag is also observed, so calling set() on the ObservableBoolean alone
 * reaches onFieldChange and marks bit 0x1 again. The 0x10 bit, set by invalidateAll, is in every
 * test mask and so forces a full pass.
 */
package com.pritaren.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pritaren.app.R;

public class ActivityLoginSettingPasswordBindingImpl extends ActivityLoginSettingPasswordBinding  {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Views with no binding expression are placed by id into fixed slots 8 to 12 of the bindings
     * array. Slots 0 to 7 are the tagged views the constructor reads and then clears.
     */
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.bind_wx_tip1, 8);
        sViewsWithIds.put(R.id.bind_wx_tip2, 9);
        sViewsWithIds.put(R.id.tv_app_version, 10);
        sViewsWithIds.put(R.id.login_pwd_container, 11);
        sViewsWithIds.put(R.id.slogan, 12);
    }

    public ActivityLoginSettingPasswordBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The bindings array is sized at 13, one slot for each index 0 to 12 that the other
        // constructor reads.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    public ActivityLoginSettingPasswordBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 reserves one observable slot, local field 0, into which setShowPwd registers the
        // ObservableBoolean.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.RelativeLayout) bindings[11]
            , (android.widget.EditText) bindings[5]
            , (android.widget.TextView) bindings[2]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.TextView) bindings[10]
            );
        // Clears the tags used to locate these bound views; the root is then tagged with this
        // binding.
        this.backBtn.setTag(null);
        this.bindConfirm.setTag(null);
        this.bindContainer.setTag(null);
        this.bindNo.setTag(null);
        this.bindPhone.setTag(null);
        this.loginChangePwd.setTag(null);
        this.loginPwdInput.setTag(null);
        this.loginQuestion.setTag(null);
        setRootTag(root);
        // Starts with every binding due, so the first executeBindings fills all views.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs: 0x10 alone matches every mask tested in
                // executeBindings, so any bits set earlier add nothing.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True whenever a setter or field change has left a bit that executeBindings has not
            // yet consumed.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Routes a variable id to its typed setter; each id is the one that setter passes to
        // notifyPropertyChanged. An unknown id returns false, and a value of the wrong type throws
        // ClassCastException at the cast.
        boolean variableSet = true;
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
        // Moves the observer in slot 0 from the previous ObservableBoolean to this one, so later
        // set() calls on it arrive in onFieldChange.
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
        // Only slot 0 is observed; any other slot reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeShowPwd((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeShowPwd(androidx.databinding.ObservableBoolean ShowPwd, int fieldId) {
        // Field id 0 is what ObservableBoolean reports when set() is called. Returning true tells
        // the base class the binding is dirty and must rebind.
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
        // Flags are taken and cleared in one locked step, so a setter running during this pass
        // sets fresh bits and gets its own later pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.databinding.ObservableBoolean showPwd = mShowPwd;
        android.view.View.OnClickListener onClickListener = mOnClickListener;
        java.lang.String no = mNo;
        java.lang.String phone = mPhone;
        boolean jShowPwdGet0 = false;
        int jShowPwdGetAndroidDatabindingViewDataBindingSafeUnboxShowPwdViewRInputTypeTextPasswordViewRInputTypeTextVisiblePassword0 = 0;
        int jShowPwdGetAndroidDatabindingViewDataBindingSafeUnboxShowPwdMipmapLoginShowMipmapLoginHide = 0;

        // Example: after setShowPwd with a true value the flags are 0x1, and 0x1 & 0x11 is
        // nonzero, so input type 1 and the login_show icon are chosen. With a null showPwd the
        // read is skipped, the value stays false, and type 129 with login_hide is used.
        if ((dirtyFlags & 0x11L) != 0) {
                    // read showPwd.get()
                    if (showPwd != null) {
                        jShowPwdGet0 = showPwd.get();
                    }
                if((dirtyFlags & 0x11L) != 0) {
                    if(jShowPwdGet0) {
                            dirtyFlags |= 0x40L;
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                            dirtyFlags |= 0x80L;
                    }
                }

                        // showPwd ? plain text (TYPE_CLASS_TEXT) : hidden text (TYPE_CLASS_TEXT | TYPE_TEXT_VARIATION_PASSWORD)
                        jShowPwdGetAndroidDatabindingViewDataBindingSafeUnboxShowPwdViewRInputTypeTextPasswordViewRInputTypeTextVisiblePassword0 = ((androidx.databinding.ViewDataBinding.safeUnbox(jShowPwdGet0)) ? (1) : (129));
                        // showPwd ? @mipmap/login_show : @mipmap/login_hide
                        jShowPwdGetAndroidDatabindingViewDataBindingSafeUnboxShowPwdMipmapLoginShowMipmapLoginHide = ((androidx.databinding.ViewDataBinding.safeUnbox(jShowPwdGet0)) ? (R.mipmap.login_show) : (R.mipmap.login_hide));
            }
        // Each block runs when its own bit or the invalidate-all bit 0x10 is set. For example,
        // setPhone alone gives 0x8, which passes 0x18 but fails 0x12, 0x14 and 0x11, so only
        // bindPhone's text changes.
        if ((dirtyFlags & 0x12L) != 0) {
            this.backBtn.setOnClickListener(onClickListener);
            this.bindConfirm.setOnClickListener(onClickListener);
            this.bindContainer.setOnClickListener(onClickListener);
            this.bindNo.setOnClickListener(onClickListener);
            this.bindPhone.setOnClickListener(onClickListener);
            this.loginChangePwd.setOnClickListener(onClickListener);
            this.loginQuestion.setOnClickListener(onClickListener);
        }
        if ((dirtyFlags & 0x14L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.bindNo, no);
        }
        if ((dirtyFlags & 0x18L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.bindPhone, phone);
        }
        if ((dirtyFlags & 0x11L) != 0) {
            this.loginChangePwd.setImageResource(jShowPwdGetAndroidDatabindingViewDataBindingSafeUnboxShowPwdMipmapLoginShowMipmapLoginHide);
            // setInputType is skipped on platform levels below 3.
            if (getBuildSdkInt() >= 3) {
                this.loginPwdInput.setInputType(jShowPwdGetAndroidDatabindingViewDataBindingSafeUnboxShowPwdViewRInputTypeTextPasswordViewRInputTypeTextVisiblePassword0);
            }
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
        flag 5 (0x20L): showPwd.get() false
        flag 6 (0x40L): showPwd.get() true
        flag 7 (0x80L): showPwd.get() false
        flag 8 (0x100L): showPwd.get() true
    flag mapping end*/
}
