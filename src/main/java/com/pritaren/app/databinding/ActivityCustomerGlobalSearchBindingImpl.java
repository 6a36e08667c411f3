/*
 * Drives the customer global search screen from two inputs: a selected tab index and one click
 * listener shared by its clickable views. The static table and mapBindings gather the inflated
 * views into an array, and the constructor passes them to the superclass. Each setter stores its
 * value, sets a bit in mDirtyFlags and requests a rebind. executeBindings then takes and clears
 * those bits under the lock and applies only the groups they mark: tab indicator visibility and
 * text colors, or the listener. invalidateAll marks a full rebind, so the first pass applies
 * everything.
 */
package com.pritaren.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pritaren.app.R;

public class ActivityCustomerGlobalSearchBindingImpl extends ActivityCustomerGlobalSearchBinding {

    /**
     * No included layouts are mapped, so mapBindings receives null for them.
     */
    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each entry gives a view id its slot in the bindings array; this table covers slots 20
        // through 35, and slots 0 through 19 are not listed here.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.layout_top, 20);
        sViewsWithIds.put(R.id.imgv_searcch, 21);
        sViewsWithIds.put(www.pritaren.cdapp.R.id.input_search, 22);
        sViewsWithIds.put(www.pritaren.cdapp.R.id.layout_search_result, 23);
        sViewsWithIds.put(R.id.linearLayout, 24);
        sViewsWithIds.put(R.id.switch_line_left, 25);
        sViewsWithIds.put(R.id.linearLayout2, 26);
        sViewsWithIds.put(R.id.switch_line, 27);
        sViewsWithIds.put(R.id.linearLayout3, 28);
        sViewsWithIds.put(R.id.switch_line_right, 29);
        sViewsWithIds.put(R.id.linearLayout4, 30);
        sViewsWithIds.put(R.id.grey_line, 31);
        sViewsWithIds.put(www.pritaren.cdapp.R.id.view_pager, 32);
        sViewsWithIds.put(www.pritaren.cdapp.R.id.layout_search_history, 33);
        sViewsWithIds.put(R.id.tv_history, 34);
        sViewsWithIds.put(www.pritaren.cdapp.R.id.flow_history_layout, 35);
    }
    /**
     * Root layout taken from slot 0; like the other bound views its tag is reset in the
     * constructor.
     */
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ActivityCustomerGlobalSearchBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 36-entry array holds one slot for every index from 0 to 35 used by the casts in the
        // next constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 36, sIncludes, sViewsWithIds));
    }
    public ActivityCustomerGlobalSearchBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observable values are registered, which is why
        // onFieldChange has nothing to handle.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[19]
            , (com.pritaren.app.views.FlowLayout) bindings[35]
            , (android.view.View) bindings[31]
            , (android.widget.ImageView) bindings[21]
            , (android.widget.EditText) bindings[22]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[33]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[23]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[20]
            , (android.widget.LinearLayout) bindings[24]
            , (android.widget.LinearLayout) bindings[26]
            , (android.widget.LinearLayout) bindings[28]
            , (android.widget.LinearLayout) bindings[30]
            , (android.view.View) bindings[6]
            , (android.view.View) bindings[18]
            , (android.view.View) bindings[14]
            , (android.view.View) bindings[10]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[15]
            , (android.view.View) bindings[27]
            , (android.view.View) bindings[25]
            , (android.view.View) bindings[29]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[11]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[34]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (androidx.viewpager.widget.ViewPager) bindings[32]
            );
        // Once the views have been located, the tags of the views in slots 0 through 19 are reset
        // to null.
        this.btnHistoryClean.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.selectedAll.setTag(null);
        this.selectedFamily.setTag(null);
        this.selectedPerson.setTag(null);
        this.selectedTodo.setTag(null);
        this.switchAll.setTag(null);
        this.switchFamily.setTag(null);
        this.switchPerson.setTag(null);
        this.switchTodo.setTag(null);
        this.tvAll.setTag(null);
        this.tvAllNum.setTag(null);
        this.tvBack.setTag(null);
        this.tvFamily.setTag(null);
        this.tvFamilyNum.setTag(null);
        this.tvPerson.setTag(null);
        this.tvPersonNum.setTag(null);
        this.tvSearch.setTag(null);
        this.tvTodo.setTag(null);
        this.tvTodoNum.setTag(null);
        // setRootTag links the root view to this binding; invalidateAll must follow so the first
        // executeBindings pass applies the tab state and the listener before any setter has run.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x4 appears in both masks that executeBindings tests, 0x5 and 0x6, so a full
                // invalidate recomputes the tabs and reattaches the listener in one pass.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reports pending work while any bit set by a setter or invalidateAll has not yet been
            // cleared by executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Ids other than the two handled leave variableSet false, telling the caller this layout
        // has no such variable. The value for id 31 must be a non-null Integer because it is
        // unboxed to int.
        boolean variableSet = true;
        if (31 == variableId) {
            setSelectedIndex((int) variable);
        }
        else if (22 == variableId) {
            setOnClickListener((android.view.View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setSelectedIndex(int SelectedIndex) {
        // Bit 0x1 falls only in mask 0x5, so a new index refreshes tab visibility and colors
        // without reattaching the listener.
        this.mSelectedIndex = SelectedIndex;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Uses the same id that setVariable maps to setSelectedIndex.
        notifyPropertyChanged(31);
        super.requestRebind();
    }
    @Override
    public void setOnClickListener(@Nullable android.view.View.OnClickListener OnClickListener) {
        // Bit 0x2 falls only in mask 0x6, so a new listener is reattached to the views without
        // recomputing any tab state.
        this.mOnClickListener = OnClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, because no observable field is registered for this layout.
        return false;
    }

    @Override
    public void executeBindings() {
        // Copying and clearing the flags under the lock means a setter that runs during binding
        // sets fresh bits and schedules another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Values are read once into locals so one pass works on a single, consistent snapshot.
        int selectedIndex = mSelectedIndex;
        android.view.View.OnClickListener onClickListener = mOnClickListener;
        int selectedAllVisibility = 0;
        int selectedTodoVisibility = 0;
        int selectedFamilyVisibility = 0;
        int selectedPersonVisibility = 0;
        int tvAllTextColor = 0;
        int tvAllNumTextColor = 0;
        int tvTodoTextColor = 0;
        int tvTodoNumTextColor = 0;
        int tvFamilyTextColor = 0;
        int tvFamilyNumTextColor = 0;
        int tvPersonTextColor = 0;
        int tvPersonNumTextColor = 0;
        boolean todoSelected = false;
        boolean allSelected = false;
        boolean familySelected = false;
        boolean personSelected = false;
        // The tab block runs when the index changed (0x1) or after invalidateAll (0x4); otherwise
        // every computed value keeps its default and is not applied.
        if ((dirtyFlags & 0x5L) != 0) {
        // tab indices: 0 all, 1 todo, 2 person, 3 family
        if(selectedIndex == 1) {
            todoSelected = true;
        } else {
            todoSelected = false;
        }
        if((dirtyFlags & 0x5L) != 0) {
            if(todoSelected) {
                    dirtyFlags |= 0x1000L;
                    dirtyFlags |= 0x10000L;
                    dirtyFlags |= 0x100000L;
            }
            else {
                    dirtyFlags |= 0x800L;
                    dirtyFlags |= 0x8000L;
                    dirtyFlags |= 0x80000L;
            }
        }
        if(selectedIndex == 0) {
            allSelected = true;
        } else {
            allSelected = false;
        }
        if((dirtyFlags & 0x5L) != 0) {
            if(allSelected) {
                    dirtyFlags |= 0x10L;
                    dirtyFlags |= 0x40000L;
                    dirtyFlags |= 0x400000L;
            }
            else {
                    dirtyFlags |= 0x8L;
                    dirtyFlags |= 0x20000L;
                    dirtyFlags |= 0x200000L;
            }
        }
        if(selectedIndex == 3) {
            familySelected = true;
        } else {
            familySelected = false;
        }
        if((dirtyFlags & 0x5L) != 0) {
            if(familySelected) {
                    dirtyFlags |= 0x400L;
                    dirtyFlags |= 0x4000L;
                    dirtyFlags |= 0x4000000L;
            }
            else {
                    dirtyFlags |= 0x200L;
                    dirtyFlags |= 0x2000L;
                    dirtyFlags |= 0x2000000L;
            }
        }
        if(selectedIndex == 2) {
            personSelected = true;
        } else {
            personSelected = false;
        }
        if((dirtyFlags & 0x5L) != 0) {
            if(personSelected) {
                    dirtyFlags |= 0x40L;
                    dirtyFlags |= 0x100L;
                    dirtyFlags |= 0x1000000L;
            }
            else {
                    dirtyFlags |= 0x20L;
                    dirtyFlags |= 0x80L;
                    dirtyFlags |= 0x800000L;
            }
        }
            // Worked example: selectedIndex 2 makes personSelected true and the other three false,
            // so only selectedPerson becomes VISIBLE, tvPerson and tvPersonNum get color_333333,
            // and the other labels get color_666666 and their counts color_999999. An index
            // outside 0 to 3 leaves all four indicators INVISIBLE and all texts unselected.
            if((dirtyFlags & 0x5L) != 0) {
                // INVISIBLE rather than GONE keeps each indicator's space in the layout, so the
                // tab row does not shift when the selection changes.
                selectedTodoVisibility = ((todoSelected) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
                tvTodoNumTextColor = ((todoSelected) ? (getColorFromResource(tvTodoNum, R.color.color_333333)) : (getColorFromResource(tvTodoNum, R.color.color_999999)));
                tvTodoTextColor = ((todoSelected) ? (getColorFromResource(tvTodo, R.color.color_333333)) : (getColorFromResource(tvTodo, R.color.color_666666)));
                tvAllTextColor = ((allSelected) ? (getColorFromResource(tvAll, R.color.color_333333)) : (getColorFromResource(tvAll, R.color.color_666666)));
                tvAllNumTextColor = ((allSelected) ? (getColorFromResource(tvAllNum, R.color.color_333333)) : (getColorFromResource(tvAllNum, R.color.color_999999)));
                selectedAllVisibility = ((allSelected) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
                selectedFamilyVisibility = ((familySelected) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
                tvFamilyNumTextColor = ((familySelected) ? (getColorFromResource(tvFamilyNum, R.color.color_333333)) : (getColorFromResource(tvFamilyNum, R.color.color_999999)));
                tvFamilyTextColor = ((familySelected) ? (getColorFromResource(tvFamily, R.color.color_333333)) : (getColorFromResource(tvFamily, R.color.color_666666)));
                selectedPersonVisibility = ((personSelected) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
                tvPersonTextColor = ((personSelected) ? (getColorFromResource(tvPerson, R.color.color_333333)) : (getColorFromResource(tvPerson, R.color.color_666666)));
                // Makes the same selected or unselected color choice as the other lines, with the
                // condition moved inside the call.
                tvPersonNumTextColor = getColorFromResource(tvPersonNum, (personSelected) ? R.color.color_333333 : R.color.color_999999);
            }
        }
        // The listener group runs when the listener changed (0x2) or after invalidateAll (0x4).
        // All seven views receive the same listener, which is given the clicked view to tell them
        // apart.
        if ((dirtyFlags & 0x6L) != 0) {
            this.btnHistoryClean.setOnClickListener(onClickListener);
            this.switchAll.setOnClickListener(onClickListener);
            this.switchFamily.setOnClickListener(onClickListener);
            this.switchPerson.setOnClickListener(onClickListener);
            this.switchTodo.setOnClickListener(onClickListener);
            this.tvBack.setOnClickListener(onClickListener);
            this.tvSearch.setOnClickListener(onClickListener);
        }
        // The same 0x5 test guards application, so the computed defaults of 0 are never pushed to
        // the views unless they were recomputed above.
        if ((dirtyFlags & 0x5L) != 0) {
            this.selectedAll.setVisibility(selectedAllVisibility);
            this.selectedFamily.setVisibility(selectedFamilyVisibility);
            this.selectedPerson.setVisibility(selectedPersonVisibility);
            this.selectedTodo.setVisibility(selectedTodoVisibility);
            this.tvAll.setTextColor(tvAllTextColor);
            this.tvAllNum.setTextColor(tvAllNumTextColor);
            this.tvFamily.setTextColor(tvFamilyTextColor);
            this.tvFamilyNum.setTextColor(tvFamilyNumTextColor);
            this.tvPerson.setTextColor(tvPersonTextColor);
            this.tvPersonNum.setTextColor(tvPersonNumTextColor);
            this.tvTodo.setTextColor(tvTodoTextColor);
            this.tvTodoNum.setTextColor(tvTodoNumTextColor);
        }
    }
    /**
     * The all-ones start value is replaced with 0x4 by invalidateAll in the constructor before any
     * binding pass runs.
     */
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): selectedIndex
        flag 1 (0x2L): onClickListener
        flag 2 (0x4L): null
    flag mapping end*/
}
