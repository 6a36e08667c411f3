/*
 * Replaces each FloatingMagnetView hook. Dragging is allowed only while canTouch holds, drag start
 * and snap go to the two callback interfaces, and clicks go to its own HolidayMagnetViewListener.
 * Because the hooks don't call super, the helper popup is not dismissed, and PopWindowManager's
 * moving flag and the "IsLeft" key are left alone.
 */
package com.pritaren.app.views.floatingview.holiday;

import android.content.Context;
import android.util.AttributeSet;

import com.pritaren.app.utils.MMKVUtils;
import com.pritaren.app.views.floatingview.FloatingMagnetView;

/**
 * 首页节日小助手形象：可拖动、吸边。吸边后记下所在一侧 "HolidayIsLeft"（"Y"/"N"）和高度 "HolidayFloatTopY"，
 * 并回调 ViewMoveToEdgeCallBack（换成左/右形象图）；开始拖动时回调 ViewActionMoveCallBack（换成拖动形象图）。
 * canTouch 为 false 时（展开动画中）不能拖动。
 */
public class HolidayFloatingMagnetView extends FloatingMagnetView {

    /**
     * Separate from the base class's listener. setMagnetViewListener here is an overload by
     * parameter type, and because onViewClick is overridden, only this listener receives clicks.
     */
    private HolidayMagnetViewListener mMagnetViewListener;
    private ViewMoveToEdgeCallBack mMoveToEdgeCallBack;
    private ViewActionMoveCallBack mActionMoveCallBack;
    private boolean canTouch = true;

    public HolidayFloatingMagnetView(Context context) {
        this(context, null);
    }

    public HolidayFloatingMagnetView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMagnetViewListener(HolidayMagnetViewListener magnetViewListener) {
        this.mMagnetViewListener = magnetViewListener;
    }

    public void setViewMoveToEdgeCallBack(ViewMoveToEdgeCallBack callBack) {
        this.mMoveToEdgeCallBack = callBack;
    }

    public void setViewActionMoveCallBack(ViewActionMoveCallBack callBack) {
        this.mActionMoveCallBack = callBack;
    }

    public boolean getCanTouch() {
        return canTouch;
    }

    public void setCanTouch(boolean canTouch) {
        this.canTouch = canTouch;
    }

    /** 放到 (x, y)，坐标相对父布局 */
    public void doUpdateViewPosition(Number x, Number y) {
        setX(x.floatValue());
        setY(y.floatValue());
    }

    @Override
    protected boolean canDrag() {
        return canTouch;
    }

    @Override
    protected void onDragStart() {
        if (mActionMoveCallBack != null) mActionMoveCallBack.onActionMove();
    }

    @Override
    protected void onMovedToEdge(boolean isLeft) {
        MMKVUtils.Companion.encode("HolidayIsLeft", isLeft ? "Y" : "N");
        // The stored Y is final because moveToEdge animates only x; x is not stored since the side
        // alone determines it.
        MMKVUtils.Companion.encodeFloat("HolidayFloatTopY", getY());
        if (mMoveToEdgeCallBack != null) mMoveToEdgeCallBack.onMoveToEdge(isLeft);
    }

    @Override
    protected void onViewClick() {
        if (mMagnetViewListener != null) mMagnetViewListener.onClick(this);
    }

    public interface ViewMoveToEdgeCallBack {
        void onMoveToEdge(boolean isLeft);
    }

    public interface ViewActionMoveCallBack {
        void onActionMove();
    }
}
