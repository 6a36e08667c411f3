/*
 * Accepts a permission result and does nothing with it, whatever was granted.
 */
package com.pritaren.app.utils

public class HasPermissionsCallback : PermissionUtils.OnGrantedPermissionCallback {
    override fun onGranted(all: Boolean) {

    }
}
