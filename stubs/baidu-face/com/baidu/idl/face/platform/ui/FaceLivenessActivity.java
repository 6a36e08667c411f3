// Stand-in for the Baidu face liveness SDK (com.baidu.idl.face.platform): the liveness camera screen that the
// app's FaceLivenessExpActivity extends. A device screen: once shown it ends the check with the face the device
// stand-in fed (feed(base64Image), kept until fed again; null clears it): onLivenessCompletion(OK, ...) with that image in both maps
// (keys "<action>_<n>_<score>"), or, with nothing fed, when the configured time (FaceConfig.timeDetectModule)
// runs out, onLivenessCompletion(FaceLivenessActionCodeTimeout, ...) as the SDK does. A face fed while it waits
// is taken at once. Back cancels.
package com.baidu.idl.face.platform.ui;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.widget.TextView;

import com.baidu.idl.face.platform.FaceConfig;
import com.baidu.idl.face.platform.FaceSDKManager;
import com.baidu.idl.face.platform.FaceStatusNewEnum;
import com.baidu.idl.face.platform.LivenessTypeEnum;
import com.baidu.idl.face.platform.model.ImageInfo;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.List;

public class FaceLivenessActivity extends Activity {
    private static WeakReference<FaceLivenessActivity> showing = new WeakReference<>(null);

    /** The face image (base64 JPEG) the camera sees; null = no live face. */
    public static volatile String fedImage;

    protected boolean mIsCompletion = false;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable timeout = new Runnable() {
        @Override
        public void run() {
            if (ended) return;
            ended = true;
            onLivenessCompletion(FaceStatusNewEnum.FaceLivenessActionCodeTimeout, "timeout", null, null, 0);
        }
    };
    private boolean timing;
    private boolean ended;

    public static void feed(String base64Image) {
        fedImage = base64Image;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                FaceLivenessActivity activity = showing.get();
                if (activity != null) activity.capture();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView view = new TextView(this);
        view.setText("liveness");
        setContentView(view);
    }

    @Override
    protected void onResume() {
        super.onResume();
        showing = new WeakReference<>(this);
        capture();
        if (!ended && !timing) {
            long limit = FaceSDKManager.getInstance().getFaceConfig().getTimeDetectModule();
            handler.postDelayed(timeout, limit > 0 ? limit : 15000);
            timing = true;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (showing.get() == this) showing = new WeakReference<>(null);
    }

    @Override
    protected void onDestroy() {
        handler.removeCallbacks(timeout);
        super.onDestroy();
    }

    private void capture() {
        String image = fedImage;
        if (image == null || ended || isFinishing()) return;
        ended = true;
        handler.removeCallbacks(timeout);
        FaceConfig config = FaceSDKManager.getInstance().getFaceConfig();
        List<LivenessTypeEnum> actions = config.getLivenessTypeList();
        String action = actions == null || actions.isEmpty() ? "Eye" : actions.get(actions.size() - 1).name();
        HashMap<String, ImageInfo> crop = new HashMap<>();
        HashMap<String, ImageInfo> src = new HashMap<>();
        crop.put(action + "_0_1.0", new ImageInfo(image));
        src.put(action + "_0_1.0", new ImageInfo(image));
        mIsCompletion = true;
        onLivenessCompletion(FaceStatusNewEnum.OK, "OK", crop, src, actions == null ? 0 : actions.size());
    }

    public void onLivenessCompletion(FaceStatusNewEnum status, String message, HashMap<String, ImageInfo> base64ImageCropMap,
                                     HashMap<String, ImageInfo> base64ImageSrcMap, int currentLivenessCount) {
    }
}
