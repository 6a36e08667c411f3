/*
 * Manages X5 web-view state. clearCookies drops the X5 cache and the app's private cache
 * directory, and clearLocal runs script that expires page cookies and empties both storages.
 * registerData builds one script from values read out of MMKVUtils and uses it to seed
 * sessionStorage, localStorage and cookies. getHtmlData wraps a body fragment in a full page whose
 * styles remove padding and fit images to the screen width.
 */
package com.pritaren.app.utils

import com.github.lzyzsd.jsbridge.BridgeWebView
import com.pritaren.app.base.AppApplication
import com.tencent.smtt.sdk.QbSdk
import com.tencent.smtt.sdk.ValueCallback
import com.tencent.smtt.sdk.WebView
import org.jetbrains.anko.runOnUiThread
import org.json.JSONObject

class WebViewUtils {
    companion object {
        /**
         * 清空Cookie
         */
        fun clearCookies() {
            val context = AppApplication.context
            // The cache clear is posted to the UI thread, so the directory deletion below may run
            // before it; a null context skips both steps.
            context?.runOnUiThread { QbSdk.clearAllWebViewCache(AppApplication.context, true) }

            if (context?.applicationContext != null) {
                // getDir creates the private "cache" directory if it is missing, so this deletes
                // the app_cache folder, not the folder returned by getCacheDir.
                FileUtils.deleteDir(context.applicationContext.getDir("cache", 0))
            }
        }

        /**
         * 清空本地
         * @param webView BridgeWebView
         */
        fun clearLocal(webView: BridgeWebView?) {
            // The regex collects each cookie name that comes before '=', and setting that cookie's
            // expiry to the epoch deletes it; only cookies that script on the current page can see
            // are reached.
            webView?.evaluateJavascript(
                "javascript:(function() {" +
                        "var keys = document.cookie.match(/[^ =;]+(?=\\=)/g);" +
                        "    if(keys) {" +
                        "        for(var i = keys.length; i--;)" +
                        "           document.cookie = keys[i] + '=;expires=' + new Date(0).toUTCString();" +
                        "    };" +
                        "var sessionStorage = window.sessionStorage;" +
                        "sessionStorage.clear();" +

                        "var localStorage = window.localStorage;" +
                        "localStorage.clear();" +

                        "})()", null
            )
        }

        /**
         * 将值转为带转义的JS字符串字面量
         */
        private fun jsString(value: String?): String = JSONObject.quote(value.toString())

        /**
         * 注入和更新本地存储，Cookie
         */
        fun registerData(webView: WebView?, sessionParam:String?, valueCallback: ValueCallback<String>? = null) {
            var registerCode = "javascript:(function() {var sessionStorage = window.sessionStorage;"
            if (!sessionParam.isNullOrEmpty()) {
                // Malformed JSON throws here. getString turns numbers and nested values into text,
                // and each key and value passes through jsString, so a quote inside them cannot
                // end the JS literal.
                var jsonObj = JSONObject(sessionParam)
                var key = jsonObj.keys()
                while (key.hasNext()) {
                    var itemKey = key.next().toString()
                    var itemValue = jsonObj.getString(itemKey)
                    registerCode += "sessionStorage.setItem(${jsString(itemKey)},${jsString(itemValue)});"
                }
            }
            // The fixed keys are written after the caller's, so a same-named key from sessionParam
            // is overwritten; a missing stored value becomes the string "null" through toString.
            registerCode += "sessionStorage.setItem('SALECODE',${jsString(MMKVUtils.decodeString(Global.salecode))});"
            registerCode += "sessionStorage.setItem('ACCESS_TOKEN',${jsString(MMKVUtils.decodeString(Global.globalToken))});"
            registerCode += "sessionStorage.setItem('EMPNAME',${jsString(MMKVUtils.decodeString(Global.empname))});"
            registerCode += "sessionStorage.setItem('candidatekey',${jsString(MMKVUtils.decodeString(Global.candidatekey))});"
            registerCode += "sessionStorage.setItem('SEXCODE',${jsString(MMKVUtils.decodeString(Global.sexcode))});"
            registerCode += "sessionStorage.setItem('SALETYPE',${jsString(MMKVUtils.decodeString(Global.saletype))});"
            registerCode += "sessionStorage.setItem('PARTNERCODE',${jsString(MMKVUtils.decodeString(Global.partnercode))});"
            registerCode += "sessionStorage.setItem('HEADIMG',${jsString(MMKVUtils.decodeString(Global.headimg))});"
            registerCode += "sessionStorage.setItem('wps_token',${jsString(MMKVUtils.decodeString(Global.erpToken))});"

            registerCode += "var localStorage = window.localStorage;"
            registerCode += "localStorage.setItem('ACCESS_TOKEN',${jsString(MMKVUtils.decodeString(Global.globalToken))});"
            registerCode += "localStorage.setItem('appUiNewVersion','2');"
            registerCode += "localStorage.setItem('wps_token',${jsString(MMKVUtils.decodeString(Global.erpToken))});"

            // Each assignment sets one cookie, for example "ACCESS_TOKEN=abc" quoted as a whole,
            // and leaves the other cookies in place.
            registerCode += "document.cookie=${jsString("ACCESS_TOKEN=${MMKVUtils.decodeString(Global.globalToken)}")};"
            registerCode += "document.cookie=${jsString("SALETYPE=${MMKVUtils.decodeString(Global.saletype)}")};"
            registerCode += "document.cookie=${jsString("MOBILE=${MMKVUtils.decodeString(Global.mobile)}")};"

            registerCode += "})()"

            // A null webView makes the call a no-op, and the callback is never invoked.
            webView?.evaluateJavascript(registerCode, valueCallback)
        }

        /**
         * 包装html标签，将只有body内容的html文本构造成符合webview加载规范的完整html文本。
         *
         * @param bodyHTML body中的html文本
         */
        fun getHtmlData(bodyHTML: String?): String? {
            val head =
                ("<!DOCTYPE html>\n" +
                        "<html>\n" +
                        "\t<head>\n" +
                        "\t\t<meta charset=\"utf-8\">\n" +
                        "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, maximum-scale=1.0, minimum-scale=1.0, user-scalable=no, minimal-ui\"> "+
                        "\t\t<title></title>\n" +
                        "\t\t<style>\n" +
                        "\n" +
                        "html,body{padding:0px;margin:0px;} p{padding:0px;margin:0px;} div{padding:0px;margin:0px;} img{max-width: 100%; width:auto; height:auto!important;} div{font-size:16px}" +
                        "\t\t</style>\n" +
                        "\t</head>\n" +
                        "\t<body>")
            // Removing the inline "white-space: pre;" lets text wrap; a null body is concatenated
            // as the text "null", so the result is never null.
            return head + (bodyHTML?.replace("white-space: pre;", "")) + "</body>\n" +
                    "</html>"
        }
    }
}
