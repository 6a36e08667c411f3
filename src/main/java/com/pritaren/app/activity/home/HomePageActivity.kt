/*
 * Serves as the main screen after login: it hosts five tab pages in a pager that cannot be swiped,
 * and MyTabBar selects the page through itemClickListener or changeto, which both end in
 * switchContent. switchContent restores each tab's sub-page from values stored in MMKV under
 * "TAB_BAR_0", "TAB_BAR_2" and "TAB_BAR_3", which intent handlers such as widgetFrom and
 * choiceWhice write beforehand. Network requests run on ad-hoc IO coroutines and hand their
 * results to main-thread code. Holiday theming comes from two LiveData observers, and a draggable
 * holiday helper view floats over the home container. onCreate needs a stored token, and initView
 * must run before anything that reads listFragment or looks up pages by tag.
 */
package com.pritaren.app.activity.home

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.KeyEvent
import android.view.View
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.Toast

import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider

import com.gyf.immersionbar.BarHide
import com.gyf.immersionbar.ImmersionBar
import com.huawei.hms.hmsscankit.ScanUtil
import com.garnetro.network.monitor.NetworkMonitorManager
import com.garnetro.network.monitor.enums.NetworkState
import com.garnetro.network.monitor.interfaces.NetworkMonitor
import com.pritaren.app.R
import com.pritaren.app.activity.login.LoginActivity
import com.pritaren.app.adapter.HomeFragmentPagerAdapter
import com.pritaren.app.base.AppApplication
import com.pritaren.app.base.BaseFloatingActivity
import com.pritaren.app.base.BaseFragment
import com.pritaren.app.bean.CustomerGuideShowLiveData
import com.pritaren.app.bean.HelperIconInfo
import com.pritaren.app.bean.HolidayInfo
import com.pritaren.app.bean.HolidayLiveData
import com.pritaren.app.bean.HolidaySwitchLiveData
import com.pritaren.app.bean.HomeLocationInfo
import com.pritaren.app.bean.HomeSwitchLiveData
import com.pritaren.app.bean.HomeUnReadMessageViewModel
import com.pritaren.app.bean.RedirectUrlRequestInfo
import com.pritaren.app.bean.UserDetailInfoVo
import com.pritaren.app.bean.ViewWrapper
import com.pritaren.app.bean.WorkbenchPopSettingInfo
import com.pritaren.app.bean.WorkbenchRefreshLiveData
import com.pritaren.app.dialog.CustomerSellBackDialog
import com.pritaren.app.dialog.HolidayPopWindow
import com.pritaren.app.fragment.CenterFragment
import com.pritaren.app.fragment.CustPolicyFragment
import com.pritaren.app.fragment.CustomerManagementFragment
import com.pritaren.app.fragment.HomeFragment
import com.pritaren.app.fragment.HomeSceneFragment
import com.pritaren.app.fragment.MyFragment
import com.pritaren.app.fragment.ProductFragment
import com.pritaren.app.fragment.view.WorkbenchFragment
import com.pritaren.app.network.Repository
import com.pritaren.app.bean.PopInfo
import com.pritaren.app.bean.PopResponse
import com.pritaren.app.bean.RecruitPopInfo
import com.pritaren.app.dialog.NewProductDialog
import com.pritaren.app.dialog.PopDialog
import com.pritaren.app.dialog.PopRecruitDialog
import com.pritaren.app.dialog.PopSingleDialog
import com.pritaren.app.dialog.UpdateDialog
import com.pritaren.app.dialog.WorkbenchRemindDialog
import com.pritaren.app.network.entity.ApiResponse
import com.pritaren.app.services.WebSocketService
import com.pritaren.app.utils.AndroidBug5497Workaround
import com.pritaren.app.utils.BuryingPointUtils
import com.pritaren.app.utils.DateUtils
import com.pritaren.app.utils.DensityUtils
import com.pritaren.app.utils.DeviceUtils
import com.pritaren.app.utils.ErpTokenUtils
import com.pritaren.app.utils.Global
import com.pritaren.app.utils.GrayThemeUtil
import com.pritaren.app.utils.GsonUtils
import com.pritaren.app.utils.JumpUtils
import com.pritaren.app.utils.LogUtils
import com.pritaren.app.utils.MMKVUtils
import com.pritaren.app.utils.PermissionUtils
import com.pritaren.app.utils.strategy.AdDialogStrategy
import com.pritaren.app.utils.strategy.CustomerGuideStrategy
import com.pritaren.app.utils.strategy.CustomerSellBackDialogStrategy
import com.pritaren.app.utils.strategy.DialogManager
import com.pritaren.app.utils.strategy.DialogStrategy
import com.pritaren.app.utils.strategy.HelpMeDialogStrategy
import com.pritaren.app.utils.strategy.NewProductDialogStrategy
import com.pritaren.app.utils.strategy.PopDialogStrategy
import com.pritaren.app.utils.strategy.RecruitDialogStrategy
import com.pritaren.app.utils.strategy.ScheduleDialogStrategy
import com.pritaren.app.utils.strategy.UpdateDialogStrategy
import com.pritaren.app.views.MyTabBar
import com.pritaren.app.views.floatingview.holiday.HolidayEnFloatingView
import com.pritaren.app.views.floatingview.network.NetFloatingView
import com.tencent.smtt.sdk.WebView
import com.umeng.analytics.MobclickAgent

import kotlinx.android.synthetic.main.activity_home_page.*
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import org.jetbrains.anko.startActivity

import kotlin.system.exitProcess

/**
 * Implements MyTabBar.OnTabBarItemClickListener, so tab-bar taps arrive in itemClickListener.
 */
class HomePageActivity : BaseFloatingActivity(), MyTabBar.OnTabBarItemClickListener {

    /**
     * Filled by initView in a fixed order: 0 HomeSceneFragment, 1 ProductFragment, 2
     * CenterFragment, 3 CustPolicyFragment, 4 MyFragment. Every index check and lookup in this
     * class depends on that order. Reading it before initView has run throws, because it is
     * lateinit.
     */
    lateinit var listFragment: MutableList<Fragment>
    /**
     * Index of the selected tab. itemClickListener writes it and switchContent reads it.
     */
    var position: Int = 0

