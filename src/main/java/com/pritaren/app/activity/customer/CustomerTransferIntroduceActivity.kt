/*
 * Shows the customers linked as introduced customers to one agent customer, lets the user add or
 * remove them, and keeps that list in step with the server. The starting customer codes arrive as
 * a JSON array in the intent. getListDataByCustCode sends them to RepositoryCustomer and flattens
 * the returned groups into personsList for the adapter. Edit mode shows a choice control on each
 * row, and selection changes keep the select-all counter current. Removal needs a confirmation and
 * a server call, and adding goes through ChooseCustListActivity, whose returned list replaces the
 * codes.
 */
package com.pritaren.app.activity.customer

import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.pritaren.app.R
import com.pritaren.app.adapter.CustomerListAdapter
import com.pritaren.app.base.BaseFloatingActivity
import com.pritaren.app.bean.CustomerAddProducelistReqInfo
import com.pritaren.app.bean.CustomerOneKeyArrangeCustReqInfo
import com.pritaren.app.bean.CustomerSignPolicyItemInfo
import com.pritaren.app.dialog.CommonCenterDialog
import com.pritaren.app.network.RepositoryCustomer
import com.pritaren.app.utils.BuryingPointUtils
import com.pritaren.app.utils.Global
import com.pritaren.app.utils.TextUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.jetbrains.anko.startActivityForResult
import org.jetbrains.anko.toast

class CustomerTransferIntroduceActivity: BaseFloatingActivity() {
    /**
     * Sole input to the list request, passed to the chooser as "hadList"; edited in place on
     * deletion and removal, or replaced by the chooser's result.
     */
    var mCustCodeList: MutableList<String>? = mutableListOf()
    var listAdapter: CustomerListAdapter? = null

