/*
 * A text view that draws lines on its left, right and bottom edges and then draws the text on top
 * of them. The lines use paint, which is created in the chosen color during construction.
 * setBorderColor updates both color and paint and then redraws. setPaint swaps in any Paint, and a
 * null paint turns the lines off.
 */
package com.pritaren.app.views

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

class MyRightBorderTextView : AppCompatTextView {

    private var paint: Paint? = null
    var color = Color.BLACK

    val paint_2: Paint?
        get() = paint

    fun setPaint(paint: Paint?) {
        this.paint = paint
    }

    /**
     * This value is used only to move the lines inward and is never set as the paint's stroke
     * width; for a width of 100 the right line is drawn at x = 99.
     */
    private val sroke_width = 1f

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
        // Property initializers run before the constructor bodies, so color is already BLACK at
        // this point.
        paint = Paint()
        paint!!.color = color
    }


    override fun onDraw(canvas: Canvas?) {

        if (paint != null) {
            canvas?.drawLine(0f, 0f,
                    0f, height - sroke_width, paint!!)

            canvas?.drawLine(width - sroke_width, 0f,
                    width - sroke_width, height - sroke_width, paint!!)

            canvas?.drawLine(0f, height - sroke_width,
                    width - sroke_width, height - sroke_width, paint!!)
        }
        // The text is drawn after the lines, so it paints over any border it overlaps.
        super.onDraw(canvas)
    }

    fun setBorderColor(color: Int) {
        this.color = color
        paint?.color = color
        invalidate()
    }


}
