package com.pritaren.app.network

import com.pritaren.app.bean.CustDelLabelRemarkReqInfo
import com.pritaren.app.bean.CustomerCancelMarkStarReqInfo
import com.pritaren.app.bean.CustomerCommonToDoReqInfo
import com.pritaren.app.bean.CustomerOperateCustLabelReqInfo
import com.pritaren.app.bean.CustomerPersonValueRankReqInfo
import com.pritaren.app.bean.NewAssignRequestInfo
import com.pritaren.app.network.base.BaseRepositoryCustomer

/**
 * Each method wraps a single customerService call in executeHttp, adding only request
 * construction.
 */
class RepositoryCustomer : BaseRepositoryCustomer() {

    /**
     * 获取日程
     */
    suspend fun getScheduleList() = executeHttp {
        // Schedules and pending policies share this endpoint; msgClassification "3" here and "1"
        // below is the only difference, so the two values must not be swapped.
        customerService.getAllMsgFollowed(
            CustomerCommonToDoReqInfo(
                msgClassification = "3",
            )
        )
    }

    /**
     * 获取待洽保单
     */
    suspend fun getPendingPolicyList() = executeHttp {
        // Same endpoint as getScheduleList, told apart only by msgClassification "1".
        customerService.getAllMsgFollowed(
            CustomerCommonToDoReqInfo(
                msgClassification = "1",
            )
        )
    }

    /**
     * 找AA确认
     */
    suspend fun getConfirm(info: NewAssignRequestInfo) = executeHttp {
        customerService.getConfirm(info)
    }

    /**
     * 客户标星
     */
    suspend fun operateCustomizePersonalityCustSource(info: CustomerOperateCustLabelReqInfo) =
        executeHttp {
            customerService.operateCustomizePersonalityCustSource(
                info
            )
        }

    /**
     * 获取最新标星列表
     */
    suspend fun getMarkStarTargetListByFilter() = executeHttp {
        customerService.getMarkStarTargetListByFilter()
    }

    /**
     * 获取标记类型
     */
    suspend fun getSignPolicyByCustSourceList() = executeHttp {
        customerService.getSignPolicyByCustSourceList()
    }

    /**
     * 标记可招募
     *
     * @param wxOpenid 微信OPENID
     * @param agentCustCode 客户编码
     * @param wxUnionid 微信UNIONID
     */
    suspend fun markAndCancelRecruit(
        agentCustCode: String?,
        wxOpenid: String?,
        wxUnionid: String?,
    ) = executeHttp {
        // One request serves both marking and cancelling and carries no flag of its own; null
        // identifiers are passed on unchanged rather than rejected here.
        customerService.markAndCancelRecruit(
            CustomerCancelMarkStarReqInfo(
                agentCustCode = agentCustCode, wxOpenid = wxOpenid, wxUnionid = wxUnionid
            )
        )
    }

    /**
     * 删除标签备注
     */
    suspend fun deleteLabelRemarks(
        id: String?,
    ) = executeHttp {
        // A null id is not checked here and goes into the request as is, filling the first
        // constructor parameter by position.
        customerService.deleteLabelRemarks(
            CustDelLabelRemarkReqInfo(
                id
            )
        )
    }

    /**
     * 添加客户价值规则
     */
    suspend fun addCustomerValueRank(
        info: CustomerPersonValueRankReqInfo,
    ) = executeHttp {
        customerService.addCustomerValueRank(info)
    }

    /**
     * 查询带核实订单数
     */
    suspend fun queryDoubtfullNum() = executeHttp {
        customerService.queryDoubtfullNum()
    }
}
