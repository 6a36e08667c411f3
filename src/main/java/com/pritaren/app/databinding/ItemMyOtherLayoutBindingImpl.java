/*
 * Maps the root and four child views of the other-function item and tracks changes in a bit mask.
 * On executeBindings it turns a FunctionInfo into an icon, a name, a badge count and a new-marker
 * visibility. setOnClickListener sets bit 0x1, setFunctionInfo sets 0x2 and invalidateAll sets
 * 0x4, and each then requests a rebind. executeBindings tests 0x6 for the values derived from
 * FunctionInfo and 0x5 for the listener. It adds bits 0x8 to 0x100 to its local copy to record
 * which side of each condition holds.
 */
package com.pritaren.app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.pritaren.app.R;
import com.pritaren.app.bean.FunctionInfo;
import com.pritaren.app.utils.bindingadapter.ImageUtils;

public class ItemMyOtherLayoutBindingImpl extends ItemMyOtherLayoutBinding {

  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Every view has a binding expression, so none is listed here and all five slots are found by
   * their tags.
   */
  @Nullable
  public static final SparseIntArray sViewsWithIds = null;

  // views
  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

  /**
   * -1 flags every bit until the constructor's invalidateAll sets the 0x4 full-refresh bit.
   */
  public long mDirtyFlags = -1L;

