/*
 * Shows a customer-sorting dashboard: on create and on pull-to-refresh it starts four independent
 * IO requests (gap arrangement, value tiers, introduce count, introduce threshold), each switching
 * to Main to fill its own text views or toast the server message. Row clicks open
 * CustomerOneKeyArrangeListActivity with either a copied list of customer codes, a worth type, or
 * an introduce flag. The settings button first queries the hide state, then opens the settings
 * screen for result, and returning from it reloads everything. oneKeyArrangeInfo and
 * introduceSetNum are the state shared between the loaders and the click handlers.
 */
package com.pritaren.app.activity.customer

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Toast

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.pritaren.app.R
import com.pritaren.app.base.BaseFloatingActivity
import com.pritaren.app.bean.CustCodeList
import com.pritaren.app.bean.CustomeOneKeyArrangeInfo
import com.pritaren.app.bean.CustomerAgentWorthInfo
import com.pritaren.app.bean.OneKeyArrangeItemInfo
import com.pritaren.app.dialog.CustIntroduceCenterDialog
import com.pritaren.app.dialog.CustomerPolicyGapCommonDialog
import com.pritaren.app.network.RepositoryCustomer
import com.pritaren.app.utils.Global
import com.pritaren.app.utils.ext.refreshListener

import kotlinx.android.synthetic.main.activity_one_key_arrange.*
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import org.jetbrains.anko.startActivity
import org.jetbrains.anko.startActivityForResult

class OneKeyArrangeActivity : BaseFloatingActivity() {
    /**
     * Null until the arrangement request succeeds; until then the gap rows and the policy tip
     * ignore clicks, and settings receives a null gapType.
     */
    var oneKeyArrangeInfo: CustomeOneKeyArrangeInfo? = null
    /**
     * Holds the last successful value-tier response; read here only to fill the three tier counts.
     */
    var agentWorthInfo: CustomerAgentWorthInfo? = null

