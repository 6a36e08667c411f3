/*
 * Typed binding for the version settings screen: one final field for each of its sixteen
 * referenced views, plus four bindable values (version, new version, registration ID, click
 * listener). The setters are abstract, so a concrete subclass decides how each value reaches the
 * views, while the getters here return the stored field as it is. The static inflate and bind
 * methods are how callers get an instance; each one resolves to the activity_setting_version
 * layout and returns this type.
 */
package com.pritaren.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pritaren.app.R;

public abstract class ActivitySettingVersionBinding extends ViewDataBinding {
    @NonNull
    public final ImageView backBtn;
    @NonNull
    public final TextView buttonIcp;
    @NonNull
    public final TextView buttonRegister;
    @NonNull
    public final TextView buttonText;
    @NonNull
    public final View settingLine0;
    @NonNull
    public final View settingLine1;
    @NonNull
    public final View settingLine2;
    @NonNull
    public final View settingLine3;
    @NonNull
    public final TextView titleTv;
    @NonNull
    public final TextView versionFunctionIntroduce;
    @NonNull
    public final ImageView versionLogo;
    @NonNull
    public final TextView versionName;
    @NonNull
    public final TextView versionNo;
    @NonNull
    public final TextView versionUpdate;
    @NonNull
    public final TextView versionUpdateTip;
    @NonNull
    public final TextView versionWelcome;
    /**
     * These hold the last values given to the setters, and they are null until assigned.
     */
    @Bindable
    public String mVersion;
    @Bindable
    public String mNewVersion;
    @Bindable
    public String mRegistrationID;
    @Bindable
    public View.OnClickListener mOnClickListener;

    /**
     * The view parameters follow the alphabetical order of the field names; many share a type, so
     * passing two TextViews in swapped order would still compile but would wire the wrong views.
     */
    public ActivitySettingVersionBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ImageView backBtn, TextView buttonIcp, TextView buttonRegister, TextView buttonText, View settingLine0,
        View settingLine1, View settingLine2, View settingLine3, TextView titleTv,
        TextView versionFunctionIntroduce, ImageView versionLogo, TextView versionName,
        TextView versionNo, TextView versionUpdate, TextView versionUpdateTip,
        TextView versionWelcome) {
        // _localFieldCount is the number of observable fields the base class must track; the views
        // arrive already resolved and are only stored.
        super(_bindingComponent, _root, _localFieldCount);
        this.backBtn = backBtn;
        this.buttonIcp = buttonIcp;
        this.buttonRegister = buttonRegister;
        this.buttonText = buttonText;
        this.settingLine0 = settingLine0;
        this.settingLine1 = settingLine1;
        this.settingLine2 = settingLine2;
        this.settingLine3 = settingLine3;
        this.titleTv = titleTv;
        this.versionFunctionIntroduce = versionFunctionIntroduce;
        this.versionLogo = versionLogo;
        this.versionName = versionName;
        this.versionNo = versionNo;
        this.versionUpdate = versionUpdate;
        this.versionUpdateTip = versionUpdateTip;
        this.versionWelcome = versionWelcome;
    }

    /**
     * The concrete binding implements this; the annotation allows a null version.
     */
    public abstract void setVersion(@Nullable String Version);

    @Nullable
    public String getVersion() {
        return mVersion;
    }

    public abstract void setNewVersion(@Nullable String NewVersion);

    @Nullable
    public String getNewVersion() {
        return mNewVersion;
    }

    public abstract void setRegistrationID(@Nullable String RegistrationID);

    @Nullable
    public String getRegistrationID() {
        return mRegistrationID;
    }

    public abstract void setOnClickListener(@Nullable View.OnClickListener OnClickListener);

    @Nullable
    public View.OnClickListener getOnClickListener() {
        return mOnClickListener;
    }

    @NonNull
    public static ActivitySettingVersionBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the process-wide default DataBindingComponent, so the caller need not supply one.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivitySettingVersionBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates activity_setting_version; when attachToRoot is false, the parent only supplies
        // layout parameters and the returned root is not added to it.
        return ViewDataBinding.<ActivitySettingVersionBinding>inflateInternal(inflater, R.layout.activity_setting_version, root, attachToRoot, component);
    }

    @NonNull
    public static ActivitySettingVersionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivitySettingVersionBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // Passes no parent and false, so the returned root view is detached and has no layout
        // parameters from a parent.
        return ViewDataBinding.<ActivitySettingVersionBinding>inflateInternal(inflater, R.layout.activity_setting_version, null, false, component);
    }

    public static ActivitySettingVersionBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivitySettingVersionBinding bind(@NonNull View view,
        @Nullable Object component) {
        // The view is expected to come from activity_setting_version; the base bind result is cast
        // to this type.
        return (ActivitySettingVersionBinding)bind(component, view, R.layout.activity_setting_version);
    }
}
