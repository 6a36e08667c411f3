/*
 * Lets the user pick customers to add to the referral list of the customer whose code arrives in
 * the intent. onCreate reads that code and the codes already on the list, wires up the list,
 * search box, letter index bar and visibility popup, then loads data. Each later search,
 * visibility change or return from the web view reloads through getListData. Loaded letter groups
 * are flattened into one list, plus a letter-to-position map that the index bar uses for
 * scrolling. On completion the new choices are saved to the server first, and only on success are
 * the old and new codes returned as JSON.
 */
package com.pritaren.app.activity.customer

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.pritaren.app.R
import com.pritaren.app.adapter.ChooseCustsListAdapter
import com.pritaren.app.base.BaseFloatingActivity
import com.pritaren.app.bean.CustomerAddProducelistReqInfo
import com.pritaren.app.bean.CustomerCommonListReqInfo
import com.pritaren.app.bean.CustomerSignPolicyItemInfo
import com.pritaren.app.dialog.CustomSortPopWindow
import com.pritaren.app.network.RepositoryCustomer
import com.pritaren.app.utils.BuryingPointUtils
import com.pritaren.app.utils.Global
import com.pritaren.app.utils.OpenUtils
import com.pritaren.app.views.QuickIndexView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Description: 添加转介绍页面
 */
class ChooseCustListActivity : BaseFloatingActivity(), TextView.OnEditorActionListener {
    var mLayoutManager: LinearLayoutManager? = null
    var personsList: MutableList<CustomerSignPolicyItemInfo> = mutableListOf()
    var mListAdapter: ChooseCustsListAdapter? = null

    /**
     * Codes already on the referral list. They are handed to the adapter and placed first in the
     * returned result.
     */
    var hadList: List<String> = mutableListOf()
    /**
     * Customer being edited. It is removed from the shown list and sent as the owner of the new
     * referrals.
     */
    var currentAgentCustCode: String = ""
    var labelType: String = "";
    /**
     * Index into hideList and into the popup rows. In getListData, 0, 1 and 2 become the request
     * types ALL, N and Y. It starts at 1.
     */
    var hiddenSelectedIndex = 1;
    var hiddenSettingPopWindow: CustomSortPopWindow? = null
    val hideList = listOf("全部", "未隐藏", "已隐藏")

    /**
     * 存放字母和对应位置的Map
     */
    var letterMap = HashMap<String, Int>()
    /**
     * 存放字母的集合
     */
    var letters: MutableList<String> = mutableListOf()

    /**
     * 搜索关键字
     */
    var searchName = ""

    /**
     * Current list load. It is cancelled before each new load and in onDestroy, so an older
     * request is dropped in favour of the newest.
     */
    private var listJob: Job? = null

