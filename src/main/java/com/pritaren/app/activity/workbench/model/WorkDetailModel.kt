/*
 * Connects a work-detail presenter to WorkbenchRepository. Each method runs one repository call in
 * an IO coroutine, then starts a Main coroutine to report the result to the presenter. A result
 * counts as success only when its code is 200. taskDetail, checkAdd, del and add call showLoading
 * before the request and hideLoading after the response; notifier and button show no loading state
 * and ignore non-200 results.
 */
package com.pritaren.app.activity.workbench.model

import com.pritaren.app.activity.workbench.presenter.IWorkDetailPresenter
import com.pritaren.app.bean.TagMoveInfo
import com.pritaren.app.network.WorkbenchRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class WorkDetailModel : IWorkDetailModel {
    /**
     * All callbacks read this field when their Main coroutine runs, so reassigning it before a
     * response arrives sends that response to the new presenter.
     */
    var presenter: IWorkDetailPresenter
    constructor(presenter: IWorkDetailPresenter) {
        this.presenter = presenter
    }

    override fun taskDetail(id: String?) {
        presenter.showLoading()
        CoroutineScope(Dispatchers.IO).launch {
            val result = WorkbenchRepository().taskDetail(id)
            CoroutineScope(Dispatchers.Main).launch {
                // A null or non-200 code, such as 500, shows the message and skips
                // taskDetailResult; hideLoading runs after either branch.
                if (result.code == null || result.code != 200) {
                    presenter.showToast(result.msg)
                } else {
                    presenter.taskDetailResult(result.data)
                }
                presenter.hideLoading()
            }
        }
    }

    override fun notifier(id: String?) {
        CoroutineScope(Dispatchers.IO).launch {
            val result = WorkbenchRepository().notifier(id)
            CoroutineScope(Dispatchers.Main).launch {
                // Non-200 responses are ignored here, with no toast and no callback.
                if (result.code == 200) {
                    presenter.notifierResult(result.data)
                }
            }
        }
    }

    override fun button(id: String?) {
        CoroutineScope(Dispatchers.IO).launch {
            val result = WorkbenchRepository().button(id, "DETAIL")
            CoroutineScope(Dispatchers.Main).launch {
                if (result.code == 200) {
                    presenter.buttonResult(result.data)
                }
            }
        }
    }

    override fun checkAdd(id: String?) {
        presenter.showLoading()
        CoroutineScope(Dispatchers.IO).launch {
            // The repository's could call backs checkAdd, and only a 200 code fires
            // checkAddSuccess.
            val result = WorkbenchRepository().could(id)
            CoroutineScope(Dispatchers.Main).launch {
                if (result.code == 200) {
                   presenter.checkAddSuccess()
                }
                presenter.hideLoading()
                // The message is shown on success and on failure, after the loading state is
                // cleared.
                presenter.showToast(result.msg)
            }
        }
    }

    override fun del(id: String?) {
        presenter.showLoading()
        CoroutineScope(Dispatchers.IO).launch {
            val result = WorkbenchRepository().del(id)
            CoroutineScope(Dispatchers.Main).launch {
                if (result.code == 200) {
                    presenter.delSuccess()
                }
                presenter.hideLoading()
                // As in checkAdd, delSuccess fires only on 200, but the message is always shown.
                presenter.showToast(result.msg)
            }
        }
    }

    override fun add(info: TagMoveInfo?) {
        presenter.showLoading()
        CoroutineScope(Dispatchers.IO).launch {
            val result = WorkbenchRepository().add(info)
            CoroutineScope(Dispatchers.Main).launch {
                if (result.code == 200) {
                    presenter.addSuccess()
                }
                presenter.hideLoading()
                presenter.showToast(result.msg)
            }
        }
    }
}
