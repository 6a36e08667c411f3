/*
 * Starts and ends WeChat login through the WeChat Open SDK. Each call builds a fresh API handle,
 * and when WeChat is not installed it shows a toast instead of acting.
 */
package com.pritaren.app.utils

import android.content.Context
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.WXAPIFactory

class WXUtils {
    companion object {
        //请求授权，获取用户信息
        fun doBind(context: Context, state: String) {
            val wxa =
                WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID", false)
            if (wxa.isWXAppInstalled) {
                val req = SendAuth.Req()
                // Requests access to the user's profile; the state value comes back unchanged in
                // WeChat's auth response, so the caller can match the reply to this request.
                req.scope = "snsapi_userinfo"
                req.state = state
                wxa.sendReq(req)
            } else {
                ToastUtils.showToastPost(context, "您无法使用微信登录，请安装微信")
            }
        }

        //取消授权
        fun doUnBind(context: Context) {
            val wxa =
                WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID", false)
            if (wxa.isWXAppInstalled) {
                wxa.unregisterApp()
            } else {
                ToastUtils.showToastPost(context, "您无法使用微信登录，请安装微信")
            }
        }

    }

}
