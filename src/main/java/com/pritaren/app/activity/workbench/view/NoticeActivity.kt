/*
 * Shows a searchable, filterable and sortable list of notices in a floating activity, sending
 * queries through NoticePresenter and rendering the answers in an embedded WorkOverviewFragment.
 * One shared TaskDataRequestInfo holds the whole query: sort, read flag, filter, keyword, second
 * id, menu id and page. Each UI action changes that object and then calls doRequest or refresh. At
 * startup, onCreate sets the defaults and asks for the user config; userConfigGetResult chooses
 * the grouped or flat layout through changeLayout, which reloads tags; onTagList then builds the
 * sub-type tabs, and a posted click on one of them resets the filters and makes the first list
 * request. Several LiveData singletons let other screens trigger refreshes, row updates and the
 * follow-up to mark-all-read.
 */
package com.pritaren.app.activity.workbench.view

import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.HorizontalScrollView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.lifecycle.Observer
import com.pritaren.app.R
import com.pritaren.app.activity.workbench.presenter.NoticePresenter
import com.pritaren.app.base.BaseFloatingActivity
import com.pritaren.app.bean.AsyncStatusSuccessLiveData
import com.pritaren.app.bean.FilterPopWindowInfo
import com.pritaren.app.bean.FunctionDialogCallBackInfo
import com.pritaren.app.bean.MenuCountInfo
import com.pritaren.app.bean.MenuCountResult
import com.pritaren.app.bean.NoticeRefreshLiveData
import com.pritaren.app.bean.NoticeSortInfo
import com.pritaren.app.bean.RefreshTaskLiveData
import com.pritaren.app.bean.TagCountInfo
import com.pritaren.app.bean.TagCountResult
import com.pritaren.app.bean.TagInfo
import com.pritaren.app.bean.TaskCountInfo
import com.pritaren.app.bean.TaskDataRequestInfo
import com.pritaren.app.bean.TaskInfo
import com.pritaren.app.bean.UserConfigSave
import com.pritaren.app.bean.WorkbenchListRefreshLiveData
import com.pritaren.app.bean.WorkbenchRefreshInfo
import com.pritaren.app.bean.WorkbenchRefreshLiveData
import com.pritaren.app.bean.WorkbenchRefreshNumberLiveData
import com.pritaren.app.dialog.CommonCenterDialog
import com.pritaren.app.dialog.FunctionFilterDialog
import com.pritaren.app.fragment.view.WorkOverviewFragment
import com.pritaren.app.network.entity.ApiResponse
import com.pritaren.app.utils.AndroidBug5497Workaround
import com.pritaren.app.utils.DensityUtils
import com.pritaren.app.utils.KeyBoardUtils
import com.pritaren.app.utils.StringUtils
import com.pritaren.app.views.MediumBoldTextView
import com.pritaren.app.views.MyWorkbenchFilterPopWindow
import com.pritaren.app.views.NoticeDeptPopWindow
import java.util.ArrayList
import org.jetbrains.anko.internals.AnkoInternals
import org.json.JSONObject

/**
 * Acts as the INotice view for NoticePresenter, with the presenter's results arriving through the
 * override methods below.
 */
class NoticeActivity : BaseFloatingActivity(), INotice {

    var presenter: NoticePresenter? = null
    /**
     * Index into tags of the tag whose children become the sub-type tabs; also given to the filter
     * dialog and getTagList. Nothing in this class changes it from 5.
     */
    var clickWhich: Int = 5
    var workOverviewFragment: WorkOverviewFragment? = null
    var tags: List<TagInfo>? = null
    var functionFilterDialog: FunctionFilterDialog? = null
    /**
     * The filter dialog's last choice, handed back to the dialog when it reopens; clearPage sets
     * it to null.
     */
    var dialogInfo: FunctionDialogCallBackInfo? = FunctionDialogCallBackInfo()
    var readPopWindow: MyWorkbenchFilterPopWindow? = null

