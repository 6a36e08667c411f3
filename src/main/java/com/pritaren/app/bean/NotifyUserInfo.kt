/*
 * Three nullable strings with no defaults, so every constructor call must pass all three.
 */
package com.pritaren.app.bean

data class NotifyUserInfo(
    var notifyNo: String?,
    var notifyName: String?,
    var content: String?
)
