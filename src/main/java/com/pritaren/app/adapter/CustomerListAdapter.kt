/*
 * Feeds a RecyclerView with customer rows. It picks one of four row layouts from the cellType
 * given to setList and, when cellType is 4, also from each row's own type. onBindViewHolder hands
 * each row to the common, stranger, allocation or family binder. These binders share the flags
 * simple, meetMode and meetCustomerInfo, which switch compact layouts and hide masked fields;
 * isShowSimple and changeMeetMode reload those flags and redraw. Taps open popups through showPop,
 * handleMore and callPhone, which route menu choices to CustomListMorePopWindow or to coroutine
 * tasks. Changes come back through setList, removeData or the UpdateListener, each followed by a
 * notify call on mList.
 */
package com.pritaren.app.adapter

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.pritaren.app.R
import com.pritaren.app.bean.CustomerSignPolicyItemInfo
import com.pritaren.app.bean.MeetCustomerInfo
import com.pritaren.app.bean.ShareInfo
import com.pritaren.app.dialog.CommonCenterDialog
import com.pritaren.app.dialog.LabelRemarksDialog
import com.pritaren.app.dialog.OnAlertSelectId
import com.pritaren.app.utils.Base64Util
import com.pritaren.app.utils.BuryingPointUtils
import com.pritaren.app.utils.CustomerAddUtils
import com.pritaren.app.utils.DateUtils
import com.pritaren.app.utils.DeleteCustUtils
import com.pritaren.app.utils.DensityUtils
import com.pritaren.app.utils.Global
import com.pritaren.app.utils.GsonUtils
import com.pritaren.app.utils.MMKVUtils
import com.pritaren.app.utils.MyShareUtils
import com.pritaren.app.utils.URLUtils
import java.nio.charset.Charset
import java.util.ArrayList
import java.util.UUID
import kotlin.jvm.internal.Ref
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.flexbox.FlexboxLayout
import com.google.android.material.imageview.ShapeableImageView
import com.pritaren.app.utils.CustomerUtils
import com.pritaren.app.utils.GlideUtils
import com.pritaren.app.utils.NumberUtils
import com.pritaren.app.views.ColorTagsLayout
import com.pritaren.app.views.MediumBoldTextView
import com.pritaren.app.views.ShadowLayout
import android.text.SpannableStringBuilder
import androidx.constraintlayout.widget.Group
import com.pritaren.app.bean.PolicyinfoModel
import com.pritaren.app.dialog.CommonColorTextDialog
import com.pritaren.app.utils.TextUtils
import java.util.Calendar
import java.util.Date
import android.content.Intent
import android.graphics.Color
import com.pritaren.app.bean.CustomerPopWindowInfo
import com.pritaren.app.dialog.CustomListMorePopWindow
import android.app.Activity
import com.pritaren.app.dialog.CallListPopWindow
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * mContext is used to inflate tip rows, dialogs and popups and to load drawables. callPhone casts
 * it to Activity, so it must be one there. updateListener is the hook that addLabelsMark and the
 * showPop popup call to ask the owning screen to reload.
 */
