/*
 * Feeds a list of strings to an adapter-backed view. Each row is a bare TextView built in code and
 * reused through an ItemHolder kept in its tag. Text colour alternates by position.
 */
package com.pritaren.app.adapter

import android.content.Context
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView

class AdapterFlipperViewAdapter(strList: List<String>, mActivity: Context) : BaseAdapter() {

    var mStrList: List<String> = strList
    var mContext: Context = mActivity


    override fun getCount(): Int {
        return mStrList.size
    }

    override fun getItem(position: Int): Any {
        return mStrList[position]
    }

    /**
     * Ids are just positions, so they do not stay stable if the list is replaced.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    /**
     * A recycled convertView is assumed to carry an ItemHolder tag, which only views created here
     * have.
     */
    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {

        val holder: ItemHolder
        val view: View
        if (convertView == null) {
            val textView = TextView(mContext)
            view = textView
            holder = ItemHolder()
            holder.textView = textView
            view.tag = holder
        } else {
            view = convertView
            holder = convertView.tag as ItemHolder
        }
        holder.textView.text = mStrList[position]
        // Even positions are black and odd positions are red, so rows 0, 1, 2 show black, red,
        // black.
        if (position % 2 == 0) {
            holder.textView.setTextColor(Color.parseColor("#000000"))
        } else {
            holder.textView.setTextColor(Color.parseColor("#ff0000"))
        }
        return view
    }

    class ItemHolder {
        lateinit var textView: TextView
    }
}
