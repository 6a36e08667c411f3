/*
 * Numeric code input that draws its own boxes instead of the normal text line, one character per
 * box. It reports each text change, and reports completion each time the length reaches boxCount.
 */
package com.pritaren.app.views

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.text.TextWatcher
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatEditText

/**
 * 验证码输入框：输入内容逐字显示在 boxCount 个方格里，输满时回调 onTextInputCompleted。
 */
class SplitEditText : AppCompatEditText {

    var boxCount = 6
    private var listener: OnTextInputListener? = null

    private val boxPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = resources.displayMetrics.density
    }
    private val textPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val rect = RectF()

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
        inputType = InputType.TYPE_CLASS_NUMBER
        // The filter is built from boxCount at construction; assigning boxCount later does not
        // rebuild it. Assigning filters also replaces any filters set from XML.
        filters = arrayOf(InputFilter.LengthFilter(boxCount))
        isCursorVisible = false
        setBackgroundColor(Color.TRANSPARENT)
        addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                val text = s?.toString() ?: ""
                listener?.onTextInputChanged(text, text.length)
                // Fires whenever the text reaches exactly boxCount characters, including after
                // setText, and fires again if a character is deleted and retyped.
                if (text.length == boxCount) {
                    listener?.onTextInputCompleted(text)
                }
            }
        })
    }

    fun setOnTextInputListener(listener: OnTextInputListener?) {
        this.listener = listener
    }

    /** 不调 super：原本的单行文字不画，改画方格和逐格的字 */
    override fun onDraw(canvas: Canvas) {
        val text = text?.toString() ?: ""
        val gap = resources.displayMetrics.density * 8
        // Example: width 360, no padding and density 2 give a gap of 16 and a box width of (360 -
        // 80) / 6 ≈ 46.7; with a 60 px content height the boxes are 46.7 px squares, 6.7 px from
        // the top.
        val boxWidth = (width - paddingLeft - paddingRight - gap * (boxCount - 1)) / boxCount
        val boxSize = minOf(boxWidth, (height - paddingTop - paddingBottom).toFloat())
        textPaint.color = currentTextColor
        textPaint.textSize = textSize
        textPaint.textAlign = Paint.Align.CENTER
        val top = paddingTop + (height - paddingTop - paddingBottom - boxSize) / 2
        for (i in 0 until boxCount) {
            val left = paddingLeft + i * (boxWidth + gap) + (boxWidth - boxSize) / 2
            rect.set(left, top, left + boxSize, top + boxSize)
            // The highlighted box is the next one to fill; once every box is full, no box is
            // highlighted.
            boxPaint.color = if (i == text.length && isFocused) Color.parseColor("#FF8C00") else Color.parseColor("#DDDDDD")
            canvas.drawRoundRect(rect, gap / 2, gap / 2, boxPaint)
            if (i < text.length) {
                // ascent is negative and descent positive, so this baseline puts the middle of the
                // glyph height at the box center.
                val baseline = rect.centerY() - (textPaint.descent() + textPaint.ascent()) / 2
                canvas.drawText(text[i].toString(), rect.centerX(), baseline, textPaint)
            }
        }
    }

    interface OnTextInputListener {
        fun onTextInputCompleted(text: String?)
        fun onTextInputChanged(text: String?, length: Int)
    }
}
