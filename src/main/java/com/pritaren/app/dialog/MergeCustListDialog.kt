/*
 * Centered dialog that shows a list of customer names as chips in a flow layout with 8dp gaps,
 * plus a close button. It builds and shows itself from init, but only when the list is non-empty
 * and the context is an Activity that is not destroyed. With a null or empty list, nothing is
 * added and the dialog is never shown.
 */
package com.pritaren.app.dialog

import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.TextView
import com.pritaren.app.R
import com.pritaren.app.utils.DensityUtils
import com.pritaren.app.views.FlowLayout

class MergeCustListDialog(context: Context, names: List<String>?) :
    BaseCenterDialog(context, R.layout.pop_merge_cust_list_layout,true) {
    init {
        if (!names.isNullOrEmpty()){
            findViewById<FlowLayout>(R.id.name_layout)?.setHorizontalSpacing(DensityUtils.dip2px(context,8f))
            findViewById<FlowLayout>(R.id.name_layout)?.setVerticalSpacing(DensityUtils.dip2px(context,8f))
            for (i in names.indices){
                // Each name gets its own inflated item view, added in list order.
                val view = LayoutInflater.from(context).inflate(R.layout.item_cust_name_layout,null)
                val labelName: TextView? = view?.findViewById(R.id.label_name)
                labelName?.text = names[i]
                findViewById<FlowLayout>(R.id.name_layout)?.addView(view)
            }
            findViewById<ImageView>(R.id.btn_close)?.setOnClickListener {
                dismiss()
            }
            if(context is Activity && !context.isDestroyed){
                this.show()
            }
        }
    }
}
