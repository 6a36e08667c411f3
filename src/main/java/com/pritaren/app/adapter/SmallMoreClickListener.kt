/*
 * Builds and shows the "more" menu for the smaller prospective-customer row layout. It follows the
 * same flow as ProspectiveViewCellMoreClickListener: fixed entries, then recruit and hide toggles,
 * then delete, handed to CustomListMorePopWindow with refreshes and deletes routed back to the
 * adapter. The differences are the longer fixed list, the "13" passed to setInfo, inRight(true),
 * and the imgv_more_p_s anchor.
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

class SmallMoreClickListener(
    private val adapter: CustomerPersonProspectiveAdapter,
    private val signPolicyInfo: Ref.ObjectRef<*>,
    private val holder: RecyclerView.ViewHolder
) : View.OnClickListener {
    override fun onClick(v: View) {

        // Seven fixed entries, three more than the other row's menu, including phone, WeChat and
        // chat log. With both toggles and delete appended, the menu always has ten entries.
        val customPopInfoList = mutableListOf(
            CustomerPopWindowInfo("电话", R.mipmap.icon_custom_callphone),
            CustomerPopWindowInfo("微信", R.mipmap.icon_custom_wechat),
            CustomerPopWindowInfo("企业微信", R.mipmap.icon_custom_wxwork),
            CustomerPopWindowInfo("添加备注", R.mipmap.icon_customer_add),
            CustomerPopWindowInfo("沟通记录", R.mipmap.icon_customer_chatlog),
            CustomerPopWindowInfo("查看家庭", R.mipmap.icon_customer_family),
            CustomerPopWindowInfo("合并客户", R.mipmap.icon_custom_hebing)
        )
        //转招募状态 (Y-是)
        if ((signPolicyInfo.element as CustomerSignPolicyItemInfo).recruit == ("Y")) {
            // Exact match on "Y": a recruited row is offered cancelling, and null or any other
            // value is offered marking.
            customPopInfoList.add(
                CustomerPopWindowInfo(
                    "取消转招募",
                    R.mipmap.icon_customer_change_recruit
                )
            )
        } else {
            customPopInfoList.add(
                CustomerPopWindowInfo(
                    "标记转招募",
                    R.mipmap.icon_customer_change_recruit
                )
            )
        }
        //隐藏状态 (Y-是)
        if ((signPolicyInfo.element as CustomerSignPolicyItemInfo).hide == ("Y")) {
            // Same exact-"Y" rule for hiding: a hidden row offers showing, anything else offers
            // hiding.
            customPopInfoList.add(CustomerPopWindowInfo("显示客户", R.mipmap.icon_customer_show))
        } else {
            customPopInfoList.add(CustomerPopWindowInfo("隐藏客户", R.mipmap.icon_customer_hidden))
        }
        // Delete is appended after both toggles, so it stays the final entry.
        customPopInfoList.add(CustomerPopWindowInfo("删除客户", R.mipmap.icon_customer_delete))
        val menuAdapter =
            CustomListMorePopWindow(adapter.mContext)
        menuAdapter.data = customPopInfoList
        // Every argument re-casts element, so a value of another type throws here. The last slot
        // carries "13" where the other row's menu sends "3".
        menuAdapter.setInfo(
            (signPolicyInfo.element as CustomerSignPolicyItemInfo).agentCustCode,
            (signPolicyInfo.element as CustomerSignPolicyItemInfo).custName,
            (signPolicyInfo.element as CustomerSignPolicyItemInfo).wxOpenid,
            (signPolicyInfo.element as CustomerSignPolicyItemInfo).wxUnionid,
            null,
            null,
            null,
            (signPolicyInfo.element as CustomerSignPolicyItemInfo).hide,
            "13"
        )
        menuAdapter.setUpdateListener(object :
            CustomListMorePopWindow.UpdateListener {
            override fun updateList() {
                // Forwards the window's refresh to the adapter; it does nothing when clickListener
                // is null.
                adapter.clickListener?.updateList()
            }
        })
        menuAdapter.doSetOnRowItemClickListener(object :
            CustomListMorePopWindow.OnRowItemClickListener {
            override fun onItemClick(customerPopWindowInfo: CustomerPopWindowInfo?) {
                // Only 删除客户 triggers work in this listener; other names and a null item fall
                // through the when untouched.
                when (customerPopWindowInfo?.name) {
                    "删除客户" -> {
                        // Passes the row's current element, read at pick time rather than at menu
                        // build time.
                        adapter.deleteOneCust(
                            adapter.mContext,
                            signPolicyInfo.element as CustomerSignPolicyItemInfo
                        )
                    }
                }
            }
        })
        menuAdapter.inRight(true)
        // Anchored to imgv_more_p_s, found through holder.itemView when the menu is shown.
        menuAdapter.showAsDropDown(holder.itemView?.findViewById<ImageView>(R.id.imgv_more_p_s))
        // Queried only after showAsDropDown, since the placement is decided by showing.
        menuAdapter.isAbove(menuAdapter.isAboveAnchor)
        //客户列表页-点击功能按钮-更多操作
        BuryingPointUtils.uploadCustSpm(
            adapter.mContext, "100.14.3.11",
            "更多操作",
            "查看准客户列表页-点击更多操作"
        )
    }
}