    override fun onDestroy() {
        listJob?.cancel()
        super.onDestroy()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_choose_cust_list)
        currentAgentCustCode = intent.getStringExtra("currentAgentCustCode").toString()
        hadList = intent.getSerializableExtra("hadList") as MutableList<String>
        initView()
        getListData()
    }

    fun initView() {
        mLayoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.add_recycle_view).run {
            this.layoutManager = mLayoutManager
            this.adapter =
                ChooseCustsListAdapter(this.context).also { mListAdapter = it }
        }
        // Gives the adapter the existing referral codes before any rows arrive.
        mListAdapter?.hadList = hadList

        findViewById<EditText>(R.id.add_input_search).setOnEditorActionListener(this)
        findViewById<QuickIndexView>(R.id.quick_index_view)
            ?.setOnIndexChangeListener {
                // Takes the flat list position recorded for the tapped letter in getListData and
                // scrolls that row to the top of the list.
                val position = letterMap[it]
                findViewById<RecyclerView>(R.id.add_recycle_view)
                    ?.layoutManager
                    ?.let {
                        (it as? LinearLayoutManager)?.scrollToPositionWithOffset(position!!, 0)
                    }
            }

        findViewById<TextView>(R.id.tv_hidden).text = hideList.get(hiddenSelectedIndex)
        hiddenSettingPopWindow = CustomSortPopWindow(this)
        // The label is rewritten from the current index when the popup closes, so it shows
        // whatever row was chosen, and its selected state is cleared.
        hiddenSettingPopWindow?.setOnDismissListener {
            findViewById<TextView>(R.id.tv_hidden).text = hideList.get(hiddenSelectedIndex)
            findViewById<TextView>(R.id.tv_hidden).isSelected = false
            findViewById<TextView>(R.id.tv_hidden)?.setTextColor(
                Color.parseColor("#FF8C00")
            )
        }
    }

    fun getListData() {
        loadingDialog

        listJob?.cancel()
        listJob = CoroutineScope(Dispatchers.IO).launch {
            // Worked through: index 1 gives N. Index 0 gives ALL. Index 2 first gives ALL here,
            // then the next line replaces it with Y.
            val visableType = if (hiddenSelectedIndex == 1) "N" else "ALL"
            val type = if (hiddenSelectedIndex == 2) "Y" else visableType
            val reqInfo = CustomerCommonListReqInfo(searchName, type)
            val mResult = RepositoryCustomer().getCommonCustomerList(reqInfo)
            withContext(Dispatchers.Main) {
                closeLoadingView()
                if (mResult.isSuccess()) {
                    val list = mResult.data
                    // The list, map and letters are all rebuilt from scratch on each successful
                    // response. On failure the previous list stays on screen.
                    personsList.clear()
                    letterMap.clear()
                    letters.clear()

                    var position = 0
                    if (!list.isNullOrEmpty()) {
                        for (letterInfo in list) {
                            if (!letterInfo.list.isNullOrEmpty()) {
                                var indexList = mutableListOf<CustomerSignPolicyItemInfo>()

                                // 去除当前客户本身
                                for (item in letterInfo.list) {
                                    if (item.agentCustCode != currentAgentCustCode) {
                                        indexList.add(item)
                                    }
                                }

                                // A group left empty after removing the current customer gets no
                                // letter, so the index bar only offers letters that have rows.
                                if (indexList.size > 0) {
                                    // Only the group's first row carries the letter, which marks
                                    // where a header belongs. Example: group A has 3 rows, one of
                                    // them the current customer, and group B has 4. That gives
                                    // A→0, B→2 and a flat list of 6 rows.
                                    indexList[0].letter = letterInfo.name
                                    personsList.addAll(indexList)

                                    letters.add(letterInfo.name)
                                    letterMap[letterInfo.name] = position
                                    // Position advances by the filtered group size, not the
                                    // server's size, so later letters point at the right rows.
                                    position += indexList.size
                                }
                            }
                        }

                    }
                    mListAdapter?.setList(personsList)
                    findViewById<QuickIndexView>(R.id.quick_index_view)?.setIndexData(letters)

                    // The empty layout is shown whenever no rows remain, including when the only
                    // match was the current customer.
                    findViewById<View>(R.id.layout_empty_select)?.visibility =
                        if (personsList.isNotEmpty()) View.GONE else View.VISIBLE;
                    findViewById<TextView>(R.id.empty_image)?.setText("暂无客户")
                }

                closeLoadingView()
            }

        }
    }

    override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        // The enter key and the search action trigger a search. Returning true
        // consumes the action.
        if (actionId == EditorInfo.IME_NULL
                    || actionId == EditorInfo.IME_ACTION_SEARCH
        ) {
            // The keyword is kept in searchName, so later reloads from the popup or the web view
            // keep the same filter.
            searchName = findViewById<EditText>(R.id.add_input_search).text.toString()
            getListData()
            return true
        }
        return false
    }

    fun onClickListener(view: View?) {
        when (view?.id) {
            www.pritaren.cdapp.R.id.tv_back -> {
                finish()
            }
            // 添加客户
            www.pritaren.cdapp.R.id.btn_add_cust -> {
                OpenUtils.getUrlJump(this, "addPreCustomer", "", "")

                BuryingPointUtils.uploadSpm(
                    this,
                    "100.14.15.30.2.1",
                    "",
                    "新建客户",
                    "APP-转介绍人员清单-选择客户页-添加客户"
                )
            }
            // 完成
            R.id.btn_done -> {
                // Collects only rows marked as chosen that also have a non-null code.
                val addList = mutableListOf<String>()
                mListAdapter?.getList()?.let { list ->
                    for (item in list) {
                        if (item.choice) {
                            item.agentCustCode?.let {
                                addList.add(it)
                            }
                        }
                    }

                }
                // 把原先就转介绍人员和现在选择添加的一起回传
                val resultList: MutableList<String> = mutableListOf()
                resultList.addAll(hadList)
                resultList.addAll(addList)

                // With nothing old or new, a toast asks for a selection. With only existing codes,
                // the page closes without setting a result. New codes must be saved first.
                if (resultList.size > 0) {
                    if (addList.size > 0) {
                        // Only the new codes are sent to the server. The combined list is returned
                        // only after success. A failure shows the server message and keeps the
                        // page open so the user can retry.
                        CoroutineScope(Dispatchers.IO).launch {
                            val reqInfo = CustomerAddProducelistReqInfo()
                            reqInfo.agentCustCode = currentAgentCustCode
                            reqInfo.introduceAgentCustCodeList = addList
                            val mResult = RepositoryCustomer().addproducelist(reqInfo)
                            CoroutineScope(Dispatchers.Main).launch {
                                if (mResult.isSuccess()) {
                                    doneGoBack(resultList)
                                } else {
                                    Toast.makeText(
                                        this@ChooseCustListActivity,
                                        "保存失败：" + mResult.message,
                                        Toast.LENGTH_SHORT
                                    ).show()
                                }
                            }
                        }
                    } else {
                        finish()
                    }
                } else {
                    Toast.makeText(this, "请选择需要添加的客户", Toast.LENGTH_SHORT).show()
                }

                // Logged on every tap of the button, whichever branch ran above.
                BuryingPointUtils.uploadSpm(
                    this,
                    "100.14.15.30.2.2",
                    "",
                    "确定添加转介绍人员",
                    "APP-转介绍人员清单-选择客户页-确定"
                )
            }
            www.pritaren.cdapp.R.id.tv_hidden -> {
                findViewById<TextView>(R.id.tv_hidden).isSelected = true
                // The offset is minus the label's bottom minus one, and the current index is
                // passed in along with the hidden type.
                hiddenSettingPopWindow?.setData(
                    -1,
                    -findViewById<TextView>(R.id.tv_hidden).bottom - 1,
                    CustomSortPopWindow.TYPE.TYPE_HIDDEN,
                    hiddenSelectedIndex
                )
                // The listener is set again each time the popup opens. Picking the row that is
                // already selected does not reload the list.
                hiddenSettingPopWindow?.doSetOnRowItemClickListener(object :
                    CustomSortPopWindow.OnRowItemClickListener {
                    override fun onItemClick(position: Int) {
                        if (hiddenSelectedIndex != position) {
                            hiddenSelectedIndex = position
                            getListData()
                        }
                    }

                })
                hiddenSettingPopWindow?.showAsDropDown(findViewById<TextView>(R.id.tv_hidden))
            }
        }
    }

    fun doneGoBack(resultList: MutableList<String>) {
        val intent =
            Intent(this, CustomerTransferIntroduceActivity::class.java)
        // The whole list goes back as one JSON string under resultList, with the result code from
        // Global, for the caller to parse.
        intent.putExtra("resultList", Gson().toJson(resultList))
        this.setResult(Global.transfer_Introduce_Add_Result_Code, intent)
        this.finish()
    }

    public override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)
        // Only a return carrying the web view request code reloads the list. Other results are
        // ignored here.
        if (requestCode == Global.customer_to_webview_back_Code) {
            // 从网页返回后刷新列表
            getListData()
        }
    }
}
