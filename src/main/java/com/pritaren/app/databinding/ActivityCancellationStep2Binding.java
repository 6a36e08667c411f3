/*
 * Holds typed references to the views of the activity_cancellation_step2 layout and two bindable
 * variables, a user detail object and a click listener. The setters for those variables are
 * abstract, so a concrete subclass stores the value and refreshes the views; the getters here only
 * return the last stored field. The static inflate overloads build the layout through
 * ViewDataBinding.inflateInternal, and the bind overloads attach to a view that is already
 * inflated. Overloads without a component argument pass DataBindingUtil.getDefaultComponent() to
 * the variant that takes one.
 */
package com.pritaren.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pritaren.app.R;
import com.pritaren.app.bean.UserDetailInfoVo;

public abstract class ActivityCancellationStep2Binding extends ViewDataBinding {
  @NonNull
  public final ImageView backBtn;

  @NonNull
  public final TextView cancellationGet;

  @NonNull
  public final TextView cancellationName;

  @NonNull
  public final TextView cancellationNo;

  @NonNull
  public final TextView cancellationPhone;

  @NonNull
  public final TextView cancellationTv1;

  @NonNull
  public final EditText cancellationVerificationInput;

  @NonNull
  public final TextView confirmButton;

  @NonNull
  public final ConstraintLayout loginContainer;

  @NonNull
  public final TextView titleTv;

  @NonNull
  public final RelativeLayout verificationLayout;

  /**
   * Last user detail object passed to setUserDetailInfoVo; it stays null until one is set, and the
   * subclass reads it when it fills the views.
   */
  @Bindable
  public UserDetailInfoVo mUserDetailInfoVo;

  /**
   * Last listener passed to setOnClickListener; which views receive it is decided by the concrete
   * subclass.
   */
  @Bindable
  public View.OnClickListener mOnClickListener;

  /**
   * Passes the component, root and local field count on to ViewDataBinding, then stores each view
   * in its final field; nothing checks the views, so callers must pass them in this parameter
   * order.
   */
  public ActivityCancellationStep2Binding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView backBtn, TextView cancellationGet, TextView cancellationName,
      TextView cancellationNo, TextView cancellationPhone, TextView cancellationTv1,
      EditText cancellationVerificationInput, TextView confirmButton,
      ConstraintLayout loginContainer, TextView titleTv, RelativeLayout verificationLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backBtn = backBtn;
    this.cancellationGet = cancellationGet;
    this.cancellationName = cancellationName;
    this.cancellationNo = cancellationNo;
    this.cancellationPhone = cancellationPhone;
    this.cancellationTv1 = cancellationTv1;
    this.cancellationVerificationInput = cancellationVerificationInput;
    this.confirmButton = confirmButton;
    this.loginContainer = loginContainer;
    this.titleTv = titleTv;
    this.verificationLayout = verificationLayout;
  }

  /**
   * Abstract so the subclass can both record the value and schedule a view refresh; the getter
   * below only reads the field.
   */
  public abstract void setUserDetailInfoVo(@Nullable UserDetailInfoVo userDetailInfoVo);

  @Nullable
  public UserDetailInfoVo getUserDetailInfoVo() {
    return mUserDetailInfoVo;
  }

  public abstract void setOnClickListener(@Nullable View.OnClickListener onClickListener);

  @Nullable
  public View.OnClickListener getOnClickListener() {
    return mOnClickListener;
  }

  /**
   * Uses the default component; when attachToRoot is true the inflated layout is added to root, as
   * with LayoutInflater.
   */
  @NonNull
  public static ActivityCancellationStep2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates the step-2 layout id with an explicit component and returns the binding that
   * inflateInternal produces for it.
   */
  @Deprecated
  @NonNull
  public static ActivityCancellationStep2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityCancellationStep2Binding>inflateInternal(inflater, R.layout.activity_cancellation_step2, root, attachToRoot, component);
  }

  /**
   * Inflates with a null parent and attachToRoot false, so the layout is returned detached.
   */
  @NonNull
  public static ActivityCancellationStep2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityCancellationStep2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityCancellationStep2Binding>inflateInternal(inflater, R.layout.activity_cancellation_step2, null, false, component);
  }

  /**
   * Binds a view that was already inflated from the step-2 layout, using the default component.
   */
  public static ActivityCancellationStep2Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The cast relies on ViewDataBinding.bind returning a step-2 binding for this layout id.
   */
  @Deprecated
  public static ActivityCancellationStep2Binding bind(@NonNull View view,
      @Nullable Object component) {
    return (ActivityCancellationStep2Binding)bind(component, view, R.layout.activity_cancellation_step2);
  }
}
