/*
 * A popup that lists day choices from 1 up to a given count in a RecyclerView capped at 320dp
 * tall. Choosing a row dismisses the popup if it is showing and passes the adapter's arguments on
 * to the caller's listener. The init block builds the view and adapter once. setData should run
 * before the popup is shown, since it fills the list and sets the window size.
 */
package com.pritaren.app.views

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.PopupWindow
import androidx.recyclerview.widget.LinearLayoutManager
import com.pritaren.app.R
import com.pritaren.app.adapter.DelayDayPopAdapter
import com.pritaren.app.bean.DelayDayPopWindowInfo
import com.pritaren.app.utils.DensityUtils
import kotlinx.android.synthetic.main.item_delay_day_layout.view.*

/**
 * 延期天数选择弹窗
 */
class DelayDayPopWindow(var mContext: Context, var onRowItemClickListener: OnRowItemClickListener) : PopupWindow() {
    var view: View? = null
    var list: List<DelayDayPopWindowInfo>? = null

    var myAdapter: DelayDayPopAdapter? = null

    init {
        view = LayoutInflater.from(mContext).inflate(R.layout.item_delay_day_layout, null)
        view?.recyclerView?.apply {
            layoutManager = LinearLayoutManager(context)
            myAdapter = DelayDayPopAdapter(context!!, object : DelayDayPopAdapter.OnRowItemClickListener {
                override fun onItemClick(info: DelayDayPopWindowInfo?, last: Int) {
                    if (isShowing) {
                        dismiss()
                    }
                    onRowItemClickListener.onItemClick(info, last)
                }
            })
            this@DelayDayPopWindow.view?.recyclerView?.adapter = myAdapter
            setMaxHeight(DensityUtils.dip2px(mContext, 320f))
        }
        contentView = view
        setBackgroundDrawable(null)
        isOutsideTouchable = true
        isFocusable = true
    }

    fun setData(day: Long, delay: String?, mWidth: Int?) {
        val list = mutableListOf<DelayDayPopWindowInfo>()
        // For day = 3 this builds rows "1", "2" and "3". A row is marked selected when its text
        // equals delay, so delay "2" selects the second row. If day is below 1, the list is empty.
        for (i in 1..day) {
            list.add(DelayDayPopWindowInfo(i.toString(), delay == i.toString()))
        }
        this.list = list
        myAdapter?.setList(list)

        // Measuring with unspecified specs (0, 0) gives the content's natural size. A given mWidth
        // replaces the measured width and gets 15dp added, but the height always comes from the
        // measurement.
        view?.measure(0, 0)
        width = if (mWidth == null) view?.measuredWidth!! else (mWidth + DensityUtils.dip2px(mContext, 15f))
        height = view?.measuredHeight!!
    }

    interface OnRowItemClickListener {
        fun onItemClick(info: DelayDayPopWindowInfo?, last: Int)
    }
}
