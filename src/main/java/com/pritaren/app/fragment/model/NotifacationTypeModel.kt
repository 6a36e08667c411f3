/*
 * Loads the type list from WorkbenchRepository on an IO coroutine, showing the presenter's loading
 * state first and clearing it on the main thread afterwards.
 */
package com.pritaren.app.fragment.model

import com.pritaren.app.fragment.presenter.INotifacationTypePresenter
import com.pritaren.app.network.WorkbenchRepository

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class NotifacationTypeModel(var presenter: INotifacationTypePresenter) :
    INotifacationTypeModel {

    override fun getData() {
        presenter.showLoading()
        CoroutineScope(Dispatchers.IO).launch {
            val response = WorkbenchRepository().typeList()
            CoroutineScope(Dispatchers.Main).launch {
                // Only code 200 delivers data; any other code just ends the loading state, with no
                // message.
                if (response.code == 200) {
                    presenter.dataResult(response.data)
                }
                presenter.hideLoading()
            }
        }
    }
}
