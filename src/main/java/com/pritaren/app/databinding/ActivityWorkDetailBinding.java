/*
 * Binds the work-detail layout, exposing its detail text view and the binding of its included
 * title layout. It also holds two bindable variables: a click listener and a WorkbenchListInfo.
 * The getters read those fields directly, while the setters are abstract and store through the
 * subclass. The static inflate and bind helpers all target activity_work_detail, and the overloads
 * without a component argument supply DataBindingUtil's default component.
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
import com.pritaren.app.bean.WorkbenchListInfo;

public abstract class ActivityWorkDetailBinding extends ViewDataBinding {
  @NonNull
  public final TextView detailText;

  @NonNull
  public final ItemCommonTitleLayoutBinding detailTitle;

  /**
   * ActivityWorkDetailBindingImpl's setters write these two fields, mark them dirty and schedule a
   * rebind.
   */
  @Bindable
  public View.OnClickListener mOnClickListener;

  @Bindable
  public WorkbenchListInfo mWorkbenchListInfo;

  /**
   * The views are assigned only after the superclass constructor has run, and they are final, so
   * each binding instance keeps the same views.
   */
  public ActivityWorkDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView detailText, ItemCommonTitleLayoutBinding detailTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.detailText = detailText;
    this.detailTitle = detailTitle;
  }

  public abstract void setOnClickListener(@Nullable View.OnClickListener onClickListener);

  @Nullable
  public View.OnClickListener getOnClickListener() {
    return mOnClickListener;
  }

  public abstract void setWorkbenchListInfo(@Nullable WorkbenchListInfo workbenchListInfo);

  @Nullable
  public WorkbenchListInfo getWorkbenchListInfo() {
    return mWorkbenchListInfo;
  }

  @NonNull
  public static ActivityWorkDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards to the four-argument overload, passing the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityWorkDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates activity_work_detail under root, attaching it only when attachToRoot is true, and
    // returns the binding created for that layout.
    return ViewDataBinding.<ActivityWorkDetailBinding>inflateInternal(inflater, R.layout.activity_work_detail, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityWorkDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityWorkDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and no attach, LayoutInflater creates no parent layout params for the
    // inflated root.
    return ViewDataBinding.<ActivityWorkDetailBinding>inflateInternal(inflater, R.layout.activity_work_detail, null, false, component);
  }

  public static ActivityWorkDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityWorkDetailBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds an already inflated view, and the cast assumes that view came from
    // activity_work_detail.
    return (ActivityWorkDetailBinding)bind(component, view, R.layout.activity_work_detail);
  }
}