    /**
     * Holds the "appwidget" extra of the current intent. When it is non-empty, doHandleAppWidget
     * runs the widget redirect flow.
     */
    var appwidget: String? = null

    var userDetailInfoVo: UserDetailInfoVo? = null
    /**
     * Copied from userDetailInfoVo in onCreate. A value of "4" skips getMeetCustomerInfo and
     * replaces the holiday helper jump with a no-permission toast.
     */
    var saletype: String? = null

    var customerSellBackDialog: CustomerSellBackDialog? = null
    var homeUnReadMessageViewModel: HomeUnReadMessageViewModel? = null

    /**
     * Last value delivered by HolidayLiveData. setSadStyle reads it to decide whether the gray
     * theme applies.
     */
    var holidayInfo: HolidayInfo? = null

    // 旧的逐个弹窗流程（doDialogRequest / HomePageDoInitRequest）用到的弹窗和接口结果，用到时才创建
    val updateDialog: UpdateDialog? by lazy { UpdateDialog(this) }
    val newProductDialog: NewProductDialog? by lazy { NewProductDialog(this) }
    val workbenchRemindDialog: WorkbenchRemindDialog? by lazy { WorkbenchRemindDialog(this) }
    @JvmField
    var newProductResponse: ApiResponse<PopInfo>? = null
    @JvmField
    var popResponse: ApiResponse<*>? = null
    @JvmField
    var recruitResponse: ApiResponse<*>? = null

    fun setNewProductResponse(response: ApiResponse<PopInfo>?) {
        newProductResponse = response
    }

    fun setPopResponse(response: ApiResponse<*>?) {
        popResponse = response
    }

    fun setRecruitResponse(response: ApiResponse<*>?) {
        recruitResponse = response
    }

    /**
     * 弹窗关闭后接着请求下一个弹窗：版本更新，否则新品弹窗，否则活动弹窗
     */
    fun doDialogRequest() {
        // Runs runDialogRequest on an IO coroutine, so the requests behind the next dialog stay
        // off the main thread.
        CoroutineScope(Dispatchers.IO).launch {
            runDialogRequest(this@HomePageActivity)
        }
    }

    /**
     * 活动弹窗：销售类型4为招募弹窗，其他为app弹窗；已展示过的弹窗（popIdList）不再展示
     */
    fun showPop() {
        // The recruit dialog takes precedence. It is shown only when the response code is 200 and
        // state is 1. The safe cast yields null when data is not a RecruitPopInfo, and then the
        // check fails.
        val recruitInfo = recruitResponse?.data as? RecruitPopInfo
        if (recruitResponse?.code == 200 && recruitInfo?.state == 1) {
            PopRecruitDialog(this).apply {
                setInfo(recruitInfo)
                doShow()
            }
            return
        }
        val popInfo = popResponse?.data as? PopResponse
        if (popResponse?.code == 200 && popInfo != null) {
            // Both lists drop entries whose id, as a string, is already in
            // AppApplication.popIdList. For example, with popIdList ["12"] and list ids 12 and 15,
            // only 15 remains. A non-empty list opens PopDialog with both lists. Otherwise a
            // non-empty single list opens PopSingleDialog, and when both are empty nothing is
            // shown.
            val list = popInfo.list?.filter { !AppApplication.popIdList.contains(it.id.toString()) }?.toMutableList()
            val single = popInfo.single?.filter { !AppApplication.popIdList.contains(it.id.toString()) }?.toMutableList()
            if (!list.isNullOrEmpty()) {
                PopDialog(this).apply {
                    setInfo(list, single)
                    doShow()
                }
            } else if (!single.isNullOrEmpty()) {
                PopSingleDialog(this).apply {
                    setInfo(single)
                    doShow()
                }
            }
        }
    }
    /**
     * Without a stored token the activity opens LoginActivity, finishes and returns before
     * setContentView, so none of the setup below runs.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val token = MMKVUtils.decodeString(Global.globalToken)
        if (token.isNullOrEmpty()) {
            startActivity<LoginActivity>()
            finish()
            return
        }
        // Shortcut and widget extras are read before the layout exists. widgetFrom only writes
        // "TAB_BAR_2", which choiceWhice later applies through switchContent.
        doHandleShortCuts()
        widgetFrom()
        doHandleAppWidget()
        //设置activity虚拟键盘适配
        window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
        setContentView(R.layout.activity_home_page)
        AndroidBug5497Workaround.assistActivity(this)
        // Parses the user detail JSON stored in MMKV. When nothing is stored, Gson returns null
        // for a null string, which leaves userDetailInfoVo and saletype null.
        userDetailInfoVo =
            GsonUtils().myGson().fromJson(
                MMKVUtils.decodeString(Global.userDetailInfoVo),
                UserDetailInfoVo::class.java
            )
        saletype = userDetailInfoVo?.saletype
        // initView must come before choiceWhice and the LiveData observers, because they use
        // listFragment and look up pager pages by tag.
        initView()
        customerSellBackDialog = CustomerSellBackDialog(this)
        dialogManager()
        getMeetCustomerInfo()
        initData()
        handleLiveData()
        // Resets the home tab's remembered sub-page to 0 on every creation. "TAB_BAR_2" and
        // "TAB_BAR_3" are not reset here.
        MMKVUtils.encode("TAB_BAR_0", "0")
        choiceWhice()
        queryCustomerOrderSettingsInfo()
        queryScreenShotSetInfo()
        // Stores the holiday info and re-evaluates the gray theme, then persists whether the
        // switch is on. The holiday view is applied only when holidaySwitch is 1 and startTime is
        // non-empty; every other non-null value gets the plain view. A null value only clears
        // holidayInfo and recomputes the gray theme.
        HolidayLiveData.getInstance().observe(this) {
            holidayInfo = it
            setSadStyle()
            it?.let {
                MMKVUtils.encodeBoolean("MyBaThemeSwitch", it.holidaySwitch == 1)
                if (it.holidaySwitch == 1) {
                    if (it.startTime.isNullOrEmpty()) {
                        setNoHolidayView()
                    } else {
                        setHolidayView()
                    }
                } else {
                    setNoHolidayView()
                }
            }
        }
        // Besides swapping the theme, reloads the app function list and the product-type area of
        // the HomeFragment nested as child 0 of the home tab. Any other fragment type there is
        // skipped.
        HolidaySwitchLiveData.getInstance().observe(this) {
            MMKVUtils.encodeBoolean("MyBaThemeSwitch", it)
            if (it) {
                setHolidayView()
            } else {
                setNoHolidayView()
            }
            if (listFragment.isNotEmpty()) {
                val tabPage = viewPagerGetItem(0)
                if (tabPage is HomeSceneFragment) {
                    val childPage = tabPage.listFragment?.get(0)
                    val homeFragment = if (childPage is HomeFragment) {
                        childPage
                    } else {
                        null
                    }
                    homeFragment?.functionViewModel?.getAppFunction()
                    homeFragment?.productTypeViewModel?.getProductTypeArea()
                }
            }
        }
        //定位上传
        if (!isFinishing && !isDestroyed && MMKVUtils.decodeString(Global.saletype) != "3") {
            CoroutineScope(Dispatchers.IO).launch {
                Repository().homelocation(
                    HomeLocationInfo(
                        "",
                        "",
                        "",
                        null,
                        null,
                        "",
                        "",
                        "",
                        "",
                        MMKVUtils.decodeString(Global.salecode, ""),
                        "MYAndroidApp",
                        DateUtils.getCurrentDate("yyyy-MM-dd HH:mm"),
                        0,
                        "MYAndroidApp",
                        "",
                        "android;" + Build.BRAND + " " + Build.MODEL + ";android " + Build.VERSION.RELEASE + ";" + DeviceUtils.getVersionName(
                            this@HomePageActivity
                        )
                    )
                )
            }
        }
        // Registers this activity for the @NetworkMonitor callback onNetWorkStateChange. onDestroy
        // unregisters it.
        NetworkMonitorManager.getInstance().register(this)
        addHolidayView()
        getSpecFunction()
    }

    fun dialogManager() {
        // Fetches the popup configuration on IO, then passes it to applyDialogSettings on the main
        // thread, because that path builds dialogs and touches views.
        CoroutineScope(Dispatchers.IO).launch {
            //获取弹窗配置
            val resp = Repository().queryWorkbenchPopSetting()
            CoroutineScope(Dispatchers.Main).launch {
                applyDialogSettings(resp)
            }
        }
    }

    /**
     * 设置弹出框策略
     * 配置弹窗接口level数据
     */
    fun setupStrategies(workbenchPopSettingInfo: WorkbenchPopSettingInfo?) {

        // A level of "first" passes 1, which sits between UpdateDialogStrategy's 0 and
        // NewProductDialogStrategy's 2. Any other level, including a null setting, passes 7, after
        // CustomerSellBackDialogStrategy's 6 and before AdDialogStrategy's 98.
        val helpMeDialogStrategy = HelpMeDialogStrategy(
            this,
            if (workbenchPopSettingInfo != null && workbenchPopSettingInfo.level == "first") {
                1
            } else {
                7
            }
        )
        helpMeDialogStrategy.setDialogSetInfo(workbenchPopSettingInfo)

        // The strategies go to a new DialogManager started with this activity. AdDialogStrategy
        // also receives my_tabbar through setShowView.
        val strategies = arrayListOf<DialogStrategy>(
            UpdateDialogStrategy(this, 0),
            helpMeDialogStrategy,
            NewProductDialogStrategy(this, 2),
            RecruitDialogStrategy(this, 3),
            PopDialogStrategy(this, 4),
            ScheduleDialogStrategy(this, 5),
            CustomerSellBackDialogStrategy(this, 6),
            AdDialogStrategy(this, 98).apply { setShowView(my_tabbar) },
            CustomerGuideStrategy(this, 99)
        )

        DialogManager().apply {
            setStrategies(strategies)
            start(this@HomePageActivity)
        }
    }


