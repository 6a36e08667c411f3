/*
 * Records a schedule switch decision in a shared JSONObject that a caller reads after waiting on a
 * CountDownLatch. The switch info is requested from Repository, then inspected on the main
 * dispatcher. An explicit false flag or a non-200 code writes the result and releases the latch
 * here. The other paths write scheduleWhiteFlag true and pass the same object and latch to
 * scheduleSwitch on the IO dispatcher, so this class does not count down on those paths.
 */
package com.pritaren.app.utils

import com.pritaren.app.bean.WorkbenchSwitchInfo
import com.pritaren.app.network.Repository
import com.pritaren.app.network.entity.ApiResponse
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.json.JSONObject
import java.util.concurrent.CountDownLatch
import kotlin.jvm.internal.Ref

/**
 * The Ref's element must already hold a JSONObject, because every branch calls put on it without a
 * null check.
 */
private class ScheduleSwitchFetcher (
    private val jsonObject: Ref.ObjectRef<JSONObject>,
    private val countDown: CountDownLatch
) {
    suspend operator fun invoke() {
        val workbenchSwitchResponse = Ref.ObjectRef<ApiResponse<WorkbenchSwitchInfo>>()
        // The request is awaited in the caller's coroutine, so the response is set before the Main
        // launch reads it.
        workbenchSwitchResponse.element = Repository().workbenchSwitch()
        // This launch returns immediately, so invoke can finish before the JSONObject is written;
        // callers must wait on the latch, not on invoke.
        CoroutineScope(Dispatchers.Main).launch {
            val code = workbenchSwitchResponse.element.code;
            if (code != null && code == 200) {
                val dataObj = workbenchSwitchResponse.element.data
                if (dataObj != null) {
                    // A null flag counts as allowed. For example, data present with
                    // scheduleWhiteFlag null still puts true and runs scheduleSwitch.
                    if (dataObj.scheduleWhiteFlag != null) {
                        if (dataObj.scheduleWhiteFlag!!) {
                            this@ScheduleSwitchFetcher.jsonObject.element.put("scheduleWhiteFlag", true)
                            CoroutineScope(Dispatchers.IO).launch {
                                scheduleSwitch(this@ScheduleSwitchFetcher.jsonObject.element, this@ScheduleSwitchFetcher.countDown)
                            }
                        } else {
                            this@ScheduleSwitchFetcher.jsonObject.element.put("scheduleWhiteFlag", false)
                            this@ScheduleSwitchFetcher.countDown.countDown()
                        }
                    } else {
                        this@ScheduleSwitchFetcher.jsonObject.element.put("scheduleWhiteFlag", true)
                        CoroutineScope(Dispatchers.IO).launch {
                            scheduleSwitch(this@ScheduleSwitchFetcher.jsonObject.element, this@ScheduleSwitchFetcher.countDown)
                        }
                    }
                } else {
                    // A 200 response with no data body takes the same path as a true flag.
                    this@ScheduleSwitchFetcher.jsonObject.element.put("scheduleWhiteFlag", true)
                    CoroutineScope(Dispatchers.IO).launch {
                        scheduleSwitch(this@ScheduleSwitchFetcher.jsonObject.element, this@ScheduleSwitchFetcher.countDown)
                    }
                }
            } else {
                // Any other code, such as 500 or a null code, marks the flag true with
                // scheduleLimits false and releases the latch at once.
                this@ScheduleSwitchFetcher.jsonObject.element.put("scheduleWhiteFlag", true)
                this@ScheduleSwitchFetcher.jsonObject.element.put("scheduleLimits", false)
                this@ScheduleSwitchFetcher.countDown.countDown()
            }
        }
    }
}
