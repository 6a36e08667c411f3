/*
 * Shows the detail screen for a manually issued task as three swipeable pages (overview, history,
 * attachments) and runs the operations the server offers for it. WorkDetailPresenter loads the
 * data and calls back through IWorkDetail. taskDetailResult then passes the detail to all three
 * fragments, and buttonResult stores the operation list used by the title-bar dialog. Each
 * operation chosen in TaskOperateDialog either starts background work, asks for confirmation, or
 * opens another screen. Any change reloads data through the presenter. Views and fragments are
 * built in onCreate before the presenter exists, so results always find their targets.
 */
package com.pritaren.app.activity.workbench.view

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager

import com.google.android.material.tabs.TabLayout
import com.pritaren.app.R
import com.pritaren.app.activity.workbench.presenter.WorkDetailPresenter
import com.pritaren.app.adapter.WorkDetailPagerAdapter
import com.pritaren.app.base.BaseFloatingActivity
import com.pritaren.app.bean.ButtonInfo
import com.pritaren.app.bean.TagMoveInfo
import com.pritaren.app.bean.TaskPersonInfo
import com.pritaren.app.bean.TaskStateChangeLiveData
import com.pritaren.app.bean.WorkbenchDetailInfo
import com.pritaren.app.dialog.CalenderDialog
import com.pritaren.app.dialog.CommonCenterDialog
import com.pritaren.app.dialog.TaskOperateDialog
import com.pritaren.app.fragment.view.TaskAnnexFragment
import com.pritaren.app.fragment.view.TaskHistoryFragment
import com.pritaren.app.fragment.view.TaskOverviewFragment
import com.pritaren.app.utils.AndroidBug5497Workaround
import com.pritaren.app.utils.BuryingPointUtils
import com.pritaren.app.utils.KeyBoardUtils
import com.pritaren.app.utils.WorkbenchJumpUtils
import com.sy007.calendar.entity.CalendarRangeSelected
import com.sy007.calendar.formatDate

import kotlinx.android.synthetic.main.activity_work_detail.*
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import org.jetbrains.anko.startActivityForResult
import org.jetbrains.anko.toast

/**
 * com.pritaren.app.activity.workbench.view
 * WorkDetailActivity
 * 人工下发任务详情页
 */
class WorkDetailActivity : BaseFloatingActivity(), IWorkDetail, View.OnClickListener {

