/*
 * Binds the bottom list of the group manager screen, where each row's add button moves its
 * function into the activity's top functions. The adapter owns an ObservableBoolean editing flag
 * that setEditing changes and every bound row receives. Adding marks the item chosen, hands it to
 * FunctionGroupManagerActivity.addTopFunction, and removes it from this list.
 */
package com.pritaren.app.adapter

import android.content.Context
import android.view.View

import androidx.databinding.ObservableBoolean

import com.pritaren.app.activity.home.FunctionGroupManagerActivity
import com.pritaren.app.bean.FunctionInfo
import com.pritaren.app.databinding.ItemToolGroupManagerItemLayoutBinding
import com.pritaren.app.utils.PreventDoubleClickListener
import com.pritaren.app.utils.ViewHolder

/**
 * 功能描述 ：已开通模块底部Items
 */
class ToolManagerGroupBottomAdapter<T>(
    mContext: Context,
    list: MutableList<T>?,
    layoutId: Int,
    brId: Int,
    mOnClickListener: ToolManagerMyAdapter.OnClickListener?
) : RecyclerAdapter<T>(
    list,
    layoutId,
    brId,
    null
) {
    /**
     * One instance is shared by all rows, so setEditing changes the value every bound row holds
     * without a rebind.
     */
    var editing: ObservableBoolean? = ObservableBoolean(false)

    var mContext: Context? = null

    var mOnClickListener: ToolManagerMyAdapter.OnClickListener? = null

    init {
        this.mContext = mContext
        this.mOnClickListener = mOnClickListener
    }

    fun setEditing(theEditing:Boolean){
        editing?.set(theEditing)
    }

    override fun onBindViewHolder(viewHolder: ViewHolder, position: Int) {
        super.onBindViewHolder(viewHolder, position)
        val o = allList?.get(position)
        // Every item is cast to FunctionInfo, so the list must hold only FunctionInfo.
        val functionInfo: FunctionInfo = o as FunctionInfo
        viewHolder.viewDataBinding?.setVariable(5,editing)
        // The row itself is disabled; only the add button reacts to taps.
        viewHolder.itemView.isEnabled = false

        val itemLayoutBinding = viewHolder.viewDataBinding


        if (itemLayoutBinding is ItemToolGroupManagerItemLayoutBinding) {
            itemLayoutBinding.itemToolAdd?.setOnClickListener(object : PreventDoubleClickListener(){
                override fun onClickListener(v: View?) {
                    if (mContext is FunctionGroupManagerActivity) {
                        val activity = mContext as FunctionGroupManagerActivity
                        // The item is found again by functionCode rather than by the bound
                        // position. notifyItemRemoved does not rebind the rows below, so a
                        // position captured at bind time can be stale after an earlier removal.
                        // Searching from the end and breaking after the first match removes
                        // exactly one item.
                        for (i in allList!!.size-1 downTo 0){
                            if((allList!![i] as FunctionInfo).functionCode == functionInfo?.functionCode){
                                (allList!![i] as FunctionInfo).choice = true
                                activity.addTopFunction(allList!![i] as FunctionInfo)
                                allList?.removeAt(i)
                                notifyItemRemoved(i)
                                break
                            }
                        }
                    }
                }
            })
        }
    }
}
