/*
 * Turns a jump request into a navigation action and also opens customer-service pages and a
 * separate recording app. doJump handles the VARC and 0026 shortcuts itself. Otherwise it stores
 * the caller's context and callback in companion fields, then either routes urlType 1 straight to
 * beforeJump or asks the server for a redirect through request. The server's answer goes to
 * handleAppJump when its jumpBeforeEvent is 3, or to beforeJump with the server's type. beforeJump
 * picks a toast, dialog, web view or file preview, and jumpWebView builds the final URL and
 * reports to jumpCallBack. The customer-service helpers first get an erpToken through clickHelper
 * or refreshToken, then build an encoded device/page payload and hand it to jumpHelper. Any later
 * doJump call replaces the stored context and callback, including for replies that are still
 * pending.
 */
package com.pritaren.app.utils

import android.app.Activity
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.view.Gravity
import android.widget.Toast
import com.alibaba.sdk.android.oss.ClientException
import com.alibaba.sdk.android.oss.ServiceException
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback
import com.alibaba.sdk.android.oss.model.PutObjectRequest
import com.alibaba.sdk.android.oss.model.PutObjectResult
import com.github.lzyzsd.jsbridge.BridgeWebView
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.pritaren.app.activity.common.OpenFileActivity
import com.pritaren.app.activity.common.WebViewActivity
import com.pritaren.app.activity.home.HomePageActivity
import com.pritaren.app.activity.login.LoginActivity
import com.pritaren.app.activity.splash.SplashActivity
import com.pritaren.app.base.AppApplication
import com.pritaren.app.base.BaseActivity
import com.pritaren.app.bean.AppPageJumpInfo
import com.pritaren.app.bean.HelperShowInfo
import com.pritaren.app.bean.RedirectUrlRequestInfo
import com.pritaren.app.dialog.CommonCenterDialog
import com.pritaren.app.dialog.PopCenterDialog
import com.pritaren.app.network.Repository
import com.tencent.mm.opensdk.modelbiz.WXOpenCustomerServiceChat
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.tencent.smtt.sdk.ValueCallback
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.jetbrains.anko.internals.AnkoInternals
import org.json.JSONException
import org.json.JSONObject
import java.io.UnsupportedEncodingException
import java.lang.ref.WeakReference
import java.net.URLEncoder
import java.util.Date

/**
 * Only the companion object holds behaviour, so every member is used statically and all callers
 * share one set of stored state.
 */
