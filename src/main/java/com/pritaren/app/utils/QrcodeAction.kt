package com.pritaren.app.utils

import android.content.Context
import com.hjq.permissions.Permission

class QrcodeAction(val javaScriptObject: JavaScriptObject) : (Context) -> Unit {
    override fun invoke(context: Context) {
        // Camera and read storage are both required before scanning starts.
        PermissionUtils.getPermissions(javaScriptObject.mContxt,"相机权限和存储权限",QrcodeCallback(this),Permission.CAMERA,Permission.READ_EXTERNAL_STORAGE)
    }
}
