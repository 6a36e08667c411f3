/*
 * Contract for the task detail screen, where every request is followed by its callback. Lookups
 * return lists or the detail object. add, checkAdd and del report back through callbacks that
 * carry no data.
 */
package com.pritaren.app.activity.workbench.presenter

import com.pritaren.app.base.BaseInterface
import com.pritaren.app.bean.ButtonInfo
import com.pritaren.app.bean.TagMoveInfo
import com.pritaren.app.bean.TaskPersonInfo
import com.pritaren.app.bean.WorkbenchDetailInfo

interface IWorkDetailPresenter : BaseInterface {
    fun buttons(id: String?)
    fun buttonResult(list: List<ButtonInfo>?)
    fun taskDetail(id: String?)
    fun taskDetailResult(detail: WorkbenchDetailInfo?)
    fun notifier(id: String?)
    fun notifierResult(list: MutableList<TaskPersonInfo>?)
    fun add(info: TagMoveInfo?)
    fun addSuccess()
    fun checkAdd(id: String?)
    fun checkAddSuccess()
    fun del(id: String?)
    fun delSuccess()
}
