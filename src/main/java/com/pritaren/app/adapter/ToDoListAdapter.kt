/*
 * Binds customer rows for to-do, birthday and schedule lists into the item_todo layout, and builds
 * the per-row "more" popup menu. handleBindData first calls closeAll to hide every optional
 * section of the recycled holder. It then takes one of two branches: the compact branch chosen by
 * the simple flag, or the full branch, where adapterType 0, 2 or 3 picks showToDoOrder,
 * showBirthday or showSchedule to switch sections back on. After the branch, code shared by both
 * fills the name, avatar, counts, tip text, labels, margins and click listeners from the item. The
 * simple flag is the one mode state every row reads; isShowSimple changes it and rebinds all rows,
 * while showPop is reached from the row's more buttons.
 */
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
import com.pritaren.app.bean.CustomerPopWindowInfo
import com.pritaren.app.bean.ToDoItemInfo
import com.pritaren.app.dialog.CustomListMorePopWindow
import com.pritaren.app.utils.BuryingPointUtils
import com.pritaren.app.utils.CustomerUtils
import com.pritaren.app.utils.DateUtils
import com.pritaren.app.utils.DensityUtils
import com.pritaren.app.utils.GlideUtils
import com.pritaren.app.utils.NumberUtils
import com.pritaren.app.views.ColorTagsLayout
import com.pritaren.app.views.MediumBoldTextView
import com.pritaren.app.views.ShadowLayout
import kotlin.jvm.internal.Ref

/**
 * adapterType chooses the list flavour: 0, 2 and 3 each get their own section set, tip text, popup
 * menu and analytics code. Any other value, including null, gets no show* call, an empty tip and
 * an empty popup menu. mContext is used for every dp-to-px conversion, drawable lookup and child
 * adapter this class creates.
 */
