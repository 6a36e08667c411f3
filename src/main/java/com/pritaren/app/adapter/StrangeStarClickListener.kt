/*
 * Toggles a row's star through CustomerUtils.addOrCancelStarMark. In the update callback it
 * refreshes the list through the adapter's listener, then flips the local star state and the icon.
 */
package com.pritaren.app.adapter

import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.pritaren.app.R
import com.pritaren.app.bean.CustomerSignPolicyItemInfo
import com.pritaren.app.utils.CustomerUtils

class StrangeStarClickListener (
    private val info: CustomerSignPolicyItemInfo,
    private val adapter: CustomerListAdapter,
    private val holder: RecyclerView.ViewHolder,
): View.OnClickListener {

    override fun onClick(v: View?) {
        CustomerUtils.addOrCancelStarMark(adapter.mContext, info, object : CustomerUtils.UpdateListener {
            override fun updateList() {
                if (adapter.getUpdateListener() != null) {
                    adapter.getUpdateListener()!!.updateList()
                }
                // The flip runs only when addOrCancelStarMark calls updateList. A star of "1"
                // becomes "0" with the empty-star icon, and any other value, including null,
                // becomes "1" with the filled icon.
                if (info.star.equals("1")) {
                    info.star = "0"
                    holder.itemView?.findViewById<ImageView>(R.id.imgv_star_strange)!!.setImageResource(R.mipmap.custom_star_no)
                } else {
                    info.star = "1"
                    holder.itemView?.findViewById<ImageView>(R.id.imgv_star_strange)!!.setImageResource(R.mipmap.custom_star_have)
                }
            }
        })
    }

}
