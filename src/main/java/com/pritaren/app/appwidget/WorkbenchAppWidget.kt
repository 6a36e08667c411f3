/*
 * Drives a home-screen task widget that draws one of three states from values cached in MMKV:
 * signed out, signed in with a task list, or a notice when saletype is "4". The refresh,
 * day-filter and voice buttons send explicit broadcasts, built in loginLayout, back to onReceive.
 * Refresh and filter changes schedule WorkbenchJobService through JobScheduler, and the list rows
 * come from WorkbenchAppWidgetListViewService, attached in addListView. updateAppWidget replaces
 * every view, so the last full push wins; partiallyUpdateAppWidget is used for icon, highlight and
 * list changes that must keep the rest. Playback state sits in the companion-held MediaPlayerUtil
 * because Android creates a new provider instance for each broadcast.
 */
package com.pritaren.app.appwidget

import android.app.PendingIntent
import android.app.job.JobScheduler
import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.os.IBinder
import android.view.View
import android.widget.RemoteViews

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.pritaren.app.R
import com.pritaren.app.activity.home.HomePageActivity
import com.pritaren.app.activity.login.LoginActivity
import com.pritaren.app.adapter.WorkbenchAppWidgetListViewService
import com.pritaren.app.bean.WidgetComponentVoiceRespInfo
import com.pritaren.app.bean.WorkbenchComponentListInfo
import com.pritaren.app.services.MyJobInfo
import com.pritaren.app.services.WorkbenchJobAudioService
import com.pritaren.app.services.WorkbenchJobService
import com.pritaren.app.utils.BuryingPointUtils
import com.pritaren.app.utils.FileUtils
import com.pritaren.app.utils.Global
import com.pritaren.app.utils.LogUtils
import com.pritaren.app.utils.MMKVUtils
import com.pritaren.app.utils.MediaPlayerUtil

/**
 * Implementation of App Widget functionality.
 */
class WorkbenchAppWidget : AppWidgetProvider() {

    /**
     * Action of the refresh button's broadcast. onReceive matches intent.action against this
     * string, so the click Intent and the comparison must use the same text.
     */
    var Widget_Refresh = "com.workbench.widget.refresh"

    /**
     * Only this action's branch calls isDoRefresh(false). The busy refresh icon set by
     * Widget_Refresh therefore stays until a broadcast with this action arrives.
     */
    var Widget_Update_List = "com.workbench.update.taskList"

    /**
     * Action shared by the four day-filter buttons. The chosen label travels in the "time" extra.
     */
    var Widget_Days_Selected = "com.appwidget.action.selected.days"

    /**
     * Action of the voice button. Each tap either stops the current playback or starts a new one.
     */
    var Widget_Voice_Play = "com.appwidget.action.voice.play"

    companion object {
        /**
         * Kept in the companion because each broadcast gets a fresh provider instance. A field
         * here would lose the player, and with it the isPlaying state, between the start tap and
         * the stop tap.
         */
        val mediaPlayerUtil = MediaPlayerUtil()//避免多次实例化该类
    }

