/*
 * Declares the request side of the notice workbench data layer, matching the eleven request
 * methods of INoticePresenter one for one. Every method returns Unit, so no result comes back from
 * the call itself.
 */
package com.pritaren.app.activity.workbench.model

import com.pritaren.app.bean.TaskDataRequestInfo
import com.pritaren.app.bean.UserConfigSave

interface INoticeModel {
    fun getTagList()

    fun getTagList(which: Int?, taskDataRequestInfo: TaskDataRequestInfo?)

    fun getTaskList(taskDataRequestInfo: TaskDataRequestInfo?)

    fun doTaskCount(taskDataRequestInfo: TaskDataRequestInfo?)

    fun searchMenus(type: String?)

    fun tagCount(info: TaskDataRequestInfo?)

    fun userConfigGet(type: String?)

    fun userConfigSave(info: UserConfigSave?)

    fun loadingMore(taskDataRequestInfo: TaskDataRequestInfo?)

    fun menuCount(info: TaskDataRequestInfo?)

    fun readAll()
}
