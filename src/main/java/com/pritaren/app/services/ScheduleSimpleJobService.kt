/*
 * Does the same refresh as ScheduleSimpleIntentService as a JobScheduler job, reading the range
 * from the MMKV keys "simpleStartTime" and "simpleEndTime". onStartJob starts the request on an IO
 * coroutine and returns at once. On code 200 the coroutine stores the JSON under
 * "simpleScheduleData" and broadcasts to ScheduleSimpleWidget, then ends the job.
 */
package com.pritaren.app.services

import android.app.job.JobParameters
import android.app.job.JobService
import android.content.Intent
import com.google.gson.Gson
import com.pritaren.app.appwidget.ScheduleSimpleWidget
import com.pritaren.app.bean.SchedulePageHomeRequestInfo
import com.pritaren.app.network.WorkbenchRepository
import com.pritaren.app.utils.Global
import com.pritaren.app.utils.MMKVUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ScheduleSimpleJobService :  JobService(){
    override fun onStartJob(params: JobParameters?): Boolean {
        val start = MMKVUtils.decodeString("simpleStartTime")
        val end = MMKVUtils.decodeString("simpleEndTime")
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
            when(response.code){
                200 -> {
                    MMKVUtils.encode("simpleScheduleData", Gson().toJson(response.data))
                    val intent = Intent("com.achievement.update.simple.calendar")
                    intent.setClass(applicationContext, ScheduleSimpleWidget::class.java)
                    // Setting the class on the intent makes the broadcast explicit, so only
                    // ScheduleSimpleWidget receives it.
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
     * Returning false asks JobScheduler not to reschedule the job if the system stops it early.
     */
    override fun onStopJob(params: JobParameters?): Boolean {
        return false
    }
}