    /**
     * super.onReceive first routes the standard widget broadcasts to onUpdate, onDeleted,
     * onEnabled and the other callbacks. Actions that match no branch below do nothing more.
     */
    override fun onReceive(context: Context, intent: Intent) {
        super.onReceive(context, intent)
            when {
                "com.workbench.update.login" == intent.action -> {
                    //登陆中
                    val appWidgetManager = AppWidgetManager.getInstance(context)
                    // For saletype "1" or "3", this redraw also schedules a data refresh job.
                    loginLayout(context,appWidgetManager)
                }
                "com.workbench.update.unlogin" == intent.action -> {
                    val appWidgetManager = AppWidgetManager.getInstance(context)
                    unLoginLayout(context, appWidgetManager)
                }
                Widget_Refresh == intent.action -> {
                    // The job is scheduled first, then the icon turns busy. It goes back to idle
                    // only when Widget_Update_List is received.
                    doJob(context)//刷新数据
                    //设置图片为刷新中
                    isDoRefresh(context, true)
                    //上传埋点
                    BuryingPointUtils.uploadSpm(context,"100.7.3.7","","小组件刷新","APP-小组件-工作台-小组件刷新")
                }
                Widget_Update_List == intent.action -> {
                    val views = RemoteViews(context.packageName, R.layout.workbench_app_widget)
                    // A missing or empty cache leaves list null. Both that and a parsed "[]" show
                    // workbench_list_empty and hide the list container.
                    val listStr = MMKVUtils.decodeString("taskListData","")
                    var list: List<WorkbenchComponentListInfo>? = null
                    if(!listStr.isNullOrEmpty()){
                        // The anonymous TypeToken keeps the element type, so Gson builds
                        // WorkbenchComponentListInfo objects rather than maps.
                        list = Gson().fromJson(listStr, object : TypeToken<List<WorkbenchComponentListInfo>>() {}.type)
                    }
                    views.setViewVisibility(
                        R.id.workbench_list_view_container,
                        if(list==null||list.isEmpty()) View.GONE else View.VISIBLE
                    )
                    views.setViewVisibility(
                        R.id.workbench_list_empty, if(list==null||list.isEmpty()) View.VISIBLE else View.GONE)
                    //重新设置列表数据
                    addListView(context,views)
                    // The ids of this provider apply these views to every instance of it, on top
                    // of what each shows.
                    AppWidgetManager.getInstance(context).apply {
                        partiallyUpdateAppWidget(getAppWidgetIds(ComponentName(context, WorkbenchAppWidget::class.java)), views)
                    }
                    //设置图片为空闲中
                    isDoRefresh(context, false)
                }
                Widget_Days_Selected == intent.action -> {
                    // If the extra is absent, days is null, and handleDayClick falls to its else
                    // branch, highlighting today.
                    val days = intent.getStringExtra("time")
                    //保存日期到本地
                    MMKVUtils.encode("workbenchWidgetDays",days)
                    //请求接口
                    doJob(context)
                    // This only moves the highlight. The rows change once the scheduled job has
                    // produced new data.
                    handleDayClick(context, days)
                    //upload buryingPoint
                    BuryingPointUtils.uploadSpm(context,"100.7.3.5","","筛选操作","APP-小组件-工作台-筛选操作")
                }
                Widget_Voice_Play == intent.action -> {
                    if(mediaPlayerUtil.isPlaying()){
                        //播放需要停止
                        mediaPlayerUtil.stop()
                        // Resetting after stop returns the player to its idle state, so the next
                        // tap's init and prepare start clean.
                        mediaPlayerUtil.reset()
                        doAudioEndIcon(context)
                    }else{
                        //请求、播放
                        val content = MMKVUtils.decodeString("widgetVoiceInfo","")
                        // Without a cached payload nothing plays on this tap. doAudioJob is
                        // scheduled instead.
                        if(!content.isNullOrEmpty()){
                            val typeToken = object : TypeToken<WidgetComponentVoiceRespInfo>() {}
                            val gson = Gson()
                            val dataBean: WidgetComponentVoiceRespInfo? = gson.fromJson(content, typeToken.type) //泛型一般要指定类型
                            var url: String? = ""
                            // Kotlin's String?.equals returns false for a null receiver, so a null
                            // dataBean or type skips both branches. Because of that, the !! below
                            // is reached only with a non-null bean. For example, type "1" writes
                            // the decoded base64 to "<millis>.mp3" under Global.documentUrl.
                            if(dataBean?.type.equals("1")){
                                val inputStream = FileUtils.base64ToInputStream(dataBean!!.content)
                                val fileName = System.currentTimeMillis().toString() + ".mp3"
                                val saveFlag = FileUtils.saveFileToLocal(
                                    inputStream, null, Global.documentUrl, fileName, null)
                                // url is set only when the save reports true. A failed write
                                // leaves it empty, so nothing plays.
                                if (saveFlag == true) {
                                    url = Global.documentUrl + fileName
                                }
                            }else if(dataBean?.type.equals("2")){
                                // For type "2", content is already a playable location and is
                                // passed straight to prepare.
                                url = dataBean?.content
                            }
                            // Any other type, or a failed save, leaves url as "". In that case the
                            // player is not touched and the icon stays as it was.
                            if(!url.isNullOrEmpty()){
                                mediaPlayerUtil.init()
                                mediaPlayerUtil.prepare(url)
                                mediaPlayerUtil.setOnMediaStateListener(object : MediaPlayerUtil.OnMediaStateListener {
                                    override fun onPrepared() {
                                        // Playback starts and the stop icon appears only once
                                        // preparation finishes, so the icon follows real playback.
                                        mediaPlayerUtil.start()
                                        doAudioStartIcon(context)
                                    }
                                    override fun onCompletion() {
                                        doAudioEndIcon(context)
                                    }
                                    override fun onError(): Boolean {
                                        // Resetting on error puts the player back to its idle
                                        // state and restores the play icon, so the next tap tries
                                        // again from scratch.
                                        mediaPlayerUtil.reset()
                                        doAudioEndIcon(context)
                                        return true
                                    }
                                    override fun onSeekUpdate(curTimeInt: Int) {
                                    }
                                })
                            }
                        }else{
                            doAudioJob(context)
                        }
                    }
                    // The event is uploaded on every tap, whether it stopped or started playback.
                    BuryingPointUtils.uploadSpm(context,"100.7.3.6","","小组件语音播放","APP-小组件-工作台-小组件语音播放")
                }
        }
    }

