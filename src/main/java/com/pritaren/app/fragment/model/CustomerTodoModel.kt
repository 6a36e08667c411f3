/*
 * Fetches the pending-type list on an IO coroutine, then on the main thread passes the data and
 * refresh flag to the presenter, or shows the failure message as a toast.
 */
package com.pritaren.app.fragment.model

import com.pritaren.app.fragment.presenter.ICustomerTodoPresenter
import com.pritaren.app.network.RepositoryCustomer

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class CustomerTodoModel(var presenter: ICustomerTodoPresenter) : ICustomerTodoModel {
    override fun getShows(isDoRefresh: Boolean?) {
        CoroutineScope(Dispatchers.IO).launch {
            val response = RepositoryCustomer().getPendingTypeList()
            // Presenter calls touch the UI, so they run on Main.
            CoroutineScope(Dispatchers.Main).launch {
                if (response.isSuccess) {
                    presenter.setResult(response.data, isDoRefresh)
                } else {
                    presenter.showToast(response.message)
                }
            }
        }
    }

}
