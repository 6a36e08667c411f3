/*
 * Renders a home-screen widget from stored login state and fills its figures from broadcast data.
 * onUpdate and the login/unlogin broadcasts do full updates, choosing a logged-out, data or
 * no-permission panel of R.layout.test_app_widget from the token and sale type in MMKV. For sale
 * type "1" the data path also starts MyIntentService. Later broadcasts carrying a serializable
 * "info" extra fill in number fields with partial updates. Partial updates only merge into the
 * views from the last full update, so a full update must come first and wipes earlier figures.
 */
package com.pritaren.app.appwidget

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.RemoteViews
import com.pritaren.app.R
import com.pritaren.app.activity.home.HomePageActivity
import com.pritaren.app.activity.login.LoginActivity
import com.pritaren.app.bean.MonthAchieveInfo
import com.pritaren.app.bean.OtherAchieveInfo
import com.pritaren.app.bean.VisitFailInfo
import com.pritaren.app.services.MyIntentService
import com.pritaren.app.utils.BuryingPointUtils
import com.pritaren.app.utils.Global
import com.pritaren.app.utils.MMKVUtils
import com.pritaren.app.utils.NumberUtils
import com.pritaren.app.utils.StringUtils

/**
 * Implementation of App Widget functionality.
 */
class AchievementAppWidget : AppWidgetProvider() {
    /**
     * super runs first so the standard widget broadcasts still reach onUpdate, onEnabled and the
     * other callbacks; custom actions are handled after it.
     */
    override fun onReceive(context: Context, intent: Intent) {
        super.onReceive(context, intent)
        if ("com.achievement.update.login" == intent.action) {
            val appWidgetManager = AppWidgetManager.getInstance(context)
            loginLayout(context, appWidgetManager)
        } else if ("com.achievement.update.unlogin" == intent.action) {
            val appWidgetManager = AppWidgetManager.getInstance(context)
            unLoginLayout(context, appWidgetManager)
        } else if ("com.achievement.update.monthachieve" == intent.action) {
            // A missing extra gives null, and every field then shows "0" via handleData. An extra
            // of another type makes the cast throw ClassCastException.
            var info: MonthAchieveInfo? = intent.getSerializableExtra("info") as MonthAchieveInfo?
            var views: RemoteViews = RemoteViews(context.packageName, R.layout.test_app_widget)
            // Each figure has a placeholder view and a real text view; showing data means hiding
            // the placeholder and showing the text, the reverse of reset.
            views.setViewVisibility(R.id.placeholder_text1, View.GONE)
            views.setViewVisibility(R.id.placeholder_text2, View.GONE)
            views.setViewVisibility(R.id.placeholder_text3, View.GONE)
            views.setViewVisibility(R.id.placeholder_text4, View.GONE)
            views.setViewVisibility(R.id.placeholder_text_team, View.GONE)
            views.setViewVisibility(R.id.placeholder_team_name, View.GONE)

            views.setViewVisibility(R.id.text1, View.VISIBLE)
            views.setViewVisibility(R.id.text2, View.VISIBLE)
            views.setViewVisibility(R.id.text3, View.VISIBLE)
            views.setViewVisibility(R.id.text4, View.VISIBLE)
            views.setViewVisibility(R.id.team_img, View.VISIBLE)
            views.setViewVisibility(R.id.team_name, View.VISIBLE)

            views.setTextViewText(R.id.text1, handleData(info?.advanceAchieve))
            views.setTextViewText(R.id.text2, info?.monthPeriod)
            views.setTextViewText(R.id.text3, handleData(info?.qachieve))
            views.setTextViewText(R.id.text4, info?.quarterPeriod)
            var teamName: String = ""
            // Only "01", "02" and "03" are mapped; any other value, or a null info, leaves the
            // previous team image in place and sets an empty team name.
            if (info?.rankType == "01") {
                views.setImageViewResource(R.id.team_img, R.mipmap.achievement_person_icon)
                teamName = "个人业绩"
            } else if (info?.rankType == "02") {
                views.setImageViewResource(R.id.team_img, R.mipmap.achievement_team_icon)
                teamName = "经理团队"
            } else if (info?.rankType == "03") {
                views.setImageViewResource(R.id.team_img, R.mipmap.achievement_commissioner_icon)
                teamName = "总监团队"
            }
            views.setTextViewText(R.id.team_name, teamName)
            var appWidgetManager: AppWidgetManager = AppWidgetManager.getInstance(context)
            val thisWidget = ComponentName(context, AchievementAppWidget::class.java)
            // partiallyUpdateAppWidget applies these views to every instance of this provider and
            // merges them into what was set before, so earlier values and the click handler stay.
            appWidgetManager.partiallyUpdateAppWidget(appWidgetManager.getAppWidgetIds(thisWidget), views)
        } else if ("com.achievement.update.otherachieve" == intent.action) {
            var info: OtherAchieveInfo? = intent.getSerializableExtra("info") as OtherAchieveInfo?
            var views: RemoteViews = RemoteViews(context.packageName, R.layout.test_app_widget)
            views.setViewVisibility(R.id.placeholder_text5, View.GONE)
            views.setViewVisibility(R.id.placeholder_text7, View.GONE)
            views.setViewVisibility(R.id.placeholder_text8, View.GONE)
            views.setViewVisibility(R.id.text5, View.VISIBLE)
            views.setViewVisibility(R.id.text7, View.VISIBLE)
            views.setViewVisibility(R.id.text8, View.VISIBLE)
            // When info is null, info?.preAchieve is null and toString() yields the text "null",
            // which handleData treats like zero, so the field shows "0".
            views.setTextViewText(R.id.text5, handleData(info?.preAchieve.toString()))
            views.setTextViewText(R.id.text7, handleData(info?.waiteAchieve.toString()))
            views.setTextViewText(R.id.text8, handleData(info?.noCommissionAchieve.toString()))
            var appWidgetManager: AppWidgetManager = AppWidgetManager.getInstance(context)
            val thisWidget = ComponentName(context, AchievementAppWidget::class.java)
            appWidgetManager.partiallyUpdateAppWidget(appWidgetManager.getAppWidgetIds(thisWidget), views)
        } else if ("com.achievement.update.visitachieve" == intent.action) {
            // This branch also sets text9 and placeholder_text9, which reset does not cover, so a
            // later logout or login leaves them as they were.
            var info: VisitFailInfo? = intent.getSerializableExtra("info") as VisitFailInfo?
            var views: RemoteViews = RemoteViews(context.packageName, R.layout.test_app_widget)
            views.setViewVisibility(R.id.placeholder_text6, View.GONE)
            views.setViewVisibility(R.id.text6, View.VISIBLE)
            views.setTextViewText(R.id.text6, handleData(info?.visitFail))
            views.setViewVisibility(R.id.placeholder_text9, View.GONE)
            views.setViewVisibility(R.id.text9, View.VISIBLE)
            views.setTextViewText(R.id.text9, handleData(info?.rcVisitAchieve))
            var appWidgetManager: AppWidgetManager = AppWidgetManager.getInstance(context)
            val thisWidget = ComponentName(context, AchievementAppWidget::class.java)
            appWidgetManager.partiallyUpdateAppWidget(appWidgetManager.getAppWidgetIds(thisWidget), views)
        }
    }

