// Stand-in for the Tencent X5 web view SDK (TBS): com.tencent.smtt.sdk.WebView. Like the X5 view it is a
// FrameLayout around the engine's view; here the engine is the system android.webkit.WebView (its only child,
// getChildAt(0)), so pages load and JavaScript interfaces are registered as on a phone without an X5 core.
// Loads, scripts and settings go to the system view; its callbacks come back to the X5 WebViewClient /
// WebChromeClient with the X5 types.
package com.tencent.smtt.sdk;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.tencent.smtt.export.external.extension.proxy.ProxyWebChromeClientExtension;
import com.tencent.smtt.export.external.interfaces.IX5WebChromeClient;
import com.tencent.smtt.export.external.interfaces.JsResult;
import com.tencent.smtt.export.external.interfaces.PermissionRequest;
import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.export.external.interfaces.WebResourceError;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.export.external.interfaces.WebResourceResponse;

import java.util.Map;

/**
 * Each client setter stores the X5 client and installs a wrapper on the system view, SystemClient
 * or SystemChromeClient, which turns each system callback into a call on that client with this
 * WebView and X5-typed arguments. The getters return the stored X5 clients, not the wrappers.
 * Other calls go straight to the system view, and the chrome extension is only stored.
 */
public class WebView extends FrameLayout {
    private final android.webkit.WebView sys;
    private final WebSettings settings;
    private WebViewClient webViewClient;
    private WebChromeClient webChromeClient;
    private ProxyWebChromeClientExtension chromeClientExtension;

    public WebView(Context context) {
        this(context, null);
    }

    public WebView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The attrs and style go to the frame only; the system view is built from the context
        // alone.
        sys = new android.webkit.WebView(context);
        addView(sys, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        settings = new WebSettings(sys.getSettings());
    }

    public static void setWebContentsDebuggingEnabled(boolean enabled) {
        android.webkit.WebView.setWebContentsDebuggingEnabled(enabled);
    }

    public WebSettings getSettings() {
        return settings;
    }

    public void loadUrl(String url) {
        sys.loadUrl(url);
    }

    public void loadUrl(String url, Map<String, String> additionalHttpHeaders) {
        sys.loadUrl(url, additionalHttpHeaders);
    }

    public void loadDataWithBaseURL(String baseUrl, String data, String mimeType, String encoding, String historyUrl) {
        sys.loadDataWithBaseURL(baseUrl, data, mimeType, encoding, historyUrl);
    }

    public void evaluateJavascript(String script, final ValueCallback<String> resultCallback) {
        sys.evaluateJavascript(script, resultCallback == null ? null : new android.webkit.ValueCallback<String>() {
            @Override
            public void onReceiveValue(String value) {
                resultCallback.onReceiveValue(value);
            }
        });
    }

    public void addJavascriptInterface(Object object, String name) {
        sys.addJavascriptInterface(object, name);
    }

    public String getUrl() {
        return sys.getUrl();
    }

    public String getOriginalUrl() {
        return sys.getOriginalUrl();
    }

    public String getTitle() {
        return sys.getTitle();
    }

    public boolean canGoBack() {
        return sys.canGoBack();
    }

    public void goBack() {
        sys.goBack();
    }

    public void stopLoading() {
        sys.stopLoading();
    }

    public void clearCache(boolean includeDiskFiles) {
        sys.clearCache(includeDiskFiles);
    }

    public void clearFormData() {
        sys.clearFormData();
    }

    public void destroy() {
        sys.destroy();
    }

    @Override
    public void setBackgroundColor(int color) {
        super.setBackgroundColor(color);
        // The field is still null if the FrameLayout constructor calls this, so such an early call
        // colours only the frame.
        if (sys != null) sys.setBackgroundColor(color);
    }

