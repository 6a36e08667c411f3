/*
 * Loads the ERP token from Repository off the main thread, then on the main thread saves a
 * non-empty token with MMKVUtils and hands it to the callback.
 */
package com.pritaren.app.utils

import com.pritaren.app.network.Repository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ErpTokenUtils {

    interface ErpTokenCallBack{
        fun erpToken(erpToken:String?)
    }
    companion object{
        fun checkErpToken(erpTokenCallBack:ErpTokenCallBack) {
            CoroutineScope(
                Dispatchers.IO
            ).launch {
                val erpTokenInfo = Repository().getErpToken()
                CoroutineScope(
                    Dispatchers.Main
                ).launch {
                    // Null data or an empty token sends an empty string and leaves the saved token
                    // unchanged.
                    if(erpTokenInfo.data?.erpToken.isNullOrEmpty()){
                        erpTokenCallBack.erpToken("")
                    }else{
                        MMKVUtils.encode(Global.erpToken, erpTokenInfo.data?.erpToken)
                        erpTokenCallBack.erpToken(erpTokenInfo.data?.erpToken)
                    }
                }
            }
        }
    }
}
