/*
 * A bottom-sheet filter for a task list. The constructor finds each group of option TextViews and
 * wires tap handlers that keep at most one option per group selected and shown in bold. It also
 * opens helper pickers for overdue days, dates, statuses and executors. Confirm reads the selected
 * views and picker texts into a FunctionDialogCallBackInfo, passes it to OnFunctionDialogCallBack
 * and dismisses; setInfo does the reverse and rebuilds the selections from such an object. State
 * lives in the views themselves (isSelected and text) plus mStatus and personList, which doReset,
 * doResetRenWuShiXiao and setPerson keep in step with the labels and chips. clickWhich, set
 * through setClickType, is read by the time-limit handlers to decide whether the executor row
 * appears, so it should be set before the user taps anything.
 */
package com.pritaren.app.dialog

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.constraintlayout.widget.Group
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.pritaren.app.R
import com.pritaren.app.bean.FunctionDialogCallBackInfo
import com.pritaren.app.bean.StatusInfo
import com.pritaren.app.bean.TaskPersonInfo
import com.pritaren.app.network.WorkbenchRepository
import com.pritaren.app.utils.DateUtils
import com.pritaren.app.utils.DensityUtils
import com.pritaren.app.utils.Global
import com.pritaren.app.utils.GsonUtils
import com.pritaren.app.utils.MMKVUtils
import com.pritaren.app.views.DrawableTextView
import com.sy007.calendar.entity.CalendarRangeSelected
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.lang.reflect.Type

/**
 * The layout comes from workbench_function_filter through BaseBottomDialog. The callback may be
 * null, in which case confirm just dismisses.
 */
