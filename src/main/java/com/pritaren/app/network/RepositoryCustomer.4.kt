package com.pritaren.app.network

import com.pritaren.app.bean.CheckHiddenCustReqInfo
import com.pritaren.app.bean.CustomerAddLabelRemarksReqInfo
import com.pritaren.app.bean.CustomerAgentCustCodeListReqInfo
import com.pritaren.app.bean.CustomerHiddenSetReqInfo
import com.pritaren.app.bean.CustomerLabelRemarksListReqInfo
import com.pritaren.app.bean.CustomerMarkStarListInfo
import com.pritaren.app.bean.CustomerPushStateInfo
import com.pritaren.app.bean.CustomerSignPolicyInfo
import com.pritaren.app.bean.CustomerSignPolicyReqInfo
import com.pritaren.app.network.base.BaseRepositoryCustomer
import com.pritaren.app.network.entity.ApiResponseCustomer

/**
 * Every method suspends and runs its service call inside executeHttp, so callers must invoke them
 * from a coroutine and receive an ApiResponseCustomer.
 */
class RepositoryCustomer : BaseRepositoryCustomer() {

    suspend fun custhiddensetNew(info: CustomerHiddenSetReqInfo): ApiResponseCustomer<Any> {
        return executeHttp { customerService.custhiddensetNew(info) }
    }

    /**
     * Builds the same CheckHiddenCustReqInfo as confirmhiddenstate, with listType as the only
     * argument; the two calls differ only in the service method they reach.
     */
    suspend fun checkHiddencust(listType:String): ApiResponseCustomer<String> {
        return executeHttp { customerService.checkHiddencust(CheckHiddenCustReqInfo(listType)) }
    }

    suspend fun confirmhiddenstate(listType:String): ApiResponseCustomer<Any> {
        return executeHttp { customerService.confirmhiddenstate(CheckHiddenCustReqInfo(listType)) }
    }

    suspend fun querySchedulePushState(): ApiResponseCustomer<CustomerPushStateInfo> {
        return executeHttp { customerService.querySchedulePushState() }
    }

    suspend fun updateSchedulePushState(info: CustomerPushStateInfo): ApiResponseCustomer<Any> {
        return executeHttp { customerService.updateSchedulePushState(info) }
    }

    suspend fun getSignPolicyCustomerList(info: CustomerSignPolicyReqInfo): ApiResponseCustomer<List<CustomerSignPolicyInfo>> {
        return executeHttp { customerService.getSignPolicyCustomerList(info) }
    }
    /**
     * Both arguments may be null and are passed through unchanged. queryName is given by name, so
     * any other constructor parameters of CustomerAgentCustCodeListReqInfo keep their defaults.
     */
    suspend fun getCustByAgentCustCodeList(custList: List<String>?,queryName: String?): ApiResponseCustomer<List<CustomerSignPolicyInfo>> {
        return executeHttp { customerService.getCustByAgentCustCodeList(CustomerAgentCustCodeListReqInfo(custList,queryName=queryName)) }
    }

    suspend fun getLabelRemarksList(info: CustomerLabelRemarksListReqInfo): ApiResponseCustomer<List<CustomerMarkStarListInfo>> {
        return executeHttp { customerService.getLabelRemarksList(info) }
    }

    suspend fun addLabelRemarks(info: CustomerAddLabelRemarksReqInfo): ApiResponseCustomer<String> {
        return executeHttp { customerService.addLabelRemarks(info) }
    }


}
