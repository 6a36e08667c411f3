package com.pritaren.app.adapter

import android.view.View

import com.pritaren.app.R
import com.pritaren.app.bean.ToDoItemInfo
import com.pritaren.app.utils.BuryingPointUtils
import com.pritaren.app.utils.Global
import com.pritaren.app.utils.MMKVUtils
import com.pritaren.app.utils.OpenUtils
import com.pritaren.app.views.MediumBoldTextView

class RecordClickListener(
    private val thisApply: ToDoItemInfo,
    private val adapter: ToDoListAdapter,
    private val holder: MyBaseAdapter.MyHolder,
    private val position: Int,
) : View.OnClickListener {
    override fun onClick(v: View) {
        val textView = holder.itemView.findViewById<MediumBoldTextView>(R.id.item_record)
        // The branch follows the text the row was bound with, so the label must be exactly "生日海报"
        // for the poster path to run.
        if ((textView.text as String).toString() == "生日海报"){
            val id = MMKVUtils.decodeString(Global.salecode)
            // With no stored sales code nothing opens, yet the poster event below is still logged.
            if (id != null) {
                OpenUtils.getUrlJump(adapter.mContext, "assistantPosters",id,"")
            }
            BuryingPointUtils.uploadCustSpm(adapter.mContext, "100.14.18.6", "生日海报", "查看生日列表页-点击生日海报按钮")
        }else{
            OpenUtils.getUrlJump(adapter.mContext, "recordCommunicationCust", thisApply.agentCustCode)
            var spmA = "100.14.17.8"
            var spmB = "查看待处理保单列表页-点击沟通记录按钮"
            // Adapter type 3 switches the event to the schedule list's code and label. Every other
            // type keeps the pending-policy values.
            if (adapter.adapterType != null && adapter.adapterType == 3) {
                spmA = "100.14.18.12"
                spmB = "查看日程列表页-点击沟通记录按钮"
            }

            BuryingPointUtils.uploadCustSpm(adapter.mContext, spmA, "沟通记录", spmB)
        }
    }
}
