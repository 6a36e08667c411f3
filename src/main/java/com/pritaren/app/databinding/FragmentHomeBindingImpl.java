/*
 * Binds the home screen layout's views to three variables: an int sale type, a click listener and
 * an observable boolean. Setters record which inputs changed as bits in mDirtyFlags under a lock,
 * then request a rebind. executeBindings later takes and clears those bits and pushes only the
 * affected values to views. The click listener goes to six views, and the sale type switches the
 * visibility of two views in opposite directions. The constructor maps the inflated view tree into
 * a 30-slot array, hands it to the parent, then forces one full binding pass.
 */
package com.pritaren.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pritaren.app.R;

public class FragmentHomeBindingImpl extends FragmentHomeBinding  {

    /**
     * No included layouts are used, so the view mapping has no include entries.
     */
    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view ids to slots 9 to 29 of the 30-slot bindings array; slots 0 to 8 do not appear
        // in this map, yet the constructor still reads them from the array mapBindings returns.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.main_content, 9);
        sViewsWithIds.put(www.pritaren.cdapp.R.id.two_view, 10);
        sViewsWithIds.put(www.pritaren.cdapp.R.id.swipeRefreshLayout, 11);
        sViewsWithIds.put(www.pritaren.cdapp.R.id.pull_scroll, 12);
        sViewsWithIds.put(www.pritaren.cdapp.R.id.layout_home_main, 13);
        sViewsWithIds.put(www.pritaren.cdapp.R.id.xbanner, 14);
        sViewsWithIds.put(www.pritaren.cdapp.R.id.function_container, 15);
        sViewsWithIds.put(www.pritaren.cdapp.R.id.recyclerView, 16);
        sViewsWithIds.put(www.pritaren.cdapp.R.id.scrollerVerticalView_container, 17);
        sViewsWithIds.put(R.id.scrollerVerticalView, 18);
        sViewsWithIds.put(www.pritaren.cdapp.R.id.my_ba, 19);
        sViewsWithIds.put(R.id.home_image_tip, 20);
        sViewsWithIds.put(www.pritaren.cdapp.R.id.shadow, 21);
        sViewsWithIds.put(www.pritaren.cdapp.R.id.product_container, 22);
        sViewsWithIds.put(www.pritaren.cdapp.R.id.grid_view, 23);
        sViewsWithIds.put(www.pritaren.cdapp.R.id.home_product_type_change, 24);
        sViewsWithIds.put(R.id.home_image_tip2, 25);
        sViewsWithIds.put(www.pritaren.cdapp.R.id.article_recycle_view, 26);
        sViewsWithIds.put(www.pritaren.cdapp.R.id.home_top_layout, 27);
        sViewsWithIds.put(www.pritaren.cdapp.R.id.home_message, 28);
        sViewsWithIds.put(R.id.message_num, 29);
    }

    /**
     * Walks root once via mapBindings and fills an array of 30 entries; that size must exceed the
     * highest slot used, 29, so adding a mapped view means raising the count.
     */
    public FragmentHomeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 30, sIncludes, sViewsWithIds));
    }
    public FragmentHomeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 1 as the number of observed local fields, which matches the single slot 0 handled
        // in onFieldChange; each cast must match the view type found at that slot, or construction
        // fails with ClassCastException.
        super(bindingComponent, root, 1
            , (androidx.recyclerview.widget.RecyclerView) bindings[26]
            , (android.widget.FrameLayout) bindings[15]
            , (androidx.recyclerview.widget.RecyclerView) bindings[23]
            , (android.widget.TextView) bindings[4]
            , (android.widget.ImageView) bindings[20]
            , (android.widget.ImageView) bindings[25]
            , (com.pritaren.app.views.MyConstraintLayout) bindings[0]
            , (android.widget.ImageView) bindings[28]
            , (android.widget.RelativeLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[24]
            , (android.view.View) bindings[2]
            , (android.view.View) bindings[1]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.LinearLayout) bindings[27]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[13]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.TextView) bindings[29]
            , (android.widget.ImageView) bindings[19]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (androidx.cardview.widget.CardView) bindings[22]
            , (com.pritaren.app.views.PullScrollView) bindings[12]
            , (androidx.recyclerview.widget.RecyclerView) bindings[16]
            , (com.pritaren.app.views.HomeScrollerVerticalView) bindings[18]
            , (android.widget.FrameLayout) bindings[17]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[21]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[11]
            , (android.widget.FrameLayout) bindings[10]
            , (com.stx.xhb.androidx.XBanner) bindings[14]
            );
        this.homeArticleMore.setTag(null);
        this.homeLayout.setTag(null);
        this.homeMessageContainer.setTag(null);
        this.homeProductTypePropaganda.setTag(null);
        this.homeProductTypeSale.setTag(null);
        this.homeScan.setTag(null);
        this.homeSearch.setTag(null);
        this.homeSlogan.setTag(null);
        this.newContainer.setTag(null);
        setRootTag(root);
        // Comes after every field assignment because the binding pass it queues reads the view
        // fields; that first pass applies the current sale type and listener before any setter has
        // run.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, which replaces the all-ones starting value; bit 0x8
                // alone matches both masks tested in executeBindings, 0xa and 0xc, so every view
                // update runs.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including bit 0x1, which only onChangeMeetMode sets.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Ids are the same variable identifiers passed to notifyPropertyChanged; id 30 must carry
        // an Integer, which the cast unboxes.
        if (30 == variableId) {
            setSaletype((int) variable);
        }
        else if (17 == variableId) {
            setMeetMode((androidx.databinding.ObservableBoolean) variable);
        }
        else if (22 == variableId) {
            setOnClickListener((android.view.View.OnClickListener) variable);
        }
        else {
            // Unknown ids change nothing and report false, so a caller can tell the variable does
            // not belong to this layout.
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Bit 0x2 makes the next pass recompute both visibilities; the listeners stay untouched
     * because their mask 0xc does not include 0x2.
     */
    public void setSaletype(int Saletype) {
        this.mSaletype = Saletype;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(30);
        super.requestRebind();
    }
    /**
     * Only stores the reference: no dirty bit is set and no rebind is requested, so this call by
     * itself changes no view.
     */
    public void setMeetMode(@Nullable androidx.databinding.ObservableBoolean MeetMode) {
        this.mMeetMode = MeetMode;
    }
    /**
     * Bit 0x4 selects only the listener block; null is accepted and is set on all six views on the
     * next pass.
     */
    public void setOnClickListener(@Nullable android.view.View.OnClickListener OnClickListener) {
        this.mOnClickListener = OnClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only observed field, matching the count of 1 given to the parent
        // constructor.
        switch (localFieldId) {
            case 0 :
                return onChangeMeetMode((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeMeetMode(androidx.databinding.ObservableBoolean MeetMode, int fieldId) {
        // Only field id 0, the notification that every property changed, sets bit 0x1 and returns
        // true to ask for a rebind; other field ids are ignored.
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
        // Copying and zeroing the flags under the same lock the setters use means a setter running
        // during this pass leaves its bit for the next pass rather than losing it.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int saletype = mSaletype;
        int agency = 0;
        int moze = 0;
        android.view.View.OnClickListener onClickListener = mOnClickListener;

        // Example: a saletype of 4 gives agency VISIBLE and moze GONE, showing homeSlogan and
        // hiding newContainer; any other value, such as 0, reverses both.
        if ((dirtyFlags & 0xaL) != 0) {
                // read saletype == 4
                boolean saletypeInt4 = (saletype) == (4);
            // The bits set here go into the local copy only and are not read again in this method.
            if((dirtyFlags & 0xaL) != 0) {
                if(saletypeInt4) {
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x40L;
                }
            }
                // read saletype == 4 ? View.VISIBLE : View.GONE
                agency = (saletypeInt4) ? (android.view.View.VISIBLE) : (android.view.View.GONE);
                // read saletype == 4 ? View.GONE : View.VISIBLE
                moze = (saletypeInt4) ? (android.view.View.GONE) : (android.view.View.VISIBLE);
        }
        // Runs on a listener change or a full invalidate; the same listener instance goes to all
        // six views.
        if ((dirtyFlags & 0xcL) != 0) {
            this.homeArticleMore.setOnClickListener(onClickListener);
            this.homeMessageContainer.setOnClickListener(onClickListener);
            this.homeProductTypePropaganda.setOnClickListener(onClickListener);
            this.homeProductTypeSale.setOnClickListener(onClickListener);
            this.homeScan.setOnClickListener(onClickListener);
            this.homeSearch.setOnClickListener(onClickListener);
        }
        if ((dirtyFlags & 0xaL) != 0) {
            this.homeSlogan.setVisibility(agency);
            this.newContainer.setVisibility(moze);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): meetMode
        flag 1 (0x2L): saletype
        flag 2 (0x4L): onClickListener
        flag 3 (0x8L): null
        flag 4 (0x10L): saletype == 4 ? View.VISIBLE : View.GONE
        flag 5 (0x20L): saletype == 4 ? View.VISIBLE : View.GONE
        flag 6 (0x40L): saletype == 4 ? View.GONE : View.VISIBLE
        flag 7 (0x80L): saletype == 4 ? View.GONE : View.VISIBLE
    flag mapping end*/
}
