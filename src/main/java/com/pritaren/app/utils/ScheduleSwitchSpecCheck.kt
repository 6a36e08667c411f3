/*
 * Fetches the special functions configuration, sets scheduleLimits in the shared JSONObject and
 * releases the latch on the main thread, finishing the chain started by ScheduleSwitchFetch.
 */
package com.pritaren.app.utils

import com.pritaren.app.bean.SpecialFunctionsInfo
import com.pritaren.app.network.Repository
import com.pritaren.app.network.entity.ApiResponse
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

//排班开关特殊功能配置
class ScheduleSwitchSpecCheck(private val response: ScheduleSwitchResponse) {
    suspend fun run() {
        val specFunction = Ref.ObjectRef<ApiResponse<SpecialFunctionsInfo?>>()
        // This call runs on the caller's dispatcher, IO when started from ScheduleSwitchResponse.
        specFunction.element = Repository().getSpecFunction() as ApiResponse<SpecialFunctionsInfo?>

        CoroutineScope(Dispatchers.Main).launch {
            // scheduleLimits is true only when the code is 200, data exists and aTSCH is non-null;
            // each other case writes false.
            if (specFunction.element.code != null && specFunction.element.code == 200) {
                if (specFunction.element.data != null) {
                    if (specFunction.element.data!!.aTSCH != null) {
                        response.fetch.josnObject.element.put("scheduleLimits", true)
                    } else {
                        response.fetch.josnObject.element.put("scheduleLimits", false)
                    }
                } else {
                    response.fetch.josnObject.element.put("scheduleLimits", false)
                }
            } else {
                response.fetch.josnObject.element.put("scheduleLimits", false)
            }
            // Reached after every branch, so this step counts down exactly once.
            response.fetch.cd.countDown()
        }
    }
}
