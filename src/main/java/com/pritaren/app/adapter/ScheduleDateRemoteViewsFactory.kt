/*
 * Supplies the rows of a home-screen widget's collection view from schedule data cached in MMKV.
 * onDataSetChanged reloads the JSON array stored under "WidgetData" into mList. getCount and
 * getViewAt then read that list to build each RemoteViews row with its title, time, channel label,
 * status colours and click extras. Those extras only take effect if the widget sets a
 * pending-intent template on the collection, which they are merged into.
 */
package com.pritaren.app.adapter

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.widget.RemoteViews
import android.widget.RemoteViewsService
import com.google.gson.reflect.TypeToken
import com.pritaren.app.R
import com.pritaren.app.bean.WidgetScheduleDataInfo
import com.pritaren.app.utils.GsonUtils
import com.pritaren.app.utils.MMKVUtils

class ScheduleDateRemoteViewsFactory(
    private val mContext: Context,
    val intent: Intent?

) : RemoteViewsService.RemoteViewsFactory {

    /**
     * Starts empty, so getCount returns 0 before the first reload. Gson can return null for JSON
     * "null", and getCount and getViewAt both tolerate a null list.
     */
    var mList: MutableList<WidgetScheduleDataInfo>? = mutableListOf()


    override fun onCreate() {
    }

    override fun onDataSetChanged() {
        val result = MMKVUtils.decodeString("WidgetData","")

        // A missing or empty value clears the current list instead of replacing it, so the widget
        // shows no rows.
        if (result.isNullOrEmpty()){
            mList?.clear()
        } else{
            // The TypeToken keeps the generic element type, so Gson builds WidgetScheduleDataInfo
            // objects rather than maps. The parsed list then replaces the reference.
            val type = object : TypeToken<MutableList<WidgetScheduleDataInfo>>(){}.type
            mList = GsonUtils().myGson().fromJson(result,type)
        }

    }

    override fun onDestroy() {
    }

    override fun getCount(): Int {
        return mList?.size ?: 0
    }

    /** 加载过程中显示的界面,如果不重写会有默认的 */
    override fun getLoadingView(): RemoteViews {
        return RemoteViews(mContext.packageName, R.layout.item_schedule_data_layout_placeholder)
    }

    override fun getViewAt(position: Int): RemoteViews? {
        // An empty list or an out-of-range position returns null instead of throwing, for example
        // position 3 on a list of size 3.
        if (mList.isNullOrEmpty() || position < 0 || position >= mList!!.size) return null
        val bean = mList!![position]
        val rv = RemoteViews(mContext.packageName, R.layout.item_schedule_data_layout)
        //日程标题
        rv.setTextViewText(R.id.schedule_title, (if (bean.title.isNullOrEmpty()) bean.scheduleTypeName else bean.title).toString())
        //日程时间
        if (bean.dayType == "ONLY_BEGIN"){
            rv.setTextViewText(R.id.schedule_time,bean.dayExplain +" 开始")
        }else if (bean.dayType == "ONLY_END"){
            rv.setTextViewText(R.id.schedule_time,bean.dayExplain +" 结束")
        }else{
            rv.setTextViewText(R.id.schedule_time,bean.dayExplain.toString())
        }

        var channelName = bean.channelName
        // Known channel types map to fixed labels, and an unlisted type keeps the channelName from
        // the data.
        when(bean.channelType){
            "customer_manager" ->{
                channelName =  "客户"
            }
            "personal_schedule" ->{
                channelName =  "个人"
            }
            "recruit" ->{
                channelName = "招募"
            }
            "workbench" ->{
                channelName = "工作台"
            }
            "team_schedule" ->{
                channelName = "团队"
            }
            "public_schedule" ->{
                channelName = "公共"
            }

        }
        rv.setTextViewText(R.id.schedule_type, channelName.toString())
        // Status 2 greys all three texts and the label background, and every other status uses the
        // active colours.
        if(bean.scheduleStatus == 2){
            rv.setTextColor(R.id.schedule_title, Color.parseColor("#999999"))
            rv.setTextColor(R.id.schedule_time, Color.parseColor("#999999"))
            rv.setTextColor(R.id.schedule_type, Color.parseColor("#999999"))
            rv.setInt(R.id.schedule_type,"setBackgroundResource",R.drawable.shape_all_99_f3_4_bg)
        }else{
            rv.setTextColor(R.id.schedule_title, Color.parseColor("#1b2658"))
            rv.setTextColor(R.id.schedule_time, Color.parseColor("#666666"))
            rv.setTextColor(R.id.schedule_type, Color.parseColor("#5FB500"))
            rv.setInt(R.id.schedule_type,"setBackgroundResource",R.drawable.shape_all_corner_5fb500_4_bg)
        }

        var id = bean.channelBizId
        // Personal and team schedules link by taskId with categories "2" and "3", and public uses
        // channelBizId with "1". Any other channel keeps channelBizId and falls back to "2". For
        // example, team_schedule with taskId 42 yields "42" and "3".
        val categoryId = when {
            bean.channelType == "personal_schedule" -> {
                id = bean.taskId
                "2"
            }
            bean.channelType == "public_schedule" -> {
                "1"
            }
            bean.channelType == "team_schedule" -> {
                id = bean.taskId
                "3"
            }
            else -> {
                "2"
            }
        }
        val intent = Intent()
        intent.putExtra("scheduleDetailId", id.toString())
        intent.putExtra("scheduleCategory", categoryId)
        intent.putExtra("channelType", bean.channelType)
        intent.putExtra("widgetType", "schedule")
        intent.putExtra("showWhich", 2)
        intent.putExtra("pageType", "scheduleDetail")
        intent.putExtra("scheduleDate", "")
        // This is written each time a row is built, not when the row is tapped.
        MMKVUtils.encode("TAB_BAR_2","0")
        // Only extras are filled in here. A tap on schedule_item merges them into the collection's
        // pending-intent template.
        rv.setOnClickFillInIntent(R.id.schedule_item, intent)
        return rv
    }

    override fun getViewTypeCount(): Int {
        // Every row uses the same item layout, so one view type is enough.
        return 1
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    /**
     * Ids are plain positions and are not stable, so the host cannot match rows across reloads by
     * id.
     */
    override fun hasStableIds(): Boolean {
        return false
    }


}
