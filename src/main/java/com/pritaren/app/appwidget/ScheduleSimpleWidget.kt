/*
 * Drives a home-screen schedule widget that shows one week of days in a grid and reacts to login
 * state, arrow clicks and refresh clicks. The visible week is kept as two MMKV strings,
 * "simpleStartTime" and "simpleEndTime". Arrow and refresh clicks come back to this same provider
 * as broadcasts, rewrite that range and call doJob. The "com.achievement.update.simple.calendar"
 * broadcast reads the "simpleScheduleData" JSON into the static list of
 * ScheduleSimpleRemoteViewsFactory and tells the grid to reload. Logged-out and recruiting users
 * get a tip panel with seven placeholder days built by localDate, which ends by sending that same
 * broadcast.
 */
package com.pritaren.app.appwidget

import android.app.PendingIntent
import android.app.job.JobScheduler
import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.RemoteViews

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.pritaren.app.R
import com.pritaren.app.activity.home.HomePageActivity
import com.pritaren.app.adapter.ScheduleSimpleRemoteViewsFactory
import com.pritaren.app.adapter.ScheduleSimpleRemoteViewsService
import com.pritaren.app.bean.ScheduleInfo
import com.pritaren.app.services.MyJobInfo
import com.pritaren.app.services.ScheduleSimpleJobService
import com.pritaren.app.utils.BuryingPointUtils
import com.pritaren.app.utils.DateUtils
import com.pritaren.app.utils.Global
import com.pritaren.app.utils.LogUtils
import com.pritaren.app.utils.MMKVUtils

import java.util.Calendar

/**
 * @description 日程小组件简版
 */
class ScheduleSimpleWidget : AppWidgetProvider() {
    /**
     * The action strings below are used both to build the click broadcasts in showViews and to
     * match them in onReceive, so each pair must stay equal. The system creates a new receiver
     * instance for each broadcast, so only these starting values ever take effect.
     */
    var Action_Refresh = "com.schedulesimple.update.simple.refresh"
    var Action_Left = "com.schedulesimple.update.simple.left"
    var Action_Right = "com.schedulesimple.update.simple.right"
    var ClickAction = "com.schedulesimple.update.simple.item.click"
    var Today_Action = "com.schedule.update.today"

