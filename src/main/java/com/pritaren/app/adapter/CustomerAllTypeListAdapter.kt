/*
 * Binds a mixed RecyclerView list of CustomerSignPolicyItemInfo records into four card layouts
 * chosen by each record's dataType: allocation notices, strange-customer cards, family cards, and
 * a common customer card for every other value. setList copies the data into mList and rebinds
 * everything, and onBindViewHolder then routes each row to one of the handle*ViewCell methods.
 * Those methods fill views, attach click handlers and open dialogs, pop-up menus, URL jumps or
 * coroutine requests. Two values read from MMKV at construction, meetMode and meetCustomerInfo,
 * switch off groups of fields across all four card types. Actions that change data end by calling
 * UpdateListener.updateList, so the host can reload and call setList again.
 */
package com.pritaren.app.adapter

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.flexbox.FlexboxLayout
import com.google.android.material.imageview.ShapeableImageView
import com.pritaren.app.R
import com.pritaren.app.activity.customer.RelationshipCustomerActivity
import com.pritaren.app.base.BaseActivity
import com.pritaren.app.bean.CustomerCancelMarkStarReqInfo
import com.pritaren.app.bean.CustomerFamilyCommonRequestInfo
import com.pritaren.app.bean.CustomerFamilyMenberInfo
import kotlin.jvm.internal.Ref
import com.pritaren.app.bean.CustomerPopWindowInfo
import com.pritaren.app.bean.CustomerSignPolicyItemInfo
import com.pritaren.app.bean.MeetCustomerInfo
import com.pritaren.app.bean.ShareInfo
import com.pritaren.app.dialog.CommonCenterDialog
import com.pritaren.app.dialog.CommonColorTextDialog
import com.pritaren.app.dialog.CustomListMorePopWindow
import com.pritaren.app.dialog.CustomerOrderDialog
import com.pritaren.app.dialog.LabelRemarksDialog
import com.pritaren.app.utils.Base64Util
import com.pritaren.app.utils.CustomerUtils
import com.pritaren.app.utils.DateUtils
import com.pritaren.app.utils.DeleteCustUtils
import com.pritaren.app.utils.DensityUtils
import com.pritaren.app.utils.GlideUtils
import com.pritaren.app.utils.Global
import com.pritaren.app.utils.GsonUtils
import com.pritaren.app.utils.MMKVUtils
import com.pritaren.app.utils.MyShareUtils
import com.pritaren.app.utils.NumberUtils
import com.pritaren.app.utils.OpenUtils
import com.pritaren.app.utils.RecordSignManager
import com.pritaren.app.utils.TextUtils
import com.pritaren.app.utils.URLUtils
import com.pritaren.app.views.ColorTagsLayout
import com.pritaren.app.views.MediumBoldTextView
import com.pritaren.app.views.ShadowLayout

import java.nio.charset.Charset
import java.util.ArrayList
import java.util.Calendar
import java.util.Date
import java.util.UUID

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * mContext is cast to BaseActivity for loading dialogs and to Activity for startActivityForResult,
 * so it must be such an Activity whenever those taps happen. updateListener may be null, and then
 * every refresh request from this adapter is dropped.
 */
