/*
 * Asks for external storage write and read permissions on the JavaScriptObject's Activity and
 * passes a SaveUrlToAlbumCallback holding this action, so the callback can read the image URL,
 * result holder and latch.
 */
package com.pritaren.app.utils

import android.app.Activity
import android.content.Context
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions
import java.util.concurrent.CountDownLatch
import kotlin.jvm.internal.Ref

//保存图片到相册权限
class SaveUrlToAlbumAction(val javaScriptObject: JavaScriptObject, val imgUrl:String, val saveSuccess:Ref.ObjectRef<*>, val cd: CountDownLatch) : (Context) -> Unit {
    override fun invoke(context: Context) {
        // The cast requires mContxt to be an Activity; no request is made while it is finishing.
        if (!(javaScriptObject.mContxt as Activity).isFinishing) {
            var per = arrayOf(Permission.WRITE_EXTERNAL_STORAGE, Permission.READ_EXTERNAL_STORAGE)
            XXPermissions.with(javaScriptObject.mContxt)
                .permission(*per)
                .request(SaveUrlToAlbumCallback(this))
        }
    }

}
