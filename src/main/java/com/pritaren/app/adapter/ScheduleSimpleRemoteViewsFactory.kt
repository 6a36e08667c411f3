/*
 * Builds the rows of a simpler variant of the weekday widget list from its own companion mList.
 * The host drives it through onCreate, getCount and getViewAt as before, and onDestroy clears the
 * list. Each row shows the weekday, the day, and a holiday, today or lunar label with the same
 * colour rules but no selected state. It then adds up to two schedule entries as child views.
 * Every row gets a click fill-in intent that targets the schedule page, and each build also writes
 * the "TAB_BAR_2" preference.
 */
package com.pritaren.app.adapter

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.view.View
import android.widget.RemoteViews
import android.widget.RemoteViewsService
import com.pritaren.app.R
import com.pritaren.app.bean.ScheduleInfo
import com.pritaren.app.bean.WidgetScheduleDataInfo
import com.pritaren.app.utils.DateUtils
import com.pritaren.app.utils.LunarCalendar
import com.pritaren.app.utils.LunarUtil
import com.pritaren.app.utils.MMKVUtils

class ScheduleSimpleRemoteViewsFactory(private val mContext: Context, var intent: Intent?) :
    RemoteViewsService.RemoteViewsFactory {
    var map = mutableMapOf(
        Pair(0, "一"),
        Pair(1, "二"),
        Pair(2, "三"),
        Pair(3, "四"),
        Pair(4, "五"),
        Pair(5, "六"),
        Pair(6, "日")
    )

    companion object {
        // This list is separate from ScheduleRemoteViewsFactory.mList, so the two widgets are
        // filled independently.
        var mList = mutableListOf<ScheduleInfo>()
    }

    override fun onCreate() {
        LunarCalendar.init(mContext)
    }

    override fun onDataSetChanged() {

    }

    override fun onDestroy() {
        mList.clear()
    }

    override fun getCount(): Int = mList.size

    override fun getViewAt(position: Int): RemoteViews? {
        // Skips positions outside the list, for example after mList was cleared in onDestroy.
        if (position < 0 || position >= mList.size) {
            return null
        }
        val scheduleInfo = mList.get(position)

        //设置对应位置显示的内容
        val rv = RemoteViews(mContext.packageName, R.layout.item_schedule_simple_date_layout)
        //设置列表每一项要显示的内容
        rv.setTextViewText(R.id.item_date_day, map.get(position))
        //周末或者非周末
        if (position < 5) {
            // Weekday positions 0–4 and weekend positions 5–6 get different label colours.
            rv.setTextColor(R.id.item_date_day, Color.parseColor("#ff333333"))
        } else {
            rv.setTextColor(R.id.item_date_day, Color.parseColor("#F1551B"))
        }
        val nums = scheduleInfo?.date?.split(" ")
        var isErrorSign = false
        // A null date or an empty split result sets isErrorSign, which skips parsing and leaves
        // year, month and day as empty strings.
        if (nums.isNullOrEmpty()) {
            isErrorSign = true
        }
        var day = ""
        var month = ""
        var year = ""
        if (!isErrorSign) {
            // Only the part before the first space is parsed, so a date such as "yyyy-MM-dd HH:mm"
            // still yields three parts.
            val dateStr = nums?.get(0)!!
            val dateParts = dateStr.split("-")
            if (dateParts.size == 3) {
                year = dateParts.get(0)
                month = dateParts.get(1)
                day = dateParts.get(2)
            }
        }
        rv.setTextViewText(R.id.item_date, day)
        // 0 is only a placeholder: every holiday and non-holiday branch below assigns both colours
        // before they are used.
        var color = 0
        var bgDrawable = R.drawable.shape_all_ff_0_bg
        var drawableId = -1
        var textColor = 0
        if (scheduleInfo.holidays != null && scheduleInfo.holidays!!.size > 0) {
            // Only the first holiday entry decides the mark, icon and label.
            val holidayInfo = scheduleInfo.holidays!![0]
            if ("休" == holidayInfo.calmark) {
                color = Color.parseColor("#F1551B")
                textColor = Color.parseColor("#F1551B")
                drawableId = R.mipmap.widget_holiday_icon
                bgDrawable = R.drawable.shape_all_fff4f0_6_bg
            } else if ("班" == holidayInfo.calmark) {
                color = Color.parseColor("#888888")
                textColor = Color.parseColor("#888888")
                drawableId = R.mipmap.widget_work_icon
            } else {
                color = Color.parseColor("#888888")
                textColor = Color.parseColor("#888888")
            }
            // The label is chosen in this order: holiday name, then "今天" when the full date string
            // equals today's date, then the lunar text.
            if (holidayInfo.holidayname.isNullOrEmpty()) {
                if (DateUtils.getCurrentDate("yyyy-MM-dd") == scheduleInfo.date) {
                    rv.setTextViewText(R.id.item_china_date, "今天")
                } else {
                    // Needs numeric year, month and day from the parse above; solars[1..3] are
                    // formatted only when at least four values come back.
                    val solars = LunarUtil.solarToLunar(year.toInt(), month.toInt(), day.toInt())
                    if (solars.size > 3) {
                        rv.setTextViewText(
                            R.id.item_china_date,
                            LunarCalendar.numToChinese(solars[1], solars[2], solars[3])
                        )
                    }
                }
            } else {
                rv.setTextViewText(R.id.item_china_date, holidayInfo.holidayname)
            }
        } else {
            // Outside holidays, today's colour takes priority over the weekend check.
            if (DateUtils.getCurrentDate("yyyy-MM-dd") == scheduleInfo.date) {
                color = Color.parseColor("#FF8600")
                textColor = Color.parseColor("#FF8600")
            } else {
                if (DateUtils.isWeekend(scheduleInfo.date!!)) {
                    color = Color.parseColor("#F1551B")
                    textColor = Color.parseColor("#888888")
                } else {
                    color = Color.parseColor("#1B2658")
                    textColor = Color.parseColor("#888888")
                }
            }
            val solars = LunarUtil.solarToLunar(year.toInt(), month.toInt(), day.toInt())
            if (solars.size > 3) {
                rv.setTextViewText(
                    R.id.item_china_date,
                    LunarCalendar.numToChinese(solars[1], solars[2], solars[3])
                )
            }
        }
        // No chosen-row branch exists here, so the holiday or default background and colours
        // always apply.
        rv.setInt(R.id.item_spe_bg, "setBackgroundResource", bgDrawable)
        rv.setTextColor(R.id.item_date, color)
        rv.setTextColor(R.id.item_china_date, textColor)
        rv.setImageViewResource(R.id.item_spe_image, drawableId)
        // Clears any children the layout declares in the container before the entries below are
        // appended.
        rv.removeAllViews(R.id.item_data_container)
        if (scheduleInfo.dataList != null && scheduleInfo.dataList!!.isNotEmpty()) {
            var dataArr: List<WidgetScheduleDataInfo> = scheduleInfo.dataList!!
            // Only the first two entries are shown; a day with five entries shows entries 0 and 1.
            if (dataArr.size > 2) {
                dataArr = dataArr.subList(0, 2)
            }
            // The loop variable shadows the outer scheduleInfo, so inside the loop it is a
            // WidgetScheduleDataInfo.
            for (scheduleInfo in dataArr) {
                val entryViews = RemoteViews(
                    mContext.packageName,
                    R.layout.item_schedule_simple_textview_layout
                )
                // Entries in positions 5 and 6 use the muted colour, matching the weekend day
                // label.
                entryViews.setTextColor(
                    R.id.item_schedule_name,
                    Color.parseColor(if (position > 4) "#999999" else "#1B2658")
                )
                // A title is shown with a leading dot; a null or empty title falls back to the
                // type name with no dot.
                var dataStr = "·" + scheduleInfo.title
                if (scheduleInfo.title.isNullOrEmpty()) {
                    dataStr = scheduleInfo.scheduleTypeName.toString()
                }
                entryViews.setTextViewText(R.id.item_schedule_name, dataStr)
                rv.addView(R.id.item_data_container, entryViews)
            }
        }
        // Hides the divider after the final row only.
        rv.setViewVisibility(
            R.id.item_right_line,
            if (position == mList.size - 1) View.GONE else View.VISIBLE
        )
        // Unlike the other factory, this intent is attached to every row regardless of stored
        // values.
        val intent = Intent()
        //设置Intent要传递的值，这个Intent将会和列表的pendingIntentTemplate合并，作为新Intent的extras
        intent.putExtra("widgetType", "schedule")
        intent.putExtra("showWhich", 2)
        intent.putExtra("pageType", "scheduleIndex")
        intent.putExtra("scheduleCategory", "2")
        // Rebuilt from the parsed parts, so a date that failed to parse sends "--".
        intent.putExtra("scheduleDate", "${year}-${month}-${day}")
        // This runs on every getViewAt call, before any tap, so building rows resets this stored
        // tab value.
        MMKVUtils.encode("TAB_BAR_2", "0")
        rv.setOnClickFillInIntent(www.pritaren.cdapp.R.id.item_layout, intent)
        return rv
    }

    override fun getLoadingView(): RemoteViews? = null

    override fun getViewTypeCount(): Int = 1

    /**
     * Positions double as ids; with hasStableIds false, the host does not rely on them across data
     * changes.
     */
    override fun getItemId(position: Int): Long = position.toLong()

    override fun hasStableIds(): Boolean = false
}
