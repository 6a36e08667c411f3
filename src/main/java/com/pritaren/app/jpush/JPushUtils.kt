/*
 * Sets and clears JPush tags for this device. Both calls skip a null context and send the same
 * sequence number, so a result carries that number for either operation.
 */
package com.pritaren.app.jpush

import android.content.Context
import cn.jpush.android.api.JPushInterface

/**
 * 极光推送标签：登录后按用户信息设置标签，退出登录时清除
 */
class JPushUtils {

    companion object {
        /** 标签操作的序号，结果在 JPushMessageReceiver.onTagOperatorResult 中按它区分 */
        const val TAG_SEQUENCE = 1000
    }

    fun setTags(context: Context?, tags: Set<String>) {
        if (context == null) return
        // filterValidTags drops tags JPush would reject before the set request goes out.
        JPushInterface.setTags(context, TAG_SEQUENCE, JPushInterface.filterValidTags(tags))
    }

    fun clearTags(context: Context?) {
        if (context == null) return
        JPushInterface.cleanTags(context, TAG_SEQUENCE)
    }
}
