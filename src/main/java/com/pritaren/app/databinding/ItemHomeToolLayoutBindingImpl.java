/*
 * Binds a FunctionInfo to a tool tile: the icon image, the name text and a "new" badge that shows
 * only when the item's newLogo value equals 1. setFunctionInfo stores the object, sets bit 0x2 in
 * mDirtyFlags and requests a rebind. executeBindings later copies and clears the flags under the
 * object lock and writes values into the views. Bit 0x4 stands for a full rebind; invalidateAll
 * sets it.
 */
package com.pritaren.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.pritaren.app.R;
import com.pritaren.app.bean.FunctionInfo;

public class ItemHomeToolLayoutBindingImpl extends ItemHomeToolLayoutBinding {

    /**
     * Both tables are null: there are no included layouts, and no view is found only by its id, so
     * mapBindings finds every view by its binding tag.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds = null;
    /**
     * Starts with all bits set until the constructor's invalidateAll replaces it with 0x4. Zero
     * means nothing is waiting to be written to the views.
     */
    public long mDirtyFlags = -1L;
    public ItemHomeToolLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View view) {
        // Four slots, which the next constructor's casts read: 0 is the root container, 1 the
        // icon, 2 the badge and 3 the name.
        this(bindingComponent, view, mapBindings(bindingComponent, view, 4, sIncludes, sViewsWithIds));
    }
    public ItemHomeToolLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observable object is watched, so onFieldChange has
        // nothing to react to.
        super(bindingComponent, root, 0
            , (com.pritaren.app.views.MyConstraintLayout) bindings[0]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.ImageView) bindings[2]
            );
        // Clears the binding tags that mapBindings used to find these views, so later view lookups
        // are not confused by them.
        this.itemToolContainer.setTag(null);
        this.itemToolImage.setTag(null);
        this.itemToolName.setTag(null);
        this.itemToolNew.setTag(null);
        setRootTag(root);
        // Forces a first full bind so the views are filled even if no variable is ever set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // This lock pairs with the one in executeBindings, which reads and clears the flags in one
        // step, so a flag set here is never lost.
        synchronized(this) {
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
        // These ids match what the setters pass to notifyPropertyChanged; for example,
        // setFunctionInfo passes 7. An unknown id stores nothing and returns false.
        if (30 == variableId) {
            setSaletype((String) variable);
        }
        else if (7 == variableId) {
            setFunctionInfo((FunctionInfo) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setSaletype(@Nullable String Saletype) {
        this.mSaletype = Saletype;
    }
    @Override
    public void setFunctionInfo(@Nullable FunctionInfo FunctionInfo) {
        this.mFunctionInfo = FunctionInfo;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int itemVisible = 0;
        java.lang.String masterIconUrl = null;
        java.lang.String functionName = null;
        // The field is read once, so the whole pass uses one FunctionInfo reference.
        com.pritaren.app.bean.FunctionInfo functionInfo = mFunctionInfo;
        int functionInfoNewLogo = 0;
        boolean functionInfoNewLogoInt1 = false;



        // Mask 0x6 is the FunctionInfo bit 0x2 plus the full-rebind bit 0x4. For example, after
        // only setFunctionInfo the flags are 0x2, and 0x2 & 0x6 is not zero, so the values are
        // recomputed.
        if ((dirtyFlags & 0x6L) != 0) {


                // With a null FunctionInfo the url and name stay null and newLogo stays 0, so the
                // badge ends up GONE.
                if (functionInfo != null) {
                    // read functionInfo.masterIconUrl
                    masterIconUrl = functionInfo.getMasterIconUrl();
                    // read functionInfo.functionName
                    functionName = functionInfo.getFunctionName();
                    // read functionInfo.newLogo
                    functionInfoNewLogo = functionInfo.getNewLogo();
                }


                // read functionInfo.newLogo == 1
                functionInfoNewLogoInt1 = (functionInfoNewLogo) == (1);
            if((dirtyFlags & 0x6L) != 0) {
                if(functionInfoNewLogoInt1) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }


                // read functionInfo.newLogo == 1 ? View.VISIBLE : View.GONE
                itemVisible = ((functionInfoNewLogoInt1) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // Loads the icon from masterIconUrl and passes the square placeholder drawable to the
            // helper.
            com.pritaren.app.utils.bindingadapter.ImageUtils.loadSpecialPic(this.itemToolImage, masterIconUrl, androidx.appcompat.content.res.AppCompatResources.getDrawable(itemToolImage.getContext(), R.drawable.placeholder_square));
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.itemToolName, functionName);
            // The badge is VISIBLE only when newLogo is exactly 1. Any other value, such as 0 or
            // 2, makes it GONE, and it then takes no space.
            this.itemToolNew.setVisibility(itemVisible);
        }
    }
}
