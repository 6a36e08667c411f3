// Stand-in for the Baidu face liveness SDK (com.baidu.idl.face.platform): FaceSDKManager. The licence is local,
// so initialize reports success. The liveness check itself is device-fed: see ui.FaceLivenessActivity.feed.
package com.baidu.idl.face.platform;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.baidu.idl.face.platform.listener.IInitCallback;

public class FaceSDKManager {
    private static final FaceSDKManager INSTANCE = new FaceSDKManager();

    private FaceConfig faceConfig = new FaceConfig();

    public static FaceSDKManager getInstance() {
        return INSTANCE;
    }

    public FaceConfig getFaceConfig() {
        return faceConfig;
    }

    public void initialize(Context context, String licenseId, String licenseFileName, final IInitCallback callback) {
        if (callback == null) return;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.initSuccess();
            }
        });
    }
}
