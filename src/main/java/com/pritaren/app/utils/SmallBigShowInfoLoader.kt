/*
 * Fetches two results for the same data id at once and passes both payloads to numCallBack on the
 * main thread. Both repository calls start as async children of the receiver scope before either
 * is awaited.
 */
package com.pritaren.app.utils

import com.pritaren.app.bean.ServiceAgentIdInfo
import com.pritaren.app.bean.ServiceAgentIdRequestInfo
import com.pritaren.app.bean.ServiceDataIdInfo
import com.pritaren.app.bean.ServiceDataIdRequestInfo
import com.pritaren.app.network.RepositoryCustomer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

suspend fun CoroutineScope.loadSmallBigShowInfo(
    dataId: String,
    numCallBack: HomeUtils.Companion.NumCallBack
) {
    val smallBigResult = async {
        RepositoryCustomer().serviceSmallBig(
            ServiceDataIdRequestInfo(
                "bmt001",
                ServiceDataIdInfo(dataId)
            )
        )
    }
    val smallBigNewFlag = async {
        RepositoryCustomer().serviceSmallBigNewFlag(
            ServiceAgentIdRequestInfo(
                "bmt018",
                ServiceAgentIdInfo(dataId)
            )
        )
    }
    // Both requests are already running, so awaiting them one after the other does not make them
    // run in sequence. If either request throws, await rethrows and the callback is never reached.
    val result = smallBigResult.await()
    val resultNewFlag = smallBigNewFlag.await()
    // A new Main scope runs the callback on the main dispatcher, not in the caller's scope, so
    // cancelling the caller does not cancel the callback.
    CoroutineScope(Dispatchers.Main).launch {
        numCallBack.callBack(result.data, resultNewFlag.data)
    }
}
