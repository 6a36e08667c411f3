package com.pritaren.app.network

import com.pritaren.app.bean.CustomerAgentWorthInfo
import com.pritaren.app.bean.CustomerOKAHaveHideInfo
import com.pritaren.app.bean.CustomerOKAIntroduceInfo
import com.pritaren.app.bean.CustomerOKAQueryByWorthReqInfo
import com.pritaren.app.bean.CustomerOKASetIntroduceNumReqInfo
import com.pritaren.app.bean.CustomerOneKeyArrangeCustReqInfo
import com.pritaren.app.bean.CustomerSignPolicyInfo
import com.pritaren.app.network.base.BaseRepositoryCustomer
import com.pritaren.app.network.entity.ApiResponseCustomer

/**
 * Each method wraps exactly one customerService call in executeHttp and returns its result.
 */
class RepositoryCustomer : BaseRepositoryCustomer() {

    // 获取一键撮合客户列表
    suspend fun getOneClickCustomerList(
        info: CustomerOneKeyArrangeCustReqInfo,
    ): ApiResponseCustomer<List<CustomerSignPolicyInfo>> {
        return executeHttp { customerService.getOneClickCustomerList(info) }
    }

    suspend fun getAgentWorth(): ApiResponseCustomer<CustomerAgentWorthInfo> = executeHttp {
        customerService.getAgentWorth()
    }

    suspend fun getIntroduceNum(): ApiResponseCustomer<CustomerOKAIntroduceInfo>  = executeHttp {
        customerService.getIntroduceNum()
    }

    suspend fun setIntroduceNum(number: String): ApiResponseCustomer<Any>  = executeHttp {
        // The number stays a String and is neither parsed nor checked here.
        customerService.setIntroduceNum(CustomerOKASetIntroduceNumReqInfo(introduceNum = number))
    }

    suspend fun queryIntroduceNumSet(): ApiResponseCustomer<CustomerOKAIntroduceInfo>  = executeHttp {
        customerService.queryIntroduceNumSet()
    }

    /**
     * 查询 是否隐藏手机号
     */
    suspend fun queryHaveHide(): ApiResponseCustomer<CustomerOKAHaveHideInfo>  = executeHttp {
        customerService.queryHaveHide()
    }

    /**
     * 修改 是否隐藏手机号
     */
    suspend fun updateHaveHide(haveHide: String): ApiResponseCustomer<Any>  = executeHttp {
        // The type that queryHaveHide returns doubles as the request body, filled only with
        // haveHide.
        customerService.updateHaveHide(CustomerOKAHaveHideInfo(haveHide = haveHide))
    }

    suspend fun scrollTip(): ApiResponseCustomer<List<String>> = executeHttp {
        customerService.scrollTip()
    }

    suspend fun queryCustListByWorth(worthType: String): ApiResponseCustomer<List<CustomerSignPolicyInfo>> = executeHttp {
        // The caller's worthType goes out as worthOrDigest as-is, with no check here.
        customerService.queryCustListByWorth(CustomerOKAQueryByWorthReqInfo(worthOrDigest = worthType))
    }

    suspend fun queryCustListByIntroduce(): ApiResponseCustomer<List<CustomerSignPolicyInfo>> = executeHttp {
        // The worth-query request type is reused with only its constructor defaults; no
        // worthOrDigest value is passed from here.
        customerService.queryCustListByIntroduce(CustomerOKAQueryByWorthReqInfo())
    }

}
