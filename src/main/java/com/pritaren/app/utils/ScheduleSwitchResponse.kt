/*
 * Reads the workbench switch response, writes scheduleWhiteFlag and, where it can decide,
 * scheduleLimits into the fetch's JSONObject, then either releases the latch or hands off to
 * ScheduleSwitchSpecCheck on an IO coroutine.
 */
package com.pritaren.app.utils

import com.pritaren.app.bean.WorkbenchSwitchInfo
import com.pritaren.app.network.entity.ApiResponse
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

//排班开关
class ScheduleSwitchResponse(val fetch:ScheduleSwitchFetch,private val response: Ref.ObjectRef<ApiResponse<WorkbenchSwitchInfo?>>) {
    fun run() {
        // A missing or non-200 code, for example 500, gives scheduleWhiteFlag true and
        // scheduleLimits false.
        if (response.element.code == null || response.element.code != 200) {
            fetch.josnObject.element.put("scheduleWhiteFlag", true)
            fetch.josnObject.element.put("scheduleLimits", false)
            fetch.cd.countDown()
        }else{
            //scheduleWhiteFlag为false时直接返回，否则再查询特殊功能配置获取scheduleLimits
            if (response.element.data != null && response.element.data!!.scheduleWhiteFlag != null && !response.element.data!!.scheduleWhiteFlag!!) {
                fetch.josnObject.element.put("scheduleWhiteFlag", false)
                fetch.cd.countDown()
            }else{
                fetch.josnObject.element.put("scheduleWhiteFlag", true)
                // The latch stays held here; ScheduleSwitchSpecCheck counts it down after writing
                // scheduleLimits.
                CoroutineScope(Dispatchers.IO).launch {
                    val scheduleSwitchSpecCheck = ScheduleSwitchSpecCheck(this@ScheduleSwitchResponse)
                    scheduleSwitchSpecCheck.run()
                }
            }
        }
    }
}
