/*
 * Declares the typed handle for the customer family fragment layout. It has a final field for each
 * view with an id, such as the swipe refresh container, the family list, the quick index bar and
 * the add button, plus one bindable click listener. The listener setter is abstract and left to
 * the concrete binding, while getOnClickListener just returns the stored value. Static inflate and
 * bind methods create or attach the binding for R.layout.fragment_customer_family.
 */
package com.pritaren.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.pritaren.app.R;
import com.pritaren.app.views.AttachButton;
import com.pritaren.app.views.QuickIndexView;

public abstract class FragmentCustomerFamilyBinding extends ViewDataBinding {
  @NonNull
  public final TextView centerText;

  @NonNull
  public final RecyclerView familyRecycleView;

  @NonNull
  public final AttachButton imgvAddFamily;

  @NonNull
  public final ConstraintLayout layoutTop;

  @NonNull
  public final View line1;

  @NonNull
  public final View line2;

  @NonNull
  public final SwipeRefreshLayout mySwipeRefreshLayout;

  @NonNull
  public final LinearLayout nindeLayout;

  @NonNull
  public final QuickIndexView quickIndexView;

  @NonNull
  public final TextView tvBtUpdate;

  @NonNull
  public final TextView tvFamilyNumber;

  @NonNull
  public final TextView tvMargelog;

  @NonNull
  public final TextView tvNinde;

  @NonNull
  public final TextView tvScreen;

  @NonNull
  public final TextView tvSort;

  /**
   * Null until setOnClickListener is called.
   */
  @Bindable
  public View.OnClickListener mOnClickListener;

  /**
   * Views arrive in a fixed order that the concrete binding's casts match. Changing the order here
   * requires the same change there.
   */
  public FragmentCustomerFamilyBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView centerText, RecyclerView familyRecycleView,
      AttachButton imgvAddFamily, ConstraintLayout layoutTop, View line1, View line2,
      SwipeRefreshLayout mySwipeRefreshLayout, LinearLayout nindeLayout,
      QuickIndexView quickIndexView, TextView tvBtUpdate, TextView tvFamilyNumber,
      TextView tvMargelog, TextView tvNinde, TextView tvScreen, TextView tvSort) {
    super(_bindingComponent, _root, _localFieldCount);
    this.centerText = centerText;
    this.familyRecycleView = familyRecycleView;
    this.imgvAddFamily = imgvAddFamily;
    this.layoutTop = layoutTop;
    this.line1 = line1;
    this.line2 = line2;
    this.mySwipeRefreshLayout = mySwipeRefreshLayout;
    this.nindeLayout = nindeLayout;
    this.quickIndexView = quickIndexView;
    this.tvBtUpdate = tvBtUpdate;
    this.tvFamilyNumber = tvFamilyNumber;
    this.tvMargelog = tvMargelog;
    this.tvNinde = tvNinde;
    this.tvScreen = tvScreen;
    this.tvSort = tvSort;
  }

  /**
   * Implementations must keep mOnClickListener in step with the value they bind, since the getter
   * reads that field.
   */
  public abstract void setOnClickListener(@Nullable View.OnClickListener onClickListener);

  @Nullable
  public View.OnClickListener getOnClickListener() {
    return mOnClickListener;
  }

  @NonNull
  public static FragmentCustomerFamilyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the library's default binding component; the four-argument form is marked deprecated.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentCustomerFamilyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates fragment_customer_family and returns the binding for its root. With
    // attachToRoot false, root only supplies layout params.
    return ViewDataBinding.<FragmentCustomerFamilyBinding>inflateInternal(inflater, R.layout.fragment_customer_family, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentCustomerFamilyBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so no container layout params apply.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentCustomerFamilyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentCustomerFamilyBinding>inflateInternal(inflater, R.layout.fragment_customer_family, null, false, component);
  }

  public static FragmentCustomerFamilyBinding bind(@NonNull View view) {
    // view must be the root of an inflated fragment_customer_family layout for the cast below to
    // succeed.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentCustomerFamilyBinding bind(@NonNull View view, @Nullable Object component) {
    // The three-argument bind is the ViewDataBinding helper that looks up or creates the binding
    // for this view and layout id.
    return (FragmentCustomerFamilyBinding)bind(component, view, R.layout.fragment_customer_family);
  }
}
