// Stand-in for the Tencent X5 web view SDK (TBS): the JsResult handed to WebChromeClient.onJsAlert/onJsConfirm.
package com.tencent.smtt.export.external.interfaces;

public interface JsResult {
    void confirm();

    void cancel();
}
