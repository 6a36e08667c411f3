/*
 * Declares the binding type for the tool group manager item layout, holding final references to
 * five views and three bindable variables. The views are an add button, an icon, a bordered root
 * layout, a name and a new badge. The variables are an ObservableBoolean editing flag, a click
 * listener and a FunctionInfo. Setters are abstract, so a concrete subclass decides how each
 * assignment marks views for rebinding, while the getters return the stored fields. The static
 * inflate and bind methods create or attach an instance for
 * R.layout.item_tool_group_manager_item_layout, and the overloads without a component fall back to
 * DataBindingUtil.getDefaultComponent().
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
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;

import com.pritaren.app.R;
import com.pritaren.app.bean.FunctionInfo;

public abstract class ItemToolGroupManagerItemLayoutBinding extends ViewDataBinding {

    @NonNull
    public final ImageView itemToolAdd;

    @NonNull
    public final ImageView itemToolImage;

    @NonNull
    public final com.pritaren.app.views.MyRightBottomBorderConstraintLayout itemToolManagerLayout;

    @NonNull
    public final TextView itemToolName;

    @NonNull
    public final ImageView itemToolNew;

    /**
     * Held as an ObservableBoolean so that toggling its value, not only replacing the object, can
     * be watched by a subclass that registers for changes.
     */
    @Bindable
    public ObservableBoolean mEditing;

    @Bindable
    public android.view.View.OnClickListener mOnClickListener;

    @Bindable
    public FunctionInfo mFunctionInfo;

    /**
     * _localFieldCount tells the superclass how many observable variables the subclass tracks; the
     * view arguments are stored exactly as given, so callers must pass them in the declared
     * parameter order.
     */
    public ItemToolGroupManagerItemLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ImageView itemToolAdd, ImageView itemToolImage,
        com.pritaren.app.views.MyRightBottomBorderConstraintLayout itemToolManagerLayout,
        TextView itemToolName, ImageView itemToolNew) {
        super(_bindingComponent, _root, _localFieldCount);
        this.itemToolAdd = itemToolAdd;
        this.itemToolImage = itemToolImage;
        this.itemToolManagerLayout = itemToolManagerLayout;
        this.itemToolName = itemToolName;
        this.itemToolNew = itemToolNew;
    }

    public abstract void setEditing(@Nullable ObservableBoolean editing);
    @Nullable
    public ObservableBoolean getEditing() {
        return mEditing;
    }

    public abstract void setOnClickListener(@Nullable android.view.View.OnClickListener onClickListener);
    @Nullable
    public android.view.View.OnClickListener getOnClickListener() {
        return mOnClickListener;
    }

    public abstract void setFunctionInfo(@Nullable FunctionInfo functionInfo);
    @Nullable
    public FunctionInfo getFunctionInfo() {
        return mFunctionInfo;
    }

    @NonNull
    public static ItemToolGroupManagerItemLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // attachToRoot keeps its LayoutInflater meaning: true adds the inflated root to root,
        // while false only uses root for layout parameters.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemToolGroupManagerItemLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ItemToolGroupManagerItemLayoutBinding>inflateInternal(inflater, R.layout.item_tool_group_manager_item_layout, root, attachToRoot, component);
    }

    @NonNull
    public static ItemToolGroupManagerItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the result is not attached anywhere and gets no parent
        // layout parameters.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemToolGroupManagerItemLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ItemToolGroupManagerItemLayoutBinding>inflateInternal(inflater, R.layout.item_tool_group_manager_item_layout, null, false, component);
    }

    public static ItemToolGroupManagerItemLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ItemToolGroupManagerItemLayoutBinding bind(@NonNull View view, @Nullable Object component) {
        // Binds an already inflated view by matching it against the layout id; the cast assumes
        // the view came from this layout.
        return (ItemToolGroupManagerItemLayoutBinding)bind(component, view, R.layout.item_tool_group_manager_item_layout);
    }
}
