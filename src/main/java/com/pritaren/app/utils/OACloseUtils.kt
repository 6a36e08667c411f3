/*
 * doClose starts a coroutine on the IO dispatcher in a fresh scope and returns at once. A new
 * WorkbenchRepository then calls oaForceLogout, and no result or error is passed back to the
 * caller.
 */
package com.pritaren.app.utils

import com.pritaren.app.network.WorkbenchRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * OA关闭帮助类
 */
class OACloseUtils {

    companion object{
        /**
         * 处理OA关闭
         */
        fun doClose() {
            CoroutineScope(Dispatchers.IO).launch {
                val oaWork= WorkbenchRepository()
                oaWork.oaForceLogout()
            }
        }
    }

}
