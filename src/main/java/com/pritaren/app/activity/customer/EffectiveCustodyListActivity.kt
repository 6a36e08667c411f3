/*
 * Shows grouped entries fetched for a set of customer codes passed in as JSON, with a search box,
 * a quick index and page-time analytics. onCreate decodes the codes into mCustList, wires the
 * views in initView, then loads through getListData. Searching, the adapter's update callback and
 * a return from the request coded Global.customer_to_webview_back_Code all reload the same way.
 * Results land in infoList, which feeds the adapter, the total label, the empty view and the index
 * words. The index jump and the scroll listener share mIndex and isMove to finish aligning a
 * target row.
 */
package com.pritaren.app.activity.customer

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.gson.reflect.TypeToken
import com.pritaren.app.R
import com.pritaren.app.adapter.CustomerStarListAdapter
import com.pritaren.app.base.BaseFloatingActivity
import com.pritaren.app.bean.CustomerSignPolicyInfo
import com.pritaren.app.bean.PageTimesInfo
import com.pritaren.app.network.RepositoryCustomer
import com.pritaren.app.utils.BuryingPointUtils
import com.pritaren.app.utils.DateUtils
import com.pritaren.app.utils.Global
import com.pritaren.app.utils.GsonUtils
import com.pritaren.app.utils.TextUtils
import com.pritaren.app.views.QuickIndexView
import com.umeng.analytics.MobclickAgent

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class EffectiveCustodyListActivity : BaseFloatingActivity(), TextView.OnEditorActionListener {

    var mCustList: List<String>? = null
    var infoList: MutableList<CustomerSignPolicyInfo>? = ArrayList()
    var pageTimesInfo: PageTimesInfo? = null
    var customerStarListAdapter: CustomerStarListAdapter? = null
    var mLayoutManager: LinearLayoutManager? = null
    var isMove: Boolean = false
    var mIndex = 0
    var searchKey:String = ""

    @SuppressLint("NotifyDataSetChanged")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_effective_custody_list)

        // The extra is decoded as a JSON string array, and this list is sent with every request as
        // the code filter.
        mCustList =  GsonUtils().myGson().fromJson(
            intent.getStringExtra("custListStr"),
            object : TypeToken<List<String>>() {}.type
        )

        initView()
        getListData()
    }

    override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        // Returns true only when a search was started, so the editor consumes the action; every
        // other action returns false and keeps its default handling.
        return if (actionId == EditorInfo.IME_NULL || actionId == EditorInfo.IME_ACTION_SEARCH) {
            // An action that carries a KeyEvent or an IME search action starts a search,
            // including a search action delivered with a null event.
            if (event != null || actionId == EditorInfo.IME_ACTION_SEARCH) {
                searchKey = findViewById<EditText>(R.id.input_search).text.toString()
                getListData()
                return true
            }
            false
        } else {
            false
        }
    }

    fun onClick(view: View) {
        when (view.id) {
            www.pritaren.cdapp.R.id.tv_back -> {
                finish()
            }
        }
    }

    /**
     * 初始化控件
     */
    @SuppressLint("NotifyDataSetChanged")
    fun initView() {
        // The callback lets the adapter ask for a full reload after a change it makes; the point
        // string is passed through as given.
        customerStarListAdapter = CustomerStarListAdapter(this, object : CustomerStarListAdapter.UpdateListener{
            override fun updateList() {
                getListData()
            }
        }, point = "100.15.43.11").apply {
            isSimple = false
        }

        mLayoutManager = LinearLayoutManager(this)

        findViewById<RecyclerView>(R.id.recycle_view).apply {
            layoutManager = mLayoutManager
            adapter = customerStarListAdapter
        }

        findViewById<EditText>(R.id.input_search).setOnEditorActionListener(this)

        findViewById<QuickIndexView>(R.id.quick_index_view).apply {
            setOnIndexChangeListener(object : QuickIndexView.OnIndexChangeListener {
                override fun onIndexChange(word: String?) {
                    // size counts adapter positions, one row per entry plus one per item in its
                    // list; with lists of 2 and 3 items, the third entry starts at position 3 + 4
                    // = 7.
                    var size = 0

                    for (i in infoList!!) {
                        if (i.name == word){
                            mIndex = size
                            val firstItem = mLayoutManager!!.findFirstVisibleItemPosition()
                            val lastItem = mLayoutManager!!.findLastVisibleItemPosition()
                            // A target at or above the first visible row, or below the last, is
                            // only brought into view by scrollToPosition, so isMove asks the
                            // scroll listener to lift it to the top afterwards.
                            if (size <= firstItem) {
                                this@EffectiveCustodyListActivity.findViewById<RecyclerView>(R.id.recycle_view).scrollToPosition(size)
                                isMove = true
                            } else if (size <= lastItem) {
                                // Child views are indexed from the first visible row, so size -
                                // firstItem picks the on-screen view of the target, and scrolling
                                // by its top puts it at the top.
                                var top = mLayoutManager?.getChildAt(size - firstItem)?.top
                                this@EffectiveCustodyListActivity.findViewById<RecyclerView>(R.id.recycle_view).scrollBy(0, top!!)
                            } else {
                                this@EffectiveCustodyListActivity.findViewById<RecyclerView>(R.id.recycle_view).scrollToPosition(size)
                                isMove = true
                            }
                            break
                        } else {
                            size += 1 + i.list.size
                        }
                    }
                }
            })
        }

        findViewById<RecyclerView>(R.id.recycle_view).apply {
            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    // The flag is cleared before scrollBy, because scrollBy fires onScrolled again
                    // and would otherwise keep correcting.
                    if (isMove) {
                        isMove = false
                        val index = mIndex - mLayoutManager!!.findFirstVisibleItemPosition()
                        // Skips the correction when the target row is not among the attached
                        // children after the jump.
                        if (index in 0 until findViewById<RecyclerView>(R.id.recycle_view).childCount) {
                            val top = findViewById<RecyclerView>(R.id.recycle_view).getChildAt(index).top
                            findViewById<RecyclerView>(R.id.recycle_view).scrollBy(0, top)
                        }
                    }
                }
            })
        }
    }

    /**
     * 获取列表
     */
    fun getListData() {

        getLoadingDialog()

        // The request runs on the IO dispatcher, and its result is applied on Main because it
        // touches views.
        CoroutineScope(Dispatchers.IO).launch {
            val result = RepositoryCustomer().getCustByAgentCustCodeList(mCustList,searchKey)
            CoroutineScope(Dispatchers.Main).launch {
                closeLoadingView()

                if (result.isSuccess()){
                    // Old rows are dropped only on success, so a failed request keeps the current
                    // list and just shows the server message.
                    infoList?.clear()

                    if (!result.data.isNullOrEmpty())
                    infoList?.addAll(result.data!!)

                    customerStarListAdapter?.setList(infoList)
                    // The count shown comes from the server's total, not from the list size; a
                    // missing or empty total shows 0, and TextUtils highlights that number in
                    // orange.
                    val total = if (result.total.isNullOrEmpty()) "0" else result.total.toString()
                    val totalStr = "共有" + total + "条记录"
                    findViewById<ConstraintLayout>(R.id.layout_empty).visibility = if (infoList.isNullOrEmpty()) View.VISIBLE else View.GONE
                    findViewById<TextView>(R.id.tv_total).text = TextUtils.setTextSpecialStyle(totalStr, total, "#FF8C00")

                    // One index word per entry, taken from its name in list order, so
                    // onIndexChange can match a picked word against name; an empty result clears
                    // the index.
                    val indexList = ArrayList<String>()
                    if (!infoList.isNullOrEmpty()){
                        findViewById<ConstraintLayout>(R.id.layout_empty).visibility = View.GONE
                        val size = infoList!!.size
                        for (i in 0 until size) {
                            indexList.add(infoList!![i].name)
                        }
                    }
                    findViewById<QuickIndexView>(R.id.quick_index_view).setIndexData(indexList)

                }else{
                    Toast.makeText(this@EffectiveCustodyListActivity, result.message.toString(), Toast.LENGTH_SHORT).show()
                }

            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Coming back from the screen opened with this request code reloads the list so changes
        // made there show up.
        if (requestCode == Global.customer_to_webview_back_Code) {
            getListData()
        }
    }


    /**
     * 页面功能埋点
     */
    override fun onResume() {
        super.onResume()
        MobclickAgent.onPageStart("文件预览页")
        // Each resume starts a fresh PageTimesInfo, storing the entry time both as a formatted
        // string and in milliseconds; onPause reads the milliseconds back to get the duration.
        pageTimesInfo = PageTimesInfo()
        pageTimesInfo!!.enterTime = DateUtils.getCurrentStandardDate("yyyy-MM-dd HH:mm:ss")
        pageTimesInfo?.enterTimeMillis = System.currentTimeMillis()
        BuryingPointUtils.uploadCustSpm(
            this,
            "100.15.43",
            "有效托管客户页面",
            "APP-托管首页—有效托管客户页面",
            pageTimesInfo = pageTimesInfo
        )
    }

    override fun onPause() {
        closeLoadingView()
        super.onPause()
        // Duration is in whole seconds by integer division, so 95,400 ms gives 95; the event
        // reuses the same page identifiers as onResume.
        if (pageTimesInfo != null) {
            pageTimesInfo?.leaveTime = DateUtils.getCurrentStandardDate("yyyy-MM-dd HH:mm:ss")
            pageTimesInfo?.duration =
                (System.currentTimeMillis() - pageTimesInfo!!.enterTimeMillis!!) / 1000
            BuryingPointUtils.uploadCustSpm(
                this,
                "100.15.43",
                "有效托管客户页面",
                "APP-托管首页—有效托管客户页面",
                pageTimesInfo = pageTimesInfo
            )
        }
    }
}
