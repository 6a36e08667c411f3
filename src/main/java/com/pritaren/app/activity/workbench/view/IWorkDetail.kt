/*
 * Detail view contract that receives button and notifier lists and the detail data, and separate
 * success callbacks for add, check-add and delete; the data arguments may be null.
 */
package com.pritaren.app.activity.workbench.view

import com.pritaren.app.base.BaseInterface
import com.pritaren.app.bean.ButtonInfo
import com.pritaren.app.bean.TaskPersonInfo
import com.pritaren.app.bean.WorkbenchDetailInfo

interface IWorkDetail : BaseInterface{
    fun buttonResult(list: List<ButtonInfo>?)
    fun taskDetailResult(detail: WorkbenchDetailInfo?)
    fun addSuccess()
    fun checkAddSuccess()
    fun delSuccess()
    fun notifierResult(list: MutableList<TaskPersonInfo>?)
}
