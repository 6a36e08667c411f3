/*
 * Binds a FunctionInfo, a click listener and an observable editing flag to a tool manager item
 * made of an icon, a name, a new badge, an add/delete button and a bordered root layout whose
 * spacing and border follow the editing state. Each setter stores its variable, sets its own bit
 * in mDirtyFlags (editing 0x1, listener 0x2, FunctionInfo 0x4) and requests a rebind, while 0x8
 * means a full refresh. The editing flag is also registered as local observable field 0, so
 * toggling it goes through onFieldChange and onChangeEditing and sets bit 0x1. executeBindings
 * snapshots and clears the bits, derives values, then writes only the views whose masks match.
 */
package com.pritaren.app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.pritaren.app.R;

public class ItemToolGroupManagerItemLayoutBindingImpl extends ItemToolGroupManagerItemLayoutBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    public ItemToolGroupManagerItemLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: index 0 is the bordered root layout, 1 the icon, 2 the new badge, 3 the name
        // and 4 the add button.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    public ItemToolGroupManagerItemLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field is declared, the editing ObservableBoolean at id 0, which is the slot
        // used by updateRegistration and onFieldChange.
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
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 lies inside every mask executeBindings tests (0xc, 0xd, 0x9, 0xa), so this
                // single bit refreshes all views.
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
        boolean variableSet = true;
        // Accepts ids 22, 7 and 5, the same ids each setter passes to notifyPropertyChanged; any
        // other id returns false.
        if (22 == variableId) {
            setOnClickListener((android.view.View.OnClickListener) variable);
        }
        else if (7 == variableId) {
            setFunctionInfo((com.pritaren.app.bean.FunctionInfo) variable);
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
        this.mOnClickListener = OnClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }

    @Override
    public void setFunctionInfo(@Nullable com.pritaren.app.bean.FunctionInfo FunctionInfo) {
        this.mFunctionInfo = FunctionInfo;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    public void setEditing(@Nullable androidx.databinding.ObservableBoolean Editing) {
        // Moves the change listener from the previous ObservableBoolean to this one before storing
        // it, so later toggles on the new object reach onChangeEditing.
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
        // fieldId 0 is the whole-object change an ObservableBoolean reports when its value is set;
        // returning true lets the framework schedule a rebind.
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
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Clearing inside the lock lets a setter or an editing toggle that runs during this
            // pass leave its bits for the next one.
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener onClickListener = mOnClickListener;
        com.pritaren.app.bean.FunctionInfo functionInfo = mFunctionInfo;
        androidx.databinding.ObservableBoolean editing = mEditing;
        java.lang.String functionInfoMasterIconUrl = null;
        java.lang.Integer functionInfoMoveFlag = null;
        boolean functionInfoMoveFlagEqual0 = false;
        boolean editingGet = false;
        float itemToolManagerLayoutPaddingBottom = 0;
        float itemToolImageMarginTop = 0;
        boolean functionInfoNewLogoEqual1 = false;
        int functionInfoNewLogo = 0;
        int functionInfoNewLogoEqual1ViewVISIBLEViewGONE = 0;
        java.lang.Boolean functionInfoChoice = null;
        boolean functionInfoChoiceUnboxed = false;
        java.lang.String functionInfoFunctionName = null;
        int functionInfoChoiceR1mipmapFunctionDeleteR1mipmapFunctionAdd = 0;
        int itemToolAddVisibility = 0;

        // Mask 0xd means editing, FunctionInfo or full refresh, which are the cases that can
        // change the add button's visibility.
        if ((dirtyFlags & 0xdL) != 0) {
            // Mask 0xc means FunctionInfo or full refresh, the only inputs to the icon, name,
            // badge and add-button image.
            if ((dirtyFlags & 0xcL) != 0) {

                // A null FunctionInfo leaves a null URL and name, newLogo 0 and a null choice, so
                // the badge is hidden and the button shows the add image.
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
                functionInfoNewLogoEqual1 = (functionInfoNewLogo) == (1);
                // read functionInfo.choice, null counts as false
                functionInfoChoiceUnboxed = safeUnbox(functionInfoChoice);
                if((dirtyFlags & 0xcL) != 0) {
                    if(functionInfoNewLogoEqual1) {
                            dirtyFlags |= 0x20L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                    }
                }
                // A choice of true picks the delete mipmap and sets 0x80; false or null picks the
                // add mipmap and sets 0x40.
                if((dirtyFlags & 0xcL) != 0) {
                    if(functionInfoChoiceUnboxed) {
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                    }
                }


                // read functionInfo.newLogo == 1 ? View.VISIBLE : View.GONE
                functionInfoNewLogoEqual1ViewVISIBLEViewGONE = ((functionInfoNewLogoEqual1) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read functionInfo.choice ? R.mipmap.function_delete : R.mipmap.function_add
                functionInfoChoiceR1mipmapFunctionDeleteR1mipmapFunctionAdd = ((functionInfoChoiceUnboxed) ? (R.mipmap.function_delete) : (R.mipmap.function_add));
            }

                // MoveFlag is read under the wider 0xd mask because the add button's visibility
                // depends on it even when only editing changed.
                if (functionInfo != null) {
                    // read functionInfo.MoveFlag
                    functionInfoMoveFlag = functionInfo.getMoveFlag();
                }


                // read functionInfo.MoveFlag == 0, null counts as 0
                functionInfoMoveFlagEqual0 = safeUnbox(functionInfoMoveFlag) == 0;
            // 0x8000 marks a MoveFlag equal to 0 (a null MoveFlag counts as 0) and 0x4000 any
            // other value; only the 0x4000 case goes on to consult the editing flag.
            if((dirtyFlags & 0xdL) != 0) {
                if(functionInfoMoveFlagEqual0) {
                        dirtyFlags |= 0x8000L;
                }
                else {
                        dirtyFlags |= 0x4000L;
                }
            }
        }

        // Mask 0x9 means an editing change or full refresh; a null editing object reads as false.
        if ((dirtyFlags & 0x9L) != 0) {

                if (editing != null) {
                    // read editing.get
                    editingGet = editing.get();
                }
            // Editing true selects dp_24 for both the root's bottom padding and the icon's top
            // margin, while false selects dp_12; bits 0x200/0x800 and 0x100/0x400 record those
            // choices.
            if((dirtyFlags & 0x9L) != 0) {
                if(editingGet) {
                        dirtyFlags |= 0x200L;
                        dirtyFlags |= 0x800L;
                }
                else {
                        dirtyFlags |= 0x100L;
                        dirtyFlags |= 0x400L;
                }
            }


                // read editing.get ? @dimen/dp_24 : @dimen/dp_12
                itemToolManagerLayoutPaddingBottom = ((editingGet) ? (itemToolManagerLayout.getResources().getDimension(R.dimen.dp_24)) : (itemToolManagerLayout.getResources().getDimension(R.dimen.dp_12)));


                // read editing.get ? @dimen/dp_24 : @dimen/dp_12
                itemToolImageMarginTop = ((editingGet) ? (itemToolImage.getResources().getDimension(R.dimen.dp_24)) : (itemToolImage.getResources().getDimension(R.dimen.dp_12)));
        }
        boolean hideItemToolAdd = false;
        // The editing flag is read again here because, when only FunctionInfo changed (bit 0x4),
        // the 0x9 block above was skipped and editingGet would still hold its false default.
        if ((dirtyFlags & 0x4000L) != 0) {

                if (editing != null) {
                    // read editing.get
                    editingGet = editing.get();
                }
            if((dirtyFlags & 0x9L) != 0) {
                if(editingGet) {
                        dirtyFlags |= 0x200L;
                        dirtyFlags |= 0x800L;
                }
                else {
                        dirtyFlags |= 0x100L;
                        dirtyFlags |= 0x400L;
                }
            }


                // read !editing.get
                hideItemToolAdd = !editingGet;
        }
        // Worked cases: a MoveFlag of 0 or null hides the add button whatever the editing state;
        // MoveFlag 1 with editing true gives hide false, so the button is VISIBLE; MoveFlag 1 with
        // editing false hides it.
        if ((dirtyFlags & 0xdL) != 0) {

                // read functionInfo.MoveFlag == 0 ? true : !editing.get
                hideItemToolAdd = ((functionInfoMoveFlagEqual0) ? (true) : (hideItemToolAdd));
            if((dirtyFlags & 0xdL) != 0) {
                if(hideItemToolAdd) {
                        dirtyFlags |= 0x2000L;
                }
                else {
                        dirtyFlags |= 0x1000L;
                }
            }


                // read functionInfo.MoveFlag == 0 ? true : !editing.get ? View.GONE : View.VISIBLE
                itemToolAddVisibility = ((hideItemToolAdd) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        if ((dirtyFlags & 0xdL) != 0) {

            this.itemToolAdd.setVisibility(itemToolAddVisibility);
        }
        if ((dirtyFlags & 0xcL) != 0) {

            // The add button's image, the icon load with its square placeholder, the name text and
            // the badge visibility all come from FunctionInfo, so they run only under 0xc.
            this.itemToolAdd.setImageResource(functionInfoChoiceR1mipmapFunctionDeleteR1mipmapFunctionAdd);
            com.pritaren.app.utils.bindingadapter.ImageUtils.loadSpecialPic(this.itemToolImage, functionInfoMasterIconUrl, androidx.appcompat.content.res.AppCompatResources.getDrawable(itemToolImage.getContext(), R.drawable.placeholder_square));
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.itemToolName, functionInfoFunctionName);
            this.itemToolNew.setVisibility(functionInfoNewLogoEqual1ViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0xaL) != 0) {

            // Mask 0xa means a listener change or full refresh; the same listener goes to the
            // icon, name and badge, while the add button and root layout get none here.
            this.itemToolImage.setOnClickListener(onClickListener);
            this.itemToolName.setOnClickListener(onClickListener);
            this.itemToolNew.setOnClickListener(onClickListener);
        }
        if ((dirtyFlags & 0x9L) != 0) {

            // Spacing and border follow the editing state; showBorder receives editingGet, which
            // was read in the 0x9 block above under the same mask.
            com.pritaren.app.utils.bindingadapter.ViewUtils.setMyMarginTop(this.itemToolImage, itemToolImageMarginTop);
            com.pritaren.app.utils.bindingadapter.ViewUtils.setMyPaddingBottom(this.itemToolManagerLayout, itemToolManagerLayoutPaddingBottom);
            com.pritaren.app.utils.bindingadapter.ViewUtils.showBorder(this.itemToolManagerLayout, editingGet);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
