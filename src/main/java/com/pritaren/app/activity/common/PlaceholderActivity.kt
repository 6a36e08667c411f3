/*
 * Shows the placeholder home layout and turns the back key into a double-press exit. The first
 * press shows a toast and arms mIsExit for two seconds. A second press within that window finishes
 * every activity through AppManager and clears the application flag.
 */
package com.pritaren.app.activity.common

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.KeyEvent
import android.widget.Toast

import com.pritaren.app.R
import com.pritaren.app.base.AppApplication
import com.pritaren.app.base.AppManager
import com.pritaren.app.base.BaseActivity

/**
 * 首页占位
 */
class PlaceholderActivity : BaseActivity() {

    /**
     * True only during the window after a first back press.
     */
    var mIsExit: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_placeholder)
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) { // 是否按下的是Back键
            // 是否退出应用
            if (mIsExit) {// 退出操作
                AppManager.getAppManager().finishAllActivity()
                AppApplication.clearFlag()
            } else {
                val toast = Toast.makeText(this, "再按一次退出", Toast.LENGTH_SHORT)
                toast.show()
                mIsExit = true// 延迟2秒，是否再次确认退出
                // Posted on the main looper, so the reset runs on the same thread that reads the
                // flag in onKeyDown.
                Handler(Looper.getMainLooper()).postDelayed({ mIsExit = false }, 2000)
            }
            // Consuming the key stops the default back handling from finishing this activity on
            // the first press.
            return true// 不在执行后续操作
        }
        return super.onKeyDown(keyCode, event)
    }
}
