package com.pritaren.app.adapter

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.pritaren.app.R
import com.pritaren.app.bean.CustomerPopWindowInfo
import com.pritaren.app.bean.CustomerSignPolicyItemInfo
import com.pritaren.app.dialog.CustomListMorePopWindow
import com.pritaren.app.utils.BuryingPointUtils

class CustomerListAdapter(
    var mContext: Context
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    var simple = false

    fun handleMore(
        view: View?,
        familyInfo: CustomerSignPolicyItemInfo?
    ) {
        // The list is built on each click, so it reflects the value of simple at click time, not
        // at bind time.
        view?.setOnClickListener {
            val list: java.util.ArrayList<CustomerPopWindowInfo> = ArrayList<CustomerPopWindowInfo>()
            // Simple mode puts phone, WeChat and chat log before enterprise WeChat, which is
            // always added, so the popup list is never empty.
            if (simple) {
                list.add(CustomerPopWindowInfo("电话", R.mipmap.icon_custom_callphone))
                list.add(CustomerPopWindowInfo("微信", R.mipmap.icon_custom_wechat))
                list.add(CustomerPopWindowInfo("沟通记录", R.mipmap.icon_custom_chatlog))
            }
            list.add(CustomerPopWindowInfo("企业微信", R.mipmap.icon_custom_wxwork))
            val window = CustomListMorePopWindow(mContext)

            window.setInfo(familyInfo?.mainAgentCustCode, familyInfo?.mainCustName, null, null, familyInfo?.familyCode, familyInfo?.mainAgentCustCode, null, null, "16")

            window.setData(list)
            window.doSetOnRowItemClickListener(HandleMoreRowItemClickListener())
            window.inRight(simple)
            window.showAsDropDown(view)
            // isAboveAnchor is only meaningful once showAsDropDown has placed the popup, so this
            // call must stay after it.
            window.isAbove(window.isAboveAnchor)
            BuryingPointUtils.uploadCustSpm(mContext, "100.14.16.6", "更多操作", "查看家庭列表页-点击更多操作")
        }
    }

    /**
     * Hiding the card matters because holders are recycled, and a row bound earlier with a value
     * theme would otherwise keep its card visible.
     */
    fun setDefaultThemeOfFamily(holder: RecyclerView.ViewHolder) {
        holder.itemView.findViewById<ImageView>(R.id.family_imgv_color_card).visibility = View.GONE
        holder.itemView.findViewById<ConstraintLayout>(R.id.family_all_page).setBackgroundResource(R.drawable.custallshadowradius12)
    }


    fun setLowValueThemeOfFamily(holder: RecyclerView.ViewHolder) {
        setFrameOfColorBgforFamily(holder)
        holder.itemView.findViewById<ImageView>(R.id.family_imgv_color_card).setImageResource(R.mipmap.img_val_low)
        holder.itemView.findViewById<ConstraintLayout>(R.id.family_all_page).setBackgroundResource(R.drawable.item_custom_value_low_bg)
    }


    fun setMidValueThemeOfFamily(holder: RecyclerView.ViewHolder) {
        setFrameOfColorBgforFamily(holder)
        holder.itemView.findViewById<ImageView>(R.id.family_imgv_color_card).setImageResource(R.mipmap.img_val_mid)
        holder.itemView.findViewById<ConstraintLayout>(R.id.family_all_page).setBackgroundResource(R.drawable.item_custom_value_mid_bg)
    }


    fun setHighValueThemeOfFamily(holder: RecyclerView.ViewHolder) {
        setFrameOfColorBgforFamily(holder)
        holder.itemView.findViewById<ImageView>(R.id.family_imgv_color_card).setImageResource(R.mipmap.img_val_high)
        holder.itemView.findViewById<ConstraintLayout>(R.id.family_all_page).setBackgroundResource(R.drawable.item_custom_value_high_bg)
    }

    /**
     * Re-shows the card, since a recycled holder may still have it GONE from the default theme.
     */
    fun setFrameOfColorBgforFamily(holder: RecyclerView.ViewHolder) {
        holder.itemView.findViewById<ImageView>(R.id.family_imgv_color_card).visibility = View.VISIBLE
        val layoutParamsName =
            holder.itemView.findViewById<ImageView>(R.id.family_imgv_color_card).layoutParams as? ConstraintLayout.LayoutParams
        if (simple) {
            layoutParamsName?.width = com.pritaren.app.utils.DensityUtils.dip2px(mContext, 72f)
            layoutParamsName?.height = com.pritaren.app.utils.DensityUtils.dip2px(mContext, 72f)
            layoutParamsName?.setMargins(0, 0, com.pritaren.app.utils.DensityUtils.dip2px(mContext, 12f), 0)
        } else {
            layoutParamsName?.width = com.pritaren.app.utils.DensityUtils.dip2px(mContext, 78f)
            layoutParamsName?.height = com.pritaren.app.utils.DensityUtils.dip2px(mContext, 76f)
            layoutParamsName?.setMargins(0, 0, com.pritaren.app.utils.DensityUtils.dip2px(mContext, 26f), 0)
        }
        // Reassigning the params makes the size and margin changes take effect on the next layout.
        holder.itemView.findViewById<ImageView>(R.id.family_imgv_color_card).layoutParams = layoutParamsName
    }


    fun handleSel(
        textView: TextView?,
        familyInfo: CustomerSignPolicyItemInfo,
        memberAdapter: CustomerFamilyMemberAdapter?
    ) {
        // Restores the selected state on every bind so a recycled view matches this family's
        // expanded flag.
        textView?.isSelected = familyInfo.showMember

        textView?.setOnClickListener {
            // Expand or collapse the family's member list
            familyInfo.showMember = !familyInfo.showMember
            textView.isSelected = familyInfo.showMember
            // With no member adapter, only the toggle's selected state changes.
            memberAdapter?.notifyDataSetChanged()
        }
    }
}
