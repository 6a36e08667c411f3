/*
 * Declares the binding for the activity_function_detail layout. It holds the detail TextView, the
 * included title layout binding and two bindable variables, a click listener and a VersionInfo.
 * The setters are abstract, so a subclass decides how those values reach the views, and the
 * getters return the stored fields. Every inflate and bind overload ends in ViewDataBinding with
 * the same layout id, and the default component is used when none is passed.
 */
package com.pritaren.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pritaren.app.R;
import com.pritaren.app.bean.VersionInfo;

public abstract class ActivityFunctionDetailBinding extends ViewDataBinding {
  @NonNull
  public final TextView detailText;

  @NonNull
  public final ItemCommonTitleLayoutBinding detailTitle;

  @Bindable
  public View.OnClickListener mOnClickListener;

  @Bindable
  public VersionInfo mVersionInfo;

  /**
   * The views arrive already looked up. The local field count goes to ViewDataBinding so it can
   * track that many observed objects.
   */
  public ActivityFunctionDetailBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView detailText,
      ItemCommonTitleLayoutBinding detailTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.detailText = detailText;
    this.detailTitle = detailTitle;
  }

  public abstract void setOnClickListener(@Nullable View.OnClickListener onClickListener);

  @Nullable
  public View.OnClickListener getOnClickListener() {
    return mOnClickListener;
  }

  public abstract void setVersionInfo(@Nullable VersionInfo versionInfo);

  @Nullable
  public VersionInfo getVersionInfo() {
    return mVersionInfo;
  }

  @NonNull
  public static ActivityFunctionDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityFunctionDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.activity_function_detail, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityFunctionDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityFunctionDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given and nothing is attached, so the caller must place the returned root view
    // itself.
    return ViewDataBinding.inflateInternal(inflater, R.layout.activity_function_detail, null, false, component);
  }

  public static ActivityFunctionDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityFunctionDetailBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityFunctionDetailBinding)bind(component, view, R.layout.activity_function_detail);
  }
}