class CustomerAllTypeListAdapter(var mContext: Context, var updateListener: UpdateListener? = null) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * View type codes returned by getItemViewType and matched again in onCreateViewHolder and
     * onBindViewHolder. The four values must stay distinct and in step across all three methods,
     * or a row would be inflated with one layout and bound by another type's handler.
     */
    val COMMON_VIEW = 1
    val STRANGE_VIEW = 2
    val ALLOCATION_VIEW = 3
    val FAMILY_VIEW = 4
    /**
     * The adapter owns this list. setList clears and refills it instead of replacing the
     * reference, and handleSel writes member state back into its items, so the items here are the
     * ones later binds read.
     */
    var mList: MutableList<CustomerSignPolicyItemInfo>? = ArrayList()
    var listType = ""

    /**
     * Parsed once, when the adapter is built, from the JSON stored under the meetCustomerInfo key;
     * if parsing yields null a default MeetCustomerInfo is used. Its flags customerLabel,
     * customerGrade, customerTatisticIndex, customerTransfer and customerRemark only take effect
     * while meetMode is true, and a value of 1 hides the matching part of a card.
     */
    var meetCustomerInfo: MeetCustomerInfo? =
        GsonUtils().myGson().fromJson(MMKVUtils.decodeString("meetCustomerInfo", ""), MeetCustomerInfo::class.java)
            ?: MeetCustomerInfo()

    /**
     * Read once at construction, so a later change to the stored flag is only seen by a new
     * adapter instance. When true, every bind consults the meetCustomerInfo flags before showing
     * labels, grades, statistics, referrals or remarks.
     */
    var meetMode = MMKVUtils.decodeBoolean("isMeetCustomerMode", false)

    /**
     * Maps dataType to a view type: "3" is an allocation notice, "7" a strange customer, "8" a
     * family, and any other value, null included, is a common card. For example a row with
     * dataType "2" or "6" is bound by handleCommonViewCell.
     */
    override fun getItemViewType(position: Int): Int {
        val mList = mList
        if (mList == null || mList.isEmpty()) {
            // Only reached for a null or empty list, where getItemCount already reports zero rows;
            // RecyclerView's base implementation returns 0.
            return super.getItemViewType(position)
        }
        if (mList[position].dataType == "3") {
            // 分配通知view类型
            return ALLOCATION_VIEW
        } else if (mList[position].dataType == "7") {
            // 陌生客户view类型
            return STRANGE_VIEW
        } else if (mList[position].dataType == "8") {
            // 家庭view类型
            return FAMILY_VIEW
        }
        return COMMON_VIEW
    }

    /**
     * A null list and an empty list both count as zero rows, so nothing is bound until setList
     * supplies items.
     */
    override fun getItemCount(): Int {
        val mList = mList
        return if (mList == null || mList.isEmpty()) {
            0
        } else {
            mList.size
        }
    }

    /**
     * Each view type inflates its own layout without attaching it to parent, but all four are
     * wrapped in the same MyBaseAdapter.MyHolder. The handlers therefore find views by id on
     * itemView and rely on holder.itemViewType, not the holder class, to know which layout they
     * have.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view: View
        return if (viewType == STRANGE_VIEW) {
            view = LayoutInflater.from(parent.context)
                .inflate(R.layout.item_customer_strange_layout, parent, false)
            MyBaseAdapter.MyHolder(view)
        } else if (viewType == ALLOCATION_VIEW) {
            view = LayoutInflater.from(parent.context)
                .inflate(R.layout.item_customer_allocation, parent, false)
            MyBaseAdapter.MyHolder(view)
        } else if (viewType == FAMILY_VIEW) {
            view = LayoutInflater.from(parent.context)
                .inflate(R.layout.item_custom_family_layout, parent, false)
            MyBaseAdapter.MyHolder(view)
        } else {
            view = LayoutInflater.from(parent.context)
                .inflate(R.layout.item_todo, parent, false)
            MyBaseAdapter.MyHolder(view)
        }
    }

    /**
     * Dispatches on the holder's view type, which RecyclerView set from getItemViewType when the
     * holder was created, so each holder is bound by the handler that matches its inflated layout.
     * A type outside the four codes binds nothing.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val mList = mList
        if (mList == null || mList[position] == null) {
            return
        }

        val currentViewType = holder.itemViewType
        when (currentViewType) {
            COMMON_VIEW -> {
                handleCommonViewCell(holder, position)
            }

            STRANGE_VIEW -> {
                handleStrangeViewCell(holder, position)
            }

            ALLOCATION_VIEW -> {
                handleAllocationViewCell(holder, position)
            }

            FAMILY_VIEW -> {
                handleFamilyViewCell(holder, position)
            }
        }
    }

    /**
     * Copies the items into the existing mList instead of keeping the caller's list, so later
     * changes to the caller's list do not reach the adapter until setList runs again. Passing null
     * empties the list. notifyDataSetChanged then rebinds every visible row.
     */
    fun setList(list: MutableList<CustomerSignPolicyItemInfo>?) {
        mList?.clear()
        if (list != null) {
            mList?.addAll(list)
        }
        notifyDataSetChanged()
    }

    fun setPaqeType(type: String) {
        listType = type
    }

    //删除单个客户
    fun deleteOneCust(context: Context, signPolicyInfo: CustomerSignPolicyItemInfo) {
        // Passes whether the record carries the family flag (isFamilyLabel "Y") and its
        // agentCustCode to DeleteCustUtils. The host is asked to reload only from
        // updateDeleteSuccess, so the rows stay as they are until that callback fires.
        DeleteCustUtils.deleteOneCust(
            context, signPolicyInfo.isFamilyLabel == "Y", signPolicyInfo.agentCustCode,
            object : DeleteCustUtils.DeleteCustListener {
                override fun updateDeleteSuccess() {
                    this@CustomerAllTypeListAdapter.updateListener?.updateList()
                }
            }
        )
    }

    fun deleteStrangeCust(visitId: String?) {
        // Asks for confirmation first; cancelling does nothing. Confirming calls
        // RecordSignManager.deleteVisitData with the given id and requests a reload once its
        // callback fires. handleStrangeViewCell passes the row's agentCustCode as this id.
        CommonCenterDialog(
            mContext, "是否确定删除陌生客户？", "", Gravity.CENTER, "取消", "确定",
            object : CommonCenterDialog.CommonCenterDialogListener {
                override fun doCancel() {}
                override fun doDelete() {
                    RecordSignManager.deleteVisitData(
                        this@CustomerAllTypeListAdapter.mContext,
                        visitId,
                        object : RecordSignManager.RecordSignApiListener {
                            override fun requestApi() {
                                this@CustomerAllTypeListAdapter.updateListener?.updateList()
                            }
                        }
                    )
                }
            }
        )
    }

    /**
     * 添加标签备注
     */
    fun addLabelsMark(
        agenCustCode: String?,
        wxOpenid: String?,
        wxUnionid: String?,
        showDetails: Boolean
    ) {
        // Opens the label and remark dialog for one customer, forwarding the code, WeChat ids and
        // showDetails as given. After any remark change reported by the dialog, the host is asked
        // to reload the list.
        val labelDialog =
            LabelRemarksDialog(
                mContext,
                showDetails,
                agenCustCode,
                wxOpenid,
                wxUnionid,
                object : LabelRemarksDialog.DoOperateCallbackListener {
                    override fun doOperateRemakeCallback() {
                        updateListener?.updateList()
                    }

                })
        labelDialog.doShow()
    }

    /**
     * Fills the common customer card in order: avatar, sex, title, information chips, type badge,
     * star toggle, policy figures, tip cards, star labels, margins, statistics, role badges,
     * referral, tags, action buttons and value-grade styling. Because holders are recycled, nearly
     * every view gets its visibility, text or background set on each branch rather than only when
     * a value exists; a branch that set nothing would leave the previous row's content visible.
     */
    fun handleCommonViewCell(holder: RecyclerView.ViewHolder, position: Int) {
        val mList = mList
        if (mList == null) {
            return
        }
        val info = mList[position]

        //序号隐藏以及头像操作
        holder.itemView.findViewById<MediumBoldTextView>(R.id.tv_index)?.visibility =
            View.GONE
        val itemView = holder.itemView
        // With an icon URL the image is loaded and the initial is hidden. Otherwise the first
        // character of custName becomes a text avatar, e.g. "Lin Hua" shows "L", and an empty or
        // null name shows nothing.
        if (!info.iconUrl.isNullOrEmpty()) {
            holder.itemView.findViewById<TextView>(R.id.item_last_name).visibility =
                View.GONE
            itemView.findViewById<ShapeableImageView>(R.id.item_avatar).visibility =
                View.VISIBLE
            GlideUtils.load(
                holder.itemView.findViewById<ShapeableImageView>(R.id.item_avatar),
                info.iconUrl
            )
        } else {
            holder.itemView.findViewById<ShapeableImageView>(R.id.item_avatar).visibility =
                View.GONE
            itemView.findViewById<TextView>(R.id.item_last_name)?.visibility =
                View.VISIBLE
            holder.itemView.findViewById<TextView>(R.id.item_last_name)?.text =
                if (
                    info.custName.isNullOrEmpty()
                ) {
                    ""
                } else {
                    info.custName?.substring(0, 1)
                }
        }

        //性别操作
        itemView.findViewById<ImageView>(R.id.item_sex)?.visibility =
            View.VISIBLE
        if (info.sex == "01") {
            holder.itemView.findViewById<ImageView>(R.id.item_sex)?.setImageResource(R.mipmap.icon_customer_man)
        } else if (info.sex == "02") {
            holder.itemView.findViewById<ImageView>(R.id.item_sex)
                ?.setImageResource(R.mipmap.icon_customer_woman)
        } else {
            holder.itemView.findViewById<ImageView>(R.id.item_sex)?.visibility =
                View.GONE
        }

        //标题操作
        var name = if (!info.custName.isNullOrEmpty()) info.custName!! else ""
        if (!info.nicknNme.isNullOrEmpty()) {
            name = "$name-${info.nicknNme}"
        }
        if (!info.nickName.isNullOrEmpty()) {
            name = "$name-${info.nickName}"
        }
        holder.itemView?.findViewById<MediumBoldTextView>(R.id.item_name)?.text = name

        //标签操作
        val itemTags: MutableList<String> = ArrayList()
        if (!info.certificateBirthday.isNullOrEmpty()) {
            itemTags.add(info.age + "岁")
            itemTags.add(info.certificateBirthday.toString())
        }
        if (info.isFamilyLabel == "Y") {
            if (
                meetMode
            ) {
                // 有客户传递模式
                if (meetCustomerInfo?.customerLabel != 1) {
                    itemTags.add("有家庭")
                }
            } else {
                // 无访客传递模式直接展示
                itemTags.add("有家庭")
            }
        }
        if (itemTags.isNotEmpty()) {
            holder.itemView.findViewById<RecyclerView>(R.id.item_information)?.let {
                it.visibility = View.VISIBLE
                it.layoutManager = LinearLayoutManager(
                    mContext, LinearLayoutManager.HORIZONTAL, false
                )
                // A new TagTextAdapter and layout manager are attached on every bind, so no chip
                // state carries over from the row this holder showed before.
                val tagTextAdapter = TagTextAdapter(mContext)
                it.adapter = tagTextAdapter
                tagTextAdapter.setList(itemTags)
            }
        } else {
            holder.itemView.findViewById<RecyclerView>(R.id.item_information)?.visibility =
                View.GONE
        }

        //收藏操作
        holder.itemView?.findViewById<ImageView>(R.id.item_collection)?.visibility =
            View.VISIBLE
        holder.itemView.findViewById<FlexboxLayout>(R.id.item_operate)?.visibility =
            View.VISIBLE

        //客户类别
        holder.itemView.findViewById<TextView>(R.id.item_customer_type)
            .visibility =
            if (!info.type.isNullOrEmpty()) if (meetMode) {
                //有客户传递模式
                if (meetCustomerInfo?.customerLabel == 1) View.GONE else View.VISIBLE
            } else {
                View.VISIBLE
            } else View.GONE
        if (info.type == "0") {
            //客户
            holder.itemView.findViewById<TextView>(R.id.item_customer_type).text =
                "客户"
            holder.itemView.findViewById<TextView>(R.id.item_customer_type)
                .setTextColor(Color.parseColor("#ffff8c00"))
            holder.itemView.findViewById<TextView>(R.id.item_customer_type)
                .setBackgroundResource(R.drawable.shape_ff8c00_fff9f0_4_bg)
        }
        if (info.type == "1") {
            //准客户
            holder.itemView.findViewById<TextView>(R.id.item_customer_type).text =
                "准客户"
            holder.itemView.findViewById<TextView>(R.id.item_customer_type)
                .setTextColor(Color.parseColor("#ff4682e2"))
            holder.itemView.findViewById<TextView>(R.id.item_customer_type)
                .setBackgroundResource(R.drawable.shape_all_4682e2_f0f6ff_4_bg)
        }
        if (info.type == "2") {
            //陌生客户
            holder.itemView.findViewById<TextView>(R.id.item_customer_type).text =
                "陌生客户"
            holder.itemView.findViewById<TextView>(R.id.item_customer_type)
                .setTextColor(Color.parseColor("#5FB500"))
            holder.itemView.findViewById<TextView>(R.id.item_customer_type)
                .setBackgroundResource(R.drawable.shape_all_stroke_f2fff5_4_bg)

        }

        // Decides between cancel and add from the star value captured at bind time. The loading
        // dialog is launched on the main dispatcher and the request on the IO dispatcher in
        // separate scopes, so they run independently; both need mContext to be a BaseActivity. The
        // request info, row, holder and adapter are handed to cancelMarkStar or
        // customerCommonMarkStar.
        holder.itemView.findViewById<ImageView>(R.id.item_collection)
            .setOnClickListener {
                val reqInfo = CustomerCancelMarkStarReqInfo(info.agentId, info.agentCustCode)
                if (info.star == "1") {
                    // 取消收藏
                    CoroutineScope(Dispatchers.Main).launch {
                        (mContext as BaseActivity).getLoadingDialog()
                    }
                    CoroutineScope(Dispatchers.IO).launch {
                        cancelMarkStar(reqInfo, info, holder, this@CustomerAllTypeListAdapter)
                    }
                } else {
                    // 收藏
                    CoroutineScope(Dispatchers.Main).launch {
                        (mContext as BaseActivity).getLoadingDialog()
                    }
                    CoroutineScope(Dispatchers.IO).launch {
                        customerCommonMarkStar(reqInfo, info, holder, this@CustomerAllTypeListAdapter)
                    }
                }
            }

        //投保保单与被保保单&缴费期总保费+年交保费+累计实收总保费
        val prepolicyNum = if (info.prePolicyNum.isNullOrEmpty()) "0" else info.prePolicyNum.toString()
        if (info.prepolicyUneffectNum.isNullOrEmpty() || info.prepolicyUneffectNum == "0") {
            holder.itemView?.findViewById<TextView>(R.id.item_insure_order)
                ?.text = "投保保单: $prepolicyNum"
        } else {
            holder.itemView?.findViewById<TextView>(R.id.item_insure_order)
                ?.text = "投保保单: $prepolicyNum(${info.prepolicyUneffectNum})"
        }

        // The insured-policy count falls back to "0" the same way when policyNum is null or empty.
        val policyNum = if (info.policyNum.isNullOrEmpty()) "0" else info.policyNum.toString()
        holder.itemView.findViewById<TextView>(R.id.item_insured_order)
            ?.text = "被保保单: $policyNum"

        holder.itemView.findViewById<TextView>(R.id.item_paid_money)
            ?.text = "缴费期总保费: ${
                NumberUtils.numberFormartCust(info.premSum.toString())
            }"
        // paidMoney and allMoney are kept as locals because the posted block below measures
        // exactly these strings to choose the row's orientation.
        val paidMoney = "年交保费: ${
            NumberUtils.numberFormartCust(info.thisYearPremSum.toString())
        }"
        val allMoney =
            "累计实收总保费: ${NumberUtils.numberFormartCust(info.dealPremSum.toString())}"
        holder.itemView.findViewById<TextView>(R.id.item_payable_money)
            ?.text = paidMoney
        holder.itemView.findViewById<TextView>(R.id.item_all_money)
            ?.text = allMoney

        // 两项保费文字超过一半宽度时改为竖向排列
        holder.itemView.findViewById<LinearLayoutCompat>(R.id.Linear_money)
            ?.post {
                // Runs after the next layout pass, so Linear_money has a measured width. The row
                // is reset to horizontal first because a recycled holder may still be vertical,
                // then switched to vertical if either text is wider than half that width: a 600 px
                // row with a 320 px annual-premium text exceeds 300 and stacks. If any measurement
                // is null the row stays horizontal.
                val jiaofeiLength =
                    holder.itemView?.findViewById<TextView>(R.id.item_payable_money)?.paint?.measureText(
                        paidMoney
                    )?.toInt()
                val leijijiaofei =
                    holder.itemView?.findViewById<TextView>(R.id.item_all_money)?.paint?.measureText(
                        allMoney
                    )?.toInt()
                // measure(0, 0) measures item_all_money with an unspecified size; the width
                // compared below is the container's own measuredWidth, not this text view's.
                holder.itemView?.findViewById<TextView>(R.id.item_all_money)
                    ?.measure(0, 0)
                val done =
                    holder.itemView?.findViewById<LinearLayoutCompat>(R.id.Linear_money)?.measuredWidth
                holder.itemView?.findViewById<LinearLayoutCompat>(R.id.Linear_money)
                    ?.orientation = LinearLayout.HORIZONTAL
                if (jiaofeiLength != null && leijijiaofei != null && done != null &&
                    (jiaofeiLength > done / 2 || leijijiaofei > done / 2)
                ) {
                    holder.itemView?.findViewById<LinearLayoutCompat>(R.id.Linear_money)?.orientation =
                        LinearLayout.VERTICAL
                }
            }

        //客户标签
        var isDaiRenGou = 0
        // isDaiRenGou becomes 1 when customTagList contains any of the three value tags, unless
        // meet mode has customerGrade 1. Its only use is choosing personalBg, the background
        // shared by the birthday, service and schedule tip cards.
        if (meetMode) {
            // 有客户传递模式
            if (meetCustomerInfo?.customerGrade == 1) {
                // 不展示标签级别
                isDaiRenGou = 0
            } else {
                isDaiRenGou = if (!info.customTagList.isNullOrEmpty()) {
                    when {
                        info.customTagList!!.contains("高净值") -> 1
                        info.customTagList!!.contains("中净值") -> 1
                        info.customTagList!!.contains("低净值") -> 1
                        else -> 0
                    }
                } else 0
            }
        } else {
            // 无访客传递模式
            isDaiRenGou = if (!info.customTagList.isNullOrEmpty()) {
                when {
                    info.customTagList!!.contains("高净值") -> 1
                    info.customTagList!!.contains("中净值") -> 1
                    info.customTagList!!.contains("低净值") -> 1
                    else -> 0
                }
            } else 0
        }
        // 0 keeps the plain tip background; 1 switches all three tip cards to the valued
        // background.
        val personalBg = if (isDaiRenGou == 0) {
            R.drawable.shape_all_fff9f0_6_bg
        } else {
            R.drawable.shape_item_policy_have_value_50
        }

        //距离生日判断
        val birthday: String
        var birthdayTip: CharSequence = ""
        // birthdayTip stays empty when distancebirthday is null, and then no birthday card is
        // built. Otherwise it is the birthday followed by the countdown: distancebirthday 5 gives
        // "距生日5天" after the date, and 0 gives "今天生日". The birthtype codes "0" to "3" become the
        // bracketed source label, and any other code leaves the brackets empty, e.g. "()".
        if (info.distancebirthday != null) {
            var msg = "距生日" + info.distancebirthday + "天"
            if (info.distancebirthday != null && info.distancebirthday == 0) {
                msg = "今天生日"
            }
            val type = when (info.birthtype) {
                "0" -> "证件生日"
                "1" -> "阴历生日"
                "2" -> "阳历生日"
                "3" -> "自定义生日"
                else -> ""
            }
            birthday = "$type"
            birthdayTip = "${info.birthday} $msg"
        } else {
            birthday = "$birthdayTip"
        }
        var birthdayView: View? = null
        if (birthdayTip.isNotEmpty()) {
            // Tip cards are inflated unattached and only added to layout_tips further down, in an
            // order that depends on dataType. Tapping the birthday card jumps with the
            // editEachItemDetailedInfo key and this customer's agentCustCode.
            birthdayView = View.inflate(mContext, R.layout.item_cus_todo_tip, null)
            birthdayView.findViewById<TextView>(R.id.item_tv).text = birthdayTip
            birthdayView.findViewById<TextView>(R.id.item_tv_type).visibility =
                View.VISIBLE
            birthdayView.findViewById<TextView>(R.id.item_tv_type).text =
                "($birthday)"
            birthdayView.findViewById<ConstraintLayout>(R.id.layout_tip_bg)
                .setBackgroundResource(personalBg)
            birthdayView.findViewById<ConstraintLayout>(R.id.layout_tip_bg)
                .setOnClickListener {
                    OpenUtils.getUrlJump(
                        mContext,
                        "editEachItemDetailedInfo",
                        info.agentCustCode
                    )
                }
        }

        //业务待办
        var serviceTip = ""
        // Each to-do counter above zero appends "label(count) | "; zero and null counters are
        // skipped, and the labels keep this fixed order. For example pay 2 and note 1 build "支付(2)
        // | 照会(1) | " before the trailing separator is cut below.
        info.pay?.let {
            val count = it.toInt()
            if (count > 0) serviceTip = "${serviceTip}支付($count) | "
        }
        info.underwriting?.let {
            val count = it.toInt()
            if (count > 0) serviceTip = "${serviceTip}核保($count) | "
        }
        info.note?.let {
            val count = it.toInt()
            if (count > 0) serviceTip = "${serviceTip}照会($count) | "
        }
        info.agreementTodo?.let {
            val count = it.toInt()
            if (count > 0) serviceTip = "${serviceTip}委托协议待处理($count) | "
        }
        info.visitIns?.let {
            val count = it.toInt()
            if (count > 0) serviceTip = "${serviceTip}保司回访($count) | "
        }
        info.visitPritaRen?.let {
            val count = it.toInt()
            if (count > 0) serviceTip = "${serviceTip}明亚回访($count) | "
        }
        info.unsignedReceipt?.let {
            val count = it.toInt()
            if (count > 0) serviceTip = "${serviceTip}回执未签署($count) | "
        }
        info.renewalLong?.let {
            val count = it.toInt()
            if (count > 0) serviceTip = "${serviceTip}长险续期($count) | "
        }
        info.renewalShort?.let {
            val count = it.toInt()
            if (count > 0) serviceTip = "${serviceTip}短险续保($count) | "
        }
        info.preservationTodo?.let {
            val count = it.toInt()
            if (count > 0) serviceTip = "${serviceTip}保全待办($count) | "
        }
        info.claimTodo?.let {
            val count = it.toInt()
            if (count > 0) serviceTip = "${serviceTip}理赔待办($count) | "
        }
        info.contract?.let {
            val count = it.toInt()
            if (count > 0) serviceTip = "${serviceTip}合同领取($count) | "
        }
        var serviceView: View? = null
        if (serviceTip.isNotEmpty()) {
            // Removes the final " | ". This branch runs only when at least one counter matched, so
            // the string always ends with that three-character separator.
            serviceTip = serviceTip.substring(0, serviceTip.length - 3)
            serviceView = View.inflate(mContext, R.layout.item_cus_todo_tip, null)
            serviceView.findViewById<TextView>(R.id.item_tv).text = serviceTip
            serviceView.findViewById<TextView>(R.id.item_tv_type).visibility =
                View.GONE
            serviceView.findViewById<ConstraintLayout>(R.id.layout_tip_bg)
                .setBackgroundResource(personalBg)
            serviceView.findViewById<ConstraintLayout>(R.id.layout_tip_bg)
                .setOnClickListener {
                    // Tapping the service card jumps with the policyList key and the "DCL"
                    // argument, along with the customer's agentCustCode, custCode and custName.
                    OpenUtils.getUrlJump(
                        mContext,
                        "policyList",
                        info.agentCustCode,
                        null,
                        null,
                        "DCL",
                        info.custCode,
                        info.custName
                    )
                }
        }

        //日程
        var scheduleView: View? = null
        // The schedule card shows the formatted time and the schedule content joined by "  |  ".
        // On tap, a scheduleNumber above 1 jumps with clientDetailSchedule, while a count of 1, 0
        // or null jumps with scheduleDetail; both pass scheduleId.
        if (info.scheduleTime != null) {
            val scheduleTip = DateUtils.getStandTimeMillise(info.scheduleTime!!, "yyyy.MM.dd HH:mm")
            scheduleView = View.inflate(mContext, R.layout.item_cus_todo_tip, null)
            scheduleView.findViewById<TextView>(R.id.item_tv).text =
                "${scheduleTip}  |  ${info.scheduleContent}"

            scheduleView.findViewById<TextView>(R.id.item_tv_type).visibility =
                View.GONE
            scheduleView.findViewById<ConstraintLayout>(R.id.layout_tip_bg)
                .setBackgroundResource(personalBg)
            scheduleView.findViewById<ConstraintLayout>(R.id.layout_tip_bg)
                .setOnClickListener {
                    if (info.scheduleNumber != null && info.scheduleNumber!! > 1L) {
                        OpenUtils.getUrlJump(
                            mContext,
                            "clientDetailSchedule",
                            info.agentCustCode,
                            "",
                            info.scheduleId
                        )
                    } else {
                        OpenUtils.getUrlJump(
                            mContext,
                            "scheduleDetail",
                            info.agentCustCode,
                            "",
                            info.scheduleId
                        )
                    }
                }
        }

        // Cleared first because the holder may still carry cards from the row it showed before.
        // The add order then depends on dataType: "2" adds birthday, service, schedule; "1" adds
        // service, schedule, birthday; "4" adds schedule, service, birthday. Any other dataType
        // shows no tip cards even when they were built.
        holder.itemView.findViewById<LinearLayout>(R.id.layout_tips)?.removeAllViews()
        // 按数据类型决定待办事项的添加顺序
        if (info.dataType == "2") {
            if (birthdayTip.isNotEmpty()) holder.itemView.findViewById<LinearLayout>(R.id.layout_tips)
                ?.addView(birthdayView)
            if (serviceTip.isNotEmpty()) holder.itemView.findViewById<LinearLayout>(R.id.layout_tips)
                ?.addView(serviceView)
            if (info.scheduleTime != null) holder.itemView.findViewById<LinearLayout>(R.id.layout_tips)
                ?.addView(scheduleView)
        }
        if (info.dataType == "1") {
            if (serviceTip.isNotEmpty()) holder.itemView.findViewById<LinearLayout>(R.id.layout_tips)
                ?.addView(serviceView)
            if (info.scheduleTime != null) holder.itemView.findViewById<LinearLayout>(R.id.layout_tips)
                ?.addView(scheduleView)
            if (birthdayTip.isNotEmpty()) holder.itemView.findViewById<LinearLayout>(R.id.layout_tips)
                ?.addView(birthdayView)
        }
        if (info.dataType == "4") {
            if (info.scheduleTime != null) holder.itemView.findViewById<LinearLayout>(R.id.layout_tips)
                ?.addView(scheduleView)
            if (serviceTip.isNotEmpty()) holder.itemView.findViewById<LinearLayout>(R.id.layout_tips)
                ?.addView(serviceView)
            if (birthdayTip.isNotEmpty()) holder.itemView.findViewById<LinearLayout>(R.id.layout_tips)
                ?.addView(birthdayView)
        }

        //设置客户标签
        if (info.starLabel != null && info.starLabel!!.isShow) {
            // The label panel needs a non-null starLabel with isShow set. Up to five non-empty
            // labels are collected in order, oneLabel through fiveLabel, into a horizontal list,
            // and the remark line appears only when remark is non-empty. Meet mode with
            // customerLabel 1 hides the whole panel; the branch outside meet mode repeats the same
            // steps.
            if (meetMode) {
                if (meetCustomerInfo?.customerLabel == 1) {
                    holder.itemView.findViewById<ShadowLayout>(R.id.layout_bottom).visibility =
                        View.GONE
                } else {
                    holder.itemView.findViewById<ShadowLayout>(R.id.layout_bottom)?.visibility =
                        View.VISIBLE
                    val lableList: MutableList<String> = ArrayList()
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
                    holder.itemView.findViewById<RecyclerView>(R.id.item_desc_type)
                        ?.let {
                            it.layoutManager = LinearLayoutManager(
                                mContext, LinearLayoutManager.HORIZONTAL, false
                            )
                            val tagCustomerLableAdapter = TagCustomerLableAdapter(mContext)
                            it.adapter = tagCustomerLableAdapter
                            tagCustomerLableAdapter.setList(lableList)
                        }
                    if (info.starLabel?.remark.isNullOrEmpty()) {
                        holder.itemView.findViewById<TextView>(R.id.item_desc_more)?.visibility =
                            View.GONE
                    } else {
                        holder.itemView.findViewById<TextView>(R.id.item_desc_more)?.visibility =
                            View.VISIBLE
                        holder.itemView.findViewById<TextView>(R.id.item_desc_more)?.text =
                            info.starLabel?.remark
                    }

                }
            } else {
                holder.itemView.findViewById<ShadowLayout>(R.id.layout_bottom)?.visibility =
                    View.VISIBLE
                val lableList: MutableList<String> = ArrayList()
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
                holder.itemView.findViewById<RecyclerView>(R.id.item_desc_type)
                    ?.let {
                        it.layoutManager = LinearLayoutManager(
                            mContext, LinearLayoutManager.HORIZONTAL, false
                        )
                        val tagCustomerLableAdapter = TagCustomerLableAdapter(mContext)
                        it.adapter = tagCustomerLableAdapter
                        tagCustomerLableAdapter.setList(lableList)
                    }

                if (info.starLabel?.remark.isNullOrEmpty()) {
                    holder.itemView.findViewById<TextView>(R.id.item_desc_more)?.visibility =
                        View.GONE
                } else {
                    holder.itemView.findViewById<TextView>(R.id.item_desc_more)?.visibility =
                        View.VISIBLE
                    holder.itemView.findViewById<TextView>(R.id.item_desc_more)?.text =
                        info.starLabel?.remark
                }
            }
        } else {
            // Hidden when starLabel is null or isShow is false, so a recycled holder never keeps
            // another row's labels.
            holder.itemView.findViewById<ShadowLayout>(R.id.layout_bottom).visibility = View.GONE
        }

        //点击出现三角形左边距设置
        val layoutParams =
            holder.itemView.findViewById<ConstraintLayout>(R.id.shadow)?.layoutParams as? ConstraintLayout.LayoutParams
        // showChoice shifts the card: a 46 dp left margin and a negative 40 dp right margin,
        // against 6 dp on both sides otherwise. The existing params object is changed in place.
        if (info.showChoice) {
            layoutParams?.setMargins(
                DensityUtils.dip2px(mContext, 46f),
                0,
                DensityUtils.dip2px(mContext, -40f),
                0
            )
        } else {
            layoutParams?.setMargins(
                DensityUtils.dip2px(mContext, 6f),
                0,
                DensityUtils.dip2px(mContext, 6f),
                0
            )
        }
        //隐藏三角形
        holder.itemView.findViewById<ImageView>(R.id.choice_img)?.visibility = View.GONE
        holder.itemView.findViewById<TextView>(R.id.remind_expand)?.visibility = View.GONE
        // A tap anywhere else on the card jumps with the clientDetail key and this customer's
        // agentCustCode.
        holder.itemView.setOnClickListener {
            OpenUtils.getUrlJump(mContext, "clientDetail", info.agentCustCode, "")
        }

        //统计指标展示切换
        holder.itemView.findViewById<ConstraintLayout>(R.id.item_order_info)
            .visibility =
            if (info.dataType != "6") {
                // The statistics block is hidden for dataType "6" and, in meet mode, when
                // customerTatisticIndex is 1; every other row shows it.
                if (
                    meetMode
                ) {
                    // 有客户传递模式
                    if (meetCustomerInfo?.customerTatisticIndex == 1) {
                        // 不展示统计指标
                        View.GONE
                    } else {
                        View.VISIBLE
                    }
                } else View.VISIBLE
            } else View.GONE
        // The policyholder, insured and beneficiary badges each show when their flag is "1",
        // unless meet mode has customerLabel 1; any other flag value hides the badge.
        holder.itemView.findViewById<TextView>(R.id.item_applicant).visibility =
            if (info.isAppnt == "1") {
                if (
                    meetMode
                ) {
                    // 有客户传递模式
                    if (meetCustomerInfo?.customerLabel == 1) {
                        // 不展示客户角色
                        View.GONE
                    } else {
                        View.VISIBLE
                    }

                } else View.VISIBLE
            } else View.GONE

        holder.itemView.findViewById<TextView>(R.id.item_insured).visibility =
            if (info.isInsured == "1") {
                if (
                    meetMode
                ) {
                    // 有客户传递模式
                    if (meetCustomerInfo?.customerLabel == 1) {
                        // 不展示客户角色
                        View.GONE
                    } else {
                        View.VISIBLE
                    }
                } else View.VISIBLE
            } else View.GONE

        holder.itemView.findViewById<TextView>(R.id.item_beneficiary).visibility =
            if (info.isBeneficiary == "1") {
                if (
                    meetMode
                ) {
                    // 有客户传递模式
                    if (meetCustomerInfo?.customerLabel == 1) {
                        // 不展示客户角色
                        View.GONE
                    } else {
                        View.VISIBLE
                    }
                } else View.VISIBLE
            } else View.GONE

        // The referral count and name each fall back to a second field when blank: referralNumber
        // to downReferralNumber, and isReferral to upReferralNumber. Both values may still end up
        // null.
        val referralNumber = if (!info.referralNumber.isNullOrBlank()) {
            info.referralNumber
        } else {
            info.downReferralNumber
        }

        val referral = if (!info.isReferral.isNullOrBlank()) {
            info.isReferral
        } else {
            info.upReferralNumber
        }

        // In meet mode, customerTransfer 1 hides the referral block outright. Otherwise the block
        // shows when either value is non-empty and the divider only when both are, so a name with
        // no count shows the block without the divider.
        if (meetMode) {
            if (meetCustomerInfo?.customerTransfer == 1) {
                holder.itemView?.findViewById<ConstraintLayout>(R.id.layout_zjs)?.visibility =
                    View.GONE
            } else {
                holder.itemView?.findViewById<ConstraintLayout>(R.id.layout_zjs)?.visibility =
                    if (referralNumber.isNullOrEmpty() && referral.isNullOrEmpty()) View.GONE else View.VISIBLE
                holder.itemView?.findViewById<TextView>(R.id.line_zjs)?.visibility =
                    if (referralNumber.isNullOrEmpty().not() &&
                        referral.isNullOrEmpty().not()
                    ) {
                        View.VISIBLE
                    } else {
                        View.GONE
                    }
                holder.itemView?.findViewById<MediumBoldTextView>(R.id.item_introduction_name)?.text =
                    referral
                holder.itemView?.findViewById<MediumBoldTextView>(R.id.item_introduction_num)?.text =
                    referralNumber
            }
        } else {
            holder.itemView?.findViewById<ConstraintLayout>(R.id.layout_zjs)?.visibility =
                if (referralNumber.isNullOrEmpty() && referral.isNullOrEmpty()) View.GONE else View.VISIBLE
            holder.itemView?.findViewById<TextView>(R.id.line_zjs)?.visibility =
                if (referralNumber.isNullOrEmpty().not() &&
                    referral.isNullOrEmpty().not()
                ) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
            holder.itemView?.findViewById<MediumBoldTextView>(R.id.item_introduction_name)?.text =
                referral
            holder.itemView?.findViewById<MediumBoldTextView>(R.id.item_introduction_num)?.text =
                referralNumber
        }


        //更新标签数据
        if (
            meetMode
        ) {
            // 有客户传递模式
            if (meetCustomerInfo?.customerLabel == 1) {
                // 不展示客户标签
                holder.itemView.findViewById<RecyclerView>(R.id.item_tag_layout)?.visibility =
                    View.GONE

                holder.itemView.findViewById<ColorTagsLayout>(R.id.item_tag_layout2)
                    ?.visibility = View.GONE
            } else {
                // Both tag views are filled by CustomerUtils from this row's label fields, the
                // first with agentCustCode and customPersonalizelabels, the second with the
                // personalised, customer, system and source tags. In meet mode with customerLabel
                // 1 both are hidden instead.
                CustomerUtils.handleItemTagsView(
                    mContext,
                    holder.itemView.findViewById<RecyclerView>(R.id.item_tag_layout),
                    info.agentCustCode, info.customPersonalizelabels
                )
                CustomerUtils.handleColorTagsView(
                    mContext,
                    holder.itemView.findViewById<ColorTagsLayout>(R.id.item_tag_layout2),
                    info.personalizelabels,
                    info.tagCust,
                    info.tagSys,
                    info.tagSourceCust,
                    info.tagSourceSys
                )
            }
        } else {
            CustomerUtils.handleItemTagsView(
                mContext,
                holder.itemView.findViewById<RecyclerView>(R.id.item_tag_layout),
                info.agentCustCode,
                info.customPersonalizelabels
            )
            CustomerUtils.handleColorTagsView(
                mContext,
                holder.itemView.findViewById<ColorTagsLayout>(R.id.item_tag_layout2),
                info.personalizelabels,
                info.tagCust,
                info.tagSys,
                info.tagSourceCust,
                info.tagSourceSys
            )
        }


        // dataType "2" turns the record button into the birthday poster button with its icon;
        // every other type shows the chat log button. The click handler below reads this text back
        // to decide what to open.
        if (info.dataType == "2") {
            holder.itemView.findViewById<MediumBoldTextView>(R.id.item_record).text =
                "生日海报"
            holder.itemView.findViewById<MediumBoldTextView>(R.id.item_record)
                .setCompoundDrawablesRelativeWithIntrinsicBounds(
                    mContext.getDrawable(R.mipmap.icon_poster), null, null, null
                )
        } else {
            holder.itemView.findViewById<MediumBoldTextView>(R.id.item_record).text =
                "沟通记录"
            holder.itemView.findViewById<MediumBoldTextView>(R.id.item_record)
                .setCompoundDrawablesRelativeWithIntrinsicBounds(
                    mContext.getDrawable(R.mipmap.icon_custom_chatlog2), null, null, null
                )
        }
        holder.itemView.findViewById<MediumBoldTextView>(R.id.item_wx)
            ?.setOnClickListener {
                // The connect record is added only when OpenUtils.openWeiXinApp returns true, with
                // this customer's code and name and the value "2".
                if (OpenUtils.openWeiXinApp(mContext)) {
                    CustomerUtils.addAgentConnect(mContext, info.agentCustCode, info.custName, "2")
                }
            }

        holder.itemView.findViewById<MediumBoldTextView>(R.id.item_phone)?.setOnClickListener {
            // agentCustCode and custName are force-unwrapped here, so both must be set on any row
            // whose phone button is tapped.
            CustomerUtils.getPhoneList(mContext, info.agentCustCode!!, info.custName!!)
        }

        holder.itemView.findViewById<MediumBoldTextView>(R.id.item_record)?.setOnClickListener {
            // Branches on the displayed text rather than on dataType. The poster jump needs the
            // sale code stored in MMKV under Global.salecode and does nothing when it is absent;
            // the chat log jump passes agentCustCode.
            if (holder.itemView.findViewById<MediumBoldTextView>(R.id.item_record).text.toString() == "生日海报") {
                val saleCode = MMKVUtils.decodeString(Global.salecode)
                if (saleCode != null) {
                    OpenUtils.getUrlJump(mContext, "assistantPosters", saleCode, "")
                }
            } else {
                OpenUtils.getUrlJump(mContext, "recordCommunicationCust", info.agentCustCode)
            }
        }

        holder.itemView.findViewById<MediumBoldTextView>(R.id.item_more)?.setOnClickListener {
            // The menu receives this row's dataType and its bind-time position; showPop looks the
            // item up in mList again from that position.
            showPop(holder.itemView.findViewById<MediumBoldTextView>(R.id.item_more), info.dataType, position)
        }
        holder.itemView.findViewById<MediumBoldTextView>(R.id.item_more)?.tag = position

        // The order type label and message icon are hidden on every common card.
        holder.itemView.findViewById<TextView>(R.id.item_order_type)?.visibility = View.GONE
        holder.itemView.findViewById<ImageView>(R.id.item_message)?.visibility = View.GONE

        //详情展示
        var useDefaultStyle: Boolean = true
        // Value-grade styling applies when customTagList is non-empty and meet mode does not have
        // customerGrade 1. It shows the colour card at 76 by 78 dp with a 29 dp right margin, sets
        // grade backgrounds, and picks the grade's star icon unless the row is starred. The first
        // match wins in the order high, middle, low; a list with none of the three falls through
        // to the default style.
        if (!info.customTagList.isNullOrEmpty()) {
            if (meetMode && meetCustomerInfo?.customerGrade == 1) {
                // 不展示标签级别
                useDefaultStyle = true
            } else {
                holder.itemView.findViewById<ImageView>(R.id.imgv_color_card).visibility =
                    View.VISIBLE
                val cardParams =
                    holder.itemView.findViewById<ImageView>(R.id.imgv_color_card).layoutParams as? ConstraintLayout.LayoutParams
                cardParams?.height = DensityUtils.dip2px(mContext, 76f)
                cardParams?.width = DensityUtils.dip2px(mContext, 78f)
                cardParams?.setMargins(0, 0, DensityUtils.dip2px(mContext, 29f), 0)
                useDefaultStyle = false
                holder.itemView.findViewById<ConstraintLayout>(R.id.item_order_info)
                    .setBackgroundResource(R.drawable.shape_item_policy_have_value)
                holder.itemView.findViewById<ConstraintLayout>(R.id.layout_zjs)
                    .setBackgroundResource(R.drawable.shape_ffffff_0_8_0_8_bg)
                if (info.customTagList!!.contains("高净值")) {
                    //高净值
                    holder.itemView.findViewById<ConstraintLayout>(R.id.top_conainer)
                        .setBackgroundResource(R.mipmap.bg_val_high)
                    holder.itemView.findViewById<ImageView>(R.id.imgv_color_card)
                        .setImageResource(R.mipmap.img_val_high)
                    holder.itemView?.findViewById<ImageView>(R.id.item_collection)
                        ?.setImageResource(if (info.star == "1") R.mipmap.custom_star_have else R.mipmap.star_val_high)
                } else if (info.customTagList!!.contains("中净值")) {
                    //中净值
                    holder.itemView.findViewById<ConstraintLayout>(R.id.top_conainer)
                        .setBackgroundResource(R.mipmap.bg_val_mid)
                    holder.itemView.findViewById<ImageView>(R.id.imgv_color_card)
                        .setImageResource(R.mipmap.img_val_mid)
                    holder.itemView?.findViewById<ImageView>(R.id.item_collection)
                        ?.setImageResource(if (info.star == "1") R.mipmap.custom_star_have else R.mipmap.star_val_mid)
                } else if (info.customTagList!!.contains("低净值")) {
                    //低净值
                    holder.itemView.findViewById<ConstraintLayout>(R.id.top_conainer)
                        .setBackgroundResource(R.mipmap.bg_val_low)
                    holder.itemView.findViewById<ImageView>(R.id.imgv_color_card)
                        .setImageResource(R.mipmap.img_val_low)
                    holder.itemView?.findViewById<ImageView>(R.id.item_collection)
                        ?.setImageResource(if (info.star == "1") R.mipmap.custom_star_have else R.mipmap.star_val_low)
                } else {
                    useDefaultStyle = true
                }
            }
        }

        // Resets every element the graded branch may have changed, so a holder that last showed a
        // graded row returns to the plain backgrounds, hidden colour card and plain star icons.
        if (useDefaultStyle) {
            //设置背景
            holder.itemView.findViewById<ConstraintLayout>(R.id.top_conainer)
                .setBackgroundResource(R.drawable.shape_all_ff_12_bg)
            holder.itemView.findViewById<ImageView>(R.id.imgv_color_card).visibility =
                View.GONE
            holder.itemView.findViewById<ConstraintLayout>(R.id.item_order_info)
                .setBackgroundResource(R.drawable.shape_item_cusperson_policyinfo)
            holder.itemView.findViewById<ConstraintLayout>(R.id.layout_zjs)
                .setBackgroundResource(R.drawable.shape_fffaf2_0_8_0_8_bg)
            //设置顶部收藏
            holder.itemView?.findViewById<ImageView>(R.id.item_collection)
                ?.setImageResource(if (info.star == "1") R.mipmap.custom_star_have else R.mipmap.custom_star_no)
        }

    }

    /**
     * Fills an allocation notice card: name, an optional policy-ownership hint, age and
     * allocation-time chips, the policyholder, insured and beneficiary name chips, and a confirm
     * button whose label and behaviour follow the confirm code.
     */
    fun handleAllocationViewCell(holder: RecyclerView.ViewHolder, position: Int) {
        val mList = mList
        if (mList == null) {
            return
        }
        val info = mList[position]
        holder.itemView.findViewById<TextView>(R.id.item_last_name_a)?.visibility = View.VISIBLE
        // take(1) gives the first character of the name; a null custName leaves the text null.
        holder.itemView.findViewById<TextView>(R.id.item_last_name_a)?.text = info.custName?.take(1)
        // The title is built as on the common card, e.g. custName "Wang" and nickName "Sunny" give
        // "Wang-Sunny".
        var name = if (!info.custName.isNullOrEmpty()) info.custName!! else ""
        if (!info.nicknNme.isNullOrEmpty()) {
            name = "$name-${info.nicknNme}"
        }
        if (!info.nickName.isNullOrEmpty()) {
            name = "$name-${info.nickName}"
        }
        // 设置标题
        holder.itemView.findViewById<MediumBoldTextView>(R.id.item_name_allocation)
            ?.text = name

        // 设置保单归属
        if (!info.orphanid.isNullOrEmpty()) {
            // 显示保单归属及说明问号
            holder.itemView.findViewById<TextView>(R.id.item_order_type_a)?.visibility =
                View.VISIBLE

            holder.itemView.findViewById<ImageView>(R.id.item_question)?.visibility =
                View.VISIBLE
            // Only rows with a non-empty orphanid show the ownership label and the question icon;
            // tapping the icon opens a dialog that highlights the quoted "接力单" fragment in #FF8C00
            // inside the longer message.
            holder.itemView.findViewById<ImageView>(R.id.item_question)
                ?.setOnClickListener {
                    val builder = TextUtils.setTextSpecialStyle(
                        "确认接收接力单后，保单中投保人、被保人、受益人同时展示在您的客户列表，并为该客户展示“接力单”标签",
                        "“接力单”",
                        "#FF8C00"
                    )
                    CommonColorTextDialog(mContext, builder, 3, "", "关闭")
                }
        } else {
            // 不显示保单归属
            holder.itemView.findViewById<TextView>(R.id.item_order_type_a)?.visibility =
                View.GONE
            holder.itemView.findViewById<ImageView>(R.id.item_question)
                ?.visibility = View.GONE
        }

        // 设置提示文字&列表展示
        val insures: MutableList<String> = ArrayList()
        // The age chip and the allocation-time chip are each added only when their field is
        // non-null; the time is formatted as yyyy-MM-dd HH:mm:ss. With neither, the chip row is
        // hidden.
        if (info.age != null) {
            insures.add(info.age + "岁")
        }
        if (info.assignDate != null) {
            insures.add("分配时间：" + DateUtils.getStandTimeMillise(info.assignDate!!, "yyyy-MM-dd HH:mm:ss"))
        }
        if (insures.isNotEmpty()) {
            holder.itemView.findViewById<RecyclerView>(R.id.item_information_a)
                ?.let {
                    it.visibility = View.VISIBLE
                    it.layoutManager = LinearLayoutManager(
                        mContext, LinearLayoutManager.HORIZONTAL, false
                    )
                    val tagTextAdapter = TagTextAdapter(mContext)
                    it.adapter = tagTextAdapter
                    tagTextAdapter.setList(insures)
                }
        } else {
            holder.itemView.findViewById<RecyclerView>(R.id.item_information_a)?.visibility =
                View.GONE
        }
        //设置投保人、被保人、受益人
        val policyHolderList: MutableList<String> = ArrayList()
        val insureList: MutableList<String> = ArrayList()
        val beneficList: MutableList<String> = ArrayList()
        // Names are gathered across every policy in policyinfoModelList by splitting each
        // comma-separated field, so holderName "Li,Chen" adds two chips. Duplicates across
        // policies are kept, and empty fields add nothing.
        if (!info.policyinfoModelList.isNullOrEmpty()) {
            for (model in info.policyinfoModelList!!) {
                if (!model.benefName.isNullOrEmpty()) {
                    beneficList.addAll(model.benefName!!.split(","))
                }
                if (!model.holderName.isNullOrEmpty()) {
                    policyHolderList.addAll(model.holderName!!.split(","))
                }
                if (!model.insureName.isNullOrEmpty()) {
                    insureList.addAll(model.insureName!!.split(","))
                }
            }

        }
        // The whole role group is shown first and hidden again only when all three lists are
        // empty, so one non-empty list keeps the group visible.
        holder.itemView.findViewById<Group>(R.id.applicant_group)?.visibility = View.VISIBLE
        if (policyHolderList.isEmpty() && insureList.isEmpty() && beneficList.isEmpty()) {
            holder.itemView.findViewById<Group>(R.id.applicant_group)?.visibility = View.GONE
        }

        holder.itemView.findViewById<ConstraintLayout>(R.id.item_applicant_view)
            .setTag(position.toString())
        // Tapping the role area opens CustomerOrderDialog with the full policy list of this row.
        holder.itemView.findViewById<ConstraintLayout>(R.id.item_applicant_view)
            .setOnClickListener {
                CustomerOrderDialog(mContext, info.policyinfoModelList)
            }
        if (policyHolderList.isNotEmpty()) {
            holder.itemView.findViewById<RecyclerView>(R.id.item_applicant_recycler)?.let {
                it.layoutManager = LinearLayoutManager(
                    mContext,
                    LinearLayoutManager.HORIZONTAL, false
                )
                // Role chips use the TagTextAdapter constructor with the extra argument 1, unlike
                // the information chips above.
                val tagTextAdapter = TagTextAdapter(mContext, 1)
                it.adapter = tagTextAdapter
                tagTextAdapter.setList(policyHolderList)
            }
        }
        // The insured and beneficiary groups are switched individually, so an empty list hides
        // only its own group.
        if (insureList.isNotEmpty()) {
            holder.itemView.findViewById<Group>(R.id.insured_group)?.visibility = View.VISIBLE
            holder.itemView.findViewById<RecyclerView>(R.id.item_insured_recycler)?.let {
                it.layoutManager = LinearLayoutManager(
                    mContext,
                    LinearLayoutManager.HORIZONTAL, false
                )
                val tagTextAdapter = TagTextAdapter(mContext, 1)
                it.adapter = tagTextAdapter
                tagTextAdapter.setList(insureList)
            }
        } else {
            holder.itemView.findViewById<Group>(R.id.insured_group)?.visibility = View.GONE
        }

        if (beneficList.isNotEmpty()) {
            holder.itemView.findViewById<Group>(R.id.beneficiary_group)?.visibility = View.VISIBLE
            holder.itemView.findViewById<RecyclerView>(R.id.item_beneficiary_recycler)?.let {
                it.layoutManager = LinearLayoutManager(
                    mContext, LinearLayoutManager.HORIZONTAL, false
                )
                val tagTextAdapter = TagTextAdapter(mContext, 1)
                it.adapter = tagTextAdapter
                tagTextAdapter.setList(beneficList)
            }
        } else {
            holder.itemView.findViewById<Group>(R.id.beneficiary_group)?.visibility = View.GONE
        }


        // 设置服务人按钮名称
        holder.itemView.findViewById<TextView>(R.id.item_btn)?.visibility = View.VISIBLE
        holder.itemView.findViewById<TextView>(R.id.item_oagreement)?.visibility = View.GONE
        // confirm 1 means confirmed, 2 pending, with the button selected and tappable, and 3 timed
        // out; any other value hides the button and clears its text. The agreement line is hidden
        // first for every row.
        if (info.confirm == 1) {
            // 已确认
            holder.itemView.findViewById<TextView>(R.id.item_btn)?.text =
                "已确认"
            holder.itemView.findViewById<TextView>(R.id.item_btn)?.isSelected = false
            // The agreement line is considered only for confirmed allocations whose createTime is
            // after the cutoff returned by DateUtils.getDate. A signed agreement (isSign "Y")
            // shows the signed text in the selected state; an unsigned one starts unselected and
            // inactive.
            if (info.createTime != null && Date(info.createTime!!).after(DateUtils.getDate("2022-09-01 00:00:00"))) {
                holder.itemView.findViewById<TextView>(R.id.item_oagreement)?.let { agreementView ->
                    agreementView.visibility = View.VISIBLE
                    if (info.isSign == "Y") {
                        agreementView.text = "服务确认书已签署"
                        agreementView.isSelected = true
                    } else {
                        agreementView.isSelected = false
                        agreementView.isActivated = false
                        if (info.confirmTime != null) {
                            val c = Calendar.getInstance()
                            c.timeInMillis = info.confirmTime!!
                            // The share link stays usable for five days after confirmation. If
                            // confirmTime plus 5 days is still later than now, isActivated is true
                            // and the text gets a ">" arrow. For example, confirming at 10:00 on
                            // day 0 keeps the link active until 10:00 on day 5. When confirmTime
                            // is null, isActivated stays false.
                            c.add(Calendar.DAY_OF_YEAR, 5)
                            agreementView.isActivated = c.after(Calendar.getInstance())
                        }
                        agreementView.text =
                            if (agreementView.isActivated) "服务确认书分享>" else "服务确认书分享"
                    }
                    //服务确认书分享
                    agreementView.setOnClickListener {
                        // The tap branches on the text and activation set at bind time: the signed
                        // text jumps with customerLetter and custCode, an inactive link shows the
                        // expiry toast, and an active one asks for confirmation before calling
                        // shareToWX.
                        if (agreementView.text == "服务确认书已签署") {
                            OpenUtils.getUrlJump(mContext, "customerLetter", custCode = info.custCode)
                        } else if (!agreementView.isActivated) {
                            Toast.makeText(mContext, "服务确认书已失效", Toast.LENGTH_SHORT).show()
                        } else {
                            val builder = TextUtils.setTextSpecialStyle(
                                "请5日内将链接分享给客户，客户在30天内完成签署将赠送3000明亚积分，超时链接失效。\n\n" +
                                    "注：客户指定以及公司指定的经纪人不可享受该服务。",
                                "注：客户指定以及公司指定的经纪人不可享受该服务。",
                                "#FF8C00"
                            )
                            CommonColorTextDialog(mContext, builder, 3, "取消", "确定", object : CommonColorTextDialog.CommitCallBack { override fun callBack() { shareToWX(info) } })
                        }
                    }
                }
            }
        } else if (info.confirm == 2) {
            // 待确认
            holder.itemView.findViewById<TextView>(R.id.item_btn)?.text =
                "确认"
            holder.itemView.findViewById<TextView>(R.id.item_btn)?.isSelected = true
        } else if (info.confirm == 3) {
            // 超时
            holder.itemView.findViewById<TextView>(R.id.item_btn)?.text =
                "超时"
            holder.itemView.findViewById<TextView>(R.id.item_btn)?.isSelected = false
        } else {
            holder.itemView.findViewById<TextView>(R.id.item_btn)?.visibility =
                View.GONE
            holder.itemView.findViewById<TextView>(R.id.item_btn)?.text = ""
        }

        // Acts only while the button reads the pending label, so confirmed, timed-out and hidden
        // states ignore taps. The loading dialog is requested on the main thread that delivers the
        // click, then confirmAllocation runs on the IO dispatcher with the row, holder and
        // adapter.
        holder.itemView.findViewById<TextView>(R.id.item_btn)
            ?.setOnClickListener {
                //分配通知确认
                if (holder.itemView.findViewById<TextView>(R.id.item_btn)?.text == "确认") {
                    (mContext as BaseActivity).getLoadingDialog()
                    CoroutineScope(Dispatchers.IO).launch {
                        confirmAllocation(info, holder, this@CustomerAllTypeListAdapter)
                    }
                }
            }
    }

    /**
     * Fills a strange-customer card: star toggle, avatar, sex, nickname, the remark and label
     * panel, a linked-customer row, a more menu, and a connect button that starts
     * RelationshipCustomerActivity.
     */
    fun handleStrangeViewCell(holder: RecyclerView.ViewHolder, position: Int) {
        val mList = mList
        if (mList == null) {
            return
        }
        val info = mList[position]

        //顶部收藏操作
        holder.itemView.findViewById<ImageView>(R.id.imgv_star_strange).setImageResource(
            if (info.star == "1") R.mipmap.custom_star_have else R.mipmap.custom_star_no
        )
        // After CustomerUtils.addOrCancelStarMark reports back, the row is rebound through
        // holder.adapterPosition, which reflects the holder's current place even if rows moved
        // after this bind.
        holder.itemView.findViewById<ImageView>(R.id.imgv_star_strange).setOnClickListener {
            CustomerUtils.addOrCancelStarMark(mContext, info) {
                notifyItemChanged(holder.adapterPosition)
            }
        }

        //设置用户头像
        if (info.iconUrl.isNullOrEmpty()) {
            holder.itemView.findViewById<ShapeableImageView>(R.id.item_article_image_strange).visibility =
                View.GONE
            holder.itemView.findViewById<TextView>(R.id.item_header_text_strange).visibility =
                View.VISIBLE
            // The text avatar is the first character of custName, or empty when there is no name.
            if (!info.custName.isNullOrEmpty()) {
                holder.itemView.findViewById<TextView>(R.id.item_header_text_strange).text =
                    info.custName?.get(0).toString()
            } else {
                holder.itemView.findViewById<TextView>(R.id.item_header_text_strange).text = ""
            }
        } else {
            holder.itemView.findViewById<ShapeableImageView>(R.id.item_article_image_strange).visibility =
                View.VISIBLE
            holder.itemView.findViewById<TextView>(R.id.item_header_text_strange).visibility =
                View.GONE
            // The image load passes a square placeholder drawable.
            GlideUtils.load(
                holder.itemView?.findViewById<ShapeableImageView>(R.id.item_article_image_strange),
                info.iconUrl, R.drawable.placeholder_square
            )
        }

        //设置性别
        holder.itemView?.findViewById<ImageView>(R.id.imgv_sex_strange)?.visibility = View.VISIBLE
        // Sex is handled as on the common card: "01" and "02" pick the icon, and any other value
        // hides it after it was made visible.
        if (info.sex == "01") {
            holder.itemView.findViewById<ImageView>(R.id.imgv_sex_strange)
                .setImageResource(R.mipmap.icon_customer_man)
        } else if (info.sex == "02") {
            holder.itemView.findViewById<ImageView>(R.id.imgv_sex_strange)
                .setImageResource(R.mipmap.icon_customer_woman)
        } else {
            holder.itemView.findViewById<ImageView>(R.id.imgv_sex_strange).visibility = View.GONE
        }

        //设置名称
        val name = if (!info.nickName.isNullOrEmpty()) info.nickName!! else ""
        // The title uses nickName only, unlike the common card; no nickname leaves it blank.
        holder.itemView.findViewById<MediumBoldTextView>(R.id.item_article_name_strange).text =
            name
        holder.itemView.findViewById<TextView>(R.id.item_customer_strange).visibility =
            if (meetMode) {
                // 有客户传递模式
                if (meetCustomerInfo?.customerRemark == 1) {
                    // 不展示客户备注
                    View.GONE
                } else {
                    View.VISIBLE
                }
            } else View.VISIBLE

        //设置客户标签
        if (info.starLabel != null) {
            // The label panel needs a non-null starLabel and is hidden in meet mode with
            // customerRemark 1. CustomerUtils.handleTagsView fills the tag container and remark
            // text, and tapping the tag area opens the label dialog with details shown.
            if (meetMode && meetCustomerInfo?.customerRemark == 1) {
                // 有客户传递模式下不展示客户备注
                holder.itemView.findViewById<ShadowLayout>(R.id.layout_bottom_strange).visibility =
                    View.GONE
            } else {
                holder.itemView.findViewById<ShadowLayout>(R.id.layout_bottom_strange).visibility =
                    View.VISIBLE
                CustomerUtils.handleTagsView(
                    mContext,
                    holder.itemView.findViewById<LinearLayout>(R.id.custom_tags_container_strange),
                    info.starLabel!!,
                    holder.itemView.findViewById<TextView>(R.id.remarks_strange)
                )

                holder.itemView.findViewById<ConstraintLayout>(R.id.layout_tags_log_strange)
                    .setOnClickListener {
                        addLabelsMark(info.agentCustCode, info.wxOpenid, info.wxUnionid, true)
                    }
            }
        } else {
            holder.itemView.findViewById<ShadowLayout>(R.id.layout_bottom_strange).visibility =
                View.GONE
        }
        //关联客户操作
        holder.itemView.findViewById<MediumBoldTextView>(R.id.bt_connect_strange).visibility =
            if ("0" == info.state) View.GONE else View.VISIBLE

        // The connect button shows unless state is "0", while the linked-customer row shows only
        // when haveCustName is set. Tapping that row jumps with clientDetail and
        // haveAgentCustCode.
        holder.itemView.findViewById<ConstraintLayout>(R.id.layout_connect_cust).visibility =
            if (info.haveCustName.isNullOrEmpty()) View.GONE else View.VISIBLE
        holder.itemView.findViewById<TextView>(R.id.item_connect_name).text =
            "已关联客户：${info.haveCustName}"
        holder.itemView.findViewById<ConstraintLayout>(R.id.layout_connect_cust).setOnClickListener {
            OpenUtils.getUrlJump(mContext, "clientDetail", info.haveAgentCustCode)
        }
        //更多操作
        holder.itemView.findViewById<MediumBoldTextView>(R.id.bt_more_strange)
            .setOnClickListener {
                // Menu items are built on each tap: adding a remark is always offered, unbinding
                // only when state is "0", and deleting only when no customer is linked. The row
                // click listener here reacts only to the delete entry, passing agentCustCode to
                // deleteStrangeCust; the window's updateList callback asks the host to reload.
                val list: MutableList<CustomerPopWindowInfo> = ArrayList()
                list.add(CustomerPopWindowInfo("添加备注", R.mipmap.icon_customer_add))
                if (info.state == "0") {
                    list.add(CustomerPopWindowInfo("解绑客户", R.mipmap.icon_cust_unconnect))
                }
                if (info.haveCustName.isNullOrEmpty()) {
                    list.add(CustomerPopWindowInfo("删除客户", R.mipmap.icon_customer_delete))
                }
                val window = CustomListMorePopWindow(mContext)
                window.setData(list)
                window.setInfo(
                    info.agentCustCode, info.custName, info.wxOpenid, info.wxUnionid, null,
                    null, info.haveAgentCustCode, null, ""
                )
                window.setUpdateListener(object : CustomListMorePopWindow.CustomListMorePopListener {
                    override fun updateList(type: String) {
                        updateListener?.updateList()
                    }
                })
                window.doSetOnRowItemClickListener { _, obj, _ ->
                    if (obj == "删除客户") {
                        deleteStrangeCust(info.agentCustCode)
                    }
                }
                // inRight(false) and isAbove follow the window's own anchor check after
                // showAsDropDown has placed it.
                window.inRight(false)
                window.showAsDropDown(holder.itemView?.findViewById<MediumBoldTextView>(R.id.bt_more_strange))
                window.isAbove(window.isAboveAnchor)
            }
        //关联陌生客户
        holder.itemView.findViewById<MediumBoldTextView>(R.id.bt_connect_strange)
            .setOnClickListener {
                // The WeChat ids are passed as extras, and the result returns to the hosting
                // Activity under Global.Customer_Reletionship_Code; mContext must be an Activity.
                val intent = Intent(mContext, RelationshipCustomerActivity::class.java)
                intent.putExtra("wxOpenid", info.wxOpenid)
                intent.putExtra("wxUnionid", info.wxUnionid)
                (mContext as Activity).startActivityForResult(intent, Global.Customer_Reletionship_Code)
            }
    }

    /**
     * Fills a family card: family name, avatar, main contact line with separators, member toggle,
     * policy statistics, member list, action buttons and the value-level style.
     */
    fun handleFamilyViewCell(holder: RecyclerView.ViewHolder, position: Int) {
        val mList = mList
        if (mList == null) {
            return
        }

        val info = mList[position]
        // A no-op click listener makes taps on the card body do nothing.
        holder.itemView.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
            }
        })

        //家庭姓名
        holder.itemView?.findViewById<MediumBoldTextView>(R.id.item_family_name)?.text =
            info.familyName
        //用户头像
        if (info.iconUrl.isNullOrEmpty()) {
            holder.itemView?.findViewById<ShapeableImageView>(R.id.item_header_image)?.visibility =
                View.GONE
            holder.itemView?.findViewById<TextView>(R.id.item_header_text)?.visibility =
                View.VISIBLE
            // Without an icon, the text avatar shows iconCustName as given rather than a first
            // character.
            holder.itemView?.findViewById<TextView>(R.id.item_header_text)?.text =
                info.iconCustName
        } else {
            holder.itemView?.findViewById<ShapeableImageView>(R.id.item_header_image)?.visibility =
                View.VISIBLE
            holder.itemView?.findViewById<TextView>(R.id.item_header_text)?.visibility =
                View.GONE
            GlideUtils.load(
                holder.itemView?.findViewById<ShapeableImageView>(R.id.item_header_image),
                info.iconUrl, R.drawable.placeholder_square
            )
        }
        // The report marker shows only when reportMark is "1".
        holder.itemView.findViewById<TextView>(R.id.up_report).visibility =
            if (info.reportMark == "1") View.VISIBLE else View.GONE

        //填充主客户的信息，并判断隐藏
        holder.itemView.findViewById<TextView>(R.id.item_main_name).text =
            if (!info.mainCustName.isNullOrEmpty()) "主联系人：" + info.mainCustName else ""
        // Each main-contact field is blank when missing, so the separators below decide how the
        // line reads.
        holder.itemView.findViewById<TextView>(R.id.item_main_age).text =
            if (!info.age.isNullOrEmpty()) info.age + "岁" else ""
        holder.itemView.findViewById<TextView>(R.id.item_main_birthday).text =
            if (!info.mainBirthday.isNullOrEmpty()) info.mainBirthday else ""
        holder.itemView.findViewById<TextView>(R.id.item_family_cy).visibility = View.GONE
        holder.itemView.findViewById<TextView>(R.id.item_main_birthday)
            ?.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
        // Separators are hidden and then re-shown by content: line_1 needs the main name plus
        // either birthday or age, and line_2 needs both age and birthday. A name and age with no
        // birthday show only line_1.
        holder.itemView.findViewById<View>(R.id.line_1).visibility = View.GONE
        holder.itemView.findViewById<View>(R.id.line_2).visibility = View.GONE
        if (!info.mainCustName.isNullOrEmpty()) {
            if (!info.mainBirthday.isNullOrEmpty()) {
                holder.itemView.findViewById<View>(R.id.line_1).visibility = View.VISIBLE
            } else if (!info.age.isNullOrEmpty()) {
                holder.itemView.findViewById<View>(R.id.line_1).visibility = View.VISIBLE
            }
        }
        if (!info.age.isNullOrEmpty()) {
            if (!info.mainBirthday.isNullOrEmpty()) {
                holder.itemView.findViewById<View>(R.id.line_2).visibility = View.VISIBLE
            }
        }


        //家庭成员展开收起
        handleSel(
            holder.itemView.findViewById<TextView>(R.id.tv_family_members),
            info,
            null
        )
        holder.itemView.findViewById<TextView>(R.id.item_main_name)?.visibility =
            View.VISIBLE
        holder.itemView.findViewById<TextView>(R.id.tv_family_policy_num)?.visibility =
            View.VISIBLE
        holder.itemView.findViewById<TextView>(R.id.tv_family_policy_pay)?.visibility =
            View.VISIBLE
        holder.itemView.findViewById<TextView>(R.id.tv_family_members)?.visibility =
            View.VISIBLE
        holder.itemView.findViewById<Group>(R.id.btns_group)?.visibility =
            View.VISIBLE
        holder.itemView.findViewById<ImageView>(R.id.imgv_star)?.visibility =
            View.GONE
        // Padding is set here and again in both branches below, so the branch values remain: a 4
        // dp top in the hidden-statistics case and an 8 dp top otherwise, with 12 dp sides and a 4
        // dp bottom.
        holder.itemView.findViewById<ConstraintLayout>(R.id.layout_family_info)?.let {
            it.setBackgroundResource(R.drawable.shape_item_family_info_bg)
            val padding = DensityUtils.dip2px(mContext, 12f)
            it.setPadding(padding, padding, padding, 0)
        }
        holder.itemView.findViewById<ConstraintLayout>(R.id.layout_family_info)
            .setBackgroundResource(R.drawable.shape_item_family_info_bg)

        //填写家庭成员
        holder.itemView?.findViewById<TextView>(R.id.tv_family_members)?.text =
            "家庭成员：" + info.num

        // In meet mode with customerTatisticIndex 1 the policy count and premium lines are hidden.
        // Otherwise they show policyNum and policyTotal formatted by
        // NumberUtils.numberFormartCust.
        if (
            meetMode && meetCustomerInfo?.customerTatisticIndex == 1
        ) {
            // 有客户传递模式下不展示统计指标
            holder.itemView.findViewById<TextView>(R.id.tv_family_policy_num)?.visibility =
                View.GONE
            holder.itemView.findViewById<TextView>(R.id.tv_family_policy_pay)?.visibility =
                View.GONE
            holder.itemView.findViewById<ConstraintLayout>(R.id.layout_family_info)?.let {
                it.setBackgroundResource(R.drawable.shape_item_family_info_bg)
                it.setPadding(
                    DensityUtils.dip2px(mContext, 12f),
                    DensityUtils.dip2px(mContext, 4f),
                    DensityUtils.dip2px(mContext, 12f),
                    DensityUtils.dip2px(mContext, 4f)
                )
            }
        } else {
            holder.itemView.findViewById<ConstraintLayout>(R.id.layout_family_info)?.let {
                it.setBackgroundResource(R.drawable.shape_item_family_info_bg)
                it.setPadding(
                    DensityUtils.dip2px(mContext, 12f),
                    DensityUtils.dip2px(mContext, 8f),
                    DensityUtils.dip2px(mContext, 12f),
                    DensityUtils.dip2px(mContext, 4f)
                )
            }

            //填充家庭的有效保单数量和有效年缴保费总额
            holder.itemView.findViewById<TextView>(R.id.tv_family_policy_num)?.visibility =
                View.VISIBLE
            holder.itemView.findViewById<TextView>(R.id.tv_family_policy_pay)?.visibility =
                View.VISIBLE
            holder.itemView?.findViewById<TextView>(R.id.tv_family_policy_num)?.text =
                "有效保单：" + info.policyNum
            holder.itemView?.findViewById<TextView>(R.id.tv_family_policy_pay)?.text =
                "年交保费：" + NumberUtils.numberFormartCust(info.policyTotal)
        }

        val recyclerView = holder.itemView?.findViewById<RecyclerView>(R.id.rv_members)
        // A new member adapter and layout manager are attached on every bind, and the member
        // adapter's callback only asks the host to reload. The list is hidden when memberList is
        // null or empty, which is how a collapse in handleSel removes the members.
        val memberAdapter = recyclerView?.run {
            layoutManager = LinearLayoutManager(this@CustomerAllTypeListAdapter.mContext)
            CustomerFamilyMemberAdapter(this@CustomerAllTypeListAdapter.mContext, false) { _, _, _ ->
                updateListener?.updateList()
            }.also {
                adapter = it
            }
        }
        memberAdapter?.setList(info.memberList)
        //成员列表为空则隐藏
        holder.itemView.findViewById<RecyclerView>(R.id.rv_members).visibility =
            if (info.memberList.isNullOrEmpty()) View.GONE else View.VISIBLE

        holder.itemView.findViewById<MediumBoldTextView>(R.id.bt_more)
            .setOnClickListener { view ->
                val list: MutableList<CustomerPopWindowInfo> = ArrayList()
                // The family menu offers only the enterprise WeChat entry and its row click
                // listener does nothing. setInfo receives the main contact's code and name, no
                // WeChat ids, and familyCode.
                list.add(CustomerPopWindowInfo("企业微信", R.mipmap.icon_custom_wxwork))
                val window = CustomListMorePopWindow(mContext)
                window.setInfo(
                    info.mainAgentCustCode, info.mainCustName, null, null,
                    info.familyCode, info.mainAgentCustCode
                )
                window.setData(list)
                window.doSetOnRowItemClickListener { _, _, _ -> }
                window.showAsDropDown(view)
                window.isAbove(window.isAboveAnchor)
            }
        holder.itemView?.findViewById<MediumBoldTextView>(R.id.bt_phone)
            ?.setOnClickListener { callPhone(info) }
        holder.itemView?.findViewById<MediumBoldTextView>(R.id.bt_wechat)
            ?.setOnClickListener {
                if (OpenUtils.openWeiXinApp(mContext)) {
                    // The WeChat button records the connect for the main contact, with the value
                    // "2", only when OpenUtils.openWeiXinApp returns true.
                    CustomerUtils.addAgentConnect(mContext, info.mainAgentCustCode, info.mainCustName, "2")
                }
            }
        holder.itemView?.findViewById<MediumBoldTextView>(R.id.bt_chatlog)
            ?.setOnClickListener {
                // The family chat log jump passes both the main contact code and familyCode.
                OpenUtils.getUrlJump(
                    mContext,
                    "recordCommunicationFamily",
                    info.mainAgentCustCode,
                    info.familyCode
                )
            }

        //家庭价值等级样式
        if (
            meetMode
        ) {
            // 有客户传递模式
            if (meetCustomerInfo?.customerGrade == 1) {
                // Meet mode with customerGrade 1 hides the colour card, applies the plain
                // background and returns early, skipping the level styles below.
                holder.itemView.findViewById<ImageView>(R.id.family_imgv_color_card).visibility =
                    View.GONE
                holder.itemView.findViewById<ConstraintLayout>(R.id.family_all_page)
                    .setBackgroundResource(R.drawable.custallshadowradius12)
                return
            }
        }

        // valueLevel "1", "2" and "3" choose the high, middle and low card image and background.
        // Any other value hides the card again and uses the plain background.
        holder.itemView.findViewById<ImageView>(R.id.family_imgv_color_card).visibility =
            View.VISIBLE
        if (info.valueLevel == "1") {
            holder.itemView.findViewById<ImageView>(R.id.family_imgv_color_card)
                .setImageResource(R.mipmap.img_val_high)
            holder.itemView.findViewById<ConstraintLayout>(R.id.family_all_page)
                .setBackgroundResource(R.drawable.item_custom_value_high_bg)
        } else if (info.valueLevel == "2") {
            holder.itemView.findViewById<ImageView>(R.id.family_imgv_color_card)
                .setImageResource(R.mipmap.img_val_mid)
            holder.itemView.findViewById<ConstraintLayout>(R.id.family_all_page)
                .setBackgroundResource(R.drawable.item_custom_value_mid_bg)
        } else if (info.valueLevel == "3") {
            holder.itemView.findViewById<ImageView>(R.id.family_imgv_color_card)
                .setImageResource(R.mipmap.img_val_low)
            holder.itemView.findViewById<ConstraintLayout>(R.id.family_all_page)
                .setBackgroundResource(R.drawable.item_custom_value_low_bg)
        } else {
            holder.itemView.findViewById<ImageView>(R.id.family_imgv_color_card).visibility =
                View.GONE
            holder.itemView.findViewById<ConstraintLayout>(R.id.family_all_page)
                .setBackgroundResource(R.drawable.custallshadowradius12)
        }
    }

    /**
     * 设置展开布局修改箭头的方向
     *
     * @param textView
     * @param familyInfo
     * @param memberAdapter
     */
    fun handleSel(
        textView: TextView?, familyInfo: CustomerSignPolicyItemInfo,
        memberAdapter: CustomerFamilyMemberAdapter?
    ) {
        if (textView == null) return
        // The selected state mirrors showMember, so a rebind restores the arrow direction for this
        // family. Opening builds the request from familyCode and runs FamilyMemberLoader on the IO
        // dispatcher, with the request wrapped in a Ref.ObjectRef, plus the item, this adapter and
        // memberAdapter.
        textView.isSelected = familyInfo.showMember
        textView.setOnClickListener {
            if (!textView.isSelected) {
                // 展开时请求家庭成员
                val requestInfo = CustomerFamilyCommonRequestInfo(familyInfo.familyCode)
                CoroutineScope(Dispatchers.IO).launch {
                    FamilyMemberLoader(Ref.ObjectRef<CustomerFamilyCommonRequestInfo>().also { it.element = requestInfo }, familyInfo, this@CustomerAllTypeListAdapter, memberAdapter).run()
                }
            } else {
                // Collapsing happens locally with no request: showMember is cleared, memberList
                // becomes an empty list and every row rebinds, so handleFamilyViewCell hides
                // rv_members. The memberAdapter call is skipped when null was passed, as
                // handleFamilyViewCell does.
                textView.isSelected = false
                familyInfo.showMember = false
                memberAdapter?.setList(null)
                familyInfo.memberList = ArrayList()
                notifyDataSetChanged()
            }
        }
    }

    /**
     * Builds the more menu for a common card from its dataType. "1" and "4" get the base entries;
     * "2" also gets a reminder toggle from isNoRemind and a chat log entry; "5" and "6" add a show
     * or hide toggle from hide. Any other type gets an empty menu. The recruit toggle follows
     * recruit "Y" in every case.
     */
    fun showPop(v: View?, type: String?, position: Int) {
        val info = mList?.get(position)
        val window = CustomListMorePopWindow(mContext)
        window.setInfo(
            info?.agentCustCode, info?.custName, info?.wxOpenid, info?.wxUnionid, null,
            null, null, info?.hide
        )
        // Any change reported by the window asks the host to reload through updateListener.
        window.setUpdateListener(object : CustomListMorePopWindow.CustomListMorePopListener {
            override fun updateList(type: String) {
                updateListener?.updateList()
            }

        })
        val list: MutableList<CustomerPopWindowInfo> = ArrayList()
        when (type) {
            "1", "4" -> {
                list.add(CustomerPopWindowInfo("企业微信", R.mipmap.icon_custom_wxwork))
                list.add(CustomerPopWindowInfo("添加备注", R.mipmap.icon_customer_add))
                list.add(CustomerPopWindowInfo("添加日程", R.mipmap.icon_personal_schedule))
                list.add(CustomerPopWindowInfo("查看家庭", R.mipmap.icon_customer_family))
                list.add(CustomerPopWindowInfo("合并客户", R.mipmap.icon_custom_hebing))
                if (info?.recruit == "Y") {
                    list.add(CustomerPopWindowInfo("取消转招募", R.mipmap.icon_customer_change_recruit))
                } else {
                    list.add(CustomerPopWindowInfo("标记转招募", R.mipmap.icon_customer_change_recruit))
                }
                // For "1", "2" and "4" deletion is offered only when the record's type is "1"; for
                // "5" and "6" it depends on the menu type instead.
                if (info?.type == "1") {
                    list.add(CustomerPopWindowInfo("删除客户", R.mipmap.icon_customer_delete))
                }
            }
            "2" -> {
                if (info?.isNoRemind == true) {
                    list.add(CustomerPopWindowInfo("开启提醒", R.mipmap.icon_customer_hidden))
                } else {
                    list.add(CustomerPopWindowInfo("关闭提醒", R.mipmap.icon_customer_show))
                }
                list.add(CustomerPopWindowInfo("企业微信", R.mipmap.icon_custom_wxwork))
                list.add(CustomerPopWindowInfo("沟通记录", R.mipmap.icon_customer_chatlog))
                list.add(CustomerPopWindowInfo("添加备注", R.mipmap.icon_customer_add))
                list.add(CustomerPopWindowInfo("添加日程", R.mipmap.icon_personal_schedule))
                list.add(CustomerPopWindowInfo("查看家庭", R.mipmap.icon_customer_family))
                list.add(CustomerPopWindowInfo("合并客户", R.mipmap.icon_custom_hebing))
                if (info?.recruit == "Y") {
                    list.add(
                        CustomerPopWindowInfo(
                            "取消转招募",
                            R.mipmap.icon_customer_change_recruit
                        )
                    )
                } else {
                    list.add(CustomerPopWindowInfo("标记转招募", R.mipmap.icon_customer_change_recruit))
                }
                if (info?.type == "1") {
                    list.add(CustomerPopWindowInfo("删除客户", R.mipmap.icon_customer_delete))
                }
            }
            "5", "6" -> {
                list.add(CustomerPopWindowInfo("企业微信", R.mipmap.icon_custom_wxwork))
                list.add(CustomerPopWindowInfo("添加备注", R.mipmap.icon_customer_add))
                list.add(CustomerPopWindowInfo("添加日程", R.mipmap.icon_personal_schedule))
                list.add(CustomerPopWindowInfo("查看家庭", R.mipmap.icon_customer_family))
                list.add(CustomerPopWindowInfo("合并客户", R.mipmap.icon_custom_hebing))
                if (info?.recruit == "Y") {
                    list.add(CustomerPopWindowInfo("取消转招募", R.mipmap.icon_customer_change_recruit))
                } else {
                    list.add(CustomerPopWindowInfo("标记转招募", R.mipmap.icon_customer_change_recruit))
                }
                if (info?.hide == "Y") {
                    list.add(CustomerPopWindowInfo("显示客户", R.mipmap.icon_customer_show))
                } else {
                    list.add(CustomerPopWindowInfo("隐藏客户", R.mipmap.icon_customer_hidden))
                }
                // Only "6" adds deletion in this group, whatever the record's type.
                if (type == "6") {
                    list.add(CustomerPopWindowInfo("删除客户", R.mipmap.icon_customer_delete))
                }
            }
        }

        window.setData(list)
        window.showAsDropDown(v)
        window.inRight(v != null && v.id == www.pritaren.cdapp.R.id.item_message)
        window.isAbove(window.isAboveAnchor)
        // Every row tap dismisses the window. Only the delete entry is handled here: the item at
        // position is read again at tap time and passed to deleteOneCust.
        window.doSetOnRowItemClickListener { _, obj, _ ->
            if (obj == "删除客户") {
                mList?.get(position)?.let { deleteOneCust(mContext, it) }
            }
            window.dismiss()
        }
    }

    /**
     * 电话操作
     */
    fun callPhone(familyInfo: CustomerSignPolicyItemInfo) {
        // Starts on the IO dispatcher but switches to the main dispatcher at once, so getPhoneList
        // runs on the main thread. A missing main contact code or name is passed as an empty
        // string.
        CoroutineScope(Dispatchers.IO).launch {
            withContext(Dispatchers.Main) {
                CustomerUtils.getPhoneList(
                    mContext,
                    familyInfo.mainAgentCustCode ?: "",
                    familyInfo.mainCustName ?: ""
                )
            }
        }
    }

    /**
     * 客户服务确认书微信分享
     */
    fun shareToWX(info: CustomerSignPolicyItemInfo) {
        val encoder = Base64Util.getEncoder()
        // A null custName or idNumber is sent as an empty string. Each one is encoded as
        // UTF-8 bytes, then Base64, and then passed through URLUtils before it goes into the query
        // string.
        val custName: String = encoder.encodeToString(info.custName.orEmpty().toByteArray(Charset.forName("utf-8")))
        val idNoEncoder = Base64Util.getEncoder()
        val idNo: String = idNoEncoder.encodeToString(info.idNumber.orEmpty().toByteArray(Charset.forName("utf-8")))
        val customerId = info.customerid
        // shareDate is the current day when the share is started, formatted as yyyy-MM-dd;
        // customerid and agentCode are added to the query as they are.
        val shareDate = DateUtils.getCurrentDate("yyyy-MM-dd")
        val params = URLUtils.handlesEncryptionParamOfUrl(custName)
        val idNoParam = URLUtils.handlesEncryptionParamOfUrl(idNo)
        val url =
            Global.tempBaseUrl + "/app-v2/#/clientManager/customerLetter?custormName=" + params + "&idNo=" + idNoParam + "&customerid=" + customerId + "&shareDate=" + shareDate + "&saleCode=" + info.agentCode
        // Each share gets a fresh random UUID as its id, followed by the title, description, the
        // built url and Global.getsharelogo().
        val shareInfo = ShareInfo(
            UUID.randomUUID().toString(),
            "明亚邀请您签署客户服务确认书啦",
            "点击进行签署", url,
            Global.getsharelogo()
        )
        val shareUtils = MyShareUtils(mContext)
        // Only the WechatSession platform is offered in the share list.
        val platForms = shareUtils.getPlatFormFromString("WechatSession").toTypedArray()
        shareUtils.showCustomDisplayList(shareInfo, true, platForms)
    }

    /**
     * Implemented by the host to reload the list. The adapter calls updateList after deletions,
     * remark or label changes, pop-up window updates and member list callbacks, and it expects the
     * host to call setList with the new data.
     */
    interface UpdateListener {

        fun updateList()
    }
}
