/*
 * Offers only waitBind, which goes to EditSubTypeModel. The onWaitBind list, along with the
 * loading and toast calls, goes straight to the IEditSubType view.
 */
package com.pritaren.app.activity.workbench.presenter

import com.pritaren.app.activity.workbench.model.EditSubTypeModel
import com.pritaren.app.activity.workbench.view.IEditSubType
import com.pritaren.app.bean.TagMenuInfo

class EditSubTypePresenter(view: IEditSubType) : IEditSubTypePresenter {

    var view: IEditSubType = view
    var model = EditSubTypeModel(this)

    override fun waitBind(firstType: Long?, id: Long?) {
        model.waitBind(firstType, id)
    }

    /**
     * The mutable list is handed over by reference, so the view and the caller share the same
     * list.
     */
    override fun onWaitBind(data: MutableList<TagMenuInfo>?) {
        view.onWaitBind(data)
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
