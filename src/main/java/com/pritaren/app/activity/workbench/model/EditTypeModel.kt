/*
 * Runs three workbench requests for a type editor: each shows the presenter's loading state, calls
 * a new WorkbenchRepository on an IO coroutine, then reports on a Main coroutine and hides
 * loading. On code 200, waitBind passes the merged menus and the caller's type to the presenter;
 * otherwise it toasts the message. tagUpdate and tagAdd toast the server message whatever the
 * code.
 */
package com.pritaren.app.activity.workbench.model

import com.pritaren.app.activity.workbench.presenter.IEditTypePresenter
import com.pritaren.app.bean.TagAddRequestInfo
import com.pritaren.app.network.WorkbenchRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class EditTypeModel(var presenter: IEditTypePresenter) : IEditTypeModel{
    override fun waitBind(firstType: Long?, type: Int?) {
        presenter?.showLoading()
        val scope = CoroutineScope(Dispatchers.IO)
        scope.launch {
            // Only firstType is sent; type stays here and is handed back to onWaitBind with the
            // result.
            val response = WorkbenchRepository().waitBind(firstType, null)
            // Presenter callbacks are made from the Main dispatcher, not from the IO thread that
            // did the request.
            val main = CoroutineScope(Dispatchers.Main)
            main.launch {
                when (response.code) {
                    200 ->{
                        // The menus of every group, in one list for the dialog.
                        presenter?.onWaitBind(response.data?.flatMap { it.menus.orEmpty() }?.toMutableList(), type)
                    }
                    else -> {
                        presenter?.showToast(response.msg)
                    }
                }
                // Runs after either branch, so loading is hidden on success and on error alike.
                presenter?.hideLoading()
            }
        }
    }

    override fun tagUpdate(info: TagAddRequestInfo?) {
        presenter.showLoading()
        val scope = CoroutineScope(Dispatchers.IO)
        scope.launch {
            val response = WorkbenchRepository().tagUpdate(info)
            val main = CoroutineScope(Dispatchers.Main)
            main.launch {
                when (response.code) {
                    200 ->{

                    }
                    else -> {

                    }
                }
                // The message is shown for success and error codes alike, since neither branch
                // does anything.
                presenter?.showToast(response.msg)
                presenter?.hideLoading()
            }
        }
    }

    override fun tagAdd(info: TagAddRequestInfo?) {
        presenter?.showLoading()
        val scope = CoroutineScope(Dispatchers.IO)
        scope.launch {
            val response = WorkbenchRepository().tagAdd(info)
            val main = CoroutineScope(Dispatchers.Main)
            main.launch {
                when (response.code) {
                    200 ->{

                    }
                    else -> {

                    }
                }
                presenter?.showToast(response.msg)
                presenter?.hideLoading()
            }
        }
    }

}
