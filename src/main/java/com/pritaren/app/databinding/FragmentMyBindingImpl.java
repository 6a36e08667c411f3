/*
 * Binds a fragment's views to six inputs: a click listener, an int sale type, a rank type string,
 * an observable meeting flag, a user detail bean and an achievement bean. Each setter stores its
 * value, ORs its own bit into mDirtyFlags under the object lock and requests a rebind.
 * executeBindings later snapshots and clears those bits, derives texts, colors, drawables,
 * paddings and visibilities only for the dirty inputs, and writes them to the views. The meeting
 * flag is the only observed input, and its changes arrive through onFieldChange. Sale type drives
 * most switches: 3 restyles the sign-in button, 1 or 4 can show the achievement row, and 4 swaps
 * the card texts and shows the no-permission tip.
 */
package com.pritaren.app.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.pritaren.app.R;
import com.pritaren.app.bean.Achievement;
import com.pritaren.app.bean.UserDetailInfoVo;
import com.pritaren.app.utils.NumberUtils;
import com.pritaren.app.utils.bindingadapter.ImageUtils;
import com.pritaren.app.utils.bindingadapter.ViewUtils;

public class FragmentMyBindingImpl extends FragmentMyBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view ids to slots 20 to 37 of the 38-slot array that the first constructor asks
        // mapBindings to fill, so each listed view is found by id and lands at the index the
        // second constructor casts it from.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.my_top_layout, 20);
        sViewsWithIds.put(www.pritaren.cdapp.R.id.my_tip, 21);
        sViewsWithIds.put(R.id.me_message, 22);
        sViewsWithIds.put(R.id.message_num, 23);
        sViewsWithIds.put(www.pritaren.cdapp.R.id.mySwipeRefreshLayout, 24);
        sViewsWithIds.put(R.id.my_center_layout, 25);
        sViewsWithIds.put(www.pritaren.cdapp.R.id.my_header_image, 26);
        sViewsWithIds.put(www.pritaren.cdapp.R.id.my_person_position, 27);
        sViewsWithIds.put(R.id.my_card_layout, 28);
        sViewsWithIds.put(www.pritaren.cdapp.R.id.my_card_bg, 29);
        sViewsWithIds.put(www.pritaren.cdapp.R.id.my_recycle_view, 30);
        sViewsWithIds.put(www.pritaren.cdapp.R.id.layout_certification, 31);
        sViewsWithIds.put(www.pritaren.cdapp.R.id.btn_look_tip, 32);
        sViewsWithIds.put(www.pritaren.cdapp.R.id.tv_tip_content, 33);
        sViewsWithIds.put(R.id.my_other_layout, 34);
        sViewsWithIds.put(R.id.my_other_tip, 35);
        sViewsWithIds.put(R.id.my_other_line, 36);
        sViewsWithIds.put(www.pritaren.cdapp.R.id.recyclerView, 37);
    }

    // Every bit set: nothing has been bound yet
    public long mDirtyFlags = -1L;

    /**
     * Fills the 38-slot view array from the inflated root, then hands it to the array constructor
     * below.
     */
    public FragmentMyBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 38, sIncludes, sViewsWithIds));
    }
    public FragmentMyBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observable slots; only slot 0 is used, by the meeting flag. The
        // casts must follow the superclass constructor's parameter order, because each slot index
        // picks the view stored in one named field.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[32]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[31]
            , (android.widget.ImageView) bindings[22]
            , (android.widget.RelativeLayout) bindings[2]
            , (android.widget.TextView) bindings[23]
            , (android.widget.ImageView) bindings[18]
            , (android.widget.FrameLayout) bindings[11]
            , (android.widget.TextView) bindings[10]
            , (android.widget.ImageView) bindings[29]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[8]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[28]
            , (android.widget.TextView) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[25]
            , (com.google.android.material.imageview.ShapeableImageView) bindings[26]
            , (android.widget.RelativeLayout) bindings[12]
            , (android.widget.TextView) bindings[13]
            , (android.widget.RelativeLayout) bindings[14]
            , (android.widget.TextView) bindings[15]
            , (android.widget.RelativeLayout) bindings[16]
            , (android.widget.TextView) bindings[17]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[34]
            , (android.view.View) bindings[36]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[35]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[30]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[6]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[24]
            , (android.widget.TextView) bindings[21]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[20]
            , (androidx.recyclerview.widget.RecyclerView) bindings[37]
            , (android.widget.TextView) bindings[33]
            );
        // Clears the layout tags on the views that get binding writes, once they have been
        // collected into the array.
        this.messageContainer.setTag(null);
        this.myAchievementIcon.setTag(null);
        this.myAchievementLayout.setTag(null);
        this.myCard.setTag(null);
        this.myCardCompany.setTag(null);
        this.myCardJob.setTag(null);
        this.myCardName.setTag(null);
        this.myMoney1Layout.setTag(null);
        this.myMoney1Tv.setTag(null);
        this.myMoney2Layout.setTag(null);
        this.myMoney2Tv.setTag(null);
        this.myMoney4Layout.setTag(null);
        this.myMoney4Tv.setTag(null);
        this.myOtherNoPermissionTip.setTag(null);
        this.myPersonEdit.setTag(null);
        this.myPersonName.setTag(null);
        this.myPersonTeam.setTag(null);
        this.myRoot.setTag(null);
        this.mySetting.setTag(null);
        this.mySignIn.setTag(null);
        // Links this binding to the root view, then marks every input dirty so the first pass
        // writes every bound view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x40 is inside every mask executeBindings tests (0x42, 0x44, 0x45, 0x48, 0x50,
                // 0x54, 0x55, 0x60), so this one bit forces every block to run. For example, 0x40
                // & 0x55 is nonzero.
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any leftover bit counts as pending, including those OR'd in by setters after the
            // last pass. executeBindings resets the field to 0.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Routes a generic variable id to its typed setter. An unknown id leaves the binding
        // untouched and returns false.
        boolean variableSet = true;
        if (22 == variableId) {
            setOnClickListener((android.view.View.OnClickListener) variable);
        }
        else if (30 == variableId) {
            // The value is unboxed to int, so for id 30 it must be a non-null Integer. A null
            // throws NullPointerException and any other type throws ClassCastException.
            setSaletype((int) variable);
        }
        else if (29 == variableId) {
            setRankType((java.lang.String) variable);
        }
        else if (12 == variableId) {
            setIsMeettingCustomer((androidx.databinding.ObservableBoolean) variable);
        }
        else if (36 == variableId) {
            setUserDetailInfoVo((com.pritaren.app.bean.UserDetailInfoVo) variable);
        }
        else if (1 == variableId) {
            setAchievement((com.pritaren.app.bean.Achievement) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Every setter follows the same pattern with its own dirty bit: 0x1 for the meeting flag, 0x2
     * for the listener, 0x4 for sale type, 0x8 for rank type, 0x10 for user info and 0x20 for
     * achievement.
     */
    public void setOnClickListener(@Nullable android.view.View.OnClickListener OnClickListener) {
        this.mOnClickListener = OnClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }
    public void setSaletype(int Saletype) {
        this.mSaletype = Saletype;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(30);
        super.requestRebind();
    }
    public void setRankType(@Nullable java.lang.String RankType) {
        this.mRankType = RankType;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(29);
        super.requestRebind();
    }
    public void setIsMeettingCustomer(@Nullable androidx.databinding.ObservableBoolean IsMeettingCustomer) {
        // Registering in slot 0 before storing the value drops any previously observed flag and
        // listens to the new one, so its later changes reach onFieldChange. Passing null only
        // drops the old one.
        updateRegistration(0, IsMeettingCustomer);
        this.mIsMeettingCustomer = IsMeettingCustomer;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }
    public void setUserDetailInfoVo(@Nullable com.pritaren.app.bean.UserDetailInfoVo UserDetailInfoVo) {
        this.mUserDetailInfoVo = UserDetailInfoVo;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(36);
        super.requestRebind();
    }
    public void setAchievement(@Nullable com.pritaren.app.bean.Achievement Achievement) {
        this.mAchievement = Achievement;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0 is ever registered. Any other slot returns false, which means no rebind is
        // needed.
        switch (localFieldId) {
            case 0 :
                return onChangeIsMeettingCustomer((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeIsMeettingCustomer(androidx.databinding.ObservableBoolean IsMeettingCustomer, int fieldId) {
        // Only a change reported with fieldId 0 re-marks bit 0x1, and returning true lets the base
        // class schedule a rebind. Any other fieldId is ignored.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // The bits are taken and zeroed under the same lock the setters use. A setter that runs
        // during this pass sets fresh bits and triggers another pass, so its change is not lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Each field is read once, so every block below sees the same values even if a setter
        // changes a field mid-pass.
        View.OnClickListener onClickListener = mOnClickListener;
        int saletype = mSaletype;
        String rankType = mRankType;
        ObservableBoolean isMeettingCustomer = mIsMeettingCustomer;
        UserDetailInfoVo userDetailInfoVo = mUserDetailInfoVo;
        Achievement achievement = mAchievement;

        boolean isSaletype1;
        boolean isSaletype4;
        String myCardText;
        int noPermissionTipVisibility;
        int personEditVisibility;
        int personTeamVisibility;
        int signInTextColor;
        String signInText;
        int signInDrawableLeft;
        Drawable signInBackground;
        float signInPaddingLeft;
        // 0x55 covers sale type, user info, the meeting flag and invalidateAll. The zero and null
        // values assigned in the else branches are placeholders, because the write blocks below
        // use the same masks and never send them to views.
        if ((dirtyFlags & 0x55L) != 0) {
            if ((dirtyFlags & 0x54L) != 0) {
                isSaletype4 = saletype == 4;
                // These derived bits steer later steps. For example, 0x200000000 (sale type not 4)
                // is what makes rankname get read further down.
                if ((dirtyFlags & 0x44L) != 0) {
                    if (isSaletype4) {
                        dirtyFlags |= 0x4000000L | 0x10000000000L;
                    } else {
                        dirtyFlags |= 0x2000000L | 0x8000000000L;
                    }
                }
                if ((dirtyFlags & 0x54L) != 0) {
                    if (isSaletype4) {
                        dirtyFlags |= 0x400000000L;
                    } else {
                        dirtyFlags |= 0x200000000L;
                    }
                }
                if ((dirtyFlags & 0x44L) != 0) {
                    // Worked example: saletype 4 gives the first card label and a VISIBLE tip,
                    // while saletype 2 gives the second label and GONE.
                    myCardText = isSaletype4 ? "\u7535\u5b50\u540d\u7247" : "\u67e5\u770b\u540d\u7247";
                    noPermissionTipVisibility = isSaletype4 ? View.VISIBLE : View.GONE;
                } else {
                    myCardText = null;
                    noPermissionTipVisibility = 0;
                }
            } else {
                myCardText = null;
                isSaletype4 = false;
                noPermissionTipVisibility = 0;
            }
            // 0x45 includes the meeting-flag bit, so the achievement row is recomputed when only
            // the flag changes. In that case the 0x54 block above is skipped and isSaletype4 stays
            // false, which is why 0x800000 asks for it to be recomputed later.
            if ((dirtyFlags & 0x45L) != 0) {
                isSaletype1 = saletype == 1;
                if (isSaletype1) {
                    dirtyFlags |= 0x1000000L;
                } else {
                    // saletype == 4 must be evaluated below
                    dirtyFlags |= 0x800000L;
                }
            } else {
                isSaletype1 = false;
            }
            // Saletype 3 gives the sign-in button the first color, the location icon, the location
            // background and dp_8 left padding. Any other value gives the second color, icon -1,
            // the edit background and dp_16.
            if ((dirtyFlags & 0x44L) != 0) {
                boolean isSaletype3 = saletype == 3;
                if (isSaletype3) {
                    dirtyFlags |= 0x100L | 0x1000L | 0x10000L | 0x100000L | 0x40000000L | 0x1000000000L | 0x4000000000L;
                } else {
                    dirtyFlags |= 0x80L | 0x800L | 0x8000L | 0x80000L | 0x20000000L | 0x800000000L | 0x2000000000L;
                }
                signInTextColor = isSaletype3 ? getColorFromResource(mySignIn, R.color.color_ff8c00)
                        : getColorFromResource(mySignIn, R.color.color_333333);
                signInText = isSaletype3 ? "\u7b7e\u5230\u6253\u5361" : "\u7f16\u8f91\u8d44\u6599";
                // myPersonEdit shows only for saletype 3,
                // and myPersonTeam hides for it.
                personEditVisibility = isSaletype3 ? View.VISIBLE : View.GONE;
                signInDrawableLeft = isSaletype3 ? R.mipmap.my_location : -1;
                signInBackground = AppCompatResources.getDrawable(mySignIn.getContext(),
                        isSaletype3 ? R.drawable.shape_my_location_bg : R.drawable.shape_my_edit_bg);
                signInPaddingLeft = mySignIn.getResources().getDimension(isSaletype3 ? R.dimen.dp_8 : R.dimen.dp_16);
                personTeamVisibility = isSaletype3 ? View.GONE : View.VISIBLE;
            } else {
                signInText = null;
                personEditVisibility = 0;
                personTeamVisibility = 0;
                signInTextColor = 0;
                signInPaddingLeft = 0.0F;
                signInDrawableLeft = 0;
                signInBackground = null;
            }
        } else {
            signInBackground = null;
            myCardText = null;
            signInText = null;
            personEditVisibility = 0;
            personTeamVisibility = 0;
            noPermissionTipVisibility = 0;
            signInTextColor = 0;
            isSaletype4 = false;
            isSaletype1 = false;
            signInPaddingLeft = 0.0F;
            signInDrawableLeft = 0;
        }

        String upsaleorgname;
        String empname;
        String salebusinessname;
        boolean hasUpsaleorgname;
        boolean empnameIsNull;
        boolean salebusinessnameIsNull;
        // A null bean makes all three names null. The derived bits record which later branches
        // (team join, business suffix, name fallback) need to run.
        if ((dirtyFlags & 0x50L) != 0) {
            if (userDetailInfoVo != null) {
                upsaleorgname = userDetailInfoVo.getUpsaleorgname();
                empname = userDetailInfoVo.getEmpname();
                salebusinessname = userDetailInfoVo.getSalebusinessname();
            } else {
                upsaleorgname = null;
                empname = null;
                salebusinessname = null;
            }
            hasUpsaleorgname = upsaleorgname != null;
            empnameIsNull = empname == null;
            salebusinessnameIsNull = salebusinessname == null;
            if (hasUpsaleorgname) {
                dirtyFlags |= 0x100000000L;
            } else {
                dirtyFlags |= 0x80000000L;
            }
            dirtyFlags |= empnameIsNull ? 0x40000L : 0x20000L;
            if (salebusinessnameIsNull) {
                dirtyFlags |= 0x400000L;
            } else {
                dirtyFlags |= 0x200000L;
            }
        } else {
            upsaleorgname = null;
            salebusinessname = null;
            empname = null;
            hasUpsaleorgname = false;
            empnameIsNull = false;
            salebusinessnameIsNull = false;
        }

        String advanceAchieveText;
        String qachieveText;
        String waitAchieveText;
        // A null achievement formats 0.0 for all three amounts. Each value goes through
        // String.valueOf and then NumberUtils.numberFormartMy.
        if ((dirtyFlags & 0x60L) != 0) {
            double waitAchieve = 0.0;
            double advanceAchieve = 0.0;
            double qachieve = 0.0;
            if (achievement != null) {
                waitAchieve = achievement.getWaitAchieve();
                advanceAchieve = achievement.getAdvanceAchieve();
                qachieve = achievement.getQachieve();
            }
            waitAchieveText = NumberUtils.numberFormartMy(String.valueOf(waitAchieve));
            advanceAchieveText = NumberUtils.numberFormartMy(String.valueOf(advanceAchieve));
            qachieveText = NumberUtils.numberFormartMy(String.valueOf(qachieve));
        } else {
            advanceAchieveText = null;
            waitAchieveText = null;
            qachieveText = null;
        }

        // This recomputes isSaletype4 whenever sale type is not 1. Trace with saletype 4 and only
        // the meeting flag changed: the 0x54 block was skipped, so isSaletype4 was false, 1 != 4
        // set 0x800000, and here isSaletype4 becomes true so the row can still show.
        if ((dirtyFlags & 0x800000L) != 0) {
            isSaletype4 = saletype == 4;
            if ((dirtyFlags & 0x44L) != 0) {
                if (isSaletype4) {
                    dirtyFlags |= 0x4000000L | 0x10000000000L;
                } else {
                    dirtyFlags |= 0x2000000L | 0x8000000000L;
                }
            }
            if ((dirtyFlags & 0x54L) != 0) {
                if (isSaletype4) {
                    dirtyFlags |= 0x400000000L;
                } else {
                    dirtyFlags |= 0x200000000L;
                }
            }
        }

        // A null name becomes an empty string, which blanks both name views.
        String empnameText = (dirtyFlags & 0x50L) != 0 ? (empnameIsNull ? "" : empname) : null;
        String saleorgname;
        // The user block always sets one of 0x100000000 or 0x80000000, and together they make
        // 0x180000000. So saleorgname is read whenever user info is dirty and the bean is
        // non-null.
        if ((dirtyFlags & 0x180000000L) != 0 && userDetailInfoVo != null) {
            saleorgname = userDetailInfoVo.getSaleorgname();
        } else {
            saleorgname = null;
        }
        String teamText;
        if ((dirtyFlags & 0x100000000L) != 0) {
            // Worked example: upsaleorgname "A" and saleorgname "B" give "A-B".
            teamText = upsaleorgname + "-" + saleorgname;
        } else {
            teamText = null;
        }
        String businessText;
        if ((dirtyFlags & 0x200000L) != 0) {
            businessText = " \u4e28 " + salebusinessname;
        } else {
            businessText = null;
        }
        String companyText;
        if ((dirtyFlags & 0x50L) != 0) {
            if (salebusinessnameIsNull) {
                businessText = "";
            }
            // With an upper org name the team view shows the joined text. Without one it shows
            // saleorgname alone, which is null when the bean is null.
            if (hasUpsaleorgname) {
                saleorgname = teamText;
            }
            // The company text is a fixed prefix followed by the separator and business name, or
            // just the prefix when the business name is null.
            companyText = "\u793a\u4f8b\u516c\u53f8" + businessText;
        } else {
            companyText = null;
            saleorgname = null;
        }

        boolean saletypeShowsAchievement;
        if ((dirtyFlags & 0x45L) != 0) {
            // Only saletype 1 or 4 can show the achievement row. Bit 0x400 gates reading the
            // meeting flag.
            saletypeShowsAchievement = isSaletype1 || isSaletype4;
            dirtyFlags |= saletypeShowsAchievement ? 0x400L : 0x200L;
        } else {
            saletypeShowsAchievement = false;
        }
        boolean showAchievement;
        if ((dirtyFlags & 0x400L) != 0) {
            // A null observable counts as false, so the row may show.
            showAchievement = !(isMeettingCustomer != null ? isMeettingCustomer.get() : false);
        } else {
            showAchievement = false;
        }
        String rankname = (dirtyFlags & 0x200000000L) != 0 && userDetailInfoVo != null
                ? userDetailInfoVo.getRankname() : null;

        float achievementPaddingBottom;
        int achievementVisibility;
        if ((dirtyFlags & 0x45L) != 0) {
            if (!saletypeShowsAchievement) {
                showAchievement = false;
            }
            if (showAchievement) {
                dirtyFlags |= 0x4000L | 0x10000000L;
            } else {
                dirtyFlags |= 0x2000L | 0x8000000L;
            }
            // Worked example: saletype 1 with the flag false gives VISIBLE and dp_0 bottom
            // padding. The flag true, or saletype 2, gives GONE and dp_12.
            achievementPaddingBottom = myAchievementLayout.getResources()
                    .getDimension(showAchievement ? R.dimen.dp_0 : R.dimen.dp_12);
            achievementVisibility = showAchievement ? View.VISIBLE : View.GONE;
        } else {
            achievementVisibility = 0;
            achievementPaddingBottom = 0.0F;
        }
        // Saletype 4 shows a fixed label. Any other value shows rankname, which is null when the
        // bean is null.
        String cardJobText = (dirtyFlags & 0x54L) != 0 ? (isSaletype4 ? "\u62db\u52df\u72b6\u6001" : rankname) : null;

        // The same listener goes to all eight views, so the handler must tell them apart by the
        // view it receives.
        if ((dirtyFlags & 0x42L) != 0) {
            this.messageContainer.setOnClickListener(onClickListener);
            this.myCard.setOnClickListener(onClickListener);
            this.myMoney1Layout.setOnClickListener(onClickListener);
            this.myMoney2Layout.setOnClickListener(onClickListener);
            this.myMoney4Layout.setOnClickListener(onClickListener);
            this.myPersonEdit.setOnClickListener(onClickListener);
            this.mySetting.setOnClickListener(onClickListener);
            this.mySignIn.setOnClickListener(onClickListener);
        }
        if ((dirtyFlags & 0x48L) != 0) {
            // rankType is passed as it is, null included.
            ImageUtils.jobImage(this.myAchievementIcon, rankType);
        }
        // Each write uses the same mask as its computation, so a view is touched only when one of
        // its inputs changed.
        if ((dirtyFlags & 0x45L) != 0) {
            ViewBindingAdapter.setPaddingBottom(this.myAchievementLayout, achievementPaddingBottom);
            this.myAchievementLayout.setVisibility(achievementVisibility);
        }
        if ((dirtyFlags & 0x44L) != 0) {
            TextViewBindingAdapter.setText(this.myCard, myCardText);
            this.myOtherNoPermissionTip.setVisibility(noPermissionTipVisibility);
            this.myPersonEdit.setVisibility(personEditVisibility);
            this.myPersonTeam.setVisibility(personTeamVisibility);
            ViewBindingAdapter.setBackground(this.mySignIn, signInBackground);
            TextViewBindingAdapter.setText(this.mySignIn, signInText);
            this.mySignIn.setTextColor(signInTextColor);
            ViewUtils.myDrawableLeft(this.mySignIn, signInDrawableLeft);
            ViewUtils.setMyPaddingLeft(this.mySignIn, signInPaddingLeft);
        }
        if ((dirtyFlags & 0x50L) != 0) {
            TextViewBindingAdapter.setText(this.myCardCompany, companyText);
            TextViewBindingAdapter.setText(this.myCardName, empnameText);
            TextViewBindingAdapter.setText(this.myPersonName, empnameText);
            // The text is set here, but this view's visibility comes from the sale-type block
            // above.
            TextViewBindingAdapter.setText(this.myPersonTeam, saleorgname);
        }
        if ((dirtyFlags & 0x54L) != 0) {
            TextViewBindingAdapter.setText(this.myCardJob, cardJobText);
        }
        if ((dirtyFlags & 0x60L) != 0) {
            TextViewBindingAdapter.setText(this.myMoney1Tv, advanceAchieveText);
            TextViewBindingAdapter.setText(this.myMoney2Tv, qachieveText);
            TextViewBindingAdapter.setText(this.myMoney4Tv, waitAchieveText);
        }
    }
}
