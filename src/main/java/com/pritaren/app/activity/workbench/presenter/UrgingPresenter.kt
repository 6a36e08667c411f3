/*
 * Lets an urging screen load tasks and urge them: getUrgingList and urge go to UrgingModel. The
 * model answers with onDataResult, urgeSuccess and the loading and toast calls, which are sent on
 * to the IUrging view. The model is created in init with this presenter.
 */
package com.pritaren.app.activity.workbench.presenter

import com.pritaren.app.activity.workbench.model.UrgingModel
import com.pritaren.app.activity.workbench.view.IUrging
import com.pritaren.app.bean.TaskDataRequestInfo
import com.pritaren.app.bean.TaskInfo

class UrgingPresenter(viewInterface: IUrging) : UrgingPresenterInterface {
    var viewInterface: IUrging
    var model: UrgingModel

    init {
        this.viewInterface = viewInterface
        model = UrgingModel(this)
    }

    override fun getUrgingList(info: TaskDataRequestInfo?) {
        model.getUrgingList(info)
    }

    /**
     * The ids are forwarded unfiltered.
     */
    override fun urge(ids: List<String>?) {
        model.urge(ids)
    }

    /**
     * A null records list reaches the view as null.
     */
    override fun onDataResult(records: List<TaskInfo>?) {
        viewInterface.onDataResult(records)
    }

    override fun urgeSuccess() {
        viewInterface.urgeSuccess()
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
