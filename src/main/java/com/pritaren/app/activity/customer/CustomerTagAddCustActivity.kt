/*
 * Lets the user pick customers, grouped under index letters, to add to a tag, and returns the
 * picks to the caller as JSON. Customers already on the tag arrive as a serialized group list.
 * They are flattened into the selection and also passed to the adapter, whose add and remove
 * callbacks then edit that selection. Each search, or each change of the hidden filter, refetches
 * the groups on an IO coroutine and redraws the list and side index on the main thread. The side
 * index and a scroll listener share mIndex and isMove to bring a group header to the top in two
 * steps.
 */
package com.pritaren.app.activity.customer

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.pritaren.app.R
import com.pritaren.app.adapter.CustomerSelectCustsAdapter
import com.pritaren.app.base.BaseFloatingActivity
import com.pritaren.app.bean.CustomerCommonListReqInfo
import com.pritaren.app.bean.CustomerSignPolicyInfo
import com.pritaren.app.bean.CustomerSignPolicyItemInfo
import com.pritaren.app.dialog.CustomSortPopWindow
import com.pritaren.app.network.RepositoryCustomer
import com.pritaren.app.utils.Global
import com.pritaren.app.utils.GsonUtils
import com.pritaren.app.views.QuickIndexView

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class CustomerTagAddCustActivity : BaseFloatingActivity(), TextView.OnEditorActionListener {

    /**
     * Groups currently shown. Each group becomes one header row followed by one row per item,
     * which is how the index offsets are counted.
     */
    var personsList: MutableList<CustomerSignPolicyInfo>? = mutableListOf<CustomerSignPolicyInfo>()
    /**
     * Adapter position of the header the side index last jumped to. The scroll listener reads it
     * to align that header to the top.
     */
    var mIndex: Int = 0
    /**
     * Set after a scrollToPosition jump so the next onScrolled callback finishes the alignment
     * once, then clears it.
     */
    var isMove: Boolean = false
    var mLayoutManager: LinearLayoutManager? = null

    /**
     * Current selection. It starts as the customers already on the tag and is edited by the
     * adapter callbacks.
     */
    var mAddList = mutableListOf<CustomerSignPolicyItemInfo>()
    /**
     * Customers that were on the tag when the screen opened. They are handed to the adapter and
     * not changed after onCreate.
     */
    var hadList = mutableListOf<CustomerSignPolicyItemInfo>()
    var mListAdapter: CustomerSelectCustsAdapter? = null
    var labelType: String = ""
    var hiddenSettingPopWindow: CustomSortPopWindow? = null
    /**
     * Index into hideList. getListData maps 0 to no filter, 1 to "N" and 2 to "Y".
     */
    var hiddenSelectedIndex: Int = 1  // 隐藏筛选状态 默认未隐藏
    val hideList = listOf("全部", "未隐藏", "已隐藏")  // 全部/未隐藏/已隐藏
    var searchName = ""   // 搜索框的内容

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_customer_tag_add_cust)
        // Passed to initView, where the value "default" switches the adapter into its default-tag
        // mode.
        labelType = intent.getStringExtra("labelType").toString()
        val listParent =
            intent.getSerializableExtra("hadList") as List<CustomerSignPolicyInfo>
        // Flattens every group's items into both lists, so an unchanged screen returns the
        // existing members as still selected.
        for (i in listParent.indices) {
            for (item in listParent[i].list) {
                mAddList.add(item)  // 已有的作为默认的数据
                hadList.add(item)
            }
        }
        initView()
        getListData()
    }

    fun initView() {
        mLayoutManager = LinearLayoutManager(this@CustomerTagAddCustActivity)
        val isDefaultTags = "default" == labelType
        findViewById<RecyclerView>(R.id.add_recycle_view).layoutManager = mLayoutManager
        mListAdapter = CustomerSelectCustsAdapter(
            findViewById<RecyclerView>(R.id.add_recycle_view).context,
            hadList,
            isDefaultTags,
            object : CustomerSelectCustsAdapter.OnClickListener {
                // The contains check makes removing an item that is not in the selection a no-op.
                override fun removeCustFromList(info: CustomerSignPolicyItemInfo) {
                    if (mAddList.contains(info)) {
                        mAddList.remove(info)
                    }
                }

                override fun addCustToList(info: CustomerSignPolicyItemInfo) {
                    mAddList.add(info)
                }

                override fun onClick() {
                }
            })
        findViewById<RecyclerView>(R.id.add_recycle_view).adapter = mListAdapter
        mListAdapter?.setList(personsList)
        findViewById<EditText>(R.id.add_input_search).setOnEditorActionListener(this)
        // Walks the groups to find the header position of the tapped index name. For groups A with
        // 3 items and B with 2 items, tapping B gives offset 3 + 1 = 4. Names with no matching
        // group scroll nothing.
        findViewById<QuickIndexView>(R.id.quick_index_view).setOnIndexChangeListener { sideBarIndexName ->
            var offset = 0
            val size = personsList!!.size
            var totalSize: Int
            for (i in 0 until size) {
                val person = personsList!![i]
                if (person.name == sideBarIndexName) {
                    mIndex = offset
                    val firstVisiblePosition = mLayoutManager!!.findFirstVisibleItemPosition()
                    val lastVisibleItemPosition = mLayoutManager!!.findLastVisibleItemPosition()
                    // Target at or above the first visible row. scrollToPosition puts it at the
                    // top or leaves it where it is, and isMove lets onScrolled correct any
                    // remaining gap.
                    if (offset <= firstVisiblePosition) {
                        findViewById<RecyclerView>(R.id.add_recycle_view).scrollToPosition(offset)
                        isMove = true
                    } else if (offset <= lastVisibleItemPosition) {
                        val top: Int = mLayoutManager?.getChildAt(offset - firstVisiblePosition)?.top!!
                        findViewById<RecyclerView>(R.id.add_recycle_view).scrollBy(0, top)
                    } else {
                        findViewById<RecyclerView>(R.id.add_recycle_view).scrollToPosition(offset)
                        isMove = true
                    }
                    return@setOnIndexChangeListener
                } else {
                    totalSize = person.list.size + 1
                    offset += totalSize
                }
            }
        }

        findViewById<RecyclerView>(R.id.add_recycle_view)?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                if (isMove) {
                    isMove = false
                    val n = mIndex - mLayoutManager!!.findFirstVisibleItemPosition()
                    // The header may not be laid out as a child yet. In that case no correction is
                    // made.
                    if (n in 0 until recyclerView.childCount) {
                        val top = recyclerView.getChildAt(n).top
                        recyclerView.scrollBy(0, top)
                    }
                }
            }
        })

        findViewById<ImageView>(R.id.tv_back).setOnClickListener {
            finish()
        }

        // Rebuilds the groups in their current order, keeping only selected items and dropping
        // groups left empty. Only items in the currently loaded groups can be returned, so a
        // search or filter narrows the result.
        findViewById<TextView>(R.id.tv_done).setOnClickListener {
            val backList = mutableListOf<CustomerSignPolicyInfo>()
            for (i in 0 until personsList!!.size) {
                val policyInfo = personsList!![i]
                val title = policyInfo.name
                val subList = policyInfo.list
                val listChild = mutableListOf<CustomerSignPolicyItemInfo>()
                for (j in 0 until subList.size) {
                    val item = subList[j]
                    if (mAddList.contains(item)) {
                        listChild.add(item)
                    }
                }
                if (listChild.isNotEmpty()) {
                    backList.add(CustomerSignPolicyInfo(title, listChild))
                }
            }
            val intent = Intent(this, CustomerTagSettingActivity::class.java)
            val gson = GsonUtils().myGson()
            val allCustData = gson.toJson(backList)
            // The caller reads the JSON string under "allList" together with this result code.
            intent.putExtra("allList", allCustData)
            setResult(
                Global.customer_tag_add_cust_Result_Code,
                intent
            )
            finish()
        }

        findViewById<TextView>(R.id.tv_hidden).text = hideList[hiddenSelectedIndex]
        hiddenSettingPopWindow = CustomSortPopWindow(this@CustomerTagAddCustActivity)
        // On dismiss, the label shows the chosen filter again and leaves its selected state.
        hiddenSettingPopWindow?.setOnDismissListener {
            findViewById<TextView>(R.id.tv_hidden).text = hideList[hiddenSelectedIndex]
            findViewById<TextView>(R.id.tv_hidden).isSelected = false
            findViewById<TextView>(R.id.tv_hidden)?.setTextColor(Color.parseColor("#FF8C00"))
        }
        findViewById<TextView>(R.id.tv_hidden).setOnClickListener {
            findViewById<TextView>(R.id.tv_hidden).isSelected = true
            hiddenSettingPopWindow?.setData(
                -1,
                -1 - findViewById<TextView>(R.id.tv_hidden).bottom,
                CustomSortPopWindow.TYPE.TYPE_HIDDEN,
                hiddenSelectedIndex
            )
            hiddenSettingPopWindow?.doSetOnRowItemClickListener(object : CustomSortPopWindow.OnRowItemClickListener {
                override fun onItemClick(id: Int) {
                    // 全部/未隐藏/已隐藏
                    if (hiddenSelectedIndex != id) {
                        hiddenSelectedIndex = id
                        getListData()
                    }
                }
            })
            hiddenSettingPopWindow?.showAsDropDown(findViewById<TextView>(R.id.tv_hidden))
        }
    }

    /**
     * Shows the loading dialog, fetches on the IO dispatcher, then updates views on the main
     * dispatcher. The current searchName and hiddenSelectedIndex are read when the call runs.
     */
    fun getListData() {
        getLoadingDialog()
        CoroutineScope(Dispatchers.IO).launch {
            var visibleFlag = ""
            // Index 0 ("all") leaves the flag empty, so it adds no hide condition.
            when (hiddenSelectedIndex) {
                1 -> {
                    visibleFlag = "N"
                }
                2 -> {
                    visibleFlag = "Y"
                }
            }
            val param = CustomerCommonListReqInfo(
                queryName = searchName,
                hide = visibleFlag
            )
            val res = RepositoryCustomer().getCommonCustomerList(param)
            CoroutineScope(Dispatchers.Main).launch {
                closeLoadingView()
                // On failure, the previous list, empty view and index stay as they were.
                if (res.isSuccess) {
                    // Refills the same list object in place. The click handlers read personsList,
                    // and the adapter is told to redraw from it.
                    personsList?.clear()
                    val resultPersonList = res.data
                    resultPersonList?.let { personsList?.addAll(it) }
                    findViewById<RecyclerView>(R.id.add_recycle_view)?.adapter?.notifyDataSetChanged()
                    findViewById<View>(R.id.layout_empty_select).isVisible = personsList.isNullOrEmpty()
                    // The side index gets one entry per group name in list order, matching the
                    // offsets the index listener computes.
                    val array = arrayListOf<String>()
                    if (!personsList.isNullOrEmpty()) {
                        for (i in 0 until personsList?.size!!) {
                            array.add(personsList!![i].name)
                        }
                    }
                    findViewById<QuickIndexView>(R.id.quick_index_view).setIndexData(array)
                }
                closeLoadingView()
            }
        }
    }

    override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        // Search runs for the keyboard action without a key event, or on key down; the matching
        // key up is consumed without a second search, and false leaves other actions to the system.
        if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_ACTION_UNSPECIFIED) {
            if (event != null && event.action != KeyEvent.ACTION_DOWN) {
                return true
            }
            searchName = findViewById<EditText>(R.id.add_input_search).text.toString()
            getListData()
            return true
        }
        return false
    }
}