class ToDoListAdapter(var mContext: Context, var adapterType: Int?) :
    MyBaseAdapter<ToDoItemInfo>(R.layout.item_todo) {
    /**
     * Holds the callback registered through setOpenMoreCallBack. The click listeners built in
     * handleBindData receive this adapter, so they can reach it from there.
     */
    var onOpenMoreCallBack: OnOpenMoreCallBack? = null
    /**
     * Starts false, so the full layout is used until isShowSimple(true) is called. Every row reads
     * it on each bind, and showPop also receives it to pick source codes and menu rows.
     */
    var simple = false
    /**
     * Measured once from mContext when the adapter is constructed, so it holds the display width
     * at that moment.
     */
    var screenWidth = DensityUtils.getDisplayWidth(mContext)

    /**
     * Rebuilds a recycled row from scratch for the item at position. Every view whose state varies
     * is set on each bind, because a holder may last have shown another item, another adapterType
     * branch or the other simple mode. The order is: reset with closeAll, then the mode branch,
     * then the shared data-driven sections.
     */
    override fun handleBindData(baseViewHolder: MyHolder, position: Int) {
        // When list is null, get is never called and item is null, so the whole body is skipped.
        val item = list?.get(position)
        if (item != null) {
            // This must run first. The show* helpers only switch sections on, so without the reset
            // a holder last bound in full birthday mode could keep layout_zjs or item_operate
            // visible after being rebound in simple mode.
            closeAll(baseViewHolder)

            // The compact card: showBirthdaySimple is used for every adapterType here, and the
            // more icon is item_message rather than item_more.
            if (simple) {
                showBirthdaySimple(baseViewHolder)
                // The listener captures position at bind time. The same position is also stored as
                // the view's tag.
                baseViewHolder.itemView.findViewById<ImageView>(R.id.item_message)
                    ?.setOnClickListener {
                        showPop(baseViewHolder.itemView.findViewById(R.id.item_message), adapterType, simple, position)
                    }
                baseViewHolder.itemView.findViewById<ImageView>(R.id.item_message)?.visibility =
                    View.VISIBLE
                baseViewHolder.itemView.findViewById<ImageView>(R.id.item_message)?.setTag(position)

                // item_order_type shows simplifiedTag only when it is non-empty. The full branch
                // always hides this view again.
                if (item.simplifiedTag.isNullOrEmpty())
                    baseViewHolder.itemView.findViewById<TextView>(R.id.item_order_type)
                        ?.visibility = View.GONE
                else {
                    baseViewHolder.itemView.findViewById<TextView>(R.id.item_order_type)
                        ?.visibility = View.VISIBLE
                    baseViewHolder.itemView.findViewById<TextView>(R.id.item_order_type)
                        ?.text = item.simplifiedTag
                }

                // bDefault stays true unless one of the three tier strings is found. A non-empty
                // tag list without any of them still ends in the default styling. For example, a
                // customTagList of ["X"] makes imgv_color_card visible here, and the bDefault
                // block then hides it again.
                var bDefault = true
                if (!item.customTagList.isNullOrEmpty()) {
                    baseViewHolder.itemView.findViewById<ImageView>(R.id.imgv_color_card).visibility =
                        View.VISIBLE
                    // The layout params are edited in place. The compact card uses a 72dp square
                    // with no margins, while the full branch sets 78dp by 76dp with a 29dp right
                    // margin. Because holders move between modes, each branch must set all four
                    // values itself.
                    baseViewHolder.itemView.findViewById<ImageView>(R.id.imgv_color_card).layoutParams.apply {
                        (this as? ConstraintLayout.LayoutParams)?.height =
                            DensityUtils.dip2px(mContext, 72f)
                        (this as? ConstraintLayout.LayoutParams)?.width =
                            DensityUtils.dip2px(mContext, 72f)
                        (this as? ConstraintLayout.LayoutParams)?.setMargins(0, 0, 0, 0)
                    }
                    baseViewHolder.itemView.findViewById<ConstraintLayout>(R.id.item_order_info)
                        .setBackgroundResource(R.drawable.shape_item_policy_have_value)
                    baseViewHolder.itemView.findViewById<TextView>(R.id.item_tip)
                        .setBackgroundResource(R.drawable.shape_item_policy_have_value_50)
                    // The tiers are tested in the order high, mid, low, so an item carrying more
                    // than one tier tag gets the first one's backgrounds. Each tier sets the card
                    // background, badge image and more icon together.
                    if (item.customTagList!!.contains("高净值")) {
                        baseViewHolder.itemView.findViewById<ConstraintLayout>(R.id.top_conainer)
                            .setBackgroundResource(R.mipmap.bg_simple_val_high)
                        baseViewHolder.itemView.findViewById<ImageView>(R.id.imgv_color_card)
                            .setImageResource(R.mipmap.img_val_high)
                        baseViewHolder.itemView.findViewById<ImageView>(R.id.item_message)
                            .setImageResource(R.mipmap.more_val_high)
                        // A starred item ("1") always gets the filled star. Otherwise the empty
                        // star is tinted to match the tier.
                        baseViewHolder.itemView?.findViewById<ImageView>(R.id.item_collection)
                            ?.setImageResource(if ("1" == item.star) R.mipmap.custom_star_have else R.mipmap.star_val_high)
                        bDefault = false
                    } else if (item.customTagList!!.contains("中净值")) {
                        baseViewHolder.itemView.findViewById<ConstraintLayout>(R.id.top_conainer)
                            .setBackgroundResource(R.mipmap.bg_simple_val_mid)
                        baseViewHolder.itemView.findViewById<ImageView>(R.id.imgv_color_card)
                            .setImageResource(R.mipmap.img_val_mid)
                        baseViewHolder.itemView.findViewById<ImageView>(R.id.item_message)
                            .setImageResource(R.mipmap.more_val_mid)
                        baseViewHolder.itemView?.findViewById<ImageView>(R.id.item_collection)
                            ?.setImageResource(if ("1" == item.star) R.mipmap.custom_star_have else R.mipmap.star_val_mid)
                        bDefault = false
                    } else if (item.customTagList!!.contains("低净值")) {
                        baseViewHolder.itemView.findViewById<ConstraintLayout>(R.id.top_conainer)
                            .setBackgroundResource(R.mipmap.bg_simple_val_low)
                        baseViewHolder.itemView.findViewById<ImageView>(R.id.imgv_color_card)
                            .setImageResource(R.mipmap.img_val_low)
                        baseViewHolder.itemView.findViewById<ImageView>(R.id.item_message)
                            .setImageResource(R.mipmap.more_val_low)
                        baseViewHolder.itemView?.findViewById<ImageView>(R.id.item_collection)
                            ?.setImageResource(if ("1" == item.star) R.mipmap.custom_star_have else R.mipmap.star_val_low)
                        bDefault = false
                    }
                }

                // These neutral backgrounds undo any tier styling a recycled holder may still
                // carry. The badge is hidden, and the compact more icon is reset to the plain one.
                if (bDefault) {
                    baseViewHolder.itemView.findViewById<ConstraintLayout>(R.id.top_conainer)
                        .setBackgroundResource(R.drawable.shape_all_ff_12_bg)
                    baseViewHolder.itemView.findViewById<ImageView>(R.id.imgv_color_card).visibility =
                        View.GONE
                    baseViewHolder.itemView.findViewById<ConstraintLayout>(R.id.item_order_info)
                        .setBackgroundResource(R.drawable.shape_item_cusperson_policyinfo)
                    baseViewHolder.itemView.findViewById<ImageView>(R.id.item_message)
                        .setImageResource(R.mipmap.icon_more_simple)
                    baseViewHolder.itemView.findViewById<TextView>(R.id.item_tip)
                        .setBackgroundResource(R.drawable.shape_all_fff9f0_6_bg)
                    baseViewHolder.itemView?.findViewById<ImageView>(R.id.item_collection)
                        ?.setImageResource(if ("1" == item.star) R.mipmap.custom_star_have else R.mipmap.custom_star_no)
                }


            } else {
                // Only 0, 2 and 3 re-show sections. For any other type the sections hidden by
                // closeAll stay hidden, unless later data-driven code turns them on.
                if (adapterType == 0) {
                    showToDoOrder(baseViewHolder)
                } else if (adapterType == 2) {
                    showBirthday(baseViewHolder)
                } else if (adapterType == 3) {
                    showSchedule(baseViewHolder)
                }

                // Each role badge is shown only when its flag is exactly "1". Null or any other
                // value hides it.
                baseViewHolder.itemView.findViewById<TextView>(R.id.item_applicant)
                    .setVisibility(if (item.isAppnt == "1") View.VISIBLE else View.GONE)
                baseViewHolder.itemView.findViewById<TextView>(R.id.item_insured)
                    .setVisibility(if (item.isInsured == "1") View.VISIBLE else View.GONE)
                baseViewHolder.itemView.findViewById<TextView>(R.id.item_beneficiary)
                    .setVisibility(if (item.isBeneficiary == "1") View.VISIBLE else View.GONE)
                // This test passes for null and for every type except 1. In this branch, the
                // referral section is therefore decided by item data rather than by showBirthday.
                if (adapterType == null || adapterType != 1) {
                    // The null checks let layouts without these views bind without crashing.
                    // layout_zjs shows when either referral field is non-empty, while the line_zjs
                    // divider needs both. For example, referralNumber "3" with an empty isReferral
                    // shows the layout and hides the divider.
                    if (baseViewHolder.itemView?.findViewById<ConstraintLayout>(R.id.layout_zjs) != null) {
                        baseViewHolder.itemView?.findViewById<ConstraintLayout>(R.id.layout_zjs)
                            ?.setVisibility(
                                if (item.referralNumber.isNullOrEmpty() && item.isReferral.isNullOrEmpty()) View.GONE else View.VISIBLE
                            )
                    }
                    if (baseViewHolder.itemView?.findViewById<TextView>(R.id.line_zjs) != null) {
                        baseViewHolder.itemView?.findViewById<TextView>(R.id.line_zjs)?.setVisibility(
                            if (!item.referralNumber.isNullOrEmpty() && !item.isReferral.isNullOrEmpty()) View.VISIBLE else View.GONE
                        )
                    }
                    if (baseViewHolder.itemView?.findViewById<MediumBoldTextView>(R.id.item_introduction_name) != null)
                        baseViewHolder.itemView?.findViewById<MediumBoldTextView>(R.id.item_introduction_name)
                            ?.setText(item.isReferral)
                    if (baseViewHolder.itemView?.findViewById<MediumBoldTextView>(R.id.item_introduction_num) != null)
                        baseViewHolder.itemView?.findViewById<MediumBoldTextView>(R.id.item_introduction_num)
                            ?.setText(item.referralNumber)
                }

                // Both tag containers were hidden by closeAll, and for types 0, 2 and 3 the show*
                // helper has already made them visible again. These calls only pass in the
                // container and the item's label fields.
                CustomerUtils.handleItemTagsView(
                    mContext,
                    baseViewHolder.itemView.findViewById(R.id.item_tag_layout),
                    item.agentCustCode,
                    item.customPersonalizelabels
                )
                CustomerUtils.handleColorTagsView(
                    mContext,
                    baseViewHolder.itemView.findViewById(R.id.item_tag_layout2),
                    item.personalizelabels,
                    item.tagCust,
                    item.tagSys,
                    item.tagSourceCust,
                    item.tagSourceSys
                )

                // The same item_record view doubles as the poster button in birthday lists. The
                // text and the start drawable are set together in both cases, so a recycled view
                // never mixes one label with the other icon.
                if (adapterType == 2) {
                    baseViewHolder.itemView.findViewById<MediumBoldTextView>(R.id.item_record)
                        .setText("生日海报")
                    baseViewHolder.itemView.findViewById<MediumBoldTextView>(R.id.item_record)
                        .setCompoundDrawablesRelativeWithIntrinsicBounds(
                            mContext.getDrawable(R.mipmap.icon_poster),
                            null,
                            null,
                            null
                        )
                } else {
                    baseViewHolder.itemView.findViewById<MediumBoldTextView>(R.id.item_record)
                        .setText("沟通记录")
                    baseViewHolder.itemView.findViewById<MediumBoldTextView>(R.id.item_record)
                        .setCompoundDrawablesRelativeWithIntrinsicBounds(
                            mContext.getDrawable(R.mipmap.icon_custom_chatlog2),
                            null,
                            null,
                            null
                        )
                }

                // Fresh listener objects are built on every bind. Each one receives the item, this
                // adapter, the holder and the position as they are at this bind.
                baseViewHolder.itemView.findViewById<MediumBoldTextView>(R.id.item_wx)
                    ?.setOnClickListener(
                        WeChatClickListener(
                            item, this, baseViewHolder, position
                        )
                    )

                baseViewHolder.itemView.findViewById<MediumBoldTextView>(R.id.item_phone)
                    ?.setOnClickListener(
                        PhoneClickListener(
                            item, this, baseViewHolder, position
                        )
                    )

                baseViewHolder.itemView.findViewById<MediumBoldTextView>(R.id.item_record)
                    ?.setOnClickListener(
                        RecordClickListener(
                            item, this, baseViewHolder, position
                        )
                    )

                // In the full layout the popup anchors on item_more. The position tag mirrors the
                // one the compact branch stores on item_message.
                baseViewHolder.itemView.findViewById<MediumBoldTextView>(R.id.item_more)
                    ?.setOnClickListener {
                        showPop(baseViewHolder.itemView.findViewById(R.id.item_more), adapterType, simple, position)
                    }
                baseViewHolder.itemView.findViewById<MediumBoldTextView>(R.id.item_more)?.tag = position

                // These two views belong to the compact card only. showBirthdaySimple never ran on
                // this path, but a recycled holder may still show them.
                baseViewHolder.itemView.findViewById<TextView>(R.id.item_order_type)?.visibility =
                    View.GONE
                baseViewHolder.itemView.findViewById<ImageView>(R.id.item_message)?.visibility =
                    View.GONE

                // This is the same tier selection as the compact branch, with full-layout sizes.
                // The full layout also restyles layout_zjs, and item_tip gets the plain tier
                // drawable instead of the _50 one. The more icon is not touched because
                // item_message is hidden here.
                var bDefault = true
                if (!item.customTagList.isNullOrEmpty()) {
                    baseViewHolder.itemView.findViewById<ImageView>(R.id.imgv_color_card).visibility =
                        View.VISIBLE
                    baseViewHolder.itemView.findViewById<ImageView>(R.id.imgv_color_card).layoutParams.apply {
                        (this as? ConstraintLayout.LayoutParams)?.height =
                            DensityUtils.dip2px(mContext, 76f)
                        (this as? ConstraintLayout.LayoutParams)?.width =
                            DensityUtils.dip2px(mContext, 78f)
                        (this as? ConstraintLayout.LayoutParams)?.setMargins(
                            0,
                            0,
                            DensityUtils.dip2px(mContext, 29f),
                            0
                        )
                    }
                    baseViewHolder.itemView.findViewById<ConstraintLayout>(R.id.item_order_info)
                        .setBackgroundResource(R.drawable.shape_item_policy_have_value)
                    baseViewHolder.itemView.findViewById<TextView>(R.id.item_tip)
                        .setBackgroundResource(R.drawable.shape_item_policy_have_value)
                    baseViewHolder.itemView.findViewById<ConstraintLayout>(R.id.layout_zjs)
                        .setBackgroundResource(R.drawable.shape_ffffff_0_8_0_8_bg)
                    if (item.customTagList!!.contains("高净值")) {
                        baseViewHolder.itemView.findViewById<ConstraintLayout>(R.id.top_conainer)
                            .setBackgroundResource(R.mipmap.bg_val_high)
                        baseViewHolder.itemView.findViewById<ImageView>(R.id.imgv_color_card)
                            .setImageResource(R.mipmap.img_val_high)
                        baseViewHolder.itemView?.findViewById<ImageView>(R.id.item_collection)
                            ?.setImageResource(if ("1" == item.star) R.mipmap.custom_star_have else R.mipmap.star_val_high)
                        bDefault = false
                    } else if (item.customTagList!!.contains("中净值")) {
                        baseViewHolder.itemView.findViewById<ConstraintLayout>(R.id.top_conainer)
                            .setBackgroundResource(R.mipmap.bg_val_mid)
                        baseViewHolder.itemView.findViewById<ImageView>(R.id.imgv_color_card)
                            .setImageResource(R.mipmap.img_val_mid)
                        baseViewHolder.itemView?.findViewById<ImageView>(R.id.item_collection)
                            ?.setImageResource(if ("1" == item.star) R.mipmap.custom_star_have else R.mipmap.star_val_mid)
                        bDefault = false
                    } else if (item.customTagList!!.contains("低净值")) {
                        baseViewHolder.itemView.findViewById<ConstraintLayout>(R.id.top_conainer)
                            .setBackgroundResource(R.mipmap.bg_val_low)
                        baseViewHolder.itemView.findViewById<ImageView>(R.id.imgv_color_card)
                            .setImageResource(R.mipmap.img_val_low)
                        baseViewHolder.itemView?.findViewById<ImageView>(R.id.item_collection)
                            ?.setImageResource(if ("1" == item.star) R.mipmap.custom_star_have else R.mipmap.star_val_low)
                        bDefault = false
                    }
                }

                // These defaults reset the full-layout views, including the layout_zjs background,
                // that a tier match would otherwise leave changed.
                if (bDefault) {
                    baseViewHolder.itemView.findViewById<ConstraintLayout>(R.id.top_conainer)
                        .setBackgroundResource(R.drawable.shape_all_ff_12_bg)
                    baseViewHolder.itemView.findViewById<ImageView>(R.id.imgv_color_card).visibility =
                        View.GONE
                    baseViewHolder.itemView.findViewById<ConstraintLayout>(R.id.item_order_info)
                        .setBackgroundResource(R.drawable.shape_item_cusperson_policyinfo)
                    baseViewHolder.itemView.findViewById<TextView>(R.id.item_tip)
                        .setBackgroundResource(R.drawable.shape_all_fff9f0_6_bg)
                    baseViewHolder.itemView.findViewById<ConstraintLayout>(R.id.layout_zjs)
                        .setBackgroundResource(R.drawable.shape_fffaf2_0_8_0_8_bg)
                    baseViewHolder.itemView?.findViewById<ImageView>(R.id.item_collection)
                        ?.setImageResource(if ("1" == item.star) R.mipmap.custom_star_have else R.mipmap.custom_star_no)
                }
            }

            // The section letter header is shown only for items that carry a letter. Every other
            // row hides it, so a recycled header does not leak to a row without one.
            if (!item.letter.isNullOrEmpty()) {
                baseViewHolder.itemView.findViewById<TextView>(R.id.tv_index)
                    ?.setVisibility(View.VISIBLE)
                baseViewHolder.itemView.findViewById<TextView>(R.id.tv_index)?.setText(item.letter)
            } else baseViewHolder.itemView.findViewById<TextView>(R.id.tv_index)
                ?.setVisibility(View.GONE)

            // Without an icon URL the first character of custName is shown as a text avatar; for
            // example, "Ann" shows "A", and an empty name shows nothing. With a URL, Glide loads
            // the image into item_avatar and the letter view is hidden.
            if (item.iconUrl.isNullOrEmpty()) {
                baseViewHolder.itemView.findViewById<TextView>(R.id.item_last_name)?.visibility =
                    View.VISIBLE
                baseViewHolder.itemView.findViewById<ShapeableImageView>(R.id.item_avatar)
                    .visibility = View.GONE
                baseViewHolder.itemView.findViewById<TextView>(R.id.item_last_name)?.setText(
                    if (item.custName
                            .isNullOrEmpty()
                    ) "" else item.custName?.substring(0, 1)
                )
            } else {
                GlideUtils.load(
                    baseViewHolder.itemView.findViewById(R.id.item_avatar),
                    item.iconUrl
                )
                baseViewHolder.itemView.findViewById<TextView>(R.id.item_last_name).visibility =
                    View.GONE
                baseViewHolder.itemView.findViewById<ShapeableImageView>(R.id.item_avatar)
                    .visibility =
                    View.VISIBLE
            }

            // The icon is made visible first and then hidden again unless sex is "01" or "02".
            // This handles a recycled holder whose icon was hidden earlier.
            baseViewHolder.itemView.findViewById<ImageView>(R.id.item_sex)
                ?.setVisibility(View.VISIBLE)
            if (item.sex == "01") {
                baseViewHolder.itemView.findViewById<ImageView>(R.id.item_sex)
                    ?.setImageResource(R.mipmap.icon_customer_man)
            } else if (item.sex == "02") {
                baseViewHolder.itemView.findViewById<ImageView>(R.id.item_sex)
                    ?.setImageResource(R.mipmap.icon_customer_woman)
            } else {
                baseViewHolder.itemView.findViewById<ImageView>(R.id.item_sex)
                    ?.setVisibility(View.GONE)
            }

            // The nickname is appended after a hyphen. For example, "Ann" with nicknNme "A2" gives
            // "Ann-A2", and an empty custName with nickname "A2" gives "-A2".
            var custName = if (!item.custName.isNullOrEmpty()) item.custName!! else ""
            if (!item.nicknNme.isNullOrEmpty()) {
                custName += "-"
                custName += item.nicknNme
            }
            baseViewHolder.itemView.findViewById<MediumBoldTextView>(R.id.item_name)
                ?.setText(custName)

            // The chips come out in a fixed order: age, birthday, family. With certificateBirthday
            // set and isFamilyLabel "Y" there are three chips. With neither there are none, and
            // the RecyclerView is hidden.
            val listTag: MutableList<String> = ArrayList()
            if (!item.certificateBirthday.isNullOrEmpty()) {
                listTag.add("${item.age}岁")
                listTag.add("${item.certificateBirthday}")
            }
            if (item.isFamilyLabel == "Y") {
                listTag.add("有家庭")
            }
            if (listTag.isNotEmpty()) {
                baseViewHolder.itemView.findViewById<RecyclerView>(R.id.item_information)
                    ?.let {
                        it.visibility = View.VISIBLE
                        it.layoutManager = LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false)
                        // A new horizontal TagTextAdapter is created on every bind, so no chip
                        // state carries over between items.
                        val tagTextAdapter = TagTextAdapter(mContext)
                        it.adapter = tagTextAdapter
                        tagTextAdapter.setList(listTag)
                    }
            } else {
                baseViewHolder.itemView.findViewById<RecyclerView>(R.id.item_information)
                    ?.setVisibility(View.GONE)
            }

            // The star listener is set in both modes, even though only the drawable differs
            // between them.
            baseViewHolder.itemView.findViewById<ImageView>(R.id.item_collection).setOnClickListener(
                MarkStarClickListener(
                    item, this, baseViewHolder, position
                )
            )

            // A missing count reads as "0". The uneffected count is appended in parentheses only
            // when it is present and not "0", so prePolicyNum "5" with prepolicyUneffectNum "2"
            // gives the suffix "5(2)".
            val prePolicyNum = if (item.prePolicyNum.isNullOrEmpty()) "0" else item.prePolicyNum!!
            if (!item.prepolicyUneffectNum.isNullOrEmpty() && item.prepolicyUneffectNum != "0")
                baseViewHolder.itemView?.findViewById<TextView>(R.id.item_insure_order)
                    ?.setText("投保保单: ${prePolicyNum}${"(${item.prepolicyUneffectNum})"}")
            else
                baseViewHolder.itemView?.findViewById<TextView>(R.id.item_insure_order)
                    ?.setText("投保保单: ${prePolicyNum}")

            val policyNum = if (item.policyNum.isNullOrEmpty()) "0" else item.policyNum!!
            baseViewHolder.itemView?.findViewById<TextView>(R.id.item_insured_order)
                ?.setText("被保保单: ${policyNum}")
            // The three premium amounts are passed as strings to NumberUtils.numberFormartCust
            // before being shown.
            baseViewHolder.itemView?.findViewById<TextView>(R.id.item_paid_money)?.setText(
                "累计缴费期总保费: ${NumberUtils.numberFormartCust(item.premSum.toString())}"
            )

            val yearPremText =
                "年交保费: ${NumberUtils.numberFormartCust(item.thisYearPremSum.toString())}"
            val totalPremText =
                "累计实收总保费: ${NumberUtils.numberFormartCust(item.dealPremSum.toString())}"
            baseViewHolder.itemView?.findViewById<TextView>(R.id.item_payable_money)
                ?.setText(yearPremText)
            baseViewHolder.itemView?.findViewById<TextView>(R.id.item_all_money)?.setText(totalPremText)
            // MoneyLinearRunnable is queued on Linear_money instead of being run now. It therefore
            // runs after handleBindData returns, once the two texts set just above are in place.
            // It receives those same texts along with the adapter, holder and position.
            baseViewHolder.itemView?.findViewById<LinearLayoutCompat>(R.id.Linear_money)?.post(
                MoneyLinearRunnable(
                    yearPremText, totalPremText, this, baseViewHolder, position
                )
            )
            // Builds "birthday, distance, (kind)". A distance of 0 becomes the "today" text, and
            // any other value is shown as a day count. A birthtype outside "0" to "3" leaves empty
            // parentheses. For example, distance 12 with birthtype "2" gives the day-count text
            // followed by the solar-birthday label.
            if (adapterType == 2) {
                var strDis = "距生日" + item.distancebirthday + "天"
                if (item.distancebirthday != null && item.distancebirthday == 0) {
                    strDis = "今天生日"
                }
                var strType = ""
                if (item.birthtype == "0") {
                    strType = "证件生日"
                } else if (item.birthtype == "1") {
                    strType = "阴历生日"
                } else if (item.birthtype == "2") {
                    strType = "阳历生日"
                } else if (item.birthtype == "3") {
                    strType = "自定义生日"
                }
                baseViewHolder.itemView.findViewById<TextView>(R.id.item_tip)
                    .setText(item.birthday + " " + strDis + "(" + strType + ")")
            } else if (adapterType == 0) {
                // Each positive counter appends "label(n) | ", and null or zero counters are
                // skipped. The trailing three-character " | " is cut off at the end, so pay 2 and
                // note 1 give "支付(2) | 照会(1)". When no counter is positive, the tip is hidden and
                // set to an empty string.
                var strTip = ""
                if (item.pay != null && item.pay!!.toInt() > 0) {
                    strTip = strTip + "支付(" + item.pay!!.toInt() + ") | "
                }
                if (item.underwriting != null && item.underwriting!!.toInt() > 0) {
                    strTip = strTip + "核保(" + item.underwriting!!.toInt() + ") | "
                }
                if (item.note != null && item.note!!.toInt() > 0) {
                    strTip = strTip + "照会(" + item.note!!.toInt() + ") | "
                }
                if (item.agreementTodo != null && item.agreementTodo!!.toInt() > 0) {
                    strTip = strTip + "委托协议待处理(" + item.agreementTodo!!.toInt() + ") | "
                }
                if (item.visitIns != null && item.visitIns!!.toInt() > 0) {
                    strTip = strTip + "保司回访(" + item.visitIns!!.toInt() + ") | "
                }
                if (item.visitPritaRen != null && item.visitPritaRen!!.toInt() > 0) {
                    strTip = strTip + "明亚回访(" + item.visitPritaRen!!.toInt() + ") | "
                }
                if (item.unsignedReceipt != null && item.unsignedReceipt!!.toInt() > 0) {
                    strTip = strTip + "回执未签署(" + item.unsignedReceipt!!.toInt() + ") | "
                }
                if (item.renewalLong != null && item.renewalLong!!.toInt() > 0) {
                    strTip = strTip + "长险续期(" + item.renewalLong!!.toInt() + ") | "
                }
                if (item.renewalShort != null && item.renewalShort!!.toInt() > 0) {
                    strTip = strTip + "短险续保(" + item.renewalShort!!.toInt() + ") | "
                }
                if (item.preservationTodo != null && item.preservationTodo!!.toInt() > 0) {
                    strTip = strTip + "保全待办(" + item.preservationTodo!!.toInt() + ") | "
                }
                if (item.claimTodo != null && item.claimTodo!!.toInt() > 0) {
                    strTip = strTip + "理赔待办(" + item.claimTodo!!.toInt() + ") | "
                }
                if (item.contract != null && item.contract!!.toInt() > 0) {
                    strTip = strTip + "合同领取(" + item.contract!!.toInt() + ") | "
                }
                if (strTip.length > 0) {
                    baseViewHolder.itemView.findViewById<TextView>(R.id.item_tip).visibility =
                        View.VISIBLE
                    strTip = strTip.substring(0, strTip.length - 3)
                } else {
                    baseViewHolder.itemView.findViewById<TextView>(R.id.item_tip).visibility =
                        View.GONE
                }
                baseViewHolder.itemView.findViewById<TextView>(R.id.item_tip).setText(strTip)
            } else if (adapterType == 3) {
                // A null scheduleTime leaves the time part empty, but the separator and
                // scheduleContent are still shown.
                var strTime = ""
                if (item.scheduleTime != null)
                    strTime = DateUtils.getStandTimeMillise(item.scheduleTime!!, "yyyy.MM.dd HH:mm")

                baseViewHolder.itemView.findViewById<TextView>(R.id.item_tip)
                    .setText("$strTime  |  ${item.scheduleContent}")
            } else {
                // Types with no tip logic get an empty string, so text from an earlier bind does
                // not remain.
                baseViewHolder.itemView.findViewById<TextView>(R.id.item_tip).setText("")
            }
            baseViewHolder.itemView.findViewById<TextView>(R.id.item_tip).setOnClickListener(
                ToDoItemClickListener(
                    item, this, baseViewHolder, position
                )
            )

            // In full mode the bottom panel and the remark listener are enabled. In compact mode
            // the panel stays hidden, but the labels and remark below are still filled.
            if (item.starLabel != null && item.starLabel!!.isShow) {
                if (!simple) {
                    baseViewHolder.itemView.findViewById<ShadowLayout>(R.id.layout_bottom)
                        .visibility = View.VISIBLE
                    baseViewHolder.itemView.findViewById<LinearLayout>(R.id.item_desc_container)
                        .setOnClickListener(
                            RemarkClickListener(
                                item, this, baseViewHolder, position
                            )
                        )
                }
                // The labels are collected in order from one to five, skipping empty ones. The
                // list therefore holds zero to five entries with no gaps.
                val listLabel: MutableList<String> = ArrayList()
                if (!item.starLabel?.oneLabel.isNullOrEmpty()) listLabel.add(item.starLabel!!.oneLabel!!)
                if (!item.starLabel?.twoLabel.isNullOrEmpty()) listLabel.add(item.starLabel!!.twoLabel!!)
                if (!item.starLabel?.threeLabel.isNullOrEmpty()) listLabel.add(item.starLabel!!.threeLabel!!)
                if (!item.starLabel?.fourLabel.isNullOrEmpty()) listLabel.add(item.starLabel!!.fourLabel!!)
                if (!item.starLabel?.fiveLabel.isNullOrEmpty()) listLabel.add(item.starLabel!!.fiveLabel!!)
                baseViewHolder.itemView.findViewById<RecyclerView>(R.id.item_desc_type)?.let {
                    it.layoutManager = LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false)
                    val tagTextAdapter = TagCustomerLableAdapter(mContext)
                    it.adapter = tagTextAdapter
                    tagTextAdapter.setList(listLabel)
                }
                // Only the remark text decides whether item_desc_more is shown.
                if (item.starLabel?.remark.isNullOrEmpty()) {
                    baseViewHolder.itemView.findViewById<TextView>(R.id.item_desc_more)?.visibility =
                        View.GONE
                } else {
                    baseViewHolder.itemView.findViewById<TextView>(R.id.item_desc_more)?.visibility =
                        View.VISIBLE
                    baseViewHolder.itemView.findViewById<TextView>(R.id.item_desc_more)
                        ?.setText(item.starLabel?.remark)
                }
            } else {
                baseViewHolder.itemView.findViewById<ShadowLayout>(R.id.layout_bottom).visibility =
                    View.GONE
            }

            // In choice mode the left margin grows from 6dp to 46dp and the right margin drops to
            // -40dp. This moves the card right to free space for choice_img, while the horizontal
            // margins total 6dp instead of 12dp.
            val params =
                baseViewHolder.itemView.findViewById<ConstraintLayout>(R.id.shadow)?.layoutParams as? ConstraintLayout.LayoutParams
            if (item.showChoice) {
                params?.setMargins(
                    DensityUtils.dip2px(mContext, 46f),
                    0,
                    DensityUtils.dip2px(mContext, -40f),
                    0
                )
            } else {
                params?.setMargins(
                    DensityUtils.dip2px(mContext, 6f),
                    0,
                    DensityUtils.dip2px(mContext, 6f),
                    0
                )
            }
            // choice_img is visible only in choice mode, and its selected state mirrors
            // item.choice on each bind.
            baseViewHolder.itemView.findViewById<ImageView>(R.id.choice_img)
                ?.setVisibility(if (item.showChoice) View.VISIBLE else View.GONE)
            baseViewHolder.itemView.findViewById<ImageView>(R.id.choice_img)
                .setSelected(item.choice)
            baseViewHolder.itemView.findViewById<ImageView>(R.id.choice_img)
                .setOnClickListener(
                    ChoiceToggleClickListener(
                        item, this, baseViewHolder, position
                    )
                )


            // remind_expand is decided here for every mode, overriding whatever showBirthday or
            // showBirthdaySimple set. The arrow points up when isOpened is true and down
            // otherwise.
            if (item.openText.isNullOrEmpty()) {
                baseViewHolder.itemView.findViewById<TextView>(R.id.remind_expand)
                    ?.setVisibility(View.GONE)
            } else {
                baseViewHolder.itemView.findViewById<TextView>(R.id.remind_expand)
                    ?.setCompoundDrawablesRelativeWithIntrinsicBounds(
                        null,
                        null,
                        mContext.getDrawable(if (item.isOpened!!) R.mipmap.birthday_remind_up else R.mipmap.birthday_remind_down),
                        null
                    )
                baseViewHolder.itemView.findViewById<TextView>(R.id.remind_expand)
                    ?.setVisibility(View.VISIBLE)
                baseViewHolder.itemView.findViewById<TextView>(R.id.remind_expand)
                    ?.setOnClickListener(
                        OpenMoreClickListener(
                            item, this, baseViewHolder, position
                        )
                    )
            }

            // A tap anywhere else on the row goes to this listener. Inner views with their own
            // listeners take their own taps first.
            baseViewHolder.itemView?.setOnClickListener(
                ClientDetailClickListener(
                    item, this, baseViewHolder, position
                )
            )

            // This only ever hides item_order_info. For other types its visibility comes from
            // closeAll and the show* helpers.
            if (item.type == "1") {
                baseViewHolder.itemView.findViewById<ConstraintLayout>(R.id.item_order_info).visibility =
                    View.GONE
            }
        }
    }

    /**
     * Opens a new popup menu anchored on view for the item at position. The source code sent with
     * setInfo and the menu rows both depend on type and isSimple. Type 0 or 3 in full mode gives
     * five rows and in compact mode eight; type 2 gives seven and ten. An item whose type is "1"
     * gets one more delete row. Any other type gets an empty menu.
     */
    fun showPop(view: View?, type: Int?, isSimple: Boolean, position: Int) {
        val itemData = list?.get(position)
        // A new popup is built on each call, so no menu state is kept between taps.
        val rightPop = CustomListMorePopWindow(mContext)
        var source = ""
        // type 0 待办订单 2 代表生日清单 3 日程安排
        if (type == 0) { if (isSimple) source = "21" else source = "17" }
        else if (type == 2) { if (isSimple) source = "22" else source = "18" }
        else if (type == 3) { if (isSimple) source = "23" else source = "20" }
        // The item's code, name and the two WeChat identifiers are passed in, followed by four
        // nulls and the source code. If list or the item is null, every item field passed is null.
        rightPop.setInfo(
            itemData?.agentCustCode, itemData?.custName, itemData?.wxOpenid,
            itemData?.wxUnionid, null, null, null, null, source
        )
        rightPop.setUpdateListener(BirthdayRefreshListener())
        val listData: MutableList<CustomerPopWindowInfo> = ArrayList()
        // type 0 待办订单 2 代表生日清单 3 日程安排
        if (type == 0 || type == 3) {
            if (isSimple) {
                listData.add(CustomerPopWindowInfo("电话", R.mipmap.icon_custom_callphone))
                listData.add(CustomerPopWindowInfo("微信", R.mipmap.icon_custom_wechat))
            }
            listData.add(CustomerPopWindowInfo("企业微信", R.mipmap.icon_custom_wxwork))
            listData.add(CustomerPopWindowInfo("添加备注", R.mipmap.icon_customer_add))
            if (isSimple) {
                listData.add(CustomerPopWindowInfo("沟通记录", R.mipmap.icon_customer_chatlog))
            }
            listData.add(CustomerPopWindowInfo("查看家庭", R.mipmap.icon_customer_family))
            listData.add(CustomerPopWindowInfo("合并客户", R.mipmap.icon_custom_hebing))
            // The recruit row's label flips on recruit == "Y" but keeps the same icon in both
            // states.
            if (itemData?.recruit == "Y")
                listData.add(CustomerPopWindowInfo("取消转招募", R.mipmap.icon_customer_change_recruit))
            else
                listData.add(CustomerPopWindowInfo("标记转招募", R.mipmap.icon_customer_change_recruit))

            if (itemData?.type == "1") {
                listData.add(CustomerPopWindowInfo("删除客户", R.mipmap.icon_customer_delete))
            }
        } else if (type == 2) {
            // The birthday menu always includes the communication-record row. The compact card
            // adds a poster row in front and phone and WeChat rows after the reminder row.
            if (isSimple) {
                listData.add(CustomerPopWindowInfo("生日海报", R.mipmap.icon_poster_un))
            }
            // isNoRemind == true is required for the enable-reminder label, so a null value shows
            // the disable-reminder label.
            if (itemData?.isNoRemind == true)
                listData.add(CustomerPopWindowInfo("开启提醒", R.mipmap.icon_customer_hidden))
            else
                listData.add(CustomerPopWindowInfo("关闭提醒", R.mipmap.icon_customer_show))
            if (isSimple) {
                listData.add(CustomerPopWindowInfo("电话", R.mipmap.icon_custom_callphone))
                listData.add(CustomerPopWindowInfo("微信", R.mipmap.icon_custom_wechat))
            }
            listData.add(CustomerPopWindowInfo("企业微信", R.mipmap.icon_custom_wxwork))
            listData.add(CustomerPopWindowInfo("沟通记录", R.mipmap.icon_customer_chatlog))
            listData.add(CustomerPopWindowInfo("添加备注", R.mipmap.icon_customer_add))
            listData.add(CustomerPopWindowInfo("查看家庭", R.mipmap.icon_customer_family))
            listData.add(CustomerPopWindowInfo("合并客户", R.mipmap.icon_custom_hebing))

            if (itemData?.recruit == "Y")
                listData.add(CustomerPopWindowInfo("取消转招募", R.mipmap.icon_customer_change_recruit))
            else
                listData.add(CustomerPopWindowInfo("标记转招募", R.mipmap.icon_customer_change_recruit))

            if (itemData?.type == "1") {
                listData.add(CustomerPopWindowInfo("删除客户", R.mipmap.icon_customer_delete))
            }
        }

        // setData runs before showAsDropDown, so the rows are in place when the window appears.
        rightPop.setData(listData)
        rightPop.showAsDropDown(view)

        // inRight is true only when the anchor is the compact card's item_message. isAboveAnchor
        // is read after showAsDropDown, because that call decides whether the window fits below
        // the anchor.
        rightPop.inRight(view?.id == www.pritaren.cdapp.R.id.item_message)
        rightPop.isAbove(rightPop.isAboveAnchor)

        // The row-click handler receives the popup, this adapter, the type, the mode, the anchor,
        // the position, and the menu list and item wrapped in Ref.ObjectRef holders whose element
        // fields carry them.
        rightPop.doSetOnRowItemClickListener(
            ShowPopRowClickListener(
                rightPop, this, type, isSimple, Ref.ObjectRef<Any>().also { it.element = listData }, Ref.ObjectRef<Any?>().also { it.element = itemData }, view, position
            )
        )

        // The analytics code is chosen by type alone. Any other type reports an empty spm string.
        var spm = ""
        if (type == 0) spm = "100.14.17.7" else if (type == 2) spm = "100.14.18.12" else if (type == 3) spm = "100.14.20.7"
        BuryingPointUtils.uploadCustSpm(mContext, spm, "更多操作", "待更进列表页—点击更多操作")
    }

    // simple 是否显示简版 true显示 false不显示
    fun isShowSimple(simple:Boolean){
        this.simple=simple
        // notifyDataSetChanged rebinds every row, so visible rows switch layout at once rather
        // than only as they are scrolled back into view.
        notifyDataSetChanged()
    }

    /**
     * Hides every optional section so each bind starts from the same blank state. item_message is
     * not touched here because both branches of handleBindData set it explicitly.
     */
    private fun closeAll(baseViewHolder: MyHolder) {
        baseViewHolder.itemView.findViewById<ShapeableImageView>(R.id.item_avatar)
            ?.setVisibility(View.GONE)
        baseViewHolder.itemView.findViewById<ConstraintLayout>(R.id.layout_zjs)?.setVisibility(View.GONE)
        baseViewHolder.itemView.findViewById<TextView>(R.id.item_applicant)?.setVisibility(View.GONE)
        baseViewHolder.itemView.findViewById<TextView>(R.id.item_insured)?.setVisibility(View.GONE)
        baseViewHolder.itemView.findViewById<TextView>(R.id.item_beneficiary)?.setVisibility(View.GONE)
        baseViewHolder.itemView.findViewById<ImageView>(R.id.item_collection)
            ?.setVisibility(View.GONE)
        baseViewHolder.itemView.findViewById<TextView>(R.id.item_tip)?.setVisibility(View.GONE)
        baseViewHolder.itemView.findViewById<FlexboxLayout>(R.id.item_operate)?.visibility =
            View.GONE
        baseViewHolder.itemView.findViewById<RecyclerView>(R.id.item_tag_layout)?.setVisibility(
            View.GONE
        )
        baseViewHolder.itemView.findViewById<ColorTagsLayout>(R.id.item_tag_layout2)?.setVisibility(
            View.GONE
        )
        baseViewHolder.itemView.findViewById<ShadowLayout>(R.id.layout_bottom)?.setVisibility(
            View.GONE
        )
        baseViewHolder.itemView.findViewById<TextView>(R.id.item_order_type)?.setVisibility(
            View.GONE
        )
        baseViewHolder.itemView.findViewById<TextView>(R.id.remind_expand)?.setVisibility(View.GONE)
        baseViewHolder.itemView.findViewById<ConstraintLayout>(R.id.item_order_info)?.visibility =
            View.GONE
    }

    /**
     * Turns on the full birthday card's sections. Compared with the to-do and schedule helpers, it
     * also shows layout_zjs and remind_expand. Both are later re-decided from item data in
     * handleBindData: layout_zjs only where it exists, and remind_expand from openText.
     */
    private fun showBirthday(baseViewHolder: MyHolder) {
        baseViewHolder.itemView.findViewById<ShapeableImageView>(R.id.item_avatar)?.setVisibility(View.VISIBLE)
        baseViewHolder.itemView.findViewById<ConstraintLayout>(R.id.layout_zjs)?.setVisibility(View.VISIBLE)
        baseViewHolder.itemView.findViewById<TextView>(R.id.item_applicant)?.setVisibility(View.VISIBLE)
        baseViewHolder.itemView.findViewById<TextView>(R.id.item_insured)?.setVisibility(View.VISIBLE)
        baseViewHolder.itemView.findViewById<TextView>(R.id.item_beneficiary)?.setVisibility(View.VISIBLE)
        baseViewHolder.itemView.findViewById<ImageView>(R.id.item_collection)
            ?.setVisibility(View.VISIBLE)
        baseViewHolder.itemView.findViewById<TextView>(R.id.item_tip)?.setVisibility(View.VISIBLE)
        baseViewHolder.itemView.findViewById<FlexboxLayout>(R.id.item_operate)?.visibility =
            View.VISIBLE
        baseViewHolder.itemView.findViewById<RecyclerView>(R.id.item_tag_layout)?.setVisibility(
            View.VISIBLE
        )
        baseViewHolder.itemView.findViewById<ColorTagsLayout>(R.id.item_tag_layout2)?.setVisibility(
            View.VISIBLE
        )
        baseViewHolder.itemView.findViewById<ShadowLayout>(R.id.layout_bottom)?.setVisibility(
            View.VISIBLE
        )
        baseViewHolder.itemView.findViewById<ConstraintLayout>(R.id.item_order_info)?.visibility =
            View.VISIBLE
        baseViewHolder.itemView.findViewById<TextView>(R.id.remind_expand)?.setVisibility(View.VISIBLE)
    }

    /**
     * Used for every compact row, whatever the adapterType. It shows the compact-only views
     * item_message and item_order_type. layout_bottom stays hidden, and item_order_info and
     * item_operate stay hidden from closeAll.
     */
    private fun showBirthdaySimple(baseViewHolder: MyHolder) {
        baseViewHolder.itemView.findViewById<ShapeableImageView>(R.id.item_avatar)?.setVisibility(View.VISIBLE)
        baseViewHolder.itemView.findViewById<ImageView>(R.id.item_collection)?.setVisibility(View.VISIBLE)
        baseViewHolder.itemView.findViewById<ImageView>(R.id.item_message)
            ?.setVisibility(View.VISIBLE)
        baseViewHolder.itemView.findViewById<TextView>(R.id.item_order_type)
            ?.setVisibility(View.VISIBLE)
        baseViewHolder.itemView.findViewById<TextView>(R.id.item_tip)?.setVisibility(View.VISIBLE)
        baseViewHolder.itemView.findViewById<ShadowLayout>(R.id.layout_bottom)?.setVisibility(
            View.GONE
        )
        baseViewHolder.itemView.findViewById<TextView>(R.id.remind_expand)?.setVisibility(View.VISIBLE)
    }

    /**
     * Shows the full card's avatar, role badges, star, tip, operation row, both tag containers,
     * bottom panel and order info.
     */
    private fun showSchedule(baseViewHolder: MyHolder) {
        baseViewHolder.itemView.findViewById<ShapeableImageView>(R.id.item_avatar)?.setVisibility(View.VISIBLE)
        baseViewHolder.itemView.findViewById<TextView>(R.id.item_applicant)?.setVisibility(View.VISIBLE)
        baseViewHolder.itemView.findViewById<TextView>(R.id.item_insured)?.setVisibility(View.VISIBLE)
        baseViewHolder.itemView.findViewById<TextView>(R.id.item_beneficiary)?.setVisibility(View.VISIBLE)
        baseViewHolder.itemView.findViewById<ImageView>(R.id.item_collection)
            ?.setVisibility(View.VISIBLE)
        baseViewHolder.itemView.findViewById<TextView>(R.id.item_tip)?.setVisibility(View.VISIBLE)
        baseViewHolder.itemView.findViewById<FlexboxLayout>(R.id.item_operate)?.visibility =
            View.VISIBLE
        baseViewHolder.itemView.findViewById<RecyclerView>(R.id.item_tag_layout)?.setVisibility(
            View.VISIBLE
        )
        baseViewHolder.itemView.findViewById<ColorTagsLayout>(R.id.item_tag_layout2)?.setVisibility(
            View.VISIBLE
        )
        baseViewHolder.itemView.findViewById<ShadowLayout>(R.id.layout_bottom)?.setVisibility(
            View.VISIBLE
        )
        baseViewHolder.itemView.findViewById<ConstraintLayout>(R.id.item_order_info)?.visibility =
            View.VISIBLE
    }

    /**
     * Switches on exactly the same views as showSchedule. Any difference between to-do and
     * schedule rows comes from the type checks in handleBindData.
     */
    private fun showToDoOrder(baseViewHolder: MyHolder) {
        baseViewHolder.itemView.findViewById<ShapeableImageView>(R.id.item_avatar)?.setVisibility(View.VISIBLE)
        baseViewHolder.itemView.findViewById<TextView>(R.id.item_applicant)?.setVisibility(View.VISIBLE)
        baseViewHolder.itemView.findViewById<TextView>(R.id.item_insured)?.setVisibility(View.VISIBLE)
        baseViewHolder.itemView.findViewById<TextView>(R.id.item_beneficiary)?.setVisibility(View.VISIBLE)
        baseViewHolder.itemView.findViewById<ImageView>(R.id.item_collection)
            ?.setVisibility(View.VISIBLE)
        baseViewHolder.itemView.findViewById<TextView>(R.id.item_tip)?.setVisibility(View.VISIBLE)
        baseViewHolder.itemView.findViewById<FlexboxLayout>(R.id.item_operate)?.visibility =
            View.VISIBLE
        baseViewHolder.itemView.findViewById<RecyclerView>(R.id.item_tag_layout)?.setVisibility(
            View.VISIBLE
        )
        baseViewHolder.itemView.findViewById<ColorTagsLayout>(R.id.item_tag_layout2)?.setVisibility(
            View.VISIBLE
        )
        baseViewHolder.itemView.findViewById<ShadowLayout>(R.id.layout_bottom)?.setVisibility(
            View.VISIBLE
        )
        baseViewHolder.itemView.findViewById<ConstraintLayout>(R.id.item_order_info)?.visibility =
            View.VISIBLE
    }

    /**
     * openMore receives a nullable Boolean.
     */
    interface OnOpenMoreCallBack {
        fun openMore(open: Boolean?)
    }

    /**
     * Stores the callback in onOpenMoreCallBack, replacing any earlier one.
     */
    fun setOpenMoreCallBack(onOpenMoreCallBack: OnOpenMoreCallBack) {
        this.onOpenMoreCallBack = onOpenMoreCallBack
    }
}
