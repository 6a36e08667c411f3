// Stand-in for JsBridge (com.github.lzyzsd:jsbridge): BridgeWebView, here on top of the X5 web view stand-in
// (com.tencent.smtt.sdk.WebView), as the app uses it. It does the bridge's small job: native handlers are kept
// in a map by name; callHandler sends {handlerName, data, callbackId} to the page's
// WebViewJavascriptBridge._handleMessageFromNative by evaluating script and keeps the callback until the page
// answers with {responseId, responseData}. Messages from the page's bridge script come in through
// handleMessageFromPage(json) (the device stand-in calls it for the page): {handlerName, data, callbackId}
// runs the registered handler, whose answer goes back to the page as {responseId, responseData}.
package com.github.lzyzsd.jsbridge;

import android.content.Context;
import android.util.AttributeSet;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

public class BridgeWebView extends com.tencent.smtt.sdk.WebView {
    private final Map<String, BridgeHandler> messageHandlers = new HashMap<>();
    private final Map<String, CallBackFunction> responseCallbacks = new HashMap<>();
    private long uniqueId = 0;

    public BridgeWebView(Context context) {
        super(context);
    }

    public BridgeWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BridgeWebView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void registerHandler(String handlerName, BridgeHandler handler) {
        if (handler != null) messageHandlers.put(handlerName, handler);
    }

    public void callHandler(String handlerName, String data, CallBackFunction responseCallback) {
        JSONObject message = new JSONObject();
        try {
            message.put("handlerName", handlerName);
            if (data != null) message.put("data", data);
            if (responseCallback != null) {
                String callbackId = "JAVA_CB_" + (++uniqueId) + "_" + System.currentTimeMillis();
                responseCallbacks.put(callbackId, responseCallback);
                message.put("callbackId", callbackId);
            }
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        dispatchToPage(message);
    }

    /** A message from the page's bridge script: a call of a native handler, or the answer to a callHandler. */
    public void handleMessageFromPage(String messageJson) {
        JSONObject message;
        try {
            message = new JSONObject(messageJson);
        } catch (JSONException e) {
            return;
        }
        String responseId = message.optString("responseId", "");
        if (!responseId.isEmpty()) {
            CallBackFunction callback = responseCallbacks.remove(responseId);
            if (callback != null) callback.onCallBack(message.optString("responseData", null));
            return;
        }
        final String callbackId = message.optString("callbackId", "");
        CallBackFunction answer = new CallBackFunction() {
            @Override
            public void onCallBack(String data) {
                if (callbackId.isEmpty()) return;
                JSONObject response = new JSONObject();
                try {
                    response.put("responseId", callbackId);
                    if (data != null) response.put("responseData", data);
                } catch (JSONException e) {
                    throw new IllegalStateException(e);
                }
                dispatchToPage(response);
            }
        };
        BridgeHandler handler = messageHandlers.get(message.optString("handlerName", ""));
        if (handler != null) handler.handler(message.optString("data", null), answer);
    }

    private void dispatchToPage(JSONObject message) {
        evaluateJavascript("javascript:WebViewJavascriptBridge._handleMessageFromNative("
                + JSONObject.quote(message.toString()) + ");", null);
    }
}