    /**
     * Counts keyed by sub-type id, taken from onTaskCountResult and shown in subTextNums.
     */
    var secondCount: Map<String, String>? = null
    /**
     * Index of the selected sub-type tab, clicked again after the tabs are rebuilt and on
     * NoticeRefreshLiveData.
     */
    var secondChoiceWhich: Int = 0
    /**
     * Set to "special" when the activity is opened with a keyword; doBack then finishes at once
     * instead of only closing search.
     */
    var fromSpecial: String = ""
    /**
     * True when the selected sub-type's id is "0"; in grouped mode doRequest then starts from
     * tagCount instead of menuCount.
     */
    var isClickAll: Boolean = false
    /**
     * Selected position in the fragment's top group row; indexes tagCountResult records and is
     * reset to 0 by doRequest, tab clicks and resetSearch.
     */
    var allGroupIndex: Int = 0
    /**
     * Selected position in the menu row; indexes menuCountResult records and is reset together
     * with allGroupIndex.
     */
    var groupIndex: Int = 0
    /**
     * Total page count from the last onDataResult, compared with the request's current page before
     * loading more.
     */
    var pages: Int? = 0
    /**
     * Department options from searchMenusResult, with an all-departments entry at index 0.
     */
    var deptList: MutableList<NoticeSortInfo>? = null
    var noticeDeptPopWindow: NoticeDeptPopWindow? = null
    /**
     * "1" means the grouped layout; any other value, including null or "", gives the flat list.
     */
    var bulletinGroupByMenu: String? = null
    /**
     * Department id from the department popup; doRequest copies it into the request each time it
     * runs.
     */
    var menuId: String? = null
    /**
     * Read-state options whose ids become readFlag: "" for all (selected at start), "0" unread,
     * "1" read.
     */
    var filterList = mutableListOf(
        FilterPopWindowInfo("全部", "", true),
        FilterPopWindowInfo("未读", "0"),
        FilterPopWindowInfo("已读", "1")
    )
    var menuCountResult: MenuCountResult? = null
    /**
     * Count labels of the non-"全部" tabs, each tagged with its sub-type id so onTaskCountResult can
     * look up its count.
     */
    var subTextNums: MutableList<TextView> = ArrayList()
    var taskDataRequestInfo: TaskDataRequestInfo? = null

