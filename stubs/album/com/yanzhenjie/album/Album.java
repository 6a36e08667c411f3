// Stand-in for Album (com.yanzhenjie.album.Album), which no registry serves.
// The device has no gallery or camera screen: a pick or a capture hands back the files the device stand-in fed
// (Album.feed(...), one pick's worth, used up by it) through onResult, on the main thread after start();
// with nothing fed (or no existing file) it calls onCancel instead.
package com.yanzhenjie.album;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.yanzhenjie.album.api.widget.Widget;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class Album {

    private static final List<String> FED = new ArrayList<>();

    private Album() {
    }

    /** Device stand-in hook: the files (absolute paths) the next pick or capture returns. */
    public static synchronized void feed(String... paths) {
        FED.clear();
        FED.addAll(Arrays.asList(paths));
    }

    /** The fed files that exist, at most max of them; the feed is used up. */
    static synchronized ArrayList<String> takeFed(int max) {
        ArrayList<String> paths = new ArrayList<>();
        for (String path : FED) {
            if (paths.size() < max && path != null && new File(path).isFile()) {
                paths.add(new File(path).getAbsolutePath());
            }
        }
        FED.clear();
        return paths;
    }

    public static Camera camera(Activity activity) {
        return new Camera();
    }

    public static Choice image(Activity activity) {
        return new Choice();
    }

    private static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    public static final class Camera {
        public ImageCapture image() {
            return new ImageCapture();
        }
    }

    /** Taking a picture: answers the fed photo's path. */
    public static final class ImageCapture {
        private String filePath;
        private Action<String> result;
        private Action<String> cancel;

        /** Where the photo should go; null lets the album choose (the fed file stays where it is). */
        public ImageCapture filePath(String filePath) {
            this.filePath = filePath;
            return this;
        }

        public ImageCapture onResult(Action<String> result) {
            this.result = result;
            return this;
        }

        public ImageCapture onCancel(Action<String> cancel) {
            this.cancel = cancel;
            return this;
        }

        public void start() {
            ArrayList<String> photos = takeFed(1);
            post(() -> {
                if (!photos.isEmpty()) {
                    if (result != null) {
                        result.onAction(photos.get(0));
                    }
                } else if (cancel != null) {
                    cancel.onAction("User canceled.");
                }
            });
        }
    }

    public static final class Choice {
        public ImageMultiple multipleChoice() {
            return new ImageMultiple();
        }
    }

    /** Picking several images: answers up to selectCount fed files. */
    public static final class ImageMultiple {
        private int columnCount = 2;
        private int selectCount = Integer.MAX_VALUE;
        private boolean camera = true;
        private Widget widget;
        private ArrayList<AlbumFile> checkedList;
        private Action<ArrayList<AlbumFile>> result;
        private Action<String> cancel;

        public ImageMultiple columnCount(int columnCount) {
            this.columnCount = columnCount;
            return this;
        }

        public ImageMultiple selectCount(int selectCount) {
            this.selectCount = selectCount;
            return this;
        }

        public ImageMultiple camera(boolean camera) {
            this.camera = camera;
            return this;
        }

        public ImageMultiple widget(Widget widget) {
            this.widget = widget;
            return this;
        }

        /** Files shown as already checked; with no screen to uncheck them they stay in the result. */
        public ImageMultiple checkedList(ArrayList<AlbumFile> checkedList) {
            this.checkedList = checkedList;
            return this;
        }

        public ImageMultiple onResult(Action<ArrayList<AlbumFile>> result) {
            this.result = result;
            return this;
        }

        public ImageMultiple onCancel(Action<String> cancel) {
            this.cancel = cancel;
            return this;
        }

        public void start() {
            ArrayList<AlbumFile> files = new ArrayList<>();
            if (checkedList != null) {
                files.addAll(checkedList);
            }
            for (String path : takeFed(Math.max(0, selectCount - files.size()))) {
                AlbumFile file = new AlbumFile();
                file.setPath(path);
                files.add(file);
            }
            boolean picked = files.size() > (checkedList == null ? 0 : checkedList.size());
            post(() -> {
                if (picked) {
                    if (result != null) {
                        result.onAction(files);
                    }
                } else if (cancel != null) {
                    cancel.onAction("User canceled.");
                }
            });
        }
    }
}
