/*
 * Presenter contract that pairs getData with a dataResult callback carrying a nullable
 * NotifactionTaskTypeInfo list.
 */
package com.pritaren.app.fragment.presenter

import com.pritaren.app.base.BaseInterface
import com.pritaren.app.bean.NotifactionTaskTypeInfo

interface ITaskTypePresenter: BaseInterface {

    fun getData()
    fun dataResult(data: List<NotifactionTaskTypeInfo>?)
}
