/*
 * Declares the typed binding for item_guidepage_layout2: one ImageView and a bindable image
 * string. Static inflate and bind factories create or attach the binding. The overloads without a
 * component use DataBindingUtil.getDefaultComponent(), and the component overloads cast the
 * library result to this type. setImage is abstract, so the subclass decides how a new value
 * reaches the view.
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

import com.pritaren.app.R;

/**
 * The only bound view, guideImg, is exposed as a final field.
 */
public abstract class ItemGuidepageLayout2Binding extends ViewDataBinding {
    @NonNull
    public final ImageView guideImg;
    /**
     * Holds the image string; getImage returns it and the subclass assigns it in setImage.
     */
    @Bindable
    public String mImage;
    /**
     * Stores the ImageView the subclass located and cast.
     */
    public ItemGuidepageLayout2Binding(Object _bindingComponent, View _root, int _localFieldCount, ImageView guideImg) {
        super(_bindingComponent, _root, _localFieldCount);
        this.guideImg = guideImg;
    }
    /**
     * Subclasses store the value and schedule the image load.
     */
    public abstract void setImage(@Nullable String Image);
    @Nullable
    public String getImage() {
        return mImage;
    }
    @NonNull
    public static ItemGuidepageLayout2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // root supplies layout parameters, and attachToRoot decides whether the view is added to
        // it.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ItemGuidepageLayout2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The cast holds because item_guidepage_layout2 is bound by this type.
        return (ItemGuidepageLayout2Binding) ViewDataBinding.inflateInternal(inflater, R.layout.item_guidepage_layout2, root, attachToRoot, component);
    }
    @NonNull
    public static ItemGuidepageLayout2Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ItemGuidepageLayout2Binding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent, so the view is left unattached.
        return (ItemGuidepageLayout2Binding) ViewDataBinding.inflateInternal(inflater, R.layout.item_guidepage_layout2, null, false, component);
    }
    public static ItemGuidepageLayout2Binding bind (@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ItemGuidepageLayout2Binding bind (@NonNull View view, @Nullable Object component) {
        // Wraps a view already inflated from item_guidepage_layout2.
        return (ItemGuidepageLayout2Binding) ViewDataBinding.bind(component, view, R.layout.item_guidepage_layout2);
    }
}
