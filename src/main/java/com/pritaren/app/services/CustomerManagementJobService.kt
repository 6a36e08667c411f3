/*
 * A scheduled job fetches customer-management widget data for the stored person id. On success it
 * caches the data as JSON in MMKV and broadcasts an update to the widget. onStartJob starts this
 * work on an IO coroutine and returns at once. The coroutine then calls jobFinished whether or not
 * the request succeeded.
 */
package com.pritaren.app.services

import android.annotation.SuppressLint
import android.app.job.JobParameters
import android.app.job.JobService
import android.content.Intent
import com.google.gson.Gson
import com.pritaren.app.appwidget.CustomerManagementWidget
import com.pritaren.app.bean.ServiceAgentIdInfo
import com.pritaren.app.bean.ServiceAgentIdRequestInfo
import com.pritaren.app.network.RepositoryCustomer
import com.pritaren.app.utils.Global
import com.pritaren.app.utils.MMKVUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

// 后台任务
@SuppressLint("SpecifyJobSchedulerIdRange")
class CustomerManagementJobService : JobService() {

    override fun onStartJob(params: JobParameters?): Boolean {
        CoroutineScope(Dispatchers.IO).launch {
            // Pairs the fixed code "mk021" with the person id read from MMKV.
            val requestInfo = ServiceAgentIdRequestInfo(
                "mk021", ServiceAgentIdInfo(MMKVUtils.decodeString(Global.personid))
            )
            val response =
                RepositoryCustomer().customerManagementWidget(requestInfo)
            if (response.isSuccess()) {
                // A failed request skips this, so the previously cached simpleCMData stays in
                // place.
                MMKVUtils.encode("simpleCMData", Gson().toJson(response.data))
                sendBroadcast(
                    Intent(
                        "com.cm.update",
                        null,
                        applicationContext,
                        CustomerManagementWidget::class.java
                    )
                )
            }
            // False asks the scheduler not to reschedule this run.
            jobFinished(params, false)
        }

        // True tells the scheduler the work continues after this method returns, until the
        // coroutine calls jobFinished.
        return true
    }

    /**
     * Returns without cancelling the launched coroutine, and false means the stopped job is not
     * rescheduled.
     */
    override fun onStopJob(params: JobParameters?) = false
}
