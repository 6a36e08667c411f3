/*
 * Login result holding a token, a type and a user list, made Serializable so it can go through
 * Java serialization.
 */
package com.pritaren.app.bean

import java.io.Serializable

data class LoginInfo(
    var token: String? = "",
    var type: Int = 0,
    var userVos: List<UserVo>? = null
) : Serializable
