/*
 * Binds one customer list row layout that has no variables. The static table maps 44 view IDs to
 * slots 1 through 44. The short constructor has ViewDataBinding.mapBindings fill a 45-slot array
 * from the inflated root, and the long constructor casts each slot to its view type for the
 * superclass, keeping slot 0 as the root. The dirty-flag methods only track whether a rebind is
 * pending: construction and invalidateAll set the flag, and executeBindings clears it without
 * touching any view.
 */
package com.pritaren.app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ItemCustomerPersonLayoutBindingImpl extends ItemCustomerPersonLayoutBinding  {

    /**
     * Null because the layout includes no other binding layouts, so mapBindings has none to
     * resolve.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Keys are view IDs and values are slots in the bindings array. Each slot from 1 to 44 appears
     * once, and slot 0 is left for the root, which is why mapBindings is sized 45.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Example: a view found under R.id.layout_bottom lands in bindings[1], which the long
        // constructor casts to ShadowLayout and passes to the superclass.
        sViewsWithIds.put(www.pritaren.cdapp.R.id.layout_bottom, 1);
        sViewsWithIds.put(com.pritaren.app.R.id.all_page, 2);
        sViewsWithIds.put(www.pritaren.cdapp.R.id.layout_tags_log, 3);
        sViewsWithIds.put(com.pritaren.app.R.id.right_btn, 4);
        sViewsWithIds.put(www.pritaren.cdapp.R.id.custom_tags_container, 5);
        sViewsWithIds.put(www.pritaren.cdapp.R.id.remarks, 6);
        sViewsWithIds.put(com.pritaren.app.R.id.layout_top, 7);
        sViewsWithIds.put(www.pritaren.cdapp.R.id.layout_color_card, 8);
        sViewsWithIds.put(www.pritaren.cdapp.R.id.imgv_color_card, 9);
        sViewsWithIds.put(www.pritaren.cdapp.R.id.item_article_image, 10);
        sViewsWithIds.put(www.pritaren.cdapp.R.id.item_header_text, 11);
        sViewsWithIds.put(www.pritaren.cdapp.R.id.imgv_sex, 12);
        sViewsWithIds.put(www.pritaren.cdapp.R.id.tv_zjs, 13);
        sViewsWithIds.put(www.pritaren.cdapp.R.id.tv_zhuanjieshao_right, 14);
        sViewsWithIds.put(www.pritaren.cdapp.R.id.line_zjs, 15);
        sViewsWithIds.put(www.pritaren.cdapp.R.id.tv_zhuanjieshao_left, 16);
        sViewsWithIds.put(www.pritaren.cdapp.R.id.imgv_star, 17);
        sViewsWithIds.put(www.pritaren.cdapp.R.id.item_article_name, 18);
        sViewsWithIds.put(www.pritaren.cdapp.R.id.item_article_age, 19);
        sViewsWithIds.put(www.pritaren.cdapp.R.id.line_1_sign, 20);
        sViewsWithIds.put(www.pritaren.cdapp.R.id.item_article_birthday, 21);
        sViewsWithIds.put(www.pritaren.cdapp.R.id.line_2, 22);
        sViewsWithIds.put(www.pritaren.cdapp.R.id.item_have_family, 23);
        sViewsWithIds.put(www.pritaren.cdapp.R.id.tv_tou, 24);
        sViewsWithIds.put(www.pritaren.cdapp.R.id.tv_bei, 25);
        sViewsWithIds.put(www.pritaren.cdapp.R.id.tv_shou, 26);
        sViewsWithIds.put(www.pritaren.cdapp.R.id.layout_policy_info, 27);
        sViewsWithIds.put(com.pritaren.app.R.id.layout_Linear1, 28);
        sViewsWithIds.put(www.pritaren.cdapp.R.id.tv_policy_touNum, 29);
        sViewsWithIds.put(www.pritaren.cdapp.R.id.tv_policy_beiNum, 30);
        sViewsWithIds.put(www.pritaren.cdapp.R.id.Linear_2, 31);
        sViewsWithIds.put(www.pritaren.cdapp.R.id.tv_policy_nianjiaobaofei, 32);
        sViewsWithIds.put(www.pritaren.cdapp.R.id.tv_policy_leijibaofei, 33);
        sViewsWithIds.put(com.pritaren.app.R.id.Linear_3, 34);
        sViewsWithIds.put(www.pritaren.cdapp.R.id.tv_policy_leijiyijiaobaofei, 35);
        sViewsWithIds.put(com.pritaren.app.R.id.layout_connect_person, 36);
        sViewsWithIds.put(com.pritaren.app.R.id.imgv_right, 37);
        sViewsWithIds.put(com.pritaren.app.R.id.tv_policy_connect, 38);
        sViewsWithIds.put(www.pritaren.cdapp.R.id.cust_custags_container, 39);
        sViewsWithIds.put(www.pritaren.cdapp.R.id.tags_container, 40);
        sViewsWithIds.put(www.pritaren.cdapp.R.id.bt_more, 41);
        sViewsWithIds.put(www.pritaren.cdapp.R.id.bt_chat_log, 42);
        sViewsWithIds.put(www.pritaren.cdapp.R.id.bt_phone, 43);
        sViewsWithIds.put(www.pritaren.cdapp.R.id.bt_wechat, 44);
    }
    /**
     * Holds slot 0, the row's root, because the long constructor does not pass that slot to the
     * superclass.
     */
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    /**
     * Used when only the root view is at hand. mapBindings walks the view tree and puts each view
     * whose ID is in sViewsWithIds into its slot and the root into slot 0.
     */
    public ItemCustomerPersonLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 45,
                sIncludes, sViewsWithIds));
    }
    /**
     * Each slot is cast to a fixed view type. A view of another type throws ClassCastException,
     * and a slot left null by mapping leaves its field null.
     */
    public ItemCustomerPersonLayoutBindingImpl(DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        // The 0 is the count of observable local fields, which is why onFieldChange has nothing to
        // react to. For example, bindings[22] (line_2) is passed on as a plain View.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[31]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[34]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (com.pritaren.app.views.MediumBoldTextView) bindings[42]
            , (com.pritaren.app.views.MediumBoldTextView) bindings[41]
            , (com.pritaren.app.views.MediumBoldTextView) bindings[43]
            , (com.pritaren.app.views.MediumBoldTextView) bindings[44]
            , (androidx.recyclerview.widget.RecyclerView) bindings[39]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[37]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.ImageView) bindings[17]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[21]
            , (com.google.android.material.imageview.ShapeableImageView) bindings[10]
            , (com.pritaren.app.views.MediumBoldTextView) bindings[18]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[11]
            , (com.pritaren.app.views.ShadowLayout) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[36]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[28]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[27]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (com.pritaren.app.views.ShadowLayout) bindings[7]
            , (android.view.View) bindings[20]
            , (android.view.View) bindings[22]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[6]
            , (android.widget.ImageView) bindings[4]
            , (com.pritaren.app.views.ColorTagsLayout) bindings[40]
            , (com.pritaren.app.views.MediumBoldTextView) bindings[25]
            , (android.widget.TextView) bindings[30]
            , (android.widget.TextView) bindings[38]
            , (android.widget.TextView) bindings[33]
            , (android.widget.TextView) bindings[35]
            , (android.widget.TextView) bindings[32]
            , (android.widget.TextView) bindings[29]
            , (com.pritaren.app.views.MediumBoldTextView) bindings[26]
            , (com.pritaren.app.views.MediumBoldTextView) bindings[24]
            , (com.pritaren.app.views.MediumBoldTextView) bindings[16]
            , (com.pritaren.app.views.MediumBoldTextView) bindings[14]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[13]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Links this binding to the root view, so a later lookup from that view returns this
        // object.
        setRootTag(root);
        // By this point the initializer has set mDirtyFlags to all ones. This call replaces it
        // with 1 and schedules the first pass, so hasPendingBindings reports true until that pass
        // runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The lock keeps a flag write here from interleaving with the check in hasPendingBindings
        // or the reset in executeBindings.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // Called outside the lock. It schedules a pass that ends in executeBindings rather than
        // binding at once.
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

    /**
     * The layout declares no variables, yet every variableId is reported as set and the value is
     * dropped.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * There are no expressions to evaluate, so the pass only resets the flag to 0.
     */
    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    /**
     * Any nonzero value means a rebind is pending.
     */
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