class JumpUtils {
    companion object {

        // Held weakly, so a late answer does not keep a closed page alive; null once the page is gone.
        private var contextReference: WeakReference<Context>? = null
        /**
         * The setter wraps each value in a new WeakReference, even null. The getter returns null
         * when nothing was set or the page has been collected, so every use goes through a null
         * check or a safe call.
         */
        var context: Context?
            get() = contextReference?.get()
            set(value) { contextReference = WeakReference(value) }
        var url: String? = ""
        var urlType: Int? = 0
        var jumpBeforeEvent: Int? = 0
        /**
         * Notified by beforeJump, jumpWebView, request and handleAppJump; null means nobody is
         * told the outcome. It stays set after a jump finishes, so a later direct call to
         * beforeJump or jumpWebView reports to the same callback unless doJump replaces it.
         */
        var jumpCallBack: JumpCallBack? = null

        /**
         * 跳转
         * @param type code 分类
         * @param id code_id
         * @param functioncode 功能编码
         * @param qrdata 扫描结果
         */
        fun doJump(
            context: Context?,
            url: String?,
            urlType: Int?,
            jumpBeforeEvent: Int?,
            type: String?,
            id: Long?,
            functioncode: String? = "",
            qrdata: String? = "",
            jumpCallBack: JumpCallBack? = null,
        ) {
            // 如果当前的functioncode等于VARC，吊起VAR APP
            if (functioncode == "VARC") {
                // This shortcut returns before the shared fields are stored, so context and
                // jumpCallBack keep their previous values and no callback fires.
                context?.let { openVARApp(it, "", "0") }
                return
            }
            // 如果当前的functioncode等于0026，打开首页
            if (functioncode == "0026") {
                // Opens the home page with showWhich set to 1; like the branch above, it skips the
                // shared state and the callback.
                context?.let { AnkoInternals.internalStartActivity(it, HomePageActivity::class.java, arrayOf("showWhich" to 1)) }
                return
            }
            // Stored before dispatching because request's coroutine, handleAppJump and
            // refreshToken read the companion context later, not the parameter.
            JumpUtils.context = context
            JumpUtils.url = url
            JumpUtils.urlType = urlType
            JumpUtils.jumpBeforeEvent = jumpBeforeEvent
            JumpUtils.jumpCallBack = jumpCallBack
            // A null urlType falls into the else branch, so it too depends on jumpBeforeEvent.
            when(urlType) {
                // 内部跳转
                1 -> {
                    // The permission check applies only when specialflag is "Y" and specialIds is
                    // non-empty; otherwise every id passes. A null id is checked as the text
                    // "null".
                    if (AppApplication.specialflag == "Y") {
                        val spId = AppApplication.specialIds
                        if (!spId.isNullOrEmpty()) {
                            if (!spId.contains(id.toString())) {//是否有功能的权限
                                // Returns without notifying jumpCallBack, so a caller waiting on
                                // the outcome hears nothing for a denied function.
                                ToastUtils.showToastNoPermission(context)
                                return
                            }

                        }
                    }
                    // Type 1 means jumpWebView with an empty session param and the default
                    // globalSessionIdFlag of 0, so no buriedSessionId is appended.
                    beforeJump(context, 1, url)
                }
                // 不跳转
                99 -> jumpCallBack?.let { it.jumpSuccess(true) }
                else -> {
                    // 其他类型，jumpBeforeEvent为1或3时请求跳转信息
                    if (jumpBeforeEvent == 1 || jumpBeforeEvent == 3) {
                        // Any other jumpBeforeEvent, including null, ends here with no action and
                        // no callback.
                        request(type, id, functioncode, qrdata, jumpBeforeEvent)
                    }
                }
            }
        }

        /**
         * 跳转前提示时间处理
         * Type=1，跳转网页
         * Type=2，Toast提示，跳转失败
         * Type=3，弹框提示
         * Type= 4，url后面携带params，跳转webView
         * Type=5，打开弹窗，点击后跳转webView
         * Type= 6，跳转到文件预览页面
         * @param jumpType 跳转类型
         */
        fun beforeJump(
            context: Context?,
            jumpType: Int?,
            url: String?,
            msg: String? = "",
            params: String? = "",
            globalSessionIdFlag : Int? = 0
        ) {
            // 1，跳转网页
            if (jumpType == 1) {
                // A null jumpType, or one outside 1 to 7, matches no branch and does nothing. Only
                // type 2 and the web view paths report to jumpCallBack.
                jumpWebView(context = context, sessionParam = "", url = url,globalSessionIdFlag = globalSessionIdFlag)
                // 2，Toast提示，跳转失败
            } else if (jumpType == 2) {
                showToast(context, msg.toString())
                // Type 2 is the only branch in this method that reports failure.
                jumpCallBack?.let { it.jumpSuccess(false) }
                // 3，弹框提示
            } else if (jumpType == 3) {
                context?.let {
                    // Only the dialog is created here. The web view opens from its commit
                    // callback, so cancelling leaves jumpCallBack uncalled. The server's params
                    // become the session param.
                    CommonCenterDialog(it,
                        "温馨提示", msg.toString(), Gravity.CENTER, "取消", "去完成",
                        object : CommonCenterDialog.CommitCallBack {
                            override fun callBack() {
                                jumpWebView(context = context, sessionParam = params, url = url,globalSessionIdFlag = globalSessionIdFlag)
                            }
                        })
                }
                // 4，url后面携带params，跳转webView
            } else if (jumpType == 4) {
                // Same as type 1, but the server's params are carried into the web view as
                // sessionParam.
                jumpWebView(context = context, sessionParam = params, url = url,globalSessionIdFlag = globalSessionIdFlag)
                // 5，打开弹窗，点击后跳转webView
            } else if (jumpType == 5) {
                context?.let {
                    // The web view opens only from the dialog's click listener, using the values
                    // captured when beforeJump was called.
                    PopCenterDialog(it, msg, object : PopCenterDialog.ItemClickListener {
                        override fun click() {
                            jumpWebView(context = context, sessionParam = params, url = url,globalSessionIdFlag = globalSessionIdFlag)
                        }

                    })
                }
                // 6，跳转到文件预览页面
            } else if (jumpType == 6) {
                context?.let {
                    // Opens the file preview with the raw URL; no token or session id is added and
                    // jumpCallBack is not called.
                    AnkoInternals.internalStartActivity(it, OpenFileActivity::class.java, arrayOf("url" to url))
                }
                // 7，打开弹窗，点击关闭弹窗
            } else if (jumpType == 7) {
                // A null listener means the dialog only shows the message and leads nowhere.
                context?.let { PopCenterDialog(it, msg, null) }

            }
        }

        /**
         * 打开webview页面
         */
        fun jumpWebView(context: Context?, url: String?, sessionParam: String?, globalSessionIdFlag : Int? = 0) {
            // Null or empty url skips everything, including the callback.
            var currentUrl = url
            if (!url.isNullOrEmpty()) {
                if (globalSessionIdFlag == 1 && !currentUrl!!.contains("buriedSessionId")) {
                    if (url!!.contains("?")) {
                        currentUrl+="&"
                    }else{
                        currentUrl+="?"
                    }
                    currentUrl = currentUrl + "buriedSessionId=" + AppApplication.buriedSessionId
                }
                // From the splash screen the page must not open alone. Without a stored token the
                // URL is dropped and login opens. With a token, home and the web view start
                // together, so back from the web view lands on home. The splash screen is then
                // finished in both cases.
                if (context is SplashActivity) {
                    val token = MMKVUtils.decodeString(Global.globalToken)
                    if (token.isNullOrEmpty()) {
                        AnkoInternals.internalStartActivity(context,
                            LoginActivity::class.java,
                            arrayOf())
                        context.finish()
                    } else {
                        val homePageIntent = Intent(context, HomePageActivity::class.java)
                        val webView = Intent(context, WebViewActivity::class.java)
                        webView.putExtra("url", currentUrl)
                        webView.putExtra("sessionParam", sessionParam)
                        context.startActivities(arrayOf(homePageIntent, webView))
                        context.finish()
                    }
                } else {
                    context?.let { AnkoInternals.internalStartActivity(it, WebViewActivity::class.java, arrayOf("url" to currentUrl, "sessionParam" to sessionParam)) }
                }
                // Reports success once a target has been started, also when the splash path sent
                // the user to login instead.
                jumpCallBack?.let { it.jumpSuccess(true) }
            }
        }


        /**
         * 接口请求跳转链接
         */
        fun request(type: String?, id: Long?, functioncode: String? = "", qrdata: String? = "", jumpBeforeEvent: Int?) {
            // Shown only for BaseActivity hosts. The matching closeLoadingView runs on the main
            // thread once the response arrives.
            if (context is BaseActivity) {
                (context as BaseActivity).getLoadingDialog()
            }
            val versionName = DeviceUtils.getVersionName(context)
            // qrdata, id, type, app version and jumpBeforeEvent are sent; the other fields are
            // left null.
            val info = RedirectUrlRequestInfo(null, qrdata, id, null, type, versionName, null, jumpBeforeEvent)
            // The network call runs on IO and its result is handled on Main. The companion context
            // is read again at that point, so it may be null if the page has closed, and the UI
            // steps then skip.
            CoroutineScope(Dispatchers.IO).launch {
                val response = Repository().getRedirectUrl(info)
                CoroutineScope(Dispatchers.Main).launch {
                    if (context is BaseActivity) {
                        (context as BaseActivity).closeLoadingView()
                    }
                    if (response.code == 200) {
                        val data = response.data
                        // A jumpBeforeEvent of 3 in the response means an in-app page described by
                        // appPageJumpVo. Any other reply, including null data, goes to beforeJump;
                        // with null data its type is null and nothing happens.
                        if (data != null && data.jumpBeforeEvent == 3) {
                            handleAppJump(data.appPageJumpVo)
                        } else {
                            beforeJump(context,
                                data?.type,
                                data?.url,
                                data?.msg,
                                if (data?.params != null) GsonUtils().myGson().toJson(data?.params) else "",
                                data?.globalSessionIdFlag)
                            when (data?.cacheFlag == "1") {
                                true -> {
                                }
                                false -> {
                                }
                            }
                        }


                    } else {
                        // A null msg shows as the text "null". Failure is reported after the toast
                        // is queued.
                        showToast(context, response.msg.toString())
                        jumpCallBack?.let { it.jumpSuccess(false) }
                    }
                }
            }
        }
        /**
         * A null appPageJumpVo skips all branches but still ends with a success callback.
         */
        fun handleAppJump(appPageJumpVo: AppPageJumpInfo?) {
            appPageJumpVo?.let { jumpVo ->
                val map = HashMap<String?,String?>()
                // Flattens paramsList into a map; for duplicate paramKey entries the last value
                // wins. The type, url and token keys below are read from this map, not from fields
                // of jumpVo.
                jumpVo.paramsList?.let { paramsList ->

                    for (i in paramsList) {
                        map[i.paramKey] = i.paramValue
                    }
                }
                when {
                    map["type"] == "TaskDetail" -> {
                        context?.let { WorkbenchJumpUtils().doJump(it, map["taskId"]) }
                    }

                    map["type"] == "WebView" -> {
                        val url = map["url"]
                        if (url.isNullOrEmpty()){
                            // return@let leaves only the let block, so an empty url still reaches
                            // the success callback at the end.
                            return@let
                        }
                        var finalUrl = url
                        when (map["token"]) {
                            "0" -> {
                                if (!finalUrl.contains("appToken")) {
                                    finalUrl += "${if (!finalUrl.contains("?")) "?" else "&"}appToken=${MMKVUtils.decodeString(Global.globalToken)}"
                                }
                            }

                            "1" -> {
                                if (!finalUrl.contains("jettoken")) {
                                    // The jettoken is appended inside the callback that
                                    // checkErpToken supplies, not in this method's own flow.
                                    ErpTokenUtils.checkErpToken(object : ErpTokenUtils.ErpTokenCallBack {
                                        override fun erpToken(erpToken: String?) {
                                            finalUrl += "${if (finalUrl.contains("?")) "&" else "?"}jettoken=$erpToken"
                                        }
                                    })
                                }
                            }

                            else -> {
                                // For other token values, the sales code is added only when the
                                // saleCode param is "1" and the URL lacks it.
                                if (map["saleCode"] == "1") {
                                    if (!finalUrl.contains("saleCode")) {
                                        finalUrl += "${if (!finalUrl.contains("?")) "?" else "&"}saleCode=${
                                            MMKVUtils.decodeString(Global.salecode)
                                        }"
                                    }
                                }
                            }
                        }
                        context?.let { AnkoInternals.internalStartActivity(it, WebViewActivity::class.java, arrayOf("url" to finalUrl)) }
                    }

                    map["type"] == "Browser" -> {
                        val url = map["url"]
                        if (url.isNullOrEmpty()){
                            return@let
                        }
                        // The URL is handed to whatever app handles ACTION_VIEW, usually a
                        // browser.
                        context?.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
                    }

                    map["type"] == "OtherAppByPackage" -> {
                        try {
                            val pkg = map["androidPackage"]
                            if (pkg.isNullOrEmpty()){
                                return@let
                            }
                            // The app opens only if the package is installed. Exceptions are
                            // swallowed, and the method still reports success.
                            if (context?.let { IntentUtil.isAppInstalled(it, pkg) } == true) {
                                context?.let { IntentUtil.openApp(it, pkg, null) }
                            }
                        } catch (e: Exception) {
                        }
                    }

                    else -> {
                        try{
                            if (map["type"] == "OtherAppByScheme"){
                                val url = map["androidScheme"]
                                if (url.isNullOrEmpty()){
                                    return@let
                                }
                                // A scheme pointing at the recording app's login path goes through
                                // openVARApp, which fetches a fresh id first instead of opening
                                // the raw scheme.
                                if (url.contains("mingyavar://activity/login")){
                                    openVARApp(context, "", "0")
                                }else{
                                    val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                                    // NEW_TASK lets the target start from a non-Activity context;
                                    // CLEAR_TASK also clears that task's existing activities.
                                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                                    context?.startActivity(intent)
                                }

                            }else{
                                // The fallback starts a named activity class inside the fixed
                                // package, and every collected param is passed as a string extra.
                                if (jumpVo.androidUrl.isNullOrEmpty()){
                                    return@let
                                }
                                val intent = Intent()
                                intent.action = Intent.ACTION_MAIN
                                val cn = ComponentName("www.pritaren.cdapp", jumpVo.androidUrl!!)
                                intent.component = cn
                                map.entries.forEach {
                                    intent.putExtra(it.key, it.value)
                                }
                                context?.startActivity(intent)
                            }
                        }catch (exception: Exception){
                            // This catch is the only path in handleAppJump that reports failure.
                            // The return skips the success call below.
                            jumpCallBack?.let { it.jumpSuccess(false) }
                            return
                        }

                    }
                }
            }

            // Reached by every path except the catch above, including branches that found nothing
            // to open.
            jumpCallBack?.let { it.jumpSuccess(true) }
        }



