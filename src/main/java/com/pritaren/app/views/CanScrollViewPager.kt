/*
 * Both touch entry points check canScroll first. When it is false, the pager neither intercepts
 * its children's touches nor handles its own, so the children receive the gestures.
 */
package com.pritaren.app.views

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.viewpager.widget.ViewPager

/**
 * 可关闭手势滑动的 ViewPager（首页各 Tab 只能点底部导航切换）。setCanScroll(false) 后手势不再翻页，setCurrentItem 照常可用。
 */
class CanScrollViewPager : ViewPager {

    private var canScroll = true

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    fun setCanScroll(canScroll: Boolean) {
        this.canScroll = canScroll
    }

    /**
     * && short-circuits, so while scrolling is off ViewPager's own handler is not called at all.
     */
    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean =
        canScroll && super.onInterceptTouchEvent(ev)

    override fun onTouchEvent(ev: MotionEvent?): Boolean =
        canScroll && super.onTouchEvent(ev)
}
