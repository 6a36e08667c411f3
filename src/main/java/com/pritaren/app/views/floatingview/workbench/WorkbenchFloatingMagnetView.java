/*
 * Keeps the base drag, slop and edge snapping but empties onDragStart and onMovedToEdge. As a
 * result, PopWindowManager's moving flag and the "IsLeft" key stay untouched. Clicks go to its own
 * WorkbenchMagnetViewListener, and the base class listener never receives them.
 */
package com.pritaren.app.views.floatingview.workbench;

import android.content.Context;
import android.util.AttributeSet;

import com.pritaren.app.views.floatingview.FloatingMagnetView;

/**
 * 工作台的悬浮按钮（新建任务）：可拖动、吸边，点击回调 WorkbenchMagnetViewListener。
 * 不关助手气泡，也不记录所在一侧。
 */
public class WorkbenchFloatingMagnetView extends FloatingMagnetView {

    private WorkbenchMagnetViewListener mMagnetViewListener;

    public WorkbenchFloatingMagnetView(Context context) {
        this(context, null);
    }

    public WorkbenchFloatingMagnetView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMagnetViewListener(WorkbenchMagnetViewListener magnetViewListener) {
        this.mMagnetViewListener = magnetViewListener;
    }

    @Override
    protected void onDragStart() {
    }

    @Override
    protected void onMovedToEdge(boolean isLeft) {
    }

    @Override
    protected void onViewClick() {
        if (mMagnetViewListener != null) mMagnetViewListener.onClick(this);
    }
}
