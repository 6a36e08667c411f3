/*
 * Fetches three achievement datasets and pushes each one to AchievementAppWidget by explicit
 * broadcast. On Android O and later, onCreate briefly puts the service in the foreground.
 * onHandleIntent then makes the three repository calls one after another on the worker thread. It
 * sends a broadcast for each result whose code is 200, carrying the data as the info extra.
 */
package com.pritaren.app.services

import android.app.IntentService
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Intent
import android.os.Build
import android.os.Handler
import java.io.Serializable

import com.pritaren.app.R
import com.pritaren.app.appwidget.AchievementAppWidget
import com.pritaren.app.network.Repository

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

class MyIntentService : IntentService("appwiddget") {
    override fun onCreate() {
        super.onCreate()
        // On O and later the service enters the foreground with notification id 1 on channel 1. A
        // Handler on the main thread, where onCreate runs, removes that state and its notification
        // one second later.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            //创建NotificationChannel
            val channel = NotificationChannel(
                "1",
                resources.getString(R.string.app_name),
                NotificationManager.IMPORTANCE_HIGH
            )
            val manager = getSystemService(NOTIFICATION_SERVICE) as NotificationManager
            manager.createNotificationChannel(channel)
            val notification =
                Notification.Builder(applicationContext, "1").build()
            startForeground(1, notification)
            //取消掉前台显示的Notification
            Handler().postDelayed({ stopForeground(true) }, 1000)
        }
    }

    override fun onHandleIntent(intent: Intent?) {
        // runBlocking keeps onHandleIntent from returning until all three calls and broadcasts
        // finish, because IntentService stops itself once its work has returned.
        runBlocking(Dispatchers.IO) {
            val monthAchieveResult = Repository().getMonthAchieve()
            val otherAchieveResult = Repository().getOtherAchieve()
            val visitFailResult = Repository().getVisitFail()

            // Each result is checked on its own, so a non-200 code skips only that broadcast. The
            // cast requires the data to be Serializable so it can travel as the info extra.
            if (monthAchieveResult.code == 200) {
                val intent = Intent().apply {
                    // 设置目标广播接收者
                    setClass(applicationContext, AchievementAppWidget::class.java)
                    putExtra("info", (monthAchieveResult.data) as Serializable)
                    action = "com.achievement.update.monthachieve"
                }
                sendBroadcast(intent)
            }
            if (otherAchieveResult.code == 200) {
                val intent = Intent().apply {
                    setClass(applicationContext, AchievementAppWidget::class.java)
                    putExtra("info", (otherAchieveResult.data) as Serializable)
                    action = "com.achievement.update.otherachieve"
                }
                sendBroadcast(intent)
            }
            if (visitFailResult.code == 200) {
                val intent = Intent().apply {
                    setClass(applicationContext, AchievementAppWidget::class.java)
                    putExtra("info", (visitFailResult.data) as Serializable)
                    action = "com.achievement.update.visitachieve"
                }
                sendBroadcast(intent)

            }
        }
    }
}
