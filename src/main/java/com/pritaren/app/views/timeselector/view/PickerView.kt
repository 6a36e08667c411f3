/*
 * Selection state is current, the centred index, plus moveLen, a pixel offset of the whole column
 * from rest. Dragging changes moveLen and shifts current each time the offset passes half a row,
 * and release animates moveLen back to 0. onDraw lays rows out at itemHeight intervals around the
 * centre. indexAt maps each row position to a data index, wrapping in loop mode and otherwise
 * skipping rows past the ends.
 */
package com.pritaren.app.views.timeselector.view

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View

/**
 * 滚轮选择器：选中项居中放大，上下各显示几项并逐渐变小变淡。上下拖动换选中项，松手对齐并回调 onSelect。
 * isLoop 为 true 时首尾相接。
 */
class PickerView : View {

    private val data = ArrayList<String>()
    private var current = 0
    /**
     * Positive when the column is dragged down; a drag keeps it within about half a row of 0.
     */
    private var moveLen = 0f
    private var lastY = 0f
    private var canScroll = true
    private var isLoop = true
    private var selectListener: onSelectListener? = null
    private var animator: ValueAnimator? = null

    private var textColor = Color.parseColor("#999999")
    private var selectTextColor = Color.parseColor("#333333")
    private var textSize = 15 * resources.displayMetrics.scaledDensity
    private var selectTextSize = 17 * resources.displayMetrics.scaledDensity
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { textAlign = Paint.Align.CENTER }

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    /**
     * E.g. 17sp at scaledDensity 3 gives 51px selected text and rows 112.2px tall.
     */
    private val itemHeight: Float
        get() = selectTextSize * 2.2f

    fun setData(list: List<String>?) {
        data.clear()
        list?.let { data.addAll(it) }
        // New data always starts at the first item with no offset.
        current = 0
        moveLen = 0f
        invalidate()
    }

    fun setSelected(index: Int) {
        // Out-of-range indexes are ignored, including the -1 that setSelected(text) passes for a
        // missing text.
        if (index < 0 || index >= data.size) return
        current = index
        moveLen = 0f
        invalidate()
    }

    /** 选中与 text 相同的项；没有时不变 */
    fun setSelected(text: String?) {
        setSelected(data.indexOf(text))
    }

    fun setCanScroll(canScroll: Boolean) {
        this.canScroll = canScroll
    }

    fun setIsLoop(isLoop: Boolean) {
        this.isLoop = isLoop
    }

    /** 颜色只取 RGB，透明度按离中心的远近另算 */
    fun setTextColor(color: Int) {
        textColor = color
        invalidate()
    }

    fun setSelectTextColor(color: Int) {
        selectTextColor = color
        invalidate()
    }

    /** 字号（像素） */
    fun setTextSize(size: Int) {
        textSize = size.toFloat()
        invalidate()
    }

    fun setSelectTextSize(size: Int) {
        selectTextSize = size.toFloat()
        invalidate()
    }

    fun setOnSelectListener(listener: onSelectListener?) {
        selectListener = listener
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        setMeasuredDimension(
            getDefaultSize(suggestedMinimumWidth, widthMeasureSpec),
            resolveSize((itemHeight * 5).toInt(), heightMeasureSpec)
        )
    }

    override fun onDraw(canvas: Canvas) {
        if (data.isEmpty()) return
        val centerY = height / 2f
        // E.g. height 561 with rows of 112.2 gives 2.5, truncated to 2, plus 1 = 3, so rows -3..3
        // are drawn and the outer ones are partly clipped.
        val visible = (height / itemHeight / 2).toInt() + 1
        for (i in -visible..visible) {
            val index = indexAt(current + i) ?: continue
            val y = centerY + i * itemHeight + moveLen
            // 0 在中心，1 在一项之外；字号和透明度按它在选中样式与普通样式间过渡
            val distance = (Math.abs(y - centerY) / itemHeight).coerceAtMost(1f)
            // far is 0 at the centre and 1 at visible rows away, so alpha falls from 255 to 51.
            val far = (Math.abs(y - centerY) / (itemHeight * visible)).coerceIn(0f, 1f)
            paint.textSize = selectTextSize - (selectTextSize - textSize) * distance
            paint.color = if (distance < 0.5f) selectTextColor else textColor
            paint.alpha = (255 * (1 - far * 0.8f)).toInt()
            // ascent is negative, so this moves the baseline down to put the text's vertical
            // middle on y.
            val baseline = y - (paint.descent() + paint.ascent()) / 2
            canvas.drawText(data[index], width / 2f, baseline, paint)
        }
    }

    private fun indexAt(position: Int): Int? {
        if (data.isEmpty()) return null
        // Also wraps negatives: position -1 with 5 items gives ((-1 % 5) + 5) % 5 = 4.
        if (isLoop) return ((position % data.size) + data.size) % data.size
        return if (position in data.indices) position else null
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (!canScroll || data.isEmpty()) return super.onTouchEvent(event)
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                // Stops a running settle animation so the new drag starts from the current offset.
                animator?.cancel()
                lastY = event.y
                // Keeps scrolling parents from taking over the vertical drag.
                parent?.requestDisallowInterceptTouchEvent(true)
            }
            MotionEvent.ACTION_MOVE -> {
                moveLen += event.y - lastY
                lastY = event.y
                // 拖过半项就换选中项
                while (moveLen > itemHeight / 2 && (isLoop || current > 0)) {
                    current = indexAt(current - 1) ?: break
                    moveLen -= itemHeight
                }
                while (moveLen < -itemHeight / 2 && (isLoop || current < data.size - 1)) {
                    current = indexAt(current + 1) ?: break
                    moveLen += itemHeight
                }
                // Without looping, a push past the first or last item is held at offset 0, so the
                // column never moves beyond the ends.
                if (!isLoop) {
                    if (current == 0 && moveLen > 0) moveLen = 0f
                    if (current == data.size - 1 && moveLen < 0) moveLen = 0f
                }
                invalidate()
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                // Settles from the leftover offset to 0 in 150 ms; current is already final at
                // this point.
                animator = ValueAnimator.ofFloat(moveLen, 0f).apply {
                    duration = 150
                    addUpdateListener {
                        moveLen = it.animatedValue as Float
                        invalidate()
                    }
                    start()
                }
                // Reported at once on every release, even when nothing moved or changed.
                selectListener?.onSelect(data[current])
                if (event.actionMasked == MotionEvent.ACTION_UP) performClick()
            }
        }
        return true
    }

    override fun performClick(): Boolean = super.performClick()

    fun interface onSelectListener {
        fun onSelect(text: String?)
    }
}