    /**
     * The gray theme applies only when holidaySwitch is 1, sadDayFlag is "Y" and the pager shows
     * tab 0. Otherwise false is passed. Tab changes and onResume call this method, so moving from
     * tab 0 to tab 2 on a sad day removes the gray.
     */
    fun setSadStyle() {
        GrayThemeUtil.gray(
            this@HomePageActivity,
            holidayInfo != null && holidayInfo?.holidaySwitch == 1 && holidayInfo?.sadDayFlag == "Y" && main_container.currentItem == 0
        )
    }

    /**
     * Clears the tab-bar holiday style and the stored "MyBaThemeUrl", then has the home fragment
     * reload it.
     */
    fun setNoHolidayView() {
        my_tabbar?.setHolidayStyle(null)
        MMKVUtils.encode("MyBaThemeUrl", "")
        refreshMyBa()
    }

    /**
     * Reads HolidayLiveData's current value rather than a parameter. The first mybar vibe's
     * masterIconUrl becomes "MyBaThemeUrl", or the URL is cleared when the list is empty. If the
     * LiveData value is null, the stored URL is left unchanged and only refreshMyBa runs.
     */
    fun setHolidayView() {
        HolidayLiveData.getInstance().value?.let {
            my_tabbar?.setHolidayStyle(it.tabBarHolidayVibeList)
            if (!it.mybarHolidayVibeList.isNullOrEmpty()) {
                it.mybarHolidayVibeList?.get(0)?.let { vibe ->
                    MMKVUtils.encode("MyBaThemeUrl", vibe.masterIconUrl)
                }
            } else {
                MMKVUtils.encode("MyBaThemeUrl", "")
            }
        }
        refreshMyBa()
    }

    /**
     * Follows tab 0, then HomeSceneFragment, then its child 0, then HomeFragment, and calls
     * getMyBa. The call is skipped when the page has not been created yet or is of another type.
     */
    fun refreshMyBa() {
        if (listFragment.isNotEmpty()) {
            val tabPage = viewPagerGetItem(0)
            if (tabPage is HomeSceneFragment) {
                val childPage = tabPage.listFragment?.get(0)
                val homeFragment = if (childPage is HomeFragment) {
                    childPage
                } else {
                    null
                }
                homeFragment?.getMyBa()
            }
        }
    }

