/*
 * Declares the urging presenter's contract: getUrgingList and urge are requests, onDataResult and
 * urgeSuccess are replies, and the loading and toast calls come from BaseInterface.
 */
package com.pritaren.app.activity.workbench.presenter

import com.pritaren.app.base.BaseInterface
import com.pritaren.app.bean.TaskDataRequestInfo
import com.pritaren.app.bean.TaskInfo

interface UrgingPresenterInterface : BaseInterface {
    fun getUrgingList(info: TaskDataRequestInfo?)
    fun onDataResult(records: List<TaskInfo>?)
    fun urge(ids: List<String>?)
    fun urgeSuccess()
}
