/*
 * Holds typed references to the views of the activity_cancellation_step3 layout and one bindable
 * variable, a PreventDoubleClickListener. The setter is abstract so a concrete subclass can store
 * the listener and rebind; the getter only returns the stored field. The inflate and bind
 * overloads follow the same pattern as the other screens: the overloads without a component pass
 * the default component to the variant that takes one.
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
import com.pritaren.app.utils.PreventDoubleClickListener;

public abstract class ActivityCancellationStep3Binding extends ViewDataBinding {
  @NonNull
  public final ImageView backBtn;

  @NonNull
  public final ImageView cancellationImage;

  @NonNull
  public final TextView cancellationTv1;

  @NonNull
  public final TextView cancellationTv2;

  @NonNull
  public final TextView confirmButton;

  @NonNull
  public final ConstraintLayout loginContainer;

  @NonNull
  public final TextView titleTv;

  /**
   * Last listener given to setOnClickListener, or null if none has been set.
   */
  @Bindable
  public PreventDoubleClickListener mOnClickListener;

  /**
   * Stores the seven views in parameter order after handing the component, root and local field
   * count to ViewDataBinding.
   */
  public ActivityCancellationStep3Binding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView backBtn, ImageView cancellationImage,
      TextView cancellationTv1, TextView cancellationTv2, TextView confirmButton,
      ConstraintLayout loginContainer, TextView titleTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backBtn = backBtn;
    this.cancellationImage = cancellationImage;
    this.cancellationTv1 = cancellationTv1;
    this.cancellationTv2 = cancellationTv2;
    this.confirmButton = confirmButton;
    this.loginContainer = loginContainer;
    this.titleTv = titleTv;
  }

  /**
   * The parameter type is PreventDoubleClickListener, so only that listener type, not a plain
   * View.OnClickListener, can be bound here.
   */
  public abstract void setOnClickListener(@Nullable PreventDoubleClickListener onClickListener);

  @Nullable
  public PreventDoubleClickListener getOnClickListener() {
    return mOnClickListener;
  }

  /**
   * Uses the default component; attachToRoot decides whether the layout is added to root.
   */
  @NonNull
  public static ActivityCancellationStep3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityCancellationStep3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the step-3 layout id through inflateInternal with the given component.
    return ViewDataBinding.<ActivityCancellationStep3Binding>inflateInternal(inflater, R.layout.activity_cancellation_step3, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityCancellationStep3Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with a null parent, without attaching.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityCancellationStep3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityCancellationStep3Binding>inflateInternal(inflater, R.layout.activity_cancellation_step3, null, false, component);
  }

  public static ActivityCancellationStep3Binding bind(@NonNull View view) {
    // Binds an already inflated step-3 view using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityCancellationStep3Binding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast relies on ViewDataBinding.bind returning a step-3 binding for this layout id.
    return (ActivityCancellationStep3Binding)bind(component, view, R.layout.activity_cancellation_step3);
  }
}