    /**
     * The token is read with "" as default, so a missing or empty token shows the logged-out
     * layout. Both layouts target every instance of this provider, not only appWidgetIds.
     */
    override fun onUpdate(context: Context, appWidgetManager: AppWidgetManager, appWidgetIds: IntArray) {
        super.onUpdate(context, appWidgetManager, appWidgetIds)
        var token: String? = MMKVUtils.decodeString(Global.globalToken, "")
        if (StringUtils.isNullOrEmpty(token)) {
            unLoginLayout(context, appWidgetManager)
        } else {
            loginLayout(context, appWidgetManager)
        }
    }

    /**
     * 未登录布局
     */
    fun unLoginLayout(context: Context, appWidgetManager: AppWidgetManager) {
        val intent = Intent(context, LoginActivity::class.java)
        // The request code and FLAG_IMMUTABLE match the login-data PendingIntent; the two stay
        // distinct because their intents target different activities.
        val pi = PendingIntent.getActivity(context, 1, intent, PendingIntent.FLAG_IMMUTABLE)
        var views: RemoteViews = RemoteViews(context.packageName, R.layout.test_app_widget)
        views.setViewVisibility(R.id.login_data, View.GONE)//登录后展示的数据
        views.setViewVisibility(R.id.login_no_data, View.GONE)//登录后无权限的布局
        views.setViewVisibility(R.id.achievement_unlogin, View.VISIBLE)
        views.setOnClickPendingIntent(R.id.login_btn, pi)
        reset(views)
        val thisWidget = ComponentName(context, AchievementAppWidget::class.java)
        // Updating by ComponentName replaces the whole RemoteViews of every instance, dropping all
        // earlier partial updates, including the data click handler.
        appWidgetManager.updateAppWidget(thisWidget, views)
    }

