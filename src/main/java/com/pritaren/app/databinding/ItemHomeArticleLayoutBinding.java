/*
 * Declares the binding for the home article list item. Three views (source text, shaped image and
 * bold title) are held as final fields, alongside two bindable variables: a click listener and a
 * NewsRowInfo row. Its setters are abstract, so a concrete subclass decides whether an assignment
 * marks the binding dirty, while the getters return the stored fields directly. Every static
 * inflate and bind overload resolves to the item_home_article_layout resource, either by inflating
 * it fresh or by wrapping an already inflated view.
 */
package com.pritaren.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.pritaren.app.R;
import com.pritaren.app.bean.NewsRowInfo;
import com.pritaren.app.views.MediumBoldTextView;

public abstract class ItemHomeArticleLayoutBinding extends ViewDataBinding {
  @NonNull
  public final TextView itemArticleFrom;

  @NonNull
  public final ShapeableImageView itemArticleImage;

  @NonNull
  public final MediumBoldTextView itemArticleTitle;

  @Bindable
  public View.OnClickListener mOnClickListener;

  @Bindable
  public NewsRowInfo mNewsRowInfo;

  /**
   * The views arrive already located by the subclass; this constructor only stores them after the
   * base class records the root and the local field count.
   */
  public ItemHomeArticleLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView itemArticleFrom, ShapeableImageView itemArticleImage,
      MediumBoldTextView itemArticleTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.itemArticleFrom = itemArticleFrom;
    this.itemArticleImage = itemArticleImage;
    this.itemArticleTitle = itemArticleTitle;
  }

  public abstract void setOnClickListener(@Nullable View.OnClickListener onClickListener);

  @Nullable
  public View.OnClickListener getOnClickListener() {
    return mOnClickListener;
  }

  public abstract void setNewsRowInfo(@Nullable NewsRowInfo newsRowInfo);

  @Nullable
  public NewsRowInfo getNewsRowInfo() {
    return mNewsRowInfo;
  }

  /**
   * Uses the default binding component; attachToRoot decides whether the inflated item is added to
   * root or only takes its layout params from it.
   */
  @NonNull
  public static ItemHomeArticleLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The component is passed through untouched to inflateInternal together with the layout id.
   */
  @NonNull
  @Deprecated
  public static ItemHomeArticleLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemHomeArticleLayoutBinding>inflateInternal(inflater, R.layout.item_home_article_layout, root, attachToRoot, component);
  }

  @NonNull
  public static ItemHomeArticleLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent and no attachment, so the returned root carries no layout params from
   * a container.
   */
  @NonNull
  @Deprecated
  public static ItemHomeArticleLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemHomeArticleLayoutBinding>inflateInternal(inflater, R.layout.item_home_article_layout, null, false, component);
  }

  /**
   * Wraps a view that was already inflated from this layout instead of inflating a new one, using
   * the default component.
   */
  public static ItemHomeArticleLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The layout id tells the data binding mapper which binding to create for the view, and the
   * result is cast to this type.
   */
  @Deprecated
  public static ItemHomeArticleLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemHomeArticleLayoutBinding)bind(component, view, R.layout.item_home_article_layout);
  }
}
