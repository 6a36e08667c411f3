/*
 * Declares a one-method, no-argument callBack() hook for callers to implement.
 */
package com.pritaren.app.utils

interface DismissCallBack {
    fun callBack()
}
