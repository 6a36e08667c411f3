/*
 * Implements the tools-manager screen's binding. It finds 22 views of the inflated layout, holds
 * three bound variables (an ObservableBoolean default flag, a click listener and a
 * ToolsManagerViewModel), and pushes their values onto the views. Each setter, and each change
 * reported by the observed flag or the view model's editing LiveData, ORs a bit into mDirtyFlags
 * and asks for a rebind. executeBindings later takes and clears those bits and updates only the
 * views whose inputs changed. The editing state chooses between the back button and the cancel
 * text and tip, and together with the default flag sets the finish button's text, color and
 * visibility.
 */
package com.pritaren.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pritaren.app.R;

public class ActivityToolsManagerBindingImpl extends ActivityToolsManagerBinding  {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tool_manager_title, 11);
        sViewsWithIds.put(R.id.tools_home, 12);
        sViewsWithIds.put(R.id.tools_view, 13);
        sViewsWithIds.put(R.id.tools_manager_btn_layout, 14);
        sViewsWithIds.put(R.id.layout_search, 15);
        sViewsWithIds.put(R.id.imgv_searcch, 16);
        sViewsWithIds.put(www.pritaren.cdapp.R.id.input_search, 17);
        sViewsWithIds.put(www.pritaren.cdapp.R.id.search_pop, 18);
        sViewsWithIds.put(www.pritaren.cdapp.R.id.shadow, 19);
        sViewsWithIds.put(www.pritaren.cdapp.R.id.search_pop_list, 20);
        sViewsWithIds.put(R.id.item_triangle, 21);
    }
    /**
     * The root ConstraintLayout from slot 0, kept here because the base class has no field for it.
     */
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    /**
     * 22 is one more than the highest slot, 21, so mapBindings builds an array that every slot
     * fits in.
     */
    public ActivityToolsManagerBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }
    /**
     * The views are passed in the base constructor's parameter order, not slot order, so each cast
     * must match the base field it fills. The 2 is the count of observed local fields: id 0 is the
     * default flag and id 1 is the editing LiveData.
     */
    public ActivityToolsManagerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 2
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[7]
            , (com.pritaren.app.views.MediumBoldTextView) bindings[8]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.EditText) bindings[17]
            , (android.view.View) bindings[21]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[10]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[15]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[18]
            , (androidx.recyclerview.widget.RecyclerView) bindings[20]
            , (com.pritaren.app.views.ShadowLayout) bindings[19]
            , (android.widget.TextView) bindings[11]
            , (androidx.recyclerview.widget.RecyclerView) bindings[12]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[14]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (android.view.View) bindings[13]
            , (androidx.viewpager2.widget.ViewPager2) bindings[9]
            );
        // Clears the tags that mapBindings used to locate the views in slots 0 to 10.
        this.backBtn.setTag(null);
        this.btnClear.setTag(null);
        this.btnSearch.setTag(null);
        this.cancelText.setTag(null);
        this.finishBtn.setTag(null);
        this.layoutNoData.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.toolsManagerCustomBtn.setTag(null);
        this.toolsManagerDefaultBtn.setTag(null);
        this.toolsTip.setTag(null);
        this.viewPager.setTag(null);
        // setRootTag ties the root view to this binding, and invalidateAll schedules the first
        // pass so that every view receives its initial state.
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Bit 0x10 forces a full pass, because the 0x1b, 0x1a and 0x14 masks in executeBindings all
     * include it. That is why plain assignment is enough here.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    /**
     * Reports pending work whenever any bit is set, reading under the same lock the setters use.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Dispatches on the numeric variable id, and unknown ids return false without changing
     * anything. A value of the wrong type fails with a ClassCastException at the cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (11 == variableId) {
            setIsDefault((androidx.databinding.ObservableBoolean) variable);
        }
        else if (22 == variableId) {
            setOnClickListener((android.view.View.OnClickListener) variable);
        }
        else if (40 == variableId) {
            setViewModel((com.pritaren.app.bean.ToolsManagerViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Registering the ObservableBoolean as local field 0 routes its later changes through
     * onFieldChange. Only then are bit 0x1 set and a rebind requested.
     */
    @Override
    public void setIsDefault(@Nullable androidx.databinding.ObservableBoolean IsDefault) {
        updateRegistration(0, IsDefault);
        this.mIsDefault = IsDefault;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }
    /**
     * Bit 0x4 is tested only by the 0x14 block, so a new listener rewires the click handlers
     * without recomputing any text or visibility.
     */
    @Override
    public void setOnClickListener(@Nullable android.view.View.OnClickListener OnClickListener) {
        this.mOnClickListener = OnClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }
    /**
     * Bit 0x8 reruns every block that depends on the view model. The view model itself is not
     * observed; only its editing LiveData is, and executeBindings registers that on the next pass.
     */
    @Override
    public void setViewModel(@Nullable com.pritaren.app.bean.ToolsManagerViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(40);
        super.requestRebind();
    }

    /**
     * The localFieldId is the id given at registration. Returning true tells the caller that a
     * rebind is needed.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeIsDefault((androidx.databinding.ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeViewModelEditingLiveData((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeIsDefault(androidx.databinding.ObservableBoolean IsDefault, int fieldId) {
        // 0 means the whole object changed
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * A LiveData change arrives with fieldId 0, so this sets bit 0x2; any other fieldId is
     * ignored.
     */
    public final boolean onChangeViewModelEditingLiveData(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelEditingLiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    /**
     * The bits are snapshotted and cleared under the lock. A change that lands while the views are
     * being updated sets fresh bits and causes another pass instead of being lost.
     */
    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.databinding.ObservableBoolean isDefault = mIsDefault;
        android.view.View.OnClickListener onClickListener = mOnClickListener;
        com.pritaren.app.bean.ToolsManagerViewModel viewModel = mViewModel;
        androidx.lifecycle.LiveData<java.lang.Boolean> editingLiveData = null;
        java.lang.Boolean viewModelEditingLiveDataGetValue = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelEditingLiveDataGetValue = false;
        int viewModelEditingLiveDataGetValueViewVISIBLEViewGONE = 0;
        int androidxDatabindingViewDataBindingSafeUnboxViewModelEditingLiveDataGetValueViewGONEViewVISIBLE = 0;
        boolean isDefaultGet = false;
        boolean isDefaultGet2 = false;
        java.lang.String isDefaultGet2EditGroupText = null;
        int finishBtnTextColor = 0;
        java.lang.String finishBtnText = null;
        boolean finishBtnShown = false;
        int finishBtnVisibility = 0;

        // With a null view model, editingLiveData stays null and safeUnbox turns the missing value
        // into false, so the screen shows its not-editing state.
        if ((dirtyFlags & 0x1bL) != 0) {
                if (viewModel != null) {
                    // read viewModel.editingLiveData
                    editingLiveData = viewModel.getEditingLiveData();
                }
                // Registering again on every pass makes local field 1 follow whichever LiveData
                // the current view model returns.
                updateLiveDataRegistration(1, editingLiveData);


                if (editingLiveData != null) {
                    // read viewModel.editingLiveData.getValue()
                    viewModelEditingLiveDataGetValue = editingLiveData.getValue();
                }


                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.editingLiveData.getValue())
                androidxDatabindingViewDataBindingSafeUnboxViewModelEditingLiveDataGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelEditingLiveDataGetValue);


                // Bits from 0x20 upward are set only on the local copy. They record which branch
                // each condition took, so later blocks know which values they still have to
                // compute.
                if((dirtyFlags & 0x1aL) != 0) {
                    if(androidxDatabindingViewDataBindingSafeUnboxViewModelEditingLiveDataGetValue) {
                            dirtyFlags |= 0x40L;
                            dirtyFlags |= 0x40000L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                            dirtyFlags |= 0x20000L;
                    }
                }
                // Only the not-editing branch sets 0x800, 0x2000 and 0x8000. The 0xa800 block
                // below therefore reads the default flag only when editing is false.
                if((dirtyFlags & 0x1bL) != 0) {
                    if(androidxDatabindingViewDataBindingSafeUnboxViewModelEditingLiveDataGetValue) {
                            dirtyFlags |= 0x1000L;
                            dirtyFlags |= 0x4000L;
                            dirtyFlags |= 0x10000L;
                    }
                    else {
                            dirtyFlags |= 0x800L;
                            dirtyFlags |= 0x2000L;
                            dirtyFlags |= 0x8000L;
                    }
                }

                if((dirtyFlags & 0x1aL) != 0) {
                    // read safeUnbox(viewModel.editingLiveData.getValue()) ? View.VISIBLE : View.GONE
                    viewModelEditingLiveDataGetValueViewVISIBLEViewGONE = androidxDatabindingViewDataBindingSafeUnboxViewModelEditingLiveDataGetValue ? android.view.View.VISIBLE : android.view.View.GONE;
                    // read safeUnbox(viewModel.editingLiveData.getValue()) ? View.GONE : View.VISIBLE
                    androidxDatabindingViewDataBindingSafeUnboxViewModelEditingLiveDataGetValueViewGONEViewVISIBLE = androidxDatabindingViewDataBindingSafeUnboxViewModelEditingLiveDataGetValue ? android.view.View.GONE : android.view.View.VISIBLE;
                }
            }

        // Example: with isDefault.get() true, isDefaultGet2 is false, giving an empty label and
        // color_f1551b. A null isDefault reads as false, so isDefaultGet2 is true and the result
        // is the group-edit label with color_4682E2.
        if ((dirtyFlags & 0xa800L) != 0) {


                if (isDefault != null) {
                    // read isDefault.get()
                    isDefaultGet = isDefault.get();
                }


                // read !isDefault.get()
                isDefaultGet2 = !isDefaultGet;


                if((dirtyFlags & 0x800L) != 0) {
                    if(isDefaultGet2) {
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                    }
                }
                if((dirtyFlags & 0x2000L) != 0) {
                    if(isDefaultGet2) {
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                    }
                }

                if((dirtyFlags & 0x800L) != 0) {
                    // read !isDefault.get() ? "编辑分组" : ""
                    isDefaultGet2EditGroupText = ((isDefaultGet2) ? ("编辑分组") : (""));
                }

                if((dirtyFlags & 0x2000L) != 0) {
                    // read !isDefault.get() ? @color/color_4682E2 : @color/color_f1551b
                    finishBtnTextColor = ((isDefaultGet2) ? (getColorFromResource(finishBtn, R.color.color_4682E2)) : (getColorFromResource(finishBtn, R.color.color_f1551b)));
                }
            }

        // Editing overrides the default flag: while editing, the button shows the finish literal.
        // When not editing, it shows only if the default flag is false; otherwise it is GONE with
        // empty text.
        if ((dirtyFlags & 0x1bL) != 0) {
                // read editing ? "完成" : (!isDefault.get() ? "编辑分组" : "")
                finishBtnText = ((androidxDatabindingViewDataBindingSafeUnboxViewModelEditingLiveDataGetValue) ? ("完成") : (isDefaultGet2EditGroupText));

                // This is needed because the color block above is skipped while editing, which
                // would otherwise leave the color at 0.
                if (androidxDatabindingViewDataBindingSafeUnboxViewModelEditingLiveDataGetValue) {
                    finishBtnTextColor = getColorFromResource(finishBtn, R.color.color_f1551b);
                }

                // read editing || !isDefault.get()
                finishBtnShown = androidxDatabindingViewDataBindingSafeUnboxViewModelEditingLiveDataGetValue ? true : isDefaultGet2;

                if(finishBtnShown) {
                        dirtyFlags |= 0x100000L;
                }
                else {
                        dirtyFlags |= 0x80000L;
                }

                finishBtnVisibility = finishBtnShown ? android.view.View.VISIBLE : android.view.View.GONE;
            }

        // Runs only for a new listener or a full pass, and attaches the one listener instance to
        // all nine views.
        if ((dirtyFlags & 0x14L) != 0) {

            this.backBtn.setOnClickListener(onClickListener);
            this.btnClear.setOnClickListener(onClickListener);
            this.btnSearch.setOnClickListener(onClickListener);
            this.cancelText.setOnClickListener(onClickListener);
            this.finishBtn.setOnClickListener(onClickListener);
            this.layoutNoData.setOnClickListener(onClickListener);
            this.toolsManagerCustomBtn.setOnClickListener(onClickListener);
            this.toolsManagerDefaultBtn.setOnClickListener(onClickListener);
            this.viewPager.setOnClickListener(onClickListener);
        }
        // The two groups are exclusive: editing shows the cancel text and the tip and hides the
        // back button, while not editing does the reverse.
        if ((dirtyFlags & 0x1aL) != 0) {

            this.backBtn.setVisibility(androidxDatabindingViewDataBindingSafeUnboxViewModelEditingLiveDataGetValueViewGONEViewVISIBLE);
            this.cancelText.setVisibility(viewModelEditingLiveDataGetValueViewVISIBLEViewGONE);
            this.toolsTip.setVisibility(viewModelEditingLiveDataGetValueViewVISIBLEViewGONE);
        }
        // The text, color and visibility are applied together, so a change to the default flag
        // alone also refreshes all three.
        if ((dirtyFlags & 0x1bL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.finishBtn, finishBtnText);
            this.finishBtn.setTextColor(finishBtnTextColor);
            this.finishBtn.setVisibility(finishBtnVisibility);
        }
    }
    // dirty flag
    public   long mDirtyFlags = 0xffffffffffffffffL;
}
