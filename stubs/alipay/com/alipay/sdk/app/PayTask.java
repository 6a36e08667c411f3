// Stand-in for the Alipay SDK (com.alipay.sdk.app.PayTask). No payment is ever made: payV2 answers at once as a
// payment the user cancelled (resultStatus "6001"), and payInterceptorWithUrl takes over no H5 page (false: the
// web view loads the page itself), so the app sees every order as unpaid. Each call is recorded (calls).
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PayTask {
    public static final List<String> calls = Collections.synchronizedList(new ArrayList<String>());

    private final Activity activity;

    public PayTask(Activity activity) {
        this.activity = activity;
    }

    public Map<String, String> payV2(String orderInfo, boolean showPayLoading) {
        calls.add("payV2 " + orderInfo);
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", "6001");
        result.put("result", "");
        result.put("memo", "用户取消");
        return result;
    }

    public boolean payInterceptorWithUrl(String url, boolean isShowPayLoading, H5PayCallback callback) {
        return false;
    }
}
