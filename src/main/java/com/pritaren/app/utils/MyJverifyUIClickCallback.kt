/*
 * Throttles clicks coming from the verification UI. onClicked forwards to jverifyonClicked only
 * when more than timeInterval milliseconds have passed since the last accepted click.
 */
package com.pritaren.app.utils

import android.content.Context
import android.view.View
import cn.jiguang.verifysdk.api.JVerifyUIClickCallback

abstract class MyJverifyUIClickCallback : JVerifyUIClickCallback {

    // 上次点击的时间戳
    var lastTime: Long = 0

    // 点击的时间间隔（毫秒）
    var timeInterval: Long = 1000

    override fun onClicked(context: Context?, v: View?) {
        // 获取当前时间戳
        val currentTime = System.currentTimeMillis()



        // 如果距离上次点击的时间超过时间间隔，则允许点击
        if (currentTime - lastTime > timeInterval) {
            // The comparison is strict, so with 1000 ms a click exactly 1000 ms later is dropped.
            // lastTime starts at 0, which lets the first click through.
            jverifyonClicked(context,v)
            lastTime = currentTime
        }
    }

    fun setTimeInteger(num:Long){
        timeInterval= num
    }

    /**
     * 原本的click实现返回
     */
    abstract fun jverifyonClicked(context: Context?, v: View?)
}
