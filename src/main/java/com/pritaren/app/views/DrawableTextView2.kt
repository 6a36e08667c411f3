/*
 * Centers a text view's text together with its right compound drawable. The constructor turns a
 * centered horizontal gravity into end gravity and remembers that it did so. Each draw then shifts
 * the right-aligned text and icon left by half the free space.
 */
package com.pritaren.app.views

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.view.Gravity
import androidx.appcompat.widget.AppCompatTextView

/**
 * 文字与右侧图标（如下拉箭头）作为一个整体水平居中的 TextView。
 * 布局里写 gravity="center" 即可：构造时改为靠右排版，绘制时把文字加图标整体平移到中间。
 */
open class DrawableTextView2 : AppCompatTextView {

    private var centerBody = false

    constructor(context: Context) : super(context) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        init()
    }

    private fun init() {
        // Runs once, after the superclass has applied the XML gravity, so later setGravity calls
        // do not change centerBody.
        if (gravity and Gravity.HORIZONTAL_GRAVITY_MASK == Gravity.CENTER_HORIZONTAL) {
            centerBody = true
            gravity = Gravity.END or (gravity and Gravity.VERTICAL_GRAVITY_MASK)
        }
    }

    override fun onDraw(canvas: Canvas?) {
        val right = compoundDrawables[2]
        if (canvas != null && centerBody) {
            val textWidth = paint.measureText(text?.toString() ?: "")
            val drawableWidth = right?.bounds?.width() ?: 0
            val bodyWidth = textWidth + drawableWidth + if (right != null) compoundDrawablePadding else 0
            // Example: a 300 px content width with text 100, icon 20 and drawable padding 4 gives
            // a body of 124 and an offset of 88, which moves the body from 176–300 to 88–212.
            val offset = (width - paddingLeft - paddingRight - bodyWidth) / 2
            canvas.save()
            canvas.translate(if (offset > 0) -offset else 0f, 0f)
            super.onDraw(canvas)
            canvas.restore()
        } else {
            super.onDraw(canvas)
        }
    }
}
