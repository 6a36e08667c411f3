/*
 * Ties the activity_login_un_bind_wx layout to four variables. nickName is shown in wxName, phone
 * is written into bindPhone, wxHeadImg is handed to ImageUtils.loadingPic for wxHead, and one
 * click listener is shared by five views. Each setter stores its value, sets its own bit in
 * mDirtyFlags, notifies the change and requests a rebind. executeBindings then refreshes only the
 * views whose bit, or the full-rebind bit 0x10, is set.
 */
package com.pritaren.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pritaren.app.R;

@SuppressWarnings("unchecked")
public class ActivityLoginUnBindWxBindingImpl extends ActivityLoginUnBindWxBinding  {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 7 to 12 hold views that have IDs but no expressions. The constructor reads them as
        // bindWxTip1, bindWxTip2, tvAppVersion, bindVerificationLayout, bindVerificationInput and
        // slogan.
        sViewsWithIds.put(R.id.bind_wx_tip1, 7);
        sViewsWithIds.put(R.id.bind_wx_tip2, 8);
        sViewsWithIds.put(R.id.tv_app_version, 9);
        sViewsWithIds.put(R.id.bind_verification_layout, 10);
        sViewsWithIds.put(R.id.bind_verification_input, 11);
        sViewsWithIds.put(R.id.slogan, 12);
    }

    public ActivityLoginUnBindWxBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // There are thirteen slots, indices 0 to 12. Slots 0 to 6 are the root and the views with
        // expressions, and slots 7 to 12 come from sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    public ActivityLoginUnBindWxBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0, the root, becomes bindContainer, so the root view itself also receives the
        // shared click listener.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.EditText) bindings[4]
            , (android.widget.EditText) bindings[11]
            , (android.widget.RelativeLayout) bindings[10]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[5]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.TextView) bindings[9]
            , (com.google.android.material.imageview.ShapeableImageView) bindings[2]
            , (android.widget.TextView) bindings[3]
            );
        // Only the expression views in slots 0 to 6 have their tags reset once mapBindings has
        // located them.
        this.backBtn.setTag(null);
        this.bindConfirm.setTag(null);
        this.bindContainer.setTag(null);
        this.bindPhone.setTag(null);
        this.sendCaptcha.setTag(null);
        this.wxHead.setTag(null);
        this.wxName.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0x10 is set here, and every mask in executeBindings includes it, so the
                // first pass applies all four variables, null or not.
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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // variable ids: 22 nickName, 25 phone, 45 wxHeadImg, 24 onClickListener
        if (22 == variableId) {
            setNickName((String) variable);
        }
        else if (25 == variableId) {
            setPhone((String) variable);
        }
        else if (45 == variableId) {
            setWxHeadImg((String) variable);
        }
        else if (24 == variableId) {
            setOnClickListener((android.view.View.OnClickListener) variable);
        }
        else {
            // An id that is not in the list returns false, which tells the caller this layout has
            // no such variable.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setNickName(@Nullable String NickName) {
        this.mNickName = NickName;
        synchronized(this) {
            // Bit 0x1 makes only dirtyFlagsFloor0 nonzero, so wxName alone is refreshed unless
            // other bits are also pending.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }
    @Override
    public void setPhone(@Nullable String Phone) {
        this.mPhone = Phone;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(25);
        super.requestRebind();
    }
    @Override
    public void setWxHeadImg(@Nullable String WxHeadImg) {
        this.mWxHeadImg = WxHeadImg;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(45);
        super.requestRebind();
    }
    @Override
    public void setOnClickListener(@Nullable android.view.View.OnClickListener OnClickListener) {
        this.mOnClickListener = OnClickListener;
        synchronized(this) {
            // Bit 0x8 falls inside the 0x18 mask, so all five listener views are rebound together.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(24);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, because the super constructor was given a local field count of 0.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Reading and clearing in one locked block means a concurrent setter either lands before
        // the snapshot or leaves its bit for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String nickName = mNickName;
        java.lang.String phone = mPhone;
        java.lang.String wxHeadImg = mWxHeadImg;
        android.view.View.OnClickListener onClickListener = mOnClickListener;
        // Each mask pairs one variable bit with 0x10. For example, after setPhone alone dirtyFlags
        // is 0x2, so only dirtyFlagsFloor1 is nonzero and only bindPhone's text is set.
        long dirtyFlagsFloor0 = dirtyFlags & 0x11L;
        long dirtyFlagsFloor1 = dirtyFlags & 0x12L;
        long dirtyFlagsFloor2 = dirtyFlags & 0x14L;

        if ((dirtyFlags & 0x18L) != 0) {
                this.backBtn.setOnClickListener(onClickListener);
                this.bindConfirm.setOnClickListener(onClickListener);
                this.bindContainer.setOnClickListener(onClickListener);
                this.bindPhone.setOnClickListener(onClickListener);
                this.sendCaptcha.setOnClickListener(onClickListener);
        }
        if (dirtyFlagsFloor1 != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.bindPhone, phone);
        }
        if (dirtyFlagsFloor2 != 0) {
            com.pritaren.app.utils.bindingadapter.ImageUtils.loadingPic(this.wxHead, wxHeadImg);
        }
        if (dirtyFlagsFloor0 != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.wxName, nickName);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): nickName
        flag 1 (0x2L): phone
        flag 2 (0x4L): wxHeadImg
        flag 3 (0x8L): onClickListener
        flag 4 (0x10L): null
    flag mapping end*/
}
