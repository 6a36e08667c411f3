/*
 * Shows a searchable, sortable and filterable task list in a floating activity, either as a flat
 * list or grouped by menu. A TaskSearchPresenter does the work and calls back into the ITaskSearch
 * methods here. Startup builds the views, registers three LiveData observers and then requests the
 * tag list. onTagList builds the first-level tabs once and rebuilds the second-level chips every
 * time; the chip that is clicked from a posted callback is what starts the list load. In grouped
 * mode (extra "taskGroupByMenu" equal to "1") a load asks for menu counts first, menuCountResult
 * picks the group at groupIndex and fetches its tasks, and onDataResult opens that group. Every
 * query reads the one shared taskDataRequestInfo, which the search box, sort buttons, filter
 * dialog and tags all change before reloading.
 */
package com.pritaren.app.activity.workbench.view

import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.HorizontalScrollView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer

import com.pritaren.app.R
import com.pritaren.app.activity.workbench.presenter.TaskSearchPresenter
import com.pritaren.app.base.BaseFloatingActivity
import com.pritaren.app.bean.DictionaryInfo
import com.pritaren.app.bean.FunctionDialogCallBackInfo
import com.pritaren.app.bean.MenuCountInfo
import com.pritaren.app.bean.MenuCountResult
import com.pritaren.app.bean.RefreshTaskLiveData
import com.pritaren.app.bean.TagInfo
import com.pritaren.app.bean.TaskCountInfo
import com.pritaren.app.bean.TaskDataRequestInfo
import com.pritaren.app.bean.TaskInfo
import com.pritaren.app.bean.WorkbenchListRefreshLiveData
import com.pritaren.app.bean.WorkbenchRefreshInfo
import com.pritaren.app.bean.WorkbenchRefreshLiveData
import com.pritaren.app.dialog.FunctionFilterDialog
import com.pritaren.app.fragment.view.WorkOverviewFragment
import com.pritaren.app.utils.AndroidBug5497Workaround
import com.pritaren.app.utils.BuryingPointUtils
import com.pritaren.app.utils.DensityUtils
import com.pritaren.app.utils.Global
import com.pritaren.app.utils.KeyBoardUtils
import com.pritaren.app.utils.MMKVUtils
import com.pritaren.app.views.MediumBoldTextView

class TaskSearchActivity : BaseFloatingActivity(), ITaskSearch {

    var presenter: TaskSearchPresenter? = null
    /**
     * Index into tags of the selected first-level tab. It starts at 0, and oneTextViews and
     * onelineViews are indexed the same way.
     */
    var clickWhich = 0
    /**
     * Index of the second-level chip that handleSubTypeView clicks after it builds the chips. It
     * is reset to 0 on each rebuild.
     */
    var secondChoiceWhich = 0
    /**
     * Only the exact value "1" turns on grouped mode. A missing extra or any other value gives the
     * flat list.
     */
    var taskGroupByMenu: String? = null
    var workOverviewFragment: WorkOverviewFragment? = null
    var functionFilterDialog: FunctionFilterDialog? = null

    /**
     * Stays null until the first onTagList call, so anything that reads it before then gets null.
     */
    var tags: List<TagInfo>? = null

    /**
     * oneTextViews and onelineViews are parallel lists: element i is the label and the underline
     * of the tab built for tags[i].
     */
    var oneTextViews: MutableList<TextView> = ArrayList()
    var onelineViews: MutableList<View> = ArrayList()
    /**
     * Number views of the second-level chips, each tagged with its TagInfo id. The chip named "全部"
     * gets no entry, so these indexes do not line up with the chips.
     */
    var subTextNums: MutableList<TextView> = ArrayList()

    /**
     * Used as an index into menuCountResult.records. menuCountResult resets it to 0 when it is out
     * of range.
     */
    var groupIndex = 0 //记录点击的是哪一组

    var taskDataRequestInfo: TaskDataRequestInfo? = null

