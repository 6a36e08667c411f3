/*
 * View contract that receives a nullable NotifactionTaskTypeInfo list and reports that saving the
 * configuration succeeded.
 */
package com.pritaren.app.activity.workbench.view

import com.pritaren.app.base.BaseInterface
import com.pritaren.app.bean.NotifactionTaskTypeInfo

interface INotifacationTypeSetting : BaseInterface {
    fun onDataResult(data: List<NotifactionTaskTypeInfo>?)
    fun saveConfigSuccess()
}