    /**
     * Redraws the four filter labels as a group: all are reset first, then exactly one is
     * highlighted. This needs no knowledge of the previous choice.
     */
    fun handleDayClick(context: Context, time: String?) {
        val remoteView = RemoteViews(
            context.packageName, R.layout.workbench_app_widget)
        setUnChoice(remoteView, R.id.tv_select_all)
        setUnChoice(remoteView, R.id.tv_select_today)
        setUnChoice(remoteView, R.id.tv_select_tomorrow)
        setUnChoice(remoteView, R.id.tv_select_recently)
        // "全部", "明日" and "近7日" have their own cases. "今日", null or any other value highlights
        // today, e.g. time="今日" goes through else to tv_select_today.
        when (time) {
            "全部" -> {
                setChoice(remoteView, R.id.tv_select_all)
            }
            "明日" -> {
                setChoice(remoteView, R.id.tv_select_tomorrow)
            }
            "近7日" -> {
                setChoice(remoteView, R.id.tv_select_recently)
            }
            else -> {
                setChoice(remoteView, R.id.tv_select_today)
            }
        }
        AppWidgetManager.getInstance(context).apply {
            // This is a partial update, so only the four labels change and the list and buttons
            // stay as they are.
            partiallyUpdateAppWidget(getAppWidgetIds(ComponentName(context, WorkbenchAppWidget::class.java)), remoteView)
        }
    }

    /**
     * not choice
     */
    fun setUnChoice(
        remoteView: RemoteViews, id: Int) { //id 为那些文本，如 TextView ImageView 的 id
        // setInt calls the view's setBackgroundResource by name, which works because RemoteViews
        // allows that method to be invoked remotely.
        remoteView.setInt(
            id,
            "setBackgroundResource", //pubilc 方法的名称
            R.drawable.shape_all_corner_f3_6_bg
        )
        // Dark text on the neutral background marks an unselected label.
        remoteView.setTextColor(id, Color.parseColor("#333333"))
    }

    /**
     * choice
     */
    fun setChoice(
        remoteView: RemoteViews, id: Int) { //id 为那些文本，如 TextView ImageView 的 id
        remoteView.setInt(
            id,
            "setBackgroundResource", //pubilc 方法的名称
            R.drawable.shape_all_ffa800_6_bg
        )
        // White text on the filled background marks the selected label.
        remoteView.setTextColor(id, Color.parseColor("#ffffff"))
    }

    /**
     * 设置完成全部控件信息后调用
     */
    override fun onUpdate(context: Context, appWidgetManager: AppWidgetManager, appWidgetIds: IntArray) {
        super.onUpdate(context, appWidgetManager, appWidgetIds)
        // appWidgetIds is ignored. Every instance is redrawn through the provider's ComponentName.
        loadWidgtLayout(context,appWidgetManager)
    }


    /**
     * 初始化加载
     */
    fun loadWidgtLayout(context: Context, appWidgetManager: AppWidgetManager) {
        // Construct the RemoteViews object
        val views = RemoteViews(context.packageName, R.layout.workbench_app_widget)
        // This first full push carries the list. The login or signed-out push that follows
        // replaces it. loginLayout changes nothing when saletype is not "1", "3" or "4", so in
        // that case this push is what stays shown.
        addListView(context,views)
        appWidgetManager.updateAppWidget(
            ComponentName(context, WorkbenchAppWidget::class.java), views)
        // A missing or empty token counts as signed out.
        val token = MMKVUtils.decodeString(Global.globalToken,"")
        if(token.isNullOrEmpty()) {
            unLoginLayout(context, appWidgetManager)
        } else {
            //登陆中
            loginLayout(context, appWidgetManager)
        }
    }

