package com.pritaren.app.adapter

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.flexbox.FlexboxLayout
import com.google.android.material.imageview.ShapeableImageView
import com.pritaren.app.R
import com.pritaren.app.bean.CustomerSignPolicyItemInfo
import com.pritaren.app.bean.MeetCustomerInfo
import com.pritaren.app.utils.BuryingPointUtils
import com.pritaren.app.utils.CustomerUtils
import com.pritaren.app.utils.DateUtils
import com.pritaren.app.utils.DensityUtils
import com.pritaren.app.utils.GlideUtils
import com.pritaren.app.utils.NumberUtils
import com.pritaren.app.views.ColorTagsLayout
import com.pritaren.app.views.MediumBoldTextView
import com.pritaren.app.views.ShadowLayout

/**
 * Binds customer rows for several list pages. cellType picks page-specific behaviour, simple picks
 * the compact layout, and meetMode with meetCustomerInfo hides fields whose flag equals 1.
 */
class CustomerListAdapter(var mContext: Context) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private var mList: MutableList<CustomerSignPolicyItemInfo> = mutableListOf()
    /**
     * Values used in this file: 0, 2, 3, 4, 5 and 6. Anything else gets the defaults of each
     * check.
     */
    var cellType = 0

    var simple = false

    var meetMode = false
    /**
     * Its flags are only consulted while meetMode is true; a null value hides nothing.
     */
    var meetCustomerInfo: MeetCustomerInfo? = null

    // Fills one customer row: header, value-grade colours, tags, todo tips and click handlers.
    private fun handleCommonViewCell(holder: RecyclerView.ViewHolder, position: Int) {
        // position must be a valid index into mList; an out-of-range position throws here.
        val info: CustomerSignPolicyItemInfo = mList[position] ?: return
        holder.itemView.apply {
            closeAll(holder)
            if (simple) {
                showBirthdaySimple(holder)
                var hasVal = false
                // position is captured when the row is bound, so the popup uses that index until
                // the row is rebound.
                findViewById<ImageView>(R.id.item_message)?.setOnClickListener(object: View.OnClickListener {
                    override fun onClick(view: View){
                        showPop(holder.itemView.findViewById<ImageView>(R.id.item_message),position)
                    }
                })
                findViewById<ImageView>(R.id.item_message)?.visibility = View.VISIBLE
                // The row position is stored on the view as well as captured by the listener.
                findViewById<ImageView>(R.id.item_message)?.tag = position
                //customerLabel

                if (!info.simplifiedTag.isNullOrEmpty()) {
                    // In meet mode with customerLabel 1 the simplified tag is hidden even when
                    // present.
                    if (!meetMode || meetCustomerInfo?.customerLabel != 1) {//见面模式遮挡标签时不显示
                        findViewById<TextView>(R.id.item_order_type)?.visibility = View.VISIBLE
                        findViewById<TextView>(R.id.item_order_type)?.text = info.simplifiedTag
                    } else {
                        findViewById<TextView>(R.id.item_order_type)?.visibility = View.GONE
                    }
                } else {
                    findViewById<TextView>(R.id.item_order_type)?.visibility = View.GONE
                }

                // No tag list means no grade, so the neutral look is applied below.
                if (info.customTagList.isNullOrEmpty()) {
                    hasVal = true
                } else {
                    if (!meetMode || meetCustomerInfo?.customerGrade != 1) {//见面模式遮挡标签时不显示
                        findViewById<ImageView>(R.id.imgv_color_card).visibility = View.VISIBLE
                        (findViewById<ImageView>(R.id.imgv_color_card).layoutParams as? ConstraintLayout.LayoutParams)?.apply {
                            // Compact layout uses a 72dp square card with no margins. The full
                            // layout uses 76×78dp with a 29dp end margin.
                            height = DensityUtils.dip2px(mContext, 72f)
                            width = DensityUtils.dip2px(mContext, 72f)
                            setMargins(0, 0, 0, 0)
                        }
                        findViewById<ConstraintLayout>(R.id.item_order_info).setBackgroundResource(
                            R.drawable.shape_item_policy_have_value)
                        // The checks run high, then mid, then low, so a list holding several
                        // grades takes the highest one. A non-empty list with none of the three
                        // falls through to the neutral look.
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
                // hasVal set means no grade styling applies: the list is empty, the tag is
                // unrecognised, or meet mode hides grades. Every view the grade branch touched is
                // reset here so a recycled row keeps no colours from its previous customer.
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
                // The number falls back to downReferralNumber when referralNumber is null or
                // blank. The name falls back to upReferralNumber the same way.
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
                    // The referral block is hidden only when both values are empty. The divider
                    // shows only when both are present.
                    findViewById<ConstraintLayout>(R.id.layout_zjs)?.visibility = if (numSring.isNullOrEmpty() && recommender.isNullOrEmpty()) View.GONE else View.VISIBLE
                    findViewById<TextView>(R.id.line_zjs)?.visibility = if (!numSring.isNullOrEmpty() && !recommender.isNullOrEmpty()) View.VISIBLE else View.GONE
                    findViewById<MediumBoldTextView>(R.id.item_introduction_name)?.text =
                        recommender
                    findViewById<MediumBoldTextView>(R.id.item_introduction_num)?.text =
                        numSring
                }
                // customerLabel 1 in meet mode hides both tag rows and the applicant, insured and
                // beneficiary badges together.
                if (meetMode && meetCustomerInfo?.customerLabel == 1){
                    findViewById<RecyclerView>(R.id.item_tag_layout)?.visibility = View.GONE
                    findViewById<ColorTagsLayout>(R.id.item_tag_layout2)?.visibility = View.GONE
                    findViewById<TextView>(R.id.item_applicant).visibility = View.GONE
                    findViewById<TextView>(R.id.item_insured).visibility = View.GONE
                    findViewById<TextView>(R.id.item_beneficiary).visibility = View.GONE
                }else {

                    // tag行1
                    var customPersonalizelabels = info.customPersonalizelabels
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
                    // Each role badge shows only for the exact string "1"; null or any other value
                    // hides it.
                    findViewById<TextView>(R.id.item_applicant).visibility =
                        if ("1" == info.isAppnt) View.VISIBLE else View.GONE
                    findViewById<TextView>(R.id.item_insured).visibility =
                        if ("1" == info.isInsured) View.VISIBLE else View.GONE
                    findViewById<TextView>(R.id.item_beneficiary).visibility =
                        if ("1" == info.isBeneficiary) View.VISIBLE else View.GONE
                }
                // On the birthday page the record button becomes a birthday poster button; the
                // text and icon are swapped on every bind so recycled rows switch back.
                if(cellType == 3){
                    findViewById<MediumBoldTextView>(R.id.item_record).text = "生日海报"
                    findViewById<MediumBoldTextView>(R.id.item_record).setCompoundDrawablesRelativeWithIntrinsicBounds(mContext.getDrawable(R.mipmap.icon_poster),null,null,null);

                }else{
                    findViewById<MediumBoldTextView>(R.id.item_record).text = "沟通记录"
                    findViewById<MediumBoldTextView>(R.id.item_record).setCompoundDrawablesRelativeWithIntrinsicBounds(mContext.getDrawable(R.mipmap.icon_custom_chatlog2),null,null,null);
                }

                findViewById<MediumBoldTextView>(R.id.item_wx)?.apply {
                    setOnClickListener(CellListener2(
                        info, this@CustomerListAdapter, holder,
                        position
                    ))
                }
                findViewById<MediumBoldTextView>(R.id.item_phone)?.apply {
                    setOnClickListener(CellListener3(
                        info, this@CustomerListAdapter, holder,
                        position
                    ))
                }
                findViewById<MediumBoldTextView>(R.id.item_record)?.apply {
                    setOnClickListener(CellListener4(
                        info, this@CustomerListAdapter, holder,
                        position
                    ))
                }
                findViewById<MediumBoldTextView>(R.id.item_more)?.apply {
                    setOnClickListener(object: View.OnClickListener {
                        override fun onClick(view: View){
                            showPop(holder.itemView.findViewById<MediumBoldTextView>(R.id.item_more),position)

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
                    tag = position
                }
                // The full layout never shows the simplified tag or the message icon; these are
                // only used in simple mode.
                findViewById<TextView>(R.id.item_order_type)?.visibility = View.GONE
                findViewById<ImageView>(R.id.item_message)?.visibility = View.GONE
                //customerLabel
                var hasVal = false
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
                        // layout_zjs gets one of two backgrounds, depending on whether a grade
                        // applies.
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
                // Same reset as the simple branch, plus layout_zjs, which only this branch tints.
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
            // The index letter shows only when letter is non-empty.
            if (info.letter.isNullOrEmpty()) {
                findViewById<MediumBoldTextView>(R.id.tv_index)?.visibility = View.GONE
            } else {
                findViewById<MediumBoldTextView>(R.id.tv_index)?.visibility = View.VISIBLE
                findViewById<MediumBoldTextView>(R.id.tv_index)?.text = info.letter
            }
            (findViewById<MediumBoldTextView>(R.id.tv_index)?.layoutParams as? ConstraintLayout.LayoutParams)?.apply {
                // Top margin is 6dp only for a lettered first row, otherwise 1dp.
                setMargins(
                    DensityUtils.dip2px(mContext, 6f), DensityUtils.dip2px(mContext,
                        if (!info.letter.isNullOrEmpty() && position == 0) 6f else 1f), 0, 0)
            }
            // With an icon URL the avatar is loaded. Without one, the first character of custName
            // stands in, or nothing if custName is empty.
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
            // "01" shows the male icon, "02" the female icon; any other value hides the icon.
            if (info.sex == "01") {
                findViewById<ImageView>(R.id.item_sex)?.setImageResource(R.mipmap.icon_customer_man)
            } else if (info.sex == "02") {
                findViewById<ImageView>(R.id.item_sex)?.setImageResource(R.mipmap.icon_customer_woman)
            } else findViewById<ImageView>(R.id.item_sex)?.visibility = View.GONE

            // Both nickname fields are appended when set. Example: custName "张三" and nickName "小张"
            // give "张三-小张". An empty custName with a nickname gives "-小张".
            var name: String = if (!info.custName.isNullOrEmpty()) info.custName!! else ""
            if (!info.nicknNme.isNullOrEmpty()) {
                name += "-" + info.nicknNme
            }
            if (!info.nickName.isNullOrEmpty()) {
                name += "-" + info.nickName
            }
            findViewById<MediumBoldTextView>(R.id.item_name)?.text = name

            var infoList = ArrayList<String>()
            // Age and birthday are added together, and only when certificateBirthday is non-empty.
            if(!info.certificateBirthday.isNullOrEmpty()){
                infoList.add(info.age.toString() + "岁")
                infoList.add(info.certificateBirthday.toString())
            }
            // The family marker needs isFamilyLabel "Y" and is dropped in meet mode with
            // customerLabel 1.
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
                    // A new adapter is created on every bind, so no list state carries over
                    // between recycled rows.
                    val adapter = TagTextAdapter(mContext)
                    infoView.adapter = adapter
                    adapter.setList(infoList)
                }
            }else{
                findViewById<RecyclerView>(R.id.item_information)?.visibility = View.GONE
            }

            //星标客户标识
            findViewById<ImageView>(R.id.item_collection)
                .setOnClickListener(CellListener6(info, this@CustomerListAdapter, holder, position))
            //数据
            var preNum = if (info.prePolicyNum.isNullOrEmpty()) "0" else info.prePolicyNum.toString()
            // The non-effective count is added in brackets unless it is empty or "0". Example:
            // prePolicyNum "5" and prepolicyUneffectNum "2" give "投保保单: 5(2)".
            if (info.prepolicyUneffectNum.isNullOrEmpty() || info.prepolicyUneffectNum == "0") {
                findViewById<TextView>(R.id.item_insure_order)?.text = "投保保单: $preNum"
            } else {
                findViewById<TextView>(R.id.item_insure_order)?.text =
                    "投保保单: $preNum" + "(" + info.prepolicyUneffectNum + ")"
            }
            var poolNum = if (info.policyNum.isNullOrEmpty()) "0" else info.policyNum.toString()
            findViewById<TextView>(R.id.item_insured_order)?.text = "被保保单: $poolNum"
            findViewById<TextView>(R.id.item_paid_money)?.text = "累计缴费期总保费: " + NumberUtils.numberFormartCust((info.premSum.toString()))
            var payableMoneyString = "年交保费: " + NumberUtils.numberFormartCust((info.thisYearPremSum.toString()))
            var allMoneyString = "累计实收总保费: " + NumberUtils.numberFormartCust((info.dealPremSum.toString()))

            findViewById<TextView>(R.id.item_payable_money)?.text = payableMoneyString
            findViewById<TextView>(R.id.item_all_money)?.text = allMoneyString
            // Queued on the view's message queue, so it runs after this bind returns rather than
            // during it.
            findViewById<LinearLayoutCompat>(R.id.Linear_money)?.post(
                CellListener7(
                    payableMoneyString,
                    allMoneyString, this@CustomerListAdapter, holder, position
                )
            )

            //列表背景色
            var haveVal = false
            // haveVal uses the opposite sense from hasVal above: true means one of the three
            // grades is present. It only picks the tip background. Meet mode with customerGrade 1
            // forces the plain background.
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
                // Example: distancebirthday 5 gives "<birthday> 距生日5天".
                todoTip = info.birthday + " " + tipInfoStr
            }

            var tipView: View? = null
            if (!todoTip.isNullOrEmpty()) {
                tipView = View.inflate(mContext, R.layout.item_cus_todo_tip, null)
                tipView.findViewById<TextView>(R.id.item_tv).setText(todoTip);
                tipView.findViewById<TextView>(R.id.item_tv_type).visibility = View.VISIBLE
                tipView.findViewById<TextView>(R.id.item_tv_type).setText("("+todoType+")");
                tipView.findViewById<ConstraintLayout>(R.id.layout_tip_bg).setBackgroundResource(defBackground)

                tipView.findViewById<ConstraintLayout>(R.id.layout_tip_bg).setOnClickListener(
                    CellListener8(info, todoTip, todoType, defBackground, this@CustomerListAdapter, holder,
                        position)
                )
            }

            var detailTip = ""


            // Each counter is shown only when it is non-null and greater than zero, in this fixed
            // order.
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
            if (detailTip.length > 0) {
                // Every entry above ends with " | ", so the last three characters are dropped.
                // Example: pay = 2 and note = 1 give "支付(2) | 照会(1) | ", which becomes "支付(2) |
                // 照会(1)".
                detailTip = detailTip.substring(0, detailTip.length - 3)
                tipDetailView = View.inflate(mContext, R.layout.item_cus_todo_tip, null)
                tipDetailView.findViewById<TextView>(R.id.item_tv).setText(detailTip)
                tipDetailView.findViewById<TextView>(R.id.item_tv_type).visibility = View.GONE
                tipDetailView.findViewById<ConstraintLayout>(R.id.layout_tip_bg).setBackgroundResource(defBackground)
                tipDetailView.findViewById<ConstraintLayout>(R.id.layout_tip_bg).setOnClickListener(
                    CellListener9(
                        info, detailTip, defBackground, this@CustomerListAdapter, holder, position
                    )
                )
            }
            // 日程
            var schedule = ""
            var scheduleView: View? = null
            if (info.scheduleTime != null) {
                // The schedule shows as "yyyy.MM.dd HH:mm  |  content".
                schedule = DateUtils.getStandTimeMillise(info.scheduleTime!!, "yyyy.MM.dd HH:mm")
                scheduleView = View.inflate(mContext, R.layout.item_cus_todo_tip, null)
                scheduleView.findViewById<TextView>(R.id.item_tv)
                    .setText(schedule+"  |  "+info.scheduleContent)
                scheduleView.findViewById<TextView>(R.id.item_tv_type).visibility = View.GONE

                scheduleView.findViewById<ConstraintLayout>(R.id.layout_tip_bg)
                    .setBackgroundResource(defBackground)
                scheduleView.findViewById<ConstraintLayout>(R.id.layout_tip_bg).setOnClickListener(
                    CellListener10(
                        info, schedule, defBackground, this@CustomerListAdapter, holder, position
                    )
                )
            }
            // Rows are recycled, so earlier tip views are cleared first; without this each rebind
            // would stack another set of tips under the old ones.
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
            // The bottom panel and star labels appear only when starLabel exists and isShow is
            // true. Meet mode with customerRemark 1 hides the panel.
            if(info.starLabel != null&&info.starLabel!!.isShow) {//判断是否为星标客户展示 true 的话就是星标客户
                if (meetMode && meetCustomerInfo?.customerRemark == 1)
                {
                    findViewById<ShadowLayout>(R.id.layout_bottom).visibility = View.GONE
                }
                else {
                    // In simple mode the panel's visibility and click handler are not set here,
                    // but the labels and remark below are still filled.
                    if(!simple) {
                        findViewById<ShadowLayout>(R.id.layout_bottom).apply {
                            visibility = View.VISIBLE

                        }
                        findViewById<LinearLayout>(R.id.item_desc_container)
                            .setOnClickListener(
                                CellListener11(
                                    info, this@CustomerListAdapter, holder, position
                                )
                            )
                    }
                    //星标标签
                    var lableList = ArrayList<String>()
                    // Up to five labels, in order one to five; empty ones are skipped.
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
                    // The remark line is hidden when the remark is empty so a recycled row drops
                    // the old text.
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
                // Normal width is parent − 12dp (6 + 6). With the checkbox it is parent − 6dp (46
                // − 40): the card moves 40dp right to make room for choice_img and overflows the
                // end edge rather than shrinking.
                if (info.showChoice) {
                    setMargins(DensityUtils.dip2px(mContext, 46f), 0, DensityUtils.dip2px(mContext, -40f), 0)
                } else {
                    setMargins(DensityUtils.dip2px(mContext, 6f), 0, DensityUtils.dip2px(mContext, 6f), 0)
                }
            }
            findViewById<ImageView>(R.id.choice_img)?.visibility = if (info.showChoice) View.VISIBLE else View.GONE
            findViewById<ImageView>(R.id.choice_img).isSelected = info.choice
            findViewById<ImageView>(R.id.choice_img).setOnClickListener(CellListener12(info, this@CustomerListAdapter, holder, position))
            if(info.openText.isNullOrEmpty()){
                findViewById<TextView>(R.id.remind_expand)?.visibility = View.GONE
            }else{
                // isOpened is unwrapped with !!, so it must be non-null whenever openText is
                // non-empty, or binding throws.
                findViewById<TextView>(R.id.remind_expand)?.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, mContext.getDrawable(
                    if(info.isOpened!!) R.mipmap.birthday_remind_up else R.mipmap.birthday_remind_down),null)
                findViewById<TextView>(R.id.remind_expand)?.visibility = View.VISIBLE

                findViewById<TextView>(R.id.remind_expand)?.let{
                    it.setOnClickListener(CellListener13(info, this@CustomerListAdapter, holder, position))
                }
            }


            // A tap anywhere on the row not handled by a child view goes to this listener.
            holder.itemView.setOnClickListener(CellListener14(info, this@CustomerListAdapter, holder, position))
            // This runs last, so it overrides the visibility set for item_order_info earlier in
            // both branches. The block is hidden for any type other than "0", or when meet mode
            // hides statistics.
            if(info.type != "0" || (meetMode && meetCustomerInfo?.customerTatisticIndex == 1))
            {
                holder.itemView.findViewById<ConstraintLayout>(R.id.item_order_info).visibility = View.GONE
            }
        }
    }
}