    /**
     * Owner code used in removal requests and handed to the chooser.
     */
    var currentAgentCustCode: String? = ""
    /**
     * Rows of the last accepted list response, cleared and refilled each time one is accepted.
     */
    var personsList: MutableList<CustomerSignPolicyItemInfo> = mutableListOf()
    /**
     * Raised for each list request so that only the newest request's response is applied.
     */
    private var listRequestSeq = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_customer_transfer_introduce)
        val customerListStr = intent.getStringExtra("IntroduceListStr")
        currentAgentCustCode = intent.getStringExtra("agentCustCode")
        // The literal "undefined" counts as a missing extra, so the request is then sent with an
        // empty code list.
        if (!customerListStr.isNullOrEmpty() && customerListStr != "undefined") {
            mCustCodeList = Gson().fromJson(customerListStr, object : TypeToken<MutableList<String?>?>() {}.type)
        }
        initView()
        getListDataByCustCode()
    }

    fun initView() {
        val recyclerView: RecyclerView? = findViewById<RecyclerView>(R.id.recycle_view)
        if (recyclerView != null) {
            recyclerView.layoutManager = LinearLayoutManager(this)
            // The adapter's update callback reloads the whole list from the server.
            listAdapter = CustomerListAdapter(this, object : CustomerListAdapter.UpdateListener {
                override fun updateList() {
                    getListDataByCustCode()
                }
            })
            recyclerView.adapter = listAdapter
            listAdapter?.selListener = object : CustomerListAdapter.SelectItemListener{
                override fun selectItem(index: Int) {
                    changeSelNum()
                }
            }
            listAdapter?.deleteItemListener = object : CustomerListAdapter.DeleteItemListener{
                override fun deleteItem(custCode: String?) {
                    // The cast lets a possibly null code be passed to remove; the reload then asks
                    // only for the remaining codes.
                    mCustCodeList?.let {
                        @Suppress("UNCHECKED_CAST")
                        (it as MutableCollection<String?>).remove(custCode)
                    }
                    getListDataByCustCode()
                }
            }
        }
    }

    fun getListDataByCustCode() {
        val reqInfo = CustomerOneKeyArrangeCustReqInfo()
        // A copy of the current code list is sent; after a deletion it holds only the remaining codes.
        reqInfo.agentCustCodeList = mCustCodeList?.toMutableList()
        val seq = ++listRequestSeq

        // The request runs on the IO dispatcher, and views and adapter are updated back on the
        // main thread.
        CoroutineScope(Dispatchers.IO).launch {
            val result = RepositoryCustomer().getOneClickCustomerList(reqInfo)
            CoroutineScope(Dispatchers.Main).launch {
                // Failed or superseded responses leave the list unchanged. For example, two quick
                // deletions start requests 1 and 2; if request 1 answers last, its seq 1 is not
                // equal to 2 and it is dropped.
                if (seq == listRequestSeq && result.isSuccess()) {
                    if (personsList.isNotEmpty()) {
                        personsList.clear()
                    }
                    // A null data field counts as empty, which shows the empty layout and a count
                    // of 0.
                    val serverDataList = result.data ?: mutableListOf()
                    for (info in serverDataList) {
                        val list = info.list
                        if (!list.isNullOrEmpty()) {
                            personsList.addAll(list)
                        }
                    }
                    findViewById<ConstraintLayout>(R.id.layout_empty)?.visibility = if (personsList.size > 0) View.GONE else View.VISIBLE
                    // The number string is passed separately with an orange colour code so it can
                    // be styled inside the sentence.
                    findViewById<TextView>(R.id.tv_all_number)?.text = TextUtils.setTextSpecialStyle("共 ${personsList.size} 位客户", personsList.size.toString(), "#FF8C00")
                    listAdapter?.setList(personsList, 20)
                }
            }
        }
    }

    /**
     * Entering edit mode hides the edit and add buttons and shows the edit group. Cancel clears
     * all choices and restores those buttons.
     */
    fun onClickListener(view: View?) {
        when (view?.id) {
            www.pritaren.cdapp.R.id.back_btn -> {
                finish()
            }
            www.pritaren.cdapp.R.id.btn_edit -> {
                handleChoice(true)
                findViewById<TextView>(R.id.btn_edit)?.visibility = View.GONE
                findViewById<Group>(R.id.edit_group).visibility = View.VISIBLE
                findViewById<TextView>(R.id.btn_add).visibility = View.GONE

                BuryingPointUtils.uploadSpm(this@CustomerTransferIntroduceActivity, "100.14.15.30.1", "", "编辑", "APP-转介绍人员清单-编辑")
            }
            www.pritaren.cdapp.R.id.btn_sel_all -> {
                selectAll()
            }
            www.pritaren.cdapp.R.id.btn_cancel -> {
                handleChoice(false)
                resetBtnOfSelectAll()
            }
            R.id.btn_remove -> {
                removeBtnClick()
                BuryingPointUtils.uploadSpm(this@CustomerTransferIntroduceActivity, "100.14.15.30.1.1", "", "移除转介绍人员", "APP-转介绍人员清单-添加转介绍人员")
            }
            www.pritaren.cdapp.R.id.btn_add -> {
                // The answer arrives in onActivityResult.
                this@CustomerTransferIntroduceActivity.startActivityForResult<ChooseCustListActivity>(Global.getTransfer_Introduce_Add_Request_Code(),
                    "hadList" to mCustCodeList,
                    "currentAgentCustCode" to currentAgentCustCode,
                )
                BuryingPointUtils.uploadSpm(this@CustomerTransferIntroduceActivity, "100.14.15.30.2", "", "添加转介绍人员", "APP-转介绍人员清单-添加转介绍人员")
            }
        }
    }

    /**
     * Closing the choice controls also clears every row's choice, so no hidden selection carries
     * into the next edit session.
     */
    fun handleChoice(open: Boolean) {
        listAdapter?.let {
            it.list?.let {
                for (info in it) {
                    info.showChoice = open
                    if (!open) info.choice = false
                }
            }
            it.notifyDataSetChanged()
        }
    }

    /**
     * Resets only the buttons; the rows' choice flags are left as they are.
     */
    fun resetBtnOfSelectAll() {
        findViewById<TextView>(R.id.btn_edit)?.visibility = View.VISIBLE
        findViewById<Group>(R.id.edit_group)?.visibility = View.GONE
        findViewById<TextView>(R.id.btn_add)?.visibility = View.VISIBLE
        findViewById<TextView>(R.id.btn_sel_all)?.isSelected = false
        findViewById<TextView>(R.id.btn_sel_all)?.text = "全选/已选0个"
    }

    /**
     * When the select-all button is already selected, every row is unchosen. Otherwise every row
     * not tagged "合并中" is chosen. For example, five rows with one tagged give "全选/已选4个".
     */
    fun selectAll() {
        if (findViewById<TextView>(R.id.btn_sel_all).isSelected) {
            findViewById<TextView>(R.id.btn_sel_all).isSelected = false
            for (info in personsList) {
                info.choice = false
            }
            findViewById<TextView>(R.id.btn_sel_all)?.text = "全选/已选0个"
        } else {
            findViewById<TextView>(R.id.btn_sel_all).isSelected = true
            var selectedNum = 0
            for (info in personsList) {
                // customers that are being merged cannot be selected
                if (info.tagSys?.contains("合并中") != true) {
                    selectedNum++
                    info.choice = true
                }
            }
            findViewById<TextView>(R.id.btn_sel_all)?.text = "全选/已选${selectedNum}个"
        }
        listAdapter?.notifyDataSetChanged()
    }

    /**
     * Unchosen rows tagged as being merged are not counted as unselected.
     */
    fun changeSelNum() {
        listAdapter?.let {
            val list = it.list
            var unSelectedNum = 0
            var selectedNum   = 0
            list?.forEach {item: CustomerSignPolicyItemInfo ->
                if (item.choice) {
                    selectedNum++
                } else if (item.tagSys?.contains("合并中") != true) {
                    unSelectedNum++
                }
            }
            // For example, rows chosen, chosen and merging-unchosen give unSelectedNum 0 and
            // selectedNum 2, so select-all shows as selected. With nothing chosen it stays
            // unselected.
            findViewById<TextView>(R.id.btn_sel_all)?.isSelected = unSelectedNum == 0&&selectedNum != 0

            findViewById<TextView>(R.id.btn_sel_all)?.text = "全选/已选${selectedNum}个"
        }
    }

    /**
     * Rows without a code are skipped, and if nothing is chosen a prompt is shown instead of the
     * dialog.
     */
    fun removeBtnClick() {
        //要移除的客户选项
        val selList = arrayListOf<String>()
        listAdapter?.list?.let {
            for (info in it) {
                if (info.choice) info.agentCustCode?.let { selList.add(it) }
            }
        }
        if (selList.size > 0) {
            // 确认是否移除
            CommonCenterDialog(this, "确认移除客户？", "", Gravity.CENTER, "取消", "确认", object : CommonCenterDialog.CommitCallBack {
                override fun callBack() {
                    CoroutineScope(Dispatchers.IO).launch {
                        val reqList = CustomerAddProducelistReqInfo()
                        reqList.agentCustCode = currentAgentCustCode
                        reqList.deleteAgentCustCodeList = selList
                        val result = RepositoryCustomer().addproducelist(reqList)
                        CoroutineScope(Dispatchers.Main).launch {
                            if (result.isSuccess()) {
                                // The removed codes are dropped locally before reloading, so the
                                // reload asks only for the customers that remain. On failure the
                                // list and selection stay as they were.
                                mCustCodeList?.removeAll(selList)
                                getListDataByCustCode()
                                resetBtnOfSelectAll()
                            } else {
                                Toast.makeText(this@CustomerTransferIntroduceActivity, "保存失败：${result.message}", Toast.LENGTH_SHORT).show()
                            }
                        }
                    }
                }
            })
        }
        else toast("请选择需要移除的客户")
    }

    /**
     * The result is matched by its result code alone. A non-empty returned list replaces all codes
     * and reloads. A missing or empty one keeps the current list.
     */
    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Global.getTransfer_Introduce_Add_Result_Code()) {
            val result = data?.getStringExtra("resultList")
            if (!result.isNullOrEmpty()) {
                val resultList: MutableList<String> = Gson().fromJson(result, object : TypeToken<MutableList<String?>?>() {}.type)
                if (resultList.size > 0) {
                    mCustCodeList = resultList
                    getListDataByCustCode()
                }
            }
        }
    }
}
