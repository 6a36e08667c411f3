/*
 * Drives a home-screen forum widget that switches between a logged-out panel, a no-data panel and
 * a two-column data panel, depending on a stored token and sale type read through MMKVUtils.
 * Broadcasts reach onReceive, which routes them to redraw methods. Full redraws go through
 * updateAppWidget, and per-column content goes through partiallyUpdateAppWidget, which merges into
 * the views already shown. Column content comes from JSON stored under the same keys as the two
 * data broadcast actions. A repeating alarm sends the update action every five minutes while any
 * instance exists, and onDisabled cancels it.
 */
package com.pritaren.app.appwidget

import android.app.AlarmManager
import android.app.PendingIntent
import android.app.job.JobScheduler
import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.IBinder
import android.view.View
import android.widget.RemoteViews
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.pritaren.app.R
import com.pritaren.app.activity.home.HomePageActivity
import com.pritaren.app.activity.login.LoginActivity
import com.pritaren.app.bean.ForumResultInfo
import com.pritaren.app.services.ForumJobService
import com.pritaren.app.services.MyJobInfo
import com.pritaren.app.utils.BuryingPointUtils
import com.pritaren.app.utils.Global
import com.pritaren.app.utils.MMKVUtils
import com.pritaren.app.utils.StringUtils
import kotlin.math.min

/**
 * Every method rebuilds a fresh RemoteViews from the same layout and pushes it to all instances of
 * this provider, so no view state is kept between calls.
 */
class ForumWidget : AppWidgetProvider() {
    override fun onReceive(context: Context, intent: Intent) {
        // The base class runs first, so it can still dispatch the standard lifecycle callbacks
        // before the custom actions below are matched.
        super.onReceive(context, intent)
        if("com.forum.update.login" == intent.action){
            val appWidgetManager = AppWidgetManager.getInstance(context)
            loginLayout(context, appWidgetManager)
        }else if("com.forum.update.unlogin" == intent.action){
            val appWidgetManager = AppWidgetManager.getInstance(context)
            unLoginLayout(context, appWidgetManager)
        }else if(intent.action?.equals("android.appwidget.action.APPWIDGET_UPDATE") == true){
            val appWidgetManager = AppWidgetManager.getInstance(context)
            reLayout(context, appWidgetManager)
        }else if("com.widget.forum.left.data" == intent.action){
            val appWidgetManager = AppWidgetManager.getInstance(context)
            updataViews(context, appWidgetManager,true)
        }else if("com.widget.forum.right.data" == intent.action){
            val appWidgetManager = AppWidgetManager.getInstance(context)
            updataViews(context, appWidgetManager,false)
        }
    }

    /**
     * Runs when the host asks for an update with explicit widget ids, for example when an instance
     * is first placed.
     */
    override fun onUpdate(
        context: Context,
        appWidgetManager: AppWidgetManager,
        appWidgetIds: IntArray
    ) {
        super.onUpdate(context, appWidgetManager, appWidgetIds)
        loadWidgtLayout(context,appWidgetManager)
    }

    /**
     * Pushes a bare layout with its default visibilities first, then overwrites it with the
     * logged-in or logged-out variant. Both steps are full updates, so the second one wins for
     * every view it sets.
     */
    fun loadWidgtLayout(context: Context, appWidgetManager: AppWidgetManager) {
        val rvForm = RemoteViews(context.packageName, R.layout.forum_widget_layout)
        //通知小部件更新
        val thisWidget = ComponentName(context, ForumWidget::class.java)
        appWidgetManager.updateAppWidget(thisWidget, rvForm)

        // An empty or missing token is the only test for "logged out". Any non-empty value counts
        // as logged in.
        var forumToken = MMKVUtils.decodeString(Global.globalToken, "")
        if (forumToken.isNullOrEmpty()) {
            unLoginLayout(context, appWidgetManager)
        } else {
            loginLayout(context, appWidgetManager)
        }
    }

    /**
     * Same decision as loadWidgtLayout without the initial bare-layout push, so the views keep
     * their current state until the chosen variant replaces them.
     */
    fun reLayout(context: Context, appWidgetManager: AppWidgetManager){
        var forumToken =
            MMKVUtils.decodeString(Global.globalToken, "")
        if(StringUtils.isNullOrEmpty(forumToken)){
             unLoginLayout(context,appWidgetManager)
        }else{
            loginLayout(context,appWidgetManager)
        }
    }

