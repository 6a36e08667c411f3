/*
 * Sends a score request on the IO dispatcher and reports back to the presenter on the main
 * dispatcher. The loading indicator is shown before the request starts. Success is signalled only
 * for code 200.
 */
package com.pritaren.app.activity.workbench.model

import com.pritaren.app.activity.workbench.presenter.IEvaluatePresenter
import com.pritaren.app.bean.ScoreRequestInfo
import com.pritaren.app.network.WorkbenchRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class EvaluateModel(var presenter: IEvaluatePresenter) :
    IEvaluateModel {
    override fun doScore(info: ScoreRequestInfo?) {
        presenter.showLoading()
        CoroutineScope(Dispatchers.IO).launch {
            val response =
                WorkbenchRepository().score(info)
            // Presenter callbacks touch the UI, so they are posted back to the main dispatcher.
            CoroutineScope(Dispatchers.Main).launch {
                if (response.code == 200) {
                    presenter.scoreSuccess()
                }

                // The server message is shown as a toast for both success and failure.
                presenter.showToast(response.msg)
                presenter.hideLoading()
            }
        }
    }

}
