/*
 * Applies the showBack flag and the click listener to the guide page back button. Each setter
 * stores its value, sets a dirty bit and requests a rebind. executeBindings copies and clears the
 * bits under a lock, then sets visibility and the listener only for the bits that are set. Bit 0x4
 * means a full refresh and comes from invalidateAll, which the constructor calls so the first pass
 * updates both.
 */
package com.pritaren.app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import www.pritaren.cdapp.R;

public class ActivityGuidePageBindingImpl extends ActivityGuidePageBinding {

  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  public static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // The ViewPager2 has an id but no binding expression, so it is mapped to bindings slot 2 by
    // its id rather than by tag.
    sViewsWithIds.put(R.id.viewPager, 2);
  }

  public ActivityGuidePageBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }
  public ActivityGuidePageBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Zero local fields means nothing observable is tracked, which is why onFieldChange returns
    // false.
    super(bindingComponent, root, 0
      , (android.widget.ImageView) bindings[1]
      , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
      , (androidx.viewpager2.widget.ViewPager2) bindings[2]
      );
    // The tags used to find bound views are cleared once those views are captured.
    this.backBtn.setTag(null);
    this.loginContainer.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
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
    if (33 == variableId) {
      setShowBack((Boolean) variable);
    }
    else if (22 == variableId) {
      setOnClickListener((android.view.View.OnClickListener) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setShowBack(@Nullable Boolean ShowBack) {
    this.mShowBack = ShowBack;
    synchronized(this) {
        mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(33);
    super.requestRebind();
  }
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
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.Boolean showBack = mShowBack;
    android.view.View.OnClickListener onClickListener = mOnClickListener;
    int showBackViewGONEViewVISIBLE = 0;

    if ((dirtyFlags & 0x5L) != 0) {

      // safeUnbox turns a null showBack into false, so the back button stays GONE until true is
      // set, and true gives VISIBLE.
      boolean showBackBoolValue = androidx.databinding.ViewDataBinding.safeUnbox(showBack);
      if((dirtyFlags & 0x5L) != 0) {
        if(showBackBoolValue) {
            dirtyFlags |= 0x10L;
        }
        else {
            dirtyFlags |= 0x8L;
        }
      }


      showBackViewGONEViewVISIBLE = ((showBackBoolValue) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
    }
    // Mask 0x6 is the listener bit or the full-refresh bit. Mask 0x5 is the showBack bit or full
    // refresh.
    if ((dirtyFlags & 0x6L) != 0) {

      this.backBtn.setOnClickListener(onClickListener);
    }
    if ((dirtyFlags & 0x5L) != 0) {

      this.backBtn.setVisibility(showBackViewGONEViewVISIBLE);
    }
  }
  // dirty flag
  public  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): showBack
      flag 1 (0x2L): onClickListener
      flag 2 (0x4L): null
    flag mapping end*/
}
