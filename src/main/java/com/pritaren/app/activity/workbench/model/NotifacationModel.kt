/*
 * Sends a tag configuration to the repository on the IO dispatcher, then switches to the main
 * dispatcher to update the presenter. The loading indicator is shown first. On code 200 the
 * submitted info and type are passed unchanged to switchTagResult.
 */
package com.pritaren.app.activity.workbench.model

import com.pritaren.app.activity.workbench.presenter.INotifacationSettingPresenter
import com.pritaren.app.bean.Config
import com.pritaren.app.network.WorkbenchRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class NotifacationModel(var presenter: INotifacationSettingPresenter) :
    INotifacationSettingModel {
    override fun tagConfig(info: Config?, type: String) {
        presenter.showLoading()
        CoroutineScope(Dispatchers.IO).launch {
            val response =
                WorkbenchRepository().tagConfig(info)
            // Presenter calls update the UI, so they run on the main dispatcher.
            CoroutineScope(Dispatchers.Main).launch {
                if (response.code == 200) {
                    presenter.switchTagResult(info, type)
                }

                // The response message is shown as a toast whether or not the code was 200, and
                // the loading indicator is hidden afterwards.
                presenter.showToast(response.msg)
                presenter.hideLoading()
            }
        }
    }

}
