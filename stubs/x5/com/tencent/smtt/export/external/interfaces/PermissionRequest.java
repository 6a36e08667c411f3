// Stand-in for the Tencent X5 web view SDK (TBS): a page's request for camera/microphone, over android.webkit.PermissionRequest.
package com.tencent.smtt.export.external.interfaces;

public interface PermissionRequest {
    String[] getResources();

    void grant(String[] resources);

    void deny();
}
