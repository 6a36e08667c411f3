package com.pritaren.app.network

import com.pritaren.app.bean.CustomerAllocationParamInfo
import com.pritaren.app.bean.CustomerCommonToDoReqInfo
import com.pritaren.app.bean.CustomerRefineVolunterFlagInfo
import com.pritaren.app.bean.CustomerResourcesConfirmReqInfo
import com.pritaren.app.bean.CustomerResourcesParamInfo
import com.pritaren.app.bean.CustomerSignPolicyItemInfo
import com.pritaren.app.bean.CustomerToDoInfo
import com.pritaren.app.bean.CustomerToDoRequestInfo
import com.pritaren.app.bean.ToDoInfos
import com.pritaren.app.bean.ToDoResponseInfo
import com.pritaren.app.network.base.BaseRepositoryCustomer
import com.pritaren.app.network.entity.ApiResponseCustomer
import com.pritaren.app.utils.Global
import com.pritaren.app.utils.MMKVUtils

class RepositoryCustomer : BaseRepositoryCustomer() {


    //客户service
    val customerService: ApiService by lazy {
        // Built on first access and then reused by this instance. Kotlin's default lazy is
        // synchronized, so concurrent first calls still create one service.
        createCustomerService()
    }


    val serviceErp: ApiService by lazy {
        createServiceErp()
    }

    /**
     * 获取所有待办类型
     */
    suspend fun getPendingTypeList(): ApiResponseCustomer<ToDoInfos> = executeHttp {
        // The salecode is read from MMKV on every call rather than cached, so a salecode changed
        // between calls is used by the next request.
        val param = CustomerToDoRequestInfo(MMKVUtils.decodeString(Global.salecode))
        customerService.getPendingTypeList(param)

    }

    /**
     * 获取分配名单
     */
    suspend fun getnewgetcusAssignAgentList(pageNum: Int): ApiResponseCustomer<ToDoResponseInfo> =
        executeHttp {
            val param = CustomerAllocationParamInfo(
                MMKVUtils.decodeString(Global.salecode),
                pageNum = pageNum
            )
            customerService.getnewgetcusAssignAgentList(param)
        }


    /**
     * 分配反馈列表
     */
    suspend fun getCustReceiveFeedBackList(operatetype: String): ApiResponseCustomer<List<CustomerSignPolicyItemInfo>> =
        executeHttp {
            // Unlike most requests here, this one carries no salecode, only operatetype.
            customerService.getCustReceiveFeedBackList(
                CustomerResourcesParamInfo(
                    operatetype = operatetype
                )
            )
        }

    /**
     * 代理人名单确认
     */
    suspend fun agentConfirm(
        busid: String?,
        bustype: String?
    ): ApiResponseCustomer<String> = executeHttp {
        customerService.agentConfirm(
            CustomerResourcesConfirmReqInfo(
                busid,
                bustype
            )
        )
    }


    /**
     * 获取志愿者标识
     */
    suspend fun refineVolunteerFlag(): ApiResponseCustomer<CustomerRefineVolunterFlagInfo> = executeHttp {
        customerService.refineVolunteerFlag()
    }

    /**
     * 新客户待办(生日提醒)
     */
    suspend fun getBirthdayReminderList(closeType: String?): ApiResponseCustomer<List<CustomerToDoInfo>> =
        executeHttp {

            // Birthday reminders use the shared getAllMsgFollowed endpoint, so this request
            // differs from other to-do lists only by the fixed type value and the caller's
            // closeType.
            val customerParam = CustomerCommonToDoReqInfo(type = "2", closeType = closeType)

            customerService.getAllMsgFollowed(customerParam)
        }

    /**
     * 生日提醒
     */
    suspend fun addRemindDay(dayNum: String?): ApiResponseCustomer<String> = executeHttp {
        customerService.addRemindDay(
            CustomerToDoRequestInfo(
                MMKVUtils.decodeString(Global.salecode),
                noticeDay = dayNum
            )
        )
    }

    /**
     * 立即提醒(生日提醒)
     */
    suspend fun onRemind(
        agentCustCode: List<String>,
        operateType: String?,
        schedulePushState: String? = ""
    ): ApiResponseCustomer<String> = executeHttp {
        // When schedulePushState is omitted, an empty string goes into the request, not null. The
        // agentCustCode list is passed as given, even when empty.
        customerService.onRemind(
            CustomerToDoRequestInfo(
                MMKVUtils.decodeString(Global.salecode),
                agentCustCode = agentCustCode,
                operateType = operateType,
                schedulePushState = schedulePushState
            )
        )
    }
}
