/*
 * A NestedScrollView that reports scroll progress relative to a header and lets a pull at the top
 * grow a second view's height. onInterceptTouchEvent takes over a downward move once canPull
 * holds. onTouchEvent then sets twoView's layout height to half the finger travel. On release the
 * height is animated either to openDistance, which marks it open and calls openDialog, or back to
 * 0. While it is open, no new pull starts until closeTwoView.
 */
package com.pritaren.app.views

import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.core.widget.NestedScrollView

/**
 * 首页的滚动容器。
 * 滚动时按 headView 高度报告滚动比例（scrollState，顶部标题栏据此渐变）。
 * 见客户模式（setHaveMeetMode(true)）下，在顶部继续下拉会拉开"二楼"twoView，拉过一定距离松手就停在打开状态并回调 openDialog；
 * closeTwoView 收起。
 */
class PullScrollView : NestedScrollView {

    private var headView: View? = null
    private var twoView: View? = null
    private var scrollStateListener: ScrollStateListener? = null
    private var haveMeetMode = false
    private var twoViewOpen = false

    private var downY = 0f
    private var pulling = false
    /**
     * 80 dp in pixels, truncated; at density 3 it is 240 px, which takes 480 px of finger travel
     * because the height grows at half speed.
     */
    private val openDistance = (80 * resources.displayMetrics.density).toInt()

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    fun setHeadView(view: View?) {
        headView = view
    }

    fun setTwoView(view: View?) {
        twoView = view
        // Collapses the new view at once, so it starts closed.
        setTwoViewHeight(0)
    }

    fun setScrollStateListener(listener: ScrollStateListener?) {
        scrollStateListener = listener
    }

    fun setHaveMeetMode(haveMeetMode: Boolean) {
        this.haveMeetMode = haveMeetMode
    }

    fun isTwoViewOpen(): Boolean = twoViewOpen

    fun closeTwoView() {
        twoViewOpen = false
        animateTwoView(0)
    }

    override fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int) {
        super.onScrollChanged(l, t, oldl, oldt)
        val headHeight = headView?.height ?: 0
        // No ratio is reported without a header or before the header is laid out, which also
        // avoids dividing by zero; for example, scrollY 100 over a 200 px header gives 0.5.
        if (headHeight > 0) {
            scrollStateListener?.scrollState(t.toFloat() / headHeight)
        }
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        if (ev.actionMasked == MotionEvent.ACTION_DOWN) {
            // rawY is measured on the screen, so growing twoView and moving the content under the
            // finger does not change dy.
            downY = ev.rawY
            pulling = false
        }
        if (ev.actionMasked == MotionEvent.ACTION_MOVE && canPull(ev.rawY - downY)) {
            return true
        }
        return super.onInterceptTouchEvent(ev)
    }

    override fun onTouchEvent(ev: MotionEvent): Boolean {
        when (ev.actionMasked) {
            MotionEvent.ACTION_DOWN -> downY = ev.rawY
            MotionEvent.ACTION_MOVE -> {
                val dy = ev.rawY - downY
                // Once a pull has started it continues even if the finger moves back above the
                // start point; the height is then held at 0.
                if (pulling || canPull(dy)) {
                    pulling = true
                    setTwoViewHeight((dy / 2).toInt().coerceAtLeast(0))
                    return true
                }
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> if (pulling) {
                pulling = false
                val height = twoView?.layoutParams?.height ?: 0
                // A cancel always collapses the view, even past the threshold.
                if (ev.actionMasked == MotionEvent.ACTION_UP && height >= openDistance) {
                    twoViewOpen = true
                    animateTwoView(openDistance)
                    scrollStateListener?.openDialog()
                } else {
                    animateTwoView(0)
                }
                return true
            }
        }
        return super.onTouchEvent(ev)
    }

    private fun canPull(dy: Float): Boolean =
        haveMeetMode && twoView != null && !twoViewOpen && scrollY == 0 && dy > 0

    private fun setTwoViewHeight(height: Int) {
        val view = twoView ?: return
        val params = view.layoutParams ?: return
        params.height = height
        view.layoutParams = params
    }

    private fun animateTwoView(target: Int) {
        val from = twoView?.layoutParams?.height ?: return
        ValueAnimator.ofInt(if (from < 0) 0 else from, target).apply {
            duration = 200
            addUpdateListener { setTwoViewHeight(it.animatedValue as Int) }
            start()
        }
    }

    interface ScrollStateListener {
        /** 滚动距离与 headView 高度之比，滚过 headView 后大于等于 1 */
        fun scrollState(scrollScale: Float)

        /** 下拉二楼打开 */
        fun openDialog()
    }
}