        /**
         * toast
         * @param context
         * @param msg
         */
        fun showToast(context: Context?, msg: String?) {
            if (context != null) {
                // Posting to the context's main looper lets this be called from background
                // threads. A null context shows nothing.
                Handler(context.mainLooper).post {
                    val toast =  Toast.makeText(context, msg.toString(), Toast.LENGTH_SHORT)
                    toast.show()
                }
            }
        }

        //获取有效的erpToken后回调
        fun clickHelper(context: Context?, whiteCallBack: WhiteCallBack) {
            // A cached erpToken is reused if its saved time is within 24 hours (60*60*24*1000 =
            // 86,400,000 ms). Saved 25 hours ago gives 90,000,000 ms, so the token is refreshed. A
            // missing token, missing time or unparsable time also leads to refreshToken.
            val erpToken = MMKVUtils.decodeString(Global.erpToken)
            if (erpToken.isNullOrEmpty()) {
                refreshToken(whiteCallBack)
            } else {
                val localErpTime = MMKVUtils.decodeString(Global.erpTokenTime)
                if (localErpTime.isNullOrEmpty()) {
                    refreshToken(whiteCallBack)
                } else {
                    try {
                        val communicationDate = DateUtils.getDateFormat(localErpTime, "yyyy-MM-dd HH:mm:ss")
                        val newDate = Date()
                        if (communicationDate != null) {
                            if (newDate.time - communicationDate.time > 60 * 60 * 24 * 1000) {
                                // 距离上次刷新erptoken超过1天的情况,重新获取erptoken
                                refreshToken(whiteCallBack)
                            } else {
                                // 距离上次刷新erp-token不超过一天，直接使用缓存的
                                if (context is BaseActivity) {
                                    // Only the cached path closes the loading view with this
                                    // method's context; refreshToken closes it through the
                                    // companion context instead.
                                    context.closeLoadingView()
                                }
                                // erpToken was checked non-empty above, so this always runs. It
                                // sits inside the try, so an exception thrown by the callback
                                // lands in the catch and triggers refreshToken, which calls the
                                // callback a second time.
                                erpToken?.let { whiteCallBack.callback(it) }
                            }
                        } else {
                            refreshToken(whiteCallBack)
                        }
                    } catch (e: Exception) {
                        refreshToken(whiteCallBack)
                    }
                }
            }
        }

