// Stand-in for Huawei ScanKit (com.huawei.hms.hmsscankit): the scanner screen started by ScanUtil.startScan. It
// reads ScanUtil.fedText as the code in view. Must be declared in the app manifest, as the SDK's own manifest does.
package com.huawei.hms.hmsscankit;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.huawei.hms.ml.scan.HmsScan;
import com.huawei.hms.ml.scan.HmsScanBase;

import java.lang.ref.WeakReference;

public class ScanKitActivity extends Activity {
    static final String EXTRA_SCAN_TYPES = "ScanFormatValue";

    private static WeakReference<ScanKitActivity> showing = new WeakReference<>(null);

    static void readFedCode() {
        ScanKitActivity activity = showing.get();
        if (activity != null) activity.read();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView view = new TextView(this);
        // Only this text is shown, unlike ScanKit, whose scanner shows the camera view.
        view.setText("scan");
        setContentView(view);
    }

    @Override
    protected void onResume() {
        super.onResume();
        showing = new WeakReference<>(this);
        read();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (showing.get() == this) showing = new WeakReference<>(null);
    }

    private void read() {
        String text = ScanUtil.fedText;
        if (text == null || isFinishing()) return;
        int[] types = getIntent().getIntArrayExtra(EXTRA_SCAN_TYPES);
        // Reports the first requested type, QR for none or all; ScanKit reports the detected
        // format.
        int type = types == null || types.length == 0 ? HmsScanBase.QRCODE_SCAN_TYPE
                : types[0] == HmsScanBase.ALL_SCAN_TYPE ? HmsScanBase.QRCODE_SCAN_TYPE : types[0];
        setResult(RESULT_OK, new Intent().putExtra(ScanUtil.RESULT, new HmsScan(text, type)));
        finish();
    }
}
