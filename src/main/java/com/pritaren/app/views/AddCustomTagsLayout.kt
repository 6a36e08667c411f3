/*
 * Builds the tag row inside the LineBreakLayout it extends. setLables clears all children, adds
 * one selected label per string whose click reports that string to the delete listener, and then
 * appends an add button whose click calls the add listener. The listeners can be set before or
 * after setLables, because the click handlers read the fields only when clicked.
 */
package com.pritaren.app.views

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.widget.TextView

/**
 * 可增删的自定义标签：每个标签后带"×"，点它删除；最后是"+ 添加标签"按钮。
 * 增删只通过监听通知调用方，由调用方改自己的列表后 reset 再 setLables 重建。
 */
class AddCustomTagsLayout : LineBreakLayout {

    private var addListener: AddBtnCliCkListener? = null
    private var deleteListener: DeleteBtnCliCkListener? = null

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    fun setLables(lables: List<String>?) {
        removeAllViews()
        lables?.forEach { label ->
            val tv = makeLabel("$label  ×")
            tv.isSelected = true
            // The callback receives the original label, not the displayed text with the "  ×"
            // suffix.
            tv.setOnClickListener { deleteListener?.deleteBtnCliCk(label) }
            addView(tv)
        }
        val add: TextView = makeLabel("+ 添加标签")
        add.setTextColor(Color.parseColor("#FF8C00"))
        add.setOnClickListener { addListener?.addBtnCliCk() }
        addView(add)
    }

    /** 清空全部标签和添加按钮 */
    override fun reset() {
        removeAllViews()
    }

    fun setAddListener(listener: AddBtnCliCkListener?) {
        addListener = listener
    }

    fun setDeleteListener(listener: DeleteBtnCliCkListener?) {
        deleteListener = listener
    }

    interface AddBtnCliCkListener {
        fun addBtnCliCk()
    }

    interface DeleteBtnCliCkListener {
        fun deleteBtnCliCk(name: String?)
    }
}
