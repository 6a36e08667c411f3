/*
 * Shows the customers tied to one business opportunity, grouped under letter headings, with two
 * tabs, a sort popup and a filter dialog. onCreate reads the customer codes, title and description
 * from the intent, builds the views and starts the first load. Every tab, sort or filter change
 * edits the shared reqInfo and calls getListData. getListData cancels any earlier load, fetches on
 * the IO dispatcher and, back on the main thread, rebuilds custList, letters and letterMap. Those
 * three feed the adapter and the QuickIndexView, and letterMap keeps the index and the list
 * scrolling in step.
 */
package com.pritaren.app.activity.customer

import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.gson.reflect.TypeToken
import com.pritaren.app.R
import com.pritaren.app.adapter.CustomerListAdapter
import com.pritaren.app.base.BaseFloatingActivity
import com.pritaren.app.bean.CustomerSignPolicyItemInfo
import com.pritaren.app.bean.CustomerSignPolicyReqInfo
import com.pritaren.app.dialog.CustomSortPopWindow
import com.pritaren.app.dialog.CustomerScreenDialog
import com.pritaren.app.network.RepositoryCustomer
import com.pritaren.app.utils.BuryingPointUtils
import com.pritaren.app.utils.GsonUtils
import com.pritaren.app.utils.PreventDoubleClickListener
import com.pritaren.app.utils.TextUtils
import com.pritaren.app.views.QuickIndexView

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class BusinessPushCustListActivity : BaseFloatingActivity() {

    /**
     * Text color of the selected tab; COLOR_GRAY below is used for the unselected one.
     */
    private val COLOR_ORANGE = Color.parseColor("#FF8C00")
    private val COLOR_GRAY = Color.parseColor("#5C6876")
    /**
     * Current tab. It starts on the push tab, matching the "0" businessType set in reqInfo.
     */
    var businessType = CustomSortPopWindow.TYPE.TYPE_BUSINESS_PUSH
    /**
     * Position last picked in the sort popup. 0 means sort by name letter; any other value means
     * sort by time.
     */
    var sortIndex = 0

    /**
     * Customer codes parsed from the intent. They are copied into reqInfo before every request.
     */
    var mCustCodeList: List<String>? = emptyList<String>()
    var sortPopWindow: CustomSortPopWindow? = null
    var custList = mutableListOf<CustomerSignPolicyItemInfo>()
    var custListAdapter: CustomerListAdapter? = null

    var letters = mutableListOf<String>()
    /**
     * Maps a group name to the index of that group's first item in custList. For groups A (3
     * items) and B (2 items), A→0 and B→3.
     */
    var letterMap = HashMap<String, Int>()

    var mLayoutManager: LinearLayoutManager? = null
    /**
     * Shared request state. The tabs, the sort popup and CustomerScreenDialog all change this one
     * instance in place, so each reload sends every current choice together.
     */
    var reqInfo = CustomerSignPolicyReqInfo(custName = "", businessType = "0")
    var pageTitle = ""
    /**
     * Cancelled in onDestroy, which also stops any load still running.
     */
    private val loadScope = MainScope()
    /**
     * Holds only the latest load, so getListData can cancel the one before it.
     */
    private var loadJob: Job? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_business_push_cust_list)

        val custList = intent.getStringExtra("custList") ?: ""
        // The extra falls back to an empty string when absent, and the parse result may be null,
        // so mCustCodeList stays nullable.
        mCustCodeList = GsonUtils().myGson().fromJson(custList, object : TypeToken<List<String>>() {}.type)

        pageTitle = intent.getStringExtra("title") ?: ""
        val disc = intent.getStringExtra("description")
        findViewById<TextView>(R.id.tv_title).setText(pageTitle)
        findViewById<TextView>(R.id.tv_disc).setText(disc)

        // The title also acts as the opportunity filter. It must be set before the first
        // getListData below.
        reqInfo.businessOpportunity = pageTitle
        initView()
        getListData(true)

    }

    fun initView() {
        sortPopWindow = CustomSortPopWindow(this).apply {
            // Clears the sort button's highlight however the popup is closed, whether by picking a
            // row or tapping outside.
            setOnDismissListener {
                findViewById<TextView>(R.id.tv_sort)?.isSelected = false
            }
        }
        mLayoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.recycle_view)?.also {
            it.layoutManager = mLayoutManager
            custListAdapter = CustomerListAdapter(this, object : CustomerListAdapter.UpdateListener {

                override fun updateList() {
                    // The adapter asks for a reload without the loading dialog.
                    getListData(false)
                }
            })
            it.adapter = custListAdapter
        }

        findViewById<QuickIndexView>(R.id.quick_index_view)?.setOnIndexChangeListener { c ->
            letterMap[c]?.also {
                val manager = findViewById<RecyclerView>(R.id.recycle_view)?.layoutManager as? LinearLayoutManager
                manager?.scrollToPositionWithOffset(it, 0)
            }
        }

        findViewById<RecyclerView>(R.id.recycle_view)?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // Keeps the index bar in step with the list. Only a group's first item carries a
                // letter, so the highlight changes only when a group head is the first visible
                // item. The range check also skips -1, which is returned when the list is empty.
                val firstP = mLayoutManager?.findFirstVisibleItemPosition() ?: 0
                if (firstP >= 0 && firstP < custList.size) {
                    custList[firstP].letter?.also {
                        findViewById<QuickIndexView>(R.id.quick_index_view)?.setIndex(it)
                    }
                }
            }
        })

        val listener = object : PreventDoubleClickListener() {
            override fun onClickListener(v: View?) {
                // The dialog gets reqInfo itself and edits it, so the callback only reloads. The
                // filter button stays highlighted while resultStr is non-empty.
                CustomerScreenDialog(this@BusinessPushCustListActivity, reqInfo, object : CustomerScreenDialog.OnCustomScreenDialogCallBack {
                    override fun custScreenDialogCallBackInfo(info: CustomerSignPolicyReqInfo, resultStr: String) {
                        getListData(true)
                        if (resultStr.isNotEmpty()) {
                            findViewById<TextView>(R.id.tv_screen).isSelected =true
                        }else{
                            findViewById<TextView>(R.id.tv_screen).isSelected =false
                        }
                    }

                }).setPageInfo(4)
                BuryingPointUtils.uploadCustSpm(this@BusinessPushCustListActivity, "100.14.31.4.2", "点击【商机类型右上角筛选】",
                    "APP-客户-商机挖掘-商机列表-商机类型右上角筛选")
            }
        }

        listener.setTimeInteger(1000)
        findViewById<TextView>(R.id.tv_screen).setOnClickListener(listener)
    }

    fun onClickListener(view: View) {
        when (view.id) {
            R.id.tv_back -> {
                finish()
                BuryingPointUtils.uploadCustSpm(this,"100.14.31.4.1","点击【返回】","APP-客户-商机挖掘-商机列表-返回")
            }

            R.id.tv_to_do -> {
                // The list reloads only on a real tab change, but the tracking event is sent on
                // every tap.
                if (businessType != CustomSortPopWindow.TYPE.TYPE_BUSINESS_PUSH) {
                    businessType = CustomSortPopWindow.TYPE.TYPE_BUSINESS_PUSH
                    findViewById<TextView>(R.id.tv_to_do).setTextColor(COLOR_ORANGE)
                    findViewById<TextView>(R.id.tv_hx).setTextColor(COLOR_GRAY)

                    reqInfo.businessType = "0"
                    getListData(true)
                    // When sorting by time, the label is switched to the time field of the newly
                    // chosen tab.
                    if (sortIndex == 1) {
                        findViewById<TextView>(R.id.tv_sort).text = "按商机推送时间 近—远"
                    }
                }
                BuryingPointUtils.uploadCustSpm(this,"100.14.31.4.4","选择【待跟进】页签","APP-客户-商机挖掘-商机列表-待跟进")
            }

            R.id.tv_hx -> {
                if (businessType != CustomSortPopWindow.TYPE.TYPE_BUSINESS_HX) {
                    businessType = CustomSortPopWindow.TYPE.TYPE_BUSINESS_HX
                    findViewById<TextView>(R.id.tv_to_do).setTextColor(COLOR_GRAY)
                    findViewById<TextView>(R.id.tv_hx).setTextColor(COLOR_ORANGE)

                    reqInfo.businessType = "1"
                    getListData(true)
                    if (sortIndex == 1) {
                        findViewById<TextView>(R.id.tv_sort).text = "按商机核销时间 近—远"
                    }
                }
                BuryingPointUtils.uploadCustSpm(this,"100.14.31.4.5","选择【已核销】页签","APP-客户-商机挖掘-商机列表-已核销")
            }

            R.id.tv_sort -> {
                findViewById<TextView>(R.id.tv_sort).isSelected = true
                sortPopWindow?.also {
                    val bottom = findViewById<TextView>(R.id.tv_sort).bottom
                    // Passes the current tab and sortIndex so the popup can show the active
                    // choice. The offsets are worked out from the sort button's bottom edge.
                    it.setData(-1, -bottom - 1, businessType, sortIndex)
                    // The listener is set again each time the popup opens. It reads businessType
                    // when a row is clicked, so it follows any tab switch made in between.
                    it.doSetOnRowItemClickListener(object : CustomSortPopWindow.OnRowItemClickListener {
                        override fun onItemClick(position: Int) {
                            sortIndex = position
                            val orderStr = if (businessType == CustomSortPopWindow.TYPE.TYPE_BUSINESS_PUSH) "按商机推送时间 近—远" else "按商机核销时间 近—远"
                            findViewById<TextView>(R.id.tv_sort)?.text = if (position == 0) "按姓名首字母排序 A-Z" else orderStr
                            if (position == 0) {
                                findViewById<TextView>(R.id.tv_sort)?.text = "按姓名首字母排序 A-Z"
                                BuryingPointUtils.uploadCustSpm(this@BusinessPushCustListActivity,"100.14.31.4.3.1","商机客户列表【排序—按首字母】","APP-客户-商机挖掘-商机列表-按首字母排序")
                            } else {
                                findViewById<TextView>(R.id.tv_sort)?.text = orderStr
                                if (businessType == CustomSortPopWindow.TYPE.TYPE_BUSINESS_PUSH) {
                                    BuryingPointUtils.uploadCustSpm(this@BusinessPushCustListActivity,"100.14.31.4.3.2","商机客户列表【排序—按商机推送时间】","APP-客户-商机挖掘-商机列表-按商机推送时间排序")
                                }else{
                                    BuryingPointUtils.uploadCustSpm(this@BusinessPushCustListActivity,"100.14.31.4.3.3","商机客户列表【排序—按核销时间】","APP-客户-商机挖掘-商机列表-按核销时间排序")
                                }
                            }
                            findViewById<TextView>(R.id.tv_sort)?.isSelected = false

                            // Popup position 0 becomes businessSort "1" (by letter); any other
                            // position becomes "2" (by time).
                            reqInfo.businessSort = if (position == 0) "1" else "2"
                            getListData(true)
                        }
                    })
                    it.showAsDropDown(findViewById<TextView>(R.id.tv_sort))
                }
                BuryingPointUtils.uploadCustSpm(this,"100.14.31.4.3","商机客户列表点击【排序】","APP-客户-商机挖掘-商机列表-排序")
            }
        }
    }


    override fun onDestroy() {
        // Cancel loads before the view is torn down, so no pending result updates destroyed views.
        loadScope.cancel()
        super.onDestroy()
    }

    fun getListData(loading: Boolean) {
        if (loading) getLoadingDialog()
        // Cancelling the earlier job stops a slower old response from overwriting the results of a
        // newer request.
        loadJob?.cancel()
        loadJob = loadScope.launch(Dispatchers.IO) {
            // Codes are copied in on every load, so the list stays limited to the customers passed
            // in the intent.
            reqInfo.custCodeList = mCustCodeList
            val httpResult = RepositoryCustomer().getBusinessOpportunityList(reqInfo)
            withContext(Dispatchers.Main) {
                closeLoadingView()
                if (httpResult.isSuccess()) {
                    val mList = httpResult.data
                    // Only a successful response resets the list; on failure the earlier data
                    // stays on screen.
                    custList.clear()
                    letterMap.clear()
                    letters.clear()

                    // Running count of items added so far. It gives each group's starting index.
                    var num = 0
                    mList?.forEach {
                        val list = it.list
                        // Empty groups are skipped, so they get no index letter and no letterMap
                        // entry.
                        if (list.isNullOrEmpty()) return@forEach
                        // 增加字母标签
                        val l = mutableListOf<CustomerSignPolicyItemInfo>()
                        list.forEach {
                            l.add(it)
                        }

                        if (l.size > 0) {
                            // Only the group's first item is tagged, which marks it as the header
                            // row. Groups A (3) and B (2) give custList size 5, letters [A, B],
                            // A→0 and B→3.
                            l[0].letter = it.name
                            custList.addAll(l)
                            letters.add(it.name)
                            letterMap[it.name] = num
                            num += l.size
                        }

                    }

                    custListAdapter?.also { ada ->
                        ada.pageTitle=pageTitle
                        // The second argument is 31 for the "0" businessType tab and 32 otherwise.
                        ada.setList(
                            custList,
                            if (reqInfo.businessType == "0") 31 else 32
                        )
                    }
                    findViewById<QuickIndexView>(R.id.quick_index_view)?.setIndexData(letters)
                    // The count text is passed with the number in orange, e.g. "共 5 人" with "5"
                    // highlighted.
                    val text = "共 ${custList.size} 人"
                    findViewById<TextView>(R.id.tv_current_num).apply {
                        this.setText(TextUtils.setTextSpecialStyle(text, custList.size.toString(), "#FF8C00"))
                    }
                    // The empty view is shown only when the rebuilt list has no customers.
                    findViewById<ConstraintLayout>(R.id.layout_empty)?.visibility = if (custList.isEmpty()) View.VISIBLE else View.GONE
                    findViewById<TextView>(R.id.empty_image)?.setText("暂无客户")
                }
                closeLoadingView()
            }
        }
    }


}
