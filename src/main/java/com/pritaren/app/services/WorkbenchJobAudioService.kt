/*
 * Runs as a scheduled job that fetches a voice item for the workbench widget and, when one is
 * found, stores it and tells the widget to play it. onStartJob builds a start and end time from
 * the stored day-range setting, requests the voice on an IO coroutine and passes the reply to
 * handleResponse. When the reply has type "3", handleResponse passes its content to
 * getAsyncComponentVoice, which waits five seconds, asks again and sends that reply back through
 * handleResponse. jobFinished is called only once a reply arrives that is not type "3".
 */
package com.pritaren.app.services

import android.app.job.JobParameters
import android.app.job.JobService
import android.content.Intent
import com.google.gson.Gson
import com.pritaren.app.appwidget.WorkbenchAppWidget
import com.pritaren.app.bean.WidgetComponentVoiceRespInfo
import com.pritaren.app.bean.WorkbenchComponentListReqInfo
import com.pritaren.app.network.WorkbenchRepository
import com.pritaren.app.network.entity.ApiResponse
import com.pritaren.app.utils.DateUtils
import com.pritaren.app.utils.MMKVUtils
import java.util.Date
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class WorkbenchJobAudioService: JobService() {
    /** The running job's parameters, for jobFinished once the voice is in. */
    private var jobParams: JobParameters? = null

    override fun onStartJob(params: JobParameters?): Boolean {
        // Kept because handleResponse runs later on another coroutine and needs it for
        // jobFinished.
        jobParams = params
        // daysText：全部、明日、近7日，其余按当日计算时间范围
        var startTime = ""
        var endTime = ""
        val daysText = MMKVUtils.decodeString("workbenchWidgetDays", "全部")
        // Writing the value back stores the default "全部" when no setting had been saved yet.
        MMKVUtils.encode("workbenchWidgetDays", daysText)
        when(daysText){
            "全部" -> {
                startTime = ""
                endTime = ""
            }
            "明日" -> {
                // Both bounds use offset 1, so the range covers only the day after today.
                startTime = DateUtils.getZeroTime(Date(System.currentTimeMillis()),1)
                endTime = DateUtils.getEndTimeOfDaysLater(Date(System.currentTimeMillis()),1)

            }
            "近7日" -> {
                startTime = DateUtils.getZeroTime(Date(System.currentTimeMillis()),0)
                // Start offset 0 and end offset 6 give seven days counting today, e.g. Monday
                // through the following Sunday.
                endTime = DateUtils.getEndTimeOfDaysLater(Date(System.currentTimeMillis()),6)
            }
            else -> {
                // Any other stored text falls back to today alone, with offset 0 for both bounds.
                startTime = DateUtils.getZeroTime(Date(System.currentTimeMillis()),0)
                endTime = DateUtils.getEndTimeOfDaysLater(Date(System.currentTimeMillis()),0)
            }
        }
        CoroutineScope(Dispatchers.IO).launch {
            //发送请求
            val response = WorkbenchRepository().componentVoice(WorkbenchComponentListReqInfo(startTime,endTime))
            handleResponse(response)
        }
       // True tells JobScheduler the work continues after this method returns, until
       // handleResponse calls jobFinished.
       return true
    }

    /**
     * 异步
     */
    fun getAsyncComponentVoice(id: String?) {
        CoroutineScope(Dispatchers.IO).launch {
            // A fixed five-second wait before each poll. If the reply is type "3" again, this
            // restarts, so polling repeats until another type or a non-200 code comes back.
            delay(5000)
            //发送请求
            val response = WorkbenchRepository().asyncVoice(id)
            handleResponse(response)
        }
    }


    /**
     * 返回
     */
    fun handleResponse(response: ApiResponse<WidgetComponentVoiceRespInfo?>) {
        if (response?.code == 200) {
            //找到了
            if(response.data?.type == "1" || response.data?.type == "2"){

                // The whole data object is stored as JSON under this key, so the widget can read
                // it when it gets the broadcast below.
                MMKVUtils.encode("widgetVoiceInfo", Gson().toJson(response.data))
                sendBroadcast(Intent("com.appwidget.action.voice.play", null, applicationContext, WorkbenchAppWidget::class.java))
            }
            //异步请求
            if (response.data?.type == "3") {
                getAsyncComponentVoice(response.data!!.content)
                // Returning here skips jobFinished, so the job stays open while the poll runs.
                return
            }
        }
        // Reached for non-200 codes and for every type other than "3"; false asks JobScheduler not
        // to retry.
        jobFinished(jobParams, false)
    }


    /**
     * 当作业被取消时调用的回调方法。
     * @param params 被取消的作业的参数
     * @return 是否重新调度作业。如果返回true，JobScheduler会尝试重新调度作业直到条件满足。
     */
    override fun onStopJob(params: JobParameters?): Boolean {
        return false
    }
}
