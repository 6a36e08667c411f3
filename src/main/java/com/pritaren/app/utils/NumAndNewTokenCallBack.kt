/*
 * Token callback that, once a usable token arrives, loads the small/big info from the stored
 * person id if there is one, and otherwise through the agent fetch on an IO coroutine.
 */
package com.pritaren.app.utils

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class NumAndNewTokenCallBack(private val numCallBack: HomeUtils.Companion.NumCallBack) :
    ErpTokenUtils.ErpTokenCallBack {
    override fun erpToken(token: String?) {
        // A null or empty token returns here, so numCallBack is never invoked for it.
        token ?: return
        if (token.isEmpty()) return
        var personInfo: String? = MMKVUtils.decodeString(Global.personid)
        if (personInfo.isNullOrEmpty()) {
            CoroutineScope(Dispatchers.IO).launch {
                fetchAgentSmallBigInfo(numCallBack)
            }
        } else {
            HomeUtils.getSmallBigShowInfo(personInfo, numCallBack)
        }
    }
}
