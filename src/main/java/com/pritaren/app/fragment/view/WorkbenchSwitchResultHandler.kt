/*
 * Picks the next step after the workbench switch request. A null or non-200 code shows no data,
 * and an explicit false wpsWhiteFlag calls doInit directly. Any other successful response,
 * including one with no data or a null flag, loads special functions on an IO coroutine.
 */
package com.pritaren.app.fragment.view

import com.pritaren.app.bean.WorkbenchSwitchInfo
import com.pritaren.app.network.entity.ApiResponse

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal class WorkbenchSwitchResultHandler(
    private val fragment: WorkbenchFragment,
    private val response: ApiResponse<*>,
) {
    fun handle() {
        val code = response.code
        if (code == null || code != 200) {
            fragment.doShowNoData()
        } else if (response.data != null) {
            val info = response.data as WorkbenchSwitchInfo
            val whiteFlag = info.wpsWhiteFlag
            // Only an explicit false skips the lookup, and null is handled like true.
            if (whiteFlag != null && !whiteFlag) {
                fragment.doInit()
                return
            }
            CoroutineScope(Dispatchers.IO).launch {
                WorkbenchSpecFunctionLoader(fragment).load()
            }
        } else {
            CoroutineScope(Dispatchers.IO).launch {
                WorkbenchSpecFunctionLoader(fragment).load()
            }
        }
    }
}
