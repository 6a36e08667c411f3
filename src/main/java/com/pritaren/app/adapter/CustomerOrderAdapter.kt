/*
 * Binds policy records into the rows of an order list: each row shows the risk name, policy code,
 * holder, insured and beneficiary names, fee and insured amount. handleBindData takes the record
 * for the row from the base adapter's list, rewrites comma-separated names for display and picks
 * between a formatted amount and a fixed clause text.
 */
package com.pritaren.app.adapter

import android.content.Context
import android.widget.TextView
import com.pritaren.app.R
import com.pritaren.app.bean.PolicyinfoModel
import com.pritaren.app.utils.NumberUtils
import com.pritaren.app.views.MediumBoldTextView
import java.math.BigDecimal

class CustomerOrderAdapter constructor(
    var context: Context,
): MyBaseAdapter<PolicyinfoModel>(R.layout.item_customer_order_layout) {

    interface OnItemClickListener{
        fun onItemClickListener(packages: String?)
    }

    /**
     * A null list or a null entry leaves the row's views as they were, since everything below runs
     * inside let; a position past the list's end is not guarded.
     */
    override fun handleBindData(holder: MyHolder, position: Int) {
       val info = list?.get(position)
        info?.let {info ->
            holder.itemView.findViewById<MediumBoldTextView>(R.id.item_order_title)?.text = info.riskName

            holder.itemView.findViewById<TextView>(R.id.item_order_no)?.text = "保单号："+info.policyCode

            // Comma-separated names get " | " between them, e.g. "A,B" becomes "A | B"; the
            // insured and beneficiary names below follow the same rule.
            val holderName = if(info.holderName.orEmpty().contains(",")){
                info.holderName.orEmpty().replace(","," | ")
            }else{
                info.holderName
            }
            holder.itemView.findViewById<TextView>(R.id.item_order_holder)?.text = "投保人：" + holderName

            val insureName = if(info.insureName.orEmpty().contains(",")){
                info.insureName.orEmpty().replace(","," | ")
            }else{
                info.insureName
            }
            holder.itemView.findViewById<TextView>(R.id.item_order_insured)?.text = "被保人：" + insureName

            val benefName = if(info.benefName.orEmpty().contains(",")){
                info.benefName.orEmpty().replace(","," | ")
            }else{
                info.benefName
            }
            holder.itemView.findViewById<TextView>(R.id.item_order_beneficiary)?.text = "受益人：" + benefName

            holder.itemView.findViewById<TextView>(R.id.item_order_fee)?.text = NumberUtils.numberFormartMy(info.fee.toString())
            // compareTo ignores scale, so an amount of 0.00 also counts as zero; a null or zero
            // amount shows the clause text instead of a number.
            if(info.amnt != null && info.amnt.compareTo(
                    BigDecimal.ZERO) != 0){
                holder.itemView.findViewById<TextView>(R.id.item_order_amnt)?.text = NumberUtils.formatNumberCust2(info.amnt.toDouble())
            }else{
                holder.itemView.findViewById<TextView>(R.id.item_order_amnt)?.text = "详见条款描述"
            }
        }
    }

}
