/*
 * After a successful download, shares the file at Global.documentUrl plus fileName; a failed
 * download shares nothing.
 */
package com.pritaren.app.utils

import kotlin.jvm.internal.Ref

//下载回调
class ToShareFileCallback(private val shareUtils: Ref.ObjectRef<MyShareUtils>, private val fileName:String?) : DownLoadUtil.Companion.DownLoadCallBack{

    override fun callBack(result: Boolean) {
        if (result) {
            shareUtils.element!!.toShareFileOfPath(Global.documentUrl + fileName)
        }
    }
}
