/*
 * Copies a ProdectTypeInfo onto the home product item: description, small picture, main picture,
 * name and name colour. setProductTypeInfo stores the value, sets dirty bit 0x1 and requests a
 * rebind, while invalidateAll sets bit 0x2. executeBindings swaps the flags out under the lock,
 * reads each getter once, converts the colour string to an int through ColorHandle, and then
 * writes the texts, both images and the text colour. Only the full-invalidate path and this one
 * setter mark the binding dirty.
 */
package com.pritaren.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ItemHomeProductLayoutBindingImpl extends ItemHomeProductLayoutBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    public ItemHomeProductLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots are mapped: 0 is the root container homeType1, 1 the type image, 2 the name,
        // 3 the small image and 4 the description.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    public ItemHomeProductLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[4]
            , (android.widget.ImageView) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.ImageView) bindings[1]
            , (com.pritaren.app.views.MediumBoldTextView) bindings[2]
            );
        this.homeDescTv0.setTag(null);
        this.homeSmallImage0.setTag(null);
        this.homeType1.setTag(null);
        // Unlike the other views, the type image gets the string tag "0" instead of null after
        // mapping.
        this.homeTypeImage0.setTag("0");
        this.homeTypeTv0.setTag(null);
        setRootTag(root);
        // Runs after the tags are set, so the first pass binds every view even with no product
        // set.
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
        // Only id 27 is handled; other ids return false, and a value of the wrong type fails at
        // the cast.
        if (27 == variableId) {
            setProductTypeInfo((com.pritaren.app.bean.ProdectTypeInfo) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setProductTypeInfo(@Nullable com.pritaren.app.bean.ProdectTypeInfo ProductTypeInfo) {
        this.mProductTypeInfo = ProductTypeInfo;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Uses the same id 27 as setVariable, so property observers learn of the change before the
        // rebind.
        notifyPropertyChanged(27);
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
        com.pritaren.app.bean.ProdectTypeInfo productTypeInfo = mProductTypeInfo;
        java.lang.String productTypeInfoMasterNameColor = null;
        java.lang.String productTypeInfoSmallPicUrl = null;
        java.lang.String productTypeInfoDescription = null;
        java.lang.String productTypeInfoPicUrl = null;
        int localizeHandleColorProductTypeInfoMasterNameColor = 0;
        java.lang.String productTypeInfoName = null;

        // Mask 0x3 joins the product bit 0x1 and the invalidate bit 0x2; after setProductTypeInfo
        // the flags are 0x1, and 0x1 & 0x3 = 0x1, so the reads run.
        if ((dirtyFlags & 0x3L) != 0) {



                // With a null product, all strings stay null and handleColor is still called with
                // null.
                if (productTypeInfo != null) {
                    // read productTypeInfo.masterNameColor
                    productTypeInfoMasterNameColor = productTypeInfo.getMasterNameColor();
                    // read productTypeInfo.smallPicUrl
                    productTypeInfoSmallPicUrl = productTypeInfo.getSmallPicUrl();
                    // read productTypeInfo.description
                    productTypeInfoDescription = productTypeInfo.getDescription();
                    // read productTypeInfo.picUrl
                    productTypeInfoPicUrl = productTypeInfo.getPicUrl();
                    // read productTypeInfo.name
                    productTypeInfoName = productTypeInfo.getName();
                }


                // read ColorHandle.handleColor(productTypeInfo.masterNameColor)
                localizeHandleColorProductTypeInfoMasterNameColor = com.pritaren.app.utils.ColorHandle.handleColor(productTypeInfoMasterNameColor);
        }
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.homeDescTv0, productTypeInfoDescription);
            com.pritaren.app.utils.bindingadapter.ImageUtils.loadingPic(this.homeSmallImage0, productTypeInfoSmallPicUrl);
            com.pritaren.app.utils.bindingadapter.ImageUtils.loadingPic(this.homeTypeImage0, productTypeInfoPicUrl);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.homeTypeTv0, productTypeInfoName);
            // The int from ColorHandle.handleColor is written straight to the name view as its
            // text colour, after its text is set.
            this.homeTypeTv0.setTextColor(localizeHandleColorProductTypeInfoMasterNameColor);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): productTypeInfo
        flag 1 (0x2L): null
    flag mapping end*/
}
