/*
 * Extends the data-binding RecyclerAdapter with per-row styling driven by saletype. After the base
 * binding, each row gets saletype as a binding variable, and its container's sad-day mode is
 * switched on or off. FunctionInfo rows also get their name colour from masterNameColor.
 */
package com.pritaren.app.adapter

import android.content.Context
import android.graphics.Color
import android.widget.TextView

import com.pritaren.app.R
import com.pritaren.app.bean.FunctionInfo
import com.pritaren.app.utils.ViewHolder
import com.pritaren.app.views.MyConstraintLayout

class HomeFunctionAdapter<T>(
    var mContext: Context,
    var saletype: String?,
    var mList: List<T>?,
    var mLayoutId: Int,
    var mBrId: Int,
    var mOnClickListener: RecyclerAdapter.OnClickListener? = null) : RecyclerAdapter<T>(mList,mLayoutId,mBrId,mOnClickListener) {

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        // Binding variable id 30 receives the sale type
        holder.viewDataBinding?.setVariable(30,saletype)
        // With saletype "4", positions 0 and 1 get false and position 2 onward gets true. Any
        // other saletype gives false everywhere. The explicit false branch resets views recycled
        // from sad-day rows.
        val isSadDay = saletype == "4"
        if (isSadDay && position != 0 && position != 1){
            holder.itemView?.findViewById<MyConstraintLayout>(R.id.item_tool_container)?.setIsSadDay(true)
        }else{
            holder.itemView?.findViewById<MyConstraintLayout>(R.id.item_tool_container)?.setIsSadDay(false)
        }

        val info = this.allList?.get(position)
        if (info is FunctionInfo){
            holder.itemView?.findViewById<TextView>(R.id.item_tool_name)?.let {
                val masterNameColor = info.masterNameColor
                // A null or empty masterNameColor falls back to #333333; any other value is passed
                // as is to Color.parseColor.
                val color = Color.parseColor(if (masterNameColor.isNullOrEmpty()) "#333333"
                else masterNameColor.toString()
                )
                it.setTextColor(color)
            }


        }
    }

}
