/*
 * Works like the plain share action, but can limit sharing to given platforms. The platforms
 * string is stored on the ShareInfo and parsed by MyShareUtils.getPlatFormFromString into a list.
 * An empty list falls back to the full share panel. Otherwise showCustomDisplayList receives the
 * list, with its second argument true exactly when the list has one entry. The invoked context is
 * ignored in favour of javaScriptObject.mContxt.
 */
package com.pritaren.app.utils

import android.content.Context
import android.widget.Toast
import com.pritaren.app.bean.ShareInfo

/**
 * 指定平台分享：只有一个平台时直接分享到该平台，多个平台时打开只含这些平台的分享面板
 */
internal class ToShareWithPlatformAction(private val imgurl: String?,
                                         private val javaScriptObject: JavaScriptObject,
                                         private val shareid: String?,
                                         private val title: String?,
                                         private val text: String?,
                                         private val url: String?,
                                         private val platforms: String?) : (Context) -> Unit {
    override fun invoke(p1: Context) {
        if (!imgurl.isNullOrEmpty() && imgurl != "undefined") {
            val shareInfo = ShareInfo(shareid, title, text, url, imgurl)
            shareInfo.platforms = platforms
            val shareUtils = MyShareUtils(javaScriptObject.mContxt)
            val shareMediaList = shareUtils.getPlatFormFromString(platforms)
            if (shareMediaList.isEmpty()) {
                shareUtils.showSharePlan(shareInfo, false)
            } else {
                // With three parsed platforms the flag is false and all three are passed as an
                // array; with one it is true.
                shareUtils.showCustomDisplayList(shareInfo, shareMediaList.size == 1, shareMediaList.toTypedArray())
            }
        } else {
            Toast.makeText(javaScriptObject.mContxt, "无配置图片暂无法分享", Toast.LENGTH_SHORT).show()
        }
    }
}
