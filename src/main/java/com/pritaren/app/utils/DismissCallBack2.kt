package com.pritaren.app.utils

/**
 * Implementers get two separate notifications: callBack and jumpCallBack.
 */
interface DismissCallBack2 {
    fun callBack()
    fun jumpCallBack()
}
