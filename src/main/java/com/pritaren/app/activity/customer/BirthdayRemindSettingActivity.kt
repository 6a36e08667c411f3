/*
 * Runs a two-tab customer list screen in one of two modes: birthday reminders on/off, or customers
 * shown/hidden. The mode comes from the launch intent. onCreate wires the binding, builds the two
 * list fragments inside a ViewPager and observes two LiveData streams on the view model. Each
 * request helper stamps a request object with the tab's flag and page number and stores it back in
 * a shared field, so later reloads reuse the current filters and search. Bulk actions collect the
 * checked customer codes from the visible tab's adapter, call the repository off the main thread,
 * then reload both tabs on the main thread.
 */
package com.pritaren.app.activity.customer

import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager.widget.ViewPager

import com.pritaren.app.R
import com.pritaren.app.adapter.CustomerToDoPagerAdapter
import com.pritaren.app.base.BaseActivity
import com.pritaren.app.bean.CustomerPersonalViewModel
import com.pritaren.app.bean.CustomerHiddenSetReqInfo
import com.pritaren.app.bean.CustomerSignPolicyInfo
import com.pritaren.app.bean.CustomerSignPolicyItemInfo
import com.pritaren.app.bean.CustomerSignPolicyReqInfo
import com.pritaren.app.databinding.ActivityBirthdayRemindSettingBinding
import com.pritaren.app.dialog.CustSignPolicyScreenDialog
import com.pritaren.app.dialog.HideCustomerDialog
import com.pritaren.app.dialog.ShowCustomerDialog
import com.pritaren.app.fragment.view.BirthdayRemindSettingFragment
import com.pritaren.app.network.RepositoryCustomer
import com.pritaren.app.utils.CheckHiddenResultUtil
import com.pritaren.app.views.MediumBoldTextView

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Serves as the click listener for the data-bound layout and as the editor-action listener for the
 * search box.
 */
class BirthdayRemindSettingActivity : BaseActivity(), TextView.OnEditorActionListener, View.OnClickListener {

    /**
     * Pager adapter holding exactly two pages: the left (open/shown) fragment at index 0 and the
     * right (closed/hidden) fragment at index 1.
     */
    var fragmentsAdapter: CustomerToDoPagerAdapter? = null

    /**
     * Null until onCreate inflates the layout; its selectedIndex drives the tab highlight in the
     * layout.
     */
    var dataBinding: ActivityBirthdayRemindSettingBinding? = null

    /**
     * False means the reminder on/off mode and true means the show/hide mode; almost every branch
     * in the class forks on this.
     */
    var isHideSetting = false

    /**
     * Stays null until setListData runs, so request calls made before then are skipped by the safe
     * calls.
     */
    var birthdayRemindViewModel: CustomerPersonalViewModel? = null

