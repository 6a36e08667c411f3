/*
 * Generic data-binding RecyclerView adapter. Each row inflates layoutId through DataBindingUtil
 * and keeps the binding on the ViewHolder. On bind it sets variable brId to the item at that
 * position, so the layout itself renders the item. Row clicks go through
 * PreventDoubleClickListener to the optional OnClickListener with the position. setDataList
 * replaces the contents in place and redraws all rows.
 */
package com.pritaren.app.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import com.pritaren.app.utils.PreventDoubleClickListener
import com.pritaren.app.utils.ViewHolder

open class RecyclerAdapter<T>(
    list: List<T>?,
    var layoutId: Int,
    var brId: Int,
    var onClickListener: OnClickListener? = null
) : RecyclerView.Adapter<ViewHolder>() {

    // The caller's list itself is kept, so later changes to it show here.
    var list: MutableList<T>? = list as MutableList<T>?


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val viewDataBinding = DataBindingUtil.inflate<ViewDataBinding>(
            LayoutInflater.from(parent.context), layoutId, parent, false
        )
        val viewHolder = ViewHolder(viewDataBinding.root)
        viewHolder.viewDataBinding = viewDataBinding
        return viewHolder
    }

    override fun onBindViewHolder(holder: ViewHolder, @SuppressLint("RecyclerView") position: Int) {
        if (list != null) {
            // executePendingBindings below applies the new variable at once, so a recycled row
            // does not briefly show its previous item.
            holder.viewDataBinding?.setVariable(brId, list!![position])

            holder.itemView?.setOnClickListener(object : PreventDoubleClickListener() {
                override fun onClickListener(v: View?) {
                    onClickListener?.onClick(position)
                }
            })
            holder.viewDataBinding?.executePendingBindings()
        }
    }

    override fun getItemCount(): Int {
        return list?.size ?: 0
    }

    val allList: MutableList<T>?
        get() = list

    /**
     * Replaces the contents in place. If no list was ever given, nothing is stored, yet all rows
     * are still redrawn.
     */
    fun setDataList(list: List<T>) {
        this.list?.clear()
        this.list?.addAll(list)
        notifyDataSetChanged()
    }

    interface OnClickListener {
        fun onClick(position: Int)
    }
}
