/*
 * Builds a ShareInfo from the page-supplied title, text, link and image URL, then opens
 * MyShareUtils' custom share list on the host context. The list offers the single
 * SHARE_MEDIA.WEIXIN target. None of the fields are checked, so null values pass straight into
 * ShareInfo.
 */
package com.pritaren.app.utils

import android.content.Context
import com.pritaren.app.bean.ShareInfo
import com.umeng.socialize.bean.SHARE_MEDIA

internal class HuataiShareAction(private val title: String?,
                                 private val content: String?,
                                 private val url: String?,
                                 private val logo: String?,
                                 private val javaScriptObject: JavaScriptObject) : (Context) -> Unit {
    override fun invoke(p1: Context) {
        val info = ShareInfo().apply {
            shareTitle = title
            shareText = content
            shareUrl = url
            this.shareImageUrl = logo
        }
        MyShareUtils(
            javaScriptObject.mContxt
        ).showCustomDisplayList(info, true, arrayOf(SHARE_MEDIA.WEIXIN))
    }
}
