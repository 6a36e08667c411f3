/*
 * Generic data-binding adapter. Each row inflates layoutId through DataBindingUtil and keeps the
 * binding on its ViewHolder. On bind, list[position] is set into the binding variable brId.
 */
package com.pritaren.app.utils

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView

class RecyclerAdapter<T> (var list:List<T>,var layoutId:Int,var brId:Int):
    RecyclerView.Adapter<ViewHolder>(){

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val dataBinding = DataBindingUtil.inflate<ViewDataBinding>(
            LayoutInflater.from(parent.context), layoutId,
            parent, false
        )
        val viewHolder = ViewHolder(dataBinding.getRoot())
        viewHolder.setViewDataBinding(dataBinding)
        return viewHolder
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.viewDataBinding?.setVariable(brId,list[position])
        // Applies the new item at once instead of on the next frame, so a recycled row does not
        // briefly show the old item.
        holder.viewDataBinding?.executePendingBindings()
    }

    override fun getItemCount(): Int {
        return list.size
    }
}
