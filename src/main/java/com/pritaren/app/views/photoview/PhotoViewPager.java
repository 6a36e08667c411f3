/*
 * Changes only intercept handling: ViewPager's own decision is used, and the stale-index exception
 * is turned into "don't intercept".
 */
package com.pritaren.app.views.photoview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * 放 PhotoView 的 ViewPager。双指缩放时 ViewPager 拦截手势可能因指针索引失效抛 IllegalArgumentException，这里吞掉。
 */
public class PhotoViewPager extends ViewPager {

    public PhotoViewPager(Context context) {
        super(context);
    }

    public PhotoViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        try {
            return super.onInterceptTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            // Not intercepting leaves the event with the child, so the pinch continues in the
            // PhotoView.
            return false;
        }
    }
}
