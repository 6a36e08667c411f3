/*
 * Thickens text by drawing the glyphs with a combined fill and stroke whose width is set just
 * before each draw.
 */
package com.pritaren.app.views

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/**
 * 中粗文字：比常规字重粗、比 bold 细。文字用填充加描边绘制，描边宽度即加粗的程度。
 */
open class MediumBoldTextView : AppCompatTextView {

    /** 描边宽度（像素），0 即常规字重 */
    var strokeWidth = 1.0f

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    override fun onDraw(canvas: Canvas?) {
        // 每次绘制前设置，setTextColor/setTypeface 换掉画笔状态后依然生效
        paint.style = Paint.Style.FILL_AND_STROKE
        // A stroke widens each glyph by half its width on every side; changing strokeWidth does
        // not redraw until the next invalidate.
        paint.strokeWidth = strokeWidth
        super.onDraw(canvas)
    }
}
