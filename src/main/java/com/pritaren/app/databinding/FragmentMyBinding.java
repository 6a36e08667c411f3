/*
 * Declares the typed handle for the fragment_my layout: one final field per located view, plus six
 * bindable variables for a sale type, a rank type, user detail, an achievement, an observable
 * meeting flag and a click listener. The constructor only stores views its caller has already
 * found and does not search the tree itself. Each variable has a concrete getter but an abstract
 * setter, so a subclass decides how a change reaches the views. Static inflate and bind methods
 * create an instance for the fragment_my layout resource through ViewDataBinding.
 */
package com.pritaren.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.imageview.ShapeableImageView;
import com.pritaren.app.R;
import com.pritaren.app.bean.Achievement;
import com.pritaren.app.bean.UserDetailInfoVo;

public abstract class FragmentMyBinding extends ViewDataBinding {
  @NonNull
  public final TextView btnLookTip;

  @NonNull
  public final ConstraintLayout layoutCertification;

  @NonNull
  public final ImageView meMessage;

  @NonNull
  public final RelativeLayout messageContainer;

  @NonNull
  public final TextView messageNum;

  @NonNull
  public final ImageView myAchievementIcon;

  @NonNull
  public final FrameLayout myAchievementLayout;

  @NonNull
  public final TextView myCard;

  @NonNull
  public final ImageView myCardBg;

  @NonNull
  public final TextView myCardCompany;

  @NonNull
  public final TextView myCardJob;

  @NonNull
  public final ConstraintLayout myCardLayout;

  @NonNull
  public final TextView myCardName;

  @NonNull
  public final ConstraintLayout myCenterLayout;

  @NonNull
  public final ShapeableImageView myHeaderImage;

  @NonNull
  public final RelativeLayout myMoney1Layout;

  @NonNull
  public final TextView myMoney1Tv;

  @NonNull
  public final RelativeLayout myMoney2Layout;

  @NonNull
  public final TextView myMoney2Tv;

  @NonNull
  public final RelativeLayout myMoney4Layout;

  @NonNull
  public final TextView myMoney4Tv;

  @NonNull
  public final ConstraintLayout myOtherLayout;

  @NonNull
  public final View myOtherLine;

  @NonNull
  public final TextView myOtherNoPermissionTip;

  @NonNull
  public final TextView myOtherTip;

  @NonNull
  public final TextView myPersonEdit;

  @NonNull
  public final TextView myPersonName;

  @NonNull
  public final TextView myPersonPosition;

  @NonNull
  public final TextView myPersonTeam;

  @NonNull
  public final RecyclerView myRecycleView;

  @NonNull
  public final ConstraintLayout myRoot;

  @NonNull
  public final ImageView mySetting;

  @NonNull
  public final TextView mySignIn;

  @NonNull
  public final SwipeRefreshLayout mySwipeRefreshLayout;

  @NonNull
  public final TextView myTip;

  @NonNull
  public final ConstraintLayout myTopLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvTipContent;

  /**
   * These variables are public and mutable, and each getter returns the stored reference as is, so
   * mutating a returned object mutates the bound one.
   */
  @Bindable
  public int mSaletype;

  @Bindable
  public String mRankType;

  @Bindable
  public UserDetailInfoVo mUserDetailInfoVo;

  @Bindable
  public Achievement mAchievement;

  /**
   * Holds the observable itself rather than a plain boolean, so later flips of the flag can be
   * observed without calling the setter again.
   */
  @Bindable
  public ObservableBoolean mIsMeettingCustomer;

  @Bindable
  public View.OnClickListener mOnClickListener;

