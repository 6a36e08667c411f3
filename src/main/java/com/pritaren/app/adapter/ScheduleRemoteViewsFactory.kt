/*
 * Builds the rows of a home-screen widget list from the shared companion list mList, one row per
 * weekday position. The widget host calls onCreate, which initialises the lunar calendar, and then
 * calls getCount and getViewAt. onDataSetChanged does nothing, so rows show whatever mList holds
 * when the host asks, and onDestroy empties it. Each row gets a weekday label, the day of the
 * month, a holiday, today or lunar label, and colours chosen by holiday mark, today, weekend and
 * selection. A click fill-in intent is attached only when a stored value exists.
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
import com.pritaren.app.utils.DateUtils
import com.pritaren.app.utils.Global
import com.pritaren.app.utils.LunarCalendar
import com.pritaren.app.utils.LunarUtil
import com.pritaren.app.utils.MMKVUtils

class ScheduleRemoteViewsFactory(private val mContext: Context, var intent: Intent?) :
    RemoteViewsService.RemoteViewsFactory {
    /**
     * Maps row positions 0–6 to weekday characters; any position above 6 gets a null label.
     */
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
        // Shared by every instance of this class and filled from outside, so all factories read
        // and clear the same list.
        var mList = mutableListOf<ScheduleInfo>()
    }

    override fun onCreate() {
        LunarCalendar.init(mContext)
    }

    /**
     * Nothing is reloaded here; refreshed rows come straight from the current contents of mList.
     */
    override fun onDataSetChanged() {

    }

    override fun onDestroy() {
        mList.clear()
    }

    override fun getCount(): Int = mList.size

    override fun getViewAt(position: Int): RemoteViews? {
        // Guards against the host asking for a row after mList has shrunk.
        if (position < 0 || position >= mList.size) {
            return null
        }
        val scheduleInfo = mList[position]

        //设置对应位置显示的内容
        val rv = RemoteViews(mContext.packageName, R.layout.item_schedule_date_layout)
        //设置列表每一项要显示的内容
        rv.setTextViewText(R.id.item_date_day, map[position])
        //周末或者非周末
        if (position < 5) {
            // Positions 0–4 share one label colour and positions 5 and 6 use another.
            rv.setTextColor(R.id.item_date_day, Color.parseColor("#ff333333"))
        } else {
            rv.setTextColor(R.id.item_date_day, Color.parseColor("#F1551B"))
        }
        // The date is expected as "yyyy-MM-dd", optionally followed by a space and more text. For
        // "yyyy-MM-dd HH:mm", clickDate becomes "yyyy-MM-dd" and it splits into year, month and
        // day.
        val nums = scheduleInfo.date!!.split(" ")
        var day = ""
        var month = ""
        var year = ""
        var clickDate = ""
        if (nums.isNotEmpty()) {
            clickDate = nums[0]
            val dateParts = clickDate.split("-")
            if (dateParts.size == 3) {
                year = dateParts[0]
                month = dateParts[1]
                day = dateParts[2]
            }
        }
        rv.setTextViewText(R.id.item_date, day)
        // These defaults stay in force unless a holiday or date branch below overrides them.
        var color = Color.parseColor("#888888")
        var bgDrawable = R.drawable.shape_all_ff_0_bg
        // -1 is passed to setImageViewResource when no icon applies.
        var drawableId = -1
        var textColor = Color.parseColor("#888888")
        // Only the first holiday entry affects the row.
        if (scheduleInfo.holidays != null && scheduleInfo.holidays!!.size > 0) {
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
            // The label is chosen in this order: holiday name, then "今天" when the whole date
            // string equals today's yyyy-MM-dd, then the lunar text.
            if (holidayInfo.holidayname.isNullOrEmpty()) {
                if (DateUtils.getCurrentDate("yyyy-MM-dd") == scheduleInfo.date) {
                    rv.setTextViewText(R.id.item_china_date, "今天")
                } else {
                    // Elements 1–3 of the solarToLunar result are formatted; the label is left
                    // unset when fewer are returned.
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
            // With no holiday, the today colour takes priority over the weekend or weekday colour.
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
        // A chosen row replaces the background and both text colours, but the holiday or work icon
        // below is still applied.
        if (scheduleInfo.choice) {
            rv.setInt(
                R.id.item_spe_bg,
                "setBackgroundResource",
                R.drawable.shape_gradient_ffbe25_ffa800_bg
            )
            rv.setTextColor(R.id.item_date, Color.parseColor("#ffffff"))
            rv.setTextColor(R.id.item_china_date, Color.parseColor("#ffffff"))
        } else {
            rv.setInt(R.id.item_spe_bg, "setBackgroundResource", bgDrawable)
            rv.setTextColor(R.id.item_date, color)
            rv.setTextColor(R.id.item_china_date, textColor)
        }
        rv.setImageViewResource(R.id.item_spe_image, drawableId)
        // Without a non-empty value stored under Global.salecode, the row gets no fill-in intent.
        val dataStr = MMKVUtils.decodeString(Global.salecode)
        if (!dataStr.isNullOrEmpty()) {
            val intent = Intent()
            //设置Intent要传递的值，这个Intent将会和列表的pendingIntentTemplate合并，作为新Intent的extras
            intent.putExtra("clickDate", clickDate)
            intent.putExtra("position", position)
            rv.setOnClickFillInIntent(www.pritaren.cdapp.R.id.item_layout, intent)
        }
        // The divider is hidden only on the last row.
        rv.setViewVisibility(R.id.item_right_line, if (position == mList.size - 1) View.GONE else View.VISIBLE)
        return rv
    }

    override fun getLoadingView(): RemoteViews? = null

    override fun getViewTypeCount(): Int = 1

    /**
     * Ids are just positions, which matches hasStableIds returning false.
     */
    override fun getItemId(position: Int): Long = position.toLong()

    override fun hasStableIds(): Boolean = false
}
