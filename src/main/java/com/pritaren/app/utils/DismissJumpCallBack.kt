/*
 * Declares two parameterless hooks that an implementer supplies: callBack and jumpCallBack.
 */
package com.pritaren.app.utils

interface DismissJumpCallBack {
    fun callBack()
    fun jumpCallBack()
}
