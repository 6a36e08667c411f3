package com.pritaren.app.utils

import android.content.Context
import com.hjq.permissions.Permission

class ImagesUploadAction(val javaScriptObject: JavaScriptObject) : (Context) -> Unit {
    override fun invoke(context: Context) {
        // Write and read storage are requested together. The callback needs both.
        PermissionUtils.getPermissions(javaScriptObject.mContxt,"存储权限",ImagesUploadCallback(this),Permission.WRITE_EXTERNAL_STORAGE,Permission.READ_EXTERNAL_STORAGE)
    }
}
