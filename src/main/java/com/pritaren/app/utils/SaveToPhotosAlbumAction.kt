/*
 * Bundles the base64 image with a shared result holder and a latch for a caller that waits on the
 * album save. When invoked and the activity is not finishing, it requests storage access and
 * SaveToPhotosAlbumCallback writes saveSuccess and releases cd.
 */
package com.pritaren.app.utils

import android.Manifest
import android.app.Activity
import android.content.Context
import com.hjq.permissions.XXPermissions
import java.util.concurrent.CountDownLatch
import kotlin.jvm.internal.Ref

class SaveToPhotosAlbumAction(
    val javaScriptObject: JavaScriptObject,
    val base64: String,
    val saveSuccess: Ref.ObjectRef<Boolean?>,
    val cd: CountDownLatch
) : (Context) -> Unit {
    override fun invoke(context: Context) {
        // If the activity is finishing, no request is made and nothing here counts down cd.
        if (!(javaScriptObject.mContxt as Activity).isFinishing) {
            XXPermissions.with(javaScriptObject.mContxt)
                .permission(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                .request(SaveToPhotosAlbumCallback(this))
        }
    }
}
