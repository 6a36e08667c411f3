/*
 * Lists popup categories, each with an on/off tipFlag, and lets the user switch one item or all of
 * them. initView wires the back button, the all-switch and the adapter, then doQuery loads the
 * list. Requests run on Dispatchers.IO and results are applied on Dispatchers.Main. After a 200
 * response, handleAllBtn recomputes allFlag from the items, so the all-switch icon and its next
 * action follow the list.
 */
package com.pritaren.app.activity.workbench.view

import android.os.Bundle
import android.view.Gravity
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.pritaren.app.R
import com.pritaren.app.adapter.PopTypeAdapter
import com.pritaren.app.base.BaseFloatingActivity
import com.pritaren.app.bean.PopTypeItemInfo
import com.pritaren.app.bean.PopTypeRequestInfo
import com.pritaren.app.dialog.CommonCenterDialog
import com.pritaren.app.network.WorkbenchRepository

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * @desc 弹窗分类显示
 */
class PopTypeActivity : BaseFloatingActivity() {

    /**
     * True while at least one item has tipFlag 1. handleAllBtn resets it after each load and each
     * successful update.
     */
    var allFlag = true
    var mAdapter: PopTypeAdapter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_pop_type)
        // initView must run before doQuery so mAdapter exists when handleData receives the query
        // result.
        initView()
        doQuery()
    }

    fun initView() {
        findViewById<ImageView>(R.id.back_btn)?.setOnClickListener { finish() }
        findViewById<TextView>(R.id.title_tv)?.text = "弹窗分类显示"

        //全部开关按钮
        val allBtn = findViewById<ImageView>(R.id.all_btn)
        allBtn?.setOnClickListener {
            // With any item open, the request to turn everything off (tipFlag 0) goes through the
            // CommonCenterDialog commit callback. With none open, every item is turned on (tipFlag
            // 1) directly. Both requests carry every non-null id in the current list.
            if (allFlag) {
                val commonCenterDialog = CommonCenterDialog(
                    this,
                    "温馨提示",
                    "关闭后工作台弹窗将一并关闭，不再展示，请确认是否关闭？",
                    Gravity.CENTER,
                    "取消",
                    "确定",
                    object : CommonCenterDialog.CommitCallBack {
                        override fun callBack() {
                            // No position is passed, so on success doUpdate writes the flag into
                            // every item.
                            doUpdate(
                                PopTypeRequestInfo(
                                    0, mAdapter?.list?.mapNotNull { it.id }?.let { ArrayList(it) })
                            )
                        }
                    }
                )
            } else {
                doUpdate(PopTypeRequestInfo(1, mAdapter?.list?.mapNotNull { it.id }?.let { ArrayList(it) }))
            }
        }

        val recyclerView = findViewById<RecyclerView>(R.id.recyclerView)
        recyclerView?.apply {
            mAdapter = PopTypeAdapter(
                this@PopTypeActivity,
                object : PopTypeAdapter.OnItemClickListener {
                    override fun onItemClickListener(info: PopTypeItemInfo?, position: Int) {
                        //根据开关的开启状态，取反
                        val openAllFlag = info?.tipFlag == 1
                        // The request carries the flipped value; the item itself changes only
                        // after a successful update.
                        val newFlag = if (openAllFlag) {
                            0
                        } else {
                            1
                        }
                        // A null id gives an empty id list. Passing the position lets doUpdate
                        // refresh just this row.
                        doUpdate(
                            PopTypeRequestInfo(newFlag, listOfNotNull(info?.id)),
                            position
                        )
                    }
                }
            )
            adapter = mAdapter
            layoutManager = LinearLayoutManager(this@PopTypeActivity)
        }
    }

    fun doQuery() {
        this.getLoadingDialog()
        CoroutineScope(Dispatchers.IO).launch {
            val res = WorkbenchRepository().tagTipList()
            CoroutineScope(Dispatchers.Main).launch {
                // Only code 200 counts as success. Other codes toast the server message and leave
                // the list unchanged.
                if (res.code == 200) {
                    handleData(res.data)
                } else {
                    this@PopTypeActivity.showToast(res.msg)
                }
                this@PopTypeActivity.closeLoadingView()
            }
        }
    }

    /**
     * 保存更新
     *
     * @param info 请求参数
     * @param position 可选参数，如果有值，则只更新单个
     */
    fun doUpdate(info: PopTypeRequestInfo, position: Int? = null) {
        this.getLoadingDialog()
        CoroutineScope(Dispatchers.IO).launch {
            val res = WorkbenchRepository().tagTipUpdate(info)
            CoroutineScope(Dispatchers.Main).launch {
                // Items change only on success, so a failed request leaves every switch as it was,
                // while res.msg is still shown below.
                if (res.code == 200) {
                    val list = this@PopTypeActivity.mAdapter?.list
                    if (position == null) {
                        list?.forEach {
                            it.tipFlag = info.tipFlag
                        }
                        this@PopTypeActivity.mAdapter?.notifyDataSetChanged()
                    } else {
                        // position is the adapter index from the item click, so only that item is
                        // set and redrawn.
                        list?.get(position)?.tipFlag = info.tipFlag
                        this@PopTypeActivity.mAdapter?.notifyItemChanged(position)
                    }
                    // This runs after either branch, so one switch can flip the all-switch. For
                    // example, turning off the last open item makes allFlag false.
                    handleAllBtn()
                }
                this@PopTypeActivity.showToast(res.msg)
                this@PopTypeActivity.closeLoadingView()
            }
        }
    }

    fun handleData(data: MutableList<PopTypeItemInfo>?) {
        mAdapter?.list = data
        handleAllBtn()
    }

    fun handleAllBtn() {
        // For example, flags [0, 1, 0] give openSize 1, so allFlag is true and the open icon is
        // shown. A null list gives 0.
        val openSize = mAdapter?.list?.filter { it.tipFlag == 1 }?.size ?: 0
        allFlag = openSize > 0
        findViewById<ImageView>(R.id.all_btn)
            ?.setImageResource(if (allFlag) R.mipmap.helper_open_icon else R.mipmap.helper_close_icon)
    }

}