    public void setDownloadListener(final DownloadListener listener) {
        sys.setDownloadListener(listener == null ? null : new android.webkit.DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
                listener.onDownloadStart(url, userAgent, contentDisposition, mimetype, contentLength);
            }
        });
    }

    public void setWebViewClient(WebViewClient client) {
        webViewClient = client;
        // A null client installs a default system client rather than null, so pages keep loading
        // in this view; getWebViewClient still returns null.
        sys.setWebViewClient(client == null ? new android.webkit.WebViewClient() : new SystemClient(client));
    }

    public WebViewClient getWebViewClient() {
        return webViewClient;
    }

    public void setWebChromeClient(WebChromeClient client) {
        webChromeClient = client;
        sys.setWebChromeClient(client == null ? null : new SystemChromeClient(client));
    }

    public WebChromeClient getWebChromeClient() {
        return webChromeClient;
    }

    public void setWebChromeClientExtension(ProxyWebChromeClientExtension extension) {
        chromeClientExtension = extension;
    }

    // ---- the system view's callbacks, handed on with the X5 types ----

    private static WebResourceRequest request(final android.webkit.WebResourceRequest r) {
        // Only the URL survives the wrap; no other request detail is passed on.
        return r == null ? null : new WebResourceRequest() {
            @Override
            public Uri getUrl() {
                return r.getUrl();
            }
        };
    }

    private class SystemClient extends android.webkit.WebViewClient {
        private final WebViewClient x5;

        SystemClient(WebViewClient x5) {
            this.x5 = x5;
        }

        @Override
        public boolean shouldOverrideUrlLoading(android.webkit.WebView view, android.webkit.WebResourceRequest r) {
            return x5.shouldOverrideUrlLoading(WebView.this, request(r));
        }

        @Override
        @SuppressWarnings("deprecation")
        public boolean shouldOverrideUrlLoading(android.webkit.WebView view, String url) {
            return x5.shouldOverrideUrlLoading(WebView.this, url);
        }

        @Override
        public android.webkit.WebResourceResponse shouldInterceptRequest(android.webkit.WebView view, android.webkit.WebResourceRequest r) {
            WebResourceResponse res = x5.shouldInterceptRequest(WebView.this, request(r));
            if (res == null) return null;
            String reason = res.getReasonPhrase();
            // The system constructor rejects a null or empty reason phrase, so either becomes OK;
            // response headers go as null.
            return new android.webkit.WebResourceResponse(res.getMimeType(), res.getEncoding(), res.getStatusCode(),
                    reason == null || reason.isEmpty() ? "OK" : reason, null, res.getData());
        }

        @Override
        public void onPageStarted(android.webkit.WebView view, String url, Bitmap favicon) {
            x5.onPageStarted(WebView.this, url, favicon);
        }

        @Override
        public void onPageFinished(android.webkit.WebView view, String url) {
            x5.onPageFinished(WebView.this, url);
        }

        @Override
        public void onLoadResource(android.webkit.WebView view, String url) {
            x5.onLoadResource(WebView.this, url);
        }

        @Override
        @SuppressWarnings("deprecation")
        public void onReceivedError(android.webkit.WebView view, int errorCode, String description, String failingUrl) {
            x5.onReceivedError(WebView.this, errorCode, description, failingUrl);
        }

        @Override
        public void onReceivedError(android.webkit.WebView view, android.webkit.WebResourceRequest r, final android.webkit.WebResourceError error) {
            x5.onReceivedError(WebView.this, request(r), error == null ? null : new WebResourceError() {
                @Override
                public int getErrorCode() {
                    return error.getErrorCode();
                }

                @Override
                public CharSequence getDescription() {
                    return error.getDescription();
                }
            });
        }

        @Override
        public void onReceivedHttpError(android.webkit.WebView view, android.webkit.WebResourceRequest r, android.webkit.WebResourceResponse res) {
            x5.onReceivedHttpError(WebView.this, request(r), res == null ? null
                    : new WebResourceResponse(res.getMimeType(), res.getEncoding(), res.getStatusCode(), res.getReasonPhrase(), res.getData()));
        }

        @Override
        public void onReceivedSslError(android.webkit.WebView view, final android.webkit.SslErrorHandler handler, android.net.http.SslError error) {
            // The X5 side gets an empty SslError and a handler that can only cancel.
            x5.onReceivedSslError(WebView.this, new SslErrorHandler() {
                @Override
                public void cancel() {
                    handler.cancel();
                }
            }, new SslError() {
            });
        }
    }

    private class SystemChromeClient extends android.webkit.WebChromeClient {
        private final WebChromeClient x5;

        SystemChromeClient(WebChromeClient x5) {
            this.x5 = x5;
        }

        private JsResult result(final android.webkit.JsResult r) {
            return new JsResult() {
                @Override
                public void confirm() {
                    r.confirm();
                }

                @Override
                public void cancel() {
                    r.cancel();
                }
            };
        }

        @Override
        public boolean onJsAlert(android.webkit.WebView view, String url, String message, android.webkit.JsResult r) {
            return x5.onJsAlert(WebView.this, url, message, result(r));
        }

        @Override
        public boolean onJsConfirm(android.webkit.WebView view, String url, String message, android.webkit.JsResult r) {
            return x5.onJsConfirm(WebView.this, url, message, result(r));
        }

        @Override
        public void onReceivedTitle(android.webkit.WebView view, String title) {
            x5.onReceivedTitle(WebView.this, title);
        }

        @Override
        public void onProgressChanged(android.webkit.WebView view, int newProgress) {
            x5.onProgressChanged(WebView.this, newProgress);
        }

        @Override
        public void onShowCustomView(View view, final android.webkit.WebChromeClient.CustomViewCallback callback) {
            x5.onShowCustomView(view, new IX5WebChromeClient.CustomViewCallback() {
                @Override
                public void onCustomViewHidden() {
                    callback.onCustomViewHidden();
                }
            });
        }

        @Override
        public void onHideCustomView() {
            x5.onHideCustomView();
        }

        @Override
        public boolean onShowFileChooser(android.webkit.WebView view, final android.webkit.ValueCallback<Uri[]> filePathCallback,
                                         final android.webkit.WebChromeClient.FileChooserParams params) {
            // Whether the system waits for filePathCallback follows the X5 client's answer.
            return x5.onShowFileChooser(WebView.this, new ValueCallback<Uri[]>() {
                @Override
                public void onReceiveValue(Uri[] value) {
                    filePathCallback.onReceiveValue(value);
                }
            }, params == null ? null : new WebChromeClient.FileChooserParams() {
                @Override
                public int getMode() {
                    return params.getMode();
                }

                @Override
                public String[] getAcceptTypes() {
                    return params.getAcceptTypes();
                }

                @Override
                public boolean isCaptureEnabled() {
                    return params.isCaptureEnabled();
                }
            });
        }

        @Override
        public void onPermissionRequest(final android.webkit.PermissionRequest request) {
            x5.onPermissionRequest(new PermissionRequest() {
                @Override
                public String[] getResources() {
                    return request.getResources();
                }

                @Override
                public void grant(String[] resources) {
                    request.grant(resources);
                }

                @Override
                public void deny() {
                    request.deny();
                }
            });
        }
    }
}
