// Stand-in for the Tencent X5 web view SDK (TBS): a load error seen by WebViewClient.onReceivedError.
package com.tencent.smtt.export.external.interfaces;

public abstract class WebResourceError {
    public abstract int getErrorCode();

    public abstract CharSequence getDescription();
}
