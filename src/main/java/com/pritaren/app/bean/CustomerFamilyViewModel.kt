/*
 * Launches the family-customer list query in viewModelScope and sets the response on the LiveData
 * from CustomerFamilyLiveData.getInstance(), where observers receive it.
 */
package com.pritaren.app.bean

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.pritaren.app.network.RepositoryCustomer
import com.pritaren.app.network.entity.ApiResponseCustomer
import kotlinx.coroutines.launch

class CustomerFamilyViewModel: ViewModel(){

    // 家庭客户列表
    fun getCustomerFamilyInfoLiveData(): MutableLiveData<ApiResponseCustomer<CustomerFamilyPageInfo>>? {
        return CustomerFamilyLiveData.getInstance()
    }


    fun queryFamilyList(info:CustomerFamilyRequestInfo) {
        viewModelScope.launch {
            // setValue is allowed here because viewModelScope runs on the main dispatcher; if the
            // LiveData is null, the response is dropped.
            getCustomerFamilyInfoLiveData()?.setValue(RepositoryCustomer().queryFamilyList(info))
        }
    }
}
