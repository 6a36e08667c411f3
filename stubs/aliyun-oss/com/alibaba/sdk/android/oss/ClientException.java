// Stand-in for the Aliyun OSS Android SDK (com.alibaba.sdk.android.oss): a failure on the client side.
package com.alibaba.sdk.android.oss;

public class ClientException extends Exception {
    public ClientException(String message) {
        super(message);
    }
}
