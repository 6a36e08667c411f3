// Stand-in for JVerification (cn.jiguang.verifysdk), the carrier one-click login. It opens no carrier page.
// Sign-in is device-fed: only when the device stand-in gave a carrier token (feedToken, kept until fed again;
// null clears it) does the network "support" one-click login (checkVerifyEnable, preLogin 7000) and loginAuth
// answer 6000 with that token; otherwise preLogin and loginAuth answer failure. init always succeeds (8000).
// Answers arrive on the main looper.
package cn.jiguang.verifysdk.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class JVerificationInterface {
    public static final int CODE_INIT_SUCCESS = 8000;
    public static final int CODE_PRELOGIN_SUCCESS = 7000;
    public static final int CODE_PRELOGIN_FAILURE = 7001;
    public static final int CODE_LOGIN_SUCCESS = 6000;
    public static final int CODE_LOGIN_FAILURE = 6001;

    /** The token the carrier hands for this device's number; null = no one-click login here. */
    public static volatile String fedToken;
    /** The carrier of the fed token ("CM", "CU" or "CT"). */
    public static volatile String fedOperator = "CM";

    private static boolean debugMode;
    private static boolean initSuccess;
    private static JVerifyUIConfig uiConfig;

    public static void feedToken(String token) {
        fedToken = token;
    }

    public static void setDebugMode(boolean enable) {
        debugMode = enable;
    }

    public static void init(Context context, int timeout, final RequestCallback<String> callback) {
        initSuccess = true;
        if (callback == null) return;
        post(new Runnable() {
            @Override
            public void run() {
                callback.onResult(CODE_INIT_SUCCESS, "init success");
            }
        });
    }

    public static boolean isInitSuccess() {
        return initSuccess;
    }

    public static boolean checkVerifyEnable(Context context) {
        return fedToken != null;
    }

    public static void preLogin(Context context, int timeout, final PreLoginListener listener) {
        final boolean enabled = fedToken != null;
        if (listener == null) return;
        post(new Runnable() {
            @Override
            public void run() {
                if (enabled) listener.onResult(CODE_PRELOGIN_SUCCESS, "prelogin success", null);
                else listener.onResult(CODE_PRELOGIN_FAILURE, "prelogin failed", null);
            }
        });
    }

    public static void setCustomUIWithConfig(JVerifyUIConfig config) {
        uiConfig = config;
    }

    public static void loginAuth(Context context, LoginSettings settings, final VerifyListener listener) {
        final String token = fedToken;
        final String operator = fedOperator;
        if (listener == null) return;
        post(new Runnable() {
            @Override
            public void run() {
                if (token != null) listener.onResult(CODE_LOGIN_SUCCESS, token, operator, null);
                else listener.onResult(CODE_LOGIN_FAILURE, "fetch loginToken failed", null, null);
            }
        });
    }

    public static void dismissLoginAuthActivity(boolean needCloseAnim, final RequestCallback<String> callback) {
        if (callback == null) return;
        post(new Runnable() {
            @Override
            public void run() {
                callback.onResult(0, "no authorisation page is shown");
            }
        });
    }

    private static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }
}
