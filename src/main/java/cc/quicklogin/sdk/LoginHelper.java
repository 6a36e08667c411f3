/*
 * Runs a one-tap phone-number login round for the app. A single process-wide instance is built by
 * init. It fetches the OAID and checks the app key on a one-thread executor. Each getAccessCode
 * call then starts operator-specific pre-login requests, and every one of them reports into the
 * shared TokenCallback. That callback keeps per-round state in timedOut and preLoginFailed, so
 * only the first success or non-timeout failure is delivered. A separate thread waiting on
 * waitLock reports TIMEOUT if nothing arrives in time. Successes are cached in loginInfo and
 * either passed straight to the LoginResultListener or held for LoginAuthActivity, whose outcome
 * comes back through a broadcast receiver.
 */
package cc.quicklogin.sdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.text.TextUtils;

import cc.quicklogin.common.carrier.OperatorTypeNames;
import cc.quicklogin.common.exception.ErrorCodes;
import cc.quicklogin.common.exception.ExceptionHandler;
import cc.quicklogin.common.exception.WebException;
import cc.quicklogin.common.net.NetworkClient;
import cc.quicklogin.common.net.RequestCallback;
import cc.quicklogin.common.net.RequestManager;
import cc.quicklogin.common.oaid.OaidCallback;
import cc.quicklogin.common.oaid.OaidHelper;
import cc.quicklogin.common.util.DeviceStatus;
import cc.quicklogin.common.util.DeviceStore;
import cc.quicklogin.common.util.Logger;
import cc.quicklogin.common.util.NetworkUtils;
import cc.quicklogin.sdk.auth.AuthManager;
import cc.quicklogin.sdk.auth.BroadcastHelper;
import cc.quicklogin.sdk.carrier.CmccAuthHelper;
import cc.quicklogin.sdk.carrier.CtAuthHelper;
import cc.quicklogin.sdk.carrier.OperatorResultCallback;
import cc.quicklogin.sdk.carrier.verify.CmThread;
import cc.quicklogin.sdk.carrier.verify.CtThread;
import cc.quicklogin.sdk.carrier.verify.CuThread;
import cc.quicklogin.sdk.carrier.verify.OperatorInfoLoader;
import cc.quicklogin.sdk.dispatch.ResultDispatcher;
import cc.quicklogin.sdk.entity.LoginModeConfig;
import cc.quicklogin.sdk.entity.OperatorInfo;
import cc.quicklogin.sdk.open.AuthUIConfig;
import cc.quicklogin.sdk.open.InitResultListener;
import cc.quicklogin.sdk.open.LoginAuthActivity;
import cc.quicklogin.sdk.open.LoginInfo;
import cc.quicklogin.sdk.open.LoginResultListener;
import cc.quicklogin.sdk.open.OperatorType;
import cc.quicklogin.sdk.request.CmTokenRequest;
import cc.quicklogin.sdk.request.ConfigRequest;
import cc.quicklogin.sdk.request.CtHelperRequest;
import cc.quicklogin.sdk.request.CtTokenRequest;
import cc.quicklogin.sdk.request.InitRequest;
import cc.quicklogin.sdk.request.PreLoginRequest;
import cc.quicklogin.sdk.request.ReportRequest;
import cc.quicklogin.sdk.token.TokenCallback;
import cc.quicklogin.sdk.token.TokenResult;
import cc.quicklogin.sdk.util.ConfigParser;
import cc.quicklogin.sdk.util.OperatorUtils;
import cc.quicklogin.sdk.util.SdkConfig;
import cc.quicklogin.sdk.util.TokenUtils;