class FunctionFilterDialog(mContext: Context, onFunctionDialogCallBack: OnFunctionDialogCallBack?) :
    BaseBottomDialog(mContext, R.layout.workbench_function_filter, false) {
    /**
     * Mode value. In setClickType, 1, 2 and 5 each show their own set of groups and any other
     * value falls into the default. Only 2 keeps zhixingren_group visible when a time-limit option
     * with tag 1 to 4 is picked.
     */
    var clickWhich: Int = 0
    var mContext: Context
    /**
     * Order matters here. setInfo selects by position (renwushixiao 1 selects the first entry,
     * shixiao_3_tv), while the tap handler and confirm read each view's tag. Reordering this list
     * changes what setInfo restores.
     */
    var shixiao_list: List<TextView>
    var renwu_list: List<TextView>
    var huifu_list: List<TextView>
    var yidu_list: List<TextView>
    var pingjia_list: List<TextView>
    var laiyuan_list: List<TextView>
    var youxianji_list: List<TextView>
    /**
     * Maps status codes 1 to 6 to the names shown in status_select_tv. setInfo uses it to turn
     * renwu_status codes back into names; a code outside 1 to 6 is looked up as null and appears
     * as the text "null".
     */
    var statusMap: Map<Int, String>
    /**
     * Statuses last chosen in TaskStatusDialog or rebuilt by setInfo. Confirm sends their codes
     * only while status_group is visible and status_select_tv is non-empty.
     */
    var mStatus: MutableList<StatusInfo>? = null
    /**
     * Filled by the background fetch in init. Null or empty means the executor picker is not
     * opened.
     */
    var executors: List<TaskPersonInfo>? = null
    /**
     * The executors currently chosen. setPerson replaces this reference with the list it receives,
     * and chip delete buttons remove from it, so confirm builds executorNos and execut from this
     * list.
     */
    var personList: MutableList<TaskPersonInfo>?
    var pickPersonDialog: PickPersonDialog? = null
    var taskStatusDialog: TaskStatusDialog? = null
    var color_33 = 0
    var color_ff8c00 = 0
    var color_F1551B = 0
    var color_4682E2 = 0
    var saletype: String? = null

    /**
     * All listeners and helper dialogs are created once per instance. Later changes go through
     * doReset, doResetRenWuShiXiao, setInfo and setPerson, not through a rebuilt dialog.
     */
    init {
        this.mContext = mContext
        val shixiao_3_tv = findViewById<TextView>(R.id.shixiao_3_tv)
        val shixiao_4_tv = findViewById<TextView>(R.id.shixiao_4_tv)
        val shixiao_1_tv = findViewById<TextView>(R.id.shixiao_1_tv)
        val shixiao_2_tv = findViewById<TextView>(R.id.shixiao_2_tv)
        val shixiao_0_tv = findViewById<TextView>(R.id.shixiao_0_tv)
        // Each option group is held as a list so that one handler loop per group can enforce
        // single selection within it.
        shixiao_list = mutableListOf(shixiao_3_tv, shixiao_4_tv, shixiao_1_tv, shixiao_2_tv, shixiao_0_tv)
        val zhuanban_tv = findViewById<TextView>(R.id.zhuanban_tv)
        val cuiban_tv = findViewById<TextView>(R.id.cuiban_tv)
        renwu_list = mutableListOf(zhuanban_tv, cuiban_tv)
        val shi_tv = findViewById<TextView>(R.id.shi_tv)
        val fou_tv = findViewById<TextView>(R.id.fou_tv)
        huifu_list = mutableListOf(shi_tv, fou_tv)
        val yidu_y_tv = findViewById<TextView>(R.id.yidu_y_tv)
        val yidu_n_tv = findViewById<TextView>(R.id.yidu_n_tv)
        yidu_list = mutableListOf(yidu_y_tv, yidu_n_tv)
        val pingjia_shi_tv = findViewById<TextView>(R.id.pingjia_shi_tv)
        val pingjia_fou_tv = findViewById<TextView>(R.id.pingjia_fou_tv)
        pingjia_list = mutableListOf(pingjia_shi_tv, pingjia_fou_tv)
        val chuangjian_tv = findViewById<TextView>(R.id.chuangjian_tv)
        val duban_tv = findViewById<TextView>(R.id.duban_tv)
        laiyuan_list = mutableListOf(chuangjian_tv, duban_tv)
        val youxianji_3_tv = findViewById<DrawableTextView>(R.id.youxianji_3_tv)
        val youxianji_2_tv = findViewById<DrawableTextView>(R.id.youxianji_2_tv)
        val youxianji_1_tv = findViewById<DrawableTextView>(R.id.youxianji_1_tv)
        youxianji_list = mutableListOf(youxianji_3_tv, youxianji_2_tv, youxianji_1_tv)

        // Starts empty, so handlePersonView and confirm see no executors before the first pick.
        personList = ArrayList()
        statusMap = mapOf(
            1 to "未开始",
            2 to "处理中",
            3 to "超时",
            4 to "已完成",
            5 to "已完结",
            6 to "已作废"
        )
        color_33 = Color.parseColor("#ff333333")
        color_ff8c00 = Color.parseColor("#FF8C00")
        color_F1551B = Color.parseColor("#F1551B")
        color_4682E2 = Color.parseColor("#4682E2")
        // Read once at construction, so a later change to this stored value is not seen by an
        // existing dialog. Only the value "3" shows the reply and rating sections.
        saletype = MMKVUtils.decodeString(Global.saletype)
        window?.setWindowAnimations(R.style.bottom_dialog)

        // clickWhich is still 0 at this point, so this hides dubanren_group. setClickType shows it
        // later for mode 2.
        findViewById<Group>(R.id.dubanren_group).visibility = if (clickWhich == 2) View.VISIBLE else View.GONE

        // Time-limit taps. Tapping the selected option clears it and its dependent fields. Tapping
        // another option first deselects the old one (which also resets its dependents), then lays
        // out the sections for the new option's tag and updates the delete icons.
        shixiao_list.forEach { tv ->
            tv.setOnClickListener { item ->
                if (item.isSelected) {
                    item.isSelected = false
                    tv.setTypeface(null, Typeface.NORMAL)
                    // Removing the option clears overdue days, deadline, rating, statuses and
                    // executors, because the removed option decided which of those were shown.
                    doResetRenWuShiXiao()
                } else {
                    // The handlers keep at most one other option selected, so the loop can stop at
                    // the first match.
                    for (other in shixiao_list) {
                        if (other != item && other.isSelected) {
                            other.isSelected = false
                            other.setTypeface(null, Typeface.NORMAL)
                            doResetRenWuShiXiao()
                            break
                        }
                    }
                    // The tag decides the layout. Tags 1 and 2 hide overdue days and deadline,
                    // because confirm fills the deadline range itself, and they keep status. Tag 3
                    // shows overdue days and deadline and hides status. Tag 4 shows deadline,
                    // hides status and shows rating only when saletype is "3". Tag 5 shows
                    // deadline and status and hides and empties the executor row.
                    when (item.tag) {
                        "1", "2" -> {
                            findViewById<View>(R.id.chaoshi_group)?.visibility = View.GONE
                            findViewById<View>(R.id.jiezhi_group)?.visibility = View.GONE
                            findViewById<View>(R.id.status_group)?.visibility = View.VISIBLE
                            findViewById<View>(R.id.zhixingren_group)?.visibility =
                                if (clickWhich == 2) View.VISIBLE else View.GONE
                            findViewById<TextView>(R.id.jiezhi_select_tv).text = ""
                            findViewById<TextView>(R.id.chaoshi_select_tv).text = ""
                            findViewById<TextView>(R.id.status_select_tv).text = ""
                            findViewById<View>(R.id.pingjia_group)?.visibility = View.GONE
                        }
                        "3" -> {
                            findViewById<View>(R.id.chaoshi_group)?.visibility = View.VISIBLE
                            findViewById<View>(R.id.jiezhi_group)?.visibility = View.VISIBLE
                            findViewById<View>(R.id.status_group)?.visibility = View.GONE
                            findViewById<View>(R.id.zhixingren_group)?.visibility =
                                if (clickWhich == 2) View.VISIBLE else View.GONE
                            findViewById<TextView>(R.id.status_select_tv).text = ""
                            findViewById<View>(R.id.pingjia_group)?.visibility = View.GONE
                        }
                        "4" -> {
                            findViewById<View>(R.id.chaoshi_group)?.visibility = View.GONE
                            findViewById<View>(R.id.jiezhi_group)?.visibility = View.VISIBLE
                            findViewById<View>(R.id.status_group)?.visibility = View.GONE
                            findViewById<View>(R.id.zhixingren_group)?.visibility =
                                if (clickWhich == 2) View.VISIBLE else View.GONE
                            findViewById<TextView>(R.id.chaoshi_select_tv).text = ""
                            findViewById<TextView>(R.id.status_select_tv).text = ""
                            if (saletype == "3") {
                                findViewById<View>(R.id.pingjia_group)?.visibility = View.VISIBLE
                            } else {
                                findViewById<View>(R.id.pingjia_group)?.visibility = View.GONE
                            }
                        }
                        "5" -> {
                            findViewById<View>(R.id.chaoshi_group)?.visibility = View.GONE
                            findViewById<View>(R.id.jiezhi_group)?.visibility = View.VISIBLE
                            findViewById<View>(R.id.status_group)?.visibility = View.VISIBLE
                            findViewById<View>(R.id.zhixingren_group)?.visibility = View.GONE
                            findViewById<TextView>(R.id.chaoshi_select_tv).text = ""
                            findViewById<TextView>(R.id.status_select_tv).text = ""
                            // Tag 5 makes confirm send executorFlag, so the picked executors and
                            // their chips are dropped here and executorNos ends up null.
                            findViewById<LinearLayout>(R.id.zhixingren_chips).removeAllViews()
                            findViewById<TextView>(R.id.zhixingren_select_tv)?.visibility =
                                View.VISIBLE
                            setPerson(ArrayList())
                            findViewById<View>(R.id.pingjia_group)?.visibility = View.GONE
                        }
                    }
                    // Each delete icon follows its field's text after the clearing above. For
                    // example, switching from tag 3 to tag 1 empties chaoshi_select_tv, so
                    // chaoshi_del is hidden.
                    findViewById<ImageView>(R.id.chaoshi_del)?.let {
                        it.visibility =
                            if (findViewById<TextView>(R.id.chaoshi_select_tv).text.isNullOrEmpty()) View.GONE else View.VISIBLE
                    }
                    findViewById<ImageView>(R.id.fabu_del)?.let {
                        it.visibility =
                            if (findViewById<TextView>(R.id.fabu_select_tv).text.isNullOrEmpty()) View.GONE else View.VISIBLE
                    }
                    findViewById<ImageView>(R.id.jiezhi_del)?.let {
                        it.visibility =
                            if (findViewById<TextView>(R.id.jiezhi_select_tv).text.isNullOrEmpty()) View.GONE else View.VISIBLE
                    }
                    findViewById<ImageView>(R.id.status_del)?.let {
                        it.visibility =
                            if (findViewById<TextView>(R.id.status_select_tv).text.isNullOrEmpty()) View.GONE else View.VISIBLE
                    }
                    // tv is the view this listener was attached to, the same view as item. It is
                    // marked only after the layout work above, so doResetRenWuShiXiao never sees
                    // the new option as selected.
                    tv.isSelected = true
                    tv.setTypeface(null, Typeface.BOLD)
                }
            }
        }

        // Overdue-day picker. The chosen label is written straight into chaoshi_select_tv, and it
        // is turned into a number only on confirm.
        val timeV = SingleSelectorDialog(this.mContext)
        timeV.setData(
            mutableListOf<String>(
                "1天",
                "2天",
                "3天",
                "4天",
                "5天",
                "6天",
                "7天",
                "8天",
                "9天",
                "10天",
                "10天以上"
            ),
            object : SingleSelectorDialog.OnResultListener {
                override fun onResult(result: String?, type: Int?) {
                    findViewById<TextView>(R.id.chaoshi_select_tv)?.text = result
                    findViewById<ImageView>(R.id.chaoshi_del)?.visibility = View.VISIBLE
                }
            },
            0
        )
        findViewById<TextView>(R.id.chaoshi_select_tv)?.setOnClickListener {
            // The current label is trimmed and handed to the picker before it is shown.
            timeV.setCurrentItem(findViewById<TextView>(R.id.chaoshi_select_tv)?.text?.toString()?.trim())
            timeV.show()
        }
        // Empty text means confirm sends no outDay, although outFlag and status [3] are still sent
        // while tag 3 is selected.
        findViewById<ImageView>(R.id.chaoshi_del)?.setOnClickListener {
            findViewById<TextView>(R.id.chaoshi_select_tv)?.text = ""
            findViewById<ImageView>(R.id.chaoshi_del)?.visibility = View.GONE
        }

        // The source, reply, read and rating groups use the same toggle with no side effects.
        // Tapping the selected option empties the group, and tapping another one moves the
        // selection to it.
        laiyuan_list.forEach { tv ->
            tv.setOnClickListener { item ->
                if (item.isSelected) {
                    item.isSelected = false
                    tv.setTypeface(null, Typeface.NORMAL)
                } else {
                    for (other in laiyuan_list) {
                        if (other != item && other.isSelected) {
                            other.isSelected = false
                            other.setTypeface(null, Typeface.NORMAL)
                            break
                        }
                    }
                    tv.isSelected = true
                    tv.setTypeface(null, Typeface.BOLD)
                }
            }
        }

        huifu_list.forEach { tv ->
            tv.setOnClickListener { item ->
                if (item.isSelected) {
                    item.isSelected = false
                    tv.setTypeface(null, Typeface.NORMAL)
                } else {
                    for (other in huifu_list) {
                        if (other != item && other.isSelected) {
                            other.isSelected = false
                            other.setTypeface(null, Typeface.NORMAL)
                            break
                        }
                    }
                    tv.isSelected = true
                    tv.setTypeface(null, Typeface.BOLD)
                }
            }
        }

        // Read status starts with yidu_n_tv selected. doReset restores the same default, so while
        // the read section is visible, confirm sends this tag unless the user clears it.
        findViewById<TextView>(R.id.yidu_n_tv).isSelected = true
        findViewById<TextView>(R.id.yidu_n_tv).setTypeface(null, Typeface.BOLD)
        yidu_list.forEach { tv ->
            tv.setOnClickListener { item ->
                if (item.isSelected) {
                    item.isSelected = false
                    tv.setTypeface(null, Typeface.NORMAL)
                } else {
                    for (other in yidu_list) {
                        if (other != item && other.isSelected) {
                            other.isSelected = false
                            other.setTypeface(null, Typeface.NORMAL)
                            break
                        }
                    }
                    tv.isSelected = true
                    tv.setTypeface(null, Typeface.BOLD)
                }
            }
        }

        pingjia_list.forEach { tv ->
            tv.setOnClickListener { item ->
                if (item.isSelected) {
                    item.isSelected = false
                    tv.setTypeface(null, Typeface.NORMAL)
                } else {
                    for (other in pingjia_list) {
                        if (other != item && other.isSelected) {
                            other.isSelected = false
                            other.setTypeface(null, Typeface.NORMAL)
                            break
                        }
                    }
                    tv.isSelected = true
                    tv.setTypeface(null, Typeface.BOLD)
                }
            }
        }

        renwu_list.forEach { tv ->
            tv.setOnClickListener { item ->
                if (item.isSelected) {
                    item.isSelected = false
                    tv.setTypeface(null, Typeface.NORMAL)
                } else {
                    for (other in renwu_list) {
                        if (other != item && other.isSelected) {
                            other.isSelected = false
                            other.setTypeface(null, Typeface.NORMAL)
                            break
                        }
                    }
                    tv.isSelected = true
                    tv.setTypeface(null, Typeface.BOLD)
                }
            }
        }

        // Priority taps also swap the left icon. Unselected options show youxianji_1, and the
        // selected one shows an icon chosen by tag: tag 3 gives icon_dialog_priority_1, tag 2
        // gives _2 and tag 1 gives _3.
        youxianji_list.forEach { tv ->
            tv.setOnClickListener { item ->
                if (item.isSelected) {
                    item.isSelected = false
                    (item as TextView).setTypeface(null, Typeface.NORMAL)
                    item.setCompoundDrawablesWithIntrinsicBounds(
                        context?.getDrawable(R.mipmap.youxianji_1),
                        null,
                        null,
                        null
                    )
                } else {
                    for (other in youxianji_list) {
                        if (other != item && other.isSelected) {
                            other.isSelected = false
                            other.setTypeface(null, Typeface.NORMAL)
                            other.setCompoundDrawablesWithIntrinsicBounds(
                                context?.getDrawable(R.mipmap.youxianji_1),
                                null,
                                null,
                                null
                            )
                            break
                        }
                    }
                    (item as? TextView)?.let { selected ->
                        selected.isSelected = true
                        selected.setTypeface(null, Typeface.BOLD)
                        if (item.tag == "3") {
                            selected.setCompoundDrawablesWithIntrinsicBounds(
                                selected.context?.getDrawable(R.mipmap.icon_dialog_priority_1),
                                null,
                                null,
                                null
                            )
                        } else if (item.tag == "2") {
                            selected.setCompoundDrawablesWithIntrinsicBounds(
                                selected.context?.getDrawable(R.mipmap.icon_dialog_priority_2),
                                null,
                                null,
                                null
                            )
                        } else if (item.tag == "1") {
                            selected.setCompoundDrawablesWithIntrinsicBounds(
                                selected.context?.getDrawable(R.mipmap.icon_dialog_priority_3),
                                null,
                                null,
                                null
                            )
                        }
                    }
                }
            }
        }

        // Confirm and setInfo treat the texts of fabu_select_tv and jiezhi_select_tv as start/end
        // and split them on "/". Whatever fills these texts must use that form, or the split on
        // confirm has no second part.
        findViewById<TextView>(R.id.fabu_select_tv)?.setOnClickListener(FabuDateClickListener(this))
        findViewById<ImageView>(R.id.fabu_del)?.setOnClickListener {
            findViewById<TextView>(R.id.fabu_select_tv)?.text = ""
            findViewById<ImageView>(R.id.fabu_del)?.visibility = View.GONE
        }
        findViewById<TextView>(R.id.jiezhi_select_tv)?.setOnClickListener(JiezhiDateClickListener(this))
        findViewById<ImageView>(R.id.jiezhi_del)?.setOnClickListener {
            findViewById<TextView>(R.id.jiezhi_select_tv)?.text = ""
            findViewById<ImageView>(R.id.jiezhi_del)?.visibility = View.GONE
        }

        taskStatusDialog = TaskStatusDialog(
            this.mContext,
            object : TaskStatusDialog.OnChoiceCallBack {
                // Names are joined with "、" and the trailing separator is dropped. An empty pick
                // clears the text and mStatus and hides the delete icon.
                override fun choiceCallBack(statuses: MutableList<StatusInfo>) {
                    var status = ""
                    for (statusInfo in statuses) {
                        status = status + statusInfo.name + "、"
                    }
                    if (status.isNotEmpty()) {
                        status = status.substring(0, status.length - 1)
                    }
                    findViewById<TextView>(R.id.status_select_tv).text = status
                    mStatus = statuses
                    findViewById<ImageView>(R.id.status_del)?.visibility =
                        if (status.isNotEmpty()) View.VISIBLE else View.GONE
                }
            })
        findViewById<TextView>(R.id.status_select_tv)?.setOnClickListener {
            // The joined names currently shown are handed to the status picker before it opens.
            taskStatusDialog?.setInfo(findViewById<TextView>(R.id.status_select_tv).text?.toString())
            taskStatusDialog?.doShow()
        }
        findViewById<ImageView>(R.id.status_del)?.setOnClickListener {
            findViewById<TextView>(R.id.status_select_tv).text = ""
            // mStatus holds the same list object the picker callback passed in, not a copy, so
            // clear() empties that list as well.
            mStatus?.clear()
            findViewById<ImageView>(R.id.status_del)?.visibility = View.GONE
        }

        // Executors are fetched once, off the main thread, when the dialog is built, and handed
        // to the picker on the main thread. Until the call returns, or if it returns null or an
        // empty list, tapping the executor row only shows a toast.
        CoroutineScope(Dispatchers.IO).launch {
            val result = WorkbenchRepository().executors()
            executors = result.data
            CoroutineScope(Dispatchers.Main).launch {
                updatePickPersonExecutors()
            }
        }
        findViewById<RelativeLayout>(R.id.zhixingren_sel_container)?.setOnClickListener {
            if (executors.isNullOrEmpty()) {
                Toast.makeText(this.mContext, "获取执行人失败，请稍后重试", Toast.LENGTH_SHORT).show()
            } else {
                pickPersonDialog?.setLastChoice(personList)
                pickPersonDialog?.doShow()
            }
        }
        // The picker's result replaces personList as a whole through setPerson, which rebuilds the
        // chips. A null result leaves the row showing its placeholder.
        pickPersonDialog = PickPersonDialog(
            this.mContext,
            0,
            object : PickPersonDialog.OnResultListener {
                override fun onResult(list: MutableList<TaskPersonInfo>?) {
                    setPerson(list)
                }
            })
        // Cancelling resets every field before dismissing, so unconfirmed choices are discarded.
        // Confirm dismisses without a reset, so confirmed choices are still on screen the next
        // time the dialog is shown.
        findViewById<ImageView>(R.id.filter_cancel)?.setOnClickListener {
            doReset()
            dismiss()
        }
        findViewById<TextView>(R.id.filter_reset)?.setOnClickListener {
            doReset()
        }
        // Collects the selected filters into the callback info
        findViewById<TextView>(R.id.filter_confirm)?.setOnClickListener {
            val info = FunctionDialogCallBackInfo()
            // Only the first selected time-limit option is read. The tap handler keeps at most one
            // option selected.
            for (tv in shixiao_list) {
                if (!tv.isSelected) {
                    continue
                }
                // Tags must be numeric strings, because toInt() parses them here.
                val renwushixiao = tv.tag.toString().toInt()
                when (renwushixiao) {
                    // Case 1 sets both ends of the deadline range to today's date as yyyy-MM-dd,
                    // with statuses 1, 2 and 3. Case 2 uses the start and end dates of the current
                    // week instead.
                    1 -> {
                        val currentDate = DateUtils.getCurrentDate("yyyy-MM-dd")
                        info.endTimeStart = currentDate
                        info.endTimeEnd = currentDate
                        info.status = mutableListOf(1, 2, 3)
                    }
                    2 -> {
                        info.endTimeStart =
                            DateUtils.getStandTimeFromDate(DateUtils.getCurrentWeekStartDate(), "yyyy-MM-dd")
                        info.endTimeEnd =
                            DateUtils.getStandTimeFromDate(DateUtils.getCurrentWeekEndDate(), "yyyy-MM-dd")
                        info.status = mutableListOf(1, 2, 3)
                    }
                    // Case 3 sets outFlag 1 and status [3]. status_group is hidden for this
                    // option, so the status block further down leaves this list in place.
                    3 -> {
                        val outDay = findViewById<TextView>(R.id.chaoshi_select_tv)?.text?.toString()?.trim()
                        info.outFlag = 1
                        info.status = mutableListOf(3)
                        if (!outDay.isNullOrEmpty()) {
                            // The option label is turned into a day count. "3天" gives 3, which is
                            // the number before "天", and "10天以上" gives 99. setInfo maps 99 back to
                            // that label.
                            info.outDay = if (outDay == "10天以上") 99 else outDay.substring(0, outDay.indexOf("天")).toInt()
                        }
                    }
                    // Case 4 sends status [5]. Case 5 sends only executorFlag and leaves status to
                    // the status picker below.
                    4 -> info.status = mutableListOf(5)
                    5 -> info.executorFlag = 1
                }
                // renwushixiao stores the tag value, not the list position.
                info.renwushixiao = renwushixiao
                break
            }

            // Each optional section is read only while its title view is visible. A hidden section
            // never adds a value, even if one of its options is still selected.
            if (findViewById<TextView>(R.id.laiyuan_tv)?.visibility == View.VISIBLE) {
                for (tv in laiyuan_list) {
                    if (tv.isSelected) {
                        info.userType = tv.tag.toString().toInt()
                        break
                    }
                }
            }
            if (findViewById<TextView>(R.id.huifu_tv)?.visibility == View.VISIBLE) {
                for (tv in huifu_list) {
                    if (tv.isSelected) {
                        info.remarkFlag = tv.tag.toString().toInt()
                        break
                    }
                }
            }
            // Unlike the other groups, readFlag keeps the tag as a String. It is set to null
            // explicitly when no option is selected.
            if (findViewById<TextView>(R.id.yidu_tv)?.visibility == View.VISIBLE) {
                var found = false
                for (tv in yidu_list) {
                    if (tv.isSelected) {
                        info.readFlag = tv.tag.toString()
                        found = true
                        break
                    }
                }
                if (!found) {
                    info.readFlag = null
                }
            }
            // Rating is checked through its Group instead of a title view. The group is visible
            // only for tag 4 when saletype is "3", or after the constructor's saletype check.
            if (findViewById<Group>(R.id.pingjia_group)?.visibility == View.VISIBLE) {
                for (tv in pingjia_list) {
                    if (tv.isSelected) {
                        info.scoreFlag = tv.tag.toString().toInt()
                        break
                    }
                }
            }

            // Only one priority is sent, wrapped in a list. info.level stays unset when no
            // priority is selected.
            val level = ArrayList<Int>()
            for (tv in youxianji_list) {
                if (tv.isSelected) {
                    level.add(tv.tag.toString().toInt())
                    info.level = level
                    break
                }
            }

            // The text is split on "/". For a text "A/B", endTimeStart is A and endTimeEnd is B,
            // and the whole text is kept in endTime so that setInfo can show it again. Time-limit
            // options 1 and 2 clear and hide this field, so their own range is not replaced.
            val endTime = findViewById<TextView>(R.id.jiezhi_select_tv)?.text?.toString()?.trim()
            if (!endTime.isNullOrEmpty()) {
                info.endTimeStart = endTime.split("/")[0]
                info.endTimeEnd = endTime.split("/")[1]
                info.endTime = endTime
            }
            val pushTime = findViewById<TextView>(R.id.fabu_select_tv)?.text?.toString()?.trim()
            if (!pushTime.isNullOrEmpty()) {
                info.pushTimeStart = pushTime.split("/")[0]
                info.pushTimeEnd = pushTime.split("/")[1]
                info.pushTime = pushTime
            }

            // Picked statuses replace any list set by the time-limit cases and are copied into
            // renwu_status, which setInfo reads. For example, option 1 plus a picked status with
            // code 2 sends status [2], not [1, 2, 3].
            val statusText = findViewById<TextView>(R.id.status_select_tv)?.text?.toString()
            if (findViewById<Group>(R.id.status_group)?.visibility == View.VISIBLE && !statusText.isNullOrEmpty()) {
                val codes = ArrayList<Int>()
                // code!! requires every StatusInfo in mStatus to carry a code.
                mStatus?.forEach { statusInfo ->
                    codes.add(statusInfo.code!!)
                }
                info.status = codes
                info.renwu_status = codes
            }

            // executorNos carries only each person's userNo, and userNo!! requires it to be
            // present. execut stores the whole list as JSON so that setInfo can restore names and
            // chips.
            if (personList.isNullOrEmpty()) {
                info.executorNos = null
            } else {
                val userNos = ArrayList<String>()
                personList?.forEach { person ->
                    userNos.add(person.userNo!!)
                }
                info.executorNos = userNos
                info.execut = GsonUtils().myGson().toJson(personList)
            }
            // The callback receives the info before the dialog is dismissed.
            onFunctionDialogCallBack?.functionDialogInfoCallBack(info)
            dismiss()

        }
        // Sets the starting visibility of the reply and rating sections from saletype.
        // setClickType sets huifu_group again, and doReset hides pingjia_group.
        if (saletype == "3") {
            findViewById<View>(R.id.huifu_group)?.visibility = View.VISIBLE
            findViewById<View>(R.id.pingjia_group)?.visibility = View.VISIBLE
        } else {
            findViewById<View>(R.id.huifu_group)?.visibility = View.GONE
            findViewById<View>(R.id.pingjia_group)?.visibility = View.GONE
        }


    }


    /**
     * Receives the assembled filter once for each confirm tap.
     */
    public interface OnFunctionDialogCallBack {
        abstract fun functionDialogInfoCallBack(info: FunctionDialogCallBackInfo)
    }

    /**
     * Clears every group, field, status and executor, then re-applies setClickType so that the
     * sections match the current mode again. Afterwards read status is back on yidu_n_tv, and the
     * deadline and status sections are visible.
     */
    fun doReset() {
        shixiao_list.forEach {
            it.isSelected = false
            it.setTypeface(null, Typeface.NORMAL)
        }
        findViewById<ImageView>(R.id.chaoshi_del)?.visibility = View.GONE
        findViewById<View>(R.id.chaoshi_group)?.visibility = View.GONE
        findViewById<TextView>(R.id.chaoshi_select_tv)?.text = ""

        renwu_list.forEach {
            it.isSelected = false
            it.setTypeface(null, Typeface.NORMAL)
        }

        youxianji_list.forEach {
            it.isSelected = false
            it.setTypeface(null, Typeface.NORMAL)
            it.setCompoundDrawablesWithIntrinsicBounds(
                context?.getDrawable(R.mipmap.youxianji_1),
                null,
                null,
                null
            )
        }

        findViewById<TextView>(R.id.jiezhi_select_tv)?.text = ""
        findViewById<ImageView>(R.id.jiezhi_del)?.visibility = View.GONE
        findViewById<View>(R.id.jiezhi_group)?.visibility = View.VISIBLE

        findViewById<TextView>(R.id.fabu_select_tv)?.text = ""
        findViewById<ImageView>(R.id.fabu_del)?.visibility = View.GONE

        laiyuan_list.forEach {
            it.isSelected = false
            it.setTypeface(null, Typeface.NORMAL)
        }

        huifu_list.forEach {
            it.isSelected = false
            it.setTypeface(null, Typeface.NORMAL)
        }
        yidu_list.forEach {
            it.isSelected = false
            it.setTypeface(null, Typeface.NORMAL)
        }
        findViewById<TextView>(R.id.yidu_n_tv).isSelected = true
        findViewById<TextView>(R.id.yidu_n_tv).setTypeface(null, Typeface.BOLD)

        findViewById<Group>(R.id.pingjia_group)?.visibility = View.GONE
        pingjia_list.forEach {
            it.isSelected = false
            it.setTypeface(null, Typeface.NORMAL)
        }

        findViewById<Group>(R.id.status_group).visibility = View.VISIBLE
        findViewById<TextView>(R.id.status_select_tv)?.text = ""
        findViewById<ImageView>(R.id.status_del)?.visibility = View.GONE
        // This runs after the visibility changes above, so the mode has the last word on which
        // groups stay visible.
        setClickType(clickWhich)
        mStatus?.clear()
        taskStatusDialog?.reset()
        personList?.clear()
        // handlePersonView only switches between the placeholder, the person row and the count. It
        // does not remove chip views from zhixingren_chips.
        handlePersonView()
    }

    /**
     * Clears everything that depends on the time-limit option: overdue days, deadline, rating,
     * statuses and executors. Source, reply, read and priority are left as they are. The
     * time-limit tap handler calls this whenever an option is deselected.
     */
    fun doResetRenWuShiXiao() {
        findViewById<ImageView>(R.id.chaoshi_del)?.visibility = View.GONE
        findViewById<View>(R.id.chaoshi_group)?.visibility = View.GONE
        findViewById<TextView>(R.id.chaoshi_select_tv)?.text = ""
        findViewById<TextView>(R.id.jiezhi_select_tv)?.text = ""
        findViewById<ImageView>(R.id.jiezhi_del)?.visibility = View.GONE
        findViewById<View>(R.id.jiezhi_group)?.visibility = View.VISIBLE
        findViewById<Group>(R.id.pingjia_group)?.visibility = View.GONE
        pingjia_list.forEach {
            it.isSelected = false
            it.setTypeface(null, Typeface.NORMAL)
        }

        findViewById<Group>(R.id.status_group).visibility = View.VISIBLE
        findViewById<TextView>(R.id.status_select_tv)?.text = ""
        findViewById<ImageView>(R.id.status_del)?.visibility = View.GONE
        mStatus?.clear()
        taskStatusDialog?.reset()

        // The executor row comes back only in mode 2.
        findViewById<View>(R.id.zhixingren_group)?.visibility = if (clickWhich == 2) View.VISIBLE else View.GONE
        personList?.clear()
        handlePersonView()
    }

    /**
     * Stores the mode and shows or hides whole sections. Mode 5 shows yidu_group and hides
     * dubanren, status, shixiao and huifu. Mode 2 shows dubanren, status, shixiao and huifu and
     * hides yidu. Mode 1 is like mode 2 but shows yidu instead of dubanren. Any other value shows
     * status, shixiao and huifu only.
     */
    fun setClickType(clickWhich: Int) {
        this.clickWhich = clickWhich
        when (clickWhich) {
            5 -> {
                findViewById<Group>(R.id.dubanren_group).visibility = View.GONE
                findViewById<Group>(R.id.yidu_group).visibility = View.VISIBLE
                findViewById<Group>(R.id.status_group).visibility = View.GONE
                findViewById<Group>(R.id.shixiao_group).visibility = View.GONE
                findViewById<Group>(R.id.huifu_group).visibility = View.GONE
            }
            2 -> {
                findViewById<Group>(R.id.dubanren_group).visibility = View.VISIBLE
                findViewById<Group>(R.id.yidu_group).visibility = View.GONE
                findViewById<Group>(R.id.status_group).visibility = View.VISIBLE
                findViewById<Group>(R.id.shixiao_group).visibility = View.VISIBLE
                findViewById<Group>(R.id.huifu_group).visibility = View.VISIBLE
            }
            1 -> {
                findViewById<Group>(R.id.dubanren_group).visibility = View.GONE
                findViewById<Group>(R.id.yidu_group).visibility = View.VISIBLE
                findViewById<Group>(R.id.status_group).visibility = View.VISIBLE
                findViewById<Group>(R.id.shixiao_group).visibility = View.VISIBLE
                findViewById<Group>(R.id.huifu_group).visibility = View.VISIBLE
            }
            else -> {
                findViewById<Group>(R.id.dubanren_group).visibility = View.GONE
                findViewById<Group>(R.id.yidu_group).visibility = View.GONE
                findViewById<Group>(R.id.status_group).visibility = View.VISIBLE
                findViewById<Group>(R.id.shixiao_group).visibility = View.VISIBLE
                findViewById<Group>(R.id.huifu_group).visibility = View.VISIBLE
            }
        }
    }

    // Restores the dialog state from previously chosen filters
    fun setInfo(dialogInfo: FunctionDialogCallBackInfo?) {
        // A null argument changes nothing. Overdue days, read status, dates and statuses are
        // cleared when they are missing from the info. Source, reply, rating, priority, time limit
        // and executors are only ever selected, never cleared, so earlier selections in those
        // groups stay.
        if (dialogInfo != null) {
            if (dialogInfo.renwushixiao != null) {
                // Lookup is by position: 1 selects the first entry. A value below 1 or above 5 is
                // outside the list and throws.
                shixiao_list[dialogInfo.renwushixiao!! - 1].let {
                    it.isSelected = true
                    it.setTypeface(null, Typeface.BOLD)
                }
                // Mirrors the tap handler's layout for each tag, without its delete-icon checks or
                // setPerson call. Those parts are set further down from the info itself.
                if (dialogInfo.renwushixiao == 1 || dialogInfo.renwushixiao == 2) {
                    findViewById<View>(R.id.chaoshi_group)?.visibility = View.GONE
                    findViewById<View>(R.id.jiezhi_group)?.visibility = View.GONE
                    findViewById<View>(R.id.status_group)?.visibility = View.VISIBLE
                    findViewById<View>(R.id.zhixingren_group)?.visibility =
                        if (clickWhich == 2) View.VISIBLE else View.GONE

                    findViewById<TextView>(R.id.jiezhi_select_tv).text = ""
                    findViewById<TextView>(R.id.chaoshi_select_tv).text = ""
                    findViewById<TextView>(R.id.status_select_tv).text = ""
                    findViewById<View>(R.id.pingjia_group)?.visibility = View.GONE
                } else if (dialogInfo.renwushixiao == 3) {
                    findViewById<View>(R.id.chaoshi_group)?.visibility = View.VISIBLE
                    findViewById<View>(R.id.jiezhi_group)?.visibility = View.VISIBLE
                    findViewById<View>(R.id.status_group)?.visibility = View.GONE
                    findViewById<View>(R.id.zhixingren_group)?.visibility =
                        if (clickWhich == 2) View.VISIBLE else View.GONE

                    findViewById<TextView>(R.id.status_select_tv).text = ""
                    findViewById<View>(R.id.pingjia_group)?.visibility = View.GONE
                } else if (dialogInfo.renwushixiao == 4) {
                    findViewById<View>(R.id.chaoshi_group)?.visibility = View.GONE
                    findViewById<View>(R.id.jiezhi_group)?.visibility = View.VISIBLE
                    findViewById<View>(R.id.status_group)?.visibility = View.GONE
                    findViewById<View>(R.id.zhixingren_group)?.visibility =
                        if (clickWhich == 2) View.VISIBLE else View.GONE

                    findViewById<TextView>(R.id.chaoshi_select_tv).text = ""
                    findViewById<TextView>(R.id.status_select_tv).text = ""
                    if (saletype == "3") {
                        findViewById<View>(R.id.pingjia_group)?.visibility = View.VISIBLE
                    } else {
                        findViewById<View>(R.id.pingjia_group)?.visibility = View.GONE
                    }
                } else if (dialogInfo.renwushixiao == 5) {
                    findViewById<View>(R.id.chaoshi_group)?.visibility = View.GONE
                    findViewById<View>(R.id.jiezhi_group)?.visibility = View.VISIBLE
                    findViewById<View>(R.id.status_group)?.visibility = View.VISIBLE
                    findViewById<View>(R.id.zhixingren_group)?.visibility = View.GONE

                    findViewById<TextView>(R.id.chaoshi_select_tv).text = ""
                    findViewById<TextView>(R.id.status_select_tv).text = ""
                    findViewById<LinearLayout>(R.id.zhixingren_chips).removeAllViews()
                    findViewById<View>(R.id.pingjia_group)?.visibility = View.GONE
                }
            }
            findViewById<TextView>(R.id.chaoshi_select_tv)?.let {
                // 99 maps back to the open-ended label, and any other number n becomes "n天".
                it.text = if (dialogInfo.outDay == null) "" else if (dialogInfo.outDay == 99) "10天以上" else "${dialogInfo.outDay}天"
            }
            findViewById<ImageView>(R.id.chaoshi_del)?.visibility =
                if (dialogInfo.outDay == null) View.GONE else View.VISIBLE
            if (dialogInfo.userType != null) {
                val userType = dialogInfo.userType!!.toInt()
                for (tv in laiyuan_list) {
                    // Tags are compared as strings, so userType 2 matches the view tagged "2".
                    if (tv.tag == userType.toString()) {
                        tv.isSelected = true
                        tv.setTypeface(null, Typeface.BOLD)
                        break
                    }
                }
            }
            if (dialogInfo.remarkFlag != null) {
                val remarkFlag = dialogInfo.remarkFlag!!.toInt()
                for (tv in huifu_list) {
                    if (tv.tag == remarkFlag.toString()) {
                        tv.isSelected = true
                        tv.setTypeface(null, Typeface.BOLD)
                        break
                    }
                }
            }
            // An empty or null readFlag clears the read group instead of restoring the yidu_n_tv
            // default. Otherwise only the option whose tag equals readFlag ends up selected.
            if (dialogInfo.readFlag.isNullOrEmpty()) {
                yidu_list.forEach {
                    it.isSelected = false
                    it.setTypeface(null, Typeface.NORMAL)
                }
            }else{
                if (dialogInfo.readFlag != null) {
                    val readFlag = dialogInfo.readFlag!!
                    for (tv in yidu_list) {
                        tv.isSelected = tv.tag == readFlag
                        tv.setTypeface(null, if (tv.isSelected) Typeface.BOLD else Typeface.NORMAL)
                    }
                }
            }
            if (dialogInfo.scoreFlag != null) {
                val scoreFlag = dialogInfo.scoreFlag!!.toInt()
                for (tv in pingjia_list) {
                    if (tv.tag == scoreFlag.toString()) {
                        tv.isSelected = true
                        tv.setTypeface(null, Typeface.BOLD)
                        break
                    }
                }
            }
            if (!dialogInfo.level.isNullOrEmpty()) {
                // Only the first level is restored, by position level[0] - 1. Level 1 selects the
                // first entry, youxianji_3_tv, and its icon is then chosen from that view's tag.
                youxianji_list[dialogInfo.level!![0] - 1].let {
                    it.isSelected = true
                    it.setTypeface(null, Typeface.BOLD)

                    if (it.tag == "3") {
                        it.setCompoundDrawablesWithIntrinsicBounds(
                            it.context?.getDrawable(R.mipmap.icon_dialog_priority_1),
                            null,
                            null,
                            null
                        )
                    } else if (it.tag == "2") {
                        it.setCompoundDrawablesWithIntrinsicBounds(
                            it.context?.getDrawable(R.mipmap.icon_dialog_priority_2),
                            null,
                            null,
                            null
                        )
                    } else if (it.tag == "1") {
                        it.setCompoundDrawablesWithIntrinsicBounds(
                            it.context?.getDrawable(R.mipmap.icon_dialog_priority_3),
                            null,
                            null,
                            null
                        )
                    }
                }
            }
            findViewById<TextView>(R.id.fabu_select_tv)?.let {
                it.text = if (dialogInfo.pushTime.isNullOrEmpty()) "" else dialogInfo.pushTime
            }
            findViewById<ImageView>(R.id.fabu_del)?.visibility =
                if (dialogInfo.pushTime.isNullOrEmpty()) View.GONE else View.VISIBLE
            findViewById<TextView>(R.id.jiezhi_select_tv)?.let {
                it.text = if (dialogInfo.endTime.isNullOrEmpty()) "" else dialogInfo.endTime
            }
            findViewById<ImageView>(R.id.jiezhi_del)?.visibility =
                if (dialogInfo.endTime.isNullOrEmpty()) View.GONE else View.VISIBLE


            // Status names are rebuilt from renwu_status through statusMap. New StatusInfo objects
            // replace mStatus so that a later confirm sends the same codes. For example, [1, 3]
            // gives the two names joined by "、" and an mStatus holding codes 1 and 3.
            if (dialogInfo.renwu_status.isNullOrEmpty()) {
                findViewById<TextView>(R.id.status_select_tv).text = ""
            } else {
                var status = ""
                var statuses = arrayListOf<StatusInfo>()

                dialogInfo.renwu_status?.forEach {
                    status = status + statusMap[it.toInt()] + "、"
                    statuses.add(StatusInfo(statusMap[it.toInt()], it.toInt()))
                }
                if (status.isNotEmpty()) {
                    status = status.substring(0, status.length - 1)
                }
                findViewById<TextView>(R.id.status_select_tv).text = status
                mStatus = statuses
            }
            findViewById<ImageView>(R.id.status_del)?.visibility =
                if (dialogInfo.renwu_status.isNullOrEmpty()) View.GONE else View.VISIBLE

            // execut is the JSON written on confirm. It is parsed back into a TaskPersonInfo list
            // and passed to setPerson, which rebuilds the chips; a null parse result leaves the
            // row on its placeholder.
            if (dialogInfo.execut != null) {
                val type: Type = object : TypeToken<MutableList<TaskPersonInfo>?>() {}.type
                val list: MutableList<TaskPersonInfo>? = Gson().fromJson(dialogInfo.execut, type)
                setPerson(list)
            }

        }
    }

    /**
     * Replaces the chosen executors and rebuilds one chip per person in zhixingren_chips. Each
     * chip has a delete button that removes both the chip and that person. The list is kept by
     * reference, so deleting a chip also removes the person from the list the caller passed in.
     */
    fun setPerson(personList: MutableList<TaskPersonInfo>?) {
        this.personList = personList
        handlePersonView()
        findViewById<LinearLayout>(R.id.zhixingren_chips)?.apply {
            this.removeAllViews();
        }
        personList?.forEach { p ->
            val chip =
                View.inflate(mContext, R.layout.item_chip_layout, null)
            // The chip's tag holds userNo, but the delete button removes by the captured view and
            // person object, not by the tag.
            chip.tag = p.userNo
            chip.findViewById<TextView>(R.id.person_name)?.text = p.userName
            chip.findViewById<ImageView>(R.id.person_del)?.apply {
                this.setOnClickListener(View.OnClickListener {
                    this@FunctionFilterDialog.findViewById<LinearLayout>(R.id.zhixingren_chips)?.apply {
                        this.removeView(chip)
                    }
                    this@FunctionFilterDialog.personList?.remove(p)
                    handlePersonView()
                })
            }
            findViewById<LinearLayout>(R.id.zhixingren_chips)?.apply {
                this.addView(chip)
            }
            // The 4dp right margin is applied after addView. An inflated chip with no root has no
            // layout params until its LinearLayout parent assigns default ones.
            val layoutParams = chip.layoutParams
            var lp : LinearLayout.LayoutParams? = null
            if (layoutParams is LinearLayout.LayoutParams) {
                lp = layoutParams
            }
            if (lp != null) {
                lp.rightMargin = DensityUtils.dip2px(mContext,4f)
                chip.layoutParams = lp
            }
        }
    }

    /**
     * Switches the executor row between three states. With no one chosen, the placeholder
     * zhixingren_select_tv shows. With one person, zhixingren_person shows and there is no count.
     * With two or more, a count text is added, so three people give "等3人".
     */
    fun handlePersonView() {
        if (personList.isNullOrEmpty()) {
            findViewById<RelativeLayout>(R.id.zhixingren_person)?.apply {
                this.visibility = View.GONE
            }
            findViewById<TextView>(R.id.zhixingren_select_tv)?.apply {
                this.visibility = View.VISIBLE
            }
            findViewById<TextView>(R.id.zhixingren_number)?.apply {
                this.visibility = View.GONE
                this.text = ""
            }
        } else if (personList!!.size == 1) {
            findViewById<RelativeLayout>(R.id.zhixingren_person)?.apply {
                this.visibility = View.VISIBLE
            }
            findViewById<TextView>(R.id.zhixingren_select_tv)?.apply {
                this.visibility = View.GONE
            }
            findViewById<TextView>(R.id.zhixingren_number)?.apply {
                this.visibility = View.GONE
                this.text = ""
            }
        } else if (personList!!.size > 1) {
            findViewById<RelativeLayout>(R.id.zhixingren_person)?.apply {
                this.visibility = View.VISIBLE
            }
            findViewById<TextView>(R.id.zhixingren_select_tv)?.apply {
                this.visibility = View.GONE
            }
            findViewById<TextView>(R.id.zhixingren_number)?.apply {
                this.visibility = View.VISIBLE
                this.text = "等${personList?.size}人"
            }
        }
    }

    /**
     * Shows the dialog only when the context is an Activity that is not destroyed and the dialog
     * is not already showing. With any other kind of context nothing is shown.
     */
    fun doShow() {
        if ((mContext is Activity) && !(mContext as Activity).isDestroyed) {
            if (!isShowing) {
                show()
            }
        }
    }
}
