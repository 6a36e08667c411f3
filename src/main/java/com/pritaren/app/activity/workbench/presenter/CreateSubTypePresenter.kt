/*
 * Relays the create-subtype screen's calls to CreateSubTypeModel and hands what comes back to the
 * ICreateSubType view. waitBind and tagAdd go down to the model unchanged. onDataResult,
 * onAddSuccess and the loading and toast calls go straight up to the view.
 */
package com.pritaren.app.activity.workbench.presenter

import com.pritaren.app.activity.workbench.model.CreateSubTypeModel
import com.pritaren.app.activity.workbench.view.ICreateSubType
import com.pritaren.app.bean.TagAddRequestInfo
import com.pritaren.app.bean.TagMenuInfo

class CreateSubTypePresenter(view: ICreateSubType) : ICreateSubTypePresenter {

    var view: ICreateSubType = view
    /**
     * Declared after view, so view is already assigned when the model is built with this
     * presenter.
     */
    var model = CreateSubTypeModel(this)

    override fun waitBind(firstType: Long?, id: Long?) {
        model.waitBind(firstType, id)
    }

    override fun tagAdd(info: TagAddRequestInfo?) {
        model.tagAdd(info)
    }

    override fun onDataResult(tatMenus: MutableList<TagMenuInfo>?) {
        view.onDataResult(tatMenus)
    }

    override fun onAddSuccess() {
        view.onAddSuccess()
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
