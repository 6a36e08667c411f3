/*
 * Shows customers grouped into named sections, filtered by hidden status and a search name, and
 * lets the user pick one customer either to hand back to the caller or to link to the openid and
 * unionid passed in the intent extras. onCreate reads the extras, initView wires the list, quick
 * index, search box and hidden-status popup, and then getListData fetches the list. getListData
 * refills the shared personsList on the main thread, and the adapter, the quick index listener and
 * the scroll listener all read that list. A pick either sets a result and finishes at once, or
 * asks for confirmation and calls toRelationshipCust, which sets a result code and finishes when
 * the request succeeds.
 */
package com.pritaren.app.activity.customer

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.pritaren.app.R
import com.pritaren.app.activity.common.WebViewActivity
import com.pritaren.app.adapter.CustomerRelationshipAdapter
import com.pritaren.app.base.BaseFloatingActivity
import com.pritaren.app.bean.CustomerCommonListReqInfo
import com.pritaren.app.bean.CustomerRelationshipCustReqInfo
import com.pritaren.app.bean.CustomerSignPolicyInfo
import com.pritaren.app.bean.CustomerSignPolicyItemInfo
import com.pritaren.app.dialog.CommonCenterDialog
import com.pritaren.app.dialog.CustomSortPopWindow
import com.pritaren.app.network.RepositoryCustomer
import com.pritaren.app.utils.Global
import com.pritaren.app.utils.OpenUtils
import com.pritaren.app.views.QuickIndexView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class RelationshipCustomerActivity : BaseFloatingActivity(), TextView.OnEditorActionListener {
    var wxOpenid: String? = ""
    var wxUnionid: String? = ""
    /**
     * Set from the extras in onCreate with a default of false, so after that it is never null;
     * when true, tapping a customer returns it to the caller instead of linking.
     */
    var isH5Relationship: Boolean? = null//h5是否做关联

    var mLayoutManager: LinearLayoutManager? = null
    var customPersonListAdapter: CustomerRelationshipAdapter? = null
    /**
     * Each entry is a section with a name and a list of items; getListData clears and refills this
     * same object, so the reference handed to the adapter in initView stays current.
     */
    var personsList: MutableList<CustomerSignPolicyInfo>? = ArrayList()
    /**
     * Flat adapter position of the section header last chosen in the quick index; isMove marks
     * that scrollToPosition was used, so onScrolled must still pull that header to the top.
     */
    var mIndex = 0
    var isMove = false
    var hiddenSettingPopWindow: CustomSortPopWindow? = null
    /**
     * Index into hideList; getListData maps 2 to "Y", 1 to "N" and anything else to an empty
     * status, so the default of 1 loads only the not-hidden entries.
     */
    var hiddenSelectedIndex: Int = 1   // “全部 未隐藏” 设置
    val hideList: List<String> = listOf("全部", "未隐藏", "已隐藏")
    var searchName: String = ""  //搜索框


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_relationship_customer)
        wxOpenid = intent.getStringExtra("wxOpenid")
        wxUnionid = intent.getStringExtra("wxUnionid")
        isH5Relationship = intent.getBooleanExtra("isH5Relationship", false)
        initView()
        getListData()
    }

    fun backBtnOnClick(view: View?) {
        finish()
    }

    fun addBtnOnClick(view: View?) {
        OpenUtils.getUrlJump(
            this@RelationshipCustomerActivity,
            "addPreCustomer",
            "", ""
        )
    }

    fun initView() {
        mLayoutManager = LinearLayoutManager(this)

        findViewById<RecyclerView>(R.id.relation_recycle_view)?.let {
            it.layoutManager = mLayoutManager
            customPersonListAdapter = CustomerRelationshipAdapter(this, object : CustomerRelationshipAdapter.OnClickListener {
                override fun onClick(data: CustomerSignPolicyItemInfo) {
                    val title = data.custName
                    val custCode = data.agentCustCode
                    val intent = Intent(it.context, WebViewActivity::class.java)
                    intent.putExtra("custName", title)
                    intent.putExtra("custCode", custCode)
                    // Compared with true because the field is a nullable Boolean.
                    if (isH5Relationship == true){
                        // The intent is never started; it only carries custName and custCode back
                        // to the caller as result data.
                        setResult(Global.customer_Reletionship_Result_Code, intent)
                        finish()

                    } else {
                        CommonCenterDialog(
                            it.context, "关联陌生客户记录", "是否确定将该陌生客户与${title}关联？", Gravity.CENTER,
                            "取消", "确定", object : CommonCenterDialog.CommitCallBack {
                                override fun callBack() {
                                    toRelationshipCust(custCode)
                                }
                            }, null, true
                        )
                    }
                }
            })
            it.adapter = customPersonListAdapter
            customPersonListAdapter?.setList(personsList)
        }

        findViewById<EditText>(R.id.input_search).setOnEditorActionListener(this)

        val quickIndexView = findViewById<QuickIndexView>(R.id.quick_index_view)
        quickIndexView.setOnIndexChangeListener { word ->
            val count = personsList!!.size
            var posTemp = 0
            for (i in 0 until count) {
                val person: CustomerSignPolicyInfo = personsList!![i]
                if (person.name.equals(word)) {
                    mIndex = posTemp //将位置索引临时赋值在类属性中供全局使用
                    val firstPos: Int = mLayoutManager!!.findFirstVisibleItemPosition()
                    val lastPos: Int = mLayoutManager!!.findLastVisibleItemPosition()
                    // Three cases: at or above the first visible row, scrollToPosition brings the
                    // header in at the top; inside the visible range, scrolling by the child's top
                    // offset aligns it with the top; below the last visible row, scrollToPosition
                    // only brings it in at the bottom, so isMove lets onScrolled finish the move.
                    if (mIndex <= firstPos) {
                        findViewById<RecyclerView>(R.id.relation_recycle_view).scrollToPosition(mIndex)
                        isMove = true
                    } else if (mIndex <= lastPos) {
                        // Child views are indexed from the first visible row, so with first = 10
                        // and mIndex = 14 this reads child 4; itemTop!! throws if that child does
                        // not exist.
                        val itemTop = mLayoutManager?.getChildAt(mIndex - firstPos)?.top
                        findViewById<RecyclerView>(R.id.relation_recycle_view).scrollBy(0, itemTop!!)
                    } else {
                        findViewById<RecyclerView>(R.id.relation_recycle_view).scrollToPosition(mIndex)
                        isMove = true
                    }
                    break
                }
                posTemp += person.list.size + 1 //头部也占一个位置
            }
        }

        findViewById<RecyclerView>(R.id.relation_recycle_view).addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                if (isMove) {
                    isMove = false
                    // Runs once after a flagged scrollToPosition: it finds the target's child
                    // index among the visible children and scrolls by its top, but only when the
                    // target is actually laid out.
                    val n = mIndex - mLayoutManager!!.findFirstVisibleItemPosition()
                    if (0 <= n && n < findViewById<RecyclerView>(R.id.relation_recycle_view).childCount) {
                        val top = findViewById<RecyclerView>(R.id.relation_recycle_view).getChildAt(n).top
                        findViewById<RecyclerView>(R.id.relation_recycle_view).scrollBy(0, top)
                    }
                }
            }
        })

        //“隐藏状态” 筛选
        findViewById<TextView>(R.id.tv_hidden).text = hideList[hiddenSelectedIndex]
        hiddenSettingPopWindow = CustomSortPopWindow(this)
        hiddenSettingPopWindow?.setOnDismissListener {
            // Refreshes the label on dismiss, so a selection made in the popup shows even when it
            // did not trigger a reload.
            findViewById<TextView>(R.id.tv_hidden).text = hideList[hiddenSelectedIndex]
            findViewById<TextView>(R.id.tv_hidden).isSelected = false
            findViewById<TextView>(R.id.tv_hidden)?.setTextColor(Color.parseColor("#FF8C00"))
        }
        findViewById<TextView>(R.id.tv_hidden).setOnClickListener {
            findViewById<TextView>(R.id.tv_hidden).isSelected = true
            hiddenSettingPopWindow?.setData(-1, -1 - findViewById<TextView>(R.id.tv_hidden).bottom, CustomSortPopWindow.TYPE.TYPE_HIDDEN, hiddenSelectedIndex)
            hiddenSettingPopWindow?.doSetOnRowItemClickListener(object : CustomSortPopWindow.OnRowItemClickListener {
                override fun onItemClick(pos: Int) {
                    // Picking the option that is already selected does not reload the list.
                    if (hiddenSelectedIndex != pos) {
                        hiddenSelectedIndex = pos
                        getListData()
                    }
                }
            })
            hiddenSettingPopWindow?.showAsDropDown(findViewById<TextView>(R.id.tv_hidden))
        }
    }

    /**
     * get preCustomer list
     */
    fun getListData() {
        // Every request sends searchName together with the hidden status, so a change of filter
        // keeps the current search term.
        getLoadingDialog()
        //全部传空，未隐藏传N，已隐藏传Y
        val hiddenStatus = when (hiddenSelectedIndex) {
            2 -> "Y"
            1 -> "N"
            else -> ""
        }
        val reqInfo = CustomerCommonListReqInfo(searchName, hiddenStatus)
        // The request runs on the IO dispatcher, and the result is handled on Main because it
        // updates views.
        CoroutineScope(Dispatchers.IO).launch {
            val response = RepositoryCustomer().getCommonCustomerList(reqInfo)
            CoroutineScope(Dispatchers.Main).launch {
                closeLoadingView()
                if (response.isSuccess()) {
                    // On failure the old list stays as it is; on success an empty or null data
                    // field clears the list and shows the empty layout.
                    personsList?.clear()
                    response.data?.let { personsList?.addAll(it) }
                    findViewById<RecyclerView>(R.id.relation_recycle_view)?.adapter?.notifyDataSetChanged()
                    findViewById<View>(R.id.layout_empty_select).visibility = if (personsList?.isNotEmpty() == true) View.GONE else View.VISIBLE

                    // Section names are collected in list order, the same order the quick index
                    // listener walks when it computes positions.
                    val indexDatas: ArrayList<String> = ArrayList()
                    if (personsList?.isNotEmpty() == true) {
                        var i = 0
                        val count = personsList!!.size
                        while (i < count) {
                            indexDatas.add(personsList!![i].name)
                            i++
                        }
                    }
                    findViewById<QuickIndexView>(R.id.quick_index_view).setIndexData(indexDatas)
                }
            }
        }
    }

    /**
     * Only the unspecified and search actions are consumed by returning true; any other action
     * returns false.
     */
    override fun onEditorAction(p0: TextView?, action: Int, p2: KeyEvent?): Boolean {
        if (action == EditorInfo.IME_ACTION_UNSPECIFIED || action == EditorInfo.IME_ACTION_SEARCH) {
            // Searches on the soft-keyboard action (no KeyEvent) or on key down; the matching key
            // up is consumed without a second search.
            if (p2 == null || p2.action == KeyEvent.ACTION_DOWN) {
                // Kept in a field so later reloads, such as a filter change or a return from the
                // web view, keep using this term.
                searchName = findViewById<EditText>(R.id.input_search).text.toString()
                getListData()
            }
            return true
        }
        return false
    }

    /**
     * Sends the chosen customer's code together with the openid and unionid received in onCreate.
     */
    fun toRelationshipCust(custCode: String?) {
        getLoadingDialog()
        val customerRelationshipCustReqInfo = CustomerRelationshipCustReqInfo()
        customerRelationshipCustReqInfo.haveAgentCustCode = custCode
        customerRelationshipCustReqInfo.wxOpenid = wxOpenid
        customerRelationshipCustReqInfo.wxUnionid = wxUnionid
        CoroutineScope(Dispatchers.IO).launch {
            val response = RepositoryCustomer().relationshipCustomer(customerRelationshipCustReqInfo)
            CoroutineScope(Dispatchers.Main).launch {
                closeLoadingView()
                if (response.isSuccess()) {
                    // The result code depends on whether an openid was passed in, which lets the
                    // caller tell the two kinds of linking apart.
                    if (wxOpenid.isNullOrEmpty()) setResult(Global.customer_H5Reletionship_Result_Code)
                    else setResult(Global.customer_myReletionship_Result_Code)
                    finish()
                }
                // The toast shows the server message on success and on failure alike.
                Toast.makeText(this@RelationshipCustomerActivity, response.message.toString(), Toast.LENGTH_SHORT).show()
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Reloads the list only for this request code, so that changes made in the web view show
        // up when the user comes back.
        if (requestCode == Global.customer_to_webview_back_Code) {
            getListData()
        }
    }

}
