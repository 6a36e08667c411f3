/*
 * Holds one configuration entry: optional menu and tag identifiers with names, several nullable
 * integer flags, and a list of button info objects, so instances can be built from any subset of
 * fields.
 */
package com.pritaren.app.bean

import android.os.Parcelable
import com.pritaren.app.adapter.NotificationSettingButtonInfo
import kotlinx.android.parcel.Parcelize

@Parcelize
data class Config(
    val id: String? = null,

    val menuId: String? = null,
    val menuName: String? = null,

    val tagId: String? = null,
    val tagName: String? = null,

    val configured: String? = null,

    var wxFlag: Int? = null,
    var smsFlag: Int? = null,
    var auroraFlag: Int? = null,
    var emailFlag: Int? = null,

    var scheduleFlag: Int? = null,

    var hasOpen: Int? = null,
    var shows: List<NotificationSettingButtonInfo>? = null,

    var closeConfirm: Int? = null,

    var checked: Int? = null

) : Parcelable
