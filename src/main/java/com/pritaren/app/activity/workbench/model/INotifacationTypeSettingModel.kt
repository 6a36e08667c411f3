/*
 * Declares loading data for a nullable type and saving a non-null config request.
 */
package com.pritaren.app.activity.workbench.model

import com.pritaren.app.bean.TypeConfigRequestInfo

interface INotifacationTypeSettingModel {
    fun getData(type: String?)
    fun saveConfig(info: TypeConfigRequestInfo)

}
