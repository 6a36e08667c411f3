/*
 * Implements the title-bar binding by tracking which values changed in a bit mask and pushing only
 * those values into the views. Each setter stores its value, ORs in its bit, announces the change
 * and requests a rebind. executeBindings later takes and clears the mask under the object's lock,
 * then updates the back button's listener, the title text, or both. invalidateAll sets one bit
 * that both update tests accept, which forces a full refresh when the object is built.
 */
package com.pritaren.app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ItemCommonTitleLayoutBindingImpl extends ItemCommonTitleLayoutBinding {

  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  public static final SparseIntArray sViewsWithIds;
  static {
    // With no includes and no id table, mapBindings has nothing but the layout's own tagged views
    // to place into the array.
    sIncludes = null;
    sViewsWithIds = null;
  }
  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

  public ItemCommonTitleLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // There are three slots: 0 is the root ConstraintLayout, 1 is the back button and 2 is the
    // title text, matching the casts below.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }
  public ItemCommonTitleLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[1]
        , (android.widget.TextView) bindings[2]
        );
    // The tags are cleared only on views that receive bound values and on the root.
    this.backBtn.setTag(null);
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.titleTv.setTag(null);
    setRootTag(root);
    // Schedules the first binding pass, so the views get their values even if no setter is ever
    // called.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // This replaces the mask rather than ORing into it, because 0x4 alone passes both tests in
        // executeBindings (0x6 and 0x5).
        mDirtyFlags = 0x4L;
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
    // The same ids are passed to notifyPropertyChanged by the setters, and any other id returns
    // false so the caller knows it was not handled.
    if (35 == variableId) {
      setTitle((java.lang.String) variable);
    }
    else if (22 == variableId) {
      setOnClickListener((android.view.View.OnClickListener) variable);
    }
    else {
      variableSet = false;
    }
      return variableSet;
  }

  @Override
  public void setTitle(@Nullable java.lang.String Title) {
    this.mTitle = Title;
    synchronized(this) {
      // ORing under the lock keeps bits set by other setters until the next pass consumes them.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(35);
    super.requestRebind();
  }
  @Override
  public void setOnClickListener(@Nullable android.view.View.OnClickListener OnClickListener) {
    this.mOnClickListener = OnClickListener;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(22);
    super.requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // The mask is copied and cleared together, so a setter running during this pass sets fresh
      // bits for the next pass instead of having them wiped.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.String title = mTitle;
    android.view.View.OnClickListener onClickListener = mOnClickListener;
    // 0x6 is the listener bit 0x2 or the invalidate bit 0x4; after only setTitle the mask is 0x1,
    // so this block is skipped and only the text updates.
    if ((dirtyFlags & 0x6L) != 0) {

      this.backBtn.setOnClickListener(onClickListener);
    }
    // 0x5 is the title bit 0x1 or the invalidate bit 0x4.
    if ((dirtyFlags & 0x5L) != 0) {

      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleTv, title);
    }
  }
  // Dirty bits: 0x1 title, 0x2 onClickListener, 0x4 invalidate all
  public  long mDirtyFlags = 0xffffffffffffffffL;
}
