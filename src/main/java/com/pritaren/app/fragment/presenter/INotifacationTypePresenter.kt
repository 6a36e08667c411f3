/*
 * Presenter contract that pairs a getData request with a dataResult callback carrying nullable
 * NotificationSettingButtonInfo items.
 */
package com.pritaren.app.fragment.presenter

import com.pritaren.app.adapter.NotificationSettingButtonInfo
import com.pritaren.app.base.BaseInterface

interface INotifacationTypePresenter: BaseInterface {

    fun getData()
    fun dataResult(data: List<NotificationSettingButtonInfo>?)
}
