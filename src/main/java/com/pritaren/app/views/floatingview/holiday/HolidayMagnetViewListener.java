/*
 * Click and removal callbacks typed to HolidayFloatingMagnetView rather than to the base class.
 */
package com.pritaren.app.views.floatingview.holiday;

/**
 * 节日小助手悬浮 View 的点击和关闭事件
 */
public interface HolidayMagnetViewListener {

    void onRemove(HolidayFloatingMagnetView magnetView);

    void onClick(HolidayFloatingMagnetView magnetView);
}
