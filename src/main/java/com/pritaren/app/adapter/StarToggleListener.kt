/*
 * Flips a customer's star when an update callback fires: it first notifies the adapter's
 * updateListener, then switches info.star between "1" and "0" and sets the matching star icon in
 * the row held by the ViewHolder.
 */
package com.pritaren.app.adapter

import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.pritaren.app.R
import com.pritaren.app.bean.CustomerSignPolicyItemInfo
import com.pritaren.app.utils.CustomerUtils

class StarToggleListener(private val adapter: CustomerAllTypeListAdapter, private val info: CustomerSignPolicyItemInfo, private val holder: RecyclerView.ViewHolder) : CustomerUtils.UpdateListener {
    override fun updateList() {
        if (adapter.updateListener != null) {
            adapter.updateListener!!.updateList()
        }
        // Any value other than "1", including null, counts as unstarred and becomes "1".
        if (info.star=="1"){
            info.star="0"
            holder.itemView.findViewById<ImageView>(R.id.imgv_star_strange).setImageResource(R.mipmap.custom_star_no)
        }else{
            info.star="1"
            holder.itemView.findViewById<ImageView>(R.id.imgv_star_strange).setImageResource(R.mipmap.custom_star_have)
        }
    }
}
