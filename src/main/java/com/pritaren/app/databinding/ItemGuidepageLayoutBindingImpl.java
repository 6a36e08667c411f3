/*
 * Binds one ImageView in a guide-page item to an Integer image value and loads it through
 * ImageUtils.loadingPic. setImage (or setVariable) stores the value, sets dirty bit 0x1 and
 * requests a rebind, while invalidateAll sets bit 0x2. executeBindings then takes and clears the
 * flags and pushes the value to the view. mDirtyFlags is shared between the setters and the rebind
 * pass, so every read and write of it is done under the object's lock.
 */
package com.pritaren.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ItemGuidepageLayoutBindingImpl extends ItemGuidepageLayoutBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    public ItemGuidepageLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root into an array of one slot; with no includes and no id map,
        // the ImageView lands at index 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    public ItemGuidepageLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[0]
            );
        this.guideImg.setTag(null);
        setRootTag(root);
        // Marks the binding fully dirty after the tags are reset, so the first rebind loads the
        // view even if setImage is never called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // Any other id returns false and leaves state untouched; a null variable reaches setImage
        // as a null Integer.
        if (9 == variableId) {
            setImage((Integer) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setImage(@Nullable Integer Image) {
        this.mImage = Image;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(9);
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
        java.lang.Integer image = mImage;
        int imageGetValue = 0;

        // Mask 0x3 joins the image bit 0x1 and the invalidate bit 0x2; after setImage the flags
        // are 0x1, and 0x1 & 0x3 is nonzero, so the load runs.
        if ((dirtyFlags & 0x3L) != 0) {



                    // safeUnbox turns a null Integer into 0, so an unset image hands 0 to
                    // loadingPic instead of throwing.
                    imageGetValue = androidx.databinding.ViewDataBinding.safeUnbox(image);
        }
        if ((dirtyFlags & 0x3L) != 0) {

            com.pritaren.app.utils.bindingadapter.ImageUtils.loadingPic(this.guideImg, imageGetValue);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): image
        flag 1 (0x2L): null
    flag mapping end*/
}
