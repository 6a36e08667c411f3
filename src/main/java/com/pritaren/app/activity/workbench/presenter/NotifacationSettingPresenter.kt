/*
 * Relays a notification tag setting between a view and NotifacationModel: tagConfig goes down to
 * the model with its Config and type. The model's result, loading and toast calls come back here
 * and pass unchanged to the view.
 */
package com.pritaren.app.activity.workbench.presenter

import com.pritaren.app.activity.workbench.model.NotifacationModel
import com.pritaren.app.activity.workbench.view.INotifacationSetting
import com.pritaren.app.bean.Config

class NotifacationSettingPresenter(viewInterface: INotifacationSetting) :
    INotifacationSettingPresenter {
    var viewInterface: INotifacationSetting
    var model: NotifacationModel

    init {
        this.viewInterface = viewInterface
        model = NotifacationModel(this)
    }


    override fun tagConfig(info: Config?, type: String) {
        model.tagConfig(info, type)
    }

    override fun switchTagResult(info: Config?, type: String) {
        // The info and type are handed to the view as given, with no check for null.
        viewInterface.switchTagResult(info, type)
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
