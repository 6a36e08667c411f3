/*
 * Runs message searches for four list types and publishes each result to its own LiveData. Each
 * list method launches a coroutine in viewModelScope, builds a request from the query and a type
 * code, calls the repository, and sets the response on the matching LiveData. Those LiveData
 * objects are held in companions, so their results outlive this ViewModel and reach observers on
 * other screens.
 */
package com.pritaren.app.bean

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.pritaren.app.network.RepositoryCustomer
import com.pritaren.app.network.entity.ApiResponseCustomer
import kotlinx.coroutines.launch

class CustomerAllMsgViewModel : ViewModel() {
    // 全部类型
    fun getAllTypeInfoLiveData(): MutableLiveData<ApiResponseCustomer<CustomerAllMsgDataInfo>>? {
        return CustomerAllMsgLiveData.getInstance()
    }

    fun getAllTypeInfoList(queryName: String) {
        viewModelScope.launch {
            var liveData = getAllTypeInfoLiveData()
            if (liveData != null) {
                // Only queryName and type are passed by position, so agentId, agentCode and
                // closeType stay empty. An empty type is sent for the all-type list.
                val body = CustomerAllMsgListReqInfo(queryName, "")
                val require = RepositoryCustomer().getAllMsgSearch(body)
                // viewModelScope runs on the main dispatcher, so the response can be assigned to
                // value directly rather than posted.
                liveData!!.value = require
            }
        }
    }

    // 待办类型
    fun getToDoTypeInfoLiveData(): MutableLiveData<ApiResponseCustomer<CustomerAllMsgDataInfo>>? {
        return CustomerAllMToDoLiveData.getInstance()
    }

    fun getToDoTypeList(queryName: String) {
        viewModelScope.launch {
            var liveData = getToDoTypeInfoLiveData()
            if (liveData != null) {
                // Type code "1" requests the to-do list, and the result goes to the to-do
                // LiveData.
                val body = CustomerAllMsgListReqInfo(queryName, "1")
                val require = RepositoryCustomer().getAllMsgSearch(body)
                liveData!!.value = require
            }
        }
    }

    // 个人类型
    fun getPersonTypeInfoLiveData(): MutableLiveData<ApiResponseCustomer<CustomerAllMsgDataInfo>>? {
        return CustomerAllMPersonLiveData.getInstance()
    }

    fun getPersonTypeList(queryName: String) {
        viewModelScope.launch {
            var liveData = getPersonTypeInfoLiveData()
            if (liveData != null) {
                // Type code "2" requests the personal list, and the result goes to the personal
                // LiveData.
                val body = CustomerAllMsgListReqInfo(queryName, "2")
                val require = RepositoryCustomer().getAllMsgSearch(body)
                liveData!!.value = require
            }
        }
    }

    // 家庭类型
    fun getFamilyTypeInfoLiveData(): MutableLiveData<ApiResponseCustomer<CustomerAllMsgDataInfo>>? {
        return CustomerAllMFamilyLiveData.getInstance()
    }

    fun getFamilyTypeList(queryName: String) {
        viewModelScope.launch {
            var liveData = getFamilyTypeInfoLiveData()
            if (liveData != null) {
                // Type code "3" requests the family list, and the result goes to the family
                // LiveData.
                val body = CustomerAllMsgListReqInfo(queryName, "3")
                val require = RepositoryCustomer().getAllMsgSearch(body)
                liveData!!.value = require
            }
        }
    }
}
