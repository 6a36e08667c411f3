/*
 * Drops clicks that come too soon after the last accepted one and passes the rest to the
 * subclass's onClickListener.
 */
package com.pritaren.app.utils

import android.view.View

abstract class PreventDoubleClickListener : View.OnClickListener {
    var lastTime: Long = 0 // 上次点击的时间
    var timeInterval: Long = 200  // 时间间隔

    fun setTimeInteger(timeInterval: Long) {
        this.timeInterval = timeInterval
    }

    abstract fun onClickListener(view: View?)


    override fun onClick(view: View?) {
        val currentTime = System.currentTimeMillis() // 获取系统的当前时间
        // With the default 200 ms, a tap 150 ms after an accepted one is ignored and lastTime does
        // not move.
        if (currentTime - lastTime > timeInterval) {
            onClickListener(view)
            lastTime = currentTime
        }
    }


}