    /**
     * 未登录
     */
    fun unLoginLayout(context: Context, appWidgetManager: AppWidgetManager) {
        val views = RemoteViews(context.packageName, R.layout.workbench_app_widget)
        //未登录
        views.setViewVisibility(R.id.workbench_no_login, View.VISIBLE)
        views.setViewVisibility(R.id.workbench_login_btn, View.VISIBLE)
        // hide 列表
        views.setViewVisibility(R.id.workbench_list_view_container,View.GONE)
        // Play, add and refresh are hidden, so a signed-out widget shows only the tip and the
        // login button.
        views.setViewVisibility(www.pritaren.cdapp.R.id.workbench_widget_play, View.GONE)
        views.setViewVisibility(R.id.workbench_widget_add, View.GONE)
        views.setViewVisibility(R.id.workbench_widget_refresh, View.GONE)
        // 登录的触发事件
        val gotoLogin = Intent(context, LoginActivity::class.java)
        // Request code 1 is also used by the refresh broadcast. Activity and broadcast
        // PendingIntents are matched separately, so they do not collide. FLAG_CANCEL_CURRENT
        // replaces any earlier login intent.
        val pendingIntent = PendingIntent.getActivity(context, 1, gotoLogin,PendingIntent.FLAG_CANCEL_CURRENT or PendingIntent.FLAG_IMMUTABLE)
        views.setOnClickPendingIntent(R.id.workbench_login_btn, pendingIntent)
        views.setTextViewText(R.id.workbench_tip,"您尚未登录App\n数据将在您登录后同步展示")
        appWidgetManager.updateAppWidget(
            ComponentName(context, WorkbenchAppWidget::class.java), views)
    }