    fun initData() {

        // The ViewModel is scoped to this activity. The observer is attached before
        // getUnReadMessage so that the result reaches UnReadMessageObserver.
        homeUnReadMessageViewModel =
            ViewModelProvider(this)[HomeUnReadMessageViewModel::class.java]
        homeUnReadMessageViewModel?.homeNotificationLiveData?.observe(
            this, UnReadMessageObserver()
        )
        homeUnReadMessageViewModel?.getUnReadMessage()
        getErpToken()
        WebSocketService().startWebSClientService(this)
    }

    fun getErpToken() {
        homeUnReadMessageViewModel?.getErpToken(this)
        homeUnReadMessageViewModel?.getTypeDataList()
    }

    /**
     * When AppApplication.sellBackFlag is still null, the ERP token is checked first and the
     * sell-back dialog loads on IO from its callback. Otherwise the customer guide is requested by
     * posting true to CustomerGuideShowLiveData. switchContent calls this on tab 3, sub-page 0.
     */
    fun doSellBackDialogRequest() {
        if (AppApplication.sellBackFlag == null) {
            ErpTokenUtils.checkErpToken(object : ErpTokenUtils.ErpTokenCallBack {
                override fun erpToken(token: String?) {
                    CoroutineScope(Dispatchers.IO).launch {
                        loadSellBackDialog(this@HomePageActivity)
                    }
                }
            })
        } else {
            CustomerGuideShowLiveData.getInstance().value = true
        }
    }

    fun doGetHoliday() {
        homeUnReadMessageViewModel?.getHolidayVibe()
    }

    fun getMeetCustomerInfo() {
        // Sale type "4" never requests the meet-customer info.
        if (saletype != "4") {
            CoroutineScope(Dispatchers.IO).launch {
                loadMeetCustomerInfo()
            }
        }
    }

    override fun itemClickListener(itemPosition: Int?) {
        // Ignores null and anything outside 0 to 4. For example, 5 leaves position and the page
        // unchanged.
        if (itemPosition != null && itemPosition in 0 until listFragment.size) {
            position = itemPosition
            switchContent()
            setSadStyle()
        }
    }

    fun initView() {

        listFragment = mutableListOf()
        listFragment.clear()
        listFragment.add(HomeSceneFragment())
        listFragment.add(ProductFragment())
        listFragment.add(CenterFragment())
        listFragment.add(CustPolicyFragment())
        listFragment.add(MyFragment())
        my_tabbar?.setOnTabBarItemClickListener(this)
        //初始化homepageFragmentAdapter
        val homePageAdapter = HomeFragmentPagerAdapter(supportFragmentManager)
        main_container?.adapter = homePageAdapter
        // A limit equal to the page count keeps every page alive once created. This lets
        // viewPagerGetItem find pages that are not visible.
        main_container?.offscreenPageLimit = listFragment.size
        //禁止左右滑动
        main_container?.setCanScroll(false)
        homePageAdapter.setFragments(listFragment)
    }

    /**
     * Shows the page at position, then restores that tab's sub-page from MMKV. A non-numeric
     * stored value would make toInt throw. Pages found by tag but not yet added are skipped
     * through isAdded.
     */
    fun switchContent() {
        main_container?.setCurrentItem(position, false)

        if (position == 0) {
            MMKVUtils.decodeString("TAB_BAR_0", "0")?.toInt()?.let {
                val fragment = viewPagerGetItem(0)
                if (fragment is HomeSceneFragment) {
                    if (fragment.isAdded) {
                        fragment.setCurrentItem(it)
                    }
                }
            }
        }
        // Tab 2 uses "TAB_BAR_2". Sub-page 1 also posts true to WorkbenchRefreshLiveData.
        if (position == 2) { //跳转中台
            var number = MMKVUtils.decodeString("TAB_BAR_2", "0")?.toInt()
            number?.let {
                val fragment = viewPagerGetItem(2)
                if (fragment is CenterFragment) {
                    if (fragment.isAdded) {
                        fragment.setCurrentItem(it)
                    }
                }
            }
            if (number == 1) {
                WorkbenchRefreshLiveData.getInstance().value = true
            }
        }
        if (position == 3) {
            val index = MMKVUtils.decodeString("TAB_BAR_3", "0")?.toInt()
            var number: Int? = index
            // The first tab-3 visit after app start ignores "TAB_BAR_3" and uses
            // "customerPolicyDefaultPage": "BD" gives sub-page 1, anything else gives 0. Later
            // visits use "TAB_BAR_3".
            if (AppApplication.customerPolicyClicked.not()) {
                //app开启后，点击菜单栏 处保持默认设置
                AppApplication.customerPolicyClicked = true
                number =
                    if (MMKVUtils.decodeString("customerPolicyDefaultPage", "KH") == "BD") 1 else 0
            }


            number?.let {
                val fragment = viewPagerGetItem(3)
                if (fragment is CustPolicyFragment) {
                    if (fragment.isAdded) {
                        fragment.setCurrentItem(it)
                    }
                }
            }
            // Only sub-page 0 triggers the sell-back dialog check. For example, a first visit with
            // default page "BD" opens sub-page 1 and skips it.
            if (number == 0) doSellBackDialogRequest()
        }
        // Runs on every switch, whichever tab is selected. CenterFragment re-reads the current
        // intent for a schedule jump, and then the newly selected page gets handleResume if it is
        // a BaseFragment.
        if (listFragment.isNotEmpty()) {
            val fragment = viewPagerGetItem(2)
            if (fragment is CenterFragment) {
                if (fragment.isAdded) {
                    fragment.handleJumpSchedule(intent)
                }
            }
            val resultFragment = viewPagerGetItem(position)
            if (resultFragment is BaseFragment) {
                if (resultFragment.isAdded) {
                    resultFragment.handleResume() // 首页fragmen切换操作
                }
            }
        }
    }

    /**
     * Both branches keep a dark status-bar font. With the tab bar visible the status bar is
     * transparent; with it hidden the status bar is filled with color_ffffff.
     */
    fun showTabBar(type: Boolean) {
        my_tabbar?.visibility = if (type) {
            View.VISIBLE
        } else {
            View.GONE
        }
        if (type) {
            ImmersionBar.with(this).statusBarDarkFont(true).transparentStatusBar()
                .hideBar(BarHide.FLAG_SHOW_BAR)
                .init()
        } else {
            ImmersionBar.with(this).statusBarDarkFont(true)
                .statusBarColor(R.color.color_ffffff)
                .hideBar(BarHide.FLAG_SHOW_BAR)
                .init()
        }
    }