    override fun onReceive(context: Context, intent: Intent) {
        // The base class runs first so that standard widget broadcasts still reach onUpdate,
        // onEnabled, onDeleted and onDisabled. The custom actions below are then matched one after
        // another, and an action that matches none of them does nothing more.
        super.onReceive(context, intent)

        LogUtils.e("ScheduleSimpleWidget 收到广播了 ${intent.action}")
        if ("com.schedulesimple.update.login" == intent.action) {//登录了
            loginLayout(context, AppWidgetManager.getInstance(context))
        } else if ("com.schedulesimple.update.unlogin" == intent.action) {//退出登录了
            unLoginLayout(context, AppWidgetManager.getInstance(context))
        } else if ("com.achievement.update.simple.calendar" == intent.action) {//日程发生改变了 刷新日程小组件
            // The JSON comes from localDate or from code outside this file. An empty string leaves
            // mData empty, so the grid is cleared and not left holding the previous week.
            val scheduleJsonData = MMKVUtils.decodeString("simpleScheduleData", "")
            var mData = mutableListOf<ScheduleInfo>()
            scheduleJsonData!!.apply {
                if (isNotEmpty()) {
                    val type = object : TypeToken<MutableList<ScheduleInfo>>() {}.type
                    mData = Gson().fromJson(this, type)
                }
            }
            // The factory's list is static and shared, so it is replaced in place. Items are
            // cleared before they are added, so repeated broadcasts never duplicate rows.
            ScheduleSimpleRemoteViewsFactory.mList.clear()
            ScheduleSimpleRemoteViewsFactory.mList.addAll(mData)

            AppWidgetManager.getInstance(context).apply {
                // Only R.id.date_grid_view is invalidated. The factory then rereads mList, while
                // the rest of the layout stays as it is.
                notifyAppWidgetViewDataChanged(
                    getAppWidgetIds(ComponentName(context, ScheduleSimpleWidget::class.java)),
                    R.id.date_grid_view
                )
            }
            // Puts back the non-spinning refresh icon that the refresh click swapped in. The
            // loaded data is taken to mean the refresh has finished.
            isDoRefresh(context, false)

        } else if (Action_Refresh == intent.action) {//刷新按钮点击
            // Starts the job first and then swaps in the refreshing icon through
            // isDoRefresh(true). The icon stays until the data-changed broadcast above arrives.
            doJob(context)
            isDoRefresh(context, true)
        } else if (Action_Left == intent.action) {//左箭头点击
            // Nothing happens when no start is stored or it fails to parse. After onDisabled the
            // value is "", so the arrows do nothing until the range is set again.
            val dateStr = MMKVUtils.decodeString("simpleStartTime")
            val calendar = Calendar.getInstance()
            dateStr?.apply {
                if (!isNullOrEmpty()) {
                    val date = DateUtils.getDate2(dateStr)
                    date?.apply {
                        calendar.time = this
                        // The new week ends the day before the old start and begins six days
                        // before that. Example: if the old start is day 10, the end is built from
                        // day 9 and the start from day 3. The month label then follows day 3.
                        calendar.add(Calendar.DATE, -1)
                        val endTime = DateUtils.getStandTimeFromDate(
                            DateUtils.setEndDate(calendar),
                            "yyyy-MM-dd HH:mm:ss"
                        )
                        calendar.add(Calendar.DATE, -6)
                        val startTime = DateUtils.getStandTimeFromDate(
                            DateUtils.setStartDate(calendar),
                            "yyyy-MM-dd HH:mm:ss"
                        )
                        setMonth(context, calendar)
                        MMKVUtils.encode("simpleStartTime", startTime)
                        MMKVUtils.encode("simpleEndTime", endTime)
                        doJob(context)
                    }
                }
            }
        } else if (Action_Right == intent.action) {//右箭头点击
            val dateStr = MMKVUtils.decodeString("simpleStartTime")
            val calendar = Calendar.getInstance()
            dateStr?.apply {
                if (!isNullOrEmpty()) {
                    val date = DateUtils.getDate2(dateStr)
                    date?.apply {
                        calendar.time = this
                        // The new week starts seven days after the old start, and the end is six
                        // days after that. Example: if the old start is day 10, the new start is
                        // day 17 and the end is day 23. The month label is set before the extra
                        // six days, so it follows the start.
                        calendar.add(Calendar.DATE, 7)
                        val startTime = DateUtils.getStandTimeFromDate(
                            DateUtils.setStartDate(calendar),
                            "yyyy-MM-dd HH:mm:ss"
                        )
                        setMonth(context, calendar)
                        calendar.add(Calendar.DATE, 6)
                        val endTime = DateUtils.getStandTimeFromDate(
                            DateUtils.setEndDate(calendar),
                            "yyyy-MM-dd HH:mm:ss"
                        )
                        MMKVUtils.encode("simpleStartTime", startTime)
                        MMKVUtils.encode("simpleEndTime", endTime)
                        doJob(context)
                    }


                }
            }
        } else if (Today_Action == intent.action) {
            // Jumps back to the current week with the full logged-in layout, as loginLayout does
            // for types 1 and 3, but without checking the login token or saletype. updateAppWidget
            // replaces the whole view, so the remote adapter and click handlers must be set again
            // here.
            val remoteView = RemoteViews(context.packageName, R.layout.schedule_simple_widget)
            remoteView.setViewVisibility(R.id.schedule_no_login, View.GONE)
            val intent = Intent(context, ScheduleSimpleRemoteViewsService::class.java)
            remoteView.setRemoteAdapter(R.id.date_grid_view, intent)
            showViews(context, remoteView, true)
            val awm = AppWidgetManager.getInstance(context)
            awm.updateAppWidget(ComponentName(context, ScheduleSimpleWidget::class.java), remoteView)
            val startTime = DateUtils.getStandTimeFromDate(
                DateUtils.currentWeekStartDate,
                "yyyy-MM-dd HH:mm:ss"
            )
            val endTime = DateUtils.getStandTimeFromDate(
                DateUtils.currentWeekEndDate,
                "yyyy-MM-dd HH:mm:ss"
            )
            MMKVUtils.encode("simpleStartTime", startTime)
            MMKVUtils.encode("simpleEndTime", endTime)
            doJob(context)
        }
    }


    /**
     * Updates only the month text through a partial update, so the grid, adapter and handlers
     * already shown are kept. Calendar.MONTH counts from zero, which is why one is added: January
     * shows as "1月".
     */
    fun setMonth(context: Context, calendar: Calendar) {
        val view = RemoteViews(context.packageName, R.layout.schedule_simple_widget)
        view.setTextViewText(
            R.id.schedule_widget_month,
            "${calendar.get(Calendar.MONTH) + 1}月"
        )
        AppWidgetManager.getInstance(context).apply {
            partiallyUpdateAppWidget(getAppWidgetIds(ComponentName(context, ScheduleSimpleWidget::class.java)), view)
        }
    }

