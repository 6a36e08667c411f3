/*
 * Abstract data-binding base for the function introduction screen layout. It holds the back
 * button, list, divider and title views, and one bindable click listener that a subclass setter
 * stores and applies. The inflate and bind factories use the default binding component and return
 * a concrete instance tied to that layout.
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
import androidx.recyclerview.widget.RecyclerView;

import com.pritaren.app.R;

/**
 * View fields are final and set once from the constructor, so their order must match the arguments
 * a subclass passes.
 */
public abstract class ActivitySettingFunctionIntroduceBinding extends ViewDataBinding {
  @NonNull
  public final ImageView backBtn;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final View settingLine;

  @NonNull
  public final TextView titleTv;

  /**
   * Written by the subclass setter; getOnClickListener returns it unchanged.
   */
  @Bindable
  public View.OnClickListener mOnClickListener;

  public ActivitySettingFunctionIntroduceBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView backBtn, RecyclerView recyclerView, View settingLine,
      TextView titleTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backBtn = backBtn;
    this.recyclerView = recyclerView;
    this.settingLine = settingLine;
    this.titleTv = titleTv;
  }

  public abstract void setOnClickListener(@Nullable View.OnClickListener onClickListener);

  @Nullable
  public View.OnClickListener getOnClickListener() {
    return mOnClickListener;
  }

  @NonNull
  public static ActivitySettingFunctionIntroduceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivitySettingFunctionIntroduceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToParent false returns a detached root that the caller must attach.
    return ViewDataBinding.<ActivitySettingFunctionIntroduceBinding>inflateInternal(inflater, R.layout.activity_setting_function_introduce, null, false, component);
  }

  @NonNull
  public static ActivitySettingFunctionIntroduceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivitySettingFunctionIntroduceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    return ViewDataBinding.<ActivitySettingFunctionIntroduceBinding>inflateInternal(inflater, R.layout.activity_setting_function_introduce, parent, attachToParent, component);
  }

  public static ActivitySettingFunctionIntroduceBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySettingFunctionIntroduceBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast relies on the view having been inflated from this layout.
    return (ActivitySettingFunctionIntroduceBinding)bind(component, view, R.layout.activity_setting_function_introduce);
  }
}
