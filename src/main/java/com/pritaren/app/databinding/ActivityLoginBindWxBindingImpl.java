/*
 * Fills a bind layout's views from four bindable variables: nickname, phone, a head-image string
 * and one click listener. None of them is observable, so changes arrive only through the setters.
 * Each setter stores its value, sets its own bit in mDirtyFlags and requests a rebind.
 * executeBindings then snapshots and clears the bits and refreshes only the views tied to the bits
 * that were set. The constructor maps the views through mapBindings and calls invalidateAll last,
 * so the first pass writes every bound view.
 */
package com.pritaren.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.pritaren.app.R;

public class ActivityLoginBindWxBindingImpl extends ActivityLoginBindWxBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Untagged views found by id fill slots 8 to 13, and slots 0 to 7 come from binding tags.
        sViewsWithIds.put(R.id.bind_wx_tip1, 8);
        sViewsWithIds.put(R.id.bind_wx_tip2, 9);
        sViewsWithIds.put(R.id.tv_app_version, 10);
        sViewsWithIds.put(R.id.bind_verification_layout, 11);
        sViewsWithIds.put(R.id.bind_verification_input, 12);
        sViewsWithIds.put(R.id.slogan, 13);
    }

    public ActivityLoginBindWxBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 14 is the array length, indices 0 to 13.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    public ActivityLoginBindWxBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observable variable is registered, so onFieldChange is
        // never reached through a registration.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.EditText) bindings[5]
            , (android.widget.EditText) bindings[12]
            , (android.widget.RelativeLayout) bindings[11]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[6]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.TextView) bindings[10]
            , (com.google.android.material.imageview.ShapeableImageView) bindings[3]
            , (android.widget.TextView) bindings[4]
            );
        // The tags served only to locate these views during mapping, so they are cleared
        // afterwards.
        this.backBtn.setTag(null);
        this.bindConfirm.setTag(null);
        this.bindContainer.setTag(null);
        this.bindPhone.setTag(null);
        this.loginQuestion.setTag(null);
        this.sendCaptcha.setTag(null);
        this.wxHead.setTag(null);
        this.wxName.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Bit 0x10 is in every mask tested in executeBindings (0x11, 0x12, 0x14, 0x18), so setting it
     * alone refreshes all bound views. It also replaces the all-ones start value.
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
     * Ids 20, 23, 41 and 22 go to setNickName, setPhone, setWxHeadImg and setOnClickListener. Any
     * other id returns false, and a value of the wrong type throws at the cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (20 == variableId) {
            setNickName((java.lang.String) variable);
        }
        else if (23 == variableId) {
            setPhone((java.lang.String) variable);
        }
        else if (41 == variableId) {
            setWxHeadImg((java.lang.String) variable);
        }
        else if (22 == variableId) {
            setOnClickListener((android.view.View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * The bits follow declaration order here: nickname 0x1, phone 0x2, head image 0x4, listener
     * 0x8.
     */
    @Override
    public void setNickName(@Nullable java.lang.String NickName) {
        this.mNickName = NickName;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(20);
        super.requestRebind();
    }
    @Override
    public void setPhone(@Nullable java.lang.String Phone) {
        this.mPhone = Phone;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(23);
        super.requestRebind();
    }
    @Override
    public void setWxHeadImg(@Nullable java.lang.String WxHeadImg) {
        this.mWxHeadImg = WxHeadImg;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(41);
        super.requestRebind();
    }
    @Override
    public void setOnClickListener(@Nullable android.view.View.OnClickListener OnClickListener) {
        this.mOnClickListener = OnClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }

    /**
     * Nothing is registered for observation, so no field change can call for a rebind.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the flags under one lock keeps bits set by a concurrent setter for
        // the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String nickName = mNickName;
        java.lang.String phone = mPhone;
        java.lang.String wxHeadImg = mWxHeadImg;
        android.view.View.OnClickListener onClickListener = mOnClickListener;

        // One listener is shared by six views; wxHead and wxName get none.
        if ((dirtyFlags & 0x18L) != 0) {

            this.backBtn.setOnClickListener(onClickListener);
            this.bindConfirm.setOnClickListener(onClickListener);
            this.bindContainer.setOnClickListener(onClickListener);
            this.bindPhone.setOnClickListener(onClickListener);
            this.loginQuestion.setOnClickListener(onClickListener);
            this.sendCaptcha.setOnClickListener(onClickListener);
        }
        // Runs when phone changed or on a full refresh; bindVerificationInput is not bound to any
        // variable.
        if ((dirtyFlags & 0x12L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.bindPhone, phone);
        }
        // wxHeadImg is passed unchanged, including when it is null, together with the wxHead view
        // to ImageUtils.loadingPic.
        if ((dirtyFlags & 0x14L) != 0) {

            com.pritaren.app.utils.bindingadapter.ImageUtils.loadingPic(this.wxHead, wxHeadImg);
        }
        // For example, setNickName("xyz") sets 0x1. Only this mask (0x11) matches it, so wxName is
        // the only view that changes.
        if ((dirtyFlags & 0x11L) != 0) {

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
