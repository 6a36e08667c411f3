/*
 * Lets the user pick reminders from six preset text toggles and from dates added through a
 * calendar dialog, then hands them back to the calling screen. initView builds the preset list,
 * the adapter of added entries and the dialog, and clicks are routed through myOnClickListener.
 * Toggles go through handleClick, and each change to either source calls handleNoRemind to refresh
 * the delete button. Confirm returns the chosen entries under "remind" with result code 100,
 * delete returns an empty list with the same code, and cancel finishes without setting a result.
 */
package com.pritaren.app.activity.workbench.view

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.pritaren.app.R
import com.pritaren.app.activity.workbench.presenter.SettingRemindPresenter
import com.pritaren.app.adapter.RemindDateAdapter
import com.pritaren.app.base.BaseFloatingActivity
import com.pritaren.app.dialog.CalenderDialog
import com.pritaren.app.utils.DateUtils
import com.sy007.calendar.CalendarDayUtil
import com.sy007.calendar.entity.CalendarRangeSelected

class SettingRemindActivity : BaseFloatingActivity(), ISettingRemind {

    var presenter: SettingRemindPresenter? = null
    var remindAdapter: RemindDateAdapter? = null
    var dialog: CalenderDialog? = null
    /**
     * handleClick indexes this list by a view's numeric tag, so the order built in initView
     * decides which tag maps to which preset.
     */
    var view_list: MutableList<TextView>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_setting_remind)
        presenter = SettingRemindPresenter(this)
        initView()
    }

    fun myOnClickListener(v: View?) {
        val id = v?.id
        when (id) {
            // All six presets share one handler that flips their selected state instead of closing
            // the screen.
            www.pritaren.cdapp.R.id.remind_tv_1, www.pritaren.cdapp.R.id.remind_tv_2, www.pritaren.cdapp.R.id.remind_tv_3, www.pritaren.cdapp.R.id.remind_tv_4, www.pritaren.cdapp.R.id.remind_tv_5, www.pritaren.cdapp.R.id.remind_tv_6 -> {
                handleClick(v)
            }

            R.id.add_date_time -> {
                dialog?.setTime(1, "", "")
                dialog?.doShow()
            }

            www.pritaren.cdapp.R.id.remind_cancel -> {
                finish()
            }

            www.pritaren.cdapp.R.id.remind_delete -> {
                val intent = Intent()
                // Delete still reports code 100 but with no entries, so the caller can clear its
                // reminders, unlike cancel.
                intent.putExtra("remind", arrayListOf<String>())
                setResult(100, intent)
                finish()
            }

            R.id.remind_confirm -> {
                // Selected preset texts come first, in list order, followed by every entry added
                // through the calendar dialog.
                val list = ArrayList<String>()
                if (!view_list.isNullOrEmpty()) {
                    view_list?.forEach {
                        if (it.isSelected) {
                            list.add(it.text.toString())
                        }
                    }
                }
                if (!remindAdapter?.getList().isNullOrEmpty()) {
                    list.addAll(remindAdapter?.getList()!!)
                }
                val intent = Intent()
                intent.putExtra("remind", list.toTypedArray())
                setResult(100, intent)
                finish()
            }
        }
    }

    fun initView() {
        findViewById<ImageView>(R.id.back_btn)?.setOnClickListener { finish() }
        findViewById<TextView>(R.id.title_tv)?.text = "设置提醒"
        view_list = mutableListOf<TextView>(
            findViewById<TextView>(R.id.remind_tv_1),
            findViewById<TextView>(R.id.remind_tv_2),
            findViewById<TextView>(R.id.remind_tv_3),
            findViewById<TextView>(R.id.remind_tv_4),
            findViewById<TextView>(R.id.remind_tv_5),
            findViewById<TextView>(R.id.remind_tv_6)
        )

        findViewById<RecyclerView>(R.id.recyclerView)?.apply {
            layoutManager = LinearLayoutManager(this@SettingRemindActivity)
            remindAdapter = RemindDateAdapter(
                this@SettingRemindActivity,
                object : RemindDateAdapter.OnDeleteListener {
                    // Removing an added entry can leave nothing chosen, so the delete button is
                    // re-evaluated.
                    override fun onDelete() {
                        handleNoRemind()
                    }
                }
            )
            adapter = remindAdapter
        }

        val currentDate = DateUtils.getCurrentStandardDate("yyyy-MM-dd")
        // Using today's date for both ends makes the dialog open with a single-day range on today.
        val calendarRangeSelected = CalenderDialog.getCalendarRangeSelected("$currentDate/$currentDate")
        dialog = CalenderDialog(
            this,
            calendarRangeSelected,
            object : CalenderDialog.OnCalenderResult {
                override fun calenderResult(
                    selected: CalendarRangeSelected,
                    startTime: String?,
                    endTime: String?
                ) {
                    // Each result appends one entry: the first selected day formatted with year,
                    // month and day units, a space, then startTime.
                    remindAdapter?.appendLists(arrayListOf("${selected.firstSelected?.let { CalendarDayUtil.formatDate(it, "yyyy年MM月dd日") }} $startTime"))
                    handleNoRemind()
                }
            },
            true,
            true
        )
    }

    fun handleClick(v: View?) {
        // The tag must be a decimal string, for example tag "2" toggles remind_tv_3; a missing tag
        // skips the toggle but still refreshes the delete button, and a non-numeric tag makes
        // toInt throw.
        val pos = (v?.tag as? String)?.toInt()
        if (pos != null) {
            view_list?.get(pos)?.let { tv ->
                tv.isSelected = !tv.isSelected
                val drawableId = if (tv.isSelected) R.mipmap.remind_sel else R.mipmap.remind_unsel
                // The right-hand icon mirrors the new selected state.
                tv.setCompoundDrawablesWithIntrinsicBounds(null, null, getDrawable(drawableId), null)
            }
        }
        handleNoRemind()
    }

    // The delete button is active only while a preset or an added reminder exists.
    fun handleNoRemind() {
        // flag ends true when any preset is selected or the adapter holds at least one entry.
        var flag = false
        if (!view_list.isNullOrEmpty()) {
            flag = view_list!!.any { it.isSelected }
        }
        if (!remindAdapter?.getList().isNullOrEmpty()) {
            flag = flag || !remindAdapter?.getList().isNullOrEmpty()
        }
        findViewById<TextView>(R.id.remind_delete)?.setTextColor(Color.parseColor(if (flag) "#fff1551b" else "#999999"))
        // Disabling the view as well as recolouring it means the delete branch only receives
        // clicks while something is chosen.
        findViewById<TextView>(R.id.remind_delete)?.isEnabled = flag
    }
}
