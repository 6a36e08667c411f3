/*
 * Declares a typed holder for the views of the activity_birthday_remind_setting layout, with one
 * final field per exposed view and two bindable variables: a selected index and one click listener
 * shared by several views. Callers get an instance from an inflate or bind factory, and every
 * factory passes R.layout.activity_birthday_remind_setting to the data-binding library. They then
 * push state in through setSelectedIndex and setOnClickListener. Both setters are abstract, so the
 * concrete subclass decides how a new value reaches the views, and the getters here only read the
 * fields that the subclass writes.
 */
package com.pritaren.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.pritaren.app.R;
import com.pritaren.app.views.MediumBoldTextView;

public abstract class ActivityBirthdayRemindSettingBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout birthdayDell;

  @NonNull
  public final TextView birthdaySel;

  @NonNull
  public final ImageView btnIKnow;

  @NonNull
  public final MediumBoldTextView btnRemindClose;

  @NonNull
  public final MediumBoldTextView btnSchedulePush;

  @NonNull
  public final TextView btnScreen;

  @NonNull
  public final ImageView imgvSearcch;

  @NonNull
  public final EditText inputSearch;

  @NonNull
  public final LinearLayout layoutMoretxDeal;

  @NonNull
  public final ConstraintLayout layoutTop;

  @NonNull
  public final ConstraintLayout myRoot;

  @NonNull
  public final ConstraintLayout remindClose;

  @NonNull
  public final View remindLine;

  @NonNull
  public final ConstraintLayout remindOpen;

  @NonNull
  public final View selectedClose;

  @NonNull
  public final View selectedOpen;

  @NonNull
  public final ImageView tvBack;

  @NonNull
  public final TextView tvClose;

  @NonNull
  public final TextView tvCloseNum;

  @NonNull
  public final TextView tvMoretx;

  @NonNull
  public final TextView tvOpen;

  @NonNull
  public final TextView tvOpenNum;

  @NonNull
  public final MediumBoldTextView tvSearch;

  @NonNull
  public final View viewGred;

  @NonNull
  public final ViewPager viewPager;

  /**
   * The subclass setter writes this field before it schedules a rebind. The subclass treats 1 and
   * 0 as the two tab choices, and any other value selects neither.
   */
  @Bindable
  public int mSelectedIndex;

  /**
   * The subclass attaches this one listener to every clickable view, so the handler tells the
   * views apart by the View passed to onClick.
   */
  @Bindable
  public View.OnClickListener mOnClickListener;

  /**
   * The parameter order is the contract with the subclass constructor, which casts each bindings
   * slot in this same order. Reordering the parameters here without reordering the casts there
   * would put views in the wrong fields or make a cast fail.
   */
  public ActivityBirthdayRemindSettingBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout birthdayDell, TextView birthdaySel,
      ImageView btnIKnow, MediumBoldTextView btnRemindClose, MediumBoldTextView btnSchedulePush,
      TextView btnScreen, ImageView imgvSearcch, EditText inputSearch,
      LinearLayout layoutMoretxDeal, ConstraintLayout layoutTop, ConstraintLayout myRoot,
      ConstraintLayout remindClose, View remindLine, ConstraintLayout remindOpen,
      View selectedClose, View selectedOpen, ImageView tvBack, TextView tvClose, TextView tvCloseNum,
      TextView tvMoretx, TextView tvOpen, TextView tvOpenNum, MediumBoldTextView tvSearch,
      View viewGred, ViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.birthdayDell = birthdayDell;
    this.birthdaySel = birthdaySel;
    this.btnIKnow = btnIKnow;
    this.btnRemindClose = btnRemindClose;
    this.btnSchedulePush = btnSchedulePush;
    this.btnScreen = btnScreen;
    this.imgvSearcch = imgvSearcch;
    this.inputSearch = inputSearch;
    this.layoutMoretxDeal = layoutMoretxDeal;
    this.layoutTop = layoutTop;
    this.myRoot = myRoot;
    this.remindClose = remindClose;
    this.remindLine = remindLine;
    this.remindOpen = remindOpen;
    this.selectedClose = selectedClose;
    this.selectedOpen = selectedOpen;
    this.tvBack = tvBack;
    this.tvClose = tvClose;
    this.tvCloseNum = tvCloseNum;
    this.tvMoretx = tvMoretx;
    this.tvOpen = tvOpen;
    this.tvOpenNum = tvOpenNum;
    this.tvSearch = tvSearch;
    this.viewGred = viewGred;
    this.viewPager = viewPager;
  }

  /**
   * Implementations store the value, set its dirty bit and request a rebind, so the views change
   * on the next binding pass and not at once.
   */
  public abstract void setSelectedIndex(int selectedIndex);

  public int getSelectedIndex() {
    return mSelectedIndex;
  }

  public abstract void setOnClickListener(@Nullable View.OnClickListener onClickListener);

  @Nullable
  public View.OnClickListener getOnClickListener() {
    return mOnClickListener;
  }

  /**
   * Uses the default component. A non-null root supplies layout parameters, and it becomes the
   * parent only when attachToRoot is true.
   */
  @NonNull
  public static ActivityBirthdayRemindSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityBirthdayRemindSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityBirthdayRemindSettingBinding>inflateInternal(inflater, R.layout.activity_birthday_remind_setting, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching, so the caller must put the returned root view
   * into a hierarchy itself.
   */
  @NonNull
  public static ActivityBirthdayRemindSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityBirthdayRemindSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityBirthdayRemindSettingBinding>inflateInternal(inflater, R.layout.activity_birthday_remind_setting, null, false, component);
  }

  /**
   * Wraps a view already inflated from this layout instead of inflating a new one.
   */
  public static ActivityBirthdayRemindSettingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityBirthdayRemindSettingBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The library returns a general binding type, and this cast narrows it to this class.
    return (ActivityBirthdayRemindSettingBinding)bind(component, view, R.layout.activity_birthday_remind_setting);
  }
}
