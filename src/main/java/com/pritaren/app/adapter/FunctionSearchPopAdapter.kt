/*
 * Lists function search results, styling each function name with keyStr and an orange colour
 * through TextUtils.setTextSpecialStyle. The key is read only when a row is bound, so setSearckKey
 * takes effect on rows bound after it is called.
 */
package com.pritaren.app.adapter

import android.content.Context
import android.widget.TextView
import com.pritaren.app.R
import com.pritaren.app.bean.FunctionInfo
import com.pritaren.app.utils.TextUtils

class FunctionSearchPopAdapter(var mContext: Context) : MyBaseAdapter<FunctionInfo?>(R.layout.item_search_pop_layout) {
    var moreTextPopItemClickListener: OnRowItemClickListener? = null
    var keyStr: String=""
    interface OnRowItemClickListener {
        fun onItemClick(info: FunctionInfo?)
    }

    override fun handleBindData(
        holder: MyHolder,
        position: Int
    ) {
        val info = getList()?.get(position)
        info?.functionName?.let{
            holder.itemView?.findViewById<TextView?>(R.id.item_more_text_btn)?.text = TextUtils.setTextSpecialStyle(it, keyStr, "#FF8C00")
        }
        holder.itemView.setOnClickListener {
            // The item is fetched again by position when the click fires, so the listener receives
            // whatever item sits at that index at that moment, or null.
            moreTextPopItemClickListener?.onItemClick(getList()?.get(position))
        }
    }

    fun setSearckKey(key: String) {
        this.keyStr=key
    }
    fun setOnMoreTextPopItemClickListener(moreTextPopItemClickListener: OnRowItemClickListener){
        this.moreTextPopItemClickListener=moreTextPopItemClickListener
    }
}
