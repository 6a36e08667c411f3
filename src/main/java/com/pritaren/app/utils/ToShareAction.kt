/*
 * A deferred share action invoked as a (Context) -> Unit. When invoked, it builds a ShareInfo from
 * the captured fields and opens MyShareUtils' share panel. It uses javaScriptObject.mContxt, not
 * the context it receives. Without a usable image URL it only shows a toast.
 */
package com.pritaren.app.utils

import android.content.Context
import android.widget.Toast
import com.pritaren.app.bean.ShareInfo

/**
 * app分享：有分享图标时打开分享面板，否则提示无法分享
 */
internal class ToShareAction(private val imgurl: String?,
                             private val javaScriptObject: JavaScriptObject,
                             private val shareid: String?,
                             private val title: String?,
                             private val text: String?,
                             private val url: String?) : (Context) -> Unit {
    override fun invoke(p1: Context) {
        // The literal string "undefined" is treated the same as a null or empty image URL.
        if (!imgurl.isNullOrEmpty() && imgurl != "undefined") {
            val shareInfo = ShareInfo(shareid, title, text, url, imgurl)
            MyShareUtils(javaScriptObject.mContxt).showSharePlan(shareInfo, false)
        } else {
            Toast.makeText(javaScriptObject.mContxt, "无配置图片暂无法分享", Toast.LENGTH_SHORT).show()
        }
    }
}
