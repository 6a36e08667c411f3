/*
 * View contract with one callback that receives a nullable WorkbenchPersonResponseInfo.
 */
package com.pritaren.app.activity.workbench.view

import com.pritaren.app.base.BaseInterface
import com.pritaren.app.bean.WorkbenchPersonResponseInfo

interface IWorkbenchPerson : BaseInterface {

    fun onDataResult(data: WorkbenchPersonResponseInfo?)

}
