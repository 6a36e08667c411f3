package com.pritaren.app.network

import com.pritaren.app.bean.CustomerFamilyCommonRequestInfo
import com.pritaren.app.bean.CustomerFamilyMenberInfo
import com.pritaren.app.bean.CustomerFamilyPageInfo
import com.pritaren.app.bean.CustomerFamilyPhoneNumberInfo
import com.pritaren.app.bean.CustomerFamilyRequestInfo
import com.pritaren.app.bean.CustomerHiddenSetReqInfo
import com.pritaren.app.bean.CustomerPersonalMenuNumInfo
import com.pritaren.app.bean.CustomerSignPolicyInfo
import com.pritaren.app.bean.CustomerSignPolicyReqInfo
import com.pritaren.app.bean.CustomerValueRankInfo
import com.pritaren.app.bean.CustomerWorthLevelReqInfo
import com.pritaren.app.bean.QueryRemindDayNumResInfo
import com.pritaren.app.network.base.BaseRepositoryCustomer
import com.pritaren.app.network.entity.ApiResponseCustomer

// Customer-related request functions; each calls the customer API service through executeHttp.
class RepositoryCustomer : BaseRepositoryCustomer() {

    /**
     * 当前员工和商户首页个人中心分栏提醒信息
     */
    suspend fun getPersonalMenuNum(): ApiResponseCustomer<CustomerPersonalMenuNumInfo> {
        // The service call sits inside the block passed to executeHttp rather than being made
        // directly, so every request in this class goes through the executeHttp inherited from
        // BaseRepositoryCustomer.
        return executeHttp { getCustomerService().getPersonalMenuNum() }
    }

    /**
     * 查询通讯录 家庭列表
     */
    suspend fun queryFamilyList(info: CustomerFamilyRequestInfo): ApiResponseCustomer<CustomerFamilyPageInfo> {
        return executeHttp { getCustomerService().queryFamilyList(info) }
    }

    /**
     * 查询通讯录 成员列表
     */
    suspend fun queryMenberList(info:CustomerFamilyCommonRequestInfo): ApiResponseCustomer<List<CustomerFamilyMenberInfo>> {
        // Takes the same CustomerFamilyCommonRequestInfo as queryCommunicationList, so one request
        // object can serve both the member and the phone-number lookups.
        return executeHttp { getCustomerService().queryMenberList(info) }
    }

    /**
     * 客户-通讯录-查询通讯录列表
     */
    suspend fun queryCommunicationList(info: CustomerFamilyCommonRequestInfo): ApiResponseCustomer<List<CustomerFamilyPhoneNumberInfo>> {
        return executeHttp { getCustomerService().queryCommunicationList(info) }
    }

    /**
     * 客户价值等级保存
     */
    suspend fun saveWorth (info: CustomerValueRankInfo): ApiResponseCustomer<String> {
        // The payload is only a String; no CustomerValueRankInfo comes back here, so
        // queryWorthLevel is the way to read the stored level.
        return executeHttp { getCustomerService().saveWorth(info) }
    }

    /**
     * 查询客户标签等级
     */
    suspend fun queryWorthLevel (info: CustomerWorthLevelReqInfo): ApiResponseCustomer<CustomerValueRankInfo> {
        // Returns the same CustomerValueRankInfo type that saveWorth sends, so a fetched rank can
        // be edited and passed straight back to saveWorth.
        return executeHttp { getCustomerService().queryWorthLevel(info) }
    }

    /**
     * 查询客服——系统设置——客户自动提醒天数
     */
    suspend fun queryRemindDayNum(): ApiResponseCustomer<QueryRemindDayNumResInfo> {
        return executeHttp { getCustomerService().queryRemindDayNum() }
    }

    /**
     * 签单客户回访 完成签单退费客户回访
     */
    suspend fun getCustListByBirthDay(info: CustomerSignPolicyReqInfo): ApiResponseCustomer<List<CustomerSignPolicyInfo>> {
        return executeHttp { getCustomerService().getCustListByBirthDay(info) }
    }

    /**
     * 查询客服——系统设置——自定义隐藏菜单项
     */
    suspend fun custhiddenset(info: CustomerHiddenSetReqInfo): ApiResponseCustomer<List<CustomerSignPolicyInfo>> {
        return executeHttp { getCustomerService().custhiddenset(info) }
    }
}
