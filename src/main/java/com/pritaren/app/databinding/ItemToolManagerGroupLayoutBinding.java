/*
 * Declares references to the fourteen views of the item_tool_manager_group_layout row and three
 * bindable variables: an ObservableBoolean showAddBtn, a FunctionGroupInfo and a
 * PreventDoubleClickListener. Among the views are edit, rename, delete, confirm and cancel texts,
 * a drag handle, an add tile and a nested RecyclerView. Its setters are abstract and its getters
 * return the public fields unchanged. The static inflate and bind methods create or attach a
 * binding for this one layout, using the default DataBindingComponent unless one is given.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.pritaren.app.R;
import com.pritaren.app.bean.FunctionGroupInfo;
import com.pritaren.app.utils.PreventDoubleClickListener;
import com.pritaren.app.views.MyRightBottomBorderConstraintLayout;

public abstract class ItemToolManagerGroupLayoutBinding extends ViewDataBinding {
  /**
   * Typed as MyRightBottomBorderConstraintLayout, the same border layout that serves as the root
   * of each tool tile.
   */
  @NonNull
  public final MyRightBottomBorderConstraintLayout itemGroupAdd;

  @NonNull
  public final LinearLayout itemGroupBottomBtn;

  @NonNull
  public final LinearLayout itemGroupTopBtn;

  @NonNull
  public final ImageView itemToolImage;

  @NonNull
  public final ConstraintLayout itemToolManagerLayout;

  @NonNull
  public final TextView itemToolName;

  @NonNull
  public final TextView toolGroupCancel;

  @NonNull
  public final TextView toolGroupConfirm;

  @NonNull
  public final TextView toolGroupDelete;

  @NonNull
  public final ImageView toolGroupDrag;

  @NonNull
  public final TextView toolGroupEdit;

  @NonNull
  public final TextView toolGroupName;

  @NonNull
  public final RecyclerView toolGroupRecyclerView;

  @NonNull
  public final TextView toolGroupRename;

  /**
   * Assigning this public field directly bypasses setShowAddBtn.
   */
  @Bindable
  public ObservableBoolean mShowAddBtn;

  @Bindable
  public FunctionGroupInfo mInfo;

  /**
   * Typed as PreventDoubleClickListener rather than a plain View.OnClickListener, so only that
   * type can be set here.
   */
  @Bindable
  public PreventDoubleClickListener mOnClickListener;

  public ItemToolManagerGroupLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, MyRightBottomBorderConstraintLayout itemGroupAdd,
      LinearLayout itemGroupBottomBtn, LinearLayout itemGroupTopBtn, ImageView itemToolImage,
      ConstraintLayout itemToolManagerLayout, TextView itemToolName, TextView toolGroupCancel,
      TextView toolGroupConfirm, TextView toolGroupDelete, ImageView toolGroupDrag,
      TextView toolGroupEdit, TextView toolGroupName, RecyclerView toolGroupRecyclerView,
      TextView toolGroupRename) {
    // Stores each view reference exactly as passed. The count goes to ViewDataBinding for its
    // observer slots.
    super(_bindingComponent, _root, _localFieldCount);
    this.itemGroupAdd = itemGroupAdd;
    this.itemGroupBottomBtn = itemGroupBottomBtn;
    this.itemGroupTopBtn = itemGroupTopBtn;
    this.itemToolImage = itemToolImage;
    this.itemToolManagerLayout = itemToolManagerLayout;
    this.itemToolName = itemToolName;
    this.toolGroupCancel = toolGroupCancel;
    this.toolGroupConfirm = toolGroupConfirm;
    this.toolGroupDelete = toolGroupDelete;
    this.toolGroupDrag = toolGroupDrag;
    this.toolGroupEdit = toolGroupEdit;
    this.toolGroupName = toolGroupName;
    this.toolGroupRecyclerView = toolGroupRecyclerView;
    this.toolGroupRename = toolGroupRename;
  }

  /**
   * Abstract, so what a new value does to the views is decided by the concrete subclass.
   */
  public abstract void setShowAddBtn(@Nullable ObservableBoolean showAddBtn);

  @Nullable
  public ObservableBoolean getShowAddBtn() {
    return mShowAddBtn;
  }

  public abstract void setInfo(@Nullable FunctionGroupInfo info);

  @Nullable
  public FunctionGroupInfo getInfo() {
    return mInfo;
  }

  public abstract void setOnClickListener(@Nullable PreventDoubleClickListener onClickListener);

  @Nullable
  public PreventDoubleClickListener getOnClickListener() {
    return mOnClickListener;
  }

  @NonNull
  public static ItemToolManagerGroupLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component. With attachToRoot true, the row is added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemToolManagerGroupLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemToolManagerGroupLayoutBinding>inflateInternal(inflater, R.layout.item_tool_manager_group_layout, root, attachToRoot, component);
  }

  @NonNull
  public static ItemToolManagerGroupLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemToolManagerGroupLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and attachToRoot false, so the caller must add the root view itself.
    return ViewDataBinding.<ItemToolManagerGroupLayoutBinding>inflateInternal(inflater, R.layout.item_tool_manager_group_layout, null, false, component);
  }

  public static ItemToolManagerGroupLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemToolManagerGroupLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Casts the result of the base bind for this layout id, so the view is expected to come from
    // item_tool_manager_group_layout.
    return (ItemToolManagerGroupLayoutBinding)bind(component, view, R.layout.item_tool_manager_group_layout);
  }
}
