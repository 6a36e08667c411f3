/*
 * Runs workbench turn, modify and user-lookup requests off the main thread and hands the results
 * to the presenter. Each method calls a new WorkbenchRepository inside an IO coroutine, then
 * launches a Main coroutine for the presenter calls. Only response code 200 counts as success.
 */
package com.pritaren.app.activity.workbench.model

import com.pritaren.app.activity.workbench.presenter.ITurnTaskPresenter
import com.pritaren.app.bean.TurnRequestInfo
import com.pritaren.app.network.WorkbenchRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class TurnTaskModel(var presenter: ITurnTaskPresenter) : ITurnTaskModel {

    override fun doCommit(info: TurnRequestInfo) {
        presenter.showLoading()
        CoroutineScope(Dispatchers.IO).launch {
            val rsp = WorkbenchRepository().turn(info)
            // Loading is hidden and the message is shown for any code; a 200 also finishes the
            // activity with the tag "turn" first.
            CoroutineScope(Dispatchers.Main).launch {
                if (rsp.code == 200) {
                    presenter.finishActivity("turn")
                }
                presenter.hideLoading()
                presenter.showToast(rsp.msg)
            }
        }
    }

    override fun doModify(info: TurnRequestInfo) {
        presenter.showLoading()
        CoroutineScope(Dispatchers.IO).launch {
            val rsp = WorkbenchRepository().modify(info)
            CoroutineScope(Dispatchers.Main).launch {
                if (rsp.code == 200) {
                    presenter.finishActivity("modify")
                }
                presenter.hideLoading()
                presenter.showToast(rsp.msg)
            }
        }
    }

    /**
     * This method shows no loading indicator and ignores non-200 responses; show is passed through
     * unchanged.
     */
    override fun turnUser(menuId: String?, show: Boolean) {
        CoroutineScope(Dispatchers.IO).launch {
            val rsp = WorkbenchRepository().turnUser(menuId)
            CoroutineScope(Dispatchers.Main).launch {
                if (rsp.code == 200) {
                    presenter.turnUserResult(rsp.data,show)
                }
            }
        }
    }

}
