/*
 * Shows groups of prospective-customer records as one flat RecyclerView list, where each group
 * adds a title row followed by one row per record, drawn in a simple or a full card layout.
 * getItemCount, getItemViewType and onBindViewHolder each walk the same groups with a running
 * position counter, so all three must agree on that order. In editing mode a row tap toggles
 * selection, which is kept as customer codes in selectedList and reported through
 * ItemClickListener; otherwise the tap opens the customer detail page. Row controls star a
 * customer, open a more-actions popup, add remarks through LabelRemarksDialog or delete the
 * customer, after which deleteOneCust rebuilds the groups and passes them to setList.
 */
package com.pritaren.app.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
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
import com.pritaren.app.utils.DeleteCustUtils
import com.pritaren.app.utils.DensityUtils
import com.pritaren.app.utils.GlideUtils
import com.pritaren.app.utils.OpenUtils
import com.pritaren.app.views.ColorTagsLayout
import com.pritaren.app.views.MediumBoldTextView
import com.pritaren.app.views.ShadowLayout

/**
 * Every row uses the same holder type, so onBindViewHolder finds each widget with findViewById on
 * every bind. It then resets visibility and listeners, because a recycled view may still carry
 * values from another record or mode.
 */
class CustomerPersonProspectiveAdapter(
    var mContext: Context,
    var clickListener: ItemClickListener? = null
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Declared but not read anywhere in this adapter.
     */
    var personalViewModel: CustomerPersonalViewModel? = null
    /**
     * Nullable flag that is checked with == true, so null behaves like false. It picks the click
     * behaviour, shows or hides the selector icon and sets the card margins when a row is bound.
     */
    var isEditing: Boolean? = false
    /**
     * Groups to display. The counting code uses !! on this list and on each group's list, so
     * neither may be null while the adapter is attached.
     */
    var mList: List<CustomerSignPolicyInfo>? = ArrayList()
    /**
     * View-type codes returned by getItemViewType and matched in onCreateViewHolder. Any value
     * other than TITLE or VIEW falls through to the simple layout.
     */
    private val TITLE = 1
    private val VIEW = 2
    private val VIEWSIMPLE = 3//简单模式

    /**
     * Chooses the simple layout (VIEWSIMPLE) over the full one (VIEW) for record rows. Like
     * isEditing, null counts as false.
     */
    var isSimple: Boolean? = false

    /**
     * Holds agentCustCode values for the rows selected in editing mode. On bind it restores each
     * row's selector state, so a selection survives scrolling and recycling.
     */
    var selectedList: MutableList<String>? = ArrayList()

    // 定义点击事件接口
    interface ItemClickListener {
        // Called when a row becomes selected in editing mode. The code is passed even when it is
        // null, although null is never added to selectedList.
        fun addCustToList(custId: String?)
        // Called when a row is deselected in editing mode, after its selector icon is cleared.
        fun removeCustFromList(custId: String?)
        // Called after a remark is saved through the dialog opened by addLabelsMark, so the host
        // can reload the data.
        fun updateList()
    }

    /**
     * Walks the groups in display order with num as the flat index. Each group takes one slot for
     * its title and then one slot per item. Example: with groups [A:2 items, B:1 item], position 0
     * is A's title, 1–2 are A's rows, 3 is B's title and 4 is B's row.
     */
    override fun getItemViewType(position: Int): Int {
        val size = mList?.size
        var num = 0
        // Throws if mList is null, since size is force-unwrapped.
        for (i in 0 until size!!) {
            if (position == num)
                return TITLE
            num += 1
            val itemsList = mList?.get(i)?.list!!
            val groupSize = itemsList.size
            for (j in 0 until groupSize) {
                if (position == num)
                    // Both record layouts share one slot count, so switching isSimple changes only
                    // the view type and not the positions.
                    return if (isSimple == true) VIEWSIMPLE else VIEW
                num += 1
            }
        }
        // Reached only for a position past the last counted row. It returns the base class
        // default, which matches none of TITLE, VIEW or VIEWSIMPLE.
        return super.getItemViewType(position)
    }

    /**
     * Total equals the group count, for the titles, plus the sum of all item counts. Example:
     * groups of 2 and 1 items give 2 + 2 + 1 = 5.
     */
    override fun getItemCount(): Int {
        var count = mList?.size!!
        // The range is fixed when the loop starts, so growing count inside the loop does not add
        // more iterations; it only adds up the item sizes.
        for (i in 0 until count) {
            count += mList?.get(i)?.list?.size!!
        }
        return count
    }

    /**
     * Picks the layout from the view type: TITLE inflates the common title layout, VIEW inflates
     * the full prospective card and anything else inflates the simple card. All three are wrapped
     * in the same holder class.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == TITLE) {
            val view = LayoutInflater.from(
                parent.context
            ).inflate(R.layout.item_custom_common_tile_layout, parent, false)
            MyBaseAdapter.MyHolder(
                view
            )
        } else if (viewType == VIEW) {
            val view = LayoutInflater.from(
                parent.context
            ).inflate(R.layout.item_customer_prospective_layout, parent, false)
            MyBaseAdapter.MyHolder(
                view
            )
        } else {
            val view = LayoutInflater.from(
                parent.context
            ).inflate(R.layout.item_customer_prospective_simple_layout, parent, false)
            MyBaseAdapter.MyHolder(
                view
            )
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // num repeats the flat-index walk of getItemViewType. The loop goes on through later
        // groups after a match, but their rows no longer match the position, so the only effect is
        // the extra iteration.
        var num = 0
        val groupCount = mList?.size!!
        for (i in 0 until groupCount) {
            val item = mList!![i]
            // The group's title row. continue moves on to the next group and skips that group's
            // items, which are already counted past.
            if (position == num) {
                holder?.itemView?.findViewById<TextView>(R.id.tv_item_common_title)?.text = item.name
                num += 1
                continue
            }
            // Counts the title slot before the item rows, the same way getItemViewType does.
            num += 1
            val itemsList = item.list!!
            // The simple and full branches use widgets with different id suffixes (_p_s and _p),
            // matching the two layouts inflated in onCreateViewHolder.
            if (isSimple == true){
                val size = itemsList.size
                for (j in 0 until size) {

                    // A null item is skipped before num is incremented, so it takes no slot in
                    // this walk.
                    val elementDataBean = itemsList[j] ?: continue
                    if (position == num) {

                        // The listener captures this row's elementDataBean. Each bind replaces it,
                        // so a recycled view always acts on the record it currently shows.
                        holder.itemView.setOnClickListener(object : View.OnClickListener {
                            override fun onClick(v: View?) {
                                // In editing mode, a tap reads the selector icon's current
                                // selected state to decide whether to add or remove the code.
                                // Outside editing mode, the tap opens the client detail page for
                                // the code and reports the view event.
                                if (isEditing == true) {
                                    if (holder.itemView.findViewById<ImageView>(R.id.imgv_selector_p_s).isSelected == true) {
                                        holder.itemView.findViewById<ImageView>(R.id.imgv_selector_p_s).isSelected = false
                                        // Checking contains first means that removing a code which
                                        // is not present does nothing.
                                        if (selectedList!!.contains(elementDataBean.agentCustCode)) {
                                            selectedList!!.remove(elementDataBean.agentCustCode)
                                        }
                                        if (clickListener != null) {
                                            clickListener!!.removeCustFromList(elementDataBean.agentCustCode)
                                        }
                                    } else {
                                        holder.itemView.findViewById<ImageView>(R.id.imgv_selector_p_s).isSelected = true
                                        // Prevents duplicate codes when the same row is selected
                                        // again. A null code never enters the list.
                                        if (selectedList!!.contains(elementDataBean.agentCustCode) == false) {
                                            elementDataBean.agentCustCode?.let{
                                                selectedList!!.add(it)
                                            }
                                        }
                                        if (clickListener != null) {
                                            clickListener!!.addCustToList(elementDataBean.agentCustCode)
                                        }
                                    }
                                } else {
                                    // 处理其他情况的点击事件
                                    OpenUtils.getUrlJump(mContext, "clientDetail", elementDataBean.agentCustCode, "")
                                    BuryingPointUtils.uploadCustSpm(mContext,"100.14.1.2","查看准客户详情页面","查看准客户列表页-查看准客户详情页面")
                                }
                            }
                        })
                        // The selector icon is shown only while editing. Its selected state is
                        // restored from selectedList regardless of the mode.
                        if (isEditing == true) {
                            holder.itemView.findViewById<ImageView>(R.id.imgv_selector_p_s).visibility = View.VISIBLE
                        } else {
                            holder.itemView.findViewById<ImageView>(R.id.imgv_selector_p_s).visibility = View.GONE
                        }
                        if (selectedList!!.contains(elementDataBean.agentCustCode)) {
                            holder.itemView.findViewById<ImageView>(R.id.imgv_selector_p_s).isSelected = true
                        } else {
                            holder.itemView.findViewById<ImageView>(R.id.imgv_selector_p_s).isSelected = false
                        }

                        // The card's layout params are changed in place and then set back, so the
                        // new margins take effect.
                        val layoutParams =
                            holder.itemView.findViewById<ConstraintLayout>(R.id.layout_info_card_p_s)?.layoutParams

                        val constraintLayoutParams = (layoutParams as? ConstraintLayout.LayoutParams)

                        // While editing, the card gets a 40dp start margin and a -40dp end margin,
                        // next to the visible selector. Outside editing mode both margins are
                        // reset to 0, so a recycled view does not keep the offset.
                        if (isEditing == true) {
                            // 设置控件之间的间距
                            constraintLayoutParams?.setMargins(DensityUtils.dip2px(mContext, 40f), 0, DensityUtils.dip2px(mContext, -40f), 0)
                        } else {
                            constraintLayoutParams?.setMargins(0, 0, 0, 0)
                        }

                        // 将更新后的 LayoutParams 重新设置回控件
                        holder.itemView.findViewById<ConstraintLayout>(R.id.layout_info_card_p_s)?.setLayoutParams(constraintLayoutParams)

                        // star equal to "1" means starred. Any other value, including null, shows
                        // the unstarred icon.
                        holder.itemView.findViewById<ImageView>(R.id.imgv_star_p_s).setImageResource(
                            if (elementDataBean.star == "1") R.mipmap.custom_star_have else R.mipmap.custom_star_no
                        )
                        // Toggles the star locally and on the server. Unstarring passes starId to
                        // updateRecordStarLabels, while starring calls addStarLabels with only the
                        // code. The record's star field is flipped so that the rebind done by
                        // notifyItemChanged shows the new state.
                        holder.itemView.findViewById<ImageView>(R.id.imgv_star_p_s).setOnClickListener {
                            if (elementDataBean.star == "1") {
                                holder.itemView.findViewById<ImageView>(R.id.imgv_star_p_s).setImageResource(R.mipmap.custom_star_no)
                                CustomerUtils.updateRecordStarLabels(
                                    mContext,
                                    elementDataBean.starId,
                                    elementDataBean.agentCustCode,
                                    "2"
                                )
                                elementDataBean.star = "0"
                            } else {
                                holder.itemView.findViewById<ImageView>(R.id.imgv_star_p_s).setImageResource(R.mipmap.custom_star_have)
                                CustomerUtils.addStarLabels(mContext, elementDataBean.agentCustCode, "2")
                                elementDataBean.star = "1"
                            }
                            // Rebinding redraws this row from the updated star value, replacing
                            // the icon that was set by hand above.
                            notifyItemChanged(holder.adapterPosition)
                        }
                        // With no iconUrl, the avatar falls back to the first character of
                        // custName. If custName is also empty, the header text is cleared.
                        if (elementDataBean.iconUrl.isNullOrEmpty()) {
                            holder.itemView.findViewById<ShapeableImageView>(R.id.item_article_image_p_s).visibility =
                                View.GONE
                            holder.itemView.findViewById<TextView>(R.id.item_header_text_p_s).visibility =
                                View.VISIBLE
                            if (!elementDataBean.custName.isNullOrEmpty()) {
                                holder.itemView.findViewById<TextView>(R.id.item_header_text_p_s).text =
                                    elementDataBean.custName!![0].toString()
                            } else {
                                holder.itemView.findViewById<TextView>(R.id.item_header_text_p_s).text = ""
                            }
                        } else {
                            holder.itemView.findViewById<ShapeableImageView>(R.id.item_article_image_p_s).visibility =
                                View.VISIBLE
                            holder.itemView.findViewById<TextView>(R.id.item_header_text_p_s).visibility =
                                View.GONE
                            GlideUtils.load(
                                holder.itemView.findViewById<ShapeableImageView>(R.id.item_article_image_p_s),
                                elementDataBean.iconUrl,
                                R.drawable.placeholder_square
                            )
                        }
                        // The icon is made visible again before the sex check, because a recycled
                        // row may have been hidden for a record with no matching code. "01" shows
                        // the man icon, "02" the woman icon, and any other value hides it.
                        holder.itemView.findViewById<ImageView>(R.id.imgv_sex_p_s).visibility = View.VISIBLE
                        if (elementDataBean.sex == "01") {
                            holder.itemView.findViewById<ImageView>(R.id.imgv_sex_p_s)
                                .setImageResource(R.mipmap.icon_customer_man)
                        } else if (elementDataBean.sex == "02") {
                            holder.itemView.findViewById<ImageView>(R.id.imgv_sex_p_s)
                                .setImageResource(R.mipmap.icon_customer_woman)
                        } else {
                            holder.itemView.findViewById<ImageView>(R.id.imgv_sex_p_s).visibility = View.GONE
                        }
                        // The simplified tag text is shown only when present, and it is hidden for
                        // empty or null values.
                        if (elementDataBean.simplifiedTag.isNullOrEmpty()){
                            holder.itemView.findViewById<TextView>(R.id.item_jielidan_p_s).visibility = View.GONE
                        }else{
                            holder.itemView.findViewById<TextView>(R.id.item_jielidan_p_s).visibility = View.VISIBLE
                            holder.itemView.findViewById<TextView>(R.id.item_jielidan_p_s).text = elementDataBean.simplifiedTag
                        }

                        // The display name is custName, with "-" and nickName added when a
                        // nickname exists. For example, custName "X" with nickName "Y" gives
                        // "X-Y", and a null custName with no nickname gives an empty name.
                        var name = elementDataBean.custName ?: ""
                        if (!elementDataBean.nickName.isNullOrEmpty()) {
                            name += "-" + elementDataBean.nickName
                        }
                        holder.itemView.findViewById<MediumBoldTextView>(R.id.item_article_name_p_s).text =
                            name
                        holder.itemView?.findViewById<TextView>(R.id.item_article_age_p_s)?.text =
                            "${elementDataBean.age}岁"
                        holder.itemView?.findViewById<TextView>(R.id.item_article_birthday_p_s)?.text =
                            elementDataBean.certificateBirthday
                        // Age, the first divider and the birthday are shown together, and only
                        // when certificateBirthday is non-empty. The age text is still set
                        // beforehand, even if it is then hidden.
                        holder.itemView.findViewById<TextView>(R.id.item_article_age_p_s).visibility =
                            if (elementDataBean.certificateBirthday.isNullOrEmpty())
                                View.GONE
                            else
                                View.VISIBLE
                        holder.itemView.findViewById<View>(R.id.line_1_p_s).visibility =
                            if (elementDataBean.certificateBirthday.isNullOrEmpty())
                                View.GONE
                            else
                                View.VISIBLE
                        holder.itemView.findViewById<TextView>(R.id.item_article_birthday_p_s).visibility =
                            if (elementDataBean.certificateBirthday.isNullOrEmpty())
                                View.GONE
                            else
                                View.VISIBLE
                        // This second divider sits between the birthday and the family label. It
                        // appears only when both are shown: a non-empty birthday and isFamilyLabel
                        // equal to "Y".
                        holder.itemView?.findViewById<View>(R.id.line_2_p_s)?.visibility =
                            if (elementDataBean.certificateBirthday.isNullOrEmpty()||elementDataBean.isFamilyLabel != "Y")
                                View.GONE
                            else
                                View.VISIBLE
                        // The family label appears only when isFamilyLabel is exactly "Y".
                        holder.itemView?.findViewById<TextView>(R.id.item_have_family_p_s)?.visibility =
                            if (elementDataBean.isFamilyLabel != "Y")
                                View.GONE
                            else
                                View.VISIBLE
                        // The simple layout always hides the bottom section, unlike the full
                        // layout, which shows it when starLabel is present.
                        holder.itemView.findViewById<ShadowLayout>(R.id.layout_bottom_p_s).visibility =
                            View.GONE
                        // The more-actions popup is built per tap with this row's record. Its
                        // callbacks copy the customer's WeChat detail, delete the customer through
                        // deleteOneCust, or open the remarks dialog.
                        holder.itemView.findViewById<ImageView>(R.id.imgv_more_p_s).setOnClickListener {
                            val filterPopWin = CommonMorePopWin(mContext, elementDataBean)
                            filterPopWin.showPopupWindow(holder.itemView.findViewById<ImageView>(R.id.imgv_more_p_s))
                            filterPopWin.setOnItemSelectListener(object :
                                CommonMorePopWin.OnItemSelectListener {
                                override fun copyWeChat() {
                                    ClipboardUtils.copyWeChat(mContext, elementDataBean.agentCustCode, "1")
                                }

                                override fun deleteCust() {
                                    deleteOneCust(mContext, elementDataBean)
                                }

                                override fun addLabel() {
                                    addLabelsMark(elementDataBean.agentCustCode, true)
                                }
                            })
                        }
                    }
                    // Advances the flat index for every non-null item, whether or not it matched
                    // this position.
                    num += 1
                }
            }else{
                // Full layout: same selection, star, avatar and name logic as the simple branch,
                // plus referral numbers, role badges, tag views, a remarks section and contact
                // buttons.
                val size = itemsList.size
                for (j in 0 until size) {

                    val elementDataBean = itemsList[j] ?: continue
                    if (position == num) {

                        // Same selection toggle as the simple branch, but here the listener is
                        // told before selectedList is updated on deselect. The detail-page report
                        // also passes an extra argument.
                        holder.itemView.setOnClickListener(object : View.OnClickListener {
                            override fun onClick(v: View?) {
                                if (isEditing == true) {
                                    if (holder.itemView.findViewById<ImageView>(R.id.imgv_selector_p).isSelected == true) {
                                        holder.itemView.findViewById<ImageView>(R.id.imgv_selector_p).isSelected = false
                                        if (clickListener != null) {
                                            clickListener!!.removeCustFromList(elementDataBean.agentCustCode)
                                        }
                                        if (selectedList!!.contains(elementDataBean.agentCustCode)) {
                                            selectedList!!.remove(elementDataBean.agentCustCode)
                                        }
                                    } else {
                                        holder.itemView.findViewById<ImageView>(R.id.imgv_selector_p).isSelected = true
                                        if (selectedList!!.contains(elementDataBean.agentCustCode) == false) {
                                            elementDataBean.agentCustCode?.let{
                                                selectedList!!.add(it)
                                            }
                                        }
                                        if (clickListener != null) {
                                            clickListener!!.addCustToList(elementDataBean.agentCustCode)
                                        }
                                    }
                                } else {

                                    // 处理其他情况的点击事件
                                    OpenUtils.getUrlJump(
                                        mContext,
                                        "clientDetail",
                                        elementDataBean.agentCustCode,
                                        ""
                                    )
                                    BuryingPointUtils.uploadCustSpm(
                                        mContext, "100.14.1.2", "查看准客户详情页面", "查看准客户列表页-查看准客户详情页面",
                                        "准客户列表"
                                    )
                                }
                            }
                        })
                        // Selector visibility and selected state are restored from isEditing and
                        // selectedList, as in the simple branch.
                        if (isEditing == true) {
                            holder.itemView.findViewById<ImageView>(R.id.imgv_selector_p).visibility = View.VISIBLE
                        } else {
                            holder.itemView.findViewById<ImageView>(R.id.imgv_selector_p).visibility = View.GONE
                        }
                        if (selectedList!!.contains(elementDataBean.agentCustCode)) {
                            holder.itemView.findViewById<ImageView>(R.id.imgv_selector_p).isSelected = true
                        } else {
                            holder.itemView.findViewById<ImageView>(R.id.imgv_selector_p).isSelected = false
                        }

                        val layoutParams =
                            holder.itemView.findViewById<ConstraintLayout>(R.id.layout_info_card_p)?.layoutParams

                        val constraintLayoutParams = (layoutParams as? ConstraintLayout.LayoutParams)

                        // Same 40dp edit-mode offset as the simple card, applied to the full
                        // card's info layout.
                        if (isEditing == true) {
                            // 设置控件之间的间距
                            constraintLayoutParams?.setMargins(DensityUtils.dip2px(mContext, 40f), 0, DensityUtils.dip2px(mContext, -40f), 0)
                        } else {
                            constraintLayoutParams?.setMargins(0, 0, 0, 0)
                        }

                        // 将更新后的 LayoutParams 重新设置回控件
                        holder.itemView.findViewById<ConstraintLayout>(R.id.layout_info_card_p)?.setLayoutParams(constraintLayoutParams)

                        // The referral block shows when at least one of upReferralNumber and
                        // downReferralNumber is present. It is hidden only when both are empty.
                        holder.itemView.findViewById<ConstraintLayout>(R.id.tv_zjs_p)?.visibility =
                            if (elementDataBean.upReferralNumber.isNullOrEmpty() && elementDataBean.downReferralNumber.isNullOrEmpty())
                                View.GONE
                            else
                                View.VISIBLE
                        // The divider between the two referral numbers needs both to be present.
                        // With only one number, the block is shown without the divider.
                        holder.itemView?.findViewById<TextView>(R.id.line_zjs_p)?.visibility =
                            if (elementDataBean.upReferralNumber.isNullOrEmpty() || elementDataBean.downReferralNumber.isNullOrEmpty())
                                View.GONE
                            else
                                View.VISIBLE
                        // The up and down referral numbers go to the right and left text views
                        // respectively. They are set even when empty.
                        holder.itemView?.findViewById<MediumBoldTextView>(R.id.tv_zhuanjieshao_right_p)?.text =
                            elementDataBean.upReferralNumber

                        holder.itemView?.findViewById<MediumBoldTextView>(R.id.tv_zhuanjieshao_left_p)?.text =
                            elementDataBean.downReferralNumber

                        // The star display and toggle match the simple branch, using the full
                        // layout's star icon.
                        holder.itemView.findViewById<ImageView>(R.id.imgv_star_p).setImageResource(
                            if (elementDataBean.star == "1") R.mipmap.custom_star_have else R.mipmap.custom_star_no
                        )
                        holder.itemView.findViewById<ImageView>(R.id.imgv_star_p).setOnClickListener {
                            if (elementDataBean.star == "1") {
                                holder.itemView.findViewById<ImageView>(R.id.imgv_star_p).setImageResource(R.mipmap.custom_star_no)
                                CustomerUtils.updateRecordStarLabels(
                                    mContext,
                                    elementDataBean.starId,
                                    elementDataBean.agentCustCode,
                                    "2"
                                )
                                elementDataBean.star = "0"
                            } else {
                                holder.itemView.findViewById<ImageView>(R.id.imgv_star_p).setImageResource(R.mipmap.custom_star_have)
                                CustomerUtils.addStarLabels(mContext, elementDataBean.agentCustCode, "2")
                                elementDataBean.star = "1"
                            }
                            notifyItemChanged(holder.adapterPosition)
                        }
                        // Same avatar fallback as the simple layout. Here the first character is
                        // read with a safe call, because the emptiness check does not smart-cast
                        // custName.
                        if (elementDataBean.iconUrl.isNullOrEmpty()) {
                            holder.itemView.findViewById<ShapeableImageView>(R.id.item_article_image_p).visibility =
                                View.GONE
                            holder.itemView.findViewById<TextView>(R.id.item_header_text_p).visibility =
                                View.VISIBLE
                            if (!elementDataBean.custName.isNullOrEmpty()) {
                                holder.itemView.findViewById<TextView>(R.id.item_header_text_p).text =
                                    elementDataBean.custName?.get(0).toString()
                            } else {
                                holder.itemView.findViewById<TextView>(R.id.item_header_text_p).text = ""
                            }
                        } else {
                            holder.itemView.findViewById<ShapeableImageView>(R.id.item_article_image_p).visibility =
                                View.VISIBLE
                            holder.itemView.findViewById<TextView>(R.id.item_header_text_p).visibility =
                                View.GONE
                            GlideUtils.load(
                                holder.itemView.findViewById<ShapeableImageView>(R.id.item_article_image_p),
                                elementDataBean.iconUrl,
                                R.drawable.placeholder_square
                            )
                        }
                        // Sex icon rule as in the simple layout: "01" is man, "02" is woman, and
                        // any other value hides the icon.
                        holder.itemView.findViewById<ImageView>(R.id.imgv_sex_p).visibility = View.VISIBLE
                        if (elementDataBean.sex == "01") {
                            holder.itemView.findViewById<ImageView>(R.id.imgv_sex_p)
                                .setImageResource(R.mipmap.icon_customer_man)
                        } else if (elementDataBean.sex == "02") {
                            holder.itemView.findViewById<ImageView>(R.id.imgv_sex_p)
                                .setImageResource(R.mipmap.icon_customer_woman)
                        } else {
                            holder.itemView.findViewById<ImageView>(R.id.imgv_sex_p).visibility = View.GONE
                        }


                        // The name, age, birthday, divider and family-label rules below repeat the
                        // simple layout's rules for the _p widgets.
                        var name = elementDataBean.custName ?: ""
                        if (!elementDataBean.nickName.isNullOrEmpty()) {
                            name += "-" + elementDataBean.nickName
                        }
                        holder.itemView.findViewById<MediumBoldTextView>(R.id.item_article_name_p).text =
                            name
                        holder.itemView?.findViewById<TextView>(R.id.item_article_age_p)?.text =
                            "${elementDataBean.age}岁"
                        holder.itemView?.findViewById<TextView>(R.id.item_article_birthday_p)?.text =
                            elementDataBean.certificateBirthday
                        holder.itemView.findViewById<TextView>(R.id.item_article_age_p).visibility =
                            if (elementDataBean.certificateBirthday.isNullOrEmpty())
                                View.GONE
                            else
                                View.VISIBLE
                        holder.itemView.findViewById<View>(R.id.line_1_p).visibility =
                            if (elementDataBean.certificateBirthday.isNullOrEmpty())
                                View.GONE
                            else
                                View.VISIBLE
                        holder.itemView.findViewById<TextView>(R.id.item_article_birthday_p).visibility =
                            if (elementDataBean.certificateBirthday.isNullOrEmpty())
                                View.GONE
                            else
                                View.VISIBLE
                        holder.itemView?.findViewById<View>(R.id.line_2_p)?.visibility =
                            if (elementDataBean.certificateBirthday.isNullOrEmpty()||elementDataBean.isFamilyLabel != "Y")
                                View.GONE
                            else
                                View.VISIBLE
                        holder.itemView?.findViewById<TextView>(R.id.item_have_family_p)?.visibility =
                            if (elementDataBean.isFamilyLabel != "Y")
                                View.GONE
                            else
                                View.VISIBLE

                        // Each of the three role badges is shown only when its flag (isAppnt,
                        // isInsured, isBeneficiary) is exactly "1". Each is hidden otherwise.
                        holder.itemView?.findViewById<MediumBoldTextView>(R.id.tv_tou_p)?.visibility =
                            if (elementDataBean.isAppnt == "1")
                                View.VISIBLE
                            else
                                View.GONE

                        holder.itemView?.findViewById<MediumBoldTextView>(R.id.tv_bei_p)?.visibility =
                            if (elementDataBean.isInsured == "1")
                                View.VISIBLE
                            else
                                View.GONE

                        holder.itemView?.findViewById<MediumBoldTextView>(R.id.tv_shou_p)?.visibility =
                            if (elementDataBean.isBeneficiary == "1")
                                View.VISIBLE
                            else
                                View.GONE


                        // Both tag containers are filled by CustomerUtils from this record's label
                        // fields. The custom-tag call also gets the customer code and the mode
                        // argument "3".
                        CustomerUtils.handleItemTagsView(mContext,  holder.itemView.findViewById<RecyclerView>(R.id.cust_custags_container_p), elementDataBean.agentCustCode, elementDataBean.customPersonalizelabels,"3")
                        CustomerUtils.handleColorTagsView(mContext,  holder.itemView.findViewById<ColorTagsLayout>(R.id.cust_systags_container_p),elementDataBean.personalizelabels, elementDataBean.tagCust, elementDataBean.tagSys, elementDataBean.tagSourceCust, elementDataBean.tagSourceSys)

                        // The bottom remarks section appears only when starLabel is not null.
                        // Inside the else branch the !! below relies on that check.
                        if (elementDataBean.starLabel == null){
                            holder.itemView.findViewById<ShadowLayout>(R.id.layout_bottom_p).visibility =
                                View.GONE
                        }else{
                            holder.itemView.findViewById<ShadowLayout>(R.id.layout_bottom_p).visibility =
                                View.VISIBLE
                            // Fills the tag container and the remarks text from starLabel.
                            CustomerUtils.handleTagsView(
                                mContext,
                                holder.itemView.findViewById<LinearLayout>(R.id.custom_tags_container_p),
                                elementDataBean.starLabel!!,
                                holder.itemView.findViewById<TextView>(R.id.remarks_p)
                            )
                            // Tapping the remarks area opens the remarks dialog with details
                            // shown, then reports the event. The listener is set only when the
                            // section is visible.
                            holder.itemView.findViewById<ConstraintLayout>(R.id.layout_tags_log_p).setOnClickListener(object : View.OnClickListener {
                                override fun onClick(p0: View?) {
                                    addLabelsMark(elementDataBean.agentCustCode, true)
                                    BuryingPointUtils.uploadCustSpm(
                                        mContext,
                                        "100.14.3.20",
                                        "查看备注记录",
                                        "查看准客户列表页-点击查看备注记录"
                                    )
                                }
                            })
                        }

                        // Same more-actions popup as the simple layout, anchored to the full
                        // layout's "more" button.
                        holder.itemView.findViewById<MediumBoldTextView>(R.id.bt_more_p).setOnClickListener {
                            val filterPopWin = CommonMorePopWin(mContext, elementDataBean)
                            filterPopWin.showPopupWindow(holder.itemView.findViewById<MediumBoldTextView>(R.id.bt_more_p))
                            filterPopWin.setOnItemSelectListener(object :
                                CommonMorePopWin.OnItemSelectListener {
                                override fun copyWeChat() {
                                    ClipboardUtils.copyWeChat(mContext, elementDataBean.agentCustCode, "1")
                                }

                                override fun deleteCust() {
                                    deleteOneCust(mContext, elementDataBean)
                                }

                                override fun addLabel() {
                                    addLabelsMark(elementDataBean.agentCustCode, true)
                                }
                            })
                        }
                        // Opens the communication-record page for this customer and reports the
                        // event.
                        holder?.itemView?.findViewById<MediumBoldTextView>(R.id.bt_chat_log_p)
                            ?.setOnClickListener(object : View.OnClickListener {
                                override fun onClick(v: View?) {
                                    OpenUtils.getUrlJump(mContext, "recordCommunicationCust", elementDataBean.agentCustCode)
                                    BuryingPointUtils.uploadCustSpm(
                                        mContext,
                                        "100.14.3.14",
                                        "沟通记录",
                                        "查看准客户列表页-点击沟通记录按钮"
                                    )
                                }
                            })
                        // Hands the customer code and name to CustomerUtils.getPhoneList, then
                        // reports the call event.
                        holder.itemView.findViewById<MediumBoldTextView>(R.id.bt_phone_p).setOnClickListener(object : View.OnClickListener {
                            override fun onClick(p0: View?) {
                                CustomerUtils.getPhoneList(mContext, elementDataBean.agentCustCode, elementDataBean.custName)
                                // 打电话
                                BuryingPointUtils.uploadCustSpm(
                                    mContext,
                                    "100.14.3.9",
                                    "打电话",
                                    "查看准客户列表页-电话联系客户"
                                )
                            }
                        })
                        // A contact is recorded with addAgentConnect only when openWeiXinApp
                        // returns true. The report below is sent whether or not the app opened.
                        holder.itemView.findViewById<MediumBoldTextView>(R.id.bt_wechat_p).setOnClickListener(object : View.OnClickListener {
                            override fun onClick(p0: View?) {
                                if (OpenUtils.openWeiXinApp(mContext) == true) {
                                    CustomerUtils.addAgentConnect(mContext, elementDataBean.agentCustCode, elementDataBean.custName, "2")
                                }
                                //微信
                                BuryingPointUtils.uploadCustSpm(
                                    mContext,
                                    "100.14.3.10",
                                    "发微信",
                                    "查看准客户列表页-微信联系客户"
                                )
                            }
                        })
                    }
                    // Advances the flat index past this item, matching the counting in
                    // getItemViewType.
                    num += 1
                }
            }
        }
    }

    /**
     * Replaces the groups and redraws everything, so the flattened positions are recomputed from
     * the new data. A null list here makes the next getItemCount throw.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun setList(list: List<CustomerSignPolicyInfo>?) {
        this.mList = list
        notifyDataSetChanged()
    }

    /**
     * Only stores the flag. Rows already on screen keep their layout until the data set is
     * notified, for example by setList.
     */
    fun setSimple(item: Boolean) {
        this.isSimple = item
    }

    /**
     * Only stores the flag. Selector visibility and margins change on the next rebind of each row.
     */
    fun setEditing(editing: Boolean) {
        this.isEditing = editing
    }
    /**
     * Keeps a reference to the caller's list rather than a copy, so selection clicks change that
     * same list in place.
     */
    fun setSelcList(list: MutableList<String>) {
        this.selectedList = list
    }

    /**
     * Returns the live selection list, not a copy. Throws if selectedList has been set to null.
     */
    fun getSelcList(): MutableList<String> {
        return this.selectedList!!
    }

    /**
     * Opens the remarks dialog for a customer code. Only a saved remark leads to an updateList
     * request on the listener, and cancelling does nothing.
     */
    fun addLabelsMark(agenCustCode: String?, showDetails: Boolean) {
        val addMarkDialog = LabelRemarksDialog(
            mContext,
            showDetails,
            agenCustCode,
            "",
            "",
            object : LabelRemarksDialog.AddMarkCallBackListener {
                override fun addMarkCallBack() {
                    if (clickListener != null) {
                        clickListener!!.updateList()
                    }
                }
                // Cancelling the dialog leaves the list unchanged.
                override fun unAddCallBack() {
                }
            })
        addMarkDialog.doShow()
    }
    /**
     * Asks DeleteCustUtils to delete one customer, passing whether it has a family label. The
     * local list changes only when deleteCallBack fires.
     */
    fun deleteOneCust(context: Context, signPolicyInfo: CustomerSignPolicyItemInfo) {
        DeleteCustUtils.deleteOneCust(
            context,
            signPolicyInfo.isFamilyLabel == "Y",
            signPolicyInfo.agentCustCode,
            object : DeleteCustUtils.DeleteCallBackListener {
                override fun deleteCallBack() {

                    // Rebuilds the groups without any item whose code matches the deleted one,
                    // searching every group. Example: A[x, y] and B[x] with x deleted become A[y],
                    // and B is dropped because it is empty.
                    var tmpList = ArrayList<CustomerSignPolicyInfo>()
                    for (i in 0 until mList?.size!!) {
                        val itemTitle = mList!![i].name
                        val itemsList = mList!![i].list
                        val keptItems = ArrayList<CustomerSignPolicyItemInfo>()
                        for (j in 0 until itemsList!!.size) {
                            if (itemsList[j].agentCustCode != signPolicyInfo.agentCustCode) {
                                keptItems.add(itemsList[j])
                            }
                        }
                        // Groups left with no items are dropped, so no title row is shown without
                        // records under it.
                        if (keptItems.isNotEmpty()){
                            tmpList.add(CustomerSignPolicyInfo(itemTitle, keptItems))
                        }
                    }
                    // setList recomputes the positions and redraws the list, and the delete event
                    // is reported after that.
                    setList(tmpList)
                    BuryingPointUtils.uploadCustSpm(
                        mContext,
                        "100.14.3.19",
                        "删除客户",
                        "查看准客户列表页-点击更多操作-删除客户"
                    )
                }
                // A cancelled or failed delete leaves the list unchanged.
                override fun unDelCallBack() {
                }
            })
    }

}