    /**
     * 展示登录视图
     */
    fun unLoginLayout(context: Context, appWidgetManager: AppWidgetManager){
        // Hides the data and no-data panels and shows only the login prompt. The two reset calls
        // blank every title row through partial updates before the final full update.
        val rvForm = RemoteViews(context.packageName, R.layout.forum_widget_layout)
        rvForm.setViewVisibility(R.id.layout_data, View.GONE)

        resetCollectWidget(context,appWidgetManager)

        rvForm.setViewVisibility(R.id.forum_no_data, View.GONE)

        rvForm.setViewVisibility(R.id.forum_no_login, View.VISIBLE)
        resetCommonWidget(context,appWidgetManager)
        // The extras tell LoginActivity that it was opened from this widget and which widget type
        // and click point triggered it.
        val intentB = Intent(context, LoginActivity::class.java)
        intentB.putExtra("appwidget", "appwidget")
        intentB.putExtra("type", "FORUM")
        // Each click target in this class uses its own request code (8061 to 8067), so
        // PendingIntents for the same activity with different extras stay separate instead of
        // replacing each other under FLAG_UPDATE_CURRENT.
        intentB.putExtra("clickPoint", "7")
        //对指定的id绑定事件监听
        rvForm.setOnClickPendingIntent(
            R.id.forum_login_btn,
            PendingIntent.getActivity(
                context,
                8061,
                intentB,
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            )
        )
        // Full update: this RemoteViews replaces whatever the widget showed before, including any
        // column text set earlier.
        appWidgetManager.updateAppWidget(ComponentName(context, ForumWidget::class.java), rvForm)
    }