    var lastTime: Long = 0
    var timeInterval: Long = 200
    /**
     * Set by the first back press on tab 0 and cleared 2000 ms later. A second press inside that
     * window exits.
     */
    private var mIsExit = false

    //返回键监听捕获
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // Handles back per tab and always returns true, so the default back handling never
        // finishes this activity. Tab 0 first closes the HomeFragment second floor, then requires
        // a double press, which calls exitProcess(0) and ends the whole process. Tabs 1, 2 and 3
        // hand back to a web view only on the sub-page that holds one. Every other case returns to
        // tab 0.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            val currentItem = main_container.currentItem
            var webview: WebView? = null
            when (currentItem) {
                0 -> {
                    val tabPage = viewPagerGetItem(0)
                    val childPage = if (tabPage is HomeSceneFragment) {
                        tabPage.listFragment?.get(0)
                    } else {
                        null
                    }
                    val homeFragment = if (childPage is HomeFragment) {
                        childPage
                    } else {
                        null
                    }
                    if (homeFragment?.isOpen2ndFloor() == true) {
                        homeFragment?.close2ndFloor()
                    } else {
                        if (mIsExit) {
                            //退出程序
                            exitProcess(0)
                        } else {
                            val toast = Toast.makeText(
                                this@HomePageActivity,
                                "再按一次退出",
                                Toast.LENGTH_SHORT
                            )
                            toast.show()
                            mIsExit = true
                            Handler(Looper.getMainLooper()).postDelayed({
                                mIsExit = false
                            }, 2000L)
                        }
                    }
                }
                1 -> {
                    val fragment = viewPagerGetItem(1)
                    // If the page is not a ProductFragment, the web view is null and
                    // webviewBackHandle does nothing.
                    webviewBackHandle((fragment as? ProductFragment)?.getWebView())
                }
                2 -> {
                    val fragment = viewPagerGetItem(2)
                    if (fragment is CenterFragment && fragment.getCurrentIndex() == 0) {
                        webview = fragment.getScheduleFragment()?.getWebView()
                        webviewBackHandle(webview)
                    } else {
                        changeto(0)
                    }
                }
                3 -> {
                    val fragment = viewPagerGetItem(3)
                    if (fragment is CustPolicyFragment && fragment.getCurrentIndex() == 1) {
                        webview = fragment.getPolicyFragment()?.getWebView()
                        webviewBackHandle(webview)
                    } else {
                        changeto(0)
                    }
                }
                else -> {
                    changeto(0)
                }
            }
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    /**
     * Marks the tab bar, then runs switchContent. switchContent acts on the position field, which
     * this method does not set itself.
     */
    fun changeto(which: Int) {
        my_tabbar?.setChoice(which)
        switchContent()
    }

    fun clickWhich(which: Int) {
        my_tabbar?.clickWhich(which)
    }

    /**
     * Kept in a field so that onDestroy can remove the same observer instance from
     * HomeSwitchLiveData.
     */
    private val homeSwitchObserver = Observer<Int> { clickWhich(it) }

    fun handleLiveData() {
        // Requests from HomeSwitchLiveData are replayed as tab-bar clicks. observeForever takes no
        // owner, so onDestroy removes this observer.
        HomeSwitchLiveData.getInstance().observeForever(homeSwitchObserver)
    }

