/*
 * Fills the verification layout from three variables. A phone string is shown after a fixed
 * prefix, a click listener is shared by the back button, container and resend text, and a
 * double-click-guard listener goes on the question text. Each setter sets one dirty bit under the
 * lock and requests a rebind. executeBindings snapshots and clears the bits and updates only the
 * views whose bit, or the invalidate-all bit 0x8, is present. No slot is observed, so the views
 * change only when a setter or invalidateAll runs.
 */
package com.pritaren.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pritaren.app.R;

public class ActivityLoginVerificationBindingImpl extends ActivityLoginVerificationBinding  {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 5 to 7 hold views with no expressions, found by id; slots 0 to 4 come from tags in
        // the layout.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tv_hello, 5);
        sViewsWithIds.put(R.id.tv_app_version, 6);
        sViewsWithIds.put(R.id.splitEditText, 7);
    }

    public ActivityLoginVerificationBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Eight slots cover indices 0 to 7, which the other constructor reads.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    public ActivityLoginVerificationBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observable slots are reserved because all three variables are plain values.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (com.pritaren.app.views.SplitEditText) bindings[7]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[5]
            );
        // Clears the tags used to locate the five views that carry expressions, then tags the root
        // with this binding.
        this.loginBack.setTag(null);
        this.loginContainer.setTag(null);
        this.loginQuestion.setTag(null);
        this.loginVerificationPhone.setTag(null);
        this.loginVerificationResend.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 matches each of the masks 0x9, 0xa and 0xc, so the next pass refreshes every
                // view.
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
        // Ids 23, 22 and 26 match the ones the setters pass to notifyPropertyChanged; any other id
        // leaves state unchanged and returns false.
        boolean variableSet = true;
        if (23 == variableId) {
            setPhone((java.lang.String) variable);
        }
        else if (22 == variableId) {
            setOnClickListener((android.view.View.OnClickListener) variable);
        }
        else if (26 == variableId) {
            setPreventDoubleClickListener((com.pritaren.app.utils.PreventDoubleClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPhone(@Nullable java.lang.String Phone) {
        this.mPhone = Phone;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(23);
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
    public void setPreventDoubleClickListener(@Nullable com.pritaren.app.utils.PreventDoubleClickListener PreventDoubleClickListener) {
        this.mPreventDoubleClickListener = PreventDoubleClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(26);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observed slots there is never a field change to act on.
        switch (localFieldId) {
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
        java.lang.String phone = mPhone;
        android.view.View.OnClickListener onClickListener = mOnClickListener;
        com.pritaren.app.utils.PreventDoubleClickListener preventDoubleClickListener = mPreventDoubleClickListener;
        java.lang.String phoneJavaLangObjectNullPhone0 = null;

        // String concatenation never yields null here: a null phone shows the prefix followed by
        // the literal text null.
        if ((dirtyFlags & 0x9L) != 0) {
                    // read ("已发送至  ") + (phone)
                    phoneJavaLangObjectNullPhone0 = ("已发送至  ") + (phone);
        }
        // 0xa is the listener bit 0x2 plus 0x8, so a new listener or invalidateAll reattaches it
        // to all three views.
        if ((dirtyFlags & 0xaL) != 0) {
            this.loginBack.setOnClickListener(onClickListener);
            this.loginContainer.setOnClickListener(onClickListener);
            this.loginVerificationResend.setOnClickListener(onClickListener);
        }
        // The guarded listener goes only to loginQuestion, which the shared listener never
        // touches.
        if ((dirtyFlags & 0xcL) != 0) {
            this.loginQuestion.setOnClickListener(preventDoubleClickListener);
        }
        if ((dirtyFlags & 0x9L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.loginVerificationPhone, phoneJavaLangObjectNullPhone0);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): phone
        flag 1 (0x2L): onClickListener
        flag 2 (0x4L): preventDoubleClickListener
        flag 3 (0x8L): null
    flag mapping end*/
}
