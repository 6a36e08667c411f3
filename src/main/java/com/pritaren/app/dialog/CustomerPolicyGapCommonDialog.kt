/*
 * Centered dialog that explains a policy gap, showing the title, a secondary value line and a
 * scrolling list of content items from CustomMadeGapTypeTipInfo, and closed by its button.
 */
package com.pritaren.app.dialog

import android.app.Activity
import android.content.Context
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import com.pritaren.app.R
import com.pritaren.app.adapter.CustomerGapPopAdapter
import com.pritaren.app.bean.CustomMadeGapTypeTipInfo
import com.pritaren.app.utils.DensityUtils
import com.pritaren.app.views.MaxHeightRecyclerView
import com.pritaren.app.views.MediumBoldTextView

/**
 * 保单缺口说明(通用)
 */
class CustomerPolicyGapCommonDialog(context: Context, info:CustomMadeGapTypeTipInfo) : BaseCenterDialog(context,R.layout.pop_cust_gap_common_layout) {
    init {
        findViewById<MaxHeightRecyclerView>(R.id.dialog_list)?.apply {
            this.layoutManager = LinearLayoutManager(context)
            val adapter = CustomerGapPopAdapter(context)
            // 450 dp is converted to pixels for the device density before capping the list's
            // height.
            this.setMaxHeight(DensityUtils.dip2px(context, 450f))
            this.adapter = adapter
            // content is copied into a new mutable list for the adapter.
            adapter.setList(info.content!!.toMutableList())
        }
        findViewById<MediumBoldTextView>(R.id.tip_title)?.apply {
            text = info.title
        }
        findViewById<TextView>(R.id.tip_title2)?.apply {
            text = info.value
        }
        findViewById<MediumBoldTextView>(R.id.btn_iknow)?.apply {
            setOnClickListener {
                dismiss()
            }
        }
        // The dialog shows itself from init, but only when the Context is an Activity that is not
        // destroyed.
        if (context is Activity) {
            if (!context.isDestroyed) {
                show()
            }
        }
    }
}
