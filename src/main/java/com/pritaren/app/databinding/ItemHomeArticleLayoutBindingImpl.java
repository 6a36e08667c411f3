/*
 * Fills the home article item from a NewsRowInfo: source text, image URL, title and publish date
 * go to four views inside a ConstraintLayout root. setNewsRowInfo stores the row, sets dirty bit
 * 0x1 and requests a rebind, and invalidateAll sets bit 0x4. executeBindings takes and clears the
 * flags under the lock, reads the row's getters once, formats the date and builds the image URL,
 * then writes all four views. The click listener is only stored, sets no bit and schedules no
 * rebind on its own.
 */
package com.pritaren.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.pritaren.app.R;

public class ItemHomeArticleLayoutBindingImpl extends ItemHomeArticleLayoutBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    /**
     * The root layout and the date TextView have no named field in the base class, so this class
     * keeps them itself.
     */
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    public final android.widget.TextView mboundView4;

    public ItemHomeArticleLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots are mapped: 0 is the root, 1 the image, 2 the title, 3 the source text and 4
        // the date, matching the casts below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    public ItemHomeArticleLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[3]
            , (com.google.android.material.imageview.ShapeableImageView) bindings[1]
            , (com.pritaren.app.views.MediumBoldTextView) bindings[2]
            );
        this.itemArticleFrom.setTag(null);
        this.itemArticleImage.setTag(null);
        this.itemArticleTitle.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        setRootTag(root);
        // Runs last, after every tag is cleared and the root tag set, so the first pass binds all
        // views.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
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
        // Ids 19 and 22 route to the row and listener setters; any other id returns false, and a
        // value of the wrong type fails at the cast.
        if (19 == variableId) {
            setNewsRowInfo((com.pritaren.app.bean.NewsRowInfo) variable);
        }
        else if (22 == variableId) {
            setOnClickListener((android.view.View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setNewsRowInfo(@Nullable com.pritaren.app.bean.NewsRowInfo NewsRowInfo) {
        this.mNewsRowInfo = NewsRowInfo;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Uses the same id 19 that setVariable accepts, so property observers hear of the new row
        // before the rebind runs.
        notifyPropertyChanged(19);
        super.requestRebind();
    }
    @Override
    public void setOnClickListener(@Nullable android.view.View.OnClickListener OnClickListener) {
        this.mOnClickListener = OnClickListener;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String newsRowInfoINFOVALUE = null;
        java.lang.String newsRowInfoPUBLICTIME = null;
        com.pritaren.app.bean.NewsRowInfo newsRowInfo = mNewsRowInfo;
        java.lang.String imageurl = null;
        java.lang.String title = null;
        java.lang.String localizeDateFormatStrPUBLICTIME = null;
        java.lang.String getBaseImageURLImageurl = null;

        // Mask 0x5 joins the row bit 0x1 and the invalidate bit 0x4; after setNewsRowInfo the
        // flags are 0x1, and 0x1 & 0x5 = 0x1, so this block runs.
        if ((dirtyFlags & 0x5L) != 0) {



                // With a null row, all four strings stay null, yet the date formatter and the URL
                // builder below are still called, with null arguments.
                if (newsRowInfo != null) {
                    // read newsRowInfo.INFOVALUE
                    newsRowInfoINFOVALUE = newsRowInfo.getINFOVALUE();
                    // read newsRowInfo.PUBLICTIME
                    newsRowInfoPUBLICTIME = newsRowInfo.getPUBLICTIME();
                    // read newsRowInfo.IMAGEURL
                    imageurl = newsRowInfo.getIMAGEURL();
                    // read newsRowInfo.TITLE
                    title = newsRowInfo.getTITLE();
                }


                // read DateUtils.getDateFormatStr(newsRowInfo.PUBLICTIME, "yyyy.MM.dd")
                localizeDateFormatStrPUBLICTIME = com.pritaren.app.utils.DateUtils.getDateFormatStr(newsRowInfoPUBLICTIME, "yyyy.MM.dd");
                // read Global.getBaseImageURL(newsRowInfo.IMAGEURL)
                getBaseImageURLImageurl = com.pritaren.app.utils.Global.getBaseImageURL(imageurl);
        }
        if ((dirtyFlags & 0x5L) != 0) {

            // Text writes go through TextViewBindingAdapter.setText rather than straight to the
            // view.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.itemArticleFrom, newsRowInfoINFOVALUE);
            // The square placeholder drawable is resolved from the image view's own context on
            // every rebind and passed with the built URL to loadingPic.
            com.pritaren.app.utils.bindingadapter.ImageUtils.loadingPic(this.itemArticleImage, getBaseImageURLImageurl, androidx.appcompat.content.res.AppCompatResources.getDrawable(this.itemArticleImage.getContext(), R.drawable.placeholder_square));
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.itemArticleTitle, title);
            // The unnamed TextView at index 4 shows the publish time as formatted by DateUtils
            // with the pattern yyyy.MM.dd.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, localizeDateFormatStrPUBLICTIME);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): newsRowInfo
        flag 2 (0x4L): null
    flag mapping end*/
}