class CustomerListAdapter(var mContext: Context, @JvmField var updateListener: UpdateListener? = null) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Implemented by the screen that owns the list. updateList is called after a remark is added
     * or after a popup action reports a change, so the owner can refetch and hand the new rows to
     * setList.
     */
    interface UpdateListener {
        fun updateList()
    }

    /**
     * The showPop popup calls this at action time rather than capturing the field at open time, so
     * a listener replaced while the popup is open is still the one notified.
     */
    fun getUpdateListener(): UpdateListener? = updateListener

    /** 勾选状态变化时回调（转介绍人员清单统计已选人数） */
    var selListener: SelectItemListener? = null

    /** 页面标题，商机推送客户清单设置 */
    var pageTitle: String? = null

    /** 删除一行时回调被删客户的 agentCustCode */
    var deleteItemListener: DeleteItemListener? = null

    interface SelectItemListener {
        fun selectItem(index: Int)
    }

    interface DeleteItemListener {
        fun deleteItem(custCode: String?)
    }

    /** 移除 position 处的一行 */
    fun removeData(position: Int) {
        // position must lie within mList, or removeAt throws. Only the removal animation for this
        // row is requested. deleteItemListener is not called from here.
        mList.removeAt(position)
        notifyItemRemoved(position)
    }

    /**
     * Receives false when the showPop popup is dismissed. It can be set through either
     * setOnOpenMoreCallBack or setOpenMoreCallBack, which write this same field.
     */
    @JvmField var onOpenMoreCallBack: OnOpenMoreCallBack? = null

    /**
     * Same effect as setOpenMoreCallBack, but it accepts null to clear the callback and returns
     * the adapter so configuration calls can be chained.
     */
    fun setOnOpenMoreCallBack(onOpenMoreCallBack: OnOpenMoreCallBack?): CustomerListAdapter {
        this.onOpenMoreCallBack = onOpenMoreCallBack
        return this
    }

    /**
     * Backing rows, read by position in every binder and in showPop. getList and list hand out
     * this same object, so anyone who mutates it through them must issue the matching notify call.
     */
    var mList: MutableList<CustomerSignPolicyItemInfo> = ArrayList()
    /**
     * These four view-type codes are what getItemViewType returns and what onCreateViewHolder and
     * onBindViewHolder match on. They are a separate numbering from the cellType page modes.
     */
    private val COMMON_VIEW = 1    /// 普通的客户Cell
    private val STRANGE_VIEW = 2    /// 陌生客户的Cell
    private val ALLOCATION_VIEW = 3    /// 待分配客户的Cell
    private val FAMILY_VIEW = 4    /// 家庭客户Cell
    /**
     * Page mode, replaced by every setList call. getItemViewType maps 1 to the allocation layout,
     * 7 to stranger, 8 to family, 4 to stranger or common per row, and any other value to common.
     * The common binder and showPop branch further on 0, 2, 3, 4, 5 and 6.
     */
    var cellType = 4        /// Cell的界面样式
    /**
     * 12dp converted to pixels once in init. It is used as the left and right padding of the
     * family info block.
     */
    var dp12: Int
    /**
     * Compact-layout switch, set through isShowSimple. It changes which views the common and
     * family binders show and which entries the more-menus list.
     */
    var simple = false
    /**
     * Meet-mode masking flags parsed from stored JSON. When customerLabel, customerGrade,
     * customerRemark or customerTatisticIndex equals 1, the matching part of a row is hidden.
     * Every check pairs this with meetMode, so the flags only act while meetMode is true.
     */
    var meetCustomerInfo: MeetCustomerInfo?
    var meetMode: Boolean
    /**
     * Example: with cellType 4, a row whose type is "2" gets STRANGE_VIEW and any other type gets
     * COMMON_VIEW, so one page mixes both layouts. For any other cellType, every row shares one
     * layout.
     */
    override fun getItemViewType(position: Int): Int {
        /// Cell的界面样式
        return when (cellType) {
            /// 待分配客户样式的Cell
            1 -> {
                ALLOCATION_VIEW
            }
            4 -> {
                if (mList.get(position).type == "2") {
                    STRANGE_VIEW
                } else {
                    COMMON_VIEW
                }
            }
            7 -> {
                STRANGE_VIEW
            }
            8 -> {
                FAMILY_VIEW
            }
            else -> {
                COMMON_VIEW
            }
        }
    }

    override fun getItemCount(): Int {
        // The result equals mList.size in both branches; the empty check returns the same 0.
        return if (mList.isEmpty()) 0 else mList.size
    }

    /**
     * Every branch wraps the inflated view in the same MyBaseAdapter.MyHolder. The binders
     * therefore look up children by id on itemView rather than through typed holder fields.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == STRANGE_VIEW) {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.item_customer_strange_layout, parent, false)
            MyBaseAdapter.MyHolder(view)
        } else if (viewType == ALLOCATION_VIEW) {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.item_customer_allocation, parent, false)
            MyBaseAdapter.MyHolder(view)
        } else if (viewType == FAMILY_VIEW) {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.item_custom_family_layout, parent, false)
            MyBaseAdapter.MyHolder(view)
        } else {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.item_todo, parent, false)
            MyBaseAdapter.MyHolder(view)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Dispatches on the holder's view type, fixed when the holder was created from
        // getItemViewType. A holder is therefore only rebound with rows that need the same layout.
        if (mList?.get(position) != null) {
            /// 根据 不同的 Cell类型绑定不同的View
            when (holder.itemViewType) {
                COMMON_VIEW -> {
                    /// 普通客户样式的数据显示
                    handleCommonViewCell(holder, position)
                }
                STRANGE_VIEW -> {
                    /// 陌生客户样式的数据显示
                    handleStrangeViewCell(holder, position)
                }
                ALLOCATION_VIEW -> {
                    /// 待分配客户样式的数据显示
                    handleAllocationViewCell(holder, position)
                }
                FAMILY_VIEW -> {
                    /// 家庭客户样式的的数据显示
                    handleFamilyViewCell(holder, position)
                }
            }
        }
    }

    /**
     * cellType is assigned before notifyDataSetChanged so that getItemViewType sees the new mode
     * during the redraw. A null list leaves the adapter empty. The argument must not be mList
     * itself: mList is cleared first, so the copy would then add nothing.
     */
    fun setList(list: List<CustomerSignPolicyItemInfo>?, cType: Int) {
        mList.clear()
        cellType = cType
        if (list != null) mList.addAll(list)
        notifyDataSetChanged()
    }


    /**
     * Shares a WeChat link for signing the customer service commitment letter. If customerid or
     * agentCode is null, string concatenation writes the text null into the URL.
     */
    fun shareToWX(info: CustomerSignPolicyItemInfo) {
        // A null custName or idNumber is sent as an empty string. Each is Base64 of its UTF-8
        // bytes, so "abc" becomes "YWJj".
        val custormName = Base64Util.getEncoder().encodeToString(
            info.custName.orEmpty().toByteArray(Charset.forName("utf-8"))
        )
        val idNo = Base64Util.getEncoder().encodeToString(
            info.idNumber.orEmpty().toByteArray(Charset.forName("utf-8"))
        )
        val customerid = info.customerid
        val shareDate = DateUtils.getCurrentDate("yyyy-MM-dd")
        val saleCode = info.agentCode
        // Only the two encoded values go through URLUtils.handlesEncryptionParamOfUrl. customerid,
        // the current date as yyyy-MM-dd and saleCode are appended as they are.
        val url = Global.tempBaseUrl + "/app-v2/#/clientManager/customerLetter?custormName=" +
                URLUtils.handlesEncryptionParamOfUrl(custormName) + "&idNo=" + URLUtils.handlesEncryptionParamOfUrl(idNo) + "&customerid=" + customerid + "&shareDate=" +
                shareDate + "&saleCode=" + saleCode

        // Each call creates a fresh random UUID as the share id. Title and description are fixed
        // texts, and the thumbnail comes from Global.getsharelogo().
        val shareInfo = ShareInfo(
            UUID.randomUUID().toString(), "云帆邀请您签署客户服务承诺书啦", "点击进行签署",
            url, Global.getsharelogo()
        )

        val myShareUtils = MyShareUtils(mContext)
        // Only the WechatSession platform is offered. The list from getPlatFormFromString is
        // turned into the array that showCustomDisplayList expects.
        val list = myShareUtils.getPlatFormFromString("WechatSession")
        myShareUtils.showCustomDisplayList(shareInfo, true, list.toTypedArray())
    }

    /**
     * Deletes one customer through DeleteCustUtils. isFamilyLabel "Y" marks the row as a family so
     * the request goes the family way. The adapter itself changes only in the success callback.
     */
    fun deleteOneCust(
        context: Context,
        signPolicyInfo: CustomerSignPolicyItemInfo
    ) {
        val isFamily = signPolicyInfo.isFamilyLabel == "Y"
        val agenCustCode = signPolicyInfo.agentCustCode
        DeleteCustUtils.deleteOneCust(
            context, isFamily, agenCustCode,
            object : DeleteCustUtils.DeleteCallBackListener {
                override fun deleteCallBack() {
                    // Builds a new list without every entry that equals signPolicyInfo, then
                    // redraws through setList with the unchanged cellType. A separate list is
                    // required because setList clears mList before copying from its argument.
                    val list: MutableList<CustomerSignPolicyItemInfo> = ArrayList()
                    if (!mList.isEmpty()) {
                        for (info in mList) {
                            if (info != signPolicyInfo) {
                                list.add(info)
                            }
                        }
                    }
                    setList(list, cellType)
                }

                // Cancel path: the list is left untouched.
                override fun unDelCallBack() {}
            })
    }

    /**
     * Shows a confirmation dialog and sends the stranger-delete request only when the dialog
     * reports id 2. The adapter's rows are not changed here.
     */
    fun deleteStrangeCust(visitId: String?) {
        CommonCenterDialog(mContext, "是否确定删除陌生客户？", "", Gravity.CENTER, "取消", "确定",
            object : OnAlertSelectId {
                override fun selectId(id: Int) {
                    if (id == 2) {
                        CustomerAddUtils.networkStrangerCustomerDelete(mContext, visitId)
                    }
                }
            }
        )

    }

    /**
     * Opens the remark dialog for the given customer codes. After a remark is saved,
     * updateListener asks the owner to reload. The tracking event is uploaded as soon as the
     * dialog is shown, whatever the user then does.
     */
    fun addLabelsMark(
        agenCustCode: String?,
        wxOpenid: String?,
        wxUnionid: String?,
        showDetails: Boolean
    ) {
        LabelRemarksDialog(
            mContext,
            showDetails,
            agenCustCode,
            wxOpenid,
            wxUnionid,
            object : LabelRemarksDialog.AddMarkCallBackListener {
                override fun addMarkCallBack() {
                    updateListener?.updateList()
                }

                override fun unAddCallBack() {}
            }).doShow()
        BuryingPointUtils.uploadCustSpm(
            mContext,
            "100.14.4.8",
            "查看备注记录", "查看陌生客户列表页-点击查看备注记录"
        )
    }

    /**
     * Runs after mList and the other initialised fields above it. Gson returns null for the empty
     * default string, so with nothing stored, meetCustomerInfo falls back to a new
     * MeetCustomerInfo. changeMeetMode repeats these same reads later.
     */
    init {
        dp12 = DensityUtils.dip2px(mContext, 12f)
        val meetCustomerInfoString = MMKVUtils.decodeString("meetCustomerInfo", "")
        meetCustomerInfo = GsonUtils().myGson().fromJson(meetCustomerInfoString, MeetCustomerInfo::class.java)
            ?: MeetCustomerInfo()
        meetMode = MMKVUtils.decodeBoolean("isMeetCustomerMode", false)
    }

    /**
     * Reports whether the more popup is open. The shown code only ever sends false, from the
     * dismiss listener in showPop.
     */
    interface OnOpenMoreCallBack {
        fun openMore(open: Boolean?)
    }

    /**
     * Binds customer rows for several list pages. cellType picks page-specific behaviour, simple picks
     * the compact layout, and meetMode with meetCustomerInfo hides fields whose flag equals 1.
     */
    // Fills one customer row: header, value-grade colours, tags, todo tips and click handlers.
    private fun handleCommonViewCell(holder: RecyclerView.ViewHolder, position: Int) {
        val info: CustomerSignPolicyItemInfo = mList[position] ?: return
        holder.itemView.apply {
            // Rows are recycled, so closeAll first hides every optional part. The simple or full
            // branch then re-shows only its own views, and nothing from a previously bound row
            // stays visible.
            closeAll(holder)
            if (simple) {
                showBirthdaySimple(holder)
                var hasVal = false
                // In simple mode the message icon opens the more menu for the position captured at
                // bind time.
                findViewById<ImageView>(R.id.item_message)?.setOnClickListener(object: View.OnClickListener {
                    override fun onClick(view: View){
                        showPop(holder.itemView.findViewById<ImageView>(R.id.item_message),position)
                    }
                })
                findViewById<ImageView>(R.id.item_message)?.visibility = View.VISIBLE
                findViewById<ImageView>(R.id.item_message)?.tag = position
                //customerLabel

                if (!info.simplifiedTag.isNullOrEmpty()) {
                    // simplifiedTag shows only when it is non-empty and the label mask is off.
                    // Otherwise it stays hidden.
                    if (!meetMode || meetCustomerInfo?.customerLabel != 1) {//见面模式遮挡标签时不显示
                        findViewById<TextView>(R.id.item_order_type)?.visibility = View.VISIBLE
                        findViewById<TextView>(R.id.item_order_type)?.text = info.simplifiedTag
                    } else {
                        findViewById<TextView>(R.id.item_order_type)?.visibility = View.GONE
                    }
                } else {
                    findViewById<TextView>(R.id.item_order_type)?.visibility = View.GONE
                }

                // hasVal true means no grade colours apply: there are no tags, no grade tag, or
                // grades are masked. The block after the grading then paints the plain theme.
                if (info.customTagList.isNullOrEmpty()) {
                    hasVal = true
                } else {
                    if (!meetMode || meetCustomerInfo?.customerGrade != 1) {//见面模式遮挡标签时不显示
                        findViewById<ImageView>(R.id.imgv_color_card).visibility = View.VISIBLE
                        (findViewById<ImageView>(R.id.imgv_color_card).layoutParams as? ConstraintLayout.LayoutParams)?.apply {
                            // Simple mode uses a 72x72dp colour card with zero margins. The full
                            // branch uses 78x76dp with a 29dp end margin.
                            height = DensityUtils.dip2px(mContext, 72f)
                            width = DensityUtils.dip2px(mContext, 72f)
                            setMargins(0, 0, 0, 0)
                        }
                        findViewById<ConstraintLayout>(R.id.item_order_info).setBackgroundResource(
                            R.drawable.shape_item_policy_have_value)
                        // Grade tags are tested high, then mid, then low, and the first hit wins;
                        // a list holding both "高净值" and "低净值" gets the high theme. In every grade
                        // the star icon is the filled star when star is "1", otherwise that
                        // grade's own outline star.
                        when {
                            info.customTagList!!.contains("高净值") -> {
                                findViewById<ConstraintLayout>(R.id.top_conainer).setBackgroundResource(R.mipmap.bg_simple_val_high)
                                findViewById<ImageView>(R.id.imgv_color_card).setImageResource(R.mipmap.img_val_high)
                                findViewById<ImageView>(R.id.item_message).setImageResource(R.mipmap.more_val_high)
                                findViewById<ImageView>(R.id.item_collection)?.setImageResource(
                                    if ("1" == info.star) R.mipmap.custom_star_have else R.mipmap.star_val_high)
                            }
                            info.customTagList!!.contains("中净值") -> {
                                findViewById<ConstraintLayout>(R.id.top_conainer).setBackgroundResource(R.mipmap.bg_simple_val_mid)
                                findViewById<ImageView>(R.id.imgv_color_card).setImageResource(R.mipmap.img_val_mid)
                                findViewById<ImageView>(R.id.item_message).setImageResource(R.mipmap.more_val_mid)
                                findViewById<ImageView>(R.id.item_collection)?.setImageResource(
                                    if ("1" == info.star)R.mipmap.custom_star_have else R.mipmap.star_val_mid)
                            }
                            info.customTagList!!.contains("低净值") -> {
                                findViewById<ConstraintLayout>(R.id.top_conainer).setBackgroundResource(R.mipmap.bg_simple_val_low)
                                findViewById<ImageView>(R.id.imgv_color_card).setImageResource(R.mipmap.img_val_low)
                                findViewById<ImageView>(R.id.item_message).setImageResource(R.mipmap.more_val_low)
                                findViewById<ImageView>(R.id.item_collection)?.setImageResource(
                                    if ("1" == info.star) R.mipmap.custom_star_have else R.mipmap.star_val_low)
                            }
                            else -> {
                                hasVal = true
                            }
                        }
                    } else {
                        hasVal = true
                    }
                }
                // Plain theme: white rounded background, no colour card, the default more icon and
                // the default star. These are set on every bind, so a recycled row loses any grade
                // colours it had before.
                if (hasVal) {
                    findViewById<ConstraintLayout>(R.id.top_conainer).setBackgroundResource(R.drawable.shape_all_ff_12_bg)
                    findViewById<ImageView>(R.id.imgv_color_card).visibility = View.GONE
                    holder.itemView.findViewById<ConstraintLayout>(R.id.item_order_info).setBackgroundResource(
                        R.drawable.shape_item_cusperson_policyinfo)
                    holder.itemView.findViewById<ImageView>(R.id.item_message).setImageResource(R.mipmap.icon_more_simple)
                    findViewById<ImageView>(R.id.item_collection)?.setImageResource(
                        if ("1" == info.star) R.mipmap.custom_star_have else R.mipmap.custom_star_no)
                }
            } else {

                // Full layout: re-shows what closeAll hid. item_order_info stays hidden on
                // cellType 6. remind_expand is shown here only for cellType 3, and later it is
                // hidden again when openText is empty.
                findViewById<ShapeableImageView>(R.id.item_avatar)?.visibility = View.VISIBLE
                findViewById<TextView>(R.id.item_applicant)?.visibility = View.VISIBLE
                findViewById<TextView>(R.id.item_insured)?.visibility = View.VISIBLE
                findViewById<TextView>(R.id.item_beneficiary)?.visibility = View.VISIBLE
                findViewById<ImageView>(R.id.item_collection)?.visibility = View.VISIBLE
                findViewById<LinearLayout>(R.id.layout_tips)?.visibility = View.VISIBLE
                findViewById<FlexboxLayout>(R.id.item_operate)?.visibility = View.VISIBLE
                findViewById<RecyclerView>(R.id.item_tag_layout)?.visibility = View.VISIBLE
                findViewById<ColorTagsLayout>(R.id.item_tag_layout2)?.visibility = View.VISIBLE
                findViewById<ShadowLayout>(R.id.layout_bottom)?.visibility = View.VISIBLE
                if (cellType != 6) findViewById<ConstraintLayout>(R.id.item_order_info)?.visibility = View.VISIBLE
                if (cellType == 3) {
                    findViewById<TextView>(R.id.remind_expand)?.visibility = View.VISIBLE
                }
                // The referral count prefers referralNumber and falls back to downReferralNumber.
                // The referrer prefers isReferral and falls back to upReferralNumber. Blank values
                // count as missing.
                var numSring = if (!info.referralNumber.isNullOrBlank()) {
                    info.referralNumber
                } else {
                    info.downReferralNumber
                }
                var recommender = if (!info.isReferral.isNullOrBlank()) {
                    info.isReferral
                } else {
                    info.upReferralNumber
                }
                if (meetMode && meetCustomerInfo?.customerLabel == 1)
                    findViewById<ConstraintLayout>(R.id.layout_zjs)?.visibility = View.GONE
                else
                {
                    // The referral block shows when either value exists, and the divider only when
                    // both do. Example: a count "2" with no referrer shows the block with only the
                    // count and no divider.
                    findViewById<ConstraintLayout>(R.id.layout_zjs)?.visibility = if (numSring.isNullOrEmpty() && recommender.isNullOrEmpty()) View.GONE else View.VISIBLE
                    findViewById<TextView>(R.id.line_zjs)?.visibility = if (!numSring.isNullOrEmpty() && !recommender.isNullOrEmpty()) View.VISIBLE else View.GONE
                    findViewById<MediumBoldTextView>(R.id.item_introduction_name)?.text =
                        recommender
                    findViewById<MediumBoldTextView>(R.id.item_introduction_num)?.text =
                        numSring
                }
                // With the label mask on, both tag rows and the applicant, insured and beneficiary
                // badges are hidden. Otherwise each badge shows only when its flag is "1".
                if (meetMode && meetCustomerInfo?.customerLabel == 1){
                    findViewById<RecyclerView>(R.id.item_tag_layout)?.visibility = View.GONE
                    findViewById<ColorTagsLayout>(R.id.item_tag_layout2)?.visibility = View.GONE
                    findViewById<TextView>(R.id.item_applicant).visibility = View.GONE
                    findViewById<TextView>(R.id.item_insured).visibility = View.GONE
                    findViewById<TextView>(R.id.item_beneficiary).visibility = View.GONE
                }else {

                    // tag行1
                    var customPersonalizelabels = info.customPersonalizelabels
                    // Personalised labels fill the RecyclerView tag row. The remaining label and
                    // tag fields, with their sources, fill the coloured tag layout.
                    CustomerUtils.handleItemTagsView(
                        mContext,
                        findViewById<RecyclerView>(R.id.item_tag_layout),
                        info.agentCustCode,
                        customPersonalizelabels
                    )
                    // tag行2
                    CustomerUtils.handleColorTagsView(
                        mContext,
                        findViewById<ColorTagsLayout>(R.id.item_tag_layout2),
                        info.personalizelabels,
                        info.tagCust,
                        info.tagSys,
                        info.tagSourceCust,
                        info.tagSourceSys
                    )
                    findViewById<TextView>(R.id.item_applicant).visibility =
                        if ("1" == info.isAppnt) View.VISIBLE else View.GONE
                    findViewById<TextView>(R.id.item_insured).visibility =
                        if ("1" == info.isInsured) View.VISIBLE else View.GONE
                    findViewById<TextView>(R.id.item_beneficiary).visibility =
                        if ("1" == info.isBeneficiary) View.VISIBLE else View.GONE
                }
                // On the birthday page (cellType 3) the record button becomes a birthday poster
                // button with the poster icon. Every other page shows communication record with
                // the chat-log icon.
                if(cellType == 3){
                    findViewById<MediumBoldTextView>(R.id.item_record).text = "生日海报"
                    findViewById<MediumBoldTextView>(R.id.item_record).setCompoundDrawablesRelativeWithIntrinsicBounds(mContext.getDrawable(R.mipmap.icon_poster),null,null,null);

                }else{
                    findViewById<MediumBoldTextView>(R.id.item_record).text = "沟通记录"
                    findViewById<MediumBoldTextView>(R.id.item_record).setCompoundDrawablesRelativeWithIntrinsicBounds(mContext.getDrawable(R.mipmap.icon_custom_chatlog2),null,null,null);
                }

                // The WeChat, phone and record buttons each get a listener object that holds the
                // row item, this adapter, the holder and the bound position.
                findViewById<MediumBoldTextView>(R.id.item_wx)?.apply {
                    setOnClickListener(WeChatContactClickListener(
                        info, this@CustomerListAdapter, holder,
                        position
                    ))
                }
                findViewById<MediumBoldTextView>(R.id.item_phone)?.apply {
                    setOnClickListener(PhoneContactClickListener(
                        info, this@CustomerListAdapter, holder,
                        position
                    ))
                }
                findViewById<MediumBoldTextView>(R.id.item_record)?.apply {
                    setOnClickListener(RecordCommunicationClickListener(
                        info, this@CustomerListAdapter, holder,
                        position
                    ))
                }
                findViewById<MediumBoldTextView>(R.id.item_more)?.apply {
                    setOnClickListener(object: View.OnClickListener {
                        override fun onClick(view: View){
                            // Reads the holder's current position at click time, so a row that
                            // moved since binding opens the menu for its present item. The menu is
                            // skipped when the holder is no longer bound, but the tracking event
                            // below is still uploaded.
                            val pos = holder.bindingAdapterPosition
                            if (pos != RecyclerView.NO_POSITION) showPop(holder.itemView.findViewById<MediumBoldTextView>(R.id.item_more), pos)

                            var spmId: String
                            var pageName: String
                            if (cellType == 2) {
                                spmId = "100.14.20.7"
                                pageName = "日程列表页"
                            }else {
                                spmId = "100.14.17.7"
                                pageName = "待处理保单列表页"
                            }
                            if (cellType == 3){
                                spmId = "100.14.18.12"
                                pageName = "生日列表页"
                            }
                            if (cellType == 4){
                                spmId = "100.14.1.9"
                                pageName = "星标客户表页"
                            }
                            if (cellType == 5){
                                spmId = "100.14.2.13"
                                pageName = "个人客户列表"
                            }
                            if (cellType == 6){
                                spmId = "100.14.3.11"
                                pageName = "准客户表页"
                            }
                            BuryingPointUtils.uploadCustSpm(mContext, spmId, "更多操作", "APP-客户-$pageName-更多按钮")
                        }
                    })
                    // The bind position is also stored as the button's tag.
                    tag = position
                }
                // In the full layout the simplified tag and the message icon stay hidden; the more
                // button stands in for the icon.
                findViewById<TextView>(R.id.item_order_type)?.visibility = View.GONE
                findViewById<ImageView>(R.id.item_message)?.visibility = View.GONE
                //customerLabel
                var hasVal = false
                // Same grading rule as the simple branch. It uses a larger colour card and also
                // sets a background on the referral block, while the more icon is left alone.
                if (info.customTagList.isNullOrEmpty()) {
                    hasVal = true
                } else {
                    if (!meetMode || meetCustomerInfo?.customerGrade != 1) {//见面模式遮挡标签时不显示
                        findViewById<ImageView>(R.id.imgv_color_card).visibility = View.VISIBLE
                        (findViewById<ImageView>(R.id.imgv_color_card).layoutParams as? ConstraintLayout.LayoutParams)?.apply {
                            height = DensityUtils.dip2px(mContext, 76f)
                            width = DensityUtils.dip2px(mContext, 78f)
                            setMargins(0, 0, DensityUtils.dip2px(mContext, 29f), 0)
                        }
                        findViewById<ConstraintLayout>(R.id.item_order_info).setBackgroundResource(
                            R.drawable.shape_item_policy_have_value)
                        findViewById<ConstraintLayout>(R.id.layout_zjs).setBackgroundResource(
                            R.drawable.shape_ffffff_0_8_0_8_bg)
                        when {
                            info.customTagList!!.contains("高净值") -> {
                                findViewById<ConstraintLayout>(R.id.top_conainer).setBackgroundResource(R.mipmap.bg_val_high)
                                findViewById<ImageView>(R.id.imgv_color_card).setImageResource(R.mipmap.img_val_high)
                                findViewById<ImageView>(R.id.item_collection)?.setImageResource(
                                    if ("1" == info.star) R.mipmap.custom_star_have else R.mipmap.star_val_high)
                            }
                            info.customTagList!!.contains("中净值") -> {
                                findViewById<ConstraintLayout>(R.id.top_conainer).setBackgroundResource(R.mipmap.bg_val_mid)
                                findViewById<ImageView>(R.id.imgv_color_card).setImageResource(R.mipmap.img_val_mid)
                                findViewById<ImageView>(R.id.item_collection)?.setImageResource(
                                    if ("1" == info.star) R.mipmap.custom_star_have else R.mipmap.star_val_mid)
                            }
                            info.customTagList!!.contains("低净值") -> {
                                findViewById<ConstraintLayout>(R.id.top_conainer).setBackgroundResource(R.mipmap.bg_val_low)
                                findViewById<ImageView>(R.id.imgv_color_card).setImageResource(R.mipmap.img_val_low)
                                findViewById<ImageView>(R.id.item_collection)?.setImageResource(
                                    if ("1" == info.star) R.mipmap.custom_star_have else R.mipmap.star_val_low)
                            }
                            else -> {
                                hasVal = true
                            }
                        }
                    } else {
                        hasVal = true
                    }
                }
                // Plain theme for the full layout, including the default background of the
                // referral block.
                if (hasVal) {
                    findViewById<ConstraintLayout>(R.id.top_conainer).setBackgroundResource(R.drawable.shape_all_ff_12_bg)
                    findViewById<ImageView>(R.id.imgv_color_card).visibility = View.GONE
                    holder.itemView.findViewById<ConstraintLayout>(R.id.item_order_info).setBackgroundResource(
                        R.drawable.shape_item_cusperson_policyinfo)
                    holder.itemView.findViewById<ConstraintLayout>(R.id.layout_zjs).setBackgroundResource(
                        R.drawable.shape_fffaf2_0_8_0_8_bg)
                    findViewById<ImageView>(R.id.item_collection)?.setImageResource(
                        if ("1" == info.star) R.mipmap.custom_star_have else R.mipmap.custom_star_no)
                }
            }//姓名、性别、是否有家庭、年龄、是否星标
            // The index letter shows only when letter is set. The first row, if it has a letter,
            // gets a 6dp top margin; all other rows get 1dp. The start margin is always 6dp.
            if (info.letter.isNullOrEmpty()) {
                findViewById<MediumBoldTextView>(R.id.tv_index)?.visibility = View.GONE
            } else {
                findViewById<MediumBoldTextView>(R.id.tv_index)?.visibility = View.VISIBLE
                findViewById<MediumBoldTextView>(R.id.tv_index)?.text = info.letter
            }
            (findViewById<MediumBoldTextView>(R.id.tv_index)?.layoutParams as? ConstraintLayout.LayoutParams)?.apply {
                setMargins(
                    DensityUtils.dip2px(mContext, 6f), DensityUtils.dip2px(mContext,
                        if (!info.letter.isNullOrEmpty() && position == 0) 6f else 1f), 0, 0)
            }
            // With an iconUrl, the image is loaded and the initial is hidden. Otherwise the
            // initial shows the first character of custName, or nothing when custName is null or
            // empty.
            if (!info.iconUrl.isNullOrEmpty()) {
                findViewById<TextView>(R.id.item_last_name).visibility = View.GONE
                (findViewById<ShapeableImageView>(R.id.item_avatar)).visibility = View.VISIBLE
                GlideUtils.load(findViewById<ShapeableImageView>(R.id.item_avatar), info.iconUrl)
            } else {
                (findViewById<ShapeableImageView>(R.id.item_avatar)).visibility = View.GONE
                findViewById<TextView>(R.id.item_last_name)?.visibility = View.VISIBLE
                findViewById<TextView>(R.id.item_last_name)?.text =
                    if (info.custName.isNullOrEmpty()) "" else info.custName
                        ?.substring(0, 1)
            }
            findViewById<ImageView>(R.id.item_sex)?.visibility = View.VISIBLE
            // Sex code "01" and "02" each pick an icon. Any other value, including null, hides the
            // icon.
            if (info.sex == "01") {
                findViewById<ImageView>(R.id.item_sex)?.setImageResource(R.mipmap.icon_customer_man)
            } else if (info.sex == "02") {
                findViewById<ImageView>(R.id.item_sex)?.setImageResource(R.mipmap.icon_customer_woman)
            } else findViewById<ImageView>(R.id.item_sex)?.visibility = View.GONE

            // The display name joins custName, then nicknNme, then nickName, each added with a "-"
            // only when present. Example: "A", "B" and "C" give "A-B-C". An empty custName with
            // nickName "C" gives "-C".
            var name: String = if (!info.custName.isNullOrEmpty()) info.custName!! else ""
            if (!info.nicknNme.isNullOrEmpty()) {
                name += "-" + info.nicknNme
            }
            if (!info.nickName.isNullOrEmpty()) {
                name += "-" + info.nickName
            }
            findViewById<MediumBoldTextView>(R.id.item_name)?.text = name

            // Age and the certificate birthday are added together, and only when
            // certificateBirthday is set. "有家庭" is added for family rows unless labels are masked.
            // A new TagTextAdapter is created on every bind.
            var infoList = ArrayList<String>()
            if(!info.certificateBirthday.isNullOrEmpty()){
                infoList.add(info.age.toString() + "岁")
                infoList.add(info.certificateBirthday.toString())
            }
            if (info.isFamilyLabel == "Y"){
                if (meetMode && meetCustomerInfo?.customerLabel == 1)
                {

                }else {
                    infoList.add("有家庭")
                }
            }
            if (infoList.isNotEmpty()) {
                val infoView = findViewById<RecyclerView>(R.id.item_information)
                if (infoView != null) {
                    infoView.visibility = View.VISIBLE
                    infoView.layoutManager = LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false)
                    val adapter = TagTextAdapter(mContext)
                    infoView.adapter = adapter
                    adapter.setList(infoList)
                }
            }else{
                findViewById<RecyclerView>(R.id.item_information)?.visibility = View.GONE
            }

            //星标客户标识
            findViewById<ImageView>(R.id.item_collection)
                .setOnClickListener(CustomerCellClickListener(info, this@CustomerListAdapter, holder, position))
            //数据
            var preNum = if (info.prePolicyNum.isNullOrEmpty()) "0" else info.prePolicyNum.toString()
            // Example: prePolicyNum "3" with prepolicyUneffectNum "1" gives "投保保单: 3(1)". An empty
            // or "0" second count gives just "投保保单: 3". An empty first count shows 0.
            if (info.prepolicyUneffectNum.isNullOrEmpty() || info.prepolicyUneffectNum == "0") {
                findViewById<TextView>(R.id.item_insure_order)?.text = "投保保单: $preNum"
            } else {
                findViewById<TextView>(R.id.item_insure_order)?.text =
                    "投保保单: $preNum" + "(" + info.prepolicyUneffectNum + ")"
            }
            // An empty policyNum is shown as 0.
            var poolNum = if (info.policyNum.isNullOrEmpty()) "0" else info.policyNum.toString()
            findViewById<TextView>(R.id.item_insured_order)?.text = "被保保单: $poolNum"
            // numberFormartCust receives the toString of each premium value.
            findViewById<TextView>(R.id.item_paid_money)?.text = "累计缴费期总保费: " + NumberUtils.numberFormartCust((info.premSum.toString()))
            var payableMoneyString = "年交保费: " + NumberUtils.numberFormartCust((info.thisYearPremSum.toString()))
            var allMoneyString = "累计实收总保费: " + NumberUtils.numberFormartCust((info.dealPremSum.toString()))

            findViewById<TextView>(R.id.item_payable_money)?.text = payableMoneyString
            findViewById<TextView>(R.id.item_all_money)?.text = allMoneyString
            // The measuring runnable is posted to Linear_money so it runs after the row has been
            // laid out. It receives both money strings, the adapter, the holder and the position.
            findViewById<LinearLayoutCompat>(R.id.Linear_money)?.post(
                CommonViewCellMeasureRunnable(
                    Ref.ObjectRef<String>().also { it.element = payableMoneyString },
                    Ref.ObjectRef<String>().also { it.element = allMoneyString }, this@CustomerListAdapter, holder, position
                )
            )

            //列表背景色
            var haveVal = false
            // haveVal follows the same grade tags as the card theme and picks the tip background:
            // the tinted value shape for graded rows, the light default shape otherwise. Masked
            // grades always use the default.
            if (meetMode && meetCustomerInfo?.customerGrade == 1)
            {

            } else {
                if (!info.customTagList.isNullOrEmpty()) {
                    if (info.customTagList!!.contains("高净值") || info.customTagList!!.contains("中净值") || info.customTagList!!.contains(
                            "低净值")) {
                        haveVal = true
                    }
                }
            }
             var defBackground = if (haveVal) R.drawable.shape_item_policy_have_value_50 else R.drawable.shape_all_fff9f0_6_bg
            //提示
            var todoTip = ""
            var todoType = ""
            if (info.distancebirthday != null) {
                var tipInfoStr = "距生日" + info.distancebirthday + "天"
                if (info.distancebirthday == 0) {
                    tipInfoStr = "今天生日"
                }
                if (info.birthtype == "0") {
                    todoType = "证件生日"
                } else if (info.birthtype == "1") {
                    todoType = "阴历生日"
                } else if (info.birthtype == "2") {
                    todoType = "阳历生日"
                } else if (info.birthtype == "3") {
                    todoType = "自定义生日"
                }
                todoTip = info.birthday + " " + tipInfoStr
            }

            // Each tip row is inflated fresh on every bind from item_cus_todo_tip and uses the
            // chosen background. Its click listener receives the tip text and the background.
            var tipView: View? = null
            if (!todoTip.isNullOrEmpty()) {
                tipView = View.inflate(mContext, R.layout.item_cus_todo_tip, null)
                tipView.findViewById<TextView>(R.id.item_tv).setText(todoTip);
                tipView.findViewById<TextView>(R.id.item_tv_type).visibility = View.VISIBLE
                tipView.findViewById<TextView>(R.id.item_tv_type).setText("("+todoType+")");
                tipView.findViewById<ConstraintLayout>(R.id.layout_tip_bg).setBackgroundResource(defBackground)

                tipView.findViewById<ConstraintLayout>(R.id.layout_tip_bg).setOnClickListener(
                    CommonViewCellTipClickListener(info, Ref.ObjectRef<String>().also { it.element = todoTip }, Ref.ObjectRef<String>().also { it.element = todoType }, Ref.IntRef().also { it.element = defBackground }, this@CustomerListAdapter, holder,
                        position)
                )
            }

            // Each positive counter appends "name(n) | ". Null and non-positive counters are
            // skipped.
            var detailTip = ""


            if (info.pay != null) {
                if (info.pay!! > 0) {
                    detailTip += "支付(${info.pay}) | "
                }
            }

            if (info.underwriting != null) {
                if (info.underwriting!! > 0) {
                    detailTip += "核保(${info.underwriting}) | "
                }
            }

            if (info.note != null) {
                if (info.note!! > 0) {
                    detailTip += "照会(${info.note}) | "
                }
            }

            if (info.agreementTodo != null) {
                if (info.agreementTodo!! > 0) {
                    detailTip += "委托协议待处理(${info.agreementTodo}) | "
                }
            }

            if (info.visitIns != null) {
                if (info.visitIns!! > 0) {
                    detailTip += "保司回访(${info.visitIns}) | "
                }
            }

            if (info.visitPritaRen != null) {
                if (info.visitPritaRen!! > 0) {
                    detailTip += "示例回访(${info.visitPritaRen}) | "
                }
            }
            if (info.unsignedReceipt != null) {
                if (info.unsignedReceipt!! > 0) {
                    detailTip += "回执未签署(${info.unsignedReceipt}) | "
                }
            }
            if (info.renewalLong != null) {
                if (info.renewalLong!! > 0) {
                    detailTip += "长险续期(${info.renewalLong}) | "
                }
            }
            if (info.renewalShort != null) {
                if (info.renewalShort!! > 0) {
                    detailTip += "短险续保(${info.renewalShort}) | "
                }
            }
            if (info.preservationTodo != null) {
                if (info.preservationTodo!! > 0) {
                    detailTip += "保全待办(${info.preservationTodo}) | "
                }
            }
            if (info.claimTodo != null) {
                if (info.claimTodo!! > 0) {
                    detailTip += "理赔待办(${info.claimTodo}) | "
                }
            }
            if (info.contract != null) {
                if (info.contract!! > 0) {
                    detailTip += "合同领取(${info.contract}) | "
                }
            }

            var tipDetailView: View? = null
            // Removes the trailing " | ". Example: pay 2 and note 1 give "支付(2) | 照会(1)".
            if (detailTip.length > 0) {
                detailTip = detailTip.substring(0, detailTip.length - 3)
                tipDetailView = View.inflate(mContext, R.layout.item_cus_todo_tip, null)
                tipDetailView.findViewById<TextView>(R.id.item_tv).setText(detailTip)
                tipDetailView.findViewById<TextView>(R.id.item_tv_type).visibility = View.GONE
                tipDetailView.findViewById<ConstraintLayout>(R.id.layout_tip_bg).setBackgroundResource(defBackground)
                tipDetailView.findViewById<ConstraintLayout>(R.id.layout_tip_bg).setOnClickListener(
                    CommonViewCellPolicyClickListener(
                        info, Ref.ObjectRef<String>().also { it.element = detailTip }, Ref.IntRef().also { it.element = defBackground }, this@CustomerListAdapter, holder, position
                    )
                )
            }
            // 日程
            var schedule = ""
            var scheduleView: View? = null
            // Schedule tip: scheduleTime formatted as yyyy.MM.dd HH:mm, then "  |  ", then
            // scheduleContent.
            if (info.scheduleTime != null) {
                schedule = DateUtils.getStandTimeMillise(info.scheduleTime!!, "yyyy.MM.dd HH:mm")
                scheduleView = View.inflate(mContext, R.layout.item_cus_todo_tip, null)
                scheduleView.findViewById<TextView>(R.id.item_tv)
                    .setText(schedule+"  |  "+info.scheduleContent)
                scheduleView.findViewById<TextView>(R.id.item_tv_type).visibility = View.GONE

                scheduleView.findViewById<ConstraintLayout>(R.id.layout_tip_bg)
                    .setBackgroundResource(defBackground)
                scheduleView.findViewById<ConstraintLayout>(R.id.layout_tip_bg).setOnClickListener(
                    AllScheduleClickListener(
                        info, schedule, defBackground, this@CustomerListAdapter, holder, position
                    )
                )
            }
            findViewById<LinearLayout>(R.id.layout_tips)?.removeAllViews()
            if (cellType == 3) {
                if (!todoTip.isNullOrEmpty()) {
                    findViewById<LinearLayout>(R.id.layout_tips)?.addView(tipView)
                }
                if (detailTip.length > 0) {
                    findViewById<LinearLayout>(R.id.layout_tips)?.addView(tipDetailView)
                }
                if (info.scheduleTime != null) {
                    findViewById<LinearLayout>(R.id.layout_tips)?.addView(scheduleView)
                }
            }
            if (cellType == 0) {
                if (detailTip.length > 0) {
                    findViewById<LinearLayout>(R.id.layout_tips)?.addView(tipDetailView)
                }
                if (info.scheduleTime != null) {
                    findViewById<LinearLayout>(R.id.layout_tips)?.addView(scheduleView)
                }
                if (!todoTip.isNullOrEmpty()) {
                    findViewById<LinearLayout>(R.id.layout_tips)?.addView(tipView)
                }
            }
            if (cellType == 2) {
                if (info.scheduleTime != null) {
                    findViewById<LinearLayout>(R.id.layout_tips)?.addView(scheduleView)
                }
                if (detailTip.length > 0) {
                    findViewById<LinearLayout>(R.id.layout_tips)?.addView(tipDetailView)
                }
                if (!todoTip.isNullOrEmpty()) {
                    findViewById<LinearLayout>(R.id.layout_tips)?.addView(tipView)
                }
            }
            // The remark panel appears only when starLabel has isShow true, remarks are not
            // masked, and the layout is the full one. In simple mode showBirthdaySimple already
            // hid the panel, though its labels are still filled.
            if(info.starLabel != null&&info.starLabel!!.isShow) {//判断是否为星标客户展示 true 的话就是星标客户
                if (meetMode && meetCustomerInfo?.customerRemark == 1)
                {
                    findViewById<ShadowLayout>(R.id.layout_bottom).visibility = View.GONE
                }
                else {
                    if(!simple) {
                        findViewById<ShadowLayout>(R.id.layout_bottom).apply {
                            visibility = View.VISIBLE

                        }
                        findViewById<LinearLayout>(R.id.item_desc_container)
                            .setOnClickListener(
                                RemarksClickListener(
                                    info, this@CustomerListAdapter, holder, position
                                )
                            )
                    }
                    //星标标签
                    var lableList = ArrayList<String>()
                    // Labels one to five are collected in that order, and empty ones are skipped.
                    if (!info.starLabel?.oneLabel.isNullOrEmpty()) {
                        lableList.add(info.starLabel?.oneLabel!!)
                    }
                    if (!info.starLabel?.twoLabel.isNullOrEmpty()) {
                        lableList.add(info.starLabel?.twoLabel!!)
                    }
                    if (!info.starLabel?.threeLabel.isNullOrEmpty()) {
                        lableList.add(info.starLabel?.threeLabel!!)
                    }
                    if (!info.starLabel?.fourLabel.isNullOrEmpty()) {
                        lableList.add(info.starLabel?.fourLabel!!)
                    }
                    if (!info.starLabel?.fiveLabel.isNullOrEmpty()) {
                        lableList.add(info.starLabel?.fiveLabel!!)
                    }
                    val lableView = findViewById<RecyclerView>(R.id.item_desc_type)
                    if (lableView != null) {
                        lableView.layoutManager = LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false)
                        val adapter = TagCustomerLableAdapter(mContext)
                        lableView.adapter = adapter
                        adapter.setList(lableList)
                    }
                    // The remark line shows only when starLabel has a non-empty remark.
                    if (!info.starLabel?.remark.isNullOrEmpty()) {
                        findViewById<TextView>(R.id.item_desc_more)?.visibility = View.VISIBLE
                        findViewById<TextView>(R.id.item_desc_more)?.text = info.starLabel?.remark
                    }else{
                        findViewById<TextView>(R.id.item_desc_more)?.visibility = View.GONE

                    }
                }
            }
            else{
                findViewById<ShadowLayout>(R.id.layout_bottom).visibility = View.GONE
            }



            (findViewById<ConstraintLayout>(R.id.shadow)?.layoutParams as? ConstraintLayout.LayoutParams)?.apply {
                // In selection mode, a 46dp start margin and a -40dp end margin shift the card
                // right to make room for the checkbox. Otherwise both sides get 6dp. The
                // checkbox's selected state mirrors choice.
                if (info.showChoice) {
                    setMargins(DensityUtils.dip2px(mContext, 46f), 0, DensityUtils.dip2px(mContext, -40f), 0)
                } else {
                    setMargins(DensityUtils.dip2px(mContext, 6f), 0, DensityUtils.dip2px(mContext, 6f), 0)
                }
            }
            findViewById<ImageView>(R.id.choice_img)?.visibility = if (info.showChoice) View.VISIBLE else View.GONE
            findViewById<ImageView>(R.id.choice_img).isSelected = info.choice
            findViewById<ImageView>(R.id.choice_img).setOnClickListener(ChoiceClickListener(info, this@CustomerListAdapter, holder, position))
            // The expand toggle shows only when openText is set. Its arrow points up when isOpened
            // is true; isOpened must then be non-null because of the !!.
            if(info.openText.isNullOrEmpty()){
                findViewById<TextView>(R.id.remind_expand)?.visibility = View.GONE
            }else{
                findViewById<TextView>(R.id.remind_expand)?.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, mContext.getDrawable(
                    if(info.isOpened!!) R.mipmap.birthday_remind_up else R.mipmap.birthday_remind_down),null)
                findViewById<TextView>(R.id.remind_expand)?.visibility = View.VISIBLE

                findViewById<TextView>(R.id.remind_expand)?.let{
                    it.setOnClickListener(RemindExpandClickListener(info, this@CustomerListAdapter, holder, position))
                }
            }


            // A tap elsewhere on the row goes to CustomerDetailClickListener. item_order_info is
            // hidden last, overriding both branches, when type is not "0" or the statistics mask
            // is on.
            holder.itemView.setOnClickListener(CustomerDetailClickListener(info, this@CustomerListAdapter, holder, position))
            if(info.type != "0" || (meetMode && meetCustomerInfo?.customerTatisticIndex == 1))
            {
                holder.itemView.findViewById<ConstraintLayout>(R.id.item_order_info).visibility = View.GONE
            }
        }
    }

    /**
     * Binds a row awaiting assignment: initial and name, the relay tag, age and assignment time,
     * the names gathered from its policies, and the confirm and agreement labels.
     */
    private fun handleAllocationViewCell(holder: RecyclerView.ViewHolder, position: Int) {
        if (mList != null) {
            val info = mList[position]
            if (info != null) {
                holder.itemView.findViewById<TextView>(R.id.item_last_name_a)?.visibility = View.VISIBLE
                // take(1) yields the first character, and a null custName clears the text.
                holder.itemView.findViewById<TextView>(R.id.item_last_name_a)?.text = info.custName?.take(1)
                // Unlike the common row, only nicknNme is appended here, not nickName.
                var name = if(info.custName.isNullOrEmpty()) { "" } else { info.custName!! }
                if (info.nicknNme.isNullOrEmpty()) { } else {
                    name += "-${info.nicknNme}"
                }
                holder.itemView.findViewById<MediumBoldTextView>(R.id.item_name_allocation)?.text = name
                // A row with an orphanid shows the relay tag and a help icon. The icon opens a
                // dialog with fixed text in which "“接力单”" is coloured #FF8C00.
                if (info.orphanid.isNullOrEmpty()) {
                    holder.itemView.findViewById<TextView>(R.id.item_order_type_a)?.visibility = View.GONE
                    holder.itemView.findViewById<ImageView>(R.id.item_question)?.visibility = View.GONE
                } else {
                    holder.itemView.findViewById<TextView>(R.id.item_order_type_a)?.visibility = View.VISIBLE
                    holder.itemView.findViewById<ImageView>(R.id.item_question)?.visibility = View.VISIBLE
                    holder.itemView.findViewById<ImageView>(R.id.item_question)?.setOnClickListener(object : View.OnClickListener {
                        override fun onClick(v: View?) {
                            val span: SpannableStringBuilder =
                                TextUtils.setTextSpecialStyle(
                                    "确认接收接力单后，保单中投保人、被保人、受益人同时展示在您的客户列表，并为该客户展示“接力单”标签",
                                    "“接力单”", "#FF8C00"
                                )
                            CommonColorTextDialog(
                                mContext,
                                span,
                                3,
                                "",
                                "关闭"
                            )
                        }

                    })
                }
                // Age and the formatted assignDate are listed when present. If both are missing,
                // the list is hidden.
                val infoList = arrayListOf<String>()
                if (info.age !=null) infoList.add(info.age.toString() + "岁")
                if (info.assignDate !=null) infoList.add("分配时间：" + DateUtils.getStandTimeMillise( info.assignDate!!,"yyyy-MM-dd HH:mm:ss"))
                if (infoList.isNotEmpty()) {

                    holder.itemView.findViewById<RecyclerView>(R.id.item_information_a)?.let { recyclerView ->
                        recyclerView.visibility = View.VISIBLE
                        recyclerView.layoutManager =
                            LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false)
                        val tagTextAdapter = TagTextAdapter(mContext)
                        recyclerView.adapter = tagTextAdapter
                        tagTextAdapter.setList(infoList)
                    }

                } else {
                    holder.itemView.findViewById<RecyclerView>(R.id.item_information_a)?.visibility = View.GONE
                }

                //申请人 被保人 受益人
                val holderList = arrayListOf<String>()//申请人
                val insureList = arrayListOf<String>() //被保人
                val beneficiaryList = arrayListOf<String>()//受益人
                // Names from every policy are split on commas and appended, keeping order and
                // duplicates. Example: holderName "A,B" on one policy and "B" on another give A,
                // B, B.
                if (info.policyinfoModelList != null && !info.policyinfoModelList.isNullOrEmpty()) {
                    for (policysModel: PolicyinfoModel in info.policyinfoModelList!!) {
                        if (! policysModel.benefName.isNullOrEmpty()) {
                            beneficiaryList.addAll(policysModel.benefName!!.split(","))
                        }
                        if (!policysModel.holderName.isNullOrEmpty()) {
                            holderList.addAll(policysModel.holderName!!.split(","))
                        }
                        if (!policysModel.insureName.isNullOrEmpty()) {
                            insureList.addAll(policysModel.insureName!!.split(","))
                        }
                    }
                }
                // The applicant group shows when any of the three lists has names. The applicant
                // recycler's adapter is cleared when there are no holder names, so a recycled row
                // drops old names. Insured and beneficiary rows toggle their own groups instead.
                holder.itemView.findViewById<Group>(R.id.applicant_group)?.visibility = View.VISIBLE
                if (holderList.isEmpty() && insureList.isEmpty() && beneficiaryList.isEmpty()) {
                    holder.itemView.findViewById<Group>(R.id.applicant_group)?.visibility = View.GONE
                }
                // The position is kept as a string tag on the applicant area.
                holder.itemView.findViewById<ConstraintLayout>(R.id.item_applicant_view).tag = position.toString()
                val applicantClickListener = ApplicantClickListener(info, this@CustomerListAdapter,holder, position)
                holder.itemView.findViewById<ConstraintLayout>(R.id.item_applicant_view).setOnClickListener(applicantClickListener)
                if (!holderList.isEmpty()) {
                    holder.itemView.findViewById<RecyclerView>(R.id.item_applicant_recycler)?.let { recyclerView ->
                        recyclerView.layoutManager =
                            LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false)
                        val adapter = TagTextAdapter(mContext, 1)
                        recyclerView.adapter = adapter
                        adapter.setList(holderList)
                    }
                } else {
                    holder.itemView.findViewById<RecyclerView>(R.id.item_applicant_recycler)?.adapter = null
                }
                if (!insureList.isEmpty()) {
                    holder.itemView.findViewById<Group>(R.id.insured_group)?.visibility = View.VISIBLE
                    holder.itemView.findViewById<RecyclerView>(R.id.item_insured_recycler)?.let { recyclerView ->
                        recyclerView.layoutManager = LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false)
                        val adapter = TagTextAdapter(mContext, 1)
                        recyclerView.adapter = adapter
                        adapter.setList(insureList)
                    }
                } else {
                    holder.itemView.findViewById<Group>(R.id.insured_group)?.visibility = View.GONE
                }
                if (!beneficiaryList.isEmpty()) {
                    holder.itemView.findViewById<Group>(R.id.beneficiary_group)?.visibility = View.VISIBLE
                    holder.itemView.findViewById<RecyclerView>(R.id.item_beneficiary_recycler)?.let { recyclerView ->
                        recyclerView.layoutManager =
                            LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false)
                        val adapter = TagTextAdapter(mContext, 1)
                        recyclerView.adapter = adapter
                        adapter.setList(beneficiaryList)
                    }
                } else {
                    holder.itemView.findViewById<Group>(R.id.beneficiary_group)?.visibility = View.GONE
                }
                // The button is re-shown and the agreement label hidden on every bind; the confirm
                // branches below decide from there.
                holder.itemView.findViewById<TextView>(R.id.item_btn)?.visibility = View.VISIBLE
                holder.itemView.findViewById<TextView>(R.id.item_oagreement)?.visibility = View.GONE
                // confirm 1 shows "已确认" unselected, 2 shows "确认" selected, and 3 shows "超时"
                // unselected; null or any other value hides the button with empty text. The
                // agreement label shows only for confirmed rows created after a fixed cutoff date.
                if (info.confirm != null && info.confirm == 1) {
                    holder.itemView.findViewById<TextView>(R.id.item_btn)?.text = "已确认"
                    holder.itemView.findViewById<TextView>(R.id.item_btn)?.isSelected = false
                    if (info.createTime != null && Date(info.createTime!!).after(
                            DateUtils.getDate(
                                "2022-09-01 00:00:00"
                            )
                        )
                    ) {
                        holder.itemView.findViewById<TextView>(R.id.item_oagreement)?.let { tv_oaccept ->
                            tv_oaccept.visibility = View.VISIBLE
                            // isSign "Y" shows the signed text as selected. Otherwise the label is
                            // activated while confirmTime plus five days is still in the future.
                            // Example: a row confirmed three days ago has two days left, so it
                            // reads "承诺书分享>"; one confirmed eight days ago reads "承诺书分享".
                            if (info.isSign == "Y") { //判断是否已经处理过承诺书
                                tv_oaccept.text = "承诺书已签署"
                                tv_oaccept.isSelected = true
                            } else {
                                tv_oaccept.isSelected = false //待分享
                                if (info.confirmTime != null) {
                                    val compareCal = Calendar.getInstance()
                                    compareCal.timeInMillis = info.confirmTime!!
                                    compareCal.add(Calendar.DAY_OF_YEAR, 5)
                                    val nowCal = Calendar.getInstance()
                                    tv_oaccept.isActivated = compareCal.after(nowCal) //有时效
                                } else {
                                    tv_oaccept.isActivated = false
                                }
                                tv_oaccept.text =
                                    if (tv_oaccept.isActivated) "承诺书分享>" else "承诺书分享"
                            }
                            tv_oaccept.setOnClickListener(AgreementClickListener(tv_oaccept, info, this@CustomerListAdapter, holder, position))
                        }
                    }
                } else if (info.confirm != null && info.confirm == 2) {
                    holder.itemView.findViewById<TextView>(R.id.item_btn)?.text = "确认"
                    holder.itemView.findViewById<TextView>(R.id.item_btn)?.isSelected = true
                } else if (info.confirm != null && info.confirm == 3) {
                    holder.itemView.findViewById<TextView>(R.id.item_btn)?.text = "超时"
                    holder.itemView.findViewById<TextView>(R.id.item_btn)?.isSelected = false
                } else {
                    holder.itemView.findViewById<TextView>(R.id.item_btn)?.visibility = View.GONE
                    holder.itemView.findViewById<TextView>(R.id.item_btn)?.text = ""
                }
                holder.itemView.findViewById<TextView>(R.id.item_btn)?.setOnClickListener(ButtonClickListener(info, this@CustomerListAdapter, holder, position))
            }
        }
    }

    private class ButtonClickListener(
        private val info: CustomerSignPolicyItemInfo,
        private val adapter: CustomerListAdapter,
        private val viewHolder: RecyclerView.ViewHolder,
        private val position: Int
    ) :
        View.OnClickListener {
        override fun onClick(v: View?) {
        }

    }

    private class ApplicantClickListener(
        private val info: CustomerSignPolicyItemInfo,
        private val adapter: CustomerListAdapter,
        private val viewHolder: RecyclerView.ViewHolder,
        private val position: Int
    ) :
        View.OnClickListener {
        override fun onClick(v: View?) {
        }
    }

    private class AgreementClickListener(private val view: View,
                                         private val info: CustomerSignPolicyItemInfo,
                                         private val adapter: CustomerListAdapter,
                                         private val viewHolder: RecyclerView.ViewHolder,
                                         private val position: Int) : View.OnClickListener {
        override fun onClick(v: View?) {
        }
    }

    /**
     * Binds a stranger row: index letter, star, avatar, sex, nickname, remark panel, the link to
     * an existing customer, and the action buttons.
     */
    private fun handleStrangeViewCell(viewHolder: RecyclerView.ViewHolder, position: Int) {
        val item = mList[position] ?: return
        if (!item.letter.isNullOrEmpty()) {
            viewHolder.itemView.findViewById<MediumBoldTextView>(R.id.tv_index_strange)?.visibility =
                View.VISIBLE
            viewHolder.itemView.findViewById<MediumBoldTextView>(R.id.tv_index_strange)?.text =
                item.letter
        } else {
            viewHolder.itemView.findViewById<MediumBoldTextView>(R.id.tv_index_strange)?.visibility =
                View.GONE
        }

        // star "1" shows the filled star; any other value shows the outline.
        viewHolder.itemView.findViewById<ImageView>(R.id.imgv_star_strange).setImageResource(if (item.star == "1") R.mipmap.custom_star_have else R.mipmap.custom_star_no)
        // A tap only flips star between "1" and "0" on the item and rebinds this row. No request
        // is sent from here.
        viewHolder.itemView.findViewById<ImageView>(R.id.imgv_star_strange).setOnClickListener {
            item.star = if (item.star == "1") "0" else "1"
            notifyItemChanged(viewHolder.bindingAdapterPosition)
        }
        if (item.iconUrl.isNullOrEmpty()) {
            viewHolder.itemView.findViewById<TextView>(R.id.item_header_text_strange).visibility =
                View.VISIBLE
            viewHolder.itemView.findViewById<ShapeableImageView>(R.id.item_article_image_strange).visibility =
                View.GONE

            // The avatar text is the first character of custName. When custName is null or empty
            // the text is cleared.
            if (!item.custName.isNullOrEmpty()) {
                viewHolder.itemView.findViewById<TextView>(R.id.item_header_text_strange).text =
                    item.custName?.get(0)?.toString() ?: "null"
            } else {
                viewHolder.itemView.findViewById<TextView>(R.id.item_header_text_strange).text = ""
            }

        } else {
            viewHolder.itemView.findViewById<TextView>(R.id.item_header_text_strange).visibility =
                View.GONE
            viewHolder.itemView.findViewById<ShapeableImageView>(R.id.item_article_image_strange).visibility =
                View.VISIBLE
            // The image loads with a square placeholder.
            GlideUtils.load(
                viewHolder.itemView.findViewById<ShapeableImageView>(R.id.item_article_image_strange),
                item.iconUrl,R.drawable.placeholder_square
            )

        }
        // Same sex-code rule as the common row: "01" or "02" picks an icon, anything else hides
        // it.
        viewHolder.itemView.findViewById<ImageView>(R.id.imgv_sex_strange)?.visibility = View.VISIBLE
        if (item.sex == "01") {
            viewHolder.itemView.findViewById<ImageView>(R.id.imgv_sex_strange)
                .setImageResource(R.mipmap.icon_customer_man)
        } else if (item.sex == "02") {
            viewHolder.itemView.findViewById<ImageView>(R.id.imgv_sex_strange)
                .setImageResource(R.mipmap.icon_customer_woman)
        } else {
            viewHolder.itemView.findViewById<ImageView>(R.id.imgv_sex_strange).visibility = View.GONE
        }
        // Stranger rows show only nickName, never custName.
        val nickname = if (item.nickName.isNullOrEmpty()) "" else item.nickName!!
        viewHolder.itemView.findViewById<MediumBoldTextView>(R.id.item_article_name_strange).text =
            nickname
        // The remark parts hide under the remark mask. The tag panel also needs a non-null
        // starLabel; CustomerUtils.handleTagsView fills the tag container and the remark text.
        viewHolder.itemView.findViewById<TextView>(R.id.item_customer_strange).visibility =
            if (meetMode && meetCustomerInfo?.customerRemark == 1) View.GONE else View.VISIBLE
        //标签
        if (item.starLabel != null && !(meetMode && meetCustomerInfo?.customerRemark == 1)) {
            viewHolder.itemView.findViewById<ShadowLayout>(R.id.layout_bottom_strange).visibility =
                View.VISIBLE
            val layout =
                viewHolder.itemView.findViewById<LinearLayout>(R.id.custom_tags_container_strange)
            val starLabels = item.starLabel
            if (starLabels != null) {
                val remark = viewHolder.itemView.findViewById<TextView>(R.id.remarks_strange)
                CustomerUtils.handleTagsView(
                    mContext,
                    layout,
                    starLabels,
                    remark
                )
            }
            // The label panel's tap goes to StrangeLabelClickListener with the item and this
            // holder.
            viewHolder.itemView.findViewById<ConstraintLayout>(R.id.layout_tags_log_strange).setOnClickListener(StrangeLabelClickListener(item, this, viewHolder))
        } else {
            viewHolder.itemView.findViewById<ShadowLayout>(R.id.layout_bottom_strange).visibility =
                View.GONE
        }


        // The connect button hides when state is "0". The linked-customer bar shows only when
        // haveCustName is set, though its text is written on every bind.
        viewHolder.itemView.findViewById<MediumBoldTextView>(R.id.bt_connect_strange).visibility = if (item.state == "0") View.GONE else View.VISIBLE

        viewHolder.itemView.findViewById<ConstraintLayout>(R.id.layout_connect_cust).visibility = if (!item.haveCustName.isNullOrEmpty()) View.VISIBLE else View.GONE
        viewHolder.itemView.findViewById<TextView>(R.id.item_connect_name).text = "已关联客户：${item.haveCustName}"
        viewHolder.itemView.findViewById<ConstraintLayout>(R.id.layout_connect_cust).setOnClickListener(StrangeDetailClickListener(item, this, viewHolder))

        // The more and connect buttons each get their own listener holding the item, this adapter
        // and the holder.
        viewHolder.itemView.findViewById<MediumBoldTextView>(R.id.bt_more_strange).setOnClickListener(StrangeMoreClickListener(item, this, viewHolder))

        viewHolder.itemView.findViewById<MediumBoldTextView>(R.id.bt_connect_strange).setOnClickListener(StrangeRelationClickListener(item, this, viewHolder))

    }

    //收起所有视图
    private fun closeAll(viewHolder: RecyclerView.ViewHolder) {
        // Hides every optional part of the common layout before a bind. item_customer_type is not
        // re-shown by either branch, so it stays hidden.
        viewHolder.itemView.findViewById<TextView>(R.id.item_customer_type).visibility = View.GONE
        viewHolder.itemView.findViewById<ShapeableImageView>(R.id.item_avatar)?.visibility = View.GONE
        viewHolder.itemView.findViewById<ConstraintLayout>(R.id.layout_zjs)?.visibility = View.GONE
        viewHolder.itemView.findViewById<TextView>(R.id.item_applicant)?.visibility = View.GONE
        viewHolder.itemView.findViewById<TextView>(R.id.item_insured)?.visibility = View.GONE
        viewHolder.itemView.findViewById<TextView>(R.id.item_beneficiary)?.visibility = View.GONE
        viewHolder.itemView.findViewById<ImageView>(R.id.item_collection)?.visibility = View.GONE
        viewHolder.itemView.findViewById<LinearLayout>(R.id.layout_tips)?.visibility = View.GONE
        viewHolder.itemView.findViewById<FlexboxLayout>(R.id.item_operate)?.visibility = View.GONE
        viewHolder.itemView.findViewById<RecyclerView>(R.id.item_tag_layout)?.visibility = View.GONE
        viewHolder.itemView.findViewById<ColorTagsLayout>(R.id.item_tag_layout2)?.visibility =
            View.GONE
        viewHolder.itemView.findViewById<ShadowLayout>(R.id.layout_bottom)?.visibility = View.GONE
        viewHolder.itemView.findViewById<TextView>(R.id.item_order_type)?.visibility = View.GONE
        viewHolder.itemView.findViewById<TextView>(R.id.remind_expand)?.visibility = View.GONE
        viewHolder.itemView.findViewById<ConstraintLayout>(R.id.item_order_info)?.visibility = View.GONE

    }

    private fun showBirthdaySimple(viewHolder: RecyclerView.ViewHolder) {
        // Re-shows the simple-mode parts after closeAll and keeps the remark panel hidden. The
        // binder then hides item_order_type again when there is no simplifiedTag.
        viewHolder.itemView.findViewById<ShapeableImageView>(R.id.item_avatar)?.visibility =
            View.VISIBLE
        viewHolder.itemView.findViewById<ImageView>(R.id.item_collection)?.visibility =
            View.VISIBLE
        viewHolder.itemView.findViewById<ImageView>(R.id.item_message)?.visibility =
            View.VISIBLE
        viewHolder.itemView.findViewById<TextView>(R.id.item_order_type)?.visibility = View.VISIBLE
        viewHolder.itemView.findViewById<LinearLayout>(R.id.layout_tips)?.visibility = View.VISIBLE
        viewHolder.itemView.findViewById<TextView>(R.id.remind_expand)?.visibility = View.VISIBLE
        viewHolder.itemView.findViewById<ShadowLayout>(R.id.layout_bottom)?.visibility = View.GONE
    }

    /**
     * RecyclerView adapter over CustomerSignPolicyItemInfo rows. The simple and meetMode flags decide
     * which parts of a family row are shown, and meetCustomerInfo adds further switches in meet mode.
     */
    // Binds a family row: texts, icons, visibility, member list and click handlers.
    private fun handleFamilyViewCell(holder: RecyclerView.ViewHolder, position: Int) {
        // memberAdapter stays null until the rv_members block creates it, so the earlier handleSel
        // calls get no adapter. The handleSel calls after setList replace those listeners with
        // ones that hold it. The row click lambda reads this variable at click time and so sees
        // the adapter.
        var memberAdapter: CustomerFamilyMemberAdapter? = null
        mList?.get(position)?.let { familyInfo ->
            if (simple) {
                // Simple family row: main name, age and birthday, plus a member count toggle
                // reading "N 个成员 " with the expand icon. Policy figures, the members label and the
                // buttons are hidden, and the star-shaped more button is shown.
                when {
                    familyInfo.mainCustName.isNullOrEmpty() -> holder.itemView.findViewById<TextView>(R.id.item_main_name).let { it.setText("") }
                    else -> holder.itemView.findViewById<TextView>(R.id.item_main_name).let { it.setText("主联系人：" + familyInfo.mainCustName) }
                }
                when {
                    familyInfo.age.isNullOrEmpty() -> holder.itemView.findViewById<TextView>(R.id.item_main_age).let { it.setText("") }
                    else -> holder.itemView.findViewById<TextView>(R.id.item_main_age).let { it.setText(familyInfo.age + "岁") }
                }
                when {
                    familyInfo.mainBirthday.isNullOrEmpty() -> holder.itemView.findViewById<TextView>(R.id.item_main_birthday).let { it.setText("") }
                    else -> holder.itemView.findViewById<TextView>(R.id.item_main_birthday).let { it.setText(familyInfo.mainBirthday.toString()) }
                }
                holder.itemView.findViewById<TextView>(R.id.item_family_cy).let { it.visibility = View.VISIBLE }
                when {
                    familyInfo.num.isNullOrEmpty() -> holder.itemView.findViewById<TextView>(R.id.item_family_cy).let { it.setText("") }
                    else -> {
                        holder.itemView.findViewById<TextView>(R.id.item_family_cy).let {
                            it.setText("${familyInfo.num} 个成员 ")
                        }
                        holder.itemView.findViewById<TextView>(R.id.item_family_cy)?.let {
                            it.setCompoundDrawablesWithIntrinsicBounds(null, null, mContext.getDrawable(R.drawable.selector_custom_show_members), null)
                        }
                        handleSel(
                                holder.itemView.findViewById<TextView>(R.id.item_family_cy),
                                familyInfo,
                                memberAdapter
                        )
                    }
                }

                // Both dividers are hidden first and then re-shown by the rules below, so a
                // recycled row never keeps stale separators.
                holder.itemView.findViewById<View>(R.id.line_1).visibility = View.GONE
                holder.itemView.findViewById<View>(R.id.line_2).visibility = View.GONE

                when {
                    // Simple-mode dividers: line_1 needs age and either a birthday or a member
                    // count; line_2 needs a birthday and a member count. Example: age and count
                    // without a birthday show only line_1.
                    familyInfo.age.isNullOrEmpty().not()
                            && (familyInfo.mainBirthday.isNullOrEmpty().not()
                            || familyInfo.num.isNullOrEmpty().not()) -> {
                        holder.itemView.findViewById<View>(R.id.line_1).visibility = View.VISIBLE
                    }
                }
                when {
                    familyInfo.mainBirthday.isNullOrEmpty().not()
                            && familyInfo.num.isNullOrEmpty().not() -> {
                        holder.itemView.findViewById<View>(R.id.line_2).visibility = View.VISIBLE
                    }
                }

                holder.itemView.findViewById<TextView>(R.id.tv_family_policy_num)?.let { it.visibility = View.GONE }
                holder.itemView.findViewById<TextView>(R.id.tv_family_policy_pay)?.let { it.visibility = View.GONE }
                holder.itemView.findViewById<TextView>(R.id.tv_family_members)?.let { it.visibility = View.GONE }
                holder.itemView.findViewById<Group>(R.id.btns_group)?.let { it.visibility = View.GONE }
                holder.itemView.findViewById<ImageView>(R.id.imgv_star)?.let {
                    it.visibility = View.VISIBLE
                }

                // A white rounded shape with zero padding is set, then the background is replaced
                // by transparent; the zero padding remains.
                holder.itemView.findViewById<ConstraintLayout>(R.id.layout_family_info)?.let {
                    it.setBackgroundResource(R.drawable.shape_all_ff_8_bg)
                    it.setPadding(0, 0, 0, 0)
                }
                holder.itemView.findViewById<ConstraintLayout>(R.id.layout_family_info).setBackgroundColor(Color.TRANSPARENT)

            } else {
                // Full family row: the same texts without the count toggle. The birthday icon is
                // cleared, the name, members label and buttons are shown, and the star is hidden.
                when {
                    familyInfo.mainCustName.isNullOrEmpty() -> holder.itemView.findViewById<TextView>(R.id.item_main_name).let { it.setText("") }
                    else -> holder.itemView.findViewById<TextView>(R.id.item_main_name).let { it.setText("主联系人：" + familyInfo.mainCustName) }
                }
                when {
                    familyInfo.age.isNullOrEmpty() -> holder.itemView.findViewById<TextView>(R.id.item_main_age).let { it.setText("") }
                    else -> holder.itemView.findViewById<TextView>(R.id.item_main_age).let { it.setText(familyInfo.age + "岁") }
                }
                when {
                    familyInfo.mainBirthday.isNullOrEmpty() -> holder.itemView.findViewById<TextView>(R.id.item_main_birthday).let { it.setText("") }
                    else -> holder.itemView.findViewById<TextView>(R.id.item_main_birthday).let { it.setText(familyInfo.mainBirthday.toString()) }
                }

                holder.itemView.findViewById<TextView>(R.id.item_family_cy).let { it.visibility = View.GONE }

                holder.itemView.findViewById<TextView>(R.id.item_main_birthday)?.let {
                    it.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
                }

                holder.itemView.findViewById<View>(R.id.line_1).visibility = View.GONE
                holder.itemView.findViewById<View>(R.id.line_2).visibility = View.GONE

                when {
                    // Full-mode dividers: line_1 needs the main name and either a birthday or an
                    // age; line_2 needs an age and a birthday.
                    familyInfo.mainCustName.isNullOrEmpty().not()
                            && (familyInfo.mainBirthday.isNullOrEmpty().not()
                            || familyInfo.age.isNullOrEmpty().not()) -> {
                        holder.itemView.findViewById<View>(R.id.line_1).visibility = View.VISIBLE
                    }
                }

                when {
                    familyInfo.age.isNullOrEmpty().not()
                            && familyInfo.mainBirthday.isNullOrEmpty().not() -> {
                        holder.itemView.findViewById<View>(R.id.line_2).visibility = View.VISIBLE
                    }
                }

                handleSel(
                        holder.itemView.findViewById<TextView>(R.id.tv_family_members),
                        familyInfo,
                        memberAdapter
                )

                holder.itemView.findViewById<TextView>(R.id.item_main_name)?.let { it.visibility = View.VISIBLE }
                holder.itemView.findViewById<TextView>(R.id.tv_family_members)?.let { it.visibility = View.VISIBLE }
                holder.itemView.findViewById<Group>(R.id.btns_group)?.let { it.visibility = View.VISIBLE }

                holder.itemView.findViewById<ImageView>(R.id.imgv_star)?.let {
                    it.visibility = View.GONE
                }

                holder.itemView.findViewById<ConstraintLayout>(R.id.layout_family_info).setBackgroundResource(R.drawable.shape_item_family_info_bg)

                // With the statistics mask on, the policy count and premium lines hide and the top
                // padding drops from 8dp to 4dp. Side padding stays dp12 either way.
                if (meetMode && meetCustomerInfo?.customerTatisticIndex == 1) {
                    holder.itemView.findViewById<TextView>(R.id.tv_family_policy_num)?.let { it.visibility = View.GONE }
                    holder.itemView.findViewById<TextView>(R.id.tv_family_policy_pay)?.let { it.visibility = View.GONE }
                    holder.itemView.findViewById<ConstraintLayout>(R.id.layout_family_info)?.let {
                        it.setBackgroundResource(R.drawable.shape_item_family_info_bg)
                        it.setPadding(dp12, DensityUtils.dip2px(mContext, 4f), dp12, DensityUtils.dip2px(mContext, 4f))
                    }
                } else {
                    holder.itemView.findViewById<ConstraintLayout>(R.id.layout_family_info)?.let {
                        it.setBackgroundResource(R.drawable.shape_item_family_info_bg)
                        it.setPadding(dp12, DensityUtils.dip2px(mContext, 8f), dp12, DensityUtils.dip2px(mContext, 4f))
                    }
                    holder.itemView.findViewById<TextView>(R.id.tv_family_policy_num)?.let { it.visibility = View.VISIBLE }
                    holder.itemView.findViewById<TextView>(R.id.tv_family_policy_pay)?.let { it.visibility = View.VISIBLE }
                    holder.itemView?.findViewById<TextView>(R.id.tv_family_policy_num)?.let {
                        it.setText("有效保单：${familyInfo.policyNum}")
                    }
                    holder.itemView?.findViewById<TextView>(R.id.tv_family_policy_pay)?.let {
                        // The premium goes through numberFormartCust; policyNum is inserted as it
                        // is.
                        it.setText("年交保费：${NumberUtils.numberFormartCust(familyInfo.policyTotal)}")
                    }
                }

            }

            // A row tap rebinds the count toggle with the current adapter and then triggers its
            // click, which flips showMember. performClick runs the listener even when the toggle
            // is hidden in full mode.
            holder.itemView.setOnClickListener {
                val familyToggle = holder.itemView.findViewById<TextView>(R.id.item_family_cy)
                handleSel(
                        familyToggle,
                        familyInfo,
                        memberAdapter
                )
                familyToggle?.performClick()
            }

            holder.itemView?.findViewById<MediumBoldTextView>(R.id.item_family_name).let {
                it?.setText(familyInfo.familyName)
            }
            // Without an iconUrl, iconCustName is shown as the header text. Otherwise the image
            // loads with a square placeholder.
            if (familyInfo.iconUrl.isNullOrEmpty()) {
                holder.itemView?.findViewById<ShapeableImageView>(R.id.item_header_image)?.visibility = View.GONE
                holder.itemView?.findViewById<TextView>(R.id.item_header_text)?.visibility = View.VISIBLE
                holder.itemView?.findViewById<TextView>(R.id.item_header_text)?.setText(familyInfo.iconCustName)
            } else {
                holder.itemView?.findViewById<ShapeableImageView>(R.id.item_header_image)?.visibility = View.VISIBLE
                holder.itemView?.findViewById<TextView>(R.id.item_header_text)?.visibility = View.GONE
                GlideUtils.load(holder.itemView?.findViewById<ShapeableImageView?>(R.id.item_header_image), familyInfo.iconUrl, R.drawable.placeholder_square)
            }

            // The report badge shows only for reportMark "1".
            holder.itemView.findViewById<TextView>(R.id.up_report).visibility = if (familyInfo.reportMark == "1") View.VISIBLE else View.GONE

            when {
                // Same index-letter rule as the other rows: shown only when letter is set.
                familyInfo.letter.isNullOrEmpty().not() -> holder.itemView.findViewById<MediumBoldTextView>(R.id.tv_index_family)?.let {
                    it.visibility = View.VISIBLE
                    it.setText(familyInfo.letter)
                }
                else -> holder.itemView.findViewById<MediumBoldTextView>(R.id.tv_index_family)?.let {
                    it.visibility = View.GONE
                }
            }

            holder.itemView?.findViewById<TextView>(R.id.tv_family_members)?.let {
                it.setText("家庭成员：${familyInfo.num}")
            }

            holder.itemView?.findViewById<RecyclerView>(R.id.rv_members)?.let {
                it.layoutManager = LinearLayoutManager(mContext)
                // A new member adapter is created on every bind. A tap whose allPosition equals
                // position only rebinds the members label without flipping it. Any other tap
                // passes the member at that position to FamilyViewCellMemberClickListener, and
                // out-of-range positions do nothing.
                memberAdapter = CustomerFamilyMemberAdapter(mContext, simple, object : CustomerFamilyMemberAdapter.IEvent {
                    override fun onClickMemberCell(view: View, position: Int, allPosition: Int) {
                        when {
                            allPosition == position -> {
                                handleSel(holder.itemView.findViewById<TextView>(R.id.tv_family_members), familyInfo, memberAdapter)
                            }
                            else -> {
                                memberAdapter?.getList()?.getOrNull(position)?.let { FamilyViewCellMemberClickListener(this@CustomerListAdapter, holder, Ref.ObjectRef<Any?>().also { r -> r.element = memberAdapter }).onClick(it) }
                            }
                        }
                    }
                })
                it.adapter = memberAdapter
            }
            memberAdapter?.setList(familyInfo.memberList)
            // These later handleSel calls supply the now-created adapter, replacing the listeners
            // set before it existed. Simple mode needs a member count for the toggle.
            if (simple && !familyInfo.num.isNullOrEmpty()) handleSel(holder.itemView.findViewById<TextView>(R.id.item_family_cy), familyInfo, memberAdapter)
            if (!simple) handleSel(holder.itemView.findViewById<TextView>(R.id.tv_family_members), familyInfo, memberAdapter)
            // The member list is hidden when memberList is null or empty.
            holder.itemView.findViewById<RecyclerView>(R.id.rv_members).visibility = if (familyInfo.memberList.isNullOrEmpty().not()) View.VISIBLE else View.GONE

            // The more button and the star icon open the same menu.
            handleMore(holder.itemView.findViewById<MediumBoldTextView>(R.id.bt_more), familyInfo)
            handleMore(holder.itemView.findViewById<ImageView>(R.id.imgv_star), familyInfo)
            // The call, WeChat and record buttons get listeners holding the family row, this
            // adapter and the holder.
            holder.itemView?.findViewById<MediumBoldTextView>(R.id.bt_phone)?.setOnClickListener(FamilyViewCellCallClickListener(familyInfo, this@CustomerListAdapter, holder, Ref.ObjectRef<Any?>()))
            holder.itemView?.findViewById<MediumBoldTextView>(R.id.bt_wechat)?.setOnClickListener(FamilyViewCellWeChatClickListener(familyInfo, this@CustomerListAdapter, holder, Ref.ObjectRef<Any?>()))
            holder.itemView?.findViewById<MediumBoldTextView>(R.id.bt_chatlog)?.setOnClickListener(FamilyViewCellRecordClickListener(familyInfo, this@CustomerListAdapter, holder, Ref.ObjectRef<Any?>()))

            when {
                // valueLevel "1", "2" and "3" pick the high, mid and low themes. Any other value,
                // or the grade mask, uses the default shadow background with no colour card.
                meetMode && meetCustomerInfo?.customerGrade == 1 -> setDefaultThemeOfFamily(holder)
                else -> {
                    when {
                        familyInfo.valueLevel == "1" -> setHighValueThemeOfFamily(holder)
                        familyInfo.valueLevel == "2" -> setMidValueThemeOfFamily(holder)
                        familyInfo.valueLevel == "3" -> setLowValueThemeOfFamily(holder)
                        else -> setDefaultThemeOfFamily(holder)
                    }
                }
            }

        }
    }

    /**
     * Opens the family more-menu anchored at view. Simple mode lists phone, WeChat and record
     * first, and the enterprise WeChat entry is always listed. The popup is keyed by the main
     * contact's code and name plus familyCode, with scene "16", and row taps go to
     * MorePopRowItemClickListener.
     */
    fun handleMore(
        view: View?,
        familyInfo: CustomerSignPolicyItemInfo?
    ) {
        view?.setOnClickListener {
            val list: java.util.ArrayList<CustomerPopWindowInfo> = ArrayList<CustomerPopWindowInfo>()
            if (simple) {
                list.add(CustomerPopWindowInfo("电话", R.mipmap.icon_custom_callphone))
                list.add(CustomerPopWindowInfo("微信", R.mipmap.icon_custom_wechat))
                list.add(CustomerPopWindowInfo("沟通记录", R.mipmap.icon_custom_chatlog))
            }
            list.add(CustomerPopWindowInfo("企业微信", R.mipmap.icon_custom_wxwork))
            val window = CustomListMorePopWindow(mContext)

            window.setInfo(familyInfo?.mainAgentCustCode, familyInfo?.mainCustName, null, null, familyInfo?.familyCode, familyInfo?.mainAgentCustCode, null, null, "16")

            window.setData(list)
            window.doSetOnRowItemClickListener(MorePopRowItemClickListener())
            window.inRight(simple)
            window.showAsDropDown(view)
            // isAboveAnchor is only known after showAsDropDown has placed the window, so this call
            // must come after it.
            window.isAbove(window.isAboveAnchor)
            BuryingPointUtils.uploadCustSpm(mContext, "100.14.16.6", "更多操作", "查看家庭列表页-点击更多操作")
        }
    }

    /**
     * The default theme hides the colour card. The grade themes below call
     * setFrameOfColorBgforFamily first, to re-show and size the card, before choosing the image
     * and background.
     */
    fun setDefaultThemeOfFamily(holder: RecyclerView.ViewHolder) {
        holder.itemView.findViewById<ImageView>(R.id.family_imgv_color_card).visibility = View.GONE
        holder.itemView.findViewById<ConstraintLayout>(R.id.family_all_page).setBackgroundResource(R.drawable.custallshadowradius12)
    }


    fun setLowValueThemeOfFamily(holder: RecyclerView.ViewHolder) {
        setFrameOfColorBgforFamily(holder)
        holder.itemView.findViewById<ImageView>(R.id.family_imgv_color_card).setImageResource(R.mipmap.img_val_low)
        holder.itemView.findViewById<ConstraintLayout>(R.id.family_all_page).setBackgroundResource(R.drawable.item_custom_value_low_bg)
    }


    fun setMidValueThemeOfFamily(holder: RecyclerView.ViewHolder) {
        setFrameOfColorBgforFamily(holder)
        holder.itemView.findViewById<ImageView>(R.id.family_imgv_color_card).setImageResource(R.mipmap.img_val_mid)
        holder.itemView.findViewById<ConstraintLayout>(R.id.family_all_page).setBackgroundResource(R.drawable.item_custom_value_mid_bg)
    }


    fun setHighValueThemeOfFamily(holder: RecyclerView.ViewHolder) {
        setFrameOfColorBgforFamily(holder)
        holder.itemView.findViewById<ImageView>(R.id.family_imgv_color_card).setImageResource(R.mipmap.img_val_high)
        holder.itemView.findViewById<ConstraintLayout>(R.id.family_all_page).setBackgroundResource(R.drawable.item_custom_value_high_bg)
    }

    /**
     * Colour card size is 72x72dp with a 12dp end margin in simple mode, and 78x76dp with a 26dp
     * end margin otherwise. The params are assigned back so the new size is applied.
     */
    fun setFrameOfColorBgforFamily(holder: RecyclerView.ViewHolder) {
        holder.itemView.findViewById<ImageView>(R.id.family_imgv_color_card).visibility = View.VISIBLE
        val layoutParamsName =
            holder.itemView.findViewById<ImageView>(R.id.family_imgv_color_card).layoutParams as? ConstraintLayout.LayoutParams
        if (simple) {
            layoutParamsName?.width = com.pritaren.app.utils.DensityUtils.dip2px(mContext, 72f)
            layoutParamsName?.height = com.pritaren.app.utils.DensityUtils.dip2px(mContext, 72f)
            layoutParamsName?.setMargins(0, 0, com.pritaren.app.utils.DensityUtils.dip2px(mContext, 12f), 0)
        } else {
            layoutParamsName?.width = com.pritaren.app.utils.DensityUtils.dip2px(mContext, 78f)
            layoutParamsName?.height = com.pritaren.app.utils.DensityUtils.dip2px(mContext, 76f)
            layoutParamsName?.setMargins(0, 0, com.pritaren.app.utils.DensityUtils.dip2px(mContext, 26f), 0)
        }
        holder.itemView.findViewById<ImageView>(R.id.family_imgv_color_card).layoutParams = layoutParamsName
    }


    fun handleSel(
        textView: TextView?,
        familyInfo: CustomerSignPolicyItemInfo,
        memberAdapter: CustomerFamilyMemberAdapter?
    ) {
        // The selected state mirrors showMember, which lives on the row item and so survives
        // rebinding. A tap flips it, updates the selected state and refreshes the member adapter
        // when one was given.
        textView?.isSelected = familyInfo.showMember

        textView?.setOnClickListener {
            // Expand or collapse the family's member list
            familyInfo.showMember = !familyInfo.showMember
            textView.isSelected = familyInfo.showMember
            memberAdapter?.notifyDataSetChanged()
        }
    }

    /**
     * Builds and shows the more-menu for the row at position. sceneValue follows cellType: 6 gives
     * "13", 5 "12", 3 "22", 2 "23", 0 "21", and all others "11".
     */
    fun showPop(v: View?, position: Int) {
        val item = mList[position]
        val customListMorePopWindow =
            CustomListMorePopWindow(mContext)
        val sceneValue: String
        when (cellType) {
            6 -> sceneValue = "13"
            5 -> sceneValue = "12"
            3 -> {
                sceneValue = "22"
            }
            2 -> sceneValue = "23"
            0 -> sceneValue = "21"
            else -> sceneValue = "11"
        }
        customListMorePopWindow.setInfo(
            item?.agentCustCode,
            item?.custName,
            item?.wxOpenid,
            item?.wxUnionid,
            null,
            item?.mainAgentCustCode,
            item?.haveAgentCustCode,
            item?.hide,
            sceneValue, null,item?.isOnlyTx
        )
        // Popup actions reach the owner through whatever updateListener the adapter holds at that
        // moment.
        customListMorePopWindow.setUpdateListener(object : CustomListMorePopWindow.UpdateListener {
            override fun updateList() {
                getUpdateListener()?.updateList()
            }
        })
        val modes = ArrayList<CustomerPopWindowInfo>()
        // The menu contents depend on cellType: 0 and 2 share one set, 3 has its own, and 4, 5 and
        // 6 share a third; any other value gives an empty menu. recruit "Y" offers cancel instead
        // of mark, and delete is listed only for type "1".
        if (cellType == 0 || cellType == 2) {
            if (simple) {
                modes.add(CustomerPopWindowInfo("电话", R.mipmap.icon_custom_callphone))
                modes.add(CustomerPopWindowInfo("微信", R.mipmap.icon_custom_wechat))
                modes.add(CustomerPopWindowInfo("沟通记录", R.mipmap.icon_customer_chatlog))
            }
            modes.add(CustomerPopWindowInfo("企业微信", R.mipmap.icon_custom_wxwork))
            modes.add(CustomerPopWindowInfo("添加备注", R.mipmap.icon_customer_add))
            modes.add(CustomerPopWindowInfo("查看家庭", R.mipmap.icon_customer_family))
            modes.add(CustomerPopWindowInfo("合并客户", R.mipmap.icon_custom_hebing))
            if (item?.recruit == "Y") {
                modes.add(CustomerPopWindowInfo("取消转招募", R.mipmap.icon_customer_change_recruit))
            } else {
                modes.add(CustomerPopWindowInfo("标记转招募", R.mipmap.icon_customer_change_recruit))
            }
            if (item?.type == "1") {
                modes.add(CustomerPopWindowInfo("删除客户", R.mipmap.icon_customer_delete))
            }
        } else if (cellType == 3) {
            //生日客户
            if (simple) {
                modes.add(CustomerPopWindowInfo("生日海报", R.mipmap.icon_poster_un))
            }
            // On the birthday page, the reminder entry depends on isNoRemind. In simple mode the
            // poster entry comes first, and phone and WeChat follow the record entry.
            if (item?.isNoRemind == true) {
                modes.add(CustomerPopWindowInfo("开启提醒", R.mipmap.icon_customer_hidden))
            } else {
                modes.add(CustomerPopWindowInfo("关闭提醒", R.mipmap.icon_customer_show))
            }

            modes.add(CustomerPopWindowInfo("企业微信", R.mipmap.icon_custom_wxwork))
            modes.add(CustomerPopWindowInfo("沟通记录", R.mipmap.icon_customer_chatlog))
            if (simple) {
                modes.add(CustomerPopWindowInfo("电话", R.mipmap.icon_custom_callphone))
                modes.add(CustomerPopWindowInfo("微信", R.mipmap.icon_custom_wechat))
            }
            modes.add(CustomerPopWindowInfo("添加备注", R.mipmap.icon_customer_add))
            modes.add(CustomerPopWindowInfo("查看家庭", R.mipmap.icon_customer_family))
            modes.add(CustomerPopWindowInfo("合并客户", R.mipmap.icon_custom_hebing))
            if (item?.recruit == "Y") {
                modes.add(CustomerPopWindowInfo("取消转招募", R.mipmap.icon_customer_change_recruit))
            } else {
                modes.add(CustomerPopWindowInfo("标记转招募", R.mipmap.icon_customer_change_recruit))
            }

            if (item?.type == "1") {
                modes.add(CustomerPopWindowInfo("删除客户", R.mipmap.icon_customer_delete))
            }
        } else if (cellType == 4 || cellType == 5 || cellType == 6) {
            if (simple) {
                modes.add(CustomerPopWindowInfo("电话", R.mipmap.icon_custom_callphone))
                modes.add(CustomerPopWindowInfo("微信", R.mipmap.icon_custom_wechat))
            }
            modes.add(CustomerPopWindowInfo("企业微信", R.mipmap.icon_custom_wxwork))
            modes.add(CustomerPopWindowInfo("添加备注", R.mipmap.icon_customer_add))
            if (simple) {
                modes.add(CustomerPopWindowInfo("沟通记录", R.mipmap.icon_customer_chatlog))
            }
            modes.add(CustomerPopWindowInfo("查看家庭", R.mipmap.icon_customer_family))
            modes.add(CustomerPopWindowInfo("合并客户", R.mipmap.icon_custom_hebing))
            if (item?.recruit.equals("Y")) {
                modes.add(CustomerPopWindowInfo("取消转招募", R.mipmap.icon_customer_change_recruit))
            } else {
                modes.add(CustomerPopWindowInfo("标记转招募", R.mipmap.icon_customer_change_recruit))
            }
            // hide "Y" offers showing the customer again; any other value offers hiding it.
            if (item?.hide.equals("Y")) {
                modes.add(CustomerPopWindowInfo("显示客户",R.mipmap.icon_customer_show))
            } else {
                modes.add(CustomerPopWindowInfo("隐藏客户", R.mipmap.icon_customer_hidden))
            }
            if (item?.type == "1") {
                modes.add(CustomerPopWindowInfo("删除客户", R.mipmap.icon_customer_delete))
            }
        }
        customListMorePopWindow.setData(modes)
        customListMorePopWindow.showAsDropDown(v)
        customListMorePopWindow.inRight(v?.id == www.pritaren.cdapp.R.id.item_message)
        // The above-or-below state is read only after showAsDropDown has placed the window.
        customListMorePopWindow.isAbove(customListMorePopWindow.isAboveAnchor)

        // Any dismissal reports openMore(false).
        customListMorePopWindow.setOnDismissListener {
                onOpenMoreCallBack?.openMore(false)
        }
        // Entries are matched by their displayed names, so renaming an entry above also needs the
        // matching name changed here. Phone goes to callPhone, delete and reminder start coroutine
        // tasks, and most others go to the popup's doClick with the row and the anchor.
        customListMorePopWindow.doSetOnRowItemClickListener { index: Int ->
                customListMorePopWindow.close()
                val name = modes[index].name
                if (name == "电话") {
                    callPhone(item)
                } else if (name == "微信") {
                    customListMorePopWindow.doClick(name, item, v)
                } else if (name == "合并客户") {
                    customListMorePopWindow.doClick(name, item, v)
                } else if (name == "企业微信") {
                    customListMorePopWindow.doClick(name, item, v)
                } else if (name == "沟通记录") {
                    customListMorePopWindow.doClick(name, item, v)
                } else if (name == "添加备注") {
                    customListMorePopWindow.doClick(name, item, v)
                } else if (name == "隐藏客户" || name == "显示客户") {
                    customListMorePopWindow.doClick(name, item, v)
                } else if (name == "删除客户") {
                    // The loading task starts on the main dispatcher and the delete task on IO as
                    // two separate coroutines, so neither waits for the other.
                    ShowPopDeleteTarget(this, item, position).let { CoroutineScope(Dispatchers.Main).launch { ShowPopDeleteLoading(it).invokeSuspend() }; CoroutineScope(Dispatchers.IO).launch { ShowPopDelete(it).invokeSuspend() } }
                } else if (name == "标记转招募") {
                    customListMorePopWindow.doClick(name, item, v)
                } else if (name == "取消转招募") {
                    customListMorePopWindow.doClick(name, item, v)
                } else if (name == "开启提醒" || name == "关闭提醒") {
                    // Runs on IO: ShowPopRemind02 when isNoRemind is false or null,
                    // ShowPopRemind01 when it is true.
                    ShowPopRemindTarget(this, item).let { CoroutineScope(Dispatchers.IO).launch { if (!(item?.isNoRemind ?: false)) ShowPopRemind02(it).invokeSuspend() else ShowPopRemind01(it).invokeSuspend() } }
                } else if (name == "生日海报") {
                    showBirthday(null)
                }
        }
    }

    /**
     * Writes the same field as setOnOpenMoreCallBack, without returning the adapter.
     */
    fun setOpenMoreCallBack(onOpenMoreCallBack: OnOpenMoreCallBack) {
        this.onOpenMoreCallBack = onOpenMoreCallBack
    }

    /**
     * Shows the call popup for the row's customer code and name. The coroutine starts on IO but
     * switches to Main before building the popup. mContext must be an Activity, and the popup
     * anchors on its focused view.
     */
    fun callPhone(familyInfo: CustomerSignPolicyItemInfo) {
        CoroutineScope(Dispatchers.IO).launch {
            withContext(Dispatchers.Main) {
                val callPhonePopWindow =
                    CallListPopWindow(
                        mContext,
                        familyInfo.agentCustCode,
                        familyInfo.custName
                    )
                callPhonePopWindow.setOpenMoreCallBack(object : CallListPopWindow.OpenMoreCallBack {
                    // The call popup's open and close signal is ignored here.
                    override fun openMore(isShow: Boolean) {}
                })
                callPhonePopWindow.showAsDropDown(
                    (mContext as Activity).currentFocus,
                    (mContext as Activity).currentFocus
                )
            }
        }
    }
    /**
     * Redraws every row after the layout mode changes.
     */
    fun isShowSimple(simple: Boolean) {
        this.simple = simple
        notifyDataSetChanged()
    }

    /**
     * Re-reads the stored meet flags with the same fallback as init, then redraws every row.
     */
    fun changeMeetMode() {
        val s = MMKVUtils.decodeString("meetCustomerInfo", "")
        meetCustomerInfo = GsonUtils().myGson().fromJson(
            s,
            MeetCustomerInfo::class.java
        ) ?: MeetCustomerInfo()
        meetMode = MMKVUtils.decodeBoolean("isMeetCustomerMode", false)
        notifyDataSetChanged()
    }

    /**
     * Returns the live list, not a copy, so edits made through it need a notify call from the
     * caller.
     */
    fun getList(): MutableList<CustomerSignPolicyItemInfo> {
        return mList
    }
    /**
     * Exposes the same live list to Java callers under the name list().
     */
    val list: MutableList<CustomerSignPolicyItemInfo> @JvmName("list") get() = mList

    private fun showBirthday(holder: RecyclerView.ViewHolder?) {}
}
