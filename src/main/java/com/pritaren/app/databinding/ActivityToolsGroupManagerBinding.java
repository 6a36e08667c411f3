/*
 * Typed binding for the tool group management screen: final fields for its eight referenced views
 * and one bindable click listener. The listener setter is abstract, so a concrete subclass pushes
 * the value into the views, while getOnClickListener returns the stored field. The static inflate
 * and bind methods, all tied to the activity_tools_group_manager layout, are how callers get an
 * instance.
 */
package com.pritaren.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.pritaren.app.R;

public abstract class ActivityToolsGroupManagerBinding extends ViewDataBinding {
    @NonNull
    public final TextView cancelText;
    @NonNull
    public final LinearLayout groupBottomContainer;
    @NonNull
    public final TextView saveBtn;
    @NonNull
    public final View toolGroupLine;
    @NonNull
    public final TextView toolManagerTitle;
    @NonNull
    public final RelativeLayout toolsAddGroup;
    @NonNull
    public final RecyclerView toolsOtherRecyclerView;
    @NonNull
    public final RecyclerView toolsTopRecyclerView;
    /**
     * Null until assigned; getOnClickListener returns it unchanged.
     */
    @Bindable
    public View.OnClickListener mOnClickListener;

    /**
     * Views are passed in alphabetical order of the field names, so two RecyclerViews or TextViews
     * in swapped positions would compile but wire the wrong views.
     */
    public ActivityToolsGroupManagerBinding(Object _bindingComponent, View _root,
        int _localFieldCount, TextView cancelText, LinearLayout groupBottomContainer,
        TextView saveBtn, View toolGroupLine, TextView toolManagerTitle,
        RelativeLayout toolsAddGroup, RecyclerView toolsOtherRecyclerView,
        RecyclerView toolsTopRecyclerView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cancelText = cancelText;
        this.groupBottomContainer = groupBottomContainer;
        this.saveBtn = saveBtn;
        this.toolGroupLine = toolGroupLine;
        this.toolManagerTitle = toolManagerTitle;
        this.toolsAddGroup = toolsAddGroup;
        this.toolsOtherRecyclerView = toolsOtherRecyclerView;
        this.toolsTopRecyclerView = toolsTopRecyclerView;
    }

    /**
     * In the implementation shown, this one listener goes to the cancel, save and add-group views,
     * so the handler itself has to tell them apart.
     */
    public abstract void setOnClickListener(@Nullable View.OnClickListener OnClickListener);

    @Nullable
    public View.OnClickListener getOnClickListener() {
        return mOnClickListener;
    }

    @NonNull
    public static ActivityToolsGroupManagerBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default DataBindingComponent.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityToolsGroupManagerBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates activity_tools_group_manager under the given parent, attaching it only when
        // attachToRoot is true.
        return ViewDataBinding.<ActivityToolsGroupManagerBinding>inflateInternal(inflater, R.layout.activity_tools_group_manager, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityToolsGroupManagerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityToolsGroupManagerBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // No parent and no attaching, so the root comes back detached.
        return ViewDataBinding.<ActivityToolsGroupManagerBinding>inflateInternal(inflater, R.layout.activity_tools_group_manager, null, false, component);
    }

    public static ActivityToolsGroupManagerBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityToolsGroupManagerBinding bind(@NonNull View view,
        @Nullable Object component) {
        // The view is expected to be the root of activity_tools_group_manager; the result is cast
        // to this type.
        return (ActivityToolsGroupManagerBinding)bind(component, view, R.layout.activity_tools_group_manager);
    }
}
