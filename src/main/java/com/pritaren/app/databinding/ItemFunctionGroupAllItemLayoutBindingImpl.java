/*
 * Binds one function item to its views from a FunctionInfo and an editing flag. The item shows an
 * icon, a name, a "new" badge and an add/delete button. setFunctionInfo ORs bit 0x2 into
 * mDirtyFlags, setEditing ORs 0x4 and invalidateAll sets 0x8; each then requests a rebind.
 * executeBindings later takes and clears those bits under the object's lock. It derives display
 * values only for the groups whose bits are set and pushes them into the views. The add button is
 * visible only when moveFlag is nonzero and editing is true, and editing also switches spacing
 * between dp_24 and dp_12 and turns the border on or off.
 */
package com.pritaren.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pritaren.app.R;

/**
 * 功能页添加功能的Item  Holder布局 对应的数据绑定实现类
 */
public class ItemFunctionGroupAllItemLayoutBindingImpl extends ItemFunctionGroupAllItemLayoutBinding  {

    /**
     * Both tables are null because the layout has no included layouts and no views found by id, so
     * mapBindings locates all five views through their layout tags.
     */
    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    public ItemFunctionGroupAllItemLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings scans the root for the five bound views and returns them in an array indexed
        // by their layout tag number, which the next constructor casts.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    public ItemFunctionGroupAllItemLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields means no observable objects are watched, which is why onFieldChange
        // can always return false; slot 0 is the root border layout, 1 the icon, 2 the "new"
        // badge, 3 the name and 4 the add button.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[1]
            , (com.pritaren.app.views.MyRightBottomBorderConstraintLayout) bindings[0]
            , (android.widget.TextView) bindings[3]
            , (android.widget.ImageView) bindings[2]
            );
        // Clears the layout tag that mapBindings read to place each view in the array, leaving the
        // view tags free once binding has taken over.
        this.itemToolAdd.setTag(null);
        this.itemToolImage.setTag(null);
        this.itemToolManagerLayout.setTag(null);
        this.itemToolName.setTag(null);
        this.itemToolNew.setTag(null);
        // Marks the root view as owned by this binding so a later bind call on the same view finds
        // this instance.
        setRootTag(root);
        // Dirties everything so the first executeBindings fills every view even if no setter is
        // called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x8 is set by no setter, but it lies inside every mask tested later (0xe,
                // 0xa, 0xc), so a full invalidate runs every block. Plain assignment also replaces
                // the all-ones starting value.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any bit left since the last executeBindings means the views are out of date.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Unknown ids return false and change nothing, so a caller can tell whether this layout
        // declares the variable.
        boolean variableSet = true;
        // variable ids: 22 = onClickListener, 7 = functionInfo, 5 = editing
        if (22 == variableId) {
            setOnClickListener((android.view.View.OnClickListener) variable);
        }
        else if (7 == variableId) {
            setFunctionInfo((com.pritaren.app.bean.FunctionInfo) variable);
        }
        else if (5 == variableId) {
            setEditing((java.lang.Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setOnClickListener(@Nullable android.view.View.OnClickListener OnClickListener) {
        // Stores the listener only: unlike the other setters it sets no dirty bit and requests no
        // rebind.
        this.mOnClickListener = OnClickListener;
    }
    @Override
    public void setFunctionInfo(@Nullable com.pritaren.app.bean.FunctionInfo FunctionInfo) {
        this.mFunctionInfo = FunctionInfo;
        synchronized(this) {
            // Bit 0x2 marks functionInfo as changed; it is tested through masks 0xa and 0xe.
            mDirtyFlags |= 0x2L;
        }
        // Tells observers of this binding that property 7 changed before the rebind is scheduled.
        notifyPropertyChanged(7);
        super.requestRebind();
    }
    @Override
    public void setEditing(@Nullable java.lang.Boolean Editing) {
        this.mEditing = Editing;
        synchronized(this) {
            // Bit 0x4 marks editing as changed; it is tested through masks 0xc and 0xe.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Taking and zeroing the flags under the same lock the setters use means a setter racing
        // with this pass leaves its bit for the next pass instead of losing it.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.pritaren.app.bean.FunctionInfo functionInfo = mFunctionInfo;
        java.lang.Boolean editing = mEditing;
        java.lang.String masterIconUrl = null;
        java.lang.String functionName = null;
        int newLogoVisibility = 0;
        int addImageResource = 0;
        boolean moveFlagZero = false;
        float paddingBottom = 0f;
        float marginTop = 0f;
        boolean editingBool = false;
        boolean editingNot = false;
        boolean hideAdd = false;
        int addVisibility = 0;

        // 0xe is 0x2|0x4|0x8, so any change enters here. Example: after setEditing alone the flags
        // are 0x4, so 0x4 & 0xe is nonzero and moveFlag is re-read, while 0x4 & 0xa is 0 and the
        // name, icon and badge work is skipped.
        if ((dirtyFlags & 0xeL) != 0) {
            if ((dirtyFlags & 0xaL) != 0) {
                    int functionInfoNewLogoInt = 0;
                    java.lang.Boolean functionInfoChoice = null;

                    // With a null functionInfo the name and URL stay null, newLogo stays 0 and
                    // choice stays null, and safeUnbox turns that null into false, so the badge is
                    // GONE and the add image is shown.
                    if (functionInfo != null) {
                        // read functionInfo.masterIconUrl
                        masterIconUrl = functionInfo.getMasterIconUrl();
                        // read functionInfo.functionName
                        functionName = functionInfo.getFunctionName();
                        // read functionInfo.newLogo
                        functionInfoNewLogoInt = functionInfo.getNewLogo();
                        // read functionInfo.choice
                        functionInfoChoice = functionInfo.getChoice();
                    }

                    // read functionInfo.newLogo == 1
                    boolean newLogoBool = (functionInfoNewLogoInt) == (1);
                    // read functionInfo.choice
                    boolean choiceBool = androidx.databinding.ViewDataBinding.safeUnbox(functionInfoChoice);
                if((dirtyFlags & 0xaL) != 0) {
                    if(newLogoBool) {
                            dirtyFlags |= 0x20L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                    }
                }
                if((dirtyFlags & 0xaL) != 0) {
                    if(choiceBool) {
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                    }
                }

                    // read functionInfo.newLogo == 1 ? View.VISIBLE : View.GONE
                    newLogoVisibility = ((newLogoBool) ? (android.view.View.VISIBLE) : (android.view.View.GONE));

                    // read functionInfo.choice ? R.mipmap.function_delete : R.mipmap.function_add
                    addImageResource = ((choiceBool) ? (R.mipmap.function_delete) : (R.mipmap.function_add));
            }
                // moveFlag is read whenever either input changed because the add button's
                // visibility depends on both inputs.
                java.lang.Integer functionInfoMoveFlag = null;
                if (functionInfo != null) {
                    // read functionInfo.moveFlag
                    functionInfoMoveFlag = functionInfo.getMoveFlag();
                }
                // read safeUnbox(functionInfo.moveFlag) == 0
                moveFlagZero = androidx.databinding.ViewDataBinding.safeUnbox(functionInfoMoveFlag) == 0;
            // Bit 0x4000 is set only for a nonzero moveFlag and gates the editing negation below.
            // When moveFlag is 0 that block is skipped and editingNot stays false, which does not
            // matter because hideAdd is then true anyway.
            if ((dirtyFlags & 0xeL) != 0) {
                if (moveFlagZero) {
                        dirtyFlags |= 0x8000L;
                }
                else {
                        dirtyFlags |= 0x4000L;
                }
            }
        }
        // safeUnbox turns a null editing into false, so null behaves as not editing: dp_12 spacing
        // and no border.
        if ((dirtyFlags & 0xcL) != 0) {
                // read safeUnbox(editing)
                editingBool = androidx.databinding.ViewDataBinding.safeUnbox(editing);

                if ((dirtyFlags & 0xcL) != 0) {
                    if (editingBool) {
                            dirtyFlags |= 0x200L;
                            dirtyFlags |= 0x800L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                            dirtyFlags |= 0x400L;
                    }
                }

                // read editing ? @dimen/dp_24 : @dimen/dp_12
                paddingBottom = ((editingBool) ? (this.itemToolManagerLayout.getResources().getDimension(R.dimen.dp_24)) : (this.itemToolManagerLayout.getResources().getDimension(R.dimen.dp_12)));
                // The margin uses the same two dimensions as the padding but reads them through
                // the icon's resources.
                marginTop = ((editingBool) ? (this.itemToolImage.getResources().getDimension(R.dimen.dp_24)) : (this.itemToolImage.getResources().getDimension(R.dimen.dp_12)));
        }
        // The editing value is negated only when moveFlag is nonzero, the one case in which the
        // add button's visibility depends on it.
        if ((dirtyFlags & 0x4000L) != 0) {
                // read safeUnbox(editing)
                editingBool = androidx.databinding.ViewDataBinding.safeUnbox(editing);

                if ((dirtyFlags & 0xcL) != 0) {
                    if (editingBool) {
                            dirtyFlags |= 0x200L;
                            dirtyFlags |= 0x800L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                            dirtyFlags |= 0x400L;
                    }
                }

                // read !safeUnbox(editing)
                editingNot = !editingBool;
        }
        // Worked cases: moveFlag 3 with editing true gives editingNot false, hideAdd false and
        // VISIBLE. moveFlag 0 gives GONE whatever editing is. A null moveFlag unboxes to 0 and
        // also gives GONE.
        if ((dirtyFlags & 0xeL) != 0) {
                // the add button is hidden when moveFlag is 0 or when not editing
                hideAdd = ((moveFlagZero) ? (true) : (editingNot));
            if ((dirtyFlags & 0xeL) != 0) {
                if (hideAdd) {
                        dirtyFlags |= 0x2000L;
                }
                else {
                        dirtyFlags |= 0x1000L;
                }
            }

                addVisibility = ((hideAdd) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }

        if ((dirtyFlags & 0xeL) != 0) {
            // Visibility is pushed on any change because it combines both inputs.
            this.itemToolAdd.setVisibility(addVisibility);
        }
        if ((dirtyFlags & 0xaL) != 0) {
            // These views depend only on functionInfo, so they update on 0x2 or a full invalidate:
            // choice true shows function_delete and false shows function_add.
            this.itemToolAdd.setImageResource(addImageResource);
            // The icon is loaded from masterIconUrl through loadSpecialPic, with
            // placeholder_square passed as the drawable to use alongside it.
            com.pritaren.app.utils.bindingadapter.ImageUtils.loadSpecialPic(this.itemToolImage, masterIconUrl, androidx.appcompat.content.res.AppCompatResources.getDrawable(this.itemToolImage.getContext(), R.drawable.placeholder_square));
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.itemToolName, functionName);
            this.itemToolNew.setVisibility(newLogoVisibility);
        }
        if ((dirtyFlags & 0xcL) != 0) {
                // Spacing and border depend only on editing, so they update on 0x4 or a full
                // invalidate; a true value gives dp_24 and shows the border.
                com.pritaren.app.utils.bindingadapter.ViewUtils.setMyMarginTop(this.itemToolImage, marginTop);
                com.pritaren.app.utils.bindingadapter.ViewUtils.setMyPaddingBottom(this.itemToolManagerLayout, paddingBottom);
            com.pritaren.app.utils.bindingadapter.ViewUtils.showBorder(this.itemToolManagerLayout, editingBool);
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // There are no observed fields, so no field change ever triggers a rebind.
        return false;
    }

    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
