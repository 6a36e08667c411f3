/*
 * Opens a WeChat customer-service chat and tells the server which screen the user came from.
 * doJump picks the source: inside a web view it asks the page's own JavaScript for its parameters
 * through screenShotToService; otherwise it fills a card JSON (sysName, pageName, funName,
 * funCode, pointsCode) from the activity and current tab and passes it to appToCustomerService.
 * Both paths build a device string and a LoginQuestionParamInfo, then end in openWXService. That
 * method fetches the chat link on an IO coroutine, then on the main thread closes the loading view
 * and opens WeChat. The companion functions keep no shared state.
 */
package com.pritaren.app.utils

import android.content.Context
import android.os.Build
import com.github.lzyzsd.jsbridge.BridgeWebView
import com.pritaren.app.R
import com.pritaren.app.activity.common.WebViewActivity
import com.pritaren.app.activity.customer.FamilyListActivity
import com.pritaren.app.activity.home.HomePageActivity
import com.pritaren.app.activity.setting.SettingActivity
import com.pritaren.app.base.BaseActivity
import com.pritaren.app.bean.LoginQuestionParamInfo
import com.pritaren.app.fragment.BaseWebViewFragment
import com.pritaren.app.fragment.CenterFragment
import com.pritaren.app.fragment.ProductFragment
import com.pritaren.app.network.Repository
import com.pritaren.app.views.CanScrollViewPager
import com.tencent.mm.opensdk.modelbiz.WXOpenCustomerServiceChat
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.tencent.smtt.sdk.ValueCallback
import java.io.UnsupportedEncodingException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.json.JSONObject

/**
 * Holds only companion functions, so no instance is ever needed.
 */
