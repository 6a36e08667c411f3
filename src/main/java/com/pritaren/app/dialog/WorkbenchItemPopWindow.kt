/*
 * Builds a small popup list of workbench actions from server buttons, each row showing the button
 * name with an icon looked up by its code. The constructor inflates the layout, attaches a
 * RecyclerView adapter, converts the buttons with handlePopData and passes them to setData.
 * setData also measures the content so the popup takes its natural size. A row click dismisses the
 * popup and then forwards the row to the listener set through doSetOnRowItemClickListener.
 * setIsAbove picks which arrow is visible.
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
import com.pritaren.app.bean.ButtonInfo
import com.pritaren.app.bean.PopWindowInfo

/**
 * 描述： 我的工作台更多選項弹窗
 */
class WorkbenchItemPopWindow(var context: Context, btns: List<ButtonInfo>?) : PopupWindow() {
    var view: View? = null
    var myAdapter: MyWorkbenchPopAdapter? = null
    var onRowItemClickListener: OnRowItemClickListener? = null
    /**
     * init has already called setData, so a colour set later through setTextColor only reaches the
     * adapter on the next setData call.
     */
    var color: String = "#FF555555"
    var above: Boolean = false

    /**
     * Maps button codes to icons; a code missing here, such as 14, yields a null icon in its row.
     */
    var map = mutableMapOf(
        1 to R.mipmap.go_detail,
        2 to R.mipmap.collection_icon,
        3 to R.mipmap.hang_up_icon,
        4 to R.mipmap.more_complete_icon,
        5 to R.mipmap.more_finish_icon,
        6 to R.mipmap.more_abandon_icon,
        7 to R.mipmap.more_evaluate_icon,
        8 to R.mipmap.more_edit_icon,
        9 to R.mipmap.more_urge_icon,
        10 to R.mipmap.more_transform_icon,
        11 to R.mipmap.go_detail,
        12 to R.mipmap.collection_icon,
        13 to R.mipmap.hang_up_icon,
        21 to R.mipmap.more_schedule_add_icon,
        22 to R.mipmap.go_handle,
        24 to R.mipmap.go_handle,
        23 to R.mipmap.more_schedule_remove_icon,
        //我发现的线索-待认领
        25 to R.mipmap.go_detail,
        //我发现的线索-已认领
        26 to R.mipmap.go_detail,
    )

    init {
        val inflater = LayoutInflater.from(context)
        view = inflater.inflate(R.layout.item_my_more_text_pop_layout, null)
        view?.findViewById<RecyclerView>(R.id.more_text_pop_layout)?.apply {
            layoutManager = LinearLayoutManager(context)
            myAdapter = MyWorkbenchPopAdapter(context)
            myAdapter?.setOnMoreTextPopItemClickListener(object :
                MyWorkbenchPopAdapter.OnRowItemClickListener {
                // The popup is closed before the listener runs, so the listener can open other UI
                // without this popup still on top.
                override fun onItemClick(info: PopWindowInfo?) {
                    if (this@WorkbenchItemPopWindow.isShowing) {
                        this@WorkbenchItemPopWindow.dismiss()
                    }
                    if (onRowItemClickListener != null) {
                        onRowItemClickListener!!.onItemClick(info)
                    }
                }
            })
            adapter = myAdapter
        }
        contentView = view
        setBackgroundDrawable(null)
        isOutsideTouchable = true
        isFocusable = true
        // toMutableList gives a new list, so the sort in handlePopData does not reorder the
        // caller's list.
        setData(handlePopData(btns?.toMutableList()))
    }

    fun setTextColor(color: String) {
        this.color = color
    }

    fun setData(list: List<PopWindowInfo>?) {
        myAdapter?.setTextColor(color)
        myAdapter?.setList(list)
        // Measuring with 0, 0 (UNSPECIFIED in both directions) gives the content's own size, which
        // becomes the popup's width and height.
        view?.measure(0, 0)
        width = view?.measuredWidth!!
        height = view?.measuredHeight!!
    }
    
    fun setIsAbove(above: Boolean) {
        this.above = above
        // When the popup sits above its anchor the downward arrow is shown and the upward one
        // hidden; otherwise it is the reverse.
        if (above) {
            view?.findViewById<View>(R.id.item_triangle_up)?.visibility = View.GONE
            view?.findViewById<View>(R.id.item_triangle_down)?.visibility = View.VISIBLE
        } else {
            view?.findViewById<View>(R.id.item_triangle_up)?.visibility = View.VISIBLE
            view?.findViewById<View>(R.id.item_triangle_down)?.visibility = View.GONE
        }
    }

    interface OnRowItemClickListener {
        fun onItemClick(info: PopWindowInfo?)
    }

    fun doSetOnRowItemClickListener(onRowItemClickListener: OnRowItemClickListener?) {
        this.onRowItemClickListener = onRowItemClickListener
    }

    /**
     * Returns an empty list for null or empty input. Otherwise rows follow ascending code, for
     * example codes 9, 2, 25 become rows 2, 9, 25 with their mapped icons.
     */
    fun handlePopData(btns: MutableList<ButtonInfo>?): MutableList<PopWindowInfo> {
        val list: MutableList<PopWindowInfo> = ArrayList()
        if (!btns.isNullOrEmpty()) {
            //对btns进行按code排序
            if (btns.size > 1) {
                btns.sortBy { it.code }
            }
            for (info in btns) {
                list.add(PopWindowInfo(info.name, map[info.code], info.code))
            }
        }
        return list
    }
}
