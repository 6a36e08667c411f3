/*
 * Shows a customer's families as a RecyclerView list grouped under title rows, with each family
 * card showing its main contact, a member toggle, contact actions and a colour theme based on
 * value level. The list is flattened: each group in mList takes one title position followed by one
 * position per family, and getItemCount, getItemViewType and onBindViewHolder all walk the groups
 * in the same order to map a position to its row. Meet mode and its settings are read from MMKV at
 * construction and again in changeMeetMode. setSimple switches every card between a compact layout
 * and a full layout. Member lists, phone numbers and web URLs are fetched on the IO dispatcher,
 * and views are updated afterwards on the Main dispatcher.
 */
package com.pritaren.app.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.imageview.ShapeableImageView
import com.pritaren.app.R
import com.pritaren.app.activity.common.WebViewActivity
import com.pritaren.app.bean.CustomerFamilyCommonRequestInfo
import com.pritaren.app.bean.CustomerFamilyListInfo
import com.pritaren.app.bean.CustomerFamilyMenberInfo
import com.pritaren.app.bean.CustomerGetUrlReqInfo
import com.pritaren.app.bean.CustomerPhoneInfo
import com.pritaren.app.bean.CustomerPopWindowInfo
import com.pritaren.app.bean.CustomerSignPolicyItemInfo
import com.pritaren.app.bean.MeetCustomerInfo
import com.pritaren.app.dialog.CustomListMorePopWindow
import com.pritaren.app.dialog.PhonesDialog
import com.pritaren.app.network.RepositoryCustomer
import com.pritaren.app.utils.BuryingPointUtils
import com.pritaren.app.utils.CustomerUtils
import com.pritaren.app.utils.DensityUtils
import com.pritaren.app.utils.GlideUtils
import com.pritaren.app.utils.GsonUtils
import com.pritaren.app.utils.MMKVUtils
import com.pritaren.app.utils.NumberUtils
import com.pritaren.app.utils.OpenUtils
import com.pritaren.app.utils.PreventDoubleClickListener
import com.pritaren.app.utils.ToastUtils
import com.pritaren.app.views.MediumBoldTextView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.jetbrains.anko.startActivity

/**
 * The optional onClickListener is told about a tapped family card before the adapter opens that
 * family's URL itself.
 */
