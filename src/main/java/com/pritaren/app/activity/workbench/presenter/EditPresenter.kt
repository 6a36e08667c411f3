/*
 * Mediates the tag edit screen. waitBind, tagUpdate, tagRemove and updateName pass to EditModel.
 * onWaitBind, the three success callbacks and the loading and toast calls pass to the IEdit view.
 * Requests and results are not linked inside this class; it holds only the view and the model it
 * creates.
 */
package com.pritaren.app.activity.workbench.presenter

import com.pritaren.app.activity.workbench.model.EditModel
import com.pritaren.app.activity.workbench.view.IEdit
import com.pritaren.app.bean.TagAddRequestInfo
import com.pritaren.app.bean.TagMenuInfo
import com.pritaren.app.bean.UpdateNameInfo

class EditPresenter(view: IEdit) : IEditPresenter {

    var view: IEdit = view
    /**
     * Built after view is assigned, with this presenter given to the model as its back reference.
     */
    var model = EditModel(this)

    override fun waitBind(firstType: Long?, id: Long?) {
        model.waitBind(firstType, id)
    }

    override fun tagUpdate(info: TagAddRequestInfo?) {
        model.tagUpdate(info)
    }

    override fun tagRemove(id: Long?) {
        model.tagRemove(id)
    }

    override fun updateName(info: UpdateNameInfo) {
        model.updateName(info)
    }

    override fun onWaitBind(data: MutableList<TagMenuInfo>?) {
        view.onWaitBind(data)
    }

    override fun onDeleteSuccess() {
        view.onDeleteSuccess()
    }

    override fun onUpdateNameSuccess() {
        view.onUpdateNameSuccess()
    }

    override fun onUpdateTagSuccess() {
        view.onUpdateTagSuccess()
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
