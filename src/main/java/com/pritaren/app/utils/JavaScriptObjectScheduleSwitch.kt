/*
 * Fetches the special-function settings and sets scheduleLimits in the given JSON object. The
 * value is true only for code 200 with a non-null data.aTSCH, and false otherwise.
 */
package com.pritaren.app.utils

import com.pritaren.app.network.Repository
import java.util.concurrent.CountDownLatch
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.json.JSONObject

internal suspend fun scheduleSwitch(
    josnObject: JSONObject,
    cd: CountDownLatch
) {

    val info = Repository().getSpecFunction()

    // Writes the flag on the main dispatcher and then counts down, so a waiter reads the JSON only
    // after scheduleLimits is set.
    CoroutineScope(Dispatchers.Main).launch {
        if (info.code == 200) {//成功
            if (info.data != null && info.data!!.aTSCH != null) {
                josnObject.put("scheduleLimits", true)
            } else {
                josnObject.put("scheduleLimits", false)
            }
        } else {
            josnObject.put("scheduleLimits", false)
        }
        cd.countDown()
    }

}
