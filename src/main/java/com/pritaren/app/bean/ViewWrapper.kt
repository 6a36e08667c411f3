/*
 * Reads and writes the wrapped View's layout-param width and height through method pairs; each
 * setter calls requestLayout afterwards so the new size is laid out.
 */
package com.pritaren.app.bean

import android.view.View

/**
 * 给 ObjectAnimator 用的宽高属性：View 本身没有 setWidth/setHeight
 */
class ViewWrapper(private val target: View?) {

    fun getWidth(): Int = target?.layoutParams?.width ?: 0

    fun setWidth(width: Int) {
        // With no view or no layout params this returns with nothing changed; the getters read 0
        // in that case.
        val params = target?.layoutParams ?: return
        params.width = width
        target.requestLayout()
    }

    fun getHeight(): Int = target?.layoutParams?.height ?: 0

    fun setHeight(height: Int) {
        val params = target?.layoutParams ?: return
        params.height = height
        target.requestLayout()
    }
}
