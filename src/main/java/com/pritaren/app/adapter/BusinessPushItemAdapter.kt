/*
 * Shows each business-opportunity group with its name, a count of people and an icon. A tap opens
 * BusinessPushCustListActivity for that group's customers and records a tracking event. Both the
 * icon and the tracking code are looked up by the opportunity name. A name missing from a map
 * falls back: the icon to icon_business_other, and the event is not sent.
 */
package com.pritaren.app.adapter

import android.content.Context

import com.pritaren.app.R
import com.pritaren.app.activity.customer.BusinessPushCustListActivity
import com.pritaren.app.bean.BusinessPushItemInfo
import com.pritaren.app.utils.BuryingPointUtils
import kotlinx.android.synthetic.main.item_business_push_layout.view.*

import org.jetbrains.anko.startActivity

class BusinessPushItemAdapter(
    var mContext: Context
) : MyBaseAdapter<BusinessPushItemInfo>(R.layout.item_business_push_layout) {

    var iconMap: Map<String, Int> = mapOf(
        "一单客户商机" to R.mipmap.icon_business_ydkh,
        "定期寿险商机" to R.mipmap.icon_business_dqsx,
        "养老金商机" to R.mipmap.icon_business_yljkh,
        "税优健康险商机" to R.mipmap.icon_business_syjkx,
        "医疗险商机" to R.mipmap.icon_business_ylx,
    )

    var pointMap: Map<String, String> = mapOf(
        "一单客户商机" to "100.14.31.1.1",
        "定期寿险商机" to "100.14.31.1.2",
        "养老金商机" to "100.14.31.1.3",
        "税优健康险商机" to "100.14.31.1.4",
        "医疗险商机" to "100.14.31.1.5",
    )

    override fun handleBindData(holder: MyBaseAdapter.MyHolder, position: Int) {
        val data = list?.get(position)
            data?.apply {
                val name = businessOpportunity?.businessOpportunity
                holder.itemView.item_disc.text = name
                holder.itemView.item_num.text = "${count} 人"
                // A null name and a name outside the five keys both end with icon_business_other:
                // the first through the explicit check, the second through the null map lookup.
                val res = if (name.isNullOrEmpty()) R.mipmap.icon_business_other else iconMap[name]
                holder.itemView.item_icon.setImageResource(res ?: R.mipmap.icon_business_other)

                holder.itemView.setOnClickListener {
                    val custList = customerIds
                    val des = businessOpportunity?.description
                    mContext?.apply {
                        // customerIds is passed in its toString() form under "custList", so the
                        // opened screen gets a string rather than a list.
                        startActivity<BusinessPushCustListActivity>("custList" to custList?.toString(), "title" to name, "description" to des)
                    }

                    // Tracking is sent only for names that have a code in pointMap.
                    if (!pointMap[name].isNullOrEmpty()) {
                        BuryingPointUtils.uploadCustSpm(mContext, pointMap[name]!!, "点击【$name】类型",
                            "APP-客户-商机挖掘-$name")
                    }
                }
            }
    }

}
