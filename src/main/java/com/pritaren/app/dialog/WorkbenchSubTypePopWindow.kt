/*
 * Shows a popup list of TagInfo rows and hands the tapped row's tag to the listener set through
 * doSetOnRowItemClickListener, closing the popup first. setData fills in each tag's count, passes
 * the current color and the list to the adapter, then sizes the window from the measured content.
 * Call setTextColor before setData, because the color only reaches the adapter inside setData.
 */
package com.pritaren.app.dialog

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.PopupWindow
import androidx.recyclerview.widget.LinearLayoutManager
import com.pritaren.app.R
import com.pritaren.app.adapter.SubTypePopAdapter
import com.pritaren.app.bean.TagInfo
import com.pritaren.app.utils.DensityUtils
import com.pritaren.app.views.MaxHeightRecyclerView

/**
 * 更多
 */

class WorkbenchSubTypePopWindow(context: Context) :
    PopupWindow() {
    var view: View? = null
    var context: Context = context
    var onRowItemClickListener: OnRowItemClickListener? = null
    var myAdapter: SubTypePopAdapter? = null
    var color = "#FF555555"
    var list: List<TagInfo>? = null

    init {
        view = LayoutInflater.from(context).inflate(R.layout.workbench_subtype_pop_layout, null)
        view?.run {
            findViewById<MaxHeightRecyclerView?>(R.id.more_text_pop_layout)?.apply {
                layoutManager = LinearLayoutManager(this.context)
                myAdapter = SubTypePopAdapter(this.context).apply {
                    setOnMoreTextPopItemClickListener(object :
                        SubTypePopAdapter.OnRowItemClickListener {
                        override fun onItemClick(adapterItem: TagInfo?) {
                            // Dismisses before forwarding, so the listener runs with the popup
                            // already closed.
                            if (isShowing) {
                                dismiss()
                            }
                            onRowItemClickListener?.onItemClick(adapterItem)
                        }
                    })
                }
                adapter = myAdapter
                // Limits the list to 270dp, converted to pixels for this device.
                setMaxHeight(DensityUtils.dip2px(this.context, 270f));
            }
        }

        contentView = view
        setBackgroundDrawable(null)
        // Together with focusable, this lets the popup receive touches outside its bounds and key
        // events.
        this.isOutsideTouchable = true
        this.isFocusable = true
    }

    /**
     * 设置字体颜色
     * @param color
     */
    fun setTextColor(color: String) {
        this.color = color
    }

    /**
     * 设置数据
     * @param list
     * @param secondCount
     * @param mWidth
     */
    fun setData(
        list: List<TagInfo>?,
        secondCount: Map<String, String>? = null,
        mWidth: Int?
    ) {
        list?.forEach {
            // The tag named "全部" keeps its number. Every other tag looks up its count by id as a
            // string: id 7 reads key "7". A missing key or a null map sets number to null.
            if (it.name != "全部") {
                it.number = secondCount?.get(it.id.toString())
            }
        }
        this.list = list
        myAdapter?.setTextColor(color)
        myAdapter?.setList(this.list)
        // Measures with 0, which is UNSPECIFIED for both dimensions, so measuredHeight follows the
        // rows just set.
        getContentView()?.measure(0, 0)
        // A null mWidth leaves the current width unchanged.
        if (mWidth != null) {
            width = mWidth
        }
        height = getContentView()?.measuredHeight!!
    }

    fun doSetOnRowItemClickListener(onRowItemClickListener: OnRowItemClickListener?) {
        this.onRowItemClickListener = onRowItemClickListener
    }

    interface OnRowItemClickListener {
        fun onItemClick(adapterItem: TagInfo?)
    }
}
