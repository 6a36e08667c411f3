/*
 * Updates the message badge from the unread-count response. Nothing changes when the activity is
 * null or finishing, when the badge view is null, or when the response code is not 200.
 */
package com.pritaren.app.utils

import android.app.Activity
import android.view.View
import android.widget.TextView
import com.pritaren.app.bean.UnReadMessageReponse
import com.pritaren.app.network.entity.ApiResponse

/**
 * 消息角标：私信与公告的未读数之和，超过 99 显示 "99+"，没有未读时隐藏
 */
object UnReadMessageUtils {

    @JvmStatic
    fun handleUnReadData(activity: Activity?, response: ApiResponse<UnReadMessageReponse>?, messageNum: TextView?) {
        if (activity == null || activity.isFinishing || messageNum == null) return
        if (response?.code != 200) return
        val info = response.data?.data
        // Missing data or counts are taken as 0. For example, 60 private plus 50 public gives 110,
        // which is shown as "99+", and a total of 0 hides the badge.
        val count = (info?.privateCount ?: 0) + (info?.publicCount ?: 0)
        if (count > 0) {
            messageNum.visibility = View.VISIBLE
            messageNum.text = StringUtils.getNumWithCount(count.toString())
        } else {
            messageNum.visibility = View.GONE
            messageNum.text = ""
        }
    }
}
