/*
 * A centered explanation dialog whose text embeds the given threshold. It closes from its button
 * and shows itself on construction when the context is a live Activity.
 */
package com.pritaren.app.dialog

import android.app.Activity
import android.content.Context
import android.widget.TextView
import com.pritaren.app.R

class CustIntroduceCenterDialog(context: Context, number: String?) :
    BaseCenterDialog(context, R.layout.pop_cust_introduce_layout, false) {
    init {
        // A null number is concatenated as the text "null".
        findViewById<TextView>(R.id.tip_delete_content).text =
            "截止到最近更新时间，客户的直接转介绍人数大于等于 " + number + " 人的客户数汇总；"
        findViewById<TextView>(R.id.btn_iknow)?.setOnClickListener{dismiss()}
        if(context is Activity&&!context.isDestroyed) {
            this.show()
        }
    }
}
