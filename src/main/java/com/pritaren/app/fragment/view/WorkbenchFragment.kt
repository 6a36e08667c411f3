/*
 * Drives the workbench home screen. It builds a first-level tab row from the tag list and a
 * scrollable second-level tag row, and it manages sort and filter controls, four status counters
 * and a child WorkOverviewFragment that shows the tasks. User actions write into the shared
 * TaskDataRequestInfo and call WorkbenchHomePresenter, which answers through the
 * WorkBenchInterface callbacks such as onTagList, menuCountResult, onDataResult and
 * onTaskCountResult. A tag list fills the tab rows. When the current tab has second-level tags, a
 * posted click on the chosen tag issues the load: a menu count first when taskGroupByMenu is "1",
 * otherwise a direct task-list request. Without such tags, the same request is made at once.
 * Fields such as clickWhich, groupIndex, secondChoiceWhich and first carry the selection across
 * these round trips, and app-wide LiveData singletons trigger refreshes from other screens.
 */
package com.pritaren.app.fragment.view

import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.net.Uri
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.HorizontalScrollView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.lifecycle.Observer
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.google.android.material.appbar.AppBarLayout
import com.google.gson.Gson
import com.pritaren.app.R
import com.pritaren.app.activity.home.HomePageActivity
import com.pritaren.app.activity.workbench.view.CreateSubTypeActivity
import com.pritaren.app.activity.workbench.view.CreateTaskActivity
import com.pritaren.app.activity.workbench.view.EditSubTypeActivity
import com.pritaren.app.activity.workbench.view.NotificationActivity
import com.pritaren.app.activity.workbench.view.ReplayListActivity
import com.pritaren.app.activity.workbench.view.RuleSettingActivity
import com.pritaren.app.activity.workbench.view.TaskSearchActivity
import com.pritaren.app.activity.workbench.view.UrgingActivity
import com.pritaren.app.activity.workbench.view.WorkOverviewActivity
import com.pritaren.app.activity.workbench.view.WorkbenchPersonActivity
import com.pritaren.app.base.BaseFragment
import com.pritaren.app.bean.AsyncStatusSuccessLiveData
import com.pritaren.app.bean.DictionaryInfo
import com.pritaren.app.bean.FunctionDialogCallBackInfo
import com.pritaren.app.bean.FunctionGuideBo
import com.pritaren.app.bean.HelperShowInfo
import com.pritaren.app.bean.MenuCountInfo
import com.pritaren.app.bean.MenuCountResult
import com.pritaren.app.bean.PopWindowInfo
import com.pritaren.app.bean.RefreshHelperLiveData
import com.pritaren.app.bean.RefreshTaskLiveData
import com.pritaren.app.bean.TagInfo
import com.pritaren.app.bean.TaskCountInfo
import com.pritaren.app.bean.TaskDataRequestInfo
import com.pritaren.app.bean.TaskInfo
import com.pritaren.app.bean.UserConfigSave
import com.pritaren.app.bean.UserDetailInfoVo
import com.pritaren.app.bean.WorkbenchListRefreshLiveData
import com.pritaren.app.bean.WorkbenchRefreshInfo
import com.pritaren.app.bean.WorkbenchRefreshLiveData
import com.pritaren.app.bean.WorkbenchRefreshNumberLiveData
import com.pritaren.app.dialog.CommonCenterDialog
import com.pritaren.app.dialog.FunctionFilterDialog
import com.pritaren.app.fragment.presenter.WorkbenchHomePresenter
import com.pritaren.app.network.entity.ApiResponse
import com.pritaren.app.utils.BuryingPointUtils
import com.pritaren.app.utils.DensityUtils
import com.pritaren.app.utils.GlideUtils
import com.pritaren.app.utils.Global
import com.pritaren.app.utils.GsonUtils
import com.pritaren.app.utils.LogUtils
import com.pritaren.app.utils.MMKVUtils
import com.pritaren.app.utils.PermissionCenterTokenUtils
import com.pritaren.app.utils.StringUtils
import com.pritaren.app.views.CanScrollViewPager
import com.pritaren.app.views.MediumBoldTextView
import com.pritaren.app.views.MySwipeRefreshLayout
import com.pritaren.app.views.MyWorkbenchPopWindow
import com.pritaren.app.views.ViewUtils
import com.pritaren.app.views.floatingview.workbench.WorkbenchEnFloatingView
import com.pritaren.app.views.floatingview.workbench.WorkbenchFloatingMagnetView
import com.pritaren.app.views.floatingview.workbench.WorkbenchMagnetViewListener

import org.jetbrains.anko.internals.AnkoInternals
import org.json.JSONObject
import kotlin.math.abs

class WorkbenchFragment : BaseFragment(), View.OnClickListener, WorkBenchInterface {

