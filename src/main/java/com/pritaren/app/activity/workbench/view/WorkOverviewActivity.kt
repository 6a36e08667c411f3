/*
 * Shows a task overview screen with four status tabs, a row of sub tags and a task list held by an
 * embedded WorkOverviewFragment. WorkOverviewPresenter makes the requests and calls back through
 * the WorkOverviewInterface overrides. Start-up runs initView, then resolves taskGroupByMenu from
 * the intent or the user config, then initData picks a tab and asks for the tag list. The selected
 * sub tag sets secondId and reloads tasks. When taskGroupByMenu is "1", tasks load through a menu
 * count whose group at groupIndex supplies menuId; otherwise they load directly. One shared
 * TaskDataRequestInfo carries status, secondId, menuId, page and userNo into every request, and
 * events from WorkbenchListRefreshLiveData update or remove single rows while the screen lives.
 */
package com.pritaren.app.activity.workbench.view

import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.HorizontalScrollView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer

import com.pritaren.app.R
import com.pritaren.app.activity.workbench.presenter.WorkOverviewPresenter
import com.pritaren.app.base.BaseFloatingActivity
import com.pritaren.app.bean.MenuCountInfo
import com.pritaren.app.bean.MenuCountResult
import com.pritaren.app.bean.TagInfo
import com.pritaren.app.bean.TaskCountInfo
import com.pritaren.app.bean.TaskDataRequestInfo
import com.pritaren.app.bean.TaskInfo
import com.pritaren.app.bean.WorkbenchListRefreshLiveData
import com.pritaren.app.bean.WorkbenchRefreshInfo
import com.pritaren.app.fragment.view.WorkOverviewFragment
import com.pritaren.app.network.WorkbenchRepository
import com.pritaren.app.utils.BuryingPointUtils
import com.pritaren.app.utils.DensityUtils
import com.pritaren.app.utils.StringUtils
import com.pritaren.app.views.MediumBoldTextView
import com.pritaren.app.views.ViewUtils

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import org.json.JSONObject

/**
 * Works as both the view and the presenter callback target, so every result method below runs on
 * data the activity sent out from its own taskDataRequestInfo.
 */
class WorkOverviewActivity : BaseFloatingActivity(), WorkOverviewInterface {

    var presenter: WorkOverviewPresenter? = null
    var workOverviewFragment: WorkOverviewFragment? = null
    var statusList: List<Int>? = null
    /**
     * Maps a tab position to the status value sent to the server: position 0 sends 2, 1 sends 3, 2
     * sends 1 and 3 sends 4. Only initData reads this map; tab clicks take the status from the
     * tapped view's tag instead.
     */
    var statusMap = mutableMapOf<Int, Int>(0 to 2, 1 to 3, 2 to 1, 3 to 4)
    /**
     * Single request object shared by every load. Clicks change its fields in place, so each
     * presenter call sends the filters set by the latest click.
     */
    var taskDataRequestInfo: TaskDataRequestInfo? = null
    /**
     * Total page count from the last onDataResult. The refresh observer compares it with current
     * to decide whether another page exists.
     */
    var pages: Int? = 0
    var tags: List<TagInfo>? = null

    var menuCountResult: MenuCountResult? = null
    /**
     * Position in menuCountResult.records of the group that is open and whose menuId is queried.
     * Tab and sub tag clicks reset it to 0, and a group click sets it.
     */
    var groupIndex = 0

    /**
     * Position of the sub tag whose id equals the current secondId. It is clicked again after
     * every rebuild and keeps its old value when no tag matches.
     */
    var secondChoiceWhich = 0
    /**
     * Count labels of the sub tags, each tagged with its tag id, so onTaskCountResult can find its
     * number in secondCount.
     */
    var subTextNums = mutableListOf<TextView>()

    /**
     * Text colours parsed in onCreate before getWhichWithIndex first runs. Until then they are 0,
     * which is fully transparent.
     */
    var c3 = 0
    var c6 = 0
    var c9 = 0

