/*
 * Runs sub-type requests for the create screen: each method shows loading, calls the repository on
 * the IO dispatcher, then switches to the main dispatcher to pass the result or server message to
 * the presenter and hide loading.
 */
package com.pritaren.app.activity.workbench.model

import com.pritaren.app.activity.workbench.presenter.ICreateSubTypePresenter
import com.pritaren.app.bean.TagAddRequestInfo
import com.pritaren.app.network.WorkbenchRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class CreateSubTypeModel(var presenter: ICreateSubTypePresenter) : ICreateSubTypeModel {

    override fun waitBind(firstType: Long?, id: Long?) {
        presenter.showLoading()
        CoroutineScope(Dispatchers.IO).launch {
            val res = WorkbenchRepository().waitBind(firstType, null)
            // Presenter callbacks are posted to the main dispatcher because the repository result
            // arrives on an IO thread.
            CoroutineScope(Dispatchers.Main).launch {
                if (res.code == 200) {
                    // 成功
                    presenter.onDataResult(res.data)
                } else {
                    // 失败
                    presenter.showToast(res.msg)
                }
                presenter.hideLoading()
            }
        }
    }

    override fun tagAdd(info: TagAddRequestInfo?) {
        presenter.showLoading()
        CoroutineScope(Dispatchers.IO).launch {
            val res = WorkbenchRepository().tagAdd(info)
            CoroutineScope(Dispatchers.Main).launch {
                if (res.code == 200) {
                    // 成功
                    presenter.onAddSuccess()
                }
                // The server message is shown whether or not the code is 200, so both success and
                // failure show a toast.
                presenter.showToast(res.msg)
                presenter.hideLoading()
            }
        }
    }
}
