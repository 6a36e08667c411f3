/*
 * Defines the binding type for the all-tools manager item layout, keeping final handles on its add
 * button, icon, bordered root layout, name text and new badge. It also holds three bindable
 * variables: an ObservableBoolean editing flag, a click listener and a FunctionInfo. The setters
 * are left abstract for a concrete subclass to implement, and each getter returns its backing
 * field as stored. Instances come from the static inflate methods, which inflate
 * R.layout.item_tool_manager_all_item_layout, or from bind, which wraps a view already inflated
 * from it. Overloads without a component use DataBindingUtil.getDefaultComponent().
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

public abstract class ItemToolManagerAllItemLayoutBinding extends ViewDataBinding {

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
     * Unlike the other two variables, this one is observable, so a subclass can follow changes to
     * its value as well as reassignment of the field.
     */
    @Bindable
    public ObservableBoolean mEditing;

    @Bindable
    public android.view.View.OnClickListener mOnClickListener;

    @Bindable
    public FunctionInfo mFunctionInfo;

    /**
     * The five views arrive already cast by the caller and are stored unchanged; _localFieldCount
     * goes to the superclass as the number of observed variables.
     */
    public ItemToolManagerAllItemLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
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
    public static ItemToolManagerAllItemLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot true the inflated view is added to root; with false, root only
        // supplies layout parameters.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemToolManagerAllItemLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ItemToolManagerAllItemLayoutBinding>inflateInternal(inflater, R.layout.item_tool_manager_all_item_layout, root, attachToRoot, component);
    }

    @NonNull
    public static ItemToolManagerAllItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the inflated tree is left detached and receives no parent layout
        // parameters.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemToolManagerAllItemLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ItemToolManagerAllItemLayoutBinding>inflateInternal(inflater, R.layout.item_tool_manager_all_item_layout, null, false, component);
    }

    public static ItemToolManagerAllItemLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ItemToolManagerAllItemLayoutBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast relies on the view having been inflated from this layout, which is matched by
        // the layout id passed to bind.
        return (ItemToolManagerAllItemLayoutBinding)bind(component, view, R.layout.item_tool_manager_all_item_layout);
    }
}
