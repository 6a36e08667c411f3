/*
 * Binds the phone-login item: the click listener of the remember row and the remember image, which
 * shows the checked or unchecked mipmap from an ObservableBoolean. The flag is registered as local
 * field 0. A later set on it reaches onFieldChange, which marks bit 0x1, and a rebind follows.
 * Setting a new flag or listener marks bit 0x1 or 0x2 directly. executeBindings copies and clears
 * mDirtyFlags under the lock, then refreshes only the views whose bits are set; bit 0x4 forces all
 * of them.
 */
package com.pritaren.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;

import com.pritaren.app.R;

public class ItemLoginPhoneLayoutBindingImpl extends ItemLoginPhoneLayoutBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // item_phone_login carries no binding expression, so mapBindings finds it by its id and
        // stores it at index 3.
        sViewsWithIds.put(R.id.item_phone_login, 3);
    }
    /**
     * The root ConstraintLayout, kept here because the parent class has no field for it.
     */
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    public long mDirtyFlags = -1L;
    public ItemLoginPhoneLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View view) {
        // Four slots: 0 is the root, 1 the remember row, 2 the remember image and 3 the phone
        // input.
        this(bindingComponent, view, mapBindings(bindingComponent, view, 4, sIncludes, sViewsWithIds));
    }
    public ItemLoginPhoneLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 makes room for the one watched observable, the remember flag.
        super(bindingComponent, root, 1
            , (android.widget.EditText) bindings[3]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.ImageView) bindings[2]
            );
        this.itemPhoneRemember.setTag(null);
        this.itemPhoneRememberImage.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x4 appears in both masks used by executeBindings (0x5 and 0x6), so every
                // bound view is rewritten.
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
        // 24 and 22 are the ids that the setters announce through notifyPropertyChanged. Any other
        // id returns false and stores nothing.
        if (24 == variableId) {
            setPhoneRemberAccount((ObservableBoolean) variable);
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
    public void setPhoneRemberAccount(@Nullable ObservableBoolean PhoneRemberAccount) {
        // Moves the watch in slot 0 from any previous flag to this one, so only the current flag's
        // changes reach onFieldChange.
        updateRegistration(0, PhoneRemberAccount);
        this.mPhoneRemberAccount = PhoneRemberAccount;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(24);
        super.requestRebind();
    }
    @Override
    public void setOnClickListener(@Nullable View.OnClickListener OnClickListener) {
        this.mOnClickListener = OnClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0 is registered; every other slot id returns false.
        switch (localFieldId) {
            case 0 :
                return onChangePhoneRemberAccount((ObservableBoolean) object, fieldId);
        }
        return false;
    }
    public final boolean onChangePhoneRemberAccount(ObservableBoolean PhoneRemberAccount, int fieldId) {
        // ObservableBoolean reports a value change with field id 0. Any other id is ignored, and
        // returning false requests no rebind.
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
            mDirtyFlags = 0;
        }
        androidx.databinding.ObservableBoolean phoneRemberAccount = mPhoneRemberAccount;
        int phoneRemberAccountItemPhoneRememberImageRMipmapLoginCheckItemPhoneRememberImageRMipmapLoginUnCheck = 0;
        android.view.View.OnClickListener onClickListener = mOnClickListener;
        boolean phoneRemberAccountGet = false;

        // Mask 0x5 is the flag bit 0x1 plus the full bit 0x4. A null flag reads as false and gives
        // the unchecked image.
        if ((dirtyFlags & 0x5L) != 0) {


                if (phoneRemberAccount != null) {
                    // read phoneRemberAccount.get()
                    phoneRemberAccountGet = phoneRemberAccount.get();
                }
            if((dirtyFlags & 0x5L) != 0) {
                if(phoneRemberAccountGet) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }


                // read phoneRemberAccount.get() ? R.mipmap.login_check : R.mipmap.login_un_check
                phoneRemberAccountItemPhoneRememberImageRMipmapLoginCheckItemPhoneRememberImageRMipmapLoginUnCheck = ((phoneRemberAccountGet) ? (R.mipmap.login_check) : (R.mipmap.login_un_check));
        }
        // Mask 0x6 is the listener bit 0x2 plus the full bit. A null listener replaces, and so
        // clears, the previous one.
        if ((dirtyFlags & 0x6L) != 0) {

            this.itemPhoneRemember.setOnClickListener(onClickListener);
        }
        if ((dirtyFlags & 0x5L) != 0) {

            // For example, if the flag is set to true, the field change leaves the flags at 0x1;
            // 0x1 & 0x5 is not zero, so login_check is shown.
            this.itemPhoneRememberImage.setImageResource(phoneRemberAccountItemPhoneRememberImageRMipmapLoginCheckItemPhoneRememberImageRMipmapLoginUnCheck);
        }
    }
}
