/*
 * Loads bind data for editing a sub-type by querying the repository on the IO dispatcher with both
 * the first type and id, then delivering data or the error message on the main dispatcher.
 */
package com.pritaren.app.activity.workbench.model

import com.pritaren.app.activity.workbench.presenter.IEditSubTypePresenter
import com.pritaren.app.network.WorkbenchRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class EditSubTypeModel(var presenter: IEditSubTypePresenter) : IEditSubTypeModel {

    override fun waitBind(firstType: Long?, id: Long?) {
        presenter.showLoading()
        CoroutineScope(Dispatchers.IO).launch {
            val res = WorkbenchRepository().waitBind(firstType, id)
            CoroutineScope(Dispatchers.Main).launch {
                if (res.code == 200) {
                    // 成功
                    presenter.onWaitBind(res.data)
                } else {
                    // 失败
                    presenter.showToast(res.msg)
                }
                // Runs after either branch, so loading ends once a response has been handled.
                presenter.hideLoading()
            }
        }
    }
}
