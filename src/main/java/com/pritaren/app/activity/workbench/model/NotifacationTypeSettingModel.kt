/*
 * Loads the tags for a given type and saves a type configuration, running each repository call on
 * an IO coroutine and then reporting back to the presenter on the main thread. Both calls show
 * loading first and always hide it at the end.
 */
package com.pritaren.app.activity.workbench.model

import com.pritaren.app.activity.workbench.presenter.INotifacationTypeSettingPresenter
import com.pritaren.app.bean.TypeConfigRequestInfo
import com.pritaren.app.network.WorkbenchRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class NotifacationTypeSettingModel(var presenter: INotifacationTypeSettingPresenter) : INotifacationTypeSettingModel {

    override fun getData(type: String?) {
        presenter.showLoading()
        CoroutineScope(Dispatchers.IO).launch {
            val response = WorkbenchRepository().tagListByType(type)
            CoroutineScope(Dispatchers.Main).launch {
                // Only a code of exactly 200 counts as success; a null code or any other value,
                // such as 500, shows response.msg instead.
                if (response.code == null || response.code != 200) {
                    presenter.showToast(response.msg)
                }else{
                    presenter.onDataResult(response.data)
                }
                // Runs after either branch, so loading is dismissed on success and on error alike.
                presenter.hideLoading()
            }
        }
    }

    override fun saveConfig(info: TypeConfigRequestInfo) {
        presenter.showLoading()
        CoroutineScope(Dispatchers.IO).launch {
            val response = WorkbenchRepository().typeConfig(info)
            CoroutineScope(Dispatchers.Main).launch {
                if (response.code == null || response.code != 200) {
                    presenter.showToast(response.msg)
                }else{
                    presenter.saveConfigSuccess()
                }
                presenter.hideLoading()
            }
        }
    }
}
