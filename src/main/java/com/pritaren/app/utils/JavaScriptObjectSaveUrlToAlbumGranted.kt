/*
 * On a full grant it downloads imgUrl through GlideUtils and hands the latch and result reference
 * to the load callback, which releases the latch. On refusal the latch is released here and
 * saveSuccess is untouched.
 */
package com.pritaren.app.utils

import java.util.concurrent.CountDownLatch
import kotlin.jvm.internal.Ref

class JavaScriptObjectSaveUrlToAlbumGranted(
    private val self: JavaScriptObject,
    private val imgUrl: String,
    private val cd: CountDownLatch,
    private val saveSuccess: Ref.ObjectRef<Boolean>
) : PermissionUtils.OnGrantedPermissionCallback {

    override fun onGranted(all: Boolean) {
        if (all) {
            GlideUtils.downLoad(
                self.mContxt,
                imgUrl,
                JavaScriptObjectSaveUrlToAlbumLoadCallBack(cd, imgUrl, saveSuccess, self)
            )
        } else {
            cd.countDown()
        }
    }

}
