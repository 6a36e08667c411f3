/*
 * On a permission denial for saving an image URL, it only counts down the shared latch, releasing
 * any waiter without setting a result.
 */
package com.pritaren.app.utils

import java.util.concurrent.CountDownLatch

class JavaScriptObjectSaveUrlToAlbumDenied(private val cd: CountDownLatch) :
    PermissionUtils.OnDeniedPermissionCallback {
    override fun onDenied(permissions: List<String>, never: Boolean) {
        cd.countDown()
    }

}
