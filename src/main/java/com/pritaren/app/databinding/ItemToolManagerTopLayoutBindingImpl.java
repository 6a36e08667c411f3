/*
 * Binds one tool tile in the tool manager's top list to three inputs: an observed editing flag, a
 * click listener and the tool's function data. Each setter stores its value, sets its dirty bit
 * and asks for a rebind. executeBindings then takes and clears all the bits under the lock and
 * updates only the views whose inputs changed. Toggles of the editing flag arrive through
 * onFieldChange, which only marks the bit, so they reach the views only for an observable that
 * went in through setEditing.
 */
package com.pritaren.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pritaren.app.R;
import com.pritaren.app.bean.FunctionInfo;
import com.pritaren.app.utils.PreventDoubleClickListener;
import com.pritaren.app.utils.bindingadapter.ImageUtils;

/**
 * One of "my tools" at the top of the tool manager: icon, name, "new" badge and the remove button.
 * Dirty bits are 0x1 editing, 0x2 click listener, 0x4 function info and 0x8 full rebind. Slot 0 is
 * the root layout, 1 the icon, 2 the badge, 3 the name and 4 the remove button.
 */
public class ItemToolManagerTopLayoutBindingImpl extends ItemToolManagerTopLayoutBinding  {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    public ItemToolManagerTopLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects the layout's five views into an array indexed by the slots listed
        // above, so the second constructor can cast them by position.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    public ItemToolManagerTopLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observables this binding can register, here only the editing flag
        // at local field id 0.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[1]
            , (com.pritaren.app.views.MyRightBottomBorderConstraintLayout) bindings[0]
            , (android.widget.TextView) bindings[3]
            , (android.widget.ImageView) bindings[2]
            );
        // Clearing the tags left from view mapping; setRootTag then links the root view back to
        // this binding.
        this.itemToolAdd.setTag(null);
        this.itemToolImage.setTag(null);
        this.itemToolManagerLayout.setTag(null);
        this.itemToolName.setTag(null);
        this.itemToolNew.setTag(null);
        setRootTag(root);
        // invalidateAll sets the full-rebind bit, so the first executeBindings writes every view
        // even before any variable is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment is enough, because every branch of executeBindings tests bit
                // 0x8.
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
        // The ids are the ones ToolManagerMyAdapter passes: 5 editing, 22 click listener, 7 the
        // function (the adapter's brId).
        if (22 == variableId) {
            setOnClickListener((PreventDoubleClickListener) variable);
        }
        else if (7 == variableId) {
            setFunctionInfo((FunctionInfo) variable);
        }
        else if (5 == variableId) {
            setEditing((androidx.databinding.ObservableBoolean) variable);
        }
        else {
            // Unknown ids return false, so the caller can tell that the variable does not belong
            // to this layout.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setOnClickListener(@Nullable PreventDoubleClickListener OnClickListener) {
        this.mOnClickListener = OnClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // Observers of this binding hear the change under the same id that setVariable accepts.
        notifyPropertyChanged(22);
        super.requestRebind();
    }
    @Override
    public void setFunctionInfo(@Nullable FunctionInfo FunctionInfo) {
        this.mFunctionInfo = FunctionInfo;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }
    @Override
    public void setEditing(@Nullable androidx.databinding.ObservableBoolean Editing) {
        // updateRegistration at local id 0 stops listening to any earlier ObservableBoolean and
        // listens to the new one, so later set calls on it reach onFieldChange; a null value only
        // unregisters.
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
        // Only local field 0, the editing flag, is ever registered, so any other id returns false
        // and schedules no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeEditing((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeEditing(androidx.databinding.ObservableBoolean Editing, int fieldId) {
        // fieldId 0 means the whole observable changed, which is what each ObservableBoolean.set
        // reports; returning true makes the base class schedule a rebind.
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
            // The flags are copied and cleared under the lock, so a setter that runs during the
            // view updates below sets a fresh bit and gets another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.databinding.ObservableBoolean editing1 = mEditing;
        PreventDoubleClickListener onClickListener = mOnClickListener;
        FunctionInfo functionInfo = mFunctionInfo;
        // A null observable counts as not editing.
        boolean editing = editing1 != null && editing1.get();

        // The remove button shows only while editing, and never for a fixed function (moveFlag 0).
        if ((dirtyFlags & 0xdL) != 0) {
            // safeUnbox turns a null moveFlag or a null functionInfo into 0, which hides the
            // button. For example, moveFlag 1 with editing true gives VISIBLE, while moveFlag 1
            // with editing false, or moveFlag 0 in either case, gives GONE.
            int moveFlag = androidx.databinding.ViewDataBinding.safeUnbox(functionInfo != null ? functionInfo.getMoveFlag() : null);
            this.itemToolAdd.setVisibility((moveFlag == 0 || !editing) ? android.view.View.GONE : android.view.View.VISIBLE);
        }
        // Runs when the function info changed or on a full rebind; the delete icon is set here
        // even though it never varies.
        if ((dirtyFlags & 0xcL) != 0) {
            this.itemToolAdd.setImageResource(R.mipmap.function_delete);
            // The square placeholder is passed next to the icon URL, and a null functionInfo
            // passes a null URL.
            ImageUtils.loadSpecialPic(this.itemToolImage, functionInfo != null ? functionInfo.getMasterIconUrl() : null, androidx.appcompat.content.res.AppCompatResources.getDrawable(itemToolImage.getContext(), R.drawable.placeholder_square));
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.itemToolName, functionInfo != null ? functionInfo.getFunctionName() : null);
            // Only newLogo equal to 1 shows the badge; any other value, or a null functionInfo,
            // hides it.
            this.itemToolNew.setVisibility((functionInfo != null && functionInfo.getNewLogo() == 1) ? android.view.View.VISIBLE : android.view.View.GONE);
        }
        // The same listener goes on both the remove button and the whole tile; a null listener
        // clears click handling on both.
        if ((dirtyFlags & 0xaL) != 0) {
            // The adapter's listener tells the remove button from the item by the view id.
            this.itemToolAdd.setOnClickListener(onClickListener);
            this.itemToolManagerLayout.setOnClickListener(onClickListener);
        }
        if ((dirtyFlags & 0x9L) != 0) {
            // While editing, the icon's top margin and the layout's bottom padding grow from dp_12
            // to dp_24 and the border shows. On a full rebind with no editing flag set, the dp_12
            // values apply.
            com.pritaren.app.utils.bindingadapter.ViewUtils.setMyMarginTop(this.itemToolImage, editing ? this.itemToolImage.getResources().getDimension(R.dimen.dp_24) : this.itemToolImage.getResources().getDimension(R.dimen.dp_12));
            com.pritaren.app.utils.bindingadapter.ViewUtils.setMyPaddingBottom(this.itemToolManagerLayout, editing ? this.itemToolManagerLayout.getResources().getDimension(R.dimen.dp_24) : this.itemToolManagerLayout.getResources().getDimension(R.dimen.dp_12));
            com.pritaren.app.utils.bindingadapter.ViewUtils.showBorder(this.itemToolManagerLayout, editing);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
