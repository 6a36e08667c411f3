/*
 * Binds each FunctionGroupInfo row of a data-bound list and fills its nested toolGroupRecyclerView
 * with a five-column grid of that group's FunctionInfo entries. The editing flag should be set
 * through setTheEditing before binding, because each bind hands it to the row binding and to the
 * new child adapter. Each bind builds a fresh child adapter that carries the outer type value.
 */
package com.pritaren.app.adapter

import android.content.Context

import androidx.databinding.ObservableBoolean
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.pritaren.app.R
import com.pritaren.app.bean.FunctionGroupInfo
import com.pritaren.app.bean.FunctionInfo
import com.pritaren.app.databinding.ItemToolManagerAllLayoutBinding
import com.pritaren.app.utils.ViewHolder

class ToolManagerAllAdapter<T>(var mContext: Context, var mList: List<T>?, var mLayoutId: Int, var mBrId: Int, var type: Int, var mOnClickListener: RecyclerAdapter.OnClickListener? = null) :
    RecyclerAdapter<T>(mList, mLayoutId, mBrId, mOnClickListener){
    /**
     * Holds only the child adapter created by the most recent bind, not one per row.
     */
    var toolManagerGroupItemAdapter: ToolManagerAllItemAdapter<FunctionInfo>?= null
    var editing: ObservableBoolean ?= null
    fun setTheEditing(editing: ObservableBoolean) {
        this.editing = editing
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        // The safe cast yields null for an item that is not a FunctionGroupInfo. In that case, or
        // when functionVoList is not a MutableList, the child adapter receives a null list.
        var functionGroupInfo: FunctionGroupInfo ?= allList?.get(position)  as? FunctionGroupInfo
        val binding        = holder.viewDataBinding as? ItemToolManagerAllLayoutBinding
        binding?.setVariable(5, editing)
        binding?.toolGroupRecyclerView?.let {
            it.setItemAnimator(null);
             //当item的宽高设置固定值时，打开此项，提高RV的滑动效率
            it.setHasFixedSize(true);
            //为子列表设置RecycledViewPool  item缓存复用
            it.setRecycledViewPool(RecyclerView.RecycledViewPool());
            var groupLayoutManager = GridLayoutManager(mContext, 5)
            it.setLayoutManager(groupLayoutManager);
            val toolManagerGroupFncitonItemAdapter = ToolManagerAllItemAdapter<FunctionInfo>(mContext, functionGroupInfo?.functionVoList as? MutableList<FunctionInfo>, R.layout.item_tool_manager_all_item_layout,
                7, type, null)
            toolManagerGroupItemAdapter = toolManagerGroupFncitonItemAdapter
            toolManagerGroupFncitonItemAdapter.setTheEditing(editing)
            it.setAdapter(toolManagerGroupItemAdapter);
        }
    }
}
