/*
 * Posts a password reset for the phone, with its captcha and the new password, through
 * mService.forget.
 */
package com.pritaren.app.network

import com.pritaren.app.bean.ForgetInfo
import com.pritaren.app.bean.ForgetPasswordInfo
import com.pritaren.app.network.entity.ApiResponse

suspend fun Repository.forget(phone: String, captcha: String, pwd: String): ApiResponse<ForgetInfo> {
    // These arguments are positional, so their order is phone, pwd, captcha rather than the order
    // of the parameters.
    val info = ForgetPasswordInfo(
        phone,
        pwd,
        captcha,
    )
    return mService.forget(info)
}
