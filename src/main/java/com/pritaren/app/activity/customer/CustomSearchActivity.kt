/*
 * Runs a customer search in one of two modes, family or personal, chosen from an intent extra.
 * Both modes show results in one RecyclerView whose adapter depends on the mode. Each way of
 * starting a search (button, keyboard action, history tag, return from another screen) ends in
 * searchFamilyData or searchPersonalListData. Those fetch on an IO coroutine, then on Main refill
 * familyList or personalList, feed the quick index view and refresh the adapter. The quick index
 * jumps to a group's row, using mIndex and isMove with a scroll listener to pin it at the top, and
 * family mode keeps a persisted history of recent keys shown as tags while the input is empty.
 */
package com.pritaren.app.activity.customer

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.gson.reflect.TypeToken
import com.pritaren.app.R
import com.pritaren.app.adapter.CustomFamilyListAdapter
import com.pritaren.app.adapter.CustomerStarListAdapter
import com.pritaren.app.base.BaseFloatingActivity
import com.pritaren.app.bean.CustomerFamilyListInfo
import com.pritaren.app.bean.CustomerFamilyRequestInfo
import com.pritaren.app.bean.CustomerFamilyViewModel
import com.pritaren.app.bean.CustomerSignPolicyInfo
import com.pritaren.app.bean.CustomerSignPolicyItemInfo
import com.pritaren.app.bean.CustomerSignPolicyReqInfo
import com.pritaren.app.network.RepositoryCustomer
import com.pritaren.app.utils.BuryingPointUtils
import com.pritaren.app.utils.DensityUtils
import com.pritaren.app.utils.Global
import com.pritaren.app.utils.GsonUtils
import com.pritaren.app.utils.KeyBoardUtils
import com.pritaren.app.utils.MMKVUtils
import com.pritaren.app.utils.OpenUtils
import com.pritaren.app.views.FlowLayout
import com.pritaren.app.views.QuickIndexView

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class CustomSearchActivity : BaseFloatingActivity(), TextView.OnEditorActionListener {

    var customerFamilyViewModel: CustomerFamilyViewModel? = null
    var customerStarListAdapter: CustomerStarListAdapter? = null
    var customerFamilyListAdapter: CustomFamilyListAdapter? = null
    /**
     * Shared by the RecyclerView and the quick-index jump logic; it is created in initView, so the
     * !! uses below depend on initView having run first.
     */
    var mLayoutManager: LinearLayoutManager? = null

    /**
     * Adapter position of the row the last index jump aimed at; the scroll listener reads it after
     * a scrollToPosition call.
     */
    var mIndex = 0
    /**
     * Set when a jump used scrollToPosition, which only brings the row on screen; the next
     * onScrolled makes a second scrollBy to pin the row to the top, then clears the flag.
     */
    var isMove = false //是否移动了

    /**
     * initView and the index listener test != SEARCH_FAMILY while onCreate tests !=
     * SEARCH_PERSONAL, so the two constants are the values on which every branch agrees.
     */
    var searchType: Int? = SEARCH_PERSONAL
    /**
     * Refilled in place on each successful family response and handed to the adapter with setList.
     */
    var familyList: MutableList<CustomerFamilyListInfo>? = ArrayList()
    /**
     * Refilled in place on each successful personal response; each item is one index group whose
     * rows are its own list.
     */
    var personalList: MutableList<CustomerSignPolicyInfo>? = ArrayList()
    /**
     * Last submitted query, reused by the star adapter's update callback and by onActivityResult
     * to run the same search again.
     */
    var oldKey = ""
    /**
     * Newest first, no duplicates, at most 20 entries, stored as JSON under "FamilySearchHistory"
     * by updataSearchRecord.
     */
    var historyList:MutableList<String> = ArrayList() //搜索历史

    companion object {
        const val SEARCH_FAMILY = 1  //家庭
        const val SEARCH_PERSONAL = 2 //个人
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_custom_search)

        // Must be read before initView, which picks the adapter and the hint text from it.
        searchType = intent.getIntExtra("SEARCHTYPE", SEARCH_PERSONAL)
        initView()

        if (searchType != SEARCH_PERSONAL) {
            initSpm("100.14.16.11","家庭搜索","APP-客户-家庭-搜索")
            // 获取搜索历史
            val familySearchSpString = MMKVUtils.decodeString("FamilySearchHistory")
            // Only a non-null, non-empty stored list replaces the default empty history.
            val spList: MutableList<String>? = GsonUtils()
                .myGson()
                .fromJson(familySearchSpString, object : TypeToken<MutableList<String?>?>() {}.type)
            if (spList != null && spList.isNotEmpty()){
                historyList = spList
            }

            // 显示搜索历史
            showSearchHistoryTags()
        } else {
            // Personal mode has no history panel, so the result area is shown straight away.
            showSearchResultView()
            initSpm("100.14.10.1","个人搜索","APP-客户-搜索")
        }
    }

    override fun onResume() {
        super.onResume()
        this.findViewById<EditText>(R.id.input_search).clearFocus()
    }

    fun initView() {
        mLayoutManager = LinearLayoutManager(this)
        // Tapping a family item opens that item's urlname through OpenUtils, passing its
        // familyCode.
        customerFamilyListAdapter = CustomFamilyListAdapter(this, object : CustomFamilyListAdapter.OnClickListener{
            override fun onClick(familyInfo: CustomerSignPolicyItemInfo) {
                OpenUtils.getUrlJump(this@CustomSearchActivity, familyInfo.urlname, "", familyInfo.familyCode)
            }
        }).apply {
            this.setSimple(false)
        }
        // When the star adapter reports a change, the personal search is run again with oldKey; an
        // empty oldKey makes searchPersonalListData fall back to the current input text.
        customerStarListAdapter = CustomerStarListAdapter(this, object : CustomerStarListAdapter.UpdateListener{
            override fun updateList() {
                searchPersonalListData(oldKey)
            }
        }, "2").apply {
            this.setSimple(false)
        }

        this.findViewById<RecyclerView>(R.id.search_recycle_view).apply {
            layoutManager = mLayoutManager
            adapter = if (searchType != SEARCH_FAMILY) customerStarListAdapter else customerFamilyListAdapter
        }

        val hintText = if (searchType != SEARCH_FAMILY)  "姓名、昵称、手机号、个性标签" else "家庭名称、姓名、手机号"
        this.findViewById<EditText>(R.id.input_search).hint = hintText

        // The watcher only acts in family mode, bringing back the history tags when the text
        // becomes blank.
        this.findViewById<EditText>(R.id.input_search).addTextChangedListener(watcher())
        this.findViewById<EditText>(R.id.input_search).setOnEditorActionListener(this@CustomSearchActivity)

        // Maps an index letter to an adapter row by walking the groups in order, where each group
        // takes one header row plus its items. Example: groups of 3, 2 and 4 items start at rows
        // 0, 4 and 7.
        this.findViewById<QuickIndexView>(R.id.quick_index_view).setOnIndexChangeListener {string->

            if (searchType != SEARCH_FAMILY) {
                var position = 0
                // Not null in practice, since the field starts as an ArrayList and is only cleared
                // and refilled here.
                for((index, item) in personalList!!.withIndex()) {
                    if (item.name == string){
                        mIndex = position
                        val firstPosition: Int = mLayoutManager!!.findFirstVisibleItemPosition()
                        val lastPosition: Int = mLayoutManager!!.findLastVisibleItemPosition()
                        // The target is at or above the first visible row; scrollToPosition brings
                        // it in, and isMove lets onScrolled correct any leftover offset.
                        if (position <= firstPosition) { // 第一种可能:跳转的位置在第一个可见项之前
                            this.findViewById<RecyclerView>(R.id.search_recycle_view).scrollToPosition(position)
                            isMove = true
                        } else if (position <= lastPosition) { // 第二种可能:跳转的位置在第一个可见位置之后
                            // Children are indexed from the first visible row, so with row 10
                            // first and a target of 13 the view is child 3; scrolling by its top
                            // puts it at the top.
                            val topChild = mLayoutManager?.getChildAt(position - firstPosition)
                            val top = topChild?.top
                            this.findViewById<RecyclerView>(R.id.search_recycle_view).scrollBy(0, top!!)
                        } else {  // 第三种可能:跳转的位置在最后可见项之后
                            this.findViewById<RecyclerView>(R.id.search_recycle_view).scrollToPosition(position)
                            isMove = true
                        }
                        break
                    }
                    // Skips this group's header row and its items.
                    position += (item.list.size + 1)
                }
            } else {
                var position = 0
                // Same jump as the personal branch, matching groups by sortName instead of name.
                for((index, item) in familyList!!.withIndex()) {
                    if (item.sortName == string){
                        mIndex = position
                        val firstPosition: Int = mLayoutManager!!.findFirstVisibleItemPosition()
                        val lastPosition: Int = mLayoutManager!!.findLastVisibleItemPosition()
                        if (position <= firstPosition) { // 第一种可能:跳转的位置在第一个可见项之前
                            this.findViewById<RecyclerView>(R.id.search_recycle_view).scrollToPosition(position)
                            isMove = true
                        } else if (position <= lastPosition) { // 第二种可能:跳转的位置在第一个可见位置之后
                            val topChild = mLayoutManager?.getChildAt(position - firstPosition)
                            val top = topChild?.top
                            this.findViewById<RecyclerView>(R.id.search_recycle_view).scrollBy(0, top!!)
                        } else {  // 第三种可能:跳转的位置在最后可见项之后
                            this.findViewById<RecyclerView>(R.id.search_recycle_view).scrollToPosition(position)
                            isMove = true
                        }
                        break
                    }
                    position += (item.list.size + 1)
                }

            }

        }
        this.findViewById<RecyclerView>(R.id.search_recycle_view).addOnScrollListener(object :RecyclerView.OnScrollListener(){
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                if (isMove) {
                    isMove = false
                    //获取要置顶的项在当前屏幕的位置，mIndex是记录的要置顶项在RecyclerView中的位置
                    val n: Int = mIndex - mLayoutManager!!.findFirstVisibleItemPosition()
                    if (0 <= n && n < findViewById<RecyclerView>(R.id.search_recycle_view).childCount) {
                        //获取要置顶的项顶部离RecyclerView顶部的距离
                        val top = findViewById<RecyclerView>(R.id.search_recycle_view).getChildAt(n).top
                        //最后的移动
                        findViewById<RecyclerView>(R.id.search_recycle_view).scrollBy(0, top)
                    }
                }
            }
        })
    }

    /**
     * Records searchName in the history, switches to the result area and fetches. The loading
     * dialog is opened by the caller and closed here once the response reaches the main thread.
     */
    fun searchFamilyData(info:CustomerFamilyRequestInfo) {
        info.searchName?.let { updataSearchRecord(it) }

        showSearchResultView()

        // The network call runs on IO, and the view work is launched on Main. A failed response
        // only closes the loading view and leaves the list and empty state as they were.
        CoroutineScope(Dispatchers.IO).launch {
            val data = RepositoryCustomer().queryFamilyList(info)
            CoroutineScope(Dispatchers.Main).launch {
                closeLoadingView()
                if (data.isSuccess) {
                    val respData = data.data
                    // Cleared before filling so results of an earlier query do not remain; a null
                    // or empty sortlist shows the "no family found" state.
                    familyList?.clear()

                    val sortList = respData?.sortlist
                    if (!sortList.isNullOrEmpty()){
                        familyList?.addAll(sortList)

                        val indexList = ArrayList<String>()
                        if (!familyList.isNullOrEmpty()) {
                            this@CustomSearchActivity.findViewById<ConstraintLayout>(R.id.layout_empty).visibility = View.GONE
                            familyList?.forEach {item ->
                                indexList.add(item.sortName)
                            }
                        } else {
                            this@CustomSearchActivity.findViewById<ConstraintLayout>(R.id.layout_empty).visibility = View.VISIBLE
                            this@CustomSearchActivity.findViewById<TextView>(R.id.center_text).text = "未搜索到家庭"
                        }
                        // One index entry per group, in the same order as the list, so letters
                        // line up with the row walk in the index listener.
                        this@CustomSearchActivity.findViewById<QuickIndexView>(R.id.quick_index_view).setIndexData(indexList)
                    } else {
                        this@CustomSearchActivity.findViewById<ConstraintLayout>(R.id.layout_empty).visibility = View.VISIBLE
                        this@CustomSearchActivity.findViewById<TextView>(R.id.center_text).text = "未搜索到家庭"
                    }

                    customerFamilyListAdapter?.setList(familyList)
                    this@CustomSearchActivity.findViewById<RecyclerView>(R.id.search_recycle_view)?.adapter?.notifyDataSetChanged()
                }
            }

        }

        // The tracking event is sent as soon as the request starts, without waiting for the
        // response.
        BuryingPointUtils.uploadCustSpm(
            this,
            "100.14.16.12",
            "搜索",
            "家庭-进入搜索页面-点击搜索确认按钮"
        )
    }

    /**
     * An empty key falls back to the input text; queryType is always "0". Unlike the family
     * search, this does not touch the history.
     */
    fun searchPersonalListData(key : String? = "") {
        var info = CustomerSignPolicyReqInfo()
        info .queryType = "0"
        info .queryName = if (key == "") this@CustomSearchActivity.findViewById<EditText>(R.id.input_search).text.toString() else key

        CoroutineScope(Dispatchers.IO).launch {
            var data = RepositoryCustomer().getSignPolicyCustomerList(info)
            CoroutineScope(Dispatchers.Main).launch {
                closeLoadingView()
                if (data.isSuccess){
                    personalList?.clear()
                    // A null data field leaves the list empty, which leads to the "no customer
                    // found" state below.
                    if (data.data != null){
                        personalList?.addAll(data.data!!)
                    }

                    var indexList = ArrayList<String>()
                    if (!personalList.isNullOrEmpty()){
                        this@CustomSearchActivity.findViewById<ConstraintLayout>(R.id.layout_empty).visibility = View.GONE
                        personalList?.forEachIndexed { index, item ->
                            indexList.add(item.name)
                        }
                    } else {
                        this@CustomSearchActivity.findViewById<ConstraintLayout>(R.id.layout_empty).visibility = View.VISIBLE
                        this@CustomSearchActivity.findViewById<TextView>(R.id.center_text).text = "未搜索到客户"
                    }
                    // The quick index is rebuilt from the new names, empty when there are no
                    // results.
                    this@CustomSearchActivity.findViewById<QuickIndexView>(R.id.quick_index_view).setIndexData(indexList)
                } else {
                    this@CustomSearchActivity.findViewById<ConstraintLayout>(R.id.layout_empty).visibility = View.VISIBLE
                    this@CustomSearchActivity.findViewById<TextView>(R.id.center_text).text = "未搜索到客户"
                }

                // The adapter is updated on both success and failure paths.
                customerStarListAdapter?.setList(personalList)
                this@CustomSearchActivity.findViewById<RecyclerView>(R.id.search_recycle_view)?.adapter?.notifyDataSetChanged()
            }
        }
        BuryingPointUtils.uploadCustSpm(
            this,
            "100.14.10.2",
            "搜索",
            "个人-进入搜索页面-点击搜索确认按钮"
        )
    }

    /**
     * Takes a View so it can be bound as a click handler; it saves the input as oldKey, and
     * getListData("") then reads that same input text.
     */
    fun searchBtnOnClick(view: View) {
        KeyBoardUtils.closeKeybord(this@CustomSearchActivity)
        oldKey = this@CustomSearchActivity.findViewById<EditText>(R.id.input_search).text.toString()
        getListData("")
    }

    /**
     * A non-empty key overrides the input text, which lets onActivityResult repeat oldKey. With
     * both empty, the method shows the "nothing entered" prompt, clears both lists and sends no
     * request.
     */
    fun getListData(key:String = "") {
        if ( this@CustomSearchActivity.findViewById<EditText>(R.id.input_search).text.isNullOrEmpty() && key == ""){
            this@CustomSearchActivity.findViewById<ConstraintLayout>(R.id.layout_empty).visibility = View.VISIBLE
            this@CustomSearchActivity.findViewById<TextView>(R.id.center_text).text = "您还没有输入内容"
            familyList?.clear()
            personalList?.clear()
            this@CustomSearchActivity.findViewById<RecyclerView>(R.id.search_recycle_view)?.adapter?.notifyDataSetChanged()
            return
        }

        // Opened here and closed inside the Main block of the chosen search method.
        getLoadingDialog()

        when(searchType) {
            SEARCH_FAMILY -> {
                var info = CustomerFamilyRequestInfo()
                info.searchName = if (key == "") this@CustomSearchActivity.findViewById<EditText>(R.id.input_search).text.toString() else key
                searchFamilyData(info)
            }
            SEARCH_PERSONAL -> {
                searchPersonalListData(key)
            }

        }
    }

    fun backBtnOnClick(view: View) {
        this@CustomSearchActivity.finish()
    }

    /**
     * Only afterTextChanged does anything: in family mode, empty or whitespace-only text switches
     * back to the history tags.
     */
    inner class watcher:TextWatcher{
        override fun beforeTextChanged(
            s: CharSequence?,
            start: Int,
            count: Int,
            after: Int
        ) {
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        }

        override fun afterTextChanged(s: Editable?) {
            if (searchType == SEARCH_FAMILY && s.toString().trim().isEmpty()) {
                showSearchHistoryTags()
            }
        }
    }

    /**
     * Returning true consumes the action so the editor does not handle it as well; any other
     * action returns false. Unlike getListData, there is no empty-input check here.
     */
    override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_ACTION_UNSPECIFIED) {
            // The search action, or an action that carries a KeyEvent, starts a search here.
            if (event != null || actionId == EditorInfo.IME_ACTION_SEARCH) {
                oldKey = this@CustomSearchActivity.findViewById<EditText>(R.id.input_search).text.toString()
                val key = oldKey
                getLoadingDialog()
                when (searchType) {
                    SEARCH_FAMILY -> {
                        val info = CustomerFamilyRequestInfo()
                        info.searchName = key
                        searchFamilyData(info)
                    }
                    SEARCH_PERSONAL -> {
                        // Called without a key, so the query comes from the input text that was
                        // just saved as oldKey.
                        searchPersonalListData()
                    }
                }
                return true
            }
        }
        return false
    }

    /**
     * Coming back from the web view request, or with the relationship result code, repeats the
     * last search through getListData(oldKey).
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        when {
            (requestCode == Global.customer_to_webview_back_Code) || (resultCode == Global.customer_myReletionship_Result_Code) -> {
                getListData(oldKey)
            }
        }
    }

    /**
     * Hides the results and clears familyList so stale results are not shown, then shows the
     * history panel. When history is non-empty, the tags are rebuilt from historyList each time.
     */
    fun showSearchHistoryTags() {
        this@CustomSearchActivity.findViewById<ConstraintLayout>(R.id.layout_search_result).visibility = View.GONE
        familyList?.clear()
        this@CustomSearchActivity.findViewById<RecyclerView>(R.id.search_recycle_view)?.adapter?.notifyDataSetChanged()// 列表刷新
        this@CustomSearchActivity.findViewById<ConstraintLayout>(R.id.layout_search_history).visibility = View.VISIBLE

        if (historyList.isEmpty()) {
            return
        }

        // 创建搜索历史tag标签
        this@CustomSearchActivity.findViewById<FlowLayout>(R.id.flow_history_layout)?.removeAllViews()
        this@CustomSearchActivity.findViewById<FlowLayout>(R.id.flow_history_layout)?.setPaddingLeft(0)
        this@CustomSearchActivity.findViewById<FlowLayout>(R.id.flow_history_layout)?.setPaddingTop(DensityUtils.dip2px(this, 0f))
        this@CustomSearchActivity.findViewById<FlowLayout>(R.id.flow_history_layout)?.setVerticalSpacing(DensityUtils.dip2px(this, 6f)) //行间距

        // Each tag is inflated on its own; tapping it fills the input, saves it as oldKey, shows
        // the result area and searches with the input text. Because the text is non-empty, the
        // watcher does not bring the history back.
        for (index in 0 until historyList.size) {
            val contextView = LayoutInflater.from(this).inflate(R.layout.item_search_tag_layout, null)
            val tagTV = contextView?.findViewById<TextView>(R.id.item_btn_search)
            tagTV?.text = historyList[index]
            tagTV?.setOnClickListener {
                val newKey = historyList[index].trim()
                this@CustomSearchActivity.findViewById<EditText>(R.id.input_search).setText(newKey)
                oldKey = newKey
                showSearchResultView()
                getListData()

            }
            this@CustomSearchActivity.findViewById<FlowLayout>(R.id.flow_history_layout)?.addView(contextView)
        }
    }

    // 显示搜索结构view布局
    fun showSearchResultView() {
        // Shows the result area and hides the history panel; the two are always toggled as a pair.
        this@CustomSearchActivity.findViewById<ConstraintLayout>(R.id.layout_search_result).visibility = View.VISIBLE
        this@CustomSearchActivity.findViewById<ConstraintLayout>(R.id.layout_search_history).visibility = View.GONE
    }

    // 更新搜索历史
    fun updataSearchRecord(key:String) {
        // An empty key is ignored. A repeated key moves to the front, so ["b","a"] with "a"
        // becomes ["a","b"]. The whole list is written back after every change.
        if (key.isNotEmpty()) {
            if (historyList.contains(key)) {
                historyList.remove(key)
            }

            historyList.add(0, key)

            // Adding a 21st key pushes the list to 21 entries, and keeping the first 20 drops the
            // oldest.
            if (historyList.size > 20) {
                // take returns a new list, so clearing historyList afterwards does not empty
                // newUserList.
                val newUserList = historyList.take(20)
                historyList.clear()
                historyList.addAll(newUserList)
            }
            // 写入本地
            MMKVUtils.encode("FamilySearchHistory", GsonUtils().myGson().toJson(historyList))
        }

    }

    //删除全部历史记录
    fun deleteAllSearchHistory(view: View) {
        // Clears the in-memory list, the tags on screen and the stored value together, so the
        // history stays empty after a restart.
        historyList.clear()
        this@CustomSearchActivity.findViewById<FlowLayout>(R.id.flow_history_layout)?.removeAllViews()
        MMKVUtils.encode("FamilySearchHistory", GsonUtils().myGson().toJson(historyList))
    }
}
