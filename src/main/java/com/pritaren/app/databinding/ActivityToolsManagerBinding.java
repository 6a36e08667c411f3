/*
 * Typed binding for the tools manager screen: final fields for its twenty-one referenced views,
 * including search, list, pager and button views, and three bindable values, a
 * ToolsManagerViewModel, an ObservableBoolean flag and a click listener. Each setter is abstract,
 * so a concrete subclass decides how a value is applied to the views, while each getter returns
 * the field that holds it. Callers get an instance through the static inflate and bind methods,
 * all tied to the activity_tools_manager layout.
 */
package com.pritaren.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.pritaren.app.R;
import com.pritaren.app.bean.ToolsManagerViewModel;
import com.pritaren.app.views.MediumBoldTextView;
import com.pritaren.app.views.ShadowLayout;

public abstract class ActivityToolsManagerBinding extends ViewDataBinding {
    @NonNull
    public final ImageView backBtn;
    @NonNull
    public final ImageView btnClear;
    @NonNull
    public final MediumBoldTextView btnSearch;
    @NonNull
    public final TextView cancelText;
    @NonNull
    public final TextView finishBtn;
    @NonNull
    public final ImageView imgvSearcch;
    @NonNull
    public final EditText inputSearch;
    @NonNull
    public final View itemTriangle;
    @NonNull
    public final ConstraintLayout layoutNoData;
    @NonNull
    public final ConstraintLayout layoutSearch;
    @NonNull
    public final ConstraintLayout searchPop;
    @NonNull
    public final RecyclerView searchPopList;
    @NonNull
    public final ShadowLayout shadow;
    @NonNull
    public final TextView toolManagerTitle;
    @NonNull
    public final RecyclerView toolsHome;
    @NonNull
    public final ConstraintLayout toolsManagerBtnLayout;
    @NonNull
    public final TextView toolsManagerCustomBtn;
    @NonNull
    public final TextView toolsManagerDefaultBtn;
    @NonNull
    public final TextView toolsTip;
    @NonNull
    public final View toolsView;
    @NonNull
    public final ViewPager2 viewPager;
    /**
     * Null until assigned; getViewModel returns this reference unchanged.
     */
    @Bindable
    public ToolsManagerViewModel mViewModel;
    /**
     * Holds the observable instance itself, not a plain true or false, so a later change to its
     * value does not reassign this field, and getIsDefault returns the same instance.
     */
    @Bindable
    public ObservableBoolean mIsDefault;
    @Bindable
    public View.OnClickListener mOnClickListener;

    /**
     * Parameters are in alphabetical order of the field names; several types repeat, such as
     * TextView, ConstraintLayout and RecyclerView, so a swapped pair would compile but wire the
     * wrong views.
     */
    public ActivityToolsManagerBinding(Object _bindingComponent, View _root,
        int _localFieldCount, ImageView backBtn, ImageView btnClear,
        MediumBoldTextView btnSearch, TextView cancelText, TextView finishBtn,
        ImageView imgvSearcch, EditText inputSearch, View itemTriangle,
        ConstraintLayout layoutNoData, ConstraintLayout layoutSearch, ConstraintLayout searchPop,
        RecyclerView searchPopList, ShadowLayout shadow,
        TextView toolManagerTitle, RecyclerView toolsHome, ConstraintLayout toolsManagerBtnLayout,
        TextView toolsManagerCustomBtn, TextView toolsManagerDefaultBtn, TextView toolsTip,
        View toolsView, ViewPager2 viewPager) {
        // _localFieldCount tells the base class how many observable fields to track; each view is
        // stored exactly as passed.
        super(_bindingComponent, _root, _localFieldCount);
        this.backBtn = backBtn;
        this.btnClear = btnClear;
        this.btnSearch = btnSearch;
        this.cancelText = cancelText;
        this.finishBtn = finishBtn;
        this.imgvSearcch = imgvSearcch;
        this.inputSearch = inputSearch;
        this.itemTriangle = itemTriangle;
        this.layoutNoData = layoutNoData;
        this.layoutSearch = layoutSearch;
        this.searchPop = searchPop;
        this.searchPopList = searchPopList;
        this.shadow = shadow;
        this.toolManagerTitle = toolManagerTitle;
        this.toolsHome = toolsHome;
        this.toolsManagerBtnLayout = toolsManagerBtnLayout;
        this.toolsManagerCustomBtn = toolsManagerCustomBtn;
        this.toolsManagerDefaultBtn = toolsManagerDefaultBtn;
        this.toolsTip = toolsTip;
        this.toolsView = toolsView;
        this.viewPager = viewPager;
    }

    /**
     * The concrete binding implements this; a null model is allowed.
     */
    public abstract void setViewModel(@Nullable ToolsManagerViewModel ViewModel);

    @Nullable
    public ToolsManagerViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * Receives the holder object, not its current boolean value; null is allowed.
     */
    public abstract void setIsDefault(@Nullable ObservableBoolean IsDefault);

    @Nullable
    public ObservableBoolean getIsDefault() {
        return mIsDefault;
    }

    /**
     * One listener is shared by whatever views the concrete binding attaches it to.
     */
    public abstract void setOnClickListener(@Nullable View.OnClickListener OnClickListener);

    @Nullable
    public View.OnClickListener getOnClickListener() {
        return mOnClickListener;
    }

    @NonNull
    public static ActivityToolsManagerBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default DataBindingComponent.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityToolsManagerBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates activity_tools_manager; with attachToRoot false the parent only supplies layout
        // parameters.
        return ViewDataBinding.<ActivityToolsManagerBinding>inflateInternal(inflater, R.layout.activity_tools_manager, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityToolsManagerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityToolsManagerBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // No parent and no attaching, so the returned root view is detached.
        return ViewDataBinding.<ActivityToolsManagerBinding>inflateInternal(inflater, R.layout.activity_tools_manager, null, false, component);
    }

    public static ActivityToolsManagerBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityToolsManagerBinding bind(@NonNull View view,
        @Nullable Object component) {
        // The view is expected to be the root of activity_tools_manager; the base result is cast
        // to this type.
        return (ActivityToolsManagerBinding)bind(component, view, R.layout.activity_tools_manager);
    }
}