    /**
     * 小组件被创建或更新时会执行这个方法
     */
    override fun onUpdate(context: Context, appWidgetManager: AppWidgetManager, appWidgetIds: IntArray) {
        super.onUpdate(context, appWidgetManager, appWidgetIds)
        LogUtils.e("ScheduleSimpleWidget 开始了更新")
        // An empty or missing token shows the login prompt. Any other value hands over to
        // loginLayout, which then goes by saletype.
        val userInfo = MMKVUtils.decodeString(Global.globalToken, "")
        if (userInfo.isNullOrEmpty()) {
            unLoginLayout(context, appWidgetManager)
        } else {
            loginLayout(context, appWidgetManager)
        }
    }

    /**
     * 显示未登录布局
     */
    fun unLoginLayout(context: Context, appWidgetManager: AppWidgetManager) {
        LogUtils.e("ScheduleSimpleWidget 显示去登录布局！")
        val remoteView = RemoteViews(context.packageName, R.layout.schedule_simple_widget)
        remoteView.setViewVisibility(R.id.schedule_no_login, View.VISIBLE)
        remoteView.setViewVisibility(R.id.schedule_login_btn, View.VISIBLE)
        remoteView.setTextViewText(R.id.schedule_tip_1, "您尚未登录App")
        remoteView.setTextViewText(R.id.schedule_tip_2, "数据将在您登录后同步展示")
        // Passing false hides the arrow, refresh and add buttons. Those buttons get no click
        // handlers here.
        showViews(context, remoteView, false)
        val intent = Intent(context, ScheduleSimpleRemoteViewsService::class.java)
        remoteView.setRemoteAdapter(R.id.date_grid_view, intent)
        appWidgetManager.updateAppWidget(
            ComponentName(context, ScheduleSimpleWidget::class.java),
            remoteView
        )
        // Even when logged out, the grid is filled with seven empty days so that it still shows
        // dates.
        localDate(context)
    }

    /**
     * 生成本周七天的空日程数据并通知小组件刷新
     */
    fun localDate(context: Context) {
        // A stored range is reused, so the placeholder days follow the week the arrows last chose.
        // With nothing stored, the current week's start is used, formatted as a date only.
        var saveStartTime = MMKVUtils.decodeString("simpleStartTime", "")
        if (saveStartTime.isNullOrEmpty()) {
            saveStartTime = DateUtils.getStandTimeFromDate(DateUtils.currentWeekStartDate, "yyyy-MM-dd")
        }
        val dateStrs = mutableListOf<ScheduleInfo>()
        val calendar = Calendar.getInstance()
        val date = DateUtils.getDate2(saveStartTime)
        calendar.time = date
        // Builds seven entries, one per day, starting from that day. Example: a start on day 10
        // gives days 10 through 16.
        setMonth(context, calendar)
        var dateStr = DateUtils.getStandTimeFromDate(calendar.time, "yyyy-MM-dd")
        dateStrs.add(ScheduleInfo(dateStr))

        for (i in 0 until 6) {
            calendar.add(Calendar.DATE, 1)
            dateStr = DateUtils.getStandTimeFromDate(calendar.time, "yyyy-MM-dd")
            dateStrs.add(ScheduleInfo(dateStr))
        }
        MMKVUtils.encode("simpleScheduleData", Gson().toJson(dateStrs))
        // This is an explicit broadcast to this provider. onReceive then loads the saved JSON into
        // the factory list and refreshes the grid.
        val intent = Intent("com.achievement.update.simple.calendar", null, context, ScheduleSimpleWidget::class.java)
        context.sendBroadcast(intent)
    }

