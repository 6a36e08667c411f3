/*
 * Shows a focusable, see-through popup that sizes itself to its inflated layout. Its text can be
 * replaced at runtime, and an optional callback runs when it closes.
 */
package com.pritaren.app.dialog

import android.content.Context
import android.view.LayoutInflater
import android.widget.PopupWindow
import android.widget.TextView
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
        isFocusable = true
        // Measures with unspecified specs, so the popup takes the natural size of its content.
        view?.measure(0, 0)
        width = view!!.measuredWidth
        height = view!!.measuredHeight
    }

    /** 关闭时回调 dismissCallBack */
    constructor(context: Context, dismissCallBack: DismissCallBack?) : this(context) {
        // Runs on every dismissal, including a touch outside the popup.
        setOnDismissListener { dismissCallBack?.callBack() }
    }

    /** 换掉说明文字，并按新文字重新量尺寸 */
    fun showText(text: String?) {
        contentView?.findViewById<TextView>(R.id.age_pop_text)?.text = text
        // A new text can change the size, so the popup is measured and sized again.
        contentView?.measure(0, 0)
        width = contentView!!.measuredWidth
        height = contentView!!.measuredHeight
    }

    /**
     * Implemented by callers that need to know when the popup has closed.
     */
    interface DismissCallBack {
        fun callBack()
    }
}
