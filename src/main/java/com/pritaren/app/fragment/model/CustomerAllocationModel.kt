package com.pritaren.app.fragment.model

import com.pritaren.app.fragment.presenter.ICustomerAllocationPresenter
import com.pritaren.app.network.RepositoryCustomer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class CustomerAllocationModel(var presenter: ICustomerAllocationPresenter) : ICustomeAllocationModel {
    var pageNum = 1
    override fun getShows() {
         // Resetting to 1 makes the response replace the list and unconfirmed count instead of
         // appending.
         pageNum = 1
        doRequest()
    }

    override fun loadingMore() {
        // Incremented before the request, so the first load-more fetches page 2.
        pageNum++
        doRequest()

    }

    fun doRequest() {
        CoroutineScope(Dispatchers.IO).launch {
            val response = RepositoryCustomer().getnewgetcusAssignAgentList(pageNum)
            CoroutineScope(Dispatchers.Main).launch {
                if (response.isSuccess) {
                    if (pageNum==1){
                        presenter.setResult(response.data?.newgetcusAssignAgentList?.list, response.data?.unConfirmeNum)
                    }else{
                        presenter.onListLoadMoreResult(response.data?.newgetcusAssignAgentList?.list)
                    }


                } else {
                    presenter.showToast(response.message)
                }

            }
        }
    }

}