    var menuCountResult: MenuCountResult? = null //按菜单分组的结果
    /**
     * Total page count from the last onDataResult. The list observer compares it with the
     * request's current page to decide whether to load more.
     */
    var pages: Int? = 0
    /**
     * The last choices from the filter dialog. They are handed back to the dialog when it reopens
     * and cleared by clearPage.
     */
    var dialogInfo: FunctionDialogCallBackInfo? = null
    /**
     * Set after the first handleOneTypeView call, so later tag-list results rebuild only the
     * second-level chips.
     */
    var isInit = false
    private var listRefreshObserver: Observer<WorkbenchRefreshInfo?>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_task_search)
        AndroidBug5497Workaround.assistActivity(this)

        // sortType 1 with sortWay 2 is the same state clearSort restores, and it matches the
        // publish-sort button that initView shows as active.
        taskDataRequestInfo = TaskDataRequestInfo().apply {
            sortType = 1
        }
        taskDataRequestInfo?.sortWay = 2

        val intent = intent
        taskGroupByMenu = intent?.getStringExtra("taskGroupByMenu")

        // The presenter is created only after initView and initLiveData. Any listener that fired
        // before that would find presenter null and request nothing.
        initView()
        initLiveData()
        presenter = TaskSearchPresenter(this)
        // The first list load follows from this call: onTagList leads to handleSubTypeView, and
        // that ends in a posted chip click or a direct load.
        presenter?.getTagList()
        initSpm("GZ01.5", "查询列表", "APP-工作台-查询列表")
    }

    fun initView() {
        val searchEdit =
            findViewById<EditText>(R.id.search_word)
        searchEdit?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            /**
             * 根据输入内容切换删除按钮，清空时重新加载列表
             */
            override fun afterTextChanged(s: Editable?) {
                val findViewById =
                    findViewById<ImageView>(R.id.search_delete)
                findViewById?.visibility = if (s.toString().isEmpty()) View.GONE else View.VISIBLE
                if (s.toString().isEmpty()) {
                    taskDataRequestInfo?.setKeyWord("")
                    clearPage()
                    if (taskGroupByMenu == "1") {
                        groupIndex = 0
                        presenter?.menuCount(taskDataRequestInfo?.getMenuCountRequest())
                    } else {
                        presenter?.getTaskList(taskDataRequestInfo)
                    }
                }
            }
        })
        // Returning true for IME_ACTION_SEARCH consumes the event. Any other action returns false,
        // so the default handling still runs.
        searchEdit?.setOnEditorActionListener(object : TextView.OnEditorActionListener {
            /**
             * 当点击enter时，执行搜索
             */
            override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    searchKeyWord()
                    BuryingPointUtils.uploadSpm(
                        this@TaskSearchActivity,
                        "GZ01.5.9",
                        "",
                        "搜索关键词",
                        "APP-工作台-查询列表-搜索关键词"
                    )
                    return true
                }
                return false
            }
        })

        functionFilterDialog = FunctionFilterDialog(this,
            object : FunctionFilterDialog.OnFunctionDialogCallBack {
                // The filter label and icon are highlighted only if the choice has something
                // picked for the current tab, checked with clickWhich. The list is not fetched
                // here: getTagList comes back through onTagList, and the rebuilt chips then start
                // the reload with the new filter.
                override fun functionDialogInfoCallBack(clickInfo: FunctionDialogCallBackInfo) {
                    dialogInfo = clickInfo
                    val filterLabel =
                        findViewById<TextView>(R.id.sort_guolv_txt)
                    filterLabel?.isSelected = clickInfo.hasAnyChoice(clickWhich)
                    val filterIcon =
                        findViewById<ImageView>(R.id.sort_guolv_icon)
                    filterIcon?.isSelected = clickInfo.hasAnyChoice(clickWhich)
                    taskDataRequestInfo?.setFileter(clickInfo)
                    presenter?.getTagList()
                }
            })
        val publishLabel = findViewById<TextView>(R.id.sort_fabu_txt)
        publishLabel?.isSelected = true
        val publishIcon =
            findViewById<ImageView>(R.id.sort_fabu_icon)
        publishIcon?.isActivated = true
        val searchFragment =
            supportFragmentManager.findFragmentById(R.id.workbench_fragment)
        // Stays null if the container holds no WorkOverviewFragment; every later use of it is a
        // safe call.
        workOverviewFragment = searchFragment as? WorkOverviewFragment
        // tags is still null when onCreate reaches this point, so the name passed here is null.
        workOverviewFragment?.setInfo(
            tags?.get(clickWhich)?.name,
            taskDataRequestInfo?.status, null, object : WorkOverviewFragment.GroupClick {
                // In grouped mode, tapping a group makes it the current group and fetches only
                // that menu's tasks. onDataResult then opens it.
                override fun onGroupClick(position: Int, menuCountInfo: MenuCountInfo) {
                    groupIndex = position
                    taskDataRequestInfo?.menuId = menuCountInfo.menuId
                    loadingDialog
                    presenter?.getTaskList(taskDataRequestInfo)
                }

                override fun onLoadMore(position: Int, menuCountInfo: MenuCountInfo) {
                    loadingDialog
                    loadMore()
                }
            })
    }

    /**
     * The first two observers are tied to this activity's lifecycle. The third runs until
     * onDestroy removes it.
     */
    fun initLiveData() {
        WorkbenchRefreshLiveData.getInstance().observe(this) {
            if (it) {
                refresh()
            }
        }
        RefreshTaskLiveData.getInstance().observe(
            this
        ) { info ->
            val searchFragment =
                supportFragmentManager.findFragmentById(R.id.workbench_fragment)
            if (searchFragment is WorkOverviewFragment) {
                searchFragment.refreshTaskId(info)
            }
        }
        // Unlike the two observers above, this one is registered with observeForever, so it is
        // removed in onDestroy.
        WorkbenchListRefreshLiveData.getInstance().observeForever(
            Observer<WorkbenchRefreshInfo?> { info: WorkbenchRefreshInfo? ->
                if (info == null) {
                    return@Observer
                }
                val workId = info.workbenchId
                // An empty or missing list makes the event a no-op.
                if (workOverviewFragment?.getListData().isNullOrEmpty()) {
                    return@Observer
                }
                // When one item or none is shown and more pages exist, the next page is loaded and
                // the event itself is not applied. Example: current 1, pages 3, one item shown
                // gives loadMore(). With current 3 and pages 3 the event is handled below.
                if (workOverviewFragment?.getListData()?.size!! <= 1) {
                    if (taskDataRequestInfo?.current != null && pages != null
                        && taskDataRequestInfo?.current!! < pages!!
                    ) {
                        loadMore() //触发加载更多接口
                        return@Observer
                    }
                }
                // Type "1" refreshes the item with that id. Type "2" refreshes the status counts
                // and removes the item. Any other type does nothing.
                if (info.type == "1") {
                    workOverviewFragment?.refreshTaskId(workId)
                } else if (info.type == "2") {
                    presenter?.statusCount()
                    workOverviewFragment?.doDeleteTaskId(workId) //删除数据
                }
            }.also { listRefreshObserver = it }
        )
    }

    override fun onDestroy() {
        // A LiveData keeps a forever observer until it is removed. Without this call the lambda,
        // and the activity it captures, would outlive the screen.
        listRefreshObserver?.let { WorkbenchListRefreshLiveData.getInstance().removeObserver(it) }
        super.onDestroy()
    }

    /**
     * With no tags yet it asks for the tag list again, passing the current tab and request.
     * Otherwise it reruns the current query without resetting the keyword, sort or filter.
     */
    fun refresh() {
        if (tags.isNullOrEmpty()) {
            presenter?.getTagList(clickWhich, taskDataRequestInfo)
        } else {
            if (taskGroupByMenu == "1") {
                presenter?.menuCount(taskDataRequestInfo?.getMenuCountRequest())
            } else {
                taskDataRequestInfo?.menuId = null
                presenter?.getTaskList(taskDataRequestInfo)
            }
        }
    }

    fun myOnClickListener(v: View?) {
        when (v?.id) {
            www.pritaren.cdapp.R.id.back_btn -> {
                finish() //结束当前页面
            }

            www.pritaren.cdapp.R.id.search_delete -> {
                val search_word =
                    findViewById<EditText>(R.id.search_word)
                search_word?.setText("")
                groupIndex = 0
                taskDataRequestInfo?.setKeyWord("")
                // This menuId is kept only in grouped mode, and there menuCount runs next. The
                // flat branch overwrites it with null.
                taskDataRequestInfo?.menuId = menuCountResult?.records?.getOrNull(groupIndex)?.menuId
                clearPage()
                if (taskGroupByMenu == "1") {
                    presenter?.menuCount(taskDataRequestInfo?.getMenuCountRequest())
                } else {
                    taskDataRequestInfo?.menuId = null
                    presenter?.getTaskList(taskDataRequestInfo)
                }
            }

            R.id.search_btn -> {
                searchKeyWord()
            }

            www.pritaren.cdapp.R.id.sort_fabu_layout -> {
                handleSort(1)
                BuryingPointUtils.uploadSpm(
                    this,
                    "GZ01.5.2",
                    "",
                    "排序",
                    "APP-工作台-查询列表-排序"
                )
            }

            www.pritaren.cdapp.R.id.sort_jiezhi_layout -> {
                handleSort(2)
                BuryingPointUtils.uploadSpm(
                    this,
                    "GZ01.5.2",
                    "",
                    "排序",
                    "APP-工作台-查询列表-排序"
                )
            }

            www.pritaren.cdapp.R.id.sort_jinjidu_layout -> {
                handleSort(3)
                BuryingPointUtils.uploadSpm(
                    this,
                    "GZ01.5.2",
                    "",
                    "排序",
                    "APP-工作台-查询列表-排序"
                )
            }

            // The dialog is told the current tab and given the previous choices before it shows,
            // so it reopens in the same state.
            www.pritaren.cdapp.R.id.sort_guolv_layout -> {
                functionFilterDialog?.setClickType(clickWhich)
                functionFilterDialog?.setInfo(dialogInfo)
                functionFilterDialog?.doShow()
                BuryingPointUtils.uploadSpm(
                    this,
                    "GZ01.5.1",
                    "",
                    "筛选",
                    "APP-工作台-查询列表-筛选"
                )
            }
        }
    }

    /**
     * 排序
     */
    fun handleSort(sortType: Int?) {
        var sortDate: TextView? = findViewById(R.id.sort_fabu_txt)
        var sortImgDate: ImageView? = findViewById(R.id.sort_fabu_icon)
        var sortJhsj: TextView? = findViewById(R.id.sort_jiezhi_txt)
        var sortJhImgJhsj: ImageView? = findViewById(R.id.sort_jiezhi_icon)
        var sortJj: TextView? = findViewById(R.id.sort_jinjidu_txt)
        var sortImgJj: ImageView? = findViewById(R.id.sort_jinjidu_icon)
        when (sortType) {
            2 -> {
                sortDate = findViewById(R.id.sort_jiezhi_txt)
                sortImgDate = findViewById(R.id.sort_jiezhi_icon)
                sortJhsj = findViewById(R.id.sort_fabu_txt)
                sortJhImgJhsj = findViewById(R.id.sort_fabu_icon)
                sortJj = findViewById(R.id.sort_jinjidu_txt)
                sortImgJj = findViewById(R.id.sort_jinjidu_icon)
            }

            3 -> {
                sortDate = findViewById(R.id.sort_jinjidu_txt)
                sortImgDate = findViewById(R.id.sort_jinjidu_icon)
                sortJhsj = findViewById(R.id.sort_jiezhi_txt)
                sortJhImgJhsj = findViewById(R.id.sort_jiezhi_icon)
                sortJj = findViewById(R.id.sort_fabu_txt)
                sortImgJj = findViewById(R.id.sort_fabu_icon)
            }
        }
        // The clicked label is always highlighted. The other labels are cleared only when the sort
        // switches buttons, the last branch below.
        sortDate?.isSelected = true
        if (sortImgDate!!.isSelected) {
            sortImgDate.isSelected = false
            sortImgDate.isActivated = true
            taskDataRequestInfo?.setSort(sortType, 2)
        } else if (sortImgDate.isActivated) {
            sortImgDate.isSelected = true
            sortImgDate.isActivated = false
            taskDataRequestInfo?.setSort(sortType, 1)
        } else {
            sortImgDate.isSelected = false
            sortImgDate.isActivated = true
            taskDataRequestInfo?.setSort(sortType, 2)
            sortJhsj?.isSelected = false
            sortJhImgJhsj?.isSelected = false
            sortJhImgJhsj?.isActivated = false
            sortJj?.isSelected = false
            sortImgJj?.isSelected = false
            sortImgJj?.isActivated = false
        }
        // Every sort change reloads at once, in grouped or flat mode.
        if (taskGroupByMenu == "1") {
            presenter?.menuCount(taskDataRequestInfo?.getMenuCountRequest())
        } else {
            taskDataRequestInfo?.menuId = null
            presenter?.getTaskList(taskDataRequestInfo)
        }
    }

    override fun onTagList(tags: List<TagInfo>?) {
        // firstType is defaulted to the first tag's id only when still unset, so a tab chosen
        // later through setFirst is kept on later tag-list results.
        if (taskDataRequestInfo?.firstType == null) {
            taskDataRequestInfo?.firstType = tags?.get(0)?.id
        }
        this.tags = tags
        // The children of the current tab supply the chips. handleOneTypeView below does nothing
        // after its first call.
        val subTagList = tags?.get(clickWhich)?.children
        handleOneTypeView(tags)
        handleSubTypeView(subTagList)
    }

    fun loadMore() {
        presenter?.loadingMore(taskDataRequestInfo)
    }

    /**
     * With no menu groups the tasks go straight to the fragment. Otherwise every group is closed
     * and its tempList emptied. Only the group at groupIndex is opened and given these tasks.
     * Example: records of size 3 with groupIndex 1 leaves only records[1] open, holding the tasks.
     */
    override fun onDataResult(tasks: List<TaskInfo>?, pages: Int?) {
        this.pages = pages
        if (menuCountResult?.records.isNullOrEmpty()) {
            workOverviewFragment?.setData(tasks, taskGroupByMenu, menuCountResult)
            return
        }
        menuCountResult?.records?.onEach { info ->
            info.open = false
            info.tempList = null
        }
        val info = menuCountResult?.records?.get(groupIndex)
        info?.open = true
        info?.tempList = tasks?.toMutableList()
        workOverviewFragment?.setData(tasks, taskGroupByMenu, menuCountResult)
    }

    override fun onTaskCountResult(info: TaskCountInfo?) {

    }

    override fun onDataLoadMoreResult(tasks: List<TaskInfo>?) {
        workOverviewFragment?.appendData(tasks)
    }

    /**
     * 按菜单分组的结果
     */
    override fun menuCountResult(result: MenuCountResult?) {
        menuCountResult = result
        if (result?.records.isNullOrEmpty()) {
            taskDataRequestInfo?.menuId = ""
            workOverviewFragment?.setData(null, taskGroupByMenu, menuCountResult)
            return
        }
        if (groupIndex >= (result?.records?.size ?: 0)) groupIndex = 0
        taskDataRequestInfo?.menuId = result?.records?.get(groupIndex)?.menuId
        presenter?.getTaskList(taskDataRequestInfo)
    }

    fun handleOneTypeView(tags: List<TagInfo>?) {
        //防止多次初始化
        if (isInit) {
            return
        }
        // Read once per build. When it equals "1", the tabs named "督办" and "挂起" are hidden further
        // down, though they stay in the index lists.
        val saleType = MMKVUtils.decodeString(Global.saletype)
        val map: MutableMap<String, String> = LinkedHashMap()
        if (tags != null) {
            
                    
            findViewById<LinearLayout>(R.id.one_type_container)?.removeAllViews()
            oneTextViews.clear()
            onelineViews.clear()
            tags.onEachIndexed { index, info ->
                val name = info.name
                val id = info.id
                if (name != null && id != null) {
                    // LinkedHashMap keeps tag order. A repeated name overwrites the earlier id,
                    // and tags missing a name or an id are left out.
                    map[name] = id
                }
                val view = View.inflate(this, R.layout.workbench_one_type_layout, null)
                
                        
                view?.findViewById<View>(com.pritaren.app.R.id.one_line)
                            ?.visibility = if (index == clickWhich) View.VISIBLE else View.GONE

                view?.findViewById<TextView>(com.pritaren.app.R.id.one_tv)
                    ?.apply {
                        typeface =
                            if (index == clickWhich) Typeface.DEFAULT_BOLD else Typeface.DEFAULT
                        text = tags[index].name
                        setTextColor(Color.parseColor(if (index == clickWhich) "#333333" else "#666666"))
                    }

                // A tap on another tab moves the bold and underline styling to it. It then resets
                // the group, sort and filter, switches the request's first type, and fetches the
                // tag list, whose result rebuilds the chips and reloads. Tapping the current tab
                // only records the event.
                view.setOnClickListener { //点击那个一级标签筛选数据
                    if (index != clickWhich) {
                        groupIndex = 0
                        onelineViews[clickWhich].visibility = View.GONE
                        oneTextViews[clickWhich].setTextColor(Color.parseColor("#666666"))
                        oneTextViews[clickWhich].typeface = Typeface.DEFAULT
                        onelineViews[index].visibility = View.VISIBLE
                        oneTextViews[index].setTextColor(Color.parseColor("#333333"))
                        oneTextViews[index].typeface = Typeface.DEFAULT_BOLD
                        clickWhich = index
                        /** 一级切换重置筛选数据 */
                        clearPage()
                        taskDataRequestInfo?.setFirst(tags[index].id)
                        //请求二级列表
                        presenter?.getTagList()
                    }
                    when (index) {
                        0 -> {
                            BuryingPointUtils.uploadSpm(
                                this,
                                "GZ01.5.3",
                                "",
                                "待办",
                                "APP-工作台-工作台首页-待办"
                            )
                        }

                        1 -> {
                            BuryingPointUtils.uploadSpm(
                                this,
                                "GZ01.5.4",
                                "",
                                "待阅",
                                "APP-工作台-工作台首页-待阅"
                            )
                        }

                        2 -> {
                            BuryingPointUtils.uploadSpm(
                                this,
                                "GZ01.5.5",
                                "",
                                "督办",
                                "APP-工作台-工作台首页-督办"
                            )
                        }

                        3 -> {
                            BuryingPointUtils.uploadSpm(
                                this,
                                "GZ01.5.6",
                                "",
                                "收藏",
                                "APP-工作台-工作台首页-收藏"
                            )
                        }

                        4 -> {
                            BuryingPointUtils.uploadSpm(
                                this,
                                "GZ01.5.7",
                                "",
                                "挂起",
                                "APP-工作台-工作台首页-挂起"
                            )
                        }

                        5 -> {
                            BuryingPointUtils.uploadSpm(
                                this,
                                "GZ01.5.8",
                                "",
                                "公告",
                                "APP-工作台-工作台首页-公告"
                            )
                        }
                    }
                }

                // Added once per tag, so element index always equals the tag index that the click
                // handler uses.
                oneTextViews.add(view?.findViewById(com.pritaren.app.R.id.one_tv)!!)
                onelineViews.add(view.findViewById(com.pritaren.app.R.id.one_line))
                findViewById<LinearLayout>(R.id.one_type_container).addView(view)
                
                        
                // Width 0 with weight 1 splits the row equally among the tabs. The params exist
                // only after addView, so this has to come after it.
                val layoutParams = view.layoutParams as LinearLayout.LayoutParams
                layoutParams.width = 0
                layoutParams.weight = 1f
                layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
                view.layoutParams = layoutParams
                
                        
                view.visibility = if (saleType =="1" && (info.name == "督办" || info.name == "挂起")) View.GONE else View.VISIBLE
            }
        }
        isInit = true
    }

    fun handleSubTypeView(subtags: List<TagInfo>?) {
        // With no sub-tags the chip row is hidden and the list loads right away. That is the only
        // load this method starts without a chip click.
        if (subtags.isNullOrEmpty()) {
            
            findViewById<HorizontalScrollView>(R.id.horizontal_scroll_view)?.visibility = View.GONE
            if (taskGroupByMenu == "1") {
                presenter?.menuCount(taskDataRequestInfo?.getMenuCountRequest())
            } else {
                taskDataRequestInfo?.menuId = null
                presenter?.getTaskList(taskDataRequestInfo)
            }
            return
        }
        
        findViewById<HorizontalScrollView>(R.id.horizontal_scroll_view)?.visibility = View.VISIBLE
        findViewById<LinearLayout>(R.id.sub_type_container)
                    ?.removeAllViews() //清空数据
        
        subTextNums.clear()
        secondChoiceWhich = 0
        for (i in subtags.indices) {
            val view = View.inflate(this, R.layout.item_sub_type_layout, null)
            val tagInfo = subtags[i]
            // The chip's position is stored as its tag. The click handler and handleSubTypeClick
            // both use it to tell which chip was picked.
            view?.tag = Integer.valueOf(i)
           
            view?.findViewById<MediumBoldTextView>(R.id.sub_type_name)
                        ?.text = tagInfo.name
            // If no tag matches secondId, secondChoiceWhich stays 0 and the first tag is chosen.
            if (tagInfo.id == taskDataRequestInfo?.secondId) {
                secondChoiceWhich = i // 记录二级分类选中
            }
            
                    
            if (tagInfo.name != "全部") {
                val findViewById =
                            view?.findViewById<MediumBoldTextView>(R.id.sub_type_num)
                findViewById?.tag = tagInfo.id
                findViewById?.let { subTextNums.add(it) }
            }

            // A chip tap restyles the row, sets secondId, goes back to page 1 and the first group,
            // and reloads. The chip is looked up again in tags at the current tab, the same list
            // this method was given.
            view?.setOnClickListener(View.OnClickListener {
                groupIndex = 0
                val layout =
                    findViewById<LinearLayout>(R.id.sub_type_container)
                handleSubTypeClick(layout, view.tag as Int?)
                val subInfo =
                    tags?.get(clickWhich)?.children?.get(view.tag as Int)
                
                        
                taskDataRequestInfo?.apply {
                    secondId = subInfo?.id
                    current = 1
                }
                if (taskGroupByMenu == "1") {
                    presenter?.menuCount(taskDataRequestInfo?.getMenuCountRequest())
                } else {
                    taskDataRequestInfo?.menuId = null
                    presenter?.getTaskList(taskDataRequestInfo)
                }
                BuryingPointUtils.uploadSpm(
                    this,
                    "GZ01.5.8.1",
                    "",
                    "二级标签",
                    "APP-工作台-查询列表-二级标签",
                    tagInfo.name,
                    tagInfo.id.toString()
                )
            })
            findViewById<LinearLayout>(R.id.sub_type_container)
                        ?.addView(view)
            val marginView =
                view?.layoutParams as? LinearLayout.LayoutParams
            // The first chip gets 12dp on the left, the last gets 12dp on the right, and the rest
            // 6dp on the right. With three chips the margins are 12/6, 0/6 and 0/12. A single chip
            // gets 12/12.
            marginView?.leftMargin = DensityUtils.dip2px(this, if (i == 0) 12f else 0f)
            marginView?.rightMargin =
                DensityUtils.dip2px(this, if (i == subtags.size - 1) 12f else 6f)
            if (marginView != null) {
                view.layoutParams = marginView
            }
        }
        // The click is posted to run after this method returns, once the chips are in the
        // container. It goes through the chip's click listener, so it styles the chip, sets
        // secondId and loads the list.
        findViewById<LinearLayout>(R.id.sub_type_container)
                    ?.post { // 默认选中记录的二级分类
            findViewById<LinearLayout>(R.id.sub_type_container)
                        ?.getChildAt(secondChoiceWhich)?.performClick()
        }
    }

    /**
     * 切换二级标签的选中样式
     */
    fun handleSubTypeClick(container: LinearLayout, tag: Int?) {
        // A child is highlighted when its position tag equals tag: orange background with white
        // name and number. All other children get the grey background and grey name. A null tag
        // matches none, so every chip turns grey.
        val count = container.childCount
        if (count > 0) {
            for (i in 0 until count) {
                val item = container.getChildAt(i)
                val findViewById: ViewGroup? =
                    item?.findViewById<ConstraintLayout>(com.pritaren.app.R.id.item_sub_type_layout)
                findViewById?.setBackgroundResource(
                    if (item?.tag != tag) com.pritaren.app.R.drawable.shape_all_f6_8_bg else com.pritaren.app.R.drawable.shape_orange_button_8_bg
                )
                val sub_type_name =
                    item?.findViewById<MediumBoldTextView>(R.id.sub_type_name)
                sub_type_name?.setTextColor(
                    Color.parseColor(
                        if (item?.tag != tag) "#ff666666" else "#ffffff"
                    )
                )
           
                val sub_type_num =
                    item?.findViewById<MediumBoldTextView>(R.id.sub_type_num)
                sub_type_num?.setTextColor(
                    Color.parseColor(
                        if (item?.tag != tag) "#C7893F" else "#ffffff"
                    )
                )
            }
        }
    }

    override fun statusCountResult(list: List<Int?>?) {

    }

    override fun taskDictResult(map: Map<String, List<DictionaryInfo>>?) {

    }

    override fun urgeSuccess() {

    }

    /**
     * Puts the sort row back to its startup state, publish sort active and the others cleared, and
     * clears the filter highlight. The request is set back to sort 1, direction 2.
     */
    fun clearSort() {
        val filterLabel =
            findViewById<TextView>(R.id.sort_guolv_txt)
        filterLabel.isSelected = false
        val filterIcon =
            findViewById<ImageView>(R.id.sort_guolv_icon)
        filterIcon.isSelected = false
        findViewById<TextView>(R.id.sort_fabu_txt)?.isSelected = true
        findViewById<ImageView>(R.id.sort_fabu_icon)?.isSelected = false
        findViewById<ImageView>(R.id.sort_fabu_icon)?.isActivated = true
        findViewById<TextView>(R.id.sort_jiezhi_txt)?.isSelected = false
        findViewById<ImageView>(R.id.sort_jiezhi_icon)?.isSelected = false
        findViewById<ImageView>(R.id.sort_jiezhi_icon)?.isActivated = false
        findViewById<TextView>(R.id.sort_jinjidu_txt)?.isSelected = false
        findViewById<ImageView>(R.id.sort_jinjidu_icon)?.isSelected = false
        findViewById<ImageView>(R.id.sort_jinjidu_icon)?.isActivated = false
        taskDataRequestInfo?.setSort(1, 2)
    }

    /**
     * 清空筛选
     */
    fun clearPage() {
        clearSort()
        dialogInfo = null
        functionFilterDialog?.doReset()
    }

    fun searchKeyWord() {
        val search_word =
            findViewById<EditText>(R.id.search_word)
        // Input that is empty or only whitespace shows a toast and leaves the request unchanged.
        if (search_word?.text?.toString()?.trim().isNullOrEmpty()) {
            val toast = Toast.makeText(this, "请输入关键词", Toast.LENGTH_SHORT)
            toast.show()
            return
        }
        KeyBoardUtils.closeKeybord(this)
        clearPage()
        // The keyword is stored trimmed: "  abc " is searched as "abc". It is set after clearPage,
        // so the reset sort and filter apply to this search.
        taskDataRequestInfo?.setKeyWord(findViewById<EditText>(R.id.search_word)?.text?.toString()?.trim())
        if (taskGroupByMenu == "1") {
            groupIndex = 0
            presenter?.menuCount(taskDataRequestInfo?.getMenuCountRequest())
        } else {
            taskDataRequestInfo?.menuId = null
            presenter?.getTaskList(taskDataRequestInfo)
        }
    }
}
