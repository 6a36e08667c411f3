/*
 * Fetches an ERP token, hands it to a waiting thread through erpToken, and caches it in MMKV
 * together with its fetch time.
 */
package com.pritaren.app.utils

import com.pritaren.app.network.Repository
import java.util.concurrent.CountDownLatch
import kotlin.jvm.internal.Ref

internal suspend fun fetchWpsToken(erpToken: Ref.ObjectRef<String>, cd: CountDownLatch) {
    val apiResponse = Repository().getErpToken()
    val tokenInfo = apiResponse.data
    erpToken.element = tokenInfo?.erpToken

    MMKVUtils.encode(Global.erpTokenTime, DateUtils.getCurrentStandardDate("yyyy-MM-dd HH:mm:ss"))
    MMKVUtils.encode(Global.erpToken, erpToken.element)
    // countDown runs only after both MMKV writes, so a thread waiting on cd sees the cache already
    // updated. A null data field stores null.
    cd.countDown()
}
