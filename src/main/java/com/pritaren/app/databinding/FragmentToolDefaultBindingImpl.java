/*
 * Maps fragment_tool_default into two slots and gives the RecyclerView to the parent. As there are
 * no variables, mDirtyFlags just records a pending pass: invalidateAll sets it to 1 and
 * executeBindings zeroes it, each under the instance lock.
 */
package com.pritaren.app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.pritaren.app.R;

/**
 * fragment_tool_default: no variables; the RecyclerView is found by its id (slot 1), slot 0 is the root.
 */
public class FragmentToolDefaultBindingImpl extends FragmentToolDefaultBinding {

  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  public static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.tool_default_recycler_view, 1);
  }

  // views
  @NonNull
  public final android.widget.LinearLayout mboundView0;

  /**
   * All bits set (-1L) means a pass is pending before anything runs; invalidateAll in the
   * constructor narrows the value to 1.
   */
  public long mDirtyFlags = -1L;

  public FragmentToolDefaultBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // The 2 makes room for the root and the RecyclerView.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }

  public FragmentToolDefaultBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
      , (androidx.recyclerview.widget.RecyclerView) bindings[1]
      );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 1L;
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
    boolean variableSet = true;
      // Any id counts as set, and the value is ignored.
      return variableSet;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void executeBindings() {
    // There is nothing to apply, so the pass only clears the flag, and hasPendingBindings becomes
    // false.
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
}
