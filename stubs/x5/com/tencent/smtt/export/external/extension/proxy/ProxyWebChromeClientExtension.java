// Stand-in for the Tencent X5 web view SDK (TBS): the X5-only chrome client extension. The system web view
// under this stand-in has no X5 extras, so the extension is only kept by WebView.setWebChromeClientExtension.
package com.tencent.smtt.export.external.extension.proxy;

public class ProxyWebChromeClientExtension {
    public ProxyWebChromeClientExtension() {
    }
}
