/*
 * A centered notice with a single button that dismisses it. It shows itself immediately if the
 * context is a live Activity.
 */
package com.pritaren.app.dialog

import android.app.Activity
import android.content.Context
import android.widget.TextView
import com.pritaren.app.R

class CustPolicyGapDialog(context: Context) :
    BaseCenterDialog(context, R.layout.pop_cust_policy_layout, false) {
    init {
        findViewById<TextView>(R.id.btn_iknow)?.setOnClickListener{dismiss()}
        if(context is Activity&&!context.isDestroyed) {
            this.show()
        }
    }
}
