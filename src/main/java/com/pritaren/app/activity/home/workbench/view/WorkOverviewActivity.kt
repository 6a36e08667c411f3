/*
 * Shows a task overview screen with four status tabs, a horizontally scrolling row of sub-type
 * chips and a paged task list. The selected tab index, taken from the intent or from a tab click,
 * decides both which tab is highlighted and the singleTaskState written into the shared
 * taskListRequestInfo. The presenter answers through onSubTypeResult, which fills the tab counts
 * and rebuilds the chips, and through onListResult or onListLoadMoreResult, which fill the list.
 * Chip clicks write classId into the same request object and ask for page one again. initView has
 * to run before initData, because getWhichWithIndex reads the tab view lists that initView builds.
 */
package com.pritaren.app.activity.home.workbench.view

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.HorizontalScrollView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.pritaren.app.R
import com.pritaren.app.activity.home.workbench.presenter.WorkOverviewPresenter
import com.pritaren.app.adapter.WorkbenchAdapter
import com.pritaren.app.base.BaseFloatingActivity
import com.pritaren.app.bean.HomeTaskResultInfo
import com.pritaren.app.bean.TaskListRequestInfo
import com.pritaren.app.bean.WorkBenchSubTypeInfo
import com.pritaren.app.bean.WorkbenchListInfo
import com.pritaren.app.utils.DensityUtils
import com.pritaren.app.views.MediumBoldTextView
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener

/**
 * Serves as the view for WorkOverviewPresenter, which reports back through the
 * WorkOverviewInterface overrides below.
 */
class WorkOverviewActivity: BaseFloatingActivity(), WorkOverviewInterface {

