package com.pritaren.app.network

import com.pritaren.app.bean.CustomeOneKeyArrangeInfo
import com.pritaren.app.bean.CustomerCancelMarkStarReqInfo
import com.pritaren.app.bean.CustomerDeleteCustReqInfo
import com.pritaren.app.bean.CustomerDeleteListInfo
import com.pritaren.app.bean.CustomerDeleteListReqInfo
import com.pritaren.app.bean.CustomerDeleteStrangReqInfo
import com.pritaren.app.bean.CustomerFamilyH5UrlInfo
import com.pritaren.app.bean.CustomerGetFamilyUrlReqInfo
import com.pritaren.app.bean.CustomerGetUrlReqInfo
import com.pritaren.app.bean.CustomerValueRankInfo
import com.pritaren.app.network.base.BaseRepositoryCustomer
import com.pritaren.app.network.entity.ApiResponseCustomer

/**
 * Each method wraps one customerService call in executeHttp, so callers get an ApiResponseCustomer
 * rather than the raw service result.
 */
class RepositoryCustomer : BaseRepositoryCustomer() {
    /**
     * Takes the same request type as cancelMarkStarTarget; only the service call differs. The
     * Boolean payload is nullable, so callers must handle a missing value.
     */
    suspend fun markStarTarget(info:CustomerCancelMarkStarReqInfo): ApiResponseCustomer<Boolean?>{
        return executeHttp { customerService.markStarTarget(info) }
    }

    suspend fun cancelMarkStarTarget(info:CustomerCancelMarkStarReqInfo): ApiResponseCustomer<Boolean?>{
        return executeHttp { customerService.cancelMarkStarTarget(info) }
    }

    suspend fun getCustomerValueRank(): ApiResponseCustomer<CustomerValueRankInfo> {
        return executeHttp { customerService.getCustomerValueRank() }
    }

    suspend fun getUrl( info: CustomerGetUrlReqInfo): ApiResponseCustomer<String> {
        return executeHttp { customerService.getUrl(info) }
    }

    suspend fun getViewFamilyH5Url(info: CustomerGetFamilyUrlReqInfo): ApiResponseCustomer<CustomerFamilyH5UrlInfo> {
        return executeHttp { customerService.getViewFamilyH5Url(info) }
    }

    /**
     * 删除陌生人客户
     */
    suspend fun deleteGuestInfo(info: CustomerDeleteStrangReqInfo): ApiResponseCustomer<String> {
        return executeHttp { customerService.deleteGuestInfo(info) }
    }

    /**
     * 删除客户
     */
    suspend fun deleteCust(info: CustomerDeleteCustReqInfo): ApiResponseCustomer<CustomerDeleteListInfo> {
        // Returns a single CustomerDeleteListInfo, the same element type deleteCustList returns in
        // a list.
        return executeHttp { customerService.deleteCust(info) }
    }

    suspend fun deleteCustList(info: CustomerDeleteListReqInfo): ApiResponseCustomer<MutableList<CustomerDeleteListInfo>> {
        return executeHttp { customerService.deleteCustList(info) }
    }

    // 一键整理客户资料
    suspend fun oneClickArrangeData(): ApiResponseCustomer<CustomeOneKeyArrangeInfo> {
        return executeHttp { customerService.oneClickArrangeData() }
    }

    /**
     * Takes no arguments and returns the same type as oneClickArrangeData; only the service call
     * differs.
     */
    suspend fun oneClickArrangeDataCustomized(): ApiResponseCustomer<CustomeOneKeyArrangeInfo> {
        return executeHttp { customerService.oneClickArrangeDataCustomized() }
    }
}
