/*
 * Hosts a two-page ViewPager2 with swiping turned off, holding a schedule page first and a
 * workbench page second, and routes home-screen widget intents into it. onCreateView reads the
 * stored sale type and builds the adapter unless that type is "4". onViewCreated then fills the
 * pages through doInit, so in that case the fragment shows its bare layout. handleJumpSchedule
 * turns schedule widget extras into a query string for the schedule page. For workbench extras it
 * opens task creation, or fetches a task's jump protocol and starts the matching screen, logs an
 * analytics event per branch, and blanks the extras it has consumed.
 */
package com.pritaren.app.fragment

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2

import com.pritaren.app.R
import com.pritaren.app.activity.common.WebViewActivity
import com.pritaren.app.activity.customer.CustomerResourcesListActivity
import com.pritaren.app.activity.home.HomePageActivity
import com.pritaren.app.activity.workbench.view.CreateTaskActivity
import com.pritaren.app.activity.workbench.view.WorkDetailActivity
import com.pritaren.app.adapter.WorkbenchViewPagerFragmentAdapter
import com.pritaren.app.base.BaseFragment
import com.pritaren.app.bean.UserDetailInfoVo
import com.pritaren.app.fragment.view.WorkbenchFragment
import com.pritaren.app.network.WorkbenchRepository
import com.pritaren.app.utils.BuryingPointUtils
import com.pritaren.app.utils.GsonUtils
import com.pritaren.app.utils.LogUtils
import com.pritaren.app.utils.MMKVUtils

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import org.jetbrains.anko.startActivity

class CenterFragment : BaseFragment() {

