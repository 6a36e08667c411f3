/*
 * Concrete step-3 binding that maps the inflated views into the parent's fields and sets the click
 * listener on the back and confirm views. The setter stores the listener, sets bit 0x1, notifies
 * observers and requests a rebind. executeBindings then takes and clears the flags under the lock
 * and applies the listener. invalidateAll sets 0x2, the full-refresh bit, and the constructor
 * calls it so the listener is applied on the first pass.
 */
package com.pritaren.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import www.pritaren.cdapp.R;

public class ActivityCancellationStep3BindingImpl extends ActivityCancellationStep3Binding  {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Untagged views with ids get slots 3 to 6; slots 0 to 2 are the root and the two tagged
        // views.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.pritaren.app.R.id.title_tv, 3);
        sViewsWithIds.put(com.pritaren.app.R.id.cancellation_tv1, 4);
        sViewsWithIds.put(com.pritaren.app.R.id.cancellation_tv2, 5);
        sViewsWithIds.put(com.pritaren.app.R.id.cancellation_image, 6);
    }

    public ActivityCancellationStep3BindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 array slots, matching indices 0 to 6 used below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    public ActivityCancellationStep3BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0 is the root ConstraintLayout, 1 the back ImageView and 2 the confirm TextView;
        // the local field count is 0.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.TextView) bindings[3]
            );
        // Clears the tags that mapBindings used to find these three views, then links this binding
        // to the root.
        this.backBtn.setTag(null);
        this.confirmButton.setTag(null);
        this.loginContainer.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 matches the 0x3 mask in executeBindings, so a full refresh reapplies the
                // listener.
                mDirtyFlags = 0x2L;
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
        // Only variable id 22 is accepted; any other id returns false.
        boolean variableSet = true;
        // 22: onClickListener
        if (22 == variableId) {
            setOnClickListener((com.pritaren.app.utils.PreventDoubleClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setOnClickListener(@Nullable com.pritaren.app.utils.PreventDoubleClickListener OnClickListener) {
        this.mOnClickListener = OnClickListener;
        synchronized(this) {
            // Marks bit 0x1; the listener reaches the views only when executeBindings runs.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, because no observable fields are tracked.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Takes and clears the flags atomically, so a setter running meanwhile schedules
            // another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.pritaren.app.utils.PreventDoubleClickListener onClickListener = mOnClickListener;
        // Mask 0x3 covers a listener change or a full refresh; a null listener clears click
        // handling on both views.
        if ((dirtyFlags & 0x3L) != 0) {

            this.backBtn.setOnClickListener(onClickListener);
            this.confirmButton.setOnClickListener(onClickListener);
        }
    }
    /**
     * Replaced by 0x2 in the constructor's invalidateAll before any pass runs.
     */
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): onClickListener
        flag 1 (0x2L): null
    flag mapping end*/
}
