/*
 * Concrete binding for the birthday-remind layout: it finds the views once and then keeps them in
 * step with two variables through a dirty-flag scheme. Bit 0x1 marks a changed selectedIndex, 0x2
 * a changed click listener and 0x4 a full refresh. The setters and invalidateAll set bits under
 * the object lock and request a rebind. executeBindings later takes a snapshot of the bits, clears
 * them and applies only the groups whose bits are set: the index picks which of two indicators
 * shows and which labels get the darker colour, and the listener goes to nine clickable views at
 * once.
 */
package com.pritaren.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pritaren.app.R;

public class ActivityBirthdayRemindSettingBindingImpl extends ActivityBirthdayRemindSettingBinding {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.layout_top, 16);
        sViewsWithIds.put(R.id.imgv_searcch, 17);
        sViewsWithIds.put(www.pritaren.cdapp.R.id.input_search, 18);
        sViewsWithIds.put(R.id.remind_line, 19);
        sViewsWithIds.put(R.id.view_gred, 20);
        sViewsWithIds.put(www.pritaren.cdapp.R.id.layout_moretx_deal, 21);
        sViewsWithIds.put(www.pritaren.cdapp.R.id.tv_moretx, 22);
        sViewsWithIds.put(www.pritaren.cdapp.R.id.viewPager, 23);
        sViewsWithIds.put(R.id.birthday_dell, 24);
    }

    public ActivityBirthdayRemindSettingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a 25-slot array. Slots 0–15 come from tagged views and slots 16–24
        // from the ids above, so the count must reach past the highest slot, 24.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 25, sIncludes, sViewsWithIds));
    }
    public ActivityBirthdayRemindSettingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each slot is cast in the abstract class's parameter order: for example, slot 24 becomes
        // birthdayDell and slot 0 becomes the root myRoot. The 0 means no observable fields are
        // tracked.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[24]
            , (android.widget.TextView) bindings[13]
            , (android.widget.ImageView) bindings[12]
            , (com.pritaren.app.views.MediumBoldTextView) bindings[15]
            , (com.pritaren.app.views.MediumBoldTextView) bindings[14]
            , (android.widget.TextView) bindings[3]
            , (android.widget.ImageView) bindings[17]
            , (android.widget.EditText) bindings[18]
            , (android.widget.LinearLayout) bindings[21]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[16]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
            , (android.view.View) bindings[19]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (android.view.View) bindings[11]
            , (android.view.View) bindings[7]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (com.pritaren.app.views.MediumBoldTextView) bindings[2]
            , (android.view.View) bindings[20]
            , (androidx.viewpager.widget.ViewPager) bindings[23]
            );
        // Every tagged slot from 0 to 15 has its tag cleared once mapping is done, and the
        // id-found slots 16–24 are left untouched.
        this.birthdaySel.setTag(null);
        this.btnIKnow.setTag(null);
        this.btnRemindClose.setTag(null);
        this.btnSchedulePush.setTag(null);
        this.btnScreen.setTag(null);
        this.myRoot.setTag(null);
        this.remindClose.setTag(null);
        this.remindOpen.setTag(null);
        this.selectedClose.setTag(null);
        this.selectedOpen.setTag(null);
        this.tvBack.setTag(null);
        this.tvClose.setTag(null);
        this.tvCloseNum.setTag(null);
        this.tvOpen.setTag(null);
        this.tvOpenNum.setTag(null);
        this.tvSearch.setTag(null);
        setRootTag(root);
        // Schedules the first pass with the refresh bit set. With mSelectedIndex still 0, the open
        // side shows as selected and a null listener is applied unless a setter runs before that
        // pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs. 0x4 alone matches both the 0x5 and the 0x6 masks
                // in executeBindings, so this one bit forces every view update.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Stays true until executeBindings clears the bits.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 31 selects selectedIndex and 22 selects onClickListener, and any other id returns false
        // so the caller knows this layout lacks that variable. For id 31, a null value fails when
        // unboxed to int, and a value of another type fails the cast.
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

    /**
     * The field is written before the bit is set, so a pass that sees the bit also reads the new
     * value.
     */
    public void setSelectedIndex(int SelectedIndex) {
        this.mSelectedIndex = SelectedIndex;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(31);
        // requestRebind merges this change with any others pending into one pass.
        super.requestRebind();
    }
    public void setOnClickListener(@Nullable android.view.View.OnClickListener OnClickListener) {
        this.mOnClickListener = OnClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        // Taking and zeroing the bits under the lock means a setter that runs during this pass
        // sets fresh bits and requests another pass, so its change is not lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int selectedIndex = mSelectedIndex;
        android.view.View.OnClickListener onClickListener = mOnClickListener;
        boolean isClose = false;
        int tvClosetextColorTvClose = 0;
        boolean isOpen = false;
        int tvOpennumberColorTvOpenNum = 0;
        int tvClosenumberColorTvCloseNum = 0;
        int tvOpentextColorTvOpen = 0;
        int selectedCloseandroidVisibilitySelectedClose = 0;
        int selectedOpenandroidVisibilitySelectedOpen = 0;

        // Runs when the index changed or on a refresh. Example: index 1 gives isClose true and
        // isOpen false, and index 0 gives the reverse. Index 2 or -1 leaves both false, so both
        // indicators become INVISIBLE and all labels take the lighter colours.
        if ((dirtyFlags & 0x5L) != 0) {
                        // index 1 highlights the close tab, index 0 the open tab
                        if (selectedIndex == 1) {
                                isClose = true;
                        }
                        if (selectedIndex == 0) {
                                isOpen = true;
                        }
            if((dirtyFlags & 0x5L) != 0) {
                if(isClose) {
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x40L;
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x8L;
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x80L;
                }
            }
            if((dirtyFlags & 0x5L) != 0) {
                if(isOpen) {
                        dirtyFlags |= 0x400L;
                        dirtyFlags |= 0x1000L;
                        dirtyFlags |= 0x4000L;
                }
                else {
                        dirtyFlags |= 0x200L;
                        dirtyFlags |= 0x800L;
                        dirtyFlags |= 0x2000L;
                }
            }


                    // Each colour is resolved through its own view. The selected side uses
                    // color_333333, and the other side uses color_666666 for its label and
                    // color_999999 for its count. INVISIBLE keeps an indicator's space in the
                    // layout.
                    tvClosenumberColorTvCloseNum = isClose ? getColorFromResource(tvCloseNum, R.color.color_333333) : getColorFromResource(tvCloseNum, R.color.color_999999);
                    selectedCloseandroidVisibilitySelectedClose = isClose ? android.view.View.VISIBLE : android.view.View.INVISIBLE;
                    tvClosetextColorTvClose = isClose ? getColorFromResource(tvClose, R.color.color_333333) : getColorFromResource(tvClose, R.color.color_666666);
                    tvOpennumberColorTvOpenNum = isOpen ? getColorFromResource(tvOpenNum, R.color.color_333333) : getColorFromResource(tvOpenNum, R.color.color_999999);
                    selectedOpenandroidVisibilitySelectedOpen = isOpen ? android.view.View.VISIBLE : android.view.View.INVISIBLE;
                    tvOpentextColorTvOpen = isOpen ? getColorFromResource(tvOpen, R.color.color_333333) : getColorFromResource(tvOpen, R.color.color_666666);
        }
        // Runs when the listener changed or on a refresh. A null listener removes the handler from
        // all nine views.
        if ((dirtyFlags & 0x6L) != 0) {

            this.birthdaySel.setOnClickListener(onClickListener);
            this.btnIKnow.setOnClickListener(onClickListener);
            this.btnRemindClose.setOnClickListener(onClickListener);
            this.btnSchedulePush.setOnClickListener(onClickListener);
            this.btnScreen.setOnClickListener(onClickListener);
            this.remindClose.setOnClickListener(onClickListener);
            this.remindOpen.setOnClickListener(onClickListener);
            this.tvBack.setOnClickListener(onClickListener);
            this.tvSearch.setOnClickListener(onClickListener);
        }
        // Both indicators and all four text colours are applied in the same pass, so the two tabs
        // never show a mixed state after it.
        if ((dirtyFlags & 0x5L) != 0) {

            this.selectedClose.setVisibility(selectedCloseandroidVisibilitySelectedClose);
            this.selectedOpen.setVisibility(selectedOpenandroidVisibilitySelectedOpen);
            this.tvClose.setTextColor(tvClosetextColorTvClose);
            this.tvCloseNum.setTextColor(tvClosenumberColorTvCloseNum);
            this.tvOpen.setTextColor(tvOpentextColorTvOpen);
            this.tvOpenNum.setTextColor(tvOpennumberColorTvOpenNum);
        }
    }
    /**
     * Starts with every bit set, but invalidateAll in the constructor replaces it with 0x4 before
     * any pass runs.
     */
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
