/*
 * Implements the family-card binding with a dirty-bit mask: setting the info record marks 0x1,
 * setting the click listener marks 0x2, and invalidateAll marks 0x8. executeBindings snapshots and
 * clears the mask under the lock. It then attaches the listener to btMore, btPhone and btWechat
 * and loads the header image from the record's icon URL, each only when that input's bit or the
 * invalidate bit is set. A static table maps 21 view ids to array slots, so mapBindings can place
 * the views that receive no bound value.
 */
package com.pritaren.app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import www.pritaren.cdapp.R;

public class ItemCustomFamilyLayoutBindingImpl extends ItemCustomFamilyLayoutBinding {

  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  public static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // Slots 5 to 25 come from this table; slot 0 (the root) and slots 1 to 4 (the header image and
    // three buttons) are not listed here.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.tv_index_family, 5);
    sViewsWithIds.put(R.id.family_all_page, 6);
    sViewsWithIds.put(R.id.family_imgv_color_card, 7);
    sViewsWithIds.put(R.id.up_report, 8);
    sViewsWithIds.put(R.id.item_header_text, 9);
    sViewsWithIds.put(R.id.imgv_star, 10);
    sViewsWithIds.put(R.id.item_family_name, 11);
    sViewsWithIds.put(com.pritaren.app.R.id.layout_age, 12);
    sViewsWithIds.put(R.id.item_main_name, 13);
    sViewsWithIds.put(R.id.line_1, 14);
    sViewsWithIds.put(R.id.item_main_age, 15);
    sViewsWithIds.put(R.id.line_2, 16);
    sViewsWithIds.put(R.id.item_main_birthday, 17);
    sViewsWithIds.put(R.id.item_family_cy, 18);
    sViewsWithIds.put(R.id.layout_family_info, 19);
    sViewsWithIds.put(R.id.tv_family_policy_num, 20);
    sViewsWithIds.put(R.id.tv_family_policy_pay, 21);
    sViewsWithIds.put(R.id.tv_family_members, 22);
    sViewsWithIds.put(R.id.rv_members, 23);
    sViewsWithIds.put(R.id.bt_chatlog, 24);
    sViewsWithIds.put(R.id.btns_group, 25);
  }
  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

  public ItemCustomFamilyLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // The 26 slots are the root, four bound views and the 21 entries of the id table.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 26, sIncludes, sViewsWithIds));
  }
  public ItemCustomFamilyLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Each cast's slot matches the table; for example, btChatlog reads slot 24, which is the slot
    // registered for R.id.bt_chatlog.
    super(bindingComponent, root, 0
        , (com.pritaren.app.views.MediumBoldTextView) bindings[24]
        , (com.pritaren.app.views.MediumBoldTextView) bindings[2]
        , (com.pritaren.app.views.MediumBoldTextView) bindings[3]
        , (com.pritaren.app.views.MediumBoldTextView) bindings[4]
        , (androidx.constraintlayout.widget.Group) bindings[25]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
        , (android.widget.ImageView) bindings[7]
        , (android.widget.ImageView) bindings[10]
        , (android.widget.TextView) bindings[18]
        , (com.pritaren.app.views.MediumBoldTextView) bindings[11]
        , (com.google.android.material.imageview.ShapeableImageView) bindings[1]
        , (android.widget.TextView) bindings[9]
        , (android.widget.TextView) bindings[15]
        , (android.widget.TextView) bindings[17]
        , (android.widget.TextView) bindings[13]
        , (android.widget.RelativeLayout) bindings[12]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[19]
        , (android.view.View) bindings[14]
        , (android.view.View) bindings[16]
        , (androidx.recyclerview.widget.RecyclerView) bindings[23]
        , (android.widget.TextView) bindings[22]
        , (android.widget.TextView) bindings[20]
        , (android.widget.TextView) bindings[21]
        , (com.pritaren.app.views.MediumBoldTextView) bindings[5]
        , (android.widget.TextView) bindings[8]
        );
    // Tags are cleared only on the root and the four views that receive values.
    this.btMore.setTag(null);
    this.btPhone.setTag(null);
    this.btWechat.setTag(null);
    this.itemHeaderImage.setTag(null);
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Sets the invalidate bit and schedules a pass, so the header image is loaded with its
    // placeholder even before any record is set.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x8 alone passes both tests in executeBindings (0x9 and 0xa), so a full refresh needs no
        // other bits.
        mDirtyFlags = 0x8L;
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
    // Each id routes to its setter, and any other id returns false to show it was not handled.
    if (4 == variableId) {
      setCustomFamilyInfo((com.pritaren.app.bean.CustomerFamilyInfo) variable);
    }
    else if (22 == variableId) {
      setOnClickListener((android.view.View.OnClickListener) variable);
    }
    else if (13 == variableId) {
      setIsShowMembers((java.lang.Boolean) variable);
    }
    else {
      variableSet = false;
    }
      return variableSet;
  }

  @Override
  public void setCustomFamilyInfo(@Nullable com.pritaren.app.bean.CustomerFamilyInfo CustomFamilyInfo) {
    this.mCustomFamilyInfo = CustomFamilyInfo;
    synchronized(this) {
      // ORing keeps any pending listener bit, so both updates run in the next pass.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(4);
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
  public void setIsShowMembers(@Nullable java.lang.Boolean IsShowMembers) {
    this.mIsShowMembers = IsShowMembers;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // This always returns false; the super call passes a local field count of 0, so there are no
    // observed fields to report.
    return false;
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // The mask is copied and cleared in one locked step, so bits set by a setter during this
      // pass survive for the next one.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    com.pritaren.app.bean.CustomerFamilyInfo customFamilyInfo = mCustomFamilyInfo;
    android.view.View.OnClickListener onClickListener = mOnClickListener;
    // The URL stays null when the record is null, yet it is still passed to
    // Global.getBaseImageURL, and that result goes to the image loader.
    java.lang.String customFamilyInfoIconUrl = null;

    // 0x9 is the record bit 0x1 or the invalidate bit 0x8. If only the listener changed, the mask
    // is 0x2, so the URL is not recomputed and the image is not reloaded.
    if ((dirtyFlags & 0x9L) != 0) {



        if (customFamilyInfo != null) {
          // read customFamilyInfo.iconUrl
          customFamilyInfoIconUrl = customFamilyInfo.getIconUrl();
        }


        // read Global.getBaseImageURL(customFamilyInfo.iconUrl)
        customFamilyInfoIconUrl = com.pritaren.app.utils.Global.getBaseImageURL(customFamilyInfoIconUrl);
    }
    // 0xa is the listener bit 0x2 or the invalidate bit 0x8; the same listener, or null, goes on
    // all three buttons.
    if ((dirtyFlags & 0xaL) != 0) {

      this.btMore.setOnClickListener(onClickListener);
      this.btPhone.setOnClickListener(onClickListener);
      this.btWechat.setOnClickListener(onClickListener);
    }
    if ((dirtyFlags & 0x9L) != 0) {

      // The placeholder drawable is resolved from the header image's own context on every pass
      // that reloads the image.
      com.pritaren.app.utils.bindingadapter.ImageUtils.loadingPic(this.itemHeaderImage, customFamilyInfoIconUrl, androidx.appcompat.content.res.AppCompatResources.getDrawable(this.itemHeaderImage.getContext(), com.pritaren.app.R.drawable.placeholder_square));
    }
  }
  // Dirty bits: 0x1 customFamilyInfo, 0x2 onClickListener, 0x8 invalidate all
  public  long mDirtyFlags = 0xffffffffffffffffL;
}
