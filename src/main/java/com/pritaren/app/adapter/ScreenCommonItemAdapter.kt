/*
 * Lists saved CustomerSignPolicyReqInfo filters as one-line summaries, each with a delete icon,
 * and tracks at most one highlighted selection in selIndex. Tapping a summary toggles its
 * selection, redraws every row and calls either the select or the cancel listener. Deleting only
 * notifies the listener, which must remove the item and refresh the list itself. resetSel clears
 * the highlight from outside.
 */
package com.pritaren.app.adapter

import android.content.Context
import android.graphics.Color
import android.widget.HorizontalScrollView
import android.widget.ImageView
import com.pritaren.app.R
import com.pritaren.app.bean.CustomerSignPolicyReqInfo
import com.pritaren.app.utils.CustomerUtils
import com.pritaren.app.views.MediumBoldTextView

/**
 * 筛选常用Item
 */
class ScreenCommonItemAdapter(var context: Context,
                              var onItemClickListener: OnItemClickListener?=null,
                              var onItemClickDeleteListener: OnItemClickDeleteListener?=null,
                              var cancelListener: CancelListener?=null):
    MyBaseAdapter<CustomerSignPolicyReqInfo>(R.layout.item_screen_common_layout) {
    /**
     * Position of the highlighted row, or -1 when no row is selected.
     */
    var selIndex:Int=-1

    override fun handleBindData(holder: MyHolder, position: Int) {
        val info = list?.get(position)?:return

        if(selIndex==position){
            holder.itemView.findViewById<HorizontalScrollView>(R.id.scrollView).setBackgroundResource(R.drawable.shape_all_ffa800_fff4e5_6_bg)
        }else{
            holder.itemView.findViewById<HorizontalScrollView>(R.id.scrollView).setBackgroundResource(R.drawable.shape_all_f6f6f6_6_bg)
        }

        // The summary strings from CustomerUtils are joined with a full-width bar, so two parts A
        // and B read A｜B.
        holder.itemView.findViewById<MediumBoldTextView>(R.id.tv_content)?.text = CustomerUtils.getStrListByCustReqInfo(info,true).joinToString(separator = "｜") { it }

        holder.itemView.findViewById<MediumBoldTextView>(R.id.tv_content)?.setTextColor(Color.parseColor(if(selIndex==position) "#FE7E2D" else "#333333"))

        holder.itemView.findViewById<MediumBoldTextView>(R.id.tv_content).setOnClickListener {
            // Tapping the selected row deselects it; tapping another row moves the highlight
            // there. For example, with selIndex 2, a tap on row 4 sets it to 4 and calls
            // onItemClickListener(4).
            selIndex = if(selIndex==position) -1 else position
            notifyDataSetChanged()
            if(selIndex==-1){
                cancelListener?.cancelListener(position)
            }else{
                onItemClickListener?.onItemClickListener(position)
            }
        }

        holder.itemView.findViewById<ImageView>(R.id.item_delete).setOnClickListener {
            // Dropping the selection here keeps a deleted row from staying highlighted.
            if(selIndex==position){
                selIndex = -1
            }
            onItemClickDeleteListener?.onItemClickDeleteListener(position)
        }

    }

    fun resetSel(){
        selIndex = -1
        notifyDataSetChanged()
    }

    interface OnItemClickListener{
        fun onItemClickListener(position: Int)
    }

    interface CancelListener{
        fun cancelListener(position: Int)
    }

    interface OnItemClickDeleteListener{
        fun onItemClickDeleteListener(position: Int)
    }

}
