/*
 * Base popup whose close, show and forced-close hooks do nothing until a subclass overrides them.
 */
package com.pritaren.app.dialog

import android.widget.PopupWindow

open class HelperPopWindow : PopupWindow() {

    /*
    做关闭的操作
     */
    open fun doDismiss() {

    }

    /*
    显示的操作
     */
    open fun doShow() {

    }

    /*
    强制关闭的操作
     */
    open fun forceDismiss() {

    }
}
