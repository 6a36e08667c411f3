/*
 * Drives a task hand-over screen: doCommit and doModify send a TurnRequestInfo to TurnTaskModel,
 * and turnUser asks the model for candidate users by menuId. The model replies through
 * turnUserResult, finishActivity and the loading and toast calls, all relayed to the ITurnTask
 * view.
 */
package com.pritaren.app.activity.workbench.presenter

import com.pritaren.app.activity.workbench.model.TurnTaskModel
import com.pritaren.app.activity.workbench.view.ITurnTask
import com.pritaren.app.bean.ChoicePersonInfo
import com.pritaren.app.bean.TurnRequestInfo

class TurnTaskPresenter(viewInterface: ITurnTask) : ITurnTaskPresenter {
    var viewInterface: ITurnTask
    var model: TurnTaskModel

    init {
        this.viewInterface = viewInterface
        model = TurnTaskModel(this)
    }

    override fun doCommit(info: TurnRequestInfo) {
        model.doCommit(info)
    }

    override fun doModify(info: TurnRequestInfo) {
        model.doModify(info)
    }

    override fun turnUser(menuId: String?, show: Boolean) {
        model.turnUser(menuId, show)
    }

    /**
     * The operate string from the model is handed to the view unchanged, so the view decides how
     * it closes.
     */
    override fun finishActivity(operate: String) {
        viewInterface?.finishActivity(operate)
    }

    override fun turnUserResult(list: List<ChoicePersonInfo>?, show: Boolean) {
        // The model's "show" is passed on to the view
        viewInterface?.turnUserResult(list, show)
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