    /**
     * Filled by initView in tab order. getWhichWithIndex reads all four positions, so initView
     * must run before initData or any tab click.
     */
    lateinit var tabList: List<RelativeLayout>
    lateinit var typeList: List<TextView>
    lateinit var typeNumList: List<TextView>
    lateinit var lineList: List<View>

    /**
     * "1" means tasks are shown in groups fetched by menuCount; any other value loads a flat list
     * with menuId null. It is never left empty once initData runs.
     */
    var taskGroupByMenu: String? = null
    private var listRefreshObserver: Observer<WorkbenchRefreshInfo?>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_work_overview_layout)

        // The colours and views must exist before handleTaskGroupByMenu, because that method may
        // call initData at once and initData highlights a tab.
        presenter = WorkOverviewPresenter(this)
        taskDataRequestInfo = TaskDataRequestInfo()
        c3 = Color.parseColor("#333333")
        c6 = Color.parseColor("#666666")
        c9 = Color.parseColor("#999999")
        initView()
        handleTaskGroupByMenu()
        initSpm("GZ01.2", "任务概览列表", "APP-工作台-任务概览列表")
        // Registered for the whole life of the screen and removed in onDestroy.
        WorkbenchListRefreshLiveData.getInstance().observeForever(Observer<WorkbenchRefreshInfo?> {
            // Type "1" refreshes the row with this workbenchId, and type "2" recounts the tab
            // totals and deletes the row. If the fragment list is empty, nothing happens. Example:
            // current 1, pages 3 and one row left means the next page is loaded as well.
            it?.let {
                val workbenchId = it.workbenchId
                workOverviewFragment?.getListData()?.let { list ->
                    if (!list.isEmpty()) {
                        if (list.size <= 1) {
                            // With at most one row left and more pages on the server, this loads
                            // the next page, and the refresh or delete for this event still runs.
                            if (taskDataRequestInfo?.current != null && pages != null && taskDataRequestInfo?.current!! < pages!!) {
                                // 当前数据不足一页,并且数据有更多
                                loadMore()
                            }
                        }
                        if (it.type == "1") {
                            workOverviewFragment?.refreshTaskId(workbenchId)
                        } else if (it.type == "2") {
                            presenter?.statusCount()
                            workOverviewFragment?.doDeleteTaskId(workbenchId)
                        }
                    }
                }
            }
        }.also { listRefreshObserver = it })
    }

    override fun onDestroy() {
        // observeForever has no lifecycle owner, so without this removal the observer would keep
        // the activity reachable and keep acting on a destroyed screen.
        listRefreshObserver?.let { WorkbenchListRefreshLiveData.getInstance().removeObserver(it) }
        super.onDestroy()
    }

    fun handleTaskGroupByMenu() {
        // An intent extra skips the network round trip. Otherwise the value is read from the user
        // config before any task request, so the first load already knows whether to group.
        taskGroupByMenu = intent?.getStringExtra("taskGroupByMenu")
        if (taskGroupByMenu.isNullOrEmpty()) {
            getLoadingDialog()
            // The request runs on the IO dispatcher, and the result is handled on Main because it
            // touches views and starts presenter calls. The loading dialog covers the wait and is
            // closed after initData.
            CoroutineScope(Dispatchers.IO).launch {
                val response = WorkbenchRepository().userConfigGet()
                CoroutineScope(Dispatchers.Main).launch {
                    if (response.code == 200) {
                        val data = response.data
                        if (!data.isNullOrEmpty()) {
                            val jsonObject = JSONObject(data)
                            // optString yields an empty string when the key is absent, and the
                            // check below then turns that into "0".
                            taskGroupByMenu = jsonObject.optString("taskGroupByMenu")
                        }
                    }
                    if (taskGroupByMenu.isNullOrEmpty()) {
                        taskGroupByMenu = "0"
                    }
                    initData()
                    closeLoadingView()
                }
            }
        } else {
            initData()
        }
    }


    fun initData() {
        // Uses tab counts passed in by the caller when present; otherwise it asks the presenter,
        // and statusCountResult fills the labels later.
        statusList = intent?.getIntegerArrayListExtra("count")
        if (statusList.isNullOrEmpty()) {
            presenter?.statusCount()
        } else {
            handleTypeNum()
        }

        // The index may arrive as a string or an int extra; both end up as a number string, with
        // "0" as the fallback. A non-numeric string makes toInt throw.
        var indexStr = intent?.getStringExtra("index")
        if (indexStr.isNullOrEmpty()) {
            indexStr = intent?.getIntExtra("index", 0)?.toString()
        }
        indexStr = if (indexStr.isNullOrEmpty()) "0" else indexStr
        index = indexStr!!.toInt()
        getWhichWithIndex(index)
        // Example: index 3 sends status [4]. An index outside 0..3 falls back to status 2.
        val firstType = statusMap[index] ?: 2

        taskDataRequestInfo?.apply {
            this.firstType = "1"
            this.status = mutableListOf(firstType)
            userNo = intent?.getStringExtra("userNo")
        }

        // The tag list answer arrives in onTagList, which builds the sub tags and from there
        // triggers the first task load.
        presenter?.getTagList(taskDataRequestInfo?.userNo)
    }

    var index = 0

    fun initView() {

        findViewById<ImageView>(R.id.back_btn)?.setOnClickListener {
            finish()
        }
        findViewById<TextView>(R.id.title_tv)?.text = "任务概览"

        val jinxingzhongContainer = findViewById<RelativeLayout>(R.id.jinxingzhong_container)
        val yiyanqiContainer = findViewById<RelativeLayout>(R.id.yiyanqi_container)
        val weikaishiContainer = findViewById<RelativeLayout>(R.id.weikaishi_container)
        val yiwanchengContainer = findViewById<RelativeLayout>(R.id.yiwancheng_container)
        tabList = mutableListOf(
            jinxingzhongContainer, yiyanqiContainer, weikaishiContainer, yiwanchengContainer
        )
        val jinxingzhongTV = findViewById<MediumBoldTextView>(R.id.jinxingzhong_tv)
        val yiyanqiTV = findViewById<MediumBoldTextView>(R.id.yiyanqi_tv)
        val weikaishiTV = findViewById<MediumBoldTextView>(R.id.weikaishi_tv)
        val yiwanchengTV = findViewById<MediumBoldTextView>(R.id.yiwancheng_tv)
        typeList = mutableListOf(
            jinxingzhongTV, yiyanqiTV, weikaishiTV, yiwanchengTV
        )
        val jinxingzhongNum = findViewById<TextView>(R.id.jinxingzhong_num)
        val yiyanqiNum = findViewById<TextView>(R.id.yiyanqi_num)
        val weikaishiNum = findViewById<TextView>(R.id.weikaishi_num)
        val yiwanchengNum = findViewById<TextView>(R.id.yiwancheng_num)
        typeNumList = mutableListOf(
            jinxingzhongNum, yiyanqiNum, weikaishiNum, yiwanchengNum
        )
        val jinxingzhongline = findViewById<View>(R.id.jinxingzhong_line)
        val yiyanqiline = findViewById<View>(R.id.yiyanqi_line)
        val weikaishiline = findViewById<View>(R.id.weikaishi_line)
        val yiwanchengine = findViewById<View>(R.id.yiwancheng_line)
        lineList = mutableListOf(
            jinxingzhongline, yiyanqiline, weikaishiline, yiwanchengine
        )

        // A tab click resets to the first group and re-requests tag counts. It then clicks the
        // first sub tag, which reloads the tasks. With no sub tags the container is empty, so the
        // tasks are reloaded here directly.
        tabList.forEachIndexed { i, v ->
            v.setOnClickListener {
                groupIndex = 0
                index = i
                getWhichWithIndex(i)
                // Status comes from the container's tag set in the layout, which must therefore
                // hold an integer.
                taskDataRequestInfo?.status = mutableListOf(v.tag.toString().toInt())
                presenter?.doTagCount(taskDataRequestInfo)
                // When sub tags exist, this synthetic click resets secondId to the first tag and
                // starts the task load from the sub tag handler.
                findViewById<LinearLayout>(R.id.sub_type_container)?.run {
                    getChildAt(0)?.performClick()
                }
                if (tags.isNullOrEmpty()) {
                    taskDataRequestInfo?.current = 1
                    if ("1" == taskGroupByMenu) {
                        presenter?.menuCount(taskDataRequestInfo?.getMenuCountRequest())
                    } else {
                        taskDataRequestInfo?.menuId = null
                        presenter?.getTaskList(taskDataRequestInfo)
                    }
                }
                // Sends one analytics event per tab, chosen by the position just stored in index.
                when(index) {
                    0 -> BuryingPointUtils.uploadSpm(this@WorkOverviewActivity,"GZ01.2.1","","进行中","APP-工作台-任务概览列表-进行中")
                    1 -> BuryingPointUtils.uploadSpm(this@WorkOverviewActivity,"GZ01.2.2","","已延期","APP-工作台-任务概览列表-已延期")
                    2 -> BuryingPointUtils.uploadSpm(this@WorkOverviewActivity,"GZ01.2.3","","未开始","APP-工作台-任务概览列表-未开始")
                    3 -> BuryingPointUtils.uploadSpm(this@WorkOverviewActivity,"GZ01.2.4","","已完成","APP-工作台-任务概览列表-已完成")
                }
            }
        }

        workOverviewFragment = supportFragmentManager.findFragmentById(www.pritaren.cdapp.R.id.workbench_fragment) as? WorkOverviewFragment
        workOverviewFragment?.setInfo("待办", taskDataRequestInfo?.status, null, object :
            WorkOverviewFragment.GroupClick {
            // Stores the group so onDataResult opens it, then loads that group's tasks using its
            // menuId.
            override fun onGroupClick(position: Int, info: MenuCountInfo) {
                groupIndex = position
                taskDataRequestInfo?.menuId = info.menuId
                getLoadingDialog()
                presenter?.getTaskList(taskDataRequestInfo)
            }

            // Loads the next page of the current request, whose filters are unchanged.
            override fun onLoadMore(position: Int, info: MenuCountInfo) {
                getLoadingDialog()
                loadMore()
            }
        })
    }

    fun handleTypeNum() {
        // Pairs counts with tab labels by position, in the order of statusList. A zero count shows
        // no number, and 5 shows "(5)".
        if (!statusList.isNullOrEmpty() && typeNumList.isNotEmpty()) {
            statusList?.forEachIndexed { i, v ->
                typeNumList[i].text = if (v == 0) "" else "($v)"
            }
        }
    }

    /**
     * Highlights the tab at index with darker text and its underline, and greys out and hides the
     * underline on the other three.
     */
    fun getWhichWithIndex(index: Int) {
        for (i in 0..3) {
            typeList[i].setTextColor(if (i == index) c3 else c6)
            typeNumList[i].setTextColor(if (i == index) c3 else c9)
            lineList[i].visibility = if (i == index) View.VISIBLE else View.GONE
        }
    }

    /**
     * 二级标签列表
     */
    override fun onTagList(tags: List<TagInfo>?) {
        // Kept so tab clicks and count updates know whether a sub tag row exists.
        this.tags = tags
        handleSubTypeView(tags, findViewById<LinearLayout>(R.id.sub_type_container))

        // Tag counts are requested after the row is built, so subTextNums already holds the labels
        // that onTaskCountResult fills.
        presenter?.doTagCount(taskDataRequestInfo)
    }

    fun handleSubTypeView(tags: List<TagInfo>?, container: LinearLayout?) {
        // A non-empty list rebuilds the row from scratch and drops the old count labels. An empty
        // or null list hides the row and loads tasks with no sub tag.
        if (!tags.isNullOrEmpty()) {
            container?.removeAllViews()
            container?.visibility = View.VISIBLE
            subTextNums.clear()
            for (i in tags.indices) {
                val tag = tags[i]
                val itemView = View.inflate(this@WorkOverviewActivity, R.layout.item_sub_type_layout, null)
                if (itemView != null) {
                    // The view tag holds the item's position, which handleSubTypeClick compares
                    // with and the click handler uses to look up the TagInfo.
                    itemView.tag = i
                    itemView.findViewById<MediumBoldTextView>(R.id.sub_type_name)?.text = tag.name
                    if (tag.id == taskDataRequestInfo?.secondId) {
                        secondChoiceWhich = i
                    }
                    itemView.findViewById<MediumBoldTextView>(R.id.sub_type_num)?.apply {
                        this.tag = tag.id
                        subTextNums.add(this)
                    }
                    itemView.setOnClickListener {
                        groupIndex = 0
                        val subTypeContainer = findViewById<LinearLayout>(R.id.sub_type_container)
                        handleSubTypeClick(subTypeContainer, itemView.tag as? Int)
                        // A missing position falls back to the first tag, and a null subType
                        // clears secondId.
                        val subType = tags.getOrNull(itemView.tag as? Int ?: 0)
                        BuryingPointUtils.uploadSpm(this@WorkOverviewActivity,"GZ01.2.5", "", "二级标签", "APP-工作台-任务概览列表-二级标签", subType?.name, subType?.id.toString())
                        taskDataRequestInfo?.apply {
                            secondId = subType?.id
                            // Each sub tag change starts again from page 1.
                            current = 1
                        }
                        if ("1" == taskGroupByMenu) {
                            // 分组
                            presenter?.menuCount(taskDataRequestInfo?.getMenuCountRequest())
                        } else {
                            taskDataRequestInfo?.menuId = null
                            presenter?.getTaskList(taskDataRequestInfo)
                        }
                    }
                    container?.addView(itemView)
                    val layoutParams = itemView.layoutParams
                    if (layoutParams is LinearLayout.LayoutParams) {
                        layoutParams.rightMargin = DensityUtils.dip2px(this@WorkOverviewActivity, 12f)
                        itemView.layoutParams = layoutParams
                    }
                }
            }
            // Posted so the click runs after the new children are attached. It reselects the tag
            // matching the previous secondId, or the first one on the first build, and that click
            // performs the task load.
            findViewById<LinearLayout>(R.id.sub_type_container)?.post {
                findViewById<LinearLayout>(R.id.sub_type_container)?.run {
                    getChildAt(secondChoiceWhich)?.performClick()
                }
            }
        } else {
            container?.visibility = View.GONE
            if ("1" == taskGroupByMenu) {
                presenter?.menuCount(taskDataRequestInfo?.getMenuCountRequest())
            } else {
                taskDataRequestInfo?.menuId = null
                presenter?.getTaskList(taskDataRequestInfo)
            }
        }
    }

    /**
     * Marks the child whose position tag equals tag as selected and restyles the others as
     * unselected, then scrolls the row so the selected item is visible.
     */
    fun handleSubTypeClick(container: LinearLayout, tag: Int?) {
        container.run {
            val childCount = childCount
            if (childCount > 0) {
                for (i in 0 until childCount) {
                    getChildAt(i)?.let {
                        it.findViewById<ConstraintLayout>(R.id.item_sub_type_layout)?.let { cl ->
                            cl.setBackgroundResource(if (it.tag == tag) R.drawable.shape_orange_button_8_bg else R.drawable.selector_f3_fff6ea)
                        }
                        it.findViewById<MediumBoldTextView>(R.id.sub_type_name)?.setTextColor(Color.parseColor(if (it.tag == tag) "#ffffff" else "#ff666666"))
                        it.findViewById<MediumBoldTextView>(R.id.sub_type_num)?.setTextColor(Color.parseColor(if (it.tag == tag) "#ffffff" else "#C7893F"))
                    }
                }
                // tag is a child position here, so the same value picks the view to scroll to.
                getChildAt(tag!!).run {
                    val horizontalScrollView = this@WorkOverviewActivity.findViewById<HorizontalScrollView>(R.id.horizontal_scroll_view)
                    ViewUtils.scrollToView(this, horizontalScrollView)
                }

            }
        }
    }

    /**
     * Reloads tag counts, the current task list and the tab totals, all with the unchanged request
     * filters.
     */
    fun refresh() {
        presenter?.doTagCount(taskDataRequestInfo)
        // 任务数据
        if ("1" == taskGroupByMenu) {
            // 分组
            presenter?.menuCount(taskDataRequestInfo?.getMenuCountRequest())
        } else {
            taskDataRequestInfo?.menuId = null
            presenter?.getTaskList(taskDataRequestInfo)
        }
        presenter?.statusCount()
    }

    fun loadMore() {
        presenter?.loadingMore(taskDataRequestInfo)
    }

    override fun onDataResult(tasks: List<TaskInfo>?, pages: Int?) {
        // Saved for the refresh observer's page check.
        this.pages = pages
        menuCountResult?.run {
            if (!records.isNullOrEmpty()) {
                // Collapses every group and then opens only the one at groupIndex, giving it a
                // copy of the loaded tasks, so exactly one group shows rows.
                records?.forEach {
                    it.open = false
                    it.tempList = null
                }
                records?.get(groupIndex)?.apply {
                    open = true
                    tempList = tasks?.toMutableList()
                }
            }
        }

        // The fragment gets the grouped result too, so in grouped mode it can show the groups with
        // the open one filled.
        workOverviewFragment?.setData(tasks, taskGroupByMenu, menuCountResult)
    }

    /**
     * Adds the next page below the existing rows instead of replacing them.
     */
    override fun onDataLoadMoreResult(records: List<TaskInfo>?) {
        workOverviewFragment?.appendData(records)
    }

    override fun onTaskCountResult(info: TaskCountInfo?) {
        // Counts are shown only while a sub tag row exists, because the labels come from that row.
        if (info != null && !tags.isNullOrEmpty()) {
            val secondCount = info.secondCount
            try {
                for (subTextNum in subTextNums) {
                    // secondCount is keyed by tag id as a string, matching the label's tag. An
                    // empty or "0" count hides the label, and others are formatted by StringUtils.
                    val count = secondCount?.get(subTextNum.tag.toString())
                    if (!count.isNullOrEmpty() && "0" != count) {
                        subTextNum.visibility = View.VISIBLE
                        subTextNum.text = StringUtils.getNumWithCount(count)
                    } else {
                        subTextNum.visibility = View.GONE
                        subTextNum.text = ""
                    }
                }
            } catch (e: Exception) {
            }
        }
    }

    override fun statusCountResult(list: List<Int>?) {
        // Replaces the tab totals and redraws the four number labels.
        statusList = list
        handleTypeNum()
    }

    override fun menuCountResult(result: MenuCountResult?) {
        menuCountResult = result
        if (result != null && !result.records.isNullOrEmpty()) {
            // Queries the group at groupIndex, so a group chosen earlier stays selected while
            // counts refresh. onDataResult later fills that group.
            taskDataRequestInfo?.menuId = result.records!![groupIndex].menuId
            presenter?.getTaskList(taskDataRequestInfo)
        } else {
            // With no groups, the fragment is told to show nothing, and menuId is set to an empty
            // string rather than null.
            taskDataRequestInfo?.menuId = ""
            workOverviewFragment?.setData(null, taskGroupByMenu, menuCountResult)
        }
    }
}