  /**
   * Parameters follow the alphabetical order of the field names and must be passed in exactly that
   * order; many adjacent ones share a type, so a swap would still compile but store the wrong
   * view.
   */
  public FragmentMyBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView btnLookTip, ConstraintLayout layoutCertification, ImageView meMessage,
      RelativeLayout messageContainer, TextView messageNum, ImageView myAchievementIcon,
      FrameLayout myAchievementLayout, TextView myCard, ImageView myCardBg,
      TextView myCardCompany, TextView myCardJob, ConstraintLayout myCardLayout,
      TextView myCardName, ConstraintLayout myCenterLayout, ShapeableImageView myHeaderImage,
      RelativeLayout myMoney1Layout, TextView myMoney1Tv, RelativeLayout myMoney2Layout,
      TextView myMoney2Tv, RelativeLayout myMoney4Layout, TextView myMoney4Tv,
      ConstraintLayout myOtherLayout, View myOtherLine, TextView myOtherNoPermissionTip,
      TextView myOtherTip, TextView myPersonEdit, TextView myPersonName,
      TextView myPersonPosition, TextView myPersonTeam, RecyclerView myRecycleView,
      ConstraintLayout myRoot, ImageView mySetting, TextView mySignIn,
      SwipeRefreshLayout mySwipeRefreshLayout, TextView myTip, ConstraintLayout myTopLayout,
      RecyclerView recyclerView, TextView tvTipContent) {
    // _localFieldCount tells the base class how many observable slots to track for this binding.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnLookTip = btnLookTip;
    this.layoutCertification = layoutCertification;
    this.meMessage = meMessage;
    this.messageContainer = messageContainer;
    this.messageNum = messageNum;
    this.myAchievementIcon = myAchievementIcon;
    this.myAchievementLayout = myAchievementLayout;
    this.myCard = myCard;
    this.myCardBg = myCardBg;
    this.myCardCompany = myCardCompany;
    this.myCardJob = myCardJob;
    this.myCardLayout = myCardLayout;
    this.myCardName = myCardName;
    this.myCenterLayout = myCenterLayout;
    this.myHeaderImage = myHeaderImage;
    this.myMoney1Layout = myMoney1Layout;
    this.myMoney1Tv = myMoney1Tv;
    this.myMoney2Layout = myMoney2Layout;
    this.myMoney2Tv = myMoney2Tv;
    this.myMoney4Layout = myMoney4Layout;
    this.myMoney4Tv = myMoney4Tv;
    this.myOtherLayout = myOtherLayout;
    this.myOtherLine = myOtherLine;
    this.myOtherNoPermissionTip = myOtherNoPermissionTip;
    this.myOtherTip = myOtherTip;
    this.myPersonEdit = myPersonEdit;
    this.myPersonName = myPersonName;
    this.myPersonPosition = myPersonPosition;
    this.myPersonTeam = myPersonTeam;
    this.myRecycleView = myRecycleView;
    this.myRoot = myRoot;
    this.mySetting = mySetting;
    this.mySignIn = mySignIn;
    this.mySwipeRefreshLayout = mySwipeRefreshLayout;
    this.myTip = myTip;
    this.myTopLayout = myTopLayout;
    this.recyclerView = recyclerView;
    this.tvTipContent = tvTipContent;
  }

  public abstract void setSaletype(int saletype);

  public int getSaletype() {
    return mSaletype;
  }

  public abstract void setRankType(@Nullable String rankType);

  @Nullable
  public String getRankType() {
    return mRankType;
  }

  public abstract void setUserDetailInfoVo(@Nullable UserDetailInfoVo userDetailInfoVo);

  @Nullable
  public UserDetailInfoVo getUserDetailInfoVo() {
    return mUserDetailInfoVo;
  }

  public abstract void setAchievement(@Nullable Achievement achievement);

  @Nullable
  public Achievement getAchievement() {
    return mAchievement;
  }

  public abstract void setIsMeettingCustomer(@Nullable ObservableBoolean isMeettingCustomer);

  @Nullable
  public ObservableBoolean getIsMeettingCustomer() {
    return mIsMeettingCustomer;
  }

  public abstract void setOnClickListener(@Nullable View.OnClickListener onClickListener);

  @Nullable
  public View.OnClickListener getOnClickListener() {
    return mOnClickListener;
  }

  /**
   * Uses the default component; with attachToRoot true the inflated tree is added to root, and
   * when it is false a non-null root still supplies the layout parameters.
   */
  @NonNull
  public static FragmentMyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the fragment_my resource through the base class and returns its binding typed as
    // this class.
    return ViewDataBinding.<FragmentMyBinding>inflateInternal(inflater, R.layout.fragment_my, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the layout's root layout parameters are not applied until the
   * caller attaches the view somewhere.
   */
  @NonNull
  public static FragmentMyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentMyBinding>inflateInternal(inflater, R.layout.fragment_my, null, false, component);
  }

  /**
   * Wraps a view tree that was already inflated instead of inflating again; the view is expected
   * to be the root of a fragment_my layout.
   */
  public static FragmentMyBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentMyBinding bind(@NonNull View view, @Nullable Object component) {
    // Passes the fragment_my id so the base class knows which binding to create, then casts the
    // result down to this type.
    return (FragmentMyBinding)bind(component, view, R.layout.fragment_my);
  }
}
