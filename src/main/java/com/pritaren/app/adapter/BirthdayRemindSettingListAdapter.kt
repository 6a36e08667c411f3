/*
 * Binds each CustomerSignPolicyItemInfo row of a birthday-reminder settings list to its item
 * layout and wires the row's buttons to navigation, dialogs and a popup menu. Init reads the
 * meet-customer settings from MMKV once, and handleBindData consults them on every bind to hide
 * policy figures, referral counts, labels, remarks or the net-value theme. Near its end
 * handleBindData calls one of the four theme methods, chosen by the net-value tags in
 * customTagList. The host learns of changes only through UpdateListener: selectedChange after a
 * checkbox toggle, and updateList after a popup action or a saved remark.
 */
package com.pritaren.app.adapter

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.imageview.ShapeableImageView
import com.pritaren.app.R
import com.pritaren.app.bean.CustomerPopWindowInfo
import com.pritaren.app.bean.CustomerSignPolicyItemInfo
import com.pritaren.app.bean.MeetCustomerInfo
import com.pritaren.app.dialog.CustomListMorePopWindow
import com.pritaren.app.dialog.LabelRemarksDialog
import com.pritaren.app.utils.CustomerUtils
import com.pritaren.app.utils.DensityUtils
import com.pritaren.app.utils.GlideUtils
import com.pritaren.app.utils.GsonUtils
import com.pritaren.app.utils.MMKVUtils
import com.pritaren.app.utils.NumberUtils
import com.pritaren.app.utils.OpenUtils
import com.pritaren.app.views.ColorTagsLayout
import com.pritaren.app.views.MediumBoldTextView
import com.pritaren.app.views.ShadowLayout

/**
 * listType picks the popup's reminder item and header key (0 and 1 give birthRemind, anything else
 * hideCust); updateListener may be null, and every call on it is skipped then.
 */
