/*
 * Once every permission is granted, starts an HMS ScanKit scan limited to QR codes from the
 * JavaScriptObject's context; a partial grant does nothing.
 */
package com.pritaren.app.utils

import android.app.Activity
import com.huawei.hms.hmsscankit.ScanUtil
import com.huawei.hms.ml.scan.HmsScanAnalyzerOptions
import com.huawei.hms.ml.scan.HmsScanBase

class QrcodeCallback(val action: QrcodeAction) : PermissionUtils.OnGrantedPermissionCallback {
    override fun onGranted(all: Boolean) {
        // Global.REQUEST_CODE_SCAN_WEB lets the activity recognise the scan result, and mContxt
        // must be an Activity or the cast throws.
        if (all) {
            //权限已授予-可以做自己的逻辑
            ScanUtil.startScan(
                action.javaScriptObject.mContxt as Activity, Global.REQUEST_CODE_SCAN_WEB,
                HmsScanAnalyzerOptions.Creator().setHmsScanTypes(HmsScanBase.QRCODE_SCAN_TYPE).create()
            )
        }
    }
}
