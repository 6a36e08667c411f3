// Stand-in for the Tencent X5 web view SDK (TBS): a request seen by WebViewClient, over android.webkit.WebResourceRequest.
package com.tencent.smtt.export.external.interfaces;

import android.net.Uri;

public interface WebResourceRequest {
    Uri getUrl();
}