class BirthdayRemindSettingListAdapter(
    var mContext: Context,
    var listType :Int,
    var updateListener: UpdateListener? = null // 更新勾选状态
) :
    MyBaseAdapter<CustomerSignPolicyItemInfo>(R.layout.item_birthday_remind_setting_layout) {
    /**
     * Read once at construction, so a later change to the stored settings reaches this adapter
     * only when a new instance is created.
     */
    var meetCustomerInfo: MeetCustomerInfo? = null
    var meetMode= false

    init {
        // A null parse result falls back to a default MeetCustomerInfo, so meetCustomerInfo is
        // non-null after init and the ?. checks in handleBindData only guard the declared type.
        meetCustomerInfo=GsonUtils().myGson().fromJson(MMKVUtils.decodeString("meetCustomerInfo",""),MeetCustomerInfo::class.java)?:MeetCustomerInfo()
        meetMode=MMKVUtils.decodeBoolean("isMeetCustomerMode",false)
    }
    override fun handleBindData(holder: MyHolder, position: Int) {
        // A null list or a null element at this position returns early and leaves the recycled
        // views as the previous bind left them.
        val info = getList()?.get(position) ?: return
        // The checkbox mirrors info.choice; a tap flips the model flag, tells the host via
        // selectedChange, then rebinds only this row so the image picks up the new state.
        holder.itemView.findViewById<ImageView>(R.id.choice_img).isSelected = info.choice
        holder.itemView.findViewById<ImageView>(R.id.choice_img).setOnClickListener {
            info.choice = !info.choice
            updateListener?.selectedChange()
            notifyItemChanged(position)
        }

        holder.itemView.findViewById<ConstraintLayout>(R.id.layout_policy_info).visibility= if (info.type=="0") View.VISIBLE else View.GONE
        (holder.itemView.findViewById<RecyclerView>(R.id.cust_custags_container).layoutParams as? ConstraintLayout.LayoutParams)?.apply {
            // The tag row sits 8dp below the policy block when type is "0" and 14dp below
            // otherwise; assigning layoutParams back is what makes the new margin take effect.
            topMargin = DensityUtils.dip2px(mContext , if(info!!.type=="0") 8.0F else 14.0F)
            holder.itemView.findViewById<RecyclerView>(R.id.cust_custags_container).layoutParams = this
        }
        // Hides the policy block unconditionally so that only the branch below can show it,
        // overriding the visibility set a few lines up.
        holder.itemView.findViewById<ConstraintLayout>(R.id.layout_policy_info).visibility= View.GONE
        //保单数据

        if(info.type=="0"){
            // The policy block appears only for type "0", and not when meet mode is on with
            // customerTatisticIndex equal to 1.
            if(!(meetMode && meetCustomerInfo?.customerTatisticIndex==1)) {
                holder.itemView.findViewById<ConstraintLayout>(R.id.layout_policy_info).visibility = View.VISIBLE
                // Example: prePolicyNum "3" with prepolicyUneffectNum "1" shows "投保保单：3(1)"; a
                // null or "0" second value shows "投保保单：3"; a null or empty prePolicyNum shows 0.
                val touBaoNum = info.prepolicyUneffectNum
                var toubNumText = info.prePolicyNum
                if (toubNumText.isNullOrEmpty()) {
                    toubNumText = "0"
                }
                if (touBaoNum.isNullOrEmpty() || touBaoNum == "0") {
                    holder.itemView.findViewById<TextView>(R.id.tv_policy_touNum)?.text = "投保保单：" + toubNumText
                } else {
                    holder.itemView.findViewById<TextView>(R.id.tv_policy_touNum)?.text = "投保保单：" + toubNumText + "(" + touBaoNum + ")"
                }
                var beiNumText = info.policyNum
                if (beiNumText.isNullOrEmpty()) {
                    beiNumText = "0"
                }
                holder.itemView.findViewById<TextView>(R.id.tv_policy_beiNum).text = "被保保单：" + beiNumText
                val yearPremText =
                    "年交保费：" + NumberUtils.numberFormartCust(info.thisYearPremSum)
                val totalPremText =
                    "累计实收总保费：" + NumberUtils.numberFormartCust(info.dealPremSum)
                holder.itemView.findViewById<TextView>(R.id.tv_policy_nianjiaobaofei)?.text = yearPremText
                holder.itemView.findViewById<TextView>(R.id.tv_policy_leijiyijiaobaofei)?.text =
                    "缴费期总保费：" + NumberUtils.numberFormartCust(info.premSum)
                holder.itemView.findViewById<TextView>(R.id.tv_policy_leijibaofei)?.text = totalPremText
                // Runs after layout so Linear_2 has a measured width; the premium texts are
                // measured with each TextView's own paint to judge whether two fit side by side.
                holder.itemView.findViewById<LinearLayoutCompat>(R.id.Linear_2)?.post {
                    val yearPremWidth =
                        holder.itemView.findViewById<TextView>(R.id.tv_policy_nianjiaobaofei)?.paint?.measureText(yearPremText)
                            ?.toInt()
                    val totalPremWidth =
                        holder.itemView.findViewById<TextView>(R.id.tv_policy_leijiyijiaobaofei)?.paint?.measureText(totalPremText)
                            ?.toInt()
                    holder.itemView.findViewById<TextView>(R.id.tv_policy_nianjiaobaofei)
                        ?.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
                    val widthMax = holder.itemView.findViewById<LinearLayoutCompat>(R.id.Linear_2)?.measuredWidth
                    // Orientation is first reset to horizontal because a recycled holder may still
                    // be vertical from an earlier row. Example: widthMax 600 and a year-premium
                    // text of 320px exceeds 300, so the row switches to vertical.
                    holder.itemView.findViewById<LinearLayoutCompat>(R.id.Linear_2).orientation = LinearLayoutCompat.HORIZONTAL
                    if (yearPremWidth != null && totalPremWidth != null && widthMax != null) {
                        if (yearPremWidth > widthMax / 2 || totalPremWidth > widthMax / 2) {
                            holder.itemView.findViewById<LinearLayoutCompat>(R.id.Linear_2)?.orientation = LinearLayoutCompat.VERTICAL
                        }
                    }
                }
            }
        }
        // Tapping the card opens the customer detail page for this agentCustCode.
        holder.itemView.findViewById<ConstraintLayout>(R.id.layout_color_card).setOnClickListener {
            OpenUtils.getUrlJump(mContext,"clientDetail", info.agentCustCode, "")
        }

        //转介绍
        if(meetMode && meetCustomerInfo?.customerTransfer==1) {
            // In meet mode with customerTransfer equal to 1 the whole referral block is hidden and
            // its texts are left untouched.
            holder.itemView.findViewById<ConstraintLayout>(R.id.tv_zjs)?.visibility = View.GONE
        }
        else{

            // upReferralNumber goes to the right text and downReferralNumber to the left. Example:
            // up "2" with down null shows the block but hides the separator, which needs both
            // values.
            val zhuanjieshaoish=info.upReferralNumber
            val isbeizhuanjieshaoish=info.downReferralNumber
            holder.itemView.findViewById<ConstraintLayout>(R.id.tv_zjs)?.visibility =
                if (zhuanjieshaoish.isNullOrEmpty() && isbeizhuanjieshaoish.isNullOrEmpty()) View.GONE else View.VISIBLE
            holder.itemView.findViewById<TextView>(R.id.line_zjs)?.visibility =
                if (zhuanjieshaoish.isNullOrEmpty() || isbeizhuanjieshaoish.isNullOrEmpty()) View.GONE else View.VISIBLE
            holder.itemView.findViewById<MediumBoldTextView>(R.id.tv_zhuanjieshao_right)?.text=zhuanjieshaoish
            holder.itemView.findViewById<MediumBoldTextView>(R.id.tv_zhuanjieshao_left)?.text=isbeizhuanjieshaoish
        }
        // 星标
        holder.itemView.findViewById<ImageView>(R.id.imgv_star)?.setOnClickListener {
            // The service call gets the list element at the bound position; the callback then
            // flips info.star locally and redraws the star without a full rebind.
            CustomerUtils.addOrCancelStarMark(mContext,getList()!![position]!!,object :CustomerUtils.UpdateListener{
                override fun updateList() {
                    // When unstarring, the icon falls back to the net-value variant in the same
                    // order the themes use (high, then mid, then low), else the plain empty star.
                    if(info.star=="1"){
                        info.star="0"
                        if(!info.customTagList.isNullOrEmpty()){
                            if(info.customTagList!!.contains("高净值")){
                                holder.itemView.findViewById<ImageView>(R.id.imgv_star).setImageResource(R.mipmap.star_val_high)
                            }else if(info.customTagList!!.contains("中净值")){
                                holder.itemView.findViewById<ImageView>(R.id.imgv_star).setImageResource(R.mipmap.star_val_mid)
                            }else if(info.customTagList!!.contains("低净值")){
                                holder.itemView.findViewById<ImageView>(R.id.imgv_star).setImageResource(R.mipmap.star_val_low)
                            }else{
                                holder.itemView.findViewById<ImageView>(R.id.imgv_star).setImageResource(R.mipmap.custom_star_no)
                            }
                        }else {
                            holder.itemView.findViewById<ImageView>(R.id.imgv_star)
                                .setImageResource(R.mipmap.custom_star_no)
                        }
                    }else{
                        info.star="1"
                        holder.itemView.findViewById<ImageView>(R.id.imgv_star).setImageResource(R.mipmap.custom_star_have)
                    }
                }

            })
        }
        // With no iconUrl the avatar becomes a text badge holding the first character of custName,
        // or nothing when the name is empty; otherwise Glide loads the image with a square
        // placeholder.
        if (info.iconUrl.isNullOrEmpty()) {
            holder.itemView.findViewById<ShapeableImageView>(R.id.item_article_image)?.visibility =
                View.GONE
            holder.itemView.findViewById<TextView>(R.id.item_header_text)?.visibility =
                View.VISIBLE
            val custName=if(info!!.custName.isNullOrEmpty()){""}else{
                info!!.custName?.get(0).toString()
            }
            holder.itemView.findViewById<TextView>(R.id.item_header_text)?.text = custName
        } else {
            holder.itemView.findViewById<ShapeableImageView>(R.id.item_article_image)?.visibility =
                View.VISIBLE
            holder.itemView.findViewById<TextView>(R.id.item_header_text)?.visibility = View.GONE
            GlideUtils.load(
                holder.itemView.findViewById(R.id.item_article_image),
                info.iconUrl,
                R.drawable.placeholder_square
            )
        }
//性别
        holder.itemView.findViewById<ImageView>(R.id.imgv_sex)?.visibility=View.VISIBLE
        // Sex "01" shows the man icon and "02" the woman icon; any other value, null included,
        // hides the icon, so the visibility set just above must come first.
        if(info.sex=="01"){
            holder.itemView.findViewById<ImageView>(R.id.imgv_sex)?.setImageResource(R.mipmap.icon_customer_man)
        }
        else if(info.sex=="02"){
            holder.itemView.findViewById<ImageView>(R.id.imgv_sex)?.setImageResource(R.mipmap.icon_customer_woman)

        }else{
            holder.itemView.findViewById<ImageView>(R.id.imgv_sex)?.visibility=View.GONE
        }

        // Name and nickname are joined with a dash. Example: "A" and "B" give "A-B", and an empty
        // name with nickname "B" gives "-B".
        var custname=""
        if(!info.custName.isNullOrEmpty()){
            custname= info.custName!!
        }
        if(!info.nickName.isNullOrEmpty()){
            custname= custname+"-"+info.nickName
        }
        //姓名
        holder.itemView.findViewById<MediumBoldTextView>(R.id.item_article_name)?.text = custname

//年龄
        holder.itemView.findViewById<TextView>(R.id.item_article_age)?.text ="${info.age}岁"

        // The age text is always written, but the checks below hide age, birthday and their
        // divider whenever certificateBirthday is null or empty.
        holder.itemView.findViewById<TextView>(R.id.item_article_birthday)?.setText(info!!.certificateBirthday)

        val isshowBirthdayInfo = !info!!.certificateBirthday.isNullOrEmpty()

        //年龄生日显示

        holder.itemView.findViewById<TextView>(R.id.item_article_age).visibility =
            if (isshowBirthdayInfo) View.VISIBLE else View.GONE
        holder.itemView.findViewById<View>(R.id.line_1_sign).visibility =
            if (isshowBirthdayInfo) View.VISIBLE else View.GONE
        holder.itemView.findViewById<TextView>(R.id.item_article_birthday).visibility =
            if (isshowBirthdayInfo) View.VISIBLE else View.GONE
        // The second divider needs both a birthday and the family label "Y", since it separates
        // those two items.
        holder.itemView.findViewById<View>(R.id.line_2)?.visibility =
            if (isshowBirthdayInfo && info!!.isFamilyLabel == "Y") View.VISIBLE else View.GONE

        //所有标签
        holder.itemView.findViewById<TextView>(R.id.item_have_family)?.visibility =
            if (info!!.isFamilyLabel == "Y" && !(meetMode && meetCustomerInfo?.customerLabel==1)) View.VISIBLE else View.GONE
        // Each role label (family, 投, 被, 受) shows only when its flag is set and meet mode is not
        // hiding labels with customerLabel equal to 1.
        holder.itemView.findViewById<MediumBoldTextView>(R.id.tv_tou)?.visibility =
            if (info!!.isAppnt == "1" && !(meetMode && meetCustomerInfo?.customerLabel==1)) View.VISIBLE else View.GONE
        holder.itemView.findViewById<MediumBoldTextView>(R.id.tv_bei)?.visibility =
            if (info!!.isInsured == "1" && !(meetMode && meetCustomerInfo?.customerLabel==1)) View.VISIBLE else View.GONE
        holder.itemView.findViewById<MediumBoldTextView>(R.id.tv_shou)?.visibility =
            if (info!!.isBeneficiary == "1" && !(meetMode && meetCustomerInfo?.customerLabel==1)) View.VISIBLE else View.GONE
        // 客户标签
        if(meetMode && meetCustomerInfo?.customerLabel==1){
            // Hiding both containers skips the tag helper calls entirely, so recycled rows keep
            // stale tag content while it stays invisible.
            holder.itemView.findViewById<RecyclerView>(R.id.cust_custags_container).visibility=View.GONE
            holder.itemView.findViewById<ColorTagsLayout>(R.id.tags_container).visibility=View.GONE
        }
        else {
            // The personal tags and the colored tags are filled by CustomerUtils from the row's
            // label and tag-source fields.
            CustomerUtils.handleItemTagsView(
                mContext,
                holder.itemView.findViewById(R.id.cust_custags_container),
                info.agentCustCode,
                info.customPersonalizelabels,
                "2"
            )
            // 彩签
            CustomerUtils.handleColorTagsView(
                mContext,
                holder.itemView.findViewById(R.id.tags_container),
                info.personalizelabels,
                info.tagCust,
                info.tagSys,
                info.tagSourceCust,
                info.tagSourceSys
            )
        }
        // The bottom remark area needs a non-null starLabel and no meet-mode remark hiding via
        // customerRemark; its tag log opens the remark dialog with details shown.
        if (info!!.starLabel != null && !(meetMode && meetCustomerInfo?.customerRemark==1)) {
            holder.itemView.findViewById<ShadowLayout>(R.id.layout_bottom)?.visibility =
                View.VISIBLE
            CustomerUtils.handleTagsView(
                mContext,
                holder.itemView.findViewById(R.id.custom_tags_container)!!,
                info!!.starLabel!!,
                holder.itemView.findViewById(R.id.remarks)!!
            )
            holder.itemView.findViewById<ConstraintLayout>(R.id.layout_tags_log)
                ?.setOnClickListener{
                    addLabelsMark(info.agentCustCode,true)
                }
        } else {
            holder.itemView.findViewById<ShadowLayout>(R.id.layout_bottom)?.visibility =
                View.GONE
        }
        // The popup rows are rebuilt on each tap, so the recruit and hide items always reflect the
        // current flags of info.
        holder.itemView.findViewById<MediumBoldTextView>(R.id.bt_more)?.setOnClickListener {
            val list: MutableList<CustomerPopWindowInfo> = ArrayList()
            // listType 1 offers "开启提醒" and 0 offers "关闭提醒"; other values add neither, so that
            // popup starts at "企业微信".
            if(listType==1) {
                list.add(CustomerPopWindowInfo("开启提醒", R.mipmap.icon_customer_hidden))
            }else if(listType==0){
                list.add(CustomerPopWindowInfo("关闭提醒", R.mipmap.icon_customer_show))
            }
            list.add(CustomerPopWindowInfo("企业微信", R.mipmap.icon_custom_wxwork))
            list.add(CustomerPopWindowInfo("添加备注", R.mipmap.icon_customer_add))
            list.add(CustomerPopWindowInfo("查看家庭", R.mipmap.icon_customer_family))
            if(info.recruit=="Y"){
                list.add(CustomerPopWindowInfo("取消转招募", R.mipmap.icon_customer_change_recruit))
            }else{
                list.add(CustomerPopWindowInfo("标记转招募", R.mipmap.icon_customer_change_recruit))
            }
            if(info.hide=="Y"){
                list.add(CustomerPopWindowInfo("显示客户", R.mipmap.icon_customer_show))
            }else{
                list.add(CustomerPopWindowInfo("隐藏客户", R.mipmap.icon_customer_hidden))
            }

            val  mcurrentUserForAdmin=info!!.isInsured=="1"
            // Types 0 and 1 share the header key birthRemind; 2 and every other value map to
            // hideCust.
            val headerTitle= when(listType){
                0 ->{"birthRemind"}
                1 ->{"birthRemind"}
                2 ->{"hideCust"}
                else -> "hideCust"
            }
            val customListMorePopWindow = CustomListMorePopWindow(mContext)
            customListMorePopWindow.setData(list)
            // Identifies the customer to the popup, including the current hide flag, the header
            // key and isOnlyTx, so its own doClick can act on this customer.
            customListMorePopWindow.setInfo(
                info.agentCustCode,
                info.custName, info.wxOpenid, info.wxUnionid,
                null, null,
                null, info.hide, headerTitle, null, info.isOnlyTx
            )
            // Popup-driven changes are forwarded to the host as updateList, letting the host
            // reload rather than this adapter patching rows.
            customListMorePopWindow.setUpdateListener(object : CustomListMorePopWindow.UpdateListener {
                override fun updateList() {
                    updateListener?.updateList()
                }

            })
            // "添加备注" opens the remark dialog here without details, and because it is not in the
            // excluded names it is also passed to doClick. Every row tap closes the popup.
            customListMorePopWindow.doSetOnRowItemClickListener { rowPosition: Int ->
                if (list[rowPosition].name == "添加备注") addLabelsMark(
                    info.agentCustCode,
                    false
                )

                // Names in this set skip doClick; any other name, including each one this method
                // adds, is handled by the popup itself with the row info.
                if (!list[rowPosition].name.equals("标记投保人")
                            && !list[rowPosition].name.equals("取消投保人")
                            && !list[rowPosition].name.equals("标记被保人")
                            && !list[rowPosition].name.equals("取消被保人")
                            && !list[rowPosition].name.equals("标记受益人")
                            && !list[rowPosition].name.equals("取消受益人")
                            && !list[rowPosition].name.equals("复制微信等")
                            && !list[rowPosition].name.equals("存为常用联系人")
                        ) {
                            customListMorePopWindow.doClick(
                                list[rowPosition].name,
                                info,
                                null
                            )
                        }

                    customListMorePopWindow.close()
            }
            // The window is shown under bt_more, and the above-anchor flag is read only after
            // showing and handed back to the window through isAbove.
            customListMorePopWindow.inRight(false)
            customListMorePopWindow.showAsDropDown(holder.itemView.findViewById(R.id.bt_more))
            customListMorePopWindow.isAbove(customListMorePopWindow.isAboveAnchor)
        }


        // Opens the communication record page for this customer.
        holder.itemView.findViewById<TextView>(R.id.bt_chat_log)?.setOnClickListener {
            OpenUtils.getUrlJump(mContext,"recordCommunicationCust",info.agentCustCode)
        }
        // CustomerUtils fetches and presents this customer's phone list.
        holder.itemView.findViewById<TextView>(R.id.bt_phone)?.setOnClickListener {
            CustomerUtils.getPhoneList(mContext, info.agentCustCode,info.custName)
        }
        holder.itemView.findViewById<TextView>(R.id.bt_wechat)?.setOnClickListener{
            // A contact record is added only when openWeiXinApp returns true.
            if (OpenUtils.openWeiXinApp(mContext)) {
                CustomerUtils.addAgentConnect(mContext,info.agentCustCode,info.custName,"2")
            }
        }
        // The first matching tag wins in the order high, mid, low. Example: a list holding both
        // "高净值" and "低净值" gets the high theme; meet mode with customerGrade equal to 1 always gets
        // the default theme.
        if (!info.customTagList.isNullOrEmpty()) {
            if(meetMode && meetCustomerInfo?.customerGrade==1){
                setDefaultTheme(holder, info)
            } else {
                if (info.customTagList!!.contains("高净值")) {
                    setHighValueTheme(holder, info)
                } else if (info.customTagList!!.contains("中净值")) {
                    setMidValueTheme(holder, info)
                } else if (info.customTagList!!.contains("低净值")) {
                    setLowValueTheme(holder, info)
                } else {
                    setDefaultTheme(holder, info)
                }
            }
        } else {
            setDefaultTheme(holder, info)
        }
    }

    /**
     * The plain theme: white card, color-card image hidden, empty or filled star, and the default
     * backgrounds for the policy and referral blocks.
     */
    fun setDefaultTheme(holder: RecyclerView.ViewHolder,signPolicyInfo: CustomerSignPolicyItemInfo) {
        // Every theme method sets the same five views, so switching themes on a recycled holder
        // leaves nothing from the previous one.
        holder.itemView.findViewById<ConstraintLayout>(R.id.layout_color_card).setBackgroundResource(R.drawable.shape_all_ff_12_bg)
        holder.itemView.findViewById<ImageView>(R.id.imgv_color_card).visibility = View.GONE
        holder.itemView.findViewById<ImageView>(R.id.imgv_star)?.setImageResource(if (signPolicyInfo.star == "1") R.mipmap.custom_star_have else R.mipmap.custom_star_no)
        holder.itemView.findViewById<ConstraintLayout>(R.id.layout_policy_info).setBackgroundResource(R.drawable.shape_item_cusperson_policyinfo)
        holder.itemView.findViewById<ConstraintLayout>(R.id.tv_zjs).setBackgroundResource(R.drawable.shape_fffaf2_0_8_0_8_bg)
    }

    /**
     * High-value theme: the card and color-card image use the high assets, and an unstarred row
     * shows the high star variant.
     */
    fun setHighValueTheme(holder: RecyclerView.ViewHolder,signPolicyInfo: CustomerSignPolicyItemInfo) {
        holder.itemView.findViewById<ImageView>(R.id.imgv_color_card).visibility = View.VISIBLE
        holder.itemView.findViewById<ConstraintLayout>(R.id.layout_color_card).setBackgroundResource(R.mipmap.bg_val_high)
        holder.itemView.findViewById<ImageView>(R.id.imgv_color_card).setImageResource(R.mipmap.img_val_high)
        holder.itemView.findViewById<ImageView>(R.id.imgv_star)?.setImageResource(if (signPolicyInfo.star == "1") R.mipmap.custom_star_have else R.mipmap.star_val_high)
        holder.itemView.findViewById<ConstraintLayout>(R.id.layout_policy_info).setBackgroundResource(R.drawable.shape_item_policy_have_value)
        holder.itemView.findViewById<ConstraintLayout>(R.id.tv_zjs).setBackgroundResource(R.drawable.shape_ffffff_0_8_0_8_bg)
    }

    /**
     * Mid-value theme; same views as the high theme with the mid assets.
     */
    fun setMidValueTheme(holder: RecyclerView.ViewHolder, signPolicyInfo: CustomerSignPolicyItemInfo) {
        holder.itemView.findViewById<ImageView>(R.id.imgv_color_card).visibility = View.VISIBLE
        holder.itemView.findViewById<ConstraintLayout>(R.id.layout_color_card).setBackgroundResource(R.mipmap.bg_val_mid)
        holder.itemView.findViewById<ImageView>(R.id.imgv_color_card).setImageResource(R.mipmap.img_val_mid)
        holder.itemView.findViewById<ImageView>(R.id.imgv_star)?.setImageResource(if (signPolicyInfo.star == "1") R.mipmap.custom_star_have else R.mipmap.star_val_mid)
        holder.itemView.findViewById<ConstraintLayout>(R.id.layout_policy_info).setBackgroundResource(R.drawable.shape_item_policy_have_value)
        holder.itemView.findViewById<ConstraintLayout>(R.id.tv_zjs).setBackgroundResource(R.drawable.shape_ffffff_0_8_0_8_bg)
    }

    /**
     * Low-value theme; same views as the high theme with the low assets.
     */
    fun setLowValueTheme(holder: RecyclerView.ViewHolder, signPolicyInfo: CustomerSignPolicyItemInfo ) {
        holder.itemView.findViewById<ImageView>(R.id.imgv_color_card).visibility = View.VISIBLE
        holder.itemView.findViewById<ConstraintLayout>(R.id.layout_color_card).setBackgroundResource(R.mipmap.bg_val_low)
        holder.itemView.findViewById<ImageView>(R.id.imgv_color_card).setImageResource(R.mipmap.img_val_low)
        holder.itemView.findViewById<ImageView>(R.id.imgv_star)?.setImageResource(if (signPolicyInfo.star == "1") R.mipmap.custom_star_have else R.mipmap.star_val_low)
        holder.itemView.findViewById<ConstraintLayout>(R.id.layout_policy_info).setBackgroundResource(R.drawable.shape_item_policy_have_value)
        holder.itemView.findViewById<ConstraintLayout>(R.id.tv_zjs).setBackgroundResource(R.drawable.shape_ffffff_0_8_0_8_bg)
    }



    //添加備註
    fun addLabelsMark(agenCustCode: String?, showDetails:Boolean) {
        // showDetails is true from the tag-log tap and false from the popup; a saved remark
        // triggers updateList, and a cancelled dialog does nothing.
        val labelRemarksDialog = LabelRemarksDialog(mContext, showDetails,agenCustCode,"","",object :LabelRemarksDialog.AddMarkCallBackListener{
            override fun addMarkCallBack() {
               updateListener?.updateList()
            }

            override fun unAddCallBack() {
            }

        })
        labelRemarksDialog.doShow()

   }
    /**
     * Host callback: updateList after data changes made through the popup or the remark dialog,
     * selectedChange after a checkbox tap.
     */
    interface UpdateListener {
        fun updateList()
        fun selectedChange()
    }

}
