/*
 * Requests dictionary data for the given keys on the IO dispatcher and hands the result to the
 * presenter on the main dispatcher.
 */
package com.pritaren.app.fragment.model

import com.pritaren.app.fragment.presenter.ITaskOverviewPresenter
import com.pritaren.app.network.WorkbenchRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class TaskOverviewModel(var presenter: ITaskOverviewPresenter): ITaskOverviewModel {
    override fun getDict(dict: List<String>?) {
        CoroutineScope(Dispatchers.IO).launch {
            var reply = WorkbenchRepository().dictData(dict)

            CoroutineScope(Dispatchers.Main).launch {
                // A reply code other than 200 is ignored. No loading indicator or message is
                // involved.
                if (reply.code == 200) {
                    presenter?.taskDictResult(reply?.data)
                }
            }
        }
    }
}
