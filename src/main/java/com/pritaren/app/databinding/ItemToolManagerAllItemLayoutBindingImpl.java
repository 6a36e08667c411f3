/*
 * Fills one tool tile from a FunctionInfo, an observed editing flag and a click listener. Each
 * setter stores its value, sets one bit in mDirtyFlags and asks for a rebind. executeBindings then
 * takes and clears those bits under the object's lock and updates only the views whose inputs
 * changed. Bit 0x1 stands for editing, 0x2 for the listener, 0x4 for the FunctionInfo and 0x8 for
 * a full refresh. A set() on the observed ObservableBoolean comes back through onFieldChange and
 * marks 0x1 as well.
 */
package com.pritaren.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pritaren.app.R;
import com.pritaren.app.bean.FunctionInfo;
import com.pritaren.app.utils.bindingadapter.ImageUtils;

public class ItemToolManagerAllItemLayoutBindingImpl extends ItemToolManagerAllItemLayoutBinding  {

    /**
     * Both stay null because the layout includes no other layouts and no bound view needs a
     * separate id lookup.
     */
    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    public ItemToolManagerAllItemLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks root and returns the five bound views in an array for the next
        // constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    public ItemToolManagerAllItemLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed local fields, which is only the editing flag in slot 0.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[1]
            , (com.pritaren.app.views.MyRightBottomBorderConstraintLayout) bindings[0]
            , (android.widget.TextView) bindings[3]
            , (android.widget.ImageView) bindings[2]
            );
        this.itemToolAdd.setTag(null);
        this.itemToolImage.setTag(null);
        this.itemToolManagerLayout.setTag(null);
        this.itemToolName.setTag(null);
        this.itemToolNew.setTag(null);
        setRootTag(root);
        // Leaves a full first pass pending. Until setters run, the tile shows null info and
        // editing false: no badge, the add button hidden, and dp_12 spacing.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the bits rather than ORing them in, because 0x8 is part of every
                // variable mask that executeBindings tests.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // An id this layout does not use returns false and changes nothing. A value of the wrong
        // type for a known id fails its cast.
        boolean variableSet = true;
        if (22 == variableId) {
            setOnClickListener((android.view.View.OnClickListener) variable);
        }
        else if (7 == variableId) {
            setFunctionInfo((FunctionInfo) variable);
        }
        else if (5 == variableId) {
            setEditing((androidx.databinding.ObservableBoolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setOnClickListener(@Nullable android.view.View.OnClickListener OnClickListener) {
        // Only bit 0x2 is set, so the next pass rewires the image, name and badge and leaves
        // everything else alone. The add button never gets this listener here.
        this.mOnClickListener = OnClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }
    @Override
    public void setFunctionInfo(@Nullable FunctionInfo FunctionInfo) {
        // Bit 0x4 lies in masks 0xc and 0xd, so a new FunctionInfo redraws the icon, name, badge
        // and add button but not the editing spacing.
        this.mFunctionInfo = FunctionInfo;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }
    @Override
    public void setEditing(@Nullable androidx.databinding.ObservableBoolean Editing) {
        // Moves the observer from any earlier ObservableBoolean to this one in slot 0, so later
        // set() calls reach onFieldChange.
        updateRegistration(0, Editing);
        this.mEditing = Editing;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeEditing((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeEditing(androidx.databinding.ObservableBoolean Editing, int fieldId) {
        // Field id 0 is the whole-value notice that ObservableBoolean sends on set(). Returning
        // true lets the base class schedule a rebind with 0x1 marked.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Reading and clearing the bits in one locked step means a setter running during this pass
        // lands in the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String functionInfoMasterIconUrl = null;
        int functionInfoNewLogo = 0;
        boolean functionInfoNewLogoInt1boolean0Boolean1 = false;
        int functionInfoNewLogoInt1ViewVISIBLEViewGONE = 0;
        boolean androidXDatabindingViewDataBindingSafeUnboxFunctionInfoChoice = false;
        int androidXDatabindingViewDataBindingSafeUnboxFunctionInfoChoiceFunctionDeleteFunctionAdd = 0;
        java.lang.Integer functionInfoMoveFlag = null;
        int androidXDatabindingViewDataBindingSafeUnboxFunctionInfoMoveFlag = 0;
        boolean functionInfoMoveFlagInt0boolean0Boolean1 = false;
        boolean editing = false;
        boolean editingBoolean0Boolean1 = false;
        boolean functionInfoMoveFlagInt0BooleanTrueEditingBoolean0Boolean1 = false;
        int functionInfoMoveFlagInt0BooleanTrueEditingBoolean0Boolean1ViewGONEViewVISIBLE = 0;
        float androidXDatabindingViewDataBindingSafeUnboxEditingItemToolManagerLayoutDimenDp_24ItemToolManagerLayoutDimenDp_12 = 0;
        float androidXDatabindingViewDataBindingSafeUnboxEditingItemToolImageDimenDp_24ItemToolImageDimenDp_12 = 0;
        java.lang.String functionInfoFunctionName = null;
        java.lang.Boolean functionInfoChoice = null;
        androidx.databinding.ObservableBoolean editing1 = mEditing;
        android.view.View.OnClickListener onClickListener = mOnClickListener;
        FunctionInfo functionInfo = mFunctionInfo;

        // Runs when editing changes or on a full refresh, and a null ObservableBoolean reads as
        // false. The bits 0x100 to 0x800 only record the branch taken in this local copy. For
        // example, editing true gives dp_24 for the image's top margin and the layout's bottom
        // padding, and false gives dp_12.
        if ((dirtyFlags & 0x9L) != 0) {

                if (editing1 != null) {
                    // read editing.get()
                    editing = editing1.get();
                }
                if((dirtyFlags & 0x9L) != 0) {
                    if(editing) {
                            dirtyFlags |= 0x200L;
                            dirtyFlags |= 0x800L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                            dirtyFlags |= 0x400L;
                    }
                }
            // read editing ? @dimen/dp_24 : @dimen/dp_12
            androidXDatabindingViewDataBindingSafeUnboxEditingItemToolManagerLayoutDimenDp_24ItemToolManagerLayoutDimenDp_12 = ((editing) ? (this.itemToolManagerLayout.getResources().getDimension(com.pritaren.app.R.dimen.dp_24)) : (this.itemToolManagerLayout.getResources().getDimension(com.pritaren.app.R.dimen.dp_12)));
            // read editing ? @dimen/dp_24 : @dimen/dp_12
            androidXDatabindingViewDataBindingSafeUnboxEditingItemToolImageDimenDp_24ItemToolImageDimenDp_12 = ((editing) ? (this.itemToolImage.getResources().getDimension(com.pritaren.app.R.dimen.dp_24)) : (this.itemToolImage.getResources().getDimension(com.pritaren.app.R.dimen.dp_12)));
        }
        // The add button depends on both editing and moveFlag, hence the mask 0xd. safeUnbox turns
        // a null moveFlag, or a null functionInfo, into 0. A value of 0 sets branch bit 0x8000 and
        // anything else sets 0x4000.
        if ((dirtyFlags & 0xdL) != 0) {

                if (functionInfo != null) {
                    // read functionInfo.moveFlag
                    functionInfoMoveFlag = functionInfo.getMoveFlag();
                }


                // read androidx.databinding.ViewDataBinding.safeUnbox(functionInfo.moveFlag)
                androidXDatabindingViewDataBindingSafeUnboxFunctionInfoMoveFlag = androidx.databinding.ViewDataBinding.safeUnbox(functionInfoMoveFlag);
                // read androidx.databinding.ViewDataBinding.safeUnbox(functionInfo.moveFlag) == 0
                functionInfoMoveFlagInt0boolean0Boolean1 = (androidXDatabindingViewDataBindingSafeUnboxFunctionInfoMoveFlag) == (0);
            if((dirtyFlags & 0xdL) != 0) {
                if(functionInfoMoveFlagInt0boolean0Boolean1) {
                        dirtyFlags |= 0x8000L;
                }
                else {
                        dirtyFlags |= 0x4000L;
                }
            }
        }
        // A null functionInfo leaves the URL and name null, newLogo 0 and choice null. safeUnbox
        // turns that choice into false, so the tile shows function_add. Only newLogo equal to 1
        // shows the badge, so 2 hides it just as 0 does.
        if ((dirtyFlags & 0xcL) != 0) {



                if (functionInfo != null) {
                    // read functionInfo.masterIconUrl
                    functionInfoMasterIconUrl = functionInfo.getMasterIconUrl();
                    // read functionInfo.functionName
                    functionInfoFunctionName = functionInfo.getFunctionName();
                    // read functionInfo.newLogo
                    functionInfoNewLogo = functionInfo.getNewLogo();
                    // read functionInfo.choice
                    functionInfoChoice = functionInfo.getChoice();
                }


                // read functionInfo.newLogo == 1
                functionInfoNewLogoInt1boolean0Boolean1 = (functionInfoNewLogo) == (1);
                // read androidx.databinding.ViewDataBinding.safeUnbox(functionInfo.choice)
                androidXDatabindingViewDataBindingSafeUnboxFunctionInfoChoice = androidx.databinding.ViewDataBinding.safeUnbox(functionInfoChoice);
            if((dirtyFlags & 0xcL) != 0) {
                if(functionInfoNewLogoInt1boolean0Boolean1) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
            if((dirtyFlags & 0xcL) != 0) {
                if(androidXDatabindingViewDataBindingSafeUnboxFunctionInfoChoice) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }
                // read functionInfo.newLogo == 1 ? View.VISIBLE : View.GONE
                functionInfoNewLogoInt1ViewVISIBLEViewGONE = ((functionInfoNewLogoInt1boolean0Boolean1) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read androidx.databinding.ViewDataBinding.safeUnbox(functionInfo.choice) ? @mipmap/function_delete : @mipmap/function_add
                androidXDatabindingViewDataBindingSafeUnboxFunctionInfoChoiceFunctionDeleteFunctionAdd = ((androidXDatabindingViewDataBindingSafeUnboxFunctionInfoChoice) ? (R.mipmap.function_delete) : (R.mipmap.function_add));
        }

        // Editing is read again only when moveFlag is non-zero, because only then does !editing
        // decide the add button.
        if ((dirtyFlags & 0x4000L) != 0) {
                if (editing1 != null) {
                    // read editing.get()
                    editing = editing1.get();
                }

            if((dirtyFlags & 0x9L) != 0) {
                if(editing) {
                        dirtyFlags |= 0x200L;
                        dirtyFlags |= 0x800L;
                }
                else {
                        dirtyFlags |= 0x100L;
                        dirtyFlags |= 0x400L;
                }
            }
                // read !editing
                editingBoolean0Boolean1 = !(editing);
        }
        // With moveFlag 0 the button is GONE whatever editing is. With moveFlag 3, editing true
        // gives VISIBLE and editing false gives GONE.
        if ((dirtyFlags & 0xdL) != 0) {

                // the add button is hidden for fixed functions and outside editing
                functionInfoMoveFlagInt0BooleanTrueEditingBoolean0Boolean1 = ((functionInfoMoveFlagInt0boolean0Boolean1) ? (true) : (editingBoolean0Boolean1));
            if((dirtyFlags & 0xdL) != 0) {
                if(functionInfoMoveFlagInt0BooleanTrueEditingBoolean0Boolean1) {
                        dirtyFlags |= 0x2000L;
                }
                else {
                        dirtyFlags |= 0x1000L;
                }
            }
                // read (functionInfo.moveFlag == 0 ? true : !editing) ? View.GONE : View.VISIBLE
                functionInfoMoveFlagInt0BooleanTrueEditingBoolean0Boolean1ViewGONEViewVISIBLE = ((functionInfoMoveFlagInt0BooleanTrueEditingBoolean0Boolean1) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        // batch finished
        if ((dirtyFlags & 0xdL) != 0) {

            this.itemToolAdd.setVisibility(functionInfoMoveFlagInt0BooleanTrueEditingBoolean0Boolean1ViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0xcL) != 0) {

            this.itemToolAdd.setImageResource(androidXDatabindingViewDataBindingSafeUnboxFunctionInfoChoiceFunctionDeleteFunctionAdd);
            // The placeholder_square drawable is passed along with the icon URL, which may be
            // null.
            ImageUtils.loadSpecialPic(this.itemToolImage, functionInfoMasterIconUrl, androidx.appcompat.content.res.AppCompatResources.getDrawable(itemToolImage.getContext(), com.pritaren.app.R.drawable.placeholder_square));
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.itemToolName, functionInfoFunctionName);
            this.itemToolNew.setVisibility(functionInfoNewLogoInt1ViewVISIBLEViewGONE);
        }
        // Runs only under 0xa, so a new listener, null included, touches nothing else in the tile.
        if ((dirtyFlags & 0xaL) != 0) {

            this.itemToolImage.setOnClickListener(onClickListener);
            this.itemToolName.setOnClickListener(onClickListener);
            this.itemToolNew.setOnClickListener(onClickListener);
        }
        // The border, margin and padding follow editing only, so a FunctionInfo change alone does
        // not redraw them.
        if ((dirtyFlags & 0x9L) != 0) {

            com.pritaren.app.utils.bindingadapter.ViewUtils.setMyMarginTop(this.itemToolImage, androidXDatabindingViewDataBindingSafeUnboxEditingItemToolImageDimenDp_24ItemToolImageDimenDp_12);
            com.pritaren.app.utils.bindingadapter.ViewUtils.setMyPaddingBottom(this.itemToolManagerLayout, androidXDatabindingViewDataBindingSafeUnboxEditingItemToolManagerLayoutDimenDp_24ItemToolManagerLayoutDimenDp_12);
            com.pritaren.app.utils.bindingadapter.ViewUtils.showBorder(this.itemToolManagerLayout, editing);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
