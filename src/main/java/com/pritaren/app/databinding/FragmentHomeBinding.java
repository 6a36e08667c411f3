/*
 * Abstract binding for the fragment_home layout: it holds non-null references to that layout's
 * views and three bindable variables, a sale type, an ObservableBoolean meet mode and a click
 * listener. The variable setters are abstract, so the implementing class decides how a new value
 * reaches the views, while the getters just return the stored fields. Static inflate methods
 * create the layout and its binding in one step, and bind attaches a binding to a view already
 * inflated from fragment_home; the overloads without a component pass DataBindingUtil's default
 * component.
 */
package com.pritaren.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.pritaren.app.R;
import com.pritaren.app.views.HomeScrollerVerticalView;
import com.pritaren.app.views.MyConstraintLayout;
import com.pritaren.app.views.PullScrollView;
import com.stx.xhb.androidx.XBanner;

public abstract class FragmentHomeBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView articleRecycleView;

  @NonNull
  public final FrameLayout functionContainer;

  @NonNull
  public final RecyclerView gridView;

  @NonNull
  public final TextView homeArticleMore;

  @NonNull
  public final ImageView homeImageTip;

  @NonNull
  public final ImageView homeImageTip2;

  @NonNull
  public final MyConstraintLayout homeLayout;

  @NonNull
  public final ImageView homeMessage;

  @NonNull
  public final RelativeLayout homeMessageContainer;

  @NonNull
  public final LinearLayout homeProductTypeChange;

  @NonNull
  public final View homeProductTypePropaganda;

  @NonNull
  public final View homeProductTypeSale;

  @NonNull
  public final ImageView homeScan;

  @NonNull
  public final LinearLayout homeSearch;

  @NonNull
  public final ImageView homeSlogan;

  @NonNull
  public final LinearLayout homeTopLayout;

  @NonNull
  public final ConstraintLayout layoutHomeMain;

  @NonNull
  public final LinearLayout mainContent;

  @NonNull
  public final TextView messageNum;

  @NonNull
  public final ImageView myBa;

  @NonNull
  public final ConstraintLayout newContainer;

  @NonNull
  public final CardView productContainer;

  @NonNull
  public final PullScrollView pullScroll;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final HomeScrollerVerticalView scrollerVerticalView;

  @NonNull
  public final FrameLayout scrollerVerticalViewContainer;

  @NonNull
  public final ConstraintLayout shadow;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final FrameLayout twoView;

  @NonNull
  public final XBanner xbanner;

  @Bindable
  public int mSaletype;

  /**
   * May be null; getMeetMode returns whatever was last set, including null.
   */
  @Bindable
  public ObservableBoolean mMeetMode;

  @Bindable
  public View.OnClickListener mOnClickListener;

  /**
   * Stores the view references found while mapping the layout; several parameters share a type, so
   * a swapped argument compiles but points a field at the wrong view.
   */
  public FragmentHomeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView articleRecycleView, FrameLayout functionContainer, RecyclerView gridView,
      TextView homeArticleMore, ImageView homeImageTip, ImageView homeImageTip2,
      MyConstraintLayout homeLayout, ImageView homeMessage, RelativeLayout homeMessageContainer,
      LinearLayout homeProductTypeChange, View homeProductTypePropaganda, View homeProductTypeSale,
      ImageView homeScan, LinearLayout homeSearch, ImageView homeSlogan,
      LinearLayout homeTopLayout, ConstraintLayout layoutHomeMain, LinearLayout mainContent,
      TextView messageNum, ImageView myBa, ConstraintLayout newContainer, CardView productContainer,
      PullScrollView pullScroll, RecyclerView recyclerView,
      HomeScrollerVerticalView scrollerVerticalView, FrameLayout scrollerVerticalViewContainer,
      ConstraintLayout shadow, SwipeRefreshLayout swipeRefreshLayout, FrameLayout twoView,
      XBanner xbanner) {
    // _localFieldCount is the number of observable fields the binding can track for change
    // callbacks.
    super(_bindingComponent, _root, _localFieldCount);
    this.articleRecycleView = articleRecycleView;
    this.functionContainer = functionContainer;
    this.gridView = gridView;
    this.homeArticleMore = homeArticleMore;
    this.homeImageTip = homeImageTip;
    this.homeImageTip2 = homeImageTip2;
    this.homeLayout = homeLayout;
    this.homeMessage = homeMessage;
    this.homeMessageContainer = homeMessageContainer;
    this.homeProductTypeChange = homeProductTypeChange;
    this.homeProductTypePropaganda = homeProductTypePropaganda;
    this.homeProductTypeSale = homeProductTypeSale;
    this.homeScan = homeScan;
    this.homeSearch = homeSearch;
    this.homeSlogan = homeSlogan;
    this.homeTopLayout = homeTopLayout;
    this.layoutHomeMain = layoutHomeMain;
    this.mainContent = mainContent;
    this.messageNum = messageNum;
    this.myBa = myBa;
    this.newContainer = newContainer;
    this.productContainer = productContainer;
    this.pullScroll = pullScroll;
    this.recyclerView = recyclerView;
    this.scrollerVerticalView = scrollerVerticalView;
    this.scrollerVerticalViewContainer = scrollerVerticalViewContainer;
    this.shadow = shadow;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.twoView = twoView;
    this.xbanner = xbanner;
  }

  /**
   * Only the setters can lead to a rebind; reading with a getter never triggers one.
   */
  public abstract void setSaletype(int saletype);

  public int getSaletype() {
    return mSaletype;
  }

  public abstract void setMeetMode(@Nullable ObservableBoolean meetMode);

  @Nullable
  public ObservableBoolean getMeetMode() {
    return mMeetMode;
  }

  public abstract void setOnClickListener(@Nullable View.OnClickListener onClickListener);

  @Nullable
  public View.OnClickListener getOnClickListener() {
    return mOnClickListener;
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Inflates fragment_home and creates its binding in one step with the given component; the
    // overloads without a component pass the default one.
    return ViewDataBinding.<FragmentHomeBinding>inflateInternal(inflater, R.layout.fragment_home, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentHomeBinding>inflateInternal(inflater, R.layout.fragment_home, null, false, component);
  }

  /**
   * For a view already inflated from fragment_home, such as a fragment's root view; it looks up
   * the same views instead of inflating again.
   */
  public static FragmentHomeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentHomeBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentHomeBinding)bind(component, view, R.layout.fragment_home);
  }
}
