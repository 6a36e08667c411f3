/*
 * Fetches a fresh ERP token from Repository, places it in erpToken for the waiting caller, caches
 * it in MMKV with a timestamp, and then releases cd.
 */
package com.pritaren.app.utils

import com.pritaren.app.network.Repository
import java.util.concurrent.CountDownLatch
import kotlin.jvm.internal.Ref

suspend fun wpsTokenAction(erpToken: Ref.ObjectRef<String?>, cd: CountDownLatch) {
    val repository = Repository()
    val tokenResponse = repository.getErpToken()
    // A null response or null data leaves null here, and that null is still cached below with a
    // new timestamp.
    erpToken.element = tokenResponse?.data?.erpToken
    MMKVUtils.encode(Global.erpTokenTime, DateUtils.getCurrentStandardDate("yyyy-MM-dd HH:mm:ss"))
    MMKVUtils.encode(Global.erpToken, erpToken.element)
    cd.countDown()
}
