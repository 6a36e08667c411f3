/*
 * Blocks taps on the home page while a holiday animation runs: canClick turns false on start and
 * back to true on end, cancel or repeat.
 */
package com.pritaren.app.activity.home

import android.animation.Animator

/**
 * 节日动画监听
 */
class HolidayAnimatorListener(private val activity: HomePageActivity) : Animator.AnimatorListener {
    override fun onAnimationStart(animation: Animator?) {
        activity.canClick = false
    }
    override fun onAnimationEnd(animation: Animator?) {
        activity.canClick = true
    }
    override fun onAnimationCancel(animation: Animator?) {
        activity.canClick = true
    }
    override fun onAnimationRepeat(animation: Animator?) {
        activity.canClick = true
    }
}
