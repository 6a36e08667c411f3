package com.pritaren.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pritaren.app.R;

/**
 * A convenience class to access fields in the corresponding layout
 * file.
 * <p>
 * Provides access to fields and views IDs, and helper methods to inflate the
 * layout.
 */
public abstract class ActivityAgreeWebViewBinding extends ViewDataBinding {
    /**
     * Bound listener. The subclass stores it here and applies it to backBtn on the next binding
     * pass, not at the moment it is set.
     */
    @Bindable
    public View.OnClickListener mOnClickListener;

    /**
     * View references arrive already cast by the subclass. _localFieldCount is the number of
     * observed fields, and the shown subclass passes 0.
     */
    public ActivityAgreeWebViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ImageView backBtn, TextView titleTv, WebView webView, ConstraintLayout webViewTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.backBtn = backBtn;
        this.titleTv = titleTv;
        this.webView = webView;
        this.webViewTitle = webViewTitle;
    }

    /**
     * Gets the OnClickListener.
     * @return OnClickListener
     */
    @Nullable
    public View.OnClickListener getOnClickListener() {
        // Returns the last value passed to setOnClickListener, or null if none has been set.
        return mOnClickListener;
    }

    /**
     * Sets the OnClickListener.
     * @param onClickListener
     */
    public abstract void setOnClickListener(@Nullable View.OnClickListener onClickListener);

    /**
     * The view fields are final and assigned once in the constructor, so they never change after
     * binding.
     */
    @NonNull
    public final TextView titleTv;
    @NonNull
    public final ImageView backBtn;
    @NonNull
    public final WebView webView;
    @NonNull
    public final ConstraintLayout webViewTitle;
    /**
     * Inflates the layout in {@code R.layout.activity_agree_web_view} into the given parent.
     *
     * @param inflater The LayoutInflater used to inflate the View.
     * @param root The parent view group, may be null.
     * @param attachToRoot Whether the inflated layout is attached to {@code root}.
     * @return The generated Binding representing the layout in {@code R.layout.activity_agree_web_view}.
     */
    @NonNull
    public static ActivityAgreeWebViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
        boolean attachToRoot) {
        // Delegates to the four-argument overload with the default binding component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates the layout in {@code R.layout.activity_agree_web_view} into the given parent.
     *
     * @param inflater The LayoutInflater used to inflate the View.
     * @param root The parent view group, may be null.
     * @param attachToRoot Whether the inflated layout is attached to {@code root}.
     * @param bindingComponent The DataBindingComponent to use.
     * @return The generated Binding representing the layout in {@code R.layout.activity_agree_web_view}.
     */
    @Deprecated
    @NonNull
    public static ActivityAgreeWebViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
        boolean attachToRoot, @Nullable Object bindingComponent) {
        // The cast holds only because this layout id maps to this binding class. With attachToRoot
        // false, root still supplies layout parameters but the view is not added to it.
        return (ActivityAgreeWebViewBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_agree_web_view,
            root, attachToRoot, bindingComponent);
    }
    /**
     * Inflates the layout in {@code R.layout.activity_agree_web_view}.
     *
     * @param inflater The LayoutInflater used to inflate the View.
     * @return The generated Binding representing the layout in {@code R.layout.activity_agree_web_view}.
     */
    @NonNull
    public static ActivityAgreeWebViewBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with the default binding component. The result has no parent.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates the layout in {@code R.layout.activity_agree_web_view}.
     *
     * @param inflater The LayoutInflater used to inflate the View.
     * @param bindingComponent The DataBindingComponent to use.
     * @return The generated Binding representing the layout in {@code R.layout.activity_agree_web_view}.
     */
    @Deprecated
    @NonNull
    public static ActivityAgreeWebViewBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object bindingComponent) {
        // Inflates with a null parent and attachToRoot false. The caller must add getRoot() to a
        // view hierarchy itself.
        return (ActivityAgreeWebViewBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_agree_web_view,
            null, false, bindingComponent);
    }
    /**
     * Inflates and binds the layout in {@code R.layout.activity_agree_web_view} from the
     * provided view.
     *
     * @param view The view to bind from.
     * @return The generated Binding representing the view.
     */
    public static ActivityAgreeWebViewBinding bind(@NonNull View view) {
        // view must be the root inflated from R.layout.activity_agree_web_view. Delegates with the
        // default binding component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates and binds the layout in {@code R.layout.activity_agree_web_view} from the
     * provided view.
     *
     * @param view The view to bind from.
     * @param bindingComponent The DataBindingComponent to use.
     * @return The generated Binding representing the view.
     */
    @Deprecated
    public static ActivityAgreeWebViewBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // Binds to an existing view instead of inflating a new one, and casts the result to this
        // layout's binding type.
        return (ActivityAgreeWebViewBinding) ViewDataBinding.bind(bindingComponent, view, R.layout.activity_agree_web_view);
    }
}
