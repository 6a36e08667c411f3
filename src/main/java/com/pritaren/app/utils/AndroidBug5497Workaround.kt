/*
 * Keeps an activity's content at the visible window height, so the soft keyboard shrinks the
 * layout. assistActivity registers a global layout listener on the first child of
 * android.R.id.content, and that listener keeps the instance reachable. On each layout pass the
 * listener compares the visible frame bottom with the root height and resizes that child's
 * FrameLayout params.
 */
package com.pritaren.app.utils

import android.app.Activity
import android.graphics.Rect
import android.view.View
import android.widget.FrameLayout

/**
 * 全屏或沉浸式页面弹出软键盘时窗口不会自动缩小（Android issue 5497）：
 * 监听布局变化，把内容区域的高度设为可见区域的高度，让输入框不被键盘遮住
 */
class AndroidBug5497Workaround private constructor(activity: Activity) {

    companion object {
        @JvmStatic
        fun assistActivity(activity: Activity) {
            AndroidBug5497Workaround(activity)
        }
    }

    private val childOfContent: View?
    private var usableHeightPrevious = 0
    private val frameLayoutParams: FrameLayout.LayoutParams?

    init {
        val content = activity.findViewById<FrameLayout>(android.R.id.content)
        childOfContent = content?.getChildAt(0)
        frameLayoutParams = childOfContent?.layoutParams as? FrameLayout.LayoutParams
        childOfContent?.viewTreeObserver?.addOnGlobalLayoutListener { possiblyResizeChildOfContent() }
    }

    private fun possiblyResizeChildOfContent() {
        val child = childOfContent ?: return
        val params = frameLayoutParams ?: return
        val usableHeightNow = computeUsableHeight(child)
        // An unchanged visible bottom skips the work, so the requestLayout below does not repeat
        // endlessly.
        if (usableHeightNow != usableHeightPrevious) {
            val usableHeightSansKeyboard = child.rootView.height
            val heightDifference = usableHeightSansKeyboard - usableHeightNow
            // With a 2000px root and visible bottom 1200, the 800px gap exceeds 500 (a quarter),
            // so the height becomes 1200. A bottom of 1900 leaves a 100px gap, so the height goes
            // back to 2000.
            params.height = if (heightDifference > usableHeightSansKeyboard / 4) {
                // 键盘弹出
                usableHeightSansKeyboard - heightDifference
            } else {
                // 键盘收起
                usableHeightSansKeyboard
            }
            child.requestLayout()
            usableHeightPrevious = usableHeightNow
        }
    }

    private fun computeUsableHeight(view: View): Int {
        val r = Rect()
        view.getWindowVisibleDisplayFrame(r)
        return r.bottom
    }
}
