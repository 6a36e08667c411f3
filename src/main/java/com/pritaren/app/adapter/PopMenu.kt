/*
 * Builds the menu content each time show is called: one text row per list item, optional divider
 * lines between rows, all inside a white rounded box. It then sizes the popup to the measured
 * content and drops it under the anchor. Tapping a row closes the popup, then passes that row's
 * item to listener. setShow changes only menus built after it is called, because dividers are
 * added during show.
 */
package com.pritaren.app.adapter

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView

/**
 * 简单的文字菜单弹窗：每项一行，点一项先关闭弹窗再回调。setShow 决定行间是否画分隔线。
 */
class PopMenu(
    var context: Context,
    var list: List<PopMenuItem>?,
    var listener: PopMenuClickListener?
) : PopupWindow() {

    /**
     * Read only while show builds the rows, so changing it while the popup is open does not alter
     * that popup.
     */
    private var showDivider = true

    init {
        setBackgroundDrawable(null)
        // Outside-touchable together with focusable lets a tap outside the popup or the back key
        // close it.
        isOutsideTouchable = true
        isFocusable = true
    }

    fun setShow(show: Boolean) {
        showDivider = show
    }

    /** 在 anchor 下方弹出 */
    fun show(anchor: View?) {
        // Converts dp sizes to pixels. At density 3 this gives an 18px corner radius, a 3px border
        // and 3px dividers, and 48px side and 30px top and bottom padding.
        val density = context.resources.displayMetrics.density
        val container = LinearLayout(context)
        container.orientation = LinearLayout.VERTICAL
        container.background = GradientDrawable().apply {
            cornerRadius = 6 * density
            setColor(Color.WHITE)
            // coerceAtLeast(1) keeps the border visible on screens with density below 1, where
            // toInt would give 0.
            setStroke(density.toInt().coerceAtLeast(1), Color.parseColor("#EEEEEE"))
        }
        // A null or empty list adds no rows.
        list?.forEachIndexed { index, item ->
            if (index > 0 && showDivider) {
                container.addView(View(context).apply {
                    setBackgroundColor(Color.parseColor("#EEEEEE"))
                }, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, density.toInt().coerceAtLeast(1)))
            }
            container.addView(TextView(context).apply {
                text = item.title
                gravity = Gravity.CENTER
                setTextColor(Color.parseColor("#FF555555"))
                setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
                val h = (16 * density).toInt()
                val v = (10 * density).toInt()
                setPadding(h, v, h, v)
                setOnClickListener {
                    // The popup closes before the listener runs. With a null listener, a tap only
                    // closes the popup.
                    dismiss()
                    listener?.onItemClick(item)
                }
            }, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT))
        }
        contentView = container
        // Measuring with UNSPECIFIED gives the content its natural size, which becomes the popup's
        // width and height.
        container.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
        width = container.measuredWidth
        height = container.measuredHeight
        // With a null anchor the content and size are still set, but nothing is shown.
        if (anchor != null) showAsDropDown(anchor)
    }

    interface PopMenuClickListener {
        fun onItemClick(t: PopMenuItem?)
    }
}
