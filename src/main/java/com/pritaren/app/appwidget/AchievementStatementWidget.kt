/*
 * Drives a home-screen widget that shows achievement figures, switching between a login prompt, a
 * no-permission notice and a data view. onUpdate and the login and unlogin broadcasts pick the
 * layout from values stored in MMKV. For a logged-in user with the matching sale type, doJob
 * schedules a JobService instead of drawing data here. Three data broadcasts each read a JSON
 * string stored in MMKV under their own action name, parse it into ServiceCtlRespInfo and patch
 * only their own views with partial updates. Layout switches use full updates, which replace the
 * whole view tree and so discard values written by earlier partial updates.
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
import com.pritaren.app.bean.ServiceCtlRespInfo
import com.pritaren.app.bean.UserDetailInfoVo
import com.pritaren.app.services.AchievementStatementJobService
import com.pritaren.app.services.MyJobInfo
import com.pritaren.app.utils.Global
import com.pritaren.app.utils.GsonUtils
import com.pritaren.app.utils.MMKVUtils
import com.pritaren.app.utils.NumberUtils
import com.pritaren.app.utils.StringUtils

import java.text.DecimalFormat
import kotlin.math.roundToInt

/**
 * Implementation of App Widget functionality.
 * 成绩结算小部件
 */
class AchievementStatementWidget : AppWidgetProvider() {
    /**
     * Calls super first so standard widget broadcasts still reach onUpdate and the other
     * callbacks, then handles the custom actions; an action matching no branch gets no further
     * handling.
     */
    override fun onReceive(context: Context, intent: Intent) {
        super.onReceive(context, intent)
        // This action goes straight to loginLayout and does not check the token itself.
        if ("com.achievement.statement.update.login" == intent.action) { //已登录
            val widgetManager = AppWidgetManager.getInstance(context)
            loginLayout(context, widgetManager)
        } else if ("com.achievement.statement.update.unlogin" == intent.action) {
            // 未登录
            val appWidgetManager = AppWidgetManager.getInstance(context)
            unLoginLayout(context, appWidgetManager)
        } else if ("com.achievement.Statement.Permission.data" == intent.action) { //授权
            //真正去判断本地Token
            if (StringUtils.isNullOrEmpty(MMKVUtils.decodeString("MYAppToken"))) {
                val appWidgetManager = AppWidgetManager.getInstance(context)
                unLoginLayout(context, appWidgetManager)
            } else {
                val appWidgetManager = AppWidgetManager.getInstance(context)
                updataPermission(context, appWidgetManager)
            }
        } else if ("com.achievement.Statement.bd002.data" == intent.action) {
            // The JSON is read under a key equal to the action string, so the sender must store it
            // before broadcasting; an empty or absent value leaves the widget untouched.
            val servicestr = MMKVUtils.decodeString("com.achievement.Statement.bd002.data", "")
            if (!servicestr.isNullOrEmpty()) {
                // A JSON null parses to a null object; the null-safe reads below then pass null to
                // the formatter, which shows "0.00".
                val serviceCtlRespInfo = Gson().fromJson<ServiceCtlRespInfo?>(
                    servicestr,
                    object : TypeToken<ServiceCtlRespInfo?>() {
                    }.type
                )
                // A fresh RemoteViews carries only the actions set below; partiallyUpdateAppWidget
                // applies them on top of the current views, so the organization text and the other
                // sections keep their values.
                val remoteView =
                    RemoteViews(context.packageName, R.layout.achivement_statement_widget)
                // For each figure the placeholder is hidden and the value view shown, the reverse
                // of what reset does.
                remoteView.setViewVisibility(R.id.placeholder_today_income,View.GONE)//今日数据
                remoteView.setViewVisibility(R.id.today_income,View.VISIBLE)
                remoteView.setTextViewText(
                    R.id.today_income,
                    getFormartBigNumber(serviceCtlRespInfo?.tdayPreAch)
                )
                remoteView.setViewVisibility(R.id.placeholder_yesterday_income,View.GONE)//昨日数据
                remoteView.setViewVisibility(R.id.yesterday_income,View.VISIBLE)
                remoteView.setTextViewText(
                    R.id.yesterday_income,
                    getFormartBigNumber(serviceCtlRespInfo?.ydayPreAch)
                )
                remoteView.setViewVisibility(R.id.placeholder_current_month,View.GONE)//当月数据
                remoteView.setViewVisibility(R.id.current_month,View.VISIBLE)
                remoteView.setTextViewText(R.id.current_month, getFormartBigNumber(serviceCtlRespInfo?.curMthPreAch))
                remoteView.setViewVisibility(R.id.placeholder_last_month,View.GONE)//上月数据
                remoteView.setViewVisibility(R.id.last_month,View.VISIBLE)
                remoteView.setTextViewText(R.id.last_month, getFormartBigNumber(serviceCtlRespInfo?.lstMthPreAch))
                // The ids of every placed instance of this provider are looked up, so all
                // instances get the same figures.
                AppWidgetManager.getInstance(context)
                    .partiallyUpdateAppWidget(
                        AppWidgetManager.getInstance(context).getAppWidgetIds(ComponentName(
                            context,
                            AchievementStatementWidget::class.java
                        )), remoteView
                    )
            }
        } else if ("com.achievement.Statement.bd003.data" == intent.action) {
            val servicestr = MMKVUtils.decodeString("com.achievement.Statement.bd003.data", "")
            if (!servicestr.isNullOrEmpty()) {
                val serviceCtlRespInfo = Gson().fromJson<ServiceCtlRespInfo?>(
                    servicestr,
                    object : TypeToken<ServiceCtlRespInfo?>() {
                    }.type
                )
                val remoteView =
                    RemoteViews(context.packageName, R.layout.achivement_statement_widget)
                // Text uses NumberUtils, while each progress bar (max 100) gets getFormartNumber
                // of the same rate, e.g. "0.456" gives 46.
                remoteView.setTextViewText(R.id.chkAchRate, NumberUtils.numberFormartPercentage(serviceCtlRespInfo?.curStageChkAchRate))
                remoteView.setProgressBar(R.id.achievement_progress, 100,getFormartNumber(serviceCtlRespInfo?.curStageChkAchRate),false)
                remoteView.setTextViewText(R.id.medIncmRate, NumberUtils.numberFormartPercentage(serviceCtlRespInfo?.curStageMedIncmRate))
                remoteView.setProgressBar(R.id.yiliao_progress, 100,getFormartNumber(serviceCtlRespInfo?.curStageMedIncmRate),false)
                remoteView.setTextViewText(R.id.gFIncmRate, NumberUtils.numberFormartPercentage(serviceCtlRespInfo?.curStageGFIncmRate))
                remoteView.setProgressBar(R.id.tuancai_progress, 100,getFormartNumber(serviceCtlRespInfo?.curStageGFIncmRate),false)

                AppWidgetManager.getInstance(context).partiallyUpdateAppWidget(
                    AppWidgetManager.getInstance(context).getAppWidgetIds(ComponentName(context,AchievementStatementWidget::class.java)),remoteView
                )
            }

        }else if ("com.achievement.Statement.bd004.data" == intent.action){//昨日新增
            val servicestr = MMKVUtils.decodeString("com.achievement.Statement.bd004.data", "")
            if (!servicestr.isNullOrEmpty()) {
                val serviceCtlRespInfo = Gson().fromJson<ServiceCtlRespInfo?>(
                    servicestr,
                    object : TypeToken<ServiceCtlRespInfo?>() {
                    }.type
                )

                val remoteView =
                    RemoteViews(context.packageName, R.layout.achivement_statement_widget)
                remoteView.setViewVisibility(R.id.placeholder_yesterday_add,View.GONE)//昨日新增
                remoteView.setViewVisibility(R.id.yesterday_add,View.VISIBLE)
                // A null or empty count is shown as "0"; any other value is shown as stored,
                // without scaling.
                remoteView.setTextViewText(
                    R.id.yesterday_add,if (StringUtils.isNullOrEmpty(serviceCtlRespInfo?.lst_day_inc_psn_cnt)) "0" else serviceCtlRespInfo?.lst_day_inc_psn_cnt)
                AppWidgetManager.getInstance(context)
                    .partiallyUpdateAppWidget(
                        AppWidgetManager.getInstance(context).getAppWidgetIds(ComponentName(
                            context,
                            AchievementStatementWidget::class.java
                        )), remoteView
                    )
            }
        }
    }