    /**
     * Page fragments in pager order; it is assigned in onCreateView even when the pager is
     * skipped, so the later isNotEmpty and size checks never hit an uninitialized lateinit.
     */
    lateinit var listFragment: MutableList<Fragment>
    var adapter: WorkbenchViewPagerFragmentAdapter? = null
    var userDetailInfoVo: UserDetailInfoVo? = null
    var secondId:Long? = null
    /**
     * Replaced in onCreateView by the stored value; the value "4" skips the pager, its pages and
     * the ERP token request on resume.
     */
    var saleType: String? = ""

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_center, container, false)
        val saletype = com.pritaren.app.utils.Global.saletype
        saleType = MMKVUtils.decodeString(saletype)
        listFragment = ArrayList()

        if (saleType != "4") {
            // Parsed from the JSON string kept in MMKV; it is only read here and not used
            // elsewhere in this fragment.
            userDetailInfoVo = GsonUtils().myGson().fromJson(
                MMKVUtils.decodeString(com.pritaren.app.utils.Global.userDetailInfoVo),
                UserDetailInfoVo::class.java
            )
            // Built with the child fragment manager and this fragment's lifecycle, so the pages
            // live and die with this fragment rather than with the activity.
            adapter = WorkbenchViewPagerFragmentAdapter(childFragmentManager, lifecycle)
            view?.findViewById<ViewPager2>(R.id.center_container)?.adapter = adapter
            view?.findViewById<ViewPager2>(R.id.center_container)?.isUserInputEnabled =
                false //禁止左右滑动
        }
        return view



    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Same sale-type guard as onCreateView: without an adapter there is nothing to fill.
        if (saleType != "4") {
            doInit()
        }
    }

    fun doInit() {
        // Cleared first so a repeated call does not hand the adapter duplicate pages.
        listFragment.clear()
        listFragment.add(ScheduleFragment())    //日程
        listFragment.add(WorkbenchFragment())   //工作台
        // A limit equal to the page count (2) keeps both pages created, so the workbench page
        // exists before the user first switches to it.
        view?.findViewById<ViewPager2>(R.id.center_container)?.offscreenPageLimit =
            listFragment.size
        adapter?.setFragmentData(listFragment)
        setCurrentItem(0)

    }

    /**
     * The isAdded guard avoids touching the view after detach; passing false jumps without the
     * scroll animation.
     */
    fun setCurrentItem(index: Int) {
        if (isAdded) {
            this.view?.findViewById<ViewPager2>(R.id.center_container)?.setCurrentItem(index, false)
        }
    }

    /**
     * Null when the fragment has no view yet or the pager is missing from it.
     */
    fun getCurrentIndex(): Int? {
        return this.view?.findViewById<ViewPager2>(R.id.center_container)?.currentItem
    }

    override fun onResume() {
        super.onResume()
        handleResume()
    }

    /**
     * Only while attached; the ERP token is requested from HomePageActivity on each resume unless
     * the sale type is "4", and a different host activity makes the cast yield null and skips it.
     */
    override fun handleResume() {
        if (isAdded) {
            super.handleResume()
            LogUtils.e("CenterFragment->onResume")
            if (saleType != "4") {
                (activity as? HomePageActivity)?.getErpToken()
            }
        }
    }


    /**
     * Forwards every result to each page, so a child that started an activity through its own host
     * still gets the result; each page must ignore request codes it does not own.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (listFragment.isNotEmpty()) {
            listFragment.forEach {
                it.onActivityResult(requestCode, resultCode, data)
            }
        }

    }

    //处理小组件跳转
    fun handleJumpSchedule(intent: Intent) {

        // Entry point for widget taps. Only the "schedule" and "workbench" widgetType values do
        // anything, and nothing happens while the fragment is detached.
        intent?.let {
            if (isAdded) {
                if (it.getStringExtra("widgetType") == "schedule") {
                    val pageType =
                        it.getStringExtra("pageType")   //打开来源 新建日程：scheduleCreate，进入日程详情：scheduleDetail，进入日程列表：scheduleIndex
                    val scheduleCategory = it.getStringExtra("scheduleCategory")    //日程类别
                    val channelType = it.getStringExtra("channelType")  //渠道类型
                    val scheduleDetailId = it.getStringExtra("scheduleDetailId")    //日程ID
                    val scheduleDate = it.getStringExtra("scheduleDate")//日程时间
                    val curScheduleType = it.getStringExtra("curScheduleType")  //视图类型
                    var url = ""
                    // Each non-empty extra appends "&key=value" in a fixed order: pageType,
                    // scheduleCategory, scheduleDetailId, scheduleDate, channelType,
                    // curScheduleType. For example pageType=scheduleIndex plus channelType=x gives
                    // "&pageType=scheduleIndex&channelType=x", and no extras give "".
                    if (!pageType.isNullOrEmpty()) {
                        url = "$url&pageType=$pageType"
                        // Only these three page types send an analytics event; any other value
                        // still reaches the URL but is logged nowhere.
                        when (pageType) {
                            "scheduleCreate" -> {
                                BuryingPointUtils.uploadSpm(
                                    requireActivity(),
                                    "100.7.2.3",
                                    "",
                                    "小组件添加日程",
                                    "APP-小组件-日程-小组件添加日程"
                                )
                            }

                            "scheduleDetail" -> {
                                BuryingPointUtils.uploadSpm(
                                    requireActivity(),
                                    "100.7.2.4",
                                    "",
                                    "小组件进入日程详情",
                                    "APP-小组件-日程-小组件进入日程详情"
                                )
                            }

                            "scheduleIndex" -> {
                                BuryingPointUtils.uploadSpm(
                                    requireActivity(),
                                    "100.7.2.5",
                                    "",
                                    "小组件进入日程列表",
                                    "APP-小组件-日程-小组件进入日程列表"
                                )
                            }
                        }
                    }
                    if (!scheduleCategory.isNullOrEmpty()) {
                        url = "$url&scheduleCategory=$scheduleCategory"
                    }
                    if (!scheduleDetailId.isNullOrEmpty()) {
                        url = "$url&scheduleDetailId=$scheduleDetailId"
                    }
                    if (!scheduleDate.isNullOrEmpty()) {
                        url = "$url&scheduleDate=$scheduleDate"
                    }
                    if (!channelType.isNullOrEmpty()) {
                        url = "$url&channelType=$channelType"
                    }
                    if (!curScheduleType.isNullOrEmpty()) {
                        url = "$url&curScheduleType=$curScheduleType"
                    }
                    LogUtils.e(url)
                    // The first page may not be attached yet, for example right after launch from
                    // the widget.
                    val scheduleFragment = getScheduleFragment()
                    if (scheduleFragment == null) {
                        // Retries once after 500 ms on the main thread; if the page is still
                        // missing then, the safe call drops the URL silently.
                        CoroutineScope(Dispatchers.IO).launch {
                            delay(500)
                            CoroutineScope(Dispatchers.Main).launch {
                                //等待日程页创建后重新获取
                                getScheduleFragment()?.reloadUrl(url)
                            }
                        }
                    } else {
                        scheduleFragment.reloadUrl(url)////跳转到日程H5
                    }
                    //清空数据
                    it.putExtra("widgetType", "")
                    // With widgetType blanked just above, this stops a later call with the same
                    // intent from replaying the jump.
                    it.putExtra("pageType", "")
                    it.putExtra("scheduleCategory", "")
                    it.putExtra("channelType", "")
                    it.putExtra("scheduleDetailId", "")
                    it.putExtra("scheduleDate", "")
                    it.putExtra("curScheduleType", "")

                } else if (it.getStringExtra("widgetType") == "workbench") {
                    // Only "addTask" and "openTask" are handled; any other taskType just has its
                    // extras cleared below.
                    if (it.getStringExtra("taskType") == "addTask") {
                        // The 500 ms wait gives the home screen time to settle, and the isAdded
                        // check below guards against the fragment leaving during that wait.
                        CoroutineScope(Dispatchers.Main).launch {
                            delay(500)
                            if (!isAdded) return@launch
                            requireActivity().startActivity<CreateTaskActivity>()
                            BuryingPointUtils.uploadSpm(
                                requireActivity(),
                                "100.7.3.3",
                                "",
                                "小组件创建任务",
                                "APP-小组件-工作台-小组件创建任务"
                            )
                        }
                    } else if (it.getStringExtra("taskType") == "openTask") {
                        // Without a taskId nothing is fetched, yet widgetType and taskType are
                        // still blanked.
                        it.getStringExtra("taskId")?.let { taskID ->

                            CoroutineScope(Dispatchers.IO).launch {
                                // Network call on the IO dispatcher; the result is handled on
                                // Main, where the activity can be used.
                                val data =
                                    WorkbenchRepository().taskGo(taskID)    //获取任务跳转协议
                                CoroutineScope(Dispatchers.Main).launch {
                                    // The response can arrive after the fragment is detached, and
                                    // requireActivity would throw then.
                                    if (!isAdded) return@launch
                                    if (data.code == 200) {
                                        // Stays 0 when no operation has type 1, 5, 7, 8 or 9, and
                                        // then no screen is opened.
                                        var sign = 0
                                        var jsonParamDataStr: String? = null
                                        val oprs = data?.data?.oprs
                                        // Later items overwrite earlier ones, so the last matching
                                        // type decides sign and the last type-3 item supplies the
                                        // session parameters.
                                        oprs?.forEach { item ->
                                            when (item.type) {
                                                1, 5, 7, 8, 9 -> {
                                                    sign = item.type!!
                                                }
                                            }
                                            if (item.type == 3) {
                                                //使用webview打开url时传的参数
                                                if (item.data != null) {
                                                    jsonParamDataStr =
                                                        GsonUtils().myGson().toJson(item.data)
                                                }
                                            }
                                        }
                                        // Type 1 opens the returned URL in a WebView, type 5 opens
                                        // the task detail and type 7 switches the home tab bar to
                                        // index 3. Types 8 and 9 open the customer list with
                                        // typeIndex "1" or "2".
                                        when (sign) {
                                            1 -> {  //任务跳转时打开h5
                                                // An empty or null URL opens nothing even when sign
                                                // is 1.
                                                data.data?.url?.let {
                                                    if (it.isNotEmpty()) {
                                                        requireActivity().startActivity<WebViewActivity>(
                                                            "url" to it,
                                                            "sessionParam" to jsonParamDataStr
                                                        )
                                                    }
                                                }
                                            }
                                            5 -> {  //工作管理
                                                requireActivity().startActivity<WorkDetailActivity>("id" to taskID)
                                            }
                                            7 -> {
                                                // The tab index is stored in MMKV before changeto,
                                                // presumably read by the home page; a host other
                                                // than HomePageActivity gets only the stored value.
                                                MMKVUtils.encode("TAB_BAR_3", "1")   //tap_bar下标
                                                (requireActivity() as? HomePageActivity)?.changeto(3)
                                            }
                                            //客源 默认类型
                                            8, 9 -> {
                                                var typeIndex = "1"
                                                if (sign == 9) {
                                                    typeIndex = "2"
                                                }
                                                requireActivity().startActivity<CustomerResourcesListActivity>(
                                                    "typeIndex" to typeIndex
                                                )

                                            }
                                        }
                                    } else {
                                        // Any code other than 200 shows the server message instead
                                        // of navigating.
                                        Toast.makeText(
                                            requireActivity(),
                                            data.msg.toString(),
                                            Toast.LENGTH_SHORT
                                        ).show()
                                    }
                                    // Cleared only after the response is handled, on both success
                                    // and failure paths.
                                    intent.putExtra("taskId", "")
                                }

                            }
                        }
                    }
                    //移除数据
                    it.putExtra("widgetType", "")
                    // Blanked right away, before the task request finishes, so re-delivery cannot
                    // start a second fetch.
                    it.putExtra("taskType", "")


                }
            }
        }


    }

    /**
     * 工作台以点击二级分类跳转全部工作
     */
    fun handleClickSecondTypeJumpWorkbench(secondId: String?) {
        // Delegates to the second page only when it exists and is a WorkbenchFragment, so nothing
        // happens when the pager was never filled.
        if (listFragment.size > 1 && listFragment[1] is WorkbenchFragment && isAdded) {
            (listFragment[1] as WorkbenchFragment).handleWidgetClickSecondType(secondId)
            BuryingPointUtils.uploadSpm(
                requireActivity(),
                "100.7.3.4",
                "",
                "小组件点击二级分类",
                "APP-小组件-工作台-小组件点击二级分类"
            )
        }
    }

    /**
     * Looks the first page up by its "f0" tag in the child fragment manager; it returns null when
     * detached, when that page is not created yet, or when the tag holds another type.
     */
    fun getScheduleFragment(): ScheduleFragment? {
        return if (!isAdded) {
            null
        } else {
            childFragmentManager.findFragmentByTag("f0") as? ScheduleFragment
        }
    }

    /**
     * Callback taking a single integer alpha value; nothing in this fragment implements or calls
     * it.
     */
    interface ScrollAlpha {
        fun alpha(alpha: Int)
    }


}