    /**
     * 登录了显示日期
     */
    fun loginLayout(context: Context, appWidgetManager: AppWidgetManager) {
        val saletype=MMKVUtils.decodeString(Global.saletype, "")
        // Types "1" and "3" get the full interactive week, reset to the current week, and start a
        // fetch. Type "4" gets the recruiting tip with the login button hidden and placeholder
        // days. Any other value, including empty, leaves the widget unchanged.
        if ("1"==saletype||"3"==saletype) {
            val remoteView = RemoteViews(context.packageName, R.layout.schedule_simple_widget)
            remoteView.setViewVisibility(R.id.schedule_no_login, View.GONE)
            val intent = Intent(context, ScheduleSimpleRemoteViewsService::class.java)
            remoteView.setRemoteAdapter(R.id.date_grid_view, intent)
            showViews(context, remoteView, true)
            appWidgetManager.updateAppWidget(
                ComponentName(context, ScheduleSimpleWidget::class.java),
                remoteView
            )
            val startTime = DateUtils.getStandTimeFromDate(
                DateUtils.currentWeekStartDate,
                "yyyy-MM-dd HH:mm:ss"
            )
            val endTime = DateUtils.getStandTimeFromDate(
                DateUtils.currentWeekEndDate,
                "yyyy-MM-dd HH:mm:ss"
            )
            MMKVUtils.encode("simpleStartTime", startTime)
            MMKVUtils.encode("simpleEndTime", endTime)
            doJob(context)
        }else if("4"==saletype){
            val remoteView = RemoteViews(context.packageName, R.layout.schedule_simple_widget)
            //没有登录时显示的无登录照片和提示
            remoteView.setViewVisibility(R.id.schedule_no_login, View.VISIBLE)
            //是否显示登录按钮
            remoteView.setViewVisibility(R.id.schedule_login_btn, View.GONE)
            remoteView.setTextViewText(R.id.schedule_tip_1, "您目前处于招募状态")
            remoteView.setTextViewText(R.id.schedule_tip_2, "暂时无法使用该功能，待您入职后即可正常使用")
            showViews(context, remoteView, false)
            val intent = Intent(context, ScheduleSimpleRemoteViewsService::class.java)
            remoteView.setRemoteAdapter(R.id.date_grid_view, intent)
            appWidgetManager.updateAppWidget(
                ComponentName(context, ScheduleSimpleWidget::class.java),
                remoteView
            )
            localDate(context)
        }
    }

