/*
 * Declares the typed handle for the customer fragment layout. It has one final field per view with
 * an id, three bindable variables (simple-mode flag, shared click listener, selected tab index),
 * and static factories that inflate or bind R.layout.fragment_customer. The setters are abstract:
 * the concrete binding stores each value, marks it dirty and schedules a rebind, while the getters
 * here only read the stored field. Callers create it through inflate or bind, then set the
 * variables and let the library apply them to the views.
 */
package com.pritaren.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pritaren.app.R;
import com.pritaren.app.views.CanScrollViewPager;
import com.pritaren.app.views.MediumBoldTextView;

public abstract class FragmentCustomerBinding extends ViewDataBinding {
  @NonNull
  public final ImageView customArrange;

  @NonNull
  public final ImageView customInstructions;

  @NonNull
  public final ImageView customSearch;

  @NonNull
  public final View customSelectedFamily;

  @NonNull
  public final View customSelectedPerson;

  @NonNull
  public final View customSelectedTodo;

  @NonNull
  public final ImageView customSwitchSingle;

  @NonNull
  public final View customerLine1;

  @NonNull
  public final View customerLine2;

  @NonNull
  public final ConstraintLayout myRoot;

  @NonNull
  public final MediumBoldTextView titleCustom;

  @NonNull
  public final ImageView titleCustomSelected;

  @NonNull
  public final TextView titlePolicy;

  @NonNull
  public final TextView tvFamily;

  @NonNull
  public final TextView tvPerson;

  @NonNull
  public final TextView tvTodo;

  @NonNull
  public final View viewGredLine;

  /**
   * Only held here; no binding expression in this layout touches it.
   */
  @NonNull
  public final CanScrollViewPager viewPager;

  /**
   * Boxed, so it may be null; the concrete binding treats null as false.
   */
  @Bindable
  public Boolean mIsSimple;

  @Bindable
  public View.OnClickListener mOnClickListener;

  @Bindable
  public int mSelectedIndex;

  /**
   * Takes views in the order the concrete binding pulls them from its slot array. Reordering these
   * parameters means reordering those casts too.
   */
  public FragmentCustomerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView customArrange, ImageView customInstructions, ImageView customSearch,
      View customSelectedFamily, View customSelectedPerson, View customSelectedTodo,
      ImageView customSwitchSingle, View customerLine1, View customerLine2,
      ConstraintLayout myRoot, MediumBoldTextView titleCustom, ImageView titleCustomSelected,
      TextView titlePolicy, TextView tvFamily, TextView tvPerson, TextView tvTodo,
      View viewGredLine, CanScrollViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.customArrange = customArrange;
    this.customInstructions = customInstructions;
    this.customSearch = customSearch;
    this.customSelectedFamily = customSelectedFamily;
    this.customSelectedPerson = customSelectedPerson;
    this.customSelectedTodo = customSelectedTodo;
    this.customSwitchSingle = customSwitchSingle;
    this.customerLine1 = customerLine1;
    this.customerLine2 = customerLine2;
    this.myRoot = myRoot;
    this.titleCustom = titleCustom;
    this.titleCustomSelected = titleCustomSelected;
    this.titlePolicy = titlePolicy;
    this.tvFamily = tvFamily;
    this.tvPerson = tvPerson;
    this.tvTodo = tvTodo;
    this.viewGredLine = viewGredLine;
    this.viewPager = viewPager;
  }

  /**
   * Implementations must store the value in mIsSimple and request a rebind, so the getter and the
   * views stay consistent.
   */
  public abstract void setIsSimple(@Nullable Boolean isSimple);

  @Nullable
  public Boolean getIsSimple() {
    return mIsSimple;
  }

  public abstract void setOnClickListener(@Nullable View.OnClickListener onClickListener);

  @Nullable
  public View.OnClickListener getOnClickListener() {
    return mOnClickListener;
  }

  public abstract void setSelectedIndex(int selectedIndex);

  public int getSelectedIndex() {
    return mSelectedIndex;
  }

  @NonNull
  public static FragmentCustomerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout params and the view is not added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentCustomerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentCustomerBinding>inflateInternal(inflater, R.layout.fragment_customer, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentCustomerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentCustomerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentCustomerBinding>inflateInternal(inflater, R.layout.fragment_customer, null, false, component);
  }

  public static FragmentCustomerBinding bind(@NonNull View view) {
    // view must be the root of an inflated fragment_customer layout, because the two-argument bind
    // casts the result to this type.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentCustomerBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentCustomerBinding)bind(component, view, R.layout.fragment_customer);
  }
}
