/*
 * Holds typed references to the views of the fragment_customer_management layout, plus three
 * bindable variables: a click listener, a selected index and a simple-mode flag. The static
 * inflate and bind factories create an instance either by inflating that layout resource or by
 * binding a view that already exists. Both paths hand the instance to the constructor with each
 * view already resolved, and the constructor stores each one in a final field. Callers obtain a
 * binding first and then push values through the abstract setters. The getters return whatever was
 * last stored in the m-prefixed fields.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.pritaren.app.R;
import com.pritaren.app.views.AttachButton;
import com.pritaren.app.views.MediumBoldTextView;
import com.pritaren.app.views.QuickIndexView;
import com.scwang.smart.refresh.header.MaterialHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

@SuppressWarnings("unchecked")
public abstract class FragmentCustomerManagementBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout allEdit;

  @NonNull
  public final AppBarLayout appbarlayout2;

  @NonNull
  public final TextView birthdaySel;

  @NonNull
  public final TextView birthdaySelClose;

  @NonNull
  public final ConstraintLayout birthdaySelLayout;

  @NonNull
  public final TextView btnCancelDel;

  @NonNull
  public final TextView btnConfirmDelete;

  @NonNull
  public final ImageView btnIKnow;

  @NonNull
  public final TextView btnMerge;

  @NonNull
  public final TextView btnRecord;

  @NonNull
  public final ConstraintLayout btnSelectAll;

  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final ImageView customArrange;

  @NonNull
  public final ImageView customSearch;

  /**
   * Typed only as View, so reaching anything beyond the View API needs a cast. The same holds for
   * the other plain View fields below.
   */
  @NonNull
  public final View customSelectedFamily;

  @NonNull
  public final View customSelectedPerson;

  @NonNull
  public final View customSelectedTodo;

  @NonNull
  public final ImageView customSetting;

  @NonNull
  public final ImageView customSwitchSingle;

  @NonNull
  public final View customerLine1;

  @NonNull
  public final View customerLine2;

  @NonNull
  public final LinearLayout hebingLayout;

  /**
   * An app-specific view type rather than a framework widget, so its behaviour comes from
   * AttachButton itself.
   */
  @NonNull
  public final AttachButton imgvAdd;

  @NonNull
  public final ImageView imgvAll;

  @NonNull
  public final LinearLayout layoutBirthdayTop;

  @NonNull
  public final ConstraintLayout layoutDelete;

  @NonNull
  public final ConstraintLayout layoutEdit;

  @NonNull
  public final ConstraintLayout layoutFamilyTop;

  @NonNull
  public final LinearLayout layoutMoretxDeal;

  /**
   * Kept as a plain View, so code that shows or hides the empty state works only through View
   * methods such as setVisibility.
   */
  @NonNull
  public final View layoutNodata;

  @NonNull
  public final View line1;

  @NonNull
  public final View line1Family;

  @NonNull
  public final View line2;

  @NonNull
  public final View line2Family;

  @NonNull
  public final View line3;

  /**
   * Pairs with refreshLayout below: MaterialHeader and SmartRefreshLayout come from the same
   * refresh library.
   */
  @NonNull
  public final MaterialHeader materialHeader;

  @NonNull
  public final ConstraintLayout myRoot;

  @NonNull
  public final LinearLayout nindeLayout;

  @NonNull
  public final TextView placeholder;

  @NonNull
  public final View placeholderScrollView2;

  /**
   * An app-specific index view, placed alongside recyclerView in the same layout.
   */
  @NonNull
  public final QuickIndexView quickIndexView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final TextView remindBtn;

  @NonNull
  public final TextView remindDay;

  @NonNull
  public final TextView remindDayCancel;

  @NonNull
  public final TextView remindDayOpen;

  @NonNull
  public final LinearLayout remindLayout;

  @NonNull
  public final TextView remindNum;

  @NonNull
  public final TextView resourceAll;

  @NonNull
  public final TextView resourceConfirm;

  @NonNull
  public final TextView resourceFeedback;

  /**
   * A Material TabLayout, so tabs are added and listened to through that library's API.
   */
  @NonNull
  public final TabLayout tabLayout2;

  /**
   * MediumBoldTextView is an app view type, so styling calls on it depend on that class rather
   * than on TextView alone.
   */
  @NonNull
  public final MediumBoldTextView titleCustom;

  @NonNull
  public final ImageView titleCustomSelected;

  @NonNull
  public final TextView titlePolicy;

  @NonNull
  public final LinearLayout topLayoutResource;

  @NonNull
  public final TextView tvBtUpdate;

  @NonNull
  public final TextView tvCurrentNum;

  @NonNull
  public final TextView tvEdit;

  @NonNull
  public final TextView tvFamily;

  @NonNull
  public final TextView tvFamilyNumber;

  @NonNull
  public final TextView tvFamilySort;

  @NonNull
  public final TextView tvHebing;

  @NonNull
  public final TextView tvMargelogFamily;

  @NonNull
  public final TextView tvMoretx;

  @NonNull
  public final TextView tvNinde;

  @NonNull
  public final TextView tvPerson;

  @NonNull
  public final TextView tvScreen;

  @NonNull
  public final TextView tvScreenFamily;

  @NonNull
  public final TextView tvSort;

  @NonNull
  public final TextView tvTodo;

  @NonNull
  public final View viewGredLine;

  /**
   * Public and writable, but layout updates are meant to go through setOnClickListener. Like any
   * Java reference field, it is null until something assigns it, so getOnClickListener can return
   * null.
   */
  @Bindable
  public View.OnClickListener mOnClickListener;

  /**
   * A primitive int, so getSelectedIndex returns 0 until setSelectedIndex is called.
   */
  @Bindable
  public int mSelectedIndex;

  /**
   * A boxed Boolean, so it can be null as well as true or false. Unboxing the getter's result
   * straight into a boolean throws NullPointerException while it is still null.
   */
  @Bindable
  public Boolean mIsSimple;

  /**
   * Receives the views in a fixed parameter order and stores each one in the field of the same
   * name, so adding or removing an id in the layout changes this signature. _localFieldCount is
   * passed through unchanged to ViewDataBinding.
   */
  public FragmentCustomerManagementBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout allEdit, AppBarLayout appbarlayout2, TextView birthdaySel,
      TextView birthdaySelClose, ConstraintLayout birthdaySelLayout, TextView btnCancelDel,
      TextView btnConfirmDelete, ImageView btnIKnow, TextView btnMerge, TextView btnRecord,
      ConstraintLayout btnSelectAll, ConstraintLayout constraintLayout,
      CoordinatorLayout coordinatorLayout, ImageView customArrange, ImageView customSearch,
      View customSelectedFamily, View customSelectedPerson, View customSelectedTodo,
      ImageView customSetting, ImageView customSwitchSingle, View customerLine1,
      View customerLine2, LinearLayout hebingLayout, AttachButton imgvAdd, ImageView imgvAll,
      LinearLayout layoutBirthdayTop, ConstraintLayout layoutDelete, ConstraintLayout layoutEdit,
      ConstraintLayout layoutFamilyTop, LinearLayout layoutMoretxDeal, View layoutNodata,
      View line1, View line1Family, View line2, View line2Family, View line3,
      MaterialHeader materialHeader, ConstraintLayout myRoot, LinearLayout nindeLayout,
      TextView placeholder, View placeholderScrollView2, QuickIndexView quickIndexView,
      RecyclerView recyclerView, SmartRefreshLayout refreshLayout, TextView remindBtn,
      TextView remindDay, TextView remindDayCancel, TextView remindDayOpen, LinearLayout remindLayout,
      TextView remindNum, TextView resourceAll, TextView resourceConfirm, TextView resourceFeedback,
      TabLayout tabLayout2, MediumBoldTextView titleCustom, ImageView titleCustomSelected,
      TextView titlePolicy, LinearLayout topLayoutResource, TextView tvBtUpdate,
      TextView tvCurrentNum, TextView tvEdit, TextView tvFamily, TextView tvFamilyNumber,
      TextView tvFamilySort, TextView tvHebing, TextView tvMargelogFamily, TextView tvMoretx,
      TextView tvNinde, TextView tvPerson, TextView tvScreen, TextView tvScreenFamily,
      TextView tvSort, TextView tvTodo, View viewGredLine) {
    // Java requires the superclass constructor to run first. It records the binding component, the
    // root view and the local field count before any field here is set.
    super(_bindingComponent, _root, _localFieldCount);
    // The assignments depend on nothing but their own parameter, so their order has no effect.
    this.allEdit = allEdit;
    this.appbarlayout2 = appbarlayout2;
    this.birthdaySel = birthdaySel;
    this.birthdaySelClose = birthdaySelClose;
    this.birthdaySelLayout = birthdaySelLayout;
    this.btnCancelDel = btnCancelDel;
    this.btnConfirmDelete = btnConfirmDelete;
    this.btnIKnow = btnIKnow;
    this.btnMerge = btnMerge;
    this.btnRecord = btnRecord;
    this.btnSelectAll = btnSelectAll;
    this.constraintLayout = constraintLayout;
    this.coordinatorLayout = coordinatorLayout;
    this.customArrange = customArrange;
    this.customSearch = customSearch;
    this.customSelectedFamily = customSelectedFamily;
    this.customSelectedPerson = customSelectedPerson;
    this.customSelectedTodo = customSelectedTodo;
    this.customSetting = customSetting;
    this.customSwitchSingle = customSwitchSingle;
    this.customerLine1 = customerLine1;
    this.customerLine2 = customerLine2;
    this.hebingLayout = hebingLayout;
    this.imgvAdd = imgvAdd;
    this.imgvAll = imgvAll;
    this.layoutBirthdayTop = layoutBirthdayTop;
    this.layoutDelete = layoutDelete;
    this.layoutEdit = layoutEdit;
    this.layoutFamilyTop = layoutFamilyTop;
    this.layoutMoretxDeal = layoutMoretxDeal;
    this.layoutNodata = layoutNodata;
    this.line1 = line1;
    this.line1Family = line1Family;
    this.line2 = line2;
    this.line2Family = line2Family;
    this.line3 = line3;
    this.materialHeader = materialHeader;
    this.myRoot = myRoot;
    this.nindeLayout = nindeLayout;
    this.placeholder = placeholder;
    this.placeholderScrollView2 = placeholderScrollView2;
    this.quickIndexView = quickIndexView;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.remindBtn = remindBtn;
    this.remindDay = remindDay;
    this.remindDayCancel = remindDayCancel;
    this.remindDayOpen = remindDayOpen;
    this.remindLayout = remindLayout;
    this.remindNum = remindNum;
    this.resourceAll = resourceAll;
    this.resourceConfirm = resourceConfirm;
    this.resourceFeedback = resourceFeedback;
    this.tabLayout2 = tabLayout2;
    this.titleCustom = titleCustom;
    this.titleCustomSelected = titleCustomSelected;
    this.titlePolicy = titlePolicy;
    this.topLayoutResource = topLayoutResource;
    this.tvBtUpdate = tvBtUpdate;
    this.tvCurrentNum = tvCurrentNum;
    this.tvEdit = tvEdit;
    this.tvFamily = tvFamily;
    this.tvFamilyNumber = tvFamilyNumber;
    this.tvFamilySort = tvFamilySort;
    this.tvHebing = tvHebing;
    this.tvMargelogFamily = tvMargelogFamily;
    this.tvMoretx = tvMoretx;
    this.tvNinde = tvNinde;
    this.tvPerson = tvPerson;
    this.tvScreen = tvScreen;
    this.tvScreenFamily = tvScreenFamily;
    this.tvSort = tvSort;
    this.tvTodo = tvTodo;
    this.viewGredLine = viewGredLine;
  }

  /**
   * The implementation decides what happens with the listener. The getter only reads
   * mOnClickListener, so a subclass that does not store the value there makes the getter return a
   * stale value.
   */
  public abstract void setOnClickListener(@Nullable View.OnClickListener onClickListener);

  @Nullable
  public View.OnClickListener getOnClickListener() {
    return mOnClickListener;
  }

  /**
   * Same contract as setOnClickListener: getSelectedIndex only reflects this call if the
   * implementation writes mSelectedIndex.
   */
  public abstract void setSelectedIndex(int selectedIndex);

  public int getSelectedIndex() {
    return mSelectedIndex;
  }

  /**
   * Accepts null, which is how callers leave the simple flag unset.
   */
  public abstract void setIsSimple(@Nullable Boolean isSimple);

  @Nullable
  public Boolean getIsSimple() {
    return mIsSimple;
  }

  /**
   * Uses the default binding component. With attachToRoot true, the inflated view is added to
   * root. With attachToRoot false, root only supplies layout parameters.
   */
  @NonNull
  public static FragmentCustomerManagementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument overload so both public paths share one inflation call.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCustomerManagementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.fragment_customer_management and returns it as this
    // binding type. It is marked deprecated because it takes an explicit component argument.
    return ViewDataBinding.<FragmentCustomerManagementBinding>inflateInternal(inflater, R.layout.fragment_customer_management, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentCustomerManagementBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root view is returned detached. Per LayoutInflater rules,
    // its layout_ attributes are not turned into layout parameters until it is added to a parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCustomerManagementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes null as the parent and false for attaching, matching the no-parent overload above.
    return ViewDataBinding.<FragmentCustomerManagementBinding>inflateInternal(inflater, R.layout.fragment_customer_management, null, false, component);
  }

  /**
   * The view should be the root of a view hierarchy built from this same layout, because the
   * lookup below is keyed to its layout id.
   */
  public static FragmentCustomerManagementBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentCustomerManagementBinding bind(@NonNull View view,
      @Nullable Object component) {
    // ViewDataBinding.bind resolves the binding for the given layout id, and the cast narrows the
    // result to this class.
    return (FragmentCustomerManagementBinding)bind(component, view, R.layout.fragment_customer_management);
  }
}
