/*
 * Declares the typed view fields and bindable variables for the top tool-manager item layout, plus
 * static entry points that inflate R.layout.item_tool_manager_top_layout or attach to a view that
 * is already inflated. A concrete subclass passes the five mapped views to the constructor and
 * implements the three abstract setters. The getters here only return the stored fields. The
 * overloads without a component argument delegate with DataBindingUtil's default component.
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
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;

import com.pritaren.app.R;
import com.pritaren.app.bean.FunctionInfo;
import com.pritaren.app.utils.PreventDoubleClickListener;
import com.pritaren.app.views.MyRightBottomBorderConstraintLayout;

public abstract class ItemToolManagerTopLayoutBinding extends ViewDataBinding {
  @NonNull
  public final ImageView itemToolAdd;

  @NonNull
  public final ImageView itemToolImage;

  @NonNull
  public final MyRightBottomBorderConstraintLayout itemToolManagerLayout;

  @NonNull
  public final TextView itemToolName;

  @NonNull
  public final ImageView itemToolNew;

  /**
   * These bindable variables are what the getters return; each stays null until its setter assigns
   * it.
   */
  @Bindable
  public ObservableBoolean mEditing;

  @Bindable
  public PreventDoubleClickListener mOnClickListener;

  @Bindable
  public FunctionInfo mFunctionInfo;

  /**
   * _localFieldCount is the number of observables the subclass can watch; the views must arrive in
   * this parameter order.
   */
  public ItemToolManagerTopLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView itemToolAdd, ImageView itemToolImage,
      MyRightBottomBorderConstraintLayout itemToolManagerLayout, TextView itemToolName,
      ImageView itemToolNew) {
    super(_bindingComponent, _root, _localFieldCount);
    this.itemToolAdd = itemToolAdd;
    this.itemToolImage = itemToolImage;
    this.itemToolManagerLayout = itemToolManagerLayout;
    this.itemToolName = itemToolName;
    this.itemToolNew = itemToolNew;
  }

  public abstract void setEditing(@Nullable ObservableBoolean Editing);

  @Nullable
  public ObservableBoolean getEditing() {
    return mEditing;
  }

  public abstract void setOnClickListener(@Nullable PreventDoubleClickListener OnClickListener);

  @Nullable
  public PreventDoubleClickListener getOnClickListener() {
    return mOnClickListener;
  }

  public abstract void setFunctionInfo(@Nullable FunctionInfo FunctionInfo);

  @Nullable
  public FunctionInfo getFunctionInfo() {
    return mFunctionInfo;
  }

  @NonNull
  public static ItemToolManagerTopLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component, which is null unless one was registered with DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemToolManagerTopLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemToolManagerTopLayoutBinding>inflateInternal(inflater, R.layout.item_tool_manager_top_layout, root, attachToRoot, component);
  }

  @NonNull
  public static ItemToolManagerTopLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemToolManagerTopLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and attachToRoot false, so the returned root is detached and the
    // caller must add it to a hierarchy.
    return ViewDataBinding.<ItemToolManagerTopLayoutBinding>inflateInternal(inflater, R.layout.item_tool_manager_top_layout, null, false, component);
  }

  public static ItemToolManagerTopLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemToolManagerTopLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must be the root of this layout; the cast relies on the layout id selecting this
    // binding type.
    return (ItemToolManagerTopLayoutBinding)bind(component, view, R.layout.item_tool_manager_top_layout);
  }
}
