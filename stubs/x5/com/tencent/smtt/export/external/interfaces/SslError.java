// Stand-in for the Tencent X5 web view SDK (TBS): the SSL error passed to WebViewClient.onReceivedSslError
// (the app only cancels the load, so it reads nothing from it).
package com.tencent.smtt.export.external.interfaces;

public interface SslError {
}
