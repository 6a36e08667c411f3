// Stand-in for the Tencent TBS file reader SDK, whose document engine is downloaded from its vendor at run time.
// Here the engine "loads" at once and the reader records each opened file and shows its name in the given
// container, so the app's in-app preview flow goes on; nothing is rendered.
package com.tencent.tbs.reader;

import android.content.Context;
import android.os.Bundle;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

public class TbsFileInterfaceImpl {
    private static final TbsFileInterfaceImpl INSTANCE = new TbsFileInterfaceImpl();
    private static final List<String> READABLE = Arrays.asList(
            "doc", "docx", "xls", "xlsx", "ppt", "pptx", "pdf", "txt", "epub");
    private static boolean engineLoaded;

    /** Paths of the files opened in the reader, in order (read by tests and the device stand-in). */
    public static final List<String> openedFiles = new ArrayList<>();

    private FrameLayout container;

    public static TbsFileInterfaceImpl getInstance() {
        return INSTANCE;
    }

    public static boolean isEngineLoaded() {
        return engineLoaded;
    }

    public static int initEngine(Context context) {
        engineLoaded = true;
        return 0;
    }

    public static boolean canOpenFileExt(String ext) {
        return ext != null && READABLE.contains(ext.toLowerCase(Locale.ROOT));
    }

    public int openFileReader(Context context, Bundle bundle, ITbsReaderCallback callback, FrameLayout parent) {
        String path = bundle == null ? null : bundle.getString("filePath");
        if (path == null || !new File(path).exists() || parent == null) return -1;
        openedFiles.add(path);
        container = parent;
        TextView page = new TextView(context);
        page.setText(new File(path).getName());
        parent.addView(page);
        return 0;
    }

    public void closeFileReader() {
        if (container != null) container.removeAllViews();
        container = null;
    }
}
