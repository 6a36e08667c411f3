/*
 * Turns on the simple cell layout only when the call succeeds and version is "02"; every other
 * case gives false. The flag goes to both the binding and the shared SimpleCellLiveData.
 */
package com.pritaren.app.fragment

import com.pritaren.app.bean.CustomerListTypeInfo
import com.pritaren.app.bean.SimpleCellLiveData
import com.pritaren.app.network.entity.ApiResponseCustomer

internal fun CustomerManagementFragment.applyListTypeResult(
    response: ApiResponseCustomer<CustomerListTypeInfo>,
) {
    val isSimple = if (response.isSuccess && null != response.data) {
        response.data?.version == "02"
    } else {
        false
    }
    dataBinding?.isSimple = isSimple
    SimpleCellLiveData.getInstance().value = isSimple
}
