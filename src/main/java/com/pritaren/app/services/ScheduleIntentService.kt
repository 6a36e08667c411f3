/*
 * Refreshes the data behind ScheduleWidget for a start and end time given as intent extras. On
 * Android O and later, onCreate runs the service in the foreground for about a second.
 * onHandleIntent then fetches the calendar, caches its JSON under "scheduleData" in MMKV, and
 * sends the widget an explicit update broadcast, in that order. Because the cache is written
 * before the broadcast, a receiver that reads it on that broadcast sees the new data.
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
import com.pritaren.app.appwidget.ScheduleWidget
import com.pritaren.app.bean.SchedulePageHomeRequestInfo
import com.pritaren.app.network.WorkbenchRepository
import com.pritaren.app.utils.Global
import com.pritaren.app.utils.MMKVUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

class ScheduleIntentService : IntentService("schedule") {
    override fun onCreate() {
        super.onCreate()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val manager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            manager.createNotificationChannel(
                NotificationChannel("3", this.getString(R.string.app_name), NotificationManager.IMPORTANCE_HIGH)
            )
            val notification = Notification.Builder(applicationContext, "3").build()
            startForeground(3, notification)
            // Handler() binds to the main looper because onCreate runs on the main thread; after
            // 1000 ms the foreground state ends and the notification is removed.
            Handler().postDelayed({
                stopForeground(true)
            }, 1000)
        }
    }
    override fun onHandleIntent(intent: Intent?) {
        val start = intent?.getStringExtra("startTime")
        val end = intent?.getStringExtra("endTime")
        if (start.isNullOrEmpty() || end.isNullOrEmpty()) return
        // runBlocking holds the IntentService worker thread until the request finishes, so the
        // service does not stop before the result is stored.
        runBlocking(Dispatchers.IO) {
            val sale = MMKVUtils.decodeString(Global.salecode,"")
            val requestInfo = SchedulePageHomeRequestInfo(
                toDate = end,
                orgCode = start,
                salesman = sale
            )
            val response = WorkbenchRepository().calendar(requestInfo)
            // Only code 200 updates the cache and notifies the widget; any other code leaves the
            // previous data in place.
            when(response.code){
                200 -> {
                    MMKVUtils.encode("scheduleData", Gson().toJson(response.data))
                    val intent = Intent("com.achievement.update.calendar")
                    intent.setClass(applicationContext, ScheduleWidget::class.java)
                    sendBroadcast(intent)
                }
            }
        }
    }

}
