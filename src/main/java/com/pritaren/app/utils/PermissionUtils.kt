/*
 * Wraps the XXPermissions library so that a permission request also shows a PermissionTipDialog
 * explaining why access is needed. Both public entry points copy their varargs into a list and
 * hand off to getPermissionsCommon, which shows the tip dialog only while some permission is still
 * missing and then starts the request. Every library result closes the tip dialog, shows a toast
 * naming permissionTip when access is incomplete, and forwards the outcome to the caller's
 * callbacks.
 */
package com.pritaren.app.utils

import android.app.Activity
import android.content.Context
import android.widget.Toast

import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions
import com.pritaren.app.dialog.PermissionTipDialog

class PermissionUtils {

    companion object {

        /**
         * Requests the permissions with no denial callback, so the caller hears about a result
         * only through onGranted.
         */
        fun getPermissions(
            context: Context, permissionTip: String, permissionTipContext: String,
            permissionCallback: OnGrantedPermissionCallback, vararg permissions: String
        ) {
            val permissionList = ArrayList<String>()
            for (permission in permissions) permissionList.add(permission)
            getPermissionsCommon(
                context,
                permissionTip,
                permissionTipContext,
                permissionCallback,
                permissions = permissionList
            )
        }

        /**
         * Because the vararg follows a parameter with a default, callers who skip
         * deniedPermissionCallback must pass the permissions by name.
         */
        fun getPermissionsWithDenied(
            context: Context, permissionTip: String, permissionTipContext: String,
            permissionCallback: OnGrantedPermissionCallback,
            deniedPermissionCallback: OnDeniedPermissionCallback? = null, vararg permissions: String
        ) {
            val permissionList = ArrayList<String>()
            for (permission in permissions) permissionList.add(permission)
            getPermissionsCommon(
                context,
                permissionTip,
                permissionTipContext,
                permissionCallback,
                deniedPermissionCallback,
                permissionList
            )
        }

        /**
         * The context is cast to Activity, so callers pass an Activity; once it is finishing,
         * nothing is shown or requested.
         */
        fun getPermissionsCommon(
            context: Context,
            permissionTip: String, permissionTipContext: String,
            permissionCallback: OnGrantedPermissionCallback,
            deniedPermissionCallback: OnDeniedPermissionCallback? = null,
            permissions: List<String>
        ) {
            if(!(context as Activity).isFinishing) {
                // The dialog is built before the check so that both result callbacks can dismiss
                // it, even when it was never shown.
                val hintDialog =
                    PermissionTipDialog(context, permissionTip, permissionTipContext)
                // When every permission is already held, the request still runs but without the
                // tip dialog.
                if (!XXPermissions.isGranted(context, permissions)) {
                    hintDialog.show()
                }
                XXPermissions.with(context)
                    .permission(permissions)
                    .request(object : OnPermissionCallback {
                        override fun onGranted(permissions: MutableList<String>, all: Boolean) {
                            hintDialog.dismiss()
                            permissionCallback.onGranted(all)
                            // A partial grant still reaches permissionCallback, with all set to
                            // false, followed by the toast.
                            if (!all) {
                                Toast.makeText(
                                    context,
                                    "本功能需要${permissionTip}，才能正常使用",
                                    Toast.LENGTH_SHORT
                                ).show()
                            }
                        }

                        override fun onDenied(permissions: MutableList<String>, never: Boolean) {
                            hintDialog.dismiss()
                            // With never set to true the system will not prompt again, so the
                            // app's permission settings page is opened for the denied list
                            // instead.
                            if (never) {
                                Toast.makeText(context, "${permissionTip}被拒绝授权，请手动授予", Toast.LENGTH_SHORT).show()
                                XXPermissions.startPermissionActivity(context, permissions)
                            } else {
                                Toast.makeText(
                                    context,
                                    "本功能需要${permissionTip}，才能正常使用",
                                    Toast.LENGTH_SHORT
                                ).show()
                            }
                            // Called after the toast in both branches, and only when a denial
                            // callback was given.
                            deniedPermissionCallback?.onDenied(permissions, never)
                        }
                    })
            }
        }
    }

    interface OnGrantedPermissionCallback {
        fun onGranted(all: Boolean)
    }

    interface OnDeniedPermissionCallback {
        fun onDenied(permissions: List<String>, never: Boolean)
    }
}
