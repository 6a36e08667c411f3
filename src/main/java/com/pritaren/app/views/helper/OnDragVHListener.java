/*
 * Callbacks for an item view being selected for dragging and for finishing the drag.
 */
package com.pritaren.app.views.helper;

public interface OnDragVHListener {
    /**
     * Item被选中
     */
    void onItemSelected();

    /**
     * 完成拖动
     */
    void onItemFinish();
}
