/*
 * Opens the home screen on request: each intent handled on the IntentService worker thread has its
 * schedule-related extras copied into a new intent for HomePageActivity, which is then started as
 * a new task. On Android O and above, onCreate first creates notification channel "5" and makes
 * the service foreground with an empty notification on it. One second later it leaves the
 * foreground state again.
 */
package com.pritaren.app.services

import android.app.IntentService
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Intent
import android.os.Build
import android.os.Handler
import com.pritaren.app.R
import com.pritaren.app.activity.home.HomePageActivity
import com.pritaren.app.utils.MMKVUtils
import java.util.Objects

class ScheduleStartActivityIntentService : IntentService("simpleSchedule") {
    override fun onCreate() {
        super.onCreate()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val notificationManager =
                Objects.requireNonNull(getSystemService(NOTIFICATION_SERVICE)) as NotificationManager
            // The channel has to exist before startForeground posts a notification on channel "5",
            // so it is created first.
            val notificationChannel = NotificationChannel(
                "5",
                getString(R.string.app_name),
                NotificationManager.IMPORTANCE_HIGH
            )
            notificationManager.createNotificationChannel(notificationChannel)
            val notification = Notification.Builder(
                applicationContext,
                "5"
            ).build()
            startForeground(5, notification)
            // The Handler uses the looper of the thread running onCreate, and passing true to
            // stopForeground also removes the notification.
            Handler().postDelayed({ stopForeground(true) }, 1000)
        }
    }

    /**
     * 将收到的参数转交给首页并启动首页
     */
    override fun onHandleIntent(intent: Intent?) {
        // The value "0" is stored under "TAB_BAR_2" before the activity is started, so it is
        // already in MMKV when the home page is created.
        MMKVUtils.encode("TAB_BAR_2", "0")
        val homeIntent = Intent(this@ScheduleStartActivityIntentService, HomePageActivity::class.java)
        homeIntent.putExtra("widgetType", intent?.getStringExtra("widgetType"))
        // If "showWhich" is missing it falls back to 2, while the string extras pass through as
        // null.
        homeIntent.putExtra("showWhich", intent?.getIntExtra("showWhich", 2))
        homeIntent.putExtra("pageType", intent?.getStringExtra("pageType"))
        homeIntent.putExtra("scheduleCategory", intent?.getStringExtra("scheduleCategory"))
        homeIntent.putExtra("channelType", intent?.getStringExtra("channelType"))
        homeIntent.putExtra("scheduleDate", intent?.getStringExtra("scheduleDate"))
        homeIntent.putExtra("scheduleDetailId", intent?.getStringExtra("scheduleDetailId"))
        // NEW_TASK is required because the start comes from a Service context, and CLEAR_TOP
        // brings an existing HomePageActivity back to the top by clearing the activities above it.
        homeIntent.flags =
            Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK
        startActivity(homeIntent)
    }
}
