/*
 * Shows a centered dialog explaining a customer's connection level, choosing one of two fixed
 * texts from the level string when it is built. Unlike the chain dialog, it does not show itself.
 * The caller must call doShow, which reports the tracking event and shows the dialog only on a
 * live Activity.
 */
package com.pritaren.app.dialog

import android.app.Activity
import android.content.Context
import android.view.View
import android.widget.TextView
import com.pritaren.app.R
import com.pritaren.app.utils.BuryingPointUtils
import com.pritaren.app.utils.TextUtils

/**
 *人脉等级
 **/
class CustomerConnectionsLevelDialog(mContext: Context, level: String?) : BaseCenterDialog(mContext, R.layout.dialog_connections_level, true){

    var mContext: Context = mContext

    init {
        findViewById<TextView>(R.id.dialog_common_commit)?.setOnClickListener {
            dismiss()
        }
        // Only a level that parses to 1 through 5 takes the first branch. For example, "3" does,
        // while null, "abc", "0" or "6" fall to the else branch and show the no-level text.
        if ((level?.toIntOrNull() ?: 0) > 0 && (level?.toIntOrNull() ?: 0) < 6) {
            findViewById<TextView>(R.id.dialog_top_content)?.text =
                TextUtils.setMoreTextSpecialStyle("一名陌生客户可能存在多层人脉关系，系统默认按照最高的客户层级进行展示，人脉级别数字越小，代表陌生客户与您的联系越直接哦~",
                    listOf("多层人脉关系","最高的客户层级","数字越小","联系越直接"),"#FF8C00")
            // The middle text is hidden here and is filled only in the other branch.
            findViewById<TextView>(R.id.dialog_middle_content)?.visibility = View.GONE
            findViewById<TextView>(R.id.dialog_bottom_content)?.text =
                "多层人脉关系：比如客户A直接查看您分享的文章（一级人脉），客户B又查看了客户A分享的文章（二级人脉）以此类推⋯"
        } else {
            findViewById<TextView>(R.id.dialog_top_content)?.text =
                TextUtils.setTextSpecialStyle("无等级人脉？（--人脉）：", "--人脉","#FF8C00")
            findViewById<TextView>(R.id.dialog_middle_content)?.text =
                TextUtils.setTextSpecialStyle("当前陌生客户未从关联系统中读取到人脉等级", "未从关联系统中读取到人脉等级","#FF8C00")
            findViewById<TextView>(R.id.dialog_bottom_content)?.text =
                "目前仅通过「获客助手」系统分享的内容或活动会记录访客的人脉关系，其他系统还在对接中⋯"
        }
    }

    fun doShow() {
        BuryingPointUtils.uploadCustSpm(mContext, "100.14.4.16", "陌生客户|最高人脉等级",
            "APP-客户-陌生客户-最高人脉等级")
        if (mContext is Activity && !(mContext as Activity).isDestroyed && !isShowing) {
            show()
        }
    }
}
