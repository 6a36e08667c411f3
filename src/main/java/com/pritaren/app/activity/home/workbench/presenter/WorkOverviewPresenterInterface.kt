/*
 * Sets out the contract the overview presenter fills. Three request methods are driven by the
 * view, and three callbacks carry sub-type info, a fresh list or a further page. The loading and
 * toast calls come from BaseInterface.
 */
package com.pritaren.app.activity.home.workbench.presenter

import com.pritaren.app.base.BaseInterface
import com.pritaren.app.bean.HomeTaskResultInfo
import com.pritaren.app.bean.TaskListRequestInfo
import com.pritaren.app.bean.WorkbenchListInfo

interface WorkOverviewPresenterInterface : BaseInterface {

    fun doSubTypeRequest()

    fun doRequest(taskListRequestInfo: TaskListRequestInfo?)

    fun onLoadingMore(taskListRequestInfo: TaskListRequestInfo?)

    fun onSubTypeResult(subTypeInfo: HomeTaskResultInfo?)

    fun onListResult(list: MutableList<WorkbenchListInfo>?)

    fun onListLoadMoreResult(list: MutableList<WorkbenchListInfo>?)

}
