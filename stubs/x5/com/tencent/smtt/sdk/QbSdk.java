// Stand-in for the Tencent X5 web view SDK (TBS): QbSdk, which on a phone downloads and loads the X5 core.
// Here no core is downloaded: every web view runs on the system android.webkit.WebView, so initialisation
// reports that the X5 core did not load (the SDK's own "falls back to the system kernel" answer).
package com.tencent.smtt.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.webkit.CookieManager;
import android.webkit.WebStorage;

import java.util.HashMap;
import java.util.Map;

public class QbSdk {
    private static final Map<String, Object> settings = new HashMap<>();
    private static boolean downloadWithoutWifi;
    private static TbsListener tbsListener;

    public interface PreInitCallback {
        void onCoreInitFinished();

        void onViewInitFinished(boolean isX5Core);
    }

    public static void initTbsSettings(Map<String, Object> map) {
        if (map != null) settings.putAll(map);
    }

    public static void setDownloadWithoutWifi(boolean allowed) {
        downloadWithoutWifi = allowed;
    }

    public static void setTbsListener(TbsListener listener) {
        tbsListener = listener;
    }

    public static void initX5Environment(Context context, final PreInitCallback callback) {
        if (callback == null) return;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onCoreInitFinished();
                callback.onViewInitFinished(false);
            }
        });
    }

    public static void clearAllWebViewCache(Context context, boolean clearCookie) {
        WebStorage.getInstance().deleteAllData();
        if (clearCookie) CookieManager.getInstance().removeAllCookies(null);
    }
}
