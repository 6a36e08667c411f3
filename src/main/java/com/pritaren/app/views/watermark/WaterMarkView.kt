/*
 * Draws a faint overlay that repeats the lines in `texts` as tiled blocks, rotated 30 degrees,
 * across the whole view. Assigning `texts` triggers a redraw, and `onDraw` does the layout from
 * the paint's text size: it measures the widest line and steps block by block over an area larger
 * than the view.
 */
package com.pritaren.app.views.watermark

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View

/**
 * 文件预览页上的水印层：把 texts 斜着铺满整个视图。texts 为空时不画。
 */
class WaterMarkView : View {

    var texts: List<String> = emptyList()
        set(value) {
            field = value
            // Without invalidate the new lines would appear only when something else redraws the
            // view.
            invalidate()
        }

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        // The colour string puts alpha first, so this is black with a low alpha and the mark stays
        // faint.
        color = Color.parseColor("#1A000000")
        // 14 is scaled by the user's font scale, so with scaledDensity 2 the text is 28 px.
        textSize = 14 * resources.displayMetrics.scaledDensity
    }

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (texts.isEmpty()) return
        val lineHeight = paint.textSize * 1.5f
        // Each block is the widest line plus four text heights of gap. For example, a 200 px line
        // at textSize 28 gives 200 + 112 = 312 px.
        val blockWidth = (texts.maxOf { paint.measureText(it) }) + paint.textSize * 4
        // For two lines at textSize 28: 2 × 42 + 112 = 196 px per block row.
        val blockHeight = lineHeight * texts.size + paint.textSize * 4
        canvas.save()
        canvas.rotate(-30f, width / 2f, height / 2f)
        // 旋转后仍要盖住四角，所以铺的范围比视图大一圈
        var y = -height.toFloat()
        // Rows run from one view height above the view to two below it, so three heights are
        // covered in all.
        while (y < height * 2) {
            var x = -width.toFloat()
            while (x < width * 2) {
                // drawText takes y as the baseline, so line i sits i line heights below the
                // block's top baseline.
                texts.forEachIndexed { i, t -> canvas.drawText(t, x, y + lineHeight * i, paint) }
                x += blockWidth
            }
            y += blockHeight
        }
        // This undoes the rotation, so later drawing on the same canvas is not tilted.
        canvas.restore()
    }
}
