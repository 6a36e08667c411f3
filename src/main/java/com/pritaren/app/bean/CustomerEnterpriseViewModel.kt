/*
 * Queries the enterprise customer list by passing a CustomerEnterpriseRequestInfo filter to
 * RepositoryCustomer().getCorpList, then publishes the response into the LiveData returned by
 * CustomerEnterpriseLiveData.getInstance(), which observers read.
 */
package com.pritaren.app.bean

import androidx.lifecycle.ViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.pritaren.app.network.RepositoryCustomer
import com.pritaren.app.network.entity.ApiResponseCustomer
import kotlinx.coroutines.launch

class CustomerEnterpriseViewModel : ViewModel() {
    fun getCustomerEnterpriseInfoLiveData(): MutableLiveData<ApiResponseCustomer<List<CustomerFamilyListInfo>>>? {
        return CustomerEnterpriseLiveData.getInstance()
    }

    fun queryEnterpriseList(info: CustomerEnterpriseRequestInfo) {
        viewModelScope.launch {
            // viewModelScope runs on the main dispatcher, so assigning value here is allowed; a
            // null holder stores nothing.
            getCustomerEnterpriseInfoLiveData()?.value = RepositoryCustomer().getCorpList(info)
        }
    }

}
