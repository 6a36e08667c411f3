/*
 * Shows NoticeSortInfo rows in a dropdown PopupWindow with a height-limited list and reports the
 * tapped row to the caller. init builds the list and its adapter, then setData loads rows and
 * sizes the window, so call setData before showing the popup.
 */
package com.pritaren.app.views

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.PopupWindow
import androidx.recyclerview.widget.LinearLayoutManager
import com.pritaren.app.R
import com.pritaren.app.adapter.NoticeDeptPopAdapter
import com.pritaren.app.bean.NoticeSortInfo
import com.pritaren.app.utils.DensityUtils

class NoticeDeptPopWindow(
    var mContext: Context,
    var onRowItemClickListener: OnRowItemClickListener
) : PopupWindow() {

    var view: View? = null
    var list: List<NoticeSortInfo>? = null
    var myAdapter: NoticeDeptPopAdapter? = null

    init {
        view =
            LayoutInflater.from(mContext).inflate(R.layout.item_notice_dept_pop_layout, null)
        view?.apply {
            findViewById<MaxHeightRecyclerView>(R.id.recyclerView)?.apply {
                layoutManager = LinearLayoutManager(context)
                val myAdapter = NoticeDeptPopAdapter(context, object :
                    NoticeDeptPopAdapter.OnRowItemClickListener {
                    override fun onItemClick(info: NoticeSortInfo?) {
                        // The popup is closed before the caller's listener is told about the row.
                        if (isShowing) {
                            dismiss()
                        }
                        onRowItemClickListener.onItemClick(info)
                    }
                })
                this@NoticeDeptPopWindow.myAdapter = myAdapter
                adapter = myAdapter
                // Passes 500dp, converted to pixels, to the MaxHeightRecyclerView's setMaxHeight;
                // NoticeReadPopWindow uses the same layout without this call.
                setMaxHeight(DensityUtils.dip2px(this@NoticeDeptPopWindow.mContext,500F))
            }
        }

        contentView = view
        setBackgroundDrawable(null)
        isOutsideTouchable = true
        isFocusable = true
    }

    fun setData(list: List<NoticeSortInfo>?, mWidth: Int?) {
        this.list = list
        myAdapter?.setList(list)

        // UNSPECIFIED zero specs let the content measure at its natural size for the loaded rows.
        view?.measure(0,0)
        // Uses mWidth if given, else the measured width, then adds 20dp; for example, mWidth 300
        // gives 300 plus 20dp in pixels.
        width = (mWidth ?: view?.measuredWidth!!) + DensityUtils.dip2px(mContext,20F)
        height = view?.measuredHeight!!
    }

    interface OnRowItemClickListener {
        fun onItemClick(info: NoticeSortInfo?)
    }
}