    /**
     * Must run after the binding is set, because it looks up views by id and installs both
     * fragments before any list data can arrive.
     */
    fun initView() {
        if (isHideSetting) {
            findViewById<TextView>(R.id.tv_open).text = "未隐藏客户"
            findViewById<TextView>(R.id.tv_close).text = "已隐藏客户"
        } else {
            findViewById<TextView>(R.id.tv_open).text = "开启提醒"
            findViewById<TextView>(R.id.tv_close).text = "关闭提醒"
        }
        // Fragment type is 0 for the reminder mode and 2 for the hide mode; the right fragment
        // uses 1 or 3 in the same way.
        openRemindFragment = BirthdayRemindSettingFragment(if (isHideSetting) 2 else 0,
            object : BirthdayRemindSettingFragment.EventCallBack {
                override fun loadingMore(append: Boolean) {
                    // A first-page reload of one tab (append false) also reloads the other tab
                    // from page 1, so both counts stay in step.
                    openListLoadindData(if (isHideSetting) mShowRequestInfo else mOpenRequestInfo, append)
                    if (!append) {
                        closeListLoadindData(if (isHideSetting) mHideRequestInfo else mCloseRequestInfo, append)
                    }
                }
                override fun selectedChange(num: Int, onlyChangeNum: Boolean) {
                    // onlyChangeNum false means an item was toggled by hand, so any select-all
                    // state is dropped before the counter is rewritten.
                    if (!onlyChangeNum) {
                        selectAll = false
                        findViewById<TextView>(R.id.birthday_sel).isSelected = false
                    }
                    findViewById<TextView>(R.id.birthday_sel).text = "全选/已选" + num + "个"
                }
            })
        closeRemindFragment = BirthdayRemindSettingFragment(if (isHideSetting) 3 else 1,
            object : BirthdayRemindSettingFragment.EventCallBack {
                override fun loadingMore(append: Boolean) {
                    closeListLoadindData(if (isHideSetting) mHideRequestInfo else mCloseRequestInfo, append)
                    if (!append) {
                        openListLoadindData(if (isHideSetting) mShowRequestInfo else mOpenRequestInfo, append)
                    }
                }
                override fun selectedChange(num: Int, onlyChangeNum: Boolean) {
                    if (!onlyChangeNum) {
                        selectAll = false
                        findViewById<TextView>(R.id.birthday_sel).isSelected = false
                    }
                    findViewById<TextView>(R.id.birthday_sel).text = "全选/已选" + num + "个"
                }
            })
        findViewById<EditText>(R.id.input_search).addTextChangedListener(watcher())
        findViewById<EditText>(R.id.input_search).setOnEditorActionListener(this)
        fragmentsAdapter = CustomerToDoPagerAdapter(supportFragmentManager).apply {
            setData(listOf(openRemindFragment, closeRemindFragment))
        }
        findViewById<ViewPager>(R.id.viewPager)?.run {
            // A limit of 2 keeps both fragments alive, so their adapters stay readable when a bulk
            // action runs on either tab.
            offscreenPageLimit = 2
            setCurrentItem(0, true)
            adapter = fragmentsAdapter
            addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                override fun onPageScrollStateChanged(state: Int) {
                }

                override fun onPageScrolled(
                    position: Int,
                    positionOffset: Float,
                    positionOffsetPixels: Int
                ) {
                }

                override fun onPageSelected(position: Int) {
                    // Every tab switch goes through setSelectedIndex, which reloads both lists and
                    // clears search, filter and selection.
                    setSelectedIndex(position)
                }
            })
        }

        // Runs before setListData in onCreate, so the view model is still null and the list
        // requests here do nothing; the schedule-push query in the reminder mode still runs.
        setSelectedIndex(0)
    }

    /**
     * Index 0 is the left tab and 1 is the right tab; isLeft is derived here and read by nearly
     * every other method.
     */
    fun setSelectedIndex(selectIndex: Int) {
        dataBinding?.selectedIndex = selectIndex
        isLeft = selectIndex == 0
        findViewById<TextView>(R.id.btn_screen).setTextColor(Color.parseColor("#ff5c6876"))

        findViewById<TextView>(R.id.tv_open).typeface =
            if (selectIndex == 0) Typeface.DEFAULT_BOLD else Typeface.DEFAULT
        findViewById<TextView>(R.id.tv_open_num).typeface =
            if (selectIndex == 0) Typeface.DEFAULT_BOLD else Typeface.DEFAULT
        findViewById<TextView>(R.id.tv_close).typeface =
            if (selectIndex == 1) Typeface.DEFAULT_BOLD else Typeface.DEFAULT
        findViewById<TextView>(R.id.tv_close_num).typeface =
            if (selectIndex == 1) Typeface.DEFAULT_BOLD else Typeface.DEFAULT

        // The false argument reloads both tabs without the blocking loading dialog.
        getAllTypeListData(false)
        cancelStatus()
        // The schedule-push button appears only in the reminder mode, on the left tab, and only
        // after querySchedulePushState has set is_schedule_close.
        findViewById<MediumBoldTextView>(R.id.btn_schedule_push).visibility = if (!isHideSetting && isLeft && is_schedule_close) {
            View.VISIBLE
        } else {
            View.GONE
        }
    }

    /**
     * Each observer flattens the grouped response into one list of items, skipping groups whose
     * item list is null or empty.
     */
    fun setListData() {
        birthdayRemindViewModel = ViewModelProvider(this).get(CustomerPersonalViewModel::class.java)

        birthdayRemindViewModel?.getCustListLeftLiveData()?.observe(this) {
            closeLoadingView()
            val list: MutableList<CustomerSignPolicyItemInfo> = mutableListOf()
            if (it.isSuccess) {
                val listLeft: List<CustomerSignPolicyInfo>? = it.data

                listLeft?.forEach { item ->
                    if (!item.list.isNullOrEmpty()) {
                        // While select-all is active on this tab, newly loaded items arrive
                        // already checked, so paging keeps the "all" state consistent.
                        if (selectAll && isLeft) {
                            item.list?.forEach { item ->
                                item.choice = true
                            }
                        }
                        list.addAll(item.list!!)
                    }
                }
                // A page number other than 1 tells the fragment to append; page 1 replaces its
                // list.
                openRemindFragment?.setListData(list, openPageNum != 1, isLeft && selectAll)
                // A null or empty total shows as "(0)" in the tab counter.
                val num = when(it.total.isNullOrEmpty()) {
                    true -> "0"
                    false -> it.total
                }
                findViewById<TextView?>(R.id.tv_open_num)?.text = "($num)"
            }
        }

        birthdayRemindViewModel?.getCustListRightLiveData()?.observe(this) {
            closeLoadingView()
            val list: MutableList<CustomerSignPolicyItemInfo> = mutableListOf()
            if (it.isSuccess) {
                val listRight: List<CustomerSignPolicyInfo>? = it.data

                listRight?.forEach { item ->
                    if (!item.list.isNullOrEmpty()) {
                        // Mirror of the left observer: items are pre-checked only when select-all
                        // is active and the right tab is showing.
                        if (selectAll && !isLeft) {
                            item.list?.forEach { item ->
                                item.choice = true
                            }
                        }
                        list.addAll(item.list!!)
                    }
                }
                closeRemindFragment?.setListData(list, closePageNum != 1, (!isLeft && selectAll))
                val num = when(it.total.isNullOrEmpty()) {
                    true -> "0"
                    false -> it.total
                }
                findViewById<TextView?>(R.id.tv_close_num)?.text = "($num)"
            }
        }
    }

    /**
     * True only when the server reports schedulePushState "0"; it gates the visibility of the
     * schedule-push button.
     */
    var is_schedule_close = false

    //开启生日提醒
    var openRemindFragment: BirthdayRemindSettingFragment? = null

    //关闭生日提醒
    var closeRemindFragment: BirthdayRemindSettingFragment? = null

    /**
     * Holds the filter dialog's state; cancelStatus and searchByName reset it to this default.
     */
    var mRequestInfo = CustomerSignPolicyReqInfo(isRemindFollowedPolicy = "N")
    //关闭生日提醒 请求引用 02
    var mCloseRequestInfo = CustomerSignPolicyReqInfo(isRemindFollowedPolicy = "N", isOpen = "02",)
    //开启生日提醒 请求引用 01
    var mOpenRequestInfo = CustomerSignPolicyReqInfo(isRemindFollowedPolicy = "N", isOpen = "01",)
    //未隐藏列表 请求引用 N
    var mShowRequestInfo = CustomerSignPolicyReqInfo(isHideList = "N",)
    //已隐藏列表 请求引用 Y
    var mHideRequestInfo = CustomerSignPolicyReqInfo(isHideList = "Y",)

    /**
     * Order matters: the binding is set before initView looks up views, and setListData registers
     * the observers before the first real load at the end.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        dataBinding = DataBindingUtil.setContentView<ActivityBirthdayRemindSettingBinding?>(
            this,
            R.layout.activity_birthday_remind_setting
        )?.apply {
            onClickListener = this@BirthdayRemindSettingActivity
        }
        // A "fun" extra of "remindSet" or "hideSet" overrides the boolean extra; any other value
        // leaves it unchanged.
        isHideSetting = intent.getBooleanExtra("isHideSetting", false)
        val funExtra = intent.getStringExtra("fun")
        if (funExtra == "remindSet") {
            isHideSetting = false
        } else if (funExtra == "hideSet") {
            isHideSetting = true
        }
        initView()
        setListData()
        // This is the effective first load, with the loading dialog, because the view model exists
        // by now.
        getAllTypeListData(true)
    }

    override fun onClick(view: View?) {
        when (view?.id) {
            // The back button closes the screen.
            www.pritaren.cdapp.R.id.tv_back -> finish()
            R.id.tv_search -> {
                // The search button trims the query; the keyboard path in onEditorAction does not
                // trim.
                val input_search = findViewById<EditText>(R.id.input_search).text.toString().trim()
                searchByName(input_search)
            }

            R.id.remind_close -> {
                // Tab header taps only change the page when the other tab is showing; the page
                // listener then does the reset and reload.
                if (isLeft) {
                    findViewById<ViewPager>(R.id.viewPager).setCurrentItem(1, true)
                }
            }

            R.id.remind_open -> {
                if (!isLeft) {
                    findViewById<ViewPager>(R.id.viewPager).setCurrentItem(0, true)
                }
            }

            R.id.btn_screen -> {
                //筛选
                CustSignPolicyScreenDialog(
                    this@BirthdayRemindSettingActivity, !isHideSetting,
                    mRequestInfo,
                    object : CustSignPolicyScreenDialog.OnCustomScreenDialogCallBack {
                        // The dialog's result replaces the shared filter and is re-tagged with the
                        // current tab's list flag before only that tab reloads from page 1.
                        override fun custScreenDialogCallBackInfo(info: CustomerSignPolicyReqInfo) {
                            // The screen button turns orange when the chosen filter differs from a
                            // freshly built default request, and stays grey when it matches.
                            findViewById<TextView>(R.id.btn_screen).setTextColor(
                                Color.parseColor(if (info == CustomerSignPolicyReqInfo(isRemindFollowedPolicy = "N")) "#ff5c6876" else "#FF8C00")
                            )
                            cancelStatus()
                            mRequestInfo = info
                            if (isHideSetting) {
                                mRequestInfo.isHideList = if (isLeft) "N" else "Y"
                            } else {
                                mRequestInfo.isOpen = if (isLeft) "01" else "02"
                            }
                            if (isLeft) {
                                openListLoadindData(info, false)
                            } else {
                                closeListLoadindData(info, false)
                            }
                        }

                    }, isHideSetting
                ).doShow()
            }
            R.id.birthday_sel -> {
                // Toggles the checked state of every item already loaded into the visible tab's
                // adapter, then redraws it.
                selectAll = !selectAll
                val fragment = if (isLeft) openRemindFragment else closeRemindFragment
                fragment?.mAdapter?.let { adapter ->
                    adapter.list?.forEach {
                        it.choice = selectAll
                    }
                    findViewById<TextView?>(R.id.birthday_sel)?.isSelected = selectAll
                    adapter.notifyDataSetChanged()
                }

                // The counter shows the loaded item count when everything is checked and 0
                // otherwise; a null adapter list prints as null.
                findViewById<TextView>(R.id.birthday_sel).text = "全选/已选" + (if (selectAll) {
                    fragment?.mAdapter?.list?.size
                } else {
                    0
                }) + "个"
            }

            // The bulk action always targets the visible tab, and only checked items with a
            // non-empty customer code are sent.
            R.id.btn_remind_close -> {
                selectAll = false

                val remindList: MutableList<String> = mutableListOf()
                if (isLeft) {
                    openRemindFragment?.mAdapter?.list?.forEach {
                        if (it.choice && !it.agentCustCode.isNullOrEmpty()) {
                            remindList.add(it.agentCustCode!!)
                        }
                    }
                } else {
                    closeRemindFragment?.mAdapter?.list?.forEach {
                        if (it.choice && !it.agentCustCode.isNullOrEmpty()) {
                            remindList.add(it.agentCustCode!!)
                        }
                    }
                }

                // An empty selection shows a toast and returns before any dialog or request.
                if (remindList.isEmpty()) {
                    Toast.makeText(this@BirthdayRemindSettingActivity, "请先选择客户", Toast.LENGTH_SHORT).show()
                    return
                }

                // In the hide mode the left tab hides the chosen customers ("Y") and the right tab
                // shows them again ("N"). In the reminder mode the left tab switches reminders off
                // ("02") and the right tab switches them on ("01").
                if (isHideSetting) {
                    if (isLeft) {
                        HideCustomerDialog(
                            this@BirthdayRemindSettingActivity,
                            object : HideCustomerDialog.CallBackListener {
                                override fun callBack(
                                    closeWeitPolicy: Boolean,
                                    closeRemind: Boolean,
                                    hideTouBeiShou: Boolean,
                                    hideTou: Boolean,
                                    hideBei: Boolean,
                                    hideShou: Boolean
                                ) {
                                    // Each ticked option becomes "02" and each unticked one
                                    // becomes an empty string. For example, ticking only the
                                    // remind box sends isOpen "02" and empty strings for the other
                                    // flags.
                                    custHiddenSet(
                                        "Y", remindList,
                                        if (closeWeitPolicy) "02" else "", if (closeRemind) "02" else "",
                                        if (hideTou) "02" else "", if (hideBei) "02" else "", if (hideShou) "02" else ""
                                    )
                                }
                            }, "2"
                        ).doShow()
                    } else {
                        ShowCustomerDialog(this@BirthdayRemindSettingActivity, object : ShowCustomerDialog.CallBackListener {
                            override fun callBack(openRemind: Boolean, openPolicy: Boolean) {
                                // Ticked options become "01" here; policy goes to
                                // isRemindFollowedPolicy and reminder goes to isOpen, by position.
                                custHiddenSet("N", remindList,
                                    if (openPolicy) "01" else "", if (openRemind) "01" else "",
                                )
                            }
                        }).doShow()
                    }
                } else {
                    doRemind(remindList, if (isLeft) "02" else "01")
                }
            }

            // This only acts in the reminder mode on the left tab; it sends the checked customers
            // with operateType "01" and schedulePushState "1".
            R.id.btn_schedule_push -> if (!isHideSetting && isLeft) {
                val remindList: MutableList<String> = mutableListOf()
                openRemindFragment?.mAdapter?.list?.forEach {
                    if (it.choice && !it.agentCustCode.isNullOrEmpty()) {
                        remindList.add(it.agentCustCode!!)
                    }
                }

                if (remindList.isEmpty()) {
                    Toast.makeText(this@BirthdayRemindSettingActivity, "请先选择客户", Toast.LENGTH_SHORT).show()
                    return
                }

                doRemind(remindList, "01", "1")
            }

            // Dismisses the batch-hide banner and reports type "4" as confirmed.
            R.id.btn_i_know -> {
                findViewById<LinearLayout>(R.id.layout_moretx_deal).visibility = View.GONE
                CheckHiddenResultUtil.confirmhiddenstate("4")
            }
        }
    }

    //EditText搜索事件，监听键盘回车键
    override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        // The search runs on the soft-keyboard action (no KeyEvent) or on key down. The matching
        // key up is consumed without a second search.
        if (actionId == EditorInfo.IME_ACTION_UNSPECIFIED || actionId == EditorInfo.IME_ACTION_SEARCH) {
            // A non-null key event that is not ACTION_DOWN returns true, so it is consumed without
            // a second search.
            if (event != null && event.action != KeyEvent.ACTION_DOWN) {
                return true
            }
            val input_search = findViewById<EditText>(R.id.input_search).text.toString()
            findViewById<TextView>(R.id.btn_screen).setTextColor(Color.parseColor("#ff5c6876"))
            searchByName(input_search)
            return true
        }
        // Returning false for other actions lets the default editor handling run.
        return false
    }

    // 搜索执行方法
    fun searchByName(input_search: String) {
        // All five request objects are rebuilt, so earlier filters, search text and page state are
        // dropped on both tabs. Only the visible tab's fresh request receives the query name
        // before it loads.
        resetBtnOfSelectAll()
        mRequestInfo = CustomerSignPolicyReqInfo(isRemindFollowedPolicy = "N")
        mCloseRequestInfo = CustomerSignPolicyReqInfo(isRemindFollowedPolicy = "N", isOpen = "02")
        mOpenRequestInfo = CustomerSignPolicyReqInfo(isRemindFollowedPolicy = "N", isOpen = "01")
        mShowRequestInfo = CustomerSignPolicyReqInfo(isHideList = "N")
        mHideRequestInfo = CustomerSignPolicyReqInfo(isHideList = "Y")
        if (isLeft) {
            val info = if (isHideSetting) mShowRequestInfo else mOpenRequestInfo
            info.queryName = input_search
            openListLoadindData(info, false)
        } else {
            val info = if (isHideSetting) mHideRequestInfo else mCloseRequestInfo
            info.queryName = input_search
            closeListLoadindData(info, false)
        }
    }

    /**
     * Page counter for the left tab; it starts at 1 and is also read by the left observer to
     * decide append versus replace.
     */
    var openPageNum = 1
    /**
     * isAdd true advances to the next page; false resets to page 1 and clears select-all. For
     * example, two load-more calls after a reset request pages 2 and then 3.
     */
    fun openListLoadindData(info: CustomerSignPolicyReqInfo, isAdd: Boolean) {
        if (!isAdd) {
            resetBtnOfSelectAll()
        }
        openPageNum = if (isAdd) {
            (openPageNum + 1)
        } else {
            1
        }
        info.pageNum = openPageNum
        // The list flags are forced to match the tab whatever the caller passed, and the request
        // is stored back so later reloads reuse it. In the hide mode, every left-tab load also
        // refreshes the batch-hide banner.
        if (isHideSetting) {
            info.isOpen = ""
            info.isHideList = "N"
            mShowRequestInfo = info
            checkHiddenResult("4")
        } else {
            info.isOpen = "01"
            info.isHideList = ""
            mOpenRequestInfo = info
        }
        birthdayRemindViewModel?.getCustListByBirthDayRemind(info)
    }

    /**
     * Page counter for the right tab, mirroring openPageNum.
     */
    var closePageNum = 1
    fun closeListLoadindData(info: CustomerSignPolicyReqInfo, isAdd: Boolean) {
        if (!isAdd) {
            resetBtnOfSelectAll()
        }
        closePageNum = if (isAdd) {
            (closePageNum + 1)
        } else {
            1
        }
        info.pageNum = closePageNum
        // Unlike the left tab, isOpen and isHideList are not cleared here, so values carried in by
        // the caller stay in the request.
        if (isHideSetting) {
            info.isHideList = "Y"
            mHideRequestInfo = info
        } else {
            info.isOpen = "02"
            mCloseRequestInfo = info
        }
        birthdayRemindViewModel?.getCustListByBirthDayUnRemind(info)
    }

    /**
     * isLoading true shows the loading dialog; the observers close it when responses arrive.
     */
    fun getAllTypeListData(isLoading: Boolean) {
        if (isLoading) {
            getLoadingDialog()
        }

        if (isHideSetting) {
            // Both tabs start from fresh requests on page 1, so any search or filter stored in the
            // shared fields is replaced.
            openListLoadindData(CustomerSignPolicyReqInfo().apply { isHideList = "N" }, false)
            closeListLoadindData(CustomerSignPolicyReqInfo().apply { isHideList = "Y" }, false)
        } else {
            querySchedulePushState()
            openListLoadindData(CustomerSignPolicyReqInfo().apply {
                isOpen = "01"
                isHide = "N"
            }, false)
            closeListLoadindData(CustomerSignPolicyReqInfo().apply {
                isOpen = "02"
                isHide = "N"
            }, false)
        }
    }

    /**
     * The bulk button's label follows the mode and the visible tab. The filter, search box, screen
     * button colour and select-all state are then all reset.
     */
    fun cancelStatus() {
        if (isHideSetting) {
            findViewById<MediumBoldTextView>(R.id.btn_remind_close).text = if (isLeft) {
                "隐藏客户"
            } else {
                "显示客户"
            }
        } else {
            findViewById<MediumBoldTextView>(R.id.btn_remind_close).text = if (isLeft) {
                "关闭生日提醒"
            } else {
                "开启生日提醒"
            }
        }
        mRequestInfo = CustomerSignPolicyReqInfo(isRemindFollowedPolicy = "N")
        // Clearing the text fires the watcher's afterTextChanged but starts no search.
        findViewById<EditText>(R.id.input_search).setText("")
        findViewById<TextView>(R.id.btn_screen).setTextColor(Color.parseColor("#ff5c6876"))
        resetBtnOfSelectAll()
    }

    /**
     * Shared select-all flag; the observers read it to pre-check new pages, and the bulk action
     * and every reset clear it.
     */
    var selectAll = false

    fun resetBtnOfSelectAll() {
        selectAll = false
        findViewById<TextView>(R.id.birthday_sel).isSelected = selectAll
        findViewById<TextView>(R.id.birthday_sel).text = "全选/已选0个"
    }

    //展示左侧数据的tab标签
    var isLeft = true

    inner class watcher : TextWatcher {

        override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
        }

        override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
        }

        override fun afterTextChanged(p0: Editable?) {
            p0.toString().trim().length
        }
    }

    /**
     * The repository call runs on the IO dispatcher and its result is handled in a new
     * main-dispatcher coroutine, because the views and toasts must be touched on the main thread.
     */
    fun doRemind(remindList: MutableList<String>, operateType: String, schedulePushState: String = "") {
        getLoadingDialog()
        CoroutineScope(Dispatchers.IO).launch {
            val result = RepositoryCustomer().onRemind(remindList, operateType, schedulePushState)
            CoroutineScope(Dispatchers.Main).launch {
                if (result.isSuccess) {
                    // On success both tabs reload from page 1 using the stored reminder requests,
                    // so the current search and filters are kept.
                    openListLoadindData(mOpenRequestInfo, false)
                    closeListLoadindData(mCloseRequestInfo, false)
                    resetBtnOfSelectAll()
                    // The toast is chosen in order: a schedule push first, then "02" as reminders
                    // closed and "01" as reminders opened.
                    if (schedulePushState == "1") {
                        Toast.makeText(this@BirthdayRemindSettingActivity, "已添加工作台提醒", Toast.LENGTH_SHORT).show()
                    } else if (operateType == "02") {
                        Toast.makeText(this@BirthdayRemindSettingActivity, "关闭提醒成功", Toast.LENGTH_SHORT).show()
                    } else if (operateType == "01") {
                        Toast.makeText(this@BirthdayRemindSettingActivity, "开启提醒成功", Toast.LENGTH_SHORT).show()
                    }
                } else {
                    Toast.makeText(this@BirthdayRemindSettingActivity, result.message.toString(), Toast.LENGTH_SHORT).show()
                }
                // The loading dialog closes on both success and failure.
                closeLoadingView()
            }
        }
    }

    /**
     * This is called on every reminder-mode reload, so the schedule-push button's visibility stays
     * in step with server state; a failed result leaves is_schedule_close unchanged.
     */
    fun querySchedulePushState() {
        CoroutineScope(Dispatchers.IO).launch {
            val result = RepositoryCustomer().querySchedulePushState()
            CoroutineScope(Dispatchers.Main).launch {
                if (result.isSuccess) {
                    val schedulePushState = result.data?.schedulePushState
                    is_schedule_close = schedulePushState == "0"
                    findViewById<MediumBoldTextView>(R.id.btn_schedule_push).visibility = if (is_schedule_close && !isHideSetting && isLeft) View.VISIBLE else View.GONE
                }
            }
        }
    }

    /**
     * 修改客户隐藏状态-接口
     *
     * @param isHide Y-隐藏客户 N-显示客户
     * @param isOpen 01-开启 02-关闭
     */
    fun custHiddenSet(
        isHide: String,
        agentList: List<String>,
        isRemindFollowedPolicy: String,
        isOpen: String,
        isAppnt: String = "", isInsured: String = "", isBeneficiary: String = "",
    ) {
        // The request body is always tagged "4" as its final argument, the same type used by
        // checkHiddenResult and the banner's confirm call.
        getLoadingDialog()
        CoroutineScope(Dispatchers.IO).launch {
            val body = CustomerHiddenSetReqInfo(
                agentList,
                isRemindFollowedPolicy,
                isHide,
                isOpen,
                isAppnt,
                isInsured,
                isBeneficiary,
                "4",
            )
            val response = RepositoryCustomer().custhiddensetNew(body)
            CoroutineScope(Dispatchers.Main).launch {
                // The dialog closes before the result branch; on success both hide-mode tabs
                // reload from page 1 with their stored requests.
                closeLoadingView()
                if (response.isSuccess) {
                    openListLoadindData(mShowRequestInfo, false)
                    closeListLoadindData(mHideRequestInfo, false)
                    resetBtnOfSelectAll()
                } else {
                    Toast.makeText(this@BirthdayRemindSettingActivity, response.message.toString(), Toast.LENGTH_SHORT).show()
                }
            }
        }
    }

    /**
     * resultCode "0" shows the finished banner with its dismiss button, and "1" shows the
     * in-progress banner without it. Any other code, including null, hides the banner.
     */
    fun checkHiddenResult(type: String) {
        CheckHiddenResultUtil.getHiddenResult(type, object : CheckHiddenResultUtil.HiddenResultCallBack {
            override fun resultCode(resultCode: String?) {
                if (resultCode == "0") {
                    findViewById<LinearLayout>(R.id.layout_moretx_deal).visibility = View.VISIBLE
                    findViewById<ImageView>(R.id.btn_i_know).visibility = View.VISIBLE
                    findViewById<TextView>(R.id.tv_moretx).text = "批量隐藏团单客户处理完成"
                    findViewById<TextView>(R.id.tv_moretx).isSelected = false
                } else if (resultCode == "1") {
                    findViewById<LinearLayout>(R.id.layout_moretx_deal).visibility = View.VISIBLE
                    findViewById<ImageView>(R.id.btn_i_know).visibility = View.GONE
                    findViewById<TextView>(R.id.tv_moretx).text = "批量隐藏团单客户处理中，稍后请再次刷新页面..."
                    findViewById<TextView>(R.id.tv_moretx).isSelected = true
                } else {
                    findViewById<LinearLayout>(R.id.layout_moretx_deal).visibility = View.GONE
                }
            }
        })
    }
}
