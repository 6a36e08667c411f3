/*
 * Feeds a RecyclerView with a grouped list of starred customers. Each CustomerSignPolicyInfo in
 * mList becomes one title row followed by one row per entry in its list. getItemViewType and
 * onBindViewHolder walk the groups the same way to turn a flat adapter position back into a title
 * or an item. The item's type and the isSimple flag pick one of five card layouts, each filled by
 * its own handle...Cell method. Many card sections also depend on meetMode and meetCustomerInfo,
 * which are read from MMKV at construction and again in changeMeetMode. Actions started from a
 * card report back through updateListener.updateList so the host can reload, while deletion
 * rebuilds mList locally through setList.
 */
package com.pritaren.app.adapter

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.Gravity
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
import com.pritaren.app.activity.customer.RelationshipCustomerActivity
import com.pritaren.app.bean.CustomerPersonalViewModel
import com.pritaren.app.bean.CustomerPopWindowInfo
import com.pritaren.app.bean.CustomerSignPolicyInfo
import com.pritaren.app.bean.CustomerSignPolicyItemInfo
import com.pritaren.app.bean.MeetCustomerInfo
import com.pritaren.app.dialog.CommonCenterDialog
import com.pritaren.app.dialog.CustomListMorePopWindow
import com.pritaren.app.dialog.LabelRemarksDialog
import com.pritaren.app.utils.BuryingPointUtils
import com.pritaren.app.utils.CustomerUtils
import com.pritaren.app.utils.DeleteCustUtils
import com.pritaren.app.utils.GlideUtils
import com.pritaren.app.utils.Global
import com.pritaren.app.utils.GsonUtils
import com.pritaren.app.utils.MMKVUtils
import com.pritaren.app.utils.NumberUtils
import com.pritaren.app.utils.OpenUtils
import com.pritaren.app.views.ColorTagsLayout
import com.pritaren.app.views.MediumBoldTextView
import com.pritaren.app.views.ShadowLayout

/**
 * 我的星标客户列表
 * 类型：签单客户，准客户，陌生拜访客户；
 */
