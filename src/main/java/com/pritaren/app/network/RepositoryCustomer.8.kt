package com.pritaren.app.network

import com.pritaren.app.bean.AudioTransformInfo
import com.pritaren.app.bean.CustomerAddAgentConnectReqInfo
import com.pritaren.app.bean.CustomerAllMsgDataInfo
import com.pritaren.app.bean.CustomerAllMsgListReqInfo
import com.pritaren.app.bean.CustomerCommonListReqInfo
import com.pritaren.app.bean.CustomerListTypeInfo
import com.pritaren.app.bean.CustomerListTypeSaveInfo
import com.pritaren.app.bean.CustomerPersonalityListReqInfo
import com.pritaren.app.bean.CustomerSeeBackReqInfo
import com.pritaren.app.bean.CustomerSignPolicyInfo
import com.pritaren.app.bean.SeeBackInfo
import com.pritaren.app.network.base.BaseRepositoryCustomer
import com.pritaren.app.network.entity.ApiResponseCustomer

/**
 * Each method wraps exactly one getCustomerService() call in executeHttp and returns its
 * ApiResponseCustomer. No argument is checked here, so nullable ids, versions and urls reach the
 * request unchanged. Being suspend functions, they must be called from a coroutine.
 */
class RepositoryCustomer : BaseRepositoryCustomer() {
    // 普通政策列表
    suspend fun getCommonCustomerList(info: CustomerCommonListReqInfo): ApiResponseCustomer<MutableList<CustomerSignPolicyInfo>> {
        return executeHttp {
            getCustomerService().getCommonCustomerList(info)
        }
    }

    // 统一搜索
    suspend fun getAllMsgSearch(info: CustomerAllMsgListReqInfo): ApiResponseCustomer<CustomerAllMsgDataInfo> {
        return executeHttp {
            getCustomerService().getAllMsgSearch(info)
        }
    }

    // 个性推荐
    suspend fun getHavePersonalityList(info: CustomerPersonalityListReqInfo): ApiResponseCustomer<MutableList<CustomerSignPolicyInfo>> {
        return executeHttp {
            getCustomerService().getHavePersonalityList(info)
        }
    }

    // 千帆版本信息
    suspend fun queryAgentVersion(): ApiResponseCustomer<CustomerListTypeInfo> {
        return executeHttp {
            // Query and adjust share the CustomerListTypeSaveInfo body; the query sends it with
            // every field at its default.
            getCustomerService().queryAgentVersion(CustomerListTypeSaveInfo())
        }
    }

    // 千帆版本调整
    suspend fun agentVersionAdjust(version: String?): ApiResponseCustomer<Boolean> {
        return executeHttp {
            // Only version is set, and a null version is sent as is.
            getCustomerService().agentVersionAdjust(CustomerListTypeSaveInfo(version = version))
        }
    }

    // 千帆 => 添加通道
    suspend fun addAgentConnect(info: CustomerAddAgentConnectReqInfo): ApiResponseCustomer<Boolean> {
        return executeHttp {
            getCustomerService().addAgentConnect(info)
        }
    }

    // 千帆 => 所有通道信息
    suspend fun getAgentConnectList(): ApiResponseCustomer<MutableList<SeeBackInfo>> {
        return executeHttp {
            // This list request and deleteAgentConnect share the CustomerSeeBackReqInfo body. Here
            // only agentContactUserId is filled, while the delete fills only id.
            getCustomerService().getAgentConnectList(CustomerSeeBackReqInfo(agentContactUserId = ""))
        }
    }

    // 删除通道
    suspend fun deleteAgentConnect(id: String?): ApiResponseCustomer<Any> {
        return executeHttp {
            getCustomerService().deleteAgentConnect(CustomerSeeBackReqInfo(id = id))
        }
    }

    // 语音转文字接口
    suspend fun baiduApi(url: String?): ApiResponseCustomer<String> {
        return executeHttp {
            getCustomerService().baiduApi(AudioTransformInfo(url))
        }
    }
}
