/*
 * After a full permission grant, launches the HMS scan kit for QR codes only, with results
 * delivered to self.mContxt as an Activity under Global.REQUEST_CODE_SCAN_WEB. A partial grant
 * does nothing.
 */
package com.pritaren.app.utils

import android.app.Activity
import com.huawei.hms.hmsscankit.ScanUtil
import com.huawei.hms.ml.scan.HmsScanAnalyzerOptions
import com.huawei.hms.ml.scan.HmsScanBase

class JavaScriptObjectScanQRCodeGranted(
    val self: JavaScriptObject
) : PermissionUtils.OnGrantedPermissionCallback {
    override fun onGranted(all: Boolean) {

        if (all) {
            val options = HmsScanAnalyzerOptions.Creator()
                .setHmsScanTypes(HmsScanBase.QRCODE_SCAN_TYPE)
                .create()
            ScanUtil.startScan(self.mContxt as Activity, Global.REQUEST_CODE_SCAN_WEB, options)
        }

    }
}