    /**
     * Index of the selected first-level tab. It indexes tags, oneNumViews, oneTextViews and
     * onelineViews, which handleOneTypeView fills in tab order.
     */
    var clickWhich = 0
    /**
     * Set to true once handleOneTypeView has run, so later tag lists skip rebuilding the tab row.
     * onViewCreated resets it to false for each new view.
     */
    var isInit = false
    /**
     * Stored sale type read in doInit. "3" adds the floating create button, shows the replay group
     * and adds the 催办 menu entry. "1" hides the replay group and the tabs named 督办 and 挂起.
     */
    var saletype: String? = null
    var mRootView: ViewGroup? = null
    /**
     * Six dp in pixels: the side padding given to the first tab's count bubble when its text is
     * longer than one character.
     */
    var dp6 = 0
    /**
     * Position of the second-level tag to click after the row is rebuilt. It is set to the tag
     * whose id equals the request's secondId and reset to 0 on a first-level tab change.
     */
    var secondChoiceWhich = 0
    var workOverviewFragment: WorkOverviewFragment? = null
    /**
     * Last tag list from the presenter. Each entry's children form the second-level row for that
     * tab.
     */
    var tags: List<TagInfo>? = null
    /**
     * Filter choices last returned by FunctionFilterDialog. They are handed back to the dialog
     * when it reopens and cleared by clearPage on a tab change.
     */
    var dialogInfo: FunctionDialogCallBackInfo? = null
    var myWorkbenchPopWindow: MyWorkbenchPopWindow? = null
    var userDetailInfoVo: UserDetailInfoVo? = null
    /**
     * Only "1" takes the menu-count path before loading tasks. Any other value, including null or
     * "", loads the task list directly with menuId cleared.
     */
    var taskGroupByMenu: String? = null  //工作台列表类型 0 综合 1 分类
    /**
     * Total pages from the last onDataResult. The list-refresh observer compares the request's
     * current page against it to decide whether to load more.
     */
    var pages: Int? = 0
    /**
     * Count views per first-level tab: index 0 holds the bubble view and the other indexes hold
     * the plain count text. Each view is tagged with its tab id for onTaskCountResult.
     */
    var oneNumViews: MutableList<TextView?> = mutableListOf()
    /**
     * Name text and underline of each tab, in the same order as oneNumViews, so a tab click can
     * move the highlight by index.
     */
    var oneTextViews: MutableList<TextView?> = mutableListOf()
    var onelineViews: MutableList<View?> = mutableListOf()
    /**
     * Guide images shown one at a time in guide_img, advanced by listIndex on each tap.
     */
    val list: List<Int> = mutableListOf(
        R.mipmap.workbench_guide_1,
        R.mipmap.workbench_guide_2,
        R.mipmap.workbench_guide_3,
        R.mipmap.workbench_guide_4,
        R.mipmap.workbench_guide_5,
        R.mipmap.workbench_guide_6,
        R.mipmap.workbench_guide_7,
        R.mipmap.workbench_guide_8,
        R.mipmap.workbench_guide_9,
        R.mipmap.workbench_guide_10,
        R.mipmap.workbench_guide_11,
        R.mipmap.workbench_guide_12
    )
    /**
     * Position in list of the guide image on screen. A tap while it equals list.size - 1 ends the
     * guide.
     */
    var listIndex = 0
    /**
     * Groups from the last menu count. onDataResult stores the loaded tasks in the record at
     * groupIndex.
     */
    var menuCountResult: MenuCountResult? = null
    /**
     * Index in menuCountResult of the group whose tasks are being loaded. It is reset to 0 on tab
     * and sub-tag changes and set back to 0 in menuCountResult when out of range.
     */
    var groupIndex = 0
    /**
     * While true, the next onDataResult leaves its group closed and clears the flag. A first-level
     * tab change sets it back to true.
     */
    var first = true
    /**
     * Kept so onDestroyView can detach the observer registered with observeForever.
     */
    private var listRefreshObserver: Observer<WorkbenchRefreshInfo?>? = null
    /**
     * Count text views of the current second-level row, each tagged with its tag id. The tag named
     * 全部 adds no entry.
     */
    var subTextNums: MutableList<TextView?> = mutableListOf()
    /**
     * Status counts from statusCountResult: entry 0 goes to jinxingzhong_number, 1 to
     * yiyanqi_number, 2 to weikaishi_number and 3 to yiwancheng_number. The status buttons pass
     * the same position as "index" and the whole list as "count".
     */
    var statusList: List<Int>? = mutableListOf()
    /**
     * The one request object shared by every load. Handlers write sort, filter, first and second
     * tag, menuId and page into it before each presenter call.
     */
    var taskDataRequestInfo: TaskDataRequestInfo? = null
    var presenter: WorkbenchHomePresenter? = null
    var functionFilterDialog: FunctionFilterDialog? = null
    /**
     * Second-level counts keyed by tag id, from the last onTaskCountResult.
     */
    var secondCount: Map<String, String?>? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Kept as a ViewGroup so initView can add the floating button to it. requireView later
        // returns this same view.
        mRootView = inflater.inflate(R.layout.fragment_workbench, container, false) as ViewGroup
        dp6 = DensityUtils.dip2px(requireActivity(), 6f)
        // The user detail cached as JSON in MMKV is parsed once per view.
        userDetailInfoVo = GsonUtils().myGson().fromJson(
            MMKVUtils.decodeString(Global.userDetailInfoVo),
            UserDetailInfoVo::class.java
        )
        // Registers this page's preload tracking point through BaseFragment before the view is
        // returned.
        initSpm(
            "100.TS100.5",
            "工作台首页",
            "APP-预加载点位-工作台-工作台首页"
        )
        return mRootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Both title views forward to the host activity in onClick.
        requireView().findViewById<MediumBoldTextView>(R.id.title_schedule)?.setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.title_workbench)?.setOnClickListener(this)
        // Cleared so the first tag list after a new view builds the tab row into the new layout.
        isInit = false
        doInit()
    }

    fun doInit() {
        // A fresh request per view, so the sort, filter and tag state of an earlier view is
        // dropped.
        taskDataRequestInfo = TaskDataRequestInfo()
        // Created before initView and initLiveData, because their listeners call it.
        presenter = WorkbenchHomePresenter(this)

        /**
         * 获取销售类型
         */
        saletype = MMKVUtils.decodeString(Global.saletype)
        initView() //页面内控件初始化
        initLiveData() //订阅内部监听
        //小组件跳转
        if (requireActivity().intent?.getStringExtra("secondId") != null) {
            // When the activity was opened from the home-screen widget with a secondId extra, the
            // list jumps to that second-level tag.
            BuryingPointUtils.uploadSpm(
                requireActivity(),
                "100.7.3.4",
                "",
                "小组件点击二级分类",
                "APP-小组件-工作台-小组件点击二级分类"
            )
            // handleClickSecondType clears the request, sets secondId and asks for the tag list
            // starting at tab 0.
            handleClickSecondType(requireActivity().intent?.getStringExtra("secondId"))
            // Overwrites the extra with an Int, so getStringExtra on it returns null afterwards
            // and a recreated view does not repeat the jump.
            requireActivity().intent?.putExtra("secondId", 0)
        }
        // An empty type only applies the stored list mode, while "click" would flip it. The result
        // reaches changeLayout, whose pullrefresh starts the first data load.
        presenter?.userConfigGet("")
        // The child fragment is declared in the layout. If the lookup finds nothing, list results
        // later have nowhere to go.
        workOverviewFragment =
            childFragmentManager.findFragmentById(R.id.workbench_fragment) as? WorkOverviewFragment
        // Hands the child the current tab name, the status and the group callbacks. tags stays
        // null until the first onTagList, so the name passed on the first view is null.
        workOverviewFragment?.setInfo(
            tags?.get(clickWhich)?.name,
            taskDataRequestInfo?.status,
            null,
            object : WorkOverviewFragment.GroupClick {
                // The tapped group becomes groupIndex and its menuId goes into the request.
                // onDataResult then stores the tasks in that record and opens it, unless first is
                // still set.
                override fun onGroupClick(position: Int, info: MenuCountInfo) {
                    groupIndex = position
                    taskDataRequestInfo?.menuId =
                        info.menuId
                    getLoadingDialog()
                    presenter?.getTaskList(
                        taskDataRequestInfo
                    )
                }

                override fun onLoadMore(position: Int, info: MenuCountInfo) {
                    // Fetches more of the current request for the child's list.
                    getLoadingDialog()
                    loadMore()
                }
            })
    }


    // The board is not open to this user: the task list shows its empty state and nothing loads.
    fun doShowNoData() {
        (childFragmentManager.findFragmentById(R.id.workbench_fragment) as? WorkOverviewFragment)?.isEmptyLayout(true)
    }

    override fun onDestroyView() {
        listRefreshObserver?.let { WorkbenchListRefreshLiveData.getInstance().removeObserver(it) }
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        // Status counts and the leader flag are requested on every resume, so returning from
        // another screen updates the counters and the person icon.
        presenter?.statusCount()
        presenter?.isLeader()
        LogUtils.e("Workbench->onResume")
        // A locally stored "Y" means the first guide was finished. Otherwise the server is asked
        // about guide "GZT", and functionGuideQueryResult decides what to show.
        if (MMKVUtils.decodeString(Global.workbenchGuide) != "Y") {
            presenter?.functionGuideQuery("GZT")
        } else {
            showNewGuide()
        }
    }

    fun initView() {
        //浮动按钮
        if (saletype == "3") {
            // Only sale type "3" gets the floating button; a click opens CreateTaskActivity and
            // onRemove does nothing.
            val floatingView = WorkbenchEnFloatingView(requireActivity())
            floatingView.setMagnetViewListener(object : WorkbenchMagnetViewListener {
                override fun onRemove(magnetView: WorkbenchFloatingMagnetView?) {
                }

                override fun onClick(magnetView: WorkbenchFloatingMagnetView?) {
                    AnkoInternals.internalStartActivity(
                        requireActivity(),
                        CreateTaskActivity::class.java,
                        mutableListOf<Pair<String, String>>().toTypedArray()
                    )
                }
            })
            // Added after inflation, then pinned to the parent's right and bottom edges with a 12
            // dp bottom margin. The safe cast leaves the default params when they are not
            // ConstraintLayout params.
            mRootView?.addView(floatingView)
            val marginLayoutParams =
                floatingView.layoutParams as? ConstraintLayout.LayoutParams
            marginLayoutParams?.bottomMargin = DensityUtils.dip2px(requireActivity(), 12f)
            marginLayoutParams?.rightToRight = ConstraintLayout.LayoutParams.PARENT_ID
            marginLayoutParams?.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
            if (marginLayoutParams != null) {
                floatingView.layoutParams = marginLayoutParams
            }
            // The replay group is shown for "3", hidden for "1" and left as laid out for any other
            // sale type.
            requireView().findViewById<Group>(R.id.group_replay)?.visibility = View.VISIBLE
        } else if (saletype == "1") {
            requireView().findViewById<Group>(R.id.group_replay)?.visibility = View.GONE
        }

        requireView().findViewById<AppBarLayout>(R.id.appbarlayout)
            ?.addOnOffsetChangedListener(object : AppBarLayout.OnOffsetChangedListener {
                override fun onOffsetChanged(appBarLayout: AppBarLayout?, verticalOffset: Int) {
                    // alpha follows the collapse distance in pixels, capped at 255. An offset of
                    // -100 gives the title background alpha 100, and pull-to-refresh is enabled
                    // only at offset 0, with the bar fully expanded.
                    var alpha = abs(verticalOffset)
                    if (alpha > 255) {
                        alpha = 255
                    }
                    requireView().findViewById<ConstraintLayout>(R.id.title_layout)
                        ?.setBackgroundColor(Color.argb(alpha, 255, 255, 255))

                    requireView().findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout)
                        ?.isEnabled = alpha == 0

                    // Once 170 dp or more has collapsed, the placeholder image shows, the tab
                    // container loses its rounded white background and the title background is set
                    // to alpha 0, replacing the value set above.
                    if (abs(verticalOffset) >= DensityUtils.dip2px(
                            requireActivity(),
                            170f
                        )
                    ) {
                        requireView().findViewById<ImageView>(R.id.top_bg_placeholder)
                            ?.visibility = View.VISIBLE
                        requireView().findViewById<LinearLayout>(R.id.one_type_container)
                            ?.setBackgroundResource(R.color.transparent)
                        requireView().findViewById<ConstraintLayout>(R.id.title_layout)
                            ?.setBackgroundColor(Color.argb(0, 255, 255, 255))
                    } else {
                        requireView().findViewById<ImageView>(R.id.top_bg_placeholder)
                            ?.visibility = View.GONE
                        requireView().findViewById<LinearLayout>(R.id.one_type_container)
                            ?.setBackgroundResource(R.drawable.shape_wihte_top_16_bg)
                        requireView().findViewById<ConstraintLayout>(R.id.title_layout)
                            ?.setBackgroundColor(Color.argb(alpha, 255, 255, 255))
                    }
                }
            })
        requireView().findViewById<ImageView>(R.id.workbench_setting)?.setOnClickListener(this)
        requireView().findViewById<LinearLayout>(R.id.sort_fabu_layout)?.setOnClickListener(this)
        // Default sort state: the sort_fabu text selected and its icon activated. handleSort and
        // clearSort pair this state with sort type 1, way 2.
        requireView().findViewById<TextView>(R.id.sort_fabu_txt)?.isSelected = true
        requireView().findViewById<ImageView>(R.id.sort_fabu_icon)?.isActivated = true
        requireView().findViewById<LinearLayout>(R.id.sort_jiezhi_layout)?.setOnClickListener(this)
        requireView().findViewById<LinearLayout>(R.id.sort_jinjidu_layout)
            ?.setOnClickListener(this)
        requireView().findViewById<LinearLayout>(R.id.sort_guolv_layout)?.setOnClickListener(this)
        requireView().findViewById<RelativeLayout>(R.id.weikaishi)?.setOnClickListener(this)
        requireView().findViewById<RelativeLayout>(R.id.yiwancheng)?.setOnClickListener(this)
        requireView().findViewById<RelativeLayout>(R.id.jinxingzhong)?.setOnClickListener(this)
        requireView().findViewById<RelativeLayout>(R.id.yiyanqi)?.setOnClickListener(this)
        requireView().findViewById<ImageView>(R.id.workbench_search)?.setOnClickListener(this)
        requireView().findViewById<ImageView>(R.id.workbench_person)?.setOnClickListener(this)
        requireView().findViewById<ImageView>(R.id.workbench_replay_list)?.setOnClickListener(this)
        requireView().findViewById<ImageView>(R.id.workbench_type)?.setOnClickListener(this)
        requireView().findViewById<ImageView>(R.id.header_float)?.setOnClickListener(this)
        // On confirm, the filter callback stores the choices and highlights the filter control
        // when the current tab has any choice. It then writes the filter into the request and
        // reloads the tags, which recounts and reloads the list.
        functionFilterDialog =
            FunctionFilterDialog(
                requireActivity(),
                object : FunctionFilterDialog.OnFunctionDialogCallBack {
                    override fun functionDialogInfoCallBack(info: FunctionDialogCallBackInfo) {
                        dialogInfo = info
                        requireView().findViewById<TextView>(R.id.sort_guolv_txt)?.isSelected =
                            info.hasAnyChoice(clickWhich)
                        requireView().findViewById<ImageView>(R.id.sort_guolv_icon)?.isSelected =
                            info.hasAnyChoice(clickWhich)
                        taskDataRequestInfo?.setFileter(info)
                        presenter?.getTagList()
                    }
                })
        // Menu entries are matched by their displayed name. onClick decides which names are
        // offered for the current tab.
        myWorkbenchPopWindow = MyWorkbenchPopWindow(requireActivity())
        myWorkbenchPopWindow?.doSetOnRowItemClickListener(object :
            MyWorkbenchPopWindow.OnRowItemClickListener {
            override fun onItemClick(info: PopWindowInfo?) {
                if (info?.name == "创建分类") {
                    AnkoInternals.internalStartActivity(
                        requireActivity(),
                        CreateSubTypeActivity::class.java,
                        mutableListOf<Pair<String, String>>().toTypedArray()
                    )
                } else if (info?.name == "编辑分类") {
                    AnkoInternals.internalStartActivity(
                        requireActivity(),
                        EditSubTypeActivity::class.java,
                        mutableListOf<Pair<String, String>>().toTypedArray()
                    )
                } else if (info?.name == "催办") {
                    BuryingPointUtils.uploadSpm(
                        requireActivity(),
                        "GZ01.1.2.1",
                        "",
                        "催办列表入口",
                        "APP-工作台-工作台首页-更多操作-催办列表入口"
                    )
                    AnkoInternals.internalStartActivity(
                        requireActivity(),
                        UrgingActivity::class.java,
                        mutableListOf<Pair<String, String>>().toTypedArray()
                    )
                } else if (info?.name == "通知设置") {
                    BuryingPointUtils.uploadSpm(
                        requireActivity(),
                        "GZ01.11",
                        "",
                        "通知设置入口",
                        "APP-工作台-工作台首页-更多操作-通知设置入口"
                    )
                    AnkoInternals.internalStartActivity(
                        requireActivity(),
                        NotificationActivity::class.java,
                        mutableListOf<Pair<String, String>>().toTypedArray()
                    )
                } else if (info?.name == "规则设置") {
                    AnkoInternals.internalStartActivity(
                        requireActivity(),
                        RuleSettingActivity::class.java,
                        mutableListOf<Pair<String, String>>().toTypedArray()
                    )
                }
            }
        })
        // The spinner travels from 0 to 100 dp below the top, and a pull calls pullrefresh.
        requireView().findViewById<MySwipeRefreshLayout>(R.id.swipeRefreshLayout)
            ?.let { swipeRefreshLayout ->
                swipeRefreshLayout.setColorSchemeColors(swipeRefreshLayout.resources.getColor(R.color.colorPrimary))
                swipeRefreshLayout.setProgressViewOffset(
                    true,
                    0,
                    DensityUtils.dip2px(swipeRefreshLayout.context, 100f)
                )
                swipeRefreshLayout.setOnRefreshListener {
                    pullrefresh()
                }
            }
        GlideUtils.load(requireView().findViewById<ImageView>(R.id.header_gif), R.mipmap.workbench_top_gif)
    }

    fun handleSubTypeView(subtags: List<TagInfo>?) {
        // With no second-level tags, the row is hidden and the list loads at once: through a menu
        // count in mode "1", or directly with menuId cleared.
        if (subtags.isNullOrEmpty()) {
            requireView().findViewById<HorizontalScrollView>(R.id.horizontal_scroll_view)?.visibility =
                View.GONE
            if (taskGroupByMenu == "1") {
                presenter?.menuCount(taskDataRequestInfo?.getMenuCountRequest())
            } else {
                taskDataRequestInfo?.menuId = null
                presenter?.getTaskList(taskDataRequestInfo)
            }
            return
        }
        requireView().findViewById<HorizontalScrollView>(R.id.horizontal_scroll_view)?.visibility =
            View.VISIBLE
        // The old items and their count views are dropped together, so counts only go to views in
        // the new row.
        requireView().findViewById<LinearLayout>(R.id.sub_type_container)?.removeAllViews()
        subTextNums.clear()
        for (i in subtags.indices) {
            // Items are skipped while the fragment has no activity to inflate with.
            if (activity == null) {
                continue
            }
            val itemView = View.inflate(activity, R.layout.item_sub_type_layout, null) ?: continue
            val taginfo = subtags[i]
            // The item's tag holds its position. handleSubTypeClick uses it to find the selected
            // item, and the click uses it to index the tab's children.
            itemView.tag = i
            itemView.findViewById<MediumBoldTextView>(R.id.sub_type_name)?.text = taginfo.name
            // The tag matching the request's secondId becomes the one clicked after layout. If
            // none matches, the previous secondChoiceWhich is kept.
            if (taginfo.id == taskDataRequestInfo?.secondId) {
                secondChoiceWhich = i
            }
            // The 全部 entry keeps its count view out of subTextNums, so onTaskCountResult never
            // fills it.
            if (taginfo.name != "全部") {
                itemView.findViewById<MediumBoldTextView>(R.id.sub_type_num)?.let { subNum ->
                    subNum.tag = taginfo.id
                    subTextNums.add(subNum)
                }
            }
            // A tap highlights the item and scrolls it into view. It then sets secondId from the
            // current tab's child at this position, restarts at page 1 and reloads. groupIndex
            // returns to 0, so in mode "1" the first group is loaded.
            itemView.setOnClickListener {
                groupIndex = 0
                val container =
                    requireView().findViewById<LinearLayout>(R.id.sub_type_container)
                handleSubTypeClick(container, itemView.tag as Int?)
                val scrollView =
                    requireView().findViewById<HorizontalScrollView>(R.id.horizontal_scroll_view)
                ViewUtils.scrollToView(container.getChildAt(i), scrollView)
                taskDataRequestInfo?.secondId =
                    tags?.get(clickWhich)?.children?.get(itemView.tag as Int)?.id
                taskDataRequestInfo?.current = 1
                if (taskGroupByMenu == "1") {
                    presenter?.menuCount(taskDataRequestInfo?.getMenuCountRequest())
                } else {
                    taskDataRequestInfo?.menuId = null
                    presenter?.getTaskList(
                        taskDataRequestInfo
                    )
                }
                BuryingPointUtils.uploadSpm(
                    requireActivity(),
                    "GZ01.1.15.1",
                    "",
                    "二级标签具体值",
                    "APP-工作台-工作台首页-二级标签-二级标签具体值",
                    taginfo.name
                )
            }
            requireView().findViewById<LinearLayout>(R.id.sub_type_container)?.addView(itemView)
            (itemView.layoutParams as? LinearLayout.LayoutParams)?.let {
                // Margins in dp: 12 left on the first item, 12 right on the last and 6 right on
                // the others. Three items get (12,6), (0,6), (0,12), and a single item gets 12 on
                // both sides.
                it.leftMargin = DensityUtils.dip2px(requireActivity(), if (i == 0) 12f else 0f)
                it.rightMargin =
                    DensityUtils.dip2px(requireActivity(), if (i == subtags.size - 1) 12f else 6f)
                itemView.layoutParams = it
            }
        }
        // Posted so the click runs after the new children are attached. The click itself issues
        // the load for the chosen tag.
        requireView().findViewById<LinearLayout>(R.id.sub_type_container)?.post {
            requireView().findViewById<LinearLayout>(R.id.sub_type_container)
                ?.getChildAt(secondChoiceWhich)?.performClick()
        }
    }

    fun handleSubTypeClick(container: LinearLayout, tag: Int?) {
        // Gives the child whose tag equals tag the orange background and white texts. All others
        // get the grey background, a grey name and a #C7893F count. A null tag matches no child.
        val count = container.childCount
        if (count > 0) {
            for (i in 0 until count) {
                val needSelectView = container.getChildAt(i)
                needSelectView?.findViewById<ConstraintLayout>(R.id.item_sub_type_layout)
                    ?.setBackgroundResource(
                        if (needSelectView.tag == tag) {
                            R.drawable.shape_orange_button_8_bg
                        } else {
                            R.drawable.shape_all_f6_8_bg
                        }
                    )
                needSelectView?.findViewById<MediumBoldTextView>(R.id.sub_type_name)
                    ?.setTextColor(Color.parseColor(if (needSelectView.tag == tag) "#ffffff" else "#ff666666"))
                needSelectView?.findViewById<MediumBoldTextView>(R.id.sub_type_num)
                    ?.setTextColor(Color.parseColor(if (needSelectView.tag == tag) "#ffffff" else "#C7893F"))
            }
        }
    }


    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.title_schedule, R.id.title_workbench -> {
                val homePageActivity =
                    requireActivity() as? HomePageActivity
                // Passes 2 to the host's clickWhich. Nothing happens when the host is not
                // HomePageActivity.
                homePageActivity?.clickWhich(2)
            }
            R.id.workbench_setting -> {
                BuryingPointUtils.uploadSpm(
                    requireActivity(),
                    "GZ01.1.2",
                    "",
                    "更多操作",
                    "APP-工作台-工作台首页-更多操作"
                )
                myWorkbenchPopWindow?.apply {
                    // Entries depend on the current tab. Tabs 0 and 1 get create and edit, and tab
                    // 2 also gets 催办 when the sale type is "3". Every tab gets 规则设置 last, so any
                    // other tab shows only that entry.
                    val list: MutableList<PopWindowInfo> = ArrayList()
                    when (clickWhich) {
                        1, 0 -> {
                            list.add(PopWindowInfo("创建分类", R.mipmap.create_icon))
                            list.add(PopWindowInfo("编辑分类", R.mipmap.workbench_edit_icon))
                        }
                        2 -> {
                            list.add(PopWindowInfo("创建分类", R.mipmap.create_icon))
                            list.add(PopWindowInfo("编辑分类", R.mipmap.workbench_edit_icon))
                            if (saletype == "3") {
                                list.add(PopWindowInfo("催办", R.mipmap.urge_icon))
                            }
                        }
                    }
                    list.add(PopWindowInfo("规则设置", R.mipmap.rules_setting_icon))
                    setData(list)
                    // setIsAbove runs after showAsDropDown, because isAboveAnchor reflects where
                    // the window was actually placed.
                    this.showAsDropDown(requireView().findViewById<ImageView>(R.id.workbench_setting))
                    this.setIsAbove(this.isAboveAnchor)
                }
            }

            R.id.weikaishi -> {
                // Each status entry opens WorkOverviewActivity with its position in statusList as
                // "index" (2 here), the whole statusList as "count" and the list mode.
                AnkoInternals.internalStartActivity(
                    requireActivity(),
                    WorkOverviewActivity::class.java,
                    mutableListOf(
                        "index" to 2,
                        "count" to statusList,
                        "taskGroupByMenu" to taskGroupByMenu
                    ).toTypedArray()
                )
                BuryingPointUtils.uploadSpm(
                    requireActivity(),
                    "GZ01.1.5",
                    "",
                    "未开始入口",
                    "APP-工作台-工作台首页-未开始入口"
                )
            }

            R.id.yiwancheng -> {
                AnkoInternals.internalStartActivity(
                    requireActivity(),
                    WorkOverviewActivity::class.java,
                    mutableListOf(
                        "index" to 3,
                        "count" to statusList,
                        "taskGroupByMenu" to taskGroupByMenu
                    ).toTypedArray()
                )
                BuryingPointUtils.uploadSpm(
                    requireActivity(),
                    "GZ01.1.6",
                    "",
                    "已完成入口",
                    "APP-工作台-工作台首页-已完成入口"
                )
            }

            R.id.jinxingzhong -> {
                AnkoInternals.internalStartActivity(
                    requireActivity(),
                    WorkOverviewActivity::class.java,
                    mutableListOf(
                        "index" to 0,
                        "count" to statusList,
                        "taskGroupByMenu" to taskGroupByMenu
                    ).toTypedArray()
                )
                BuryingPointUtils.uploadSpm(
                    requireActivity(),
                    "GZ01.1.3",
                    "",
                    "进行中入口",
                    "APP-工作台-工作台首页-进行中入口"
                )
            }

            R.id.yiyanqi -> {
                AnkoInternals.internalStartActivity(
                    requireActivity(),
                    WorkOverviewActivity::class.java,
                    mutableListOf(
                        "index" to 1,
                        "count" to statusList,
                        "taskGroupByMenu" to taskGroupByMenu
                    ).toTypedArray()
                )
                BuryingPointUtils.uploadSpm(
                    requireActivity(),
                    "GZ01.1.4",
                    "",
                    "已延期入口",
                    "APP-工作台-工作台首页-已延期入口"
                )
            }
            R.id.workbench_search -> {
                // Search receives the list mode, so its results can be shown in the same grouping.
                AnkoInternals.internalStartActivity(
                    requireActivity(),
                    TaskSearchActivity::class.java,
                    mutableListOf("taskGroupByMenu" to taskGroupByMenu).toTypedArray()
                )
                BuryingPointUtils.uploadSpm(
                    requireActivity(),
                    "GZ01.1.1",
                    "",
                    "查询",
                    "APP-工作台-工作台首页-查询"
                )
            }
            R.id.workbench_person -> {
                AnkoInternals.internalStartActivity(
                    requireActivity(),
                    WorkbenchPersonActivity::class.java,
                    mutableListOf<Pair<String, String>>().toTypedArray()
                )
            }
            R.id.workbench_replay_list -> {
                AnkoInternals.internalStartActivity(
                    requireActivity(),
                    ReplayListActivity::class.java,
                    mutableListOf<Pair<String, String>>().toTypedArray()
                )
            }
            R.id.workbench_type -> {
                // The page goes back to 1, then the config fetch with "click" flips the list mode
                // in userConfigGetResult and reloads.
                taskDataRequestInfo?.current = 1
                presenter?.userConfigGet("click")
            }
            R.id.header_float -> {
                // Obtains a token in a callback and opens the PC workbench URL built from it with
                // an ACTION_VIEW intent. If context is null by then, nothing opens.
                PermissionCenterTokenUtils.checkToken(object : PermissionCenterTokenUtils.PermissionCenterCallBack {
                    override fun token(token: String?) {
                        context?.startActivity(
                            Intent(
                                Intent.ACTION_VIEW, Uri.parse(
                                    Global.getPCWorkbenchUrl(token)
                                )
                            )
                        )

                    }
                })
            }
            R.id.sort_fabu_layout -> {
                // The three sort columns map to sort types 1, 2 and 3.
                handleSort(1)
            }
            R.id.sort_jiezhi_layout -> {
                handleSort(2)
            }
            R.id.sort_jinjidu_layout -> {
                handleSort(3)
            }
            R.id.sort_guolv_layout -> {
                // The dialog receives the current tab and the last choices before showing, so it
                // reopens with the same selection.
                functionFilterDialog?.setClickType(clickWhich)
                functionFilterDialog?.setInfo(dialogInfo)
                functionFilterDialog?.doShow()
                BuryingPointUtils.uploadSpm(
                    requireActivity(),
                    "GZ01.1.12",
                    "",
                    "筛选",
                    "APP-工作台-工作台首页-筛选"
                )
            }
        }
    }

    fun handleSort(type: Int?) {
        // Starts from type 1's views as the selected pair. Types 2 and 3 swap in their own text
        // and icon and move the other two columns to the unselected pairs.
        var selectView = requireView().findViewById<TextView>(R.id.sort_fabu_txt)
        var selectIv = requireView().findViewById<ImageView>(R.id.sort_fabu_icon)
        var unselectView1 = requireView().findViewById<TextView>(R.id.sort_jiezhi_txt)
        var unselectView1Iv = requireView().findViewById<ImageView>(R.id.sort_jiezhi_icon)
        var unselectView2 = requireView().findViewById<TextView>(R.id.sort_jinjidu_txt)
        var unselectView2Iv = requireView().findViewById<ImageView>(R.id.sort_jinjidu_icon)
        if (type == 2) {
            selectView = requireView().findViewById<TextView>(R.id.sort_jiezhi_txt)
            selectIv = requireView().findViewById<ImageView>(R.id.sort_jiezhi_icon)
            unselectView1 = requireView().findViewById<TextView>(R.id.sort_fabu_txt)
            unselectView1Iv = requireView().findViewById<ImageView>(R.id.sort_fabu_icon)
            unselectView2 = requireView().findViewById<TextView>(R.id.sort_jinjidu_txt)
            unselectView2Iv = requireView().findViewById<ImageView>(R.id.sort_jinjidu_icon)
        } else if (type == 3) {
            selectView = requireView().findViewById<TextView>(R.id.sort_jinjidu_txt)
            selectIv = requireView().findViewById<ImageView>(R.id.sort_jinjidu_icon)
            unselectView1 = requireView().findViewById<TextView>(R.id.sort_jiezhi_txt)
            unselectView1Iv = requireView().findViewById<ImageView>(R.id.sort_jiezhi_icon)
            unselectView2 = requireView().findViewById<TextView>(R.id.sort_fabu_txt)
            unselectView2Iv = requireView().findViewById<ImageView>(R.id.sort_fabu_icon)
        }
        selectView?.isSelected = true
        // Each column's icon cycles through three states. A first tap on an inactive column
        // activates it with way 2 and clears the other columns. A tap while activated selects it
        // with way 1, and a tap while selected activates it again with way 2. For example, right
        // after clearSort, one tap on sort_fabu gives way 1 and a second tap gives way 2.
        if (selectIv.isSelected) {
            selectIv.isSelected = false
            selectIv.isActivated = true
            taskDataRequestInfo?.setSort(type, 2)
        } else if (selectIv.isActivated) {
            selectIv.isSelected = true
            selectIv.isActivated = false
            taskDataRequestInfo?.setSort(type, 1)
        } else {
            selectIv.isSelected = false
            selectIv.isActivated = true
            taskDataRequestInfo?.setSort(type, 2)
            unselectView1?.isSelected = false
            unselectView1Iv?.isSelected = false
            unselectView1Iv?.isActivated = false
            unselectView2?.isSelected = false
            unselectView2Iv?.isSelected = false
            unselectView2Iv?.isActivated = false
        }
        // Reloads along the same two paths as handleSubTypeView, keeping the request's current
        // page as it is.
        if (taskGroupByMenu == "1") {
            presenter?.menuCount(taskDataRequestInfo?.getMenuCountRequest())
        } else {
            taskDataRequestInfo?.menuId = null
            presenter?.getTaskList(taskDataRequestInfo)
        }
    }

    override fun onTagList(tags: List<TagInfo>?) {
        //第一次的时候设置firstType
        if (taskDataRequestInfo?.firstType == null) {
            // The first tag's id is stored only while firstType is unset. Tab clicks later replace
            // it through setFirst.
            taskDataRequestInfo?.firstType = tags?.get(0)?.id
        }
        // Counts are requested from the request before the new tags are stored. The results land
        // in the views tagged by handleOneTypeView.
        getTagCount()
        this@WorkbenchFragment.tags = tags
        handleOneTypeView(tags)
        // The second-level row follows the tab at clickWhich, which has to be a valid index in the
        // new list.
        val subtags = tags?.get(clickWhich)?.children
        handleSubTypeView(subtags)
    }

    /**
     * Builds the first-level tab row once per view; isInit stays true until the view is created
     * again, so later tag lists only update the second-level row. It also records a name to id map
     * used to tag the count views.
     */
    fun handleOneTypeView(tags: List<TagInfo>?) {
        // A detached fragment returns before isInit is set, so a later list can still build the
        // row.
        if (isInit || !isAdded) return
        val map: MutableMap<String, String?> = LinkedHashMap()
        if (tags != null) {
            requireView().findViewById<LinearLayout>(R.id.one_type_container)?.removeAllViews()
            oneNumViews.clear()
            oneTextViews.clear()
            onelineViews.clear()
            tags.forEachIndexed { index, taginfo ->
                if (taginfo.name != null && taginfo.id != null) map[taginfo.name!!] =
                    taginfo.id
                // One item is inflated per tag. If inflation yields nothing, that tag is skipped.
                val itemView =
                    View.inflate(requireActivity(), R.layout.workbench_one_type_layout, null)
                        ?: return@forEachIndexed
                itemView.findViewById<View>(R.id.one_line)?.visibility =
                    if (index == clickWhich) View.VISIBLE else View.GONE
                itemView.findViewById<TextView>(R.id.one_tv)?.let { oneTv ->
                    oneTv.typeface =
                        if (index == clickWhich) Typeface.DEFAULT_BOLD else Typeface.DEFAULT
                    oneTv.text = tags[index].name
                    oneTv.setTextColor(Color.parseColor(if (index == clickWhich) "#333333" else "#666666"))
                }
                // Tapping another tab resets first, groupIndex and secondChoiceWhich, and moves
                // the underline, colour and bold from the old index to the new one. It then clears
                // sort and filter, sets the first tag in the request and reloads the tags.
                // onTagList then rebuilds only the second-level row. Tracking is uploaded on every
                // tap, including taps on the current tab.
                itemView.setOnClickListener {
                    if (index != clickWhich) {
                        first = true
                        groupIndex = 0
                        secondChoiceWhich = 0
                        onelineViews[clickWhich]?.visibility = View.GONE
                        oneTextViews[clickWhich]?.setTextColor(Color.parseColor("#666666"))
                        oneTextViews[clickWhich]?.typeface = Typeface.DEFAULT
                        onelineViews[index]?.visibility = View.VISIBLE
                        oneTextViews[index]?.setTextColor(Color.parseColor("#333333"))
                        oneTextViews[index]?.typeface = Typeface.DEFAULT_BOLD
                        // Count colours change only for tabs other than 0, whose count sits in the
                        // bubble.
                        if(index != 0){
                            oneNumViews[index]?.setTextColor(Color.parseColor("#333333"))
                        }
                        if(clickWhich != 0){
                            oneNumViews[clickWhich]?.setTextColor(Color.parseColor("#999999"))
                        }
                        clickWhich = index
                        workOverviewFragment?.setTheFirstTypeName(tags[index].name)
                        clearPage()
                        taskDataRequestInfo?.setFirst(tags[index].id)
                        getLoadingDialog()
                        presenter?.getTagList()
                    }
                    when (index) {
                        0 -> BuryingPointUtils.uploadSpm(
                            requireActivity(),
                            "GZ01.1.7",
                            "",
                            "待办",
                            "APP-工作台-工作台首页-待办"
                        )
                        1 -> BuryingPointUtils.uploadSpm(
                            requireActivity(),
                            "GZ01.1.8",
                            "",
                            "待阅",
                            "APP-工作台-工作台首页-待阅"
                        )
                        2 -> BuryingPointUtils.uploadSpm(
                            requireActivity(),
                            "GZ01.1.9",
                            "",
                            "督办",
                            "APP-工作台-工作台首页-督办"
                        )
                        3 -> BuryingPointUtils.uploadSpm(
                            requireActivity(),
                            "GZ01.1.10",
                            "",
                            "收藏",
                            "APP-工作台-工作台首页-收藏"
                        )
                        4 -> BuryingPointUtils.uploadSpm(
                            requireActivity(),
                            "GZ01.1.11",
                            "",
                            "挂起",
                            "APP-工作台-工作台首页-挂起"
                        )
                        5 -> BuryingPointUtils.uploadSpm(
                            requireActivity(),
                            "GZ01.1.12",
                            "",
                            "公告",
                            "APP-工作台-工作台首页-公告"
                        )
                    }
                }
                // Tab 0 keeps the bubble as its count view and the others keep the text beside the
                // name. The three lists stay aligned with tab positions.
                oneNumViews.add(itemView.findViewById(if(index == 0) R.id.one_bubble_num else R.id.one_num_tv))
                oneTextViews.add(itemView.findViewById(R.id.one_tv))
                onelineViews.add(itemView.findViewById(R.id.one_line))
                requireView().findViewById<LinearLayout>(R.id.one_type_container)
                    .addView(itemView)
                (itemView.layoutParams as LinearLayout.LayoutParams).apply {
                    this.width = 0
                    this.weight = 1f
                    this.height = LinearLayout.LayoutParams.MATCH_PARENT
                    itemView.layoutParams = this
                }
                // For sale type "1", the tabs named 督办 and 挂起 stay in the lists but are hidden.
                itemView.visibility =
                    if (saletype == "1" && (tags[index].name == "督办" || tags[index].name == "挂起")) View.GONE else View.VISIBLE
            }
        }
        // Set whether or not tags was null.
        isInit = true
        // Tags each count view with the id of the tab whose name sits beside it, via the
        // name-to-id map. A tab with a null name or id gets a null tag, which onTaskCountResult
        // looks up as the key "null".
        if (oneTextViews.isNotEmpty()) {
            var nums = 0
            for (view in oneTextViews) {
                oneNumViews[nums]?.tag = map[view?.text?.toString()]
                nums++
            }
        }
    }

    override fun onDataResult(tasks: List<TaskInfo>?, pages: Int?) {
        // Results that arrive after the fragment detached are dropped.
        if (!isAdded) return
        this.pages = pages
        // Every group is closed and emptied, then only the group at groupIndex receives the new
        // tasks. It opens unless first is set, and first is cleared on the way. After a tab
        // change, the first load leaves its group closed, and a later tap on group 2 opens group
        // 2.
        if (menuCountResult != null && menuCountResult?.records?.isNotEmpty() == true) {
            menuCountResult?.records?.forEach {
                it.open = false
                it.tempList = null
            }
            menuCountResult?.records?.get(groupIndex)?.apply {
                if (first) {
                    first = false
                } else {
                    this.open = true
                }
                this.tempList = tasks?.toMutableList()
            }
        }
        // menuCountResult is passed as it stands in either mode, and taskGroupByMenu tells the
        // child which layout to use.
        workOverviewFragment?.setData(tasks, taskGroupByMenu, menuCountResult)
    }

    override fun onDataLoadMoreResult(tasks: List<TaskInfo>?, pages: Int?) {
        if (!isAdded) return
        // Appends the next page to the child's list. pages keeps the value from the last
        // onDataResult.
        workOverviewFragment?.appendData(tasks)
    }

    override fun onTaskCountResult(info: TaskCountInfo?) {
        // Tags are needed first, so counts that arrive before the first tag list are ignored.
        if (info == null || tags.isNullOrEmpty()) return
        val firstCounts: Map<String, String?>? = info.firstCount
        secondCount = info.secondCount
        try {
            // Each tab's count is looked up by the id tag set in handleOneTypeView and formatted
            // by StringUtils.getNumWithCount.
            oneNumViews.forEachIndexed { index, textView ->
                val key = textView?.tag.toString()
                val value = firstCounts?.get(key)
                val temp = StringUtils.getNumWithCount(value)
                // Tab 0 uses the bubble. It is hidden with no padding when the formatted count is
                // empty. Otherwise it is shown, with dp6 side padding when the count is longer
                // than one character, such as "12", and none for a single digit. Other tabs show
                // "(n)" or nothing.
                if(index == 0){
                    if (temp.isNullOrEmpty()){
                        oneNumViews[index]?.visibility = View.GONE
                        oneNumViews[index]?.setPadding(0,0,0,0)
                    }else{
                        oneNumViews[index]?.visibility = View.VISIBLE
                        oneNumViews[index]?.setPadding(if(temp.length > 1) dp6 else 0,0,if(temp.length > 1) dp6 else 0,0)
                    }
                    textView?.text = temp
                }else{
                    textView?.text =
                        if (temp.isNullOrEmpty()) "" else "(${StringUtils.getNumWithCount(value)})"
                }
            }
            // Second-level counts are keyed by the tag id set in handleSubTypeView. An empty value
            // or "0" clears the text.
            subTextNums.forEach {
                val key = it?.tag.toString()
                val value = secondCount?.get(key)
                it?.text = if (value.isNullOrEmpty() || value == "0") {
                    ""
                } else {
                    StringUtils.getNumWithCount(value)
                }
            }
        } catch (e: Exception) {

        }

    }

    fun getTagCount() {
        // Counts follow the request's current first tag and filters.
        presenter?.doTagCount(taskDataRequestInfo)
    }

    override fun statusCountResult(list: List<Int>?) {
        statusList = list
        // Expects at least four entries in the order given for statusList, and appends " >" to
        // each label.
        if (list != null) {
            requireView().findViewById<MediumBoldTextView>(R.id.jinxingzhong_number)?.text =
                "${list[0]} >"
            requireView().findViewById<MediumBoldTextView>(R.id.yiyanqi_number)?.text =
                "${list[1]} >"
            requireView().findViewById<MediumBoldTextView>(R.id.weikaishi_number)?.text =
                "${list[2]} >"
            requireView().findViewById<MediumBoldTextView>(R.id.yiwancheng_number)?.text =
                "${list[3]} >"
        }
    }

    override fun leaderResult(isLeader: Int?) {
        // The person icon shows only when isLeader equals 1; null or any other value hides it.
        requireView().findViewById<ImageView>(R.id.workbench_person)?.visibility =
            if (isLeader?.equals(1) == true) View.VISIBLE else View.GONE
    }

    override fun functionGuideQueryResult(functionGuide: String?) {
        // The server's answer is cached, so onResume skips the query once it is "Y".
        MMKVUtils.encode(Global.workbenchGuide, functionGuide)
        if (functionGuide == "Y") {
            requireView().findViewById<ImageView>(R.id.guide_img)?.visibility = View.GONE
            showNewGuide()
        } else {
            requireView().findViewById<ImageView>(R.id.guide_img)?.visibility = View.VISIBLE
            // Each tap shows the next image. A tap on the last image hides the guide, stores "Y",
            // reports guide "GZT" as done to the server and moves on to the new guide. With twelve
            // images, eleven taps advance and the twelfth ends it.
            requireView().findViewById<ImageView>(R.id.guide_img)?.setOnClickListener {
                if (listIndex == list.size - 1) {
                    requireView().findViewById<ImageView>(R.id.guide_img)?.visibility = View.GONE
                    MMKVUtils.encode(Global.workbenchGuide, "Y")
                    presenter?.functionGuideUpdate(FunctionGuideBo("GZT"))
                    showNewGuide()
                } else {
                    listIndex++
                    requireView().findViewById<ImageView>(R.id.guide_img)
                        ?.setImageResource(list[listIndex])
                }
            }
            // Shows the image at listIndex, which lives as long as this fragment instance, so a
            // repeated query resumes at the image last shown.
            requireView().findViewById<ImageView>(R.id.guide_img)
                ?.setImageResource(list[listIndex])
        }
    }

    fun showNewGuide() {
        // The new guide's seen state is one JSON object stored under workbenchGuideNew, with one
        // key per sale code. A value of "Y" for the current code hides the overlay, and an empty
        // store parses as an empty object, so the overlay shows.
        val salecode = MMKVUtils.decodeString(Global.salecode)
        val json = MMKVUtils.decodeString(Global.workbenchGuideNew)

        val jsonObject = if (json.isNullOrEmpty()) JSONObject() else JSONObject(json)
        if (jsonObject.optString(salecode) != "Y") {
            requireView().findViewById<ConstraintLayout>(R.id.guide_new).visibility = View.VISIBLE
            // A tap opens RuleSettingActivity with showGuide "Y", hides the overlay and writes "Y"
            // for this sale code back into the stored object. Other codes' entries are left as
            // they were.
            requireView().findViewById<ImageView>(R.id.guide_img_new)?.setOnClickListener {
                AnkoInternals.internalStartActivity(
                    requireActivity(),
                    RuleSettingActivity::class.java,
                    mutableListOf("showGuide" to "Y").toTypedArray()
                )
                requireView().findViewById<ConstraintLayout>(R.id.guide_new).visibility = View.GONE
                jsonObject.putOpt(salecode, "Y")
                MMKVUtils.encode(Global.workbenchGuideNew, jsonObject.toString())
            }
        } else {
            requireView().findViewById<ConstraintLayout>(R.id.guide_new).visibility = View.GONE
        }

    }

    override fun userConfigGetResult(type: String?, response: ApiResponse<String>) {
        // On a non-200 code the mode becomes "", which changeLayout treats like "0" before
        // reloading.
        if (response.code != 200) {
            //网络错误
            changeLayout("")
        } else {
            // An empty body leaves the mode and layout unchanged and starts no load.
            if (response?.data?.isNotEmpty() == true) {
                val json = JSONObject(response?.data!!)
                var taskGroupByMenu = json.optString("taskGroupByMenu")
                // A missing or empty taskGroupByMenu key counts as "0".
                if (taskGroupByMenu.isNullOrEmpty()) {
                    taskGroupByMenu = "0"
                }
                // On a "click" fetch, the mode flips only when the server value matches the one
                // shown, with a null or empty shown value counting as "0". The flipped config is
                // sent for saving and applied at once, without waiting for the save result. For
                // example, server "0" with "0" shown is saved and shown as "1". When the values
                // differ, the server value is applied unchanged.
                if (type == "click" && (this.taskGroupByMenu == taskGroupByMenu || (this.taskGroupByMenu.isNullOrEmpty() && taskGroupByMenu == "0"))) {
                    val newTaskGroupByMenu = if (taskGroupByMenu == "1") "0" else "1"
                    json.put("taskGroupByMenu", newTaskGroupByMenu)
                    presenter?.userConfigSave(
                        UserConfigSave(json.toString())
                    )
                    taskGroupByMenu = newTaskGroupByMenu
                }
                changeLayout(taskGroupByMenu)
            }
        }

    }

    override fun userConfigSaveResult(result: String?) {

    }

    override fun functionGuideUpdate() {}

    fun changeLayout(taskGroupByMenu: String) {
        // Stores the mode and switches the icon, tip text and tip background between "1" and every
        // other value. pullrefresh then reloads the tags, status counts and leader flag.
        this.taskGroupByMenu = taskGroupByMenu
        requireView().findViewById<ImageView>(R.id.workbench_type)
            ?.setImageResource(
                if (taskGroupByMenu == "1") {
                    R.mipmap.workbench_list_type_1
                } else {
                    R.mipmap.workbench_list_type_2
                }
            )
        requireView().findViewById<TextView>(R.id.workbench_list_type_tip)?.text =
            if (taskGroupByMenu == "1") {
                "分类展示"
            } else {
                "综合展示"
            }
        requireView().findViewById<TextView>(R.id.workbench_list_type_tip)
            ?.setBackgroundResource(
                if (taskGroupByMenu == "1") {
                    R.drawable.shape_gradient_7490e2_4178d0_bg
                } else {
                    R.drawable.shape_gradient_ff9163_ff6920_bg
                }
            )
        pullrefresh()
    }

    override fun menuCountResult(result: MenuCountResult?) {
        menuCountResult = result
        // With no groups, menuId is set to "" and the child is given an empty list without any
        // task request.
        if (result == null || result.records.isNullOrEmpty()) {
            taskDataRequestInfo?.menuId = ""
            workOverviewFragment?.setData(null, taskGroupByMenu, menuCountResult)
        } else {
            // A groupIndex beyond the new group count falls back to 0; 5 with three groups becomes
            // 0. That group's tasks are then requested and arrive in onDataResult.
            if (groupIndex >= (result.records?.size ?: 0)) groupIndex = 0
            taskDataRequestInfo?.menuId = menuCountResult?.records?.get(groupIndex)?.menuId
            presenter?.getTaskList(
                taskDataRequestInfo
            )
        }
    }

    override fun taskDictResult(map: Map<String, List<DictionaryInfo>>?) {}

    fun clearPage() {
        // Runs on a first-level tab change: resets the sort, forgets the filter choices and resets
        // the dialog.
        clearSort()
        dialogInfo = null
        functionFilterDialog?.doReset()
    }

    fun clearSort() {
        // Restores the state initView sets up: the filter control unhighlighted, sort_fabu's text
        // selected with its icon activated, the other columns cleared and the request set to type
        // 1, way 2 to match.
        requireView().findViewById<TextView>(R.id.sort_guolv_txt).isSelected = false
        requireView().findViewById<ImageView>(R.id.sort_guolv_icon).isSelected = false
        requireView().findViewById<TextView>(R.id.sort_fabu_txt)?.isSelected = true
        requireView().findViewById<ImageView>(R.id.sort_fabu_icon)?.isSelected = false
        requireView().findViewById<ImageView>(R.id.sort_fabu_icon)?.isActivated = true
        requireView().findViewById<TextView>(R.id.sort_jiezhi_txt)?.isSelected = false
        requireView().findViewById<ImageView>(R.id.sort_jiezhi_icon)?.isSelected = false
        requireView().findViewById<ImageView>(R.id.sort_jiezhi_icon)?.isActivated = false
        requireView().findViewById<TextView>(R.id.sort_jinjidu_txt)?.isSelected = false
        requireView().findViewById<ImageView>(R.id.sort_jinjidu_icon)?.isSelected = false
        requireView().findViewById<ImageView>(R.id.sort_jinjidu_icon)?.isActivated = false
        taskDataRequestInfo?.setSort(1, 2)
    }

    /**
     * 加载更多
     */
    fun loadMore() {
        // Asks the presenter for more results of the current request.
        presenter?.loadingMore(taskDataRequestInfo)
    }

    override fun hideLoading() {
        // Stops the pull-to-refresh spinner if it is running, before the base class hides its
        // loading state.
        if (requireView().findViewById<MySwipeRefreshLayout>(R.id.swipeRefreshLayout)
                ?.isRefreshing == true
        ) {
            requireView().findViewById<MySwipeRefreshLayout>(R.id.swipeRefreshLayout).isRefreshing =
                false
        }
        super.hideLoading()
    }

    /**
     * 页面内livedata订阅监听
     */
    fun initLiveData() {
        /**
         * 监听工作台刷新
         */
        WorkbenchRefreshLiveData.getInstance().observe(viewLifecycleOwner) {
            // Only true triggers refresh, which passes clickWhich to getTagList.
            if (it) {
                refresh()
            }
        }

        /**
         * 监听工作台列表刷新
         */
        // Removed in onDestroyView, as it is added with each new view.
        WorkbenchListRefreshLiveData.getInstance().observeForever(Observer<WorkbenchRefreshInfo?> {
            // Null values are ignored.
            if (it == null) return@Observer
            val workbenchId: String? = it.workbenchId
            // With at most one item left and more pages to fetch (current < pages), the next page
            // is loaded too. Then type "1" refreshes the item and type "2" removes it and
            // recounts the tags.
            if (workOverviewFragment?.getListData().isNullOrEmpty()) return@Observer
            // getListData was checked for null or empty just above, so the !! here has a list.
            if (
                workOverviewFragment?.getListData()?.size!! <= 1 &&
                taskDataRequestInfo?.current != null && pages != null && taskDataRequestInfo?.current?.compareTo(
                    pages!!
                )!! < 0
            ) {
                loadMore()
            }
            if (it.type == "1") {
                workOverviewFragment?.refreshTaskId(workbenchId)
            } else if (it.type == "2") {
                workOverviewFragment?.doDeleteTaskId(workbenchId)
                presenter?.doTagCount(taskDataRequestInfo)
            }
        }.also { listRefreshObserver = it })

        // Only true recounts the tab and second-level numbers.
        WorkbenchRefreshNumberLiveData.getInstance().observe(viewLifecycleOwner) {
            if (it) {
                presenter?.doTagCount(taskDataRequestInfo)
            }
        }

        RefreshTaskLiveData.getInstance().observe(viewLifecycleOwner) {
            // The task id goes to the child for refreshing, and only while the fragment is
            // attached.
            if (isAdded) {
                workOverviewFragment?.refreshTaskId(it)
            }
        }

        RefreshHelperLiveData.getInstance().observe(viewLifecycleOwner) {
            // The helper icon URL comes from HelperShowInfo JSON stored under "HelperTypeNew".
            // With no JSON or no icon, the bundled contact_us image is loaded.
            val json = MMKVUtils.decodeString("HelperTypeNew", "")
            var imgUrl: String? = ""
            if (!json.isNullOrEmpty()) {
                imgUrl = Gson().fromJson(json, HelperShowInfo::class.java).helperIcon
            }
            if (imgUrl.isNullOrEmpty()) {
                GlideUtils.load(
                    requireView().findViewById<ImageView>(R.id.header_helper_image),
                    R.mipmap.contact_us
                )
            } else {
                GlideUtils.load(
                    requireView().findViewById<ImageView>(R.id.header_helper_image),
                    imgUrl
                )
            }
        }

        /**
         * 异步状态成功后 刷新工作台列表
         */
        AsyncStatusSuccessLiveData.getInstance().observe(viewLifecycleOwner) {
            // When the host pager is on page 2, the user is asked first and only the right button
            // refreshes. On any other page the refresh runs without asking.
            if (it && isAdded) {
                val homeView =
                    (requireActivity() as HomePageActivity?)?.findViewById<CanScrollViewPager>(R.id.main_container)
                if (homeView?.currentItem == 2) {
                    CommonCenterDialog(
                        requireActivity(),
                        "温馨提示",
                        "您的数据列表发生了变化，请问是否需要刷新？",
                        Gravity.CENTER,
                        "取消",
                        "确定",
                        object : CommonCenterDialog.OnCommonCenterDialogCallBack {
                            override fun leftClick() {

                            }

                            override fun rightClick() {
                                refresh()
                            }
                        }
                    )
                } else {
                    refresh()
                }
            }
        }
    }

    fun refresh() {
        // Unlike pullrefresh, passes the current tab index and a null second id to getTagList.
        presenter?.getTagList(clickWhich, null)
        presenter?.statusCount()
        presenter?.isLeader()
    }

    fun pullrefresh() {
        // Uses getTagList with no arguments, together with the status and leader requests.
        presenter?.getTagList()
        presenter?.statusCount()
        presenter?.isLeader()
    }

    /**
     * 处理二级分类跳转
     */
    fun handleClickSecondType(secondId: String?) {
        // Starts from taskDataRequestInfo.clearData() before setting secondId, then requests the
        // tag list with 0 and this second id.
        taskDataRequestInfo?.clearData()
        secondType(secondId)
        presenter?.getTagList(0, secondId)
    }

    /**
     * 处理二级分类跳转
     */
    fun handleWidgetClickSecondType(secondId: String?) {
        // Unlike handleClickSecondType, keeps the current request and tags and changes only the
        // second id and sort. The matching child in the shown row is then clicked after layout,
        // which loads it. With no match, secondChoiceWhich keeps its previous value.
        secondType(secondId)
        val sub = tags?.get(clickWhich)?.children
        if (sub?.isNotEmpty() == true) {
            for (i in sub.indices) {
                if (sub[i].id == taskDataRequestInfo?.secondId) {
                    secondChoiceWhich = i
                }
            }
            requireView().findViewById<LinearLayout>(R.id.sub_type_container)?.post {
                requireView().findViewById<LinearLayout>(R.id.sub_type_container)
                    ?.getChildAt(secondChoiceWhich)?.performClick()
            }
        }
    }

    fun secondType(secondId: String?) {
        // Sort type 1, way 2 matches the default from clearSort, but the sort icons are left as
        // they are.
        taskDataRequestInfo?.secondId = secondId
        taskDataRequestInfo?.sortType = 1
        taskDataRequestInfo?.sortWay = 2
    }

    fun clickOneWhich(oneWhich: Int) {
        // Simulates a tap on the tab at oneWhich. A missing child does nothing, and any exception,
        // such as requireView without a view, is caught and ignored.
        try {
            requireView().findViewById<LinearLayout>(R.id.one_type_container)?.getChildAt(oneWhich)
                ?.performClick()
        } catch (e: Exception) {

        }
    }
}