    var infoList: MutableList<OneKeyArrangeItemInfo> = arrayListOf()
    /**
     * Introduce threshold passed to the introduce dialog and the settings screen; stays "2" until
     * queryIntroduceNumSet returns a non-null value, and a failed query keeps the previous value.
     */
    var introduceSetNum = "2"
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_one_key_arrange)
        initView()
        // The first load passes true so the loading dialog shows; swipe refreshes pass false
        // because the spinner already shows progress.
        initData(true)
        initSpm(
            "100.14.24.7",
            "一键整理首页",
            "APP-客户-一键整理"
        )
    }

    fun initView() {
        val refreshLayout = findViewById<SwipeRefreshLayout>(R.id.refreshLayout)
        refreshLayout?.refreshListener {
            initData(false)
        }
    }

    /**
     * All requests run concurrently and may finish in any order, each touching only its own views;
     * loading and refresh indicators are cleared by different callbacks, as noted below.
     */
    fun initData(showLoadingView: Boolean) {
        // 一键整理
        if (showLoadingView) getLoadingDialog()
        // The network call runs on IO and its result is applied in a Main scope, because views may
        // only be changed on the UI thread.
        CoroutineScope(Dispatchers.IO).launch {
            val response = RepositoryCustomer().oneClickArrangeDataCustomized()
            CoroutineScope(Dispatchers.Main).launch {
                if (response.isSuccess()) {
                    oneKeyArrangeInfo = response.data
                    // Null or empty nameIncomplete hides the banner, e.g. "" gives GONE; any other
                    // text is shown in top_tip.
                    if (oneKeyArrangeInfo?.nameIncomplete.isNullOrEmpty()) {
                        layout_notifier.visibility = View.GONE
                    } else {
                        layout_notifier.visibility = View.VISIBLE
                        top_tip.text = oneKeyArrangeInfo?.nameIncomplete
                    }
                    layout_policy_analysis?.text = oneKeyArrangeInfo?.name
                    // String templates print a null field as the text "null", so each label always
                    // gets some text once the response succeeds.
                    update_time?.text = "更新时间：${oneKeyArrangeInfo?.updateTime}"
                    zhongji_num?.text = "${oneKeyArrangeInfo?.zhongjiNum} 人"
                    yiliao_num?.text = "${oneKeyArrangeInfo?.yiliaoNum} 人"
                    yiwai_num?.text = "${oneKeyArrangeInfo?.yiwaiNum} 人"
                    nianjin_num?.text = "${oneKeyArrangeInfo?.nianjinNum} 人"
                    shouxian_num?.text = "${oneKeyArrangeInfo?.shouxianNum} 人"
                } else {
                    Toast.makeText(
                        this@OneKeyArrangeActivity,
                        response.message.toString(),
                        Toast.LENGTH_SHORT
                    ).show()
                }
                // Only the arrangement callback stops the swipe spinner, on success and failure
                // alike; the check skips the setter when no refresh is running.
                findViewById<SwipeRefreshLayout>(R.id.refreshLayout)?.run {
                    if (this.isRefreshing) this.isRefreshing = false
                }
            }
        }
        // 客户价值分层
        CoroutineScope(Dispatchers.IO).launch {
            val response = RepositoryCustomer().getAgentWorth()
            CoroutineScope(Dispatchers.Main).launch {
                // The loading dialog is closed here before the result is checked, so it closes on
                // failure too, and only this value-tier callback ends it.
                closeLoadingView()
                if (response.isSuccess()) {
                    agentWorthInfo = response.data
                    high_value_num?.text = "${agentWorthInfo?.highNum} 人"
                    mid_value_num?.text = "${agentWorthInfo?.midNum} 人"
                    low_value_num?.text = "${agentWorthInfo?.lowNum} 人"
                } else {
                    Toast.makeText(
                        this@OneKeyArrangeActivity,
                        response.message.toString(),
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }
        }
        // 转介绍关怀
        getIntroduceNumInfo()
    }

    /**
     * Two separate requests: the introduce customer count shown on the page, and the threshold
     * stored in introduceSetNum for later clicks.
     */
    fun getIntroduceNumInfo() {
        CoroutineScope(Dispatchers.IO).launch {
            val response = RepositoryCustomer().getIntroduceNum()
            CoroutineScope(Dispatchers.Main).launch {
                if (response.isSuccess()) {
                    introduce_num?.text = "${response.data?.introduceNum} 人"
                } else {
                    Toast.makeText(
                        this@OneKeyArrangeActivity,
                        response.message.toString(),
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }
        }
        CoroutineScope(Dispatchers.IO).launch {
            val response = RepositoryCustomer().queryIntroduceNumSet()
            CoroutineScope(Dispatchers.Main).launch {
                if (response.isSuccess()) {
                    // Null data or a null introduceNum leaves the current threshold unchanged.
                    response.data?.introduceNum?.let { introduceSetNum = it }
                } else {
                    Toast.makeText(
                        this@OneKeyArrangeActivity,
                        response.message.toString(),
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }
        }
    }

    /**
     * The codes are copied into a CustCodeList under "custList", so the list screen shows exactly
     * these customers with the given title.
     */
    fun getListdata(list: List<String>, title: String) {
        startActivity<CustomerOneKeyArrangeListActivity>(
            "custList" to CustCodeList(list.toMutableList()),
            "title" to title
        )
    }

    /**
     * The list screen receives only the worth type and the "queryByWorth" flag, so it fetches its
     * customers itself instead of getting codes.
     */
    fun queryCustListByWorth(worthType: String, title: String) {
        startActivity<CustomerOneKeyArrangeListActivity>(
            "worthType" to worthType,
            "title" to title,
            "queryByWorth" to true
        )
    }

    fun queryByIntroduce() {
        startActivity<CustomerOneKeyArrangeListActivity>(
            "queryByIntroduce" to true,
            "title" to "转介绍中心客户"
        )
    }

    /**
     * Dispatches by view id; the five gap rows reuse the code lists already held in
     * oneKeyArrangeInfo instead of querying again.
     */
    fun myClickListener(view: View) {
        when (view.id) {
            www.pritaren.cdapp.R.id.back_btn -> finish()
            R.id.btn_policy_question -> {
                oneKeyArrangeInfo?.tip?.let { CustomerPolicyGapCommonDialog(this, it) }
            }
            R.id.btn_introduce_question -> {
                // 转介绍弹窗
                CustIntroduceCenterDialog(
                    this, introduceSetNum
                ).show()
            }
            R.id.btn_setting -> {
                // 设置
                CoroutineScope(Dispatchers.IO).launch {
                    val response = RepositoryCustomer().queryHaveHide()
                    CoroutineScope(Dispatchers.Main).launch {
                        // On failure haveHide is "", and on success with null data or field it
                        // becomes "null"; the settings screen opens either way.
                        val haveHide = if (response.isSuccess()) "${response.data?.haveHide}" else ""
                        // The current threshold and gap type are read when the hide query returns,
                        // not when the button was pressed.
                        startActivityForResult<CustOneKeyArrangeSettingActivity>(
                            Global.customer_OKA_To_Setting_Code,
                            "introduceSetNum" to introduceSetNum,
                            "haveHide" to haveHide,
                            "gapType" to oneKeyArrangeInfo?.type
                        )
                    }
                }
            }
            R.id.layout_zhongji -> {
                oneKeyArrangeInfo?.zhongji?.let { getListdata(it, "未购买重疾") }
            }
            R.id.layout_yiliao -> {
                oneKeyArrangeInfo?.yiliao?.let { getListdata(it, "未购买医疗") }
            }
            R.id.layout_shouxian -> {
                oneKeyArrangeInfo?.shouxian?.let { getListdata(it, "未购买寿险") }
            }
            R.id.layout_nianjin -> {
                oneKeyArrangeInfo?.nianjin?.let { getListdata(it, "未购买年金") }
            }
            R.id.layout_yiwai -> {
                oneKeyArrangeInfo?.yiwai?.let { getListdata(it, "未购买意外") }
            }
            R.id.layout_high -> {
                // 高价值客户
                queryCustListByWorth("high", "高净值客户")
            }
            R.id.layout_mid -> {
                // 中价值客户
                queryCustListByWorth("mid", "中净值客户")
            }
            R.id.layout_low -> {
                // 低价值客户
                queryCustListByWorth("low", "低净值客户")
            }
            R.id.layout_introduce -> {
                // 转介绍中心客户
                queryByIntroduce()
            }
        }
    }

    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?
    ) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any result code from the settings screen, including a plain back press, triggers a full
        // reload with the loading dialog.
        if (requestCode == Global.customer_OKA_To_Setting_Code)
            initData(true)
    }
}
