// Stand-in for the Tencent X5 web view SDK (TBS): progress of the X5 core download/installation. The stand-in
// downloads no core, so QbSdk never calls it.
package com.tencent.smtt.sdk;

public interface TbsListener {
    void onDownloadFinish(int state);

    void onInstallFinish(int state);

    void onDownloadProgress(int progress);
}
