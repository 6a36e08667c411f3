/*
 * A draggable image view that moves itself by setting x and y. ACTION_DOWN records the finger's
 * raw screen position and the view's starting x and y. ACTION_MOVE switches to dragging once the
 * finger passes the touch slop, then places the view at its start position plus the finger's
 * offset. ACTION_UP either animates the view to an edge or performs a click. The dragging flag is
 * reset on every down and is what separates drags from taps. Without a View parent, the default
 * touch handling is used.
 */
package com.pritaren.app.views

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import androidx.appcompat.widget.AppCompatImageView

/**
 * 可拖动的悬浮按钮：拖动时跟随手指（不出父布局），松手后吸附到较近的左边或右边；没有拖动就是一次普通点击。
 */
class AttachButton : AppCompatImageView {

    private var downRawX = 0f
    private var downRawY = 0f
    private var downX = 0f
    private var downY = 0f
    private var dragging = false
    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    override fun onTouchEvent(event: MotionEvent): Boolean {
        val parentView = parent as? View ?: return super.onTouchEvent(event)
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                // Raw screen coordinates are used because the view moves during the drag, which
                // would change event.x and event.y, since those are measured relative to the view.
                downRawX = event.rawX
                downRawY = event.rawY
                downX = x
                downY = y
                dragging = false
                isPressed = true
            }
            MotionEvent.ACTION_MOVE -> {
                val dx = event.rawX - downRawX
                val dy = event.rawY - downRawY
                if (!dragging && (Math.abs(dx) > touchSlop || Math.abs(dy) > touchSlop)) {
                    dragging = true
                    isPressed = false
                }
                if (dragging) {
                    // x is clamped so the view stays inside the parent: with parent width 1080 and
                    // view width 150, x stays in 0..930. coerceAtLeast(0) keeps the upper bound
                    // valid when the view is wider than the parent, because coerceIn throws when
                    // the maximum is below the minimum.
                    x = (downX + dx).coerceIn(0f, (parentView.width - width).toFloat().coerceAtLeast(0f))
                    y = (downY + dy).coerceIn(0f, (parentView.height - height).toFloat().coerceAtLeast(0f))
                }
            }
            MotionEvent.ACTION_UP -> {
                isPressed = false
                if (dragging) {
                    // Compares the view's centre with the parent's centre. In a 1080-wide parent,
                    // a 150-wide view at x=400 has its centre at 475, which is below 540, so it
                    // snaps to x=0.
                    val toLeft = x + width / 2f < parentView.width / 2f
                    animate().x(if (toLeft) 0f else (parentView.width - width).toFloat())
                        .setDuration(200).start()
                } else {
                    performClick()
                }
            }
            MotionEvent.ACTION_CANCEL -> isPressed = false
        }
        // Returning true consumes every event, so the rest of the gesture keeps arriving here.
        // Clicks happen only through performClick on ACTION_UP.
        return true
    }

    override fun performClick(): Boolean = super.performClick()
}
