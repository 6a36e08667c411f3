/*
 * Feeds a list-style view with one row per ScheduleInfo, showing only its date. addData swaps in a
 * new list and triggers a redraw. getView reuses recycled rows and keeps each row's ViewHolder in
 * its tag, so the date TextView is looked up once per inflated row.
 */
package com.pritaren.app.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView
import com.pritaren.app.R
import com.pritaren.app.bean.ScheduleInfo

/**
 * 主页 仅日期表头适配器
 */

class WidgetScheduleSimpleDateAdapter(
    var context: Context,
) : BaseAdapter() {

    var data: List<ScheduleInfo>? = null

    /**
     * Replaces the whole list rather than appending; passing null empties the view because
     * getCount then returns 0.
     */
    fun addData(data: List<ScheduleInfo>?) {
        this.data = data
        notifyDataSetChanged()
    }

    override fun getCount(): Int {
        return data?.size ?: 0
    }

    override fun getItem(position: Int): Any? {
        // An empty or null list gives null instead of indexing.
        return if (data?.isNotEmpty() == true) {
            data?.get(position)
        } else {
            null
        }
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {

        var view: View?
        var holder: ViewHolder?

        if (convertView == null) {
            view = View.inflate(context, R.layout.item_schedule_simple_date_layout, null);
            holder = ViewHolder(view)
            view.tag = holder
        } else {
            view = convertView

            // A recycled view carries the holder that was set when it was inflated.
            holder = view.tag as ViewHolder
        }
        holder.textView.text = data?.get(position)?.date
        return view!!
    }

    class ViewHolder(itemView: View) {
        var textView: TextView = itemView.findViewById(R.id.item_date)
    }
}
