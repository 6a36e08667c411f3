// Stand-in for Durban (com.yanzhenjie.durban.Durban), which no registry serves: image cropping. start() opens
// DurbanActivity for a result under the given request code; it crops each input image to the aspect ratio
// (centred), scales it down to the maximum width/height and saves it; parseResult reads the saved paths.
package com.yanzhenjie.durban;

import android.app.Activity;
import android.content.Intent;

import java.util.ArrayList;
import java.util.Arrays;

public final class Durban {

    public static final int COMPRESS_JPEG = 0;
    public static final int COMPRESS_PNG = 1;

    public static final int GESTURE_ALL = 7;

    static final String KEY_INPUT_PATHS = "durban.input_paths";
    static final String KEY_MAX_WIDTH = "durban.max_width";
    static final String KEY_MAX_HEIGHT = "durban.max_height";
    static final String KEY_ASPECT_X = "durban.aspect_x";
    static final String KEY_ASPECT_Y = "durban.aspect_y";
    static final String KEY_COMPRESS_FORMAT = "durban.compress_format";
    static final String KEY_OUTPUT_PATHS = "durban.output_paths";

    private final Activity activity;
    private final Intent intent;
    private int requestCode;

    private Durban(Activity activity) {
        this.activity = activity;
        this.intent = new Intent(activity, DurbanActivity.class);
    }

    public static Durban with(Activity activity) {
        return new Durban(activity);
    }

    /** The crop screen's title; the stand-in shows no screen, so it is recorded only. */
    public Durban title(String title) {
        intent.putExtra("durban.title", title);
        return this;
    }

    public Durban inputImagePaths(String... paths) {
        intent.putStringArrayListExtra(KEY_INPUT_PATHS, new ArrayList<>(Arrays.asList(paths)));
        return this;
    }

    public Durban maxWidthHeight(int width, int height) {
        intent.putExtra(KEY_MAX_WIDTH, width);
        intent.putExtra(KEY_MAX_HEIGHT, height);
        return this;
    }

    public Durban compressFormat(int format) {
        intent.putExtra(KEY_COMPRESS_FORMAT, format);
        return this;
    }

    /** The user's gestures on the crop screen; none here, recorded only. */
    public Durban gesture(int gesture) {
        intent.putExtra("durban.gesture", gesture);
        return this;
    }

    public Durban aspectRatio(float x, float y) {
        intent.putExtra(KEY_ASPECT_X, x);
        intent.putExtra(KEY_ASPECT_Y, y);
        return this;
    }

    /** The crop screen's buttons; none here, recorded only. */
    public Durban controller(Controller controller) {
        return this;
    }

    public Durban requestCode(int requestCode) {
        this.requestCode = requestCode;
        return this;
    }

    public void start() {
        activity.startActivityForResult(intent, requestCode);
    }

    /** The cropped images' paths from the crop screen's result. */
    public static ArrayList<String> parseResult(Intent data) {
        ArrayList<String> paths = data.getStringArrayListExtra(KEY_OUTPUT_PATHS);
        return paths == null ? new ArrayList<>() : paths;
    }
}
