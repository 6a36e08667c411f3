/*
 * While enabled, maps the device's rotation angle to a requested Activity orientation.
 * isFullScreen and portLock decide when portrait may be restored.
 */
package com.pritaren.app.utils

import android.app.Activity
import android.content.pm.ActivityInfo
import android.view.OrientationEventListener
import java.lang.ref.WeakReference

/**
 * 视频横竖屏：开启后跟随手机转动切换横屏/竖屏；锁定竖屏时不再随重力转动
 */
class MySensorHelper(activity: Activity) {

    /**
     * The Activity is held weakly, so setOrientation does nothing once the Activity has been
     * collected.
     */
    private val activityRef = WeakReference(activity)

    /** 当前是否为全屏（横屏）播放 */
    var isFullScreen = false

    private var portLock = false

    private val orientationListener = object : OrientationEventListener(activity) {
        override fun onOrientationChanged(orientation: Int) {
            if (orientation == ORIENTATION_UNKNOWN || portLock) return
            // Angles in the gaps between the ranges (31–59, 121–239 and 301–329) change nothing,
            // so slight tilts don't flip the screen. A near-upright angle while isFullScreen is
            // set keeps landscape.
            val target = when (orientation) {
                in 60..120 -> ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE
                in 240..300 -> ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                in 0..30, in 330..359 -> if (isFullScreen) return else ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                else -> return
            }
            setOrientation(target)
        }
    }

    /** 开启重力感应 */
    fun enable() {
        // Enabling clears any portrait lock. The sensor listener is registered only on devices
        // that can report orientation, and it stays registered until disable is called.
        portLock = false
        if (orientationListener.canDetectOrientation()) {
            orientationListener.enable()
        }
    }

    /** 关闭重力感应 */
    fun disable() {
        orientationListener.disable()
    }

    fun setOrientation(requestedOrientation: Int) {
        val activity = activityRef.get() ?: return
        // The request is skipped when the orientation is unchanged, so repeated sensor events
        // don't re-request the same orientation.
        if (activity.requestedOrientation != requestedOrientation) {
            activity.requestedOrientation = requestedOrientation
        }
    }

    /** 锁定竖屏 */
    fun setPortLock(lock: Boolean) {
        portLock = lock
        if (lock) {
            isFullScreen = false
        }
    }
}
