/*
 * Gives typed references to the views of the item_customer_person_layout resource, so callers
 * reach each view through a field. The static inflate overloads build a new tree from that layout
 * and return its binding, and the bind overloads wrap a tree that already exists. The overloads
 * without a component forward DataBindingUtil's default component to the fuller overloads. The
 * constructor only stores the views it is given; a concrete subclass decides which view fills each
 * field, and its arguments must follow the constructor's parameter order exactly.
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
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.imageview.ShapeableImageView;
import com.pritaren.app.R;
import com.pritaren.app.views.ColorTagsLayout;
import com.pritaren.app.views.MediumBoldTextView;
import com.pritaren.app.views.ShadowLayout;

/**
 * Abstract, so it is never built directly: a concrete subclass resolves the views from the
 * inflated tree and passes them into the constructor.
 */
public abstract class ItemCustomerPersonLayoutBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayoutCompat Linear2;

  @NonNull
  public final LinearLayoutCompat Linear3;

  @NonNull
  public final ConstraintLayout allPage;

  @NonNull
  public final MediumBoldTextView btChatLog;

  @NonNull
  public final MediumBoldTextView btMore;

  @NonNull
  public final MediumBoldTextView btPhone;

  @NonNull
  public final MediumBoldTextView btWechat;

  /**
   * A RecyclerView shows no rows until a caller gives it a layout manager and an adapter, and this
   * binding sets neither.
   */
  @NonNull
  public final RecyclerView custCustagsContainer;

  /**
   * This container is a plain LinearLayout, while tagsContainer further down is a ColorTagsLayout;
   * the two are separate fields and separate views.
   */
  @NonNull
  public final LinearLayout customTagsContainer;

  @NonNull
  public final ImageView imgvColorCard;

  @NonNull
  public final ImageView imgvRight;

  @NonNull
  public final ImageView imgvSex;

  @NonNull
  public final ImageView imgvStar;

  @NonNull
  public final TextView itemArticleAge;

  @NonNull
  public final TextView itemArticleBirthday;

  @NonNull
  public final ShapeableImageView itemArticleImage;

  @NonNull
  public final MediumBoldTextView itemArticleName;

  @NonNull
  public final TextView itemHaveFamily;

  @NonNull
  public final TextView itemHeaderText;

  @NonNull
  public final ShadowLayout layoutBottom;

  @NonNull
  public final ConstraintLayout layoutColorCard;

  @NonNull
  public final ConstraintLayout layoutConnectPerson;

  @NonNull
  public final LinearLayoutCompat layoutLinear1;

  @NonNull
  public final ConstraintLayout layoutPolicyInfo;

  @NonNull
  public final ConstraintLayout layoutTagsLog;

  @NonNull
  public final ShadowLayout layoutTop;

  @NonNull
  public final View line1Sign;

  /**
   * line1Sign and line2 are typed as plain View, so only View methods are available on them
   * without a cast.
   */
  @NonNull
  public final View line2;

  /**
   * Unlike line1Sign and line2, this one is a TextView, so text can be set on it directly.
   */
  @NonNull
  public final TextView lineZjs;

  @NonNull
  public final TextView remarks;

  @NonNull
  public final ImageView rightBtn;

  /**
   * Only the type ColorTagsLayout is fixed here; how it arranges its children is decided by that
   * class, not by this binding.
   */
  @NonNull
  public final ColorTagsLayout tagsContainer;

  @NonNull
  public final MediumBoldTextView tvBei;

  @NonNull
  public final TextView tvPolicyBeiNum;

  @NonNull
  public final TextView tvPolicyConnect;

  @NonNull
  public final TextView tvPolicyLeijibaofei;

  @NonNull
  public final TextView tvPolicyLeijiyijiaobaofei;

  @NonNull
  public final TextView tvPolicyNianjiaobaofei;

  @NonNull
  public final TextView tvPolicyTouNum;

  @NonNull
  public final MediumBoldTextView tvShou;

  @NonNull
  public final MediumBoldTextView tvTou;

  @NonNull
  public final MediumBoldTextView tvZhuanjieshaoLeft;

  @NonNull
  public final MediumBoldTextView tvZhuanjieshaoRight;

  /**
   * Typed as ConstraintLayout, not as a TextView, so text cannot be set on it directly; use it as
   * a container.
   */
  @NonNull
  public final ConstraintLayout tvZjs;

  /**
   * Arguments are matched by position, and many neighbours share a type. tvShou, tvTou,
   * tvZhuanjieshaoLeft and tvZhuanjieshaoRight are all MediumBoldTextView, and the six tvPolicy
   * fields are all TextView. If a caller swaps two of them, the code still compiles but each field
   * then refers to the other view, with no error at run time. _bindingComponent, _root and
   * _localFieldCount are forwarded unchanged to ViewDataBinding.
   */
  public ItemCustomerPersonLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayoutCompat Linear2, LinearLayoutCompat Linear3,
      ConstraintLayout allPage, MediumBoldTextView btChatLog, MediumBoldTextView btMore,
      MediumBoldTextView btPhone, MediumBoldTextView btWechat, RecyclerView custCustagsContainer,
      LinearLayout customTagsContainer, ImageView imgvColorCard, ImageView imgvRight,
      ImageView imgvSex, ImageView imgvStar, TextView itemArticleAge, TextView itemArticleBirthday,
      ShapeableImageView itemArticleImage, MediumBoldTextView itemArticleName,
      TextView itemHaveFamily, TextView itemHeaderText, ShadowLayout layoutBottom,
      ConstraintLayout layoutColorCard, ConstraintLayout layoutConnectPerson,
      LinearLayoutCompat layoutLinear1, ConstraintLayout layoutPolicyInfo,
      ConstraintLayout layoutTagsLog, ShadowLayout layoutTop, View line1Sign, View line2,
      TextView lineZjs, TextView remarks, ImageView rightBtn, ColorTagsLayout tagsContainer,
      MediumBoldTextView tvBei, TextView tvPolicyBeiNum, TextView tvPolicyConnect,
      TextView tvPolicyLeijibaofei, TextView tvPolicyLeijiyijiaobaofei,
      TextView tvPolicyNianjiaobaofei, TextView tvPolicyTouNum, MediumBoldTextView tvShou,
      MediumBoldTextView tvTou, MediumBoldTextView tvZhuanjieshaoLeft,
      MediumBoldTextView tvZhuanjieshaoRight, ConstraintLayout tvZjs) {
    // The base class must be set up before the fields are assigned, because Java requires the
    // super call to come first in the constructor.
    super(_bindingComponent, _root, _localFieldCount);
    this.Linear2 = Linear2;
    this.Linear3 = Linear3;
    this.allPage = allPage;
    this.btChatLog = btChatLog;
    this.btMore = btMore;
    this.btPhone = btPhone;
    this.btWechat = btWechat;
    this.custCustagsContainer = custCustagsContainer;
    this.customTagsContainer = customTagsContainer;
    this.imgvColorCard = imgvColorCard;
    this.imgvRight = imgvRight;
    this.imgvSex = imgvSex;
    this.imgvStar = imgvStar;
    this.itemArticleAge = itemArticleAge;
    this.itemArticleBirthday = itemArticleBirthday;
    this.itemArticleImage = itemArticleImage;
    this.itemArticleName = itemArticleName;
    this.itemHaveFamily = itemHaveFamily;
    this.itemHeaderText = itemHeaderText;
    this.layoutBottom = layoutBottom;
    this.layoutColorCard = layoutColorCard;
    this.layoutConnectPerson = layoutConnectPerson;
    this.layoutLinear1 = layoutLinear1;
    this.layoutPolicyInfo = layoutPolicyInfo;
    this.layoutTagsLog = layoutTagsLog;
    this.layoutTop = layoutTop;
    this.line1Sign = line1Sign;
    this.line2 = line2;
    this.lineZjs = lineZjs;
    this.remarks = remarks;
    this.rightBtn = rightBtn;
    this.tagsContainer = tagsContainer;
    this.tvBei = tvBei;
    this.tvPolicyBeiNum = tvPolicyBeiNum;
    this.tvPolicyConnect = tvPolicyConnect;
    this.tvPolicyLeijibaofei = tvPolicyLeijibaofei;
    this.tvPolicyLeijiyijiaobaofei = tvPolicyLeijiyijiaobaofei;
    this.tvPolicyNianjiaobaofei = tvPolicyNianjiaobaofei;
    this.tvPolicyTouNum = tvPolicyTouNum;
    this.tvShou = tvShou;
    this.tvTou = tvTou;
    this.tvZhuanjieshaoLeft = tvZhuanjieshaoLeft;
    this.tvZhuanjieshaoRight = tvZhuanjieshaoRight;
    this.tvZjs = tvZjs;
  }

  /**
   * Inflates with no parent view, the same as calling the two-argument overload with the default
   * component.
   */
  @NonNull
  public static ItemCustomerPersonLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemCustomerPersonLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root with attachToRoot false gives a detached tree whose root layout parameters are
    // not resolved against any parent; the caller adds it to a parent later.
    return ViewDataBinding.<ItemCustomerPersonLayoutBinding>inflateInternal(inflater, R.layout.item_customer_person_layout, null, false, component);
  }

  /**
   * Use this overload when the parent is known, for example the list ViewGroup an item goes into,
   * so the root gets layout parameters suited to that parent.
   */
  @NonNull
  public static ItemCustomerPersonLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemCustomerPersonLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the tree is added to root during inflation. The returned binding
    // still refers to the inflated views rather than to root.
    return ViewDataBinding.<ItemCustomerPersonLayoutBinding>inflateInternal(inflater, R.layout.item_customer_person_layout, root, attachToRoot, component);
  }

  /**
   * Wraps a tree that was already inflated from this layout, such as a recycled item view, without
   * inflating it again.
   */
  public static ItemCustomerPersonLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemCustomerPersonLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The binding is found through the layout id. The cast assumes the view really came from
    // item_customer_person_layout, so passing a view from another layout will not yield this type.
    return (ItemCustomerPersonLayoutBinding)bind(component, view, R.layout.item_customer_person_layout);
  }
}
