/*
 * Does the same refresh as ScheduleIntentService, but as a JobScheduler job that reads the range
 * from the MMKV keys "startTime" and "endTime" instead of intent extras. onStartJob starts the
 * request on an IO coroutine and returns at once. The coroutine caches the result and broadcasts
 * to ScheduleWidget on code 200, then ends the job.
 */
package com.pritaren.app.services

import android.app.job.JobParameters
import android.app.job.JobService
import android.content.Intent
import com.google.gson.Gson
import com.pritaren.app.appwidget.ScheduleWidget
import com.pritaren.app.bean.SchedulePageHomeRequestInfo
import com.pritaren.app.network.WorkbenchRepository
import com.pritaren.app.utils.Global
import com.pritaren.app.utils.MMKVUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ScheduleJobService :  JobService(){
    override fun onStartJob(params: JobParameters?): Boolean {
        val start = MMKVUtils.decodeString("startTime")
        val end = MMKVUtils.decodeString("endTime")
        // A missing or empty stored range skips the request; false tells JobScheduler the job is
        // done.
        if (start.isNullOrEmpty() || end.isNullOrEmpty())return false
        CoroutineScope(Dispatchers.IO).launch {
            val sale = MMKVUtils.decodeString(Global.salecode,"")
            val requestInfo = SchedulePageHomeRequestInfo(
                toDate = end,
                orgCode = start,
                salesman = sale
            )
            val response = WorkbenchRepository().calendar(requestInfo)
            // Only 200 writes the cache and sends the broadcast; other codes go straight to
            // jobFinished.
            when(response.code){
                200 -> {
                    MMKVUtils.encode("scheduleData", Gson().toJson(response.data))
                    val intent = Intent("com.achievement.update.calendar")
                    intent.setClass(applicationContext, ScheduleWidget::class.java)
                    sendBroadcast(intent)
                }
            }
            // This runs for any response code; false asks JobScheduler not to reschedule this run.
            jobFinished(params, false)
        }
        // true tells JobScheduler the work goes on in the coroutine after this returns, until it
        // calls jobFinished.
        return true
    }

    /**
     * Returning false asks JobScheduler not to reschedule the job when the system stops it early.
     */
    override fun onStopJob(params: JobParameters?): Boolean {
        return false
    }
}
