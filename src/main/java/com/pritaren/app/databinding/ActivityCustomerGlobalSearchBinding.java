/*
 * Declares the abstract binding for the customer global search layout: final references to its
 * views, plus two bindable variables, a selected index and a click listener. Every static inflate
 * and bind overload ends in the base class with R.layout.activity_customer_global_search. Where
 * the caller gives no component, the default one is used. The setters are left to a concrete
 * subclass, while the getters only return mSelectedIndex and mOnClickListener, so they reflect
 * whatever those setters store there.
 */
package com.pritaren.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.pritaren.app.R;
import com.pritaren.app.views.FlowLayout;

public abstract class ActivityCustomerGlobalSearchBinding extends ViewDataBinding {

    /**
     * Each view field is assigned once in the constructor and never reassigned, so a reference
     * stays valid for the life of the binding.
     */
    @NonNull
    public final ImageView btnHistoryClean;

    @NonNull
    public final FlowLayout flowHistoryLayout;

    @NonNull
    public final View greyLine;

    @NonNull
    public final ImageView imgvSearcch;

    @NonNull
    public final EditText inputSearch;

    @NonNull
    public final ConstraintLayout layoutSearchHistory;

    @NonNull
    public final ConstraintLayout layoutSearchResult;

    @NonNull
    public final ConstraintLayout layoutTop;

    @NonNull
    public final LinearLayout linearLayout;

    @NonNull
    public final LinearLayout linearLayout2;

    @NonNull
    public final LinearLayout linearLayout3;

    @NonNull
    public final LinearLayout linearLayout4;

    @NonNull
    public final View selectedAll;

    @NonNull
    public final View selectedFamily;

    @NonNull
    public final View selectedPerson;

    @NonNull
    public final View selectedTodo;

    @NonNull
    public final ConstraintLayout switchAll;

    @NonNull
    public final ConstraintLayout switchFamily;

    @NonNull
    public final View switchLine;

    @NonNull
    public final View switchLineLeft;

    @NonNull
    public final View switchLineRight;

    @NonNull
    public final ConstraintLayout switchPerson;

    @NonNull
    public final ConstraintLayout switchTodo;

    @NonNull
    public final TextView tvAll;

    @NonNull
    public final TextView tvAllNum;

    @NonNull
    public final ImageView tvBack;

    @NonNull
    public final TextView tvFamily;

    @NonNull
    public final TextView tvFamilyNum;

    @NonNull
    public final TextView tvHistory;

    @NonNull
    public final TextView tvPerson;

    @NonNull
    public final TextView tvPersonNum;

    @NonNull
    public final TextView tvSearch;

    @NonNull
    public final TextView tvTodo;

    @NonNull
    public final TextView tvTodoNum;

    @NonNull
    public final ViewPager viewPager;

    @Bindable
    public int mSelectedIndex;

    /**
     * Null until a listener is set, so getOnClickListener can return null.
     */
    @Bindable
    public View.OnClickListener mOnClickListener;

    /**
     * The views arrive in a fixed order that the subclass must follow when it builds them from the
     * inflated layout; _localFieldCount tells the base class how many observable slots to reserve.
     */
    public ActivityCustomerGlobalSearchBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ImageView btnHistoryClean, FlowLayout flowHistoryLayout, View greyLine, ImageView imgvSearcch,
        EditText inputSearch, ConstraintLayout layoutSearchHistory, ConstraintLayout layoutSearchResult,
        ConstraintLayout layoutTop, LinearLayout linearLayout, LinearLayout linearLayout2,
        LinearLayout linearLayout3, LinearLayout linearLayout4, View selectedAll, View selectedFamily,
        View selectedPerson, View selectedTodo, ConstraintLayout switchAll, ConstraintLayout switchFamily,
        View switchLine, View switchLineLeft, View switchLineRight, ConstraintLayout switchPerson,
        ConstraintLayout switchTodo, TextView tvAll, TextView tvAllNum, ImageView tvBack, TextView tvFamily,
        TextView tvFamilyNum, TextView tvHistory, TextView tvPerson, TextView tvPersonNum, TextView tvSearch,
        TextView tvTodo, TextView tvTodoNum, ViewPager viewPager) {
        // The base class is set up first with the component, root and slot count; only then are
        // the view references stored.
        super(_bindingComponent, _root, _localFieldCount);
        this.btnHistoryClean = btnHistoryClean;
        this.flowHistoryLayout = flowHistoryLayout;
        this.greyLine = greyLine;
        this.imgvSearcch = imgvSearcch;
        this.inputSearch = inputSearch;
        this.layoutSearchHistory = layoutSearchHistory;
        this.layoutSearchResult = layoutSearchResult;
        this.layoutTop = layoutTop;
        this.linearLayout = linearLayout;
        this.linearLayout2 = linearLayout2;
        this.linearLayout3 = linearLayout3;
        this.linearLayout4 = linearLayout4;
        this.selectedAll = selectedAll;
        this.selectedFamily = selectedFamily;
        this.selectedPerson = selectedPerson;
        this.selectedTodo = selectedTodo;
        this.switchAll = switchAll;
        this.switchFamily = switchFamily;
        this.switchLine = switchLine;
        this.switchLineLeft = switchLineLeft;
        this.switchLineRight = switchLineRight;
        this.switchPerson = switchPerson;
        this.switchTodo = switchTodo;
        this.tvAll = tvAll;
        this.tvAllNum = tvAllNum;
        this.tvBack = tvBack;
        this.tvFamily = tvFamily;
        this.tvFamilyNum = tvFamilyNum;
        this.tvHistory = tvHistory;
        this.tvPerson = tvPerson;
        this.tvPersonNum = tvPersonNum;
        this.tvSearch = tvSearch;
        this.tvTodo = tvTodo;
        this.tvTodoNum = tvTodoNum;
        this.viewPager = viewPager;
    }

    /**
     * Implemented by the subclass, which decides how the stored listener reaches the views.
     */
    public abstract void setOnClickListener(@Nullable View.OnClickListener onClickListener);

    @Nullable
    public View.OnClickListener getOnClickListener() {
        return mOnClickListener;
    }

    /**
     * Implemented by the subclass; getSelectedIndex reads back only the field, so it shows a new
     * index only if the setter stores one there.
     */
    public abstract void setSelectedIndex(int selectedIndex);

    public int getSelectedIndex() {
        return mSelectedIndex;
    }

    @NonNull
    public static ActivityCustomerGlobalSearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default component, so callers need not pass one.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityCustomerGlobalSearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // Inflates the search layout into root only when attachToRoot is true; the binding is
        // returned either way.
        return androidx.databinding.ViewDataBinding.<ActivityCustomerGlobalSearchBinding>inflateInternal(inflater, R.layout.activity_customer_global_search, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityCustomerGlobalSearchBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the layout's root layout parameters are not resolved against
        // any container.
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityCustomerGlobalSearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Passes null and false, so the new view is detached and the caller must add it to a
        // hierarchy.
        return androidx.databinding.ViewDataBinding.<ActivityCustomerGlobalSearchBinding>inflateInternal(inflater, R.layout.activity_customer_global_search, null, false, bindingComponent);
    }

    /**
     * Binds a view that has already been inflated, using the default component.
     */
    public static ActivityCustomerGlobalSearchBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityCustomerGlobalSearchBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The view is expected to come from activity_customer_global_search, and the result is
        // cast to this class.
        return (ActivityCustomerGlobalSearchBinding)bind(bindingComponent, view, R.layout.activity_customer_global_search);
    }
}
