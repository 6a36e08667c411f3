/*
 * A horizontal LinearLayout that reads its label, hint and content strings from XML attributes
 * into public fields. It does not inflate or draw anything itself.
 */
package com.pritaren.app.views

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import com.pritaren.app.R

class MyRowItemView : LinearLayout {

    var text_label: String? = ""
    var text_hint: String? = ""
    var text_content: String? = ""

    constructor(context: Context) : super(context) {
        initView(context, null, 0)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initView(context, attrs, 0)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initView(context, attrs, defStyleAttr)
    }

    fun initView(context: Context, attrs: AttributeSet?, defStyleAttr: Int) {
        orientation = HORIZONTAL;
        // Views built in code get null attrs and keep the "" defaults. getString returns null for
        // any attribute the XML does not set, so these fields can end up null.
        if (attrs != null) {
            val ta = context.obtainStyledAttributes(attrs, R.styleable.MyRowItemView, defStyleAttr, 0)
            text_label = ta.getString(R.styleable.MyRowItemView_text_label)
            text_hint = ta.getString(R.styleable.MyRowItemView_text_hint)
            text_content = ta.getString(R.styleable.MyRowItemView_text_content)
            // Recycling returns the TypedArray for reuse, so it must come after all three reads.
            ta.recycle()
        }
    }



}
