/*
 * A NestedScrollView that lets its first child be pulled down while the view is at the top, by
 * raising the child's FrameLayout top margin in step with the drag. On release or cancel, the
 * margin springs back to its resting value in 15px steps posted to the view. The resting margin is
 * read at the first layout after inflation. The down position is recorded both in interception and
 * in touch handling. Pulling is skipped while a parent SwipeRefreshLayout is refreshing.
 */
package com.pritaren.app.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.core.widget.NestedScrollView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.baidu.idl.face.platform.utils.DensityUtils;

public class PullableNestedScrollView extends NestedScrollView {

    public View contentView; // 假设只有一个子View作为内容视图
    public int defaultTopMargin = 0; // 初始顶部边距
    public boolean isInitialized = false; // 初始化标记
    public float downY; // 记录按下时的位置
    public float moveY; // 记录移动时的位置
    /**
     * Computed during field initialization, after the super constructor has set the context, and
     * converted from 132dp to pixels.
     */
    public int maxPullDistance = DensityUtils.dip2px(getContext(), 132); // 最大下拉距离
    /**
     * The raw drag is divided by this value; for example, a 200px drag moves the content by 50px.
     */
    public float pullResistance = 4; // 拉动阻力系数
    public SwipeRefreshLayout parentRefreshLayout;


    public PullableNestedScrollView(Context context) {
        super(context);
    }

    public PullableNestedScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PullableNestedScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        if (getChildCount() > 0) {
            // Only this one child is ever moved, and its LayoutParams are later cast to
            // FrameLayout.LayoutParams.
            contentView = getChildAt(0); // 假定内容视图是第一个子View
        }
        if (getParent() instanceof SwipeRefreshLayout) {
            parentRefreshLayout = (SwipeRefreshLayout) getParent();
        }
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // Captured once, on the first layout, as the margin that rebound returns to.
        if (!isInitialized && contentView != null) {
            defaultTopMargin = ((FrameLayout.LayoutParams) contentView.getLayoutParams()).topMargin;
            isInitialized = true;
        }
    }

    // 如果需要在子View发起拦截事件处理，则重写此方法
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            // Recorded here because when a child handles ACTION_DOWN, onTouchEvent may not see it,
            // and the move delta needs a starting point.
            downY = ev.getY();
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Before the first layout there is no resting margin yet, so only normal scrolling
        // happens.
        if (contentView == null || !isInitialized) {
            return super.onTouchEvent(event);
        }

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getY();
                break;

            case MotionEvent.ACTION_MOVE:
                moveY = event.getY();
                // Measured from the down point rather than from the previous move, so the margin
                // follows the total drag.
                float deltaY = moveY - downY;

                if (canScrollDown() && deltaY > 0) {
                    if (parentRefreshLayout != null && parentRefreshLayout.isRefreshing()) {
                        // 如果父级Layout正在刷新，不处理下拉事件
                        break;
                    }

                    // Example: a 600px drag becomes a 150px pull. A pull above maxPullDistance is
                    // not applied, so the margin stays at the last accepted value.
                    int pullDistance = (int) (deltaY / pullResistance);
                    if (pullDistance <= maxPullDistance) {
                        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) contentView.getLayoutParams();
                        int newTopMargin = defaultTopMargin + pullDistance;
                        // Skips the layout request when the margin would not change.
                        if (newTopMargin != lp.topMargin) {
                            lp.topMargin = newTopMargin;
                            contentView.requestLayout();
                        }
                    }
                }
                break;

            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                rebound();
                break;

            default:
                break;
        }
        // The event is always passed on, so normal scrolling keeps working alongside the pull.
        return super.onTouchEvent(event);
    }

    @Override
    public void requestDisallowInterceptTouchEvent(boolean disallowIntercept) {
        super.requestDisallowInterceptTouchEvent(disallowIntercept);
    }

    public boolean canScrollDown() {
        // True only when scrolled to the very top, which is the only state in which a pull is
        // applied.
        return getScrollY() == 0;
    }

    public void rebound() {
        if (contentView == null) {
            return;
        }

        // 添加一个平滑过渡效果将pull down的视图返回原位
        post(() -> {
            // Each posted step lowers the margin by 15px, clamped at the resting margin, and posts
            // again until it reaches it. For example, with a resting margin of 0, 50 goes to 35,
            // 20, 5, then 0.
            FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) contentView.getLayoutParams();
            if (lp.topMargin > defaultTopMargin) { // 如果还有拉动的距离，则继续回弹
                int animHeight = 15; // 每次动画移动的高度
                int topMargin = lp.topMargin - animHeight;
                lp.topMargin = topMargin;
                if(topMargin<defaultTopMargin){
                    lp.topMargin=defaultTopMargin;
                }

                contentView.requestLayout();

                // The next step is scheduled only while the margin is still above rest, which ends
                // the chain once the clamp reaches it.
                if (lp.topMargin > defaultTopMargin) { // 如果还有额外的空间需要回弹
                    rebound(); // 继续调用自身以平滑回弹
                }
            }
        });
    }

    @Override
    public void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // After any scroll away from the top, the resting margin becomes 0, so later rebounds
        // settle at 0 rather than at the laid-out margin.
        if (t > 0) {
            defaultTopMargin = 0;
        }
    }

}
