/*
 * Top dialog that titles itself with the permission name plus a fixed suffix and shows the given
 * explanation text.
 */
package com.pritaren.app.dialog

import android.content.Context
import android.widget.TextView
import com.pritaren.app.R

/**
 * 权限使用说明
 */
class PermissionTipDialog(context: Context, permissionTip: String, permissionTipContext: String) :
    BaseTopDialog(context, R.layout.permission_tip_layout) {

    init {
        findViewById<TextView>(R.id.tip_title).text = permissionTip + "使用说明"
        findViewById<TextView>(R.id.tip_content).text = permissionTipContext
    }
}
