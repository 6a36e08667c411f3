/*
 * Runs a customer-wide search screen with a text field, a tag list of recent searches kept in MMKV
 * as a JSON string, and a four-page pager of result lists for all, to-do, person and family. A
 * search from the keyboard, the search button or a history tag goes through getListData. It
 * records the key, switches to the result layout, shows a loading dialog and asks the view model
 * for all four lists. Replies arrive through four LiveData singletons whose observers write each
 * count into its tab and pass the list, with the current key, to the matching fragment. The view
 * model, binding, history, fragments and last key are top-level variables, so they outlive one
 * activity instance and are replaced when initView runs again.
 */
package com.pritaren.app.activity.customer

import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import android.widget.Toast
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager.widget.ViewPager
import com.google.gson.reflect.TypeToken
import com.pritaren.app.R
import com.pritaren.app.adapter.CustomerToDoPagerAdapter
import com.pritaren.app.base.BaseFloatingActivity
import com.pritaren.app.bean.CustomerAllMFamilyLiveData
import com.pritaren.app.bean.CustomerAllMPersonLiveData
import com.pritaren.app.bean.CustomerAllMToDoLiveData
import com.pritaren.app.bean.CustomerAllMsgLiveData
import com.pritaren.app.bean.CustomerAllMsgViewModel
import com.pritaren.app.databinding.ActivityCustomerGlobalSearchBinding
import com.pritaren.app.fragment.view.CustomerGlobalSearchCommonFragment
import com.pritaren.app.utils.DensityUtils
import com.pritaren.app.utils.Global
import com.pritaren.app.utils.GsonUtils
import com.pritaren.app.utils.KeyBoardUtils
import com.pritaren.app.utils.MMKVUtils
import kotlinx.android.synthetic.main.activity_customer_global_search.*

// Search state is kept at file level and shared between activity instances
var mCustomerAllMsgViewModel: CustomerAllMsgViewModel? = null

/**
 * Cleared in onDestroy, while the other top-level values keep whatever the last instance left in
 * them.
 */
var dataBinding: ActivityCustomerGlobalSearchBinding? = null

/**
 * Ordered most recent first and capped at 20 entries by updataSearchRecord.
 */
var historyList: MutableList<String> = ArrayList()

var fragmentsAdapter: CustomerToDoPagerAdapter? = null

var allTypeFragment: CustomerGlobalSearchCommonFragment? = null
var todoTypeFragment: CustomerGlobalSearchCommonFragment? = null
var personTypeFragment: CustomerGlobalSearchCommonFragment? = null
var familyTypeFragment: CustomerGlobalSearchCommonFragment? = null

/**
 * Last key searched, handed to each fragment along with its result list and reused by
 * onActivityResult to rerun the queries.
 */
var oldKey : String = ""

