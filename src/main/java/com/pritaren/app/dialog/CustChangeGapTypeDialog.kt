/*
 * Shows a centered dialog that lists gap-analysis types by name, lets the user pick one, and on
 * confirm saves the chosen type through the customer repository and uploads a tracking event for
 * the chosen title. Row taps only update two local variables kept in init. The confirm button
 * reads those variables and passes the type to addGapStatistics, which calls the listener and
 * dismisses the dialog only after a successful response.
 */
package com.pritaren.app.dialog

import android.app.Activity
import android.content.Context
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.pritaren.app.R
import com.pritaren.app.adapter.CustomMadeDataPopAdapter
import com.pritaren.app.bean.CustomMadeGapTypeInfo
import com.pritaren.app.network.RepositoryCustomer
import com.pritaren.app.utils.BuryingPointUtils
import com.pritaren.app.utils.ToastUtils

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class CustChangeGapTypeDialog(
    context: Context,
    selName:String,
    infoList: List<CustomMadeGapTypeInfo>,
    onRowItemClickListener: OnRowItemClickListener? = null
): BaseCenterDialog(context, R.layout.pop_change_gap_type_layout,false) {


    interface OnRowItemClickListener{
        fun onItemClick()
    }

    init {
        // The type stays empty until a row is tapped, so confirming without a tap makes
        // addGapStatistics only dismiss; the title falls back to selName so tracking still matches
        // the preselected entry.
        var selType:String = ""
        var selTitle:String = selName

        val rv = findViewById<RecyclerView>(R.id.all_type_layout)
        rv.layoutManager = LinearLayoutManager(context)
        // The initial selection is the index of the first item whose name equals selName, or -1
        // when none matches.
        val adapter = CustomMadeDataPopAdapter(context, infoList.indexOfFirst { it.name == selName })
        adapter.setOnMorePopItemClickListener(object :CustomMadeDataPopAdapter.OnRowItemClickListener{
            override fun onItemClick(position: Int?) {
                selType = infoList[position!!].type
                selTitle = infoList[position].name
            }
        })
        rv.adapter = adapter

        val showList: MutableList<String> = arrayListOf()

        if (infoList.isNotEmpty()) {
            infoList.forEach {
                showList.add(it.name)
            }
        }
        adapter.setList(showList)

        findViewById<TextView>(R.id.btn_cancel)?.setOnClickListener {
            dismiss()
        }

        findViewById<TextView>(R.id.btn_sure)?.setOnClickListener{
            addGapStatistics(selType, onRowItemClickListener)
            // This runs right after the request is launched, without waiting for its result, and
            // titles not listed here upload nothing.
            when(selTitle){
                "客户保单缺口分析" -> {
                    //埋点
                    BuryingPointUtils.uploadCustSpm(context, "100.14.24.4.1.1", "客户保单缺口分析", "APP-客户-商机挖掘-一键整理-一键整理缺口类型选择-客户保单缺口分析")
                }
                "客户保单缺口分析(包含托管保单)" -> {
                    //埋点
                    BuryingPointUtils.uploadCustSpm(context, "100.14.24.4.1.2", "客户保单缺口分析（包含托管保单）", "APP-客户-商机挖掘-一键整理-一键整理缺口类型选择-客户保单缺口分析（包含托管保单")
                }
                "准客户保单缺口分析(仅托管保单的准客户)" -> {
                    //埋点
                    BuryingPointUtils.uploadCustSpm(context, "100.14.24.4.1.3", "准客户保单缺口分析（仅托管保单的准客户）", "APP-客户-商机挖掘-一键整理-一键整理缺口类型选择-准客户保单缺口分析（仅托管保单的准客户）")
                }
            }
        }

        // The dialog shows itself only for a live Activity context; otherwise it is built but
        // stays hidden.
        if(context is Activity && !context.isDestroyed) {
            show()
        }
    }

    /**
     * 增加缺口 接口
     */
    fun addGapStatistics(type: String?, listener: OnRowItemClickListener?){
        if(type.isNullOrEmpty())
            dismiss()
        else
            CoroutineScope(Dispatchers.IO).launch {
                val rsp = RepositoryCustomer().updateArrangeDataCustomizedType(type)
                CoroutineScope(Dispatchers.Main).launch {
                    if(rsp.isSuccess()) {
                        listener?.onItemClick()
                        if (isShowing)
                            dismiss()
                    }else
                        ToastUtils.showToast(context, "切换失败")
                }
            }
    }

}
