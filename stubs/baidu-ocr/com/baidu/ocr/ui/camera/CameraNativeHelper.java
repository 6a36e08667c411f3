// Stand-in for the Baidu OCR SDK UI module (com.baidu.ocr.ui): loads the local quality-control model. There is
// no native model here; loading reports no error.
package com.baidu.ocr.ui.camera;

import android.content.Context;

public class CameraNativeHelper {
    public interface CameraNativeInitCallback {
        void onError(int errorCode, Throwable e);
    }

    public static void init(Context context, String token, CameraNativeInitCallback callback) {
    }
}
