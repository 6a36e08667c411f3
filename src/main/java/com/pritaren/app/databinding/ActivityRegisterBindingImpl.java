/*
 * Binds eight variables of the register screen to its views, using a bitmask of pending changes.
 * Each setter stores its value, sets one bit in mDirtyFlags and requests a rebind. The four
 * ObservableBoolean variables are also registered in slots 0 to 3, so their later set() calls
 * reach onFieldChange and mark the same bits. executeBindings takes and clears the mask under the
 * lock, works out input type, images, visibilities and focusability only for the changed bits, and
 * then writes them to the views. invalidateAll sets 0x100, which is part of every mask tested
 * against the stored variables, so it forces a full pass.
 */
package com.pritaren.app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.pritaren.app.utils.StringUtils;

import www.pritaren.cdapp.R;

public class ActivityRegisterBindingImpl extends ActivityRegisterBinding  {

    /**
     * Null because this layout has no included layouts for mapBindings to resolve.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views that have an id but no bound expression get slots 10 to 17 of the bindings array,
        // so mapBindings can place them by id next to the tagged views in slots 0 to 9.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title_tv, 10);
        sViewsWithIds.put(com.pritaren.app.R.id.slogan, 11);
        sViewsWithIds.put(com.pritaren.app.R.id.tv_hello, 12);
        sViewsWithIds.put(com.pritaren.app.R.id.tv_app_version, 13);
        sViewsWithIds.put(com.pritaren.app.R.id.bind_verification_layout, 14);
        sViewsWithIds.put(com.pritaren.app.R.id.bind_verification_input, 15);
        sViewsWithIds.put(com.pritaren.app.R.id.bind_pwd_container, 16);
        sViewsWithIds.put(com.pritaren.app.R.id.yyb_text, 17);
    }

    public ActivityRegisterBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root hierarchy into an 18-slot array, one slot per view this class
        // or its base type keeps.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    public ActivityRegisterBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 is the number of observable slots that updateRegistration uses below, and the
        // array entries are cast in the order the base constructor expects its view fields.
        super(bindingComponent, root, 4
            , (ImageView) bindings[1]
            , (TextView) bindings[7]
            , (ConstraintLayout) bindings[0]
            , (EditText) bindings[2]
            , (RelativeLayout) bindings[16]
            , (EditText) bindings[5]
            , (EditText) bindings[15]
            , (RelativeLayout) bindings[14]
            , (TextView) bindings[4]
            , (ImageView) bindings[6]
            , (TextView) bindings[3]
            , (ImageView) bindings[11]
            , (TextView) bindings[10]
            , (TextView) bindings[13]
            , (TextView) bindings[12]
            , (ImageView) bindings[9]
            , (LinearLayout) bindings[8]
            , (TextView) bindings[17]
            );
        // Clears the binding tags that mapBindings used to find these views, so no leftover tag
        // stays on them.
        this.backBtn.setTag(null);
        this.bindConfirm.setTag(null);
        this.bindContainer.setTag(null);
        this.bindPhone.setTag(null);
        this.bindPwdInput.setTag(null);
        this.loginCall.setTag(null);
        this.loginChangePwd.setTag(null);
        this.sendCaptcha.setTag(null);
        this.yybCheck.setTag(null);
        this.yybLayout.setTag(null);
        // setRootTag links the root view to this binding, and invalidateAll queues the first full
        // bind.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns instead of ORing because 0x100 alone reaches every block in
                // executeBindings; this also replaces the all-ones starting value before the first
                // pass.
                mDirtyFlags = 0x100L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means a change that executeBindings has not yet applied; there are no
            // child bindings to ask as well.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Matches the id against the eight ids this binding handles and casts the object to that
        // setter's type; examStatus arrives boxed and is unboxed to int. Any other id returns
        // false so the caller knows it was not taken.
        boolean variableSet = true;
        if (38 == variableId) {
            setShowPwd((ObservableBoolean) variable);
        }
        else if (6 == variableId) {
            setExamStatus((Integer) variable);
        }
        else if (37 == variableId) {
            setShowOutCall((ObservableBoolean) variable);
        }
        else if (25 == variableId) {
            setPhone((String) variable);
        }
        else if (46 == variableId) {
            setYybAgreement((ObservableBoolean) variable);
        }
        else if (24 == variableId) {
            setOnClickListener((View.OnClickListener) variable);
        }
        else if (23 == variableId) {
            setNo((String) variable);
        }
        else if (47 == variableId) {
            setYybStore((ObservableBoolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setShowPwd(@Nullable ObservableBoolean ShowPwd) {
        // Slot 0 now listens to the new ObservableBoolean, replacing any earlier registration in
        // that slot, so toggling it later re-marks bit 0x1 through onFieldChange.
        updateRegistration(0, ShowPwd);
        this.mShowPwd = ShowPwd;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(38);
        super.requestRebind();
    }
    @Override
    public void setExamStatus(int ExamStatus) {
        // A plain int with no registration; bit 0x10 feeds the yybLayout visibility block together
        // with yybStore.
        this.mExamStatus = ExamStatus;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }
    @Override
    public void setShowOutCall(@Nullable ObservableBoolean ShowOutCall) {
        updateRegistration(1, ShowOutCall);
        this.mShowOutCall = ShowOutCall;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(37);
        super.requestRebind();
    }
    @Override
    public void setPhone(@Nullable String Phone) {
        // Bit 0x20 only re-sets the text of bindPhone.
        this.mPhone = Phone;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(25);
        super.requestRebind();
    }
    @Override
    public void setYybAgreement(@Nullable ObservableBoolean YybAgreement) {
        // Slot 2 registration; bit 0x4 swaps the yybCheck image.
        updateRegistration(2, YybAgreement);
        this.mYybAgreement = YybAgreement;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(46);
        super.requestRebind();
    }
    @Override
    public void setOnClickListener(@Nullable View.OnClickListener OnClickListener) {
        // Bit 0x40 reattaches this listener, possibly null, to the eight clickable views.
        this.mOnClickListener = OnClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(24);
        super.requestRebind();
    }
    @Override
    public void setNo(@Nullable String No) {
        // Bit 0x80 recomputes whether bindPhone can take focus.
        this.mNo = No;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(23);
        super.requestRebind();
    }
    @Override
    public void setYybStore(@Nullable ObservableBoolean YybStore) {
        // Slot 3 registration; bit 0x8 shares the 0x118 block with examStatus, because the
        // visibility needs both values.
        updateRegistration(3, YybStore);
        this.mYybStore = YybStore;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(47);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration. Returning true tells the base
        // class that the change matters and a rebind should follow.
        switch (localFieldId) {
            case 0 :
                return onChangeShowPwd((ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeShowOutCall((ObservableBoolean) object, fieldId);
            case 2 :
                return onChangeYybAgreement((ObservableBoolean) object, fieldId);
            case 3 :
                return onChangeYybStore((ObservableBoolean) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeShowPwd(ObservableBoolean ShowPwd, int fieldId) {
        // ObservableBoolean.set reports fieldId 0 for a whole-value change; any other id is
        // ignored and returns false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeShowOutCall(ObservableBoolean ShowOutCall, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeYybAgreement(ObservableBoolean YybAgreement, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeYybStore(ObservableBoolean YybStore, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copy and clear under the lock, so that a change arriving during this pass sets fresh
            // bits and schedules another rebind instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The fields are read once into locals so that the whole pass works on one consistent set
        // of values.
        ObservableBoolean showPwd = mShowPwd;
        int examStatus = mExamStatus;
        ObservableBoolean showOutCall = mShowOutCall;
        String phone = mPhone;
        ObservableBoolean yybAgreement = mYybAgreement;
        View.OnClickListener onClickListener = mOnClickListener;
        String no = mNo;
        ObservableBoolean yybStore = mYybStore;

        // When their block is skipped these locals keep the defaults, but each one is written to a
        // view only under the same mask that computed it.
        int yybLayoutVisibility = 0;
        boolean yybStoreGet = false;
        int bindPwdInputType = 0;
        boolean showPwdGet = false;
        int loginChangePwdImage = 0;
        boolean noIsNullOrEmpty = false;
        boolean showOutCallGet = false;
        boolean examStatusEqualsZero = false;
        int loginCallVisibility = 0;
        int yybCheckImage = 0;
        boolean yybAgreementGet = false;

        if ((dirtyFlags & 0x101L) != 0) {

                // A null showPwd leaves showPwdGet false, which gives the hidden input type 129
                // and the login_hide image.
                if (showPwd != null) {
                    // read showPwd.get()
                    showPwdGet = showPwd.get();
                }
                if (showPwdGet) {
                    // Bits above 0x100 only record in this local copy which branch was taken;
                    // 0x100000 is the only one of them tested later.
                    dirtyFlags |= 0x1000L;
                    dirtyFlags |= 0x40000L;
                }
                else {
                    dirtyFlags |= 0x800L;
                    dirtyFlags |= 0x20000L;
                }

                // read showPwd.get() ? 1:129 (plain text or hidden password)
                bindPwdInputType = ((showPwdGet) ? (1) : (129));

                // read showPwd.get() ? @mipmap/login_show : @mipmap/login_hide
                loginChangePwdImage = ((showPwdGet) ? (com.pritaren.app.R.mipmap.login_show) : (com.pritaren.app.R.mipmap.login_hide));
        }
        // Runs when examStatus, yybStore or invalidateAll changed. 0x100000 marks examStatus 0, so
        // yybStore is read only in that case.
        if ((dirtyFlags & 0x118L) != 0) {

                // read examStatus == 0
                examStatusEqualsZero = (examStatus) == (0);
                if(examStatusEqualsZero) {
                        dirtyFlags |= 0x100000L;
                }
                else {
                        dirtyFlags |= 0x80000L;
                }
        }
        if ((dirtyFlags & 0x102L) != 0) {

                // A null showOutCall counts as false, which makes loginCall GONE.
                if (showOutCall != null) {
                    // read showOutCall.get()
                    showOutCallGet = showOutCall.get();
                }
                if(showOutCallGet) {
                        dirtyFlags |= 0x4000L;
                }
                else {
                        dirtyFlags |= 0x2000L;
                }

                // read showOutCall.get() ? View.VISIBLE : View.GONE
                loginCallVisibility = ((showOutCallGet) ? (View.VISIBLE) : (View.GONE));
        }
        if ((dirtyFlags & 0x104L) != 0) {

                // A null yybAgreement counts as false, which shows login_un_check.
                if (yybAgreement != null) {
                    // read yybAgreement.get()
                    yybAgreementGet = yybAgreement.get();
                }
                if(yybAgreementGet) {
                        dirtyFlags |= 0x10000L;
                }
                else {
                        dirtyFlags |= 0x8000L;
                }

                // read yybAgreement.get() ? @mipmap/login_check : @mipmap/login_un_check
                yybCheckImage = ((yybAgreementGet) ? (com.pritaren.app.R.mipmap.login_check) : (com.pritaren.app.R.mipmap.login_un_check));
        }
        // Runs for a change of no or invalidateAll; the result decides focusability further down.
        if ((dirtyFlags & 0x180L) != 0) {

                // read StringUtils.isNullOrEmpty(no)
                noIsNullOrEmpty = StringUtils.isNullOrEmpty(no);
        }
        // yybStore.get() is read only when examStatus is 0, matching the short-circuit in
        // examStatus == 0 && yybStore.get().
        if((dirtyFlags & 0x100000L) != 0) {

                    if (yybStore != null) {
                        // read yybStore.get()
                        yybStoreGet = yybStore.get();
                    }
        }
        if ((dirtyFlags & 0x118L) != 0) {

                    // Example: examStatus 0 with yybStore true gives VISIBLE; examStatus 2 forces
                    // false and GONE, whatever yybStore holds; a null yybStore also gives GONE.
                    if (!examStatusEqualsZero) {
                        yybStoreGet = false;
                    }
                    dirtyFlags |= yybStoreGet ? 0x400L : 0x200L;

                    // read examStatus == 0 && yybStore.get() ? View.VISIBLE : View.GONE
                    yybLayoutVisibility = ((yybStoreGet) ? (View.VISIBLE) : (View.GONE));
        }

        if ((dirtyFlags & 0x140L) != 0) {

            this.backBtn.setOnClickListener(onClickListener);
            this.bindConfirm.setOnClickListener(onClickListener);
            this.bindContainer.setOnClickListener(onClickListener);
            this.bindPhone.setOnClickListener(onClickListener);
            this.loginCall.setOnClickListener(onClickListener);
            this.loginChangePwd.setOnClickListener(onClickListener);
            this.sendCaptcha.setOnClickListener(onClickListener);
            this.yybCheck.setOnClickListener(onClickListener);
        }
        if ((dirtyFlags & 0x180L) != 0) {

            // bindPhone is focusable exactly when StringUtils.isNullOrEmpty(no) returns true.
            this.bindPhone.setFocusable(noIsNullOrEmpty);
        }
        if ((dirtyFlags & 0x120L) != 0) {

            // TextViewBindingAdapter.setText compares the new text with the current one and leaves
            // the view alone when they are equal.
            TextViewBindingAdapter.setText(this.bindPhone, phone);
        }
        if ((dirtyFlags & 0x101L) != 0) {

                if (getBuildSdkInt() >= 3) {
                    // Input type and eye image come from the same showPwdGet, so the image always
                    // matches the mode of the password field.
                    this.bindPwdInput.setInputType(bindPwdInputType);
                }
                this.loginChangePwd.setImageResource(loginChangePwdImage);
        }
        if ((dirtyFlags & 0x102L) != 0) {

                this.loginCall.setVisibility(loginCallVisibility);
        }
        if ((dirtyFlags & 0x104L) != 0) {

                this.yybCheck.setImageResource(yybCheckImage);
        }
        if ((dirtyFlags & 0x118L) != 0) {

                // The same 0x118 mask that computed yybLayoutVisibility guards this write, so a
                // stale default is never applied.
                this.yybLayout.setVisibility(yybLayoutVisibility);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