class OnlineServiceJumpUtil {
    companion object {

        /**
         * The runtime type of the context decides what is sent, so an application context matches
         * no branch and sends the default card.
         */
        fun doJump(mContext: Context) {
            //webView
            if (mContext is WebViewActivity) {
                //截取webView信息即可
                val webView = mContext.binding?.webView
                screenShotToService(mContext,webView)
            } else {
                // Defaults used when no branch below changes them. For example, any activity other
                // than the three checked sends pageName and funName "其他", funCode "other" and an
                // empty pointsCode.
                val jsonObject = JSONObject()
                jsonObject.put("sysName", "app")
                jsonObject.put("pageName", "其他")
                jsonObject.put("funName", "其他")
                jsonObject.put("funCode", "other")
                jsonObject.put("pointsCode", "")
                // Set true once the web-view path has taken over, or nothing can be read, so the
                // app path at the end is skipped.
                var needToService = false
                when (mContext) {
                    is HomePageActivity -> {
                        //底部切换tab
                        val vpContainer = mContext.findViewById<CanScrollViewPager>(R.id.main_container)
                        // The pager's current item is the bottom tab index; a null pager or an
                        // index outside 0..4 leaves the defaults in place.
                        when (vpContainer?.currentItem) {
                            0 -> {
                                //首页
                                jsonObject.put("pointsCode", "100.2.9")
                                jsonObject.put("pageName", "首页")
                                jsonObject.put("funName", "首页")
                                jsonObject.put("funCode", "home")
                            }//首页

                            // The product tab is a web page, so its data comes from the page
                            // script rather than from a fixed card.
                            1 -> {
                                //产品页面
                                if (mContext.listFragment.isNullOrEmpty()) {
                                    // With no fragments there is no web view to read, and this
                                    // flag also stops the default card from being sent.
                                    needToService=true
                                }
                                if (!needToService) {
                                    // Index 1 matches the tab index. If that fragment is not a
                                    // ProductFragment, the web view is null and
                                    // screenShotToService does nothing, so no chat opens.
                                    val fragment = mContext.listFragment[1]
                                    var webViewFragment: BaseWebViewFragment? = null
                                    if (fragment is ProductFragment) {
                                        webViewFragment = fragment
                                    }
                                    //截取h5上传数据
                                    screenShotToService(mContext, webViewFragment?.getWebView())
                                }
                                // Always set on this tab, so the default card is never sent after
                                // the page-script path was chosen.
                                needToService=true
                            }//产品页面

                            2 -> {
                                //日程页面||工作台
                                if (!mContext.listFragment.isNullOrEmpty()) {
                                    val fragment = mContext.listFragment[2]
                                    var _fragment: CenterFragment? = null
                                    if (fragment is CenterFragment) {
                                        _fragment = fragment
                                    }
                                    // A missing or non-CenterFragment gives null, and null == 0 is
                                    // false, so it falls to the workbench card; only sub-tab 0
                                    // selects the schedule card.
                                    val isDiary = _fragment?.getCurrentIndex() == 0
                                    if (isDiary) {
                                        jsonObject.put("pointsCode", "100.6.1")
                                        jsonObject.put("pageName", "日程")
                                        jsonObject.put("funName", "日程")
                                        jsonObject.put("funCode", "0003")
                                    } else {
                                        jsonObject.put("pointsCode", "100.10.1")
                                        jsonObject.put("pageName", "工作台")
                                        jsonObject.put("funName", "工作台")
                                        jsonObject.put("funCode", "workbench")
                                    }
                                }
                            }//日程页面

                            3 -> {
                                //客户/保单 是两个不同页面，通过TAB_BAR_3区分
                                if (MMKVUtils.decodeString("TAB_BAR_3", "0") == "0") {//客户
                                    jsonObject.put("pointsCode", "100.14.50")
                                    jsonObject.put("pageName", "客户/保单")
                                    jsonObject.put("funName", "客户(新)")
                                    jsonObject.put("funCode", "0093")
                                } else {//保单
                                    jsonObject.put("pointsCode", "100.11.1")
                                    jsonObject.put("pageName", "客户/保单")
                                    jsonObject.put("funName", "保单(新)")
                                    jsonObject.put("funCode", "0092")
                                }
                            }//客户/保单

                            4 -> {
                                //我的页面
                                jsonObject.put("pointsCode", "100.3.5")
                                jsonObject.put("pageName", "我的")
                                jsonObject.put("funName", "我的")
                                jsonObject.put("funCode", "mine")
                            }//我的页面
                        }
                    }//HomePageActivity
                    is SettingActivity -> {
                        // Settings sends an empty pointsCode but its own page and function names.
                        jsonObject.put("pointsCode", "")
                        jsonObject.put("pageName", "设置")
                        jsonObject.put("funName", "设置")
                        jsonObject.put("funCode", "setting")
                    }
                    is FamilyListActivity -> {
                        jsonObject.put("pointsCode", "100.15.50")
                        jsonObject.put("pageName", "家庭列表")
                        jsonObject.put("funName", "新保单托管")
                        jsonObject.put("funCode", "0094")
                    }
                }
                // Only reached with the filled card when no web-view path was started.
                if(!needToService) {
                    appToCustomerService(mContext, jsonObject)
                }
            }
        }


        /**
         * 直接app跳转
         * @param context Context
         * @param params JSONObject
         */
        fun appToCustomerService(context: Context?, params: JSONObject? = null) {
            val vendor = Build.BRAND
            val model = Build.MODEL
            val device_systemVersion = Build.VERSION.RELEASE
            // Built the same way in screenShotToService. For example, brand X, model Y, release
            // 13, version 2.1 and code 21 give "android;X Y;13;imei;2.1;21", where "imei" is
            // literal text.
            val device = "android;" + vendor + " " + model + ";" + device_systemVersion + ";" + "imei;" + DeviceUtils.getVersionName(
                context
            )+ ";" + DeviceUtils.getVersionCode(
                context
            )

            val pageInfo = JSONObject()
            pageInfo.put("scene", "qtwt")
            pageInfo.put("url", "")

//            卡片页面参数说明
//            pageName	String	卡片名称
//            sysName		客户系统定义字段目前固定传app
//            pointsCode		客户运营系统卡片位置编码
//            funName		保持和运营系统卡片相同的功能归属
//            funCode		保持和运营系统卡片相同的功能代码
            var paramJson: JSONObject? = params
            // With no card passed in, only pageName "其他" is sent besides the token.
            if (paramJson == null) {
                paramJson = JSONObject()
                paramJson.put("pageName", "其他")
            }
            // The token is read from local storage under the key held in Global.globalToken, and
            // defaults to "".
            val account = MMKVUtils.decodeString(Global.globalToken,"")

            // When params was given, paramJson is the same object, so the caller's JSONObject also
            // gains the token.
            paramJson.put("token", account)
            pageInfo.put("params", paramJson)

            val reqInfo = LoginQuestionParamInfo()
            reqInfo.device = device
            // The server gets the page info as a JSON string with scene "qtwt", an empty url and
            // the card under "params".
            reqInfo.page = pageInfo.toString()
            openWXService(context, reqInfo)
        }

        /**
         * 微信跳转
         * @param context 当前请求网络的activity
         */
        fun openWXService(context: Context?, reqInfo: LoginQuestionParamInfo) {
            if (context is BaseActivity) { context?.loadingDialog }
            // The network call runs on the IO dispatcher, and the UI work is switched back to Main
            // afterwards.
            CoroutineScope(Dispatchers.IO).launch {
                val response = Repository().getServiceUrl(reqInfo)
                CoroutineScope(Dispatchers.Main).launch {
                    if (context is BaseActivity) { context?.closeLoadingView() }
                    // Any other code, or a null response, only closes the loading view and shows
                    // nothing else.
                    if (response?.code == 200) {
                        // The returned data is used as the customer-service link in the chat
                        // request.
                        val url = response?.data

                        val AppID = Global.wXAppID
                        val wxApi: IWXAPI = WXAPIFactory.createWXAPI(context, AppID)
                        val supportApi: Int = wxApi.getWXAppSupportAPI()
                        // When the installed WeChat reports a lower supported API level, nothing
                        // is opened.
                        if (supportApi >= 671090490) {
                            // 微信版本支持时拉起客服会话
                            val req: WXOpenCustomerServiceChat.Req =
                                WXOpenCustomerServiceChat.Req()
                            req.corpId = "YOUR_CORP_ID" // 企业ID
                            req.url = url // 客服链接
                            wxApi.sendReq(req)
                        }
                    }
                }
            }
        }


        /**
         * 获取网页参数后跳转客服
         * @param context Context
         * @param webView BridgeWebView
         */
        fun screenShotToService(context:Context?,webView: BridgeWebView?){
            // A null web view means no request is made at all, so no chat opens.
            if (webView != null) {
                // Calls the page's getWebPageParameter function; its return value reaches
                // onReceiveValue as JSON-encoded text.
                webView.evaluateJavascript("javascript:getWebPageParameter()", object :
                    ValueCallback<String> {
                    override fun onReceiveValue(msg: String) {
                        try {
                            val vendor = Build.BRAND
                            val model = Build.MODEL
                            val device_systemVersion = Build.VERSION.RELEASE
                            val device = "android;" + vendor + " " + model + ";" + device_systemVersion + ";" + "imei;" + DeviceUtils.getVersionName(
                                context
                            )+ ";" + DeviceUtils.getVersionCode(
                                context
                            )
                            Global.wxkfUrl

                            var jsonObject : JSONObject
                            // An empty string or "null" (the script returned nothing) gives an
                            // empty object, so only currentUrl is sent.
                            if (msg.isEmpty() || msg == "null") {
                                jsonObject = JSONObject()
                            } else {
                                // The value arrives as a quoted JSON string. For example, the raw
                                // "{\"a\":1}" (quotes included) loses its backslashes to
                                // "{"a":1}", then loses its first and last characters to {"a":1}.
                                val replaceStr = msg.replace("\\", "")
                                // Needs at least two characters; a shorter value throws here and
                                // is caught below.
                                val result = replaceStr.substring(1, replaceStr.length - 1)
                                jsonObject = JSONObject(result)
                            }
                            // The page's current address is always added and replaces any
                            // currentUrl the script sent.
                            jsonObject.put("currentUrl", webView.getUrl())
                            val reqInfo = LoginQuestionParamInfo()
                            reqInfo.device = device
                            // Unlike appToCustomerService, the page data is sent as it is, with no
                            // scene wrapper and no token.
                            reqInfo.page = jsonObject.toString()

                            openWXService(context, reqInfo)
                        } catch (e: UnsupportedEncodingException) {
                            e.printStackTrace()
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                })
            }
        }

    }
}
