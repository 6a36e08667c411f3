/*
 * Refreshes the data behind ScheduleSimpleWidget for a start and end time given as intent extras,
 * mirroring ScheduleIntentService with its own keys. On Android O and later, onCreate runs the
 * service in the foreground for about a second. onHandleIntent then fetches the calendar, caches
 * its JSON under "simpleScheduleData", and sends ScheduleSimpleWidget an explicit update
 * broadcast, in that order.
 */
package com.pritaren.app.services

import android.app.IntentService
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Handler
import com.google.gson.Gson
import com.pritaren.app.R
import com.pritaren.app.appwidget.ScheduleSimpleWidget
import com.pritaren.app.bean.SchedulePageHomeRequestInfo
import com.pritaren.app.network.WorkbenchRepository
import com.pritaren.app.utils.Global
import com.pritaren.app.utils.MMKVUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

class ScheduleSimpleIntentService : IntentService("simpleSchedule") {
    override fun onCreate() {
        super.onCreate()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val manager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            manager.createNotificationChannel(
                NotificationChannel("4", this.getString(R.string.app_name), NotificationManager.IMPORTANCE_HIGH)
            )
            val notification = Notification.Builder(applicationContext, "4").build()
            // Notification id 4 and channel "4" keep this notification apart from the 3 used by
            // ScheduleIntentService.
            startForeground(4, notification)
            Handler().postDelayed({
                stopForeground(true)
            }, 1000)
        }
    }
    override fun onHandleIntent(intent: Intent?) {
        val start = intent?.getStringExtra("startTime")
        val end = intent?.getStringExtra("endTime")
        // If either extra is missing or empty, the intent ends with no request.
        if (start.isNullOrEmpty() || end.isNullOrEmpty()) return
        // runBlocking holds the worker thread until the request finishes, so the service does not
        // stop before the result is stored.
        runBlocking(Dispatchers.IO) {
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
                    sendBroadcast(intent)
                }
            }
        }
    }

}
