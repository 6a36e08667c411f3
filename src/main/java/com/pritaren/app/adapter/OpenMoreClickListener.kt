package com.pritaren.app.adapter

import android.view.View
import android.widget.TextView

import com.pritaren.app.R
import com.pritaren.app.bean.ToDoItemInfo
import com.pritaren.app.utils.LogUtils

class OpenMoreClickListener(
    private val thisApply: ToDoItemInfo,
    private val adapter: ToDoListAdapter,
    private val holder: MyBaseAdapter.MyHolder,
    private val position: Int,
) : View.OnClickListener {
    override fun onClick(v: View) {
        // isOpened must be set before the first tap, because the forced unwrap throws on null.
        thisApply.isOpened = !thisApply.isOpened!!
        LogUtils.e("11111111111111111 ${thisApply.isOpened}")
        holder.itemView.findViewById<TextView>(R.id.remind_expand).isSelected = thisApply.isOpened!!
        adapter.onOpenMoreCallBack?.openMore(thisApply.isOpened)
        adapter.notifyItemChanged(position)
    }
}
