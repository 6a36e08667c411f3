/*
 * A ConstraintLayout that draws a right border and a bottom border in a light grey by default, but
 * only after setShowBorder(true). Its 1dp stroke width is converted to pixels once at
 * construction. That value sets the line thickness and also moves the lines inward from the edges.
 * As a ViewGroup, its onDraw runs only when the view draws at all, for example when it has a
 * background or setWillNotDraw(false) was called.
 */
package com.pritaren.app.views

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import com.pritaren.app.utils.DensityUtils

/**
 * 右边框和下边框
 */
class MyRightBottomBorderConstraintLayout : ConstraintLayout {
    var paint: Paint? = null
    private var stroke_width: Float = 0f
    var show = false
    var color = Color.parseColor("#f3f3f3")

    constructor(context: Context) : super(context) {
        initView(context)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initView(context)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initView(context)
    }

    fun initView(context: Context) {
        // The same pixel value sets the thickness and the inset, so at density 3 it is 3px and the
        // right line sits at x = width - 3.
        stroke_width = DensityUtils.dip2px(context, 1f).toFloat()
        paint = Paint()
        paint!!.strokeWidth = stroke_width
        paint?.color = color
    }


    override fun onDraw(canvas: Canvas?) {

        if (show && paint != null) {
            canvas?.drawLine(width - stroke_width, 0f,
                    width - stroke_width, height - stroke_width, paint!!)

            canvas?.drawLine(0f, height - stroke_width,
                    width - stroke_width, height - stroke_width, paint!!)
        }
        super.onDraw(canvas)
    }

    fun setBorderColor(color: Int) {
        this.color = color
        paint?.color = color
        invalidate()
    }

    /**
     * The visibility flag is not followed by invalidate, so a change appears only on the next
     * redraw.
     */
    fun setShowBorder(bShow: Boolean) {
        this.show = bShow
    }
}
