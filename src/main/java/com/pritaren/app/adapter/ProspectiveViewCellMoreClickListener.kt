/*
 * Builds and shows the "more" menu for a prospective-customer row when its more button is clicked.
 * The entries come from a fixed set plus two toggles picked from the row's recruit and hide flags.
 * The list is handed, with the customer's identifiers, to CustomListMorePopWindow. Refresh
 * requests from the window go to the adapter's clickListener, and a delete pick goes to the
 * adapter's deleteOneCust.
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

class ProspectiveViewCellMoreClickListener(
    val adapter: CustomerPersonProspectiveAdapter,
    private val signPolicyInfo: Ref.ObjectRef<*>,
    private val holder: RecyclerView.ViewHolder
) : View.OnClickListener {
    override fun onClick(v: View) {

        // Four fixed entries, then one recruit toggle, one hide toggle and delete, so the menu
        // always has seven entries. For example, recruit "Y" and hide "N" end it with 取消转招募, 隐藏客户,
        // 删除客户.
        val customPopInfoList = mutableListOf(
            CustomerPopWindowInfo("企业微信", R.mipmap.icon_custom_wxwork),
            CustomerPopWindowInfo("添加备注", R.mipmap.icon_customer_add),
            CustomerPopWindowInfo("查看家庭", R.mipmap.icon_customer_family),
            CustomerPopWindowInfo("合并客户", R.mipmap.icon_custom_hebing)
        )
        //转招募状态 (Y-是)
        if ((signPolicyInfo.element as CustomerSignPolicyItemInfo).recruit == ("Y")) {
            // Only the exact string "Y" counts as recruited; null or any other value falls to the
            // else branch and offers marking instead.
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
            customPopInfoList.add(CustomerPopWindowInfo("显示客户", R.mipmap.icon_customer_show))
        } else {
            customPopInfoList.add(CustomerPopWindowInfo("隐藏客户", R.mipmap.icon_customer_hidden))
        }
        customPopInfoList.add(CustomerPopWindowInfo("删除客户", R.mipmap.icon_customer_delete))
        val menuAdapter = CustomListMorePopWindow(adapter.mContext)
        menuAdapter.data =
            customPopInfoList
        // The row is re-read and cast on every argument, so element must hold a
        // CustomerSignPolicyItemInfo or the cast throws. The trailing nulls, the hide flag and "3"
        // are passed as given; SmallMoreClickListener passes "13" in that last slot.
        menuAdapter.setInfo(
            (signPolicyInfo.element as CustomerSignPolicyItemInfo).agentCustCode,
            (signPolicyInfo.element as CustomerSignPolicyItemInfo).custName,
            (signPolicyInfo.element as CustomerSignPolicyItemInfo).wxOpenid,
            (signPolicyInfo.element as CustomerSignPolicyItemInfo).wxUnionid,
            null,
            null,
            null,
            (signPolicyInfo.element as CustomerSignPolicyItemInfo).hide,
            "3"
        )
        menuAdapter.setUpdateListener(object :
            CustomListMorePopWindow.UpdateListener {
            override fun updateList() {
                // With no clickListener set on the adapter, the refresh request is dropped.
                adapter.clickListener?.updateList()
            }
        })
        menuAdapter.doSetOnRowItemClickListener(object :
            CustomListMorePopWindow.OnRowItemClickListener {
            override fun onItemClick(customerPopWindowInfo: CustomerPopWindowInfo?) {
                // Only the delete entry is acted on here; any other name, or a null item, matches
                // no branch.
                when (customerPopWindowInfo?.name) {
                    "删除客户" -> {
                        adapter.deleteOneCust(
                            adapter.mContext,
                            signPolicyInfo.element as CustomerSignPolicyItemInfo
                        )
                    }
                }
            }
        })
        menuAdapter.inRight(false)

        menuAdapter.showAsDropDown(holder.itemView?.findViewById<MediumBoldTextView>(R.id.bt_more_p))
        // Read after showAsDropDown so the value reflects where the window ended up when shown.
        menuAdapter.isAbove(menuAdapter.isAboveAnchor)
        //客户列表页-点击功能按钮-更多操作
        BuryingPointUtils.uploadCustSpm(
            adapter.mContext, "100.14.3.11",
            "更多操作",
            "查看准客户列表页-点击更多操作"
        )
    }
}
