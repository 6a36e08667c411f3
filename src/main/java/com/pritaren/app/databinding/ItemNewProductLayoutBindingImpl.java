/*
 * Binds one ProdectTypeInfo onto a five-view item: a description text, two images loaded from
 * URLs, and a name text whose color comes from ColorHandle.handleColor. Setting the variable
 * raises dirty bit 0x1, while invalidateAll replaces the flags with 0x2, and both then request a
 * rebind. executeBindings later takes and clears the flags under the lock. If either bit was set,
 * it reads every field and pushes all five values to the views, using nulls when no info is set.
 */
package com.pritaren.app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.pritaren.app.bean.ProdectTypeInfo;
import com.pritaren.app.utils.ColorHandle;
import com.pritaren.app.utils.bindingadapter.ImageUtils;
import com.pritaren.app.views.MediumBoldTextView;

public class ItemNewProductLayoutBindingImpl extends ItemNewProductLayoutBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Both are null, so there are no included layouts and no extra views mapped by id;
        // mapBindings finds the five views only through their binding tags.
        sIncludes = null;
        sViewsWithIds = null;
    }

    public ItemNewProductLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root and fills a five-slot array, and the other constructor's
        // casts rely on each slot index matching one tagged view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    public ItemNewProductLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the count of observable local fields, which is why onFieldChange has nothing to
        // watch.
        super(bindingComponent, root, 0
            , (TextView) bindings[4]
            , (ImageView) bindings[3]
            , (ConstraintLayout) bindings[0]
            , (ImageView) bindings[1]
            , (MediumBoldTextView) bindings[2]
            );
        // Tags are cleared after mapping because they were only needed to locate the views; the
        // image view below keeps the string "0" as its tag instead.
        this.homeDescTv0.setTag(null);
        this.homeSmallImage0.setTag(null);
        this.homeType1.setTag(null);
        this.homeTypeImage0.setTag("0");
        this.homeTypeTv0.setTag(null);
        setRootTag(root);
        // Runs the first bind so the views are filled even before any info is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns instead of ORing, which replaces any pending bits with 0x2. The
                // executeBindings mask 0x3 still treats this as a full rebind.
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
        // Only id 29 is accepted; any other id leaves the binding unchanged and returns false.
        if (29 == variableId) {
            setProductTypeInfo((ProdectTypeInfo) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setProductTypeInfo(@Nullable ProdectTypeInfo ProductTypeInfo) {
        this.mProductTypeInfo = ProductTypeInfo;
        synchronized(this) {
            // ORed so a pending full-invalidate bit is kept together with this one.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(29);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are bound, so no field change ever marks this binding dirty.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and reset happen together under the lock, so a setter that runs during this
        // pass sets a fresh bit and schedules another pass rather than being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String productTypeInfoSmallPicUrl = null;
        String productTypeInfoPicUrl = null;
        String productTypeInfoName = null;
        String productTypeInfoMasterNameColor = null;
        ProdectTypeInfo productTypeInfo = mProductTypeInfo;
        String productTypeInfoDescription = null;
        int productTypeInfoMasterNameColorProductTypeInf = 0;

        // 0x3 covers both the variable bit and the invalidate bit.
        if ((dirtyFlags & 0x3L) != 0) {



                if (productTypeInfo != null) {
                    // read productTypeInfo.smallPicUrl
                    productTypeInfoSmallPicUrl = productTypeInfo.getSmallPicUrl();
                    // read productTypeInfo.picUrl
                    productTypeInfoPicUrl = productTypeInfo.getPicUrl();
                    // read productTypeInfo.name
                    productTypeInfoName = productTypeInfo.getName();
                    // read productTypeInfo.masterNameColor
                    productTypeInfoMasterNameColor = productTypeInfo.getMasterNameColor();
                    // read productTypeInfo.description
                    productTypeInfoDescription = productTypeInfo.getDescription();
                }


                // read com.pritaren.app.utils.ColorHandle.handleColor(productTypeInfo.masterNameColor)
                productTypeInfoMasterNameColorProductTypeInf = ColorHandle.handleColor(productTypeInfoMasterNameColor);
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // With no info set, both texts receive null and both images are loaded with a null
            // URL.
            TextViewBindingAdapter.setText(this.homeDescTv0, productTypeInfoDescription);
            ImageUtils.loadingPic(this.homeSmallImage0, productTypeInfoSmallPicUrl);
            ImageUtils.loadingPic(this.homeTypeImage0, productTypeInfoPicUrl);
            TextViewBindingAdapter.setText(this.homeTypeTv0, productTypeInfoName);
            this.homeTypeTv0.setTextColor(productTypeInfoMasterNameColorProductTypeInf);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): productTypeInfo
        flag 1 (0x2L): null
    flag mapping end*/
}