        /**
         * The callback receives the result even when it is null or empty, but only a non-empty
         * token is cached, time first, then token.
         */
        fun refreshToken(whiteCallBack: WhiteCallBack) {
            ErpTokenUtils.checkErpToken(object : ErpTokenUtils.ErpTokenCallBack {
                override fun erpToken(erpToken: String?) {
                    try {
                        // Uses the companion context from the last doJump, not the context given
                        // to clickHelper.
                        if (context is BaseActivity) {
                            (context as BaseActivity).closeLoadingView()
                        }
                        // Because the callback runs before the cache writes, an exception thrown
                        // by it is swallowed and the new token is not saved.
                        whiteCallBack.callback(erpToken)
                        if (!erpToken.isNullOrEmpty()) {
                            MMKVUtils.encode(Global.erpTokenTime, DateUtils.getCurrentStandardDate("yyyy-MM-dd HH:mm:ss"))
                            MMKVUtils.encode(Global.erpToken, erpToken)
                        }
                    } catch (e: Exception) {
                    }
                }
            })
        }

        /**
         * 点击客服
         * @param context
         * @param webView
         */
        fun clickCustomerService(context: Context?, webView: BridgeWebView?) {
            // Three steps happen in order: get a usable erpToken, ask the page for its parameters,
            // then open the help page with the encoded payload. A null webView stops after the
            // token step.
            clickHelper(context, object : WhiteCallBack {
                override fun callback(erpToken: String?) {
                    val wxkfUrl = Global.getMyBaUrl(erpToken)
                    webView?.evaluateJavascript("javascript:getWebPageParameter()", object : JavaScriptObject.EvaluateCallback, ValueCallback<String> {
                        override fun onReceiveValue(s: String) {
                            try {
                                val brand = Build.BRAND
                                val model = Build.MODEL
                                val versionRelease = Build.VERSION.RELEASE
                                val versionName = DeviceUtils.getVersionName(context)
                                val versionCode = DeviceUtils.getVersionCode(context)
                                // The format is "android;<brand>
                                // <model>;<release>;imei;<versionName>;<versionCode>", with the
                                // literal text imei in the fourth slot.
                                val device = "android" + ";" + brand + " " + model + ";" + versionRelease + ";" + "imei" + ";" + versionName + ";" + versionCode
                                var obj = JSONObject()
                                // The page result is an empty object when the page returns nothing
                                // or the JS value null.
                                if (s.isEmpty() || s == "null") {
                                    obj = JSONObject()
                                } else {
                                    // evaluateJavascript returns the value as a quoted JSON
                                    // string. Dropping every backslash and the outer quotes turns
                                    // "{\"a\":1}" into {"a":1} before parsing.
                                    var json = s.replace("\\", "")
                                    json = json.substring(1, json.length - 1)
                                    obj = JSONObject(json)
                                }
                                obj.put("currentUrl", webView.url)
                                val objJson = JSONObject()
                                objJson.put("device", device)
                                // page is stored as a JSON string inside the outer object, not as
                                // a nested object. The whole outer object is then URL-encoded and
                                // appended to the base URL.
                                objJson.put("page", obj.toString())
                                val finalUrl = URLEncoder.encode(objJson.toString(), "utf-8")
                                jumpHelper(context, wxkfUrl + finalUrl)
                            } catch (e: UnsupportedEncodingException) {
                                e.printStackTrace()
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }

                    })
                }
            })
        }


        /**
         * 点击客服
         * @param context
         * @param params
         */
        fun appClickCustomerService(context: Context?, params: JSONObject? = null) {
            // Same flow as clickCustomerService, but the page object is built here, not read from
            // a web view.
            clickHelper(context, object : WhiteCallBack {
                override fun callback(erpToken: String?) {
                    val wxkfUrl = Global.getMyBaUrl(erpToken)
                    val brand = Build.BRAND
                    val model = Build.MODEL
                    val versionRelease = Build.VERSION.RELEASE
                    val versionName = DeviceUtils.getVersionName(context)
                    val versionCode = DeviceUtils.getVersionCode(context)
                    val device = "android" + ";" + brand + " " + model + ";" + versionRelease + ";" + "imei" + ";" + versionName + ";" + versionCode
                    val obj = JSONObject()
                    obj.put("scene", "qtwt")
                    obj.put("url", "")
                    // Without caller params the page is tagged with pageName 其他.
                    val objParams = params ?: JSONObject().apply {
                        put("pageName", "其他")
                    }
                    obj.put("params", objParams)
                    val objJson = JSONObject()
                    objJson.put("device", device)
                    objJson.put("page", obj.toString())
                    try {
                        val finalUrl = URLEncoder.encode(objJson.toString(), "utf-8")
                        jumpHelper(context, wxkfUrl + finalUrl)
                    } catch (e: UnsupportedEncodingException) {
                        e.printStackTrace()
                    }
                }

            })
        }


        /**
         * The Main launch is queued rather than run in place, so the WebViewActivity start below
         * is requested before the screenshot code runs. A context that is not an Activity passes
         * null to screenshotBitmap.
         */
        fun jumpHelper(context: Context?, wxkfUrl: String) {
            CoroutineScope(Dispatchers.Main).launch {
                val bitmap = ScreenshotUtils.screenshotBitmap(context as? Activity)
                CoroutineScope(Dispatchers.IO).launch {
                    val imageByte = BitmapUtils.compressImage(bitmap, 100)
                    val objectStr = BitmapUtils.bitmapToByte(imageByte)
                    // The object key is "android/<yyyy-MM-dd>/<millis>.jpg", so uploads on the
                    // same day differ only by millisecond timestamp.
                    val aliOssPath = "android/" + DateUtils.getCurrentStandardDate("yyyy-MM-dd") + "/" + System.currentTimeMillis() + ".jpg"
                    AliOSSUtils.uploadByte(context,
                        aliOssPath,
                        objectStr,
                        object : OSSCompletedCallback<PutObjectRequest, PutObjectResult> {
                            override fun onSuccess(request: PutObjectRequest?, result: PutObjectResult?) {
                                // On success the uploaded image URL is recorded with a tracking
                                // event chosen by the stored HelperTypeNew. A missing entry parses
                                // to null, and any type other than 0 or 1 records nothing.
                                val helperImage = "https://oss.example/" + aliOssPath
                                var helperShowInfo: HelperShowInfo? = null
                                val json = GsonUtils().myGson()
                                val helperTypeInfo = MMKVUtils.decodeString("HelperTypeNew")
                                helperShowInfo = json.fromJson(helperTypeInfo, HelperShowInfo::class.java)
                                when(helperShowInfo?.type){
                                    // 固定时进入功能
                                    0 -> {
                                        BuryingPointUtils.spmSaveHelper(context, "100.2.9.5", "固定时进入功能","联系我们-固定时进入功能", null,
                                            null,null, null, helperImage)
                                    }
                                    1 -> {
                                        // 摇一摇状态下进入功能
                                        BuryingPointUtils.spmSaveHelper(context, "100.2.9.6", "摇一摇状态下进入功能","联系我们-摇一摇状态下进入功能", null,
                                            null,null, null, helperImage)
                                    }
                                }

                            }

                            // Upload failure is ignored; the help page has already been opened
                            // either way.
                            override fun onFailure(
                                request: PutObjectRequest?,
                                clientException: ClientException?,
                                serviceException: ServiceException?,
                            ) {

                            }
                        })

                }
            }

            // The help page opens whether or not the upload succeeds, with aiSource=cs added and
            // the floating button hidden.
            context?.let {
                AnkoInternals.internalStartActivity(it,
                    WebViewActivity::class.java,
                    arrayOf("url" to wxkfUrl + "&aiSource=cs", "showFloating" to false))
            }
        }


        /**
         * 登录页面的问题咨询，获取客服链接后打开微信客服
         * @param context
         */
        fun loginQuestionToCustomerService(context: Context?) {
            val model = Build.MODEL
            val brand = Build.BRAND
            val versionRelease = Build.VERSION.RELEASE
            val versionName = DeviceUtils.getVersionName(context)
            val versionCode = DeviceUtils.getVersionCode(context)
            // 移动端类型,品牌 手机型号,系统版本号,imei;app版本;app版本号
            val device = "android" + ";" + brand + " " + model + ";" + versionRelease + ";" + "imei" + ";" + versionName + ";" + versionCode

            // The link is fetched on IO with the device string. The loading view is closed on Main
            // before the result is checked.
            CoroutineScope(Dispatchers.IO).launch {
                val response = Repository().loginQuestionUrl(device)
                CoroutineScope(Dispatchers.Main).launch {
                    if (context is BaseActivity) {
                        context.closeLoadingView()
                    }
                    // A null response or a non-200 code ends silently.
                    if (response?.code == 200) {
                        val wxAppID = Global.WXAppID
                        val api = WXAPIFactory.createWXAPI(context, wxAppID)
                        val wxSdkVersion = api.wxAppSupportAPI
                        // The chat request is sent only when the installed WeChat reports a
                        // support level at or above this threshold; otherwise nothing is shown.
                        if (wxSdkVersion >= 671090490) {
                            // The server's returned data is the customer-service link passed to
                            // WeChat.
                            val req = WXOpenCustomerServiceChat.Req().apply {
                                corpId = "YOUR_WECHAT_CORP_ID" // 企业ID
                                url = response?.data
                            }
                            api.sendReq(req)
                        }
                    }

                }
            }
        }


        /**
         * 开启VarDoubleRecord的APP
         */
        fun openVARApp(context: Context?, paramJSON: String?, openType: String) {
            // Without a context neither the install check nor the download dialog can run.
            if (context == null) {
                return
            }
            // If installed, a scan-code id is fetched and passed on to savePolicyInfo; otherwise a
            // dialog offers the download page.
            val isVARInstall = IntentUtil.isAppInstalled(context, "com.pritaren.var")
            if (isVARInstall) {
                CoroutineScope(Dispatchers.IO).launch {
                    val response = Repository().getScanCode(1)
                    CoroutineScope(Dispatchers.Main).launch {
                        // A non-200 reply or a null id ends silently.
                        if (response.code == 200) {
                            val id = response.data?.id
                            if (id != null) {
                                // Built payload, for example
                                // {"doubleRecording":"app","id":42,"extra":"..."}, where extra is
                                // the caller's paramJSON as text.
                                val tmpJsonObject = JsonObject().apply {
                                    addProperty("doubleRecording", "app")
                                    addProperty("id", id.toLong())
                                    addProperty("extra", paramJSON)
                                }
                                val tmpInfo = Gson().toJson(tmpJsonObject)
                                savePolicyInfo(context, tmpInfo, id, openType)
                            }

                        }

                    }
                }
            } else {
                CommonCenterDialog(context,
                    "您还没有安装示例双录App，是否去下载？", "", Gravity.CENTER, "取消", "下载",
                    object : CommonCenterDialog.CommitCallBack {
                        override fun callBack() {
                            val varUrl: String = "https://download.example/app/var-download.html"
                            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(varUrl))
                            // The download page opens in whatever app handles ACTION_VIEW.
                            context.startActivity(intent)
                        }
                    })
            }
        }

