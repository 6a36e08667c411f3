package com.pritaren.app.dialog

import android.content.Context
import android.view.LayoutInflater
import android.widget.PopupWindow
import com.pritaren.app.R

/**
 * 年龄分类弹窗
 */
class AgePopWindow(var context: Context) : PopupWindow() {

    init {
        val inflater = LayoutInflater.from(context)
        val view = inflater.inflate(R.layout.age_pop_layout, null)
        contentView = view
        //设置pop背景透明
        setBackgroundDrawable(null)
        //点击外部关闭
        isOutsideTouchable = true
        // Focusable so the popup gets back-key and outside-touch events.
        isFocusable = true
        // Measured with unspecified specs so the popup takes the layout's natural size.
        view?.measure(0, 0)
        width = view!!.measuredWidth
        height = view!!.measuredHeight
    }
}
