/*
 * Shows the enabled tools in a RecyclerView, binds each row's edit state and click handler, and
 * lets rows be reordered by drag while editing. The init block links the editing flag to
 * ToolSManagerLiveData, so every bound row sees the same ObservableBoolean change at once. A long
 * press calls startDrag on the ItemTouchHelper only when that flag is set. The helper then reports
 * moves back through onItemMove, which reorders allList in place.
 */
package com.pritaren.app.adapter

import android.content.Context
import android.view.View
import androidx.databinding.ObservableBoolean
import androidx.recyclerview.widget.ItemTouchHelper
import com.pritaren.app.R
import com.pritaren.app.activity.home.FunctionManagerActivity
import com.pritaren.app.bean.FunctionInfo
import com.pritaren.app.bean.ToolSManagerLiveData
import com.pritaren.app.utils.PreventDoubleClickListener
import com.pritaren.app.utils.ViewHolder
import com.pritaren.app.views.helper.OnItemMoveListener

// 工具管理已启用适配器
class ToolManagerMyAdapter<T>(
    mContext: Context,
    list: MutableList<T>?,
    layoutId: Int,
    brId: Int,
    onClickListener: OnClickListener?,
    helper: ItemTouchHelper
):RecyclerAdapter<T>(list, layoutId, brId, null), OnItemMoveListener {

    // 点击回调
    var mOnClickListener: OnClickListener? = null
    var mContext:Context? = null
    /**
     * Every row shares this one object through binding variable 5, and the LiveData observer in
     * init sets it.
     */
    var editing = ObservableBoolean(false)
    var helper:ItemTouchHelper? = null
    init {
        this.mContext = mContext
        this.helper = helper
        this.mOnClickListener = onClickListener
        // The context is cast to FunctionManagerActivity to serve as the lifecycle owner, so the
        // adapter must be built with that activity or the cast throws.
        ToolSManagerLiveData.getInstance().observe(mContext as FunctionManagerActivity){
            editing.set(it)
        }
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        val itemInfo = allList?.get(position) as? FunctionInfo
        // 数据绑定变量：编辑状态
        holder.viewDataBinding?.setVariable(5, editing )

        // 数据绑定变量：点击监听
        holder.viewDataBinding?.setVariable(
            22,
            object :PreventDoubleClickListener() {
                override fun onClickListener(view: View?) {
                    if (view?.id == R.id.item_tool_add){
                        // 调用自定义点击回调，并传递位置参数
                        mOnClickListener?.onDeleteClickListener(holder.adapterPosition,itemInfo?.functionCode)
                    }else if (view?.id == R.id.item_tool_manager_layout){
                        mOnClickListener?.onItemClickListener(itemInfo?.functionName)
                    }

                }
            },
        )
        // Returning true consumes the long press only while editing; otherwise false leaves it to
        // other handlers.
        holder.itemView?.setOnLongClickListener {
            if (editing.get()){
                helper?.startDrag(holder) //开启拖拽
                return@setOnLongClickListener true
            }
            return@setOnLongClickListener false
        }
    }


    override fun onItemMove(fromPosition: Int, toPosition: Int) {

        val fromItemInfo = allList?.get(fromPosition) as? FunctionInfo
        val toItemInfo = allList?.get(toPosition) as? FunctionInfo
        // Items with moveFlag 0 stay in place. For example, moving from 1 to 3 in [A,B,C,D]
        // removes B to give [A,C,D], then inserts it at 3 to give [A,C,D,B].
        if (fromItemInfo?.moveFlag!=0 && toItemInfo?.moveFlag!=0){ //需要判断拖动哪几个是固定的
            allList?.let {
                val temp = it[fromPosition]
                it.removeAt(fromPosition)
                it.add(toPosition, temp)
                notifyItemMoved(fromPosition, toPosition)
            }
        }
    }



    interface OnClickListener {
        fun onDeleteClickListener(position: Int,functionCode: String?)// 自定义点击回调接口，带有位置参数

        fun onItemClickListener(name: String?)
    }

}