        fun savePolicyInfo(context: Context?, paramJSON: String?, id: String?, openType: String?) {
            val versionName = DeviceUtils.getVersionName(context)
            // The payload travels in the same slot request uses for qrdata, with a fixed id and
            // the type "FUNCTION".
            val info = RedirectUrlRequestInfo(null, paramJSON, 1547042176493735958, null, "FUNCTION", versionName, null, null)

            CoroutineScope(Dispatchers.IO).launch {
                val response = Repository().getRedirectUrl(info)
                CoroutineScope(Dispatchers.Main).launch {
                    if (response.code == 200) {
                        val uri = Uri.parse("mingyavar://activity/login?id=${id}&openType=${openType}")
                        val intent = Intent(Intent.ACTION_VIEW, uri)
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                        context?.startActivity(intent)
                    }

                }
            }
        }


    }

    /**
     * false comes from a type 2 toast, a non-200 redirect reply or an error in handleAppJump's
     * last branch. true comes from urlType 99, a started web view or the end of handleAppJump.
     */
    interface JumpCallBack {
        fun jumpSuccess(success: Boolean)
    }

    /**
     * Receives a cached token that is never empty, or a refreshed one that may be null or empty.
     */
    interface WhiteCallBack {
        @Throws(JSONException::class)
        fun callback(erpToken: String?)
    }
}