class CustomerStarListAdapter(
    var mContext: Context,
    var updateListener: UpdateListener? = null,
    var pageType: String? = "",
    var point: String? = ""
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * View type for a group header row. All six type values are distinct ints so
     * onCreateViewHolder can tell them apart, and any value it does not match falls through to the
     * strange-visit layout.
     */
    val TITLE = 1

    /**
     * Chosen in getItemViewType when an item's type is "2". This type has no simple variant, so
     * isSimple does not affect it.
     */
    val STRANGE_VIEW = 2 //陌生拜访客户
    /**
     * Chosen for type "0" when isSimple is not true. It is the only full layout with policy
     * statistics and value themes.
     */
    val SIGN_VIEW = 3 //签单客户
    /**
     * The SIMPLE variants replace their full versions only while isSimple is true. Since the flag
     * is read when view types are computed, rows already on screen keep their layout until the
     * adapter is notified again.
     */
    val SIGN_SIMPLE = 4 //签单客户（简版）
    /**
     * Used for every item whose type is neither "0" nor "2", including a null type, when isSimple
     * is not true.
     */
    val PROSPECTIVE_VIEW = 5 //准客户
    /**
     * Compact prospective card. Like SIGN_SIMPLE, it keeps the contact actions in the more popup
     * instead of on buttons.
     */
    val PROSPECTIVE_SIMPLE = 6 //准客户（简版）

    /**
     * Nullable flag that is always compared with == true, so null behaves like false.
     */
    var isSimple: Boolean? = false
    /**
     * Groups shown by the list. Within this class it is only cleared and refilled, never
     * reassigned, and the counting and binding loops read it through !! on that basis.
     */
    var mList: MutableList<CustomerSignPolicyInfo>? = ArrayList()
    var customerSignPolicyViewModel: CustomerPersonalViewModel? = null
    /**
     * Meeting-mode switches. Each field tested below (customerTransfer, customerLabel,
     * customerTatisticIndex, customerRemark, customerGrade) hides or neutralises one card section
     * when it equals 1 and meetMode is true.
     */
    var meetCustomerInfo: MeetCustomerInfo? = null
    /**
     * Master switch for those settings. While it is false, no meetCustomerInfo switch has any
     * effect on the cards.
     */
    var meetMode: Boolean = false


    /**
     * Loads the meeting settings once at construction. changeMeetMode performs the same reads
     * later, so both places must stay in step if the keys change.
     */
    init {
        // Stored JSON under the key "meetCustomerInfo", read with an empty default when nothing is
        // saved.
        var meetMsg = MMKVUtils.decodeString("meetCustomerInfo", "")
        // When the stored text yields no object, fromJson returns null and the elvis substitutes a
        // default MeetCustomerInfo. As a result, meetCustomerInfo is non-null after init.
        meetCustomerInfo = GsonUtils().myGson().fromJson(meetMsg, MeetCustomerInfo::class.java)
            ?: MeetCustomerInfo()
        // The mode flag is stored under its own key, separate from the settings object, and
        // defaults to off.
        meetMode = MMKVUtils.decodeBoolean("isMeetCustomerMode", false)
    }


    /**
     * Maps a flat position to a row kind by walking the groups in order. Each group takes one slot
     * for its title and then one per non-null item. Example: groups of sizes 2 and 1 give slot 0
     * title, slots 1 and 2 items, slot 3 title, slot 4 item.
     */
    override fun getItemViewType(position: Int): Int {
        // Fallback when no slot matches. RecyclerView's default type is 0, which
        // onCreateViewHolder sends to the strange-visit layout.
        var viewType: Int = super.getItemViewType(position)
        val itemSize = mList!!.size
        var itemBeforeSize = 0
        // On a title match, break leaves the outer loop. On an item match, break leaves only the
        // inner loop; the outer loop keeps running, but later slots have higher numbers and cannot
        // match, so viewType is not overwritten.
        for (i in 0 until itemSize) {
            //itemSize标题头，循环遍历，求出这是第几个item
            val curPositionItem: Int = itemBeforeSize++
            if (position == curPositionItem) {
                //常规标题头
                viewType = TITLE
                break
            }
            //内容分组，循环添加二次
            val customerSignPolicyInfo: CustomerSignPolicyInfo =
                mList!![i]
            for (item in customerSignPolicyInfo.list!!) {
                // A null entry takes no slot in this count.
                if (item == null) {
                    //this is non-item view
                    continue
                }
                // Each non-null item consumes the next slot whether or not it matches, which keeps
                // later items aligned with their positions.
                val curPositionItemSub: Int = itemBeforeSize++
                if (position == curPositionItemSub) {
                    // Type "0" gives a signed card and "2" a strange-visit card; any other value
                    // becomes a prospective card. Example: type "1" with isSimple true yields
                    // PROSPECTIVE_SIMPLE, and type "0" with isSimple false yields SIGN_VIEW.
                    viewType = if (item.type == "0") {
                        if (isSimple == true) SIGN_SIMPLE else SIGN_VIEW
                    } else if (item.type == "2") {
                        STRANGE_VIEW
                    } else {
                        if (isSimple == true) PROSPECTIVE_SIMPLE else PROSPECTIVE_VIEW
                    }
                    break
                }
            }
        }
        return viewType
    }

    /**
     * Total rows equal the number of groups (one title each) plus every entry of every group list.
     * Example: lists of sizes 3, 0 and 2 give 3 + 3 + 0 + 2 = 8, so a group with an empty list
     * still shows its title.
     */
    override fun getItemCount(): Int {
        // A null or empty mList yields zero rows, so RecyclerView never calls the binding methods
        // and their !! reads of mList are not reached.
        if (mList == null || mList!!.isEmpty()) {
            return 0
        }
        var itemSize = mList!!.size
        for (i in 0 until mList!!.size) {
            val customerSignPolicyInfo: CustomerSignPolicyInfo = mList!![i]
            // A group whose list is null throws here through !!, because the count needs every
            // list's size.
            itemSize += customerSignPolicyInfo.list!!.size
        }
        return itemSize
    }

    /**
     * Inflates one of six layouts by view type and wraps each in MyBaseAdapter.MyHolder. The
     * handlers therefore find every view by id on holder.itemView rather than through holder
     * fields.
     */
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        // Title rows use a layout whose tv_item_common_title is filled with the group name by
        // onBindViewHolder.
        if (viewType == TITLE) {   //头
            val view: View = LayoutInflater.from(parent.context)
                .inflate(R.layout.item_custom_common_tile_layout, parent, false)
            return MyBaseAdapter.MyHolder(view)
        }

        // Full signed-customer layout. handleSignViewCell expects it to contain the policy block,
        // tag areas, contact buttons and value-theme views.
        if (viewType == SIGN_VIEW) { //签单
            val view: View = LayoutInflater.from(parent.context)
                .inflate(R.layout.item_customer_person_layout, parent, false)
            return MyBaseAdapter.MyHolder(view)
        }

        // Compact signed layout, whose views carry the _s suffix that handleSignSimpleCell and the
        // simple theme methods look up.
        if (viewType == SIGN_SIMPLE) { //签单 简版
            val view: View = LayoutInflater.from(parent.context)
                .inflate(R.layout.item_custom_person_simple_layout, parent, false)
            return MyBaseAdapter.MyHolder(view)
        }

        // Full prospective layout with _p ids, bound by handleProspectiveViewCell.
        if (viewType == PROSPECTIVE_VIEW) { //准客户
            val view: View = LayoutInflater.from(parent.context)
                .inflate(R.layout.item_customer_prospective_layout, parent, false)
            return MyBaseAdapter.MyHolder(view)
        }

        // Compact prospective layout with _p_s ids, bound by handleProspectiveSimpleCell.
        if (viewType == PROSPECTIVE_SIMPLE) { //准客户简版
            val view: View = LayoutInflater.from(parent.context)
                .inflate(R.layout.item_customer_prospective_simple_layout, parent, false)
            return MyBaseAdapter.MyHolder(view)
        }

        //陌生拜访
        val view: View = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_customer_strange_layout, parent, false)
        // Reached for STRANGE_VIEW and also for any unmatched type, including the default 0 from
        // getItemViewType.
        return MyBaseAdapter.MyHolder(view)
    }

    /**
     * Repeats the slot walk of getItemViewType to find which title or item belongs to position.
     * The item is then routed by holder.itemViewType, so the cell drawn depends on the type
     * computed earlier and is not recomputed here.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val itemSize = mList!!.size
        var itemBeforeSize = 0
        for (i in 0 until itemSize) {
            val customerSignPolicyInfo: CustomerSignPolicyInfo = mList!![i]
            // Slot for this group's title. On a match, the name is set and continue moves to the
            // next group, whose slots are all higher, so nothing else binds.
            val curPositionItem: Int = itemBeforeSize++
            if (position == curPositionItem) { //普通标题
                val tvTitle: MediumBoldTextView? =
                    holder.itemView.findViewById(R.id.tv_item_common_title)
                // The safe call leaves the title empty rather than failing if the header layout
                // lacks this id.
                tvTitle?.setText(customerSignPolicyInfo.name)
                continue
            }

            // Every entry takes one slot here; non-matching entries are passed over with continue
            // but still advance the counter.
            for (item in customerSignPolicyInfo.list!!) { //内容
                val curPositionItemScdo: Int = itemBeforeSize++
                if (position != curPositionItemScdo) {
                    continue
                }
                // These are separate if checks, but a holder has exactly one view type, so at most
                // one handler runs per position.
                if (holder.itemViewType == SIGN_VIEW) {//签单
                    handleSignViewCell(holder, position, item)
                }

                // Compact signed card, used only when the view type was computed while isSimple
                // was true.
                if (holder.itemViewType == SIGN_SIMPLE) {//签单简版
                    handleSignSimpleCell(holder, position, item)
                }

                // Full prospective card, which covers every type other than "0" and "2".
                if (holder.itemViewType == PROSPECTIVE_VIEW) {//准客户
                    handleProspectiveViewCell(holder, position, item)
                }

                // Compact prospective card.
                if (holder.itemViewType == PROSPECTIVE_SIMPLE) {//准客户简版
                    handleProspectiveSimpleCell(holder, position, item)
                }

                // Strange-visit card, reached only for type "2".
                if (holder.itemViewType == STRANGE_VIEW) {//陌生拜访
                    handleStrangeViewCell(holder, position, item)
                }
            }
        }
    }

    /**
     * Replaces the contents in place: clears mList, copies the given groups in, and redraws
     * everything. Passing null simply empties the list. deleteOneCust builds a separate list
     * before calling this, because the current contents are cleared first.
     */
    fun setList(list: List<CustomerSignPolicyInfo>?) {
        if (null != mList) {
            mList!!.clear()
        }
        if (null != list) {
            // The safe call mirrors the null check above, so a null mList is left as is rather
            // than created here.
            mList?.addAll(list)
        }
        // A full refresh is used because the number of rows per group can change arbitrarily
        // between calls.
        notifyDataSetChanged()
    }

    /**
     * Only stores the flag. Rows already bound keep their layout until the adapter is notified,
     * for example through setList or changeMeetMode.
     */
    fun setSimple(simple: Boolean) {
        this.isSimple = simple
    }

    /**
     * Implemented by the host so a card can ask for a reload after a star toggle, a remark or a
     * popup action.
     */
    interface UpdateListener {
        fun updateList()
    }

    /**
     * 重新读取会议模式配置并刷新列表
     * */
    fun changeMeetMode() {
        // Same reads as init. Call this after the stored meeting settings change so the next
        // binding uses the new values.
        var meetMsg = MMKVUtils.decodeString("meetCustomerInfo", "")
        meetCustomerInfo = GsonUtils().myGson().fromJson(meetMsg, MeetCustomerInfo::class.java)
            ?: MeetCustomerInfo()
        meetMode = MMKVUtils.decodeBoolean("isMeetCustomerMode", false)

        // Rebinds every row because each handler reads meetMode and meetCustomerInfo while
        // binding.
        notifyDataSetChanged()

    }


    /**
     * 删除客户，成功后从列表中移除
     */
    fun deleteOneCust(context: Context, signPolicyInfo: CustomerSignPolicyItemInfo) {
        // Listener passed to DeleteCustUtils. On success, the list is rebuilt locally instead of
        // being reloaded through updateListener.
        val DeleteCallBackListener = object : DeleteCustUtils.DeleteCallBackListener {
            override fun deleteCallBack() {
                // Builds new group objects so the removal does not change the lists currently
                // being rendered until setList swaps the contents.
                val datas = mutableListOf<CustomerSignPolicyInfo>()
                for (i in 0 until mList!!.size) {
                    val cusdata = mList!![i]
                    // Only the group name and the filtered entries are carried into the rebuilt
                    // group.
                    val name = cusdata.name
                    val list = cusdata.list
                    val newList = mutableListOf<CustomerSignPolicyItemInfo>()
                    for (j in 0 until list!!.size) {
                        val item = list[j]
                        // Every entry with the same agentCustCode is dropped from every group, so
                        // a customer listed in several groups disappears from all of them.
                        // Kotlin's != treats two null codes as equal.
                        if (item.agentCustCode != signPolicyInfo.agentCustCode) {
                            newList.add(item)
                        }
                    }
                    // Groups left empty are dropped, so their title row disappears too. Example:
                    // groups A[x] and B[x, y] with x deleted become just B[y], and the row count
                    // falls from 5 to 2.
                    if (newList.isNotEmpty()) {
                        datas.add(CustomerSignPolicyInfo(name, newList))
                    }
                }
                // datas is a separate list, so clearing mList inside setList does not lose it
                // before it is copied in.
                setList(datas)
            }

            // A deletion that does not go through leaves the list untouched.
            override fun unDelCallBack() {

            }
        }

        // A true isAgent flag is passed only when isFamilyLabel is exactly "Y"; null or any other
        // value gives false.
        val isAgent = signPolicyInfo.isFamilyLabel == "Y"
        DeleteCustUtils.deleteOneCust(
            context,
            isAgent,
            signPolicyInfo.agentCustCode,
            DeleteCallBackListener
        )
    }

    /**
     * 删除陌生访问记录
     */

    fun deleteStrangeCust(visitId: String?) {
        val callBackListener = object : CommonCenterDialog.OnCommonCenterListener {
            override fun onCancel() {

            }

            override fun onConfirm() {

            }
        }
        // Builds the confirmation dialog with a centred message, an empty second text, and cancel
        // and confirm labels wired to callBackListener.
        CommonCenterDialog(
            mContext,
            "是否确定删除陌生客户？",
            "",
            Gravity.CENTER,
            "取消",
            "确定",
            callBackListener
        )
    }

    //签单客户
    fun handleSignViewCell(
        holder: RecyclerView.ViewHolder,
        position: Int,
        signPolicyInfo: CustomerSignPolicyItemInfo
    ) {
        // Binds a full signed card. Each section sets its visibility on every path because holders
        // are recycled and would otherwise keep the previous customer's state. Tapping anywhere on
        // the card opens the detail page.
        holder.itemView.setOnClickListener { //跳转到详情
            jumpClientDetail(signPolicyInfo.agentCustCode)
        }
        // In meeting mode with customerTransfer 1 the referral block is hidden. Otherwise it shows
        // when either the up or the down referral number is present.
        if (meetMode && meetCustomerInfo?.customerTransfer == 1) {
            holder.itemView.findViewById<ConstraintLayout>(R.id.tv_zjs)?.visibility =
                View.GONE
        } else {
            // Example: up "3" with down empty shows the block but hides the divider; with both
            // present, the divider shows too. The right view gets upReferralNumber and the left
            // view downReferralNumber.
            holder.itemView.findViewById<ConstraintLayout>(
                R.id.tv_zjs
            )?.visibility =
                (if (signPolicyInfo.upReferralNumber.isNullOrEmpty()) {
                    if (!signPolicyInfo.downReferralNumber.isNullOrEmpty()) {
                        View.VISIBLE
                    } else View.GONE
                } else {
                    View.VISIBLE
                })

            (holder.itemView.findViewById<TextView>(
                R.id.line_zjs
            ))?.visibility =
                (if (!signPolicyInfo.upReferralNumber.isNullOrEmpty() && !signPolicyInfo.downReferralNumber.isNullOrEmpty()) {
                    View.VISIBLE
                } else {
                    View.GONE
                })

            (holder.itemView.findViewById<MediumBoldTextView>(
                R.id.tv_zhuanjieshao_right
            ))?.text = signPolicyInfo.upReferralNumber

            (holder.itemView.findViewById<MediumBoldTextView>(
                R.id.tv_zhuanjieshao_left
            ))?.text = signPolicyInfo.downReferralNumber

        }


        //星标icon
        holder.itemView.findViewById<ImageView>(R.id.imgv_star)
            .setOnClickListener {
                // The star toggle goes through CustomerUtils, and on success the host reloads. The
                // card does not flip its own icon; imgv_star's image is set later by whichever
                // theme method runs.
                CustomerUtils.addOrCancelStarMark(
                    mContext,
                    signPolicyInfo,
                    object : CustomerUtils.UpdateStarMarkCallBackListener {
                        override fun onResultSuccess() {
                            // The safe call makes the reload optional: with no listener, the star
                            // change is not reflected until something else refreshes the list.
                            updateListener?.updateList()
                        }
                    })
            }

        //头像
        if (signPolicyInfo.iconUrl.isNullOrEmpty()) {
            // Without an icon URL, the image is hidden and a text avatar shows the first character
            // of custName. When custName is null or empty, the text avatar is empty.
            holder.itemView.findViewById<ShapeableImageView>(R.id.item_article_image)
                .visibility = View.GONE
            holder.itemView.findViewById<TextView>(R.id.item_header_text).visibility =
                View.VISIBLE
            // Example: custName "Lin" shows "L". The isNullOrEmpty check comes first because
            // first() would throw on an empty string.
            holder.itemView.findViewById<TextView>(R.id.item_header_text).text =
                if (signPolicyInfo.custName.isNullOrEmpty()) "" else signPolicyInfo.custName?.first()
                    .toString()
        } else {
            // With a URL, the text avatar is hidden and GlideUtils loads the image, using
            // placeholder_square as the placeholder.
            holder.itemView.findViewById<ShapeableImageView>(R.id.item_article_image)
                .visibility = View.VISIBLE
            holder.itemView.findViewById<TextView>(R.id.item_header_text).visibility =
                View.GONE
            GlideUtils.load(
                holder.itemView.findViewById<ShapeableImageView>(R.id.item_article_image),
                signPolicyInfo.iconUrl, R.drawable.placeholder_square
            )
        }
        //性别
        holder.itemView.findViewById<ImageView>(R.id.imgv_sex).visibility = View.VISIBLE
        // The sex icon is made visible first. "01" and "02" then pick an icon, and any other
        // value, including null, hides it again, so a recycled card ends in a state that matches
        // this customer.
        if (signPolicyInfo.sex == "01") {
            holder.itemView.findViewById<ImageView>(R.id.imgv_sex)
                .setImageResource(R.mipmap.icon_customer_man)
        } else if (signPolicyInfo.sex == "02") {
            holder.itemView.findViewById<ImageView>(R.id.imgv_sex)
                .setImageResource(R.mipmap.icon_customer_woman)
        } else {
            holder.itemView.findViewById<ImageView>(R.id.imgv_sex).visibility = View.GONE

        }

        var goTitleStr = ""
        // The title is custName, followed by "-" and nickName when nickName is present. Example:
        // custName "A" and nickName "B" give "A-B"; no custName and nickName "B" give "-B".
        goTitleStr = if (!signPolicyInfo.custName.isNullOrEmpty()) {
            signPolicyInfo.custName!!
        } else {
            ""
        }
        if (!signPolicyInfo.nickName.isNullOrEmpty()) {
            goTitleStr = goTitleStr + "-" + signPolicyInfo.nickName
        }
        holder.itemView.findViewById<MediumBoldTextView>(R.id.item_article_name)
            .text = goTitleStr
        //年龄
        holder.itemView.findViewById<TextView>(R.id.item_article_age)?.text =
            signPolicyInfo.age + "岁"
        //生日
        holder.itemView.findViewById<TextView>(R.id.item_article_birthday)?.text =
            signPolicyInfo.certificateBirthday
        // The age text is filled in any case, but the age, its divider and the birthday are shown
        // only when certificateBirthday is non-empty. Because age is concatenated as a string, a
        // null age would read "null" followed by the unit.
        holder.itemView.findViewById<TextView>(R.id.item_article_age).visibility =
            if (signPolicyInfo.certificateBirthday.isNullOrEmpty()) View.GONE else View.VISIBLE
        holder.itemView.findViewById<View>(R.id.line_1_sign).visibility =
            if (signPolicyInfo.certificateBirthday.isNullOrEmpty()) View.GONE else View.VISIBLE
        holder.itemView.findViewById<TextView>(R.id.item_article_birthday).visibility =
            if (signPolicyInfo.certificateBirthday.isNullOrEmpty()) View.GONE else View.VISIBLE
        // line_2 separates the birthday from the family label, so it shows only when a birthday
        // exists and isFamilyLabel is "Y".
        holder.itemView.findViewById<View>(R.id.line_2)?.visibility =
            if (signPolicyInfo.certificateBirthday.isNullOrEmpty() || signPolicyInfo.isFamilyLabel != "Y") View.GONE else View.VISIBLE
        //是否有家庭
        holder.itemView.findViewById<TextView>(R.id.item_have_family)
            ?.visibility =
                if (signPolicyInfo.isFamilyLabel == "Y") {
                    // The family label and the tou, bei and shou badges below share one rule. Each
                    // is shown when its own flag is set ("Y" or "1"), unless meeting mode has
                    // customerLabel 1.
                    if (meetMode && meetCustomerInfo?.customerLabel == 1)
                        View.GONE
                    else
                        View.VISIBLE
                } else
                    View.GONE

        // The tou badge follows isAppnt "1".
        holder.itemView.findViewById<MediumBoldTextView>(
            R.id.tv_tou
        ).visibility =
            if (signPolicyInfo.isAppnt == "1") {
                if (meetMode && meetCustomerInfo?.customerLabel == 1)
                    View.GONE
                else
                    View.VISIBLE
            } else
                View.GONE
        // The bei badge follows isInsured "1".
        holder.itemView.findViewById<MediumBoldTextView>(
            R.id.tv_bei
        ).visibility =
            if (signPolicyInfo.isInsured == "1") {
                if (meetMode && meetCustomerInfo?.customerLabel == 1)
                    View.GONE
                else
                    View.VISIBLE
            } else
                View.GONE
        // The shou badge follows isBeneficiary "1".
        holder.itemView.findViewById<MediumBoldTextView>(
            R.id.tv_shou
        ).visibility =
            if (signPolicyInfo.isBeneficiary == "1") {
                if (meetMode && meetCustomerInfo?.customerLabel == 1)
                    View.GONE
                else
                    View.VISIBLE
            } else
                View.GONE


        //保单数
        if (meetMode && meetCustomerInfo?.customerTatisticIndex == 1) {
            // In meeting mode with customerTatisticIndex 1, the whole policy statistics block is
            // hidden, and its texts are not refreshed for this binding.
            holder.itemView.findViewById<ConstraintLayout>(R.id.layout_policy_info).visibility =
                View.GONE
        } else {
            holder.itemView.findViewById<ConstraintLayout>(R.id.layout_policy_info).visibility =
                View.VISIBLE
            val prepolicyUeffectNum = signPolicyInfo.prepolicyUneffectNum
            val prePolicypre = signPolicyInfo.prePolicyNum

            // A missing prePolicyNum is shown as "0".
            val prePolicyStr = if (prePolicypre.isNullOrEmpty()) {
                "0"
            } else {
                signPolicyInfo.prePolicyNum
            }

            // The second count is appended in parentheses only when it is present and not "0".
            // Example: prePolicyNum "5" with prepolicyUneffectNum "2" shows "5(2)" after the
            // label; with "0" it shows just "5".
            if (prepolicyUeffectNum.isNullOrEmpty() || prepolicyUeffectNum == "0") {
                holder.itemView.findViewById<TextView>(R.id.tv_policy_touNum)?.text =
                    "投保保单：" + prePolicyStr
            } else {
                holder.itemView.findViewById<TextView>(R.id.tv_policy_touNum)?.text =
                    "投保保单：" + prePolicyStr + "($prepolicyUeffectNum)"

            }

            val policyPre = signPolicyInfo.policyNum

            // A missing policyNum is likewise shown as "0".
            val policyPreStr = if (policyPre.isNullOrEmpty()) {
                "0"
            } else {
                signPolicyInfo.policyNum
            }
            holder.itemView.findViewById<TextView>(R.id.tv_policy_beiNum).text =
                "被保保单：" + policyPreStr

            //  年交保费
            //  累计实收总保费
            val nianJiaoText = "年交保费：" + NumberUtils.numberFormartCust(signPolicyInfo.thisYearPremSum)
            // Each amount goes through NumberUtils.numberFormartCust. These two strings are kept
            // in variables because the posted block below measures them.
            val leiJiText = "累计实收总保费：" + NumberUtils.numberFormartCust(signPolicyInfo.dealPremSum)

            holder.itemView.findViewById<TextView>(R.id.tv_policy_nianjiaobaofei)?.text = nianJiaoText
            // This view shows the premSum line, while the dealPremSum line goes to
            // tv_policy_leijibaofei.
            holder.itemView.findViewById<TextView>(R.id.tv_policy_leijiyijiaobaofei)?.text =
                "缴费期总保费：" + NumberUtils.numberFormartCust(signPolicyInfo.premSum)
            holder.itemView.findViewById<TextView>(R.id.tv_policy_leijibaofei)?.text = leiJiText


            // 文字超过一半宽度时改为纵向排列
            holder.itemView.findViewById<LinearLayoutCompat>(R.id.Linear_2)?.post(Runnable {
                // Runs through post so Linear_2 has been laid out and has a measured width. Each
                // label's pixel width comes from its TextView's paint. Example: a container 600 px
                // wide with widths 250 and 320 switches to vertical, since 320 > 300.
                val nianJiaoWidth =
                    (holder.itemView.findViewById<TextView>(R.id.tv_policy_nianjiaobaofei)?.paint)?.measureText(nianJiaoText)
                        ?.toInt()
                val leiJiWidth = (holder.itemView.findViewById<TextView>(R.id.tv_policy_leijiyijiaobaofei)?.paint)?.measureText(leiJiText)
                    ?.toInt()
                holder.itemView.findViewById<TextView>(R.id.tv_policy_nianjiaobaofei)?.measure(
                    0, 0
                )
                // The container's measured width is the reference; half of it is the limit each
                // label must fit.
                val restContentWidth =
                    holder.itemView.findViewById<LinearLayoutCompat>(R.id.Linear_2)?.getMeasuredWidth()
                // Reset to horizontal first, because an earlier customer on this recycled row may
                // have switched it to vertical.
                holder.itemView.findViewById<LinearLayoutCompat>(R.id.Linear_2)
                    .setOrientation(LinearLayout.HORIZONTAL)
                // If any measurement is null, for example when a view is absent, the row stays
                // horizontal.
                if (nianJiaoWidth != null && leiJiWidth != null && restContentWidth != null &&
                    ((nianJiaoWidth > restContentWidth / 2) || (leiJiWidth > restContentWidth / 2))
                ) {
                    // Vertical stacking gives each label the full width once either one would
                    // overflow half of it.
                    holder.itemView.findViewById<LinearLayoutCompat>(R.id.Linear_2)
                        .setOrientation(LinearLayout.VERTICAL)
                }
            })

        }




        //第3层

        if (meetMode && meetCustomerInfo?.customerLabel == 1) {
            // In meeting mode with customerLabel 1, both tag areas are hidden. Otherwise
            // CustomerUtils fills them from the item's label and tag fields.
            holder.itemView.findViewById<RecyclerView>(R.id.cust_custags_container).visibility =
                View.GONE
            holder.itemView.findViewById<ColorTagsLayout>(R.id.tags_container).visibility =
                View.GONE

        } else {
            // The personal tag list is keyed by agentCustCode and receives
            // customPersonalizelabels, with "1" passed as the last argument.
            CustomerUtils.handleItemTagsView(
                mContext,
                holder.itemView.findViewById<RecyclerView>(R.id.cust_custags_container),
                signPolicyInfo.agentCustCode,
                signPolicyInfo.customPersonalizelabels,
                "1"
            )

            // Color tags combine personalizelabels with the customer and system tags and their
            // sources, all handed to CustomerUtils for rendering.
            CustomerUtils.handleColorTagsView(
                mContext,
                holder.itemView.findViewById<ColorTagsLayout>(R.id.tags_container),
                signPolicyInfo.personalizelabels,
                signPolicyInfo.tagCust,
                signPolicyInfo.tagSys,
                signPolicyInfo.tagSourceCust,
                signPolicyInfo.tagSourceSys
            )
        }


        //第四层
        if (signPolicyInfo.starLabel != null) {
            // The bottom remark area needs a non-null starLabel and must not be in meeting mode
            // with customerRemark 1. It is then rendered by CustomerUtils into the tag container
            // and remark text.
            if (meetMode && meetCustomerInfo?.customerRemark == 1) {
                holder.itemView.findViewById<ShadowLayout>(R.id.layout_bottom).visibility =
                    View.GONE
            } else {
                holder.itemView.findViewById<ShadowLayout>(R.id.layout_bottom).visibility =
                    View.VISIBLE
                // starLabel is non-null in this branch, so the !! holds.
                CustomerUtils.handleTagsView(
                    mContext,
                    holder.itemView.findViewById<LinearLayout>(R.id.custom_tags_container),
                    signPolicyInfo.starLabel!!,
                    holder.itemView.findViewById<TextView>(R.id.remarks)
                )
                // Tapping the remark header opens addLabelsMark with showDetails true, passing the
                // customer's code and open ids.
                holder.itemView.findViewById<ConstraintLayout>(R.id.layout_tags_log)
                    .setOnClickListener {
                        addLabelsMark(
                            signPolicyInfo.agentCustCode,
                            signPolicyInfo.wxOpenid,
                            signPolicyInfo.wxUnionid, true
                        )
                    }
            }
        } else {
            // Without a starLabel, the whole bottom area is hidden.
            holder.itemView.findViewById<ShadowLayout>(R.id.layout_bottom).visibility =
                View.GONE
        }

        //底部操作按钮
        holder.itemView.findViewById<MediumBoldTextView>(R.id.bt_more)
            .setOnClickListener {
                // 更多
                showSignViewMorePopWindow(signPolicyInfo, holder)
            }

        //沟通记录
        holder.itemView.findViewById<MediumBoldTextView>(R.id.bt_chat_log)
            ?.setOnClickListener {//沟通记录列表
                // Opens the communication record page by its route name with this customer's code,
                // then reports a tracking event. The prospective card uses the same code for the
                // same action.
                OpenUtils.getUrlJump(
                    mContext,
                    "recordCommunicationCust",
                    signPolicyInfo.agentCustCode
                )

                BuryingPointUtils.uploadCustSpm(
                    mContext,
                    "100.14.1.11",
                    "沟通记录",
                    "查看星标客户列表页-沟通记录"
                )
            }
        //电话
        holder.itemView.findViewById<MediumBoldTextView>(R.id.bt_phone)
            .setOnClickListener {
                // Hands the customer code and name to CustomerUtils.getPhoneList, then reports the
                // phone tracking event.
                CustomerUtils.getPhoneList(
                    mContext,
                    signPolicyInfo.agentCustCode,
                    signPolicyInfo.custName
                )

                BuryingPointUtils.uploadCustSpm(
                    mContext,
                    "100.14.1.6",
                    "电话联系客户",
                    "查看星标客户列表页-电话"
                )

            }
        //微信
        holder.itemView.findViewById<MediumBoldTextView>(R.id.bt_wechat)
            .setOnClickListener {
                //直接去微信 和 维护联系记录
                if (OpenUtils.openWeiXinApp(mContext)) {
                    // A contact record of type "2" is added only when openWeiXinApp reports true.
                    // The tracking event below is sent either way.
                    CustomerUtils.addAgentConnect(
                        mContext,
                        signPolicyInfo.agentCustCode,
                        signPolicyInfo.custName,
                        "2"
                    )
                }
                BuryingPointUtils.uploadCustSpm(
                    mContext,
                    "100.14.1.7",
                    "微信联系客户",
                    "查看星标客户列表页-微信"
                )

            }

        //客户九宫格
        val customTagList = signPolicyInfo.customTagList

        // The default theme is used when customTagList is empty or when meeting mode has
        // customerGrade 1. Otherwise, the first text found in the order high, mid, low picks the
        // theme. Example: a customTagList containing both the high and low text gets the high
        // theme.
        if (customTagList.isNullOrEmpty()) {   //默认样式
            // Every branch ends in one of the four theme methods. These are also what set
            // imgv_star's image, so a card never leaves this method without a star icon.
            setDefaultTheme(holder, signPolicyInfo)
        } else {
            if (meetMode && meetCustomerInfo?.customerGrade == 1) {
                setDefaultTheme(holder, signPolicyInfo)
            } else {
                if (signPolicyInfo.customTagList!!.contains("高净值")) {    //高净值
                    setHighValueTheme(holder, signPolicyInfo)

                } else if (signPolicyInfo.customTagList!!.contains("中净值")) { //中净值
                    setMidValueTheme(holder, signPolicyInfo)

                } else if (signPolicyInfo.customTagList!!.contains("低净值")) { //低净值

                    setLowValueTheme(holder, signPolicyInfo)

                } else {
                    setDefaultTheme(holder, signPolicyInfo)

                }
            }
        }

    }

    /**
     * 签单客户更多
     *
     * */
    private fun showSignViewMorePopWindow(
        signPolicyInfo: CustomerSignPolicyItemInfo,
        holder: RecyclerView.ViewHolder
    ) {//	更多操作：企业微信、添加备注、添加日程、查看家庭、合并客户、转招募、显示/隐藏客户；
        // Builds the menu rows in display order. The full card already has phone, chat and
        // chat-record buttons, so those rows are left out here.
        val mDatas = java.util.ArrayList<CustomerPopWindowInfo>()
        mDatas.add(CustomerPopWindowInfo("企业微信", R.mipmap.icon_custom_wxwork))
        mDatas.add(CustomerPopWindowInfo("添加备注", R.mipmap.icon_customer_add))
        mDatas.add(CustomerPopWindowInfo("添加日程", R.mipmap.icon_personal_schedule))
        mDatas.add(CustomerPopWindowInfo("查看家庭", R.mipmap.icon_customer_family))
        mDatas.add(CustomerPopWindowInfo("合并客户", R.mipmap.icon_custom_hebing))
        // The recruit row text flips on recruit "Y": cancel when marked, mark otherwise.
        val isTransfer = signPolicyInfo.recruit == "Y"
        if (isTransfer) {
            mDatas.add(CustomerPopWindowInfo("取消转招募", R.mipmap.icon_customer_change_recruit))

        } else {
            mDatas.add(CustomerPopWindowInfo("标记转招募", R.mipmap.icon_customer_change_recruit))
        }

        // The visibility row offers "show" for a hidden customer (hide "Y") and "hide" otherwise.
        val isHide = signPolicyInfo.hide == "Y"
        if (isHide) {
            mDatas.add(CustomerPopWindowInfo("显示客户", R.mipmap.icon_customer_show))
        } else {
            mDatas.add(CustomerPopWindowInfo("隐藏客户", R.mipmap.icon_customer_hidden))
        }
        val isInsured = signPolicyInfo.isInsured == "1"

        // The popup gets the rows, then the customer identifiers and hide flag through setInfo,
        // with "1" and pageType passed on. The three nulls fill parameters this card does not
        // supply.
        val window = CustomListMorePopWindow(mContext)
        window.setData(mDatas)

        window.setInfo(
            signPolicyInfo.agentCustCode,
            signPolicyInfo.custName,
            signPolicyInfo.wxOpenid,
            signPolicyInfo.wxUnionid,
            null,
            null,
            null,
            signPolicyInfo.hide,
            "1",
            pageType,
            signPolicyInfo.isOnlyTx,
            )
        // Changes made inside the popup are forwarded to the host's updateListener.
        window.setUpdateListener(object : CustomListMorePopWindow.UpdateListener {
            override fun updateList() {
                updateListener?.updateList()
            }
        })
        window.doSetOnRowItemClickListener(object : CustomListMorePopWindow.OnRowItemClickListener {
            override fun onItemClick(customPopWindowInfo: CustomerPopWindowInfo?) {

                when (customPopWindowInfo?.name) {
                    "退保" -> {
                    }
                    "删除客户" -> {

                    }
                }
            }
        })

        // The full cards call inRight(false) and anchor on a text button, while the simple cards
        // call inRight(true) and anchor on their more icon.
        window.inRight(false)

        window.showAsDropDown(holder.itemView.findViewById<MediumBoldTextView>(R.id.bt_more))



        // Called after showAsDropDown because isAboveAnchor is only known once the popup has been
        // placed.
        window.isAbove(window.isAboveAnchor)

        // Every more menu in this adapter reports the same tracking code when opened.
        BuryingPointUtils.uploadCustSpm(
            mContext,
            "100.14.1.9",
            "更多操作",
            "查看星标客户列表页-更多操作"
        )


    }

    //签单简版（查看星标）
    fun handleSignSimpleCell(
        holder: RecyclerView.ViewHolder,
        position: Int,
        signPolicyInfo: CustomerSignPolicyItemInfo
    ) {
        // Binds the compact signed card (_s ids): avatar, name, birthday, family label, optional
        // simplifiedTag and remark area, with the contact actions moved into the more popup. The
        // tap opens the detail page.
        holder.itemView.setOnClickListener { //跳转详情
            jumpClientDetail(signPolicyInfo.agentCustCode)
        }
        //星标icon
        holder.itemView.findViewById<ImageView>(R.id.imgv_star_s)
            .setOnClickListener {
                // Same star toggle as the full card. The icon is set afterwards by the simple
                // theme methods.
                CustomerUtils.addOrCancelStarMark(
                    mContext,
                    signPolicyInfo,
                    object : CustomerUtils.UpdateStarMarkCallBackListener {
                        override fun onResultSuccess() {
                            updateListener?.updateList()
                        }

                    })
            }

        //头像
        if (signPolicyInfo.iconUrl.isNullOrEmpty()) {
            // Same avatar rule as the full card: a text avatar with the first letter when there is
            // no URL, a loaded image otherwise.
            holder.itemView.findViewById<ShapeableImageView>(R.id.item_article_image_s)
                .visibility = View.GONE
            holder.itemView.findViewById<TextView>(R.id.item_header_text_s).visibility =
                View.VISIBLE
            holder.itemView.findViewById<TextView>(R.id.item_header_text_s).text =
                if (signPolicyInfo.custName.isNullOrEmpty()) "" else signPolicyInfo.custName?.first()
                    .toString()
        } else {
            holder.itemView.findViewById<ShapeableImageView>(R.id.item_article_image_s)
                .visibility = View.VISIBLE
            holder.itemView.findViewById<TextView>(R.id.item_header_text_s).visibility =
                View.GONE
            GlideUtils.load(
                holder.itemView.findViewById<ShapeableImageView>(R.id.item_article_image_s),
                signPolicyInfo.iconUrl, R.drawable.placeholder_square
            )
        }
        //性别
        holder.itemView.findViewById<ImageView>(R.id.imgv_sex_s).visibility = View.VISIBLE
        // Same sex-icon rule: visible first, then an icon for "01" or "02", and hidden for
        // anything else.
        if (signPolicyInfo.sex == "01") {
            holder.itemView.findViewById<ImageView>(R.id.imgv_sex_s)
                .setImageResource(R.mipmap.icon_customer_man)
        } else if (signPolicyInfo.sex == "02") {
            holder.itemView.findViewById<ImageView>(R.id.imgv_sex_s)
                .setImageResource(R.mipmap.icon_customer_woman)
        } else {
            holder.itemView.findViewById<ImageView>(R.id.imgv_sex_s).visibility = View.GONE
        }

        //节礼单
        if (!signPolicyInfo.simplifiedTag.isNullOrEmpty()) {
            // simplifiedTag shows only when it is present and meeting mode does not have
            // customerLabel 1. Every other path hides it, so a recycled row does not keep an old
            // tag.
            if (meetMode && meetCustomerInfo?.customerLabel == 1) {
                holder.itemView.findViewById<TextView>(R.id.item_jielidan_s)?.visibility = View.GONE
            } else {
                holder.itemView.findViewById<TextView>(R.id.item_jielidan_s)?.visibility =
                    View.VISIBLE
                holder.itemView.findViewById<TextView>(R.id.item_jielidan_s)?.text =
                    signPolicyInfo.simplifiedTag
            }
        } else {
            holder.itemView.findViewById<TextView>(R.id.item_jielidan_s)?.visibility = View.GONE
        }


        // Same title rule as the full card, written with elvis: custName or empty, then "-" and
        // nickName when present.
        var goTitleStr = signPolicyInfo.custName ?: ""
        if (!signPolicyInfo.nickName.isNullOrEmpty()) {
            goTitleStr += "-" + signPolicyInfo.nickName
        }

        holder.itemView.findViewById<MediumBoldTextView>(R.id.item_article_name_s)
            .text = goTitleStr
        //年龄
        holder.itemView.findViewById<TextView>(R.id.item_article_age_s)?.text =
            signPolicyInfo.age + "岁"
        //生日
        holder.itemView.findViewById<TextView>(R.id.item_article_birthday_s)?.text =
            signPolicyInfo.certificateBirthday
        // Birthday-dependent views follow the full card: shown only with a non-empty
        // certificateBirthday.
        holder.itemView.findViewById<TextView>(R.id.item_article_age_s).visibility =
            if (signPolicyInfo.certificateBirthday.isNullOrEmpty()) View.GONE else View.VISIBLE
        holder.itemView.findViewById<View>(R.id.line_1_sign_s).visibility =
            if (signPolicyInfo.certificateBirthday.isNullOrEmpty()) View.GONE else View.VISIBLE
        holder.itemView.findViewById<TextView>(R.id.item_article_birthday_s).visibility =
            if (signPolicyInfo.certificateBirthday.isNullOrEmpty()) View.GONE else View.VISIBLE
        // The divider before the family label again needs both a birthday and isFamilyLabel "Y".
        holder.itemView.findViewById<View>(R.id.line_2_s)?.visibility =
            if (signPolicyInfo.certificateBirthday.isNullOrEmpty() || signPolicyInfo.isFamilyLabel != "Y") View.GONE else View.VISIBLE
        //是否有家庭
        holder.itemView.findViewById<TextView>(R.id.item_have_family_s)
            ?.visibility =
                if (signPolicyInfo.isFamilyLabel == "Y") {
                    // Family label rule as on the full card. The compact card has no tou, bei or
                    // shou badges.
                    if (meetMode && meetCustomerInfo?.customerLabel == 1)
                        View.GONE
                    else
                        View.VISIBLE
                } else
                    View.GONE

        //第四层
        if (signPolicyInfo.starLabel != null) {
            // Same remark-area rule as the full card, using the _s views and the same
            // addLabelsMark call.
            if (meetMode && meetCustomerInfo?.customerRemark == 1) {
                holder.itemView.findViewById<ShadowLayout>(R.id.layout_bottom_s).visibility =
                    View.GONE
            } else {
                holder.itemView.findViewById<ShadowLayout>(R.id.layout_bottom_s).visibility =
                    View.VISIBLE
                CustomerUtils.handleTagsView(
                    mContext,
                    holder.itemView.findViewById<LinearLayout>(R.id.custom_tags_container_s),
                    signPolicyInfo.starLabel!!,
                    holder.itemView.findViewById<TextView>(R.id.remarks_s)
                )
                holder.itemView.findViewById<ConstraintLayout>(R.id.layout_tags_log_s)
                    .setOnClickListener {
                        addLabelsMark(
                            signPolicyInfo.agentCustCode,
                            signPolicyInfo.wxOpenid,
                            signPolicyInfo.wxUnionid, true
                        )
                    }
            }
        } else {
            holder.itemView.findViewById<ShadowLayout>(R.id.layout_bottom_s).visibility =
                View.GONE
        }
        //更多
        holder.itemView.findViewById<ImageView>(R.id.imgv_more_s)
            .setOnClickListener {
                // 更多
                showSimpleMorePopWindow(signPolicyInfo, holder, "11")
            }
        //客户九宫格
        val customTagList = signPolicyInfo.customTagList

        // Same theme choice as the full card, but using the simple theme methods, which set the
        // star icon and also the more icon.
        if (customTagList.isNullOrEmpty()) {   //默认样式
            setDefaultSimpleTheme(holder, signPolicyInfo)
        } else {
            if (meetMode && meetCustomerInfo?.customerGrade == 1) {
                setDefaultSimpleTheme(holder, signPolicyInfo)
            } else {
                if (signPolicyInfo.customTagList!!.contains("高净值")) {    //高净值
                    setHighValueSimpleTheme(holder, signPolicyInfo)
                } else if (signPolicyInfo.customTagList!!.contains("中净值")) { //中净值
                    setMidValueSimpleTheme(holder, signPolicyInfo)
                } else if (signPolicyInfo.customTagList!!.contains("低净值")) { //低净值
                    setLowValueSimpleTheme(holder, signPolicyInfo)
                } else {
                    setDefaultSimpleTheme(holder, signPolicyInfo)
                }
            }
        }


    }

    /**
     * Menu for the compact signed card. It adds phone, chat and chat-record rows because the
     * compact card has no buttons for them. type is forwarded to setInfo; the only caller passes
     * "11".
     */
    private fun showSimpleMorePopWindow(
        signPolicyInfo: CustomerSignPolicyItemInfo,
        holder: RecyclerView.ViewHolder, type: String
    ) {//	更多操作：电话、微信、企业微信、添加备注、添加日程、沟通记录、查看家庭、合并客户、转招募、显示/隐藏客户；
        val mDatas = java.util.ArrayList<CustomerPopWindowInfo>()
        mDatas.add(CustomerPopWindowInfo("电话", R.mipmap.icon_custom_callphone))
        mDatas.add(CustomerPopWindowInfo("微信", R.mipmap.icon_custom_wechat))
        mDatas.add(CustomerPopWindowInfo("企业微信", R.mipmap.icon_custom_wxwork))
        mDatas.add(CustomerPopWindowInfo("添加备注", R.mipmap.icon_customer_add))
        mDatas.add(CustomerPopWindowInfo("添加日程", R.mipmap.icon_personal_schedule))
        mDatas.add(CustomerPopWindowInfo("沟通记录", R.mipmap.icon_customer_chatlog))
        mDatas.add(CustomerPopWindowInfo("查看家庭", R.mipmap.icon_customer_family))
        mDatas.add(CustomerPopWindowInfo("合并客户", R.mipmap.icon_custom_hebing))
        // The recruit and hide rows flip on "Y" exactly as in the full signed menu.
        val isTransfer = signPolicyInfo.recruit == "Y"
        if (isTransfer) {
            mDatas.add(CustomerPopWindowInfo("取消转招募", R.mipmap.icon_customer_change_recruit))
        } else {
            mDatas.add(CustomerPopWindowInfo("标记转招募", R.mipmap.icon_customer_change_recruit))
        }
        val isHide = signPolicyInfo.hide == "Y"
        if (isHide) {
            mDatas.add(CustomerPopWindowInfo("显示客户", R.mipmap.icon_customer_show))
        } else {
            mDatas.add(CustomerPopWindowInfo("隐藏客户", R.mipmap.icon_customer_hidden))
        }
        val isInsured = signPolicyInfo.isInsured == "1"

        // Same popup setup as the full menu, except that the mode argument comes from type.
        val window = CustomListMorePopWindow(mContext)
        window.setData(mDatas)

        window.setInfo(
            signPolicyInfo.agentCustCode,
            signPolicyInfo.custName,
            signPolicyInfo.wxOpenid,
            signPolicyInfo.wxUnionid,
            null,
            null,
            null,
            signPolicyInfo.hide,
            type,
            pageType,
            signPolicyInfo.isOnlyTx
        )
        // Popup changes again trigger a host reload.
        window.setUpdateListener(object : CustomListMorePopWindow.UpdateListener {
            override fun updateList() {
                updateListener?.updateList()
            }
        })
        window.doSetOnRowItemClickListener(object : CustomListMorePopWindow.OnRowItemClickListener {
            override fun onItemClick(customPopWindowInfo: CustomerPopWindowInfo?) {
                when (customPopWindowInfo?.name) {
                    "退保" -> {
                    }
                    "删除客户" -> {

                    }
                }
            }
        })
        // Shown from the imgv_more_s icon with inRight(true).
        window.inRight(true)
        window.showAsDropDown(
            holder.itemView.findViewById<ImageView>(R.id.imgv_more_s)
        )

        // Read after showing, once the popup's placement is known.
        window.isAbove(window.isAboveAnchor)


        // Tracked with the same code as the full card's more menu.
        BuryingPointUtils.uploadCustSpm(
            mContext,
            "100.14.1.9",
            "更多操作",
            "查看星标客户列表页-更多操作"
        )
    }


    //准客户
    fun handleProspectiveViewCell(
        holder: RecyclerView.ViewHolder,
        position: Int,
        signPolicyInfo: CustomerSignPolicyItemInfo
    ) {
        // Binds a full prospective card (_p ids). It follows the signed card's rules for
        // referrals, avatar, name, birthday, badges, tags and remark, but has no policy statistics
        // or value theme, and sets its star icon directly.
        holder.itemView.setOnClickListener { //跳转详情
            jumpClientDetail(signPolicyInfo.agentCustCode)
        }

        // The selector icon in this layout is always hidden in this list.
        holder.itemView.findViewById<ImageView>(R.id.imgv_selector_p).visibility =
            View.GONE


        // Same referral rule as the signed card: hidden in meeting mode with customerTransfer 1,
        // otherwise shown when either referral number is present.
        if (meetMode && meetCustomerInfo?.customerTransfer == 1) {
            holder.itemView.findViewById<ConstraintLayout>(R.id.tv_zjs_p)?.visibility =
                View.GONE
        } else {
            holder.itemView.findViewById<ConstraintLayout>(
                R.id.tv_zjs_p
            )?.visibility =
                (if (signPolicyInfo.upReferralNumber.isNullOrEmpty()) {
                    if (!signPolicyInfo.downReferralNumber.isNullOrEmpty()) {
                        View.VISIBLE
                    } else View.GONE
                } else {
                    View.VISIBLE
                })

            (holder.itemView.findViewById<TextView>(
                R.id.line_zjs_p
            ))?.visibility =
                (if (!signPolicyInfo.upReferralNumber.isNullOrEmpty() && !signPolicyInfo.downReferralNumber.isNullOrEmpty()) {
                    View.VISIBLE
                } else {
                    View.GONE
                })

            (holder.itemView.findViewById<MediumBoldTextView>(
                R.id.tv_zhuanjieshao_right_p
            ))?.text = signPolicyInfo.upReferralNumber

            (holder.itemView.findViewById<MediumBoldTextView>(
                R.id.tv_zhuanjieshao_left_p
            ))?.text = signPolicyInfo.downReferralNumber

        }

        //星标icon
        holder.itemView.findViewById<ImageView>(R.id.imgv_star_p)
            .setImageResource(
                if (signPolicyInfo.star == "1") R.mipmap.custom_star_have
                else R.mipmap.custom_star_no
            )
        // The star image was just set from star "1". A click toggles it through CustomerUtils and
        // reloads through updateListener.
        holder.itemView.findViewById<ImageView>(R.id.imgv_star_p)
            .setOnClickListener {
                CustomerUtils.addOrCancelStarMark(
                    mContext,
                    signPolicyInfo,
                    object : CustomerUtils.UpdateStarMarkCallBackListener {
                        override fun onResultSuccess() {
                            updateListener?.updateList()
                        }
                    })
            }
        //头像
        if (signPolicyInfo.iconUrl.isNullOrEmpty()) {
            // Same avatar rule as the other cards, using the _p views.
            holder.itemView.findViewById<ShapeableImageView>(R.id.item_article_image_p)
                .visibility = View.GONE
            holder.itemView.findViewById<TextView>(R.id.item_header_text_p).visibility =
                View.VISIBLE
            holder.itemView.findViewById<TextView>(R.id.item_header_text_p).text =
                if (signPolicyInfo.custName.isNullOrEmpty()) "" else signPolicyInfo.custName?.first()
                    .toString()
        } else {
            holder.itemView.findViewById<ShapeableImageView>(R.id.item_article_image_p)
                .visibility = View.VISIBLE
            holder.itemView.findViewById<TextView>(R.id.item_header_text_p).visibility =
                View.GONE
            GlideUtils.load(
                holder.itemView.findViewById<ShapeableImageView>(R.id.item_article_image_p),
                signPolicyInfo.iconUrl, R.drawable.placeholder_square
            )
        }
        //性别
        holder.itemView.findViewById<ImageView>(R.id.imgv_sex_p).visibility = View.VISIBLE
        // Same sex-icon rule, using imgv_sex_p.
        if (signPolicyInfo.sex == "01") {
            holder.itemView.findViewById<ImageView>(R.id.imgv_sex_p)
                .setImageResource(R.mipmap.icon_customer_man)
        } else if (signPolicyInfo.sex == "02") {
            holder.itemView.findViewById<ImageView>(R.id.imgv_sex_p)
                .setImageResource(R.mipmap.icon_customer_woman)
        } else {
            holder.itemView.findViewById<ImageView>(R.id.imgv_sex_p).visibility = View.GONE

        }

        // Title is custName or empty, followed by "-" and nickName when present.
        var goTitleStr = signPolicyInfo.custName ?: ""
        if (!signPolicyInfo.nickName.isNullOrEmpty()) {
            goTitleStr += "-" + signPolicyInfo.nickName
        }

        holder.itemView.findViewById<MediumBoldTextView>(R.id.item_article_name_p)
            .text = goTitleStr
        //年龄
        holder.itemView.findViewById<TextView>(R.id.item_article_age_p)?.text =
            signPolicyInfo.age + "岁"
        //生日
        holder.itemView.findViewById<TextView>(R.id.item_article_birthday_p)?.text =
            signPolicyInfo.certificateBirthday
        // Age, divider and birthday are shown only with a non-empty certificateBirthday.
        holder.itemView.findViewById<TextView>(R.id.item_article_age_p).visibility =
            if (signPolicyInfo.certificateBirthday.isNullOrEmpty()) View.GONE else View.VISIBLE
        holder.itemView.findViewById<View>(R.id.line_1_p).visibility =
            if (signPolicyInfo.certificateBirthday.isNullOrEmpty()) View.GONE else View.VISIBLE
        holder.itemView.findViewById<TextView>(R.id.item_article_birthday_p).visibility =
            if (signPolicyInfo.certificateBirthday.isNullOrEmpty()) View.GONE else View.VISIBLE
        holder.itemView.findViewById<View>(R.id.line_2_p)?.visibility =
            if (signPolicyInfo.certificateBirthday.isNullOrEmpty() || signPolicyInfo.isFamilyLabel != "Y") View.GONE else View.VISIBLE
        //是否有家庭
        holder.itemView.findViewById<TextView>(R.id.item_have_family_p)
            ?.visibility =
                if (signPolicyInfo.isFamilyLabel == "Y") {
                    // Family label rule shared with the signed cards.
                    if (meetMode && meetCustomerInfo?.customerLabel == 1)
                        View.GONE
                    else
                        View.VISIBLE
                } else
                    View.GONE


        // The tou, bei and shou badges follow isAppnt, isInsured and isBeneficiary "1", and all
        // hide in meeting mode with customerLabel 1.
        holder.itemView.findViewById<MediumBoldTextView>(
            R.id.tv_tou_p
        ).visibility =
            if (signPolicyInfo.isAppnt == "1") {
                if (meetMode && meetCustomerInfo?.customerLabel == 1)
                    View.GONE
                else
                    View.VISIBLE
            } else
                View.GONE
        holder.itemView.findViewById<MediumBoldTextView>(
            R.id.tv_bei_p
        ).visibility =
            if (signPolicyInfo.isInsured == "1") {
                if (meetMode && meetCustomerInfo?.customerLabel == 1)
                    View.GONE
                else
                    View.VISIBLE
            } else
                View.GONE
        holder.itemView.findViewById<MediumBoldTextView>(
            R.id.tv_shou_p
        ).visibility =
            if (signPolicyInfo.isBeneficiary == "1") {
                if (meetMode && meetCustomerInfo?.customerLabel == 1)
                    View.GONE
                else
                    View.VISIBLE
            } else
                View.GONE

        //第3层
        if (meetMode && meetCustomerInfo?.customerLabel == 1) {
            // Meeting mode hides both tag areas here as well. The color tags use
            // cust_systags_container_p instead of tags_container.
            holder.itemView.findViewById<RecyclerView>(R.id.cust_custags_container_p).visibility =
                View.GONE
            holder.itemView.findViewById<ColorTagsLayout>(R.id.cust_systags_container_p).visibility =
                View.GONE
        } else {

            // Tag rendering takes the same arguments as the signed card, only aimed at the _p
            // containers.
            CustomerUtils.handleItemTagsView(
                mContext,
                holder.itemView.findViewById<RecyclerView>(R.id.cust_custags_container_p),
                signPolicyInfo.agentCustCode,
                signPolicyInfo.customPersonalizelabels,
                "1"
            )

            CustomerUtils.handleColorTagsView(
                mContext,
                holder.itemView.findViewById<ColorTagsLayout>(R.id.cust_systags_container_p),
                signPolicyInfo.personalizelabels,
                signPolicyInfo.tagCust,
                signPolicyInfo.tagSys,
                signPolicyInfo.tagSourceCust,
                signPolicyInfo.tagSourceSys
            )
        }


        //第四层
        if (signPolicyInfo.starLabel != null) {
            // Same remark-area rule as the signed card, using the _p views.
            if (meetMode && meetCustomerInfo?.customerRemark == 1) {
                holder.itemView.findViewById<ShadowLayout>(R.id.layout_bottom_p).visibility =
                    View.GONE
            } else {
                holder.itemView.findViewById<ShadowLayout>(R.id.layout_bottom_p).visibility =
                    View.VISIBLE
                CustomerUtils.handleTagsView(
                    mContext,
                    holder.itemView.findViewById<LinearLayout>(R.id.custom_tags_container_p),
                    signPolicyInfo.starLabel!!,
                    holder.itemView.findViewById<TextView>(R.id.remarks_p)
                )
                holder.itemView.findViewById<ConstraintLayout>(R.id.layout_tags_log_p)
                    .setOnClickListener {
                        addLabelsMark(
                            signPolicyInfo.agentCustCode,
                            signPolicyInfo.wxOpenid,
                            signPolicyInfo.wxUnionid, true
                        )
                    }
            }
        } else {
            holder.itemView.findViewById<ShadowLayout>(R.id.layout_bottom_p).visibility =
                View.GONE
        }

        //底部操作按钮
        holder.itemView.findViewById<MediumBoldTextView>(R.id.bt_more_p)
            .setOnClickListener {
                // 更多
                showProspectiveMorePopWindow(signPolicyInfo, holder)
            }

        //沟通记录
        holder.itemView.findViewById<MediumBoldTextView>(R.id.bt_chat_log_p)
            ?.setOnClickListener {//沟通记录列表
                // Chat-record, phone and chat buttons behave as on the full signed card and report
                // the same tracking codes.
                OpenUtils.getUrlJump(
                    mContext,
                    "recordCommunicationCust",
                    signPolicyInfo.agentCustCode
                )

                BuryingPointUtils.uploadCustSpm(
                    mContext,
                    "100.14.1.11",
                    "沟通记录",
                    "查看星标客户列表页-沟通记录"
                )
            }
        //电话
        holder.itemView.findViewById<MediumBoldTextView>(R.id.bt_phone_p)
            ?.setOnClickListener {
                CustomerUtils.getPhoneList(
                    mContext,
                    signPolicyInfo.agentCustCode,
                    signPolicyInfo.custName
                )

                BuryingPointUtils.uploadCustSpm(
                    mContext,
                    "100.14.1.6",
                    "电话联系客户",
                    "查看星标客户列表页-电话"
                )

            }
        //微信
        holder.itemView.findViewById<MediumBoldTextView>(R.id.bt_wechat_p)
            ?.setOnClickListener {
                //直接去微信 和 维护联系记录
                if (OpenUtils.openWeiXinApp(mContext)) {
                    // As on the signed card, the contact record is added only when the chat app
                    // opens.
                    CustomerUtils.addAgentConnect(
                        mContext,
                        signPolicyInfo.agentCustCode,
                        signPolicyInfo.custName,
                        "2"
                    )
                }

                BuryingPointUtils.uploadCustSpm(
                    mContext,
                    "100.14.1.7",
                    "微信联系客户",
                    "查看星标客户列表页-微信"
                )
            }

    }

    /**
     * 准客户更多
     *
     * */
    private fun showProspectiveMorePopWindow(
        signPolicyInfo: CustomerSignPolicyItemInfo,
        holder: RecyclerView.ViewHolder
    ) {//	更多操作：企业微信、添加备注、添加日程、查看家庭、合并客户、转招募、显示/隐藏客户、删除客户；
        // Same rows as the full signed menu plus a delete row at the end. That row is handled here
        // through deleteOneCust, which removes the customer from the list once DeleteCustUtils
        // reports success.
        val mDatas = java.util.ArrayList<CustomerPopWindowInfo>()
        mDatas.add(CustomerPopWindowInfo("企业微信", R.mipmap.icon_custom_wxwork))
        mDatas.add(CustomerPopWindowInfo("添加备注", R.mipmap.icon_customer_add))
        mDatas.add(CustomerPopWindowInfo("添加日程", R.mipmap.icon_personal_schedule))
        mDatas.add(CustomerPopWindowInfo("查看家庭", R.mipmap.icon_customer_family))
        mDatas.add(CustomerPopWindowInfo("合并客户", R.mipmap.icon_custom_hebing))
        val isTransfer = signPolicyInfo.recruit == "Y"
        if (isTransfer) {
            mDatas.add(CustomerPopWindowInfo("取消转招募", R.mipmap.icon_customer_change_recruit))
        } else {
            mDatas.add(CustomerPopWindowInfo("标记转招募", R.mipmap.icon_customer_change_recruit))
        }
        val isHide = signPolicyInfo.hide == "Y"
        if (isHide) {
            mDatas.add(CustomerPopWindowInfo("显示客户", R.mipmap.icon_customer_show))
        } else {
            mDatas.add(CustomerPopWindowInfo("隐藏客户", R.mipmap.icon_customer_hidden))
        }

        // Delete is added in both prospective menus; neither signed menu adds it.
        mDatas.add(CustomerPopWindowInfo("删除客户", R.mipmap.icon_customer_delete))

        val window = CustomListMorePopWindow(mContext)
        window.setData(mDatas)

        // Same setInfo arguments as the full signed menu, with "1" as the mode.
        window.setInfo(
            signPolicyInfo.agentCustCode,
            signPolicyInfo.custName,
            signPolicyInfo.wxOpenid,
            signPolicyInfo.wxUnionid,
            null,
            null,
            null,
            signPolicyInfo.hide,
            "1",
            pageType,
            signPolicyInfo.isOnlyTx
        )
        window.setUpdateListener(object : CustomListMorePopWindow.UpdateListener {
            override fun updateList() {
                updateListener?.updateList()
            }
        })
        window.doSetOnRowItemClickListener(object : CustomListMorePopWindow.OnRowItemClickListener {
            override fun onItemClick(customPopWindowInfo: CustomerPopWindowInfo?) {
                // Only the delete row gets handling here. Other rows are left to the popup itself.
                when (customPopWindowInfo?.name) {

                    "删除客户" -> {
                        deleteOneCust(mContext, signPolicyInfo)
                    }
                }
            }
        })
        // Full-card placement, anchored on the bt_more_p button.
        window.inRight(false)

        window.showAsDropDown(holder.itemView.findViewById<MediumBoldTextView>(R.id.bt_more_p))

        window.isAbove(window.isAboveAnchor)

        BuryingPointUtils.uploadCustSpm(
            mContext,
            "100.14.1.9",
            "更多操作",
            "查看星标客户列表页-更多操作"
        )


    }


    //准客户简版
    fun handleProspectiveSimpleCell(
        holder: RecyclerView.ViewHolder,
        position: Int,
        signPolicyInfo: CustomerSignPolicyItemInfo
    ) {
        // Binds the compact prospective card (_p_s ids): star, avatar, sex, simplifiedTag, name,
        // birthday, family label and remark area, with every other action in the more popup. No
        // value theme applies to this layout.
        holder.itemView.setOnClickListener { //跳转详情
            jumpClientDetail(signPolicyInfo.agentCustCode)
        }

        // The selector icon is hidden here too.
        holder.itemView.findViewById<ImageView>(R.id.imgv_selector_p_s).visibility =
            View.GONE
        //星标icon
        holder.itemView.findViewById<ImageView>(R.id.imgv_star_p_s)
            .setImageResource(
                if (signPolicyInfo.star == "1") R.mipmap.custom_star_have
                else R.mipmap.custom_star_no
            )
        // Star icon and toggle behave as on the full prospective card.
        holder.itemView.findViewById<ImageView>(R.id.imgv_star_p_s)
            .setOnClickListener {
                CustomerUtils.addOrCancelStarMark(
                    mContext,
                    signPolicyInfo,
                    object : CustomerUtils.UpdateStarMarkCallBackListener {
                        override fun onResultSuccess() {
                            updateListener?.updateList()
                        }

                    })
            }
        //头像
        if (signPolicyInfo.iconUrl.isNullOrEmpty()) {
            // Same avatar rule using the _p_s views.
            holder.itemView.findViewById<ShapeableImageView>(R.id.item_article_image_p_s)
                .visibility = View.GONE
            holder.itemView.findViewById<TextView>(R.id.item_header_text_p_s).visibility =
                View.VISIBLE
            holder.itemView.findViewById<TextView>(R.id.item_header_text_p_s).text =
                if (signPolicyInfo.custName.isNullOrEmpty()) "" else signPolicyInfo.custName?.first()
                    .toString()
        } else {
            holder.itemView.findViewById<ShapeableImageView>(R.id.item_article_image_p_s)
                .visibility = View.VISIBLE
            holder.itemView.findViewById<TextView>(R.id.item_header_text_p_s).visibility =
                View.GONE
            GlideUtils.load(
                holder.itemView.findViewById<ShapeableImageView>(R.id.item_article_image_p_s),
                signPolicyInfo.iconUrl, R.drawable.placeholder_square
            )
        }
        //性别
        holder.itemView.findViewById<ImageView>(R.id.imgv_sex_p_s).visibility = View.VISIBLE
        // Same sex-icon rule using imgv_sex_p_s.
        if (signPolicyInfo.sex == "01") {
            holder.itemView.findViewById<ImageView>(R.id.imgv_sex_p_s)
                .setImageResource(R.mipmap.icon_customer_man)
        } else if (signPolicyInfo.sex == "02") {
            holder.itemView.findViewById<ImageView>(R.id.imgv_sex_p_s)
                .setImageResource(R.mipmap.icon_customer_woman)
        } else {
            holder.itemView.findViewById<ImageView>(R.id.imgv_sex_p_s).visibility = View.GONE
        }

        //节礼单
        if (signPolicyInfo.simplifiedTag.isNullOrEmpty()) {
            // Same simplifiedTag rule as the compact signed card, with the checks in the opposite
            // order. Here findViewById is used without ?., so the view has to exist in this
            // layout.
            holder.itemView.findViewById<TextView>(R.id.item_jielidan_p_s).visibility = View.GONE
        } else {
            if (meetMode && meetCustomerInfo?.customerLabel == 1) {
                holder.itemView.findViewById<TextView>(R.id.item_jielidan_p_s).visibility = View.GONE
            } else {
                holder.itemView.findViewById<TextView>(R.id.item_jielidan_p_s).visibility =
                    View.VISIBLE
                holder.itemView.findViewById<TextView>(R.id.item_jielidan_p_s).text =
                    signPolicyInfo.simplifiedTag
            }

        }
        //昵称
        var goTitleStr = signPolicyInfo.custName ?: ""
        // Title is custName or empty, followed by "-" and nickName when present.
        if (!signPolicyInfo.nickName.isNullOrEmpty()) {
            goTitleStr += "-" + signPolicyInfo.nickName
        }

        holder.itemView.findViewById<MediumBoldTextView>(R.id.item_article_name_p_s)
            .text = goTitleStr
        //年龄
        holder.itemView.findViewById<TextView>(R.id.item_article_age_p_s)?.text =
            signPolicyInfo.age + "岁"
        //生日
        holder.itemView.findViewById<TextView>(R.id.item_article_birthday_p_s)?.text =
            signPolicyInfo.certificateBirthday
        // Birthday-dependent views follow the same rule as on every other customer card.
        holder.itemView.findViewById<TextView>(R.id.item_article_age_p_s).visibility =
            if (signPolicyInfo.certificateBirthday.isNullOrEmpty()) View.GONE else View.VISIBLE
        holder.itemView.findViewById<View>(R.id.line_1_p_s).visibility =
            if (signPolicyInfo.certificateBirthday.isNullOrEmpty()) View.GONE else View.VISIBLE
        holder.itemView.findViewById<TextView>(R.id.item_article_birthday_p_s).visibility =
            if (signPolicyInfo.certificateBirthday.isNullOrEmpty()) View.GONE else View.VISIBLE
        holder.itemView.findViewById<View>(R.id.line_2_p_s)?.visibility =
            if (signPolicyInfo.certificateBirthday.isNullOrEmpty() || signPolicyInfo.isFamilyLabel != "Y") View.GONE else View.VISIBLE

        //是否有家庭
        holder.itemView.findViewById<TextView>(R.id.item_have_family_p_s)
            ?.visibility =
                if (signPolicyInfo.isFamilyLabel == "Y") {
                    // Family label rule shared with the other cards.
                    if (meetMode && meetCustomerInfo?.customerLabel == 1)
                        View.GONE
                    else
                        View.VISIBLE
                } else
                    View.GONE

        //第4层
        if (signPolicyInfo.starLabel != null) {
            // Same remark-area rule, using the _p_s views.
            if (meetMode && meetCustomerInfo?.customerRemark == 1) {
                holder.itemView.findViewById<ShadowLayout>(R.id.layout_bottom_p_s).visibility =
                    View.GONE
            } else {

                holder.itemView.findViewById<ShadowLayout>(R.id.layout_bottom_p_s).visibility =
                    View.VISIBLE
                CustomerUtils.handleTagsView(
                    mContext,
                    holder.itemView.findViewById<LinearLayout>(R.id.custom_tags_container_p_s),
                    signPolicyInfo.starLabel!!,
                    holder.itemView.findViewById<TextView>(R.id.remarks_p_s)
                )
                holder.itemView.findViewById<ConstraintLayout>(R.id.layout_tags_log_p_s)
                    .setOnClickListener {
                        addLabelsMark(
                            signPolicyInfo.agentCustCode,
                            signPolicyInfo.wxOpenid,
                            signPolicyInfo.wxUnionid, true
                        )
                    }
            }
        } else {
            holder.itemView.findViewById<ShadowLayout>(R.id.layout_bottom_p_s).visibility =
                View.GONE
        }
        //更多
        holder.itemView.findViewById<ImageView>(R.id.imgv_more_p_s)
            .setOnClickListener {
                // 更多
                showProspectiveSimpleMorePopWindow(signPolicyInfo, holder)
            }
    }

    /**
     * 准客户 简版 更多
     *
     * */
    private fun showProspectiveSimpleMorePopWindow(
        signPolicyInfo: CustomerSignPolicyItemInfo,
        holder: RecyclerView.ViewHolder
    ) {//	更多操作：电话、微信、企业微信、添加备注、添加日程、沟通记录、查看家庭、合并客户、转招募、显示/隐藏客户、删除客户；
        // Compact prospective menu: the compact signed rows plus delete, wired to deleteOneCust.
        // Type "11" is passed to setInfo directly.
        val mDatas = java.util.ArrayList<CustomerPopWindowInfo>()
        mDatas.add(CustomerPopWindowInfo("电话", R.mipmap.icon_custom_callphone))
        mDatas.add(CustomerPopWindowInfo("微信", R.mipmap.icon_custom_wechat))
        mDatas.add(CustomerPopWindowInfo("企业微信", R.mipmap.icon_custom_wxwork))
        mDatas.add(CustomerPopWindowInfo("添加备注", R.mipmap.icon_customer_add))
        mDatas.add(CustomerPopWindowInfo("添加日程", R.mipmap.icon_personal_schedule))
        mDatas.add(CustomerPopWindowInfo("沟通记录", R.mipmap.icon_customer_chatlog))
        mDatas.add(CustomerPopWindowInfo("查看家庭", R.mipmap.icon_customer_family))
        mDatas.add(CustomerPopWindowInfo("合并客户", R.mipmap.icon_custom_hebing))
        // The recruit and hide rows flip on "Y" as in every customer menu.
        val isTransfer = signPolicyInfo.recruit == "Y"
        if (isTransfer) {
            mDatas.add(CustomerPopWindowInfo("取消转招募", R.mipmap.icon_customer_change_recruit))
        } else {
            mDatas.add(CustomerPopWindowInfo("标记转招募", R.mipmap.icon_customer_change_recruit))
        }
        val isHide = signPolicyInfo.hide == "Y"
        if (isHide) {
            mDatas.add(CustomerPopWindowInfo("显示客户", R.mipmap.icon_customer_show))
        } else {
            mDatas.add(CustomerPopWindowInfo("隐藏客户", R.mipmap.icon_customer_hidden))
        }

        mDatas.add(CustomerPopWindowInfo("删除客户", R.mipmap.icon_customer_delete))

        val window = CustomListMorePopWindow(mContext)
        window.setData(mDatas)

        window.setInfo(
            signPolicyInfo.agentCustCode,
            signPolicyInfo.custName,
            signPolicyInfo.wxOpenid,
            signPolicyInfo.wxUnionid,
            null,
            null,
            null,
            signPolicyInfo.hide,
            "11",
            pageType,
            signPolicyInfo.isOnlyTx
        )
        window.setUpdateListener(object : CustomListMorePopWindow.UpdateListener {
            override fun updateList() {
                updateListener?.updateList()
            }
        })
        window.doSetOnRowItemClickListener(object : CustomListMorePopWindow.OnRowItemClickListener {
            override fun onItemClick(customPopWindowInfo: CustomerPopWindowInfo?) {
                // As in the full prospective menu, only delete is handled here.
                when (customPopWindowInfo?.name) {

                    "删除客户" -> {
                        deleteOneCust(mContext, signPolicyInfo)
                    }
                }
            }
        })
        // Compact placement, anchored on the imgv_more_p_s icon.
        window.inRight(true)

        window.showAsDropDown(holder.itemView.findViewById<ImageView>(R.id.imgv_more_p_s))

        window.isAbove(window.isAboveAnchor)

        BuryingPointUtils.uploadCustSpm(
            mContext,
            "100.14.1.9",
            "更多操作",
            "查看星标客户列表页-更多操作"
        )


    }

    //陌生拜访
    fun handleStrangeViewCell(
        holder: RecyclerView.ViewHolder,
        position: Int,
        signPolicyInfo: CustomerSignPolicyItemInfo
    ) {
        //星标icon
        holder.itemView.findViewById<ImageView>(R.id.imgv_star_strange)
            .setImageResource(
                if (signPolicyInfo.star == "1") R.mipmap.custom_star_have
                else R.mipmap.custom_star_no
            )
        // Binds a strange-visit card. Unlike the other handlers it sets no click on the whole
        // card, shows only nickName as the title, and adds a connect button and a linked-customer
        // row. The star image was set just above from star "1".
        holder.itemView.findViewById<ImageView>(R.id.imgv_star_strange)
            .setOnClickListener {
                CustomerUtils.addOrCancelStarMark(
                    mContext,
                    signPolicyInfo,
                    object : CustomerUtils.UpdateStarMarkCallBackListener {
                        override fun onResultSuccess() {
                            updateListener?.updateList()
                        }

                    })
            }
        //头像
        if (signPolicyInfo.iconUrl.isNullOrEmpty()) {
            // Avatar rule shared with the customer cards. The letter still comes from custName
            // even though the title uses nickName.
            holder.itemView.findViewById<ShapeableImageView>(R.id.item_article_image_strange)
                .visibility = View.GONE
            holder.itemView.findViewById<TextView>(R.id.item_header_text_strange).visibility =
                View.VISIBLE
            holder.itemView.findViewById<TextView>(R.id.item_header_text_strange).text =
                if (signPolicyInfo.custName.isNullOrEmpty()) "" else signPolicyInfo.custName?.first()
                    .toString()
        } else {
            holder.itemView.findViewById<ShapeableImageView>(R.id.item_article_image_strange)
                .visibility = View.VISIBLE
            holder.itemView.findViewById<TextView>(R.id.item_header_text_strange).visibility =
                View.GONE
            GlideUtils.load(
                holder.itemView.findViewById<ShapeableImageView>(R.id.item_article_image_strange),
                signPolicyInfo.iconUrl, R.drawable.placeholder_square
            )
        }
        //性别
        holder.itemView.findViewById<ImageView>(R.id.imgv_sex_strange).visibility = View.VISIBLE
        // Same sex-icon rule, using imgv_sex_strange.
        if (signPolicyInfo.sex == "01") {
            holder.itemView.findViewById<ImageView>(R.id.imgv_sex_strange)
                .setImageResource(R.mipmap.icon_customer_man)
        } else if (signPolicyInfo.sex == "02") {
            holder.itemView.findViewById<ImageView>(R.id.imgv_sex_strange)
                .setImageResource(R.mipmap.icon_customer_woman)
        } else {
            holder.itemView.findViewById<ImageView>(R.id.imgv_sex_strange).visibility = View.GONE
        }

        // The title is nickName only, or empty without one.
        var goTitleStr = ""
        goTitleStr = if (!signPolicyInfo.nickName.isNullOrEmpty()) {
            signPolicyInfo.nickName!!
        } else {
            ""
        }
        holder.itemView.findViewById<MediumBoldTextView>(R.id.item_article_name_strange)
            .text = goTitleStr

        //第四层
        if (signPolicyInfo.starLabel != null) {
            // Same remark-area rule as the customer cards, using the _strange views.
            if (meetMode && meetCustomerInfo?.customerRemark == 1) {
                holder.itemView.findViewById<ShadowLayout>(R.id.layout_bottom_strange).visibility =
                    View.GONE
            } else {
                holder.itemView.findViewById<ShadowLayout>(R.id.layout_bottom_strange).visibility =
                    View.VISIBLE
                CustomerUtils.handleTagsView(
                    mContext,
                    holder.itemView.findViewById<LinearLayout>(R.id.custom_tags_container_strange),
                    signPolicyInfo.starLabel!!,
                    holder.itemView.findViewById<TextView>(R.id.remarks_strange)
                )
                holder.itemView.findViewById<ConstraintLayout>(R.id.layout_tags_log_strange)
                    .setOnClickListener {
                        addLabelsMark(
                            signPolicyInfo.agentCustCode,
                            signPolicyInfo.wxOpenid,
                            signPolicyInfo.wxUnionid, true
                        )
                    }
            }
        } else {
            holder.itemView.findViewById<ShadowLayout>(R.id.layout_bottom_strange).visibility =
                View.GONE
        }
        //关联按钮
        holder.itemView.findViewById<MediumBoldTextView>(R.id.bt_connect_strange).visibility =
            if (signPolicyInfo.state == "0") View.GONE else View.VISIBLE
        //关联客户
        holder.itemView.findViewById<ConstraintLayout>(R.id.layout_connect_cust)
            .visibility =
            if (signPolicyInfo.haveCustName.isNullOrEmpty()) View.GONE else View.VISIBLE
        // The connect button above is hidden when state is "0", the same state in which the more
        // menu offers unbind, so each card offers one of the two. The linked-name text is set even
        // while its row is hidden.
        holder.itemView.findViewById<TextView>(R.id.item_connect_name).text =
            "已关联客户：" + signPolicyInfo.haveCustName
        // Opens the detail page of the linked customer (haveAgentCustCode), not this card's own
        // code, and tracks it with the same code jumpClientDetail uses for pageType "1".
        holder.itemView.findViewById<ConstraintLayout>(R.id.layout_connect_cust)
            .setOnClickListener {
                OpenUtils.getUrlJump(
                    mContext,
                    "clientDetail",
                    signPolicyInfo.haveAgentCustCode
                )
                BuryingPointUtils.uploadCustSpm(
                    mContext,
                    "100.14.1.2",
                    "查看客户详情页面",
                    "查看星标客户列表页-查看客户详情页面",
                    "星标客户页"
                )
            }

        //更多
        holder.itemView.findViewById<MediumBoldTextView>(R.id.bt_more_strange)
            .setOnClickListener {
                // 更多
                showStrangeMorePopWindow(signPolicyInfo, holder)
            }
        //关联客户
        holder.itemView.findViewById<MediumBoldTextView>(R.id.bt_connect_strange)
            .setOnClickListener {
                // Starts RelationshipCustomerActivity with the card's openid and unionid for a
                // result under Global.customer_Reletionship_Code. The cast requires mContext to be
                // an Activity, and the result is delivered to that Activity, not to this adapter.
                val intent = Intent(mContext, RelationshipCustomerActivity::class.java)
                intent.putExtra("wxOpenid", signPolicyInfo.wxOpenid)
                intent.putExtra("wxUnionid", signPolicyInfo.wxUnionid)
                (mContext as Activity).startActivityForResult(
                    intent,
                    Global.customer_Reletionship_Code
                )
            }

    }

    /**
     * 陌生访问更多
     *
     * */
    private fun showStrangeMorePopWindow(
        signPolicyInfo: CustomerSignPolicyItemInfo,
        holder: RecyclerView.ViewHolder
    ) {//	更多操作：添加备注、解绑客户、删除客户；
        // Strange-visit menu: add remark always, unbind only when state is "0", delete only when
        // no customer is linked. Example: state "0" with haveCustName set gives add remark and
        // unbind, but no delete.
        val mDatas = java.util.ArrayList<CustomerPopWindowInfo>()

        mDatas.add(CustomerPopWindowInfo("添加备注", R.mipmap.icon_customer_add))
        if (signPolicyInfo.state == "0") {
            mDatas.add(CustomerPopWindowInfo("解绑客户", R.mipmap.icon_cust_unconnect))
        }
        //如果带了绑定客户，则不能删除
        if (signPolicyInfo.haveCustName.isNullOrEmpty()) {
            mDatas.add(CustomerPopWindowInfo("删除客户", R.mipmap.icon_customer_delete))
        }

        val window = CustomListMorePopWindow(mContext)
        window.setData(mDatas)
        // setInfo passes haveAgentCustCode in the linked-customer position and no hide flag or
        // pageType. The mode is "11" when isSimple is true and "1" otherwise.
        window.setInfo(
            signPolicyInfo.agentCustCode,
            signPolicyInfo.custName,
            signPolicyInfo.wxOpenid,
            signPolicyInfo.wxUnionid,
            null,
            null,
            signPolicyInfo.haveAgentCustCode,
            null,
            if (isSimple == true) "11" else "1"
        )
        // Popup changes trigger a host reload, as in the other menus.
        window.setUpdateListener(object : CustomListMorePopWindow.UpdateListener {
            override fun updateList() {
                updateListener?.updateList()
            }
        })
        window.doSetOnRowItemClickListener(object : CustomListMorePopWindow.OnRowItemClickListener {
            override fun onItemClick(customPopWindowInfo: CustomerPopWindowInfo?) {
                when (customPopWindowInfo?.name) {
                    "删除客户" -> {
                        // Delete goes to deleteStrangeCust with visitId, not to deleteOneCust.
                        deleteStrangeCust(signPolicyInfo.visitId)
                    }
                }
            }
        })
        // Placement matches the full cards, anchored on bt_more_strange.
        window.inRight(false)

        window.showAsDropDown(
            holder.itemView.findViewById<MediumBoldTextView>(R.id.bt_more_strange)
        )
        window.isAbove(window.isAboveAnchor)

        BuryingPointUtils.uploadCustSpm(
            mContext,
            "100.14.1.9",
            "更多操作",
            "查看星标客户列表页-更多操作"
        )


    }


    /**
     * 添加备注
     *
     */
    fun addLabelsMark(
        agenCustCode: String?,
        wxOpenid: String?,
        wxUnionid: String?,
        showDetails: Boolean,
    ) {

        //标记备注弹框
        val mLabelDialog = LabelRemarksDialog(
            mContext,
            showDetails,
            agenCustCode,
            wxOpenid,
            wxUnionid,
            object : LabelRemarksDialog.AddMarkCallBackListener {
                // A remark saved in the dialog makes the host reload. A cancelled add changes
                // nothing.
                override fun addMarkCallBack() {
                    updateListener?.updateList()
                }

                override fun unAddCallBack() {

                }
            }

        )
        // The dialog is shown right after construction. The tracking event is sent when it opens,
        // not when a remark is saved.
        mLabelDialog.doShow()

        BuryingPointUtils.uploadCustSpm(
            mContext,
            "100.14.1.17",
            "查看备注记录",
            "查看星标客户列表页-点击查看备注记录"
        )
    }

    /**
     * 默认样式
     * */
    fun setDefaultTheme(holder: RecyclerView.ViewHolder, signPolicyInfo: CustomerSignPolicyItemInfo) {
        // Default full-card look: plain background, colour-card image hidden, regular star icons,
        // and default backgrounds for the policy block and referral area. Each full theme touches
        // the same views, so switching themes on a recycled card leaves nothing from the previous
        // one.
        holder.itemView.findViewById<ConstraintLayout>(R.id.layout_color_card)
            .setBackgroundResource(R.drawable.shape_all_ff_12_bg)
        holder.itemView.findViewById<ImageView>(R.id.imgv_color_card).visibility =
            View.GONE
        // The safe call keeps the theme working if the star view is missing. custom_star_have
        // marks a starred customer ("1"), and custom_star_no is used otherwise.
        holder.itemView.findViewById<ImageView>(R.id.imgv_star)
            ?.setImageResource(
                if (signPolicyInfo.star == "1") R.mipmap.custom_star_have
                else R.mipmap.custom_star_no
            )
        holder.itemView.findViewById<ConstraintLayout>(R.id.layout_policy_info)
            .setBackgroundResource(
                R.drawable.shape_item_cusperson_policyinfo
            )
        holder.itemView.findViewById<ConstraintLayout>(R.id.tv_zjs)
            .setBackgroundResource(
                R.drawable.shape_fffaf2_0_8_0_8_bg
            )
    }

    /**
     * 高净值样式
     * */
    fun setHighValueTheme(
        holder: RecyclerView.ViewHolder,
        signPolicyInfo: CustomerSignPolicyItemInfo
    ) {
        // High-value look: background and card image from the high resources. An unstarred
        // customer gets star_val_high instead of custom_star_no, while a starred one keeps
        // custom_star_have.
        holder.itemView.findViewById<ImageView>(R.id.imgv_color_card).visibility =
            View.VISIBLE
        holder.itemView.findViewById<ConstraintLayout>(R.id.layout_color_card)
            .setBackgroundResource(R.mipmap.bg_val_high)
        holder.itemView.findViewById<ImageView>(R.id.imgv_color_card)
            .setImageResource(R.mipmap.img_val_high)

        holder.itemView.findViewById<ImageView>(R.id.imgv_star)
            ?.setImageResource(
                if (signPolicyInfo.star == "1") R.mipmap.custom_star_have
                else R.mipmap.star_val_high
            )
        // All three value themes share the have_value policy background and the white referral
        // background; only the default theme uses the other two shapes.
        holder.itemView.findViewById<ConstraintLayout>(R.id.layout_policy_info)
            .setBackgroundResource(
                R.drawable.shape_item_policy_have_value
            )
        holder.itemView.findViewById<ConstraintLayout>(R.id.tv_zjs)
            .setBackgroundResource(
                R.drawable.shape_ffffff_0_8_0_8_bg
            )

    }

    /**
     * 中净值样式
     * */
    fun setMidValueTheme(
        holder: RecyclerView.ViewHolder,
        signPolicyInfo: CustomerSignPolicyItemInfo
    ) {
        // Same as the high theme, using the mid resources for background, card image and unstarred
        // icon.
        holder.itemView.findViewById<ImageView>(R.id.imgv_color_card).visibility =
            View.VISIBLE
        holder.itemView.findViewById<ConstraintLayout>(R.id.layout_color_card)
            .setBackgroundResource(R.mipmap.bg_val_mid)
        holder.itemView.findViewById<ImageView>(R.id.imgv_color_card)
            .setImageResource(R.mipmap.img_val_mid)
        holder.itemView.findViewById<ImageView>(R.id.imgv_star)
            ?.setImageResource(
                if (signPolicyInfo.star == "1") R.mipmap.custom_star_have
                else R.mipmap.star_val_mid
            )
        holder.itemView.findViewById<ConstraintLayout>(R.id.layout_policy_info)
            .setBackgroundResource(
                R.drawable.shape_item_policy_have_value
            )
        holder.itemView.findViewById<ConstraintLayout>(R.id.tv_zjs)
            .setBackgroundResource(
                R.drawable.shape_ffffff_0_8_0_8_bg
            )
    }

    /**
     * 低净值样式
     * */
    fun setLowValueTheme(
        holder: RecyclerView.ViewHolder,
        signPolicyInfo: CustomerSignPolicyItemInfo
    ) {
        // Same as the high theme, using the low resources.
        holder.itemView.findViewById<ImageView>(R.id.imgv_color_card).visibility =
            View.VISIBLE
        holder.itemView.findViewById<ConstraintLayout>(R.id.layout_color_card)
            .setBackgroundResource(R.mipmap.bg_val_low)
        holder.itemView.findViewById<ImageView>(R.id.imgv_color_card)
            .setImageResource(R.mipmap.img_val_low)
        holder.itemView.findViewById<ImageView>(R.id.imgv_star)
            ?.setImageResource(
                if (signPolicyInfo.star == "1") R.mipmap.custom_star_have
                else R.mipmap.star_val_low
            )
        holder.itemView.findViewById<ConstraintLayout>(R.id.layout_policy_info)
            .setBackgroundResource(
                R.drawable.shape_item_policy_have_value
            )
        holder.itemView.findViewById<ConstraintLayout>(R.id.tv_zjs)
            .setBackgroundResource(
                R.drawable.shape_ffffff_0_8_0_8_bg
            )
    }

    /**
     * 默认样式 简版
     * */
    fun setDefaultSimpleTheme(holder: RecyclerView.ViewHolder, signPolicyInfo: CustomerSignPolicyItemInfo) {
        // Default compact look: plain background, colour-card image hidden, regular star icons,
        // and icon_more_simple for the more icon. The value themes replace that icon with matching
        // ones.
        holder.itemView.findViewById<ConstraintLayout>(R.id.simple_layout_color_card)
            .setBackgroundResource(R.drawable.shape_all_ff_8_bg)
        holder.itemView.findViewById<ImageView>(R.id.imgv_color_card_s).visibility =
            View.GONE
        holder.itemView.findViewById<ImageView>(R.id.imgv_star_s)
            ?.setImageResource(
                if (signPolicyInfo.star == "1") R.mipmap.custom_star_have
                else R.mipmap.custom_star_no
            )
        holder.itemView.findViewById<ImageView>(R.id.imgv_more_s)
            ?.setImageResource(
                R.mipmap.icon_more_simple
            )

    }

    /**
     * 高净值样式 简版
     * */
    fun setHighValueSimpleTheme(
        holder: RecyclerView.ViewHolder,
        signPolicyInfo: CustomerSignPolicyItemInfo
    ) {
        holder.itemView.findViewById<ConstraintLayout>(R.id.simple_layout_color_card)
            .setBackgroundResource(R.mipmap.bg_simple_val_high)
        holder.itemView.findViewById<ImageView>(R.id.imgv_color_card_s).visibility =
            View.VISIBLE
        // The compact themes set the card image as a background, while the full themes use
        // setImageResource on the same kind of view.
        holder.itemView.findViewById<ImageView>(R.id.imgv_color_card_s)
            .setBackgroundResource(R.mipmap.img_val_high)
        holder.itemView.findViewById<ImageView>(R.id.imgv_star_s)
            ?.setImageResource(
                if (signPolicyInfo.star == "1") R.mipmap.custom_star_have
                else R.mipmap.star_val_high
            )
        holder.itemView.findViewById<ImageView>(R.id.imgv_more_s)
            ?.setImageResource(
                R.mipmap.more_val_high
            )

    }

    /**
     * 中净值样式 简版
     * */
    fun setMidValueSimpleTheme(
        holder: RecyclerView.ViewHolder,
        signPolicyInfo: CustomerSignPolicyItemInfo
    ) {
        // Mid-value compact look, using the mid resources for background, card image, unstarred
        // icon and more icon.
        holder.itemView.findViewById<ConstraintLayout>(R.id.simple_layout_color_card)
            .setBackgroundResource(R.mipmap.bg_simple_val_mid)
        holder.itemView.findViewById<ImageView>(R.id.imgv_color_card_s).visibility =
            View.VISIBLE
        holder.itemView.findViewById<ImageView>(R.id.imgv_color_card_s)
            .setBackgroundResource(R.mipmap.img_val_mid)
        holder.itemView.findViewById<ImageView>(R.id.imgv_star_s)
            ?.setImageResource(
                if (signPolicyInfo.star == "1") R.mipmap.custom_star_have
                else R.mipmap.star_val_mid
            )
        holder.itemView.findViewById<ImageView>(R.id.imgv_more_s)
            ?.setImageResource(
                R.mipmap.more_val_mid
            )

    }

    /**
     * 低净值样式 简版
     * */
    fun setLowValueSimpleTheme(
        holder: RecyclerView.ViewHolder,
        signPolicyInfo: CustomerSignPolicyItemInfo
    ) {
        // Low-value compact look, using the low resources.
        holder.itemView.findViewById<ConstraintLayout>(R.id.simple_layout_color_card)
            .setBackgroundResource(R.mipmap.bg_simple_val_low)
        holder.itemView.findViewById<ImageView>(R.id.imgv_color_card_s).visibility =
            View.VISIBLE
        holder.itemView.findViewById<ImageView>(R.id.imgv_color_card_s)
            .setBackgroundResource(R.mipmap.img_val_low)
        holder.itemView.findViewById<ImageView>(R.id.imgv_star_s)
            ?.setImageResource(
                if (signPolicyInfo.star == "1") R.mipmap.custom_star_have
                else R.mipmap.star_val_low
            )
        holder.itemView.findViewById<ImageView>(R.id.imgv_more_s)
            ?.setImageResource(
                R.mipmap.more_val_low
            )
    }

    fun jumpClientDetail(agentCustCode: String?) {
        OpenUtils.getUrlJump(mContext, "clientDetail", agentCustCode, "")
        if (point == "100.15.43.11") {
            BuryingPointUtils.uploadCustSpm(
                mContext,
                "100.15.43.11",
                "进入客户详情",
                "通过有效托管客户数据统计页面-进入客户详情",
                "有效托管客户页面"
            )
        } else {
            if (pageType == "1") {
                BuryingPointUtils.uploadCustSpm(
                    mContext,
                    "100.14.1.2",
                    "查看客户详情页面",
                    "查看星标客户列表页-查看客户详情页面",
                    "星标客户页"
                )
            }
        }
    }

}