    override fun onUpdate(
        context: Context,
        appWidgetManager: AppWidgetManager,
        appWidgetIds: IntArray
    ) {
        // appWidgetIds is not used: every update below targets the provider's ComponentName, so
        // all instances get identical views.
        super.onUpdate(context, appWidgetManager, appWidgetIds)
        // The token key here is Global.globalToken; an empty token shows the login prompt,
        // otherwise loginLayout chooses between scheduling the job and the no-permission notice.
        val token = MMKVUtils.decodeString(Global.globalToken, "")
        if (StringUtils.isNullOrEmpty(token)) {
            unLoginLayout(context, appWidgetManager)
        } else {
            loginLayout(context, appWidgetManager)
        }
    }

    /**
     * Full update that hides both logged-in sections, shows the unlogin section and wires
     * login_btn to LoginActivity.
     */
    fun unLoginLayout(context: Context, appWidgetManager: AppWidgetManager) {
        //跳转登录，FLAG_CANCEL_CURRENT：如果当前系统中已经存在一个相同的 PendingIntent 对象，那么就将先将已有的 PendingIntent 取消，然后重新生成一个 PendingIntent 对象。
        val hangqingPendingIntent = PendingIntent.getActivity(
            context, 1, Intent(context, LoginActivity::class.java),
            PendingIntent.FLAG_CANCEL_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
        val remoteView =
            RemoteViews(context.packageName, R.layout.achivement_statement_widget)
        remoteView.setViewVisibility(R.id.login_data, View.GONE)
        remoteView.setViewVisibility(R.id.login_no_data, View.GONE)
        remoteView.setViewVisibility(R.id.achievement_unlogin,View.VISIBLE)
        remoteView.setOnClickPendingIntent(R.id.login_btn, hangqingPendingIntent)//登录
        // Applies the empty state of the five figure views in this same full update.
        reset(remoteView)
        appWidgetManager.updateAppWidget(
            ComponentName(
                context,
                AchievementStatementWidget::class.java
            ), remoteView
        )
    }

    /**
     * The two arrays are paired by index, each value view with its placeholder, so they must keep
     * the same length and order; a shorter placeholder array would throw
     * ArrayIndexOutOfBoundsException.
     */
    fun reset(remoteView: RemoteViews) {
        val my_view_Ids =
            intArrayOf(R.id.yesterday_add, R.id.today_income, R.id.yesterday_income, R.id.current_month, R.id.last_month)
        val gone_view_Ids =
            intArrayOf(R.id.placeholder_yesterday_add, R.id.placeholder_today_income, R.id.placeholder_yesterday_income, R.id.placeholder_current_month, R.id.placeholder_last_month)

        for (i in my_view_Ids.indices) {
            remoteView.setTextViewText(my_view_Ids[i], "")
            remoteView.setViewVisibility(my_view_Ids[i], View.GONE)
            remoteView.setViewVisibility(gone_view_Ids[i], View.VISIBLE)
        }
    }

    fun loginLayout(context: Context, appWidgetManager: AppWidgetManager) {
        // Only the stored sale type "3" schedules the job; any other value, including the empty
        // default, shows the no-permission notice.
        if ("3" == MMKVUtils.decodeString(Global.saletype, "")) {
            doJob(context)
        } else {
            noPermissionLayout(context, appWidgetManager)
        }
    }


    fun updataPermission(context: Context,appWidgetManager: AppWidgetManager) {
        // The flag defaults to false, so a missing value counts as no permission.
        if (MMKVUtils.decodeBoolean("achievementPermission",false)){
            showDataLayout(context, appWidgetManager)
        }else{
            noPermissionLayout(context, appWidgetManager)
        }

    }

    /**
     * Full update that shows the data section, opens HomePageActivity with the extras below on
     * tap, and fills the organization name; the figures are not set here and stay at layout
     * defaults until the data broadcasts patch them.
     */
    fun showDataLayout(context: Context, appWidgetManager: AppWidgetManager) {
        val intent = Intent(context, HomePageActivity::class.java)
        intent.putExtra("appwidget", "appwidget")
        intent.putExtra("type", "FUNYDBB")
        val hangqingPendingIntent = PendingIntent.getActivity(
            context, 111, intent,
            PendingIntent.FLAG_CANCEL_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
        val remoteView =
            RemoteViews(context.packageName, R.layout.achivement_statement_widget)
        remoteView.setOnClickPendingIntent(R.id.login_data, hangqingPendingIntent)
        remoteView.setViewVisibility(R.id.login_data, View.VISIBLE)
        remoteView.setViewVisibility(R.id.login_no_data, View.GONE)
        remoteView.setViewVisibility(R.id.achievement_unlogin,View.GONE)

        remoteView.setViewVisibility(R.id.placeholder_organization,View.GONE)//组织
        remoteView.setViewVisibility(R.id.organization,View.VISIBLE)
        // The stored user JSON is parsed with the app's Gson; getNameByInfo accepts a null result
        // and then yields an empty name.
        val userinfo =
            GsonUtils().myGson().fromJson(
                MMKVUtils.decodeString(
                    Global.userDetailInfoVo
                ), UserDetailInfoVo::class.java
            )
        remoteView.setTextViewText(R.id.organization, getNameByInfo(userinfo))

        appWidgetManager.updateAppWidget(
            ComponentName(
                context,
                AchievementStatementWidget::class.java
            ), remoteView
        )
    }

    /**
     * Full update showing only the no-data section with a fixed message, and no click action.
     */
    fun noPermissionLayout(context: Context, appWidgetManager: AppWidgetManager) {
        val remoteView =
            RemoteViews(context.packageName, R.layout.achivement_statement_widget)
        remoteView.setViewVisibility(R.id.login_data, View.GONE)
        remoteView.setViewVisibility(R.id.login_no_data, View.VISIBLE)
        remoteView.setViewVisibility(R.id.achievement_unlogin,View.GONE)
        remoteView.setTextViewText(R.id.no_data_tip,"此功能仅针对开通数据权限的内勤，\n您暂无查看此数据的权限")
        appWidgetManager.updateAppWidget(
            ComponentName(
                context,
                AchievementStatementWidget::class.java
            ), remoteView
        )
    }

    override fun onDeleted(context: Context, appWidgetIds: IntArray) {
        // 在 Widget 被删除时被调用
        super.onDeleted(context, appWidgetIds)
    }

    override fun onEnabled(context: Context) {
        // 在首个 Widget 被创建时被调用
        super.onEnabled(context)
    }

    override fun onDisabled(context: Context) {
        // 在最后一个 Widget 被删除时被调用
        super.onDisabled(context)
    }

    override fun onAppWidgetOptionsChanged(
        context: Context,
        appWidgetManager: AppWidgetManager,
        appWidgetId: Int,
        newOptions: Bundle
    ) {
        // 在 Widget 安装到桌面、或者大小被调整时被调用
        super.onAppWidgetOptionsChanged(context, appWidgetManager, appWidgetId, newOptions)
    }

    override fun onRestored(
        context: Context,
        oldWidgetIds: IntArray,
        newWidgetIds: IntArray
    ) {
        super.onRestored(context, oldWidgetIds, newWidgetIds)
    }

    //使用任务调度JobScheduler开启一个JobService发起请求
    fun doJob(context: Context) {
        // The work is handed to the system scheduler rather than done on the broadcast thread.
        val jobScheduler =
            context.getSystemService(Context.JOB_SCHEDULER_SERVICE) as JobScheduler
        // MyJobInfo.init builds the JobInfo from the context, the value 5 and the service class
        // name; scheduling it runs AchievementStatementJobService.
        val myJobInfo = MyJobInfo()
        val className = AchievementStatementJobService::class.java.name

        //定时任务，请求服务器并显示到小窗口中
        jobScheduler.schedule(myJobInfo.init(context, 5, className))
    }

    /**
     * Turns a fractional rate string into a whole percent for a progress bar: null, "0", "0.0" and
     * "null" give 0 at once; "0.456" becomes 45.6, rounded to 46.
     */
    fun getFormartNumber(num: String?,): Int {
        if (num != null) {
            if (num != "0" && num != "0.0" && num != "null") {
                return try {
                    val value = num.toDouble() * 100
                    value.roundToInt()
                } catch (e: Exception) {
                    0
                }
            }
        }
        return 0
    }

    /**
     * Shows a raw amount divided by 10000 with two decimals and grouping: "12345678" gives
     * 1234.5678, shown as "1,234.57"; null, zero forms, "null", negatives, values at or above the
     * threshold and unparsable text all give "0.00".
     */
    fun getFormartBigNumber(num: String?): String {
        if (num != null) {
            if (num != "0" && num != "0.0" && num != "null") {
                return try {
                    val value = num.toDouble()
                    if (value < 0 || value >= 1.7976931348623158E304) {
                        "0.00"
                    } else {
                        // DecimalFormat takes the device locale's separators and rounds half-even
                        // by default, so "1250" gives 0.125, shown as "0.12".
                        val formater = DecimalFormat("#,##0.00")
                        formater.format(value / 10000)
                    }
                } catch (ex: NumberFormatException) {
                    "0.00"
                }
            }
        }
        return "0.00"
    }


    /**
     * Never actually returns null: the code "86000000" maps to the fixed text "全国" whatever
     * orgname holds, and a null userInfo leads to "".
     */
    fun getNameByInfo(userInfo: UserDetailInfoVo?): String? {
        var orgname: String? = ""
        val orgcode = userInfo?.orgcode
        if (orgcode == "86000000") {
            orgname = "全国"
        } else {
            orgname = userInfo?.orgname
            // The longer text "本部营业部" is checked first because it also ends with "营业部"; e.g.
            // "ABC本部营业部" becomes "ABC". replace removes every occurrence of the text, not only the
            // ending.
            orgname = if (orgname.isNullOrEmpty()) {
                ""
            } else if (orgname.endsWith("本部营业部")) {
                orgname.replace("本部营业部", "")
            } else if (orgname.endsWith("营业部")) {
                orgname.replace("营业部", "")
            } else {
                orgname
            }
        }
        return orgname
    }
}