    var id: String? = null
    var historyId: String? = null
    var tabIndex: Int? = null
    // The row of the list this detail was opened from, when the list passes it.
    var position: Int? = null
    /**
     * Latest detail from taskDetailResult; null until the first load returns, and it is the source
     * of every id and payload the operations send.
     */
    var detail: WorkbenchDetailInfo? = null
    /**
     * Operations offered in the title-bar dialog; buttonResult fills it without codes 22 and 24.
     */
    var btns_list: MutableList<ButtonInfo>? = null
    var presenter: WorkDetailPresenter? = null
    var taskOperateDialog: TaskOperateDialog? = null
    var taskOverviewFragment: TaskOverviewFragment? = null
    var taskHistoryFragment: TaskHistoryFragment? = null
    var taskAnnexFragment: TaskAnnexFragment? = null
    /**
     * Pages in tab order; index 0 is overview, 1 history and 2 attachments, matching the
     * page-change switch and the code 11 jump.
     */
    var list = mutableListOf<Fragment>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_work_detail)
        AndroidBug5497Workaround.assistActivity(this)
        id = intent?.getStringExtra("id")
        historyId = intent?.getStringExtra("historyId")
        // Defaults to 0, so the first page opens unless the caller names another.
        tabIndex = intent?.getIntExtra("tabIndex", 0)
        position = intent?.extras?.get("position") as? Int
        initView()
        presenter = WorkDetailPresenter(this)
        // Runs once per creation, while detail and buttons reload on every resume.
        presenter?.notifier(id)
        initSpm("GZ01.3", "人工下发任务详情页", "APP-工作台-人工下发任务详情页")
    }

    override fun onResume() {
        // Reloads on each resume, including the first after onCreate and returns from the screens
        // opened for result, so the page reflects any change made elsewhere.
        presenter?.taskDetail(id)
        presenter?.buttons(id)
        super.onResume()
    }

    /**
     * Must run before the presenter is created, because result callbacks write into the fragments
     * created here.
     */
    fun initView() {
        title_tv?.text = "任务详情"
        btn_back?.setOnClickListener(this)
        title_ope?.setOnClickListener(this)
        taskOverviewFragment = TaskOverviewFragment()
        list.add(taskOverviewFragment!!)
        // Gets id and historyId now, so the extras must already be read when this runs.
        taskHistoryFragment = TaskHistoryFragment(id, historyId)
        list.add(taskHistoryFragment!!)
        taskAnnexFragment = TaskAnnexFragment()
        list.add(taskAnnexFragment!!)
        tab_layout?.run {
            isLongClickable = false
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                tooltipText = ""
            }
            // Only children that are LinearLayout get the grey divider.
            for (i in 0..tabCount) {
                val view: View? = getChildAt(i)
                if (view is LinearLayout) {
                    view.showDividers = LinearLayout.SHOW_DIVIDER_MIDDLE
                    view.dividerDrawable = ContextCompat.getDrawable(this@WorkDetailActivity, R.drawable.shape_cacaca)
                    view.dividerPadding = 30
                }
            }
            tabMode = TabLayout.MODE_FIXED
            val adapter = WorkDetailPagerAdapter(supportFragmentManager)
            viewpager?.run {
                this.adapter = adapter
                // Keeps all three pages alive, so setTaskDetail calls reach fragments that are off
                // screen.
                offscreenPageLimit = 3
            }
            setupWithViewPager(viewpager)
            adapter.setFragments(list)

            // Registered before tabIndex is applied, so opening on page 1 or 2 also reports that
            // page's analytics event.
            viewpager?.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                override fun onPageScrollStateChanged(state: Int) {}
                override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}
                override fun onPageSelected(position: Int) {
                    when (position) {
                        0 -> {
                            BuryingPointUtils.uploadSpm(this@WorkDetailActivity, "GZ01.3.1", "", "任务详情", "APP-工作台-人工下发任务详情页-任务详情")
                        }
                        1 -> {
                            BuryingPointUtils.uploadSpm(this@WorkDetailActivity, "GZ01.3.2", "", "历史记录", "APP-工作台-人工下发任务详情页-历史记录")
                        }
                        2 -> {
                            BuryingPointUtils.uploadSpm(this@WorkDetailActivity, "GZ01.3.3", "", "附件", "APP-工作台-人工下发任务详情页-附件")
                        }
                    }
                }
            })

            tabIndex?.let {
                viewpager?.currentItem = it
            }
        }
        // Maps each operation code picked in the dialog to its action. Codes 2, 3 and 12 call
        // taskRessurce with "1", "2" and "3,4". Codes 5, 6, 9 and 23 ask for confirmation first.
        // Codes 7, 8 and 10 open screens with request codes 3, 1 and 2. After any code, the chosen
        // name is logged.
        taskOperateDialog = TaskOperateDialog(this, object : TaskOperateDialog.OnTaskCallBack {
            override fun onResult(info: ButtonInfo) {
                when (info.code) {
                    2 -> {
                        loadingDialog
                        // Started on the IO dispatcher so the request does not block the main
                        // thread.
                        CoroutineScope(Dispatchers.IO).launch {
                            taskRessurce(detail?.id, "1")
                        }
                    }
                    3 -> {
                        loadingDialog
                        CoroutineScope(Dispatchers.IO).launch {
                            taskRessurce(detail?.id, "2")
                        }
                    }
                    4 -> {
                        complete()
                    }
                    5 -> {
                        //完结任务
                        CommonCenterDialog(this@WorkDetailActivity, "温馨提示", "确认完结任务?", Gravity.CENTER, "取消", "确定", FinishCallBack(this@WorkDetailActivity))
                    }
                    6 -> {
                        //作废任务
                        CommonCenterDialog(this@WorkDetailActivity, "温馨提示", "确认作废任务?", Gravity.CENTER, "取消", "确定", AbandonCallBack(this@WorkDetailActivity))
                    }
                    7 -> {
                        //评分
                        startActivityForResult<EvaluateActivity>(3, "taskId" to detail?.id, "info" to detail)
                    }
                    8 -> {
                        startActivityForResult<TurnTaskActivity>(1, "info" to detail, "type" to 1)
                    }
                    9 -> {
                        //催办执行人
                        CommonCenterDialog(this@WorkDetailActivity, "温馨提示", "确认催办执行人员？", Gravity.CENTER, "取消", "确定", UrgeCallBack(this@WorkDetailActivity))
                    }
                    10 -> {
                        startActivityForResult<TurnTaskActivity>(2, "info" to detail, "type" to 2)
                    }
                    11 -> {
                        // Switches to the history page before calling doInput on its fragment.
                        viewpager?.currentItem = 1
                        taskHistoryFragment?.doInput()
                    }
                    12 -> {
                        loadingDialog
                        CoroutineScope(Dispatchers.IO).launch {
                            taskRessurce(detail?.id, "3,4")
                        }
                    }
                    13 -> {
                        loadingDialog
                        CoroutineScope(Dispatchers.IO).launch {
                            batchNumSubmit(detail?.id)
                        }
                    }
                    21 -> {
                        handleTime()
                    }
                    22 -> {
                        WorkbenchJumpUtils().doJump(this@WorkDetailActivity, detail?.id, "DETAIL",detail?.menuName)
                    }
                    23 -> {
                        CommonCenterDialog(this@WorkDetailActivity, "温馨提示", "确认从日程移除该任务?", Gravity.CENTER, "取消", "确定", RemoveFromScheduleCallBack(this@WorkDetailActivity))
                    }
                }
                BuryingPointUtils.uploadSpm(this@WorkDetailActivity, "GZ01.3.4.1", "", "操作选项具体值", "APP-工作台-人工下发任务详情页-操作选项入口-操作选项具体值", info.name)
            }
        })
    }

    /**
     * The back button hides the keyboard before finishing. The operations entry opens the dialog
     * only when btns_list has entries and otherwise shows a toast. The entry tap is logged in
     * either case.
     */
    override fun onClick(view: View?) {
        when (view?.id) {
            www.pritaren.cdapp.R.id.btn_back -> {
                KeyBoardUtils.closeKeybord(this)
                finish()
            }
            www.pritaren.cdapp.R.id.title_ope -> {
                if (!btns_list.isNullOrEmpty()) {
                    // Passes the current detail and list on each open, so the dialog shows data
                    // from the latest reload.
                    taskOperateDialog?.setData(detail, btns_list)
                    taskOperateDialog?.doShow()
                } else {
                    toast("暂无可操作项呦~")
                }
                BuryingPointUtils.uploadSpm(this@WorkDetailActivity, "GZ01.3.4", "", "操作选项入口", "APP-工作台-人工下发任务详情页-操作选项入口")
            }
        }
    }

    /**
     * Marks the detail as read with no pending notification before sharing it through
     * TaskStateChangeLiveData, so other observers of that singleton see the updated flags. It then
     * hands the detail to each page.
     */
    override fun taskDetailResult(detail: WorkbenchDetailInfo?) {
        detail?.readFlag = 1
        detail?.notifyFlag = 0
        this.detail = detail
        TaskStateChangeLiveData.getInstance().value = this.detail
        // Completing from the overview page logs the same event as choosing it in the dialog, then
        // shows the same confirmation through complete.
        taskOverviewFragment?.setTaskDetail(detail, object : TaskOverviewFragment.CompleteCallBack {
            override fun callBack() {
                BuryingPointUtils.uploadSpm(this@WorkDetailActivity, "GZ01.3.4.1", "", "操作选项具体值", "APP-工作台-人工下发任务详情页-操作选项入口-操作选项具体值", "完成")
                complete()
            }
        })
        taskHistoryFragment?.setTaskDetail(detail)
        taskAnnexFragment?.setTaskDetail(detail)
        detail_name?.text = detail?.title
        // Visibility depends on detail.buttons. The list the dialog shows comes separately from
        // buttonResult.
        title_ope?.visibility = if (!detail?.buttons.isNullOrEmpty()) View.VISIBLE else View.GONE
    }

    /**
     * Shows a confirmation, and only on confirm starts taskComplete on the IO dispatcher for the
     * current detail id.
     */
    fun complete() {
        CommonCenterDialog(this@WorkDetailActivity, "温馨提示", "确认完成任务?", Gravity.CENTER, "取消", "确定", object : CommonCenterDialog.CommitCallBack {
            override fun callBack() {
                loadingDialog
                CoroutineScope(Dispatchers.IO).launch {
                    taskComplete(detail?.id)
                }
            }
        })
    }

    override fun checkAddSuccess() {

    }

    override fun notifierResult(result: MutableList<TaskPersonInfo>?) {
        taskHistoryFragment?.notifierResult(result)
    }

    /**
     * Follows a successful add, such as the schedule entry from handleTime, and reloads both
     * detail and buttons.
     */
    override fun addSuccess() {
        presenter?.taskDetail(id)
        presenter?.buttons(id)
    }

    /**
     * Reloads only the buttons, leaving the shown detail as it is.
     */
    override fun delSuccess() {
        presenter?.buttons(id)
    }

    /**
     * The overview fragment gets the full list, while btns_list leaves out codes 22 and 24.
     */
    override fun buttonResult(result: List<ButtonInfo>?) {
        taskOverviewFragment?.setButtonsResult(result)
        btns_list = result?.filter { it.code != 22 && it.code != 24 }?.toMutableList()
    }

    //数据刷新
    fun refresh() {
        presenter?.taskDetail(id)
    }

    //选择时间段后提交
    fun handleTime() {
        val dialog = CalenderDialog(this@WorkDetailActivity, CalendarRangeSelected(), object : CalenderDialog.OnCalenderResult {
            override fun calenderResult(select: CalendarRangeSelected, startTime: String?, endTime: String?) {
                // An empty or null time falls back to midnight. For example, picking 09:30 with no
                // end time gives a start of day plus " 09:30:00" and an end of last day plus "
                // 00:00:00".
                var start = "00:00"
                if (!startTime.isNullOrEmpty()) {
                    start = startTime
                }
                var finish = "00:00"
                if (!endTime.isNullOrEmpty()) {
                    finish = endTime
                }
                var startTimes = select.firstSelected?.formatDate("yyyy-MM-dd") + " " + start + ":00"
                var endTimes = select.lastSelected?.formatDate("yyyy-MM-dd") + " " + finish + ":00"
                presenter?.add(TagMoveInfo(taskId = detail?.id, startTime = startTimes, endTime = endTimes, type = 1))
            }
        }, true, false)
        dialog.setTime(3, "", "")
        dialog.doShow()
    }

    /**
     * 将结果分发给所有子 Fragment
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        for (i in 0 until supportFragmentManager.fragments.size) {
            val fragment = supportFragmentManager.fragments[i]
            fragment?.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun onBackPressed() {
        // Hides the keyboard before the default back handling, as the back button does.
        KeyBoardUtils.closeKeybord(this)
        super.onBackPressed()
    }
}