    /**
     * 展示已登录视图
     */
    fun loginLayout(context: Context, appWidgetManager: AppWidgetManager){
        // A stored sale type of exactly "4" shows the no-data panel. Any other value, including
        // empty, shows the data columns.
        if ("4" ==
            MMKVUtils.decodeString(Global.saletype, "")
        ) {
            val rvForm = RemoteViews(context.packageName, R.layout.forum_widget_layout)
            rvForm.setViewVisibility(R.id.forum_no_login, View.GONE)
            rvForm.setViewVisibility(R.id.layout_data, View.GONE)
            rvForm.setViewVisibility(R.id.forum_no_data, View.VISIBLE)
            var intentC = Intent(context, HomePageActivity::class.java)
            intentC.putExtra("appwidget", "appwidget")
            intentC.putExtra(
                "type",
                "FORUM"
            )
            intentC.putExtra("clickPoint", "8")
            // Both the panel and the title open HomePageActivity with the same extras but
            // different request codes.
            rvForm.setOnClickPendingIntent(
                R.id.forum_no_data,
                PendingIntent.getActivity(context, 8066, intentC, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
            )
            var intentT = Intent(context, HomePageActivity::class.java)
            intentT.putExtra("appwidget", "appwidget")
            intentT.putExtra("type", "FORUM")
            intentT.putExtra("clickPoint", "8")
            rvForm.setOnClickPendingIntent(
                www.pritaren.cdapp.R.id.title_layout,
                PendingIntent.getActivity(context, 8067, intentT, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
            )
            appWidgetManager.updateAppWidget(ComponentName(context, ForumWidget::class.java), rvForm)
        }else{
            // Data branch: shows the two columns and wires the post button and the title, but puts
            // no text into the rows. The rows are filled later by updataViews.
            val rvForm = RemoteViews(context.packageName, R.layout.forum_widget_layout)
            rvForm.setViewVisibility(R.id.forum_no_login, View.GONE)
            rvForm.setViewVisibility(R.id.forum_no_data, View.GONE)
            rvForm.setViewVisibility(R.id.layout_data, View.VISIBLE)
            // The urlCode extra is how HomePageActivity is told which forum page to open. The same
            // key is used with other values in updataViews.
            var post = Intent(context, HomePageActivity::class.java)
            post.putExtra("appwidget", "appwidget")
            post.putExtra("type", "FORUM")
            post.putExtra("urlCode", "LT01")
            rvForm.setOnClickPendingIntent(
                R.id.btn_post,
                PendingIntent.getActivity(context, 8062, post, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
            )

            var intent = Intent(context, HomePageActivity::class.java)
            intent.putExtra("appwidget", "appwidget")
            intent.putExtra("type", "FORUM")
            intent.putExtra("clickPoint", "9")
            rvForm.setOnClickPendingIntent(
                www.pritaren.cdapp.R.id.title_layout,
                PendingIntent.getActivity(context, 8065, intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
            )
            appWidgetManager.updateAppWidget(ComponentName(context, ForumWidget::class.java), rvForm)
            // Only the data branch schedules the background job. The logged-out and no-data
            // branches never call doJob.
            doJob(context)
        }
    }

    /**
     * Fills one column from stored JSON: isLeft selects the left rows and key, otherwise the
     * collection rows and key. The result is sent as a partial update, so the other column and the
     * panel visibilities are left as they were.
     */
    fun updataViews(context: Context, appWidgetManager: AppWidgetManager, isLeft: Boolean){
        val rvForm = RemoteViews(context.packageName, R.layout.forum_widget_layout)
        // The reset blanks only the target column's count and five rows, so rows not written below
        // stay empty rather than showing stale titles.
        if (isLeft) {
            resetCommonWidget(context, appWidgetManager)
        }else{
            resetCollectWidget(context,appWidgetManager)
        }
        var json = MMKVUtils.decodeString(
            if (isLeft)
                "com.widget.forum.left.data"
            else
                "com.widget.forum.right.data"
            , "")
        // With no stored JSON, the right column is hidden. The left column keeps its layout and is
        // only blanked by the reset.
        if(json.isNullOrEmpty()){
            if (isLeft) {
            } else {
                rvForm.setViewVisibility(R.id.layout_collection, View.GONE)
            }
        }else{
            // Any parse or access error is swallowed, and the partial update below is still sent
            // with whatever was set before the error.
            try {
                val forumData: ForumResultInfo? = Gson().fromJson(
                    json!!,
                    object :
                        TypeToken<ForumResultInfo>() {}.type
                )
                if (forumData != null) {
                    // A null or empty titles list sets nothing here, leaving only the blanked rows
                    // from the reset.
                    if (forumData.titles?.isNotEmpty() == true) {
                        if (isLeft) {
                            rvForm.setImageViewResource(
                                R.id.left_icon,
                                if (forumData.type == 2) R.mipmap.forum_comment else R.mipmap.forum_post_blue
                            )
                            rvForm.setTextViewText(
                                R.id.left_title,
                                if (forumData.type == 2) "评论" else "论坛帖子"
                            )

                            // last_page is shown as the count, e.g. 12 becomes "（12条）".
                            rvForm.setTextViewText(R.id.widget_left_count, "（${forumData.last_page}条）")

                            var intent = Intent(context, HomePageActivity::class.java)
                            intent.putExtra("appwidget", "appwidget")
                            intent.putExtra("type", "FORUM")
                            // Left mapping: type 2 gives the comment icon, "评论" and LT02. Every
                            // other type gives the post icon, "论坛帖子" and LT04.
                            intent.putExtra("urlCode", if (forumData.type == 2) "LT02" else "LT04")
                            rvForm.setOnClickPendingIntent(
                                www.pritaren.cdapp.R.id.layout_common,
                                PendingIntent.getActivity(context, 8064, intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
                            )
                        } else {
                            // Right mapping: type 1 gives the post icon, "论坛帖子" and LT04. Every
                            // other type gives the collect icon, "收藏关注" and LT03. The column is
                            // shown again here, since an empty load may have hidden it.
                            rvForm.setViewVisibility(R.id.layout_collection, View.VISIBLE)
                            rvForm.setImageViewResource(
                                R.id.right_img,
                                when (forumData.type) {
                                    1 -> R.mipmap.forum_post_org
                                    else -> R.mipmap.forum_collect
                                }
                            )
                            rvForm.setTextViewText(
                                R.id.right_title,
                                when (forumData.type) {
                                    1 -> "论坛帖子"
                                    else -> "收藏关注"
                                }
                            )
                            rvForm.setTextViewText(R.id.widget_collect_count, "（${forumData.last_page}条）")

                            var intent = Intent(context, HomePageActivity::class.java)
                            intent.putExtra("appwidget", "appwidget")
                            intent.putExtra("type", "FORUM")
                            intent.putExtra(
                                "urlCode",
                                when (forumData.type) {
                                    1 -> "LT04"
                                    else -> "LT03"
                                }
                            )
                            rvForm.setOnClickPendingIntent(
                                R.id.layout_collection,
                                PendingIntent.getActivity(context, 8063, intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
                            )
                        }
                        // Five row ids per column. Indices 0 to 3 are filled by the loop, and
                        // index 4 is handled separately.
                        var ids =  when (isLeft) {
                            true -> intArrayOf(
                                R.id.left_t_1,
                                R.id.left_t_2,
                                R.id.left_t_3,
                                R.id.left_t_4,
                                R.id.left_t_5
                            )

                            else -> intArrayOf(
                                R.id.collect_t_1,
                                R.id.collect_t_2,
                                R.id.collect_t_3,
                                R.id.collect_t_4,
                                R.id.collect_t_5
                            )
                        }
                        // At most four rows are numbered in the loop. With 3 titles, rows 1 to 3
                        // read "1、a", "2、b", "3、c", and rows 4 and 5 stay blank.
                        var length = min(forumData.titles!!.size, 4)
                        for (i in 0 until length) {
                            rvForm.setTextViewText(ids[i], "${i + 1}、${forumData.titles?.get(i)}")
                        }
                        // Fifth row: exactly 5 titles shows "5、e", and 6 or more shows "…" instead
                        // of a fifth title.
                        if(forumData.titles!!.size>4){
                            if(forumData.titles!!.size>5){
                                // 超过五条时第五行显示省略号
                                rvForm.setTextViewText(ids[4], "…")
                            }else{
                                rvForm.setTextViewText(ids[4],
                                    "5、${forumData.titles?.get(4)}")
                            }
                        }
                    }
                }else{
                    if (isLeft) {
                    } else {
                        rvForm.setViewVisibility(R.id.layout_collection, View.GONE)
                    }
                }
            }catch ( e : Exception){
            }
        }

        // A partial update merges these actions into the current views of every instance of this
        // provider.
        appWidgetManager.partiallyUpdateAppWidget(appWidgetManager.getAppWidgetIds(ComponentName(context, ForumWidget::class.java)), rvForm)
    }
    /**
     * 重置收藏关注组件
     */
    fun resetCollectWidget(context: Context, appWidgetManager: AppWidgetManager){
        // Clears the right column's count and all five rows through a partial update, leaving its
        // visibility and click target unchanged.
        val rvForm = RemoteViews(context.packageName, R.layout.forum_widget_layout)
        rvForm.setTextViewText(R.id.widget_collect_count, "")
        rvForm.setTextViewText(R.id.collect_t_1, "")
        rvForm.setTextViewText(R.id.collect_t_2, "")
        rvForm.setTextViewText(R.id.collect_t_3, "")
        rvForm.setTextViewText(R.id.collect_t_4, "")
        rvForm.setTextViewText(R.id.collect_t_5, "")

        appWidgetManager.partiallyUpdateAppWidget(appWidgetManager.getAppWidgetIds(ComponentName(context, ForumWidget::class.java)), rvForm)
    }

    /**
     * 重置通用帖子组件
     */
    fun resetCommonWidget(context: Context, appWidgetManager: AppWidgetManager){
        // Left-column counterpart of resetCollectWidget: clears the count and the five rows, and
        // nothing else.
        val rvForm = RemoteViews(context.packageName, R.layout.forum_widget_layout)
        rvForm.setTextViewText(R.id.widget_left_count, "")
        rvForm.setTextViewText(R.id.left_t_1, "")
        rvForm.setTextViewText(R.id.left_t_2, "")
        rvForm.setTextViewText(R.id.left_t_3, "")
        rvForm.setTextViewText(R.id.left_t_4, "")
        rvForm.setTextViewText(R.id.left_t_5, "")

        appWidgetManager.partiallyUpdateAppWidget(appWidgetManager.getAppWidgetIds(ComponentName(context, ForumWidget::class.java)), rvForm)
    }
    /**
     * Runs for each removal of an instance, so the event below is reported once per deleted
     * widget.
     */
    override fun onDeleted(context: Context, appWidgetIds: IntArray) {
        super.onDeleted(context, appWidgetIds)
        BuryingPointUtils.uploadSpm(
            context,
            "100.7.4.2",
            "",
            "删除论坛小组件",
            "删除论坛小组件"
        )
    }

    /**
     * Passes straight to the base implementation with no change.
     */
    override fun peekService(myContext: Context?, service: Intent?): IBinder {

        return super.peekService(myContext, service)

    }

    /**
     * Runs when the first instance of this provider is added. It starts the five-minute alarm and
     * reports the add event.
     */
    override fun onEnabled(context: Context) {
        super.onEnabled(context)
        // MMKV is initialised before the alarm starts, so later broadcasts that read the token or
        // stored JSON find the store set up.
        MMKVUtils.doInit(context)
        forumWidgetUpdate(context)
        BuryingPointUtils.uploadSpm(
            context,
            "100.7.4.1",
            "",
            "添加论坛小组件",
            "添加论坛小组件"
        )
    }

    /**
     * Runs when the last instance is removed, and stops the repeating alarm started in onEnabled.
     */
    override fun onDisabled(context: Context) {
        super.onDisabled(context)
        //当前区域内不包含任何组件时调用
        val intent = Intent(context, ForumWidget::class.java)
        // The component, action and request code 0 match forumWidgetUpdate, so this PendingIntent
        // equals the alarm's and cancel() removes that alarm.
        intent.action = "android.appwidget.action.APPWIDGET_UPDATE"
        val pi = PendingIntent.getBroadcast(
            context,
            0,
            intent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
        (context.getSystemService(Context.ALARM_SERVICE) as AlarmManager).cancel(pi)
    }

    /**
     * A resize or other option change runs the full layout decision again for every instance, not
     * just the one whose options changed.
     */
    override fun onAppWidgetOptionsChanged(
        context: Context,
        appWidgetManager: AppWidgetManager,
        appWidgetId: Int,
        newOptions: Bundle
    ) {
        super.onAppWidgetOptionsChanged(context, appWidgetManager, appWidgetId, newOptions)
        loadWidgtLayout(context,appWidgetManager)
    }

    /**
     * Only calls the base implementation. No stored state is remapped from the old ids to the new
     * ones.
     */
    override fun onRestored(context: Context, oldWidgetIds: IntArray, newWidgetIds: IntArray) {
        super.onRestored(context, oldWidgetIds, newWidgetIds)
    }

    /*
     * 调度论坛小组件的后台任务
     * */
    fun doJob(context: Context) {
        // Builds the job through MyJobInfo.init with ForumJobService as the target and hands it to
        // the system scheduler.
        val jobScheduler = context.getSystemService(Context.JOB_SCHEDULER_SERVICE) as JobScheduler
        val myJobInfo =
            MyJobInfo()
        jobScheduler.schedule(myJobInfo.init(context, 6, ForumJobService::class.java.name))
    }

    /*
     * 定时发送论坛组件更新广播
     * */
    fun forumWidgetUpdate(context: Context) {
        // The alarm broadcasts APPWIDGET_UPDATE back to this provider, which reaches reLayout
        // through onReceive.
        val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
        val intent = Intent(context, ForumWidget::class.java)
        intent.action = "android.appwidget.action.APPWIDGET_UPDATE"
        // FLAG_IMMUTABLE is required for PendingIntents on newer Android versions, and the same
        // flags are used again in onDisabled to match this intent.
        var flag: Int = PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        val pi =
            PendingIntent.getBroadcast(context, 0, intent, flag)
        //5代表5分钟更新一次
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // 5 * 60 * 1000L is 300000 ms, the five-minute interval. The first trigger is the
            // current time, so the first broadcast comes almost at once, and the inexact form lets
            // the system batch or shift deliveries.
            alarmManager.setInexactRepeating(
                AlarmManager.RTC_WAKEUP,
                System.currentTimeMillis(),
                5 * 60 * 1000L,
                pi
            )
        } else {
            // Before API 23, the exact repeating form is used with the same wake-up type, start
            // and interval.
            alarmManager.setRepeating(
                AlarmManager.RTC_WAKEUP,
                System.currentTimeMillis(),
                5 * 60 * 1000L,
                pi
            )
        }
    }
}