    /**
     * 初始化布局
     */
    fun reset(remoteView: RemoteViews) {
        // The two arrays are parallel: index i pairs a text view with its placeholder, so both
        // must keep the same length and order. For example, index 0 clears and hides text1 and
        // shows placeholder_text1.
        val ids =
            intArrayOf(
                R.id.text1,
                R.id.text2,
                R.id.text3,
                R.id.text4,
                R.id.text5,
                R.id.text6,
                R.id.text7,
                R.id.text8
            )
        val textViewId = intArrayOf(
            R.id.placeholder_text1,
            R.id.placeholder_text2,
            R.id.placeholder_text3,
            R.id.placeholder_text4,
            R.id.placeholder_text5,
            R.id.placeholder_text6,
            R.id.placeholder_text7,
            R.id.placeholder_text8
        )
        for (i in ids.indices) {
            remoteView.setTextViewText(ids[i], "")
            remoteView.setViewVisibility(ids[i], View.GONE)
            remoteView.setViewVisibility(textViewId[i], View.VISIBLE)
        }
    }

    /**
     * 登录布局
     */
    fun loginLayout(context: Context, appWidgetManager: AppWidgetManager) {
        // Only "1", "3" and "4" are handled; any other value, including the "" default, returns
        // without touching the widget.
        var type: String? = MMKVUtils.decodeString(Global.saletype, "")
        if ("1" == type) {
            var intent = Intent(context, HomePageActivity::class.java)
            intent.putExtra("appwidget", "appwidget")
            intent.putExtra("type", "achievement")
            val pi = PendingIntent.getActivity(context, 1, intent, PendingIntent.FLAG_IMMUTABLE)
            var views: RemoteViews = RemoteViews(context.packageName, R.layout.test_app_widget)
            // Clicks on the whole data area open HomePageActivity, and the two extras let it tell
            // it was opened from this widget.
            views.setOnClickPendingIntent(R.id.login_data, pi)
            views.setViewVisibility(R.id.login_data, View.VISIBLE)//登录后展示的数据
            views.setViewVisibility(R.id.login_no_data, View.GONE)//登录后无权限的布局
            views.setViewVisibility(R.id.achievement_unlogin, View.GONE)

            val thisWidget = ComponentName(context, AchievementAppWidget::class.java)
            appWidgetManager.updateAppWidget(thisWidget, views)
            // 启动 IntentService
            val myIntentService: Intent = Intent(context, MyIntentService::class.java)
            // From Android O, starting a plain service from the background is restricted, so
            // startForegroundService is used. The platform then expects the service to call
            // startForeground within a short time.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                context.startForegroundService(myIntentService)
            } else {
                context.startService(myIntentService)
            }
        } else if ("3" == type) {
            // Types "3" and "4" differ only in the tip text; both hide the data and logged-out
            // panels.
            var views: RemoteViews = RemoteViews(context.packageName, R.layout.test_app_widget)
            views.setViewVisibility(R.id.login_data, View.GONE)
            views.setViewVisibility(R.id.login_no_data, View.VISIBLE)
            views.setViewVisibility(R.id.achievement_unlogin, View.GONE)
            views.setTextViewText(R.id.no_data_tip, "内勤用户暂不支持该功能，\n正在开发中，敬请期待")
            val thisWidget = ComponentName(context, AchievementAppWidget::class.java)
            appWidgetManager.updateAppWidget(thisWidget, views)
        } else if ("4" == type) {
            var views: RemoteViews = RemoteViews(context.packageName, R.layout.test_app_widget)
            views.setViewVisibility(R.id.login_data, View.GONE)
            views.setViewVisibility(R.id.login_no_data, View.VISIBLE)
            views.setViewVisibility(R.id.achievement_unlogin, View.GONE)
            views.setTextViewText(R.id.no_data_tip, "您目前处于招募状态，暂时无法使用该功能，待您入职后即可正常使用")
            val thisWidget = ComponentName(context, AchievementAppWidget::class.java)
            appWidgetManager.updateAppWidget(thisWidget, views)
        }
    }

    /**
     * Null, empty, "null" and the zero spellings "0", "0.0" and "0.00" give "0". Other text is
     * parsed as a Float. Values strictly above 100000 are shown in units of ten thousand: "250000"
     * becomes 25.0 and is passed to numberFormartOne before the suffix is added. Exactly "100000"
     * and smaller values go to numberFormart2. Text that fails to parse leaves the result "".
     */
    fun handleData(numStr: String?): String {
        var floatNum = ""
        if (numStr == null || numStr.isEmpty() || numStr == "null" || numStr == "0" || numStr == "0.0" || numStr == "0.00") {
            floatNum = "0"
        } else {
            try {
                // Float keeps about seven significant digits, so large amounts can be rounded
                // before formatting.
                var num: Float = numStr.toFloat()
                if (num > 100000) {
                    floatNum = NumberUtils.numberFormartOne((num / 10000).toString()) + "万+"
                } else {
                    floatNum = NumberUtils.numberFormart2(num.toString())
                }
            } catch (e: Exception) {
                // Unparsable numbers are shown as an empty string
            }
        }
        return floatNum
    }

    /**
     * Only delegates; no per-instance state is kept, so there is nothing to clean up when an
     * instance is removed.
     */
    override fun onDeleted(context: Context, appWidgetIds: IntArray) {
        super.onDeleted(context, appWidgetIds)
    }

    override fun onEnabled(context: Context) {
        super.onEnabled(context)
        // onEnabled runs when the first instance of this provider is added, so this tracking event
        // is sent then, not once for each widget.
        BuryingPointUtils.uploadSpm(
            context,
            "100.7.1.1",
            "",
            "添加业绩管理小组件",
            "APP-小组件-业绩管理-添加业绩管理小组件"
        )
    }

    /**
     * Only delegates; nothing is stopped or cleared here when the last instance is removed.
     */
    override fun onDisabled(context: Context) {
        super.onDisabled(context)
    }

    /**
     * Only delegates, so resizing a widget does not change its content.
     */
    override fun onAppWidgetOptionsChanged(
        context: Context,
        appWidgetManager: AppWidgetManager,
        appWidgetId: Int,
        newOptions: Bundle
    ) {
        super.onAppWidgetOptionsChanged(context, appWidgetManager, appWidgetId, newOptions)
    }

    /**
     * Only delegates; because every update targets the ComponentName rather than specific ids,
     * restored ids need no remapping here.
     */
    override fun onRestored(context: Context, oldWidgetIds: IntArray, newWidgetIds: IntArray) {
        super.onRestored(context, oldWidgetIds, newWidgetIds)
    }

}
