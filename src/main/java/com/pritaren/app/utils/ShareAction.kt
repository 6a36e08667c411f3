/*
 * Shares a base64 image to WeChat through MyShareUtils, with a custom display list limited to one
 * target. When no image is supplied, a toast is shown instead.
 */
package com.pritaren.app.utils

import android.content.Context
import android.widget.Toast
import com.pritaren.app.bean.ShareInfo
import com.umeng.socialize.bean.SHARE_MEDIA

internal class ShareAction(
    private val base64: String?,
    private val javaScriptObject: JavaScriptObject,
    private val type: String?,
    private val title: String?,
    private val description: String?,
    private val url: String?
) : (Context) -> Unit {
    override fun invoke(context: Context) {
        if (!base64.isNullOrEmpty() && base64 != "undefined") {
            // A type of "timeline" selects WEIXIN_CIRCLE. Any other value, including null, selects
            // WEIXIN.
            val noPlatformType: SHARE_MEDIA =
                if (type == "timeline") SHARE_MEDIA.WEIXIN_CIRCLE else SHARE_MEDIA.WEIXIN
            val info = ShareInfo("", title, description, url, base64)
            MyShareUtils(javaScriptObject.mContxt).showCustomDisplayList(
                info,
                true,
                arrayOf<SHARE_MEDIA>(noPlatformType)
            )
        } else {
            // The toast is shown only if javaScriptObject has a context, so a missing context
            // skips the message silently.
            val context = javaScriptObject.mContxt
            if (context != null) {
                Toast.makeText(
                    context,
                    "无配置图片暂无法分享",
                    Toast.LENGTH_SHORT
                ).show()
            }
        }
    }
}
