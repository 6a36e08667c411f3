/*
 * Gives the title bar typed access to its back button and title text and declares two bindable
 * values, a title string and a click listener. The getters only return the stored fields, and the
 * setters are left abstract so an implementation handles change tracking. The static inflate and
 * bind overloads mirror each other: each reaches a ViewDataBinding call keyed by
 * R.layout.item_common_title_layout and uses the default component when none is given.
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

public abstract class ItemCommonTitleLayoutBinding extends ViewDataBinding {
  @NonNull
  public final ImageView backBtn;

  @NonNull
  public final TextView titleTv;

  /**
   * An implementation writes this before it schedules a rebind, and the value is read when
   * bindings execute.
   */
  @Bindable
  public String mTitle;

  /**
   * Stored here so getOnClickListener can report it; the implementation attaches it to backBtn.
   */
  @Bindable
  public View.OnClickListener mOnClickListener;

  /**
   * The view arguments arrive in field order from the implementation's bindings array, so
   * reordering them requires matching changes there.
   */
  public ItemCommonTitleLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView backBtn, TextView titleTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backBtn = backBtn;
    this.titleTv = titleTv;
  }

  /**
   * Left abstract so an implementation can record the change and request a rebind alongside
   * storing the value.
   */
  public abstract void setTitle(@Nullable String title);

  @Nullable
  public String getTitle() {
    return mTitle;
  }

  public abstract void setOnClickListener(@Nullable View.OnClickListener onClickListener);

  @Nullable
  public View.OnClickListener getOnClickListener() {
    return mOnClickListener;
  }

  @NonNull
  public static ItemCommonTitleLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies DataBindingUtil's default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemCommonTitleLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemCommonTitleLayoutBinding>inflateInternal(inflater, R.layout.item_common_title_layout, root, attachToRoot, component);
  }

  @NonNull
  public static ItemCommonTitleLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemCommonTitleLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes no parent and no attachment, so the returned root must be added to a container by the
    // caller.
    return ViewDataBinding.<ItemCommonTitleLayoutBinding>inflateInternal(inflater, R.layout.item_common_title_layout, null, false, component);
  }

  public static ItemCommonTitleLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemCommonTitleLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the layout id matching, so view should come from
    // item_common_title_layout.
    return (ItemCommonTitleLayoutBinding)bind(component, view, R.layout.item_common_title_layout);
  }
}
