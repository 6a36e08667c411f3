/*
 * Declares the typed binding for the tool group manager header layout: four views from that layout
 * are exposed as final fields, alongside one bindable click listener. Callers get an instance from
 * one of the static inflate or bind methods, all of which use the same layout resource. They then
 * pass a listener through setOnClickListener, whose body is in the concrete subclass and which
 * stores the listener and schedules the views to be updated.
 */
package com.pritaren.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.pritaren.app.R;

public abstract class ToolGroupManagerHeaderLayoutBinding extends ViewDataBinding {

  /**
   * Holds the last listener given to setOnClickListener, possibly null; getOnClickListener returns
   * this field as it stands.
   */
  @Bindable
  public View.OnClickListener mOnClickListener;

  @NonNull
  public final LinearLayout groupBottomContainer;

  @NonNull
  public final View toolGroupLine;

  @NonNull
  public final RelativeLayout toolsAddGroup;

  @NonNull
  public final RecyclerView toolsTopRecyclerView;

  /**
   * The four view arguments are stored as given; the subclass passes them from its mapped view
   * array, so their order here must match the slots it reads them from.
   */
  public ToolGroupManagerHeaderLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout groupBottomContainer, View toolGroupLine,
      RelativeLayout toolsAddGroup, RecyclerView toolsTopRecyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.groupBottomContainer = groupBottomContainer;
    this.toolGroupLine = toolGroupLine;
    this.toolsAddGroup = toolsAddGroup;
    this.toolsTopRecyclerView = toolsTopRecyclerView;
  }

  /**
   * Abstract so the subclass can both store the listener and record that a rebind is pending,
   * rather than only setting the field.
   */
  public abstract void setOnClickListener(@Nullable View.OnClickListener onClickListener);

  @Nullable
  public View.OnClickListener getOnClickListener() {
    return mOnClickListener;
  }

  @NonNull
  public static ToolGroupManagerHeaderLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the library-wide default binding component, so callers need not supply one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ToolGroupManagerHeaderLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ToolGroupManagerHeaderLayoutBinding>inflateInternal(inflater, R.layout.tool_group_manager_header_layout, root, attachToRoot, component);
  }

  @NonNull
  public static ToolGroupManagerHeaderLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given and nothing is attached, so the returned binding's root view is
    // unattached until the caller adds it somewhere.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ToolGroupManagerHeaderLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ToolGroupManagerHeaderLayoutBinding>inflateInternal(inflater, R.layout.tool_group_manager_header_layout, null, false, component);
  }

  public static ToolGroupManagerHeaderLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ToolGroupManagerHeaderLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id is passed so the library can build the binding for that layout from the given
    // view, and the result is then cast to this type.
    return (ToolGroupManagerHeaderLayoutBinding)bind(component, view, R.layout.tool_group_manager_header_layout);
  }
}
