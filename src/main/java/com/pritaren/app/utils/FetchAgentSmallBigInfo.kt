/*
 * Fetches the agent id remotely, caches it in MMKV (empty when absent), and requests small/big
 * show info for it.
 */
package com.pritaren.app.utils

import com.pritaren.app.bean.ServiceDataIdRequestInfo
import com.pritaren.app.network.RepositoryCustomer

suspend fun fetchAgentSmallBigInfo(numCallBack: HomeUtils.Companion.NumCallBack) {
    val newAgentId =
        RepositoryCustomer().serviceSmallBigUserInfo(ServiceDataIdRequestInfo("100005")).data?.agentId
            ?: ""
    MMKVUtils.encode(Global.personid, newAgentId)
    // 获取最新数据
    HomeUtils.getSmallBigShowInfo(newAgentId, numCallBack)
}