import java.security.SecureRandom;
import java.util.Random;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledThreadPoolExecutor;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginHelper {
    /**
     * Shared generator for the fallback auth code that onResult makes up for telecom results that
     * arrive without one.
     */
    private static final Random random = new SecureRandom();
    /**
     * Monitor that getAccessCode waits on while configuration or the key check is still pending;
     * notifyInitDone wakes it.
     */
    private final Object initLock = new Object();
    /**
     * Monitor the per-round timeout thread waits on; a success or a non-timeout failure notifies
     * it early so it skips reporting TIMEOUT.
     */
    private final Object waitLock = new Object();
    private final Context appContext;
    private final String appKey;
    private final InitResultListener initListener;
    /**
     * Set only by notifyInitDone, after the key check has either succeeded or failed. Together
     * with the key-check switch, it decides whether getAccessCode must wait on initLock.
     */
    private boolean initDone;
    /**
     * Set when a TIMEOUT error reaches the listener. From then until the next getAccessCode resets
     * it, both onResult and onError ignore everything.
     */
    private boolean timedOut = false;
    /**
     * Despite its name, this marks that the current round already has a result, either a success
     * or a failure other than timeout. It blocks duplicate deliveries and tells the timeout thread
     * not to fire.
     */
    private boolean preLoginFailed = false;
    /**
     * True for rounds started by preLogin, where the listener gets a reduced copy of the result
     * and no auth screen or success report is started.
     */
    private boolean preLoginFlag = false;
    /**
     * Single sink for the results and errors of every operator path; it is created in the
     * constructor and also handed to ResultDispatcher.
     */
    private TokenCallback callback;
    private LoginResultListener resultListener;
    private BroadcastReceiver receiver;
    private OaidHelper configLoader;
    /**
     * Last successful result. It stays cached after a pre-login or while the auth activity is
     * shown, and onError may reuse it while still valid. It is cleared once delivered directly, on
     * a delivered failure, or by deleteScrip.
     */
    private LoginInfo loginInfo;
    /**
     * volatile so that the double-checked locking in init publishes a fully constructed instance
     * to other threads.
     */
    private static volatile LoginHelper instance;
    /**
     * One worker thread shared by the startup OAID/key-check task and by the verification setup in
     * onPreLoginSuccess, so those tasks run one after another.
     */
    private static final ScheduledThreadPoolExecutor executor = (ScheduledThreadPoolExecutor) Executors.newScheduledThreadPool(1);

    /**
     * With an empty key and a non-null listener, it reports failure and returns before the
     * callback, startup task and receiver are set up, so callback stays null in that case. An
     * empty key with no listener continues with the normal setup.
     */
    private LoginHelper(Context context, String appKey, InitResultListener initResultListener) {
        appContext = context.getApplicationContext();
        this.appKey = appKey;
        initListener = initResultListener;
        if (TextUtils.isEmpty(appKey) && initListener != null) {
            WebException error = ErrorCodes.APP_KEY_EMPTY;
            Logger.info(error.toString());
            initListener.onComplete(false, error.getMsg());
            return;
        }
        // The dispatcher and ExceptionHandler get the same callback, so results and errors routed
        // through them hit the same round checks as direct calls.
        ResultDispatcher dispatcher = ResultDispatcher.getInstance();
        ExceptionHandler.getInstance().setListener(dispatcher);
        dispatcher.setCallback(callback = new TokenCallback() {
            // Delivers only successful results, and only while a listener is set and the round is
            // still open; every other case falls through to the log line at the end.
            @Override
            public void onResult(TokenResult tokenResult) {
                String message;
                if (tokenResult != null) {
                    if (tokenResult.getCode() == ErrorCodes.SUCCESS.getCode()) {
                        // Results that arrive after a timeout, after another result in this round,
                        // or with no listener set, are logged and dropped.
                        if (resultListener != null && !timedOut && !preLoginFailed) {
                            // The round is closed before notifying, so the timeout thread, once
                            // woken, sees the flag and does not report TIMEOUT.
                            preLoginFailed = true;
                            synchronized (waitLock) {
                                try {
                                    Logger.info("成功，超时取消！");
                                    waitLock.notifyAll();
                                } catch (Exception ignored) {
                                }
                            }
                            // The full result, access code included, goes into the cached field,
                            // so it outlives a pre-login delivery and can be reused by a later
                            // onError.
                            loginInfo = new LoginInfo();
                            loginInfo.setResultCode(tokenResult.getCode());
                            loginInfo.setMsg(tokenResult.getMsg());
                            loginInfo.setOperatorType(OperatorTypeNames.toName(tokenResult.getOperatorType()));
                            loginInfo.setMobile(tokenResult.getMobile());
                            loginInfo.setExpiredTime(tokenResult.getExpiredTime());
                            loginInfo.setTimestamp(tokenResult.getTimestamp());
                            loginInfo.setTraceId(tokenResult.getTraceId());
                            String apiToken = tokenResult.getAuthCode();
                            // For CT, nextInt(8999) returns 0..8998, so the fallback code lies in
                            // 1000..9998. Other operators get an empty auth code.
                            if (TextUtils.isEmpty(apiToken)) {
                                if (tokenResult.getOperatorType() == OperatorType.CT.getType()) {
                                    apiToken = "" + (random.nextInt(9000 - 1) + 1000);
                                } else {
                                    apiToken = "";
                                }
                            }
                            loginInfo.setAuthCode(apiToken);
                            // The access code is built by TokenUtils from the token, trace id,
                            // operator app id and the auth code chosen above. Only the cached full
                            // result carries it.
                            loginInfo.setAccessCode(TokenUtils.buildAccessCode(appContext, tokenResult.getToken(), tokenResult.getTraceId(), tokenResult.getOperatorAppId(), apiToken));
                            if (preLoginFlag) {
                                // Pre-login only hands out a copy without the access code
                                LoginInfo info = new LoginInfo();
                                info.setResultCode(loginInfo.getResultCode());
                                info.setMsg(loginInfo.getMsg());
                                info.setOperatorType(loginInfo.getOperatorType());
                                info.setMobile(loginInfo.getMobile());
                                info.setExpiredTime(loginInfo.getExpiredTime());
                                resultListener.onComplete(info);
                            } else {
                                // A normal round sends the success status report, then shows the
                                // auth screen or hands the result over at once.
                                startAuthOrCallback();
                            }
                            return;
                        }
                        message = "TokenResult LoginResultListener:" + resultListener + ",preLoginTimeout:" + timedOut;
                    } else {
                        message = "TokenResult Code is failed!";
                    }
                } else {
                    message = "TokenResult is null!";
                }
                Logger.info(message);
            }

            // Drops errors once the round has a result or has timed out. Before normal error
            // handling, it tries to reuse a still-valid cached result from an earlier round.
            @Override
            public void onError(WebException e) {
                // Errors that arrive after this round already has a result are dropped.
                if (preLoginFailed || timedOut) {
                    Logger.warn("本轮已有结果，忽略错误回调");
                    return;
                }
                // A cached result that is still valid for the current operator is reused
                if (!preLoginFlag && loginInfo != null) {
                    // Cast binds before division, so the elapsed milliseconds are cut to int and
                    // then divided by 1000. Example: an expiry of 1800 with a timestamp 100000 ms
                    // old gives 1800 - 100 = 1700 seconds left.
                    int newExpiredTime = loginInfo.getExpiredTime() - (int) (System.currentTimeMillis() - loginInfo.getTimestamp()) / 1000;
                    // Reuse needs more than 30 seconds left and a cached operator name equal to
                    // the one for the SIM's current operator. For example, 1700 on the same
                    // operator qualifies, while 25 seconds left or a changed SIM operator does
                    // not.
                    if (newExpiredTime > 30 && loginInfo.getOperatorType().equalsIgnoreCase(OperatorTypeNames.toName(OperatorUtils.getOperatorType(appContext).getType()))) {
                        // Expiry and timestamp are reset so that the next reuse check counts from
                        // now.
                        loginInfo.setExpiredTime(newExpiredTime);
                        loginInfo.setTimestamp(System.currentTimeMillis());
                        preLoginFailed = true;
                        startAuthOrCallback();
                        return;
                    }
                }
                // Without a usable cache, the error goes through the shared failure path, which
                // may retry, deliver or ignore it.
                onPreLoginError(e);
            }
        });
        if (executor != null) {
            // The startup work runs off the caller's thread; any exception it throws is swallowed,
            // and then notifyInitDone may never run.
            executor.execute(new Runnable() {
                @Override
                public void run() {
                    try {
                        configLoader = OaidHelper.getInstance();
                        // The OAID is stored in DeviceStore when its callback fires;
                        // checkAppKeyAndInit is called straight after fetch returns.
                        configLoader.fetch(appContext, new OaidCallback() {
                            @Override
                            public void onOaid(String oaid) {
                                Logger.debug("oaid: " + oaid);
                                DeviceStore.getInstance(appContext).setOaid(oaid);
                            }
                        });
                        checkAppKeyAndInit();
                    } catch (Exception e) {
                    }
                }
            });
        }
        // AuthManager setup and receiver registration run on the calling thread, in parallel with
        // the startup task.
        AuthManager.init(appContext);
        registerReceiver(appContext);
    }

    /**
     * Wraps an operator success in a TokenResult and feeds it to the shared callback, so every
     * path passes the same round checks. The third argument and mobile build the trace id, and the
     * fifth becomes the auth code. The timestamp is set to now, which onError later uses to
     * recompute the remaining expiry.
     */
    private void reportResult(final int operatorCode, final String token, final String apiToken, final String mobile, final String msg,
                              final int expIn, final String operatorType) {
        TokenResult result = new TokenResult();
        WebException s = ErrorCodes.SUCCESS;
        result.setCode(s.getCode());
        result.setMsg(s.getMsg());
        result.setOperatorType(operatorCode);
        result.setStatus(1);
        result.setToken(token);
        result.setTraceId(TokenUtils.buildTraceId(apiToken, mobile));
        result.setMobile(mobile);
        result.setAuthCode(msg);
        result.setExpiredTime(expIn);
        result.setTimestamp(System.currentTimeMillis());
        result.setOperatorAppId(operatorType);
        callback.onResult(result);
    }

    /**
     * Runs the telecom path chosen by the login mode from config. Modes "3" and "1" need a telecom
     * library on the classpath, "4" asks the backend, and "2" uses the server pre-login. Any other
     * value starts nothing, leaving only the timeout to end the round.
     */
    private void preLoginBySdk(long startTime) {
        String mode = getLoginMode();
        switch (mode) {
            case "3":
                try {
                    // Class.forName checks that the library is present, so a missing library
                    // becomes an error callback instead of a class-loading failure further on.
                    Class.forName("cn.com.chinatelecom.account.api.Helper");
                    CtHelperRequest operatorAuthApi = new CtHelperRequest(appContext, null, new RequestCallback() {
                        @Override
                        public void onError(WebException e) {
                            callback.onError(e);
                        }

                        @Override
                        public void onSuccess(String response) {
                            try {
                                JSONObject jsonObject = new JSONObject(response);
                                String token = jsonObject.optString("token", "");
                                String mobile = jsonObject.optString("mobile", "");
                                String msg = jsonObject.optString("authCode", "");
                                // optInt gives 0 when the field is missing; such a result is never
                                // reused later, because onError needs more than 30 seconds left.
                                int expIn = jsonObject.optInt("expiredTime");
                                String opToken = jsonObject.optString("operatorAppId", "");
                                onPreLoginSuccess(token, mobile, OperatorType.CT, msg, expIn, opToken, startTime);
                            } catch (JSONException e) {
                                callback.onError(ErrorCodes.UNKNOWN_ERROR.setMsg("电信结果解析异常！"));
                            }
                        }

                    });
                    RequestManager.getInstance(appContext).enqueue(operatorAuthApi, true);
                } catch (ClassNotFoundException e) {
                    callback.onError(ErrorCodes.UNKNOWN_ERROR.setMsg("未导入电信SDK，请联系技术获取电信SDK！"));
                }
                break;
            case "4":
                CtTokenRequest accessCodeInterface = new CtTokenRequest(appContext, null, new RequestCallback() {
                    @Override
                    public void onError(WebException e) {
                        callback.onError(e);
                    }

                    @Override
                    public void onSuccess(String response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            String token = jsonObject.optString("token", "");
                            String mobile = jsonObject.optString("mobile", "");
                            String opToken = jsonObject.optString("operatorAppId", "");
                            int expIn = jsonObject.optInt("expiredTime");
                            // The auth code passed here is null, so onResult will fall back to a
                            // random code for this CT result.
                            onPreLoginSuccess(token, mobile, OperatorType.CT, null, expIn, opToken, startTime);
                        } catch (JSONException e) {
                            callback.onError(ErrorCodes.UNKNOWN_ERROR.setMsg("电信结果解析异常！"));
                        }
                    }

                });
                RequestManager.getInstance(appContext).enqueue(accessCodeInterface, true);
                break;
            case "1":
                try {
                    Class.forName("cn.com.chinatelecom.account.sdk.CtAuth");
                    // The helper gets a fixed 5000 ms limit, independent of the timeout the caller
                    // gave to getAccessCode.
                    CtAuthHelper.getInstance(appContext, appKey).requestToken(new TokenCallback() {

                        @Override
                        public void onError(WebException e) {
                            callback.onError(e);
                        }

                        @Override
                        public void onResult(TokenResult tokenResult) {
                            onPreLoginSuccess(tokenResult.getToken(), tokenResult.getMobile(), OperatorType.CT, tokenResult.getAuthCode(), tokenResult.getExpiredTime(), tokenResult.getOperatorAppId(), startTime);
                        }
                    }, 5000);
                } catch (ClassNotFoundException e) {
                    callback.onError(ErrorCodes.UNKNOWN_ERROR.setMsg("未导入电信行业版SDK，请联系技术获取电信SDK！"));
                }
                break;
            case "2":
                fetchPreLoginPhone(startTime, false);
                break;
        }
    }

    /**
     * Runs the mobile-operator path chosen by the pre-login mode from config. Mode "3" uses the
     * server pre-login, "1" uses CmccAuthHelper, and "2" asks the backend. Every result from here
     * uses a fixed 120-second expiry.
     */
    private void preLoginByCarrier(long startTime, final boolean preLogin) {
        String carrierType = getPreLoginMode();
        switch (carrierType) {
            case "3":
                fetchPreLoginPhone(startTime, false);
                break;
            case "1":
                CmccAuthHelper mobileAuthManager = CmccAuthHelper.getInstance(appContext);
                Logger.debug("开始执行CMCC SDK预取号");
                // A pre-login round only fetches the number; no token request follows.
                if (preLogin) {
                    mobileAuthManager.preGetNumber(new TokenCallback() {

                        @Override
                        public void onError(WebException e) {
                            callback.onError(e);
                        }

                        @Override
                        public void onResult(TokenResult tokenResult) {
                            onPreLoginSuccess(tokenResult.getToken(), tokenResult.getMobile(), OperatorType.CM, null, 120, tokenResult.getOperatorAppId(), startTime);
                        }
                    }, 5000);
                } else {
                    // When this round already has a result, the preGetNumber step is skipped and
                    // the token is requested directly.
                    if (preLoginFailed) {
                        CmccAuthHelper.getInstance(appContext).requestToken(new TokenCallback() {

                            @Override
                            public void onError(WebException e) {
                                callback.onError(e);
                            }

                            @Override
                            public void onResult(TokenResult tokenResult) {
                                onPreLoginSuccess(tokenResult.getToken(), tokenResult.getMobile(), OperatorType.CM, null, 120, tokenResult.getOperatorAppId(), startTime);
                            }
                        }, 5000);
                    } else {
                        // Two steps in sequence: the number is prefetched first, and the token
                        // request starts only after that succeeds; an error at either step goes to
                        // the shared callback.
                        mobileAuthManager.preGetNumber(new TokenCallback() {

                            @Override
                            public void onError(WebException e) {
                                callback.onError(e);
                            }

                            @Override
                            public void onResult(TokenResult tokenResult) {
                                CmccAuthHelper.getInstance(appContext).requestToken(new TokenCallback() {

                                    @Override
                                    public void onError(WebException e) {
                                        callback.onError(e);
                                    }

                                    @Override
                                    public void onResult(TokenResult tokenResult) {
                                        onPreLoginSuccess(tokenResult.getToken(), tokenResult.getMobile(), OperatorType.CM, null, 120, tokenResult.getOperatorAppId(), startTime);
                                    }
                                }, 5000);
                            }
                        }, 5000);
                    }
                }
                break;
            case "2":
                CmTokenRequest cmbAuthApi = new CmTokenRequest(appContext, null, new RequestCallback() {
                    @Override
                    public void onError(WebException e) {
                        callback.onError(e);
                    }

                    @Override
                    public void onSuccess(String response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            String jsonObject1 = jsonObject.optString("token", "");
                            String mobile = jsonObject.optString("mobile", "");
                            String opToken = jsonObject.optString("operatorAppId", "");
                            onPreLoginSuccess(jsonObject1, mobile, OperatorType.CM, null, 120, opToken, startTime);
                        } catch (JSONException e) {
                            callback.onError(ErrorCodes.UNKNOWN_ERROR.setMsg("移动结果解析异常！"));
                        }
                    }

                });
                RequestManager.getInstance(appContext).enqueue(cmbAuthApi, true);
                break;
        }
    }

    /**
     * Starts several paths at once and lets the first accepted result win. With pre-login mode "2"
     * and login mode "3", it starts CmTokenRequest, the telecom-library request and the server
     * pre-login. The server result is then used only for CU, because its CM and CT branches need
     * modes "3" and "2". The guards skip the modes whose own branch would call fetchPreLoginPhone,
     * so it is enqueued once per call here.
     */
    private void preLoginAll(long startTime, boolean preLogin) {
        if (!"3".equals(getPreLoginMode())) {
            preLoginByCarrier(startTime, preLogin);
        }
        if (!"2".equals(getLoginMode())) {
            preLoginBySdk(startTime);
        }
        fetchPreLoginPhone(startTime, false);
    }

    /**
     * The JSON is parsed again on every call, so a change to the stored config takes effect on the
     * next round. Mode "3" is used when parsing yields null.
     */
    private String getLoginMode() {
        LoginModeConfig config = ConfigParser.parseLoginModeConfig(getSdkConfig().getLoginModeJson());
        return config != null ? config.getCtMode() : "3";
    }

    /**
     * Same parse as getLoginMode, but it reads the mobile-operator mode and defaults to "2".
     */
    private String getPreLoginMode() {
        LoginModeConfig config = ConfigParser.parseLoginModeConfig(getSdkConfig().getLoginModeJson());
        return config != null ? config.getCmMode() : "2";
    }

    /**
     * Server pre-login usable for any operator. Its errors are ignored here, so a failure only
     * ends the round through another path or the timeout. The flag passed as true comes only from
     * the CU retry in onPreLoginError.
     */
    private void fetchPreLoginPhone(long startTime, boolean cmReportFail) {
        PreLoginRequest operatorAuthApi = new PreLoginRequest(appContext, null, cmReportFail, new RequestCallback() {
            @Override
            public void onError(WebException e) {
            }

            @Override
            public void onSuccess(String response) {
                Logger.info(response + "\n 耗时：" + (System.currentTimeMillis() - startTime) + "毫秒");
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    String token = jsonObject.optString("token", "");
                    String mobile = jsonObject.optString("mobile", "");
                    String operatorTypeStr = jsonObject.optString("operatorTypeStr", "");
                    String operatorId = jsonObject.optString("operatorAppId", "");
                    OperatorType operatorType = null;
                    // The operator name is upper-cased, so letter case does not matter; an empty
                    // or unknown name leaves operatorType null.
                    switch (operatorTypeStr.toUpperCase()) {
                        case "CM":
                            operatorType = OperatorType.CM;
                            break;
                        case "CU":
                            operatorType = OperatorType.CU;
                            break;
                        case "CT":
                            operatorType = OperatorType.CT;
                            break;
                    }
                    if (operatorType == null) {
                        // This exception is not a JSONException, so it leaves onSuccess instead of
                        // reaching the catch below.
                        throw ErrorCodes.UNKNOWN_ERROR.setMsg("预取号失败，无法确定当前运营商");
                    }

                    // A CM or CT result is used only when config routes that operator through the
                    // server. CM gets suffix "3" and 120 s, CT gets suffix "2" and 3600 s, and CU
                    // keeps its token with 1800 s.
                    if (operatorType == OperatorType.CM) {
                        if (!"3".equals(getPreLoginMode())) {
                            return;
                        }
                        onPreLoginSuccess(token + "3", mobile, operatorType, null, 120, operatorId, startTime);
                    } else if (operatorType == OperatorType.CT) {
                        if (!getLoginMode().equals("2")) {
                            return;
                        }
                        onPreLoginSuccess(token + "2", mobile, operatorType, null, 3600, operatorId, startTime);
                    } else {
                        onPreLoginSuccess(token, mobile, operatorType, null, 1800, operatorId, startTime);
                    }
                } catch (JSONException e) {
                    callback.onError(ErrorCodes.UNKNOWN_ERROR.setMsg("一键登录结果解析异常！"));
                }

            }

        });
        RequestManager.getInstance(appContext).enqueue(operatorAuthApi, true);

    }

    /**
     * For CU, or when the verify switch is "1", it reports at once. Otherwise it loads
     * OperatorInfo on the executor and starts a verification thread for each operator that has a
     * config. A failed verification still reports the result without an access code, so
     * verification never holds a result back.
     */
    private void onPreLoginSuccess(final String token, final String mobile, final OperatorType operatorType, final String apiToken,
                                   final int expIn, final String operatorType2, long startTime) {
        if (operatorType == OperatorType.CU || "1".equals(getSdkConfig().getVerifySwitch())) {
            reportResult(operatorType.getType(), token, null, mobile, apiToken, expIn, operatorType2);
        } else {
            executor.execute(new Runnable() {
                public void run() {

                    OperatorInfo operatorInfo = OperatorInfoLoader.load(appContext, appKey, operatorType);
                    OperatorResultCallback resultCallback = new OperatorResultCallback() {
                        @Override
                        public void onResult(OperatorType operatorType, int resultCode, String result, String accessCode) {
                            Logger.debug("运营商：" + operatorType + "，耗时：" + (System.currentTimeMillis() - startTime) + "毫秒");
                            // The numeric codes passed on are 1, 2 and 3 for CM, CU and CT,
                            // matching the order of the cases.
                            switch (operatorType) {
                                case CM:
                                    if (resultCode == 0) {
                                        reportResult(1, token, accessCode, mobile, apiToken, expIn, operatorType2);
                                    } else {
                                        // A failure is recorded as code 1 with the returned
                                        // message in operatorInfo before the result is reported.
                                        operatorInfo.setCmCode(1);
                                        operatorInfo.setCmMsg(result);
                                        reportResult(1, token, null, mobile, apiToken, expIn, operatorType2);
                                    }
                                    break;
                                case CU:
                                    if (resultCode == 0) {
                                        reportResult(2, token, accessCode, mobile, apiToken, expIn, operatorType2);
                                    } else {
                                        operatorInfo.setCuCode(1);
                                        operatorInfo.setCuMsg(result);
                                        reportResult(2, token, null, mobile, apiToken, expIn, operatorType2);
                                    }
                                    break;
                                case CT:
                                    if (resultCode == 0) {
                                        reportResult(3, token, accessCode, mobile, apiToken, expIn, operatorType2);
                                    } else {
                                        operatorInfo.setCtCode(1);
                                        operatorInfo.setCtMsg(result);
                                        reportResult(3, token, null, mobile, apiToken, expIn, operatorType2);
                                    }
                                    break;
                            }
                        }
                    };
                    Logger.debug("operatorInfo==" + operatorInfo);
                    // All threads share resultCallback, so several reports can reach the shared
                    // callback; the round flag lets only the first accepted one through.
                    if (operatorInfo.getCmConfig() != null) {
                        new CmThread().start(appContext, operatorInfo.getCmConfig(), resultCallback);
                    } else {
                        // An operator without config gets no thread, only an unsupported mark in
                        // operatorInfo.
                        operatorInfo.setCmCode(1);
                        operatorInfo.setCmMsg("暂不支持中国移动");
                    }
                    if (operatorInfo.getCuConfig() != null) {
                        new CuThread().start(appContext, operatorInfo.getCuConfig(), resultCallback);
                    } else {
                        operatorInfo.setCuCode(1);
                        operatorInfo.setCuMsg("暂不支持中国联通");
                    }
                    if (operatorInfo.getCtConfig() != null) {
                        new CtThread().start(appContext, operatorInfo.getCtConfig(), resultCallback);
                    } else {
                        operatorInfo.setCtCode(1);
                        operatorInfo.setCtMsg("暂不支持中国电信");
                    }
                }
            });
        }
    }

    /**
     * Common failure path. A CU carrier-auth failure is retried through the server pre-login
     * instead of being reported. Other errors are delivered once per round, unless no listener is
     * set or the round already timed out.
     */
    private void onPreLoginError(WebException error) {
        if (ErrorCodes.CARRIER_AUTH_FAILED.getCode() == error.getCode() && OperatorType.CU.equals(OperatorUtils.getOperatorType(appContext))) {
            fetchPreLoginPhone(System.currentTimeMillis(), true);
        } else {
            if (resultListener != null && !timedOut) {
                if (ErrorCodes.TIMEOUT.getCode() == error.getCode()) {
                    // A timeout closes the round through timedOut; the waitLock notify is not
                    // needed here because the timeout thread is already awake.
                    timedOut = true;
                } else {
                    preLoginFailed = true;
                    synchronized (waitLock) {
                        try {
                            Logger.debug("失败，超时取消！");
                            waitLock.notifyAll();
                        } catch (Exception ignored) {
                        }
                    }
                }
                // A failed result carries only code and message. The cache is cleared so that a
                // later onError does not reuse data from before this failure.
                LoginInfo loginInfo = new LoginInfo();
                loginInfo.setResultCode(error.getCode());
                loginInfo.setMsg(error.getMsg());
                resultListener.onComplete(loginInfo);
                this.loginInfo = null;
                reportStatus(false, error.getCode(), error.getMsg());
                // SDK_DISABLED also releases the network client and unregisters the receiver, so
                // later auth-screen broadcasts no longer reach this instance.
                if (error.getCode() == ErrorCodes.SDK_DISABLED.getCode()) {
                    destroy();
                }
            } else {
                Logger.warn("监听未设置或超时忽略回调");
            }
        }
    }

    /**
     * Sends a status report to the backend with state "0" for success and "-1" for failure.
     */
    private void reportStatus(boolean state, Integer resultCode, String msg) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("key", appKey);
            jsonObject.put("state", state ? "0" : "-1");
            jsonObject.put("init_count", getSdkConfig().getInitCount());
            if (state) {
                // Success fields come from loginInfo, so this must run while it is set;
                // startAuthOrCallback calls it before anything clears the cache.
                jsonObject.put("token", loginInfo.getAccessCode());
                jsonObject.put("operator_type", loginInfo.getOperatorType());
                jsonObject.put("mobile", loginInfo.getMobile());
            } else {
                // On failure, the operator is read from the SIM, and the code and message are
                // packed as a nested JSON string.
                jsonObject.put("operator_type", OperatorTypeNames.toName(getOperatorType(appContext).getType()));
                JSONObject msgObj = new JSONObject();
                msgObj.put("resultCode", resultCode);
                msgObj.put("msg", msg);
                jsonObject.put("msg", msgObj.toString());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        ReportRequest reportApi = new ReportRequest(appContext, jsonObject, null);
        RequestManager.getInstance(appContext).execute(reportApi);
    }

    /**
     * After the success report, it either shows the auth screen and keeps loginInfo cached for the
     * later broadcast, or hands the result over and clears the cache.
     */
    private void startAuthOrCallback() {
        reportStatus(true, null, null);
        if (AuthManager.getInstance().getAuthUIConfig() != null) {
            Intent intent = new Intent(appContext, LoginAuthActivity.class);
            // FLAG_ACTIVITY_NEW_TASK is needed because the activity is started from the
            // application context rather than an activity.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("mobile", loginInfo.getMobile());
            intent.putExtra("operatorType", loginInfo.getOperatorType());
            appContext.startActivity(intent);
        } else {
            resultListener.onComplete(loginInfo);
            loginInfo = null;
        }
    }

    /**
     * Maps result codes broadcast on the main action to outcomes for the current round. A missing
     * code reads as -1 and, like any unlisted code, is ignored.
     */
    private void registerReceiver(Context context) {
        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (intent != null) {
                    WebException error;
                    int code = intent.getIntExtra("code", -1);
                    switch (code) {
                        case 50102:
                            error = ErrorCodes.USER_CANCEL;
                            break;
                        case 50103:
                            error = ErrorCodes.USER_CANCEL.setMsg("用户切换其他登录方式");
                            break;
                        // Code 50104 delivers the cached result and clears it. With no cache, it
                        // becomes an error; with no listener, the broadcast is only logged.
                        case 50104:
                            if (resultListener != null) {
                                if (loginInfo != null) {
                                    resultListener.onComplete(loginInfo);
                                    loginInfo = null;
                                    return;
                                } else {
                                    error = ErrorCodes.UNKNOWN_ERROR.setMsg("预取号获取信息失败！");
                                    break;
                                }
                            } else {
                                Logger.warn("监听未设置");
                                return;
                            }
                        case 50106:
                            error = ErrorCodes.SIM_UNAVAILABLE;
                            break;
                        case 50107:
                            error = ErrorCodes.SECURITY_RISK.setMsg("尝试隐藏关键信息");
                            break;
                        default:
                            return;
                    }
                    // Errors from the auth screen use the same failure path, so they are subject
                    // to the same listener, timeout and status-report rules.
                    onPreLoginError(error);
                }
            }
        };
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("cc.bitlib.quicklogin.MAIN_ACTION");
        BroadcastHelper.getInstance(context).registerReceiver(receiver, intentFilter);
    }

    /**
     * With the key check off, init completes at once. Otherwise a non-empty key is sent in an
     * InitRequest, and success or failure decides what the init listener hears.
     */
    private void checkAppKeyAndInit() {
        if (getSdkConfig().isKeyCheckEnabled()) {
            // An empty key only logs a warning and never calls notifyInitDone. initDone then stays
            // false, so with the check on, each getAccessCode sits through its timed waits.
            if (TextUtils.isEmpty(getAppKey())) {
                Logger.warn("key未设置，一键登录将不可用！！！");
            } else {
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("key", getAppKey());
                } catch (JSONException ignored) {
                }
                InitRequest reportApi = new InitRequest(appContext, jsonObject, new RequestCallback() {
                    @Override
                    public void onError(WebException e) {
                        if (initListener != null) {
                            initListener.onComplete(false, e.getMsg());
                        }
                        // Waiters are released on failure too, so getAccessCode does not sit
                        // through its full wait.
                        notifyInitDone();
                    }

                    @Override
                    public void onSuccess(String response) {
                        completeInit();
                    }
                });
                RequestManager.getInstance(appContext).execute(reportApi);
            }
        } else {
            completeInit();
        }
    }

    private void completeInit() {
        // With pre-login mode "2" and no stored operator config, a config request is fired without
        // a callback. Init success is reported without waiting for it.
        if ("2".equals(getPreLoginMode()) && TextUtils.isEmpty(getSdkConfig().getOperatorConfig())) {
            ConfigRequest configApi = new ConfigRequest(appContext, null, null);
            RequestManager.getInstance(appContext).execute(configApi);
        }
        if (initListener != null) {
            initListener.onComplete(true, ErrorCodes.SUCCESS.getMsg());
        }
        notifyInitDone();
    }

    /**
     * The flag is set before notifying. notifyAll must be called while holding initLock, or it
     * throws IllegalMonitorStateException.
     */
    private void notifyInitDone() {
        initDone = true;
        synchronized (initLock) {
            try {
                initLock.notifyAll();
            } catch (Exception e) {
                if (callback != null) {
                    callback.onError(ErrorCodes.UNKNOWN_ERROR);
                }
            }
        }
    }

    /**
     * Runs on every init call, not only on the first one that creates the instance.
     */
    private static void initConfig(Context context) {
        SdkConfig.getInstance(context.getApplicationContext()).onInit();
    }

    public static LoginHelper getInstance() {
        return instance;
    }

    /**
     * Double-checked locking creates the instance once; later calls return it and ignore their
     * key, but still rerun initConfig.
     */
    public static LoginHelper init(Context context, String appKey) {
        if (instance == null) {
            synchronized (LoginHelper.class) {
                if (instance == null) {
                    instance = new LoginHelper(context, appKey, null);
                }
            }
        }
        initConfig(context);
        return instance;
    }

    /**
     * Only the call that creates the instance keeps its listener; later calls ignore both key and
     * listener.
     */
    @Deprecated
    public static LoginHelper init(Context context, String appKey, InitResultListener initListener) {
        if (instance == null) {
            synchronized (LoginHelper.class) {
                if (instance == null) {
                    instance = new LoginHelper(context, appKey, initListener);
                }
            }
        }
        initConfig(context);
        return instance;
    }

    public static void setSdkDebug() {
        Logger.setDebug(true);
    }

    public static OperatorType getOperatorType(Context context) {
        return OperatorUtils.getOperatorType(context.getApplicationContext());
    }

    /**
     * Releases the shared network client and removes the broadcast receiver. Rounds started
     * afterwards get no auth-screen outcomes through this instance.
     */
    public void destroy() {
        NetworkClient.getInstance(appContext).release();
        BroadcastHelper.getInstance(appContext).unregisterReceiver(receiver);
    }

    /**
     * Sends code 50101 on the login action through BroadcastHelper; whatever listens for that
     * action handles it.
     */
    public void finishAuthActivity() {
        Intent intent = new Intent();
        intent.setAction("cc.bitlib.quicklogin.LOGIN_ACTION");
        intent.putExtra("code", 50101);
        BroadcastHelper.getInstance(appContext).sendBroadcast(intent);
    }

    public void setDebug() {
        Logger.setDebug(true);
    }

    /**
     * Clears the cached result so that neither onError nor the auth screen can reuse it, and
     * reports whether there was one to clear.
     */
    public boolean deleteScrip() {
        if (loginInfo == null) {
            return false;
        } else {
            loginInfo = null;
            return true;
        }
    }

    public String getAppKey() {
        return appKey;
    }

    /**
     * Same flow as getAccessCode, but the listener gets a copy without access code and no auth
     * screen is shown.
     */
    public void preLogin(LoginResultListener listener, int timeoutMillis) {
        getAccessCode(listener, timeoutMillis, null, null, true);
    }

    public void getAccessCode(LoginResultListener listener, int timeoutMillis) {
        getAccessCode(listener, timeoutMillis, null, null);
    }

    public void getAccessCode(LoginResultListener listener, int timeoutMillis, AuthUIConfig authUIConfig) {
        getAccessCode(listener, timeoutMillis, authUIConfig, null);
    }

    public void getAccessCode(LoginResultListener listener, final int timeoutMillis, AuthUIConfig authUIConfig, OperatorType operatorType) {
        getAccessCode(listener, timeoutMillis, authUIConfig, operatorType, false);
    }

    /**
     * Starts one round. The round state is reset on the caller's thread, and then a worker checks
     * network, SIM and mobile data, starts the timeout thread, waits for config, and chooses the
     * operator paths. All outcomes, including early errors, go through the shared callback, except
     * the empty-key case handled directly.
     */
    public void getAccessCode(LoginResultListener listener, final int timeoutMillis, AuthUIConfig authUIConfig, final OperatorType operatorType, boolean preLogin) {
        final long startTime = System.currentTimeMillis();
        if (listener != null) {
            // The flags are reset before any worker starts. Results still in flight from an
            // earlier round can land in this round.
            preLoginFlag = preLogin;
            resultListener = listener;
            timedOut = false;
            preLoginFailed = false;
            if (TextUtils.isEmpty(getAppKey())) {
                onPreLoginError(ErrorCodes.APP_KEY_EMPTY);
            } else {
                // The checks, lock waits and path selection block, so they run on a new thread
                // rather than the caller's.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        if (!NetworkUtils.isNetworkAvailable(appContext)) {
                            callback.onError(ErrorCodes.NETWORK_UNAVAILABLE);
                            return;
                        } else if (!DeviceStatus.getInstance(appContext).isSimReady()) {
                            callback.onError(ErrorCodes.SIM_UNAVAILABLE);
                            return;
                        } else {
                            Boolean allowOnlyUseCellular = DeviceStatus.getInstance(appContext).isMobileDataEnabled();
                            // A null reading means the state is unknown and is treated as enabled.
                            if (allowOnlyUseCellular == null || allowOnlyUseCellular) {
                                // Out-of-range timeouts are only warned about; the value is still
                                // used as given.
                                if (timeoutMillis < 1500) {
                                    Logger.warn("超时时间设置小于1500ms，将导致预取号失败率变大，请谨慎设置！");
                                }
                                if (timeoutMillis > 20000) {
                                    Logger.warn("超时时间设置大于20000ms，意义不是很大，请谨慎设置！");
                                }
                                // Reports a timeout unless a result arrives within the given time
                                new Thread(new Runnable() {
                                    // Wakes on notify or after timeoutMillis, and the round flag
                                    // tells which. A woken thread with the flag still unset
                                    // reports TIMEOUT.
                                    @Override
                                    public void run() {
                                        synchronized (waitLock) {
                                            try {
                                                Logger.debug("预取号超时等待 " + timeoutMillis + " ms");
                                                waitLock.wait(timeoutMillis);
                                                if (!preLoginFailed) {
                                                    callback.onError(ErrorCodes.TIMEOUT);
                                                }
                                            } catch (InterruptedException ignored) {
                                            }
                                        }
                                    }
                                }).start();
                                // Waits when config is not loaded yet, or when the key check is on
                                // and init has not finished.
                                if (!getSdkConfig().isConfigLoaded() || (getSdkConfig().isKeyCheckEnabled() && !initDone)) {
                                    Logger.debug("等待获取配置信息");
                                    Logger.debug("当前线程是否为主线程？" + (Thread.currentThread().getId() == Looper.getMainLooper().getThread().getId()));
                                    synchronized (initLock) {
                                        try {
                                            // The waits add up to 3000 + 1000 = 4000 ms at most.
                                            // They overlap the timeout thread, so a 2000 ms
                                            // timeout can fire while config is still being
                                            // awaited.
                                            initLock.wait(3000);
                                        } catch (InterruptedException ignored) {
                                            callback.onError(ErrorCodes.UNKNOWN_ERROR);
                                        }
                                    }
                                    // The extra second is spent only when config is still missing
                                    // and its request is pending in RequestManager.
                                    if (!getSdkConfig().isConfigLoaded() && RequestManager.getInstance(appContext).isPending("uaid/v2/auth/precheck/config")) {
                                        Logger.debug("正在获取配置信息，等待结果");
                                        synchronized (initLock) {
                                            try {
                                                initLock.wait(1000);
                                            } catch (InterruptedException ignored) {
                                                callback.onError(ErrorCodes.UNKNOWN_ERROR);
                                            }
                                        }
                                    }
                                }
                                // Missing config is reported as an error, and the operator
                                // requests below are not started.
                                if (!getSdkConfig().isConfigLoaded()) {
                                    callback.onError(ErrorCodes.UNKNOWN_ERROR);
                                    return;
                                }
                                // Set before any path runs so startAuthOrCallback sees it; a null
                                // config means results go straight to the listener.
                                AuthManager.getInstance().setAuthUIConfig(authUIConfig);
                                if (operatorType == null) {
                                    // Any route mode other than "2" runs every path. Mode "2"
                                    // chooses by the SIM's operator and falls back to every path
                                    // when it is unknown.
                                    if (!getSdkConfigInstance().getRouteMode().equals("2")) {
                                        preLoginAll(startTime, preLogin);
                                    } else {
                                        OperatorType operatorType = OperatorUtils.getOperatorType(appContext);
                                        if (OperatorType.CM.equals(operatorType)) {
                                            preLoginByCarrier(startTime, preLogin);
                                        } else if (OperatorType.CT.equals(operatorType)) {
                                            preLoginBySdk(startTime);
                                        } else if (OperatorType.CU.equals(operatorType)) {
                                            fetchPreLoginPhone(startTime, false);
                                        } else {
                                            preLoginAll(startTime, preLogin);
                                        }
                                    }
                                } else {
                                    // An explicit operator type skips SIM detection and runs only
                                    // that operator's path.
                                    switch (operatorType) {
                                        case CM:
                                            preLoginByCarrier(startTime, preLogin);
                                            break;
                                        case CT:
                                            preLoginBySdk(startTime);
                                            break;
                                        case CU:
                                            fetchPreLoginPhone(startTime, false);
                                            break;
                                        default:
                                            // Enum values other than CM, CT and CU are reported as
                                            // a parameter error.
                                            callback.onError(ErrorCodes.UNKNOWN_ERROR.setMsg("operatorType参数错误"));
                                            break;
                                    }
                                }
                            } else {
                                // Mobile data reported as off ends the round before any request or
                                // timeout thread starts.
                                callback.onError(ErrorCodes.MOBILE_DATA_DISABLED);
                            }
                        }
                    }
                }).start();
            }
        } else {
            // Without a listener, nothing is reset or started; the call is only logged.
            Logger.info("LoginResultListener 不能为空！");
        }

    }

    public void getAccessCode(LoginResultListener listener, int timeoutMillis, OperatorType operatorType) {
        getAccessCode(listener, timeoutMillis, null, operatorType);
    }

    /**
     * Both config accessors return the same SdkConfig instance for the application context.
     */
    private SdkConfig getSdkConfig() {
        return SdkConfig.getInstance(appContext);
    }

    private SdkConfig getSdkConfigInstance() {
        return SdkConfig.getInstance(appContext);
    }
}
