/*
 * Shows FilterPopWindowInfo rows as a dropdown PopupWindow and reports the tapped row to the
 * caller. init inflates the layout and attaches the adapter to its RecyclerView, then setData
 * fills the adapter and sizes the window, so call setData before showing the popup.
 */
package com.pritaren.app.views

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.PopupWindow
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.pritaren.app.R
import com.pritaren.app.adapter.MyWorkbenchFilterPopAdapter
import com.pritaren.app.bean.FilterPopWindowInfo
import com.pritaren.app.utils.DensityUtils

class MyWorkbenchFilterPopWindow(
    var mContext: Context,
    var onRowItemClickListener: OnRowItemClickListener
) : PopupWindow() {

    var view: View? = null
    var list: List<FilterPopWindowInfo>? = null
    /**
     * Holds the adapter built in init so setData can reach it; it stays null if the layout has no
     * recyclerView.
     */
    var myAdapter: MyWorkbenchFilterPopAdapter? = null

    init {
        view =
            LayoutInflater.from(mContext).inflate(R.layout.item_my_workbench_filter_pop_layout, null)
        view?.apply {
            findViewById<RecyclerView>(R.id.recyclerView)?.apply {
                layoutManager = LinearLayoutManager(context)
                val myAdapter = MyWorkbenchFilterPopAdapter(context, object :
                    MyWorkbenchFilterPopAdapter.OnRowItemClickListener {
                    override fun onItemClick(info: FilterPopWindowInfo?) {
                        // The popup closes before the caller's listener runs, so that handler sees
                        // it already dismissed.
                        if (isShowing) {
                            dismiss()
                        }
                        onRowItemClickListener.onItemClick(info)
                    }
                })
                this@MyWorkbenchFilterPopWindow.myAdapter = myAdapter
                adapter = myAdapter
            }
        }

        contentView = view
        setBackgroundDrawable(null)
        isOutsideTouchable = true
        isFocusable = true
    }

    fun setData(list: List<FilterPopWindowInfo>?, mWidth: Int?) {
        this.list = list
        myAdapter?.setList(list)

        // Zero specs mean UNSPECIFIED mode, so the content measures at its natural size for the
        // rows just loaded.
        view?.measure(0,0)
        // With mWidth null and a measured width of 240, width becomes 240 plus 20dp in pixels; a
        // given mWidth replaces the measured width but still gets the 20dp.
        width = (mWidth ?: view?.measuredWidth!!) + DensityUtils.dip2px(mContext,20F)
        height = view?.measuredHeight!!
    }

    interface OnRowItemClickListener {
        fun onItemClick(info: FilterPopWindowInfo?)
    }
}
