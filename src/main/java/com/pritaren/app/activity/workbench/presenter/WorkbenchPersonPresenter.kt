/*
 * Sends the person workbench screen's single data request to WorkbenchPersonModel, which gets this
 * presenter when it is built. The model answers through onDataResult and the loading and toast
 * methods, and each answer goes to the view unchanged.
 */
package com.pritaren.app.activity.workbench.presenter

import com.pritaren.app.activity.workbench.model.WorkbenchPersonModel
import com.pritaren.app.activity.workbench.view.IWorkbenchPerson
import com.pritaren.app.bean.WorkbenchPersonResponseInfo

class WorkbenchPersonPresenter(var viewInterface: IWorkbenchPerson) :
    IWorkbenchPersonPresenter {
    var model: WorkbenchPersonModel = WorkbenchPersonModel(this)

    override fun getData() {
        model.getData()
    }

    override fun onDataResult(data: WorkbenchPersonResponseInfo?) {
        viewInterface.onDataResult(data)
    }

    override fun showLoading() {
        viewInterface.showLoading()
    }

    override fun hideLoading() {
        viewInterface.hideLoading()
    }

    override fun showToast(message: String?) {
        viewInterface.showToast(message)
    }
}
