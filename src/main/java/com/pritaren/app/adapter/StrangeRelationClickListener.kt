/*
 * Starts RelationshipCustomerActivity for a result, passing the row's wxOpenid and wxUnionid as
 * extras under the same keys. The request code Global.customer_Reletionship_Code lets the host
 * activity match the reply. The adapter's context must be an Activity for the cast.
 */
package com.pritaren.app.adapter

import android.app.Activity
import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.pritaren.app.activity.customer.RelationshipCustomerActivity
import com.pritaren.app.bean.CustomerSignPolicyItemInfo
import com.pritaren.app.utils.Global

class StrangeRelationClickListener (
    private val info: CustomerSignPolicyItemInfo,
    private val adapter: CustomerListAdapter,
    private val holder: RecyclerView.ViewHolder
): View.OnClickListener {

    override fun onClick(v: View?) {
        val intent = Intent(adapter.mContext, RelationshipCustomerActivity::class.java)
        intent.putExtra("wxOpenid", info.wxOpenid)
        intent.putExtra("wxUnionid", info.wxUnionid)
        (adapter.mContext as Activity).startActivityForResult(intent, Global.customer_Reletionship_Code)
    }
}
