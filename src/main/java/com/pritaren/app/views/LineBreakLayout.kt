/*
 * Arranges children in rows that wrap when the next child no longer fits the width, and can fill
 * itself with toggleable text labels. onMeasure and onLayout each work out the line breaks on
 * their own from the same rules, so a change to one must be matched in the other. Labels built by
 * makeLabel keep their selection in isSelected, which getSelectedLables and reset read and write
 * directly. Clicks are passed to the two optional listeners.
 */
package com.pritaren.app.views

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.StateListDrawable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.ViewGroup
import android.widget.TextView

/**
 * 自动换行的标签布局：子 View 从左到右排，一行放不下就换到下一行。
 * setLables 给出可选标签（点一下选中，再点取消），getSelectedLables 取选中的标签，reset 全部取消。
 * 子类 ColorTagsLayout、TagsShowLayout、AddCustomTagsLayout 用同一套排版放各自的标签。
 */
open class LineBreakLayout : ViewGroup {

    /** 标签之间的水平、垂直间距（像素） */
    var horizontalSpace = dp(8f)
    /**
     * Changing either spacing does not request a new layout by itself; the value is read on the
     * next measure and layout pass.
     */
    var verticalSpace = dp(8f)

    private var onLabelClickListener: OnLabelClickListener? = null
    private var clickListener: ClickListener? = null

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Width left for rows after horizontal padding; in UNSPECIFIED mode it is ignored and
        // every child stays on one line.
        val maxWidth = MeasureSpec.getSize(widthMeasureSpec) - paddingLeft - paddingRight
        val widthMode = MeasureSpec.getMode(widthMeasureSpec)
        var lineWidth = 0
        var lineHeight = 0
        var usedWidth = 0
        var totalHeight = 0
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            if (child.visibility == GONE) continue
            measureChild(child, widthMeasureSpec, heightMeasureSpec)
            val w = child.measuredWidth
            val h = child.measuredHeight
            // 行首不加间距；放不下且本行已有标签时换行
            if (lineWidth > 0 && widthMode != MeasureSpec.UNSPECIFIED && lineWidth + horizontalSpace + w > maxWidth) {
                // Example with maxWidth 200, spacing 8 and widths 90, 90, 50: the row grows to 90,
                // then 188, and 246 would exceed 200, so 188 is kept as a row width and 50 starts
                // the next row.
                usedWidth = maxOf(usedWidth, lineWidth)
                totalHeight += lineHeight + verticalSpace
                lineWidth = w
                lineHeight = h
            } else {
                lineWidth += if (lineWidth > 0) horizontalSpace + w else w
                lineHeight = maxOf(lineHeight, h)
            }
        }
        // The last row is never closed inside the loop, so its width and height are added here;
        // with no visible children both stay 0.
        usedWidth = maxOf(usedWidth, lineWidth)
        totalHeight += lineHeight
        setMeasuredDimension(
            resolveSize(usedWidth + paddingLeft + paddingRight, widthMeasureSpec),
            resolveSize(totalHeight + paddingTop + paddingBottom, heightMeasureSpec)
        )
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        // Line breaks are worked out again from the laid-out width r - l rather than taken from
        // onMeasure.
        val maxRight = r - l - paddingRight
        var x = paddingLeft
        var y = paddingTop
        var lineHeight = 0
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            if (child.visibility == GONE) continue
            val w = child.measuredWidth
            val h = child.measuredHeight
            // x already includes the spacing after the previous child, so x + w is this child's
            // right edge; the first child in a row is placed even if it is wider than the row.
            if (x > paddingLeft && x + w > maxRight) {
                x = paddingLeft
                y += lineHeight + verticalSpace
                lineHeight = 0
            }
            child.layout(x, y, x + w, y + h)
            x += w + horizontalSpace
            lineHeight = maxOf(lineHeight, h)
        }
    }

    /**
     * 可选标签。lables 为全部标签，selected 中的预先选中；add 为 false 时先清掉原有标签。
     */
    fun setLables(lables: List<String>?, selected: List<String>?, add: Boolean) {
        if (!add) removeAllViews()
        lables?.forEach { label ->
            val tv = makeLabel(label)
            // Every occurrence of a label that appears in selected starts selected, duplicates
            // included.
            tv.isSelected = selected?.contains(label) == true
            tv.setOnClickListener {
                it.isSelected = !it.isSelected
                onLabelClickListener?.onLabelClick(if (it.isSelected) label else "")
                // The position is looked up at click time, so it reflects views added or removed
                // after this label was created.
                clickListener?.onItemClick(indexOfChild(it))
            }
            addView(tv)
        }
    }

    /** 选中的标签，按显示顺序 */
    fun getSelectedLables(): MutableList<String> {
        val result = ArrayList<String>()
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            // Any selected TextView child counts, labels added by subclasses included, and the
            // text is read back from the view rather than from the original list.
            if (child is TextView && child.isSelected) result.add(child.text.toString())
        }
        return result
    }

    /** 取消全部选中 */
    open fun reset() {
        for (i in 0 until childCount) {
            getChildAt(i).isSelected = false
        }
    }

    fun setOnLabelClickListener(listener: OnLabelClickListener?) {
        onLabelClickListener = listener
    }

    fun setListener(listener: ClickListener?) {
        clickListener = listener
    }

    /**
     * 默认标签样式：灰底深色字，选中后橙色描边橙色字。
     */
    protected fun makeLabel(label: String?): TextView {
        val tv = TextView(context)
        tv.text = label
        tv.gravity = Gravity.CENTER
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13f)
        tv.setPadding(dp(12f), dp(5f), dp(12f), dp(5f))
        tv.setTextColor(
            ColorStateList(
                arrayOf(intArrayOf(android.R.attr.state_selected), intArrayOf()),
                intArrayOf(Color.parseColor("#FF8C00"), Color.parseColor("#333333"))
            )
        )
        val selectedBg = GradientDrawable().apply {
            cornerRadius = dp(4f).toFloat()
            setColor(Color.parseColor("#FFF9F0"))
            setStroke(dp(1f), Color.parseColor("#FF8C00"))
        }
        val normalBg = GradientDrawable().apply {
            cornerRadius = dp(4f).toFloat()
            setColor(Color.parseColor("#F5F6F9"))
        }
        tv.background = StateListDrawable().apply {
            // The selected state is added first because a StateListDrawable, like the
            // ColorStateList above, uses the first matching entry, and the empty state matches
            // everything.
            addState(intArrayOf(android.R.attr.state_selected), selectedBg)
            addState(intArrayOf(), normalBg)
        }
        tv.layoutParams = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
        return tv
    }

    /**
     * Rounds to the nearest pixel: 5 dp at density 2.75 is 13.75 + 0.5, which gives 14.
     */
    protected fun dp(value: Float): Int = (value * resources.displayMetrics.density + 0.5f).toInt()

    interface OnLabelClickListener {
        /** label 为刚选中的标签，取消选中时为空串 */
        fun onLabelClick(label: String)
    }

    interface ClickListener {
        fun onItemClick(position: Int)
    }
}
