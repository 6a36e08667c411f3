/*
 * When invoked, requests camera and microphone access through XXPermissions and routes the result
 * to a CameraAndAudioPermissionCallback built around this action.
 */
package com.pritaren.app.utils

import android.Manifest
import android.content.Context
import com.hjq.permissions.XXPermissions

class CameraAndAudioPermissionAction(val javaScriptObject: JavaScriptObject) : (Context) -> Unit {
    override fun invoke(context: Context) {
        // The context argument is ignored; the request is tied to javaScriptObject.mContxt
        // instead.
        XXPermissions.with(javaScriptObject.mContxt)
            .permission(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)
            .request(CameraAndAudioPermissionCallback(this))
    }
}
