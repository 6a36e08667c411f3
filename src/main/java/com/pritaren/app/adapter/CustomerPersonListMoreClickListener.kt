/*
 * Handles a tap on a customer row's more button by building a popup menu for that customer,
 * showing it under the row's bt_more view and logging a tracking event. The labels for the recruit
 * and hide items are picked from the customer's current flags. Edits made in the popup reach the
 * list through the adapter's updateListener.
 */
package com.pritaren.app.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.pritaren.app.R
import com.pritaren.app.bean.CustomerPopWindowInfo
import com.pritaren.app.bean.CustomerSignPolicyItemInfo
import com.pritaren.app.dialog.CustomListMorePopWindow
import com.pritaren.app.utils.BuryingPointUtils
import com.pritaren.app.views.MediumBoldTextView
import kotlin.jvm.internal.Ref

/**
 * The customer is held in a Ref.ObjectRef and read through element on every click, so a later
 * change to the shared reference is used.
 */
class CustomerPersonListMoreClickListener(
    private val adapter: CustomerPersonListAdapter,
    private val signPolicyInfo: Ref.ObjectRef<CustomerSignPolicyItemInfo>,
    private val holder: RecyclerView.ViewHolder
) : View.OnClickListener {

    override fun onClick(v: View?) {
        val popMenuList: MutableList<CustomerPopWindowInfo> = ArrayList()
        popMenuList.add(CustomerPopWindowInfo("企业微信", R.mipmap.icon_custom_wxwork))
        popMenuList.add(CustomerPopWindowInfo("添加备注", R.mipmap.icon_customer_add))
        popMenuList.add(CustomerPopWindowInfo("查看家庭", R.mipmap.icon_customer_family))
        popMenuList.add(CustomerPopWindowInfo("合并客户", R.mipmap.icon_custom_hebing))
        // A recruit value of exactly "Y" picks the first label; null or any other value picks the
        // second.
        if (signPolicyInfo.element.recruit == "Y") {
            popMenuList.add(CustomerPopWindowInfo("取消转招募", R.mipmap.icon_customer_change_recruit))
        } else {
            popMenuList.add(CustomerPopWindowInfo("标记转招募", R.mipmap.icon_customer_change_recruit))
        }
        if (signPolicyInfo.element.hide == "Y") {
            popMenuList.add(CustomerPopWindowInfo("显示客户", R.mipmap.icon_customer_show))
        } else {
            popMenuList.add(CustomerPopWindowInfo("隐藏客户", R.mipmap.icon_customer_hidden))
        }
        val customListMorePopWindow = CustomListMorePopWindow(adapter.mContext)
        customListMorePopWindow.setData(popMenuList)
        // The hide flag is passed through, so the popup gets the same state that chose the label
        // above.
        customListMorePopWindow.setInfo(
            signPolicyInfo.element.agentCustCode,
            signPolicyInfo.element.custName,
            signPolicyInfo.element.wxOpenid,
            signPolicyInfo.element.wxUnionid,
            null,
            null,
            null,
            signPolicyInfo.element.hide,
            "2"
        )
        // Refreshes go through a safe call, so nothing happens if the adapter has no
        // updateListener.
        customListMorePopWindow.setUpdateListener(object : CustomListMorePopWindow.UpdateListener { override fun updateList() { adapter.updateListener?.updateList() } })
        customListMorePopWindow.doSetOnRowItemClickListener(MorePopRowItemClickListener())
        customListMorePopWindow.inRight(false)
        customListMorePopWindow.showAsDropDown(holder.itemView?.findViewById<MediumBoldTextView>(R.id.bt_more))
        // isAboveAnchor is read after showAsDropDown because placement is only known once shown.
        customListMorePopWindow.isAbove(customListMorePopWindow.isAboveAnchor)
        BuryingPointUtils.uploadCustSpm(
            adapter.mContext,
            "100.14.2.13", "更多操作",
            "已签单客户-查看个人客户列表页-点击更多操作"
        )
    }
}
