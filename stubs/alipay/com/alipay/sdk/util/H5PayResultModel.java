// Stand-in for the Alipay SDK (com.alipay.sdk): the outcome of a payment taken over from an H5 cashier page.
package com.alipay.sdk.util;

public class H5PayResultModel {
    private final String returnUrl;

    public H5PayResultModel(String returnUrl) {
        this.returnUrl = returnUrl;
    }

    public String getReturnUrl() {
        return returnUrl;
    }
}
