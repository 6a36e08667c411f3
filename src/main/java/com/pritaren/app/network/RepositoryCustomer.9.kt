package com.pritaren.app.network

import com.pritaren.app.bean.AsrCreateReqInfo
import com.pritaren.app.bean.AsrQueryReqInfo
import com.pritaren.app.bean.CustomerAddProducelistReqInfo
import com.pritaren.app.bean.CustomerHideNumReqInfo
import com.pritaren.app.bean.CustomerPersonalHideNumInfo
import com.pritaren.app.bean.CustomerUnRelationshipReqInfo
import com.pritaren.app.bean.SeeBackSaveInfo
import com.pritaren.app.bean.SeeBackSaveResInfo
import com.pritaren.app.bean.ServiceCtlRequestInfo
import com.pritaren.app.bean.ServiceCtlRespInfo
import com.pritaren.app.network.base.BaseRepositoryCustomer
import com.pritaren.app.network.entity.ApiResponseCustomer

/**
 * Each method wraps exactly one service call in executeHttp and returns its ApiResponseCustomer.
 * Nullable arguments are passed on unchanged, with no checks here.
 */
class RepositoryCustomer : BaseRepositoryCustomer() {
    /**
     * 更新连接
     */
    suspend fun updateAgentConnect(info: SeeBackSaveInfo?): ApiResponseCustomer<SeeBackSaveResInfo> {
        return executeHttp {
            getCustomerService().updateAgentConnect(info)
        }
    }

    /**
     * 文件转写
     */
    suspend fun asrCreate(url: String?): ApiResponseCustomer<String> {
        return executeHttp {
            // The request is built inside the executeHttp block, as in asrQuery and
            // getCustomerHideNum, not before the call.
            val info = AsrCreateReqInfo(url)
            getCustomerService().asrCreate(info)
        }
    }

    /**
     * 转写查询
     */
    suspend fun asrQuery(taskId: String?): ApiResponseCustomer<String> {
        return executeHttp {
            val info = AsrQueryReqInfo(taskId)
            getCustomerService().asrQuery(info)
        }
    }

    /**
     * 解绑客户
     */
    suspend fun unRelationshipCustomer(
        haveAgentCustCode: String?,
        wxOpenid: String?,
        wxUnionid: String?
    ): ApiResponseCustomer<Any> {
        return executeHttp {
            // Arguments are positional, so their order must match the
            // CustomerUnRelationshipReqInfo constructor.
            val reqInfo = CustomerUnRelationshipReqInfo(
                haveAgentCustCode,
                wxOpenid,
                wxUnionid
            )
            getCustomerService().unRelationshipCustomer(reqInfo)
        }
    }

    /**
     * 隐号
     */
    suspend fun getCustomerHideNum(type: String): ApiResponseCustomer<CustomerPersonalHideNumInfo> {
        return executeHttp {
            val info = CustomerHideNumReqInfo(type)
            getCustomerService().getCustomerHideNum(info)
        }
    }

    suspend fun addproducelist(info: CustomerAddProducelistReqInfo): ApiResponseCustomer<Any> {
        return executeHttp {
            getCustomerService().addproducelist(info)
        }
    }

    /**
     * This and serviceCtlPermission go to getServiceErp(), not getCustomerService(), and both take
     * the same ServiceCtlRequestInfo.
     */
    suspend fun serviceCtl(info: ServiceCtlRequestInfo?): ApiResponseCustomer<ServiceCtlRespInfo> {
        return executeHttp {
            getServiceErp().serviceCtl(info)
        }
    }

    /**
     * 权限列表接口
     */
    suspend fun serviceCtlPermission(info: ServiceCtlRequestInfo?): ApiResponseCustomer<List<Any>> {
        return executeHttp {
            getServiceErp().serviceCtlPermission(info)
        }
    }
}
