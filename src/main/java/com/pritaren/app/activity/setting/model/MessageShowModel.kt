/*
 * Runs the user-configuration fetch and save requests on the IO dispatcher, then reports results
 * back to the presenter on the main dispatcher. Each call brackets its work with the presenter's
 * showLoading and hideLoading.
 */
package com.pritaren.app.activity.setting.model

import com.pritaren.app.activity.setting.presenter.IMessageShowPresenter
import com.pritaren.app.bean.MessageShowResponse
import com.pritaren.app.bean.UserConfigSave
import com.pritaren.app.network.WorkbenchRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class MessageShowModel(var presenter: IMessageShowPresenter) : IMessageShowMode {
    override fun userConfigGet(firstType: String) {
        presenter.showLoading()
        CoroutineScope(Dispatchers.IO).launch {
            val getResponse = WorkbenchRepository().userConfigGet(firstType)

            // Presenter callbacks are posted to the main dispatcher so they run on the main
            // thread.
            CoroutineScope(Dispatchers.Main).launch {
                presenter.userConfigGetResult(getResponse.data)
                presenter.hideLoading()
            }
        }
    }

    override fun userConfigSave(info: UserConfigSave?, value: MessageShowResponse) {
        presenter.showLoading()
        CoroutineScope(Dispatchers.IO).launch {
            val resource = WorkbenchRepository().userConfigSave(info)

            CoroutineScope(Dispatchers.Main).launch {
                // The presenter receives the caller's value rather than the server's reply, and
                // only when the save returns code 200; hideLoading runs either way.
                if (resource.code == 200) {
                    presenter.userConfigSaveResult(value)
                }

                presenter.hideLoading()
            }
        }
    }


}
