/*
 * Fetches people for the picker on an IO coroutine, choosing the request by type, and hands the
 * list or an error message to the presenter on the main thread.
 */
package com.pritaren.app.activity.workbench.model

import com.pritaren.app.activity.workbench.presenter.IPickPersonPresenter
import com.pritaren.app.network.WorkbenchRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class PickPersonModel(var presenter: IPickPersonPresenter) : IPickPersonModel {
    override fun getPersonList(type: Int?,menuId: String?) {
        presenter.showLoading()
        CoroutineScope(Dispatchers.IO).launch {
            // Type 4 asks turnUser with menuId; any other type, including null, asks the full
            // users list.
            val response = if (type == 4){
                WorkbenchRepository().turnUser(menuId)
            }else{
                WorkbenchRepository().users()
            }
            CoroutineScope(Dispatchers.Main).launch {
                // A null code or anything but 200 shows the message rather than setting the list.
                if (response.code == null || response.code != 200) {
                    presenter.showToast(response.msg)
                }else{
                    presenter.setPerson(response.data)
                }
                presenter.hideLoading()
            }
        }
    }

}
