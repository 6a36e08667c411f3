/*
 * Gives typed references to the views of the item_custom_person_simple_layout resource, so callers
 * reach each view through a field instead of a findViewById lookup. The static inflate overloads
 * build a new view tree from that layout and return its binding, while the bind overloads wrap a
 * view tree that already exists. The overloads without a component argument pass DataBindingUtil's
 * default component on to the fuller overloads. The constructor only stores the views it is given,
 * so which view goes into which field is decided by the concrete subclass that calls it.
 */
package com.pritaren.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.pritaren.app.R;
import com.pritaren.app.views.MediumBoldTextView;
import com.pritaren.app.views.ShadowLayout;

/**
 * Abstract, so it is never built directly: a concrete subclass works out the views from the
 * inflated tree and hands them to the constructor.
 */
public abstract class ItemCustomPersonSimpleLayoutBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout allPage;

  @NonNull
  public final LinearLayout customTagsContainerS;

  @NonNull
  public final LinearLayout customTouBeiShouContainerS;

  @NonNull
  public final ImageView imgvColorCardS;

  @NonNull
  public final ImageView imgvMoreS;

  @NonNull
  public final ImageView imgvSexS;

  @NonNull
  public final ImageView imgvStarS;

  @NonNull
  public final TextView itemArticleAgeS;

  @NonNull
  public final TextView itemArticleBirthdayS;

  @NonNull
  public final ShapeableImageView itemArticleImageS;

  @NonNull
  public final MediumBoldTextView itemArticleNameS;

  @NonNull
  public final TextView itemHaveFamilyS;

  @NonNull
  public final TextView itemHeaderTextS;

  @NonNull
  public final TextView itemJielidanS;

  @NonNull
  public final ShadowLayout layoutBottomS;

  @NonNull
  public final RelativeLayout layoutName;

  @NonNull
  public final ConstraintLayout layoutTagsLogS;

  @NonNull
  public final ShadowLayout layoutTop;

  @NonNull
  public final View line1SignS;

  @NonNull
  public final View line2S;

  @NonNull
  public final TextView remarksS;

  @NonNull
  public final ImageView rightBtn;

  @NonNull
  public final ConstraintLayout simpleLayoutColorCard;

  /**
   * Arguments are matched by position. Several neighbours share a type: imgvColorCardS, imgvMoreS,
   * imgvSexS and imgvStarS are all ImageView. If a caller swaps two of them, the code still
   * compiles but binds the wrong views. _bindingComponent, _root and _localFieldCount go to
   * ViewDataBinding unchanged.
   */
  public ItemCustomPersonSimpleLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout allPage, LinearLayout customTagsContainerS,
      LinearLayout customTouBeiShouContainerS, ImageView imgvColorCardS, ImageView imgvMoreS,
      ImageView imgvSexS, ImageView imgvStarS, TextView itemArticleAgeS,
      TextView itemArticleBirthdayS, ShapeableImageView itemArticleImageS,
      MediumBoldTextView itemArticleNameS, TextView itemHaveFamilyS, TextView itemHeaderTextS,
      TextView itemJielidanS, ShadowLayout layoutBottomS, RelativeLayout layoutName,
      ConstraintLayout layoutTagsLogS, ShadowLayout layoutTop, View line1SignS, View line2S,
      TextView remarksS, ImageView rightBtn, ConstraintLayout simpleLayoutColorCard) {
    super(_bindingComponent, _root, _localFieldCount);
    this.allPage = allPage;
    this.customTagsContainerS = customTagsContainerS;
    this.customTouBeiShouContainerS = customTouBeiShouContainerS;
    this.imgvColorCardS = imgvColorCardS;
    this.imgvMoreS = imgvMoreS;
    this.imgvSexS = imgvSexS;
    this.imgvStarS = imgvStarS;
    this.itemArticleAgeS = itemArticleAgeS;
    this.itemArticleBirthdayS = itemArticleBirthdayS;
    this.itemArticleImageS = itemArticleImageS;
    this.itemArticleNameS = itemArticleNameS;
    this.itemHaveFamilyS = itemHaveFamilyS;
    this.itemHeaderTextS = itemHeaderTextS;
    this.itemJielidanS = itemJielidanS;
    this.layoutBottomS = layoutBottomS;
    this.layoutName = layoutName;
    this.layoutTagsLogS = layoutTagsLogS;
    this.layoutTop = layoutTop;
    this.line1SignS = line1SignS;
    this.line2S = line2S;
    this.remarksS = remarksS;
    this.rightBtn = rightBtn;
    this.simpleLayoutColorCard = simpleLayoutColorCard;
  }

  /**
   * Inflates with no parent view, the same as the two-argument overload with the default
   * component.
   */
  @NonNull
  public static ItemCustomPersonSimpleLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemCustomPersonSimpleLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root with attachToRoot false returns a detached tree. LayoutInflater then cannot
    // resolve the root's layout parameters against a parent, so the caller must add the view to a
    // parent itself.
    return ViewDataBinding.<ItemCustomPersonSimpleLayoutBinding>inflateInternal(inflater, R.layout.item_custom_person_simple_layout, null, false, component);
  }

  /**
   * Use this overload when a parent exists, for example a list's ViewGroup, so the root gets
   * layout parameters that fit that parent.
   */
  @NonNull
  public static ItemCustomPersonSimpleLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemCustomPersonSimpleLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated tree is added to root right away. The returned binding
    // still refers to the inflated views, not to root.
    return ViewDataBinding.<ItemCustomPersonSimpleLayoutBinding>inflateInternal(inflater, R.layout.item_custom_person_simple_layout, root, attachToRoot, component);
  }

  /**
   * For a view tree already inflated from this layout, such as a recycled item view, so that it
   * gets a binding without being inflated again.
   */
  public static ItemCustomPersonSimpleLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemCustomPersonSimpleLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The binding is looked up by the layout id. The cast assumes that view was inflated from
    // item_custom_person_simple_layout.
    return (ItemCustomPersonSimpleLayoutBinding)bind(component, view, R.layout.item_custom_person_simple_layout);
  }
}
