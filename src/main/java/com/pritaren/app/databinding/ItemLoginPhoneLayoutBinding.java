/*
 * Declares the binding for the phone-login item layout. It has three views held as final fields,
 * two bindable variables and static factories that inflate or bind the layout. The constructor
 * fills the view fields once. Variables are set through abstract setters, which
 * ItemLoginPhoneLayoutBindingImpl implements, and read back through plain getters. Each factory
 * without a component argument passes DataBindingUtil's default component to its deprecated
 * overload.
 */
package com.pritaren.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;

import com.pritaren.app.R;

public abstract class ItemLoginPhoneLayoutBinding extends ViewDataBinding {

    @NonNull
    public final EditText itemPhoneLogin;

    @NonNull
    public final LinearLayout itemPhoneRemember;

    @NonNull
    public final ImageView itemPhoneRememberImage;

    /**
     * A watched flag whose value picks the checked or unchecked image for the remember icon.
     */
    @Bindable
    public ObservableBoolean mPhoneRemberAccount;

    /**
     * The listener placed on the remember row.
     */
    @Bindable
    public View.OnClickListener mOnClickListener;

    /**
     * _localFieldCount is the number of observable objects the binding watches; the view arguments
     * must come from this layout's inflated hierarchy.
     */
    public ItemLoginPhoneLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
        EditText itemPhoneLogin, LinearLayout itemPhoneRemember, ImageView itemPhoneRememberImage) {
        super(_bindingComponent, _root, _localFieldCount);
        this.itemPhoneLogin = itemPhoneLogin;
        this.itemPhoneRemember = itemPhoneRemember;
        this.itemPhoneRememberImage = itemPhoneRememberImage;
    }

    public abstract void setPhoneRemberAccount(@Nullable ObservableBoolean pPhoneRemberAccount);

    @Nullable
    public ObservableBoolean getPhoneRemberAccount() {
        return mPhoneRemberAccount;
    }

    public abstract void setOnClickListener(@Nullable View.OnClickListener pOnClickListener);

    @Nullable
    public View.OnClickListener getOnClickListener() {
        return mOnClickListener;
    }

    @NonNull
    public static ItemLoginPhoneLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // attachToRoot behaves as in LayoutInflater: when it is true, the inflated view is added
        // to root.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemLoginPhoneLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable Object bindingComponent) {
        return (ItemLoginPhoneLayoutBinding)inflateInternal(inflater, R.layout.item_login_phone_layout, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ItemLoginPhoneLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemLoginPhoneLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object bindingComponent) {
        // Inflates with no parent and without attaching, so the parent's layout parameters are not
        // applied to the root view.
        return (ItemLoginPhoneLayoutBinding)inflateInternal(inflater, R.layout.item_login_phone_layout, null, false, bindingComponent);
    }

    public static ItemLoginPhoneLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemLoginPhoneLayoutBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // Binds a view that is already inflated, passing this layout's id so that the binding for
        // item_login_phone_layout is created.
        return (ItemLoginPhoneLayoutBinding)bind(bindingComponent, view, R.layout.item_login_phone_layout);
    }
}
