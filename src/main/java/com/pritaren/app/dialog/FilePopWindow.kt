/*
 * Popup listing PopWindowInfo rows, sized to fit its content. setData hands the color and rows to
 * the adapter, then measures the inflated view to set the width and height. A row tap dismisses
 * the popup if it is showing, then forwards the row to the listener set through
 * doSetOnRowItemClickListener.
 */
package com.pritaren.app.dialog

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.PopupWindow

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.pritaren.app.R
import com.pritaren.app.adapter.MyWorkbenchPopAdapter
import com.pritaren.app.bean.PopWindowInfo

class FilePopWindow(var context: Context) : PopupWindow() {
    var color = "#FF555555"
    var onRowItemClickListener: OnRowItemClickListener? = null
    var view: View? = null
    var myAdapter: MyWorkbenchPopAdapter? = null
    var list: List<PopWindowInfo>? = null
    init {
        view = LayoutInflater.from(context).inflate(
            R.layout.item_my_more_text_pop_layout,
            null
        )
        view?.findViewById<RecyclerView>(R.id.more_text_pop_layout)?.run {
            layoutManager = LinearLayoutManager(this.context)
            myAdapter = MyWorkbenchPopAdapter(this.context)
            myAdapter?.setOnMoreTextPopItemClickListener(object :MyWorkbenchPopAdapter.OnRowItemClickListener{
                override fun onItemClick(info: PopWindowInfo?) {
                    // Dismisses first, so the popup is already closing when the listener runs.
                    if (isShowing) {
                        dismiss()
                    }
                    onRowItemClickListener?.onItemClick(info)
                }
            })
            adapter = myAdapter
        }
        contentView = view
        setBackgroundDrawable(null)
        isOutsideTouchable = true
        isFocusable = true
    }

    fun setData(list: List<PopWindowInfo>?) {
        this.list = list
        // The color is only read here, so setTextColor must be called before setData to take
        // effect.
        myAdapter?.setTextColor(color)
        myAdapter?.setList(list)
        // Zero specs are unspecified, so the view reports its natural size for the current rows.
        view?.measure(0, 0)
        width = view?.measuredWidth!!
        height = view?.measuredHeight!!
    }

    fun isAbove(above: Boolean) {
        // Exactly one pointer is shown: true shows the down triangle and hides the up one, and
        // false does the reverse.
        view?.findViewById<View>(R.id.item_triangle_up)?.visibility =
            if (above) View.GONE else View.VISIBLE
        view?.findViewById<View>(R.id.item_triangle_down)?.visibility =
            if (above) View.VISIBLE else View.GONE
    }

    fun doSetOnRowItemClickListener(onRowItemClickListener: OnRowItemClickListener?) {
        this.onRowItemClickListener = onRowItemClickListener
    }

    fun setTextColor(color: String) {
        this.color = color

    }


    interface OnRowItemClickListener {
        fun onItemClick(info: PopWindowInfo?)
    }
}
