/*
 * Maps the five views of the login user item from the inflated tree and tracks changed inputs in a
 * bit mask. On executeBindings it copies the UserVo's user id, mobile and head image into the
 * views. setUserInfo sets bit 0x1 and requests a rebind, and invalidateAll sets bit 0x4 to force a
 * full refresh. executeBindings snapshots and clears the mask under the lock before it reads
 * anything. The header URL comes from Global.getBaseImageURL and is loaded through
 * ImageUtils.loadingPic with a default header drawable.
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
import com.pritaren.app.bean.UserVo;
import com.pritaren.app.utils.Global;
import com.pritaren.app.utils.bindingadapter.ImageUtils;

public class ItemLoginUserLayoutBindingImpl extends ItemLoginUserLayoutBinding {

  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  public static final SparseIntArray sViewsWithIds;
  static {
    // The arrow has no binding expression, so it is listed here with slot index 4 for mapBindings
    // to fill; slots 0 to 3 are the tagged views.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.item_login_arrow, 4);
  }

  /**
   * Starts at -1 so every bit reads as dirty until the constructor's invalidateAll narrows the
   * mask to 0x4.
   */
  public long mDirtyFlags = -1L;

  public ItemLoginUserLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // mapBindings fills a five-slot array: 0 is the root layout, 1 to 3 are the image and two
    // texts, and 4 is the arrow.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  public ItemLoginUserLayoutBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
      , (com.google.android.material.imageview.ShapeableImageView) bindings[1]
      , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
      , (android.widget.ImageView) bindings[4]
      , (android.widget.TextView) bindings[2]
      , (android.widget.TextView) bindings[3]
      );
    // Clears the binding tags that mapBindings used to find these views.
    this.itemHeaderImage.setTag(null);
    this.itemLayout.setTag(null);
    this.itemLoginJobNo.setTag(null);
    this.itemLoginPhone.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // 0x4 falls inside the 0x5 mask tested in executeBindings, so the next pass rewrites all
      // three views even when mUserInfo is unchanged.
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
    // Ids other than 37 and 22 return false, telling the caller that this layout has no such
    // variable.
    if (37 == variableId) {
      setUserInfo((com.pritaren.app.bean.UserVo) variable);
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
  public void setUserInfo(@Nullable UserVo UserInfo) {
    this.mUserInfo = UserInfo;
    synchronized(this) {
      // OR keeps any pending 0x4 full refresh while adding 0x1 for the new user.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(37);
    super.requestRebind();
  }

  @Override
  public void setOnClickListener(@Nullable android.view.View.OnClickListener OnClickListener) {
    this.mOnClickListener = OnClickListener;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Takes and resets the mask together, so a setter that runs during this pass sets fresh bits
      // and requests another pass instead of being lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.String userInfoUserId = null;
    com.pritaren.app.bean.UserVo userInfo = mUserInfo;
    java.lang.String userInfoMobile = null;
    java.lang.String regexMobileToast = null;
    java.lang.String userInfoWxHeadImg = null;
    java.lang.String stringUtilsBaseImageURL = null;

    if ((dirtyFlags & 0x5L) != 0) {
      // With a null user all three strings stay null, so the job number text is set to null and
      // getBaseImageURL receives a null head image.
      if (userInfo != null) {
        // read userInfo.userId
        userInfoUserId = userInfo.getUserId();
        // read userInfo.wxHeadImg
        userInfoWxHeadImg = userInfo.getWxHeadImg();
        // read userInfo.mobile
        userInfoMobile = userInfo.getMobile();
      }


      // read Global.getBaseImageURL(userInfo.wxHeadImg)
      stringUtilsBaseImageURL = Global.getBaseImageURL(userInfoWxHeadImg);


      // phone label followed by userInfo.mobile
      regexMobileToast = "\u5bf9\u5e94\u624b\u673a\u53f7\uff1a" + userInfoMobile;
    }
    // Either a new user (0x1) or a full refresh (0x4) pushes the values; for example invalidateAll
    // alone gives 0x4 & 0x5 = 0x4, which is non-zero.
    if ((dirtyFlags & 0x5L) != 0) {

      // The header_default drawable is resolved from the image view's own context on every pass
      // and is passed to loadingPic together with the URL.
      ImageUtils.loadingPic(this.itemHeaderImage, stringUtilsBaseImageURL, AppCompatResources.getDrawable(itemHeaderImage.getContext(), R.drawable.header_default));
      TextViewBindingAdapter.setText(this.itemLoginJobNo, userInfoUserId);
      // The phone text is the fixed label plus the mobile value; by Java string concatenation, a
      // null mobile appears as the text "null".
      TextViewBindingAdapter.setText(this.itemLoginPhone, regexMobileToast);
    }
  }
}
