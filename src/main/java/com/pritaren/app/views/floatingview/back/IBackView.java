package com.pritaren.app.views.floatingview.back;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Fluent API where each call returns the shared BackView so calls can be chained.
 */
public interface IBackView {

    /**
     * 移除
     */
    BackView remove();

    /**
     * 布局参数
     * @param params
     * @return
     */
    BackView layoutParams(ViewGroup.LayoutParams params);

    /**
     * View
     * @return
     */
    EnBackView getView();

    /**
     * 点击回调
     * @param magnetViewListener
     * @return
     */
    BackView listener(BackViewListener magnetViewListener);

    /**
     * 从 view 移除
     * @param container
     * @return
     */
    BackView detach(Activity container);
    /**
     * 从 view 移除
     * @param container
     * @return
     */
    BackView detach(FrameLayout container);
    /**
     * 添加到 view
     * @param container
     * @return
     */
    BackView attach(Activity container);
    /**
     * 添加到 view
     * @param container
     * @return
     */
    BackView attach(FrameLayout container);

    /**
     * Creates the view once and adds it to the current container, if one is set.
     */
    BackView add();
}
