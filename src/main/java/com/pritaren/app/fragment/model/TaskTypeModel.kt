/*
 * Loads the tag list off the main thread and hands it to the presenter, bracketed by showLoading
 * and hideLoading.
 */
package com.pritaren.app.fragment.model

import com.pritaren.app.fragment.presenter.ITaskTypePresenter
import com.pritaren.app.network.WorkbenchRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class TaskTypeModel(var presenter: ITaskTypePresenter) : ITaskTypeModel {

    override fun getData() {

        presenter?.showLoading()
        CoroutineScope(Dispatchers.IO).launch {

            val bean = WorkbenchRepository().tagList()

            // Switches to the main dispatcher so that presenter callbacks run on the main thread.
            CoroutineScope(Dispatchers.Main).launch {

                if(bean.code == 200) {
                    presenter.dataResult(bean.data)
                }
                // Runs for every response code, so loading ends even when a non-200 result skips
                // dataResult.
                presenter.hideLoading()
            }
        }

    }
}
