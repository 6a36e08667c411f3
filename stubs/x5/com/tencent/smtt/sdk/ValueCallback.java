// Stand-in for the Tencent X5 web view SDK (TBS): the callback of evaluateJavascript and of file choosers.
package com.tencent.smtt.sdk;

public interface ValueCallback<T> {
    void onReceiveValue(T value);
}
