/*
 * Implements the login screen binding by recording pending work in the mDirtyFlags bit mask. Each
 * setter stores its variable, sets one bit, notifies observers and requests a rebind. The four
 * ObservableBoolean variables are also registered, so a later value change re-enters through
 * onFieldChange and sets the same bit. executeBindings takes and clears the mask under the lock,
 * reads each variable (null counts as false) and writes only the view groups whose bit, or the
 * invalidate-all bit 0x40, is set.
 */
package com.pritaren.app.databinding;

import android.content.res.Resources;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.pritaren.app.R;
import com.pritaren.app.utils.PreventDoubleClickListener;
import com.pritaren.app.utils.bindingadapter.ViewUtils;

public class ActivityLoginBindingImpl extends ActivityLoginBinding {

    /**
     * No included layouts, so mapBindings has no nested bindings to create.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps views that carry ids but no binding expression to slots 19–26 of the bindings array.
     * Slots 0–18 are found by the tags the layout gives them, and the constructor clears those
     * tags.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_hello, 19);
        sViewsWithIds.put(R.id.tv_app_version, 20);
        sViewsWithIds.put(R.id.login_change_layout, 21);
        sViewsWithIds.put(R.id.login_phone, 22);
        sViewsWithIds.put(R.id.login_pwd_container, 23);
        sViewsWithIds.put(R.id.item_phone_login, 24);
        sViewsWithIds.put(R.id.login_line, 25);
        sViewsWithIds.put(R.id.login_third, 26);
    }
    /**
     * The view at slot 13 has no id, so the base class has no field for it; it is kept here so
     * that its visibility can follow loginType.
     */
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView13;

