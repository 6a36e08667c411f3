/*
 * Shows one version-history row from a VersionInfo. The title joins a fixed prefix, versionCode
 * and a fixed suffix, and the date is releaseTime formatted by DateUtils.getDateFormatStr. setInfo
 * ORs bit 0x1 and invalidateAll sets 0x4. executeBindings recomputes both texts when either bit is
 * set (mask 0x5). setPosition only stores its value.
 */
package com.pritaren.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pritaren.app.R;

/**
 * 软件说明内容页 主要内容Item的 Holder布局 对应的数据绑定实现类
 */
public class ItemFunctionIntroduceLayoutBindingImpl extends ItemFunctionIntroduceLayoutBinding  {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The arrow and divider are found by id and placed in slots 3 and 4; the other views come
        // from layout tags, which is why only those get setTag(null) below.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.item_function_arrow, 3);
        sViewsWithIds.put(R.id.setting_line_0, 4);
    }
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ItemFunctionIntroduceLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills five slots: the root, the two texts, then the two views found by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    public ItemFunctionIntroduceLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 1 is the name text, 2 the time text, 3 the arrow and 4 the divider.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.view.View) bindings[4]
            );
        this.itemFunctionName.setTag(null);
        this.itemFunctionTime.setTag(null);
        // The root ConstraintLayout comes from slot 0 and is kept here, since the base class has
        // no field for it.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x4 belongs to no setter, but the mask 0x5 includes it, so a full invalidate
                // recomputes both texts.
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
        // variable ids: 10 = info, 25 = position
        if (10 == variableId) {
            setInfo((com.pritaren.app.bean.VersionInfo) variable);
        }
        else if (25 == variableId) {
            // The Integer is auto-unboxed for setPosition(int), so passing null for id 25 throws
            // NullPointerException.
            setPosition((java.lang.Integer) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setInfo(@Nullable com.pritaren.app.bean.VersionInfo Info) {
        this.mInfo = Info;
        synchronized(this) {
            // Bit 0x1 marks info as changed.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }
    @Override
    public void setPosition(int Position) {
        // Stores the value only: no dirty bit and no rebind request.
        this.mPosition = Position;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Snapshots and clears the flags under the lock the setters use, so changes made during
        // this pass are kept for the next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.pritaren.app.bean.VersionInfo info = mInfo;
        java.lang.String infoGetReleaseTime = null;
        java.lang.String infoGetVersionCode = null;
        java.lang.String dateFormatStr = null;
        java.lang.String settingRowGetVersionCode = null;
        java.lang.String functionTitle = null;

        if ((dirtyFlags & 0x5L) != 0) {

                // With a null info both strings stay null; string concatenation then puts the text
                // "null" into the title, and getDateFormatStr is called with null.
                if (info != null) {
                    // read info.releaseTime
                    infoGetReleaseTime = info.getReleaseTime();
                    // read info.versionCode
                    infoGetVersionCode = info.getVersionCode();
                }

                // read com.pritaren.app.utils.DateUtils.getDateFormatStr(info.releaseTime)
                dateFormatStr = com.pritaren.app.utils.DateUtils.getDateFormatStr(infoGetReleaseTime);

                // Example: versionCode "2.1" gives the prefix followed by "2.1", and the suffix is
                // appended on the next line.
                settingRowGetVersionCode = ("蓝鲸" + infoGetVersionCode);

                functionTitle = (settingRowGetVersionCode + "版本功能更新");
        }

        // Both texts are set only when info changed or everything was invalidated.
        if ((dirtyFlags & 0x5L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.itemFunctionName, functionTitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.itemFunctionTime, dateFormatStr);
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so field changes never cause a rebind.
        return false;
    }

    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