  public ItemMyOtherLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  public ItemMyOtherLayoutBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Slot 0 is the root ConstraintLayout, and slots 1 to 4 are the icon, name, number and new
    // marker, matching the superclass parameter order.
    super(bindingComponent, root, 0
      , (android.widget.ImageView) bindings[1]
      , (android.widget.TextView) bindings[2]
      , (com.pritaren.app.views.MediumBoldTextView) bindings[3]
      , (android.widget.ImageView) bindings[4]
      );
    this.itemOtherImage.setTag(null);
    this.itemOtherName.setTag(null);
    this.itemOtherNumber.setTag(null);
    this.itemToolNew.setTag(null);
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // 0x4 falls inside both the 0x6 and 0x5 masks in executeBindings, so the next pass sets
      // every view and the listener.
      mDirtyFlags = 4L;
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
    // Ids 22 and 7 route to the typed setters; any other id returns false.
    if (22 == variableId) {
      setOnClickListener((android.view.View.OnClickListener) variable);
    }
    else if (7 == variableId) {
      setFunctionInfo((com.pritaren.app.bean.FunctionInfo) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setOnClickListener(@Nullable android.view.View.OnClickListener OnClickListener) {
    this.mOnClickListener = OnClickListener;
    synchronized(this) {
      // Bit 0x1 triggers only the listener branch of executeBindings, not the FunctionInfo views.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(22);
    super.requestRebind();
  }
  @Override
  public void setFunctionInfo(@Nullable FunctionInfo FunctionInfo) {
    this.mFunctionInfo = FunctionInfo;
    synchronized(this) {
      // Bit 0x2 reloads the icon, name, badge and new marker but does not touch the listener.
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(7);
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
      // Snapshots and clears the mask under the lock; a setter that runs during this pass sets
      // fresh bits and requests another pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    android.view.View.OnClickListener onClickListener = mOnClickListener;
    com.pritaren.app.bean.FunctionInfo functionInfo = mFunctionInfo;
    java.lang.String functionInfoFunctionName = null;
    java.lang.String numberTxtValue = null;
    int numberTxtVisibleAndFunctionInfoBadgeNumberGreaterThan0 = 0;
    int newLogoVisibilityNewLogoVisibility8 = 0;
    int functionInfoBadgeNumber = 0;
    boolean functionInfoBadgeNumberGreaterThan0 = false;
    boolean functionInfoSlaveIconUrlIsNull = false;
    java.lang.String functionInfoSlaveIconUrl = null;
    boolean functionInfoNewLogo1 = false;
    int functionInfoNewLogo = 0;
    java.lang.String masterIcon = null;

    if ((dirtyFlags & 0x6L) != 0) {



        // A null FunctionInfo leaves the defaults in place: null URL and name, newLogo 0 and badge
        // 0, so the marker and badge are GONE and the badge text is "0".
        if (functionInfo != null) {
          // read functionInfo.slaveIconUrl
          functionInfoSlaveIconUrl = functionInfo.getSlaveIconUrl();
          // read functionInfo.functionName
          functionInfoFunctionName = functionInfo.getFunctionName();
          // read functionInfo.newLogo
          functionInfoNewLogo = functionInfo.getNewLogo();
          // read functionInfo.badgeNumber
          functionInfoBadgeNumber = functionInfo.getBadgeNumber();
        }


        // read (functionInfo.slaveIconUrl) == (null)
        functionInfoSlaveIconUrlIsNull = (functionInfoSlaveIconUrl) == (null);
        // read (functionInfo.newLogo) == (1)
        functionInfoNewLogo1 = (functionInfoNewLogo) == (1);
        // read (functionInfo.badgeNumber) > (0)
        functionInfoBadgeNumberGreaterThan0 = (functionInfoBadgeNumber) > (0);
      // 0x10 means slaveIconUrl is null and 0x8 that it is set; the later 0x10 test uses this to
      // decide whether to read masterIconUrl.
      if((dirtyFlags & 0x6L) != 0) {
        if(functionInfoSlaveIconUrlIsNull) {
            dirtyFlags |= 0x10L;
        }
        else {
            dirtyFlags |= 0x8L;
        }
      }
      // 0x40 when newLogo is exactly 1 and 0x20 otherwise, so a value such as 2 is treated like 0.
      if((dirtyFlags & 0x6L) != 0) {
        if(functionInfoNewLogo1) {
            dirtyFlags |= 0x40L;
        }
        else {
            dirtyFlags |= 0x20L;
        }
      }
      // 0x100 when badgeNumber is positive and 0x80 otherwise, so a negative count is hidden just
      // like zero.
      if((dirtyFlags & 0x6L) != 0) {
        if(functionInfoBadgeNumberGreaterThan0) {
            dirtyFlags |= 0x100L;
        }
        else {
            dirtyFlags |= 0x80L;
        }
      }


        // read (functionInfo.newLogo)==(1) ? View.VISIBLE : View.GONE
        newLogoVisibilityNewLogoVisibility8 = ((functionInfoNewLogo)==(1)) ? (android.view.View.VISIBLE) : (android.view.View.GONE);
        // read (functionInfo.badgeNumber)>0 ? View.VISIBLE : View.GONE
        numberTxtVisibleAndFunctionInfoBadgeNumberGreaterThan0 = ((functionInfoBadgeNumberGreaterThan0) ? (android.view.View.VISIBLE) : (android.view.View.GONE));


        // read functionInfo.badgeNumber
        numberTxtValue = ("") + (functionInfoBadgeNumber);
    }

        // read functionInfo.masterIconUrl only when slaveIconUrl is null
        if ((dirtyFlags & 0x10L) != 0) {
        // masterIconUrl is fetched only when slaveIconUrl was null, because only then is it used.
        if (functionInfo != null) {
        masterIcon = functionInfo.getMasterIconUrl();
        }
        }

      java.lang.String URLOrMaster = null;
    if ((dirtyFlags & 0x6L) != 0) {

        // read functionInfo.slaveIconUrl == null ? functionInfo.masterIconUrl : functionInfo.slaveIconUrl
        URLOrMaster = functionInfoSlaveIconUrlIsNull ? (masterIcon) : (functionInfoSlaveIconUrl);

      // For example, a null slaveIconUrl with a set masterIconUrl loads the master URL; an empty
      // but non-null slaveIconUrl still wins, because only null is tested.
      ImageUtils.loadSpecialPic(this.itemOtherImage, URLOrMaster, AppCompatResources.getDrawable(itemOtherImage.getContext(), R.drawable.placeholder_square));
      TextViewBindingAdapter.setText(this.itemOtherName, functionInfoFunctionName);
      // The count becomes text by concatenation, so 5 shows "5"; the text is set even when the
      // view is hidden.
      TextViewBindingAdapter.setText(this.itemOtherNumber, numberTxtValue);
      this.itemOtherNumber.setVisibility(numberTxtVisibleAndFunctionInfoBadgeNumberGreaterThan0);
      this.itemToolNew.setVisibility(newLogoVisibilityNewLogoVisibility8);
    }
    if ((dirtyFlags & 0x5L) != 0) {

      // The listener goes on the new-marker image, not on the row root, and a full refresh
      // attaches it again.
      this.itemToolNew.setOnClickListener(onClickListener);
    }
  }
}
