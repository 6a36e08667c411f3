/*
 * Declares the typed holder for the activity_cancellation_step1 layout: fields for a back button,
 * six text views, a confirm button and a container, plus one bindable click listener. Every
 * inflate and bind factory passes R.layout.activity_cancellation_step1 to the data-binding
 * library. The abstract setOnClickListener lets the subclass route a new listener to the views on
 * its next binding pass.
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

public abstract class ActivityCancellationStep1Binding extends ViewDataBinding {
  @NonNull
  public final ImageView backBtn;

  @NonNull
  public final TextView cancellationTv1;

  @NonNull
  public final TextView cancellationTv2;

  @NonNull
  public final TextView cancellationTv3;

  @NonNull
  public final TextView cancellationTv4;

  @NonNull
  public final TextView cancellationTv5;

  @NonNull
  public final TextView cancellationTv6;

  @NonNull
  public final TextView confirmButton;

  @NonNull
  public final ConstraintLayout loginContainer;

  /**
   * The subclass attaches this listener to both the back and the confirm button, so the handler
   * tells them apart by the View it receives.
   */
  @Bindable
  public android.view.View.OnClickListener mOnClickListener;

  /**
   * The parameter order must match the order in which the subclass casts its bindings slots, or
   * views land in the wrong fields.
   */
  public ActivityCancellationStep1Binding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView backBtn, TextView cancellationTv1, TextView cancellationTv2,
      TextView cancellationTv3, TextView cancellationTv4, TextView cancellationTv5,
      TextView cancellationTv6, TextView confirmButton, ConstraintLayout loginContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backBtn = backBtn;
    this.cancellationTv1 = cancellationTv1;
    this.cancellationTv2 = cancellationTv2;
    this.cancellationTv3 = cancellationTv3;
    this.cancellationTv4 = cancellationTv4;
    this.cancellationTv5 = cancellationTv5;
    this.cancellationTv6 = cancellationTv6;
    this.confirmButton = confirmButton;
    this.loginContainer = loginContainer;
  }

  /**
   * Implementations store the listener and set its dirty bit. The buttons only get it after the
   * next binding pass.
   */
  public abstract void setOnClickListener(@Nullable android.view.View.OnClickListener onClickListener);

  @Nullable
  public android.view.View.OnClickListener getOnClickListener() {
    return mOnClickListener;
  }

  @NonNull
  public static ActivityCancellationStep1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component. A non-null root supplies layout parameters and becomes the
    // parent only when attachToRoot is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityCancellationStep1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityCancellationStep1Binding>inflateInternal(inflater, R.layout.activity_cancellation_step1, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityCancellationStep1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityCancellationStep1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must add the returned root to a
    // hierarchy.
    return ViewDataBinding.<ActivityCancellationStep1Binding>inflateInternal(inflater, R.layout.activity_cancellation_step1, null, false, component);
  }

  public static ActivityCancellationStep1Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityCancellationStep1Binding bind(@NonNull View view, @Nullable Object component) {
    // Wraps an existing view from this layout instead of inflating, and the cast narrows the
    // library's general binding type.
    return (ActivityCancellationStep1Binding)bind(component, view, R.layout.activity_cancellation_step1);
  }
}
