/*
 * Shows a list of PopWindowInfo rows in a focusable popup that closes on an outside touch, with an
 * up or down triangle marker. The init block inflates the layout and attaches a
 * MyWorkbenchPopAdapter. A row click in that adapter dismisses the popup, then forwards the row to
 * onRowItemClickListener. Callers fill the popup through setData, which also resizes it to its
 * content. Call setTextColor before setData, because the color reaches the adapter only inside
 * setData.
 */
package com.pritaren.app.views

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.PopupWindow

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.pritaren.app.R
import com.pritaren.app.adapter.MyWorkbenchPopAdapter
import com.pritaren.app.bean.PopWindowInfo

class MyWorkbenchPopWindow(
    var mContext: Context
) : PopupWindow() {
    var myAdapter: MyWorkbenchPopAdapter? = null
    /**
     * An ARGB string that defaults to opaque dark gray and is copied to the adapter only when
     * setData runs.
     */
    var color = "#FF555555"

    // 设置微件的文本颜色
    fun setTextColor(color: String) {
        this.color = color
    }


    var onRowItemClickListener: OnRowItemClickListener? = null
    var list: List<PopWindowInfo>? = null
    fun setData(list: List<PopWindowInfo>?) {
        this.list = list
        myAdapter?.setTextColor(color)
        myAdapter?.setList(list)
        // Measuring with zero specs (unspecified mode) lets the content take its natural size, and
        // the popup's width and height are then set to match it.
        view?.measure(0, 0)
        width = view?.measuredWidth!!
        height = view?.measuredHeight!!
    }

    var view: View? = null

    init {
        view = LayoutInflater.from(mContext).inflate(R.layout.item_my_more_text_pop_layout, null)
        view?.findViewById<RecyclerView>(R.id.more_text_pop_layout)?.apply {
            layoutManager = LinearLayoutManager(context)
            myAdapter = MyWorkbenchPopAdapter(context)
            myAdapter!!.setOnMoreTextPopItemClickListener(object :
                MyWorkbenchPopAdapter.OnRowItemClickListener {
                override fun onItemClick(info: PopWindowInfo?) {
                    // The popup closes first, so the listener runs after the popup has been
                    // dismissed.
                    if (isShowing) {
                        dismiss()
                    }
                    if (onRowItemClickListener != null)
                        onRowItemClickListener!!.onItemClick(info)
                }
            })
            view?.findViewById<RecyclerView>(R.id.more_text_pop_layout)?.adapter = myAdapter
        }

        contentView = view
        setBackgroundDrawable(null)
        // 设置外部区域可以点击
        isOutsideTouchable = true
        // 设置弹窗可以获取焦点
        isFocusable = true
    }

    /**
     * @method 设置显示上三角形还是下三角形
     * @param above 为 true 时显示下三角形，否则显示上三角形
     */
    fun setIsAbove(above: Boolean) {
        if (above) {
            view?.findViewById<View>(R.id.item_triangle_up)?.visibility = View.GONE
            view?.findViewById<View>(R.id.item_triangle_down)?.visibility = View.VISIBLE
        } else {
            view?.findViewById<View>(R.id.item_triangle_up)?.visibility = View.VISIBLE
            view?.findViewById<View>(R.id.item_triangle_down)?.visibility = View.GONE
        }
    }

    fun doSetOnRowItemClickListener(onRowItemClickListener: OnRowItemClickListener?) {
        this.onRowItemClickListener = onRowItemClickListener
    }

    interface OnRowItemClickListener {
        fun onItemClick(info: PopWindowInfo?)
    }

}
