/*
 * Fetches remark data for a type on the IO dispatcher, then switches to the main dispatcher to
 * pass the reply to the presenter. doGetData shows the loading indicator before the request
 * starts.
 */
package com.pritaren.app.fragment.model

import com.pritaren.app.fragment.presenter.IReplayListPresenter
import com.pritaren.app.network.WorkbenchRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ReplayListModel(var presenter: IReplayListPresenter): IReplayListModel {
    var pageNum = 1

    override fun doGetData(type: String) {
        // doGetData resets the page counter to 1 on every fresh load.
        pageNum = 1
        presenter.showLoading()
        doRequest(type)
    }

    fun doRequest(type: String) {
        CoroutineScope(Dispatchers.IO).launch {
            var reply = WorkbenchRepository().remarks(type)

            CoroutineScope(Dispatchers.Main).launch {
                // Only code 200 passes data on, tagged with the requested type; any other code
                // shows the reply message.
                if (reply.code == 200) {
                    presenter.setResult(reply.data, type)
                } else {
                    presenter.showToast(reply.msg)
                }
                // Runs after either branch, so the indicator is cleared on success and failure.
                presenter.hideLoading()
            }
        }
    }
}
