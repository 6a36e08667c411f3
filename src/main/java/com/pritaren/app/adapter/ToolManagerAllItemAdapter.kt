/*
 * Binds each FunctionInfo row of the function manager list and handles two kinds of tap on it. The
 * add/remove button toggles the row's choice flag and tells the hosting FunctionManagerActivity to
 * add or delete the function, refusing to add once the activity already holds 10 home tools. A tap
 * on the row itself, only while the shared editing flag is false, opens the function and records
 * analytics events. The editing flag comes from outside through setTheEditing and is read both by
 * the layout binding and by the row click handler.
 */
package com.pritaren.app.adapter

import android.content.Context
import android.view.View
import android.widget.Toast

import androidx.databinding.ObservableBoolean

import com.pritaren.app.activity.home.FunctionManagerActivity
import com.pritaren.app.bean.FunctionInfo
import com.pritaren.app.databinding.ItemToolManagerAllItemLayoutBinding
import com.pritaren.app.dialog.JYSPDialog
import com.pritaren.app.utils.BuryingPointUtils
import com.pritaren.app.utils.JumpUtils
import com.pritaren.app.utils.LogUtils
import com.pritaren.app.utils.PreventDoubleClickListener
import com.pritaren.app.utils.ViewHolder
import com.umeng.analytics.MobclickAgent

/**
 * 功能描述 ：功能管理二楼Items
 */
class ToolManagerAllItemAdapter<T>(
    var mContext: Context?,
    var mList: MutableList<T>?,
    var mLayoutId: Int,
    var mBrId: Int,
    var type: Int,
    var mOnClickListener: RecyclerAdapter.OnClickListener? = null
) : RecyclerAdapter<T>(mList, mLayoutId, mBrId, mOnClickListener) {

    /**
     * Shared edit-mode state set by the owner through setTheEditing. While it is true, row taps
     * are ignored and only the add/remove button acts. It stays null until set.
     */
    var editing: ObservableBoolean? = null

    fun setTheEditing(theEditing: ObservableBoolean?){
        editing = theEditing
    }

    /**
     * Each bind creates fresh click listeners that capture this position and functionInfo, so they
     * act on the item as it was at bind time. Rows whose data is not a FunctionInfo keep
     * functionInfo null.
     */
    override fun onBindViewHolder(viewHolder: ViewHolder, position: Int) {
        super.onBindViewHolder(viewHolder, position)
        val o = allList?.get(position)
        var functionInfo: FunctionInfo? = null
        if (o is FunctionInfo) functionInfo = o
        // Hands the shared editing flag to the item binding as variable 5 on every bind.
        viewHolder.viewDataBinding?.setVariable(5,editing)

        val itemLayoutBinding = viewHolder.viewDataBinding
        if (itemLayoutBinding is ItemToolManagerAllItemLayoutBinding) {
            itemLayoutBinding.itemToolAdd?.setOnClickListener {
                LogUtils.e("$position --- ${functionInfo?.functionCode}")
                if (mContext is FunctionManagerActivity) {
                    val activity = mContext as FunctionManagerActivity
                    // The choice flag decides the action. A chosen row is unchosen and redrawn,
                    // and its code is removed from the activity's top functions. An unchosen row
                    // is added instead.
                    if (functionInfo?.choice!!) {  // 处于选中状态点击删除,删除并刷新
                        functionInfo?.choice = false
                        notifyItemChanged(position)
                        functionInfo?.functionCode?.let { activity.deleteTopFunction(it)}
                    } else {  // 处于未选中状态点击添加
                        // Adding is capped by the activity's tempHomeTools count. With 9 entries
                        // the add goes through; with 10 or more only the toast is shown and choice
                        // stays false.
                        if (activity.tempHomeTools.size >= 10) {  // 已满10个功能，显示toast
                            val toast =
                                Toast.makeText(activity, "首页显示位置已满，当前不可再进行添加哟!", Toast.LENGTH_SHORT)
                            toast.show()
                        } else {  // 否则刷新
                            functionInfo?.choice = true
                            notifyItemChanged(position)
                            activity.addTopFunction(functionInfo)
                        }
                    }
                }
            }
        }

        (itemLayoutBinding as? ItemToolManagerAllItemLayoutBinding)?.setOnClickListener(object : PreventDoubleClickListener() {
            override fun onClickListener(v: View?) {
                // Row taps do nothing in edit mode, so opening a function and all the analytics
                // below happen only outside it.
                if (!editing?.get()!!) {
                    if (functionInfo != null) {
                        // Function code "0046" opens a JYSPDialog instead of jumping. Every other
                        // code goes through JumpUtils.doJump with the item's url, url type,
                        // pre-jump event, id and code, and the source tag "FUNCTION".
                        if (functionInfo.functionCode == "0046") {
                            if (mContext != null) JYSPDialog(mContext!!).doShow()
                        } else {
                            JumpUtils.doJump(
                                mContext,
                                functionInfo.returnUrl,
                                functionInfo.urlType,
                                functionInfo.jumpBeforeEvent,
                                "FUNCTION",
                                functionInfo.id,
                                functionInfo.functionCode
                            )
                        }
                        // An analytics event keyed by the function code is sent for every opened
                        // function, whichever branch above ran.
                        MobclickAgent.onEvent(
                            mContext,
                            functionInfo.functionCode.toString(),
                            "我的应用/" + functionInfo.functionName
                        )
                        // type picks which SPM record is uploaded. Values 0 and 1 each have their
                        // own id and path; any other value uploads none.
                        if (type == 0) {
                            BuryingPointUtils.uploadSpm(
                                mContext!!,
                                "100.2.6.3.1",
                                "",
                                "应用",
                                "APP-首页-更多功能-默认场景-应用",
                                functionInfo.functionName,
                                functionInfo.functionCode
                            )
                        } else if (type == 1) {
                            BuryingPointUtils.uploadSpm(
                                mContext!!,
                                "100.2.6.4.1",
                                "",
                                "应用",
                                "APP-首页-更多功能-自定义-应用",
                                functionInfo.functionName,
                                functionInfo.functionCode
                            )
                        }
                        // Code "bdtg" uploads one more SPM record on top of the type-based one.
                        if (functionInfo.functionCode == "bdtg") {
                            BuryingPointUtils.uploadSpm(
                                mContext!!,
                                "100.15",
                                "",
                                "保单托管",
                                "APP-首页-更多功能-保单托管",
                                functionInfo.functionName,
                                functionInfo.functionCode
                            )
                        }
                    }
                }
            }
        })


    }
}
