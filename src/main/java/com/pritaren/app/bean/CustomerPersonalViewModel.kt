/*
 * Fetches customer lists and a value ranking, and publishes each result to a LiveData that
 * observers watch. Each list pairs an accessor, which returns the holder from its getInstance(),
 * with a fetch method. The fetch method launches a coroutine in viewModelScope, builds a new
 * RepositoryCustomer, awaits its result and assigns it as the holder's value. Several fetch
 * methods share one repository call or one holder, so a holder's observers see whichever of those
 * requests finished last.
 */
package com.pritaren.app.bean

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.pritaren.app.network.RepositoryCustomer
import com.pritaren.app.network.entity.ApiResponseCustomer
import kotlinx.coroutines.launch

class CustomerPersonalViewModel : ViewModel(){
    /**
     * 客户价值排行
     */
    fun getCustomerPersonValueRankLiveData(): MutableLiveData<ApiResponseCustomer<CustomerValueRankInfo>>? {
        return CustomerPersonValueRankLiveData.getInstance()
    }
    /**
     * viewModelScope runs on the main dispatcher, so assigning value directly is allowed; clearing
     * the ViewModel cancels the coroutine before any assignment.
     */
    fun getCustomerValueRank() {
        viewModelScope.launch {
            val custValueRankLiveData = getCustomerPersonValueRankLiveData()
            // Null check on the nullable holder: with no holder the request is skipped entirely,
            // not sent and discarded.
            if (custValueRankLiveData != null) {
                // A fresh repository per call, so no state carries between requests.
                val repositoryCustomer = RepositoryCustomer()
                val requestCustomerValueRank = repositoryCustomer.getCustomerValueRank()
                // Each completed request replaces the previous value; with two overlapping calls,
                // the one finishing last wins, not the one started last.
                custValueRankLiveData.value = requestCustomerValueRank
            }
        }
    }
    /**
     * 签约保单
     */
    fun getCustomerSignPolicyInfoLiveData(): MutableLiveData<ApiResponseCustomer<List<CustomerSignPolicyInfo>>>? {
        return CustomerSignPolicyLiveData.getInstance()
    }
    /**
     * Results go to the signed-policy holder; the request details come entirely from info.
     */
    fun getSignPolicyCustomerList(info: CustomerSignPolicyReqInfo) {
        viewModelScope.launch {
            val signPolicyInfoLiveData = getCustomerSignPolicyInfoLiveData()
            if (signPolicyInfoLiveData != null) {
                val repositoryCustomer = RepositoryCustomer()
                val requestSignPolicyCustomerList = repositoryCustomer.getSignPolicyCustomerList(info)
                signPolicyInfoLiveData.value = requestSignPolicyCustomerList
            }
        }
    }
    /**
     * 意向客户
     */
    fun getCustomerProspectiveLiveData(): MutableLiveData<ApiResponseCustomer<List<CustomerSignPolicyInfo>>>? {
        return CustomerProspectiveLiveData.getInstance()
    }
    /**
     * Same repository call as getSignPolicyCustomerList; only info and the receiving holder
     * differ, so filtering depends on what the caller puts in info.
     */
    fun getProspectiveCustomerList(info: CustomerSignPolicyReqInfo) {
        viewModelScope.launch {
            val custProspectiveLiveData = getCustomerProspectiveLiveData()
            if (custProspectiveLiveData != null) {
                val repositoryCustomer = RepositoryCustomer()
                val requestProspectiveCustomerList = repositoryCustomer.getSignPolicyCustomerList(info)
                custProspectiveLiveData.value = requestProspectiveCustomerList
            }
        }
    }
    /**
     * 陌生客户
     */
    fun getCustomerStrangeLiveData(): MutableLiveData<ApiResponseCustomer<List<CustomerSignPolicyInfo>>>? {
        return CustomerStrangeLiveData.getInstance()
    }
    /**
     * Also uses getSignPolicyCustomerList, publishing into the stranger holder.
     */
    fun getStrangeCustomerList(info: CustomerSignPolicyReqInfo) {
        viewModelScope.launch {
            val custStrangeLiveData = getCustomerStrangeLiveData()
            if (custStrangeLiveData != null) {
                val repositoryCustomer = RepositoryCustomer()
                val requestStrangeCustomerList = repositoryCustomer.getSignPolicyCustomerList(info)
                custStrangeLiveData.value = requestStrangeCustomerList
            }
        }
    }
    /**
     * 星标客户
     */
    fun getCustomerStarLiveData(): MutableLiveData<ApiResponseCustomer<List<CustomerSignPolicyInfo>>>? {
        return CustomerStarLiveData.getInstance()
    }
    /**
     * Also uses getSignPolicyCustomerList, publishing into the star holder.
     */
    fun getStarCustomerList(info: CustomerSignPolicyReqInfo) {
        viewModelScope.launch {
            val custStarLiveData = getCustomerStarLiveData()
            if (custStarLiveData != null) {
                val repositoryCustomer = RepositoryCustomer()
                val requestStarCustomerList = repositoryCustomer.getSignPolicyCustomerList(info)
                custStarLiveData.value = requestStarCustomerList
            }
        }
    }
    //客户标签
    /**
     * 生日未提醒
     */
    fun getCustListRightLiveData(): MutableLiveData<ApiResponseCustomer<List<CustomerSignPolicyInfo>>>? {
        // The "right" holder, shared by getCustListByBirthDayUnRemind and getCustListByShow.
        return BirthdayUnRemindLiveData.getInstance()
    }
    /**
     * Sends getCustListByBirthDay and publishes into the right holder.
     */
    fun getCustListByBirthDayUnRemind(info: CustomerSignPolicyReqInfo) {
        viewModelScope.launch {
            val custListRight = getCustListRightLiveData()
            if (custListRight != null) {
                val repositoryCustomer = RepositoryCustomer()
                val requestCustListByBirthDay = repositoryCustomer.getCustListByBirthDay(info)
                custListRight.value = requestCustListByBirthDay
            }
        }
    }
    /**
     * 生日已提醒
     */
    fun getCustListLeftLiveData(): MutableLiveData<ApiResponseCustomer<List<CustomerSignPolicyInfo>>>? {
        // The "left" holder, shared by getCustListByBirthDayRemind and getCustListByHide.
        return BirthdayRemindLiveData.getInstance()
    }
    /**
     * Same repository call as the unreminded variant; only the holder differs.
     */
    fun getCustListByBirthDayRemind(info: CustomerSignPolicyReqInfo) {
        viewModelScope.launch {
            val custListLeft = getCustListLeftLiveData()
            if (custListLeft != null) {
                val repositoryCustomer = RepositoryCustomer()
                val requestCustListByBirthDay = repositoryCustomer.getCustListByBirthDay(info)
                custListLeft.value = requestCustListByBirthDay
            }
        }
    }
    /*
    * 已隐藏标签
    * */
    fun getCustListByHide(info: CustomerSignPolicyReqInfo) {
        viewModelScope.launch {
            val custListLeft = getCustListLeftLiveData()
            if (custListLeft != null) {
                val repositoryCustomer = RepositoryCustomer()
                val requestCustListByBirthDay = repositoryCustomer.getCustListByBirthDay(info)
                custListLeft.value = requestCustListByBirthDay
            }
        }
    }
    /**
     * 已显示标签
     */
    fun getCustListByShow(info: CustomerSignPolicyReqInfo) {
        viewModelScope.launch {
            val custListRight = getCustListRightLiveData()
            if (custListRight != null) {
                val repositoryCustomer = RepositoryCustomer()
                val requestCustListByBirthDay = repositoryCustomer.getCustListByBirthDay(info)
                custListRight.value = requestCustListByBirthDay
            }
        }
    }
}
