/*
 * Coordinates a work-item detail screen. Requests for the task detail, its notifiers and its
 * buttons, and requests to add, check an add or delete, go to WorkDetailModel by id or
 * TagMoveInfo. The model's replies come back through the matching result methods and on to the
 * IWorkDetail view. Besides the model, the presenter holds its own WorkbenchRepository instance.
 */
package com.pritaren.app.activity.workbench.presenter

import com.pritaren.app.activity.workbench.model.WorkDetailModel
import com.pritaren.app.activity.workbench.view.IWorkDetail
import com.pritaren.app.bean.ButtonInfo
import com.pritaren.app.bean.TagMoveInfo
import com.pritaren.app.bean.TaskPersonInfo
import com.pritaren.app.bean.WorkbenchDetailInfo
import com.pritaren.app.network.WorkbenchRepository

class WorkDetailPresenter : IWorkDetailPresenter {
    var view: IWorkDetail
    var model: WorkDetailModel
    // For the page's own requests that need no model round trip (the delete dialog).
    val workbenchRepository = WorkbenchRepository()

    constructor(view: IWorkDetail) {
        this.view = view
        model = WorkDetailModel(this)
    }

    override fun taskDetail(id: String?) {
        model.taskDetail(id)
    }

    override fun notifier(id: String?) {
        model.notifier(id)
    }

    override fun add(info: TagMoveInfo?) {
        model.add(info)
    }

    override fun checkAdd(id: String?) {
        model.checkAdd(id)
    }

    override fun del(id: String?) {
        model.del(id)
    }

    /**
     * The interface names this buttons, but the model method it calls is button.
     */
    override fun buttons(id: String?) {
        model.button(id)
    }

    override fun taskDetailResult(detail: WorkbenchDetailInfo?) {
        view?.taskDetailResult(detail)
    }

    /**
     * Notifiers come as a mutable list and are handed to the view as the same list object.
     */
    override fun notifierResult(list: MutableList<TaskPersonInfo>?) {
        view?.notifierResult(list)
    }

    override fun checkAddSuccess() {
        view.checkAddSuccess()
    }

    override fun addSuccess() {
        view?.addSuccess()
    }

    override fun delSuccess() {
        view?.delSuccess()
    }

    override fun buttonResult(list: List<ButtonInfo>?) {
        view.buttonResult(list)
    }

    override fun showLoading() {
        view?.showLoading()
    }

    override fun hideLoading() {
        view?.hideLoading()
    }

    override fun showToast(message: String?) {
        view?.showToast(message)
    }
}
