// Stand-in for Umeng analytics (com.umeng.analytics.MobclickAgent): nothing is sent anywhere; each call is
// recorded in order in MobclickAgent.recorded (read by tests and the device stand-in) and the app goes on.
package com.umeng.analytics;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class MobclickAgent {
    public static final List<String> recorded = Collections.synchronizedList(new ArrayList<String>());

    private static void record(String call) {
        recorded.add(call);
    }

    public static void onEvent(Context context, String eventId) {
        record("onEvent " + eventId);
    }

    public static void onEvent(Context context, String eventId, String label) {
        record("onEvent " + eventId + " " + label);
    }

    public static void onEventObject(Context context, String eventId, Map<String, Object> map) {
        record("onEventObject " + eventId + " " + map);
    }

    public static void onPageStart(String viewName) {
        record("onPageStart " + viewName);
    }

    public static void onPageEnd(String viewName) {
        record("onPageEnd " + viewName);
    }

    /**
     * Umeng pairs onResume with onPause to time sessions; here no time is kept, only the context's
     * class name ("null" for a null context).
     */
    public static void onResume(Context context) {
        record("onResume " + (context == null ? null : context.getClass().getName()));
    }

    public static void onPause(Context context) {
        record("onPause " + (context == null ? null : context.getClass().getName()));
    }

    public static void onProfileSignIn(String puid, String provider) {
        record("onProfileSignIn " + puid + " " + provider);
    }

    public static void onProfileSignOff() {
        record("onProfileSignOff");
    }
}
