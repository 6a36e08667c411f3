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

import com.pritaren.app.utils.DateUtils;

import www.pritaren.cdapp.R;

public class ActivitySettingVersionBindingImpl extends ActivitySettingVersionBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Views with an id but no bound expression take slots 10 to 17 of the bindings array.
        sViewsWithIds.put(R.id.title_tv, 10);
        sViewsWithIds.put(com.pritaren.app.R.id.version_logo, 11);
        sViewsWithIds.put(com.pritaren.app.R.id.version_name, 12);
        sViewsWithIds.put(com.pritaren.app.R.id.setting_line_0, 13);
        sViewsWithIds.put(com.pritaren.app.R.id.setting_line_1, 14);
        sViewsWithIds.put(com.pritaren.app.R.id.setting_line_2, 15);
        sViewsWithIds.put(com.pritaren.app.R.id.setting_line_3, 16);
        sViewsWithIds.put(com.pritaren.app.R.id.button_text, 17);
    }
    @NonNull
    public final ConstraintLayout mboundView0;
    @NonNull
    public final TextView mboundView9;

    public ActivitySettingVersionBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    public ActivitySettingVersionBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 observable slots, since every variable here is a plain value.
        super(bindingComponent, root, 0
            , (ImageView) bindings[1]
            , (TextView) bindings[8]
            , (TextView) bindings[7]
            , (TextView) bindings[17]
            , (View) bindings[13]
            , (View) bindings[14]
            , (View) bindings[15]
            , (View) bindings[16]
            , (TextView) bindings[10]
            , (TextView) bindings[4]
            , (ImageView) bindings[11]
            , (TextView) bindings[12]
            , (TextView) bindings[2]
            , (TextView) bindings[5]
            , (TextView) bindings[6]
            , (TextView) bindings[3]
            );
        this.backBtn.setTag(null);
        this.buttonIcp.setTag(null);
        this.buttonRegister.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView9 = (TextView) bindings[9];
        this.mboundView9.setTag(null);
        this.versionFunctionIntroduce.setTag(null);
        this.versionNo.setTag(null);
        this.versionUpdate.setTag(null);
        this.versionUpdateTip.setTag(null);
        this.versionWelcome.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A single 0x10 reaches every block in executeBindings, so the earlier bits need
                // not be kept.
                mDirtyFlags = 0x10L;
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
        // Matches the id against the four ids this binding handles and casts to the setter's type;
        // any other id returns false.
        boolean variableSet = true;
        if (42 == variableId) {
            setVersion((String) variable);
        }
        else if (21 == variableId) {
            setNewVersion((String) variable);
        }
        else if (32 == variableId) {
            setRegistrationID((String) variable);
        }
        else if (24 == variableId) {
            setOnClickListener((View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVersion(@Nullable String Version) {
        // Bit 0x1 redoes the versionNo text and, when there is no newVersion, the tip text.
        this.mVersion = Version;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(42);
        super.requestRebind();
    }
    @Override
    public void setNewVersion(@Nullable String NewVersion) {
        // Bit 0x2 drives both the tip text and its colour.
        this.mNewVersion = NewVersion;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(21);
        super.requestRebind();
    }
    @Override
    public void setRegistrationID(@Nullable String RegistrationID) {
        // Bit 0x4 only redoes the buttonRegister text.
        this.mRegistrationID = RegistrationID;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(32);
        super.requestRebind();
    }
    @Override
    public void setOnClickListener(@Nullable View.OnClickListener OnClickListener) {
        // Bit 0x8 reattaches the listener to the six clickable views.
        this.mOnClickListener = OnClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(24);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing here is observable and the local field count is 0, so no slot is ever registered
        // that could report a change.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copy and clear under the lock, so a change made during the pass sets fresh bits for
            // another rebind.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String version = mVersion;
        String newVersion = mNewVersion;
        String registrationID = mRegistrationID;
        View.OnClickListener onClickListener = mOnClickListener;

        String versionNoText = null;
        boolean newVersionNotNull = false;
        int versionUpdateTipColor = 0;
        String registrationText = null;
        String currentVersionText = null;
        String newVersionText = null;
        String versionUpdateTipText = null;

        // Java concatenation turns a null version into the text "null" instead of throwing.
        if ((dirtyFlags & 0x11L) != 0) {

                    // read "Version " + version
                    versionNoText = "Version " + version;
        }
        // Runs when version, newVersion or invalidateAll changed. The null test sets 0x40 when a
        // new version exists and 0x20 when it does not, and those bits decide which of the two
        // texts below is built.
        if ((dirtyFlags & 0x13L) != 0) {

                // read newVersion != null
                newVersionNotNull = (newVersion) != (null);
                if(newVersionNotNull) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            // The colour depends only on newVersion, so it is computed just under 0x12; a change
            // of version alone keeps the current colour.
            if((dirtyFlags & 0x12L) != 0) {
                dirtyFlags |= newVersionNotNull ? 0x100L : 0x80L;
            }
            if((dirtyFlags & 0x12L) != 0) {
                // read newVersion != null ? @color/color_F1551B : @color/color_999999
                versionUpdateTipColor = getColorFromResource(this.versionUpdateTip,
                        newVersionNotNull ? com.pritaren.app.R.color.color_F1551B : com.pritaren.app.R.color.color_999999);
            }
        }
        if ((dirtyFlags & 0x14L) != 0) {

                // read "RegistrationID：" + registrationID
                registrationText = "RegistrationID\uff1a" + registrationID;
        }
        // Example: version "1.2" with newVersion null sets 0x20 and gives "v 1.2", shown in
        // color_999999.
        if ((dirtyFlags & 0x20L) != 0) {

                // read "v " + version
                currentVersionText = "v " + version;
        }
        // Example: newVersion "1.3" sets 0x40 and gives "v 1.3", two spaces and a fixed suffix,
        // shown in color_F1551B.
        if ((dirtyFlags & 0x40L) != 0) {

                // read "v " + newVersion with an update hint
                newVersionText = "v " + newVersion + "  \u53bb\u66f4\u65b0";
        }
        // Only the text whose bit was set has been built; the other stays null but is not the one
        // chosen.
        if ((dirtyFlags & 0x13L) != 0) {

                // read newVersion != null ? new version text : current version text
                versionUpdateTipText = newVersionNotNull ? newVersionText : currentVersionText;
        }
        if ((dirtyFlags & 0x18L) != 0) {

            this.backBtn.setOnClickListener(onClickListener);
            this.buttonIcp.setOnClickListener(onClickListener);
            this.buttonRegister.setOnClickListener(onClickListener);
            this.versionFunctionIntroduce.setOnClickListener(onClickListener);
            this.versionUpdate.setOnClickListener(onClickListener);
            this.versionWelcome.setOnClickListener(onClickListener);
        }
        if ((dirtyFlags & 0x14L) != 0) {

            TextViewBindingAdapter.setText(this.buttonRegister, registrationText);
        }
        // Runs only under 0x10, so the year from DateUtils.getCurrentDate("yyyy") is read at
        // construction and at each invalidateAll, not when a variable changes.
        if ((dirtyFlags & 0x10L) != 0) {

            TextViewBindingAdapter.setText(this.mboundView9,
                    "Copyright \u00a92004-" + DateUtils.getCurrentDate("yyyy")
                    + " Example Brokerage All Rights Reserved");
        }
        if ((dirtyFlags & 0x11L) != 0) {

            TextViewBindingAdapter.setText(this.versionNo, versionNoText);
        }
        if ((dirtyFlags & 0x13L) != 0) {

                TextViewBindingAdapter.setText(this.versionUpdateTip, versionUpdateTipText);
        }
        // Guarded by the same 0x12 mask that computed the colour, so the default 0 is never
        // applied as a colour.
        if ((dirtyFlags & 0x12L) != 0) {

                this.versionUpdateTip.setTextColor(versionUpdateTipColor);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
