/*
 * Picks a window width from the screen's aspect ratio: wide screens get a fixed 375dp window and
 * DensityUtils.falt set true, others get full width and the flag cleared.
 */
package com.pritaren.app.utils

import android.app.Activity
import android.view.WindowManager

class FoldUtils {
    companion object{
        /**
         * 折叠屏
         */
        fun isFold(activity: Activity) {
            val dm = activity.resources.displayMetrics
            // Example: 1800x2000 gives 0.9, above 0.7, so flat mode; a 1080x2340 phone gives about
            // 0.46, so normal mode.
            val ratio = dm.widthPixels.toFloat() / dm.heightPixels
            if (ratio > 0.7) {
                flatMode(activity)
            } else {
                normalMode(activity)
            }
        }

        /**
         * 展开模式
         */
        fun flatMode(activity: Activity) {
            DensityUtils.falt = true
            val params = activity.window.attributes
            params.width = DensityUtils.dip2px(
                activity,
                375f
            )
            // Reassigning attributes applies the changed width.
            activity.window.attributes = params
        }

        //正常模式
        fun normalMode(activity: Activity) {
            DensityUtils.falt = false
            val params = activity.window.attributes
            params.width = WindowManager.LayoutParams.MATCH_PARENT
            activity.window.attributes = params
        }
    }
}