    /**
     * Kept so that onDestroy can remove the observeForever registration made in initLiveData.
     */
    private var listRefreshObserver: Observer<WorkbenchRefreshInfo?>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_notice_layout)
        AndroidBug5497Workaround.assistActivity(this)
        // These defaults (sortType 1, sortWay 2) match clearSort's setSort(1, 2) and the
        // publish-sort indicator that initView sets to the descending state.
        taskDataRequestInfo = TaskDataRequestInfo().apply {
            this.firstType = "6"
        }
        taskDataRequestInfo?.sortType = 1
        taskDataRequestInfo?.sortWay = 2
        // Statuses 1 to 4 are also passed to the fragment with each result page in onDataResult
        // and menuCountResult.
        taskDataRequestInfo?.status = mutableListOf(
            1,
            2,
            3,
            4
        )
        taskDataRequestInfo?.readFlag = null
        // Runs before the keyword check so that showSearch(true) below overrides the
        // showSearch(false) done inside initView.
        initView()
        // A keyword extra opens the screen already in search mode. The presenter does not exist
        // yet, so the text watcher fired by setText only shows the delete icon.
        val keyWord = intent?.getStringExtra("keyWord")
        if (!keyWord.isNullOrEmpty()) {
            fromSpecial = "special"
            taskDataRequestInfo?.searchData = keyWord
            showSearch(true)
            findViewById<EditText>(R.id.search_word)?.setText(keyWord)
        }
        // A preset secondId lets handleSubTypeView select the matching tab when it builds the
        // tabs.
        val secondId = intent?.getStringExtra("secondId")
        if (!secondId.isNullOrEmpty()) {
            this.taskDataRequestInfo?.secondId = secondId
        }
        initLiveData()
        presenter = NoticePresenter(this)
        // Any type other than "click" makes userConfigGetResult apply the saved layout without
        // toggling or saving it.
        this.presenter?.userConfigGet("")
        initSpm("GZ01.14", "公司公告", "APP-工作台-公司公告列表")
    }

    /**
     * Sets up the search box, the filter dialog, both popups, the default sort indicator and the
     * fragment callbacks. Each of them writes into taskDataRequestInfo before it requests data.
     */
    fun initView() {
        showSearch(false)
        findViewById<EditText>(R.id.search_word)?.let {
            it.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                }

                // Clearing the box, by the delete button or by backspace, drops the keyword and
                // fetches the list again. The call goes straight to getTaskList, not through
                // doRequest, so counts and grouped requests are not issued here.
                override fun afterTextChanged(s: Editable?) {
                    val searchDelete = findViewById<ImageView>(R.id.search_delete)
                    searchDelete?.visibility = if (s.toString().isEmpty()) View.GONE else View.VISIBLE
                    if (s.toString().isEmpty()) {
                        taskDataRequestInfo?.setKeyWord("")
                        // clearPage resets the filter dialog, so its choice leaves the request
                        // too; the read choice (sort_read_txt) still shows and is kept.
                        val readFlag = taskDataRequestInfo?.readFlag
                        taskDataRequestInfo?.setFileter(null)
                        taskDataRequestInfo?.readFlag = readFlag
                        clearPage()
                        presenter?.getTaskList(taskDataRequestInfo)
                    }
                }
            })
            // Only the keyboard's search action is consumed; returning false leaves other editor
            // actions to the default handling.
            it.setOnEditorActionListener { v, actionId, event ->
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    this.searchKeyWord()
                    return@setOnEditorActionListener true
                }
                false
            }
        }
        functionFilterDialog = FunctionFilterDialog(this,
            object : FunctionFilterDialog.OnFunctionDialogCallBack {
                // Bolds and selects the filter label only when the dialog reports a choice for
                // clickWhich, then stores that choice in the request and reloads from page one.
                override fun functionDialogInfoCallBack(info: FunctionDialogCallBackInfo) {
                    this@NoticeActivity.dialogInfo = info
                    val boolean = info.hasAnyChoice(clickWhich)
                    findViewById<TextView>(R.id.sort_guolv_txt)?.isSelected = boolean
                    findViewById<TextView>(R.id.sort_guolv_txt)?.setTypeface(if (boolean) Typeface.DEFAULT_BOLD else Typeface.DEFAULT)
                    findViewById<ImageView>(R.id.sort_guolv_icon)?.isSelected = boolean
                    taskDataRequestInfo?.setFileter(info)
                    doRequest()
                }
            })
        functionFilterDialog?.setClickType(clickWhich)
        noticeDeptPopWindow = NoticeDeptPopWindow(this, object : NoticeDeptPopWindow.OnRowItemClickListener {
            // Marks the department label selected for any entry except the prepended "全部部门" one.
            // doRequest then copies the new menuId into the request.
            override fun onItemClick(info: NoticeSortInfo?) {
                this@NoticeActivity.menuId = info?.id
                findViewById<TextView>(R.id.sort_dept_txt)?.text = info?.name
                findViewById<TextView>(R.id.sort_dept_txt)?.isSelected = info?.name != "全部部门"
                doRequest()
            }
        })
        readPopWindow = MyWorkbenchFilterPopWindow(this, object : MyWorkbenchFilterPopWindow.OnRowItemClickListener {
            // The option id becomes readFlag, so picking "未读" sends "0". handleClearIcon then
            // shows the mark-all-read icon only for the unread or all choices.
            override fun onItemClick(info: FilterPopWindowInfo?) {
                findViewById<TextView>(R.id.sort_read_txt)?.text = info?.name
                findViewById<TextView>(R.id.sort_read_txt)?.isSelected = info?.name != "全部"
                taskDataRequestInfo?.readFlag = info?.id
                doRequest()
                handleClearIcon()
            }
        })
        // Selected text with an activated, unselected icon is the descending state that handleSort
        // reads on the first tap.
        findViewById<TextView>(R.id.sort_fabu_txt)?.isSelected = true
        findViewById<TextView>(R.id.sort_fabu_txt).setTypeface(Typeface.DEFAULT_BOLD)
        findViewById<ImageView>(R.id.sort_fabu_icon)?.isActivated = true
        // The safe cast leaves the field null if the fragment is missing or of another type, and
        // every later call on it then does nothing.
        this.workOverviewFragment =
            this.supportFragmentManager.findFragmentById(R.id.workbench_fragment) as? WorkOverviewFragment
        this.workOverviewFragment?.setInfo("公告",
            null,
            groupClick = object : WorkOverviewFragment.GroupClick {
                // Choosing a top-level group resets the menu position and requests menu counts for
                // that tag; menuCountResult then takes the first menu and loads its tasks.
                override fun onAllGroupClick(
                    position: Int,
                    info: TagCountInfo,
                ) {
                    allGroupIndex = position
                    groupIndex = 0
                    taskDataRequestInfo?.secondId = info.tagId
                    presenter?.menuCount(taskDataRequestInfo?.getMenuCountRequest())
                }


                override fun onAllGroupClickClose(
                    position: Int,
                    info: TagCountInfo,
                ) {
                }

                // Sets the menu id and loads the list directly, leaving the page number and counts
                // as they are.
                override fun onGroupClick(position: Int, info: MenuCountInfo) {
                    groupIndex = position
                    taskDataRequestInfo?.menuId = info.menuId
                    getLoadingDialog()
                    presenter?.getTaskList(taskDataRequestInfo)
                }

                override fun onGroupClickClose(position: Int, info: MenuCountInfo) {
                }

                override fun onLoadMore(position: Int, info: MenuCountInfo) {
                    getLoadingDialog()
                    this@NoticeActivity.loadMore()
                }
            })
    }

    /**
     * Example: the read label "已读" hides the icon; "未读" or "全部" shows it, but only while the
     * search box is hidden.
     */
    fun handleClearIcon() {
        findViewById<ImageView>(R.id.search_clear)?.let {
            it.visibility =
                if ((findViewById<TextView>(R.id.sort_read_txt)?.text?.trim() == "未读" || findViewById<TextView>(
                        R.id.sort_read_txt
                    )?.text?.trim() == "全部") && findViewById<EditText>(R.id.search_word)?.visibility == View.GONE
                ) View.VISIBLE else View.GONE
        }
    }

    fun initLiveData() {
        // The observers registered with observe(this) follow the activity lifecycle. The list
        // observer below uses observeForever and must be removed by hand.
        WorkbenchRefreshLiveData.getInstance().observe(this) { o ->
            if (o) {
                refresh()
            }
        }
        RefreshTaskLiveData.getInstance().observe(this) { ob ->
            val oFragment =
                this.supportFragmentManager.findFragmentById(R.id.workbench_fragment)
            oFragment?.let {
                (it as? WorkOverviewFragment)?.refreshTaskId(ob)
            }
        }
        // 底层更新细列表
        WorkbenchListRefreshLiveData.getInstance().observeForever(Observer<WorkbenchRefreshInfo?> { ob ->
            ob?.let {
                // Type "1" re-fetches one row and type "2" removes it; any other type is ignored.
                val taskId = ob.workbenchId
                val listData = workOverviewFragment?.getListData()
                if (listData.isNullOrEmpty()) {
                    return@Observer
                }
                // When one row or none is left and more pages exist, the next page is loaded
                // instead of patching the row. Example: current 1, pages 3 and a single row cause
                // loadMore.
                if (listData.size <= 1 &&
                    this.taskDataRequestInfo?.current != null &&
                    this.pages != null &&
                    this.taskDataRequestInfo?.current!! < this.pages!!
                ) {
                    loadMore()
                    return@Observer
                }
                if (ob.type == "1") {
                    this.workOverviewFragment?.refreshTaskId(taskId)
                } else if (ob.type == "2") {
                    this.workOverviewFragment?.doDeleteTaskId(taskId)
                }
            }
        }.also { listRefreshObserver = it })
        // Recounts and clicks the current tab again, which runs the whole tab reset and refresh.
        NoticeRefreshLiveData.getInstance().observe(this) { o ->
            if (o) {
                this.presenter?.doTaskCount(taskDataRequestInfo)
                findViewById<LinearLayout>(R.id.sub_type_container)?.getChildAt(this.secondChoiceWhich)?.performClick()
            }
        }
        AsyncStatusSuccessLiveData.getInstance().observe(this) { o ->
            if (o) {
                readAllResult()
            }
        }
    }

    override fun onDestroy() {
        // Removed before super so the forever observer no longer holds this activity after it is
        // destroyed.
        listRefreshObserver?.let { WorkbenchListRefreshLiveData.getInstance().removeObserver(it) }
        super.onDestroy()
    }

    /**
     * Before tags are loaded, fetching tags is the entry point, because onTagList builds the tabs
     * whose click requests data; after that, doRequest is enough.
     */
    fun refresh() {
        if (tags.isNullOrEmpty()) {
            this.presenter?.getTagList(this.clickWhich, taskDataRequestInfo)
        } else {
            doRequest()
        }
    }

    fun myOnClickListener(view: View?) {
        when (view?.id) {
            www.pritaren.cdapp.R.id.back_btn -> doBack()
            www.pritaren.cdapp.R.id.search_icon -> showSearch(true)
            www.pritaren.cdapp.R.id.search_delete -> resetSearch() //取消搜索
            www.pritaren.cdapp.R.id.search_btn -> searchKeyWord() //搜索
            www.pritaren.cdapp.R.id.search_sort -> AnkoInternals.internalStartActivity(
                this, NoticeTypeSortActivity::class.java, arrayOf()
            ) //typeSort
            // Toggles between the grouped and flat layouts: the page goes back to 1, and the
            // config is fetched with "click" so userConfigGetResult can flip and save the setting.
            www.pritaren.cdapp.R.id.search_group -> {
                this.taskDataRequestInfo?.current = 1
                this.presenter?.userConfigGet("click")
            }
            // Nothing is sent until the user confirms. readAllResult then refreshes the list and
            // sets WorkbenchRefreshNumberLiveData.
            www.pritaren.cdapp.R.id.search_clear ->
                CommonCenterDialog(
                    this,
                    "温馨提示",
                    "是否确认将所有公告标记为已读？\n(不含必读公告)",
                    Gravity.CENTER,
                    "取消",
                    "确认",
                    object : CommonCenterDialog.CommitCallBack {
                        override fun callBack() {
                            this@NoticeActivity.presenter?.readAll()
                        }
                    }
                )

            www.pritaren.cdapp.R.id.sort_dept_layout -> {
                if (noticeDeptPopWindow != null) {
                    // The popup takes the anchor's measured width so its list matches the anchor,
                    // and it opens 10dp to the left.
                    val width = findViewById<RelativeLayout>(R.id.sort_dept_layout)?.measuredWidth
                    noticeDeptPopWindow?.setData(deptList, width)
                    noticeDeptPopWindow?.showAsDropDown(
                        findViewById<RelativeLayout>(R.id.sort_dept_layout),
                        DensityUtils.dip2px(this, -10f),
                        0
                    )
                }
            }
            www.pritaren.cdapp.R.id.sort_read_layout -> {
                if (readPopWindow != null) {
                    val width = findViewById<RelativeLayout>(R.id.sort_read_layout)?.measuredWidth
                    readPopWindow?.setData(filterList, width)
                    readPopWindow?.showAsDropDown(
                        findViewById<RelativeLayout>(R.id.sort_read_layout),
                        DensityUtils.dip2px(this, -10f),
                        0
                    )
                }
            }
            www.pritaren.cdapp.R.id.sort_fabu_layout -> handleSort(1)
            www.pritaren.cdapp.R.id.sort_guolv_layout -> {
                // Puts the last choice back into the dialog before showing it, so a reopened
                // dialog shows the active filter.
                functionFilterDialog?.setInfo(dialogInfo)
                functionFilterDialog?.doShow()
            }
        }
    }

    /**
     * Counts are requested on every tag result. Tabs are built only when clickWhich is within
     * range, so an empty or too short list builds no tabs and makes no list request here.
     */
    override fun onTagList(tags: List<TagInfo>?) {
        this.tags = tags
        this.presenter?.doTaskCount(taskDataRequestInfo)
        if (tags.isNullOrEmpty()) {
        } else {
            if (clickWhich < tags.size) {
                val tagInfo = tags[clickWhich]
                handleSubTypeView(tagInfo.children)
            }
        }
    }

    fun loadMore() {
        this.presenter?.loadingMore(taskDataRequestInfo)
    }

    /**
     * Keeps the page count for the load-more check in the list refresh observer.
     */
    override fun onDataResult(tasks: List<TaskInfo>?, pages: Int?) {
        this.pages = pages
        this.workOverviewFragment?.setData(
            tasks,
            groupIndex,
            taskDataRequestInfo?.status
        )
    }

    override fun onDataLoadMoreResult(tasks: List<TaskInfo>?) {
        this.workOverviewFragment?.appendData(tasks)
    }

    /**
     * Continues the grouped chain: the record at allGroupIndex supplies the secondId for
     * menuCount. allGroupIndex has to be within records, which the resets to 0 keep true after a
     * fresh request.
     */
    override fun tagCountResult(result: TagCountResult?) {
        this.workOverviewFragment?.setAllGroupData(
            result
        )
        val records = result?.records
        if (records.isNullOrEmpty()) {
        } else {
            // request menuCount
            this.taskDataRequestInfo?.secondId = records[allGroupIndex].tagId
            this.presenter?.menuCount(taskDataRequestInfo?.getMenuCountRequest())
        }
    }

    /**
     * An empty result clears both the menu row and the list. Otherwise the menu at groupIndex is
     * chosen and its tasks are loaded, which ends the grouped chain.
     */
    override fun menuCountResult(result: MenuCountResult?) {
        this.menuCountResult = result
        // request taskList
        if (result == null || result.records.isNullOrEmpty()) {
            this.workOverviewFragment?.setGroupData(
                null,
                allGroupIndex
            )
            this.workOverviewFragment?.setData(
                null,
                groupIndex,
                taskDataRequestInfo?.status
            )
        } else {
            this.workOverviewFragment?.setGroupData(
                result,
                allGroupIndex
            )
            this.taskDataRequestInfo?.menuId = result.records!![groupIndex].menuId
            this.presenter?.getTaskList(taskDataRequestInfo)
        }
    }

    override fun readAllResult() {
        refresh()
        WorkbenchRefreshNumberLiveData.getInstance().value = true
    }

    /**
     * Counts are shown only after tags are loaded. A missing count or "0" clears the label, and
     * other counts show in parentheses. An exception ends the loop silently and leaves the
     * remaining labels unchanged.
     */
    override fun onTaskCountResult(info: TaskCountInfo?) {
        if (info != null && !this.tags.isNullOrEmpty()) {
            // 二级菜单
            this.secondCount = info.secondCount
            // show subTextNum
            try {
                this.subTextNums.forEach {
                    val count = this.secondCount?.get(it.tag.toString())
                    it.text = if (count.isNullOrEmpty() || count == "0") "" else "(" + StringUtils.getNumWithCount(
                        count
                    ) + ")"
                }
            } catch (_: Exception) {

            }
        }
    }

    /**
     * The prepended entry has an empty id, so choosing it sets menuId to "" and no department
     * applies.
     */
    override fun searchMenusResult(type: String?, result: MutableList<NoticeSortInfo>?) {
        result?.add(
            0,
            NoticeSortInfo("", "全部部门", isSelect = true)
        )
        this.deptList = result
    }

    /**
     * A saved value that is missing or empty counts as "0". With "click", a local value that
     * differs from the saved one is replaced by the saved value without toggling, except that null
     * or "" locally is treated as equal to "0". Otherwise the value is toggled and saved. Example:
     * local "0", saved "0" saves and applies "1"; local "1", saved "0" just applies "0". A failed
     * or empty response falls back to the flat layout.
     */
    override fun userConfigGetResult(type: String?, response: ApiResponse<String>) {
        val data = response.data
        if (response.code == 200 && !data.isNullOrEmpty()) {
            val jsonObject = JSONObject(data)
            // 取值 换值
            val tmp = jsonObject.optString("bulletinGroupByMenu").ifEmpty {
                "0"
            }
            // 如果是点击过来的 还要保存
            var saveVal = "0"
            if (type == "click") {
                if ((this.bulletinGroupByMenu != tmp) && (!(this.bulletinGroupByMenu.isNullOrEmpty() && tmp == "0"))) {
                    // 刷新
                    changeLayout(tmp)
                    return
                }
                saveVal = if (tmp == "1") "0" else "1"
                jsonObject.put("bulletinGroupByMenu", saveVal)
                this.presenter?.userConfigSave(UserConfigSave(jsonObject.toString()))
            }
            changeLayout(if (type == "click") saveVal else tmp)
        } else {
            changeLayout("")
        }
    }

    /**
     * Swapping the layout clears the menu id and reloads the tags, so the tabs and the list are
     * rebuilt from scratch.
     */
    fun changeLayout(bulletinGroupByMenu: String?) {
        this.taskDataRequestInfo?.menuId = null
        this.bulletinGroupByMenu = bulletinGroupByMenu
        findViewById<ImageView>(R.id.search_group)?.setImageResource(
            if (bulletinGroupByMenu == "1") R.mipmap.notice_list_type_2 else R.mipmap.notice_list_type_1
        )
        findViewById<ImageView>(R.id.workbench_list_type_tip)?.setImageResource(
            if (bulletinGroupByMenu == "1") R.mipmap.workbench_no_group_icon else R.mipmap.workbench_group_icon
        )
        findViewById<ImageView>(R.id.search_sort)?.visibility =
            if (bulletinGroupByMenu == "1") View.VISIBLE else View.GONE
        this.presenter?.getTagList()
    }

    override fun userConfigSaveResult(result: String?) {
    }

    /**
     * Rebuilds the tab row, with each tab tagged by its index. A posted click selects
     * secondChoiceWhich once the new views are attached, and that click performs the reset and the
     * first request. Without sub-tags, the row is hidden and the list is refreshed directly.
     */
    fun handleSubTypeView(subtags: MutableList<TagInfo>?) {
        if (!subtags.isNullOrEmpty()) {
            findViewById<HorizontalScrollView>(R.id.horizontal_scroll_view)?.visibility = View.VISIBLE
            findViewById<LinearLayout>(R.id.sub_type_container)?.removeAllViews()
            this.subTextNums.clear()
            subtags.forEachIndexed { i, info ->
                val childView = View.inflate(this, R.layout.item_notice_sub_type_layout, null)
                childView?.let {
                    it.tag = i
                    it.findViewById<MediumBoldTextView>(R.id.sub_type_name)?.text = info.name
                    // Follows the preset secondId, except after an "all" tab click, where the
                    // clicked index stays selected.
                    if (!isClickAll && info.id == taskDataRequestInfo?.secondId) {
                        this@NoticeActivity.secondChoiceWhich = i
                    }
                    if (info.name != "全部") {
                        it.findViewById<MediumBoldTextView>(R.id.sub_type_num)?.let { num ->
                            num.tag = info.id
                            this@NoticeActivity.subTextNums.add(num)
                        }
                    }
                    // Each tab click resets every filter, sort, department, read choice and group
                    // position, then points the request at this sub-type and reloads from page
                    // one.
                    it.setOnClickListener {
                        this@NoticeActivity.menuId = null
                        this@NoticeActivity.secondChoiceWhich = i
                        this@NoticeActivity.isClickAll = info.id == "0"
                        this@NoticeActivity.workOverviewFragment?.setTheFirstTypeName("公告")
                        this@NoticeActivity.workOverviewFragment?.setGroupByMenu(
                            this@NoticeActivity.bulletinGroupByMenu,
                            this@NoticeActivity.isClickAll
                        )
                        this@NoticeActivity.allGroupIndex = 0
                        groupIndex = 0
                        this@NoticeActivity.handleSubTypeClick(
                            findViewById<LinearLayout>(R.id.sub_type_container),
                            it.tag as Int?
                        )
                        // Looks up the same child again by the tab's index; its id becomes the new
                        // secondId.
                        val realChildInfo = this@NoticeActivity.tags?.get(clickWhich)?.children?.get(it.tag as Int)
                        val thirdId = realChildInfo?.id
                        val layoutParams =
                            findViewById<RelativeLayout>(R.id.sort_read_layout)?.layoutParams as LinearLayout.LayoutParams
                        // Ids "3001" and "3002" show the department filter and load departments
                        // for their category. Any other id hides it and keeps the spacer
                        // invisible, so the read filter takes the wider weight.
                        when (thirdId) {
                            "3001" -> {
                                this@NoticeActivity.presenter?.searchMenus("COMPANY_INSTITUTION")
                                findViewById<RelativeLayout>(R.id.sort_dept_layout)?.visibility = View.VISIBLE
                                findViewById<RelativeLayout>(R.id.sort_place_layout)?.visibility = View.GONE
                                findViewById<TextView>(R.id.sort_dept_txt)?.text = "全部部门"
                                findViewById<TextView>(R.id.sort_dept_txt)?.isSelected = false
                                layoutParams.weight = 77f
                            }
                            "3002" -> {
                                this@NoticeActivity.presenter?.searchMenus("COMPANY_NOTICE")
                                findViewById<RelativeLayout>(R.id.sort_dept_layout)?.visibility = View.VISIBLE
                                findViewById<RelativeLayout>(R.id.sort_place_layout)?.visibility = View.GONE
                                findViewById<TextView>(R.id.sort_dept_txt)?.text = "全部部门"
                                findViewById<TextView>(R.id.sort_dept_txt)?.isSelected = false
                                layoutParams.weight = 77f
                            }
                            else -> {
                                findViewById<RelativeLayout>(R.id.sort_dept_layout)?.visibility = View.GONE
                                findViewById<RelativeLayout>(R.id.sort_place_layout)?.visibility = View.INVISIBLE
                                layoutParams.weight = 126f
                            }
                        }
                        // Assigning the params again is what applies the changed weight.
                        findViewById<RelativeLayout>(R.id.sort_read_layout)?.layoutParams = layoutParams
                        findViewById<TextView>(R.id.sort_read_txt)?.isSelected = false
                        findViewById<TextView>(R.id.sort_read_txt)?.text = "全部"
                        // A fresh list makes the read popup open again with "全部" selected.
                        this@NoticeActivity.filterList = mutableListOf(
                            FilterPopWindowInfo("全部", "", true),
                            FilterPopWindowInfo("未读", "0"),
                            FilterPopWindowInfo("已读", "1")
                        )
                        // clearPage does not touch the request's filter, so it is cleared here.
                        // The menuId field, set to null above, replaces the "" below once refresh
                        // reaches doRequest.
                        this@NoticeActivity.taskDataRequestInfo?.setFileter(null)
                        this@NoticeActivity.clearPage()
                        this@NoticeActivity.taskDataRequestInfo?.menuId = ""
                        this@NoticeActivity.taskDataRequestInfo?.readFlag = null
                        this@NoticeActivity.taskDataRequestInfo?.secondId = thirdId
                        this@NoticeActivity.taskDataRequestInfo?.current = 1
                        this@NoticeActivity.handleClearIcon()
                        this@NoticeActivity.refresh()
                    }
                    findViewById<LinearLayout>(R.id.sub_type_container)?.addView(it)
                }
            }
            findViewById<LinearLayout>(R.id.sub_type_container)?.post {
                findViewById<LinearLayout>(R.id.sub_type_container)?.getChildAt(this.secondChoiceWhich)?.performClick()
            }
        } else {
            findViewById<HorizontalScrollView>(R.id.horizontal_scroll_view)?.visibility = View.GONE
            this.refresh()
        }
    }

    /**
     * Styles every tab as unselected, then bolds and marks the one whose tag equals the given
     * index. Tags are boxed Ints, so the comparison is by value.
     */
    fun handleSubTypeClick(container: LinearLayout, tag: Int?) {
        val childCount = container.childCount
        if (childCount > 0) {
            for (i in 0 until childCount) {
                val childAt = container.getChildAt(i)
                // ini
                childAt?.findViewById<MediumBoldTextView>(R.id.sub_type_name)
                    ?.setTextColor(Color.parseColor("#666666"))
                childAt?.findViewById<MediumBoldTextView>(R.id.sub_type_name)
                    ?.setTypeface(Typeface.DEFAULT)
                childAt?.findViewById<ImageView>(R.id.sub_type_icon)?.visibility = View.GONE
                if (childAt?.tag == tag) {
                    childAt.findViewById<MediumBoldTextView>(R.id.sub_type_name)
                        ?.setTextColor(Color.parseColor("#333333"))
                    childAt.findViewById<MediumBoldTextView>(R.id.sub_type_name)
                        ?.setTypeface(Typeface.DEFAULT_BOLD)
                    childAt.findViewById<ImageView>(R.id.sub_type_icon)?.visibility = View.VISIBLE
                }
            }
        }
    }

    /**
     * Clears only the sort and the dialog; callers clear the request's filter themselves with
     * setFileter(null).
     */
    fun clearPage() {
        clearSort()
        this@NoticeActivity.dialogInfo = null
        functionFilterDialog?.doReset()
    }

    /**
     * The sort icon has three states. Selected means ascending and switches to descending (2);
     * activated means descending and switches to ascending (1); neither falls back to descending.
     * Example: after initView the icon is activated, so the first tap sends sortWay 1.
     */
    fun handleSort(sortType: Int?) {
        val guolvTxt = findViewById<TextView>(R.id.sort_fabu_txt)
        val guolvIcon = findViewById<ImageView>(R.id.sort_fabu_icon)
        guolvTxt?.isSelected = true
        if (guolvIcon.isSelected) { // 升序switch到降序
            guolvIcon.isSelected = false
            guolvIcon.isActivated = true
            taskDataRequestInfo?.setSort(sortType, 2)
        } else if (guolvIcon.isActivated) { //降序switch到升序
            guolvIcon.isSelected = true
            guolvIcon.isActivated = false
            taskDataRequestInfo?.setSort(sortType, 1)
        } else { //默认降序
            guolvIcon.isSelected = false
            guolvIcon.isActivated = true
            taskDataRequestInfo?.setSort(sortType, 2)
        }
        guolvTxt.setTypeface(Typeface.DEFAULT_BOLD)
        this.doRequest()
    }

    /**
     * Also clears the filter label's highlight and puts the publish indicator back to descending,
     * matching setSort(1, 2).
     */
    fun clearSort() {
        val guolvTxt = findViewById<TextView>(R.id.sort_guolv_txt)
        val guolvIcon = findViewById<ImageView>(R.id.sort_guolv_icon)
        guolvTxt.isSelected = false
        guolvIcon.isSelected = false
        val fabuTxt = findViewById<TextView>(R.id.sort_fabu_txt)
        val fabuIcon = findViewById<ImageView>(R.id.sort_fabu_icon)
        fabuTxt?.isSelected = true
        fabuIcon?.isSelected = false
        fabuIcon?.isActivated = true
        taskDataRequestInfo?.setSort(1, 2)
    }

    /**
     * Trimmed blank input shows a toast and sends no request.
     */
    fun searchKeyWord() {
        val keyWord = findViewById<EditText>(R.id.search_word)?.text?.toString()?.trim().orEmpty()
        if (keyWord.isEmpty()) {
            Toast.makeText(this@NoticeActivity, "请输入关键词", Toast.LENGTH_SHORT).show()
            return
        }
        KeyBoardUtils.closeKeybord(this)
        taskDataRequestInfo?.setKeyWord(keyWord)
        doRequest()
    }

    /**
     * Switches the top bar between the title and the search box. The mark-all-read icon shows only
     * when search is closed and the read label is not "已读".
     */
    fun showSearch(show: Boolean) {
        findViewById<EditText>(R.id.search_word)?.visibility = if (show) View.VISIBLE else View.GONE
        findViewById<TextView>(R.id.search_btn)?.visibility = if (show) View.VISIBLE else View.GONE
        findViewById<ImageView>(R.id.search_delete)?.visibility = View.GONE
        findViewById<ImageView>(R.id.search_clear)?.let {
            it.visibility =
                if (!show && findViewById<TextView>(R.id.sort_read_txt)?.text?.trim() != "已读") {
                    View.VISIBLE
                } else {
                    View.GONE
                }
        }
        findViewById<ImageView>(R.id.search_icon)?.visibility = if (show) View.GONE else View.VISIBLE
        findViewById<TextView>(R.id.title_tv)?.visibility = if (show) View.GONE else View.VISIBLE
        findViewById<ImageView>(R.id.search_sort)?.visibility =
            if (!show && this.bulletinGroupByMenu == "1") View.VISIBLE else View.GONE
        findViewById<ImageView>(R.id.workbench_list_type_tip)?.visibility =
            if (show) View.GONE else View.VISIBLE
    }

    /**
     * Clearing the text also runs the text watcher's empty-text branch, which issues its own
     * getTaskList before refresh runs here.
     */
    fun resetSearch() {
        this.allGroupIndex = 0
        groupIndex = 0
        findViewById<EditText>(R.id.search_word)?.setText("")
        this.taskDataRequestInfo?.setKeyWord("")
        this.refresh()
    }

    override fun onBackPressed() {
        doBack()
    }

    /**
     * A search opened from inside the screen is closed first; a screen launched with a keyword
     * finishes directly.
     */
    fun doBack() {
        if (fromSpecial == "special") {
            finish()
        } else {
            // 搜索打开时 关闭搜索
            val searchWord = findViewById<EditText>(R.id.search_word)
            if (searchWord != null && searchWord.visibility == View.VISIBLE) {
                showSearch(false)
                resetSearch()
            } else {
                finish()
            }
        }
    }

    /**
     * Every full request starts at page one with the first group and menu and refreshes the
     * counts. Grouped mode with the "all" tab runs tagCount, then menuCount, then the task list;
     * grouped mode alone starts at menuCount; the flat layout requests the list directly.
     */
    fun doRequest() {
        allGroupIndex = 0
        groupIndex = 0
        taskDataRequestInfo?.current = 1
        taskDataRequestInfo?.menuId = menuId
        presenter?.doTaskCount(taskDataRequestInfo)
        if (bulletinGroupByMenu == "1" && isClickAll) {
            // request tagCount
            presenter?.tagCount(taskDataRequestInfo?.getMenuCountRequest(taskDataRequestInfo?.menuId))
        } else if (bulletinGroupByMenu == "1") {
            // request menuCount
            presenter?.menuCount(taskDataRequestInfo?.getMenuCountRequest(taskDataRequestInfo?.menuId))
        } else {
            presenter?.getTaskList(taskDataRequestInfo)
        }
    }
}