    /**
     * Asks the page to handle back by calling webkit_back_history(). Only a callback value of "1"
     * counts as handled. Any other value falls back to the web view's own history, or to tab 0
     * when there is none. A null web view skips everything.
     */
    fun webviewBackHandle(webview: WebView?) {
        webview?.evaluateJavascript("javascript:webkit_back_history()") {
            if (it != "1") {
                if (webview.canGoBack()) {
                    webview.goBack()
                } else {
                    changeto(0)
                }
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Passes each result, including the scan result requested by homeScan, to every fragment
        // registered directly with supportFragmentManager.
        for (i in 0 until supportFragmentManager.fragments.size) {
            supportFragmentManager.fragments[i]?.onActivityResult(requestCode, resultCode, data)
        }
    }

    /**
     * Without a token this only opens LoginActivity and does not finish. The tab bar is forced
     * visible when the pager shows the first or last tab.
     */
    override fun onNewIntent(intent: Intent?) {
        val token = MMKVUtils.decodeString(Global.globalToken)
        if (token.isNullOrEmpty()) {
            startActivity<LoginActivity>()
            return
        }
        if (main_container?.currentItem == 0) {
            showTabBar(true)
        } else {
            if (main_container?.currentItem == listFragment.size - 1) {
                showTabBar(true)
            }
        }
        super.onNewIntent(intent)
        // setIntent must precede the helpers below, because they read the activity's intent and
        // not the parameter.
        setIntent(intent)
        doHandleShortCuts()
        widgetFrom()
        // Any exception from the workbench jump is discarded, so the tab selection below still
        // runs.
        try {
            openWorkbenchSecondType(intent?.getStringExtra("secondId"))
        } catch (e: Exception) {
        }
        choiceWhice()
        doHandleAppWidget()
    }

    //手机桌面跳转日程、中台事件
    fun widgetFrom() {
        // "schedule" stores sub-page 0 for tab 2 and "workbench" stores 1. Any other value leaves
        // "TAB_BAR_2" as it was.
        if (intent?.getStringExtra("widgetType") == "schedule") {
            MMKVUtils.encode("TAB_BAR_2", "0")
        } else if (intent?.getStringExtra("widgetType") == "workbench") {
            MMKVUtils.encode("TAB_BAR_2", "1")
        }
    }

    /**
     * Forwards secondId to CenterFragment, possibly null, then blanks widgetType, taskType and
     * secondId for a workbench "TaskSecondType" intent. Later reads of the same intent, such as
     * switchContent's handleJumpSchedule, then no longer see them.
     */
    fun openWorkbenchSecondType(secondId: String?) {
        if (listFragment.isNotEmpty()) {
            val fragment = viewPagerGetItem(2)
            if (fragment is CenterFragment) {
                fragment.handleClickSecondTypeJumpWorkbench(secondId)
            }
        }
        if (intent?.getStringExtra("widgetType") == "workbench") {
            if (intent.getStringExtra("taskType") == "TaskSecondType") {
                intent.putExtra("widgetType", "")
                intent.putExtra("taskType", "")
                intent.putExtra("secondId", "")
            }
        }
    }

    override fun onResume() {
        // Uses the same visibility rule as onNewIntent: the first and last tabs force the tab bar
        // visible, and other tabs leave it unchanged.
        if (main_container?.currentItem == 0) {
            showTabBar(true)
        } else {
            if (main_container?.currentItem == listFragment.size - 1) {
                showTabBar(true)
            }
        }
        super.onResume()
        setSadStyle()
        // Paired with onPageEnd for the same name in onStop, marking when this page starts and
        // ends for MobclickAgent.
        MobclickAgent.onPageStart("app首页")
    }

    override fun onDestroy() {
        // The network monitor and the forever observer are released here, because neither is bound
        // to the lifecycle.
        NetworkMonitorManager.getInstance().unregister(this)
        HomeSwitchLiveData.getInstance().removeObserver(homeSwitchObserver)
        super.onDestroy()
    }

    override fun onStop() {
        super.onStop()
        MobclickAgent.onPageEnd("app首页")
    }

    /**
     * Picks the tab from "showWhich", sent either as a string or as an int extra, defaulting to
     * "0". For example, a missing string extra with int extra 3 gives "3". The optional "tab"
     * extra then sets that tab's stored sub-page before changeto, so switchContent restores it. On
     * the first tab-3 visit after launch the customerPolicyDefaultPage rule overrides it.
     */
    fun choiceWhice() {
        val clickWhich = intent?.getStringExtra("showWhich").let {
            if (it.isNullOrEmpty()) {
                intent?.getIntExtra("showWhich", 0)?.toString()
            } else {
                it
            }
        }.let {
            if (it.isNullOrEmpty()) {
                "0"
            } else {
                it
            }
        }
        val subChoice: String? = intent?.getStringExtra("tab")
        if (!subChoice.isNullOrEmpty()) {
            // For tab 2, sub-page "0" also marks the intent as a schedule jump. An "index" extra
            // selects an item in the WorkbenchFragment at that child position of CenterFragment.
            if (clickWhich == "2") {
                if (subChoice == "0") {
                    intent?.putExtra("widgetType", "schedule")
                }
                MMKVUtils.encode("TAB_BAR_2", subChoice)
                intent?.getStringExtra("index").let {
                    if (!it.isNullOrEmpty()) {
                        if (listFragment.isNotEmpty()) {
                            val viewPagerGetItem = viewPagerGetItem(2)
                            if (viewPagerGetItem is CenterFragment) {
                                val fragment: Fragment? = viewPagerGetItem.listFragment?.get(subChoice.toInt())
                                if (fragment is WorkbenchFragment) {
                                    fragment.clickOneWhich(it.toInt())
                                }
                            }
                        }
                    }
                }
            } else if (clickWhich == "3") {
                // For tab 3, with showWhich "3", tab "0" and a non-empty "fun" value, the
                // customer-management page opens that function before the tab switch.
                MMKVUtils.encode("TAB_BAR_3", subChoice)
                val customerFunctionId: String? = intent?.getStringExtra("fun")
                if (subChoice == "0" && customerFunctionId.isNullOrEmpty().not()) {
                    if (listFragment.isNotEmpty()) {
                        val baoxian = viewPagerGetItem(3)
                        if (baoxian is CustPolicyFragment) {
                            val function: Fragment? = baoxian.listFragment?.get(0)
                            if (function is CustomerManagementFragment) {
                                function.openCustomerFunction(customerFunctionId!!)
                            }
                        }
                    }
                }
            }
        }
        // A non-numeric showWhich would make toInt throw.
        changeto(clickWhich.toInt())
    }

    /**
     * 小组件点击处理
     */
    fun doHandleAppWidget() {
        // Only a non-empty "appwidget" extra starts the flow, with a loading dialog shown before
        // the IO work.
        appwidget = intent?.getStringExtra("appwidget")
        if (!appwidget.isNullOrEmpty()) {
            getLoadingDialog()
            CoroutineScope(Dispatchers.IO).launch {
                if (getIntent().getStringExtra("type") != "signin" && getIntent().getStringExtra("type") == "achievement") {
                    //埋点
                    BuryingPointUtils.uploadSpm(
                        this@HomePageActivity,
                        "100.7.1.2",
                        "",
                        "点击业绩管理",
                        "APP-小组件-业绩管理-点击业绩管理"
                    )
                }
                val resultData = Repository().getSpecFunction()
                // A non-200 response ends the flow on the main thread through
                // handleAppWidgetFinished, without requesting a redirect.
                if (resultData.code != 200) {
                    CoroutineScope(Dispatchers.Main).launch {
                        handleAppWidgetFinished()
                    }
                } else {
                    // "signin" uses a0040, "FUNYDBB" uses abb01, and any other type uses a0010. If
                    // the chosen item is null, the redirect request is sent with a null id.
                    val item =
                        if (getIntent().getStringExtra("type") == "signin") {
                            resultData.data?.a0040
                        } else if ("FUNYDBB" == getIntent().getStringExtra("type")) {
                            resultData.data?.abb01
                        } else {
                            resultData.data?.a0010
                        }
                    val repository = Repository()
                    val redirectUrlRequestInfo =
                        RedirectUrlRequestInfo(
                            id = item?.id,
                            type = "FUNCTION",
                            version = DeviceUtils.getVersionName(this@HomePageActivity)
                        )
                    val result =
                        repository.getRedirectUrl(redirectUrlRequestInfo)
                    CoroutineScope(Dispatchers.Main).launch {
                        handleAppWidgetRedirect(result)
                    }
                }
            }
        }
    }

    /**
     * 快捷方式点击处理
     */
    fun doHandleShortCuts() {
        val shortcuts = intent?.getStringExtra("shortcuts")
        // Only the value "scan" is acted on; it starts the camera scan flow.
        if (!shortcuts.isNullOrEmpty() && shortcuts == "scan") {
            homeScan()
        }
    }

    /**
     * 获取当前位置
     * @return Int
     */
    fun getCurrentItem(): Int {
        // Returns 0 while the pager view is not available.
        return main_container?.currentItem ?: 0
    }

    @NetworkMonitor
    fun onNetWorkStateChange(networkState: NetworkState) {
        // Losing the network does not show the float right away. A small request is made first,
        // and the floating network view is attached only if that request also fails. Wi-Fi or
        // cellular detaches it, and other states are ignored.
        when (networkState) {
            NetworkState.NONE -> {
                CoroutineScope(Dispatchers.IO).launch {
                    val resp =
                        Repository().getTypeDataList(mutableListOf("helper_birthday"))
                    if (resp.code != 200) {
                        CoroutineScope(Dispatchers.Main).launch {
                            attachNetFloatingView()
                        }
                    }
                }
            }
            NetworkState.WIFI, NetworkState.CELLULAR -> {
                NetFloatingView.get(this).detach(this)
            }
            else -> {
            }
        }
    }

    /**
     * Created in addHolidayView's posted block, so it is null until the home container has run
     * that block.
     */
    var floatingView: HolidayEnFloatingView? = null

    //添加悬浮view
    fun addHolidayView() {
        // An empty listener still makes dialog_bg clickable, so it consumes taps instead of
        // passing them to views below.
        dialog_bg?.setOnClickListener {

        }

        // Taps count only while canClick is true. The floating view is removed and re-added so
        // that it becomes the last child and is not added while it still has a parent. Its touch
        // is then re-enabled and its position reset. Sale type "4" gets a toast instead of the
        // jump, and the tracking event is sent in both cases.
        holiday_bg?.setOnClickListener {
            if (canClick) {
                bg_cancel?.visibility = View.GONE
                home_container?.removeView(floatingView)
                home_container?.addView(floatingView)
                floatingView?.setCanTouch(true)
                setParams()
                if (saletype != "4") {
                    JumpUtils.doJump(
                        this@HomePageActivity,
                        "",
                        -1,
                        1,
                        "FUNCTION",
                        1547042176493735960,
                        "",
                        ""
                    )
                } else {
                    Toast.makeText(
                        this@HomePageActivity,
                        "您当前没有权限哟！\n快来加入示例大家庭，享受更多功能吧！",
                        Toast.LENGTH_SHORT
                    ).show()
                }
                // 埋点
                BuryingPointUtils.uploadSpm(
                    this@HomePageActivity,
                    "100.JR.2",
                    "",
                    "点击展示弹窗",
                    "APP-首页-节日小助手形象-点击展示弹窗"
                )
            }
        }

        // Posting delays creation until the container has been laid out. The view starts hidden
        // (GONE) and takes the left or right image when it snaps to that edge, or the drag image
        // while moving. The holiday request follows only after this setup.
        home_container?.post {
            //将自定义view添加到父布局中
            floatingView = HolidayEnFloatingView(this@HomePageActivity)
            home_container?.addView(floatingView)
            floatingView?.setMagnetViewListener(HolidayMagnetListener(this))
            //吸附到边缘view回调
            floatingView?.setViewMoveToEdgeCallBack {
                floatingView?.setIconImage(
                    MMKVUtils.decodeString(if (it) "left_image_url" else "right_image_url")
                )
            }
            //拖动中回调
            floatingView?.setViewActionMoveCallBack {
                floatingView?.setIconImage(MMKVUtils.decodeString("drag_image_url"))
            }
            floatingView?.visibility = View.GONE
            setParams()
            pop_single_cancel?.setOnClickListener {
                closeHoliday()
            }
            //业务请求
            holidayRequest()
        }
    }

    /**
     * Fixes the view at 54 by 150 dp and places it from "HolidayIsLeft". With density 3 and a
     * display of 1080 by 2400 px, empty gives x 36 and y 2400 - 120 - 450 = 1830. "Y" gives x 36,
     * and "N" gives x 1080 - 198 = 882, both with the stored top y, which defaults to 120. Any
     * other value leaves the position unchanged.
     */
    fun setParams() {
        val layout_params = 40F
        val top = DensityUtils.dip2px(this, layout_params)
        //设置view宽高
        val params: FrameLayout.LayoutParams? =
            floatingView?.layoutParams as? FrameLayout.LayoutParams
        params?.width = DensityUtils.dip2px(this, 54F)
        params?.height = DensityUtils.dip2px(this, 150F)
        //重新设置
        params?.let { floatingView?.layoutParams = it }
        //重新布局位置
        val holidayIsLeft = MMKVUtils.decodeString("HolidayIsLeft", "")
        val holidayFloatTopY = MMKVUtils.decodeFloat("HolidayFloatTopY", top.toFloat())
        if (holidayIsLeft.isNullOrEmpty()) {
            floatingView?.doUpdateViewPosition(
                DensityUtils.dip2px(
                    this,
                    12F
                ), (
                        DensityUtils.getDisplayHeight(this) -
                                top -
                                DensityUtils.dip2px(
                                    this,
                                    150F
                                )
                        )
            )
        } else if ("Y" == holidayIsLeft) {
            floatingView?.doUpdateViewPosition(
                DensityUtils.dip2px(this, 12F),
                holidayFloatTopY
            )
        } else if ("N" == holidayIsLeft) {
            floatingView?.doUpdateViewPosition(
                (DensityUtils.getDisplayWidth(this) - DensityUtils.dip2px(
                    this,
                    66F
                )),
                holidayFloatTopY
            )
        }

    }

    /**
     * Start and end translations for closeHoliday. They start at 0.
     */
    var bigXOnScreenRight = 0;
    var bigYOnScreenRight = 0;
    var smallXOnScreen = 0;
    var smallYOnScreen = 0;
    /**
     * Gates holiday_bg taps.
     */
    var canClick = true
    /**
     * Over 500 ms, moves the view from the big to the small coordinates and shrinks it from 130 by
     * 360 dp to 54 by 150 dp. The size change goes through ViewWrapper, since ObjectAnimator
     * drives the "width" and "height" properties through setters on its target. Touch is
     * re-enabled only when the animation ends.
     */
    fun closeHoliday() {
        bg_cancel?.visibility = View.GONE

        val animatorSet = AnimatorSet()
        val translationX =
            ObjectAnimator.ofFloat(
                floatingView,
                "translationX",
                bigXOnScreenRight.toFloat(),
                smallXOnScreen.toFloat()
            )
        val translationY =
            ObjectAnimator.ofFloat(
                floatingView,
                "translationY",
                bigYOnScreenRight.toFloat(),
                smallYOnScreen.toFloat()
            )

        val wrapper = ViewWrapper(floatingView)
        val widthAnimator = ObjectAnimator.ofInt(
            wrapper,
            "width"/*propertyName属性名*/,
            DensityUtils.dip2px(this, 130F),
            DensityUtils.dip2px(this, 54F)
        )
        val heightAnimator = ObjectAnimator.ofInt(
            wrapper,
            "height"/*propertyName属性名*/,
            DensityUtils.dip2px(this, 360F),
            DensityUtils.dip2px(this, 150F)
        )
        animatorSet.duration = 500
        animatorSet.playTogether(translationX, translationY, widthAnimator, heightAnimator)
        animatorSet.start()
        animatorSet.addListener(object : Animator.AnimatorListener {

            override fun onAnimationStart(animation: Animator?) {

            }

            override fun onAnimationEnd(animation: Animator?) {
                LogUtils.e("onAnimationEnd")
                floatingView?.setCanTouch(true)

            }

            override fun onAnimationCancel(animation: Animator?) {

            }

            override fun onAnimationRepeat(animation: Animator?) {
            }
        })
    }

    fun holidayRequest() {
        // Requests the helper icon info on IO, then applies it on the main thread, where the
        // floating view is changed.
        CoroutineScope(Dispatchers.IO).launch {
            val resp = Repository().showIcon()
            CoroutineScope(Dispatchers.Main).launch {
                applyHolidayInfo(resp)
            }
        }
    }

    var helperIconInfo: HelperIconInfo? = null
    fun doShowHolidayView() {
        // Does nothing until helperIconInfo is set. It shows the view and its pop window only on
        // tab 0, and hides the view on every other tab.
        helperIconInfo?.let {
            main_container?.let { main_container ->
                if (main_container.currentItem == 0) {
                    floatingView?.visibility = View.VISIBLE
                    HolidayPopWindow(this@HomePageActivity).doShow(
                        floatingView,
                        helperIconInfo,
                        main_container.currentItem
                    )
                } else {
                    floatingView?.visibility = View.GONE
                }
            }
        }
    }

    fun queryCustomerOrderSettingsInfo() {
        CoroutineScope(Dispatchers.IO).launch {
            requestCustomerOrderSettingsInfo()
        }
    }

    fun queryScreenShotSetInfo() {
        CoroutineScope(Dispatchers.IO).launch {
            requestScreenShotSetInfo()
        }
    }

    override fun onPause() {
        super.onPause()
        // After the helper has been moved and while bg_cancel is hidden, leaving the page re-adds
        // the view and snaps it back to its stored position.
        if (floatingView != null) {
            if (AppApplication.holidayMoved) {
                if (bg_cancel?.visibility == View.GONE) {
                    home_container?.removeView(floatingView)
                    home_container?.addView(floatingView)
                    floatingView?.setCanTouch(true)
                    setParams()
                }
            }
        }

    }

    fun homeScan() {
        // The scan starts only when both camera and storage permissions are granted, and its
        // result returns through onActivityResult with REQUEST_CODE_SCAN_ONE. The tracking events
        // below fire immediately, whether or not permission is granted.
        PermissionUtils.getPermissions(
            this@HomePageActivity,
            "相机权限和读取外部存储权限",
            "「扫一扫」功能将会申请获取您设备相机权限和外部存储权限，用于相机扫描二维码和选取相册图片扫码二维码",
            object : PermissionUtils.OnGrantedPermissionCallback {
                override fun onGranted(isGranted: Boolean) {
                    if (isGranted) {
                        ScanUtil.startScan(
                            this@HomePageActivity,
                            Global.REQUEST_CODE_SCAN_ONE,
                            null
                        )
                    }
                }
            },
            "android.permission.CAMERA",
            "android.permission.READ_EXTERNAL_STORAGE"
        )
        BuryingPointUtils.uploadSpm(
            this@HomePageActivity,
            "100.2.1",
            "",
            "扫一扫",
            "APP-首页-扫一扫"
        )
        MobclickAgent.onEvent(this@HomePageActivity, "0020", "扫一扫")
    }


    fun viewPagerGetItem(position: Int): Fragment? {
        // Finds a page by the tag a FragmentPagerAdapter gives its pages. It returns null until
        // the page at that position has been instantiated.
        return supportFragmentManager.findFragmentByTag("android:switcher:${main_container.id}:$position")
    }

    /**
     * 组件指定的组件
     */
    fun getSpecFunction() {
        // Runs loadSpecFunction on an IO coroutine.
        CoroutineScope(Dispatchers.IO).launch {
            loadSpecFunction()
        }
    }
}

/**
 * Fetches the default-page settings on the calling coroutine, then applies them on the main thread
 * through applyDefaultPageSettings.
 */
suspend fun HomePageActivity.requestCustomerOrderSettingsInfo(){
    val apiResponse = Repository().queryDefaultPageInfo()
    CoroutineScope(Dispatchers.Main).launch {
        applyDefaultPageSettings(apiResponse)
    }
}

suspend fun HomePageActivity.requestScreenShotSetInfo(){
    val simpleSettingResp = Repository().simpleSettingQuery("ScreenShot")
    CoroutineScope(Dispatchers.Main).launch {
        // Stores "N" only when functionSetting is exactly "N". A null setting stores "Y". A failed
        // response or null data leaves the stored value unchanged.
        if (simpleSettingResp.code == 200 && simpleSettingResp.data != null) {
            MMKVUtils.encode("ScreenShotSet", if (simpleSettingResp.data?.functionSetting!="N") "Y" else "N")
        }
    }
}
