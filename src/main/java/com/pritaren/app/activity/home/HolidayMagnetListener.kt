/*
 * Starts the holiday assistant's expand animation when its floating magnet is tapped. A tap is
 * accepted only while activity.canClick is true. It then locks clicks and touch, stores the window
 * positions of the floating view and holiday_right_image on the activity, and plays six animators
 * together for 500 ms. HolidayAnimatorListener sets canClick back to true when the set ends or is
 * cancelled.
 */
package com.pritaren.app.activity.home

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.view.View
import android.widget.ImageView

import androidx.constraintlayout.widget.Group

import com.pritaren.app.R
import com.pritaren.app.bean.ViewWrapper
import com.pritaren.app.utils.BuryingPointUtils
import com.pritaren.app.utils.DensityUtils
import com.pritaren.app.views.floatingview.holiday.HolidayFloatingMagnetView
import com.pritaren.app.views.floatingview.holiday.HolidayMagnetViewListener

class HolidayMagnetListener(private val activity: HomePageActivity) : HolidayMagnetViewListener {

    override fun onRemove(magnetView: HolidayFloatingMagnetView?) {

    }

    override fun onClick(magnetView: HolidayFloatingMagnetView?) {

        val curTime = System.currentTimeMillis()
        // Taps made while canClick is false return here without updating lastTime.
        if (!activity.canClick) {
            return
        }
        // Clicks are locked here directly, because the listener is added only after start().
        activity.canClick = false
        activity.lastTime = curTime
        activity.floatingView?.canTouch = false
        activity.findViewById<Group>(R.id.bg_cancel)?.visibility = View.VISIBLE
        // getLocationInWindow fills index 0 with x and index 1 with y, in window pixels.
        val smallXY = IntArray(2)
        activity.floatingView?.getLocationInWindow(smallXY)
        activity.smallXOnScreen = smallXY[0]
        activity.smallYOnScreen = smallXY[1]
        val bigXYRight = IntArray(2)
        activity.findViewById<ImageView>(R.id.holiday_right_image).getLocationInWindow(bigXYRight)
        activity.bigXOnScreenRight = bigXYRight[0]
        activity.bigYOnScreenRight = bigXYRight[1]

        val animatorSet = AnimatorSet()
        // The floating view moves from its own window position to the holiday image's position, on
        // both axes.
        val animatorTransX =
            ObjectAnimator.ofFloat(
                activity.floatingView, "translationX",
                activity.smallXOnScreen.toFloat(), activity.bigXOnScreenRight.toFloat()
            )
        val animatorTransY =
            ObjectAnimator.ofFloat(
                activity.floatingView,
                "translationY",
                activity.smallYOnScreen.toFloat(),
                activity.bigYOnScreenRight.toFloat()
            )
        val holder = ViewWrapper(activity.floatingView)
        // ObjectAnimator.ofInt sets "width" and "height" on the wrapper. The size grows from
        // 54x150 dp to 130x360 dp, which dip2px converts to pixels.
        val animatorW =
            ObjectAnimator.ofInt(holder, "width", DensityUtils.dip2px(activity, 54f),DensityUtils.dip2px(activity, 130f))
        val animatorH =
            ObjectAnimator.ofInt(holder, "height", DensityUtils.dip2px(activity, 150f),DensityUtils.dip2px(activity, 360f))
        // The dialog and holiday backgrounds fade in from fully transparent over the same 500 ms.
        val animatorDialog =
            ObjectAnimator.ofFloat(activity.findViewById<View>(R.id.dialog_bg), "alpha", 0f, 1f)
        val animatorHoliday =
            ObjectAnimator.ofFloat(activity.findViewById<ImageView>(R.id.holiday_bg), "alpha", 0f, 1f)
        animatorSet.duration = 500
        animatorSet.playTogether(
            animatorTransX,
            animatorTransY,
            animatorW,
            animatorH,
            animatorDialog,
            animatorHoliday
        )
        animatorSet.start()
        animatorSet.addListener(HolidayAnimatorListener(activity))
        BuryingPointUtils.uploadSpm(activity,"100.JR.1","","节日小助手形象","APP-首页-节日小助手形象")
    }
}
