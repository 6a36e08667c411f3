/*
 * Fills the simple person item binding's view fields from a single scan of the view tree and
 * tracks whether a rebind is pending, but has no variables or expressions to evaluate.
 * sViewsWithIds assigns each view id a slot in the array that mapBindings fills, and the second
 * constructor casts each slot into the matching base-class parameter, so slot numbers here and
 * indexes there must stay in step. invalidateAll sets the dirty flags and requests a rebind;
 * executeBindings only clears them, after which hasPendingBindings reports false.
 */
package com.pritaren.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import www.pritaren.cdapp.R;

public class ItemCustomPersonSimpleLayoutBindingImpl extends ItemCustomPersonSimpleLayoutBinding  {

    /**
     * Null because the layout includes no other layouts, so mapBindings has no included bindings
     * to create.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slots 1 to 23 are given out here; slot 0 is not listed and is read in the constructor as
        // the root ConstraintLayout. A view added to the layout needs a new slot here, a larger
        // array size in mapBindings and a matching cast below.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.layout_bottom_s, 1);
        sViewsWithIds.put(com.pritaren.app.R.id.all_page, 2);
        sViewsWithIds.put(R.id.layout_tags_log_s, 3);
        sViewsWithIds.put(com.pritaren.app.R.id.right_btn, 4);
        sViewsWithIds.put(R.id.custom_tags_container_s, 5);
        sViewsWithIds.put(R.id.remarks_s, 6);
        sViewsWithIds.put(com.pritaren.app.R.id.layout_top, 7);
        sViewsWithIds.put(R.id.simple_layout_color_card, 8);
        sViewsWithIds.put(R.id.imgv_color_card_s, 9);
        sViewsWithIds.put(R.id.item_article_image_s, 10);
        sViewsWithIds.put(R.id.item_header_text_s, 11);
        sViewsWithIds.put(R.id.imgv_sex_s, 12);
        sViewsWithIds.put(R.id.imgv_more_s, 13);
        sViewsWithIds.put(R.id.imgv_star_s, 14);
        sViewsWithIds.put(com.pritaren.app.R.id.layout_name, 15);
        sViewsWithIds.put(R.id.item_jielidan_s, 16);
        sViewsWithIds.put(R.id.item_article_name_s, 17);
        sViewsWithIds.put(R.id.item_article_age_s, 18);
        sViewsWithIds.put(R.id.line_1_sign_s, 19);
        sViewsWithIds.put(R.id.item_article_birthday_s, 20);
        sViewsWithIds.put(R.id.line_2_s, 21);
        sViewsWithIds.put(R.id.item_have_family_s, 22);
        sViewsWithIds.put(com.pritaren.app.R.id.custom_tou_bei_shou_container_s, 23);
    }
    /**
     * Holds the root container, which has no field in the base class.
     */
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ItemCustomPersonSimpleLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 24 is the array length, one slot for the root plus the 23 ids mapped above; a smaller
        // number would leave slots out of range.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds));
    }
    public ItemCustomPersonSimpleLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 0 as the local field count because there are no observable fields to track. Each
        // cast takes the slot that sViewsWithIds gave that id, for example bindings[2] for
        // all_page and bindings[23] for custom_tou_bei_shou_container_s.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[23]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[20]
            , (com.google.android.material.imageview.ShapeableImageView) bindings[10]
            , (com.pritaren.app.views.MediumBoldTextView) bindings[17]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[16]
            , (com.pritaren.app.views.ShadowLayout) bindings[1]
            , (android.widget.RelativeLayout) bindings[15]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (com.pritaren.app.views.ShadowLayout) bindings[7]
            , (android.view.View) bindings[19]
            , (android.view.View) bindings[21]
            , (android.widget.TextView) bindings[6]
            , (android.widget.ImageView) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // The root's tag is cleared here so that setRootTag can then record this binding on the
        // root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Replaces the all-ones starting value with the single bit 0x1, which still counts as
        // pending for hasPendingBindings.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // True from construction or invalidateAll until executeBindings next runs, because only
        // executeBindings sets the flags back to zero.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for every id and value and stores nothing, since this binding has no
        // variables.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so a field change never marks this binding dirty.
        return false;
    }

    @Override
    public void executeBindings() {
        // There are no values to write into views, so running the bindings consists only of
        // clearing the dirty flags.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    /**
     * Field initializers run after the super constructor and before the constructor body, so this
     * all-ones value is in place when invalidateAll narrows it to 0x1.
     */
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
