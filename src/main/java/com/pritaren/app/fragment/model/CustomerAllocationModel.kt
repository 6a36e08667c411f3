/*
 * Loads the paged customer assignment list and converts each page's items to NewgetcusAssignAgent
 * before passing them to the presenter. getShows resets the shared pageNum to 1, and loadingMore
 * advances it. Both then call doRequest, which fetches on the IO dispatcher and reports on the
 * main dispatcher.
 */
package com.pritaren.app.fragment.model

import com.google.gson.reflect.TypeToken
import com.pritaren.app.bean.CustomerSignPolicyItemInfo
import com.pritaren.app.bean.NewgetcusAssignAgent
import com.pritaren.app.fragment.presenter.ICustomerAllocationPresenter
import com.pritaren.app.utils.GsonUtils
import com.pritaren.app.network.RepositoryCustomer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class CustomerAllocationModel(var presenter: ICustomerAllocationPresenter) : ICustomeAllocationModel {
    var pageNum = 1
    override fun getShows() {
         pageNum = 1
        doRequest()
    }

    override fun loadingMore() {
        pageNum++
        doRequest()

    }

    fun doRequest() {
        // The page is captured before launching, so a later getShows or loadingMore that changes
        // pageNum does not change which page this request treats as its own.
        val page = pageNum
        CoroutineScope(Dispatchers.IO).launch {
            val response = RepositoryCustomer().getnewgetcusAssignAgentList(page)
            CoroutineScope(Dispatchers.Main).launch {
                if (response.isSuccess) {
                    // Page 1 replaces the list and also delivers unConfirmeNum. Later pages are
                    // appended through onListLoadMoreResult.
                    if (page==1){
                        presenter.setResult(toAssignAgents(response.data?.newgetcusAssignAgentList?.list), response.data?.unConfirmeNum)
                    }else{
                        presenter.onListLoadMoreResult(toAssignAgents(response.data?.newgetcusAssignAgentList?.list))
                    }


                } else {
                    // The counter is rolled back only if no newer call has moved it. For example,
                    // loadingMore sets pageNum to 3, and that request fails. pageNum returns to 2,
                    // so the next loadingMore retries page 3. A failed page 1 leaves pageNum at 1.
                    if (page > 1 && pageNum == page) pageNum--
                    presenter.showToast(response.message)
                }

            }
        }
    }

    /** 分配名单的同一份数据按本页的 NewgetcusAssignAgent 读出 */
    private fun toAssignAgents(list: List<CustomerSignPolicyItemInfo>?): MutableList<NewgetcusAssignAgent>? =
        GsonUtils().myGson().fromJson(GsonUtils().myGson().toJson(list), object : TypeToken<MutableList<NewgetcusAssignAgent>>() {}.type)
}
