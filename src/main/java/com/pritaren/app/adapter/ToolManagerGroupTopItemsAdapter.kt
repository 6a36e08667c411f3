/*
 * Binds the top list of the group manager screen, where each row's button removes that function.
 * Removal unmarks the item and asks FunctionGroupManagerActivity to delete it. It then drops the
 * item from this list, refreshes the whole list and reports the new size through
 * OnItemRemoveCallBack. Edit mode here is a plain Boolean passed to each row when it binds.
 */
package com.pritaren.app.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.View

import com.pritaren.app.activity.home.FunctionGroupManagerActivity
import com.pritaren.app.bean.FunctionInfo
import com.pritaren.app.databinding.ItemFunctionGroupAllItemLayoutBinding
import com.pritaren.app.utils.PreventDoubleClickListener
import com.pritaren.app.utils.ViewHolder

/**
 * 功能描述 ：已开通模块顶部Items
 */
class ToolManagerGroupTopItemsAdapter<T>(
    mContext: Context,
    list: MutableList<T>?,
    layoutId: Int,
    brId: Int,
    onItemRemoveCallBack: OnItemRemoveCallBack?
) : RecyclerAdapter<T>(
    list,
    layoutId,
    brId,
    null
) {
    /**
     * Unlike an observable flag, a change made through setTheEditing reaches a row only when that
     * row is bound again.
     */
    var editing: Boolean? = false

    var mContext: Context? = null

    var onItemRemoveCallBack: OnItemRemoveCallBack? = null

    init {
        this.mContext = mContext
        this.onItemRemoveCallBack = onItemRemoveCallBack
    }

    fun setTheEditing(theEditing:Boolean?){
        editing = theEditing
    }

    override fun onBindViewHolder(viewHolder: ViewHolder, @SuppressLint("RecyclerView") position: Int) {
        super.onBindViewHolder(viewHolder, position)
        val list = allList
        if (list != null) {
            val o = list[position]
            var functionInfo: FunctionInfo? = null
            functionInfo = o as? FunctionInfo
            viewHolder.viewDataBinding?.setVariable(5,editing)
            // The row itself is disabled; only the remove button reacts to taps.
            viewHolder.itemView.isEnabled = false

            val itemLayoutBinding = viewHolder.viewDataBinding
            val info = functionInfo
            if (itemLayoutBinding is ItemFunctionGroupAllItemLayoutBinding) {
                itemLayoutBinding.itemToolAdd?.setOnClickListener(object : PreventDoubleClickListener(){
                    override fun onClickListener(v: View?) {
                        if (mContext is FunctionGroupManagerActivity) {
                            val activity = mContext as FunctionGroupManagerActivity
                            info?.choice = false
                            info?.let { activity.deleteTopFunction(it) }
                            // Uses the position captured at bind. The full refresh that follows
                            // rebinds the visible rows, so their listeners pick up the shifted
                            // positions before the next tap.
                            allList?.removeAt(position)
                            notifyDataSetChanged()
                            // Reports the list size after removal; for example, 4 items before the
                            // tap gives itemRemove(3).
                            onItemRemoveCallBack?.itemRemove(allList!!.size)
                        }
                    }
                })
            }
        }
    }

    /**
     * Implemented by the owner to learn how many items remain after each removal.
     */
    interface OnItemRemoveCallBack{
        fun itemRemove(size:Int)
    }
}
