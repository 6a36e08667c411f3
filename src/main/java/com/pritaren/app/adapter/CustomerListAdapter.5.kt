package com.pritaren.app.adapter

import android.content.Context
import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.imageview.ShapeableImageView
import com.pritaren.app.R
import com.pritaren.app.bean.CustomerSignPolicyItemInfo
import com.pritaren.app.bean.MeetCustomerInfo
import com.pritaren.app.utils.DensityUtils
import com.pritaren.app.utils.GlideUtils
import com.pritaren.app.utils.NumberUtils
import com.pritaren.app.views.MediumBoldTextView

/**
 * RecyclerView adapter over CustomerSignPolicyItemInfo rows. The simple and meetMode flags decide
 * which parts of a family row are shown, and meetCustomerInfo adds further switches in meet mode.
 */
class CustomerListAdapter(private var mContext: Context) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Items may be null. A null item skips the whole family binding, so that row keeps whatever a
     * recycled view last showed.
     */
    private var mList: MutableList<CustomerSignPolicyItemInfo?>
    private var simple: Boolean = false
    private var meetMode: Boolean = false
    private var meetCustomerInfo: MeetCustomerInfo? = null

    private var dp12: Int

    // Binds a family row: texts, icons, visibility, member list and click handlers.
    private fun handleFamilyViewCell(holder: RecyclerView.ViewHolder, position: Int) {
        // This is a local var because the click lambdas below capture the variable itself. They
        // see the adapter assigned during rv_members setup. The direct handleSel calls made
        // earlier in this bind run before that assignment and pass null.
        var memberAdapter: CustomerFamilyMemberAdapter? = null
        mList?.get(position)?.let { familyInfo ->
            if (simple) {
                when {
                    // The text is cleared rather than hidden, so a recycled row never keeps the
                    // previous family's name.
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
                // Rows are recycled between modes. Every visibility or drawable set in one branch
                // is set back in the other branch, which is why this view is shown here and hidden
                // there.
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

                // Both dividers are reset before the checks below, because a recycled row may
                // still have them visible.
                holder.itemView.findViewById<View>(R.id.line_1).visibility = View.GONE
                holder.itemView.findViewById<View>(R.id.line_2).visibility = View.GONE

                // line_1 sits after the age. It shows only when the age is present and at least
                // one later item is too. Example: age "30", no birthday, num "3" shows line_1 but
                // not line_2.
                when {
                    familyInfo.age.isNullOrEmpty().not()
                            && (familyInfo.mainBirthday.isNullOrEmpty().not()
                            || familyInfo.num.isNullOrEmpty().not()) -> {
                        holder.itemView.findViewById<View>(R.id.line_1).visibility = View.VISIBLE
                    }
                }
                when {
                    // line_2 separates birthday and member count, so both must be non-empty.
                    familyInfo.mainBirthday.isNullOrEmpty().not()
                            && familyInfo.num.isNullOrEmpty().not() -> {
                        holder.itemView.findViewById<View>(R.id.line_2).visibility = View.VISIBLE
                    }
                }

                // Simple mode hides the policy texts, member count and button group and shows the
                // star. The non-simple branch reverses each of these.
                holder.itemView.findViewById<TextView>(R.id.tv_family_policy_num)?.let { it.visibility = View.GONE }
                holder.itemView.findViewById<TextView>(R.id.tv_family_policy_pay)?.let { it.visibility = View.GONE }
                holder.itemView.findViewById<TextView>(R.id.tv_family_members)?.let { it.visibility = View.GONE }
                holder.itemView.findViewById<Group>(R.id.btns_group)?.let { it.visibility = View.GONE }
                holder.itemView.findViewById<ImageView>(R.id.imgv_star)?.let {
                    it.visibility = View.VISIBLE
                }

                holder.itemView.findViewById<ConstraintLayout>(R.id.layout_family_info)?.let {
                    it.setBackgroundResource(R.drawable.shape_all_ff_8_bg)
                    // Padding is zeroed because the non-simple branch puts dp12 padding on this
                    // same recycled layout.
                    it.setPadding(0, 0, 0, 0)
                }
                // setBackgroundColor replaces the drawable set just above, so in simple mode the
                // panel ends up transparent.
                holder.itemView.findViewById<ConstraintLayout>(R.id.layout_family_info).setBackgroundColor(Color.TRANSPARENT)

            } else {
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

                // In this mode line_1 follows the name and needs the name plus a birthday or an
                // age. line_2 needs both the age and the birthday.
                when {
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

                // In meet mode, customerTatisticIndex == 1 hides the policy count and premium and
                // uses 4dp top padding instead of 8dp.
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
                        it.setText("年交保费：${NumberUtils.numberFormartCust(familyInfo.policyTotal)}")
                    }
                }

            }

            // A tap on the whole row goes through item_family_cy in both modes, even though the
            // non-simple branch hides that view.
            holder.itemView.setOnClickListener {
                handleSel(
                        holder.itemView.findViewById<TextView>(R.id.item_family_cy),
                        familyInfo,
                        memberAdapter
                )
            }

            holder.itemView?.findViewById<MediumBoldTextView>(R.id.item_family_name).let {
                it?.setText(familyInfo.familyName)
            }
            // With no icon URL, a text avatar built from iconCustName replaces the image.
            if (familyInfo.iconUrl.isNullOrEmpty()) {
                holder.itemView?.findViewById<ShapeableImageView>(R.id.item_header_image)?.visibility = View.GONE
                holder.itemView?.findViewById<TextView>(R.id.item_header_text)?.visibility = View.VISIBLE
                holder.itemView?.findViewById<TextView>(R.id.item_header_text)?.setText(familyInfo.iconCustName)
            } else {
                holder.itemView?.findViewById<ShapeableImageView>(R.id.item_header_image)?.visibility = View.VISIBLE
                holder.itemView?.findViewById<TextView>(R.id.item_header_text)?.visibility = View.GONE
                GlideUtils.load(holder.itemView?.findViewById<ShapeableImageView?>(R.id.item_header_image), familyInfo.iconUrl, R.drawable.placeholder_square)
            }

            // reportMark is compared as the string "1". A null or any other value hides the
            // marker.
            holder.itemView.findViewById<TextView>(R.id.up_report).visibility = if (familyInfo.reportMark == "1") View.VISIBLE else View.GONE

            when {
                // The index letter header is shown only when a letter is set, and it is hidden
                // otherwise so recycled rows drop a stale header.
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

            // A new layout manager and member adapter are created on every bind. simple is passed
            // on, so member cells follow the same mode.
            holder.itemView?.findViewById<RecyclerView>(R.id.rv_members)?.let {
                it.layoutManager = LinearLayoutManager(mContext)
                memberAdapter = CustomerFamilyMemberAdapter(mContext, simple, object : CustomerFamilyMemberAdapter.IEvent {
                    override fun onClickMemberCell(view: View, position: Int, allPosition: Int) {
                        when {
                            // When the two indices match, the click toggles the family through
                            // handleSel. Any other click is forwarded to iEvent.
                            allPosition == position -> {
                                handleSel(holder.itemView.findViewById<TextView>(R.id.tv_family_members), familyInfo, memberAdapter)
                            }
                            else -> {
                                iEvent?.onClickFamilyMemberCell(view, position, allPosition)
                            }
                        }
                    }
                })
                it.adapter = memberAdapter
            }
            // If the row has no rv_members, memberAdapter stays null and this assignment is
            // skipped.
            memberAdapter?.list = familyInfo.memberList
            holder.itemView.findViewById<RecyclerView>(R.id.rv_members).visibility = if (familyInfo.memberList.isNullOrEmpty().not()) View.VISIBLE else View.GONE

            // The more button and the star both route to handleMore with the same family.
            handleMore(holder.itemView.findViewById<MediumBoldTextView>(R.id.bt_more), familyInfo)
            handleMore(holder.itemView.findViewById<ImageView>(R.id.imgv_star), familyInfo)
            holder.itemView?.findViewById<MediumBoldTextView>(R.id.bt_phone)?.let {
                it.setOnClickListener {
                    // If presentCustInfo is null the click does nothing. Otherwise a family with
                    // members is first toggled through handleSel and then the event is forwarded.
                    familyInfo.presentCustInfo?.let { item ->
                        when {
                            familyInfo.memberList.isNullOrEmpty().not() -> handleSel(holder.itemView.findViewById<TextView>(R.id.tv_family_members), familyInfo, memberAdapter)
                        }
                        // adapterPosition is read at click time, so it follows later moves. It is
                        // RecyclerView.NO_POSITION (-1) once the row has been removed.
                        iEvent?.onClickFamilyPhone(it, holder.adapterPosition, item)
                    }
                }
            }
            holder.itemView?.findViewById<MediumBoldTextView>(R.id.bt_wechat)?.let {
                it.setOnClickListener {
                    familyInfo.presentCustInfo?.let { item ->
                        when {
                            familyInfo.memberList.isNullOrEmpty().not() -> handleSel(holder.itemView.findViewById<TextView>(R.id.tv_family_members), familyInfo, memberAdapter)
                        }
                        iEvent?.onClickFamilyWeChat(it, holder.adapterPosition, item)
                    }
                }
            }
            holder.itemView?.findViewById<MediumBoldTextView>(R.id.bt_chatlog)?.let {
                it.setOnClickListener {
                    familyInfo.presentCustInfo?.let { item ->
                        when {
                            familyInfo.memberList.isNullOrEmpty().not() -> handleSel(holder.itemView.findViewById<TextView>(R.id.tv_family_members), familyInfo, memberAdapter)
                        }
                        iEvent?.onClickFamilyChatLog(it, holder.adapterPosition, item)
                    }
                }
            }

            when {
                // In meet mode, customerGrade == 1 forces the default theme and ignores
                // valueLevel.
                meetMode && meetCustomerInfo?.customerGrade == 1 -> setDefaultThemeOfFamily(holder)
                else -> {
                    when {
                        // valueLevel is the string "1", "2" or "3". A null or any other value
                        // falls back to the default theme.
                        familyInfo.valueLevel == "1" -> setHighValueThemeOfFamily(holder)
                        familyInfo.valueLevel == "2" -> setMidValueThemeOfFamily(holder)
                        familyInfo.valueLevel == "3" -> setLowValueThemeOfFamily(holder)
                        else -> setDefaultThemeOfFamily(holder)
                    }
                }
            }

        }
    }

}
