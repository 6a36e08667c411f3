/*
 * Concrete binding for the cancellation step 1 layout that tracks one variable with two dirty
 * bits: 0x1 for the click listener and 0x2 for a full refresh. setOnClickListener and
 * invalidateAll set bits under the object lock and request a rebind. executeBindings then takes
 * and clears the bits, and if either bit was set it attaches the current listener to the back and
 * confirm buttons.
 */
package com.pritaren.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pritaren.app.R;

public class ActivityCancellationStep1BindingImpl extends ActivityCancellationStep1Binding {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 3–9 are found by id. Slots 0–2 are tagged views, and the constructor clears their
        // tags.
        sViewsWithIds.put(R.id.login_container, 3);
        sViewsWithIds.put(R.id.cancellation_tv1, 4);
        sViewsWithIds.put(R.id.cancellation_tv2, 5);
        sViewsWithIds.put(R.id.cancellation_tv3, 6);
        sViewsWithIds.put(R.id.cancellation_tv4, 7);
        sViewsWithIds.put(R.id.cancellation_tv5, 8);
        sViewsWithIds.put(R.id.cancellation_tv6, 9);
    }
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ActivityCancellationStep1BindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Ten slots: 0 is the root, 1 and 2 are the two buttons, and 3–9 are the id-found views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    public ActivityCancellationStep1BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            );
        this.backBtn.setTag(null);
        this.confirmButton.setTag(null);
        // The root gets its own field here because the abstract class declares none for it.
        // loginContainer in slot 3 is a different view.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // The first pass runs with 0x2 set, so both buttons get whatever listener is stored when
        // that pass runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 alone matches the 0x3 mask, so a refresh re-applies the listener even if it
                // never changed.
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
        boolean variableSet = true;
        // 22 is the only variable id this layout accepts, and any other id returns false. A value
        // that is not an OnClickListener throws ClassCastException.
        if (22 == variableId) {
            setOnClickListener((android.view.View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setOnClickListener(@Nullable android.view.View.OnClickListener OnClickListener) {
        this.mOnClickListener = OnClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count is 0, so no observable changes arrive here.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Reading and zeroing the bits under the lock means a setter's bit set during this pass
        // triggers another pass rather than being wiped unseen.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener onClickListener = mOnClickListener;

        if ((dirtyFlags & 0x3L) != 0) {

            this.backBtn.setOnClickListener(onClickListener);
            this.confirmButton.setOnClickListener(onClickListener);
        }
    }
    /**
     * invalidateAll in the constructor overwrites this with 0x2 before any pass runs.
     */
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
