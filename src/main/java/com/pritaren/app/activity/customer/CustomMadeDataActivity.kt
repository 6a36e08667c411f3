/*
 * Lets the user pick a gap data type from a dropdown, shows that type's description, and saves the
 * choice to the server before returning it to the caller. onCreate reads the incoming type, then
 * initView sets up the description list and fetches the available types, preselecting the one that
 * matches. Picking a row in the dropdown updates queryType and the description, and the create
 * button saves queryType and finishes with it as the result. The state lives in top-level
 * properties, so it is shared across instances and outlives each activity. Network calls run on
 * the IO dispatcher, and their results are applied on the Main dispatcher.
 */
package com.pritaren.app.activity.customer

import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.view.View
import android.widget.TextView
import android.widget.Toast

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.pritaren.app.R
import com.pritaren.app.adapter.CustomerGapPopAdapter
import com.pritaren.app.base.BaseFloatingActivity
import com.pritaren.app.bean.CustomMadeGapTypeInfo
import com.pritaren.app.bean.CustomMadeGapTypeTipInfo
import com.pritaren.app.bean.CustomMadeRecordInfo
import com.pritaren.app.dialog.CustomerCustomMadeDataPopWindow
import com.pritaren.app.network.RepositoryCustomer
import com.pritaren.app.utils.Global
import com.pritaren.app.utils.GsonUtils
import com.pritaren.app.utils.MMKVUtils
import com.pritaren.app.views.MediumBoldTextView

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

var mAdapter: CustomerGapPopAdapter? = null
var mRecordData: List<CustomMadeRecordInfo> = mutableListOf()
/**
 * Index of the last picked dropdown row, passed back to the popup so it can mark it; -1 means none
 * picked yet.
 */
var popWindowIndex = -1
/**
 * The type string that gets saved; onCreate seeds it from the intent and a dropdown pick
 * overwrites it.
 */
var queryType = ""

var gapTypeList: List<CustomMadeGapTypeInfo>? = mutableListOf()

/**
 * Desc: 选择并保存缺口数据类型
 */
class CustomMadeDataActivity : BaseFloatingActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super .onCreate(savedInstanceState)
        setContentView(R.layout.activity_custom_made)
        // A missing extra gives Kotlin's text "null" here, not an empty string, so the empty check
        // in the create branch does not catch it.
        queryType = intent.getStringExtra("gapType").toString()
        initView()
    }

    fun onClickListener(view: View) {
        when (view.id) {
            www.pritaren.cdapp.R.id.selector_items -> {
                // The fetch runs asynchronously, so the popup built just below still receives
                // whatever list is present now, which may be empty.
                if (gapTypeList.isNullOrEmpty()) {
                    queryGapType()
                }
                val popWindow = CustomerCustomMadeDataPopWindow(
                    context = this,
                    oldIndex = popWindowIndex,
                    onRowItemClickListener = object : CustomerCustomMadeDataPopWindow.OnRowItemClickListener {
                        override fun onItemClick(position: Int?) {
                            position?.apply {
                                popWindowIndex = this
                                // The position indexes gapTypeList directly, so it assumes the
                                // popup shows that same list in the same order.
                                findViewById<TextView>(R.id.selector_items).text = gapTypeList?.get(this)?.name
                                findViewById<TextView>(R.id.selector_items).setTextColor(Color.parseColor("#ff333333"))
                                findViewById<TextView>(R.id.selector_items).typeface = Typeface.DEFAULT_BOLD
                                queryType = gapTypeList?.get(this)?.type.toString()
                                setDescriptionInfo(gapTypeList?.get(this)?.tip)
                            }
                        }
                    }
                )
                popWindow.setData(gapTypeList)
                popWindow.showAsDropDown(findViewById<TextView>(R.id.selector_items))
            }

            www.pritaren.cdapp.R.id.back_btn -> {
                finish()
            }

            // An empty queryType only shows a toast; any other value, including one never matched
            // to a type, is sent to the server.
            R.id.btn_create -> {
                if (queryType.isEmpty()) {
                    Toast.makeText(this, "请选择数据类型", Toast.LENGTH_SHORT).show()
                } else {
                    addGapStatistics()
                }
            }

        }
    }

    fun initView() {
        mAdapter = CustomerGapPopAdapter(this, isGapTip = true)
        findViewById<RecyclerView>(R.id.recycle_description)?.run {
            layoutManager = LinearLayoutManager(this@CustomMadeDataActivity)
            adapter = mAdapter
        }
        queryGapType()
    }

    fun queryGapType() {
        CoroutineScope(Dispatchers.IO).launch {
            val repository = RepositoryCustomer()
            val result = repository.queryGapTypeVersion()
            CoroutineScope(Dispatchers.Main).launch {
                if (result.isSuccess) {
                    gapTypeList = result.data
                    // Preselects the entry whose type equals the incoming queryType; for example,
                    // queryType "2" selects the entry with type "2". If nothing matches, the
                    // selector keeps its default text.
                    gapTypeList?.firstOrNull { it.type == queryType }?.also {
                        findViewById<TextView>(R.id.selector_items).text = it.name
                        findViewById<TextView>(R.id.selector_items).setTextColor(Color.parseColor("#ff333333"))
                        findViewById<TextView>(R.id.selector_items).typeface = Typeface.DEFAULT_BOLD
                        setDescriptionInfo(it.tip)
                    }
                    // Stores the fetched list as JSON under the MMKV key "gapTypeList", replacing
                    // any earlier copy.
                    MMKVUtils.encode("gapTypeList", GsonUtils().myGson().toJson(gapTypeList))
                }
            }
        }
    }


    /**
     * 保存所选数据类型
     */
    fun addGapStatistics() {
        getLoadingDialog()
        CoroutineScope(Dispatchers.IO).launch {
            val repository = RepositoryCustomer()
            val result = repository.updateArrangeDataCustomizedType(queryType)
            CoroutineScope(Dispatchers.Main).launch {
                closeLoadingView()
                if (result.isSuccess) {
                    Toast.makeText(this@CustomMadeDataActivity, "保存成功！", Toast.LENGTH_SHORT).show()
                    val intent = Intent()
                    intent.putExtra("gapType", queryType)
                    // Hands the saved type back under the "gapType" extra, with
                    // Global.Made_Data_Request_Code as the result code.
                    setResult(Global.Made_Data_Request_Code, intent)
                    finish()
                } else {
                    Toast.makeText(this@CustomMadeDataActivity, result.message.toString(), Toast.LENGTH_SHORT).show()
                }
            }
        }
    }

    fun setDescriptionInfo(info: CustomMadeGapTypeTipInfo?) {
        // Builds a heading such as “AB”说明: from a title of "A" and a value of "B"; when info is
        // null, both parts print as "null".
        findViewById<MediumBoldTextView>(R.id.description_title).text = "“${info?.title}${info?.value}”说明:"
        mAdapter?.setList(info?.content)
    }

}
