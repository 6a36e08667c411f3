// Stand-in for the Tencent X5 web view SDK (TBS): holder of the CustomViewCallback of onShowCustomView.
package com.tencent.smtt.export.external.interfaces;

public interface IX5WebChromeClient {
    interface CustomViewCallback {
        void onCustomViewHidden();
    }
}