    /**
     * mapBindings walks root once and fills a 27-slot array that the next constructor casts view
     * by view.
     */
    public ActivityLoginBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 27, sIncludes, sViewsWithIds));
    }
    public ActivityLoginBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 is the count of observable slots, one per ObservableBoolean variable, matching the
        // ids 0–3 used by updateRegistration and onFieldChange. Each index selects a view from its
        // slot; for example, slot 0 is the root container and slot 24 comes from sViewsWithIds.
        super(bindingComponent, root, 4
            , (android.widget.EditText) bindings[24]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[16]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[21]
            , (android.widget.ImageView) bindings[9]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.TextView) bindings[12]
            , (android.view.View) bindings[25]
            , (android.widget.EditText) bindings[22]
            , (android.widget.TextView) bindings[3]
            , (android.widget.RelativeLayout) bindings[23]
            , (android.widget.EditText) bindings[8]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (android.view.View) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.TextView) bindings[5]
            , (android.view.View) bindings[6]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[19]
            , (android.widget.FrameLayout) bindings[17]
            , (android.widget.TextView) bindings[18]
            );
        // Clearing the lookup tags leaves setTag free for app code; the views found by id in slots
        // 19–26 were never tagged and are skipped.
        this.itemPhoneRemember.setTag(null);
        this.itemPhoneRememberImage.setTag(null);
        this.loginBack.setTag(null);
        this.loginButton.setTag(null);
        this.loginChangePwd.setTag(null);
        this.loginContainer.setTag(null);
        this.loginForget.setTag(null);
        this.loginPwd.setTag(null);
        this.loginPwdInput.setTag(null);
        this.loginPwdLayout.setTag(null);
        this.loginPwdLine.setTag(null);
        this.loginQuestion.setTag(null);
        this.loginRemember.setTag(null);
        this.loginRememberImage.setTag(null);
        this.loginSms.setTag(null);
        this.loginSmsLine.setTag(null);
        this.mboundView13 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[13];
        this.mboundView13.setTag(null);
        this.wxLogin.setTag(null);
        this.wxLoginText.setTag(null);
        // setRootTag ties this binding to root so that it can be looked up from that view later;
        // invalidateAll then schedules the first full pass.
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Replaces the mask rather than ORing into it: bit 0x40 alone makes every group in
     * executeBindings run, since each mask tested there includes 0x40.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    /**
     * True while any bit is set, including bits set by observable changes that no pass has yet
     * consumed.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * The generic path for setting variables by id. Each id is the one the matching setter passes
     * to notifyPropertyChanged; for example, 15 routes to setLoginType. An unknown id changes
     * nothing and returns false. A value of the wrong type throws ClassCastException at the cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (34 == variableId) {
            setShowPwd((androidx.databinding.ObservableBoolean) variable);
        }
        else if (24 == variableId) {
            setPhoneRemberAccount((androidx.databinding.ObservableBoolean) variable);
        }
        else if (26 == variableId) {
            setPreventDoubleClickListener((com.pritaren.app.utils.PreventDoubleClickListener) variable);
        }
        else if (22 == variableId) {
            setOnClickListener((android.view.View.OnClickListener) variable);
        }
        else if (15 == variableId) {
            setLoginType((androidx.databinding.ObservableBoolean) variable);
        }
        else if (28 == variableId) {
            setPwdRemberAccount((androidx.databinding.ObservableBoolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * updateRegistration(0, ...) moves the change listener from the previous observable to this
     * one, or drops it on null, so a later set() on this object reaches onFieldChange with slot 0.
     */
    @Override
    public void setShowPwd(@Nullable androidx.databinding.ObservableBoolean ShowPwd) {
        updateRegistration(0, ShowPwd);
        this.mShowPwd = ShowPwd;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Views are not touched here; requestRebind only schedules executeBindings, so several
        // setters called together are applied in one pass.
        notifyPropertyChanged(34);
        super.requestRebind();
    }
    @Override
    public void setPhoneRemberAccount(@Nullable androidx.databinding.ObservableBoolean PhoneRemberAccount) {
        updateRegistration(1, PhoneRemberAccount);
        this.mPhoneRemberAccount = PhoneRemberAccount;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(24);
        super.requestRebind();
    }
    /**
     * Not registered, because a listener has no change events; only calling this setter again
     * refreshes loginQuestion.
     */
    @Override
    public void setPreventDoubleClickListener(@Nullable com.pritaren.app.utils.PreventDoubleClickListener PreventDoubleClickListener) {
        this.mPreventDoubleClickListener = PreventDoubleClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(26);
        super.requestRebind();
    }
    @Override
    public void setOnClickListener(@Nullable android.view.View.OnClickListener OnClickListener) {
        this.mOnClickListener = OnClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }
    @Override
    public void setLoginType(@Nullable androidx.databinding.ObservableBoolean LoginType) {
        updateRegistration(2, LoginType);
        this.mLoginType = LoginType;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }
    @Override
    public void setPwdRemberAccount(@Nullable androidx.databinding.ObservableBoolean PwdRemberAccount) {
        updateRegistration(3, PwdRemberAccount);
        this.mPwdRemberAccount = PwdRemberAccount;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(28);
        super.requestRebind();
    }

    /**
     * The slot number is the one passed to updateRegistration. Returning true lets the base class
     * schedule a rebind; an unknown slot returns false and nothing is marked dirty.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeShowPwd((androidx.databinding.ObservableBoolean) object, fieldId);
            case 1 :
                return onChangePhoneRemberAccount((androidx.databinding.ObservableBoolean) object, fieldId);
            case 2 :
                return onChangeLoginType((androidx.databinding.ObservableBoolean) object, fieldId);
            case 3 :
                return onChangePwdRemberAccount((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    /**
     * ObservableBoolean.set reports with field id 0, the only id that marks bit 0x1; any other id
     * is ignored and returns false.
     */
    public final boolean onChangeShowPwd(androidx.databinding.ObservableBoolean ShowPwd, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangePhoneRemberAccount(androidx.databinding.ObservableBoolean PhoneRemberAccount, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeLoginType(androidx.databinding.ObservableBoolean LoginType, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangePwdRemberAccount(androidx.databinding.ObservableBoolean PwdRemberAccount, int fieldId) {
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
        // Copying and clearing under the lock means a set() that arrives during this pass sets its
        // bit again and triggers another pass, rather than being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Each field is read once into a local, so the whole pass uses one value per variable even
        // if a setter runs at the same time.
        ObservableBoolean showPwd = mShowPwd;
        ObservableBoolean phoneRemberAccount = mPhoneRemberAccount;
        PreventDoubleClickListener preventDoubleClickListener = mPreventDoubleClickListener;
        View.OnClickListener onClickListener = mOnClickListener;
        ObservableBoolean loginType = mLoginType;
        ObservableBoolean pwdRemberAccount = mPwdRemberAccount;
        int loginChangePwdImage;
        int loginPwdInputType;

        // Mask 0x41 is the showPwd bit or invalidate-all. Example: showPwd null is treated as
        // false, giving input type 129 and login_hide; true gives 1 and login_show.
        if ((dirtyFlags & 0x41L) != 0) {
            boolean showPwdBoolean = false;
            if (showPwd != null) {
                showPwdBoolean = showPwd.get();
            }
            if ((dirtyFlags & 0x41L) != 0) {
                if (showPwdBoolean) {
                    dirtyFlags |= 0x400L;
                    dirtyFlags |= 0x1000000L;
                }
                else {
                    dirtyFlags |= 0x200L;
                    dirtyFlags |= 0x800000L;
                }
            }
            // 1 = plain text, 129 = text password
            loginPwdInputType = showPwdBoolean ? 1 : 129;
            loginChangePwdImage = showPwdBoolean ? R.mipmap.login_show : R.mipmap.login_hide;
        }
        else {
            // These defaults only satisfy definite assignment: the block that applies them tests
            // the same 0x41 mask, so the zeros never reach a view.
            loginChangePwdImage = 0;
            loginPwdInputType = 0;
        }

        int phoneRememberImage;
        // Mask 0x42: a true phoneRemberAccount picks login_check, while false or null picks
        // login_un_check for itemPhoneRememberImage.
        if ((dirtyFlags & 0x42L) != 0) {
            boolean phoneRemberAccountBoolean = false;
            if (phoneRemberAccount != null) {
                phoneRemberAccountBoolean = phoneRemberAccount.get();
            }
            if ((dirtyFlags & 0x42L) != 0) {
                dirtyFlags |= phoneRemberAccountBoolean ? 0x400000L : 0x200000L;
            }
            phoneRememberImage = phoneRemberAccountBoolean ? R.mipmap.login_check : R.mipmap.login_un_check;
        }
        else {
            phoneRememberImage = 0;
        }

        int loginSmsTextColor;
        int loginPwdTextColor;
        float loginPwdTextSize;
        int boundView13Visibility;
        float loginSmsTextSize;
        String wxLoginTextValue;
        int wxLoginTextDrawable;
        String loginButtonText;
        int loginSmsLineVisibility;
        int loginPwdLayoutVisibility;
        // When loginType is true, loginPwdLayout and loginPwdLine are shown and loginSmsLine and
        // mboundView13 are hidden. loginPwd gets color_333333 at sp_17 and loginSms gets
        // color_999999 at sp_15. False swaps all of these, along with the button text, the
        // wxLoginText label and its top icon.
        if ((dirtyFlags & 0x44L) != 0) {
            boolean loginTypeBoolean = false;
            if (loginType != null) {
                loginTypeBoolean = loginType.get();
            }
            if ((dirtyFlags & 0x44L) != 0) {
                if (loginTypeBoolean) {
                    dirtyFlags |= 0x100L | 0x1000L | 0x4000L | 0x40000L | 0x100000L | 0x4000000L | 0x40000000L
                            | 0x100000000L | 0x400000000L;
                }
                else {
                    dirtyFlags |= 0x80L | 0x800L | 0x2000L | 0x20000L | 0x80000L | 0x2000000L | 0x20000000L
                            | 0x80000000L | 0x200000000L;
                }
            }
            wxLoginTextValue = loginTypeBoolean ? "微信登录" : "一键登录";
            loginSmsLineVisibility = loginTypeBoolean ? View.GONE : View.VISIBLE;
            // getColorFromResource resolves the color through the given view, so the result
            // follows that view's resources and theme.
            loginSmsTextColor = loginTypeBoolean
                    ? getColorFromResource(this.loginSms, R.color.color_999999)
                    : getColorFromResource(this.loginSms, R.color.color_333333);
            boolean loginTypeBooleanFalse = !loginTypeBoolean;
            loginPwdTextColor = loginTypeBoolean
                    ? getColorFromResource(this.loginPwd, R.color.color_333333)
                    : getColorFromResource(this.loginPwd, R.color.color_999999);
            Resources loginSmsResources = this.loginSms.getResources();
            // getDimension returns pixels, and the float overload of
            // TextViewBindingAdapter.setTextSize applies the value as a pixel size, so sp_15 and
            // sp_17 keep the scaling already resolved.
            loginSmsTextSize = loginTypeBoolean
                    ? loginSmsResources.getDimension(R.dimen.sp_15)
                    : loginSmsResources.getDimension(R.dimen.sp_17);
            loginButtonText = loginTypeBoolean ? "登录" : "获取验证码";
            loginPwdLayoutVisibility = loginTypeBoolean ? View.VISIBLE : View.GONE;
            wxLoginTextDrawable = loginTypeBoolean ? R.mipmap.wx_login : R.mipmap.phone_login;
            loginPwdTextSize = loginTypeBoolean
                    ? this.loginPwd.getResources().getDimension(R.dimen.sp_17)
                    : this.loginPwd.getResources().getDimension(R.dimen.sp_15);
            if ((dirtyFlags & 0x44L) != 0) {
                dirtyFlags |= loginTypeBooleanFalse ? 0x10000000L : 0x8000000L;
            }
            // The inverse of loginPwdLayoutVisibility: true hides mboundView13 and false shows it,
            // so only one of the two is visible at a time.
            boundView13Visibility = loginTypeBooleanFalse ? View.VISIBLE : View.GONE;
        }
        else {
            // Nothing here is written to a view, since the apply block checks the same 0x44 mask;
            // the null texts never reach setText.
            loginButtonText = null;
            wxLoginTextValue = null;
            wxLoginTextDrawable = 0;
            boundView13Visibility = 0;
            loginSmsLineVisibility = 0;
            loginSmsTextSize = 0.0F;
            loginSmsTextColor = 0;
            loginPwdTextSize = 0.0F;
            loginPwdLayoutVisibility = 0;
            loginPwdTextColor = 0;
        }

        int pwdRememberImage;
        // Mask 0x48 is for the password-side remember box: true picks login_check, while false or
        // null picks login_un_check.
        if ((dirtyFlags & 0x48L) != 0) {
            boolean pwdRemberAccountBoolean = false;
            if (pwdRemberAccount != null) {
                pwdRemberAccountBoolean = pwdRemberAccount.get();
            }
            if ((dirtyFlags & 0x48L) != 0) {
                dirtyFlags |= pwdRemberAccountBoolean ? 0x10000L : 0x8000L;
            }
            pwdRememberImage = pwdRemberAccountBoolean ? R.mipmap.login_check : R.mipmap.login_un_check;
        }
        else {
            pwdRememberImage = 0;
        }

        // Mask 0x60 covers the onClickListener bit or invalidate-all. The same listener object
        // goes to all ten views, and a null listener is passed through unchanged to each of them.
        if ((dirtyFlags & 0x60L) != 0) {
            this.itemPhoneRemember.setOnClickListener(onClickListener);
            this.loginBack.setOnClickListener(onClickListener);
            this.loginButton.setOnClickListener(onClickListener);
            this.loginChangePwd.setOnClickListener(onClickListener);
            this.loginContainer.setOnClickListener(onClickListener);
            this.loginForget.setOnClickListener(onClickListener);
            this.loginPwd.setOnClickListener(onClickListener);
            this.loginRemember.setOnClickListener(onClickListener);
            this.loginSms.setOnClickListener(onClickListener);
            this.wxLogin.setOnClickListener(onClickListener);
        }
        if ((dirtyFlags & 0x42L) != 0) {
            this.itemPhoneRememberImage.setImageResource(phoneRememberImage);
        }
        // loginPwdLine reuses loginPwdLayoutVisibility, so the password field and its divider
        // always share a visibility.
        if ((dirtyFlags & 0x44L) != 0) {
            TextViewBindingAdapter.setText(this.loginButton, loginButtonText);
            this.loginPwd.setTextColor(loginPwdTextColor);
            TextViewBindingAdapter.setTextSize(this.loginPwd, loginPwdTextSize);
            this.loginPwdLayout.setVisibility(loginPwdLayoutVisibility);
            this.loginPwdLine.setVisibility(loginPwdLayoutVisibility);
            this.loginSms.setTextColor(loginSmsTextColor);
            TextViewBindingAdapter.setTextSize(this.loginSms, loginSmsTextSize);
            this.loginSmsLine.setVisibility(loginSmsLineVisibility);
            this.mboundView13.setVisibility(boundView13Visibility);
            ViewUtils.myDrawableTop(this.wxLoginText, wxLoginTextDrawable);
            TextViewBindingAdapter.setText(this.wxLoginText, wxLoginTextValue);
        }
        if ((dirtyFlags & 0x41L) != 0) {
            this.loginChangePwd.setImageResource(loginChangePwdImage);
            // The input type is switched on loginPwdInput itself, toggling it between plain and
            // masked text; it is applied only when getBuildSdkInt() returns 3 or more.
            if(getBuildSdkInt() >= 3) {
                this.loginPwdInput.setInputType(loginPwdInputType);
            }
        }
        // loginQuestion is left out of the 0x60 group, so onClickListener never overwrites it; it
        // gets only preventDoubleClickListener, applied when bit 0x10 or 0x40 is set.
        if ((dirtyFlags & 0x50L) != 0) {
            this.loginQuestion.setOnClickListener(preventDoubleClickListener);
        }
        if ((dirtyFlags & 0x48L) != 0) {
            this.loginRememberImage.setImageResource(pwdRememberImage);
        }
    }
    /**
     * Bits: 0x1 showPwd, 0x2 phoneRemberAccount, 0x4 loginType, 0x8 pwdRemberAccount, 0x10
     * preventDoubleClickListener, 0x20 onClickListener, 0x40 everything. The field starts as all
     * ones, and the constructor's invalidateAll call then replaces it with 0x40 before the first
     * pass.
     */
    public long mDirtyFlags = 0xffffffffffffffffL;
}
