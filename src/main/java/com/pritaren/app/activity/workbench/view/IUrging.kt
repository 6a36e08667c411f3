/*
 * View contract that receives a nullable TaskInfo list and reports that an urge succeeded.
 */
package com.pritaren.app.activity.workbench.view

import com.pritaren.app.base.BaseInterface
import com.pritaren.app.bean.TaskInfo

interface IUrging : BaseInterface{
    fun onDataResult(records: List<TaskInfo>?)
    fun urgeSuccess()
}
