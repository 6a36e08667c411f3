/*
 * Callbacks reporting that a floating magnet view was clicked or removed.
 */
package com.pritaren.app.views.floatingview.workbench;

/**
 * 悬浮窗View处理点击和关闭事件
 */
public interface WorkbenchMagnetViewListener {

    void onRemove(WorkbenchFloatingMagnetView magnetView);

    void onClick(WorkbenchFloatingMagnetView magnetView);
}
