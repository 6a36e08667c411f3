/*
 * Builds an alpha animation from `from` to `to` lasting `time` milliseconds, with fillAfter so the
 * view keeps the final alpha after it ends.
 */
package com.pritaren.app.utils

import android.view.animation.AlphaAnimation

class AnimationUtils {
    companion object {
        /**
         * 透明度变化动画
         */
        fun setSplashAnimation(from: Float, to: Float, time: Int): AlphaAnimation {
            val alphaAnimation = AlphaAnimation(from, to)
            alphaAnimation.duration = time.toLong()
            alphaAnimation.fillAfter = true
            return alphaAnimation
        }
    }
}
