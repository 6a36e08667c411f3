/*
 * Runs the customer worth-level query in a coroutine tied to this ViewModel and stores the
 * repository response in the LiveData from CustomerQueryWorthLiveData.getInstance(), which callers
 * observe.
 */
package com.pritaren.app.bean

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.pritaren.app.network.RepositoryCustomer
import com.pritaren.app.network.entity.ApiResponseCustomer
import kotlinx.coroutines.launch

/**
 * 客户ViewModel
 */

class CustomerQueryWorthModel: ViewModel() {

    /**
     * 查询客户价值的 livedata
     */
    fun getCustomerQueryWorthLiveData(): MutableLiveData<ApiResponseCustomer<CustomerValueRankInfo>>?
    {
        return CustomerQueryWorthLiveData.getInstance()
    }

    /**
     * 查询客户价值
     */
    fun queryWorthLevel(info: CustomerWorthLevelReqInfo){
        viewModelScope.launch {
            val liveData = getCustomerQueryWorthLiveData()
            // When that holder returns null, no query is sent.
            liveData?.let {
                val repository = RepositoryCustomer()
                // viewModelScope runs on the main thread, so assigning value directly is allowed.
                it.value = repository.queryWorthLevel(info)
            }
        }
    }

}
