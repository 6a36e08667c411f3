/*
 * Callbacks through which the overview screen receives, from its presenter, the sub-type info, the
 * first list page and each further page, along with the shared BaseInterface calls.
 */
package com.pritaren.app.activity.home.workbench.view

import com.pritaren.app.base.BaseInterface
import com.pritaren.app.bean.HomeTaskResultInfo
import com.pritaren.app.bean.WorkbenchListInfo

interface WorkOverviewInterface : BaseInterface {

    fun onSubTypeResult(subTypeInfo: HomeTaskResultInfo?)

    fun onListResult(list: MutableList<WorkbenchListInfo>?)

    fun onListLoadMoreResult(list: MutableList<WorkbenchListInfo>?)

}
