/*
 * Builds and shows the "more actions" drop-down for one signed-customer row when its more icon is
 * tapped. Seven fixed entries are followed by two entries that read the row's current recruit and
 * hide flags, so the menu has nine rows in every case. The pop-up gets the customer's identifiers
 * and a MorePopUpdateListener, which passes the pop-up's refresh request on to the adapter's
 * updateListener. An analytics event is sent once the pop-up is shown.
 */
package com.pritaren.app.adapter

import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.pritaren.app.R
import com.pritaren.app.bean.CustomerPopWindowInfo
import com.pritaren.app.bean.CustomerSignPolicyItemInfo
import com.pritaren.app.dialog.CustomListMorePopWindow
import com.pritaren.app.utils.BuryingPointUtils
import kotlin.jvm.internal.Ref

class MoreClickListener(
    val adapter: CustomerPersonListAdapter,
    val signPolicyInfo: Ref.ObjectRef<CustomerSignPolicyItemInfo>,
    val holder: RecyclerView.ViewHolder
) : View.OnClickListener {
    override fun onClick(v: View?) {  //弹出下拉列表的操作
        val popList: MutableList<CustomerPopWindowInfo> = ArrayList()
        popList.add(CustomerPopWindowInfo("电话", R.mipmap.icon_custom_callphone))
        popList.add(CustomerPopWindowInfo("微信", R.mipmap.icon_custom_wechat))
        popList.add(CustomerPopWindowInfo("企业微信", R.mipmap.icon_custom_wxwork))
        popList.add(CustomerPopWindowInfo("添加备注", R.mipmap.icon_customer_add))
        popList.add(CustomerPopWindowInfo("沟通记录", R.mipmap.icon_customer_chatlog))
        popList.add(CustomerPopWindowInfo("查看家庭", R.mipmap.icon_customer_family))
        popList.add(CustomerPopWindowInfo("合并客户", R.mipmap.icon_custom_hebing))
        // Only an exact "Y" counts as set, so the menu offers to cancel. Any other value, for
        // example "N" or an empty string, gets the "mark" entry. Both entries share one icon.
        if (signPolicyInfo.element.recruit.equals("Y")) {
            popList.add(CustomerPopWindowInfo("取消转招募", R.mipmap.icon_customer_change_recruit))
        } else {
            popList.add(CustomerPopWindowInfo("标记转招募", R.mipmap.icon_customer_change_recruit))

        }
        // This follows the same "Y" rule as recruit: a hidden customer gets the "show" entry and
        // every other customer gets the "hide" entry.
        if (signPolicyInfo.element.hide.equals("Y")) {
            popList.add(CustomerPopWindowInfo("显示客户", R.mipmap.icon_customer_show))
        } else {
            popList.add(CustomerPopWindowInfo("隐藏客户", R.mipmap.icon_customer_hidden))
        }
        val morePopWindow = CustomListMorePopWindow(adapter.mContext)
        morePopWindow.setData(popList)
        // The pop-up receives the flag value as well as the menu text, so it knows the row's
        // current state when an entry is chosen. The three nulls and "12" go through unchanged.
        morePopWindow.setInfo(
            signPolicyInfo.element.agentCustCode,
            signPolicyInfo.element.custName,
            signPolicyInfo.element.wxOpenid,
            signPolicyInfo.element.wxUnionid,
            null,
            null,
            null,
            signPolicyInfo.element.hide,
            "12"
        )
        // Passing this click listener lets the update callback reach adapter.updateListener later,
        // after the pop-up has run an action.
        morePopWindow.setUpdateListener(MorePopUpdateListener(this))
        morePopWindow.doSetOnRowItemClickListener(MorePopRowItemClickListener())
        morePopWindow.inRight(true)

        morePopWindow.showAsDropDown(holder.itemView?.findViewById<ImageView>(R.id.imgv_more_s))
        // isAboveAnchor is only meaningful after showAsDropDown has placed the window, so this
        // call has to come after showing.
        morePopWindow.isAbove(morePopWindow.isAboveAnchor)
        BuryingPointUtils.uploadCustSpm(
            adapter.mContext,
            "100.14.2.13",
            "更多操作",
            "已签单客户列表页-点击更多操作"
        )

    }
}
