/*
 * Drives a home-screen widget that shows one of three panels: a prompt that opens the login
 * screen, a data panel that opens the home page, or a panel for one cached sales type with no
 * click action. The panel is chosen from values cached in MMKV, the stored token and the sales
 * type. That choice is made on system update and resize callbacks through reLayout, or directly on
 * the custom login and logout broadcasts. The data panel's text and background arrive separately
 * through the com.cm.update broadcast, which reads a JSON snapshot from MMKV and patches only
 * those two views. Showing the data panel also schedules a job for CustomerManagementJobService.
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
import android.util.Log
import android.view.View
import android.widget.RemoteViews

import com.pritaren.app.R
import com.pritaren.app.activity.home.HomePageActivity
import com.pritaren.app.activity.login.LoginActivity
import com.pritaren.app.bean.CustomerManagementWidgetInfo
import com.pritaren.app.services.CustomerManagementJobService
import com.pritaren.app.services.MyJobInfo
import com.pritaren.app.utils.BuryingPointUtils
import com.pritaren.app.utils.Global
import com.pritaren.app.utils.GsonUtils
import com.pritaren.app.utils.LogUtils
import com.pritaren.app.utils.MMKVUtils

class CustomerManagementWidget : AppWidgetProvider() {
    override fun onReceive(context: Context, intent: Intent) {
        super.onReceive(context, intent)
        Log.i("AppWidget", "CustomerManagementWidget收到广播了" + intent.action)
        // Actions are matched as plain strings. Standard widget broadcasts were already dispatched
        // by super.onReceive above to onUpdate, onEnabled and the other callbacks, so they reach
        // none of these branches.
        if ("com.cm.update.login" == intent.action) {
            val appWidgetManager = AppWidgetManager.getInstance(context)
            loginLayout(context, appWidgetManager)
        } else if ("com.cm.update.unlogin" == intent.action) {
            val appWidgetManager = AppWidgetManager.getInstance(context)
            unLoginLayout(context, appWidgetManager)
        } else if ("com.cm.update" == intent.action) {
            val customerData = MMKVUtils.decodeString("simpleCMData", "")
            // When no snapshot has been cached yet, nothing is pushed, and the widget keeps its
            // current text and background.
            if (customerData.isNullOrEmpty()) return
            // The cached JSON is parsed into CustomerManagementWidgetInfo, whose imageType and
            // content feed the two views below.
            val customerManagementWidgetInfo = GsonUtils().myGson().fromJson(
                customerData, CustomerManagementWidgetInfo::class.java
            )
            // This update sets only the background and text. The visibility of the three panels
            // and the click action stay as they were last set.
            val views =
                RemoteViews(context.packageName, R.layout.customer_management_widget)
            // The background is applied by method name on the remote view, and the resource id
            // comes from getBackground.
            views.setInt(
                R.id.login_data,
                "setBackgroundResource",
                getBackground(customerManagementWidgetInfo.imageType)
            )
            views.setTextViewText(R.id.login_txt, customerManagementWidgetInfo.content)
            val mAppWidgetManager = AppWidgetManager.getInstance(context)
            val mComponentName = ComponentName(context, CustomerManagementWidget::class.java)
            // The ids of the ComponentName cover every placed instance of this widget, not just one
            // id.
            mAppWidgetManager.partiallyUpdateAppWidget(
                mAppWidgetManager.getAppWidgetIds(mComponentName), views
            )
        }
    }

    /**
     * Maps the imageType code to a mipmap: "01", "02", "04" and "05" select their matching icon,
     * and any other value, including null, "03" or an empty string, falls back to widget_03_icon.
     * For example, "05" gives widget_05_icon, while "6" gives widget_03_icon.
     */
    fun getBackground(imageType: String?): Int {
        return when (imageType) {
            "01" -> R.mipmap.widget_01_icon
            "02" -> R.mipmap.widget_02_icon
            "04" -> R.mipmap.widget_04_icon
            "05" -> R.mipmap.widget_05_icon
            else -> R.mipmap.widget_03_icon
        }
    }

    override fun onUpdate(
        context: Context,
        appWidgetManager: AppWidgetManager,
        appWidgetIds: IntArray
    ) {
        super.onUpdate(context, appWidgetManager, appWidgetIds)
        LogUtils.e("CustomerManagementWidget开始了更新")
        // The appWidgetIds are not used one by one; reLayout pushes a single layout to every
        // placed instance of this provider.
        reLayout(context, appWidgetManager)
    }

    fun reLayout(context: Context, appWidgetManager: AppWidgetManager) {
        // An absent or empty token counts as logged out.
        val strToken = MMKVUtils.decodeString(Global.globalToken, "")
        if (strToken.isNullOrEmpty()) {
            unLoginLayout(context, appWidgetManager)
        } else {
            loginLayout(context, appWidgetManager)
        }
    }

    /**
     * 未登录布局
     */
    fun unLoginLayout(
        context: Context,
        appWidgetManager: AppWidgetManager
    ) {
        val intent = Intent(context, LoginActivity::class.java)
        // Request code 6 is also used in loginLayout, but that intent targets a different
        // activity, so the two PendingIntents stay distinct. FLAG_CANCEL_CURRENT cancels the
        // earlier one for LoginActivity before creating a new one.
        val pendingIntent =
            PendingIntent.getActivity(context, 6, intent, PendingIntent.FLAG_CANCEL_CURRENT or PendingIntent.FLAG_IMMUTABLE)
        val views =
            RemoteViews(context.packageName, R.layout.customer_management_widget)
        // Exactly one of the three panels is made visible, and the click handler is attached to
        // that visible panel.
        views.setViewVisibility(R.id.login_data, View.GONE)
        views.setViewVisibility(R.id.login_no_data, View.GONE)
        views.setViewVisibility(R.id.data_unlogin, View.VISIBLE)
        views.setOnClickPendingIntent(R.id.data_unlogin, pendingIntent)
        val mAppWidgetManager = appWidgetManager
        val mComponentName = ComponentName(context, CustomerManagementWidget::class.java)
        // Updating by ComponentName replaces the whole layout of every placed instance. This drops
        // any text or background set earlier by a com.cm.update partial update, leaving the layout
        // defaults until the next such broadcast.
        mAppWidgetManager.updateAppWidget(mComponentName, views)
    }

    /**
     * 登录后布局
     */
    fun loginLayout(
        context: Context,
        appWidgetManager: AppWidgetManager
    ) {
        val salesTab = MMKVUtils.decodeString(Global.saletype, "")
        // When the cached sales type is "4", the login_no_data panel is shown with no click
        // handler, and no job is scheduled.
        if ("4" == salesTab) {
            val views =
                RemoteViews(context.packageName, R.layout.customer_management_widget)
            views.setViewVisibility(R.id.login_data, View.GONE)
            views.setViewVisibility(R.id.login_no_data, View.VISIBLE)
            views.setViewVisibility(R.id.data_unlogin, View.GONE)
            val mAppWidgetManager = appWidgetManager
            val mComponentName = ComponentName(context, CustomerManagementWidget::class.java)
            mAppWidgetManager.updateAppWidget(mComponentName, views)
        } else {
            val intent = Intent(context, HomePageActivity::class.java)
            // These extras are what HomePageActivity receives when the data panel is tapped.
            intent.putExtra("appwidget", "appwidget")
            intent.putExtra("type", "customerManagement")
            val pendingIntent =
                PendingIntent.getActivity(context, 6, intent, PendingIntent.FLAG_CANCEL_CURRENT or PendingIntent.FLAG_IMMUTABLE)
            val views =
                RemoteViews(context.packageName, R.layout.customer_management_widget)
            views.setOnClickPendingIntent(R.id.login_data, pendingIntent)
            views.setViewVisibility(R.id.login_data, View.VISIBLE)
            views.setViewVisibility(R.id.login_no_data, View.GONE)
            views.setViewVisibility(R.id.data_unlogin, View.GONE)
            val mAppWidgetManager = appWidgetManager
            val mComponentName = ComponentName(context, CustomerManagementWidget::class.java)
            // doJob runs after the layout is pushed, on every logged-in refresh, including resizes
            // and login broadcasts, so the job is scheduled again each time.
            mAppWidgetManager.updateAppWidget(mComponentName, views)
            //定时任务更新
            doJob(context)
        }

    }

    override fun onDeleted(context: Context, appWidgetIds: IntArray) {
        // Only logs; removing one instance does not relayout the others.
        super.onDeleted(context, appWidgetIds)
        LogUtils.e("CustomerManagementWidget删除成功")
    }

    /**
     * 第一个插件启用后(首次创建才会调用)
     */
    override fun onEnabled(context: Context) {
        super.onEnabled(context)
        // Reports the first instance being added as a tracking event through BuryingPointUtils,
        // passing the code and labels as given.
        BuryingPointUtils.uploadSpm(
            context,
            "100.7.5.1",
            "",
            "添加客经小组件",
            "APP-小组件-客经小组件-添加客经小组件"
        )
        LogUtils.e("CustomerManagementWidget创建成功")
    }

    /**
     * 最后一个插件禁用(后面不会创建时调用)
     */
    override fun onDisabled(context: Context) {
        super.onDisabled(context)
        // Reports the last instance being removed as a tracking event, in the same form as
        // onEnabled.
        BuryingPointUtils.uploadSpm(
            context,
            "100.7.5.2",
            "",
            "删除客经小组件",
            "APP-小组件-客经小组件-删除客经小组件"
        )
        LogUtils.e("CustomerManagementWidget删除成功")
    }

    override fun onAppWidgetOptionsChanged(
        context: Context,
        appWidgetManager: AppWidgetManager,
        appWidgetId: Int,
        newOptions: Bundle
    ) {
        super.onAppWidgetOptionsChanged(context, appWidgetManager, appWidgetId, newOptions)
        LogUtils.e("CustomerManagementWidget大小改变了")
        // A resize triggers the same full relayout as onUpdate, so it also reschedules the job
        // when the user is logged in.
        reLayout(context, appWidgetManager)
    }

    override fun onRestored(context: Context, oldWidgetIds: IntArray, newWidgetIds: IntArray) {
        // Restored ids are only logged here, and no layout is pushed.
        super.onRestored(context, oldWidgetIds, newWidgetIds)
        LogUtils.e("CustomerManagementWidget从备份恢复")
    }

    fun doJob(context: Context) {
        // Builds the JobInfo through MyJobInfo with CustomerManagementJobService's class name and
        // hands it to the system JobScheduler.
        val scheduler =
            context.getSystemService(Context.JOB_SCHEDULER_SERVICE) as JobScheduler
        //产生一个任务
        val jobInfo = MyJobInfo().init(
            context, 6,
            CustomerManagementJobService::class.java.name
        )
        scheduler.schedule(jobInfo)
    }
}
