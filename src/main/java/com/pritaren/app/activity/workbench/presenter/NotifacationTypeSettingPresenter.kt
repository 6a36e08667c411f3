/*
 * Connects a notification type-setting view to NotifacationTypeSettingModel: getData and
 * saveConfig go to the model. Its replies (the task type list through onDataResult,
 * saveConfigSuccess, and the loading and toast calls) are passed on to the view unchanged. The
 * model is made in init with this presenter as its callback target.
 */
package com.pritaren.app.activity.workbench.presenter

import com.pritaren.app.activity.workbench.model.NotifacationTypeSettingModel
import com.pritaren.app.activity.workbench.view.INotifacationTypeSetting
import com.pritaren.app.bean.NotifactionTaskTypeInfo
import com.pritaren.app.bean.TypeConfigRequestInfo

class NotifacationTypeSettingPresenter(viewInterface: INotifacationTypeSetting) :
    INotifacationTypeSettingPresenter {
    var viewInterface: INotifacationTypeSetting
    var model: NotifacationTypeSettingModel

    init {
        this.viewInterface = viewInterface
        model = NotifacationTypeSettingModel(this)
    }

    override fun getData(type: String?) {
        model.getData(type)
    }

    override fun saveConfig(info: TypeConfigRequestInfo) {
        model.saveConfig(info)
    }

    override fun onDataResult(data: List<NotifactionTaskTypeInfo>?) {
        // A null list from the model reaches the view as null; no empty list is put in its place.
        viewInterface.onDataResult(data)
    }

    override fun saveConfigSuccess() {
        viewInterface.saveConfigSuccess()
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
