/*
 * Abstract data-binding base for the settings screen layout. It holds final references to that
 * layout's views and the included title binding, plus bindable variable fields. A concrete
 * subclass fills those fields through its setters and turns them into view updates. The getters
 * only return the last stored value. The static inflate and bind factories go through
 * ViewDataBinding with the default binding component, so callers get a concrete instance whose
 * views are already located.
 */
package com.pritaren.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import com.pritaren.app.R;

/**
 * Every view field is assigned once in the constructor from the array the subclass builds, so the
 * order of constructor parameters must match the order the subclass passes them.
 */
public abstract class ActivitySettingBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout appDownLayout;

  @NonNull
  public final View centerLine;

  @NonNull
  public final LinearLayout layoutVarImg;

  @NonNull
  public final LinearLayout qrcodeLeft;

  @NonNull
  public final ImageView qrcodeMyapp;

  @NonNull
  public final LinearLayout qrcodeRight;

  @NonNull
  public final ImageView qrcodeVar;

  @NonNull
  public final ImageView qrcodeYlhjApp;

  @NonNull
  public final View rightLine;

  @NonNull
  public final TextView settingAbout;

  @NonNull
  public final TextView settingAd;

  @NonNull
  public final ImageView settingAdBtn;

  @NonNull
  public final View settingAdLine;

  @NonNull
  public final TextView settingClear;

  @NonNull
  public final TextView settingHelper;

  @NonNull
  public final View settingHelperLine;

  @NonNull
  public final TextView settingHelperType;

  @NonNull
  public final TextView settingHoliday;

  @NonNull
  public final ImageView settingHolidayBtn;

  @NonNull
  public final TextView settingLogout;

  @NonNull
  public final TextView settingMeetCustomer;

  @NonNull
  public final TextView settingPrivacyPolicy;

  @NonNull
  public final TextView settingSafe;

  @NonNull
  public final TextView settingUserProtocol;

  @NonNull
  public final TextView settingWidget;

  @NonNull
  public final TextView settingWidgetNum;

  @NonNull
  public final TextView stateMeetCustomer;

  /**
   * Binding for an included layout, kept so the subclass can forward the click listener, title
   * text and lifecycle owner to it.
   */
  @NonNull
  public final ItemCommonTitleLayoutBinding titleLayout;

  /**
   * The bindable fields below are written only by the subclass setters, which also mark what must
   * be rebound; assigning them directly skips that marking.
   */
  @Bindable
  public int mSaletype;

  @Bindable
  public String mNickName;

  /**
   * Observable holder rather than a plain string, so a later set() on its content can update the
   * view without calling the setter again.
   */
  @Bindable
  public ObservableField<String> mCachesize;

  @Bindable
  public View.OnClickListener mOnClickListener;

  @Bindable
  public int mMeetCustomer;

  @Bindable
  public int mHolidaySwitch;

  @Bindable
  public String mAdSwitch;

  /**
   * _localFieldCount is the number of observable slots the base class tracks for change callbacks;
   * the subclass passes 2.
   */
  public ActivitySettingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout appDownLayout, View centerLine, LinearLayout layoutVarImg,
      LinearLayout qrcodeLeft, ImageView qrcodeMyapp, LinearLayout qrcodeRight,
      ImageView qrcodeVar, ImageView qrcodeYlhjApp, View rightLine, TextView settingAbout,
      TextView settingAd, ImageView settingAdBtn, View settingAdLine, TextView settingClear,
      TextView settingHelper, View settingHelperLine, TextView settingHelperType,
      TextView settingHoliday, ImageView settingHolidayBtn, TextView settingLogout,
      TextView settingMeetCustomer, TextView settingPrivacyPolicy, TextView settingSafe,
      TextView settingUserProtocol, TextView settingWidget, TextView settingWidgetNum,
      TextView stateMeetCustomer, ItemCommonTitleLayoutBinding titleLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appDownLayout = appDownLayout;
    this.centerLine = centerLine;
    this.layoutVarImg = layoutVarImg;
    this.qrcodeLeft = qrcodeLeft;
    this.qrcodeMyapp = qrcodeMyapp;
    this.qrcodeRight = qrcodeRight;
    this.qrcodeVar = qrcodeVar;
    this.qrcodeYlhjApp = qrcodeYlhjApp;
    this.rightLine = rightLine;
    this.settingAbout = settingAbout;
    this.settingAd = settingAd;
    this.settingAdBtn = settingAdBtn;
    this.settingAdLine = settingAdLine;
    this.settingClear = settingClear;
    this.settingHelper = settingHelper;
    this.settingHelperLine = settingHelperLine;
    this.settingHelperType = settingHelperType;
    this.settingHoliday = settingHoliday;
    this.settingHolidayBtn = settingHolidayBtn;
    this.settingLogout = settingLogout;
    this.settingMeetCustomer = settingMeetCustomer;
    this.settingPrivacyPolicy = settingPrivacyPolicy;
    this.settingSafe = settingSafe;
    this.settingUserProtocol = settingUserProtocol;
    this.settingWidget = settingWidget;
    this.settingWidgetNum = settingWidgetNum;
    this.stateMeetCustomer = stateMeetCustomer;
    this.titleLayout = titleLayout;
  }

  /**
   * Each abstract setter is paired with a getter that returns the field as the subclass stored it,
   * with no conversion.
   */
  public abstract void setSaletype(int saletype);

  public int getSaletype() {
    return mSaletype;
  }

  public abstract void setNickName(@Nullable String nickName);

  @Nullable
  public String getNickName() {
    return mNickName;
  }

  public abstract void setCachesize(@Nullable ObservableField<String> cachesize);

  @Nullable
  public ObservableField<String> getCachesize() {
    return mCachesize;
  }

  public abstract void setOnClickListener(@Nullable View.OnClickListener onClickListener);

  @Nullable
  public View.OnClickListener getOnClickListener() {
    return mOnClickListener;
  }

  public abstract void setMeetCustomer(int meetCustomer);

  public int getMeetCustomer() {
    return mMeetCustomer;
  }

  public abstract void setHolidaySwitch(int holidaySwitch);

  public int getHolidaySwitch() {
    return mHolidaySwitch;
  }

  public abstract void setAdSwitch(@Nullable String adSwitch);

  @Nullable
  public String getAdSwitch() {
    return mAdSwitch;
  }

  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, through the deprecated overload using the
    // default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With parent null and attachToParent false, the returned root is detached, so the caller must
    // set it as the content view or add it to a hierarchy.
    return ViewDataBinding.<ActivitySettingBinding>inflateInternal(inflater, R.layout.activity_setting, null, false, component);
  }

  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // When a parent is given, it supplies layout parameters for the root; attachToParent decides
    // whether the root is also added to it.
    return ViewDataBinding.<ActivitySettingBinding>inflateInternal(inflater, R.layout.activity_setting, parent, attachToParent, component);
  }

  public static ActivitySettingBinding bind(@NonNull View view) {
    // Binds a view that was already inflated from this layout rather than inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySettingBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view's layout being this one; the base bind locates the binding for
    // the given layout id.
    return (ActivitySettingBinding)bind(component, view, R.layout.activity_setting);
  }
}