    /**
     * 显示界面
     */
    fun showViews(context: Context, remoteView: RemoteViews, show: Boolean) {
        // Arrow, refresh and add buttons are shown exactly when the tip panel is hidden, and the
        // reverse.
        remoteView.setViewVisibility(R.id.schedule_widget_left, if (show) View.VISIBLE else View.GONE)
        remoteView.setViewVisibility(R.id.schedule_widget_right, if (show) View.VISIBLE else View.GONE)
        remoteView.setViewVisibility(R.id.schedule_widget_refresh, if (show) View.VISIBLE else View.GONE)
        remoteView.setViewVisibility(R.id.schedule_widget_add, if (show) View.VISIBLE else View.GONE)
        remoteView.setViewVisibility(R.id.schedule_no_login, if (show) View.GONE else View.VISIBLE)

        if (show) {
            //点击刷新
            val broadcastIntent = Intent(Action_Refresh, null, context, ScheduleSimpleWidget::class.java)
            // FLAG_UPDATE_CURRENT with a request code of its own for each button keeps one live
            // PendingIntent per target. Building it again only refreshes it; it does not create
            // another.
            val broadcastPending = PendingIntent.getBroadcast(context, 1, broadcastIntent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
            remoteView.setOnClickPendingIntent(R.id.schedule_widget_refresh, broadcastPending)

            //点击添加
            val addIntent = Intent(context, HomePageActivity::class.java)
            addIntent.apply {
                putExtra("widgetType", "schedule")
                putExtra("showWhich", 2)
                putExtra("pageType", "scheduleCreate")
                putExtra("scheduleCategory", "2")
                putExtra("scheduleDate", "")
            }

            // This stored value is written every time the buttons are wired, not only when add is
            // tapped.
            MMKVUtils.encode("TAB_BAR_2", "0")

            val addPendingIntent = PendingIntent.getActivity(context, 2, addIntent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
            remoteView.setOnClickPendingIntent(R.id.schedule_widget_add, addPendingIntent)

            //点击左边
            val leftIntent = Intent(Action_Left, null, context, ScheduleSimpleWidget::class.java)
            val leftPendingIntent = PendingIntent.getBroadcast(context, 3, leftIntent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
            remoteView.setOnClickPendingIntent(R.id.schedule_widget_left, leftPendingIntent)

            //点击右边
            val rightIntent = Intent(Action_Right, null, context, ScheduleSimpleWidget::class.java)
            val rightPendingIntent = PendingIntent.getBroadcast(context, 4, rightIntent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
            remoteView.setOnClickPendingIntent(R.id.schedule_widget_right, rightPendingIntent)

        }
    }

    /**
     * 是否刷新
     */
    fun isDoRefresh(context: Context, isRefresh: Boolean) {
        val remoteView = RemoteViews(context.packageName, R.layout.schedule_simple_widget)
        // The refresh slot is a container whose single child is swapped. It is emptied first so
        // that the icon layouts never stack up.
        remoteView.removeAllViews(R.id.schedule_widget_refresh)
        val layoutViews = RemoteViews(context.packageName, if (isRefresh) R.layout.schedule_refesh_image_layout else R.layout.schedule_no_refesh_image_layout)
        remoteView.addView(R.id.schedule_widget_refresh, layoutViews)
        val listClick = Intent(context, HomePageActivity::class.java)
        // This serves as the template for clicks on grid items. It must be mutable so that the
        // fill-in intents the factory sets on each item can be merged into it.
        val pendingIntent = PendingIntent.getActivity(context, 0, listClick, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE)
        remoteView.setPendingIntentTemplate(R.id.date_grid_view, pendingIntent)
        val awm = AppWidgetManager.getInstance(context)
        // A partial update changes only the icon and the template on every instance, so the
        // adapter and click handlers set earlier stay in place.
        awm.partiallyUpdateAppWidget(awm.getAppWidgetIds(ComponentName(context, ScheduleSimpleWidget::class.java)), remoteView)
    }

    /**
     * 当该Widget被删除时调用该方法
     */
    override fun onDeleted(context: Context, appWidgetIds: IntArray) {
        super.onDeleted(context, appWidgetIds)
        // Reports a removal on each deletion, not only when the last instance goes.
        BuryingPointUtils.uploadSpm(context, "100.7.2.6", "", "卸载日程小组件简版", "APP-小组件-日程-卸载日程小组件简版")
    }

    /**
     * 当Widget在屏幕中第一次被创建时调用一次，当同一个Widget被创建多次时，该方法不被执行
     */
    override fun onEnabled(context: Context) {
        super.onEnabled(context)
        // Seeds the range with the current week when the first instance is placed. The month label
        // is taken from today, not from the week's start.
        val startTime = DateUtils.getStandTimeFromDate(
            DateUtils.currentWeekStartDate,
            "yyyy-MM-dd HH:mm:ss"
        )
        val endTime = DateUtils.getStandTimeFromDate(
            DateUtils.currentWeekEndDate,
            "yyyy-MM-dd HH:mm:ss"
        )
        MMKVUtils.encode("simpleStartTime", startTime)
        MMKVUtils.encode("simpleEndTime", endTime)
        val calendar = Calendar.getInstance()
        setMonth(context, calendar)
        BuryingPointUtils.uploadSpm(context, "100.7.2.1", "", "添加日程小组件简版", "APP-小组件-日程-添加日程小组件简版")
    }

    /**
     * 当最后一个该Widget被删除时调用
     */
    override fun onDisabled(context: Context) {
        super.onDisabled(context)
        // Clearing both keys means a widget added later falls back to the current week in
        // localDate. Until loginLayout or Today_Action writes a range again, the arrow handlers do
        // nothing.
        MMKVUtils.encode("simpleStartTime", "")
        MMKVUtils.encode("simpleEndTime", "")
        LogUtils.e("ScheduleSimpleWidget删除成功！")
    }

    /**
     * Both of these overrides only defer to the base class. Resizing or restoring a widget
     * rebuilds nothing here.
     */
    override fun onAppWidgetOptionsChanged(context: Context, appWidgetManager: AppWidgetManager, appWidgetId: Int, newOptions: Bundle) {
        super.onAppWidgetOptionsChanged(context, appWidgetManager, appWidgetId, newOptions)
    }

    override fun onRestored(context: Context, oldWidgetIds: IntArray, newWidgetIds: IntArray) {
        super.onRestored(context, oldWidgetIds, newWidgetIds)
    }

    /**
     * Schedules the job that ScheduleSimpleJobService runs, using the JobInfo built by MyJobInfo.
     * Every navigation and refresh path ends here after writing the range to MMKV, so the range
     * must be stored before this call.
     */
    fun doJob(context: Context) {
        val jobScheduler = context.getSystemService(Context.JOB_SCHEDULER_SERVICE) as JobScheduler
        val myJobInfo = MyJobInfo()
        val info = myJobInfo.init(context, 2, ScheduleSimpleJobService::class.java.name)

        jobScheduler.schedule(info)
    }
}
