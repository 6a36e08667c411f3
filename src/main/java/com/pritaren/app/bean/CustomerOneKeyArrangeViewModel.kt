/*
 * Runs three customer-list queries in viewModelScope, each through a new RepositoryCustomer. Every
 * result goes into the one LiveData from CustomerSignPolicyLiveData, so observers see whichever
 * query finished last.
 */
package com.pritaren.app.bean

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.pritaren.app.network.RepositoryCustomer
import com.pritaren.app.network.entity.ApiResponseCustomer
import kotlinx.coroutines.launch

/**
 * 客户一键安排页
 */
class CustomerOneKeyArrangeViewModel : ViewModel() {

    fun getOneClickCustomerListLiveData(): MutableLiveData<ApiResponseCustomer<List<CustomerSignPolicyInfo>>>? = CustomerSignPolicyLiveData.getInstance()

    fun getOneClickCustomerList(info: CustomerOneKeyArrangeCustReqInfo) {
        viewModelScope.launch {
            // Setting value rather than posting it works because viewModelScope runs on the main
            // dispatcher by default. If the LiveData is null, the result is dropped.
            getOneClickCustomerListLiveData()?.value =
                RepositoryCustomer().getOneClickCustomerList(info)
        }
    }

    fun queryCustListByWorth(worthType: String) {
        viewModelScope.launch {
            getOneClickCustomerListLiveData()?.value =
                RepositoryCustomer().queryCustListByWorth(worthType)
        }
    }

    fun queryCustListByIntroduce() {
        viewModelScope.launch {
            getOneClickCustomerListLiveData()?.value =
                RepositoryCustomer().queryCustListByIntroduce()
        }
    }

}
