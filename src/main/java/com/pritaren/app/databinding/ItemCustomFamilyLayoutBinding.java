/*
 * Gives a family-card row typed access to its 25 views and three bindable inputs: a click
 * listener, a show-members flag and a CustomerFamilyInfo record. The getters return the stored
 * fields, while the setters are abstract, so an implementation decides how each change reaches the
 * views. Callers obtain instances through the static inflate or bind overloads. Each overload
 * reaches ViewDataBinding with R.layout.item_custom_family_layout and fills in the default
 * component when the caller gives none.
 */
package com.pritaren.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.imageview.ShapeableImageView;
import com.pritaren.app.R;
import com.pritaren.app.bean.CustomerFamilyInfo;
import com.pritaren.app.views.MediumBoldTextView;

public abstract class ItemCustomFamilyLayoutBinding extends ViewDataBinding {
  @NonNull
  public final MediumBoldTextView btChatlog;

  @NonNull
  public final MediumBoldTextView btMore;

  @NonNull
  public final MediumBoldTextView btPhone;

  @NonNull
  public final MediumBoldTextView btWechat;

  /**
   * A ConstraintLayout Group applies visibility and elevation changes to all the views it
   * references as one unit.
   */
  @NonNull
  public final Group btnsGroup;

  @NonNull
  public final ConstraintLayout familyAllPage;

  @NonNull
  public final ImageView familyImgvColorCard;

  @NonNull
  public final ImageView imgvStar;

  @NonNull
  public final TextView itemFamilyCy;

  @NonNull
  public final MediumBoldTextView itemFamilyName;

  @NonNull
  public final ShapeableImageView itemHeaderImage;

  @NonNull
  public final TextView itemHeaderText;

  @NonNull
  public final TextView itemMainAge;

  @NonNull
  public final TextView itemMainBirthday;

  @NonNull
  public final TextView itemMainName;

  @NonNull
  public final RelativeLayout layoutAge;

  @NonNull
  public final ConstraintLayout layoutFamilyInfo;

  @NonNull
  public final View line1;

  @NonNull
  public final View line2;

  @NonNull
  public final RecyclerView rvMembers;

  @NonNull
  public final TextView tvFamilyMembers;

  @NonNull
  public final TextView tvFamilyPolicyNum;

  @NonNull
  public final TextView tvFamilyPolicyPay;

  @NonNull
  public final MediumBoldTextView tvIndexFamily;

  @NonNull
  public final TextView upReport;

  /**
   * The implementation sets this one instance on btMore, btPhone and btWechat, so the listener
   * must tell the buttons apart by the clicked view.
   */
  @Bindable
  public View.OnClickListener mOnClickListener;

  /**
   * Because this is a boxed Boolean, null is a possible value distinct from false.
   */
  @Bindable
  public Boolean mIsShowMembers;

  /**
   * The implementation derives the header image URL from this record; a null record leaves that
   * URL null before it is resolved.
   */
  @Bindable
  public CustomerFamilyInfo mCustomFamilyInfo;

  /**
   * The view arguments arrive in field order, and the implementation picks each one from a
   * numbered slot of its bindings array. Reordering parameters here therefore requires the same
   * change to the casts there, or views will land in the wrong fields.
   */
  public ItemCustomFamilyLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, MediumBoldTextView btChatlog, MediumBoldTextView btMore,
      MediumBoldTextView btPhone, MediumBoldTextView btWechat, Group btnsGroup,
      ConstraintLayout familyAllPage, ImageView familyImgvColorCard, ImageView imgvStar,
      TextView itemFamilyCy, MediumBoldTextView itemFamilyName,
      ShapeableImageView itemHeaderImage, TextView itemHeaderText, TextView itemMainAge,
      TextView itemMainBirthday, TextView itemMainName, RelativeLayout layoutAge,
      ConstraintLayout layoutFamilyInfo, View line1, View line2, RecyclerView rvMembers,
      TextView tvFamilyMembers, TextView tvFamilyPolicyNum, TextView tvFamilyPolicyPay,
      MediumBoldTextView tvIndexFamily, TextView upReport) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btChatlog = btChatlog;
    this.btMore = btMore;
    this.btPhone = btPhone;
    this.btWechat = btWechat;
    this.btnsGroup = btnsGroup;
    this.familyAllPage = familyAllPage;
    this.familyImgvColorCard = familyImgvColorCard;
    this.imgvStar = imgvStar;
    this.itemFamilyCy = itemFamilyCy;
    this.itemFamilyName = itemFamilyName;
    this.itemHeaderImage = itemHeaderImage;
    this.itemHeaderText = itemHeaderText;
    this.itemMainAge = itemMainAge;
    this.itemMainBirthday = itemMainBirthday;
    this.itemMainName = itemMainName;
    this.layoutAge = layoutAge;
    this.layoutFamilyInfo = layoutFamilyInfo;
    this.line1 = line1;
    this.line2 = line2;
    this.rvMembers = rvMembers;
    this.tvFamilyMembers = tvFamilyMembers;
    this.tvFamilyPolicyNum = tvFamilyPolicyNum;
    this.tvFamilyPolicyPay = tvFamilyPolicyPay;
    this.tvIndexFamily = tvIndexFamily;
    this.upReport = upReport;
  }

  @Nullable
  public View.OnClickListener getOnClickListener() {
    return mOnClickListener;
  }

  /**
   * Left abstract so an implementation can mark the listener dirty and request a rebind.
   */
  public abstract void setOnClickListener(@Nullable View.OnClickListener onClickListener);

  @Nullable
  public Boolean getIsShowMembers() {
    return mIsShowMembers;
  }

  public abstract void setIsShowMembers(@Nullable Boolean isShowMembers);

  @Nullable
  public CustomerFamilyInfo getCustomFamilyInfo() {
    return mCustomFamilyInfo;
  }

  /**
   * Left abstract so an implementation can schedule the image reload when the record changes.
   */
  public abstract void setCustomFamilyInfo(@Nullable CustomerFamilyInfo customFamilyInfo);

  @NonNull
  public static ItemCustomFamilyLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies DataBindingUtil's default component, so callers need not hold one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemCustomFamilyLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates item_custom_family_layout under root, and attaches the tree to it only when
    // attachToRoot is true.
    return ViewDataBinding.<ItemCustomFamilyLayoutBinding>inflateInternal(inflater, R.layout.item_custom_family_layout, root, attachToRoot, component);
  }

  @NonNull
  public static ItemCustomFamilyLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with DataBindingUtil's default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemCustomFamilyLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes no parent and no attachment, which suits handing the row root to a caller that adds
    // it itself.
    return ViewDataBinding.<ItemCustomFamilyLayoutBinding>inflateInternal(inflater, R.layout.item_custom_family_layout, null, false, component);
  }

  public static ItemCustomFamilyLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemCustomFamilyLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The lookup is keyed by the layout id, so view should be the root of a tree inflated from
    // item_custom_family_layout.
    return (ItemCustomFamilyLayoutBinding)bind(component, view, R.layout.item_custom_family_layout);
  }
}
