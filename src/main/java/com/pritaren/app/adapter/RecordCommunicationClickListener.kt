/*
 * Serves the row's record button, whose action depends on the text it currently shows. When the
 * label reads "生日海报", it opens the poster page with the sale code stored in MMKV and logs a poster
 * event. Otherwise it opens the communication record page for the customer and logs a "沟通记录"
 * event, with the point code and page name chosen by adapter.cellType.
 */
package com.pritaren.app.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.pritaren.app.R
import com.pritaren.app.bean.CustomerSignPolicyItemInfo
import com.pritaren.app.utils.BuryingPointUtils
import com.pritaren.app.utils.Global
import com.pritaren.app.utils.MMKVUtils
import com.pritaren.app.utils.OpenUtils
import com.pritaren.app.views.MediumBoldTextView

class RecordCommunicationClickListener(val info:CustomerSignPolicyItemInfo,
                                       val adapter:CustomerListAdapter,
                                       val holder: RecyclerView.ViewHolder,
                                       val position:Int):View.OnClickListener {

    override fun onClick(v: View?) {
        val item_record = holder.itemView.findViewById<MediumBoldTextView>(R.id.item_record)
        // The branch follows the label's current text, so whatever code sets that text decides
        // which page a tap opens.
        if (item_record.text.toString() == "生日海报") {
            val salecode = MMKVUtils.decodeString(Global.salecode)
            // If no sale code is stored, navigation is skipped, but the poster event below is
            // still uploaded.
            if (salecode != null) {
                OpenUtils.getUrlJump(
                    adapter.mContext, "assistantPosters", salecode, "")
            }
            BuryingPointUtils.uploadCustSpm(
                adapter.mContext, "100.14.18.6",
                "生日海报", "查看生日列表页-点击生日海报按钮"
            )
        } else {
            OpenUtils.getUrlJump(
                adapter.mContext,
                "recordCommunicationCust", info.agentCustCode
            )
            var buried_point_code = ""
            var page_name = ""
            if (adapter.cellType == 2) {
                buried_point_code = "100.14.20.8"
                page_name = "日程列表页"
            } else {
                buried_point_code = "100.14.17.8"
                page_name = "待处理保单列表页"
            }
            if (adapter.cellType == 4) {
                buried_point_code = "100.14.1.11"
                page_name = "星标客户表页"
            }
            if (adapter.cellType == 5) {
                buried_point_code = "100.14.2.14"
                page_name = "个人客户列表"
            }
            if (adapter.cellType == 6) {
                buried_point_code = "100.14.3.14"
                page_name = "准客户表页"
            }
            BuryingPointUtils.uploadCustSpm(
                adapter.mContext, buried_point_code,
                "沟通记录", "APP-客户-${page_name}-沟通记录"
            )
        }
    }

}
