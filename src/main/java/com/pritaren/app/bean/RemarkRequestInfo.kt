/*
 * Carries a remark's text, its task id and notification settings, with lists of notified items and
 * users.
 */
package com.pritaren.app.bean

data class RemarkRequestInfo(
    var content: String? = "",
    var notifies: MutableList<NotifyItemInfo>? = null,
    var notifyFlag: Int? = null,
    var notifyName: String? = "",
    var notifyNo: String? = "",
    var notifyUsers: MutableList<NotifyUserInfo>? = null,
    var taskId: String? = null,
)
