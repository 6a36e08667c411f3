/*
 * Callback reporting that an item moved from position start to end.
 */
package com.pritaren.app.views.helper;

public interface OnItemMoveListener {
    /**
     * item 移动
     */
    void onItemMove(int start, int end);
}
