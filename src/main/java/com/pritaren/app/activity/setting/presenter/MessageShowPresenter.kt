/*
 * Passes calls between the view and a MessageShowModel. userConfigGet and userConfigSave hand
 * requests to the model, which is built with this presenter and reports back through the result
 * methods. Those results, along with loading and toast calls, go unchanged to the view given to
 * the constructor. Each screen therefore needs its own presenter instance.
 */
package com.pritaren.app.activity.setting.presenter

import com.pritaren.app.activity.setting.model.MessageShowModel
import com.pritaren.app.activity.setting.view.IMessageShow
import com.pritaren.app.bean.MessageShowResponse
import com.pritaren.app.bean.UserConfigSave

class MessageShowPresenter (view: IMessageShow) : IMessageShowPresenter {

    var view = view
    var model = MessageShowModel(this)

    override fun userConfigGet(firstType: String) {
        model.userConfigGet(firstType)
    }

    override fun userConfigGetResult(info: String?) {
        view.userConfigGetResult(info)
    }

    override fun userConfigSave(info: UserConfigSave?, value: MessageShowResponse) {
        model.userConfigSave(info, value)
    }

    override fun userConfigSaveResult(value: MessageShowResponse) {
        view.userConfigSaveResult(value)
    }

    override fun showLoading() {
        view.showLoading()
    }

    override fun hideLoading() {
        view.hideLoading()
    }

    override fun showToast(message: String?) {
        view.showToast(message)
    }
}
