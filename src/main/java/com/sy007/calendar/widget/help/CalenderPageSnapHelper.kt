/*
 * Snaps a paging RecyclerView so the target page's start edge meets the list's padded start,
 * rather than centering it as PagerSnapHelper does. Distances per axis come from
 * OrientationHelpers cached per layout manager.
 */
package com.sy007.calendar.widget.help

import android.view.View
import androidx.recyclerview.widget.OrientationHelper
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView

class CalenderPageSnapHelper : PagerSnapHelper() {
    override fun calculateDistanceToFinalSnap(layoutManager: RecyclerView.LayoutManager, targetView: View): IntArray {
        // Index 0 is x and index 1 is y; an axis that cannot scroll stays 0.
        val map: IntArray = IntArray(2)
        map[0] = if (layoutManager.canScrollHorizontally()) distanceToStart(targetView, getHorizontalHelper(layoutManager)) else 0
        map[1] = if (layoutManager.canScrollVertically()) distanceToStart(targetView, getVerticalHelper(layoutManager)) else 0
        return map
    }

    /**
     * E.g. a decorated start of 120 and start padding of 16 give 104 pixels to scroll; the result
     * is negative if the view starts before the padding.
     */
    fun distanceToStart(targetView: View, helper: OrientationHelper): Int {
        return helper.getDecoratedStart(targetView) - helper.startAfterPadding
    }

    lateinit var verticalHelper: OrientationHelper
    fun getVerticalHelper(layoutManager: RecyclerView.LayoutManager): OrientationHelper {
        if (this::verticalHelper.isInitialized) {
            // Each helper is bound to one layout manager, so a swapped layout manager gets a fresh
            // helper.
            if (verticalHelper.layoutManager != layoutManager) {
                verticalHelper = OrientationHelper.createVerticalHelper(layoutManager)
            }
        } else {
            verticalHelper = OrientationHelper.createVerticalHelper(layoutManager)
        }
        return verticalHelper
    }

    /**
     * Cached like verticalHelper, for the x axis.
     */
    lateinit var horizontalHelper: OrientationHelper
    fun getHorizontalHelper(layoutManager: RecyclerView.LayoutManager): OrientationHelper {
        if (this::horizontalHelper.isInitialized) {
            if (horizontalHelper.layoutManager != layoutManager) {
                horizontalHelper = OrientationHelper.createHorizontalHelper(layoutManager)
            }
        } else {
            horizontalHelper = OrientationHelper.createHorizontalHelper(layoutManager)
        }
        return horizontalHelper
    }
}
