/*
 * Shows a popup list of the names from a CustomMadeGapTypeInfo list and reports which row was
 * tapped. The constructor inflates the layout and gives the adapter oldIndex and a tap handler.
 * setData fills the rows and then measures the content to size the window, so it has to run before
 * the popup is shown at a usable size.
 */
package com.pritaren.app.dialog

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.PopupWindow
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.pritaren.app.R
import com.pritaren.app.adapter.CustomMadeDataPopAdapter
import com.pritaren.app.bean.CustomMadeGapTypeInfo

/**
 * 所有分类的PopWindow
 *
 */
class CustomerCustomMadeDataPopWindow(
    var context: Context,
    var oldIndex: Int,
    onRowItemClickListener: OnRowItemClickListener? = null
) :
    PopupWindow() {
    var view: View? = null
    var myAdapter: CustomMadeDataPopAdapter? = null
    var list: List<CustomMadeGapTypeInfo>? = null

    init {
        view =
            LayoutInflater.from(context).inflate(R.layout.customer_custom_made_pop_layout, null)

        view?.findViewById<RecyclerView>(R.id.more_text_pop_layout)?.run {
            layoutManager = LinearLayoutManager(this.context)
            myAdapter = CustomMadeDataPopAdapter(this.context, oldIndex)
            myAdapter?.setOnMorePopItemClickListener(object :
                CustomMadeDataPopAdapter.OnRowItemClickListener {
                // The listener given to the constructor is called for every tap, even when the
                // popup is not showing; dismiss follows only while it is.
                override fun onItemClick(position: Int?) {
                    onRowItemClickListener?.run {
                        onItemClick(position)
                    }
                    if (isShowing) {
                        dismiss()
                    }
                }
            })
            adapter = myAdapter
        }
        contentView = view //设置布局对象
        setBackgroundDrawable(null)
        isOutsideTouchable = true //点击屏幕和back键popWindow消失。
        isFocusable = true
    }

    fun setData(list: List<CustomMadeGapTypeInfo>?) {
        this.list = list
        ArrayList<String>().apply {
            // A null or empty list leaves the adapter with no rows.
            if (list != null && list.isNotEmpty()) {
                for (item in list) {
                    add(item.name)
                }
            }
        }.run {
            myAdapter?.setList(this)
        }
        // Measuring with no constraints sizes the window to fit the new rows.
        view?.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        width = view?.measuredWidth!!
        height = view?.measuredHeight!!
    }

    interface OnRowItemClickListener {
        fun onItemClick(index: Int?)
    }
}
