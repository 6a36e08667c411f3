/*
 * ViewFlipper whose detach step tolerates an IllegalArgumentException thrown by the superclass.
 */
package com.pritaren.app.views

import android.content.Context
import android.util.AttributeSet
import android.widget.ViewFlipper

/**
 * 首页滚动消息用的 ViewFlipper。离开窗口时先停止翻页：有的机型上 ViewFlipper 在
 * onDetachedFromWindow 里注销广播接收器会抛 IllegalArgumentException，这里吞掉它。
 */
class MyViewFlipper : ViewFlipper {

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    override fun onDetachedFromWindow() {
        try {
            super.onDetachedFromWindow()
        } catch (e: IllegalArgumentException) {
            // Reached only when super throws, so flipping is still stopped after the view leaves
            // the window.
            stopFlipping()
        }
    }
}
