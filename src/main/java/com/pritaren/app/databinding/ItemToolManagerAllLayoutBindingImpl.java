/*
 * Keeps a tool-group row in step with a FunctionGroupInfo and an observed editing flag. The
 * group's tag name goes into the name text, and a divider line shows only while editing. Setters
 * set a dirty bit (0x1 editing, 0x2 group info, 0x4 full refresh) and ask for a rebind.
 * executeBindings takes and clears the bits under the lock and touches only the affected views.
 */
package com.pritaren.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pritaren.app.R;

public class ItemToolManagerAllLayoutBindingImpl extends ItemToolManagerAllLayoutBinding  {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The RecyclerView has no bound value, so it is located by its id and placed in slot 3 of
        // the bindings array.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tool_group_recyclerView, 3);
    }

    public ItemToolManagerAllLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    public ItemToolManagerAllLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the single observed field, which is editing in slot 0.
        super(bindingComponent, root, 1
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.view.View) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            );
        this.itemToolManagerLayout.setTag(null);
        this.toolGroupLine.setTag(null);
        this.toolGroupName.setTag(null);
        // Only the three matched views have their tags cleared, and the RecyclerView found by id
        // is left as it is.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 lies inside both 0x5 and 0x6, so one full pass refreshes both the line and
                // the name.
                mDirtyFlags = 0x4L;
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
        // Ids other than 5 and 6 return false and change nothing.
        if (5 == variableId) {
            setEditing((androidx.databinding.ObservableBoolean) variable);
        }
        else if (6 == variableId) {
            setFunctionGroupInfo((com.pritaren.app.bean.FunctionGroupInfo) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setEditing(@Nullable androidx.databinding.ObservableBoolean Editing) {
        updateRegistration(0, Editing);
        this.mEditing = Editing;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }
    @Override
    public void setFunctionGroupInfo(@Nullable com.pritaren.app.bean.FunctionGroupInfo FunctionGroupInfo) {
        this.mFunctionGroupInfo = FunctionGroupInfo;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeEditing((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeEditing(androidx.databinding.ObservableBoolean Editing, int fieldId) {
        // Only the whole-value notice, field id 0, marks bit 0x1. Any other id returns false.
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
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String functionGroupInfoTagName = null;
        int editingViewVISIBLEViewGONE = 0;
        boolean editing = false;
        androidx.databinding.ObservableBoolean editing1 = mEditing;
        com.pritaren.app.bean.FunctionGroupInfo functionGroupInfo = mFunctionGroupInfo;

        // A null editing flag reads as false and hides the line, while editing true gives
        // View.VISIBLE. Bits 0x8 and 0x10 only note the branch taken.
        if ((dirtyFlags & 0x5L) != 0) {



                if (editing1 != null) {
                    // read editing.get()
                    editing = editing1.get();
                }
                if((dirtyFlags & 0x5L) != 0) {
                    if(editing) {
                            dirtyFlags |= 0x10L;
                    }
                    else {
                            dirtyFlags |= 0x8L;
                    }
                }


                // read editing ? View.VISIBLE : View.GONE
                editingViewVISIBLEViewGONE = ((editing) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        if ((dirtyFlags & 0x6L) != 0) {



                // With no group info, the name text is set to null.
                if (functionGroupInfo != null) {
                    // read functionGroupInfo.tagName
                    functionGroupInfoTagName = functionGroupInfo.getTagName();
                }
        }

        // batch finished
        if ((dirtyFlags & 0x5L) != 0) {

            this.toolGroupLine.setVisibility(editingViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.toolGroupName, functionGroupInfoTagName);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