class CustomerGlobalSearchActivity : BaseFloatingActivity() ,TextView.OnEditorActionListener,View.OnClickListener {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        dataBinding = DataBindingUtil.setContentView(this, R.layout.activity_customer_global_search)
        dataBinding?.onClickListener = this
        initView()
    }

    override fun onDestroy() {
        super.onDestroy()
        dataBinding = null
    }

    fun initView()
    {
        mCustomerAllMsgViewModel = ViewModelProvider(this).get(CustomerAllMsgViewModel::class.java)
        // A missing or unparsable-to-null value gives a null list, in which case the history
        // already held in the top-level list is kept.
        val history  = MMKVUtils.decodeString("CustomerGlobalSearchHistory")
        val list = GsonUtils().myGson().fromJson<MutableList<String>>(history,object :TypeToken<List<String>>(){}.type)
        if (list != null && list.isNotEmpty()) historyList = list
        showSearchHistoryTags()
        // Tab indexes 0 to 3 follow the fragment order given to the adapter below: all, to-do,
        // person, family.
        dataBinding?.selectedIndex = 0
        input_search.addTextChangedListener(watcher())
        input_search.setOnEditorActionListener(this)

        fragmentsAdapter = CustomerToDoPagerAdapter(supportFragmentManager)
        allTypeFragment = CustomerGlobalSearchCommonFragment()
        // Only the first fragment gets a list type; the other three keep whatever the fragment
        // uses by default.
        allTypeFragment?.setListType("all")
        todoTypeFragment = CustomerGlobalSearchCommonFragment()
        personTypeFragment = CustomerGlobalSearchCommonFragment()
        familyTypeFragment = CustomerGlobalSearchCommonFragment()
        fragmentsAdapter?.setData(listOf(allTypeFragment,todoTypeFragment,personTypeFragment,familyTypeFragment))
        // A limit of 4 with four pages keeps every page's fragment in memory while another page is
        // shown.
        view_pager?.offscreenPageLimit = 4
        view_pager?.setCurrentItem(0,true)
        view_pager?.adapter = fragmentsAdapter
        view_pager?.addOnPageChangeListener(object : ViewPager.OnPageChangeListener{
            override fun onPageScrollStateChanged(state: Int) {
            }

            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            override fun onPageSelected(position: Int) {
                // Keeps the bold tab and the bound index in step when the user swipes instead of
                // tapping a tab.
                setSelectedIndex(position)
            }

        })
        setSelectedIndex(0)

        // Only this observer closes the loading dialog, and it does so even when the response is
        // null or unsuccessful, so the dialog lasts until the all-type reply comes back, whatever
        // the state of the other three.
        CustomerAllMsgLiveData.getInstance().observe(this, Observer {
            if (it != null && it.isSuccess) {
                val customerAllMsgDataInfo =  it.data
                if (customerAllMsgDataInfo != null) {
                    tv_all_num?.text = "("+customerAllMsgDataInfo.total+")"
                    allTypeFragment?.setData(customerAllMsgDataInfo.data,oldKey)
                }
            }
            closeLoadingView()
        })

        CustomerAllMToDoLiveData.getInstance().observe(this, Observer {
            if (it != null && it.isSuccess) {
                tv_todo_num.text = it.total.toString()
                val customerAllMsgDataInfo =  it.data
                if (customerAllMsgDataInfo != null) {
                    tv_todo_num?.text = "("+customerAllMsgDataInfo.total+")"
                    todoTypeFragment?.setData(customerAllMsgDataInfo.data,oldKey)
                }
            }
        })
        CustomerAllMPersonLiveData.getInstance().observe(this, Observer {
            if (it != null && it.isSuccess) {
                val customerAllMsgDataInfo =  it.data
                if (customerAllMsgDataInfo != null) {
                    tv_person_num?.text = "("+customerAllMsgDataInfo.total+")"
                    personTypeFragment?.setData(customerAllMsgDataInfo.data,oldKey)
                }
            }
        })
        CustomerAllMFamilyLiveData.getInstance().observe(this, Observer {
            if (it != null && it.isSuccess) {
                val customerAllMsgDataInfo =  it.data
                if (customerAllMsgDataInfo != null) {
                    tv_family_num?.text = "("+customerAllMsgDataInfo.total+")"
                    familyTypeFragment?.setData(customerAllMsgDataInfo.data,oldKey)
                }
            }
        })

    }

    override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        // This handles search with or without a KeyEvent. Returning true consumes the action;
        // other actions fall through to default handling.
        if (actionId == EditorInfo.IME_ACTION_UNSPECIFIED ||  actionId == EditorInfo.IME_ACTION_SEARCH){
            getListData(input_search.text.toString())
            return true
        }
        return false
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            www.pritaren.cdapp.R.id.tv_back -> {
                finish()
            }
            R.id.tv_search -> {
                getListData(input_search.text.toString())
            }
            // The explicit removeAllViews is needed because showSearchHistoryTags returns early on
            // an empty list and would leave the old tags on screen.
            R.id.btn_history_clean -> {
                historyList.clear()
                flow_history_layout?.removeAllViews()
                MMKVUtils.encode("CustomerGlobalSearchHistory",GsonUtils().myGson().toJson(historyList))
            }
            www.pritaren.cdapp.R.id.switch_all -> {
                setSelectedIndex(0)
            }
            R.id.switch_todo -> {
                setSelectedIndex(1)
            }
            R.id.switch_person -> {
                setSelectedIndex(2)
            }
            R.id.switch_family -> {
                setSelectedIndex(3)
            }
        }
    }

    /**
     * Bolds the chosen tab's label and count, plain-faces the other three, updates the binding and
     * moves the pager, so taps and swipes end in the same state.
     */
    fun setSelectedIndex(selectIndex : Int) {
        dataBinding?.selectedIndex = selectIndex

        tv_all.typeface = if (selectIndex == 0) Typeface.DEFAULT_BOLD else Typeface.DEFAULT
        tv_all_num.typeface = if (selectIndex == 0) Typeface.DEFAULT_BOLD else Typeface.DEFAULT

        tv_todo.typeface = if (selectIndex == 1) Typeface.DEFAULT_BOLD else Typeface.DEFAULT
        tv_todo_num.typeface = if (selectIndex == 1) Typeface.DEFAULT_BOLD else Typeface.DEFAULT

        tv_person.typeface = if (selectIndex == 2) Typeface.DEFAULT_BOLD else Typeface.DEFAULT
        tv_person_num.typeface = if (selectIndex == 2) Typeface.DEFAULT_BOLD else Typeface.DEFAULT

        tv_family.typeface = if (selectIndex == 3) Typeface.DEFAULT_BOLD else Typeface.DEFAULT
        tv_family_num.typeface = if (selectIndex == 3) Typeface.DEFAULT_BOLD else Typeface.DEFAULT
        view_pager.setCurrentItem(selectIndex,true)
    }

    /**
     * Returns to the history view and empties all four result lists with a blank key; it runs on
     * start and whenever the input is cleared.
     */
    fun showSearchHistoryTags()
    {
        layout_search_result.visibility = View.GONE
        allTypeFragment?.setData(ArrayList(),"")
        todoTypeFragment?.setData(ArrayList(),"")
        personTypeFragment?.setData(ArrayList(),"")
        familyTypeFragment?.setData(ArrayList(),"")
        layout_search_history.visibility = View.VISIBLE
        // On an empty history the tag area is not rebuilt, so tags are only redrawn when there is
        // at least one entry.
        if (historyList.isNullOrEmpty()) return
        flow_history_layout?.removeAllViews()
        flow_history_layout?.setPaddingLeft(0)
        flow_history_layout?.setPaddingTop(DensityUtils.dip2px(this, 0f))
        flow_history_layout?.setVerticalSpacing(DensityUtils.dip2px(this, 6f))
        for (index in historyList.indices) {
            // The tag list is rebuilt from scratch here only; a search saved by updataSearchRecord
            // shows as a tag the next time this method runs.
            val v = LayoutInflater.from(this).inflate(R.layout.item_search_tag_layout, null)
            v?.findViewById<TextView>(R.id.item_btn_search)?.let { tv ->
                tv.text = historyList[index]
            }
            v?.findViewById<TextView>(R.id.item_btn_search)?.setOnClickListener {
                // The stored entry is trimmed before use, so an entry saved with surrounding
                // spaces is searched and re-saved without them.
                val key = historyList[index].trim()
                // Setting non-blank text fires the watcher without switching back to history, and
                // getListData then runs the search.
                input_search.setText(key)
                oldKey = key
                showSearchResultView()
                getListData(key)
            }
            flow_history_layout?.addView(v)
        }
    }

    fun showSearchResultView()
    {
        layout_search_result.visibility = View.VISIBLE
        layout_search_history.visibility = View.GONE
    }

    /**
     * Moves an existing key to the front or inserts a new one there, then trims to 20 and saves
     * the whole list as JSON. For example, with 20 stored entries and a new key the list grows to
     * 21, and take(20) drops the oldest; a repeated key just moves to the front with the size
     * unchanged.
     */
    fun updataSearchRecord(key : String?)
    {
        if (key.isNullOrEmpty()) return
        if (historyList.contains(key)) {
            historyList.remove(key)
        }
        historyList.add(0,key)
        if (historyList.size > 20) {
            val list = historyList.take(20)
            historyList.clear()
            historyList.addAll(list)
        }
        MMKVUtils.encode("CustomerGlobalSearchHistory",GsonUtils().myGson().toJson(historyList))
    }

    /**
     * The empty check does not trim, so only a truly empty field shows the toast and stops the
     * search.
     */
    fun getListData(key : String?) {
        if (key.isNullOrEmpty()) {
            val toast = Toast.makeText(this, "搜索内容不能为空", Toast.LENGTH_SHORT)
            toast.show()
        } else {
            KeyBoardUtils.closeKeybord(this)
            // oldKey is set before the requests go out so that every observer passes this key
            // along with its results.
            oldKey = key
            updataSearchRecord(oldKey)
            showSearchResultView()
            // The dialog opened here is closed by the all-type observer in initView.
            getLoadingDialog()
            getAllTypeData(key)
        }
    }

    /**
     * Fires four independent requests; each reply reaches its own LiveData observer, in no fixed
     * order.
     */
    fun getAllTypeData(queryName:String) {
        mCustomerAllMsgViewModel?.getAllTypeInfoList(queryName)
        mCustomerAllMsgViewModel?.getToDoTypeList(queryName)
        mCustomerAllMsgViewModel?.getPersonTypeList(queryName)
        mCustomerAllMsgViewModel?.getFamilyTypeList(queryName)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Either the request code or the result code is enough to match. The refresh skips
        // getListData, so no history update, empty check or loading dialog takes place.
        if (requestCode == Global.customer_to_webview_back_Code || resultCode == Global.customer_myReletionship_Result_Code)
        {
            getAllTypeData(oldKey)
        }
    }

    inner class watcher : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        }

        override fun afterTextChanged(s: Editable?) {
            // Whitespace-only text counts as empty and brings back the history view with all
            // result lists emptied.
            if (s.toString().trim().isEmpty()) {
                showSearchHistoryTags()
            }
        }
    }
}
