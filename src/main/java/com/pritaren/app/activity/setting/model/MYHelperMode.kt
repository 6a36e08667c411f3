/*
 * Runs the helper-settings requests off the main thread and reports the results to the presenter.
 * Each method first shows loading and calls a new Repository on the IO dispatcher. It then
 * switches to the Main dispatcher to hide loading before any result callback or toast, so the
 * presenter's UI calls run on the main thread.
 */
package com.pritaren.app.activity.setting.model

import com.pritaren.app.activity.setting.presenter.IMYHelperPresenter
import com.pritaren.app.bean.HelperShowInfo
import com.pritaren.app.network.Repository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class MYHelperMode(var presenter: IMYHelperPresenter) : IMYHelperMode {

    override fun doSave(info: HelperShowInfo?) {
        presenter.showLoading()
        CoroutineScope(Dispatchers.IO).launch {
            val response = Repository().helperUpdate(info)
            CoroutineScope(Dispatchers.Main).launch {
                presenter.hideLoading()
                when (response.code) {
                    200 -> {
                        presenter.saveSuccess()
                    }
                }
                // The message is shown for every response code, so a 200 gives both saveSuccess
                // and a toast.
                presenter.showToast(response.msg.toString())
            }
        }
    }

    override fun getTypeDataList(list: List<String>?) {
        presenter.showLoading()
        CoroutineScope(Dispatchers.IO).launch {
            val response = Repository().getTypeDataList(list)
            CoroutineScope(Dispatchers.Main).launch {
                presenter.hideLoading()
                when (response.code) {
                    200 -> {
                        presenter.dicResult(response.data)
                    }
                    else ->{
                        presenter.showToast(response.msg.toString())
                    }
                }
            }
        }
    }
}
