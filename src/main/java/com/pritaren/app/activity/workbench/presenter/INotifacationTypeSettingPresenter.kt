/*
 * Contract for per-type notification settings. It pairs getData with onDataResult for the
 * task-type list, and saveConfig with saveConfigSuccess.
 */
package com.pritaren.app.activity.workbench.presenter

import com.pritaren.app.base.BaseInterface
import com.pritaren.app.bean.NotifactionTaskTypeInfo
import com.pritaren.app.bean.TypeConfigRequestInfo

interface INotifacationTypeSettingPresenter : BaseInterface {
    fun getData(type: String?)
    fun onDataResult(data: List<NotifactionTaskTypeInfo>?)
    fun saveConfig(info: TypeConfigRequestInfo)
    fun saveConfigSuccess()
}
