/*
 * Binds the family item layout, which has no variables. The static table maps eleven view IDs to
 * slots 1 through 11, and mapBindings fills a 12-slot array from the root using it. The array
 * constructor casts each slot and passes all twelve to the superclass, with slot 0 becoming the
 * shadow field. The dirty flag only records whether a rebind is pending: the constructor and
 * invalidateAll set it, and executeBindings clears it.
 */
package com.pritaren.app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ItemCustomerTofamilyh5LayoutBindingImpl extends ItemCustomerTofamilyh5LayoutBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Slot 0 is not listed because mapBindings always places the root there. Example: a view with
     * R.id.item_auth goes to slot 5, which the constructor casts to TextView and passes as
     * itemAuth.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(www.pritaren.cdapp.R.id.my_header_image, 1);
        sViewsWithIds.put(www.pritaren.cdapp.R.id.item_header_text, 2);
        sViewsWithIds.put(www.pritaren.cdapp.R.id.imgv_sex, 3);
        sViewsWithIds.put(www.pritaren.cdapp.R.id.item_family_name, 4);
        sViewsWithIds.put(com.pritaren.app.R.id.item_auth, 5);
        sViewsWithIds.put(com.pritaren.app.R.id.item_ispolicy, 6);
        sViewsWithIds.put(www.pritaren.cdapp.R.id.item_name, 7);
        sViewsWithIds.put(www.pritaren.cdapp.R.id.item_cusname, 8);
        sViewsWithIds.put(www.pritaren.cdapp.R.id.valid_policy_num, 9);
        sViewsWithIds.put(www.pritaren.cdapp.R.id.family_total_fee, 10);
        sViewsWithIds.put(www.pritaren.cdapp.R.id.family_member_count, 11);
    }

    /**
     * mapBindings is sized 12 to cover slot 0 plus the eleven mapped slots.
     */
    public ItemCustomerTofamilyh5LayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12,
                sIncludes, sViewsWithIds));
    }
    public ItemCustomerTofamilyh5LayoutBindingImpl(DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        // The 0 means no observable fields are tracked. Each slot from 0 to 11 is used exactly
        // once, and a wrong view type at any slot throws ClassCastException.
        super(bindingComponent, root, 0
            , (com.pritaren.app.views.MediumBoldTextView) bindings[11]
            , (com.pritaren.app.views.MediumBoldTextView) bindings[10]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[5]
            , (com.pritaren.app.views.MediumBoldTextView) bindings[8]
            , (com.pritaren.app.views.MediumBoldTextView) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (com.google.android.material.imageview.ShapeableImageView) bindings[1]
            , (com.pritaren.app.views.ShadowLayout) bindings[0]
            , (com.pritaren.app.views.MediumBoldTextView) bindings[9]
            );
        // The root is the ShadowLayout from slot 0, so its tag is cleared through the shadow field
        // before setRootTag links this binding to the root.
        this.shadow.setTag(null);
        setRootTag(root);
        // Moves mDirtyFlags from the all-ones initializer value to 1 and schedules the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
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
        // No variables exist here, yet every variableId is reported as set and the value is
        // dropped.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so no field change ever marks the binding dirty.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // The pass has no expressions to apply, so it only clears the flag under the same lock
            // used by hasPendingBindings.
            mDirtyFlags = 0;
        }
    }
    /**
     * Any nonzero value makes hasPendingBindings return true.
     */
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
