/*
 * Loads department counts from WorkbenchRepository on the IO dispatcher and delivers them to the
 * presenter on the main dispatcher, between the showLoading and hideLoading calls.
 */
package com.pritaren.app.activity.workbench.model

import com.pritaren.app.activity.workbench.presenter.IWorkbenchPersonPresenter
import com.pritaren.app.network.WorkbenchRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class WorkbenchPersonModel(var presenter: IWorkbenchPersonPresenter):IWorkbenchPersonModel {
    override fun getData() {
        presenter.showLoading()
        CoroutineScope(Dispatchers.IO).launch {
            val result = WorkbenchRepository().deptCount()
            CoroutineScope(Dispatchers.Main).launch {
                when(result.code){
                    200->{
                        presenter.onDataResult(result.data)
                    }
                    else->{
                        // For any code other than 200 the server message is shown and onDataResult
                        // is not called.
                        presenter.showToast(result.msg)
                    }
                }
                presenter.hideLoading()
            }
        }
    }
}
