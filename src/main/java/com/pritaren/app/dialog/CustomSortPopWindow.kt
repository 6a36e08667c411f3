/*
 * Shows a popup list of sort or filter choices whose rows depend on a TYPE value. The constructor
 * inflates the layout and wires the RecyclerView adapter and the dismiss area. setData then sizes
 * the window, passes the selected index and type to the adapter, and builds the row labels. A row
 * tap goes from the adapter to onRowItemClickListener, which is read at tap time, so
 * doSetOnRowItemClickListener can set it after construction.
 */
package com.pritaren.app.dialog

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.PopupWindow
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.pritaren.app.R
import com.pritaren.app.adapter.CustomerSortPopListItemAdapter
import com.pritaren.app.bean.CustomerValueRankInfo

/**
 * 客户列表排序
 *
 */
class CustomSortPopWindow(var context: Context) : PopupWindow() {
    var view: View? = null

    /**
     * Receives the id the adapter reports for a tapped row; while null, taps only close the popup.
     */
    var onRowItemClickListener: OnRowItemClickListener? = null
    var mAdapter: CustomerSortPopListItemAdapter? = null
    var mPopType: TYPE? = null
    var selectedIndex: Int = 0

    init {
        view =
            LayoutInflater.from(context).inflate(R.layout.pop_custom_sort_layout, null)

        view?.findViewById<RecyclerView>(R.id.more_text_pop_layout)?.run {
            layoutManager = LinearLayoutManager(this.context)
            mAdapter = CustomerSortPopListItemAdapter(this.context)
            mAdapter?.setOnMoreTextPopItemClickListener(object :
                CustomerSortPopListItemAdapter.OnRowItemClickListener {
                override fun onItemClick(id: Int) {
                    // Taps are forwarded only while the popup is showing, and the listener runs
                    // before dismiss.
                    if (isShowing) {
                        onRowItemClickListener?.onItemClick(id)
                        dismiss()
                    }
                }
            })
            adapter = mAdapter
        }

        // Outside touches are turned off below, so tapping this layout area is what closes the
        // popup.
        view?.findViewById<View>(R.id.layout_touch_outside)?.setOnClickListener {
            dismiss()
        }

        contentView = view
        setOutsideTouchable(false)
        isFocusable = true
    }

    /**
     * x and y become the window width and height; the counts, flag and rank only change labels for
     * TYPE_HIDDEN, TYPE_FAMILY and the remaining types.
     */
    fun setData(
        x: Int, y: Int, popType: TYPE, defaultSelect: Int,
        valueRank: CustomerValueRankInfo? = CustomerValueRankInfo(), familyIsOpen: String? = "",
        hideNum: String? = "", unHideNum: String? = ""
    ) {
        this.width = x
        this.height = y
        this.mPopType = popType
        this.selectedIndex = defaultSelect
        mAdapter?.setShowSettings(defaultSelect, popType)
        val list: ArrayList<String> = arrayListOf()
        if (mPopType == TYPE.TYPE_HIDDEN) {
            // A count is appended only when it is non-empty: unHideNum "12" gives the second row
            // 未隐藏(12), while null or "" leaves the bare label.
            list.add("全部")
            list.add(
                if (!unHideNum.isNullOrEmpty()) {
                    "未隐藏($unHideNum)"
                } else {
                    "未隐藏"
                }
            )
            list.add(
                if (!hideNum.isNullOrEmpty()) {
                    "已隐藏($hideNum)"
                } else {
                    "已隐藏"
                }
            )
        } else if (mPopType == TYPE.TYPE_FAMILY) {
            list.add("按字母排序")
            // Only familyIsOpen equal to "1" picks the annual-premium label; null, the default ""
            // or any other value gives the plain one.
            if (familyIsOpen == "1") {
                "按家庭净值（年交保费）"
            } else {
                "按家庭净值"
            }.apply {
                list.add(this)
            }
        } else if (mPopType == TYPE.TYPE_PROSPECTIVE) {
            list.add("按字母排序")
            list.add("按生日排序")
            list.add("按沟通时间排序")
        } else if (mPopType == TYPE.TYPE_BUSINESS_PUSH) {
            list.add("按姓名首字母排序 A-Z")
            list.add("按商机推送时间 近—远")
        } else if (mPopType == TYPE.TYPE_BUSINESS_HX) {
            list.add("按姓名首字母排序 A-Z")
            list.add("按商机核销时间 近—远")
        } else {
            // TYPE_PERSON reaches this branch. A null valueRank or an isOpen other than "0" lets
            // type choose the label, so isOpen "1" with type "2" yields the annual-premium label
            // and an unknown type falls back to the plain one.
            if (valueRank?.isOpen != "0") {
                when (valueRank?.type) {
                    "0" -> {
                        "按客户净值（累计实收总保费）"
                    }
                    "1" -> {
                        "按客户净值（缴费期总保费）"
                    }
                    "2" -> {
                        "按客户净值（年交保费）"
                    }
                    else -> {
                        "按客户净值"
                    }
                }
            } else {
                "按客户净值"
            }.apply {
                // The chosen net-value label always sits at index 2, between birthday and
                // communication-time sorting.
                list.add("按字母排序")
                list.add("按生日排序")
                list.add(this)
                list.add("按沟通时间排序")
            }
        }
        mAdapter?.setList(list)
    }

    enum class TYPE(var value: Int) {
        TYPE_PERSON(1),//按字母排序 ,按生日排序,按客户净值,按沟通时间排序
        TYPE_FAMILY(2), //按字母排序 ,按家庭净值
        TYPE_HIDDEN(3), //全部，未隐藏，已隐藏
        TYPE_PROSPECTIVE(4), //按字母排序 ,按生日排序,按沟通时间排序
        TYPE_BUSINESS_PUSH(5), //商机推送：按姓名首字母，按商机推送时间
        TYPE_BUSINESS_HX(6), //商机核销：按姓名首字母，按商机核销时间
    }

    interface OnRowItemClickListener {
        fun onItemClick(id: Int)
    }

    fun doSetOnRowItemClickListener(onRowItemClickListener: OnRowItemClickListener?) {
        this.onRowItemClickListener = onRowItemClickListener
    }
}
