// Stand-in for the Alipay SDK (com.alipay.sdk): told how a payment taken over from an H5 page ended.
package com.alipay.sdk.app;

import com.alipay.sdk.util.H5PayResultModel;

public interface H5PayCallback {
    void onPayResult(H5PayResultModel result);
}
