/*
 * Shows signed customers in a RecyclerView by flattening a list of groups into rows: one title row
 * per group, then one row per non-null customer item. getItemCount, getItemViewType and
 * onBindViewHolder each walk mList with the same counter, so an adapter position maps to a group
 * title or to an item only through that shared ordering. The isSimple flag picks a full card
 * layout or a compact one for item rows. A value theme for each item is then chosen from its
 * customTagList. Row clicks hand off to navigation, phone, external-app, dialog and tracking
 * helpers, and a remark added in the dialog calls updateListener so the host can reload.
 */
package com.pritaren.app.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.imageview.ShapeableImageView
import com.pritaren.app.R
import com.pritaren.app.bean.CustomerPersonalViewModel
import com.pritaren.app.bean.CustomerSignPolicyInfo
import com.pritaren.app.bean.CustomerSignPolicyItemInfo
import com.pritaren.app.dialog.LabelRemarksDialog
import com.pritaren.app.utils.BuryingPointUtils
import com.pritaren.app.utils.CustomerUtils
import com.pritaren.app.utils.GlideUtils
import com.pritaren.app.utils.NumberUtils
import com.pritaren.app.utils.OpenUtils
import com.pritaren.app.views.MediumBoldTextView
import com.pritaren.app.views.ShadowLayout
import kotlin.jvm.internal.Ref

/**
 * mContext is used for navigation, dialogs and helper calls from the click handlers.
 * updateListener is optional and is only called after the remarks dialog reports an added mark.
 */
