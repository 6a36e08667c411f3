/*
 * Requests customer show data and the flag list concurrently, then reports both to a
 * CustomerNumCallBack on the main thread. Both async requests are children of the receiver scope.
 */
package com.pritaren.app.utils

import com.pritaren.app.bean.ServiceDataIdInfo
import com.pritaren.app.bean.ServiceDataIdRequestInfo
import com.pritaren.app.bean.SmallBigShowInfo
import com.pritaren.app.network.RepositoryCustomer
import com.pritaren.app.network.entity.ApiResponseCustomer

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

suspend fun CoroutineScope.fetchCustomerShowInfo(
    dataId: String,
    numCallBack: HomeUtils.Companion.CustomerNumCallBack
) {
    // 并行请求显示信息与标记列表
    val numDef: Deferred<ApiResponseCustomer<SmallBigShowInfo>> = async {
        RepositoryCustomer().serviceCustomer(
            ServiceDataIdRequestInfo(
                "mk003",
                ServiceDataIdInfo(dataId)
            )
        )
    }
    val flagDef: Deferred<ApiResponseCustomer<List<String>>> = async {
        RepositoryCustomer().serviceCustomerFlag(
            ServiceDataIdRequestInfo(
                "mk022",
            )
        )
    }

    // Both requests are started before either await, so they overlap; a failure in either is
    // thrown here and the callback is skipped.
    val numData = numDef.await()
    val flagData = flagDef.await()

    // A separate Main scope runs the callback on the UI thread, outside the receiver scope.
    CoroutineScope(Dispatchers.Main).launch {
        numCallBack.callBack(numData.data, flagData.data)
    }
}
