/*
 * Toggles a row's star mark. The click passes the customer to CustomerUtils.addOrCancelStarMark.
 * Only when that calls back through updateList does this listener flip the local star flag, swap
 * the imgv_star_p icon and log the matching analytics event.
 */
package com.pritaren.app.adapter

import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.pritaren.app.R
import com.pritaren.app.bean.CustomerSignPolicyItemInfo
import com.pritaren.app.utils.BuryingPointUtils
import com.pritaren.app.utils.CustomerUtils
import kotlin.jvm.internal.Ref

/**
 * 客户列表
 */
class ProspectiveViewCellStarClickListener(
    private val adapter: CustomerPersonProspectiveAdapter,
    private val signPolicyInfo: Ref.ObjectRef<*>,
    private val holder: RecyclerView.ViewHolder
) : View.OnClickListener {
    override fun onClick(v: View) {

        CustomerUtils.addOrCancelStarMark(
            adapter.mContext, signPolicyInfo.element as CustomerSignPolicyItemInfo,
            object : CustomerUtils.UpdateListener {
                // The branch is chosen from the value before the change. "1" becomes "0" with the
                // empty-star icon and event 100.14.3.4. Any other value, including null, becomes
                // "1" with the filled icon and 100.14.3.3.
                override fun updateList() {
                    //星标状态 ("1"-星标客户)
                    if ((signPolicyInfo.element as CustomerSignPolicyItemInfo).star == ("1")) {
                        //非星标
                        (signPolicyInfo.element as CustomerSignPolicyItemInfo).star = ("0")
                        // The icon is looked up on holder.itemView when the callback runs, not at
                        // click time.
                        holder.itemView.findViewById<ImageView>(R.id.imgv_star_p).setImageResource(
                            R.mipmap.custom_star_no
                        )
                        BuryingPointUtils.uploadCustSpm(
                            adapter.mContext, "100.14.3.4",
                            "取消标记星客户",
                            "准客户-客户列表页-取消标记星客户"
                        )
                    } else {
                        //星标
                        (signPolicyInfo.element as CustomerSignPolicyItemInfo).star = ("1")
                        holder.itemView.findViewById<ImageView>(R.id.imgv_star_p).setImageResource(
                            R.mipmap.custom_star_have
                        )
                        BuryingPointUtils.uploadCustSpm(
                            adapter.mContext, "100.14.3.3",
                            "标记星客户",
                            "准客户-客户列表页-标记星客户"
                        )
                    }
                }
            })
    }
}
