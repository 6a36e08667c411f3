/*
 * Forwards a person-picking request, given by type and menuId, to PickPersonModel. The returned
 * ChoicePersonInfo list, the loading state and the toast messages are handed back to the
 * IPickPerson view.
 */
package com.pritaren.app.activity.workbench.presenter

import com.pritaren.app.activity.workbench.model.PickPersonModel
import com.pritaren.app.activity.workbench.view.IPickPerson
import com.pritaren.app.bean.ChoicePersonInfo

class PickPersonPresenter : IPickPersonPresenter {
    var iPickPerson: IPickPerson
    var model: PickPersonModel

    constructor(iPickPerson: IPickPerson) {
        this.iPickPerson = iPickPerson
        // The model receives this presenter, so its results return through setPerson and the other
        // callbacks below.
        model = PickPersonModel(this)
    }

    override fun getPersonList(type: Int?, menuId: String?) {
        model.getPersonList(type, menuId)
    }

    override fun setPerson(info: List<ChoicePersonInfo>?) {
        iPickPerson?.setPerson(info)
    }

    override fun showLoading() {
        iPickPerson?.showLoading()
    }

    override fun hideLoading() {
        iPickPerson?.hideLoading()
    }

    override fun showToast(message: String?) {
        iPickPerson?.showToast(message)
    }
}
