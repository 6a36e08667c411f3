/*
 * Callbacks for a floating view's click and for its removal by FloatingView.
 */
package com.pritaren.app.views.floatingview;

/**
 * 悬浮窗View处理点击和关闭事件
 */
public interface MagnetViewListener {

    void onRemove(FloatingMagnetView magnetView);

    void onClick(FloatingMagnetView magnetView);
}
