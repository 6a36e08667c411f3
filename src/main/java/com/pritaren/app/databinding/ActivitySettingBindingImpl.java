/*
 * Concrete binding for the settings screen that turns seven bindable variables into view state.
 * Setters store a value, set a bit in mDirtyFlags and request a rebind. executeBindings later
 * snapshots and clears those bits, computes visibility, texts and icons only for the dirty groups,
 * applies them, and then runs the included title binding. The observable cache size and the
 * included title layout reach the same path through onFieldChange, using local observable slots 0
 * and 1. mDirtyFlags is shared state guarded by synchronizing on this, so setters on other threads
 * and the binding pass do not lose bits.
 */
package com.pritaren.app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.pritaren.app.R;

public class ActivitySettingBindingImpl extends ActivitySettingBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // 31 binding slots: index 0 is the root, and index 19 holds the included title layout
        // inside the root at index 0.
        sIncludes = new ViewDataBinding.IncludedLayouts(31);
        sIncludes.setIncludes(0, 
            new String[] {"item_common_title_layout"},
            new int[] {19},
            new int[] {com.pritaren.app.R.layout.item_common_title_layout});
        // Views that have ids but are not named in the include table are given the fixed slots 20
        // to 30, so the constructor below can cast bindings[20..30] to their view types.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.setting_holiday, 20);
        sViewsWithIds.put(R.id.setting_ad, 21);
        sViewsWithIds.put(R.id.setting_ad_line, 22);
        sViewsWithIds.put(R.id.setting_helper_line, 23);
        sViewsWithIds.put(R.id.setting_helper_type, 24);
        sViewsWithIds.put(R.id.setting_widget_num, 25);
        sViewsWithIds.put(R.id.app_down_layout, 26);
        sViewsWithIds.put(R.id.qrcode_left, 27);
        sViewsWithIds.put(R.id.qrcode_myapp, 28);
        sViewsWithIds.put(R.id.qrcode_ylhjApp, 29);
        sViewsWithIds.put(R.id.qrcode_var, 30);
    }
    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    public final android.widget.TextView mboundView13;
    @NonNull
    public final android.widget.TextView mboundView3;

    public ActivitySettingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree and fills a 31-entry array at the indices the two
        // static tables define.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 31, sIncludes, sViewsWithIds));
    }
    public ActivitySettingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 local observable slots: slot 0 is the cache size field and slot 1 is the included
        // title binding.
        super(bindingComponent, root, 2
            , (android.widget.LinearLayout) bindings[26]
            , (android.view.View) bindings[15]
            , (android.widget.LinearLayout) bindings[18]
            , (android.widget.LinearLayout) bindings[27]
            , (android.widget.ImageView) bindings[28]
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.ImageView) bindings[30]
            , (android.widget.ImageView) bindings[29]
            , (android.view.View) bindings[17]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[21]
            , (android.widget.ImageView) bindings[4]
            , (android.view.View) bindings[22]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[5]
            , (android.view.View) bindings[23]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[20]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[8]
            , (com.pritaren.app.databinding.ItemCommonTitleLayoutBinding) bindings[19]
            );
        // Clearing the tags that the layout set for binding lookup leaves only the root tag, which
        // setRootTag installs below.
        this.centerLine.setTag(null);
        this.layoutVarImg.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView13 = (android.widget.TextView) bindings[13];
        this.mboundView13.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.qrcodeRight.setTag(null);
        this.rightLine.setTag(null);
        this.settingAbout.setTag(null);
        this.settingAdBtn.setTag(null);
        this.settingClear.setTag(null);
        this.settingHelper.setTag(null);
        this.settingHolidayBtn.setTag(null);
        this.settingLogout.setTag(null);
        this.settingMeetCustomer.setTag(null);
        this.settingPrivacyPolicy.setTag(null);
        this.settingSafe.setTag(null);
        this.settingUserProtocol.setTag(null);
        this.settingWidget.setTag(null);
        this.stateMeetCustomer.setTag(null);
        // Registers the included binding so its changes feed onFieldChange and its lifecycle
        // follows this binding.
        setContainedBinding(this.titleLayout);
        setRootTag(root);
        // Forces a complete first bind, because no setter has set any dirty bit yet.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x100 is the full-refresh bit; every group test in executeBindings includes it,
                // so the next pass recomputes every view.
                mDirtyFlags = 0x100L;
        }
        titleLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included title layout also counts, because executeBindings runs it
        // as part of this binding.
        if (titleLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (30 == variableId) {
            setSaletype((int) variable);
        }
        else if (20 == variableId) {
            setNickName((java.lang.String) variable);
        }
        else if (3 == variableId) {
            setCachesize((androidx.databinding.ObservableField<java.lang.String>) variable);
        }
        else if (22 == variableId) {
            setOnClickListener((android.view.View.OnClickListener) variable);
        }
        else if (16 == variableId) {
            setMeetCustomer((int) variable);
        }
        else if (8 == variableId) {
            setHolidaySwitch((int) variable);
        }
        else if (2 == variableId) {
            setAdSwitch((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setSaletype(int Saletype) {
        this.mSaletype = Saletype;
        synchronized(this) {
            // Dirty bits used here: 0x1 cache size, 0x2 title layout, 0x4 sale type, 0x10 click
            // listener, 0x20 meet customer, 0x40 holiday switch, 0x80 ad switch and 0x100 for
            // everything.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(30);
        super.requestRebind();
    }
    @Override
    public void setNickName(@Nullable java.lang.String NickName) {
        // Stores the value only: it sets no dirty bit and requests no rebind, and executeBindings
        // never reads this field, so no view changes.
        this.mNickName = NickName;
    }
    @Override
    public void setCachesize(@Nullable androidx.databinding.ObservableField<java.lang.String> Cachesize) {
        // Moves the slot 0 listener from the previous observable to this one, so a later set() on
        // the new field reaches onFieldChange with localFieldId 0.
        updateRegistration(0, Cachesize);
        this.mCachesize = Cachesize;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    @Override
    public void setOnClickListener(@Nullable android.view.View.OnClickListener OnClickListener) {
        this.mOnClickListener = OnClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }
    @Override
    public void setMeetCustomer(int MeetCustomer) {
        this.mMeetCustomer = MeetCustomer;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }
    @Override
    public void setHolidaySwitch(int HolidaySwitch) {
        this.mHolidaySwitch = HolidaySwitch;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }
    @Override
    public void setAdSwitch(@Nullable java.lang.String AdSwitch) {
        this.mAdSwitch = AdSwitch;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        titleLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeCachesize((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeTitleLayout((com.pritaren.app.databinding.ItemCommonTitleLayoutBinding) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeCachesize(androidx.databinding.ObservableField<java.lang.String> CachesizeObservableField, int fieldId) {
        // Field id 0 is the whole-object change an ObservableField reports on set(), so only that
        // id re-marks the cache size text.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeTitleLayout(com.pritaren.app.databinding.ItemCommonTitleLayoutBinding TitleLayout, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and zeroing the flags inside one lock means a setter running during this pass
            // sets fresh bits and causes another pass, rather than being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Fields are read once into locals, so each view in this pass sees a consistent value even
        // if a setter runs meanwhile.
        int saletype = mSaletype;
        androidx.databinding.ObservableField<java.lang.String> cachesize = mCachesize;
        android.view.View.OnClickListener onClickListener = mOnClickListener;
        int meetCustomer = mMeetCustomer;
        int holidaySwitch = mHolidaySwitch;
        java.lang.String adSwitch = mAdSwitch;
        java.lang.String cachesizeGet = null;
        java.lang.String meetCustomerState = null;
        java.lang.String holidaySwitchState = null;
        int holidaySwitchIcon = 0;
        int adSwitchIcon = 0;
        int saletypeVisibility = 0;

        // Runs when the sale type bit (0x4) or the full-refresh bit (0x100) is set. Example: after
        // setSaletype(4), dirtyFlags holds 0x4, 0x4 & 0x104 is non-zero, and the visibility
        // becomes GONE.
        if ((dirtyFlags & 0x104L) != 0) {
            boolean saletypeIs4 = saletype == 4;
            if ((dirtyFlags & 0x104L) != 0) {
                dirtyFlags |= saletypeIs4 ? 0x40000L : 0x20000L;
            }
            // sale type 4 hides the meet-customer row and the right-hand QR code
            saletypeVisibility = saletypeIs4 ? android.view.View.GONE : android.view.View.VISIBLE;
        }

        // With a null cache size holder, cachesizeGet stays null and the text view is given null
        // text.
        if ((dirtyFlags & 0x101L) != 0 && cachesize != null) {
            cachesizeGet = cachesize.get();
        }

        if ((dirtyFlags & 0x120L) != 0) {
            // Only the value 1 selects the first string; 0, 2 or any other value selects the
            // second.
            boolean meetCustomerOpen = meetCustomer == 1;
            if ((dirtyFlags & 0x120L) != 0) {
                dirtyFlags |= meetCustomerOpen ? 0x4000L : 0x2000L;
            }
            meetCustomerState = meetCustomerOpen ? "\u5f00\u542f" : "\u5173\u95ed";
        }

        if ((dirtyFlags & 0x140L) != 0) {
            boolean holidaySwitchOpen = holidaySwitch == 1;
            if ((dirtyFlags & 0x140L) != 0) {
                // The same holiday comparison chooses both the icon and the state text, so the two
                // always agree.
                dirtyFlags |= holidaySwitchOpen ? (0x400L | 0x1000L) : (0x200L | 0x800L);
            }
            holidaySwitchIcon = holidaySwitchOpen ? com.pritaren.app.R.mipmap.helper_open_icon : com.pritaren.app.R.mipmap.helper_close_icon;
            holidaySwitchState = holidaySwitchOpen ? "\u5f00\u542f" : "\u5173\u95ed";
        }

        if ((dirtyFlags & 0x180L) != 0) {
            // Calling equals on the literal gives false for a null ad switch, so null shows the
            // close icon.
            boolean adSwitchOpen = "Y".equals(adSwitch);
            if ((dirtyFlags & 0x180L) != 0) {
                dirtyFlags |= adSwitchOpen ? 0x10000L : 0x8000L;
            }
            adSwitchIcon = adSwitchOpen ? com.pritaren.app.R.mipmap.helper_open_icon : com.pritaren.app.R.mipmap.helper_close_icon;
        }
        // The apply phase touches only the views whose input bits are dirty, using the values
        // computed above.
        if ((dirtyFlags & 0x104L) != 0) {
            this.centerLine.setVisibility(saletypeVisibility);
            this.layoutVarImg.setVisibility(saletypeVisibility);
            this.qrcodeRight.setVisibility(saletypeVisibility);
            this.rightLine.setVisibility(saletypeVisibility);
            this.settingMeetCustomer.setVisibility(saletypeVisibility);
            this.stateMeetCustomer.setVisibility(saletypeVisibility);
        }
        if ((dirtyFlags & 0x101L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView13, cachesizeGet);
        }
        if ((dirtyFlags & 0x140L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, holidaySwitchState);
            this.settingHolidayBtn.setImageResource(holidaySwitchIcon);
        }
        // One listener is attached to every clickable view, including the title bar, so the
        // listener must tell the views apart itself, for example by view id.
        if ((dirtyFlags & 0x110L) != 0) {
            this.settingAbout.setOnClickListener(onClickListener);
            this.settingAdBtn.setOnClickListener(onClickListener);
            this.settingClear.setOnClickListener(onClickListener);
            this.settingHelper.setOnClickListener(onClickListener);
            this.settingHolidayBtn.setOnClickListener(onClickListener);
            this.settingLogout.setOnClickListener(onClickListener);
            this.settingMeetCustomer.setOnClickListener(onClickListener);
            this.settingPrivacyPolicy.setOnClickListener(onClickListener);
            this.settingSafe.setOnClickListener(onClickListener);
            this.settingUserProtocol.setOnClickListener(onClickListener);
            this.settingWidget.setOnClickListener(onClickListener);
            this.titleLayout.setOnClickListener(onClickListener);
        }
        if ((dirtyFlags & 0x180L) != 0) {
            this.settingAdBtn.setImageResource(adSwitchIcon);
        }
        if ((dirtyFlags & 0x120L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.stateMeetCustomer, meetCustomerState);
        }
        // The title is set only on a full refresh such as the first bind, since no setter sets bit
        // 0x100.
        if ((dirtyFlags & 0x100L) != 0) {
            this.titleLayout.setTitle("\u8bbe\u7f6e");
        }
        // Runs the included layout's own pending bindings last, so the title and listener set
        // above are applied in the same pass.
        executeBindingsOn(titleLayout);
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
