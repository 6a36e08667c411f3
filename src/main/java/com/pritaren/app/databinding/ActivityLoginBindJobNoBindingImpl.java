/*
 * Keeps a login layout's views in step with four bound variables: an ObservableBoolean that
 * switches password visibility, one shared click listener, the string no and the string phone.
 * Each setter stores its value, sets one bit in mDirtyFlags and requests a rebind. executeBindings
 * later takes and clears those bits under the object lock, then updates only the views whose mask
 * overlaps them. The ObservableBoolean is also watched through local field slot 0, so flipping it
 * marks the same bit through onChangeShowPwd without any setter call. The constructor has to end
 * with invalidateAll so that the first pass writes every bound view.
 */
package com.pritaren.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.pritaren.app.R;
import com.pritaren.app.utils.StringUtils;

public class ActivityLoginBindJobNoBindingImpl extends ActivityLoginBindJobNoBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views without a binding tag are found by id and get slots 8 to 14 of the bindings array.
        // Slots 0 to 7 hold the views that mapBindings finds through their tags.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.slogan, 8);
        sViewsWithIds.put(R.id.tv_hello, 9);
        sViewsWithIds.put(R.id.tv_app_version, 10);
        sViewsWithIds.put(R.id.bind_no, 11);
        sViewsWithIds.put(R.id.bind_verification_layout, 12);
        sViewsWithIds.put(R.id.bind_verification_input, 13);
        sViewsWithIds.put(R.id.bind_pwd_container, 14);
    }

    public ActivityLoginBindJobNoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 15 is the length of the bindings array, one slot for each mapped view, indices 0 to 14.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    public ActivityLoginBindJobNoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observable local fields; only showPwd, in slot 0, is watched.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.EditText) bindings[11]
            , (android.widget.EditText) bindings[3]
            , (android.widget.RelativeLayout) bindings[14]
            , (android.widget.EditText) bindings[5]
            , (android.widget.EditText) bindings[13]
            , (android.widget.RelativeLayout) bindings[12]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.TextView) bindings[4]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[9]
            );
        // The binding tags were needed only so mapBindings could find these views, so they are
        // cleared once mapping is done.
        this.backBtn.setTag(null);
        this.bindConfirm.setTag(null);
        this.bindContainer.setTag(null);
        this.bindPhone.setTag(null);
        this.bindPwdInput.setTag(null);
        this.loginChangePwd.setTag(null);
        this.sendCaptcha.setTag(null);
        this.titleTv.setTag(null);
        // setRootTag links the root view to this binding, and invalidateAll schedules the first
        // full pass.
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Setting only bit 0x10 is enough for a full refresh, because every mask tested in
     * executeBindings (0x11, 0x12, 0x14, 0x18) contains it. It also replaces the all-ones start
     * value of mDirtyFlags before any pass runs.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x10L;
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

    /**
     * Calls the setter that matches the variable id and returns false for ids this layout does not
     * declare. A value of the wrong type for a known id fails with ClassCastException at the cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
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
        // updateRegistration moves the slot-0 change listener onto the new ObservableBoolean, so
        // later set calls on it reach onFieldChange. After that the field is assigned and bit 0x1
        // is marked.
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

    /**
     * Only slot 0 exists, so any other localFieldId returns false and no rebind follows.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeShowPwd((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    /**
     * Returning true marks the showPwd bit and lets a rebind follow. Changes reported with any
     * other field id leave the flags untouched and return false.
     */
    public final boolean onChangeShowPwd(androidx.databinding.ObservableBoolean ShowPwd, int fieldId) {
        // field id 0 means "all properties changed"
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
        // Copying and clearing the flags inside one lock means a setter that runs while views are
        // being updated sets fresh bits for a later pass, and those bits are not wiped.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int showPwdLoginChangePwdImage = 0;
        boolean noIsNullOrEmpty = false;
        int showPwdBindPwdInputInputType = 0;
        // Each field is read once into a local, so every view in this pass sees the same values.
        androidx.databinding.ObservableBoolean showPwd = mShowPwd;
        android.view.View.OnClickListener onClickListener = mOnClickListener;
        java.lang.String no = mNo;
        java.lang.String phone = mPhone;
        boolean androidxDatabindingViewDataBindingSafeUnboxShowPwd = false;

        // Runs when showPwd changed or on a full refresh. A null showPwd counts as false, which
        // gives input type 129 and the login_hide image; true gives 1 and login_show.
        if ((dirtyFlags & 0x11L) != 0) {



                if (showPwd != null) {
                    // read ShowPwd.get()
                    androidxDatabindingViewDataBindingSafeUnboxShowPwd = showPwd.get();
                }
            if((dirtyFlags & 0x11L) != 0) {
                if(androidxDatabindingViewDataBindingSafeUnboxShowPwd) {
                        dirtyFlags |= 0x40L;
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x80L;
                }
            }
                // 1 = plain text, 129 = text password
                showPwdBindPwdInputInputType = ((androidxDatabindingViewDataBindingSafeUnboxShowPwd) ? (1) : (129));
                // read ShowPwd.get() ? @mipmap/login_show : @mipmap/login_hide
                showPwdLoginChangePwdImage = ((androidxDatabindingViewDataBindingSafeUnboxShowPwd) ? (R.mipmap.login_show) : (R.mipmap.login_hide));
        }
        if ((dirtyFlags & 0x14L) != 0) {



                noIsNullOrEmpty = StringUtils.isNullOrEmpty(no);
        }
        // The input type and the toggle image are always applied in the same block, so the field
        // and its icon show the same state.
        if ((dirtyFlags & 0x11L) != 0) {

            if (getBuildSdkInt() >= 3) {
                this.bindPwdInput.setInputType(showPwdBindPwdInputInputType);
            }
            this.loginChangePwd.setImageResource(showPwdLoginChangePwdImage);
        }
        // The same listener instance goes to all seven clickable views, so it has to tell clicks
        // apart by the view it receives.
        if ((dirtyFlags & 0x12L) != 0) {

            this.backBtn.setOnClickListener(onClickListener);
            this.bindConfirm.setOnClickListener(onClickListener);
            this.bindContainer.setOnClickListener(onClickListener);
            this.bindPhone.setOnClickListener(onClickListener);
            this.loginChangePwd.setOnClickListener(onClickListener);
            this.sendCaptcha.setOnClickListener(onClickListener);
            this.titleTv.setOnClickListener(onClickListener);
        }
        // The phone field can take focus only while no is null or empty. For example, no = ""
        // makes it focusable, and no = "A7" does not.
        if ((dirtyFlags & 0x14L) != 0) {

            this.bindPhone.setFocusable(noIsNullOrEmpty);
        }
        if ((dirtyFlags & 0x18L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.bindPhone, phone);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): showPwd
        flag 1 (0x2L): onClickListener
        flag 2 (0x4L): no
        flag 3 (0x8L): phone
        flag 4 (0x10L): null
        flag 5 (0x20L): showPwd.get() ? @mipmap/login_show : @mipmap/login_hide
        flag 6 (0x40L): showPwd.get() ? @mipmap/login_show : @mipmap/login_hide
        flag 7 (0x80L): showPwd.get() ? 1 : 129
        flag 8 (0x100L): showPwd.get() ? 1 : 129
    flag mapping end*/
}
