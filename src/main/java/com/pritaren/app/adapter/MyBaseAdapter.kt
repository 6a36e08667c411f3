package com.pritaren.app.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

abstract class MyBaseAdapter<T>(var itemLayout: Int) :
    RecyclerView.Adapter<MyBaseAdapter.MyHolder>() {

    var mList: MutableList<T>? = ArrayList()
    var view: View? = null

    fun setList(list: MutableList<T>?) {
        // Stores the caller's list itself, so later changes to it show here; null makes
        // getItemCount report zero.
        mList = list
        notifyDataSetChanged()
    }

    fun appendLists(list: List<T>) {
        // With a null list, append and clear change nothing but still notify.
        mList?.addAll(list)
        notifyDataSetChanged()
    }

    fun clearList() {
        mList?.clear()
        notifyDataSetChanged()
    }

    fun getList(): MutableList<T>? {
        return mList
    }

    fun getItemView(): View? {
        return view
    }

    override fun onBindViewHolder(holder: MyHolder, position: Int) {

        handleBindData(holder, position)
    }

    abstract fun handleBindData(holder: MyHolder, position: Int)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyHolder {
        // view holds only the most recently inflated row, which is what getItemView returns.
        view = LayoutInflater.from(parent.context).inflate(itemLayout, parent, false)

        return MyHolder(view!!)
    }

    override fun getItemCount(): Int {
        return mList?.size ?: 0
    }

    open class MyHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

}
