/*
 * Supplies the rows of a home-screen widget list from task data kept in MMKV storage. On each
 * refresh, onDataSetChanged parses a stored JSON list of task groups and flattens their tasks into
 * mList. getCount and getViewAt then read mList, so rows always show the last refresh. Each row
 * shows an optional group title, an icon chosen by task code, the task's label and count, and a
 * fill-in click intent carrying the task id.
 */
package com.pritaren.app.adapter

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.RemoteViews
import android.widget.RemoteViewsService
import com.google.gson.reflect.TypeToken
import com.pritaren.app.R
import com.pritaren.app.bean.WorkbenchComponentListInfo
import com.pritaren.app.bean.WorkbenchComponentListTaskInfo
import com.pritaren.app.utils.GsonUtils
import com.pritaren.app.utils.MMKVUtils
import java.lang.reflect.Type

class WorkbenchListRemoteViewsFactory(
    val mContext: Context,
    intent: Intent?
) : RemoteViewsService.RemoteViewsFactory {

    /**
     * Rebuilt in place by onDataSetChanged and read by getCount and getViewAt.
     */
    var mList: MutableList<WorkbenchComponentListTaskInfo> = mutableListOf()
    val iconList: List<Int> = mutableListOf(
        R.mipmap.widget_workbench_list_icon_1,
        R.mipmap.widget_workbench_list_icon_2,
        R.mipmap.widget_workbench_list_icon_3,
        R.mipmap.widget_workbench_list_icon_4,
        R.mipmap.widget_workbench_list_icon_5,
    )

    // Maps a task code to its widget icon
    val map: MutableMap<String, Int> = mutableMapOf(
        "4" to R.mipmap.widget_icon_4,
        "0101" to R.mipmap.widget_icon_0101,
        "0102" to R.mipmap.widget_icon_0102,
        "0103" to R.mipmap.widget_icon_0103,
        "0104" to R.mipmap.widget_icon_0104,
        "0105" to R.mipmap.widget_icon_0105,
        "0106" to R.mipmap.widget_icon_0106,
        "0107" to R.mipmap.widget_icon_0107,
        "0201" to R.mipmap.widget_icon_0201,
        "0202" to R.mipmap.widget_icon_0202,
        "0301" to R.mipmap.widget_icon_0301,
        "0401" to R.mipmap.widget_icon_0401,
        "0501" to R.mipmap.widget_icon_0501,
        "0601" to R.mipmap.widget_icon_0601,
        "0602" to R.mipmap.widget_icon_0602,
        "0603" to R.mipmap.widget_icon_0603,
        "0701" to R.mipmap.widget_icon_0701,
        "0702" to R.mipmap.widget_icon_0702,
        "0801" to R.mipmap.widget_icon_0801,
        "0901" to R.mipmap.widget_icon_0901,
        "1001" to R.mipmap.widget_icon_1001,
        "1101" to R.mipmap.widget_icon_1101,
        "1201" to R.mipmap.widget_icon_1201,
        "1301" to R.mipmap.widget_icon_1301,
        "1501" to R.mipmap.widget_icon_1501,
        "1601" to R.mipmap.widget_icon_1601,
        "1701" to R.mipmap.widget_icon_1701,
        "1801" to R.mipmap.widget_icon_1801,
        "1901" to R.mipmap.widget_icon_1901,
        "2001" to R.mipmap.widget_icon_2001,
        "2010" to R.mipmap.widget_icon_2010,
        "2201" to R.mipmap.widget_icon_2201,
        "2202" to R.mipmap.widget_icon_2202,
    )

    override fun onCreate() {
    }

    override fun onDataSetChanged() {
        // A missing or empty stored string leaves taskList empty, so the widget shows no rows.
        val taskListJson = MMKVUtils.decodeString("taskListData", "")
        val taskList = mutableListOf<WorkbenchComponentListTaskInfo>()
        if (!taskListJson.isNullOrEmpty()) {
            // The anonymous TypeToken subclass keeps the generic element type, so Gson builds
            // WorkbenchComponentListInfo objects rather than untyped maps.
            val typeToken = object : TypeToken<List<WorkbenchComponentListInfo>>() {}
            val javaType: Type? = typeToken.type
            val taskListInfo: List<WorkbenchComponentListInfo> =
                GsonUtils().myGson().fromJson(taskListJson, javaType)
            for (task in taskListInfo) {
                // Groups with null or empty tags are skipped along with their label. For example,
                // group A with tags [x, y] and group B with [] give the list [x (group = A), y].
                if (!task.tags.isNullOrEmpty()) {
                    // The first task of each group carries the group title
                    task.tags!![0].group = task.label
                    taskList.addAll(task.tags!!)
                }
            }
        }
        // The list is cleared and refilled in place, so getCount and getViewAt keep reading the
        // same instance.
        mList.clear()
        mList.addAll(taskList)
    }

    override fun onDestroy() {
    }

    override fun getCount(): Int = mList.size


    override fun getViewAt(position: Int): RemoteViews? {
        if (mList.isEmpty()) {
            return null
        }
        // A position outside the list returns null instead of throwing.
        if (position < 0 || position >= mList.size) {
            return null
        }
        val item = RemoteViews(mContext.packageName, R.layout.item_workbench_widget_layout)
        val taskInfo = mList[position]
        val taskGroup = taskInfo.group

        // After a refresh, the first task of each group has its group set to the group label, so
        // the title appears once at the top of each group. A later task shows a title only if its
        // own parsed group field is non-empty.
        if (taskGroup.isNullOrEmpty()) {
            item.setViewVisibility(R.id.item_group_title, View.GONE)
        } else {
            item.setViewVisibility(R.id.item_group_title, View.VISIBLE)
            item.setTextViewText(R.id.item_group_title, taskInfo.group)
        }

        // Any code that is not a key in map falls back to widget_icon_other.
        val icon = map[taskInfo.code]
        if (icon != null) {
            item.setImageViewResource(R.id.item_img, icon)
        } else {
            item.setImageViewResource(R.id.item_img, R.mipmap.widget_icon_other)
        }

        // The string templates render a null label or count as the text "null".
        item.setTextViewText(www.pritaren.cdapp.R.id.item_title, "${taskInfo.label}")
        item.setTextViewText(www.pritaren.cdapp.R.id.item_num, "${taskInfo.count}")

        // These extras are merged into the click template that the widget sets on its list, so
        // each row's click carries that row's task id.
        val fillInIntent = Intent()
        fillInIntent.putExtra("showWhich", 2)
        fillInIntent.putExtra("widgetType", "workbench")
        fillInIntent.putExtra("taskType", "TaskSecondType")
        fillInIntent.putExtra("secondId", taskInfo.id)

        item.setOnClickFillInIntent(R.id.item_cell, fillInIntent)

        return item
    }

    /**
     * This view is shown in place of a row until getViewAt returns the row.
     */
    override fun getLoadingView(): RemoteViews = RemoteViews(mContext.packageName, R.layout.item_workbench_list_layout_placeholder)

    override fun getViewTypeCount(): Int = 1

    /**
     * Ids are positions and hasStableIds is false, so rows are matched by position after each
     * refresh.
     */
    override fun getItemId(position: Int): Long = position.toLong()

    override fun hasStableIds(): Boolean = false
}
