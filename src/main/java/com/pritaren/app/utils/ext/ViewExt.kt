/*
 * Gives possibly null views padding and visibility helpers. It also enlarges a view's touch area
 * by growing its hit rectangle on every side and giving that rectangle to the parent as a touch
 * delegate.
 */
package com.pritaren.app.utils.ext

import android.graphics.Rect
import android.view.TouchDelegate
import android.view.View
import com.pritaren.app.utils.DensityUtils

fun View?.setPadding(px: Int) = this?.setPadding(px, px, px, px)

fun View?.visible() {
    this?.visibility = View.VISIBLE
}

fun View?.gone() {
    this?.visibility = View.GONE
}

fun View?.invisible() {
    this?.visibility = View.INVISIBLE
}

// 通过父布局的 TouchDelegate 扩大点击区域
fun View.expandTouchView(expandSize: Float) {
    this.let { view ->
        val dp = DensityUtils.dip2px(context, expandSize)
        (parent as? View)?.let { parentView ->
            parentView.post {
                val rect = Rect()
                view.getHitRect(rect)
                rect.left -= dp
                rect.top -= dp
                rect.right += dp
                rect.bottom += dp
                parentView.touchDelegate = TouchDelegate(rect, view)
            }
        }
    }
}
