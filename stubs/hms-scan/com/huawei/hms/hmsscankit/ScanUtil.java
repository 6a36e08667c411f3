// Stand-in for Huawei ScanKit (com.huawei.hms.hmsscankit): ScanUtil.startScan opens the scanner screen
// (ScanKitActivity) for a result. A device SDK: the scanner reads the text the device stand-in fed
// (feed(text), kept until fed again; null clears it) and returns RESULT_OK with an HmsScan under RESULT; with
// nothing fed it waits like the camera (a code fed while it shows is read at once) and Back cancels.
package com.huawei.hms.hmsscankit;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.huawei.hms.ml.scan.HmsScanAnalyzerOptions;

public class ScanUtil {
    public static final String RESULT = "SCAN_RESULT";
    public static final int SUCCESS = 0;
    public static final int ERROR_ABNORMAL_RESTART = -1;

    /** The text of the code in front of the camera; null = no code. */
    public static volatile String fedText;

    public static void feed(String text) {
        fedText = text;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                ScanKitActivity.readFedCode();
            }
        });
    }

    public static int startScan(Activity activity, int requestCode, HmsScanAnalyzerOptions options) {
        if (activity == null) return ERROR_ABNORMAL_RESTART;
        Intent intent = new Intent(activity, ScanKitActivity.class);
        if (options != null) intent.putExtra(ScanKitActivity.EXTRA_SCAN_TYPES, options.scanTypes);
        activity.startActivityForResult(intent, requestCode);
        return SUCCESS;
    }
}
