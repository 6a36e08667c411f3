/*
 * Shows a small badge at the end edge of an activity's container while the stored
 * isMeetCustomerMode flag is true, and removes it when the flag is false. The badge is a
 * FrameLayout that is found again through its tag. Repeated calls therefore reuse one view and
 * only swap between the colour and white images. Callers pass -1 to target android.R.id.content,
 * or pass the id of another container.
 */
package com.pritaren.app.utils

import android.app.Activity
import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.annotation.IdRes
import androidx.appcompat.content.res.AppCompatResources
import com.pritaren.app.R

/**
 * 快速添加见客户图标蒙层
 *
 */
class MeetCustomerMarkUtils{

    companion object{
        /**
         *
         * @param activity
         * @param isColorTop 是否是彩色
         */
        fun addMeetMark(activity: Activity, isColorTop: Boolean){
            addMeetMark(activity,-1, isColorTop)
        }

        /**
         *
         * @param activity
         * @param id 自定义父布局id，传-1默认为content
         * @param isColorTop 是否是彩色
         */
        fun addMeetMark(activity: Activity, @IdRes id: Int, isColorTop: Boolean) {
            if (MMKVUtils.decodeBoolean("isMeetCustomerMode", false)){
                val grandParent: ViewGroup? = activity.findViewById(if(id==-1) android.R.id.content else id)
                val backgroundDrawable = AppCompatResources.getDrawable(activity, if(isColorTop) R.mipmap.meet_mark_color else R.mipmap.meet_mark_white)
                // Looking up by tag first stops a second call from stacking another badge. It also
                // lets removeMark find the same view.
                var leftFrameLayout: FrameLayout? = grandParent?.findViewWithTag("meetMarkTag")
                if (leftFrameLayout == null) {
                    // 创建新图层FrameLayout
                    leftFrameLayout = FrameLayout(activity)
                    leftFrameLayout.tag = "meetMarkTag"
                    // 设置图层的布局参数
                    val dpWidth = DensityUtils.dip2px(activity, 49F)
                    val dpHeight = DensityUtils.dip2px(activity, 70f)
                    val layoutParams = FrameLayout.LayoutParams(dpWidth, dpHeight)
                    layoutParams.gravity = Gravity.END
                    leftFrameLayout.layoutParams = layoutParams
                    // 将图层添加到容器布局
                    grandParent?.addView(leftFrameLayout)
                }
                // The background is set on every call, for a new or a reused view, so a later call
                // with a different isColorTop switches the image. If the container id is not
                // found, the view is never attached and no badge shows.
                leftFrameLayout.background = backgroundDrawable
            }else{
                removeMark(activity, id)
            }
        }

        /**
         *
         * @param activity
         * @param id 自定义父布局id，传-1默认为content
         */
        fun removeMark(activity: Activity, @IdRes id: Int){
            val grandParent: ViewGroup? = activity.findViewById(if(id==-1) android.R.id.content else id)
            val leftFrameLayout: FrameLayout? = grandParent?.findViewWithTag("meetMarkTag")
            if (leftFrameLayout != null) {
                grandParent?.removeView(leftFrameLayout)
            }
        }
    }

}