    /**
     * 已经登陆切为在职状态
     */
    fun loginLayout(context: Context, appWidgetManager: AppWidgetManager) {
        val saletype = MMKVUtils.decodeString(Global.saletype,"")
        // "1" and "3" get the full working layout, "4" gets the recruiting notice, and any other
        // value leaves the widget as it was.
        if("1" == saletype ||"3" == saletype){
            val views = RemoteViews(context.packageName, R.layout.workbench_app_widget)
            //登录显示
            views.setViewVisibility(R.id.workbench_no_login, View.GONE)
            //显示列表
            views.setViewVisibility(R.id.operate_layout, View.VISIBLE)
            views.setViewVisibility(R.id.workbench_list_view_container,View.VISIBLE)
            views.setViewVisibility(www.pritaren.cdapp.R.id.workbench_widget_play, View.VISIBLE)
            // 等添加按钮
            views.setViewVisibility(R.id.workbench_widget_add, View.VISIBLE)
            views.setViewVisibility(R.id.workbench_widget_refresh, View.VISIBLE)
            //语音播放按钮
            val playIntent = Intent(Widget_Voice_Play,null,context, WorkbenchAppWidget::class.java)
            val playPendingIntent = PendingIntent.getBroadcast(
                context, 8, playIntent,PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
            views.setOnClickPendingIntent(www.pritaren.cdapp.R.id.workbench_widget_play, playPendingIntent)
            //刷新按钮
            val intentClick = Intent(Widget_Refresh,null,context, WorkbenchAppWidget::class.java)
            val refreshPendingIntent = PendingIntent.getBroadcast(
                context, 1, intentClick,PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
            views.setOnClickPendingIntent(R.id.workbench_widget_refresh, refreshPendingIntent)
            //添加事件
            val gotoAddTask = Intent(context, HomePageActivity::class.java)
            gotoAddTask.putExtra("widgetType","workbench")//小组件来的一个标记
            gotoAddTask.putExtra("taskType","addTask")
            gotoAddTask.putExtra("showWhich",2)
            val addTaskPendingIntent = PendingIntent.getActivity(
                context, 9, gotoAddTask,PendingIntent.FLAG_CANCEL_CURRENT or PendingIntent.FLAG_IMMUTABLE)
            views.setOnClickPendingIntent(R.id.workbench_widget_add, addTaskPendingIntent)
            // This overrides the VISIBLE set above: saletype "1" hides the add button, while "3"
            // keeps it.
            views.setViewVisibility(R.id.workbench_widget_add, if("1" == saletype) View.GONE else View.VISIBLE)
            //筛选时间
            val allIntent = Intent(
                Widget_Days_Selected, null, context, WorkbenchAppWidget::class.java)
            // The four filter Intents differ only in the "time" extra, and extras are not part of
            // PendingIntent matching. Request codes 4–7 keep them apart; with one shared code,
            // FLAG_UPDATE_CURRENT would make every button send the last label written.
            allIntent.putExtra("time", "全部")
            val allPendingIntent: PendingIntent = PendingIntent.getBroadcast(
                context, 4, allIntent,PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
            views.setOnClickPendingIntent(R.id.tv_select_all , allPendingIntent)
            //今日
            val todayIntent = Intent(
                Widget_Days_Selected, null, context, WorkbenchAppWidget::class.java)
            todayIntent.putExtra("time", "今日")
            val todayPendingIntent: PendingIntent = PendingIntent.getBroadcast(
                context, 5, todayIntent,PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
            views.setOnClickPendingIntent(R.id.tv_select_today , todayPendingIntent)
            //明日
            val tomorrowIntent = Intent(
                Widget_Days_Selected, null, context, WorkbenchAppWidget::class.java)
            tomorrowIntent.putExtra("time", "明日")
            val tomorrowPendingIntent: PendingIntent = PendingIntent.getBroadcast(
                context, 6, tomorrowIntent,PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
            views.setOnClickPendingIntent(R.id.tv_select_tomorrow , tomorrowPendingIntent)
            //近7日
            val recentlyIntent = Intent(
                Widget_Days_Selected, null, context, WorkbenchAppWidget::class.java)
            recentlyIntent.putExtra("time", "近7日")
            val recentlyPendingIntent: PendingIntent = PendingIntent.getBroadcast(
                context, 7, recentlyIntent,PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
            views.setOnClickPendingIntent(R.id.tv_select_recently , recentlyPendingIntent)
            // This full update replaces the one loadWidgtLayout sent, so it carries the list too.
            addListView(context, views)
            appWidgetManager.updateAppWidget(
                ComponentName(context, WorkbenchAppWidget::class.java), views)
            // Each signed-in redraw also schedules a data refresh job.
            doJob(context)
        }else if("4" == saletype){
            val views = RemoteViews(context.packageName, R.layout.workbench_app_widget)
            //显示提示
            views.setViewVisibility(R.id.workbench_no_login, View.VISIBLE)
            //隐藏列表
            views.setViewVisibility(R.id.workbench_login_btn, View.GONE)
            views.setViewVisibility(R.id.workbench_list_view_container,View.GONE)
            views.setViewVisibility(www.pritaren.cdapp.R.id.workbench_widget_play, View.GONE)
            // 等添加按钮
            views.setViewVisibility(R.id.workbench_widget_add, View.GONE)
            views.setViewVisibility(R.id.workbench_widget_refresh, View.GONE)
            // Same full layout as signed out, but the login button is hidden and the tip gives the
            // recruiting message instead.
            views.setTextViewText(R.id.workbench_tip,"您目前处于招募状态\n暂时无法使用该功能，待您入职后即可正常使用")
            appWidgetManager.updateAppWidget(
                ComponentName(context, WorkbenchAppWidget::class.java), views)
        }
    }


    /**
     * 刷新动画是否开启
     */
    fun isDoRefresh(context: Context, refresh: Boolean){
        LogUtils.e("refresh:$refresh")
        val views = RemoteViews(context.packageName, R.layout.workbench_app_widget)
        // Clearing before adding keeps exactly one icon child in the container, however many times
        // this runs.
        views.removeAllViews(R.id.workbench_widget_refresh)
        if(refresh){
            // true puts in the busy-refresh layout and false the idle one. Only the refresh
            // container is sent, through a partial update.
            views.addView(R.id.workbench_widget_refresh,
                RemoteViews(context.packageName, R.layout.workbench_refesh_image_layout))
        }else{
            views.addView(R.id.workbench_widget_refresh,
                RemoteViews(context.packageName, R.layout.workbench_no_refesh_image_layout))
        }
        AppWidgetManager.getInstance(context).apply {
            partiallyUpdateAppWidget(getAppWidgetIds(ComponentName(context, WorkbenchAppWidget::class.java)), views)
        }
    }

    /**
     * 设置列表
     */
    fun addListView(context: Context, remoteView: RemoteViews){
        // Clearing first means a repeated call replaces the ListView layout instead of adding a
        // second one inside the container.
        remoteView.removeAllViews(R.id.workbench_list_view_container)
        remoteView.addView(R.id.workbench_list_view_container,
            RemoteViews(context.packageName, R.layout.workbench_widget_listview))

        // The rows of list_task are produced by the service's factory, not set here. list_task
        // must exist inside workbench_widget_listview.
        remoteView.setRemoteAdapter(
            R.id.list_task, Intent(context,
                WorkbenchAppWidgetListViewService::class.java)
        )
        //开启activity的通用Intent
        val activityIntent: Intent = Intent(context, HomePageActivity::class.java)
        //pendingIntent
        val pendingIntent = PendingIntent.getActivity(
            context,
            19,
            activityIntent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE
        )
        // The template is FLAG_MUTABLE because each row's fill-in Intent has to merge its extras
        // into it. Request code 19 keeps it apart from the other activity intents.
        remoteView.setPendingIntentTemplate(R.id.list_task, pendingIntent)
        // This asks the adapter to reload its data for every instance, so rows reflect whatever
        // the cache now holds.
        AppWidgetManager.getInstance(context).notifyAppWidgetViewDataChanged(
            AppWidgetManager.getInstance(context)
                .getAppWidgetIds(ComponentName(context, WorkbenchAppWidget::class.java)),R.id.list_task
        )
    }

    override fun onDeleted(context: Context, appWidgetIds: IntArray) {
        super.onDeleted(context, appWidgetIds)
        // Reports that a widget instance was removed.
        BuryingPointUtils.uploadSpm(context,"100.7.3.2","","卸载工作台小组件","APP-小组件-工作台-卸载工作台小组件")
    }

    override fun peekService(myContext: Context?, service: Intent?): IBinder {
        // Passes the call through unchanged.
        val peekService = super.peekService(myContext, service)
        return peekService
    }

    override fun onEnabled(context: Context) {
        // Runs when the first instance is added. Storing "全部" makes the data filter start
        // unfiltered; the label highlight is not redrawn here.
        super.onEnabled(context)
        //首次添加的时候保存"全部"
        MMKVUtils.encode("workbenchWidgetDays", "全部")
        //upload buryingPoint
        BuryingPointUtils.uploadSpm(context,"100.7.3.1","","添加工作台小组件","APP-小组件-工作台-添加工作台小组件")
    }

    override fun onDisabled(context: Context) {
        super.onDisabled(context)
    }

    override fun onAppWidgetOptionsChanged(
        context: Context,
        appWidgetManager: AppWidgetManager,
        appWidgetId: Int,
        newOptions: Bundle
    ) {
        super.onAppWidgetOptionsChanged(context, appWidgetManager, appWidgetId, newOptions)
        // A resize or options change triggers a full redraw, which for saletype "1" or "3" also
        // schedules a refresh job.
        loadWidgtLayout(context, appWidgetManager)
    }

    override fun onRestored(context: Context, oldWidgetIds: IntArray, newWidgetIds: IntArray) {
        super.onRestored(context, oldWidgetIds, newWidgetIds)
    }

    /**
     * 刷新数据
     */
    fun doJob(context: Context){
        val mJobScheduler = context.getSystemService(Context.JOB_SCHEDULER_SERVICE) as JobScheduler
        val myJob = MyJobInfo()
        // MyJobInfo builds the JobInfo for WorkbenchJobService, and the result is handed to the
        // system scheduler.
        mJobScheduler.schedule(myJob.init(context, 3, WorkbenchJobService::class.java.name))
    }

    /**
     * 语音通知播放
     */
    fun doAudioJob(context: Context){
        val mJobScheduler = context.getSystemService(Context.JOB_SCHEDULER_SERVICE) as JobScheduler
        val myJob = MyJobInfo()
        // Same as doJob, but targets WorkbenchJobAudioService.
        mJobScheduler.schedule(myJob.init(context, 3, WorkbenchJobAudioService::class.java.name))
    }

    /**
     * 语音播放时设置图标
     */
    fun doAudioStartIcon(context: Context){
        val views = RemoteViews(context.packageName, R.layout.workbench_app_widget)
        // While audio plays, the button shows the stop image, so the next tap takes the stop
        // branch in onReceive.
        views.setImageViewResource(www.pritaren.cdapp.R.id.workbench_widget_play,R.mipmap.workbench_widget_to_stop)
        AppWidgetManager.getInstance(context).apply {
            partiallyUpdateAppWidget(getAppWidgetIds(ComponentName(context, WorkbenchAppWidget::class.java)), views)
        }
    }

    /**
     * 设置语音结束的图标
     */
    fun doAudioEndIcon(context: Context){
        val views = RemoteViews(context.packageName, R.layout.workbench_app_widget)
        // The play image returns after a stop, completion or error.
        views.setImageViewResource(www.pritaren.cdapp.R.id.workbench_widget_play,R.mipmap.workbench_widget_to_play)
        AppWidgetManager.getInstance(context).apply {
            partiallyUpdateAppWidget(getAppWidgetIds(ComponentName(context, WorkbenchAppWidget::class.java)), views)
        }
    }

}
