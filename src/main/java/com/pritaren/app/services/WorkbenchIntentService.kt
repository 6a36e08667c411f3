/*
 * Refreshes the workbench widget's task list on a background worker. Each intent picks a date
 * range from a "selectDays" extra or the stored choice, and requests that range's component list
 * from WorkbenchRepository. It then flattens the returned groups into one task list and stores it
 * as JSON under "taskListData". Finally it sends an update broadcast addressed only to
 * WorkbenchAppWidget, which carries no extras, so the new list travels only through the stored
 * key.
 */
package com.pritaren.app.services

import android.app.IntentService
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.ComponentName
import android.content.Intent
import android.os.Build
import android.os.Handler

import com.google.gson.Gson
import com.pritaren.app.R
import com.pritaren.app.appwidget.WorkbenchAppWidget
import com.pritaren.app.bean.WorkbenchComponentListReqInfo
import com.pritaren.app.bean.WorkbenchComponentListTaskInfo
import com.pritaren.app.network.WorkbenchRepository
import com.pritaren.app.utils.DateUtils
import com.pritaren.app.utils.MMKVUtils

import java.util.ArrayList
import java.util.Date

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

/**
 * IntentService runs onHandleIntent for one intent at a time on its own worker thread, so blocking
 * inside it does not stall the main thread.
 */
class WorkbenchIntentService : IntentService("workbench") {
    override fun onCreate() {
        super.onCreate()
        // On O and later, startForeground needs a notification on an existing channel, so the
        // channel is created first under the same id the builder uses.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val nm = getSystemService(NOTIFICATION_SERVICE) as NotificationManager
            val channel = NotificationChannel("9", getString(R.string.app_name), NotificationManager.IMPORTANCE_HIGH)
            nm.createNotificationChannel(channel)
            val notification = Notification.Builder(applicationContext,"9").build()
            startForeground(9, notification)
            // onCreate runs on the main thread, so this Handler posts to the main looper and
            // removes the foreground notification one second later.
            Handler().postDelayed({ stopForeground(true) }, 1000)
        }
    }

    /**
     * The work runs in an IO coroutine that this method waits for, so it returns after the
     * request finishes.
     */
    override fun onHandleIntent(intent: Intent?) {
        //耗时操作
        runBlocking(Dispatchers.IO) {
            // A non-empty extra overrides the stored choice; a null or empty one falls back to the
            // stored value, which defaults to "今天".
            val workbenchWidgetDays = intent?.getStringExtra("selectDays")
            val days = if (workbenchWidgetDays.isNullOrEmpty()) {
                MMKVUtils.decodeString("workbenchWidgetDays", "今天")
            } else {
                workbenchWidgetDays
            }

            // Storing the choice means a later intent without the extra reuses this same range.
            MMKVUtils.encode("workbenchWidgetDays", days)
            val beginTime: String
            val endTime: String
            // DateUtils gets these day offsets: "近7日" passes 0 and 6, "明日" passes 1 and 1, and
            // "全部" sends empty strings for both bounds. Any other value, including "今天" or an
            // unknown label, passes 0 and 0.
            if (days == "近7日") {
                beginTime = DateUtils.getZeroTime(Date(System.currentTimeMillis()), 0)
                endTime = DateUtils.getEndTimeOfDaysLater(Date(System.currentTimeMillis()), 6)
            } else if (days == "全部") {
                beginTime = ""
                endTime = ""
            } else if (days == "明日") {
                beginTime = DateUtils.getZeroTime(Date(System.currentTimeMillis()), 1)
                endTime = DateUtils.getEndTimeOfDaysLater(Date(System.currentTimeMillis()), 1)
            } else {
                beginTime = DateUtils.getZeroTime(Date(System.currentTimeMillis()), 0)
                endTime = DateUtils.getEndTimeOfDaysLater(Date(System.currentTimeMillis()), 0)
            }
            val request = WorkbenchComponentListReqInfo(beginTime, endTime)
            val workbenchRepository = WorkbenchRepository()
            val result = workbenchRepository.componentList(request)
            val listData = ArrayList<WorkbenchComponentListTaskInfo>()
            // A failed request (a non-200 code) keeps the stored list; empty data still stores
            // "[]" and broadcasts, so the widget is cleared.
            if (result.code != 200) return@runBlocking
            if (result.code == 200 && !result.data.isNullOrEmpty()) {
                // Groups are flattened in order, keeping each group's tags in order. For groups A
                // (2 tags) and B (1 tag) the list has 3 tasks, and only tasks 0 and 2 carry a
                // group label. Groups whose tags are null or empty add nothing.
                result.data!!.forEach { workbenchComponentListInfo ->
                    if (!workbenchComponentListInfo?.tags.isNullOrEmpty()) {
                        val count = workbenchComponentListInfo!!.tags!!.size
                        for (i in 0 until count) {
                            val taskInfo = workbenchComponentListInfo.tags!![i]
                            // Only a group's first tag gets the label and today flag, where "1"
                            // means the label equals "今天".
                            if (i == 0) {
                                taskInfo.group = workbenchComponentListInfo.label
                                taskInfo.isOut = workbenchComponentListInfo.isOut
                                taskInfo.today = if ("今天" == workbenchComponentListInfo.label) "1" else "0"
                            }
                            // Every tag, not only the first, inherits the group's isOut.
                            taskInfo.isOut = workbenchComponentListInfo.isOut
                            listData.add(taskInfo)
                        }
                    }
                }
            }
            val data = Gson().toJson(listData)

            MMKVUtils.encode("taskListData", data)

            val intent = Intent("com.workbench.update.taskList")
            // The explicit component limits delivery to WorkbenchAppWidget, whichever receivers
            // also listen for this action.
            val componentName = ComponentName(applicationContext, WorkbenchAppWidget::class.java)
            intent.component = componentName

            sendBroadcast(intent)

        }
    }
}
