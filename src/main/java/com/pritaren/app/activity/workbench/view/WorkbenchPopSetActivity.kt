/*
 * A screen that loads the workbench pop-up setting from the server, lets the user edit it and
 * saves it back. getData fetches the record on an IO thread, then on the main thread stores it in
 * info and calls updateUI to push it into the views. Clicks on the level cards, the three period
 * switches and the time labels change the views and write the matching fields of info in the same
 * step, so info always holds what the screen shows. saveInfo stamps updateTime and sends the whole
 * info, closing the screen only on success.
 */
package com.pritaren.app.activity.workbench.view

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.constraintlayout.widget.ConstraintLayout

import com.pritaren.app.base.BaseFloatingActivity
import com.pritaren.app.bean.WorkbenchPopSettingInfo
import com.pritaren.app.dialog.TimeSelectPopWindow
import com.pritaren.app.network.Repository
import com.pritaren.app.utils.DateUtils

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

import www.pritaren.cdapp.R

class WorkbenchPopSetActivity : BaseFloatingActivity() {

    /**
     * Holds the setting being edited; it is a default instance until a load succeeds, and a
     * successful load replaces it, discarding edits made before the reply arrived.
     */
    var info = WorkbenchPopSettingInfo()

    /**
     * Only coroutines launched in this scope stop when the screen is destroyed; it is used for the
     * save reply.
     */
    private val scope = MainScope()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_workbench_pop_set)
        getData()
    }

    override fun onDestroy() {
        // Cancelling before super.onDestroy keeps a pending save reply from showing a toast or
        // calling finish on a destroyed screen.
        scope.cancel()
        super.onDestroy()
    }

    /**
     * 获取工作台弹窗设置配置
     */
    fun getData() {
        // These scopes are created per call rather than taken from scope, so onDestroy does not
        // cancel them.
        CoroutineScope(Dispatchers.IO).launch {
            val response = Repository().queryWorkbenchPopSetting()
            CoroutineScope(Dispatchers.Main).launch {
                // On any other code or null data nothing changes, and the views keep their layout
                // defaults.
                if (response.code == 200 && response.data != null) {
                    info = response.data!!

                    // isToday also returns false for a null, empty or unparsable time, so those
                    // cases reset the counts too; e.g. a record last saved on an earlier day
                    // starts today's three counts at 0. The reset reaches the server only with the
                    // next save.
                    if (!isToday(info.updateTime)){
                        info.morningNum = 0
                        info.afternoonNum = 0
                        info.nightNum = 0
                    }
                    updateUI()
                }
            }
        }
    }

    fun saveInfo(){
        // Stamping before the request means the next load sees today's date and keeps the counts
        // this save sends.
        info.updateTime = DateUtils.getCurrentDate("yyyy-MM-dd HH:mm:ss")
        // The save itself runs on to the end; only its reply on screen ends with the screen.
        CoroutineScope(Dispatchers.IO).launch {
            val response = Repository().updateWorkbenchPopSetting(info)
            scope.launch {
                // On failure the server message is shown and the screen stays open so the user can
                // save again; code 200 closes it.
                if (response.code != 200) {
                    Toast.makeText(this@WorkbenchPopSetActivity,"${response.msg}",Toast.LENGTH_SHORT).show()
                }else{
                    finish()
                }
            }
        }
    }

    /**
     * Dispatches by view id; a null view or an unlisted id falls through and does nothing.
     */
    fun onClickListener(view: View?) {
        when (view?.id) {
            R.id.btn_back -> {
                finish()
            }
            R.id.pop_first -> setSelectorAndBackground(true)
            R.id.pop_last -> setSelectorAndBackground(false)
            R.id.switch_morning, R.id.switch_noon, R.id.switch_evening -> {
                view?.let { handleSwitchClick(it) }
            }
            R.id.btn_save ->{
                saveInfo()
            }
        }
    }

    /**
     * 设置选择器和背景状态
     * @param isFirst 是否首先选择（true=第一个按钮，false=第二个按钮）
     */
    fun setSelectorAndBackground(isFirst: Boolean) {
        // 设置选择器状态
        findViewById<TextView>(R.id.first_selector).isSelected = isFirst
        // The two selectors are always set opposite, so exactly one shows as chosen.
        findViewById<TextView>(R.id.last_selector).isSelected = !isFirst

        // 设置背景
        findViewById<ConstraintLayout>(R.id.pop_first).setBackgroundResource(
            if (isFirst) R.drawable.shape_all_fff7ed_8_bg else R.drawable.shape_all_f6_8_bg
        )
        findViewById<ConstraintLayout>(R.id.pop_last).setBackgroundResource(
            if (isFirst) R.drawable.shape_all_f6_8_bg else R.drawable.shape_all_fff7ed_8_bg
        )
        // Only "first" or "last" is written; because updateUI passes level == "first", any other
        // loaded value, null included, is shown and stored as "last".
        info.level = if (isFirst) "first" else "last"
    }

    /**
     * 处理开关点击事件
     * @param view 被点击的开关 View
     */
    fun handleSwitchClick(view: View) {
        // The new state is read from the view, not from info, so view and info must stay in step,
        // which updateUI ensures after loading.
        val switchView = findViewById<View>(view.id)
        val (contentLayoutId, bellImgId) = when (view.id) {
            R.id.switch_morning -> R.id.layout_morning_content to R.id.bell_morning
            R.id.switch_noon -> R.id.layout_noon_content to R.id.bell_noon
            R.id.switch_evening -> R.id.layout_evening_content to R.id.bell_evening
            else -> return
        }

        val bellImg = findViewById<View>(bellImgId)
        val contentLayout = findViewById<View>(contentLayoutId)
        // Toggles: a switch that shows selected turns off and vice versa.
        val isSelected = !switchView.isSelected

        // 更新 UI
        bellImg.visibility = if (isSelected) View.VISIBLE else View.GONE
        switchView.isSelected = isSelected
        contentLayout.visibility = if (isSelected) View.VISIBLE else View.GONE

        // 更新数据源
        val switchState = if (isSelected) "Y" else "N"
        // The content layout id picks which field gets "Y" or "N", the same values updateUI
        // compares against.
        when (contentLayoutId) {
            R.id.layout_morning_content -> info.morningSwitch = switchState
            R.id.layout_noon_content -> info.afternoonSwitch = switchState
            R.id.layout_evening_content -> info.nightSwitch = switchState
        }
    }

    /**
     * 更新所有UI状态
     */
    fun updateUI() {
        // 更新层级选择器
        setSelectorAndBackground(info.level == "first")
        // 更新开关状态
        updateSwitchAndContent(
            findViewById(R.id.switch_morning),
            findViewById<ConstraintLayout>(R.id.layout_morning_content),
            findViewById<ImageView>(R.id.bell_morning),
            info.morningSwitch == "Y"
        )

        updateSwitchAndContent(
            findViewById(R.id.switch_noon),
            findViewById<ConstraintLayout>(R.id.layout_noon_content),
            findViewById<ImageView>(R.id.bell_noon),
            info.afternoonSwitch == "Y"
        )

        updateSwitchAndContent(
            findViewById(R.id.switch_evening),
            findViewById<ConstraintLayout>(R.id.layout_evening_content),
            findViewById<ImageView>(R.id.bell_evening),
            info.nightSwitch == "Y"
        )

        // 更新时间段文本
        updateDurationText(
            info.morningDuration,
            findViewById(R.id.starting_morning),
            findViewById(R.id.end_morning)
        )

        updateDurationText(
            info.afternoonDuration,
            findViewById(R.id.starting_noon),
            findViewById(R.id.end_noon)
        )

        updateDurationText(
            info.nightDuration,
            findViewById(R.id.starting_evening),
            findViewById(R.id.end_evening)
        )
    }

    /**
     * Applies a given on/off state to a switch, its content and its bell without touching info;
     * used only when loading.
     */
    fun updateSwitchAndContent(
        view: View,
        contentLayout: View,
        bellImg: ImageView,
        isSelected: Boolean
    ) {
        view.isSelected = isSelected
        // 正确的逻辑：
        // isSelected = true（开关打开）→ 显示时间段内容
        // isSelected = false（开关关闭）→ 隐藏时间段内容
        contentLayout.visibility = if (isSelected) View.VISIBLE else View.GONE
        // 铃铛显示逻辑：
        // 开关打开 → 显示铃铛
        // 开关关闭 → 隐藏铃铛
        bellImg.visibility = if (isSelected) View.VISIBLE else View.GONE
    }

    fun updateDurationText(
        duration: String?,
        startTimeView: TextView?,
        endTimeView: TextView?
    ) {
        // Expects "start-end", e.g. "08:00-10:30" gives start "08:00" and end "10:30". A null or
        // empty value, or one without a dash, leaves the labels as they are; with several dashes
        // only the first and last parts are shown.
        if (!duration.isNullOrEmpty() && duration.contains("-")) {
            val times = duration.split("-")
            startTimeView?.text = times.firstOrNull() ?: ""
            endTimeView?.text = times.lastOrNull() ?: ""
        }
    }

    /**
     * 判断开始时间是否不晚于结束时间
     * @param timeStart 开始时间，格式应为 HH:mm
     * @param timeEnd 结束时间，格式应为 HH:mm
     * @return true 如果开始时间早于或等于结束时间，或任一时间为空、无法解析；否则 false
     */
    fun isTimeLater(timeStart: String, timeEnd: String): Boolean {
        // An empty side counts as valid, so a label that has no time yet never blocks a choice.
        if(timeStart.isEmpty() || timeEnd.isEmpty()) return true
        val formatter = SimpleDateFormat("HH:mm", Locale.getDefault())
        return try {
            val startDate = formatter.parse(timeStart)
            val endDate = formatter.parse(timeEnd)
            // Both strings parse to the same base day, so this compares clock times only; equal
            // times pass, while start "09:00" and end "08:30" gives false.
            startDate.compareTo(endDate) <= 0
        } catch (e: Exception) {
            true
        }
    }


    fun onTimeLabelClicked(view: View?) {
        val time : TextView = view as TextView
        // The callback checks the picked time against the other end of the same period; a
        // rejection returns from onTimeCallBack and leaves the label unchanged.
        val timePopWindow = TimeSelectPopWindow(this, object : TimeSelectPopWindow.TimeCallBackListener {
            override fun onTimeCallBack(selectedTime: String) {
                when (time.id) {
                    R.id.starting_morning -> {
                        if (!isTimeLater(selectedTime, findViewById<TextView>(R.id.end_morning).text.toString())) {
                            Toast.makeText(this@WorkbenchPopSetActivity, "您的开始时间必须小于等于结束时间", Toast.LENGTH_SHORT).show()
                            return
                        }
                    }
                    R.id.end_morning -> {
                        if (!isTimeLater(findViewById<TextView>(R.id.starting_morning).text.toString(), selectedTime)) {
                            Toast.makeText(this@WorkbenchPopSetActivity, "您的结束时间必须大于等于开始时间", Toast.LENGTH_SHORT).show()
                            return
                        }
                    }
                    R.id.starting_noon -> {
                        if (!isTimeLater(selectedTime, findViewById<TextView>(R.id.end_noon).text.toString())) {
                            Toast.makeText(this@WorkbenchPopSetActivity, "您的开始时间必须小于等于结束时间", Toast.LENGTH_SHORT).show()
                            return
                        }
                    }
                    R.id.end_noon -> {
                        if (!isTimeLater(findViewById<TextView>(R.id.starting_noon).text.toString(), selectedTime)) {
                            Toast.makeText(this@WorkbenchPopSetActivity, "您的结束时间必须大于等于开始时间", Toast.LENGTH_SHORT).show()
                            return
                        }
                    }
                    R.id.starting_evening -> {
                        if (!isTimeLater(selectedTime, findViewById<TextView>(R.id.end_evening).text.toString())) {
                            Toast.makeText(this@WorkbenchPopSetActivity, "您的开始时间必须小于等于结束时间", Toast.LENGTH_SHORT).show()
                            return
                        }
                    }
                    R.id.end_evening -> {
                        if (!isTimeLater(findViewById<TextView>(R.id.starting_evening).text.toString(), selectedTime)) {
                            Toast.makeText(this@WorkbenchPopSetActivity, "您的结束时间必须大于等于开始时间", Toast.LENGTH_SHORT).show()
                            return
                        }
                    }
                }
                // After an accepted pick all three durations are rebuilt from the six labels, not
                // just the edited one, so info mirrors every label.
                time.text = selectedTime
                // 更新早晨时间段
                val morningDuration =
                    "${findViewById<TextView>(R.id.starting_morning).text}-${findViewById<TextView>(R.id.end_morning).text}"
                info.morningDuration = morningDuration
                // 更新中午时间段
                val noonDuration =
                    "${findViewById<TextView>(R.id.starting_noon).text}-${findViewById<TextView>(R.id.end_noon).text}"
                info.afternoonDuration = noonDuration
                // 更新晚上时间段
                val eveningDuration =
                    "${findViewById<TextView>(R.id.starting_evening).text}-${findViewById<TextView>(R.id.end_evening).text}"
                info.nightDuration = eveningDuration
            }
        })
        // After showing the popup, the label's current text and an hour pair for its period are
        // passed: 5 and 11 for morning, 12 and 17 for noon, 18 and 23 for evening.
        timePopWindow.showAsDropDown(time)
        when (time.id) {
            R.id.starting_morning,R.id.end_morning -> {
                timePopWindow.setTime(time.text.toString(), 5, 11)
            }
            R.id.starting_noon,R.id.end_noon -> {
                timePopWindow.setTime(time.text.toString(), 12, 17)
            }
            R.id.starting_evening,R.id.end_evening -> {
                timePopWindow.setTime(time.text.toString(), 18, 23)
            }
            else -> timePopWindow.setTime(time.text.toString(), 0, 23)
        }
    }

    /**
     * 检查给定日期是否是今天
     *
     * @param dateString 日期字符串，格式为 "yyyy-MM-dd HH:mm:ss"
     * @return true 如果日期是今天，否则返回 false
     */
    fun isToday(dateString: String?): Boolean {
        // A missing time is treated as not today, which makes getData reset the counts.
        if (dateString.isNullOrEmpty()) return false
        return try {
            // 解析日期字符串
            val date = DateUtils.getDateFormat(dateString, "yyyy-MM-dd HH:mm:ss")

            // 获取日历实例并设置时间
            val calendar = Calendar.getInstance()
            calendar.time = date

            // 获取今天的日期
            val today = Calendar.getInstance()

            // 比较年份和年中的天数
            calendar.get(Calendar.YEAR) == today.get(Calendar.YEAR) &&
                calendar.get(Calendar.DAY_OF_YEAR) == today.get(Calendar.DAY_OF_YEAR)
        } catch (e: Exception) {
            false
        }
    }

}
