/*
 * Declares the view handles of the open-file screen, including a PDF view and a watermark view,
 * plus one bindable click listener. It also provides the static factories that inflate or bind the
 * activity_open_file layout. The concrete subclass implements setOnClickListener, and
 * getOnClickListener returns whatever that setter last stored. Overloads without a component fall
 * back to the default one from DataBindingUtil.
 */
package com.pritaren.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;

public abstract class ActivityOpenFileBinding extends androidx.databinding.ViewDataBinding {
    @NonNull
    public final android.widget.ImageView backBtn;
    @NonNull
    public final android.widget.FrameLayout container;
    @NonNull
    public final android.widget.ImageView copyBtn;
    @NonNull
    public final android.widget.ImageView downloadBtn;
    @NonNull
    public final com.github.barteksc.pdfviewer.PDFView pdfView;
    @NonNull
    public final android.widget.FrameLayout rlRoot;
    @NonNull
    public final android.widget.ImageView shareBtn;
    @NonNull
    public final android.widget.LinearLayout shareButtons;
    @NonNull
    public final android.widget.TextView titleTv;
    @NonNull
    public final com.pritaren.app.views.watermark.WaterMarkView waterMark;
  /**
   * Changed through setOnClickListener in the subclass; a direct write to this public field skips
   * the dirty bit and the rebind.
   */
  @Bindable
  public android.view.View.OnClickListener mOnClickListener;

    /**
     * Takes each view already looked up by the subclass and stores it in a final field; the int is
     * the count of observable slots, passed to the base class.
     */
    public ActivityOpenFileBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView backBtn
        , android.widget.FrameLayout container
        , android.widget.ImageView copyBtn
        , android.widget.ImageView downloadBtn
        , com.github.barteksc.pdfviewer.PDFView pdfView
        , android.widget.FrameLayout rlRoot
        , android.widget.ImageView shareBtn
        , android.widget.LinearLayout shareButtons
        , android.widget.TextView titleTv
        , com.pritaren.app.views.watermark.WaterMarkView waterMark
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.backBtn = backBtn;
        this.container = container;
        this.copyBtn = copyBtn;
        this.downloadBtn = downloadBtn;
        this.pdfView = pdfView;
        this.rlRoot = rlRoot;
        this.shareBtn = shareBtn;
        this.shareButtons = shareButtons;
        this.titleTv = titleTv;
        this.waterMark = waterMark;
    }
  public abstract void setOnClickListener(@Nullable android.view.View.OnClickListener OnClickListener);
  @Nullable
  public android.view.View.OnClickListener getOnClickListener() {
    return mOnClickListener;
  }
    @NonNull
    public static ActivityOpenFileBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // attachToRoot decides whether the inflated root is added to root; if false, root only
        // provides layout parameters.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ActivityOpenFileBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (ActivityOpenFileBinding)inflateInternal(inflater, com.pritaren.app.R.layout.activity_open_file, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityOpenFileBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        // Inflates detached, with no parent, so the caller places the returned root.
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ActivityOpenFileBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object bindingComponent) {
        return (ActivityOpenFileBinding)inflateInternal(inflater, com.pritaren.app.R.layout.activity_open_file, null, false, bindingComponent);
    }
    public static ActivityOpenFileBinding bind(@NonNull android.view.View view) {
        // Wraps a view already inflated from this layout instead of inflating a new one.
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityOpenFileBinding bind(@NonNull android.view.View view, @Nullable Object bindingComponent) {
        return (ActivityOpenFileBinding)bind(bindingComponent, view, com.pritaren.app.R.layout.activity_open_file);
    }
}
