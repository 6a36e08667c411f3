/*
 * Once PermissionUtils reports the permissions granted, starts the HMS scan kit camera scanner
 * limited to QR codes.
 */
package com.pritaren.app.utils

import android.app.Activity
import com.huawei.hms.hmsscankit.ScanUtil
import com.huawei.hms.ml.scan.HmsScanAnalyzerOptions
import com.huawei.hms.ml.scan.HmsScanBase

//检查权限回调
class ScanQrPermissionCallback(private val scanQrAction: ScanQrAction) : PermissionUtils.OnGrantedPermissionCallback{

    override fun onGranted(result: Boolean) {
        if (result) {
            // The scan result comes back to the Activity under Global.REQUEST_CODE_SCAN_WEB, which
            // its result handling must match.
            ScanUtil.startScan(scanQrAction.javaScriptObject.mContxt as Activity?, Global.REQUEST_CODE_SCAN_WEB, HmsScanAnalyzerOptions.Creator().setHmsScanTypes(HmsScanBase.QRCODE_SCAN_TYPE).create());
        }
    }
}
