/*
 * Turns on the third-party SDKs in one place, passing the application context to each of them.
 */
package com.pritaren.app.utils

import android.content.Context
import cn.jiguang.api.utils.JCollectionAuth

/**
 * 三方库初始化：用户同意隐私协议之后才调用（首次由 AgreementDialog，之后由 AppApplication 启动时）
 */
object LibInitUtils {

    @JvmStatic
    fun init(context: Context) {
        // Falls back to the given context only if applicationContext is null.
        val appContext = context.applicationContext ?: context
        // 同意协议后允许极光采集
        JCollectionAuth.setAuth(appContext, true)
        // 一键登录
        JVerificationUtils.initJVerification(appContext)
        // X5 内核
        TBSUtils.tbsInit(appContext)
        // 文字识别
        OCRUtils.init(appContext)
    }
}
