/*
 * Binds the customer management layout to three variables: a selected tab index, one shared click
 * listener and a simple-mode flag. Each setter stores its value, sets its own bit in mDirtyFlags
 * under the object's lock and asks for a rebind. executeBindings later takes and clears those bits
 * and updates only the view groups whose bits are set. The tab index drives underline visibility,
 * label colors and two container visibilities, and the flag picks the switch icon. The listener is
 * attached to every clickable view, and the constructor clears layout tags, registers the root and
 * schedules a first full bind.
 */
package com.pritaren.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import www.pritaren.cdapp.R;

public class FragmentCustomerManagementBindingImpl extends FragmentCustomerManagementBinding {

    /**
     * No included layouts, so mapBindings creates no nested bindings for this layout.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Maps view ids that carry no binding expressions to fixed slots 39 to 73 of the bindings
        // array; the lower slots are filled from the binding tags in the layout, so the array size
        // passed to mapBindings is 74.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.layout_nodata, 39);
        sViewsWithIds.put(com.pritaren.app.R.id.title_custom_selected, 40);
        sViewsWithIds.put(com.pritaren.app.R.id.customer_line_1, 41);
        sViewsWithIds.put(com.pritaren.app.R.id.customer_line_2, 42);
        sViewsWithIds.put(com.pritaren.app.R.id.view_gred_line, 43);
        sViewsWithIds.put(com.pritaren.app.R.id.coordinatorLayout, 44);
        sViewsWithIds.put(R.id.appbarlayout2, 45);
        sViewsWithIds.put(com.pritaren.app.R.id.placeholder_scroll_view2, 46);
        sViewsWithIds.put(R.id.tabLayout2, 47);
        sViewsWithIds.put(com.pritaren.app.R.id.all_edit, 48);
        sViewsWithIds.put(R.id.placeholder, 49);
        sViewsWithIds.put(R.id.layout_delete, 50);
        sViewsWithIds.put(R.id.imgv_all, 51);
        sViewsWithIds.put(R.id.layout_edit, 52);
        sViewsWithIds.put(R.id.line_1, 53);
        sViewsWithIds.put(R.id.line_2, 54);
        sViewsWithIds.put(R.id.line_3, 55);
        sViewsWithIds.put(R.id.hebing_layout, 56);
        sViewsWithIds.put(R.id.tv_hebing, 57);
        sViewsWithIds.put(R.id.layout_moretx_deal, 58);
        sViewsWithIds.put(R.id.tv_moretx, 59);
        sViewsWithIds.put(R.id.tv_family_number, 60);
        sViewsWithIds.put(com.pritaren.app.R.id.line_1_family, 61);
        sViewsWithIds.put(com.pritaren.app.R.id.line_2_family, 62);
        sViewsWithIds.put(R.id.ninde_layout, 63);
        sViewsWithIds.put(R.id.tv_ninde, 64);
        sViewsWithIds.put(R.id.layout_birthday_top, 65);
        sViewsWithIds.put(R.id.birthday_sel_layout, 66);
        sViewsWithIds.put(R.id.remind_layout, 67);
        sViewsWithIds.put(R.id.remind_num, 68);
        sViewsWithIds.put(R.id.top_layout_resource, 69);
        sViewsWithIds.put(R.id.refreshLayout, 70);
        sViewsWithIds.put(com.pritaren.app.R.id.material_header, 71);
        sViewsWithIds.put(R.id.recyclerView, 72);
        sViewsWithIds.put(R.id.quick_index_view, 73);
    }
        /**
         * Bit 0x1 marks selectedIndex, 0x2 the click listener, 0x4 isSimple and 0x8 a full
         * invalidation; the field starts with every bit set until the constructor's invalidateAll
         * replaces it with 0x8.
         */
        public long mDirtyFlags = -1L;
    public FragmentCustomerManagementBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree once and returns the 74-slot array that the other
        // constructor unpacks.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 74, sIncludes, sViewsWithIds));
    }
    public FragmentCustomerManagementBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each slot is cast and handed to the parent in the parent's parameter order, so a changed
        // index gives a ClassCastException or a field pointing at the wrong view; the 0 means no
        // observable fields are tracked.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[48]
            , (com.google.android.material.appbar.AppBarLayout) bindings[45]
            , (android.widget.TextView) bindings[29]
            , (android.widget.TextView) bindings[30]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[66]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[15]
            , (android.widget.ImageView) bindings[23]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[21]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[14]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[13]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[44]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[4]
            , (android.view.View) bindings[12]
            , (android.view.View) bindings[10]
            , (android.view.View) bindings[8]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[1]
            , (android.view.View) bindings[41]
            , (android.view.View) bindings[42]
            , (android.widget.LinearLayout) bindings[56]
            , (com.pritaren.app.views.AttachButton) bindings[38]
            , (android.widget.ImageView) bindings[51]
            , (android.widget.LinearLayout) bindings[65]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[50]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[52]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[24]
            , (android.widget.LinearLayout) bindings[58]
            , (android.view.View) bindings[39]
            , (android.view.View) bindings[53]
            , (android.view.View) bindings[61]
            , (android.view.View) bindings[54]
            , (android.view.View) bindings[62]
            , (android.view.View) bindings[55]
            , (com.scwang.smart.refresh.header.MaterialHeader) bindings[71]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.LinearLayout) bindings[63]
            , (android.widget.TextView) bindings[49]
            , (android.view.View) bindings[46]
            , (com.pritaren.app.views.QuickIndexView) bindings[73]
            , (androidx.recyclerview.widget.RecyclerView) bindings[72]
            , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[70]
            , (android.widget.TextView) bindings[34]
            , (android.widget.TextView) bindings[33]
            , (android.widget.TextView) bindings[32]
            , (android.widget.TextView) bindings[31]
            , (android.widget.LinearLayout) bindings[67]
            , (android.widget.TextView) bindings[68]
            , (android.widget.TextView) bindings[35]
            , (android.widget.TextView) bindings[36]
            , (android.widget.TextView) bindings[37]
            , (com.google.android.material.tabs.TabLayout) bindings[47]
            , (com.pritaren.app.views.MediumBoldTextView) bindings[5]
            , (android.widget.ImageView) bindings[40]
            , (android.widget.TextView) bindings[6]
            , (android.widget.LinearLayout) bindings[69]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[60]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[57]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[59]
            , (android.widget.TextView) bindings[64]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[7]
            , (android.view.View) bindings[43]
            );
        // The layout's binding tags are only used to locate views, so they are cleared once each
        // view sits in its field.
        this.birthdaySel.setTag(null);
        this.birthdaySelClose.setTag(null);
        this.btnCancelDel.setTag(null);
        this.btnConfirmDelete.setTag(null);
        this.btnIKnow.setTag(null);
        this.btnMerge.setTag(null);
        this.btnRecord.setTag(null);
        this.btnSelectAll.setTag(null);
        this.constraintLayout.setTag(null);
        this.customArrange.setTag(null);
        this.customSearch.setTag(null);
        this.customSelectedFamily.setTag(null);
        this.customSelectedPerson.setTag(null);
        this.customSelectedTodo.setTag(null);
        this.customSetting.setTag(null);
        this.customSwitchSingle.setTag(null);
        this.imgvAdd.setTag(null);
        this.layoutFamilyTop.setTag(null);
        this.myRoot.setTag(null);
        this.remindBtn.setTag(null);
        this.remindDay.setTag(null);
        this.remindDayCancel.setTag(null);
        this.remindDayOpen.setTag(null);
        // These three keep a string tag instead of null, so a handler receiving any of them
        // through the shared listener can tell them apart with getTag().
        this.resourceAll.setTag("00");
        this.resourceConfirm.setTag("03");
        this.resourceFeedback.setTag("04");
        this.titleCustom.setTag(null);
        this.titlePolicy.setTag(null);
        this.tvBtUpdate.setTag(null);
        this.tvCurrentNum.setTag(null);
        this.tvEdit.setTag(null);
        this.tvFamily.setTag(null);
        this.tvFamilySort.setTag(null);
        this.tvMargelogFamily.setTag(null);
        this.tvPerson.setTag(null);
        this.tvScreen.setTag(null);
        this.tvScreenFamily.setTag(null);
        this.tvSort.setTag(null);
        this.tvTodo.setTag(null);
        // Registers this binding on the root view so DataBindingUtil can find it from that view.
        setRootTag(root);
        // Must come after the views are stored: it schedules the first executeBindings with bit
        // 0x8, which matches every mask there, so every view group gets set once.
        invalidateAll();
    }

    /**
     * Assigns rather than ORs, dropping any pending bits; nothing is lost because 0x8 alone
     * matches all three masks checked in executeBindings.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // True from a setter or invalidateAll until executeBindings takes and clears the flags.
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
        if (31 == variableId) {
            setSelectedIndex((java.lang.Integer) variable);
        }
        else if (22 == variableId) {
            setOnClickListener((android.view.View.OnClickListener) variable);
        }
        else if (14 == variableId) {
            setIsSimple((java.lang.Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setSelectedIndex(int SelectedIndex) {
        this.mSelectedIndex = SelectedIndex;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(31);
        super.requestRebind();
    }
    @Override
    public void setOnClickListener(@Nullable android.view.View.OnClickListener OnClickListener) {
        this.mOnClickListener = OnClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }
    @Override
    public void setIsSimple(@Nullable java.lang.Boolean IsSimple) {
        this.mIsSimple = IsSimple;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int selectedIndex = mSelectedIndex;
        android.view.View.OnClickListener onClickListener = mOnClickListener;
        java.lang.Boolean isSimple = mIsSimple;
        int tvPersonTextColor = 0;
        int tvTodoTextColor = 0;
        int customSelectedFamilyVisibility = 0;
        int layoutFamilyTopVisibility = 0;
        int imgvAddVisibility = 0;
        int customSelectedTodoVisibility = 0;
        int tvFamilyTextColor = 0;
        int customSelectedPersonVisibility = 0;
        android.graphics.drawable.Drawable customSwitchSingleDrawable = null;
        // Mask 0x9 means selectedIndex changed or a full invalidation. For example, after only
        // setSelectedIndex(2) the flags are 0x1: this block runs, 0x1 & 0xa is 0 so listeners are
        // not reassigned, and 0x1 & 0xc is 0 so the drawable stays.
        if ((dirtyFlags & 0x9L) != 0) {
            // tab 0 is the to-do list, tab 1 single customers, tab 2 families
            boolean selectedIndexIs0 = selectedIndex == 0;
            boolean selectedIndexIs1 = selectedIndex == 1;
            boolean selectedIndexIs2 = selectedIndex == 2;
            if((dirtyFlags & 0x9L) != 0) {
                if(selectedIndexIs0) {
                        dirtyFlags |= 0x2000L;
                        dirtyFlags |= 0x8000L;
                        dirtyFlags |= 0x80000L;
                }
                else {
                        dirtyFlags |= 0x1000L;
                        dirtyFlags |= 0x4000L;
                        dirtyFlags |= 0x40000L;
                }
            }
            if((dirtyFlags & 0x9L) != 0) {
                if(selectedIndexIs1) {
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x40L;
                }
            }
            if((dirtyFlags & 0x9L) != 0) {
                if(selectedIndexIs2) {
                        dirtyFlags |= 0x200L;
                        dirtyFlags |= 0x800L;
                        dirtyFlags |= 0x20000L;
                }
                else {
                        dirtyFlags |= 0x100L;
                        dirtyFlags |= 0x400L;
                        dirtyFlags |= 0x10000L;
                }
            }

            // Index 0 gives the to-do underline VISIBLE, tvTodo color_333333 and tvPerson and
            // tvFamily color_666666. Underlines use INVISIBLE rather than GONE so they keep their
            // space and the tab row does not shift.
            customSelectedTodoVisibility = (selectedIndexIs0) ? View.VISIBLE : View.INVISIBLE;
            tvTodoTextColor = (selectedIndexIs0) ? (getColorFromResource(tvTodo, com.pritaren.app.R.color.color_333333)) : (getColorFromResource(tvTodo, com.pritaren.app.R.color.color_666666));
            // The add button is removed entirely on tab 0 and shown on every other index.
            imgvAddVisibility = (selectedIndexIs0) ? View.GONE : View.VISIBLE;
            customSelectedPersonVisibility = (selectedIndexIs1) ? View.VISIBLE : View.INVISIBLE;
            tvPersonTextColor = (selectedIndexIs1) ? (getColorFromResource(tvPerson, com.pritaren.app.R.color.color_333333)) : (getColorFromResource(tvPerson, com.pritaren.app.R.color.color_666666));
            tvFamilyTextColor = (selectedIndexIs2) ? (getColorFromResource(tvFamily, com.pritaren.app.R.color.color_333333)) : (getColorFromResource(tvFamily, com.pritaren.app.R.color.color_666666));
            customSelectedFamilyVisibility = (selectedIndexIs2) ? View.VISIBLE : View.INVISIBLE;
            // The family header only appears for index 2. An index outside 0 to 2, such as 3,
            // hides all three underlines, greys all three labels, shows the add button and removes
            // the family header.
            layoutFamilyTopVisibility = (selectedIndexIs2) ? View.VISIBLE : View.GONE;
        }

        // Mask 0xc means isSimple changed or a full invalidation; safeUnbox turns a null Boolean
        // into false.
        if ((dirtyFlags & 0xcL) != 0) {
            boolean isSimpleValue = ViewDataBinding.safeUnbox(isSimple);
            if ((dirtyFlags & 0xcL) != 0) {
                if (isSimpleValue) {
                        dirtyFlags |= 0x200000L;
                }
                else {
                        dirtyFlags |= 0x100000L;
                }
            }
            // true loads custom_style_common and false or null loads custom_style_simple;
            // AppCompatResources resolves the drawable with the view's own context and theme.
            customSwitchSingleDrawable = (isSimpleValue) ? (androidx.appcompat.content.res.AppCompatResources.getDrawable(customSwitchSingle.getContext(), com.pritaren.app.R.drawable.custom_style_common)) : (androidx.appcompat.content.res.AppCompatResources.getDrawable(customSwitchSingle.getContext(), com.pritaren.app.R.drawable.custom_style_simple));
        }
        // Mask 0xa means the listener changed or a full invalidation; one listener serves every
        // view below, so the handler must tell views apart by id or tag, and a null listener
        // removes the handler from all of them.
        if ((dirtyFlags & 0xaL) != 0) {
            this.birthdaySel.setOnClickListener(onClickListener);
            this.birthdaySelClose.setOnClickListener(onClickListener);
            this.btnCancelDel.setOnClickListener(onClickListener);
            this.btnConfirmDelete.setOnClickListener(onClickListener);
            this.btnIKnow.setOnClickListener(onClickListener);
            this.btnMerge.setOnClickListener(onClickListener);
            this.btnRecord.setOnClickListener(onClickListener);
            this.btnSelectAll.setOnClickListener(onClickListener);
            this.customArrange.setOnClickListener(onClickListener);
            this.customSearch.setOnClickListener(onClickListener);
            this.customSetting.setOnClickListener(onClickListener);
            this.customSwitchSingle.setOnClickListener(onClickListener);
            this.imgvAdd.setOnClickListener(onClickListener);
            this.remindBtn.setOnClickListener(onClickListener);
            this.remindDay.setOnClickListener(onClickListener);
            this.remindDayCancel.setOnClickListener(onClickListener);
            this.remindDayOpen.setOnClickListener(onClickListener);
            this.resourceAll.setOnClickListener(onClickListener);
            this.resourceConfirm.setOnClickListener(onClickListener);
            this.resourceFeedback.setOnClickListener(onClickListener);
            this.titleCustom.setOnClickListener(onClickListener);
            this.titlePolicy.setOnClickListener(onClickListener);
            this.tvBtUpdate.setOnClickListener(onClickListener);
            this.tvCurrentNum.setOnClickListener(onClickListener);
            this.tvEdit.setOnClickListener(onClickListener);
            this.tvFamily.setOnClickListener(onClickListener);
            this.tvFamilySort.setOnClickListener(onClickListener);
            this.tvMargelogFamily.setOnClickListener(onClickListener);
            this.tvPerson.setOnClickListener(onClickListener);
            this.tvScreen.setOnClickListener(onClickListener);
            this.tvScreenFamily.setOnClickListener(onClickListener);
            this.tvSort.setOnClickListener(onClickListener);
            this.tvTodo.setOnClickListener(onClickListener);
        }
        // Values are applied only when computed in this same pass; otherwise the locals still hold
        // their defaults (0, which equals View.VISIBLE) and would wrongly show hidden views.
        if ((dirtyFlags & 0x9L) != 0) {
            this.customSelectedFamily.setVisibility(customSelectedFamilyVisibility);
            this.customSelectedPerson.setVisibility(customSelectedPersonVisibility);
            this.customSelectedTodo.setVisibility(customSelectedTodoVisibility);
            this.imgvAdd.setVisibility(imgvAddVisibility);
            this.layoutFamilyTop.setVisibility(layoutFamilyTopVisibility);
            this.tvFamily.setTextColor(tvFamilyTextColor);
            this.tvPerson.setTextColor(tvPersonTextColor);
            this.tvTodo.setTextColor(tvTodoTextColor);
        }
        // Guarded for the same reason: without it the null default would clear the icon.
        if ((dirtyFlags & 0xcL) != 0) {
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.customSwitchSingle, customSwitchSingleDrawable);
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
