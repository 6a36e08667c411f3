/*
 * Presenter that connects an INotifacationType view with a NotifacationTypeModel. getData goes to
 * the model, and its button data, loading state and toasts go back to the view.
 */
package com.pritaren.app.fragment.presenter

import com.pritaren.app.adapter.NotificationSettingButtonInfo
import com.pritaren.app.fragment.model.NotifacationTypeModel
import com.pritaren.app.fragment.view.INotifacationType

class NotifacationTypePresenter(var viewInterface: INotifacationType) : INotifacationTypePresenter{
    override fun showToast(message: String?) {
        viewInterface.showToast(message)
    }

    /**
     * Created with this presenter so the model can report results through dataResult.
     */
    var model: NotifacationTypeModel = NotifacationTypeModel(this)

    override fun showLoading() {
        viewInterface.showLoading()
    }

    override fun hideLoading() {
        viewInterface.hideLoading()
    }

    override fun getData() {
        model.getData()
    }

    /**
     * A null list is passed on as it is, with no filtering or defaults.
     */
    override fun dataResult(data: List<NotificationSettingButtonInfo>?) {
        viewInterface.dataResult(data)
    }


}
