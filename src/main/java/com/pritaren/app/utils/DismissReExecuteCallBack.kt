/*
 * Declares a separate no-argument callBack() hook, distinct in type from DismissCallBack.
 */
package com.pritaren.app.utils

interface DismissReExecuteCallBack {
    fun callBack()
}
