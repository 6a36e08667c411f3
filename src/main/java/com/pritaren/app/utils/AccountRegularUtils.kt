/*
 * Reads the stored login JSON, parses it as LoginInfo and returns the user id and sale code of its
 * first user.
 */
package com.pritaren.app.utils

import com.pritaren.app.bean.LoginInfo

/**
 * 当前登录账号：取登录时保存的 loginInfo 中的第一个用户
 */
object AccountRegularUtils {

    data class AccountInfo(val id: String?, val salecode: String?)

    /**
     * 未登录或没有用户信息时返回 null
     */
    @JvmStatic
    fun getAccountInfo(): AccountInfo? {
        val loginRes = MMKVUtils.decodeString(Global.loginInfo)
        /**
         * Missing or empty stored text, a null parse result or an empty user list each give null.
         */
        if (loginRes.isNullOrEmpty()) return null
        val userVo = GsonUtils().myGson().fromJson(loginRes, LoginInfo::class.java)?.userVos?.firstOrNull()
            ?: return null
        return AccountInfo(userVo.userId, userVo.salecode)
    }
}
