/*
 * Runs a home-screen schedule widget that shows a seven-day date grid and the task list for one
 * selected day, and lets the user page weeks, jump to today, refresh and open the app. State is
 * shared through MMKVUtils keys ("startTime", "endTime", "choiceDate", "scheduleData",
 * "WidgetData") and through the static ScheduleRemoteViewsFactory.mList that backs the date grid.
 * onUpdate installs the adapters and click templates, then picks a layout by token through
 * loginLayout or unLoginLayout. localDate and the calendar broadcast load "scheduleData" into
 * mList, and setTaskList then derives the task list for "choiceDate". Navigation actions shift the
 * stored week and call doJob, and every later view change is a partial update applied to all
 * instances of this provider.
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
import com.pritaren.app.activity.login.LoginActivity
import com.pritaren.app.adapter.ScheduleDateRemoteViewsService
import com.pritaren.app.adapter.ScheduleRemoteViewsFactory
import com.pritaren.app.adapter.ScheduleRemoteViewsService
import com.pritaren.app.bean.ScheduleInfo
import com.pritaren.app.bean.WidgetScheduleDataInfo
import com.pritaren.app.services.MyJobInfo
import com.pritaren.app.services.ScheduleJobService
import com.pritaren.app.utils.BuryingPointUtils
import com.pritaren.app.utils.DateUtils
import com.pritaren.app.utils.Global
import com.pritaren.app.utils.LogUtils
import com.pritaren.app.utils.MMKVUtils

import java.util.Calendar

class ScheduleWidget : AppWidgetProvider() {

    /**
     * Each action string is both the action of a broadcast PendingIntent built in this class and
     * the value onReceive compares against, so editing one field changes both sides at once.
     */
    var Action_Refresh = "com.schedule.update.refresh"

    var Action_Left = "com.schedule.update.left"

    var Action_Right = "com.schedule.update.right"

    var Click_Action = "com.schedule.update.clickItem"

    var Today_Action = "com.schedule.update.today"

    /**
     * super.onReceive runs first so AppWidgetProvider still routes the standard widget broadcasts
     * to onUpdate, onEnabled, onDeleted and onDisabled; any action not matched by the chain below
     * does nothing more.
     */
    override fun onReceive(context: Context, intent: Intent) {
        super.onReceive(context, intent)
        LogUtils.e("ScheduleWidget 收到广播了 " + intent.action)
        // The login and unlogin actions switch the layout directly, without waiting for a widget
        // update.
        if ("com.schedule.update.login" == intent.action) {
            val appWidgetManager = AppWidgetManager.getInstance(context)
            loginLayout(context, appWidgetManager)
        } else if ("com.schedule.update.unlogin" == intent.action) {
            val appWidgetManager = AppWidgetManager.getInstance(context)
            unLoginLayout(context, appWidgetManager)
        } else if ("com.achievement.update.calendar" == intent.action) {
            // With an empty or missing "scheduleData" the list stays empty, so the grid is cleared
            // and the task list shows its empty view.
            val scheduleInfoListStr = MMKVUtils.decodeString("scheduleData", "")
            val list: MutableList<ScheduleInfo?> = ArrayList()
            if (!scheduleInfoListStr.isNullOrEmpty()) {
                val type = object : TypeToken<MutableList<ScheduleInfo?>?>() {}.type
                val scheduleInfoList = Gson().fromJson<MutableList<ScheduleInfo?>?>(scheduleInfoListStr, type)
                // addAll copies only references, so the choice flags set in the loop below are
                // also seen through list.
                list.addAll(scheduleInfoList!!)
                // mark the stored selected day in the week grid
                scheduleInfoList.forEach { scheduleInfo ->
                    if (scheduleInfo!!.date == MMKVUtils.decodeString("choiceDate")) scheduleInfo.choice = true
                }
            }
            // mList is static and read by the grid's factory; it is cleared, refilled without
            // nulls, and only then is date_grid_view told its data changed, so the grid reloads
            // the new week.
            ScheduleRemoteViewsFactory.mList.clear()
            ScheduleRemoteViewsFactory.mList.addAll(list.filterNotNull())
            val appWidgetManager = AppWidgetManager.getInstance(context)
            appWidgetManager.notifyAppWidgetViewDataChanged(
                appWidgetManager
                    .getAppWidgetIds(ComponentName(context, ScheduleWidget::class.java)), R.id.date_grid_view
            )
            // setTaskList reads mList, so it must run after the refill; isDoRefresh(false) puts
            // back the idle refresh icon that the refresh action swapped out.
            setTaskList(context)
            isDoRefresh(context, false)
        } else if (Action_Refresh == intent.action) {
            // The refreshing icon stays until a later calendar broadcast calls isDoRefresh(false).
            doJob(context)
            isDoRefresh(context, true)
        } else if (Action_Left == intent.action) {
            // If startTime is day D, endTime becomes the end of D-1 and startTime the start of
            // D-7; a missing or unparseable startTime makes the tap do nothing.
            val startTime = MMKVUtils.decodeString("startTime")
            val calendar = Calendar.getInstance()
            if (!startTime.isNullOrEmpty()) {
                val date = DateUtils.getDate(startTime)
                if (date != null) {
                    calendar.time = date
                    calendar.add(Calendar.DATE, -1)
                    val endTime = DateUtils.getStandTimeFromDate(DateUtils.setEndDate(calendar), "yyyy-MM-dd HH:mm:ss")
                    calendar.add(Calendar.DATE, -6)
                    val start =
                        DateUtils.getStandTimeFromDate(DateUtils.setStartDate(calendar), "yyyy-MM-dd HH:mm:ss")
                    // The month label follows the first day of the newly shown week.
                    setMonth(context, calendar)
                    MMKVUtils.encode("startTime", start)
                    MMKVUtils.encode("endTime", endTime)
                    // choiceDate moves by the same seven days so the selection keeps its weekday
                    // in the new week; an empty choiceDate stays empty.
                    val choiceTime = MMKVUtils.decodeString("choiceDate")
                    if (!choiceTime.isNullOrEmpty()) {
                        val simple = DateUtils.getDate2(choiceTime)
                        if (simple != null) {
                            val choiceCalendar = Calendar.getInstance()
                            choiceCalendar.time = simple
                            choiceCalendar.add(Calendar.DATE, -7)
                            MMKVUtils.encode(
                                "choiceDate",
                                DateUtils.getStandTimeFromDate(choiceCalendar.getTime(), "yyyy-MM-dd")
                            )
                        }
                    }
                    // doJob runs only after both keys are written, so the job is scheduled once
                    // the new range is stored.
                    doJob(context)
                }
            }
        } else if (Action_Right == intent.action) {
            // If startTime is day D, the new startTime is the start of D+7, the month label uses
            // D+7, and endTime is the end of D+13.
            val startTime = MMKVUtils.decodeString("startTime")
            val calendar = Calendar.getInstance()
            if (!startTime.isNullOrEmpty()) {
                val date = DateUtils.getDate2(startTime)
                if (date != null) {
                    calendar.time = date
                    calendar.add(Calendar.DATE, 7)
                    val start =
                        DateUtils.getStandTimeFromDate(DateUtils.setStartDate(calendar), "yyyy-MM-dd HH:mm:ss")
                    setMonth(context, calendar)
                    calendar.add(Calendar.DATE, 6)
                    val endTime = DateUtils.getStandTimeFromDate(DateUtils.setEndDate(calendar), "yyyy-MM-dd HH:mm:ss")
                    MMKVUtils.encode("startTime", start)
                    MMKVUtils.encode("endTime", endTime)
                    val choiceTime = MMKVUtils.decodeString("choiceDate")
                    if (!choiceTime.isNullOrEmpty()) {
                        val simple = DateUtils.getDate2(choiceTime)
                        if (simple != null) {
                            val choiceCalendar = Calendar.getInstance()
                            choiceCalendar.time = simple
                            choiceCalendar.add(Calendar.DATE, 7)
                            MMKVUtils.encode(
                                "choiceDate",
                                DateUtils.getStandTimeFromDate(choiceCalendar.getTime(), "yyyy-MM-dd")
                            )
                        }
                    }
                    doJob(context)
                }
            }
        } else if (Click_Action == intent.action) {
            // clickDate and position come from the tapped grid item's extras, which are merged
            // into the mutable template set in onUpdate.
            MMKVUtils.encode("choiceDate", intent.getStringExtra("clickDate"))
            val positionInt = intent.getIntExtra("position", -1)
            // A missing position leaves the grid untouched, but the task list is still rebuilt for
            // the new choiceDate.
            if (positionInt != -1) {
                // Rebuilding from the stored JSON drops choice flags that earlier broadcasts set
                // only in memory; the clicked position is then marked.
                val scheduleInfoListStr = MMKVUtils.decodeString("scheduleData", "")
                val list: MutableList<ScheduleInfo?> = ArrayList()
                if (!scheduleInfoListStr.isNullOrEmpty()) {
                    val type = object : TypeToken<MutableList<ScheduleInfo?>?>() {}.type
                    val scheduleInfoList = Gson().fromJson<MutableList<ScheduleInfo?>?>(scheduleInfoListStr, type)
                    list.addAll(scheduleInfoList!!)
                    // position indexes the stored list, nulls included, so it must be below that
                    // list's size or list[positionInt] throws IndexOutOfBoundsException.
                    val selectScheduleInfo = list[positionInt]
                    selectScheduleInfo!!.choice = true
                }
                ScheduleRemoteViewsFactory.mList.clear()
                ScheduleRemoteViewsFactory.mList.addAll(list.filterNotNull())
                val appWidgetManager = AppWidgetManager.getInstance(context)
                appWidgetManager.notifyAppWidgetViewDataChanged(
                    appWidgetManager
                        .getAppWidgetIds(ComponentName(context, ScheduleWidget::class.java)), R.id.date_grid_view
                )
            }
            setTaskList(context)
        } else if (Today_Action == intent.action) {
            // Runs the same steps as the logged-in branch of loginLayout without its saleType
            // check: show the controls, reset the week and selection to the current ones, then
            // schedule the job.
            val remoteView = RemoteViews(context.packageName, R.layout.schedule_widget)
            remoteView.setViewVisibility(R.id.schedule_no_login, View.GONE)
            showViews(context, remoteView, true)
            val appWidgetManager = AppWidgetManager.getInstance(context)
            appWidgetManager.partiallyUpdateAppWidget(
                appWidgetManager.getAppWidgetIds(ComponentName(context, ScheduleWidget::class.java)), remoteView
            )
            initDate(context)
            doJob(context)
        }
    }

    /**
     * Finds the mList entry whose date string equals choiceDate exactly, stores its tasks as JSON
     * under "WidgetData", and toggles the empty view against the list container; if nothing
     * matches, the list is empty and the summary is blanked.
     */
    fun setTaskList(context: Context) {
        val dataList: MutableList<WidgetScheduleDataInfo?> = ArrayList()
        val choiceTime = MMKVUtils.decodeString("choiceDate")

        // run only scopes the temporary locals.
        run {
            val scheduleInfoList = ScheduleRemoteViewsFactory.mList
            if (!scheduleInfoList.isNullOrEmpty()) {
                val scheduleInfo = scheduleInfoList.firstOrNull { it?.date == choiceTime }
                scheduleInfo?.dataList?.let { dataList.addAll(it) }
            }
        }
        // "WidgetData" is written before addListView notifies schedule_list_view, so anything
        // reading that key on the reload sees the newly selected day.
        MMKVUtils.encode("WidgetData", Gson().toJson(dataList))
        val remoteView = RemoteViews(context.packageName, R.layout.schedule_widget)
        remoteView.setViewVisibility(R.id.schedule_list_empty, if (dataList.isEmpty()) View.VISIBLE else View.GONE)
        remoteView.setViewVisibility(
            R.id.schedule_list_view_container,
            if (dataList.isNotEmpty()) View.VISIBLE else View.GONE
        )
        addListView(context, remoteView)

        // With a null choiceDate the summary text is left as it was; with five tasks of which two
        // have status 2, it reads "共 5 个任务/已完成 2 个".
        if (choiceTime != null) {
            if (dataList.isEmpty()) {
                remoteView.setTextViewText(R.id.schedule_date, "")
            } else {
                // status 2 counts as completed
                val finishedList = dataList.filter { it!!.scheduleStatus == 2 }
                remoteView.setTextViewText(
                    R.id.schedule_date,
                    "共 " + dataList.size + " 个任务/已完成 " + finishedList.size + " 个"
                )
            }
        }
        val appWidgetManager = AppWidgetManager.getInstance(context)
        appWidgetManager.partiallyUpdateAppWidget(
            appWidgetManager.getAppWidgetIds(ComponentName(context, ScheduleWidget::class.java)), remoteView
        )
    }

    /**
     * Calendar.MONTH is zero-based, hence the +1: index 0 is shown as "1月" and index 11 as "12月".
     */
    fun setMonth(context: Context, instance: Calendar) {
        val views = RemoteViews(context.packageName, R.layout.schedule_widget)
        views.setTextViewText(R.id.schedule_widget_month, "${instance[Calendar.MONTH] + 1}月")
        val appWidgetManager = AppWidgetManager.getInstance(context)
        appWidgetManager.partiallyUpdateAppWidget(
            appWidgetManager.getAppWidgetIds(ComponentName(context, ScheduleWidget::class.java)), views
        )
    }

    /**
     * A full updateAppWidget on the ComponentName installs the grid adapter, grid click template
     * and list for every instance; the partial updates made elsewhere merge onto this base.
     */
    override fun onUpdate(context: Context, appWidgetManager: AppWidgetManager, appWidgetIds: IntArray) {
        super.onUpdate(context, appWidgetManager, appWidgetIds)
        LogUtils.e("ScheduleWidget 开始了更新")
        val remoteView = RemoteViews(context.packageName, R.layout.schedule_widget)
        remoteView.setRemoteAdapter(R.id.date_grid_view, Intent(context, ScheduleRemoteViewsService::class.java))

        // FLAG_MUTABLE lets each grid item's fill-in extras (clickDate, position) be merged into
        // this template when clicked.
        val clickPendingIntent = PendingIntent.getBroadcast(
            context, 10,
            Intent(Click_Action, null, context, ScheduleWidget::class.java), PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE
        )
        remoteView.setPendingIntentTemplate(R.id.date_grid_view, clickPendingIntent)

        addListView(context, remoteView)

        appWidgetManager.updateAppWidget(ComponentName(context, ScheduleWidget::class.java), remoteView)
        // An empty token shows the login prompt; otherwise loginLayout branches further on
        // saleType.
        val token = MMKVUtils.decodeString(Global.globalToken, "")
        if (token.isNullOrEmpty()) {
            unLoginLayout(context, appWidgetManager)
        } else {
            loginLayout(context, appWidgetManager)
        }
    }

    /**
     * Shows the no-login panel with a button that opens LoginActivity, hides the controls, and
     * then fills the grid with plain dates through localDate.
     */
    fun unLoginLayout(context: Context, appWidgetManager: AppWidgetManager?) {
        LogUtils.e("显示去登录布局！")
        val remoteView = RemoteViews(context.packageName, R.layout.schedule_widget)
        remoteView.setViewVisibility(R.id.schedule_no_login, View.VISIBLE)
        remoteView.setViewVisibility(R.id.schedule_login_btn, View.VISIBLE)
        val intent = Intent(context, LoginActivity::class.java)
        // FLAG_CANCEL_CURRENT drops any earlier PendingIntent with request code 5 before this one
        // is created.
        val pendingIntent = PendingIntent.getActivity(
            context,
            5,
            intent,
            PendingIntent.FLAG_CANCEL_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
        remoteView.setOnClickPendingIntent(R.id.schedule_login_btn, pendingIntent)
        remoteView.setTextViewText(R.id.schedule_tip, "您尚未登录App\n数据将在您登录后同步展示")
        showViews(context, remoteView, false)
        appWidgetManager!!.partiallyUpdateAppWidget(
            appWidgetManager.getAppWidgetIds(ComponentName(context, ScheduleWidget::class.java)), remoteView
        )
        localDate(context)
    }

    /**
     * Builds seven ScheduleInfo entries from the stored startTime, or from the current week's
     * start when none is stored, saves them as "scheduleData", and broadcasts the calendar action
     * so onReceive loads them into the grid.
     */
    fun localDate(context: Context) {
        var startDate = MMKVUtils.decodeString("startTime", "")
        if (startDate.isNullOrEmpty()) {
            startDate = DateUtils.getStandTimeFromDate(DateUtils.currentWeekStartDate, "yyyy-MM-dd")
        }
        val scheduleInfoList: MutableList<ScheduleInfo?> = ArrayList()
        val calendar = Calendar.getInstance()
        calendar.time = DateUtils.getDate2(startDate)
        setMonth(context, calendar)
        var currentDate = DateUtils.getStandTimeFromDate(calendar.time, "yyyy-MM-dd")
        scheduleInfoList.add(ScheduleInfo(currentDate))
        var i = 0
        // With a start day D, the loop adds D+1 through D+6 after D, giving seven entries.
        while (i < 6) {
            calendar.add(Calendar.DATE, 1)
            currentDate = DateUtils.getStandTimeFromDate(calendar.time, "yyyy-MM-dd")
            scheduleInfoList.add(ScheduleInfo(currentDate))
            i++
        }
        MMKVUtils.encode("scheduleData", Gson().toJson(scheduleInfoList))
        // The explicit component means only this provider receives the calendar broadcast.
        val sendIntent = Intent("com.achievement.update.calendar", null, context, ScheduleWidget::class.java)
        context.sendBroadcast(sendIntent)
    }

    /**
     * saleType "1" or "3" gives the full widget with the week reset and a job scheduled; "4" shows
     * the tip text with the login button hidden and a plain date grid; any other value, including
     * empty, changes nothing here.
     */
    fun loginLayout(context: Context, appWidgetManager: AppWidgetManager?) {
        val saleType = MMKVUtils.decodeString(Global.saletype, "")
        if ("1" == saleType || "3" == saleType) {
            val remoteView = RemoteViews(context.packageName, R.layout.schedule_widget)
            remoteView.setViewVisibility(R.id.schedule_no_login, View.GONE)
            showViews(context, remoteView, true)
            appWidgetManager!!.partiallyUpdateAppWidget(
                appWidgetManager.getAppWidgetIds(ComponentName(context, ScheduleWidget::class.java)), remoteView
            )
            initDate(context)
            doJob(context)
        } else if ("4" == saleType) {
            val remoteView = RemoteViews(context.packageName, R.layout.schedule_widget)
            remoteView.setViewVisibility(R.id.schedule_no_login, View.VISIBLE)
            remoteView.setViewVisibility(R.id.schedule_login_btn, View.GONE)
            remoteView.setTextViewText(
                R.id.schedule_tip,
                "您目前处于招募状态\n暂时无法使用该功能，待您入职后即可正常使用"
            )
            showViews(context, remoteView, false)
            appWidgetManager!!.partiallyUpdateAppWidget(
                appWidgetManager.getAppWidgetIds(ComponentName(context, ScheduleWidget::class.java)), remoteView
            )
            localDate(context)
        }
    }

    /**
     * Toggles the navigation, refresh, add, summary and list views together, always opposite to
     * the no-login panel; click handlers are bound only when show is true.
     */
    fun showViews(context: Context, remoteView: RemoteViews, show: Boolean) {
        remoteView.setViewVisibility(
            R.id.schedule_widget_left, if (show) View.VISIBLE
            else View.GONE
        )
        remoteView.setViewVisibility(
            R.id.schedule_widget_right, if (show) View.VISIBLE
            else View.GONE
        )

        remoteView.setViewVisibility(
            R.id.schedule_widget_refresh, if (show) View.VISIBLE
            else View.GONE
        )

        remoteView.setViewVisibility(
            R.id.schedule_widget_add, if (show) View.VISIBLE
            else View.GONE
        )

        remoteView.setViewVisibility(
            R.id.schedule_date, if (show) View.VISIBLE
            else View.GONE
        )
        remoteView.setViewVisibility(
            R.id.schedule_list_view_container, if (show) View.VISIBLE
            else View.GONE
        )

        remoteView.setViewVisibility(
            R.id.schedule_no_login, if (show) View.GONE
            else View.VISIBLE
        )

        if (show) {
            // Each PendingIntent uses its own request code, so FLAG_UPDATE_CURRENT replaces only
            // its own earlier intent and never another button's.
            val pendingIntent = PendingIntent.getBroadcast(
                context, 1,
                Intent(Action_Refresh, null, context, ScheduleWidget::class.java), PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            )
            remoteView.setOnClickPendingIntent(R.id.schedule_widget_refresh, pendingIntent)

            val mainIntent = Intent(context, HomePageActivity::class.java)
            mainIntent.putExtra("widgetType", "schedule")
            mainIntent.putExtra("showWhich", 2)
            mainIntent.putExtra("pageType", "scheduleCreate")
            mainIntent.putExtra("scheduleCategory", "2")
            mainIntent.putExtra("scheduleDate", "")
            // "TAB_BAR_2" is written whenever these handlers are bound, not when the add button is
            // tapped.
            MMKVUtils.encode("TAB_BAR_2", "0")
            val pendingIntentAdd = PendingIntent.getActivity(
                context,
                2,
                mainIntent,
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            )
            remoteView.setOnClickPendingIntent(R.id.schedule_widget_add, pendingIntentAdd)

            val pendingIntentLeft = PendingIntent.getBroadcast(
                context, 3,
                Intent(Action_Left, null, context, ScheduleWidget::class.java), PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            )
            remoteView.setOnClickPendingIntent(R.id.schedule_widget_left, pendingIntentLeft)

            val pendingIntentRight = PendingIntent.getBroadcast(
                context, 4,
                Intent(Action_Right, null, context, ScheduleWidget::class.java), PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            )
            remoteView.setOnClickPendingIntent(R.id.schedule_widget_right, pendingIntentRight)

            val pendingIntentToday = PendingIntent.getBroadcast(
                context, 20,
                Intent(Today_Action, null, context, ScheduleWidget::class.java), PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            )
            remoteView.setOnClickPendingIntent(R.id.schedule_widget_today, pendingIntentToday)
        }
    }

    /**
     * Swaps the single child of the refresh container between two icon layouts; removeAllViews
     * first keeps repeated calls from stacking children.
     */
    fun isDoRefresh(context: Context, refresh: Boolean) {
        val remoteView = RemoteViews(context.packageName, R.layout.schedule_widget)
        remoteView.removeAllViews(R.id.schedule_widget_refresh)
        val refreshView = RemoteViews(
            context.packageName,
            if (refresh) R.layout.schedule_refesh_image_layout
            else R.layout.schedule_no_refesh_image_layout
        )
        remoteView.addView(R.id.schedule_widget_refresh, refreshView)
        val appWidgetManager = AppWidgetManager.getInstance(context)
        appWidgetManager.partiallyUpdateAppWidget(
            appWidgetManager.getAppWidgetIds(ComponentName(context, ScheduleWidget::class.java)), remoteView
        )
    }

    /**
     * Sends an analytics event when instances are removed; the widget's stored keys are cleared
     * only in onDisabled.
     */
    override fun onDeleted(context: Context, appWidgetIds: IntArray) {
        super.onDeleted(context, appWidgetIds)
        BuryingPointUtils.uploadSpm(
            context, "100.7.2.7", "", "卸载日程小组件完整版",
            "APP-小组件-日程-卸载日程小组件完整版"
        )
    }

    /**
     * Called when the first instance is added: sets the current week and selection, then sends the
     * add event.
     */
    override fun onEnabled(context: Context) {
        super.onEnabled(context)
        initDate(context)
        BuryingPointUtils.uploadSpm(
            context, "100.7.2.2", "", "添加日程小组件完整版",
            "APP-小组件-日程-添加日程小组件完整版"
        )
    }

    /**
     * Resets startTime and endTime to the current week, choiceDate to today and the month label to
     * now; it does not rebuild "scheduleData", so callers schedule the job afterwards.
     */
    fun initDate(context: Context) {
        val start = DateUtils.getStandTimeFromDate(DateUtils.currentWeekStartDate, "yyyy-MM-dd HH:mm:ss")
        val end = DateUtils.getStandTimeFromDate(DateUtils.currentWeekEndDate, "yyyy-MM-dd HH:mm:ss")
        MMKVUtils.encode("startTime", start)
        MMKVUtils.encode("endTime", end)
        MMKVUtils.encode("choiceDate", DateUtils.getCurrentStandardDate("yyyy-MM-dd"))
        val calendar = Calendar.getInstance()
        setMonth(context, calendar)
    }

    /**
     * After the last instance is removed the keys are emptied, so a later localDate falls back to
     * the current week's start.
     */
    override fun onDisabled(context: Context) {
        super.onDisabled(context)
        MMKVUtils.encode("startTime", "")
        MMKVUtils.encode("endTime", "")
        MMKVUtils.encode("choiceDate", "")
        LogUtils.e("ScheduleWidget删除成功！")
    }


    override fun onAppWidgetOptionsChanged(
        context: Context,
        appWidgetManager: AppWidgetManager,
        appWidgetId: Int,
        newOptions: Bundle
    ) {
        super.onAppWidgetOptionsChanged(context, appWidgetManager, appWidgetId, newOptions)
    }

    override fun onRestored(context: Context, oldWidgetIds: IntArray, newWidgetIds: IntArray) {
        super.onRestored(context, oldWidgetIds, newWidgetIds)
    }

    /**
     * The list is inflated into its container again on each call, given its adapter service and an
     * item click template, and then notified so it reloads.
     */
    fun addListView(context: Context, remoteView: RemoteViews) {
        remoteView.removeAllViews(R.id.schedule_list_view_container)
        val listview = RemoteViews(context.packageName, R.layout.schedule_widget_listview)
        remoteView.addView(R.id.schedule_list_view_container, listview)
        remoteView.setRemoteAdapter(R.id.schedule_list_view, Intent(context, ScheduleDateRemoteViewsService::class.java))
        // Request code 11 keeps this HomePageActivity intent apart from the add button's (code 2),
        // whose extras FLAG_UPDATE_CURRENT would otherwise overwrite; FLAG_MUTABLE lets item
        // fill-ins merge.
        val pendingIntentList = PendingIntent.getActivity(
            context, 11,
            Intent(context, HomePageActivity::class.java), PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE
        )
        remoteView.setPendingIntentTemplate(R.id.schedule_list_view, pendingIntentList)
        val appWidgetManager = AppWidgetManager.getInstance(context)
        appWidgetManager.notifyAppWidgetViewDataChanged(
            appWidgetManager.getAppWidgetIds(ComponentName(context, ScheduleWidget::class.java)),
            R.id.schedule_list_view
        )
    }

    /**
     * Every refresh, week change, today tap and logged-in layout goes through here, so each builds
     * and schedules the same ScheduleJobService request again.
     */
    fun doJob(context: Context) {
        val mJobScheduler = context.getSystemService(Context.JOB_SCHEDULER_SERVICE) as JobScheduler
        val info = MyJobInfo().init(context, 1, ScheduleJobService::class.java.name)
        mJobScheduler.schedule(info)
    }
}
