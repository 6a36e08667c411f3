/*
 * Rebuilds its children from a list of CustomerTagShowInfo on each setLables call. Each entry
 * becomes a 10sp TextView with its own text colour, background resource and optional left icon,
 * and the LineBreakLayout parent lays them out with 4dp gaps. A null list leaves the layout empty.
 */
package com.pritaren.app.views

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.widget.TextView
import com.pritaren.app.bean.CustomerTagShowInfo

/**
 * 客户行里的彩色小标签（有车、有房、客户标签、系统标签等），每个标签自带文字颜色、背景和可选图标，只展示不可选。
 */
class ColorTagsLayout : LineBreakLayout {

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    init {
        // These gaps apply between all tags, horizontally and between wrapped lines.
        horizontalSpace = dp(4f)
        verticalSpace = dp(4f)
    }

    /**
     * 替换全部标签。icon 为 -1 时不带图标。
     */
    fun setLables(context: Context, lables: List<CustomerTagShowInfo>?) {
        removeAllViews()
        lables?.forEach { info ->
            val tv = TextView(context)
            tv.text = info.tagName
            tv.gravity = Gravity.CENTER
            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10f)
            // tagColor must be a colour string that Color.parseColor can read. A malformed value
            // throws, and the remaining tags are then not added.
            tv.setTextColor(Color.parseColor(info.tagColor))
            tv.setBackgroundResource(info.bg)
            tv.setPadding(dp(4f), dp(1f), dp(4f), dp(1f))
            if (info.icon != -1) {
                tv.setCompoundDrawablesWithIntrinsicBounds(info.icon, 0, 0, 0)
                tv.compoundDrawablePadding = dp(2f)
            }
            tv.layoutParams = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
            addView(tv)
        }
    }
}
