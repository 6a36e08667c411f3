/*
 * Contract with one load call, getData, which takes no arguments, and onDataResult, which receives
 * the whole response object.
 */
package com.pritaren.app.activity.workbench.presenter

import com.pritaren.app.base.BaseInterface
import com.pritaren.app.bean.WorkbenchPersonResponseInfo

interface IWorkbenchPersonPresenter : BaseInterface {
    fun getData()
    fun onDataResult(records: WorkbenchPersonResponseInfo?)
}
