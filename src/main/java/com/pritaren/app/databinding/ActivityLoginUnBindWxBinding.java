package com.pritaren.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.pritaren.app.R;

/**
 * A convenience class to access fields in the corresponding layout
 * file.
 * <p>
 * Provides access to fields and views IDs, and helper methods to inflate the
 * layout.
 */
public abstract class ActivityLoginUnBindWxBinding extends ViewDataBinding {
    /**
     * Bindable values the subclass copies to views: phone goes to bindPhone text, wxHeadImg to
     * wxHead, nickName to wxName text, and the listener to five views. Views update on the next
     * binding pass, not inside the setter.
     */
    @Bindable
    public String mPhone;
    @Bindable
    public String mWxHeadImg;
    @Bindable
    public String mNickName;
    @Bindable
    public View.OnClickListener mOnClickListener;

    /**
     * View references arrive in parameter order from the subclass, which passes 0 observed fields.
     */
    public ActivityLoginUnBindWxBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ImageView backBtn, TextView bindConfirm, ConstraintLayout bindContainer,
        EditText bindPhone, EditText bindVerificationInput, RelativeLayout bindVerificationLayout,
        TextView bindWxTip1, TextView bindWxTip2, TextView sendCaptcha, ImageView slogan,
        TextView tvAppVersion, ShapeableImageView wxHead, TextView wxName) {
        super(_bindingComponent, _root, _localFieldCount);
        this.backBtn = backBtn;
        this.bindConfirm = bindConfirm;
        this.bindContainer = bindContainer;
        this.bindPhone = bindPhone;
        this.bindVerificationInput = bindVerificationInput;
        this.bindVerificationLayout = bindVerificationLayout;
        this.bindWxTip1 = bindWxTip1;
        this.bindWxTip2 = bindWxTip2;
        this.sendCaptcha = sendCaptcha;
        this.slogan = slogan;
        this.tvAppVersion = tvAppVersion;
        this.wxHead = wxHead;
        this.wxName = wxName;
    }

    /**
     * Gets the phone.
     * @return phone
     */
    @Nullable
    public String getPhone() {
        // Returns the last value set, or null if none has been set. The same holds for every
        // getter below.
        return mPhone;
    }

    /**
     * Sets the phone.
     * @param phone
     */
    public abstract void setPhone(@Nullable String phone);

    /**
     * Gets the wxHeadImg.
     * @return wxHeadImg
     */
    @Nullable
    public String getWxHeadImg() {
        return mWxHeadImg;
    }

    /**
     * Sets the wxHeadImg.
     * @param wxHeadImg
     */
    public abstract void setWxHeadImg(@Nullable String wxHeadImg);

    /**
     * Gets the nickName.
     * @return nickName
     */
    @Nullable
    public String getNickName() {
        return mNickName;
    }

    /**
     * Sets the nickName.
     * @param nickName
     */
    public abstract void setNickName(@Nullable String nickName);

    /**
     * Gets the OnClickListener.
     * @return OnClickListener
     */
    @Nullable
    public View.OnClickListener getOnClickListener() {
        return mOnClickListener;
    }

    /**
     * Sets the OnClickListener.
     * @param onClickListener
     */
    public abstract void setOnClickListener(@Nullable View.OnClickListener onClickListener);

    /**
     * The view fields are final and assigned once in the constructor.
     */
    @NonNull
    public final ImageView backBtn;
    @NonNull
    public final TextView bindConfirm;
    @NonNull
    public final ConstraintLayout bindContainer;
    @NonNull
    public final EditText bindPhone;
    @NonNull
    public final EditText bindVerificationInput;
    @NonNull
    public final RelativeLayout bindVerificationLayout;
    @NonNull
    public final TextView bindWxTip1;
    @NonNull
    public final TextView bindWxTip2;
    @NonNull
    public final TextView sendCaptcha;
    @NonNull
    public final ImageView slogan;
    @NonNull
    public final TextView tvAppVersion;
    @NonNull
    public final ShapeableImageView wxHead;
    @NonNull
    public final TextView wxName;
    /**
     * Inflates the layout in {@code R.layout.activity_login_un_bind_wx} into the given parent.
     *
     * @param inflater The LayoutInflater used to inflate the View.
     * @param root The parent view group, may be null.
     * @param attachToRoot Whether the inflated layout is attached to {@code root}.
     * @return The generated Binding representing the layout in {@code R.layout.activity_login_un_bind_wx}.
     */
    @NonNull
    public static ActivityLoginUnBindWxBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
        boolean attachToRoot) {
        // Delegates to the four-argument overload with the default binding component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates the layout in {@code R.layout.activity_login_un_bind_wx} into the given parent.
     *
     * @param inflater The LayoutInflater used to inflate the View.
     * @param root The parent view group, may be null.
     * @param attachToRoot Whether the inflated layout is attached to {@code root}.
     * @param bindingComponent The DataBindingComponent to use.
     * @return The generated Binding representing the layout in {@code R.layout.activity_login_un_bind_wx}.
     */
    @Deprecated
    @NonNull
    public static ActivityLoginUnBindWxBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
        boolean attachToRoot, @Nullable Object bindingComponent) {
        // The cast holds only because this layout id maps to this binding class. With attachToRoot
        // false, root still supplies layout parameters.
        return (ActivityLoginUnBindWxBinding) ViewDataBinding.inflateInternal(inflater,
            R.layout.activity_login_un_bind_wx, root, attachToRoot, bindingComponent);
    }
    /**
     * Inflates the layout in {@code R.layout.activity_login_un_bind_wx}.
     *
     * @param inflater The LayoutInflater used to inflate the View.
     * @return The generated Binding representing the layout in {@code R.layout.activity_login_un_bind_wx}.
     */
    @NonNull
    public static ActivityLoginUnBindWxBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with the default binding component. The result has no parent.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates the layout in {@code R.layout.activity_login_un_bind_wx}.
     *
     * @param inflater The LayoutInflater used to inflate the View.
     * @param bindingComponent The DataBindingComponent to use.
     * @return The generated Binding representing the layout in {@code R.layout.activity_login_un_bind_wx}.
     */
    @Deprecated
    @NonNull
    public static ActivityLoginUnBindWxBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object bindingComponent) {
        // Inflates with a null parent and attachToRoot false. The caller must attach getRoot()
        // itself.
        return (ActivityLoginUnBindWxBinding) ViewDataBinding.inflateInternal(inflater,
            R.layout.activity_login_un_bind_wx, null, false, bindingComponent);
    }
    /**
     * Inflates and binds the layout in {@code R.layout.activity_login_un_bind_wx} from the
     * provided view.
     *
     * @param view The view to bind from.
     * @return The generated Binding representing the view.
     */
    public static ActivityLoginUnBindWxBinding bind(@NonNull View view) {
        // view must be the root inflated from R.layout.activity_login_un_bind_wx.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates and binds the layout in {@code R.layout.activity_login_un_bind_wx} from the
     * provided view.
     *
     * @param view The view to bind from.
     * @param bindingComponent The DataBindingComponent to use.
     * @return The generated Binding representing the view.
     */
    @Deprecated
    public static ActivityLoginUnBindWxBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // Binds to an existing view instead of inflating a new one.
        return (ActivityLoginUnBindWxBinding) ViewDataBinding.bind(bindingComponent, view, R.layout.activity_login_un_bind_wx);
    }
}