    var presenter: WorkOverviewPresenter? = null
    /**
     * One request object is shared by the first load, tab clicks, chip clicks and load-more, and
     * each of them changes it in place before passing it to the presenter.
     */
    var taskListRequestInfo: TaskListRequestInfo? = null
    var listAdapter: WorkbenchAdapter? = null
    /**
     * Chips currently shown, with the added "all" entry at position 0, and each chip view's tag is
     * its position in this list.
     */
    var subType: List<WorkBenchSubTypeInfo>? = null
    /**
     * Selected status tab from 0 to 3, matching positions in the four parallel view lists below.
     */
    var index: Int = 0
    lateinit var tabList: List<RelativeLayout>
    lateinit var typeList: List<TextView>
    lateinit var typeNumList: List<TextView>
    lateinit var lineList: List<View>
    var myClassId: String? = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_work_overview_layout)
        // The presenter is built before initData runs, because initData sends requests through it
        // right away.
        presenter = WorkOverviewPresenter(this)
        taskListRequestInfo = TaskListRequestInfo()
        initView()
        initData()
    }

    fun initData() {
        // A missing extra falls back to 0, the first tab.
        index = intent.getIntExtra("index", 0)
        myClassId = intent.getStringExtra("classId")
        getWhichWithIndex(index)
        taskListRequestInfo?.let {
            it.singleTaskState = getSingleTaskStateWithIndex(index) // 2：待办，5：已延期，1：未开始，3：已完成
            // A missing classId extra becomes "", which equals the classId of the leading "all"
            // chip, so that chip is drawn as selected.
            it.classId = myClassId ?: ""
        }
        // Two separate requests go out: one for the tab counts and chips, one for the task list
        // itself.
        presenter?.doSubTypeRequest()
        presenter?.doRequest(taskListRequestInfo)
    }

    private fun initView() {
        val backBtn = findViewById<ImageView>(R.id.back_btn)
        backBtn?.setOnClickListener { finish() }

        val title = findViewById<TextView>(R.id.title_tv)
        title?.text = "任务概览"

        val containerDoing = findViewById<RelativeLayout>(R.id.jinxingzhong_container)
        val containerDoingLater = findViewById<RelativeLayout>(R.id.yiyanqi_container)
        val containerNotStart = findViewById<RelativeLayout>(R.id.weikaishi_container)
        val containerCompleted = findViewById<RelativeLayout>(R.id.yiwancheng_container)
        // The order here defines the tab index, so position 0 to 3 must match the order used by
        // the other three lists and by the when branches below.
        tabList = mutableListOf<RelativeLayout>(containerDoing, containerDoingLater, containerNotStart, containerCompleted)
        val typeDoing = findViewById<MediumBoldTextView>(R.id.jinxingzhong_tv)
        val typeDoingLater = findViewById<MediumBoldTextView>(R.id.yiyanqi_tv)
        val typeNotStart = findViewById<MediumBoldTextView>(R.id.weikaishi_tv)
        val typeCompleted = findViewById<MediumBoldTextView>(R.id.yiwancheng_tv)
        typeList = mutableListOf<TextView>(typeDoing, typeDoingLater, typeNotStart, typeCompleted)
        val numDoing = findViewById<TextView>(R.id.jinxingzhong_num)
        val numDoingLater = findViewById<TextView>(R.id.yiyanqi_num)
        val numNotStart = findViewById<TextView>(R.id.weikaishi_num)
        val numCompleted = findViewById<TextView>(R.id.yiwancheng_num)
        typeNumList = mutableListOf<TextView>(numDoing, numDoingLater, numNotStart, numCompleted)
        val lineDoing = findViewById<View>(R.id.jinxingzhong_line)
        val lineDoingLater = findViewById<View>(R.id.yiyanqi_line)
        val lineNotStart = findViewById<View>(R.id.weikaishi_line)
        val lineCompleted = findViewById<View>(R.id.yiwancheng_line)
        lineList = mutableListOf<View>(lineDoing, lineDoingLater, lineNotStart, lineCompleted)
        for (item in tabList) {
            item.setOnClickListener {
                // The tab index is read from each container's tag, which has to parse as an Int
                // equal to that container's position in tabList, or the highlight and the
                // requested state will not line up.
                index = item.tag.toString().toInt()
                getWhichWithIndex(index)
                taskListRequestInfo?.let {
                    it.singleTaskState = getSingleTaskStateWithIndex(index) // 2：待办，5：已延期，1：未开始，3：已完成
                    it.pageNum = 1
                    // Switching tabs clears the chip filter, so the new tab starts on the "all"
                    // chip, and pageNum goes back to 1.
                    it.classId = ""
                }
                presenter?.doSubTypeRequest()
                presenter?.doRequest(taskListRequestInfo)
            }
        }

        val recyclerView = findViewById<RecyclerView?>(R.id.recyclerView)
        recyclerView?.let {
            it.layoutManager = LinearLayoutManager(this)
            listAdapter = WorkbenchAdapter(this)
            it.adapter = listAdapter
        }

        // 刷新
        val refreshLayout = findViewById<SmartRefreshLayout?>(R.id.refreshLayout)
        refreshLayout?.let {
            // Pull-to-refresh is turned off, so only load-more is available, and it reuses the
            // current request object.
            it.setEnableRefresh(false)
            it.setOnLoadMoreListener(object : OnLoadMoreListener{
                override fun onLoadMore(refreshlayout: RefreshLayout) {
                    presenter?.onLoadingMore(taskListRequestInfo)
                }
            })
        }
    }

    override fun onSubTypeResult(subTypeInfo: HomeTaskResultInfo?) {
        handleTypeNum(subTypeInfo)
        // The chips follow the tab that is active when the response arrives, so the same response
        // gives different chips for different values of index.
        subType = getSubListWithIndex(index, subTypeInfo)
        val subTypeContainer = findViewById<LinearLayout>(R.id.sub_type_container)
        handleSubTypeView(subTypeContainer)
    }

    @SuppressLint("SetTextI18n")
    private fun handleTypeNum(subTypeInfo: HomeTaskResultInfo?) {
        val numDoing = findViewById<TextView>(R.id.jinxingzhong_num)
        // A zero count shows nothing rather than "(0)". For example, toBeDoneCount 7 shows "(7)".
        numDoing?.text = if (subTypeInfo != null && subTypeInfo.toBeDoneCount != 0) "(${subTypeInfo.toBeDoneCount})" else ""

        val anFeedbackNum = findViewById<TextView>(R.id.yiyanqi_num)
        anFeedbackNum?.text = if (subTypeInfo != null && subTypeInfo.delayTaskCount != 0) "(${subTypeInfo.delayTaskCount})" else ""

        val notConductNum = findViewById<TextView>(R.id.weikaishi_num)
        notConductNum?.text = if (subTypeInfo != null && subTypeInfo.unStartCount != 0) "(${subTypeInfo.unStartCount})" else ""

        val finishedNum = findViewById<TextView>(R.id.yiwancheng_num)
        finishedNum?.text = if (subTypeInfo != null && subTypeInfo.completedCount != 0) "(${subTypeInfo.completedCount})" else ""
    }

    override fun onListResult(list: List<WorkbenchListInfo>?) {
        val empty = findViewById<View?>(R.id.item_empty)
        // The empty placeholder and the list are always toggled opposite to each other, and a null
        // list counts as empty.
        empty?.visibility = if (list != null && list.isNotEmpty()) View.GONE else View.VISIBLE

        val recyclerView = findViewById<RecyclerView>(R.id.recyclerView)
        recyclerView?.visibility = if (list != null && list.isNotEmpty()) View.VISIBLE else View.GONE

        // setList replaces the content, while onListLoadMoreResult appends to it.
        listAdapter?.setList(list)
    }

    override fun onListLoadMoreResult(list: List<WorkbenchListInfo>?) {
        if (list != null && list.isNotEmpty()) {
            listAdapter?.appendLists(list)
        }
        val refreshLayout = findViewById<SmartRefreshLayout?>(R.id.refreshLayout)
        // Load-more is finished even when nothing was appended, so the footer stops showing its
        // loading state.
        refreshLayout?.finishLoadMore(true)
    }

    fun handleSubTypeView(container: LinearLayout) {
        // The chip row is rebuilt from scratch on every sub-type result, and nothing from the
        // earlier chips is kept.
        container.removeAllViews()
        subType?.let {
            val click = SubTypeClickListener()
            val nonOrderTxtColorId = Color.parseColor("#ff666666")
            val orderTxtColorId = Color.parseColor("#FFFFFF")
            val orderNumColorId = Color.parseColor("#C7893F")
            it.forEachIndexed { index, gradeSubTypeInfo ->
                val item = View.inflate(this, R.layout.item_sub_type_layout, null)
                // The tag stores the chip's position, and the click listener uses it to look up
                // the entry in subType.
                item?.tag = index
                val name = item?.findViewById<MediumBoldTextView>(R.id.sub_type_name)
                name?.text = gradeSubTypeInfo.className
                val itemLayout = item?.findViewById<ConstraintLayout>(R.id.item_sub_type_layout)
                // A chip is highlighted when its classId equals the request's classId, and the
                // same test picks the background, the name color and the count color.
                itemLayout?.setBackgroundResource(if(gradeSubTypeInfo.classId == taskListRequestInfo?.classId) R.drawable.shape_orange_button_8_bg else R.drawable.shape_all_stroke_f6_8_bg)
                val nameTxt = item?.findViewById<MediumBoldTextView>(R.id.sub_type_name)
                nameTxt?.setTextColor(if (gradeSubTypeInfo.classId == taskListRequestInfo?.classId) orderTxtColorId else nonOrderTxtColorId)
                val num = item?.findViewById<MediumBoldTextView?>(R.id.sub_type_num)
                num?.setTextColor(if (gradeSubTypeInfo.classId == taskListRequestInfo?.classId) orderTxtColorId else orderNumColorId)
                // The count badge is hidden when the count is null, empty or exactly "0".
                num?.visibility = if (gradeSubTypeInfo.count.isNullOrEmpty()) View.GONE else {
                    if ("0" != gradeSubTypeInfo.count) {
                        View.VISIBLE
                    } else {
                        View.GONE
                    }
                }
                num?.text = getNumWithCount(gradeSubTypeInfo.count)
                item?.setOnClickListener(click)
                container.addView(item)

                // layoutParams only exist after addView, so the right margin is set after the view
                // is added.
                val layoutParams = item?.layoutParams
                if (layoutParams is LinearLayout.LayoutParams)
                {
                    layoutParams.rightMargin = DensityUtils.dip2px(this, 12f)
                    item?.layoutParams = layoutParams
                }
            }
        }
    }

    /**
     * Recolors every chip by comparing its tag with the clicked tag, then scrolls the clicked chip
     * toward the center, so tag has to be non-null.
     */
    fun handleSubTypeClick(container: LinearLayout, tag: Int?) {
        val count = container.childCount
        if (count > 0) {
            for (index in 0..count) {
                val item = container.getChildAt(index)
                val containerSub = item?.findViewById<ConstraintLayout>(R.id.item_sub_type_layout)
                containerSub?.setBackgroundResource(if (container.getChildAt(index).tag != tag) R.drawable.shape_all_stroke_f6_8_bg else R.drawable.shape_orange_button_8_bg)
                val nameTxt = item?.findViewById<MediumBoldTextView>(R.id.sub_type_name)
                nameTxt?.setTextColor(Color.parseColor(if (container.getChildAt(index).tag != tag) "#ff666666" else "#ffffff"))
                val num = item?.findViewById<MediumBoldTextView?>(R.id.sub_type_num)
                num?.setTextColor(Color.parseColor(if (container.getChildAt(index).tag != tag) "#C7893F" else "#ffffff"))
            }
            val item = container.getChildAt(tag!!)
            getCenterItem(item)
        }
    }

    /**
     * The active tab gets dark text and a visible underline, and the other tabs are dimmed with no
     * underline. An index outside 0 to 3 leaves every tab dimmed.
     */
    fun getWhichWithIndex(index: Int) {
        val orderTxtColor = Color.parseColor("#333333")
        val orderTxtColor2 = Color.parseColor("#666666")
        val notOrderColor = Color.parseColor("#999999")
        for (i in 0..3) {
            typeList[i]?.setTextColor(if (i == index) orderTxtColor else orderTxtColor2)
            typeNumList[i]?.setTextColor(if (i == index) orderTxtColor else notOrderColor)
            lineList[i]?.visibility = if (i == index) View.VISIBLE else View.GONE
        }
    }

    /**
     * Turns the tab position into the state code the request sends, and any other index gives "".
     */
    fun getSingleTaskStateWithIndex(index: Int): String {
        return when (index) {
            0 -> "2"
            1 -> "5"
            2 -> "1"
            3 -> "3"
            else -> ""
        }
    }

    /**
     * Picks the sub-type list that belongs to the tab, and returns null with no chips if the
     * response or that list is null.
     */
    fun getSubListWithIndex(index: Int, subTypeInfo: HomeTaskResultInfo?): List<WorkBenchSubTypeInfo>? {
        var subList: MutableList<WorkBenchSubTypeInfo>? = null
        when (index) {
            0 -> {
                // 待办
                subList = subTypeInfo?.toBeDoneList
            }
            1 -> {
                // 已延期
                subList = subTypeInfo?.delayTaskList
            }
            2 -> {
                // 未开始
                subList = subTypeInfo?.unStartList
            }
            3 -> {
                // 已完成
                subList = subTypeInfo?.completedList
            }
        }
        // The "all" entry is inserted into the list held by the response object itself, and its
        // empty classId means selecting it sends classId "".
        subList?.add(0, WorkBenchSubTypeInfo("", "全部"))
        return subList
    }

    /**
     * Caps the badge text. For example, "150" gives "99+", "42" stays "42", and a non-numeric
     * count gives "".
     */
    fun getNumWithCount(count: String?): String {
        try {
            if (count.isNullOrEmpty()) return ""
            return if (count.toInt() > 99) {
                "99+"
            } else {
                count
            }
        } catch (e: Exception) {
            return ""
        }
    }

    /**
     * Scrolls so the chip's center lines up with the scroll view's center. For example, a 1000px
     * wide scroll view has a middle of 500, and a chip at left 800 with width 200 gives 800 + 100
     * - 500 = 400.
     */
    private fun getCenterItem(view: View) {
        val screenMiddle: Int = findViewById<HorizontalScrollView>(com.pritaren.app.R.id.horizontal_scroll_view).width / 2
        val viewMiddle: Int = view.width / 2
        val startX = view.left + viewMiddle - screenMiddle
        findViewById<HorizontalScrollView>(com.pritaren.app.R.id.horizontal_scroll_view).smoothScrollTo(startX, 0)
    }

    inner class SubTypeClickListener: View.OnClickListener {
        override fun onClick(v: View?) {
            // The chip's tag, meaning its position in subType, is what decides the new highlight.
            handleSubTypeClick(findViewById(R.id.sub_type_container), v?.tag as Int?)
            taskListRequestInfo?.let {
                it.pageNum = 1
                // The chip's position picks its classId from subType, and pageNum resets so the
                // filtered list starts from the first page.
                it.classId = subType?.get(v?.tag as Int)?.classId
            }
            presenter?.doRequest(taskListRequestInfo)
        }
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // The new intent is stored first so that initData reads its index and classId extras
        // instead of the old ones when this activity is reused.
        setIntent(intent)
        initData()
    }
}