class CustomFamilyListAdapter(
    var mContext: Context,
    var onClickListener: OnClickListener? = null
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * View types returned by getItemViewType. onCreateViewHolder inflates the title layout only
     * for TITLE, and any other type, VIEW included, gets the family card layout.
     */
    val TITLE = 1
    val VIEW = 2

    /**
     * Meet-mode state, loaded in init and reloaded by changeMeetMode. It decides whether policy
     * totals are hidden and whether the value-level theme is skipped.
     */
    var meetCustomerInfo: MeetCustomerInfo? = null
    var meetMode = false
    /**
     * When true, cards use the compact layout: contact buttons move into the more-actions popup
     * and the star icon opens it. Only setSimple changes this value after construction.
     */
    var isSimple: Boolean? = false
    /**
     * getItemCount, getItemViewType and onBindViewHolder dereference this with !!, and each
     * group's list as well. Both have to be non-null whenever the RecyclerView asks for counts or
     * binds rows.
     */
    var mList: MutableList<CustomerFamilyListInfo>? = mutableListOf()
    /**
     * Converted to pixels once from the adapter's context and reused as the horizontal padding of
     * the full card.
     */
    var dp12 = DensityUtils.dip2px(mContext, 12f)
    private val color_ca = Color.parseColor("#CACACA")

    init {
        val meetInfoStr = MMKVUtils.decodeString("meetCustomerInfo", "")
        // If the stored JSON parses to null, a default MeetCustomerInfo is used, so
        // meetCustomerInfo is non-null after init.
        meetCustomerInfo = GsonUtils().myGson().fromJson(meetInfoStr, MeetCustomerInfo::class.java) ?: MeetCustomerInfo()
        meetMode = MMKVUtils.decodeBoolean("isMeetCustomerMode", false)
    }

    /**
     * Two holder classes keep title rows and family rows in separate recycling pools, matching the
     * two layouts inflated below.
     */
    class MyHolder(itemView: View) : MyBaseAdapter.MyHolder(itemView)
    class MyLetterHolder(itemView: View) : MyBaseAdapter.MyHolder(itemView)

    /**
     * The viewType comes from getItemViewType, so the layout inflated here always matches the kind
     * of row that onBindViewHolder will find at that position.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if (viewType == TITLE) {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.item_custom_common_tile_layout, parent, false)
            return MyLetterHolder(view)
        }
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_custom_family_layout, parent, false)
        return MyHolder(view)
    }

    @SuppressLint("NotifyDataSetChanged", "SetTextI18n")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Each group takes one position for its title, followed by one per family
        var count = 0
        // Only bindFamilyCard assigns this, and it runs after both handleSel calls. So handleSel
        // always gets null here, and the expanded member rows come from familyInfo.memberList when
        // notifyDataSetChanged rebinds.
        var memberAdapter: CustomerFamilyMemberAdapter? = null
        // Positions are counted through groups and families until count equals the requested
        // position. Example: with groups A (2 families) and B (1 family), position 3 is B's title
        // and position 4 is B's only family.
        mList!!.forEach {letterInfo ->
            if (position == count) {
                // On a title position only the group's sortName is written, and the next position
                // is counted by the following group.
                holder.itemView.findViewById<MediumBoldTextView>(com.pritaren.app.R.id.tv_item_common_title)?.text = letterInfo.sortName
                count++
            } else {
                count++
                val customSignPolicyList = letterInfo.list
                customSignPolicyList.forEach {familyInfo ->
                    if (familyInfo != null) {
                        if (position == count) {
                            // The listener is attached again on every bind because holders are
                            // recycled, and the last listener set on a holder must belong to the
                            // family now shown in it. PreventDoubleClickListener is the app's own
                            // wrapper for filtering repeated taps.
                            holder.itemView.setOnClickListener(object : PreventDoubleClickListener() {
                                override fun onClickListener(view: View?) {
                                    onClickListener?.onClick(familyInfo)

                                    OpenUtils.getUrlJump(
                                        mContext, familyInfo.urlname,
                                        "", familyInfo.familyCode
                                    )
                                }
                            })
                            holder.itemView.findViewById<MediumBoldTextView>(com.pritaren.app.R.id.item_family_name)?.text = familyInfo.familyName
                            // Without an icon URL the image view is hidden and a text avatar shows
                            // iconCustName instead. Both views have their visibility set in each
                            // case, so a recycled row never shows both.
                            if (familyInfo.iconUrl.isNullOrEmpty()) {
                                holder.itemView.findViewById<ShapeableImageView>(com.pritaren.app.R.id.item_header_image)?.visibility = View.GONE
                                holder.itemView.findViewById<TextView>(com.pritaren.app.R.id.item_header_text)?.visibility = View.VISIBLE
                                holder.itemView.findViewById<TextView>(com.pritaren.app.R.id.item_header_text)?.text = familyInfo.iconCustName
                            } else {
                                holder.itemView.findViewById<ShapeableImageView>(com.pritaren.app.R.id.item_header_image)?.visibility = View.VISIBLE
                                holder.itemView.findViewById<TextView>(com.pritaren.app.R.id.item_header_text)?.visibility = View.GONE
                                GlideUtils.load(
                                    holder.itemView.findViewById<ShapeableImageView>(com.pritaren.app.R.id.item_header_image),
                                    familyInfo.iconUrl,
                                    com.pritaren.app.R.drawable.placeholder_square
                                )
                            }

                            // The report badge shows only when reportMark is exactly "1". This
                            // lookup is not null-safe, so the card layout must contain up_report.
                            holder.itemView.findViewById<TextView>(com.pritaren.app.R.id.up_report).visibility = if (familyInfo.reportMark == "1") View.VISIBLE else View.GONE

                            // In the compact layout every text is written on each bind, cleared to
                            // an empty string when its value is missing, so a recycled row never
                            // keeps the previous family's name, age or birthday.
                            if (isSimple == true) {
                                if(!familyInfo.mainCustName.isNullOrEmpty()) {
                                    holder.itemView.findViewById<TextView>(com.pritaren.app.R.id.item_main_name).text =
                                        "主联系人：${familyInfo.mainCustName}"
                                }else{
                                    holder.itemView.findViewById<TextView>(com.pritaren.app.R.id.item_main_name).text =
                                        ""
                                }

                                if (!familyInfo.age.isNullOrEmpty()) {
                                    holder.itemView.findViewById<TextView>(com.pritaren.app.R.id.item_main_age).text =
                                        "${familyInfo.age}岁"
                                }else{
                                    holder.itemView.findViewById<TextView>(com.pritaren.app.R.id.item_main_age).text =
                                        ""
                                }

                                if (!familyInfo.mainBirthday.isNullOrEmpty()) {
                                    holder.itemView.findViewById<TextView>(com.pritaren.app.R.id.item_main_birthday).text =
                                        "${familyInfo.mainBirthday}"
                                }else{
                                    holder.itemView.findViewById<TextView>(com.pritaren.app.R.id.item_main_birthday).text =
                                        ""
                                }

                                holder.itemView.findViewById<TextView>(com.pritaren.app.R.id.item_family_cy).visibility = View.VISIBLE
                                // Only a family with a member count gets the expand arrow and the
                                // handleSel toggle. Otherwise the click listener is removed so
                                // that a recycled row does not keep another family's toggle.
                                if (!familyInfo.num.isNullOrEmpty()) {
                                    holder.itemView.findViewById<TextView>(com.pritaren.app.R.id.item_family_cy).text =
                                        "${familyInfo.num} 个成员 "

                                    val drawableItem = mContext.getDrawable(com.pritaren.app.R.drawable.selector_custom_show_members)
                                    holder.itemView.findViewById<TextView>(com.pritaren.app.R.id.item_family_cy)?.setCompoundDrawablesWithIntrinsicBounds(null, null, drawableItem, null)
                                    handleSel(holder.itemView.findViewById<TextView>(com.pritaren.app.R.id.item_family_cy), familyInfo, memberAdapter)
                                }else{
                                    holder.itemView.findViewById<TextView>(com.pritaren.app.R.id.item_family_cy).text =
                                        ""
                                    holder.itemView.findViewById<TextView>(com.pritaren.app.R.id.item_family_cy)?.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
                                    holder.itemView.findViewById<TextView>(com.pritaren.app.R.id.item_family_cy)?.setOnClickListener(null)
                                }
                                // Separators start hidden and appear only between two non-empty
                                // neighbours. Example: age "30", no birthday and num "3" give
                                // line_1 visible (age to count) and line_2 hidden.
                                holder.itemView.findViewById<View>(com.pritaren.app.R.id.line_1).visibility = View.GONE
                                holder.itemView.findViewById<View>(com.pritaren.app.R.id.line_2).visibility = View.GONE
                                if (!familyInfo.age.isNullOrEmpty()) {
                                    if(!familyInfo.mainBirthday.isNullOrEmpty()){
                                        holder.itemView.findViewById<View>(com.pritaren.app.R.id.line_1).visibility = View.VISIBLE
                                    }else if(!familyInfo.num.isNullOrEmpty()){
                                        holder.itemView.findViewById<View>(com.pritaren.app.R.id.line_1).visibility = View.VISIBLE
                                    }
                                }

                                if (!familyInfo.mainBirthday.isNullOrEmpty()) {
                                    if(!familyInfo.num.isNullOrEmpty()){
                                        holder.itemView.findViewById<View>(com.pritaren.app.R.id.line_2).visibility = View.VISIBLE
                                    }
                                }
                                // Policy totals, the member label and the button group are hidden
                                // in the compact layout. handleMore adds phone, WeChat and
                                // chat-log entries to the popup instead, and the star opens it.
                                holder.itemView.findViewById<TextView>(com.pritaren.app.R.id.tv_family_policy_num)?.visibility = View.GONE
                                holder.itemView.findViewById<TextView>(com.pritaren.app.R.id.tv_family_policy_pay)?.visibility = View.GONE
                                holder.itemView.findViewById<TextView>(com.pritaren.app.R.id.tv_family_members)?.visibility = View.GONE
                                holder.itemView.findViewById<Group>(com.pritaren.app.R.id.btns_group)?.visibility = View.GONE

                                holder.itemView.findViewById<ImageView>(com.pritaren.app.R.id.imgv_star)?.visibility = View.VISIBLE

                                holder.itemView.findViewById<ConstraintLayout>(com.pritaren.app.R.id.layout_family_info)?.let {
                                    it.setBackgroundResource(com.pritaren.app.R.drawable.shape_all_ff_8_bg)
                                    it.setPadding(0,0,0,0)
                                }
                                // This transparent colour replaces the drawable set in the let
                                // block just above, so the compact info block ends up with no
                                // background and zero padding.
                                holder.itemView.findViewById<ConstraintLayout>(com.pritaren.app.R.id.layout_family_info).setBackgroundColor(Color.TRANSPARENT)
                            }else{
                                // The full layout writes the same three texts with the same
                                // empty-string clearing, and then shows the member label, the
                                // button group and the policy totals.
                                if(!familyInfo.mainCustName.isNullOrEmpty()) {
                                    holder.itemView.findViewById<TextView>(com.pritaren.app.R.id.item_main_name).text =
                                        "主联系人：${familyInfo.mainCustName}"
                                }else{
                                    holder.itemView.findViewById<TextView>(com.pritaren.app.R.id.item_main_name).text =
                                        ""
                                }

                                if (!familyInfo.age.isNullOrEmpty()) {
                                    holder.itemView.findViewById<TextView>(com.pritaren.app.R.id.item_main_age).text =
                                        "${familyInfo.age}岁"
                                }else{
                                    holder.itemView.findViewById<TextView>(com.pritaren.app.R.id.item_main_age).text =
                                        ""
                                }

                                if (!familyInfo.mainBirthday.isNullOrEmpty()) {
                                    holder.itemView.findViewById<TextView>(com.pritaren.app.R.id.item_main_birthday).text =
                                        "${familyInfo.mainBirthday}"
                                }else{
                                    holder.itemView.findViewById<TextView>(com.pritaren.app.R.id.item_main_birthday).text =
                                        ""
                                }

                                // The member-count toggle is hidden here, and its role passes to
                                // tv_family_members below. The birthday's compound drawables are
                                // also cleared so that none carry over.
                                holder.itemView.findViewById<TextView>(com.pritaren.app.R.id.item_family_cy).visibility = View.GONE
                                holder.itemView.findViewById<TextView>(com.pritaren.app.R.id.item_main_birthday)?.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
                                // In the full layout line_1 follows the main name when a birthday
                                // or age is present, and line_2 sits between age and birthday.
                                // Example: name, age and birthday all present give both lines
                                // visible.
                                holder.itemView.findViewById<View>(com.pritaren.app.R.id.line_1).visibility = View.GONE
                                holder.itemView.findViewById<View>(com.pritaren.app.R.id.line_2).visibility = View.GONE
                                if(!familyInfo.mainCustName.isNullOrEmpty()) {
                                    if(!familyInfo.mainBirthday.isNullOrEmpty()) {
                                        holder.itemView.findViewById<View>(com.pritaren.app.R.id.line_1).visibility =
                                            View.VISIBLE
                                    }else if(!familyInfo.age.isNullOrEmpty()) {
                                        holder.itemView.findViewById<View>(com.pritaren.app.R.id.line_1).visibility =
                                            View.VISIBLE
                                    }
                                }
                                if(!familyInfo.age.isNullOrEmpty()) {
                                    if(!familyInfo.mainBirthday.isNullOrEmpty()) {
                                        holder.itemView.findViewById<View>(com.pritaren.app.R.id.line_2).visibility =
                                            View.VISIBLE
                                    }
                                }
                                // In the full layout the member label is the expand/collapse
                                // toggle. Its text is written afterwards by bindFamilyCard.
                                handleSel(holder.itemView.findViewById<TextView>(com.pritaren.app.R.id.tv_family_members), familyInfo, memberAdapter)

                                holder.itemView.findViewById<TextView>(com.pritaren.app.R.id.item_main_name)?.visibility = View.VISIBLE
                                holder.itemView.findViewById<TextView>(com.pritaren.app.R.id.tv_family_members)?.visibility = View.VISIBLE
                                holder.itemView.findViewById<Group>(com.pritaren.app.R.id.btns_group)?.visibility = View.VISIBLE

                                holder.itemView.findViewById<ImageView>(com.pritaren.app.R.id.imgv_star)?.visibility = View.GONE
                                holder.itemView.findViewById<ConstraintLayout>(com.pritaren.app.R.id.layout_family_info).setBackgroundResource(com.pritaren.app.R.drawable.shape_item_family_info_bg)

                                // In meet mode with customerTatisticIndex 1 the policy count and
                                // premium are hidden, and the top padding shrinks from 8dp to 4dp
                                // to close the gap.
                                if (meetMode && meetCustomerInfo?.customerTatisticIndex == 1) {
                                    holder.itemView.findViewById<TextView>(com.pritaren.app.R.id.tv_family_policy_num)?.visibility = View.GONE
                                    holder.itemView.findViewById<TextView>(com.pritaren.app.R.id.tv_family_policy_pay)?.visibility = View.GONE
                                    holder.itemView.findViewById<ConstraintLayout>(com.pritaren.app.R.id.layout_family_info)?.let {
                                        it.setBackgroundResource(com.pritaren.app.R.drawable.shape_item_family_info_bg)
                                        it.setPadding(dp12, DensityUtils.dip2px(mContext, 4F), dp12, DensityUtils.dip2px(mContext, 4F))
                                    }
                                } else {
                                    holder.itemView.findViewById<ConstraintLayout>(com.pritaren.app.R.id.layout_family_info)?.let {
                                        it.setBackgroundResource(com.pritaren.app.R.drawable.shape_item_family_info_bg)
                                        it.setPadding(dp12, DensityUtils.dip2px(mContext, 8F), dp12, DensityUtils.dip2px(mContext, 4F))
                                    }
                                    holder.itemView.findViewById<TextView>(com.pritaren.app.R.id.tv_family_policy_num)?.visibility = View.VISIBLE
                                    holder.itemView.findViewById<TextView>(com.pritaren.app.R.id.tv_family_policy_pay)?.visibility = View.VISIBLE
                                    holder.itemView.findViewById<TextView>(com.pritaren.app.R.id.tv_family_policy_num)?.text = "有效保单：${familyInfo.policyNum}"
                                    // The annual premium goes through
                                    // NumberUtils.numberFormartCust. The policy count is shown
                                    // exactly as stored.
                                    holder.itemView.findViewById<TextView>(com.pritaren.app.R.id.tv_family_policy_pay)?.text = "年交保费：${NumberUtils.numberFormartCust(familyInfo.policyTotal)}"
                                }
                            }
                            memberAdapter = bindFamilyCard(familyInfo, holder, memberAdapter)
                        }
                        // count advances for each non-null family whether or not it matched, so
                        // the next family's comparison uses the next position.
                        count++
                    }
                }
            }
        }
    }

    /**
     * Finishes a family card: the member label, the nested member list, the contact buttons, the
     * popup anchors and the colour theme. It returns the member adapter it created, or the one
     * passed in if the card has no rv_members.
     */
    @SuppressLint("SetTextI18n")
    private fun bindFamilyCard(
        familyInfo: CustomerSignPolicyItemInfo,
        holder: RecyclerView.ViewHolder,
        memberAdapter: CustomerFamilyMemberAdapter?,
    ): CustomerFamilyMemberAdapter? {
        val itemView = holder.itemView
        itemView.findViewById<TextView>(com.pritaren.app.R.id.tv_family_members)?.text =
            "家庭成员：${familyInfo.num}"
        var adapter = memberAdapter
        // A new layout manager and member adapter are created on every bind, so the nested list
        // always holds only the current family's members and click handler.
        itemView.findViewById<RecyclerView>(com.pritaren.app.R.id.rv_members)?.let {
            it.layoutManager = LinearLayoutManager(mContext)
            adapter = CustomerFamilyMemberAdapter(
                mContext,
                isSimple,
                object : CustomerFamilyMemberAdapter.OnClickListener {
                    // Tapping a member asks the server for that member's page URL using its
                    // customer code, family code and urlname, and opens WebViewActivity only when
                    // the request succeeds.
                    override fun onClick(menberInfo: CustomerFamilyMenberInfo) {
                        val reqInfo = CustomerGetUrlReqInfo()
                        reqInfo.agentCustCode = menberInfo.agentCustCode
                        reqInfo.familyCode = menberInfo.familyCode
                        reqInfo.urlName = menberInfo.urlname
                        CoroutineScope(Dispatchers.IO).launch {
                            val response = RepositoryCustomer().getUrl(reqInfo)
                            // The activity is started from the Main dispatcher because the
                            // repository call ran on IO.
                            CoroutineScope(Dispatchers.Main).launch {
                                if (response.isSuccess) {
                                    mContext.startActivity<WebViewActivity>("url" to response.data)
                                }
                            }
                        }
                    }
                })
            it.adapter = adapter
        }
        // memberList is filled by handleSel after a successful fetch and emptied on collapse, so
        // the nested list shows members only while the family is expanded.
        adapter?.setList(familyInfo.memberList)
        // This lookup is not null-safe, unlike the one above, so the card layout must contain
        // rv_members.
        itemView.findViewById<RecyclerView>(com.pritaren.app.R.id.rv_members).visibility =
            if (familyInfo.memberList?.isNotEmpty() == true) {
                View.VISIBLE
            } else {
                View.GONE
            }
        // Both the more button and the compact-layout star open the same popup for this family.
        handleMore(itemView.findViewById(com.pritaren.app.R.id.bt_more), familyInfo)
        handleMore(itemView.findViewById(com.pritaren.app.R.id.imgv_star), familyInfo)
        // Calling goes through callPhone, which shows the family's stored numbers or falls back to
        // dialling the main contact. The tracking event is sent whatever the result.
        itemView.findViewById<MediumBoldTextView>(com.pritaren.app.R.id.bt_phone)?.setOnClickListener {
            callPhone(familyInfo)
            BuryingPointUtils.uploadCustSpm(
                mContext,
               "100.14.16.7",
                "打电话",
                "查看家庭列表页-电话联系主联系人"
            )
        }
        itemView.findViewById<MediumBoldTextView>(com.pritaren.app.R.id.bt_wechat)?.setOnClickListener {
            // The contact record is added only when openWeiXinApp reports success. The tracking
            // event is sent in either case.
            if (OpenUtils.openWeiXinApp(mContext)) {
                CustomerUtils.addAgentConnect(
                    mContext, familyInfo.mainAgentCustCode,
                    familyInfo.mainCustName, "2"
                )
            }
            BuryingPointUtils.uploadCustSpm(
                mContext,
                "100.14.16.8",
                "发微信",
                "查看家庭列表页-微信联系主联系人"
            )
        }
        // Opens the family's communication-record page, keyed by the main contact's customer code
        // and the family code.
        itemView.findViewById<MediumBoldTextView>(com.pritaren.app.R.id.bt_chatlog)?.setOnClickListener {
            OpenUtils.getUrlJump(
                mContext, "recordCommunicationFamily",
                familyInfo.mainAgentCustCode, familyInfo.familyCode
            )
            BuryingPointUtils.uploadCustSpm(
                mContext,
                "100.14.16.9",
                "沟通记录",
                "查看家庭列表页-点击沟通记录按钮"
            )
        }

        // In meet mode with customerGrade 1 the default theme is applied and the value level is
        // ignored. The early return skips the branch below.
        if (meetMode) {
            if (meetCustomerInfo?.customerGrade == 1) {
                setDefaultTheme(holder)
                return adapter
            }
        }
        // valueLevel "1", "2" and "3" select the high, mid and low themes. Any other value, null
        // included, gets the default theme.
        if (familyInfo.valueLevel == "1") {
            setHighValueTheme(holder)
        } else if (familyInfo.valueLevel == "2") {
            setMidValueTheme(holder)
        } else if (familyInfo.valueLevel == "3") {
            setLowValueTheme(holder)
        } else {
            setDefaultTheme(holder)
        }
        return adapter
    }

    /**
     * The default theme hides the colour card and uses the plain shadowed background. Because
     * holders are recycled, this also removes a card left over from a themed family.
     */
    fun setDefaultTheme(holder: RecyclerView.ViewHolder){
        holder.itemView.findViewById<ImageView>(R.id.family_imgv_color_card).visibility = View.GONE
        holder.itemView.findViewById<ConstraintLayout>(R.id.family_all_page).setBackgroundResource(R.drawable.custallshadowradius12)
    }

    /**
     * Each value theme first makes the colour card visible and sizes it, then sets its image and a
     * matching card background.
     */
    fun setLowValueTheme(holder: RecyclerView.ViewHolder) {
        setFrameOfColorBg(holder)
        holder.itemView.findViewById<ImageView>(R.id.family_imgv_color_card).setImageResource(R.mipmap.img_val_low)
        holder.itemView.findViewById<ConstraintLayout>(R.id.family_all_page).setBackgroundResource(R.drawable.item_custom_value_low_bg)
    }

    fun setMidValueTheme(holder: RecyclerView.ViewHolder) {
        setFrameOfColorBg(holder)
        holder.itemView.findViewById<ImageView>(R.id.family_imgv_color_card).setImageResource(R.mipmap.img_val_mid)
        holder.itemView.findViewById<ConstraintLayout>(R.id.family_all_page).setBackgroundResource(R.drawable.item_custom_value_mid_bg)
    }

    fun setHighValueTheme(holder: RecyclerView.ViewHolder) {
        setFrameOfColorBg(holder)
        holder.itemView.findViewById<ImageView>(R.id.family_imgv_color_card).setImageResource(R.mipmap.img_val_high)
        holder.itemView.findViewById<ConstraintLayout>(R.id.family_all_page).setBackgroundResource(R.drawable.item_custom_value_high_bg)
    }

    /**
     * Sizes the colour card for the current layout. Compact mode uses 72×72dp with a 12dp right
     * margin, and the full layout uses 78×76dp with a 26dp right margin.
     */
    fun setFrameOfColorBg(holder: RecyclerView.ViewHolder){
        holder.itemView.findViewById<ImageView>(R.id.family_imgv_color_card).visibility = View.VISIBLE
        val layoutParams = holder.itemView.findViewById<ImageView>(R.id.family_imgv_color_card).layoutParams
        var constraintParams: ConstraintLayout.LayoutParams? = null
        if(layoutParams is ConstraintLayout.LayoutParams){
            constraintParams = layoutParams
        }
        // setMargins takes left, top, right and bottom, so only the right margin is set here.
        if (isSimple == true){
            constraintParams?.width = DensityUtils.dip2px(mContext, 72F)
            constraintParams?.height = DensityUtils.dip2px(mContext, 72F)
            constraintParams?.setMargins(0,0,DensityUtils.dip2px(mContext, 12F),0)
            holder.itemView.findViewById<ImageView>(R.id.family_imgv_color_card).layoutParams = constraintParams
        }else{

            constraintParams?.width = DensityUtils.dip2px(mContext, 78F)
            constraintParams?.height = DensityUtils.dip2px(mContext, 76F)
            constraintParams?.setMargins(0,0,DensityUtils.dip2px(mContext, 26F),0)
            holder.itemView.findViewById<ImageView>(R.id.family_imgv_color_card).layoutParams = constraintParams
        }
    }
    /**
     * Builds the more-actions popup each time the anchor is tapped, so it always reflects the
     * current isSimple value and this family's codes.
     */
    fun handleMore(view: View?, familyInfo: CustomerSignPolicyItemInfo?) {
        view?.setOnClickListener {
            val popList: MutableList<CustomerPopWindowInfo> = mutableListOf()
            // In compact mode the row buttons are hidden, so phone, WeChat and chat log are
            // offered here first.
            if (isSimple == true) {
                popList.add(
                    CustomerPopWindowInfo(
                        "电话",
                        com.pritaren.app.R.mipmap.icon_custom_callphone
                    )
                )
                popList.add(
                    CustomerPopWindowInfo(
                        "微信",
                        com.pritaren.app.R.mipmap.icon_custom_wechat
                    )
                )
                popList.add(
                    CustomerPopWindowInfo(
                        "沟通记录",
                        com.pritaren.app.R.mipmap.icon_custom_chatlog
                    )
                )
            }
            // The enterprise WeChat entry is added in both layouts and is always last.
            popList.add(
                CustomerPopWindowInfo(
                    "企业微信",
                    com.pritaren.app.R.mipmap.icon_custom_wxwork
                )
            )
            val listMorePopWindow = CustomListMorePopWindow(mContext)
            // The popup receives the family's main contact code, main contact name and family code
            // in fixed argument positions. The other positions are null.
            listMorePopWindow.setInfo(
                familyInfo?.mainAgentCustCode,
                familyInfo?.mainCustName,
                null,
                null,
                familyInfo?.familyCode,
                familyInfo?.mainAgentCustCode,
                null,
                null,
                "16",
                null,
                null
            )
            listMorePopWindow.setData(popList)
            listMorePopWindow.doSetOnRowItemClickListener(object : CustomListMorePopWindow.OnRowItemClickListener {
                override fun onItemClick(customPopWindowInfo: CustomerPopWindowInfo?) {
                    if (customPopWindowInfo?.name == "合并家庭") {

                    }
                }
            })
            // inRight takes a non-null Boolean, so it is called only when isSimple has a value.
            if (isSimple != null) {
                listMorePopWindow.inRight(isSimple!!)
            }
            // isAboveAnchor is read after showAsDropDown, because PopupWindow decides above or
            // below only when it is shown against the anchor.
            listMorePopWindow.showAsDropDown(view)
            listMorePopWindow.isAbove(listMorePopWindow.isAboveAnchor)
            BuryingPointUtils.uploadCustSpm(
                mContext,
                "100.14.16.6",
                "更多操作",
                "查看家庭列表页-点击更多操作"
            )
        }
    }

    /**
     * Makes textView expand or collapse this family's member list. familyInfo.showMember keeps the
     * state across rebinds, and notifyDataSetChanged triggers the redraw.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun handleSel(
        textView: TextView?,
        familyInfo: CustomerSignPolicyItemInfo,
        memberAdapter: CustomerFamilyMemberAdapter?
    ) {
        textView?.let {
            // The selected state, which drives the arrow selector, is taken from showMember on
            // each bind rather than kept in the view.
            it.isSelected = familyInfo.showMember == true
            it.setOnClickListener { _ ->
                if (!it.isSelected) {
                    val info = CustomerFamilyCommonRequestInfo(familyInfo.familyCode)
                    CoroutineScope(Dispatchers.IO).launch {
                        val response = RepositoryCustomer().queryMenberList(info)
                        CoroutineScope(Dispatchers.Main).launch {
                            // A failed fetch sets showMember back to false, so the toggle stays
                            // collapsed.
                            familyInfo.showMember = response.isSuccess
                            if (response.isSuccess) {
                                if (response.data.isNullOrEmpty()) {
                                    ToastUtils.showToast(mContext, "未查到家庭成员")
                                }
                                memberAdapter?.setList(response.data)
                                response.data?.let { data -> familyInfo.memberList = data }
                                // The whole list is rebound so that bindFamilyCard gives the
                                // stored memberList to a fresh member adapter and shows
                                // rv_members.
                                this@CustomFamilyListAdapter.notifyDataSetChanged()
                            } else {
                                ToastUtils.showToast(mContext, "获取家庭成员列表失败")
                            }
                        }
                    }
                    // The tracking event is sent at tap time, before the fetch finishes, whatever
                    // its result.
                    BuryingPointUtils.uploadCustSpm(
                        mContext,
                        "100.14.16.5",
                        "查看家庭成员",
                        "家庭列表页-查看家庭成员"
                    )
                } else {
                    // Collapsing needs no network call. It resets the view, the stored state and
                    // the members locally, then rebinds.
                    it.isSelected = false
                    familyInfo.showMember = false
                    memberAdapter?.setList(null)
                    // Clearing memberList to an empty list is what hides rv_members, because
                    // bindFamilyCard shows it only when the list is non-empty.
                    familyInfo.memberList = mutableListOf()
                    this@CustomFamilyListAdapter.notifyDataSetChanged()
                }
            }
        }
    }

    /**
     * Example: groups of 2 and 1 families give 2 titles plus 3 families, so the count is 5.
     */
    override fun getItemCount(): Int {
        val groupSize = mList?.size!!
        // One row per group title plus one per family in it
        var count = groupSize
        for (i in 0 until groupSize) {
            count += mList?.get(i)?.list?.size!!
        }
        return count
    }

    /**
     * Uses the same walk as onBindViewHolder. Example: for groups of 2 and 1 families, positions 0
     * and 3 are TITLE and positions 1, 2 and 4 are VIEW.
     */
    override fun getItemViewType(position: Int): Int {
        var count = 0
        for (i in 0 until mList?.size!!) {
            if (position == count) {
                return TITLE
            }
            count++
            val list = mList?.get(i)?.list
            for (j in 0 until list!!.size) {
                if (position == count) {
                    return VIEW
                }
                count++
            }
        }
        // Reached only for a position past the last row. The superclass returns its default type,
        // which onCreateViewHolder treats as a family card.
        return super.getItemViewType(position)
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setList(list: MutableList<CustomerFamilyListInfo>?) {
        mList = list
        this.notifyDataSetChanged()
    }

    /**
     * Callback for a tapped family card. It runs before the adapter performs its own URL jump.
     */
    interface OnClickListener {
        fun onClick(familyInfo: CustomerSignPolicyItemInfo)
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setSimple(b: Boolean) {
        this.isSimple = b
        this.notifyDataSetChanged()
    }

    @SuppressLint("NotifyDataSetChanged")
    fun changeMeetMode(){
        val meetInfoStr = MMKVUtils.decodeString("meetCustomerInfo", "")
        meetCustomerInfo = GsonUtils().myGson().fromJson(meetInfoStr, MeetCustomerInfo::class.java) ?: MeetCustomerInfo()
        meetMode = MMKVUtils.decodeBoolean("isMeetCustomerMode",false)
        this.notifyDataSetChanged()
    }

    /**
     * Fetches the family's stored contact numbers on IO. On Main it builds a PhonesDialog from
     * them, or dials the main contact directly when the request fails or returns nothing.
     */
    fun callPhone(familyInfo: CustomerSignPolicyItemInfo){
        CoroutineScope(Dispatchers.IO).launch {
            val dataRsp = RepositoryCustomer().queryCommunicationList(
                CustomerFamilyCommonRequestInfo(familyInfo.familyCode)
            )
            CoroutineScope(Dispatchers.Main).launch {
                val data = dataRsp.data
                if (dataRsp.isSuccess && !data.isNullOrEmpty()) {
                    val dialogInfos = mutableListOf<CustomerPhoneInfo>()
                    for(item in data){
                        val dialogInfo = CustomerPhoneInfo()
                        dialogInfo.phoneNumber = item.commuNumber
                        // A number with no baseId is tagged as self-created ("自建"). Any other
                        // number is tagged as coming from a policy ("保单").
                        dialogInfo.phoneTag = if(item.baseId.isNullOrEmpty()) "自建" else "保单"
                        dialogInfo.agentCustCode = item.agentCustCode
                        dialogInfo.custName = familyInfo.mainCustName
                        dialogInfos.add(dialogInfo)
                    }
                    // Each entry pairs a stored number with its own customer code but always
                    // carries the family's main contact name.
                    PhonesDialog(this@CustomFamilyListAdapter.mContext,dialogInfos)
                }else{
                    // The fallback passes the main contact's code and name to OpenUtils.callPhone,
                    // which takes over from there.
                    OpenUtils.callPhone(
                        mContext,
                        familyInfo.mainAgentCustCode,
                        familyInfo.mainCustName,
                        ""
                    )
                }
            }
        }
    }
}
