/*
 * Concrete step-2 binding that maps the inflated view tree into the parent's fields and pushes the
 * user details and the click listener onto those views. Each setter stores its value, sets a bit
 * in mDirtyFlags, notifies property observers and requests a rebind. executeBindings later reads
 * and clears the flags under the object lock and updates only the views whose inputs changed. Bit
 * 0x1 stands for the user object, 0x2 for the listener and 0x4 for a full refresh. The constructor
 * ends with invalidateAll, so the first pass applies everything.
 */
package com.pritaren.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import www.pritaren.cdapp.R;

public class ActivityCancellationStep2BindingImpl extends ActivityCancellationStep2Binding  {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views that have an id but no binding expression get fixed slots 7 to 10 in the array
        // filled by mapBindings; slots 0 to 6 hold the tagged views.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.title_tv, 7);
        sViewsWithIds.put(com.pritaren.app.R.id.cancellation_tv1, 8);
        sViewsWithIds.put(com.pritaren.app.R.id.verification_layout, 9);
        sViewsWithIds.put(com.pritaren.app.R.id.cancellation_verification_input, 10);
    }

    public ActivityCancellationStep2BindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 11 is the length of the bindings array, one slot for each index from 0 to 10 used below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    public ActivityCancellationStep2BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts each slot to the type of its parent field, for example slot 0 to the root
        // ConstraintLayout and slot 10 to the verification EditText; a local field count of 0
        // means no observable fields are watched.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[8]
            , (android.widget.EditText) bindings[10]
            , (android.widget.TextView) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.TextView) bindings[7]
            , (android.widget.RelativeLayout) bindings[9]
            );
        // Clears the tags on the views that mapBindings found by tag; setRootTag then links this
        // binding to the root view.
        this.backBtn.setTag(null);
        this.cancellationGet.setTag(null);
        this.cancellationName.setTag(null);
        this.cancellationNo.setTag(null);
        this.cancellationPhone.setTag(null);
        this.confirmButton.setTag(null);
        this.loginContainer.setTag(null);
        setRootTag(root);
        // Needed so the first executeBindings sees the full-refresh bit and sets the text and the
        // listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns instead of OR-ing; 0x4 alone matches both masks, 0x5 and 0x6, so every
                // view is refreshed.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including a full refresh that has not run yet.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for variable ids other than 36 and 22, which tells the caller that this
        // layout has no such variable.
        boolean variableSet = true;
        // 36: userDetailInfoVo
        if (36 == variableId) {
            // The cast throws ClassCastException if the object for id 36 is not a
            // UserDetailInfoVo.
            setUserDetailInfoVo((com.pritaren.app.bean.UserDetailInfoVo) variable);
        }
        // 22: onClickListener
        else if (22 == variableId) {
            setOnClickListener((android.view.View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setUserDetailInfoVo(@Nullable com.pritaren.app.bean.UserDetailInfoVo UserDetailInfoVo) {
        this.mUserDetailInfoVo = UserDetailInfoVo;
        synchronized(this) {
            // Only marks bit 0x1; the text views change later, in executeBindings, not inside this
            // setter.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(36);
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
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, because this binding watches no observable fields (local field count 0).
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing the flags under the lock means a setter that runs during the pass
        // sets fresh bits for the next pass, and its change is not lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.pritaren.app.bean.UserDetailInfoVo userDetailInfoVo = mUserDetailInfoVo;
        android.view.View.OnClickListener onClickListener = mOnClickListener;
        java.lang.String userDetailInfoVoMobile = null;
        java.lang.String userDetailInfoVoSalecode = null;
        java.lang.String userDetailInfoVoEmpname = null;

        // Mask 0x5 matches a user object change or a full refresh; with a null object the three
        // strings stay null and the text views receive null.
        if ((dirtyFlags & 0x5L) != 0) {


            if (userDetailInfoVo != null) {
                // read userDetailInfoVo.mobile
                userDetailInfoVoMobile = userDetailInfoVo.getMobile();
                // read userDetailInfoVo.salecode
                userDetailInfoVoSalecode = userDetailInfoVo.getSalecode();
                // read userDetailInfoVo.empname
                userDetailInfoVoEmpname = userDetailInfoVo.getEmpname();
            }
        }
        // Mask 0x6 matches a listener change or a full refresh; the back, get and confirm views
        // all get the same listener, so one handler receives clicks from all three.
        if ((dirtyFlags & 0x6L) != 0) {

            this.backBtn.setOnClickListener(onClickListener);
            this.cancellationGet.setOnClickListener(onClickListener);
            this.confirmButton.setOnClickListener(onClickListener);
        }
        if ((dirtyFlags & 0x5L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.cancellationName, userDetailInfoVoEmpname);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.cancellationNo, userDetailInfoVoSalecode);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.cancellationPhone, userDetailInfoVoMobile);
        }
    }
    /**
     * Starts with every bit set, but invalidateAll in the constructor replaces the value with 0x4
     * before any pass runs.
     */
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): userDetailInfoVo
        flag 1 (0x2L): onClickListener
        flag 2 (0x4L): null
    flag mapping end*/
}
