/*
 * Declares typed handles for the one-click login screen's three views and its click-listener
 * variable, plus static factories that inflate or bind R.layout.activity_login_one_click. Every
 * factory ends in ViewDataBinding.inflateInternal or bind, and returns the binding that the
 * data-binding library creates for that layout. The listener is set through the abstract setter,
 * so the subclass can flag it dirty and rebind.
 */
package com.pritaren.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pritaren.app.R;

/**
 * Binding for R.layout.activity_login_one_click: back and the login-problem link take the click
 * listener; the version label is only found by id.
 */
public abstract class ActivityLoginOneClickBinding extends ViewDataBinding {
  @NonNull
  public final ImageView loginBack;

  @NonNull
  public final TextView loginQuestion;

  @NonNull
  public final TextView tvAppVersion;

  /**
   * One object shared by both clickable views; the subclass reads it on rebind.
   */
  @Bindable
  public View.OnClickListener mOnClickListener;

  /**
   * The views arrive already located, in slot order (back button, link, version label);
   * _localFieldCount is passed straight to ViewDataBinding.
   */
  public ActivityLoginOneClickBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView loginBack, TextView loginQuestion, TextView tvAppVersion) {
    super(_bindingComponent, _root, _localFieldCount);
    this.loginBack = loginBack;
    this.loginQuestion = loginQuestion;
    this.tvAppVersion = tvAppVersion;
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
  public static ActivityLoginOneClickBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityLoginOneClickBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityLoginOneClickBinding>inflateInternal(inflater, R.layout.activity_login_one_click, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityLoginOneClickBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment; the default component is used.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityLoginOneClickBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityLoginOneClickBinding>inflateInternal(inflater, R.layout.activity_login_one_click, null, false, component);
  }

  public static ActivityLoginOneClickBinding bind(@NonNull View view) {
    // Expects the root view of this layout and uses the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityLoginOneClickBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityLoginOneClickBinding)bind(component, view, R.layout.activity_login_one_click);
  }
}
