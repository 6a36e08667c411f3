/*
 * Turns a non-empty ERP token into a customer-count request. The agent id is read from MMKV, or
 * fetched remotely and cached when missing, then passed with the stored callback to
 * HomeUtils.getCustomerShowInfo.
 */
package com.pritaren.app.utils

import com.pritaren.app.bean.ServiceDataIdRequestInfo
import com.pritaren.app.network.RepositoryCustomer

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class CustomerNumErpTokenCallBack(
    private val numCallBack: HomeUtils.Companion.CustomerNumCallBack,
) : ErpTokenUtils.ErpTokenCallBack {
    override fun erpToken(token: String?) {
        // A null or empty token ends here, with no lookup and no callback.
        if (token.isNullOrEmpty()) return
        // 查询agentId或根据存储的agentId请求列表数据
        val oldAgentId = MMKVUtils.decodeString(Global.personid)
        if (oldAgentId.isNullOrEmpty()) {
            CoroutineScope(Dispatchers.IO).launch {
                val newAgentId =
                    RepositoryCustomer().serviceSmallBigUserInfo(ServiceDataIdRequestInfo("100005")).data?.agentId
                        ?: ""
                // When the response has no agentId, an empty string is cached and requested.
                MMKVUtils.encode(Global.personid, newAgentId)
                // 获取最新数据
                HomeUtils.getCustomerShowInfo(newAgentId, numCallBack)
            }
        } else {
            HomeUtils.getCustomerShowInfo(oldAgentId, numCallBack)
        }
    }
}
