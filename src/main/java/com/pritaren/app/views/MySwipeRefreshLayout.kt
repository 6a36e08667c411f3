/*
 * Hands a downward drag to the refresh gesture only after it passes eight times the system touch
 * slop, so shorter drags and upward moves stay with the child views. Once past that distance, the
 * base class decides as usual.
 */
package com.pritaren.app.views

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewConfiguration

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

class MySwipeRefreshLayout : SwipeRefreshLayout {
    private var mInitialDownYValue = 0f
    private var miniTouchSlop = 0

    constructor(context: Context) : super(context) {
        // Threshold in pixels, eight times the device's scaled touch slop; for example, a slop of
        // 8 px gives 64 px.
        miniTouchSlop = ViewConfiguration.get(context).scaledTouchSlop * 8
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        miniTouchSlop = ViewConfiguration.get(context).scaledTouchSlop * 8
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        if (!isEnabled) {
            return false
        }
        when (ev.actionMasked) {
            // Stores the start of each gesture, and later moves are measured from it.
            MotionEvent.ACTION_DOWN -> mInitialDownYValue = ev.y
            MotionEvent.ACTION_MOVE -> {
                val newYValue = ev.y
                val yDiff = newYValue - mInitialDownYValue
                // 下拉距离未超过阈值时不拦截
                if (yDiff < miniTouchSlop) {
                    return false
                }
            }
        }
        return super.onInterceptTouchEvent(ev)
    }
}
