/*
 * Presenter that connects a TaskHistoryInterface view with a TaskHistoryModel. doRemark sends a
 * score and comment request to the model, and remarkResult returns the outcome to the view.
 */
package com.pritaren.app.fragment.presenter

import com.pritaren.app.bean.RemarkRequestInfo
import com.pritaren.app.fragment.model.TaskHistoryModel
import com.pritaren.app.fragment.view.TaskHistoryInterface

class TaskHistoryPresenter(var viewInterface: TaskHistoryInterface) : ITaskHistoryPresenter{
    override fun showToast(message: String?) {
        viewInterface.showToast(message)
    }

    /**
     * Created with this presenter so the model can call remarkResult and the loading methods.
     */
    var model: TaskHistoryModel = TaskHistoryModel(this)

    override fun showLoading() {
        viewInterface.showLoading()
    }

    override fun hideLoading() {
        viewInterface.hideLoading()
    }


    override fun doRemark(info: RemarkRequestInfo?) {
        model.doRemark(info)
    }

    /**
     * The remark info is forwarded unchanged and may be null.
     */
    override fun remarkResult(info: RemarkRequestInfo?) {
        viewInterface.remarkResult(info)
    }


}
