/*
 * Once every requested permission is granted, launches the HMS Scan Kit scanner limited to QR
 * codes from the host Activity. The scan result returns to that Activity under
 * Global.REQUEST_CODE_SCAN_WEB2. A partial grant does nothing.
 */
package com.pritaren.app.utils

import android.app.Activity
import com.huawei.hms.hmsscankit.ScanUtil
import com.huawei.hms.ml.scan.HmsScanAnalyzerOptions
import com.huawei.hms.ml.scan.HmsScanBase

public class ScanQrcodePermissionCallback(private val javaScriptObject: JavaScriptObject) : PermissionUtils.OnGrantedPermissionCallback {
    override fun onGranted(all: Boolean) {
        if (all) {
            ScanUtil.startScan(javaScriptObject.mContxt as Activity?, Global.REQUEST_CODE_SCAN_WEB2, HmsScanAnalyzerOptions.Creator().setHmsScanTypes(HmsScanBase.QRCODE_SCAN_TYPE).create())
        }
    }
}
