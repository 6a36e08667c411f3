/*
 * Binds one tool-group list item: it maps the inflated views into typed fields and records which
 * bound variables changed as bits in mDirtyFlags. On rebind it puts the group's tag name into the
 * name text and sets one shared click listener on seven buttons. Each setter stores its value,
 * sets its flag under the object lock and requests a rebind. executeBindings later copies and
 * clears the flags, then applies only the view updates whose flags are set. Construction sets the
 * root flag, so the first pass applies everything.
 */
package com.pritaren.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;

import com.pritaren.app.R;
import com.pritaren.app.bean.FunctionGroupInfo;
import com.pritaren.app.utils.PreventDoubleClickListener;

public class ItemToolManagerGroupLayoutBindingImpl extends ItemToolManagerGroupLayoutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps the resource ids of views that have no binding expression to their slots in the
        // bindings array; slots 9 to 13 follow the expression-bound views in slots 0 to 8.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.item_group_top_btn, 9);
        sViewsWithIds.put(R.id.item_tool_image, 10);
        sViewsWithIds.put(www.pritaren.cdapp.R.id.item_tool_name, 11);
        sViewsWithIds.put(R.id.item_group_bottom_btn, 12);
        sViewsWithIds.put(R.id.tool_group_recyclerView, 13);
    }

    public ItemToolManagerGroupLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root and fills an array of 14 slots, one per tracked view, which
        // the private constructor casts into the typed fields.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private ItemToolManagerGroupLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the local field count: one observable can be watched, and it is case 0 in
        // onFieldChange.
        super(bindingComponent, root, 1
            , (com.pritaren.app.views.MyRightBottomBorderConstraintLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.ImageView) bindings[10]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[2]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[13]
            , (android.widget.TextView) bindings[3]
            );
        // mapBindings finds these views by their tags; once they are mapped, the tags are cleared.
        this.itemGroupAdd.setTag(null);
        this.itemToolManagerLayout.setTag(null);
        this.toolGroupCancel.setTag(null);
        this.toolGroupConfirm.setTag(null);
        this.toolGroupDelete.setTag(null);
        this.toolGroupDrag.setTag(null);
        this.toolGroupEdit.setTag(null);
        this.toolGroupName.setTag(null);
        this.toolGroupRename.setTag(null);
        // Stores this binding on the root view so a later bind on the same view can find it.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns the flags instead of OR-ing them: 0x8 is the root flag, and both masks
                // used in executeBindings (0xa and 0xc) contain it, so every view update runs.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any pending flag, including the root flag, means a rebind has not run yet.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable ids 10, 32 and 22 (BR.info, BR.showAddBtn, BR.onClickListener) belong to this layout. Any other id returns false and is left
        // unset.
        if (10 == variableId) {
            setInfo((com.pritaren.app.bean.FunctionGroupInfo) variable);
        }
        else if (32 == variableId) {
            setShowAddBtn((androidx.databinding.ObservableBoolean) variable);
        }
        else if (22 == variableId) {
            setOnClickListener((com.pritaren.app.utils.PreventDoubleClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setInfo(@Nullable FunctionGroupInfo Info) {
        this.mInfo = Info;
        synchronized(this) {
            // Flag 1 (0x2) marks info; executeBindings tests it with mask 0xa, which means info or
            // root.
            mDirtyFlags |= 0x2L;
        }
        // 10 is the same id that setVariable routes to setInfo.
        notifyPropertyChanged(10);
        super.requestRebind();
    }
    @Override
    public void setShowAddBtn(@Nullable ObservableBoolean ShowAddBtn) {
        this.mShowAddBtn = ShowAddBtn;
    }
    @Override
    public void setOnClickListener(@Nullable PreventDoubleClickListener OnClickListener) {
        this.mOnClickListener = OnClickListener;
        synchronized(this) {
            // Flag 2 (0x4) is matched by mask 0xc, which means listener or root.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is showAddBtn, the only watched observable.
                return onChangeShowAddBtn((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeShowAddBtn(androidx.databinding.ObservableBoolean ShowAddBtn, int fieldId) {
        // fieldId 0 means the whole observable changed; any other property id is ignored and
        // returns false.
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
            // Copying and clearing under the lock means a setter that runs during this pass sets
            // its flag again for the next rebind, so the change is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.pritaren.app.bean.FunctionGroupInfo info = mInfo;
        java.lang.String infoTagName = null;
        com.pritaren.app.utils.PreventDoubleClickListener onClickListener = mOnClickListener;

        // Example: after only setInfo, dirtyFlags is 0x2; 0x2 & 0xa = 0x2, so the tag name is
        // read, while 0x2 & 0xc = 0, so the listeners are skipped.
        if ((dirtyFlags & 0xaL) != 0) {



                // With a null info, infoTagName stays null and the name view is given null text.
                if (info != null) {
                    // read info.tagName
                    infoTagName = info.getTagName();
                }
        }
        if ((dirtyFlags & 0xcL) != 0) {

            // The same listener instance goes to all seven buttons, and a null listener removes
            // the click handling from each of them.
            this.itemGroupAdd.setOnClickListener(onClickListener);
            this.toolGroupCancel.setOnClickListener(onClickListener);
            this.toolGroupConfirm.setOnClickListener(onClickListener);
            this.toolGroupDelete.setOnClickListener(onClickListener);
            this.toolGroupDrag.setOnClickListener(onClickListener);
            this.toolGroupEdit.setOnClickListener(onClickListener);
            this.toolGroupRename.setOnClickListener(onClickListener);
        }
        if ((dirtyFlags & 0xaL) != 0) {

            // The adapter compares the new text with the current text and skips the update when
            // they are equal.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.toolGroupName, infoTagName);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): showAddBtn
        flag 1 (0x2L): info
        flag 2 (0x4L): onClickListener
        flag 3 (0x8L): the root flag
    flag mapping end*/
}
