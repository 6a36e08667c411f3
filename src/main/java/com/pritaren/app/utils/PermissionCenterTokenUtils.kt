/*
 * Fetches an auth-center token on the IO dispatcher and hands it to the caller's callback on the
 * main thread. A null or empty token is delivered as "".
 */
package com.pritaren.app.utils

import com.pritaren.app.network.Repository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class PermissionCenterTokenUtils {
    companion object{
        fun checkToken(permissionCenterCallBack: PermissionCenterCallBack){
            CoroutineScope(Dispatchers.IO).launch {
                val response = (Repository()).getAuthCenterToken()
                CoroutineScope(Dispatchers.Main).launch {
                    // Both null and empty data collapse to "", so the callback never receives null
                    // from here.
                    if(response.data.isNullOrEmpty()){
                        permissionCenterCallBack.token("")
                    }else{
                        permissionCenterCallBack.token(response.data)
                    }
                }
            }
        }
    }

    interface PermissionCenterCallBack{
        fun token(token: String?)
    }
}
