/*
 * Pushes the current VersionInfo and click listener into the function detail views. Each setter
 * stores its value, sets a dirty bit and requests a rebind. executeBindings then takes and clears
 * the bits under a lock and updates only the views whose bits are set. It also runs the included
 * title binding. Bit 0x8 means a full refresh and is set by invalidateAll, which also marks the
 * included title binding dirty.
 */
package com.pritaren.app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.pritaren.app.R;
import com.pritaren.app.bean.VersionInfo;

public class ActivityFunctionDetailBindingImpl extends ActivityFunctionDetailBinding {

  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  public static final SparseIntArray sViewsWithIds;
  static {
    // The included title layout sits inside root view 0 and is placed in bindings slot 2. The size
    // 3 matches the count passed to mapBindings.
    sIncludes = new ViewDataBinding.IncludedLayouts(3);
    sIncludes.setIncludes(0, 
            new String[] {"item_common_title_layout"},
            new int[] {2},
            new int[] {R.layout.item_common_title_layout});
    sViewsWithIds = null;
  }
  // views
  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

  public ActivityFunctionDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }
  public ActivityFunctionDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 1
      , (android.widget.TextView) bindings[1]
      , (com.pritaren.app.databinding.ItemCommonTitleLayoutBinding) bindings[2]
      );
    this.detailText.setTag(null);
    // Registering the included binding as local field 0 is what routes its changes through
    // onFieldChange.
    setContainedBinding(this.detailTitle);
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Starting from the full-refresh bit makes the first executeBindings fill every view.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x8L;
    }
    detailTitle.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    // Pending work in the included title also counts, so callers waiting on this binding see the
    // title's state too.
    if (detailTitle.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // The ids match the ones the setters send to notifyPropertyChanged. Any other id is refused
    // with false.
    if (39 == variableId) {
      setVersionInfo((com.pritaren.app.bean.VersionInfo) variable);
    }
    else if (22 == variableId) {
      setOnClickListener((android.view.View.OnClickListener) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setVersionInfo(@Nullable VersionInfo VersionInfo) {
    this.mVersionInfo = VersionInfo;
    synchronized(this) {
        mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(39);
    super.requestRebind();
  }
  public void setOnClickListener(@Nullable android.view.View.OnClickListener OnClickListener) {
    this.mOnClickListener = OnClickListener;
    synchronized(this) {
        mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(22);
    super.requestRebind();
  }

  @Override
  public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    detailTitle.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeDetailTitle((com.pritaren.app.databinding.ItemCommonTitleLayoutBinding) object, fieldId);
    }
    return false;
  }
  public final boolean onChangeDetailTitle(com.pritaren.app.databinding.ItemCommonTitleLayoutBinding DetailTitle, int fieldId) {
    // Only field id 0 marks the title dirty. Other ids report no change.
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      // Clearing the flags inside the lock means a setter that runs during the rebind sets fresh
      // bits for the next pass and is not lost.
      mDirtyFlags = 0;
    }
    com.pritaren.app.bean.VersionInfo versionInfo = mVersionInfo;
    android.view.View.OnClickListener onClickListener = mOnClickListener;
    java.lang.String detailTextTitle = null;
    java.lang.String versionInfoVersionContent = null;
    java.lang.String versionInfoVersionCode = null;
    java.lang.String versionInfoVersionCodeStringValueOfVersionInfoVersionCo = null;

    // Mask 0xa is the VersionInfo bit or the full-refresh bit. For content "a|b" and code "2.1",
    // the text shows a and b on two lines and the title reads "2.1 版本". A null VersionInfo leaves
    // the text null and makes the title "null 版本".
    if ((dirtyFlags & 0xaL) != 0) {



      if (versionInfo != null) {
        // read versionInfo.versionContent
        versionInfoVersionContent = versionInfo.getVersionContent();
        // read versionInfo.versionCode
        versionInfoVersionCode = versionInfo.getVersionCode();
      }


      // read (versionInfo.versionContent).replace("|", "\n")
      if (versionInfoVersionContent != null) {
        detailTextTitle = versionInfoVersionContent.replace("|", "\n");
      }
      // read (versionInfo.versionCode) + (" 版本")
      versionInfoVersionCodeStringValueOfVersionInfoVersionCo = (versionInfoVersionCode) + (" 版本");
    }
    if ((dirtyFlags & 0xaL) != 0) {

      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.detailText, detailTextTitle);
      this.detailTitle.setTitle(versionInfoVersionCodeStringValueOfVersionInfoVersionCo);
    }
    // Mask 0xc is the listener bit or the full-refresh bit, so the title's listener is reset only
    // when it changed.
    if ((dirtyFlags & 0xcL) != 0) {

      this.detailTitle.setOnClickListener(onClickListener);
    }
    // This runs whatever bits were set, so changes flagged inside the title binding are still
    // applied.
    executeBindingsOn(detailTitle);
  }
  // dirty flag
  public  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): detailTitle
      flag 1 (0x2L): versionInfo
      flag 2 (0x4L): onClickListener
      flag 3 (0x8L): null
    flag mapping end*/
}
