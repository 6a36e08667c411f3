// Stand-in for the Tencent X5 web view SDK (TBS): lets WebViewClient.onReceivedSslError cancel the load.
package com.tencent.smtt.export.external.interfaces;

public interface SslErrorHandler {
    void cancel();
}
