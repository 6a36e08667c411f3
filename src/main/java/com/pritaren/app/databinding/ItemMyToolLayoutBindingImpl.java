/*
 * Binds a FunctionInfo to a tool item whose root is a ConstraintLayout, filling an icon image, a
 * name text and a badge image that is shown only when the info's newLogo equals 1. Setters store
 * the variable, set a bit in mDirtyFlags and request a rebind. executeBindings later snapshots and
 * clears those bits under the object's lock and updates only the views whose source bits are set.
 * Bit 0x2 marks a new FunctionInfo and 0x4 marks a full invalidation, which the constructor
 * triggers so the first pass fills every view.
 */
package com.pritaren.app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.pritaren.app.R;

public class ItemMyToolLayoutBindingImpl extends ItemMyToolLayoutBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ItemMyToolLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots are mapped from the layout: index 0 is the root, 1 the icon, 2 the new badge
        // and 3 the name text, matching the casts in the next constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    public ItemMyToolLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local observable fields are passed because no bound variable here is watched for
        // internal changes.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.ImageView) bindings[2]
            );
        this.itemToolImage.setTag(null);
        this.itemToolName.setTag(null);
        this.itemToolNew.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Runs after mDirtyFlags has received its all-ones initial value, replacing it with 0x4 so
        // the first executeBindings takes the full-refresh branch.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment rather than OR: 0x4 falls inside the 0x6 mask that
                // executeBindings tests, so any earlier per-variable bits add nothing.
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
        // Variable ids 30 and 7 are the only ones accepted; any other id leaves variableSet false
        // so the caller learns this layout has no such variable.
        if (30 == variableId) {
            setSaletype((String) variable);
        }
        else if (7 == variableId) {
            setFunctionInfo((com.pritaren.app.bean.FunctionInfo) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setSaletype(@Nullable String Saletype) {
        // Only stores the value: no dirty bit is set and no rebind is requested here.
        this.mSaletype = Saletype;
    }

    @Override
    public void setFunctionInfo(@Nullable com.pritaren.app.bean.FunctionInfo FunctionInfo) {
        this.mFunctionInfo = FunctionInfo;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // Id 7 matches the id setVariable routes to this setter, so property listeners on this
        // binding see the FunctionInfo change.
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and zeroing the flags inside the lock means a setter running during this
            // pass sets fresh bits for the next pass instead of having them wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.pritaren.app.bean.FunctionInfo functionInfo = mFunctionInfo;
        java.lang.String functionInfoMasterIconUrl = null;
        boolean functionInfoNewLogoEqual1 = false;
        java.lang.String functionInfoFunctionName = null;
        int functionInfoNewLogo = 0;
        int functionInfoNewLogoEqual1ViewVISIBLEViewGONE = 0;

        // Mask 0x6 covers a new FunctionInfo (0x2) and a full refresh (0x4).
        if ((dirtyFlags & 0x6L) != 0) {



                // With a null FunctionInfo the defaults stand: no icon URL, no name, and newLogo
                // 0, which hides the badge.
                if (functionInfo != null) {
                    // read functionInfo.masterIconUrl
                    functionInfoMasterIconUrl = functionInfo.getMasterIconUrl();
                    // read functionInfo.functionName
                    functionInfoFunctionName = functionInfo.getFunctionName();
                    // read functionInfo.newLogo
                    functionInfoNewLogo = functionInfo.getNewLogo();
                }


                // read functionInfo.newLogo == 1
                functionInfoNewLogoEqual1 = (functionInfoNewLogo) == (1);
            if((dirtyFlags & 0x6L) != 0) {
                // Bits 0x10 and 0x8 record which branch of the newLogo test was taken; for example
                // newLogo 1 sets 0x10 and yields VISIBLE, while newLogo 0 sets 0x8 and yields
                // GONE.
                if(functionInfoNewLogoEqual1) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }


                // read functionInfo.newLogo == 1 ? View.VISIBLE : View.GONE
                functionInfoNewLogoEqual1ViewVISIBLEViewGONE = ((functionInfoNewLogoEqual1) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // The icon loads through ImageUtils.loadSpecialPic with the square placeholder
            // drawable resolved from the icon view's own context.
            com.pritaren.app.utils.bindingadapter.ImageUtils.loadSpecialPic(this.itemToolImage, functionInfoMasterIconUrl, androidx.appcompat.content.res.AppCompatResources.getDrawable(itemToolImage.getContext(), R.drawable.placeholder_square));
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.itemToolName, functionInfoFunctionName);
            this.itemToolNew.setVisibility(functionInfoNewLogoEqual1ViewVISIBLEViewGONE);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
