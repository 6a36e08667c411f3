// Stand-in for MediaPicker (com.dmcbig.mediapicker.PickerActivity), which no registry serves.
// The device has no gallery to browse: the picker hands back the files the device stand-in fed it
// (PickerActivity.feed(...), one pick's worth, used up by the pick). It keeps those that fit the request
// ("select_mode" 100 pictures, 101 pictures and videos, 102 videos; "max_select_size" bytes a file;
// "max_select_count" files) and returns them as an ArrayList<Media> in the "select_result" extra with
// result code 19901026. With nothing fed (or nothing that fits) the pick is cancelled (RESULT_CANCELED).
package com.dmcbig.mediapicker;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.dmcbig.mediapicker.entity.Media;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

public class PickerActivity extends Activity {

    public static final int RESULT_CODE = 19901026;

    private static final List<String> FED = new ArrayList<>();

    /** Device stand-in hook: the files (absolute paths) the next pick returns. */
    public static synchronized void feed(String... paths) {
        FED.clear();
        FED.addAll(Arrays.asList(paths));
    }

    private static synchronized List<String> takeFed() {
        List<String> paths = new ArrayList<>(FED);
        FED.clear();
        return paths;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent request = getIntent();
        int mode = request.getIntExtra("select_mode", 101);
        long maxSize = request.getLongExtra("max_select_size", Long.MAX_VALUE);
        int maxCount = request.getIntExtra("max_select_count", 40);

        ArrayList<Media> selected = new ArrayList<>();
        for (String path : takeFed()) {
            File file = new File(path);
            int type = mediaType(path);
            boolean wanted = mode == 100 ? type == Media.MEDIA_TYPE_IMAGE
                    : mode == 102 ? type == Media.MEDIA_TYPE_VIDEO
                    : type != 0;
            if (wanted && file.isFile() && file.length() <= maxSize && selected.size() < maxCount) {
                selected.add(new Media(file.getAbsolutePath(), file.getName(), file.length(), type));
            }
        }
        if (selected.isEmpty()) {
            setResult(RESULT_CANCELED);
        } else {
            setResult(RESULT_CODE, new Intent().putParcelableArrayListExtra("select_result", selected));
        }
        finish();
    }

    private static final List<String> IMAGES = Arrays.asList("jpg", "jpeg", "png", "gif", "bmp", "webp", "heic", "heif");
    private static final List<String> VIDEOS = Arrays.asList("mp4", "3gp", "mkv", "webm", "mov", "avi", "m4v", "ts");

    /** By the file's extension. */
    private static int mediaType(String path) {
        String name = new File(path).getName();
        String ext = name.substring(name.lastIndexOf('.') + 1).toLowerCase(Locale.ROOT);
        return IMAGES.contains(ext) ? Media.MEDIA_TYPE_IMAGE : VIDEOS.contains(ext) ? Media.MEDIA_TYPE_VIDEO : 0;
    }
}
