// Stand-in for the Baidu OCR SDK UI module (com.baidu.ocr.ui): the card camera screen. A device screen: it takes
// the photo the device stand-in fed (feedPhoto(file), kept until fed again; null clears it), copies it to
// KEY_OUTPUT_FILE_PATH and returns RESULT_OK with the KEY_CONTENT_TYPE it was started with. With nothing fed it
// waits like the camera (a photo fed while it shows is taken at once); Back cancels.
// Must be declared in the app manifest, as the SDK's own manifest does.
package com.baidu.ocr.ui.camera;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.widget.TextView;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.ref.WeakReference;

public class CameraActivity extends Activity {
    public static final String KEY_OUTPUT_FILE_PATH = "outputFilePath";
    public static final String KEY_CONTENT_TYPE = "contentType";
    public static final String KEY_NATIVE_ENABLE = "nativeEnable";
    public static final String KEY_NATIVE_MANUAL = "nativeEnableManual";

    public static final String CONTENT_TYPE_GENERAL = "general";
    public static final String CONTENT_TYPE_ID_CARD_FRONT = "IDCardFront";
    public static final String CONTENT_TYPE_ID_CARD_BACK = "IDCardBack";
    public static final String CONTENT_TYPE_BANK_CARD = "bankCard";

    /** The picture the camera sees; null = nothing yet. */
    public static volatile File fedPhoto;

    private static WeakReference<CameraActivity> showing = new WeakReference<>(null);

    public static void feedPhoto(File photo) {
        fedPhoto = photo;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                CameraActivity activity = showing.get();
                if (activity != null) activity.takePicture();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView view = new TextView(this);
        view.setText(getIntent().getStringExtra(KEY_CONTENT_TYPE));
        setContentView(view);
    }

    @Override
    protected void onResume() {
        super.onResume();
        showing = new WeakReference<>(this);
        takePicture();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (showing.get() == this) showing = new WeakReference<>(null);
    }

    private void takePicture() {
        File photo = fedPhoto;
        if (photo == null || isFinishing()) return;
        String output = getIntent().getStringExtra(KEY_OUTPUT_FILE_PATH);
        if (output != null) {
            try {
                copy(photo, new File(output));
            } catch (IOException e) {
                return;
            }
        }
        String contentType = getIntent().getStringExtra(KEY_CONTENT_TYPE);
        setResult(RESULT_OK, new Intent().putExtra(KEY_CONTENT_TYPE, contentType == null ? CONTENT_TYPE_GENERAL : contentType));
        finish();
    }

    private static void copy(File from, File to) throws IOException {
        File dir = to.getParentFile();
        if (dir != null) dir.mkdirs();
        try (InputStream in = new FileInputStream(from); OutputStream out = new FileOutputStream(to)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) out.write(buffer, 0, n);
        }
    }
}