class CustomerPersonListAdapter(
    var mContext: Context,
    var updateListener: UpdateListener? = null
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * View type ids returned by getItemViewType and matched in onCreateViewHolder; they only need
     * to be distinct from each other.
     */
    private val TITLE = 1
    private val VIEW = 2
    private val VIEWSIMPLE = 3
    /**
     * Nullable flag where only an explicit true selects the compact layout, so both false and null
     * give full cards. It is read again on every getItemViewType and onBindViewHolder call.
     */
    var isSimple: Boolean? = false
    /**
     * Each group contributes a title row plus its non-null items, and null entries inside a
     * group's list take no position. setList assigns this reference directly.
     */
    var mList: List<CustomerSignPolicyInfo>? = ArrayList()
    var customerSignPolicyViewModel: CustomerPersonalViewModel? = null
    /**
     * Finds the row type by walking the groups in order, advancing mPosition once per title and
     * once per non-null item. This is the same order getItemCount counts in and onBindViewHolder
     * binds in. Example: groups [a, null, b] and [c] give positions 0 title, 1 a, 2 b, 3 title, 4
     * c.
     */
    override fun getItemViewType(position: Int): Int {
        var mPosition = 0
        for (element in mList!!) {
            if (position == mPosition++) {
                return TITLE
            }
            // filterNotNull keeps null items out of the count, so positions line up with
            // getItemCount and with the null checks in onBindViewHolder.
            for (k in element!!.list!!.filterNotNull().indices) {
                if (position == mPosition++) {
                    // All item rows share one type at a time, decided by isSimple at the moment of
                    // the call.
                    return if (isSimple == true) {
                        VIEWSIMPLE
                    } else VIEW
                }
            }
        }
        // Reached only for a position past every group. RecyclerView.Adapter's default type is 0,
        // which onCreateViewHolder handles through its compact-layout fallback branch.
        return super.getItemViewType(position)
    }

    /**
     * Total rows are one per group plus one per non-null item; with groups [a, null, b] and [c]
     * that is 2 + 2 + 1 = 5.
     */
    override fun getItemCount(): Int {
        var mCount = mList!!.size
        for (element in mList!!) {
            mCount += element!!.list!!.count { it != null }
        }
        return mCount
    }

    /**
     * Inflates one of three layouts by view type and wraps each in the same
     * MyBaseAdapter.MyHolder. Views are then looked up by id through itemView on every bind rather
     * than held as fields.
     */
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        return if (viewType == TITLE) {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.item_custom_common_tile_layout, parent, false)
            MyBaseAdapter.MyHolder(view)
        } else if (viewType == VIEW) {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.item_customer_person_layout, parent, false)
            MyBaseAdapter.MyHolder(view)
        } else {
            // This fallback branch covers VIEWSIMPLE and any other type value, inflating the
            // compact card whose view ids carry the _s suffix.
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.item_custom_person_simple_layout, parent, false)
            MyBaseAdapter.MyHolder(view)
        }
    }

    /**
     * Rebinds a row by re-walking mList with the same counter as getItemViewType until the counter
     * equals position. The matching branch then sets every view state for that row, both visible
     * and gone, so a recycled view keeps nothing from the item it showed before.
     */
    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int
    ) {
        var mPosition = 0
        // The loop keeps running after a match, but mPosition has already passed position, so no
        // later group or item can match again.
        for (i in mList!!.indices) {
            val msgBean = mList!![i]
            // The title check runs before the items. When it matches, that group's items are
            // skipped, which is harmless because their positions all come after the title.
            if (position == mPosition++) {
                //标题
                holder.itemView?.findViewById<TextView>(R.id.tv_item_common_title)?.let {
                    it.text = msgBean.name
                }
            } else {
                // Only the items of the group being scanned are visited, and mPosition advances
                // only for non-null ones, matching the counting in getItemCount.
                val mDatas = mList!![i]!!.list
                // isSimple is read again here rather than taken from the holder's view type. This
                // branch therefore lines up with the layout inflated for the row only while
                // isSimple stays unchanged between the type lookup and the bind.
                if (isSimple != true) {
                    for (signPolicyInfo in mDatas) {
                        if (signPolicyInfo != null) {
                            if (position == mPosition++) {
                                //跳转详情页
                                holder.itemView?.setOnClickListener(object :View.OnClickListener{
                                    override fun onClick(v: View?) {
                                        // Navigates by route key with the customer code as
                                        // argument, then logs the click through BuryingPointUtils.
                                        OpenUtils.getUrlJump(
                                            mContext,
                                            "clientDetail",
                                            signPolicyInfo.agentCustCode,
                                            ""
                                        )
                                        BuryingPointUtils.uploadCustSpm(
                                            mContext,
                                            "100.14.1.2",
                                            "查看客户详情页面", "查看客户列表页-查看客户详情页面", "已签单客户页"
                                        )
                                    }
                                })

                                //转介绍
                                holder.itemView?.findViewById<ConstraintLayout>(R.id.tv_zjs)
                                    ?.let {
                                        // The referral block is hidden only when both counts are
                                        // null or empty; one non-empty count is enough to show it.
                                        val upReferralNumber = signPolicyInfo.upReferralNumber
                                        val downReferralNumber = signPolicyInfo.downReferralNumber
                                        it.visibility =
                                            if (upReferralNumber.isNullOrEmpty() && downReferralNumber.isNullOrEmpty()
                                            ) View.GONE else View.VISIBLE
                                    }
                                //转介绍分割线
                                holder.itemView?.findViewById<TextView>(R.id.line_zjs)
                                    ?.let {
                                        val upReferralNumber = signPolicyInfo.upReferralNumber
                                        val downReferralNumber = signPolicyInfo.downReferralNumber
                                        // The divider needs both counts. With up "2" and down
                                        // empty, the block shows but the divider is hidden, so the
                                        // divider only separates two present values.
                                        it.visibility =
                                            if (upReferralNumber.isNullOrEmpty() || downReferralNumber.isNullOrEmpty()
                                            ) View.GONE else View.VISIBLE
                                    }

                                //上转介绍
                                holder.itemView?.findViewById<MediumBoldTextView>(R.id.tv_zhuanjieshao_right)
                                    ?.let {
                                        // The up count goes to the right-hand text and the down
                                        // count to the left-hand one, as the view ids name them; a
                                        // null count just clears the text.
                                        it.text = signPolicyInfo.upReferralNumber
                                    }
                                //下转介绍
                                holder.itemView?.findViewById<MediumBoldTextView>(R.id.tv_zhuanjieshao_left)
                                    ?.let {
                                        it.text = signPolicyInfo.downReferralNumber
                                    }

                                //收藏
                                holder.itemView?.findViewById<ImageView>(R.id.imgv_star)
                                    ?.let {
                                        // The item is wrapped in a Ref.ObjectRef whose element is
                                        // set before the listener is built, and the listener also
                                        // receives this adapter and the holder. The star icon
                                        // itself is drawn later by the theme methods.
                                        it.setOnClickListener(
                                            StarClickListener(
                                                this,
                                                Ref.ObjectRef<CustomerSignPolicyItemInfo>().also { r -> r.element = signPolicyInfo },
                                                holder
                                            )
                                        )

                                    }

                                //头像
                                if (signPolicyInfo.iconUrl.isNullOrEmpty()) {
                                    // Without an icon URL, the image view is hidden and the text
                                    // view is shown in its place. Both visibilities are set each
                                    // time because the view may be recycled from a row that had a
                                    // photo.
                                    holder.itemView?.findViewById<ShapeableImageView>(R.id.item_article_image)
                                        ?.let {
                                            it.visibility = View.GONE
                                        }
                                    holder.itemView?.findViewById<TextView>(R.id.item_header_text)
                                        ?.let {
                                            it.visibility = View.VISIBLE
                                        }
                                    // The text fallback shows the first character of the
                                    // customer's name, or is cleared when the name is empty.
                                    if (!signPolicyInfo.custName.isNullOrEmpty()) {
                                        holder.itemView?.findViewById<TextView>(R.id.item_header_text)
                                            ?.let {
                                                it.text =
                                                    signPolicyInfo.custName!![0].toString()
                                            }
                                    } else {
                                        holder.itemView?.findViewById<TextView>(R.id.item_header_text)?.text = ""
                                    }


                                } else {
                                    // With a URL the roles swap: the image view becomes visible,
                                    // the text fallback is hidden, and GlideUtils loads the URL
                                    // with the square placeholder.
                                    holder.itemView?.findViewById<ShapeableImageView>(R.id.item_article_image)
                                        ?.let {
                                            it.visibility = View.VISIBLE
                                        }
                                    holder.itemView?.findViewById<TextView>(R.id.item_header_text)
                                        ?.let {
                                            it.visibility = View.GONE
                                        }
                                    GlideUtils.load(
                                        holder.itemView?.findViewById(R.id.item_article_image),
                                        signPolicyInfo.iconUrl,
                                        R.drawable.placeholder_square
                                    )
                                }

                                //性别
                                holder.itemView?.findViewById<ImageView>(R.id.imgv_sex)
                                    ?.let {
                                        // Made visible first so a view recycled from a row that
                                        // hid it reappears; the branches below then set the icon
                                        // or hide it again.
                                        it.visibility = View.VISIBLE
                                    }
                                // Code "01" selects the man icon and "02" the woman icon. Any
                                // other value, including null, hides the icon.
                                if (signPolicyInfo.sex == "01") {
                                    holder.itemView?.findViewById<ImageView>(R.id.imgv_sex)
                                        ?.let {
                                            it.setImageResource(R.mipmap.icon_customer_man)
                                        }
                                } else if (signPolicyInfo.sex == "02") {
                                    holder.itemView?.findViewById<ImageView>(R.id.imgv_sex)
                                        ?.let {
                                            it.setImageResource(R.mipmap.icon_customer_woman)
                                        }
                                } else {
                                    holder.itemView?.findViewById<ImageView>(R.id.imgv_sex)
                                        ?.let {
                                            it.visibility = View.GONE
                                        }
                                }

                                //姓名
                                var custName =
                                    if (signPolicyInfo.custName.isNullOrEmpty()) "" else signPolicyInfo.custName!!
                                // A nickname is appended after a hyphen. Name "A" with nickname
                                // "B" shows "A-B", and an empty name with nickname "B" shows "-B".
                                if (!signPolicyInfo.nickName.isNullOrEmpty()) {
                                    custName += "-" + signPolicyInfo.nickName
                                }
                                holder.itemView?.findViewById<MediumBoldTextView>(R.id.item_article_name)
                                    ?.let {
                                        it.text = custName
                                    }

                                //年龄
                                holder.itemView?.findViewById<TextView>(R.id.item_article_age)
                                    ?.let {
                                        // The age text is always set, but the view's visibility is
                                        // decided further down from the birthday alone.
                                        it.text = signPolicyInfo.age.toString() + "岁"
                                    }
                                //生日
                                holder.itemView?.findViewById<TextView>(R.id.item_article_birthday)
                                    ?.let {
                                        it.text = signPolicyInfo.certificateBirthday
                                    }

                                // Age, the divider after it and the birthday are shown or hidden
                                // together by whether certificateBirthday is empty, so an age with
                                // no birthday is not displayed.
                                holder.itemView.findViewById<TextView>(R.id.item_article_age).visibility =
                                    if (signPolicyInfo.certificateBirthday.isNullOrEmpty()) View.GONE else View.VISIBLE

                                holder.itemView.findViewById<View>(R.id.line_1_sign).visibility =
                                    if (signPolicyInfo.certificateBirthday.isNullOrEmpty()) View.GONE else View.VISIBLE

                                holder.itemView.findViewById<TextView>(R.id.item_article_birthday).visibility =
                                    if (signPolicyInfo.certificateBirthday.isNullOrEmpty()) View.GONE else View.VISIBLE

                                //有家人线
                                holder.itemView?.findViewById<View>(R.id.line_2)
                                    ?.let {
                                        // This divider sits between the birthday group and the
                                        // family label, so it is visible only when both exist: a
                                        // birthday is set and isFamilyLabel is exactly "Y".
                                        it.visibility =
                                            if (signPolicyInfo.certificateBirthday.isNullOrEmpty() || signPolicyInfo.isFamilyLabel != "Y") View.GONE else View.VISIBLE
                                    }

                                //有家人
                                holder.itemView?.findViewById<TextView>(R.id.item_have_family)
                                    ?.let {
                                        // Only the exact string "Y" shows the family label; null
                                        // or any other value hides it.
                                        it.visibility =
                                            if (signPolicyInfo.isFamilyLabel == "Y") View.VISIBLE else View.GONE
                                    }

                                //投
                                holder.itemView?.findViewById<MediumBoldTextView>(R.id.tv_tou)
                                    ?.let {
                                        // The three role badges are independent, and each is shown
                                        // only when its flag is exactly "1". A customer can
                                        // therefore show any combination, from none of them to all
                                        // three.
                                        it.visibility =
                                            if (signPolicyInfo.isAppnt == "1") View.VISIBLE else View.GONE
                                    }

                                //被
                                holder.itemView?.findViewById<MediumBoldTextView>(R.id.tv_bei)
                                    ?.let {
                                        it.visibility =
                                            if (signPolicyInfo.isInsured == "1") View.VISIBLE else View.GONE
                                    }

                                //受
                                holder.itemView?.findViewById<MediumBoldTextView>(R.id.tv_shou)
                                    ?.let {
                                        it.visibility =
                                            if (signPolicyInfo.isBeneficiary == "1") View.VISIBLE else View.GONE
                                    }



                                //投保单
                                var prepolicyUneffectNum = signPolicyInfo.prepolicyUneffectNum
                                // A null or empty count is shown as "0" rather than left blank.
                                var prePolicyNum = if (signPolicyInfo.prePolicyNum.isNullOrEmpty()) "0" else signPolicyInfo.prePolicyNum
                                // The pending count is appended in parentheses only when it is
                                // non-empty and not "0". prePolicyNum "3" with
                                // prepolicyUneffectNum "1" gives 投保保单：3(1), while a pending "0" or
                                // empty value gives 投保保单：3.
                                if (!prepolicyUneffectNum.isNullOrEmpty() && prepolicyUneffectNum != "0") {
                                    holder.itemView?.findViewById<TextView>(R.id.tv_policy_touNum)
                                        ?.let {
                                            it.text =
                                                "投保保单：" + prePolicyNum + "("+prepolicyUneffectNum+")"
                                        }
                                } else {
                                    holder.itemView?.findViewById<TextView>(R.id.tv_policy_touNum)
                                        ?.let {
                                            it.text =
                                                "投保保单：" + prePolicyNum
                                        }
                                }

                                // Same "0" default as the count above, but this line has no
                                // pending part.
                                var policyNum =
                                    if (signPolicyInfo.policyNum.isNullOrEmpty()) "0" else signPolicyInfo.policyNum
                                //被保保单
                                holder.itemView.findViewById<TextView>(R.id.tv_policy_beiNum).text =
                                    "被保保单：" + policyNum

                                // Both premium texts are built before the views are filled because
                                // the same strings are also passed to PolicyTextLayoutRunnable
                                // below.
                                var yearPremText =
                                    "年交保费：" + NumberUtils.numberFormartCust(signPolicyInfo.thisYearPremSum)
                                var totalPremText =
                                    "累计实收总保费：" + NumberUtils.numberFormartCust(signPolicyInfo.dealPremSum)
                                //年交保费
                                holder.itemView?.findViewById<TextView>(R.id.tv_policy_nianjiaobaofei)
                                    ?.let {
                                        it.text = yearPremText
                                    }


                                //累计缴费期总保费
                                holder.itemView?.findViewById<TextView>(R.id.tv_policy_leijiyijiaobaofei)
                                    ?.let {
                                        // Amounts are formatted by NumberUtils.numberFormartCust
                                        // before the label is prefixed.
                                        var premSum =
                                            "累计缴费期总保费：" + NumberUtils.numberFormartCust(signPolicyInfo.premSum)
                                        it.text = premSum
                                    }
                                //累计实收总保费
                                holder.itemView?.findViewById<TextView>(R.id.tv_policy_leijibaofei)
                                    ?.let {
                                        it.text = totalPremText
                                    }

                                holder.itemView?.findViewById<LinearLayoutCompat>(R.id.Linear_2)
                                    ?.let {
                                        // Posted through the container's message queue, so the
                                        // runnable runs on the UI thread after this bind returns,
                                        // when the texts above are already set. It receives the
                                        // holder and the two premium strings.
                                        it.post(PolicyTextLayoutRunnable(holder, yearPremText, totalPremText))
                                    }


                                // Custom tags and color tags are filled by CustomerUtils into
                                // their containers; the item code and label lists are passed
                                // through unchanged.
                                CustomerUtils.handleItemTagsView(
                                    mContext,
                                    holder.itemView.findViewById(R.id.cust_custags_container),
                                    signPolicyInfo.agentCustCode,
                                    signPolicyInfo.customPersonalizelabels, "2"
                                )
                                //个性标签
                                CustomerUtils.handleColorTagsView(
                                    mContext,holder.itemView.findViewById(R.id.tags_container),
                                    signPolicyInfo.personalizelabels,signPolicyInfo.tagCust,signPolicyInfo.tagSys,signPolicyInfo.tagSourceCust,
                                    signPolicyInfo.tagSourceSys
                                )
                                // With no starLabel, the whole bottom block, including the remarks
                                // entry, stays hidden; any non-null value shows it.
                                if (signPolicyInfo.starLabel == null) {
                                    holder.itemView?.findViewById<ShadowLayout>(R.id.layout_bottom)
                                        ?.let {
                                            it.visibility = View.GONE
                                        }
                                } else {
                                    holder.itemView?.findViewById<ShadowLayout>(R.id.layout_bottom)
                                        ?.let {
                                            it.visibility = View.VISIBLE
                                        }
                                    //备注标签
                                    CustomerUtils.handleTagsView(
                                        mContext,
                                        holder.itemView?.findViewById<LinearLayout>(R.id.custom_tags_container)!!,
                                        signPolicyInfo.starLabel!!,
                                        holder.itemView?.findViewById<TextView>(R.id.remarks)!!
                                    )

                                    //备注
                                    holder.itemView?.findViewById<ConstraintLayout>(R.id.layout_tags_log)
                                        ?.let {
                                            // Opens the remarks dialog in details mode for this
                                            // customer and logs the click. A mark added there
                                            // triggers updateListener through addLabelsMark.
                                            it.setOnClickListener(object: View.OnClickListener{
                                                override fun onClick(v: View?) {
                                                    addLabelsMark(
                                                        signPolicyInfo.agentCustCode,
                                                        true
                                                    )
                                                    BuryingPointUtils.uploadCustSpm(
                                                        mContext,
                                                        "100.14.2.19",
                                                        "查看备注记录", "查看个人客户列表页-点击查看备注记录"
                                                    )
                                                }
                                            })
                                        }
                                }

                                //更多
                                holder.itemView?.findViewById<MediumBoldTextView>(R.id.bt_more)
                                    ?.let {
                                        // Uses the same Ref.ObjectRef wrapping as the star
                                        // listener, but with the full layout's more-button
                                        // listener class.
                                        it.setOnClickListener( CustomerPersonListMoreClickListener(
                                            this,
                                            Ref.ObjectRef<CustomerSignPolicyItemInfo>().also { r -> r.element = signPolicyInfo },
                                            holder
                                        ))
                                    }

                                //沟通记录
                                holder.itemView?.findViewById<MediumBoldTextView>(R.id.bt_chat_log)
                                    ?.let {
                                        //点击沟通记录按钮
                                        it.setOnClickListener(object : View.OnClickListener{
                                            override fun onClick(v: View?) {
                                                // Opens the communication record route for this
                                                // customer code, passing no extra argument, unlike
                                                // the detail jump.
                                                OpenUtils.getUrlJump(
                                                    mContext,
                                                    "recordCommunicationCust",
                                                    signPolicyInfo.agentCustCode
                                                )
                                                BuryingPointUtils.uploadCustSpm(
                                                    mContext,
                                                    "100.14.2.14",
                                                    "沟通记录", "已签单客户-查看个人客户列表页-点击沟通记录按钮"
                                                )
                                            }
                                        })

                                    }

                                //打电话
                                holder.itemView?.findViewById<MediumBoldTextView>(R.id.bt_phone)
                                    ?.let {
                                        it.setOnClickListener(object :View.OnClickListener{
                                            override fun onClick(v: View?) {
                                                // CustomerUtils.getPhoneList is given the customer
                                                // code and name, and the tracking upload follows
                                                // unconditionally.
                                                CustomerUtils.getPhoneList(
                                                    mContext,
                                                    signPolicyInfo.agentCustCode,
                                                    signPolicyInfo.custName
                                                )
                                                BuryingPointUtils.uploadCustSpm(
                                                    mContext,
                                                    "100.14.2.9",
                                                    "打电话", "已签单客户-查看个人客户列表页-电话联系客户"
                                                )
                                            }
                                        })
                                    }

                                //微信
                                holder.itemView?.findViewById<MediumBoldTextView>(R.id.bt_wechat)
                                    ?.let {
                                        it.setOnClickListener(object : View.OnClickListener{
                                            override fun onClick(v: View?) {
                                                // The contact is recorded through addAgentConnect
                                                // only when openWeiXinApp returns true; the click is
                                                // tracked either way.
                                                if (OpenUtils.openWeiXinApp(mContext)) {
                                                    CustomerUtils.addAgentConnect(
                                                        mContext,
                                                        signPolicyInfo.agentCustCode,
                                                        signPolicyInfo.custName, "2"
                                                    )
                                                }
                                                BuryingPointUtils.uploadCustSpm(
                                                    mContext,
                                                    "100.14.2.10",
                                                    "发微信", "已签单客户-查看个人客户列表页-微信联系客户"
                                                )
                                            }
                                        })
                                    }

                                //列表标签
                                val customTagList = signPolicyInfo.customTagList
                                // An empty or null tag list uses the default theme. Otherwise the
                                // when picks the first matching tag in the order high, mid, low.
                                if (customTagList.isNullOrEmpty()) {
                                    //正常样式
                                    setDefaultTheme(holder,signPolicyInfo)
                                } else {
                                    when {
                                        // Because the checks run in order, a tag list holding both
                                        // the high and low values gets the high theme, and one
                                        // holding none of the three falls to the default.
                                        signPolicyInfo.customTagList!!.contains("高净值") -> {
                                            //高净值
                                            setHighValueTheme(holder,signPolicyInfo)
                                        }
                                        signPolicyInfo.customTagList!!.contains("中净值") -> {
                                            //中净值
                                            setMidValueTheme(holder,signPolicyInfo)
                                        }
                                        signPolicyInfo.customTagList!!.contains("低净值") -> {
                                            //低净值
                                            setLowValueTheme(holder,signPolicyInfo)
                                        }
                                        else -> {
                                            //正常样式
                                            setDefaultTheme(holder,signPolicyInfo)
                                        }
                                    }
                                }
                            }
                        }
                    }
                } else {
                    // Compact branch: the same counter walk as the full branch, binding the _s
                    // view ids instead.
                    for (signPolicyInfo in mDatas) {
                        if (signPolicyInfo != null) {
                            if (position == mPosition++) {
                                //跳转详情页
                                holder.itemView?.setOnClickListener(object : View.OnClickListener{
                                    override fun onClick(v: View?) {
                                        OpenUtils.getUrlJump(
                                            mContext,
                                            "clientDetail",
                                            signPolicyInfo.agentCustCode,
                                            ""
                                        )
                                        BuryingPointUtils.uploadCustSpm(
                                            mContext,
                                            "100.14.1.2",
                                            "查看客户详情页面", "查看客户列表页-查看客户详情页面", "已签单客户页"
                                        )
                                    }
                                })

                                //收藏
                                holder.itemView?.findViewById<ImageView>(R.id.imgv_star_s)
                                    ?.let {
                                        // Uses StarSClickListener with the same Ref.ObjectRef
                                        // wrapping as the full layout.
                                        it.setOnClickListener(
                                            StarSClickListener(
                                                this,
                                                Ref.ObjectRef<CustomerSignPolicyItemInfo>().also { r -> r.element = signPolicyInfo },
                                                holder
                                            )
                                        )

                                    }

                                //头像
                                if (signPolicyInfo.iconUrl.isNullOrEmpty()) {
                                    // The avatar fallback works as in the full branch. No URL
                                    // hides the image, shows the text view and fills it with the
                                    // first character of the name, or clears it.
                                    holder.itemView?.findViewById<ShapeableImageView>(R.id.item_article_image_s)
                                        ?.let {
                                            it.visibility = View.GONE
                                        }
                                    holder.itemView?.findViewById<TextView>(R.id.item_header_text_s)
                                        ?.let {
                                            it.visibility = View.VISIBLE
                                        }
                                    if (!signPolicyInfo.custName.isNullOrEmpty()) {
                                        holder.itemView?.findViewById<TextView>(R.id.item_header_text_s)
                                            ?.let {
                                                it.text =
                                                    signPolicyInfo.custName!![0].toString()
                                            }
                                    } else {
                                        holder.itemView?.findViewById<TextView>(R.id.item_header_text_s)?.text = ""
                                    }
                                } else {
                                    holder.itemView?.findViewById<ShapeableImageView>(R.id.item_article_image_s)
                                        ?.let {
                                            it.visibility = View.VISIBLE
                                        }
                                    holder.itemView?.findViewById<TextView>(R.id.item_header_text_s)
                                        ?.let {
                                            it.visibility = View.GONE
                                        }
                                    GlideUtils.load(
                                        holder.itemView?.findViewById(R.id.item_article_image_s),
                                        signPolicyInfo.iconUrl,
                                        R.drawable.placeholder_square
                                    )
                                }

                                //性别
                                holder.itemView?.findViewById<ImageView>(R.id.imgv_sex_s)
                                    ?.let {
                                        // Shown first and then hidden again for codes other than
                                        // "01" and "02", so a recycled row does not inherit the
                                        // previous visibility.
                                        it.visibility = View.VISIBLE
                                    }
                                if (signPolicyInfo.sex == "01") {
                                    holder.itemView?.findViewById<ImageView>(R.id.imgv_sex_s)
                                        ?.let {
                                            it.setImageResource(R.mipmap.icon_customer_man)
                                        }
                                } else if (signPolicyInfo.sex == "02") {
                                    holder.itemView?.findViewById<ImageView>(R.id.imgv_sex_s)
                                        ?.let {
                                            it.setImageResource(R.mipmap.icon_customer_woman)
                                        }
                                } else {
                                    holder.itemView?.findViewById<ImageView>(R.id.imgv_sex_s)
                                        ?.let {
                                            it.visibility = View.GONE
                                        }
                                }

                                //简化标签
                                if (signPolicyInfo.simplifiedTag.isNullOrEmpty()) {
                                    // The simplified tag view is shown only for a non-empty
                                    // simplifiedTag, and its text is set only in that case; when
                                    // hidden, it keeps whatever text it had.
                                    holder.itemView?.findViewById<TextView>(R.id.item_jielidan_s)
                                        ?.let {
                                            it.visibility = View.GONE
                                        }
                                } else {
                                    holder.itemView?.findViewById<TextView>(R.id.item_jielidan_s)
                                        ?.let {
                                            it.visibility = View.VISIBLE
                                        }
                                    holder.itemView?.findViewById<TextView>(R.id.item_jielidan_s)
                                        ?.let {
                                            it.text =
                                                signPolicyInfo.simplifiedTag
                                        }
                                }

                                //姓名
                                var custName =
                                    if (signPolicyInfo.custName.isNullOrEmpty()) "" else signPolicyInfo.custName!!
                                // Joins name and nickname the same way as the full card, so "A"
                                // and "B" give "A-B".
                                if (!signPolicyInfo.nickName.isNullOrEmpty()) {
                                    custName += "-" + signPolicyInfo.nickName
                                }
                                holder.itemView?.findViewById<MediumBoldTextView>(R.id.item_article_name_s)
                                    ?.let {
                                        it.text = custName
                                    }

                                //年龄
                                holder.itemView?.findViewById<TextView>(R.id.item_article_age_s)
                                    ?.let {
                                        it.text = signPolicyInfo.age.toString() + "岁"
                                    }

                                //生日
                                holder.itemView?.findViewById<TextView>(R.id.item_article_birthday_s)
                                    ?.let {
                                        it.text = signPolicyInfo.certificateBirthday
                                    }

                                //年龄生日显示
                                holder.itemView.findViewById<TextView>(R.id.item_article_age_s).visibility =
                                    if (signPolicyInfo.certificateBirthday.isNullOrEmpty()) View.GONE else View.VISIBLE

                                //年龄生日线显示
                                holder.itemView.findViewById<View>(R.id.line_1_sign_s).visibility =
                                    if (signPolicyInfo.certificateBirthday.isNullOrEmpty()) View.GONE else View.VISIBLE

                                // As in the full card, age, divider and birthday all follow
                                // whether certificateBirthday is empty.
                                holder.itemView.findViewById<TextView>(R.id.item_article_birthday_s).visibility =
                                    if (signPolicyInfo.certificateBirthday.isNullOrEmpty()) View.GONE else View.VISIBLE

                                //有家人线
                                holder.itemView?.findViewById<View>(R.id.line_2_s)
                                    ?.let {
                                        // Visible only with both a birthday and isFamilyLabel
                                        // equal to "Y".
                                        it.visibility =
                                            if (signPolicyInfo.certificateBirthday.isNullOrEmpty() || signPolicyInfo.isFamilyLabel != "Y") View.GONE else View.VISIBLE
                                    }

                                //有家人
                                holder.itemView?.findViewById<TextView>(R.id.item_have_family_s)
                                    ?.let {
                                        it.visibility =
                                            if (signPolicyInfo.isFamilyLabel == "Y") View.VISIBLE else View.GONE
                                    }

                                //简单模式
                                holder.itemView?.findViewById<ShadowLayout>(R.id.layout_bottom_s)
                                    ?.let {
                                        // The compact card's bottom block is always hidden
                                        // whatever starLabel holds, so the remarks entry is not
                                        // reachable in this mode.
                                        it.visibility = View.GONE
                                    }
                                //更多
                                holder.itemView?.findViewById<ImageView>(R.id.imgv_more_s)
                                    ?.let {
                                        // The compact more icon uses MoreClickListener, a
                                        // different class from the full layout's more button.
                                        it.setOnClickListener(
                                            MoreClickListener(
                                                this,
                                                Ref.ObjectRef<CustomerSignPolicyItemInfo>().also { r -> r.element = signPolicyInfo },
                                                holder
                                            )
                                        )

                                    }


                                //列表标签
                                val customTagList = signPolicyInfo.customTagList
                                // Same tag order as the full branch, routed to the compact theme
                                // methods.
                                if (customTagList.isNullOrEmpty()) {
                                    //正常样式
                                    setDefaultSimpleTheme(holder,signPolicyInfo)
                                } else {
                                    when {
                                        signPolicyInfo.customTagList!!.contains("高净值") -> {
                                            //高净值
                                            setHighValueSimpleTheme(holder,signPolicyInfo)
                                        }
                                        signPolicyInfo.customTagList!!.contains("中净值") -> {
                                            //中净值
                                            setMidValueSimpleTheme(holder,signPolicyInfo)
                                        }
                                        signPolicyInfo.customTagList!!.contains("低净值") -> {
                                            //低净值
                                            setLowValueSimpleTheme(holder,signPolicyInfo)
                                        }
                                        else -> {
                                            //正常样式
                                            setDefaultSimpleTheme(holder,signPolicyInfo)
                                        }
                                    }
                                }
                            }
                        }
                    }
                }

            }
        }

    }


    //设置正常样式
    fun setDefaultTheme(holder: RecyclerView.ViewHolder, signPolicyInfo: CustomerSignPolicyItemInfo) {
        // Resets the card background and hides the color-card image, which the value themes show.
        // The reset matters because a recycled view may still carry a value theme from its
        // previous row.
        holder.itemView.findViewById<ConstraintLayout>(R.id.layout_color_card)
            .setBackgroundResource(R.drawable.shape_all_ff_12_bg)
        holder.itemView.findViewById<ImageView>(R.id.imgv_color_card).visibility = View.GONE
        //收藏
        holder.itemView?.findViewById<ImageView>(R.id.imgv_star)
            ?.let {
                // A starred item (star exactly "1") gets the same filled star in every theme; only
                // the unstarred icon varies by theme.
                it.setImageResource(if (signPolicyInfo.star == "1") R.mipmap.custom_star_have else R.mipmap.custom_star_no)
            }

        // The policy and referral block backgrounds are reset as well; all three full value themes
        // use one shared policy background and one shared referral background.
        holder.itemView.findViewById<ConstraintLayout>(R.id.layout_policy_info)
            .setBackgroundResource(R.drawable.shape_item_cusperson_policyinfo)
        //转介绍
        holder.itemView.findViewById<ConstraintLayout>(R.id.tv_zjs)
            .setBackgroundResource(R.drawable.shape_fffaf2_0_8_0_8_bg)
    }


    //设置高净值样式
    fun setHighValueTheme(holder: RecyclerView.ViewHolder, signPolicyInfo: CustomerSignPolicyItemInfo) {
        // Shows the color-card image and sets the card background and image. The mid and low
        // themes follow the same steps with their own resources.
        holder.itemView.findViewById<ImageView>(R.id.imgv_color_card).visibility = View.VISIBLE
        holder.itemView.findViewById<ConstraintLayout>(R.id.layout_color_card)
            .setBackgroundResource(R.mipmap.bg_val_high)
        holder.itemView.findViewById<ImageView>(R.id.imgv_color_card)
            .setImageResource(R.mipmap.img_val_high)
        //高收藏
        holder.itemView?.findViewById<ImageView>(R.id.imgv_star)?.let {
            // Unstarred items get this theme's own star icon instead of the default empty star.
            it.setImageResource(if (signPolicyInfo.star == "1") R.mipmap.custom_star_have else R.mipmap.star_val_high)
        }

        //高价值保单样式
        holder.itemView.findViewById<ConstraintLayout>(R.id.layout_policy_info)
            .setBackgroundResource(R.drawable.shape_item_policy_have_value)

        holder.itemView.findViewById<ConstraintLayout>(R.id.tv_zjs)
            .setBackgroundResource(R.drawable.shape_ffffff_0_8_0_8_bg)
    }

    //设置中价值样式
    fun setMidValueTheme(holder: RecyclerView.ViewHolder, signPolicyInfo: CustomerSignPolicyItemInfo) {
        // Differs from the high theme only in the card background, card image and unstarred icon.
        holder.itemView.findViewById<ImageView>(R.id.imgv_color_card).visibility = View.VISIBLE
        holder.itemView.findViewById<ConstraintLayout>(R.id.layout_color_card)
            .setBackgroundResource(R.mipmap.bg_val_mid)
        holder.itemView.findViewById<ImageView>(R.id.imgv_color_card)
            .setImageResource(R.mipmap.img_val_mid)
        //收藏
        holder.itemView?.findViewById<ImageView>(R.id.imgv_star)
            ?.let {
                it.setImageResource(if (signPolicyInfo.star == "1") R.mipmap.custom_star_have else R.mipmap.star_val_mid)
            }
        //中价值保单样式
        holder.itemView.findViewById<ConstraintLayout>(R.id.layout_policy_info)
            .setBackgroundResource(R.drawable.shape_item_policy_have_value)
        holder.itemView.findViewById<ConstraintLayout>(R.id.tv_zjs)
            .setBackgroundResource(R.drawable.shape_ffffff_0_8_0_8_bg)
    }

    //设置低价值样式
    fun setLowValueTheme(holder: RecyclerView.ViewHolder, signPolicyInfo: CustomerSignPolicyItemInfo) {
        // Same structure as the mid theme, with its own card background, card image and unstarred
        // icon.
        holder.itemView.findViewById<ImageView>(R.id.imgv_color_card).visibility = View.VISIBLE
        holder.itemView.findViewById<ConstraintLayout>(R.id.layout_color_card)
            .setBackgroundResource(R.mipmap.bg_val_low)
        holder.itemView.findViewById<ImageView>(R.id.imgv_color_card)
            .setImageResource(R.mipmap.img_val_low)
        //收藏
        holder.itemView?.findViewById<ImageView>(R.id.imgv_star)
            ?.let {
                it.setImageResource(if (signPolicyInfo.star == "1") R.mipmap.custom_star_have else R.mipmap.star_val_low)
            }

        //低价值保单样式
        holder.itemView.findViewById<ConstraintLayout>(R.id.layout_policy_info)
            .setBackgroundResource(R.drawable.shape_item_policy_have_value)
        holder.itemView.findViewById<ConstraintLayout>(R.id.tv_zjs)
            .setBackgroundResource(R.drawable.shape_ffffff_0_8_0_8_bg)

    }

    //简单模式正常样式
    fun setDefaultSimpleTheme(holder: RecyclerView.ViewHolder, signPolicyInfo: CustomerSignPolicyItemInfo) {
        // Sets the card background, hides the color-card image and resets the star and more icons,
        // all of which the compact value themes change.
        holder.itemView.findViewById<ConstraintLayout>(R.id.simple_layout_color_card)
            .setBackgroundResource(R.drawable.shape_all_ff_8_bg)
        holder.itemView.findViewById<ImageView>(R.id.imgv_color_card_s).visibility = View.GONE
        //收藏
        holder.itemView?.findViewById<ImageView>(R.id.imgv_star_s)
            ?.let {
                it.setImageResource(if (signPolicyInfo.star == "1") R.mipmap.custom_star_have else R.mipmap.custom_star_no)
            }
        holder.itemView?.findViewById<ImageView>(R.id.imgv_more_s)
            ?.let {
                // The more icon is reset here because each compact value theme replaces it with
                // its own icon.
                it.setImageResource(R.mipmap.icon_more_simple)
            }
    }


    //高净值
    fun setHighValueSimpleTheme(holder: RecyclerView.ViewHolder, signPolicyInfo: CustomerSignPolicyItemInfo) {
        // Shows the color-card view and sets its drawable with setBackgroundResource, where the
        // full themes use setImageResource on their color-card image.
        holder.itemView.findViewById<ConstraintLayout>(R.id.simple_layout_color_card)
            .setBackgroundResource(R.mipmap.bg_simple_val_high)
        holder.itemView.findViewById<ImageView>(R.id.imgv_color_card_s).visibility = View.VISIBLE
        holder.itemView.findViewById<ImageView>(R.id.imgv_color_card_s)
            .setBackgroundResource(R.mipmap.img_val_high)
        //收藏
        holder.itemView?.findViewById<ImageView>(R.id.imgv_star_s)
            ?.let {
                // Same star rule as the full themes: "1" gives the filled star, and anything else
                // gives this theme's own icon.
                it.setImageResource(if (signPolicyInfo.star == "1") R.mipmap.custom_star_have else R.mipmap.star_val_high)
            }
        holder.itemView?.findViewById<ImageView>(R.id.imgv_more_s)
            ?.let {
                it.setImageResource(R.mipmap.more_val_high)
            }
    }

    //中
    fun setMidValueSimpleTheme(holder: RecyclerView.ViewHolder, signPolicyInfo: CustomerSignPolicyItemInfo) {
        // Same four steps as the compact high theme, with mid resources.
        holder.itemView.findViewById<ConstraintLayout>(R.id.simple_layout_color_card)
            .setBackgroundResource(R.mipmap.bg_simple_val_mid)
        holder.itemView.findViewById<ImageView>(R.id.imgv_color_card_s).visibility = View.VISIBLE
        holder.itemView.findViewById<ImageView>(R.id.imgv_color_card_s)
            .setBackgroundResource(R.mipmap.img_val_mid)
        //收藏
        holder.itemView?.findViewById<ImageView>(R.id.imgv_star_s)
            ?.let {
                it.setImageResource(if (signPolicyInfo.star == "1") R.mipmap.custom_star_have else R.mipmap.star_val_mid)
            }
        holder.itemView?.findViewById<ImageView>(R.id.imgv_more_s)
            ?.let {
                it.setImageResource(R.mipmap.more_val_mid)
            }
    }

    //低
    fun setLowValueSimpleTheme(holder: RecyclerView.ViewHolder, signPolicyInfo: CustomerSignPolicyItemInfo) {
        // Same four steps as the compact high theme, with low resources.
        holder.itemView.findViewById<ConstraintLayout>(R.id.simple_layout_color_card)
            .setBackgroundResource(R.mipmap.bg_simple_val_low)
        holder.itemView.findViewById<ImageView>(R.id.imgv_color_card_s).visibility = View.VISIBLE
        holder.itemView.findViewById<ImageView>(R.id.imgv_color_card_s)
            .setBackgroundResource(R.mipmap.img_val_low)
        //收藏
        holder.itemView?.findViewById<ImageView>(R.id.imgv_star_s)
            ?.let {
                it.setImageResource(if (signPolicyInfo.star == "1") R.mipmap.custom_star_have else R.mipmap.star_val_low)
            }
        holder.itemView?.findViewById<ImageView>(R.id.imgv_more_s)
            ?.let {
                it.setImageResource(R.mipmap.more_val_low)
            }
    }



    /**
     * Replaces the backing list and redraws everything.
     */
    fun setList(list: List<CustomerSignPolicyInfo>?) {
        mList = list
        // A full refresh is used, so all rows rebind and positions are recomputed by the counter
        // walks.
        notifyDataSetChanged()
    }

    /**
     * Only stores the flag and does not notify. Existing rows keep their layout until the adapter
     * is refreshed, for example by a following setList call.
     */
    fun setSimple(simple: Boolean) {
        isSimple = simple
    }

    /**
     * Opens LabelRemarksDialog for a customer code, passing showDetails through along with two
     * empty strings; the callback object handles the dialog's result.
     */
    fun addLabelsMark(agenCustCode: String?, showDetails: Boolean) {
        val labelRemarksDialog =
            LabelRemarksDialog(mContext, showDetails, agenCustCode, "", "",
                object : LabelRemarksDialog.AddMarkCallBackListener {
                    // After a mark is added, the host is asked to reload through updateListener;
                    // without a listener nothing happens.
                    override fun addMarkCallBack() {
                        if (updateListener != null) {
                            updateListener!!.updateList()
                        }
                    }

                    // The other callback does nothing, so the list is left as it is.
                    override fun unAddCallBack() {
                    }
                })
        // The dialog is built fresh on each call and shown with doShow.
        labelRemarksDialog.doShow()
    }

    /**
     * Implemented by the host to reload data after a remark is added; reloaded groups can be
     * passed back in through setList.
     */
    interface UpdateListener {
        fun updateList()
    }


}
