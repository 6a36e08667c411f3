/*
 * Fetches one of two customer to-do lists on an IO coroutine, then switches to the main dispatcher
 * to report back to the presenter. A successful response's data goes to setResult, and a failed
 * response's message goes to showToast.
 */
package com.pritaren.app.fragment.model

import com.pritaren.app.fragment.presenter.IOrderToDoPresenter
import com.pritaren.app.network.RepositoryCustomer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * 单量待办通信实现类
 */
class OrderToDoModel(var presenter: IOrderToDoPresenter) :
    IOrderToDoModel {
    override fun getShows(type: Int?) {
        CoroutineScope(Dispatchers.IO).launch {
            val customer = RepositoryCustomer()
            // Only type 0 selects getPendingPolicyList; null or any other value selects
            // getScheduleList.
            var response = if (type == 0){
                customer.getPendingPolicyList()
            }else{
                customer.getScheduleList()
            }
            // 回到主线程分发结果
            CoroutineScope(Dispatchers.Main).launch {
                if (response.isSuccess) {
                    presenter.setResult(response.data)
                } else {
                    presenter.showToast(response.message)
                }
            }
        }
    }
}
