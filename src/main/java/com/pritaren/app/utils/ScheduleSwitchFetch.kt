/*
 * Starts a three-step schedule switch check: this class calls the workbench switch API,
 * ScheduleSwitchResponse reads it on the main thread, and ScheduleSwitchSpecCheck may then query
 * special functions. Every step writes into the shared JSONObject holder, and each completed path
 * counts the latch down once, so a caller waiting on it sees both flags set.
 */
package com.pritaren.app.utils

import com.pritaren.app.bean.WorkbenchSwitchInfo
import com.pritaren.app.network.Repository
import com.pritaren.app.network.entity.ApiResponse
import java.util.concurrent.CountDownLatch
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.json.JSONObject

//排班开关
class ScheduleSwitchFetch(val josnObject: Ref.ObjectRef<JSONObject>,val cd: CountDownLatch) {
    suspend fun run() {
        val settingBean= Ref.ObjectRef<ApiResponse<WorkbenchSwitchInfo?>>()
        settingBean.element=Repository().workbenchSwitch() as ApiResponse<WorkbenchSwitchInfo?>
        CoroutineScope(Dispatchers.Main).launch {
            val scheduleSwitchResponse = ScheduleSwitchResponse(this@ScheduleSwitchFetch,settingBean)
            scheduleSwitchResponse.run()
        }
    }
}
