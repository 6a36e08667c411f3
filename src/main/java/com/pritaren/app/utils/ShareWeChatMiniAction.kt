/*
 * Parses web-supplied JSON into WeChatMiniInfo and shares it as a WeChat mini program.
 */
package com.pritaren.app.utils

import android.content.Context
import com.google.gson.JsonSyntaxException
import com.pritaren.app.bean.WeChatMiniInfo

internal class ShareWeChatMiniAction(
    private val data: String?,
    private val javaScriptObject: JavaScriptObject
) : (Context) -> Unit {
    override fun invoke(context: Context) {
        if (!data.isNullOrEmpty()) {
            // Malformed JSON gives null instead of throwing, so bad input shares nothing and shows
            // no error.
            val info = try {
                GsonUtils().myGson().fromJson(data, WeChatMiniInfo::class.java)
            } catch (e: JsonSyntaxException) {
                null
            }
            if (info != null) {
                MyShareUtils(javaScriptObject.mContxt).shareToWeChatMini(info)
            }
        }
    }
}
