/*
 * Handles a tap on a to-do row's remark control by opening a LabelRemarksDialog for that row's
 * customer, then uploading a tracking event. A successful add posts true to
 * CustomerBirthdayRefreshLiveData so its observers can reload. The adapter's adapterType decides
 * which tracking code is sent.
 */
package com.pritaren.app.adapter

import android.view.View

import com.pritaren.app.bean.CustomerBirthdayRefreshLiveData
import com.pritaren.app.bean.ToDoItemInfo
import com.pritaren.app.dialog.LabelRemarksDialog
import com.pritaren.app.utils.BuryingPointUtils

/**
 * 标签备注—点击事件
 */
 class RemarkClickListener : View.OnClickListener {
    var holder: MyBaseAdapter.MyHolder? = null
    var travelInfo: ToDoItemInfo
    var position = 0
    var adapter: ToDoListAdapter

    constructor(info: ToDoItemInfo, adapter: ToDoListAdapter, holder: MyBaseAdapter.MyHolder, position: Int) {
        this.travelInfo = info
        this.adapter = adapter
        this.holder = holder
        this.position = position
    }

   override fun onClick(v: View) {
        LabelRemarksDialog(
            adapter.mContext, true, travelInfo.agentCustCode, travelInfo.wxOpenid, travelInfo.wxUnionid, object : LabelRemarksDialog.AddMarkCallBackListener {
                override fun addMarkCallBack() {
                    CustomerBirthdayRefreshLiveData.getInstance().value = true
                }

               override fun unAddCallBack() {
                }
            }).doShow()
        // The default code is kept for null or any other type. adapterType 2 swaps it, and the
        // type-3 check runs afterwards and overrides it.
        var spm = "100.14.17.13"
        if (adapter.adapterType == null || adapter.adapterType != 2) {

        } else {
            spm = "100.14.18.18"
        }
        if (adapter.adapterType != null && adapter.adapterType == 3) {
            //埋点
            spm = "100.14.20.13"

        }
        BuryingPointUtils.uploadCustSpm(adapter.mContext, spm, "查看备注记录", "列表页—点击查看备注记录")
    }
}
