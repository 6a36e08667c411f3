/*
 * View callback receiving a possibly null list of NotificationSettingButtonInfo, plus
 * BaseInterface's members.
 */
package com.pritaren.app.fragment.view

import com.pritaren.app.adapter.NotificationSettingButtonInfo
import com.pritaren.app.base.BaseInterface

interface INotifacationType : BaseInterface {
    fun dataResult(data: List<NotificationSettingButtonInfo>?)
}
