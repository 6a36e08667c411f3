/*
 * Opens MyShareUtils' share panel for a page-supplied title, description, link and image, but only
 * when an image path is present. Otherwise it shows a no-image toast and shares nothing.
 */
package com.pritaren.app.utils

import android.content.Context
import android.widget.Toast
import com.pritaren.app.bean.ShareInfo
import java.util.UUID

internal class ProDetailShareAction(private val logopath: String?,
                                    private val javaScriptObject: JavaScriptObject,
                                    private val outTitle: String?,
                                    private val desc: String?,
                                    private val shareurl: String?) : (Context) -> Unit {
    override fun invoke(p1: Context) {
        // The string "undefined", which a JavaScript undefined becomes when converted to text,
        // also counts as missing. For example, logopath = "undefined" goes to the toast branch.
        if (!logopath.isNullOrEmpty() && logopath != "undefined") {
            val shareInfo = ShareInfo()
            // Each call passes a fresh random UUID as the first initData argument.
            shareInfo.initData(UUID.randomUUID().toString(), outTitle, desc, shareurl, logopath)
            MyShareUtils(
                javaScriptObject.mContxt
            ).showSharePlan(shareInfo, false)
        } else {
            javaScriptObject.mContxt?.let {
                Toast.makeText(it, "无配置图片暂无法分享", Toast.LENGTH_SHORT).show()
            }
        }
    }
}
