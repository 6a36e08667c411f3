/*
 * Fills in the work-detail binding: it maps the inflated views, then copies the two variables into
 * them whenever they change. Each setter sets one bit in mDirtyFlags and requests a rebind.
 * executeBindings takes and clears those bits under the lock, then updates only the views whose
 * bits are set. The included title binding is kept in step: invalidation, pending checks, the
 * lifecycle owner and execution are all forwarded to it.
 */
package com.pritaren.app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.pritaren.app.R;

public class ActivityWorkDetailBindingImpl extends ActivityWorkDetailBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // There are three binding slots: the root is 0, detailText is 1, and the included title is
        // 2; item_common_title_layout fills slot 2 inside the root.
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes(0, 
            new String[] {"item_common_title_layout"},
            new int[] {2},
            new int[] {R.layout.item_common_title_layout});
        // No further views are looked up by id.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ActivityWorkDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree and fills a three-slot array indexed as in
        // sIncludes.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ActivityWorkDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // There is one local field, the included detailTitle, whose changes arrive in
        // onFieldChange as id 0.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[1]
            , (com.pritaren.app.databinding.ItemCommonTitleLayoutBinding) bindings[2]
            );
        this.detailText.setTag(null);
        // Registers the included binding so that its changes reach onFieldChange.
        setContainedBinding(this.detailTitle);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Stores this binding on the root view so it can be found from that view later.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is flag 3, and both masks in executeBindings include it: 0x8 & 0xc = 0x8 and
                // 0x8 & 0xa = 0x8, so every view refreshes.
                mDirtyFlags = 0x8L;
        }
        detailTitle.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (detailTitle.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Ids other than 15 and 33 return false, meaning the variable does not belong to this
        // layout.
        boolean variableSet = true;
        // 15: onClickListener
        if (15 == variableId) {
            setOnClickListener((android.view.View.OnClickListener) variable);
        }
        // 33: workbenchListInfo
        else if (33 == variableId) {
            setWorkbenchListInfo((com.pritaren.app.bean.WorkbenchListInfo) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setOnClickListener(@Nullable android.view.View.OnClickListener OnClickListener) {
        this.mOnClickListener = OnClickListener;
        synchronized(this) {
            // Setting only 0x2 lets the next pass update the listener without rereading the
            // workbench info.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(15);
        // Bits from several setter calls build up until the next executeBindings pass.
        super.requestRebind();
    }
    public void setWorkbenchListInfo(@Nullable com.pritaren.app.bean.WorkbenchListInfo WorkbenchListInfo) {
        this.mWorkbenchListInfo = WorkbenchListInfo;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(33);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The included binding observes with the same lifecycle owner.
        detailTitle.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // detailTitle is the only local field; any other id returns false, so it causes no
                // rebind.
                return onChangeDetailTitle((com.pritaren.app.databinding.ItemCommonTitleLayoutBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeDetailTitle(com.pritaren.app.databinding.ItemCommonTitleLayoutBinding DetailTitle, int fieldId) {
        // 0: any property of the included binding
        if (fieldId == 0) {
            synchronized(this) {
                    // The included binding's own updates run through executeBindingsOn at the end
                    // of executeBindings.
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
            // The bits are taken and cleared under the lock, so a setter that runs during this
            // pass sets bits for the next pass and is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener onClickListener = mOnClickListener;
        java.lang.String workbenchListInfoTitle = null;
        com.pritaren.app.bean.WorkbenchListInfo workbenchListInfo = mWorkbenchListInfo;
        java.lang.String workbenchListInfoContent = null;

        if ((dirtyFlags & 0xcL) != 0) {



                // When the info is null, content and title stay null and both views receive null
                // text.
                if (workbenchListInfo != null) {
                    // read workbenchListInfo.content
                    workbenchListInfoContent = workbenchListInfo.getContent();
                    // read workbenchListInfo.title
                    workbenchListInfoTitle = workbenchListInfo.getTitle();
                }
        }
        // 0xc is flags 2 and 3; for example dirty 0x4 gives 0x4 & 0xc = 0x4, so the content and
        // title are refreshed.
        if ((dirtyFlags & 0xcL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.detailText, workbenchListInfoContent);
            this.detailTitle.setTitle(workbenchListInfoTitle);
        }
        // 0xa is flags 1 and 3; dirty 0x4 alone gives 0x4 & 0xa = 0, so the listener is left as it
        // is.
        if ((dirtyFlags & 0xaL) != 0) {

            this.detailTitle.setOnClickListener(onClickListener);
        }
        // Runs the included binding's pending updates right away, after the title and listener
        // have been pushed to it.
        executeBindingsOn(detailTitle);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): detailTitle
        flag 1 (0x2L): onClickListener
        flag 2 (0x4L): workbenchListInfo
        flag 3 (0x8L): null
    flag mapping end*/
}
