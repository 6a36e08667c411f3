/*
 * Declares typed handles for the job-number screen's views and its click-listener variable, plus
 * static factories that inflate or bind that layout. Every factory ends in
 * ViewDataBinding.inflateInternal or bind with R.layout.activity_login_job_no_manager, and returns
 * the binding that the data-binding library creates for it. The listener is set through the
 * abstract setter, so the subclass can mark it dirty and rebind.
 */
package com.pritaren.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.pritaren.app.R;

/**
 * Binding for R.layout.activity_login_job_no_manager: the back button takes the click listener; the
 * list of job numbers is only found by id.
 */
public abstract class ActivityLoginJobNoManagerBinding extends ViewDataBinding {
  @NonNull
  public final ImageView loginBack;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Holds the current listener; the subclass writes it in setOnClickListener and reads it when
   * rebinding.
   */
  @Bindable
  public View.OnClickListener mOnClickListener;

  /**
   * The views arrive already located in the inflated tree; _localFieldCount is passed straight to
   * ViewDataBinding.
   */
  public ActivityLoginJobNoManagerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView loginBack, RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.loginBack = loginBack;
    this.recyclerView = recyclerView;
  }

  public abstract void setOnClickListener(@Nullable View.OnClickListener OnClickListener);

  @Nullable
  public View.OnClickListener getOnClickListener() {
    return mOnClickListener;
  }

  /**
   * When attachToRoot is true the tree is added to root; when it is false, root only supplies
   * layout params.
   */
  @NonNull
  public static ActivityLoginJobNoManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityLoginJobNoManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityLoginJobNoManagerBinding>inflateInternal(inflater, R.layout.activity_login_job_no_manager, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityLoginJobNoManagerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, using the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityLoginJobNoManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityLoginJobNoManagerBinding>inflateInternal(inflater, R.layout.activity_login_job_no_manager, null, false, component);
  }

  public static ActivityLoginJobNoManagerBinding bind(@NonNull View view) {
    // The view is expected to be the root of this layout; the default component is used.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityLoginJobNoManagerBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityLoginJobNoManagerBinding)bind(component, view, R.layout.activity_login_job_no_manager);
  }
}
