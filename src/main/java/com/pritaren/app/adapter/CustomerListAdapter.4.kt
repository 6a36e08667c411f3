package com.pritaren.app.adapter

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.google.android.flexbox.FlexboxLayout
import com.google.android.material.imageview.ShapeableImageView
import com.pritaren.app.R
import com.pritaren.app.activity.CustomerDetailActivity
import com.pritaren.app.activity.CustomerStarLogActivity
import com.pritaren.app.activity.CustomerStateRemindActivity
import com.pritaren.app.activity.SelectCustomerActivity
import com.pritaren.app.bean.CustomerSignPolicyItemInfo
import com.pritaren.app.bean.MeetCustomerInfo
import com.pritaren.app.bean.TWarrantInfo
import com.pritaren.app.utils.CustomerUtils
import com.pritaren.app.utils.GlideUtils
import com.pritaren.app.views.ColorTagsLayout
import com.pritaren.app.views.MediumBoldTextView
import com.pritaren.app.views.ShadowLayout

class CustomerListAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private lateinit var mContext: Context

    private lateinit var mList: MutableList<CustomerSignPolicyItemInfo>
    private var meetMode: Boolean = false

    private var meetCustomerInfo: MeetCustomerInfo? = null
    /**
     * Binds one row from mList[position]. Every view is set on both branches because recycled
     * holders keep the state of their previous row.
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

        viewHolder.itemView.findViewById<ImageView>(R.id.imgv_star_strange).setImageResource(if (item.star == "1") R.mipmap.custom_star_have else R.mipmap.custom_star_no)
        viewHolder.itemView.findViewById<ImageView>(R.id.imgv_star_strange).setOnClickListener {
            // Any value other than "1" becomes "1", so an unset star turns on at the first tap.
            // The change is kept only in this item and is redrawn by rebinding the row at its
            // current adapter position.
            item.star = if (item.star == "1") "0" else "1"
            notifyItemChanged(viewHolder.bindingAdapterPosition)
        }
        if (item.iconUrl.isNullOrEmpty()) {
            viewHolder.itemView.findViewById<TextView>(R.id.item_header_text_strange).visibility =
                View.VISIBLE
            viewHolder.itemView.findViewById<ShapeableImageView>(R.id.item_article_image_strange).visibility =
                View.GONE

            // The avatar text is the first character of custName. When custName is null or empty
            // the text is not reset.
            if (!item.custName.isNullOrEmpty()) {
                viewHolder.itemView.findViewById<TextView>(R.id.item_header_text_strange).text =
                    item.custName?.get(0)?.toString() ?: "null"
            }

        } else {
            viewHolder.itemView.findViewById<TextView>(R.id.item_header_text_strange).visibility =
                View.GONE
            viewHolder.itemView.findViewById<ShapeableImageView>(R.id.item_article_image_strange).visibility =
                View.VISIBLE
            GlideUtils.load(
                viewHolder.itemView.findViewById<ShapeableImageView>(R.id.item_article_image_strange),
                item.iconUrl,R.drawable.placeholder_square
            )

        }
        // Made visible first so a view hidden by an earlier row shows again. "01" and "02" pick
        // the icon, and any other value hides it.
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
        val nickname = if (item.nickName.isNullOrEmpty()) "" else item.nickName!!
        viewHolder.itemView.findViewById<MediumBoldTextView>(R.id.item_article_name_strange).text =
            nickname
        // In meet mode with customerRemark == 1, this view and the tag panel below are both
        // hidden.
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
            viewHolder.itemView.findViewById<ConstraintLayout>(R.id.layout_tags_log_strange).setOnClickListener {
                val intent = Intent(mContext, CustomerStarLogActivity::class.java)
                // The star log screen receives this row's id under "org_id".
                intent.putExtra("org_id", item.id)
                mContext.startActivity(intent)
            }
        } else {
            viewHolder.itemView.findViewById<ShadowLayout>(R.id.layout_bottom_strange).visibility =
                View.GONE
        }


        // The connect button is hidden only when state is exactly "0".
        viewHolder.itemView.findViewById<MediumBoldTextView>(R.id.bt_connect_strange).visibility = if (item.state == "0") View.GONE else View.VISIBLE

        viewHolder.itemView.findViewById<ConstraintLayout>(R.id.layout_connect_cust).visibility = if (!item.haveCustName.isNullOrEmpty()) View.VISIBLE else View.GONE
        // The text is set even while the layout is hidden, so a null name reads as "null".
        viewHolder.itemView.findViewById<TextView>(R.id.item_connect_name).text = "已关联客户：${item.haveCustName}"
        viewHolder.itemView.findViewById<ConstraintLayout>(R.id.layout_connect_cust).setOnClickListener {
            // Tapping does nothing without a linked customer id.
            if (item.haveCustId.isNullOrEmpty())
                return@setOnClickListener
            val intent = Intent(mContext, CustomerDetailActivity::class.java)
            intent.putExtra("cust_id",item.haveCustId)
            intent.putExtra("pageType",1)
            intent.putExtra("custName",item.haveCustName)
            mContext.startActivity(intent)
        }

        viewHolder.itemView.findViewById<MediumBoldTextView>(R.id.bt_more_strange).setOnClickListener{
            val tWarrantInfo: TWarrantInfo;
            // With no wholeSetInfos, a new TWarrantInfo marked as a strange customer is sent.
            // Otherwise every entry gets this custName and only the first entry is sent.
            if (item.wholeSetInfos.isNullOrEmpty()) {
                tWarrantInfo = TWarrantInfo().apply {
                    custName = item.custName
                    isStrangeCust = true
                }
            } else {
                item.wholeSetInfos!!.forEach {
                    it.custName = item.custName
                }
                tWarrantInfo = item.wholeSetInfos!![0]
            }
            val customerStateRemindIntent = Intent(mContext, CustomerStateRemindActivity::class.java)
            customerStateRemindIntent.putExtra("data",tWarrantInfo)
            customerStateRemindIntent.putExtra("cust_id",item.id)
            mContext.startActivity(customerStateRemindIntent)
        }

        // Opens customer selection for this row. Like the other click handlers, it is set again on
        // every bind, replacing the previous row's listener.
        viewHolder.itemView.findViewById<MediumBoldTextView>(R.id.bt_connect_strange).setOnClickListener {
            val customerStateRemindIntent = Intent(mContext, SelectCustomerActivity::class.java)
            customerStateRemindIntent.putExtra("selectId",item.id)
            mContext.startActivity(customerStateRemindIntent)
        }

    }

    //收起所有视图
    private fun closeAll(viewHolder: RecyclerView.ViewHolder) {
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

    /**
     * Shows the parts used by the simple birthday row and keeps the bottom panel hidden.
     * item_message is shown here but is not hidden by closeAll.
     */
    private fun showBirthdaySimple(viewHolder: RecyclerView.ViewHolder) {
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

}
