/*
 * Line-wrapping layout that shows labels in the shared style with no click handling, so they never
 * toggle selection.
 */
package com.pritaren.app.views

import android.content.Context
import android.util.AttributeSet

/**
 * 只展示的标签（如备注记录里的标签），不可点选。add 为 false 时先清掉原有标签，空标签跳过。
 */
class TagsShowLayout : LineBreakLayout {

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    fun setLables(lables: List<String?>?, add: Boolean) {
        if (!add) removeAllViews()
        lables?.forEach {
            // Null or empty entries are skipped, so the child count can be below the list size.
            if (!it.isNullOrEmpty()) addView(makeLabel(it))
        }
    }
}
