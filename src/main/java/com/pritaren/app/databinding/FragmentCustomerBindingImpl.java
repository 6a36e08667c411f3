/*
 * Concrete binding for the customer fragment. It gathers the layout's views into an 18-slot array,
 * clears their lookup tags and keeps per-variable dirty bits in mDirtyFlags. Each setter stores
 * its variable, sets its bit and requests a rebind. executeBindings later reads and resets the
 * bits under the object's lock and refreshes only the views tied to changed variables. The
 * selected index drives the tab indicators, the tab text colours and the search icon; the
 * simple-mode flag picks the switch icon; and one listener is attached to nine clickable views.
 */
package com.pritaren.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pritaren.app.R;

public class FragmentCustomerBindingImpl extends FragmentCustomerBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views that have ids but no binding expressions get fixed slots 13 to 17, after the bound
        // views in slots 0 to 12.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.title_custom_selected, 13);
        sViewsWithIds.put(R.id.customer_line_1, 14);
        sViewsWithIds.put(R.id.customer_line_2, 15);
        sViewsWithIds.put(R.id.view_gred_line, 16);
        sViewsWithIds.put(R.id.viewPager, 17);
    }

    public FragmentCustomerBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 18 is the slot count: 13 bound views plus the five ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private FragmentCustomerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observable fields are tracked, which is why
        // onFieldChange always returns false.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[3]
            , (android.view.View) bindings[12]
            , (android.view.View) bindings[10]
            , (android.view.View) bindings[8]
            , (android.widget.ImageView) bindings[1]
            , (android.view.View) bindings[14]
            , (android.view.View) bindings[15]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (com.pritaren.app.views.MediumBoldTextView) bindings[5]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[7]
            , (android.view.View) bindings[16]
            , (com.pritaren.app.views.CanScrollViewPager) bindings[17]
            );
        // Clears the tags the layout used to locate bound views, so those views carry no leftover
        // tag.
        this.customArrange.setTag(null);
        this.customInstructions.setTag(null);
        this.customSearch.setTag(null);
        this.customSelectedFamily.setTag(null);
        this.customSelectedPerson.setTag(null);
        this.customSelectedTodo.setTag(null);
        this.customSwitchSingle.setTag(null);
        this.myRoot.setTag(null);
        this.titleCustom.setTag(null);
        this.titlePolicy.setTag(null);
        this.tvFamily.setTag(null);
        this.tvPerson.setTag(null);
        this.tvTodo.setTag(null);
        setRootTag(root);
        // Forces a full first binding of every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is the all-variables bit, and the masks 0x9, 0xa and 0xc in executeBindings
                // each include it, so every group refreshes. It replaces the all-ones value the
                // field starts with.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reports true while any change is still waiting for executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Ids 27, 18 and 12 match the values each setter passes to notifyPropertyChanged. Any
        // other id returns false, so the caller knows this layout lacks that variable.
        if (27 == variableId) {
            // The int cast requires variable to be a non-null Integer.
            setSelectedIndex((int) variable);
        }
        else if (18 == variableId) {
            setOnClickListener((android.view.View.OnClickListener) variable);
        }
        else if (12 == variableId) {
            setIsSimple((java.lang.Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setSelectedIndex(int SelectedIndex) {
        this.mSelectedIndex = SelectedIndex;
        synchronized(this) {
            // Bit 0x1 marks the index as changed; 0x2 and 0x4 in the setters below do the same for
            // the listener and the flag. OR keeps bits set by other pending setters.
            mDirtyFlags |= 0x1L;
        }
        // Notifies property-change listeners on this binding, then requestRebind schedules
        // executeBindings rather than running it now.
        notifyPropertyChanged(27);
        super.requestRebind();
    }
    @Override
    public void setOnClickListener(@Nullable android.view.View.OnClickListener OnClickListener) {
        this.mOnClickListener = OnClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
    }
    @Override
    public void setIsSimple(@Nullable java.lang.Boolean IsSimple) {
        this.mIsSimple = IsSimple;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and zeroing the flags in one locked step means a setter called during this
            // pass sets fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The variables are read once after the flags are taken, so every group in this pass uses
        // the same values.
        int selectedIndex = mSelectedIndex;
        android.view.View.OnClickListener onClickListener = mOnClickListener;
        java.lang.Boolean isSimple = mIsSimple;
        int tvPersonAndroidColorColor333333TvPersonAndroidColorColor666666 = 0;
        int tvFamilyAndroidColorColor333333TvFamilyAndroidColorColor666666 = 0;
        boolean personPosition1 = false;
        android.graphics.drawable.Drawable customSwitchSingleAndroidDrawableCustomStyleCommonCustomSwitchSingleAndroidDrawableCustomStyleSimple = null;
        int tvTodoAndroidColorColor333333TvTodoAndroidColorColor666666 = 0;
        int customSelectedFamilyAndroidVisibilityCustomSelectedFamilyAndroidVisibility = 0;
        int customSearchAndroidVisibilityCustomSearchAndroidVisibility = 0;
        int customSelectedTodoAndroidVisibilityCustomSelectedTodoAndroidVisibility1 = 0;
        boolean todoPosition0 = false;
        int customSelectedPersonAndroidVisibilityCustomSelectedPersonAndroidVisibility = 0;
        boolean todoPosition2 = false;
        boolean androidxDatabindingViewDataBindingSafeUnboxIsSimple = false;

        if ((dirtyFlags & 0x9L) != 0) {
            // read selectedIndex == 1
            personPosition1 = (selectedIndex) == (1);
            // read selectedIndex == 0
            todoPosition0 = (selectedIndex) == (0);
            // read selectedIndex == 2
            todoPosition2 = (selectedIndex) == (2);
            if((dirtyFlags & 0x9L) != 0) {
                if(personPosition1) {
                        // The bits from 0x10 upward only note which branch each condition took; no
                        // later check in this method tests them.
                        dirtyFlags |= 0x200L;
                        dirtyFlags |= 0x800L;
                }
                else {
                        dirtyFlags |= 0x100L;
                        dirtyFlags |= 0x400L;
                }
            }
            if((dirtyFlags & 0x9L) != 0) {
                if(todoPosition0) {
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x8000L;
                        dirtyFlags |= 0x80000L;
                }
                else {
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x4000L;
                        dirtyFlags |= 0x40000L;
                }
            }
            if((dirtyFlags & 0x9L) != 0) {
                if(todoPosition2) {
                        dirtyFlags |= 0x80L;
                        dirtyFlags |= 0x2000L;
                }
                else {
                        dirtyFlags |= 0x40L;
                        dirtyFlags |= 0x1000L;
                }
            }
            // read [selectedIndex == 1] ? View.VISIBLE : View.INVISIBLE
            customSelectedPersonAndroidVisibilityCustomSelectedPersonAndroidVisibility = ((personPosition1) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
            // read [selectedIndex == 1] ? @color/color_333333 : @color/color_666666
            tvPersonAndroidColorColor333333TvPersonAndroidColorColor666666 = ((personPosition1) ? (getColorFromResource(tvPerson, R.color.color_333333)) : (getColorFromResource(tvPerson, R.color.color_666666)));
            // read [selectedIndex == 0] ? @color/color_333333 : @color/color_666666
            tvTodoAndroidColorColor333333TvTodoAndroidColorColor666666 = ((todoPosition0) ? (getColorFromResource(tvTodo, R.color.color_333333)) : (getColorFromResource(tvTodo, R.color.color_666666)));
            // read [selectedIndex == 0] ? View.GONE : View.VISIBLE
            customSearchAndroidVisibilityCustomSearchAndroidVisibility = ((todoPosition0) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            // read [selectedIndex == 0] ? View.VISIBLE : View.INVISIBLE
            customSelectedTodoAndroidVisibilityCustomSelectedTodoAndroidVisibility1 = ((todoPosition0) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
            // read [selectedIndex == 2] ? View.VISIBLE : View.INVISIBLE
            customSelectedFamilyAndroidVisibilityCustomSelectedFamilyAndroidVisibility = ((todoPosition2) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
            // read [selectedIndex == 2] ? @color/color_333333 : @color/color_666666
            tvFamilyAndroidColorColor333333TvFamilyAndroidColorColor666666 = ((todoPosition2) ? (getColorFromResource(tvFamily, R.color.color_333333)) : (getColorFromResource(tvFamily, R.color.color_666666)));
        }
        if((dirtyFlags & 0xcL) != 0) {
            // read isSimple
            androidxDatabindingViewDataBindingSafeUnboxIsSimple = androidx.databinding.ViewDataBinding.safeUnbox(isSimple);
            if((dirtyFlags & 0xcL) != 0) {
                if(androidxDatabindingViewDataBindingSafeUnboxIsSimple) {
                        dirtyFlags |= 0x20000L;
                }
                else {
                        dirtyFlags |= 0x10000L;
                }
            }


            // read androidx.appcompat.content.res.AppCompatResources.getDrawable(customSwitchSingle.getContext(), isSimple?@drawable/custom_style_common:@drawable/custom_style_simple)
            customSwitchSingleAndroidDrawableCustomStyleCommonCustomSwitchSingleAndroidDrawableCustomStyleSimple = androidx.appcompat.content.res.AppCompatResources.getDrawable(customSwitchSingle.getContext(), androidxDatabindingViewDataBindingSafeUnboxIsSimple ? R.drawable.custom_style_common : R.drawable.custom_style_simple);
        }
        // 0xa is the listener bit or the full-refresh bit. A null listener is set as null on all
        // nine views.
        if ((dirtyFlags & 0xaL) != 0) {

            this.customArrange.setOnClickListener(onClickListener);
            this.customInstructions.setOnClickListener(onClickListener);
            this.customSearch.setOnClickListener(onClickListener);
            this.customSwitchSingle.setOnClickListener(onClickListener);
            this.titleCustom.setOnClickListener(onClickListener);
            this.titlePolicy.setOnClickListener(onClickListener);
            this.tvFamily.setOnClickListener(onClickListener);
            this.tvPerson.setOnClickListener(onClickListener);
            this.tvTodo.setOnClickListener(onClickListener);
        }
        // The visibilities and colours computed above are applied only under the same 0x9 mask.
        // When only the listener or the flag changes, those locals keep their defaults and are
        // never written to the views.
        if ((dirtyFlags & 0x9L) != 0) {

            this.customSearch.setVisibility(customSearchAndroidVisibilityCustomSearchAndroidVisibility);
            this.customSelectedFamily.setVisibility(customSelectedFamilyAndroidVisibilityCustomSelectedFamilyAndroidVisibility);
            this.customSelectedPerson.setVisibility(customSelectedPersonAndroidVisibilityCustomSelectedPersonAndroidVisibility);
            this.customSelectedTodo.setVisibility(customSelectedTodoAndroidVisibilityCustomSelectedTodoAndroidVisibility1);
            this.tvFamily.setTextColor(tvFamilyAndroidColorColor333333TvFamilyAndroidColorColor666666);
            this.tvPerson.setTextColor(tvPersonAndroidColorColor333333TvPersonAndroidColorColor666666);
            this.tvTodo.setTextColor(tvTodoAndroidColorColor333333TvTodoAndroidColorColor666666);
        }
        if ((dirtyFlags & 0xcL) != 0) {

            // Applied only under the 0xc mask, so the drawable is not reloaded when only the index
            // or the listener changes.
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.customSwitchSingle, customSwitchSingleAndroidDrawableCustomStyleCommonCustomSwitchSingleAndroidDrawableCustomStyleSimple);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no field change ever requires a rebind.
        return false;
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
