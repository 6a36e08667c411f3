package com.pritaren.app.network

import com.pritaren.app.bean.CustomMadeGapTypeInfo
import com.pritaren.app.bean.CustomMadeRecordInfo
import com.pritaren.app.bean.CustomeOneKeyArrangeInfo
import com.pritaren.app.bean.CustomerAddGapStatisticsReqInfo
import com.pritaren.app.bean.CustomerGapTypeReqInfo
import com.pritaren.app.bean.CustomerPersonalPhoneInfo
import com.pritaren.app.bean.CustomerPhoneListReqInfo
import com.pritaren.app.bean.CustomerQueryGapArrangeRequestInfo
import com.pritaren.app.bean.CustomerRelationshipCustReqInfo
import com.pritaren.app.bean.CustomerRelationshipListInfo
import com.pritaren.app.bean.CustomerRelationshipListReqInfo
import com.pritaren.app.bean.NominateCustomerListInfo
import com.pritaren.app.network.base.BaseRepositoryCustomer
import com.pritaren.app.network.entity.ApiResponseCustomer

// Customer network calls for gap types, gap records and arrangements, and customer relationships.
class RepositoryCustomer : BaseRepositoryCustomer() {

    suspend fun queryGapType(): ApiResponseCustomer<List<CustomMadeGapTypeInfo>> = executeHttp {
        getCustomerService().queryGapType()
    }

    suspend fun queryGapTypeVersion(): ApiResponseCustomer<List<CustomMadeGapTypeInfo>> = executeHttp {
        // Every call sends the fixed value "2", so callers cannot choose it. A different value
        // needs a new parameter here.
        getCustomerService().queryGapTypeVersion(CustomerGapTypeReqInfo("2"))
    }

    suspend fun addGapStatistics(type: String): ApiResponseCustomer<Any> = executeHttp {
        getCustomerService().addGapStatistics(CustomerAddGapStatisticsReqInfo(type))
    }

    suspend fun updateArrangeDataCustomizedType(type: String): ApiResponseCustomer<Any> = executeHttp {
        // This uses the same request type as addGapStatistics and queryGapRecordList. Any change
        // to CustomerAddGapStatisticsReqInfo alters the request body of all three calls.
        getCustomerService().updateArrangeDataCustomizedType(CustomerAddGapStatisticsReqInfo(type))
    }

    suspend fun queryGapRecordList(type: String): ApiResponseCustomer<List<CustomMadeRecordInfo>> = executeHttp {
        getCustomerService().queryGapRecordList(CustomerAddGapStatisticsReqInfo(type))
    }

    /**
     * The id goes inside its own request object, not as a bare string.
     */
    suspend fun queryGapArrangeData(id: String): ApiResponseCustomer<CustomeOneKeyArrangeInfo> = executeHttp {
        getCustomerService().queryGapArrangeData(CustomerQueryGapArrangeRequestInfo(id))
    }

    /**
     * The caller builds the whole request, and it is passed on unchanged.
     */
    suspend fun getIphoneList(info: CustomerPhoneListReqInfo): ApiResponseCustomer<List<CustomerPersonalPhoneInfo>> = executeHttp {
        getCustomerService().getIphoneList(info)
    }

    suspend fun getCustList(info: CustomerRelationshipListReqInfo): ApiResponseCustomer<List<CustomerRelationshipListInfo>> = executeHttp {
        getCustomerService().getCustList(info)
    }

    suspend fun getCustListSimple(): ApiResponseCustomer<List<NominateCustomerListInfo>> = executeHttp {
        getCustomerService().getCustListSimple()
    }

    /**
     * The reply body is a String, unlike the list replies of the other relationship calls.
     */
    suspend fun relationshipCustomer(info: CustomerRelationshipCustReqInfo): ApiResponseCustomer<String> = executeHttp {
        getCustomerService().relationshipCustomer(info)
    }
}
