/*
 * A dropdown popup with three fixed rows, built in init and shown through CustomerMorePopAdapter.
 * A click on a row dismisses the popup and calls the OnItemSelectListener method that matches the
 * row's label. The content view is measured once, and its measured size becomes the popup's width
 * and height.
 */
package com.pritaren.app.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.PopupWindow
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.pritaren.app.R
import com.pritaren.app.bean.CustomerPopWindowInfo
import com.pritaren.app.bean.CustomerSignPolicyItemInfo

/**
 * 准客户列表行的"更多"弹窗：复制微信、删除客户、添加备注，点哪项就关闭弹窗并回调对应方法。
 */
class CommonMorePopWin(
    var context: Context,
    var info: CustomerSignPolicyItemInfo?
) : PopupWindow() {

    private var onItemSelectListener: OnItemSelectListener? = null
    private val view: View = LayoutInflater.from(context).inflate(R.layout.item_my_more_text_pop_layout, null)

    init {
        val items = mutableListOf(
            CustomerPopWindowInfo("复制微信", R.mipmap.icon_custom_wechat),
            CustomerPopWindowInfo("删除客户", R.mipmap.icon_customer_delete),
            CustomerPopWindowInfo("添加备注", R.mipmap.icon_customer_add)
        )
        view.findViewById<RecyclerView>(R.id.more_text_pop_layout)?.run {
            layoutManager = LinearLayoutManager(context)
            val menuAdapter = CustomerMorePopAdapter(context)
            menuAdapter.setOnMoreTextPopItemClickListener(object : CustomerMorePopAdapter.OnRowItemClickListener {
                override fun onItemClick(info: CustomerPopWindowInfo?) {
                    dismiss()
                    // Dispatch matches on the display text, so a label renamed in items must be
                    // renamed here too, or its click only dismisses the popup.
                    when (info?.name) {
                        "复制微信" -> onItemSelectListener?.copyWeChat()
                        "删除客户" -> onItemSelectListener?.deleteCust()
                        "添加备注" -> onItemSelectListener?.addLabel()
                    }
                }
            })
            menuAdapter.setList(items)
            adapter = menuAdapter
        }
        contentView = view
        setBackgroundDrawable(null)
        isOutsideTouchable = true
        isFocusable = true
        // PopupWindow does not size itself from its content, so the view is measured with
        // unspecified specs, and that natural size is used below.
        view.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
        width = view.measuredWidth
        height = view.measuredHeight
    }

    /**
     * Until a listener is set, row clicks only dismiss the popup.
     */
    fun setOnItemSelectListener(listener: OnItemSelectListener?) {
        onItemSelectListener = listener
    }

    /** 在 anchor 下方弹出，放不下时在上方，小三角随之朝向 anchor */
    fun showPopupWindow(anchor: View?) {
        // A null anchor shows nothing.
        if (anchor == null) return
        showAsDropDown(anchor)
        // isAboveAnchor is known only after showAsDropDown has placed the window, so the triangles
        // are set after showing. When the popup sits above the anchor, the down triangle shows, so
        // it points at the anchor.
        view.findViewById<View>(R.id.item_triangle_up)?.visibility = if (isAboveAnchor) View.GONE else View.VISIBLE
        view.findViewById<View>(R.id.item_triangle_down)?.visibility = if (isAboveAnchor) View.VISIBLE else View.GONE
    }

    interface OnItemSelectListener {
        fun copyWeChat()
        fun deleteCust()
        fun addLabel()
    }
}
