/*
 * Runs edit operations on workbench items against WorkbenchRepository and reports each outcome to
 * the presenter. Every method follows the same sequence: it shows loading, makes the repository
 * call on an IO coroutine, then starts a Main coroutine that delivers either a success callback or
 * a toast with the server message, and finally hides loading. A response code of 200 counts as
 * success, and any other code counts as failure.
 */
package com.pritaren.app.activity.workbench.model

import com.pritaren.app.activity.workbench.presenter.IEditPresenter
import com.pritaren.app.bean.TagAddRequestInfo
import com.pritaren.app.bean.UpdateNameInfo
import com.pritaren.app.network.WorkbenchRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class EditModel(var presenter: IEditPresenter) : IEditModel {
    override fun waitBind(firstType: Long?, id: Long?) {
        presenter?.showLoading()
        CoroutineScope(Dispatchers.IO).launch {
            val response = WorkbenchRepository().waitBind(firstType,id)
            // Results go back through a Main-dispatcher coroutine because the presenter callbacks
            // drive the UI.
            CoroutineScope(Dispatchers.Main).launch {
                if (response.code == 200) {
                    presenter.onWaitBind(response.data)
                } else {
                    presenter.showToast(response.msg)
                }
                // This sits outside the branch, so the loading indicator is hidden on both success
                // and failure.
                presenter.hideLoading()

            }
        }
    }

    override fun tagRemove(id: Long?) {
        presenter.showLoading()
        CoroutineScope(Dispatchers.IO).launch {
            val response = WorkbenchRepository().tagRemove(id)
            CoroutineScope(Dispatchers.Main).launch {
                if (response.code == 200) {
                    presenter.onDeleteSuccess()
                } else {
                    presenter.showToast(response.msg)
                }
                presenter.hideLoading()
            }
        }
    }

    override fun updateName(info: UpdateNameInfo) {
        presenter.showLoading()
        CoroutineScope(Dispatchers.IO).launch {
            val response = WorkbenchRepository().updateName(info)
            CoroutineScope(Dispatchers.Main).launch {
                if (response.code == 200) {
                    presenter.onUpdateNameSuccess()
                } else {
                    presenter.showToast(response.msg)
                }
                presenter.hideLoading()
            }
        }

    }

    override fun tagUpdate(info: TagAddRequestInfo?) {
        presenter.showLoading()
        CoroutineScope(Dispatchers.IO).launch {
            // Each call builds its own WorkbenchRepository instance rather than sharing one.
            val response = WorkbenchRepository().tagUpdate(info)
            CoroutineScope(Dispatchers.Main).launch {
                if (response.code == 200) {
                    presenter.onUpdateTagSuccess()
                }
                // Unlike the other methods, the server message is shown as a toast even when the
                // update succeeds.
                presenter.showToast(response.msg)
                presenter.hideLoading()
            }
        }
    }

}
