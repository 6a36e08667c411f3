/*
 * Declares the typed binding for item_function_introduce_layout: the four bound views, a bindable
 * VersionInfo and a bindable position. Static factories inflate the layout or attach to an
 * existing view. The overloads without a component pass DataBindingUtil.getDefaultComponent(). The
 * component overloads cast what inflateInternal or ViewDataBinding.bind returns to this type. The
 * setters are abstract, so a subclass decides how changes reach the views.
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
import com.pritaren.app.bean.VersionInfo;

/**
 * Exposes each bound view as a final field so callers can reach them without findViewById.
 */
public abstract class ItemFunctionIntroduceLayoutBinding extends ViewDataBinding {
    @NonNull
    public final ImageView itemFunctionArrow;
    @NonNull
    public final TextView itemFunctionName;
    @NonNull
    public final TextView itemFunctionTime;
    @NonNull
    public final View settingLine0;
    /**
     * Holds the version entry to display; getInfo returns it and subclasses assign it in setInfo.
     */
    @Bindable
    public VersionInfo mInfo;
    /**
     * Holds the row position; subclasses assign it in setPosition.
     */
    @Bindable
    public int mPosition;
    /**
     * Receives the views already located and cast by the subclass and keeps them for the binding's
     * lifetime.
     */
    public ItemFunctionIntroduceLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView itemFunctionArrow, TextView itemFunctionName, TextView itemFunctionTime, View settingLine0) {
        super(_bindingComponent, _root, _localFieldCount);
        this.itemFunctionArrow = itemFunctionArrow;
        this.itemFunctionName = itemFunctionName;
        this.itemFunctionTime = itemFunctionTime;
        this.settingLine0 = settingLine0;
    }
    /**
     * Subclasses store the value and decide whether the views must be rebound.
     */
    public abstract void setInfo(@Nullable VersionInfo Info);
    @Nullable
    public VersionInfo getInfo() {
        return mInfo;
    }
    public abstract void setPosition(int Position);
    public int getPosition() {
        return mPosition;
    }
    @NonNull
    public static ItemFunctionIntroduceLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ItemFunctionIntroduceLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates by layout id; the cast holds because this layout's binding class is this type.
        return (ItemFunctionIntroduceLayoutBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_function_introduce_layout, root, attachToRoot, component);
    }
    @NonNull
    public static ItemFunctionIntroduceLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ItemFunctionIntroduceLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates without a parent, so the new view is not attached anywhere.
        return (ItemFunctionIntroduceLayoutBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_function_introduce_layout, null, false, component);
    }
    public static ItemFunctionIntroduceLayoutBinding bind (@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ItemFunctionIntroduceLayoutBinding bind (@NonNull View view, @Nullable Object component) {
        // Binds to a view that was already inflated from this layout instead of inflating a new
        // one.
        return (ItemFunctionIntroduceLayoutBinding) ViewDataBinding.bind(component, view, R.layout.item_function_introduce_layout);
    }
}
