/*
 * Exposes native features to scripts running in a BridgeWebView: navigation, MMKV storage,
 * sharing, payment, push aliases and tags, permissions, calendar, location, analytics and screen
 * control. The WebView calls @JavascriptInterface methods on a background bridge thread, so
 * methods that touch views, dialogs or permission prompts first hop to the UI thread with
 * runOnUiThread. Results go back to the page either as return values or by running script strings
 * through evaluateJavascript or loadUrl. Some getters block the bridge thread on a CountDownLatch
 * until an IO coroutine or a permission callback fills a Ref holder. Effects on the hosting
 * screen, such as tab bar, full screen and share panels, go through the optional
 * JavaScriptCallBack.
 */
package com.pritaren.app.utils

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.os.Message
import android.webkit.JavascriptInterface
import android.widget.Toast

import androidx.lifecycle.Observer

import cn.jpush.android.api.JPushInterface

import com.alipay.sdk.app.PayTask
import com.github.lzyzsd.jsbridge.BridgeWebView
import com.gyf.immersionbar.BarHide
import com.gyf.immersionbar.ImmersionBar
import com.hjq.permissions.XXPermissions
import com.pritaren.app.activity.common.FaceLivenessExpActivity
import com.pritaren.app.activity.common.OpenFileActivity
import com.pritaren.app.activity.common.WebViewActivity
import com.pritaren.app.activity.customer.CustomerResourcesListActivity
import com.pritaren.app.activity.customer.CustomerTagSettingActivity
import com.pritaren.app.activity.customer.CustomerTransferIntroduceActivity
import com.pritaren.app.activity.customer.DefaultPageSettingActivity
import com.pritaren.app.activity.customer.EffectiveCustodyListActivity
import com.pritaren.app.activity.customer.FamilyListActivity
import com.pritaren.app.activity.customer.NominateCustomerListActivity
import com.pritaren.app.activity.customer.RelationshipCustomerActivity
import com.pritaren.app.activity.home.HomePageActivity
import com.pritaren.app.activity.workbench.view.WorkDetailActivity
import com.pritaren.app.appwidget.AchievementAppWidget
import com.pritaren.app.base.AppApplication
import com.pritaren.app.base.BaseActivity
import com.pritaren.app.bean.AlipayInfo
import com.pritaren.app.bean.BuriedPointDeviceInfo
import com.pritaren.app.bean.CustomerChatLogRefreshLiveData
import com.pritaren.app.bean.MapInfo
import com.pritaren.app.bean.MeetCustomerInfo
import com.pritaren.app.bean.PayResult
import com.pritaren.app.bean.PlanInfo
import com.pritaren.app.bean.PopInfo
import com.pritaren.app.bean.RefreshTaskInfo
import com.pritaren.app.bean.RefreshTaskLiveData
import com.pritaren.app.bean.ScheduleDataInfo
import com.pritaren.app.bean.ScheduleUserItemInfo
import com.pritaren.app.bean.ShareInfo
import com.pritaren.app.bean.UserDetailInfoVo
import com.pritaren.app.bean.VersionInfo
import com.pritaren.app.bean.WX2AppLiveData
import com.pritaren.app.bean.WXPayAllInfo
import com.pritaren.app.dialog.CommonColorTextDialog
import com.pritaren.app.dialog.LabelRemarksDialog
import com.pritaren.app.dialog.MapsDialog
import com.pritaren.app.dialog.MarkSartCustomerDialog
import com.pritaren.app.network.Repository
import com.pritaren.app.views.floatingview.FloatingView
import com.tencent.mm.opensdk.modelbiz.WXOpenCustomerServiceChat
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.umeng.analytics.MobclickAgent

import java.io.File
import java.io.UnsupportedEncodingException
import java.net.URLDecoder
import java.util.concurrent.CountDownLatch

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

import kotlin.jvm.internal.Ref

import org.jetbrains.anko.runOnUiThread
import org.jetbrains.anko.startActivity
import org.json.JSONObject

/**
 * js调用
 */
class JavaScriptObject(var mContxt: Context, var webView: BridgeWebView?, var javaScriptCallBack: JavaScriptCallBack? = null) {

    /**
     * Hooks implemented by the hosting screen. showTabBar, shareWeChat, fullScreen,
     * scanQRCodeParam, switchToWorkBench and switchToCustomer are called from inside
     * runOnUiThread. currentVideoUrl is called directly from the bridge thread, so an
     * implementation of it cannot assume it is on the UI thread.
     */
    interface JavaScriptCallBack {
        fun showTabBar(show: Boolean)
        fun shareWeChat(data: String)
        fun fullScreen(full: String)
        /**
         * Receives the raw JSON from scanQRCode before the camera permission request is started.
         */
        fun scanQRCodeParam(paramJSON: String?)
        fun switchToWorkBench()
        fun switchToCustomer()
        /**
         * horizontal is FileUtils.getVideoRoration(videoUrl) when called from currentVideoUrl, and
         * always false when called from newCurrentVideoUrl.
         */
        fun currentVideoUrl(horizontal: Boolean)
    }

    //webview返回
    @JavascriptInterface
    fun webViewGoBack() {
        // WebView history calls must run on the UI thread. When no history is left, the hosting
        // activity is finished instead. If the context is not an Activity, that fallback does
        // nothing.
        mContxt.runOnUiThread {
            if (webView != null && webView!!.canGoBack()) {
                webView?.goBack()
            } else {
                //如果webview不能返回了就退出当前activity
                (mContxt as? Activity)?.finish()
            }
        }
    }

    //webview返回
    @JavascriptInterface
    fun webViewGoBacks(steps: String) {
        // The step count arrives as a string and is passed as-is to WebViewGoBacksAction, which
        // runs on the UI thread.
        mContxt.runOnUiThread(WebViewGoBacksAction(steps, this))
    }

    //返回首页
    @JavascriptInterface
    fun backToHome() {
        (mContxt as? Activity)?.startActivity<HomePageActivity>()
    }

    //控制home底部导航栏显示
    @JavascriptInterface
    fun showTabBar(show: Boolean) {
        // Does nothing when no callback was supplied.
        mContxt.runOnUiThread {
            javaScriptCallBack?.showTabBar(show)
        }
    }

    //记录支付地址的前缀
    @JavascriptInterface
    fun paymentDomain(string: String?) {
        // Saves the payment prefix under the Global.referer key, and a null argument is handed
        // straight to MMKVUtils.encode.
        MMKVUtils.encode(Global.referer, string)
    }

    //定位
    @JavascriptInterface
    fun recordPosition(saleCode: String) {
        // The permission prompt is raised only while the context is an Activity that is neither
        // destroyed nor finishing; otherwise the call is dropped silently. The grant callback
        // receives saleCode.
        mContxt.runOnUiThread {
            with(mContxt) {
                if (this is Activity) {
                    if (!isDestroyed && !isFinishing) {
                        PermissionUtils.getPermissions(this, "位置权限", "「定位」功能将会申请获取您设备位置权限，用于获取您当前位置", JavaScriptObjectRecordPositionGranted(this@JavaScriptObject, saleCode), Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)
                    }
                }
            }
        }
    }

    //在线客服
    @JavascriptInterface
    fun openCustomerService() {
        // Both the context and the WebView are handed on, so JumpUtils can act on the current
        // page.
        JumpUtils.clickCustomerService(mContxt, webView)
    }

    // 账号与本地记录的工号不一致时，重新记录账号信息
    @JavascriptInterface
    fun accountInfo(saleCode: String, provider: String?) {
        // Compares the new code with the stored sale code, which defaults to "". The order is sign
        // off, persist the code and provider, then sign in, so later analytics events carry the
        // new account. Passing the same code again does nothing.
        if (saleCode != MMKVUtils.decodeString(Global.salecode, "")) {
            MobclickAgent.onProfileSignOff()
            MMKVUtils.encode(Global.salecode, saleCode)
            MMKVUtils.encode("provider", provider)
            MobclickAgent.onProfileSignIn(saleCode, provider)
        }
    }

    //企服会话
    @JavascriptInterface
    fun customerServiceChat(url: String) {
        //通过WXAPIFactory工厂，获取IWXAPI的实例
        val appId = Global.wXAppID
        // A new IWXAPI is created on each call using Global.wXAppID.
        val api = WXAPIFactory.createWXAPI(mContxt, appId)
        // The request is sent only when the installed client reports a support level at or above
        // this threshold; below it the call does nothing and the page gets no feedback.
        if (api.wxAppSupportAPI >= 671090490) {
            val req = WXOpenCustomerServiceChat.Req()
            req.corpId = "YOUR_CORP_ID" // 企业ID
            req.url = url // 客服URL
            api.sendReq(req)
        }
    }

    //在新的webview页面打开链接
    @JavascriptInterface
    fun jumpToTargetThird(urlStr: String?) {
        // Opens a new WebViewActivity with the URL in the "url" extra. openNewWebviewPage below
        // does exactly the same.
        mContxt.startActivity<WebViewActivity>("url" to urlStr)
    }

    //打开新的webview页面
    @JavascriptInterface
    fun openNewWebviewPage(urlStr: String?) {
        mContxt.startActivity<WebViewActivity>("url" to urlStr)
    }

    // token失效,关闭当前页面
    @JavascriptInterface
    fun invalidToken() {
        (mContxt as? Activity)?.finish()
    }

    /**
     * Returns the stored "popup" flag, falling back to "0". The !! relies on that fallback being
     * returned when nothing is stored.
     */
    @JavascriptInterface
    fun doPopup(): String {
        return MMKVUtils.decodeString("popup", "0")!!
    }

    /**
     * Resets the popup flag to "0". This class writes no other value to that key.
     */
    @JavascriptInterface
    fun changePopup() {
        MMKVUtils.encode("popup", "0")
    }

    //获取token
    @JavascriptInterface
    fun getTokenFromApp(): String? {
        // Returns "" when no token is stored. getToken returns the same thing, while getMYAppToken
        // reads the same key without a fallback.
        return MMKVUtils.decodeString(Global.globalToken, "")
    }

    //web获取token
    @JavascriptInterface
    fun getToken(): String? {
        return MMKVUtils.decodeString(Global.globalToken, "")
    }

    //wps获取token，同步等待结果
    @JavascriptInterface
    fun getWpsToken(): String? {
        // Ref.ObjectRef gives the coroutine a mutable holder to write into. It starts as "", which
        // is what gets returned if nothing is written.
        val token = Ref.ObjectRef<String>().apply { element = "" }
        val downLatch = CountDownLatch(1)
        // The fetch runs on the IO dispatcher so that the network work stays off the bridge
        // thread, which waits below.
        CoroutineScope(Dispatchers.IO).launch {
            fetchWpsToken(token, downLatch)
        }
        // Blocks the calling bridge thread until the latch passed to fetchWpsToken is counted
        // down. The page's synchronous call to getWpsToken stays pending for that time.
        downLatch.await()
        return token.element
    }

    @JavascriptInterface
    fun phoneDataSave(string: String?) {
        // Stores an arbitrary page-supplied string under "phoneDataSave"; phoneDataGet reads it
        // back.
        MMKVUtils.encode("phoneDataSave", string)
    }

    @JavascriptInterface
    fun phoneDataGet(): String? {
        // Returns "" when nothing has been saved yet.
        return MMKVUtils.decodeString("phoneDataSave", "")
    }

    @JavascriptInterface
    fun copy(string: String?) {
        // The copying itself is done by CopyAction on the UI thread.
        mContxt.runOnUiThread(CopyAction(string, this))
    }

    //退出App
    @JavascriptInterface
    fun exitApp() {
        // Ends the process at once with status 1. No activity lifecycle callbacks run and pending
        // work is dropped.
        System.exit(1)
    }

    //上传图片(可多选)
    @JavascriptInterface
    fun imagesUpload() {
        mContxt.runOnUiThread {
            // Asks for storage permissions first. ImagesUploadAction is wrapped in the callback
            // and runs only through the grant path.
            PermissionUtils.getPermissions(mContxt, "存储权限", "「上传图片」功能将会申请获取您设备外部存储权限，用于选取相册图片", ImagesUploadCallback(ImagesUploadAction(this@JavaScriptObject)), Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
        }
    }

    //上传图片 - 设置最大选择数量
    @JavascriptInterface
    fun selectImgs(maxImagesCount: Int) {
        // Written through the class, not an instance, so the value is shared by every user of
        // MyWebChromeClient in the process until it is written again.
        MyWebChromeClient.maxNumber = maxImagesCount
    }

    //上传图片 - 只显示图片
    @JavascriptInterface
    fun onlyShowPhotos() {
        // Only ever set to true here; this class never resets it.
        MyWebChromeClient.onlyShowPhotos = true
    }

    @JavascriptInterface
    fun ifwifi(): String {
        // Returns "2" with no network, "1" on Wi-Fi and "0" on any other connection. The context
        // must be an Activity or the cast throws.
        return if (!NetUitl.isNetworkAvailable(mContxt as Activity)) {
            "2"
        } else {
            if (NetUitl.isWifi(mContxt as Activity)) {
                "1"
            } else {
                "0"
            }
        }
    }

    //判断是不是平板设备
    @JavascriptInterface
    fun isTabletDevice(): Boolean {
        // Checks the device form factor through NetUitl, whichever kind of Context is held.
        return NetUitl.isTablet(mContxt)
    }

    @JavascriptInterface
    fun permission(): String {
        // Only checks and never prompts. Returns "1" when both storage permissions are held and
        // "0" when either is missing.
        return if (XXPermissions.isGranted(mContxt, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)) "1" else "0"
    }

    //获取摄像头和麦克风权限
    @JavascriptInterface
    fun getCameraAndAudioPermission() {
        mContxt.runOnUiThread {
            // Requests camera and microphone together; CameraAudioPermissionCallback receives the
            // result.
            PermissionUtils.getPermissions(mContxt, "相机权限和录音权限", "「视频」功能将会申请获取您设备相机权限和录音权限，用于视频会话", CameraAudioPermissionCallback(this@JavaScriptObject), Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)
        }
    }

    //获取手机型号和系统版本号信息 eg: HUAWEI;PE-CL00;4.4.2  品牌;型号;版本号
    @JavascriptInterface
    fun getAppInfo(): String? {
        // Joined with semicolons, for example a device with brand B, model M and release 10 gives
        // "B;M;10".
        val brand = Build.BRAND
        val model = Build.MODEL //设备型号 eg：PE-CL00
        val versionRelease = Build.VERSION.RELEASE //系统版本（安卓）4.4.2
        return "$brand;$model;$versionRelease"
    }

    //获取埋点所需的设备及用户信息
    @JavascriptInterface
    fun getInfoOfBuriePoint(): String? {
        // The cached user profile, stored as JSON under Global.userDetailInfoVo.
        val decodeString = MMKVUtils.decodeString(Global.userDetailInfoVo)
        // A missing or empty cache leaves userDetailInfoVo null, so areaCode, areaName, mobile and
        // locRegionCode are null rather than causing a failure.
        val userDetailInfoVo = if (decodeString.isNullOrEmpty()) {
            null
        } else {
            GsonUtils().myGson().fromJson(decodeString, UserDetailInfoVo::class.java)
        }
        // Many fields are sent as fixed "" values; only IP, MAC, version, model, brand, OS version
        // and the profile fields carry data.
        val bean = BuriedPointDeviceInfo(ip = NetUitl.getPhoneIPAddress(),
            mac = NetUitl.getPhoneMacAddress(),
            version = DeviceUtils.getVersionName(mContxt),
            areaCode = userDetailInfoVo?.basearea,
            areaName = userDetailInfoVo?.areaname,
            machineCode = "",
            nickName = "",
            name = "",
            platform = "",
            model = Build.MODEL,
            branid = Build.BRAND,
            userData = "",
            branchCode = "",
            zoneCode = "",
            secondZone = "",
            mobile = userDetailInfoVo?.mobile,
            os = "Android",
            osver = DeviceUtils.SDK_INT_TO_NAME(Build.VERSION.SDK_INT),
            deviceno = "",
            locCode = "",
            locRegionCode = userDetailInfoVo?.salecode
        )
        // Serialised with the shared Gson setup from GsonUtils.
        return GsonUtils().myGson().toJson(bean)
    }

    //获取当前登录用户工号等信息
    @JavascriptInterface
    fun getUserInfo(): String? {
        // The profile is parsed only when the cached string is non-null and non-empty.
        val decodeString = MMKVUtils.decodeString(Global.userDetailInfoVo)
        decodeString?.takeIf { it.isNotEmpty() }?.let {
            val userDetailInfoVo = GsonUtils().myGson().fromJson(it, UserDetailInfoVo::class.java)
            // Format is empname;salecode;saletype;salearea;areaname. A null field is rendered as
            // the text "null" in its slot, for example "Ann;S1;null;A;B".
            return "${userDetailInfoVo.empname};${userDetailInfoVo.salecode};${userDetailInfoVo.saletype};${userDetailInfoVo.salearea};${userDetailInfoVo.areaname}"
        }
        // An empty string signals that no profile is cached.
        return ""
    }

    //获取会客模式信息
    @JavascriptInterface
    fun getMeetCustomerModeInfo(): String? {
        // Returns the stored meet-customer JSON unparsed, or "" when nothing is stored.
        return MMKVUtils.decodeString("meetCustomerInfo", "")
    }

    //app更改会客模式子项
    @JavascriptInterface
    fun switchMeetCustomerSubItem(paramKey: String, paramValue: Int) {
        // Read, patch, write back: the stored JSON is parsed, one field is changed, and the whole
        // bean is sent on.
        val decodeString = MMKVUtils.decodeString("meetCustomerInfo", "")
        // For example, ("customerGrade", 1) sets only customerGrade to 1 and leaves every other
        // field as stored. An unknown key changes nothing, but the bean is still sent.
        val bean = GsonUtils().myGson().fromJson(decodeString, MeetCustomerInfo::class.java)
        //传值
        when (paramKey) {
            "customerAbnormalNotification" -> bean.customerAbnormalNotification = paramValue
            "planCommissionNew" -> bean.planCommissionNew = paramValue
            "productCommissionNew" -> bean.productCommissionNew = paramValue
            "planCommission" -> bean.planCommission = paramValue
            "productCommission" -> bean.productCommission = paramValue
            "customerTatisticIndex" -> bean.customerTatisticIndex = paramValue
            "customerDesensitization" -> bean.customerDesensitization = paramValue
            "customerTransfer" -> bean.customerTransfer = paramValue
            "orderWxSame" -> bean.orderWxSame = paramValue
            "customerRemark" -> bean.customerRemark = paramValue
            "customerImageData" -> bean.customerImageData = paramValue
            "customerGrade" -> bean.customerGrade = paramValue
            "customerLabel" -> bean.customerLabel = paramValue
        }
        // The save runs in switchMeetCustomerSubItemTask on the IO dispatcher, so the bridge call
        // returns without waiting for it.
        CoroutineScope(Dispatchers.IO).launch {
            switchMeetCustomerSubItemTask(Ref.ObjectRef<MeetCustomerInfo>().apply { element = bean })
        }
    }

    @JavascriptInterface
    fun hiddenLaunchImg() {
    }


    //获取token
    @JavascriptInterface
    fun getMYAppToken(): String? {
        return MMKVUtils.decodeString(Global.globalToken)
    }


    //获取android固定信息
    @JavascriptInterface
    fun getAppVERSION(): String? {
        // The Android release string, such as "10"; getAppMODEL and getAppBRAND return the
        // matching Build fields.
        return Build.VERSION.RELEASE
    }

    //获取android固定信息
    @JavascriptInterface
    fun getAppMODEL(): String? {
        return Build.MODEL
    }

    //获取android固定信息
    @JavascriptInterface
    fun getAppBRAND(): String? {
        return Build.BRAND
    }

    //分享方法
    @JavascriptInterface
    fun shareWeChat(data: String): String? {
        // The host's share handling is queued on the UI thread, and the return value below does
        // not wait for it.
        mContxt.runOnUiThread {
            javaScriptCallBack?.shareWeChat(data)
        }
        // Returns "分享隐藏" when data is null or empty, and "分享显示" otherwise.
        return if (android.text.TextUtils.isEmpty(data)) {
            "分享隐藏"
        } else {
            "分享显示"
        }
    }

    //小程序分享
    @JavascriptInterface
    fun shareWeChatMini(data: String) {
        // ShareWeChatMiniAction handles the mini-program share on the UI thread.
        mContxt.runOnUiThread(ShareWeChatMiniAction(data, this))
    }

    //产品页面分享点击
    @JavascriptInterface
    fun proDetailShareTo(logopath: String?, outTitle: String, desc: String, shareurl: String, weshareType: String?, weshareurl: String?) {
        // ProDetailShareAction receives logopath, outTitle, desc and shareurl.
        mContxt.runOnUiThread(ProDetailShareAction(logopath, this, outTitle, desc, shareurl))
    }


    //app分享方法
    @JavascriptInterface
    fun toShare(shareid: String?, url: String?, title: String?, text: String?, imgurl: String?) {
        // The arguments are reordered, with imgurl first, for ToShareAction.
        mContxt.runOnUiThread(ToShareAction(imgurl, this, shareid, title, text, url))
    }

    @JavascriptInterface
    fun share(title: String?, description: String?, url: String?, base64: String?, type: String?) {
        // The image is passed as a base64 string along with the share type.
        mContxt.runOnUiThread(ShareAction(base64, this, type, title, description, url))
    }

    //关闭当前页面
    @JavascriptInterface
    fun finishPage(back: String?) {
        (mContxt as Activity).runOnUiThread {
            // Uses the same go-back-or-finish rule as webViewGoBack, except that here the context
            // must be an Activity or the casts throw.
            if (webView != null && webView!!.canGoBack()) {
                webView?.goBack()
            } else {
                (mContxt as Activity).finish()
            }
        }
    }

    /**
     * 指定平台分享内容
     * shareid  分享的ID (0,1,2,3,4,5,6,7)依次为(H5 QQ空间,H5 复制链接,H5 QQ,H5 微信,H5 微博,H5 朋友圈,H5 文件,H5 短信)
     * url  分享的连接
     * title 分享的标题
     * text 分享的内容
     * imgurl 分享的图标
     * platforms 分享的平台名
     */
    @JavascriptInterface
    fun toShareWithPlatform(shareid: String?, url: String?, title: String?, text: String?, imgurl: String?, platforms: String?) {
        // Same as toShare, plus a platforms string that ToShareWithPlatformAction uses to limit
        // the targets.
        mContxt.runOnUiThread(ToShareWithPlatformAction(imgurl, this, shareid, title, text, url, platforms))
    }


    //app分享图片
    @JavascriptInterface
    fun toshareimage(title: String?, text: String?, baseStr: String?, platforms: String?) {
        mContxt.runOnUiThread {
            // A new MyShareUtils is made per call; the image is supplied as base64.
            val myShareUtils = MyShareUtils(mContxt)
            myShareUtils.showShareWithBase64(baseStr, platforms)
        }
    }

    @JavascriptInterface
    fun toshareimageUrl(url: String?, platforms: String?) {
        mContxt.runOnUiThread {
            // Like toshareimage, but the image is identified by URL instead of base64 data.
            val myShareUtils = MyShareUtils(mContxt)
            myShareUtils.showShareWithUrl(url, platforms)
        }
    }

    //app分享文件，本地不存在时先下载
    @JavascriptInterface
    fun toshareFile(fileUrl: String?, fileName: String?) {
        // The holder keeps the same MyShareUtils reachable from the download callback after this
        // method has returned.
        val shareUtils = Ref.ObjectRef<MyShareUtils>().apply { element = MyShareUtils(mContxt) }
        // The name is resolved under Global.documentUrl. For example, "../x.pdf" resolves to the
        // parent folder, and the method returns without sharing or downloading.
        val tager = File(Global.documentUrl, fileName)
        if (!isInsideFolder(File(Global.documentUrl, ""), tager)) {
            return
        }
        // An existing local copy is shared directly. Otherwise the file is downloaded under
        // fileName, and ToShareFileCallback shares it afterwards.
        if (tager.exists()) {
            shareUtils.element.toShareFileOfPath(tager.absolutePath)
        } else {
            DownLoadUtil.downloadFile2Local(mContxt, fileUrl, fileName, ToShareFileCallback(shareUtils, fileName))
        }
    }

    /**
     * Compares canonical paths, which resolve "." and ".." segments.
     */
    private fun isInsideFolder(base: File, target: File): Boolean {
        val basePath = base.canonicalPath
        // The trailing separator stops a sibling folder from matching. With base /docs, /docs2/a
        // fails because the prefix is "/docs/", and the base folder itself also fails.
        val prefix = if (basePath.endsWith(File.separator)) basePath else basePath + File.separator
        return target.canonicalPath.startsWith(prefix)
    }

    //分享
    @JavascriptInterface
    fun huataiShare(url: String, title: String, content: String, logo: String) {
        // The arguments are reordered to title, content, url, logo for HuataiShareAction.
        mContxt.runOnUiThread(HuataiShareAction(title, content, url, logo, this))
    }


    //重新加载页面
    @JavascriptInterface
    fun toreloadweb() {
        // Despite its name, this does not reload anything.
        val context = mContxt
        (context as Activity).runOnUiThread {
            // With network available it goes back in history or, with no history left, finishes
            // the activity. With no network it does nothing.
            if (NetUitl.isNetworkAvailable(context)) {
                if (webView != null && webView!!.canGoBack()) {
                    webView?.goBack()
                } else {
                    context.finish()
                }
            }
        }
    }

    //TBS 打开文件
    @JavascriptInterface
    fun TBSopen(fileName: String?, fileUrl: String?) {
        // The page chooses among the three TBSopen overloads by how many arguments it passes.
        mContxt.startActivity<OpenFileActivity>("title" to fileName, "url" to fileUrl)
    }

    //TBS 打开文件，带水印
    @JavascriptInterface
    fun TBSopen(fileName: String?, fileUrl: String?, waterMarkContent: String) {
        // An empty watermark string skips parsing and opens the file without the "waterList"
        // extra.
        if (waterMarkContent.isNotEmpty()) {
            // The text is parsed as a JSON array using WaterListTypeToken's type.
            val waterMarkContentList = GsonUtils().myGson().fromJson<List<*>>(waterMarkContent, WaterListTypeToken().type)
            mContxt.startActivity<OpenFileActivity>("title" to fileName, "url" to fileUrl, "waterList" to waterMarkContentList)
        } else {
            mContxt.startActivity<OpenFileActivity>("title" to fileName, "url" to fileUrl)
        }
    }

    //TBS 打开文件，data为json参数
    @JavascriptInterface
    fun TBSopen(data: String?) {
        // The whole request is one JSON object mapped to PlanInfo.
        val bean = GsonUtils().myGson().fromJson(data, PlanInfo::class.java)
        // The share title falls back to title when shareTitle is null or empty. For example,
        // shareTitle "" with title "Plan" gives "Plan".
        val title = if (bean.shareTitle.isNullOrEmpty()) bean.title else bean.shareTitle
        val shareInfo = ShareInfo("", title, bean.content, bean.url, bean.image, bean.isshare, bean.isshareanddown, bean.platforms)
        // The "waterList" extra is added only when watermark content is present.
        if (!bean.waterMarkContent.isNullOrEmpty()) {
            mContxt.startActivity<OpenFileActivity>("info" to shareInfo, "title" to bean.title, "url" to bean.url, "waterList" to bean.waterMarkContent)
        } else {
            mContxt.startActivity<OpenFileActivity>("info" to shareInfo, "title" to bean.title, "url" to bean.url)
        }
    }

    //js调用清除缓存
    @JavascriptInterface
    fun clearCache() {
        // Posting to the WebView runs the clear on its own thread; the disk cache is included
        // because of the true argument.
        webView?.post { webView!!.clearCache(true) }
        // Tells the page by running clearCacheCompleted() in it. That script is queued on the UI
        // thread as well.
        JsclearCacheCompleted("clearCacheCompleted()", "缓存已清理")
    }

    //js调用设置极光别名
    @JavascriptInterface
    fun setAlias(alias: String?) {
        // Sequence number 1 is used for both alias calls and for the tag deletions below.
        JPushInterface.setAlias(mContxt, 1, alias)
    }

    //js调用删除极光别名
    @JavascriptInterface
    fun removeAlias() {
        JPushInterface.deleteAlias(mContxt, 1)
    }

    //校验android权限
    @JavascriptInterface
    fun checkAppPermission(permission: String, name: String, tipContext: String, dialogText: String) {
        mContxt.runOnUiThread(CheckAppPermissionAction(name, this, tipContext, permission, dialogText))
    }

    //设置 极光标签 参数传   eg:标签1|标签2
    @JavascriptInterface
    fun setTags(tags: String?) {
        // A set, so repeated tags collapse. For example, "a|b|a" gives {a, b}.
        val tagSet: MutableSet<String> = mutableSetOf()
        tags?.let {
            // The pipe is escaped because split takes a regex here; an unescaped | would match the
            // empty string.
            val arrayOfStrings = tags.split("\\|".toRegex()).toTypedArray()
            for (i in arrayOfStrings.indices) {
                tagSet.add(arrayOfStrings[i])
            }
            // filterValidTags is applied before setting, and this call uses sequence number 1000.
            // A null argument skips the call entirely.
            JPushInterface.setTags(mContxt, 1000, JPushInterface.filterValidTags(tagSet))
        }
    }

    //极光删除标签，需要传递要删除的  eg:标签1|标签2
    @JavascriptInterface
    fun removeTags(tags: String?) {
        val tagSet: MutableSet<String> = mutableSetOf()
        tags?.let {
            val arrayOfStrings = tags.split("\\|".toRegex()).toTypedArray()
            for (i in arrayOfStrings.indices) {
                tagSet.add(arrayOfStrings[i])
            }
            // Unlike setTags, the tags are not filtered before deletion.
            JPushInterface.deleteTags(mContxt, 1, tagSet)
        }
    }

    //清理所有标签
    @JavascriptInterface
    fun cleanTags() {
        // Removes every tag for this install, whatever the page passed earlier.
        JPushInterface.cleanTags(mContxt, 1)
    }

    //移除悬浮球
    @JavascriptInterface
    fun contactUsLogin() {
        // Removes the floating view from the current activity; the context must be an Activity.
        mContxt.runOnUiThread {
            FloatingView.get(mContxt).detach(mContxt as Activity)
        }
    }

    //刷新业绩小组件
    @JavascriptInterface
    fun refreshAchievementData() {
        // An explicit intent, so the broadcast goes only to AchievementAppWidget, with the action
        // string it checks.
        mContxt?.sendBroadcast(Intent("com.achievement.update.login", null, mContxt, AchievementAppWidget::class.java))

    }

    //显示悬浮球
    @JavascriptInterface
    fun contactUsMsg(reportUrl: String?, reportUrl2: String?, userid: String?, userdata: String?, authToken: String?, title: String?, sourceUrl: String?, sourceTitle: String?, groupId: String?) {
        mContxt.runOnUiThread {
            // Only attaches the floating view to the current activity; none of the arguments are
            // passed on.
            FloatingView.get(mContxt).attach(mContxt as Activity)
        }
    }

    @JavascriptInterface
    fun getCurentLocation(callBackFun: String) {
        // Only this one stored sale code gets a pre-prompt dialog. Every other account goes
        // straight to curentLocation.
        if (MMKVUtils.decodeString(Global.salecode, null) == "YBJOO20190610031") {
            //没有精确位置权限时，先提示用户
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // checkSelfPermission exists only from API 23, hence the version check above. The
                // dialog appears only while fine location is not yet granted.
                if (mContxt.checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                    val builder = TextUtils.setTextSpecialStyle("当前页面将会申请获取您的精确位置权限，用于帮助判断您当前位置是否符合签到条件，是否继续？", "精确位置权限", "#FF8C00")
                    CommonColorTextDialog(
                        mContxt,
                        builder,
                        3,
                        "取消",
                        "继续",
                        commitCallBack = object : CommonColorTextDialog.CommitCallBack {
                            override fun callBack() {
                                // Choosing "继续" carries on to the normal permission request.
                                curentLocation(callBackFun)
                            }
                        },
                        cancelCallBack = object : CommonColorTextDialog.CancelCallBack {
                            override fun callBack() {
                                // Cancelling only shows a toast, and the page's callback function
                                // is never called.
                                Toast.makeText(mContxt, "暂无权限，请退出当前页面", Toast.LENGTH_SHORT).show()
                            }
                        }
                    )
                } else {
                    curentLocation(callBackFun)
                }
            } else {
                curentLocation(callBackFun)
            }
        } else {
            curentLocation(callBackFun)
        }
    }

    /**
     * Not exposed to the page. It is reached from getCurentLocation, and
     * CurrentLocationPermissionCallback receives the script callback name.
     */
    fun curentLocation(callBackFun: String) {
        mContxt.runOnUiThread {
            // Coarse and fine location are requested together.
            PermissionUtils.getPermissions(mContxt, "位置权限", "「定位」功能将会申请获取您设备位置权限，用于获取您当前位置", CurrentLocationPermissionCallback(this@JavaScriptObject, callBackFun), Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)
        }
    }

    @JavascriptInterface
    fun saveToPhotosAlbum(base64: String?): String {
        // The latch lets the bridge thread wait for the answer to an asynchronous permission
        // prompt.
        val latch = CountDownLatch(1)
        // Starts false, so a denial, or a grant path that never sets it, reports failure.
        val isSave = Ref.ObjectRef<Boolean>().apply { element = false }
        mContxt.runOnUiThread {
            if (!(mContxt as Activity).isFinishing) {
                // The granted callback saves the base64 image and sets isSave. Both callbacks
                // receive the latch so either can release the waiting thread.
                PermissionUtils.getPermissionsWithDenied(mContxt, "存储权限", "「保存到相册」功能将会申请获取您设备外部存储权限，用于将图片保存到相册", JavaScriptObjectSaveToPhotosAlbumGranted(base64, isSave, this@JavaScriptObject, latch), JavaScriptObjectSaveToPhotosAlbumDenied(latch), Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
            }
        }
        // The page's call stays blocked until one of the two permission callbacks counts the latch
        // down.
        latch.await()
        // Returns "保存成功" only when isSave was set to true, and "保存失败" otherwise.
        return if (isSave.element!!) {
            "保存成功"
        } else {
            "保存失败"
        }
    }

    @JavascriptInterface
    fun saveUrlToAlbum(imgUrl: String): String {
        // Same latch-and-holder pattern as saveToPhotosAlbum, but the image is fetched from
        // imgUrl.
        val latch = CountDownLatch(1)
        val isSave = Ref.ObjectRef<Boolean>().apply { element = false }
        mContxt.runOnUiThread {
            if (!(mContxt as Activity).isFinishing) {
                PermissionUtils.getPermissionsWithDenied(
                    mContxt,
                    "存储权限",
                    "「保存到相册」功能将会申请获取您设备外部存储权限，用于将图片保存到相册",
                    JavaScriptObjectSaveUrlToAlbumGranted(this@JavaScriptObject, imgUrl, latch, isSave),
                    JavaScriptObjectSaveUrlToAlbumDenied(latch),
                    Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE
                )
            }
        }
        // Waits on the bridge thread until the grant or denial callback counts the latch down.
        latch.await()
        return if (isSave.element!!) {
            "保存成功"
        } else {
            "保存失败"
        }
    }

    //扫一扫
    @JavascriptInterface
    fun qrcode(paramJSON: String?) {
        // The analytics event is counted before the permission request, so it is recorded even
        // when the user then refuses.
        MobclickAgent.onEvent(mContxt, "QRCode")
        if (mContxt != null) {
            mContxt.runOnUiThread {
                // JavaScriptObjectQrcodeGranted receives the result of the camera and storage
                // request.
                PermissionUtils.getPermissions(mContxt, "相机权限和存储权限", "「扫一扫」功能将会申请获取您设备相机权限和外部存储权限，用于相机扫描二维码和选取相册图片扫码二维码", JavaScriptObjectQrcodeGranted(this@JavaScriptObject), Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE)
            }
        }
    }

    //扫一扫，带参数
    @JavascriptInterface
    fun scanQRCode(paramJSON: String?) {
        //检查权限
        mContxt?.let { context ->
            context.runOnUiThread {
                // The parameters reach the host before the permission prompt, so they are already
                // in place when scanning starts.
                javaScriptCallBack?.scanQRCodeParam(paramJSON)
                PermissionUtils.getPermissions(context, "相机权限和存储权限", "「扫一扫」功能将会申请获取您设备相机权限和外部存储权限，用于相机扫描二维码和选取相册图片扫码二维码", JavaScriptObjectScanQRCodeGranted(this@JavaScriptObject), Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE)
            }
        }
    }

    @JavascriptInterface
    fun getScanQrcode() {
        //检查权限
        mContxt?.let { context ->
            context.runOnUiThread {
                // Same permissions as scanQRCode, but no parameters are handed to the host.
                PermissionUtils.getPermissions(context, "相机权限和存储权限", "「扫一扫」功能将会申请获取您设备相机权限和外部存储权限，用于相机扫描二维码和选取相册图片扫码二维码", ScanQrcodePermissionCallback(this@JavaScriptObject), Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE)
            }
        }
    }

    //打开双录APP
    @JavascriptInterface
    fun openInsureDoubleRecord(paramJSON: String?) {
        // The fixed "2" is passed to openVARApp together with the page's JSON.
        JumpUtils.openVARApp(mContxt, paramJSON, "2")
    }

    //打开微信
    @JavascriptInterface
    fun openWeChat() {
        try {
            // An explicit launcher component of the WeChat package is targeted, rather than
            // resolving an intent.
            val intent = Intent(Intent.ACTION_MAIN)
            val cmp = ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI")
            intent.addCategory(Intent.CATEGORY_LAUNCHER)
            // NEW_TASK allows the launch even when the held context is not an Activity.
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            intent.component = cmp
            // startActivity throws when the component is missing, and the catch turns that into a
            // toast.
            mContxt?.startActivity(intent)
        } catch (e: Exception) {
            //没安装微信
            mContxt?.let {
                val toast = Toast.makeText(it, "未安装微信APP", Toast.LENGTH_SHORT)
                toast.show()
            }
        }
    }

    //打开企业微信
    @JavascriptInterface
    fun openWXWork() {
        val uri: Uri = Uri.parse("wxwork://")
        val intent_weixin = Intent(Intent.ACTION_VIEW, uri)
        //是否安装了上面Url的应用
        if (intent_weixin?.resolveActivity(mContxt.packageManager) != null) {
            mContxt?.startActivity(intent_weixin)
        }
    }

    @JavascriptInterface
    fun getIPAddress(): String? {
        // Returns "unknown" when there is no network. The context must be an Activity.
        return if (NetUitl.isNetworkAvailable(mContxt as Activity)) {
            NetUitl.getPhoneIPAddress()
        } else {
            "unknown"
        }
    }

    @JavascriptInterface
    fun getMacAddress(): String? {
        // Returned without checking network state, unlike getIPAddress.
        return NetUitl.getPhoneMacAddress()
    }

    //跳转具体险企系统，不做判断
    @JavascriptInterface
    fun toInsuranceCompany(url: String?) {
        // Opens the URL without any checks, and "showFloating" asks the new page to show the
        // floating view.
        mContxt?.startActivity<WebViewActivity>("url" to url, "showFloating" to true)
    }

    //关闭当前页面
    @JavascriptInterface
    fun closeView() {
        // The extra handling below applies only when the page runs inside WebViewActivity.
        if (mContxt is WebViewActivity) {
            val wx2APP = (mContxt as WebViewActivity).intent.getStringExtra("wx2app")
            // The flag is cleared before notifying, so a second close of the same activity does
            // not post "Y" again.
            if (!wx2APP.isNullOrEmpty()) {
                //清除标识，并通知重新打开小程序
                (mContxt as WebViewActivity).intent.putExtra("wx2app", "")
                // postValue is used because this runs on the bridge thread, not the main thread.
                WX2AppLiveData.getInstance().postValue("Y")
            }
            if ((mContxt as WebViewActivity).intent.getStringExtra("appId") == "oa") {
                // Activities opened with appId "oa" also run OACloseUtils.doClose() before
                // finishing.
                OACloseUtils.doClose()
            }
        }
        val activity = mContxt as? Activity
        // Finishes the activity in every case where the context is an Activity.
        activity?.finish()
    }

    @JavascriptInterface
    fun switchToCutom() {
        // Asks the host to switch to its customer view on the UI thread.
        mContxt.runOnUiThread {
            javaScriptCallBack?.switchToCustomer()
        }
    }

    @JavascriptInterface
    fun openPdfFile(fileUrl: String?, viewTitle: String?, shareTitle: String?, shareText: String?, shareImageUrl: String?, downloadName: String?, showButtons: String?, reportId: String?, from: String?) {
        // The 9-argument overload: the file URL is also the share URL.
        val shareInfo = ShareInfo("", shareTitle, shareText, fileUrl, shareImageUrl, "")
        mContxt.startActivity<OpenFileActivity>("info" to shareInfo, "title" to viewTitle, "url" to fileUrl, "downloadName" to downloadName, "showButtons" to showButtons, "reportId" to reportId, "from" to from)
    }

    @JavascriptInterface
    fun openPdfFile(fileUrl: String?, viewTitle: String?, shareTitle: String?, shareText: String?, shareImageUrl: String?, downloadName: String?, showButtons: String?) {
        // The 7-argument overload: no report id or source extras are sent.
        val shareInfo = ShareInfo("", shareTitle, shareText, fileUrl, shareImageUrl, "")
        mContxt.startActivity<OpenFileActivity>("info" to shareInfo, "title" to viewTitle, "url" to fileUrl, "downloadName" to downloadName, "showButtons" to showButtons)
    }

    //打开Pdf文件，shareUrl为空时分享文件地址
    @JavascriptInterface
    fun openPdfFile(fileUrl: String?, viewTitle: String?, shareTitle: String?, shareText: String?, shareImageUrl: String?, downloadName: String?, showButtons: String?, reportId: String?, from: String?, shareUrl: String?) {
        // The 10-argument overload: shareUrl is used as the share target.
        val shareInfo = ShareInfo("", shareTitle, shareText, shareUrl, shareImageUrl, "")
        // apply changes shareInfo in place, so shareInfo2 is the same object either way. An empty
        // shareUrl falls back to fileUrl; for example, "" with ".../a.pdf" shares ".../a.pdf".
        val shareInfo2 = if (shareUrl.isNullOrEmpty()) {
            shareInfo.apply { this.shareUrl = fileUrl }
        } else {
            shareInfo
        }
        mContxt.startActivity<OpenFileActivity>("info" to shareInfo2, "title" to viewTitle, "url" to fileUrl, "downloadName" to downloadName, "showButtons" to showButtons, "reportId" to reportId, "from" to from)
    }

    //下载文件
    @JavascriptInterface
    fun downloadFile(callBackFun: String?, dirName: String?, fileName: String?, urlStr: String?) {
        // Called directly from the bridge thread, not wrapped in runOnUiThread.
        PermissionUtils.getPermissions(mContxt, "存储权限", "「下载」功能将会申请获取您设备外部存储权限，用于保存下载的文件", object : PermissionUtils.OnGrantedPermissionCallback {
            override fun onGranted(all: Boolean) {
                // The download starts only when every requested permission was granted. A null
                // callback name becomes "" for DownloadFileCallBack.
                if (all) {
                    DownLoadUtil.downloadFile2SDcard(mContxt, urlStr, dirName, fileName, DownloadFileCallBack(this@JavaScriptObject, callBackFun ?: ""))
                }
            }
        }, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
    }

    //唤起小程序
    @JavascriptInterface
    fun launchMiniProgram(jobNumber: String?) {
        // Records the "integralQuery" event, then hands the job number to the mini-program
        // launcher.
        MobclickAgent.onEvent(mContxt, "integralQuery")
        LaunchMiniProgram.launchMiniProgramSignInWithJobNumber(mContxt, jobNumber)
    }

    //改变statusBar的颜色
    @JavascriptInterface
    fun changeStatus(bgColor: String?, color: String) {
        mContxt.runOnUiThread {
            // Dark status-bar text unless color is exactly "white". FLAG_SHOW_BAR keeps the bar
            // visible, and bgColor is passed as a colour string.
            ImmersionBar.with(mContxt as Activity).statusBarDarkFont(color != "white").hideBar(BarHide.FLAG_SHOW_BAR).statusBarColor(bgColor).init()
        }
    }

    // 统计事件,用于需要区分的事件点击回调
    @JavascriptInterface
    fun onClick(event: String?) {
        // The page's event name is used as the analytics event id.
        MobclickAgent.onEvent(mContxt, event)
    }

    // 相同事件统计数量，用于只需要统计次数的事件
    @JavascriptInterface
    fun eventWithParameter(event: String?, parameter: String?) {
        // The single parameter string is attached as the event label.
        MobclickAgent.onEvent(mContxt, event, parameter)
    }

    // 自动化统计页面
    @JavascriptInterface
    fun beginPageView(pageView: String?) {
        // Page timing is paired by name, so the page should call endPageView with the same
        // pageView string.
        MobclickAgent.onPageStart(pageView)
    }

    @JavascriptInterface
    fun endPageView(pageView: String?) {
        MobclickAgent.onPageEnd(pageView)
    }

    // 统计事件属性，用于需要额外统计事件属性的事件回调
    @JavascriptInterface
    fun eventWithObject(event: String?, eventMap: Map<String, Any>?) {
        // The map is forwarded unchanged as the event's attributes.
        MobclickAgent.onEventObject(mContxt, event, eventMap)
    }

    //记录当前播放视频的地址
    @JavascriptInterface
    fun currentVideoUrl(videoUrl: String?) {
        // Not posted to the UI thread; the host callback runs on the bridge thread.
        javaScriptCallBack?.currentVideoUrl(FileUtils.getVideoRoration(videoUrl))
    }

    //新的记录当前播放视频的地址
    @JavascriptInterface
    fun newCurrentVideoUrl() {
        // Always reports a non-horizontal video.
        javaScriptCallBack?.currentVideoUrl(false)
    }

    //百度人脸识别SDK
    @JavascriptInterface
    fun livenessDetect(paramJSON: String?) {
        //活体参数初始化
        BaiduFaceUtils.changeLivenessInitParams(mContxt, paramJSON)
        //检查权限
        PermissionUtils.getPermissions(mContxt, "相机权限和存储权限", "「活体识别」功能将会申请获取您设备相机权限和外部存储权限，用于活体检测", object : PermissionUtils.OnGrantedPermissionCallback {
            // Starts only when all three permissions are granted and the context is an Activity.
            override fun onGranted(all: Boolean) {
                with(mContxt) {
                    if (all && this is Activity) {
                        // The result comes back to the hosting activity's onActivityResult under
                        // Global.baiduFaceRequestCode.
                        this.startActivityForResult(Intent(mContxt, FaceLivenessExpActivity::class.java), Global.baiduFaceRequestCode)
                    }
                }
            }
        }, Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
    }

    //进入到系统设置页面
    @JavascriptInterface
    fun showSysSettings(action: String) {
        // Opens the settings page only for a live Activity; action selects which settings page
        // XXPermissions opens.
        if (mContxt != null && mContxt is Activity) {
            with(mContxt) {
                if (this is Activity) {
                    if (!isDestroyed && !isFinishing) {
                        XXPermissions.startPermissionActivity(mContxt, action)
                    }
                }
            }
        }
    }

    //OCR识别对接
    //身份证国徽：IDCARDBACK 身份证人像：IDCARDFRONT 银行卡：BANKCARD 离线识别：OCROFFLINE
    @JavascriptInterface
    fun OCROnline(cardType: String?) {
        // cardType selects the recognition mode, as listed in the comment above.
        mContxt.runOnUiThread(OCROnlineUiAction(cardType, this))
    }

    // 选择本地地图进行导航，没有安装任何地图时提示先安装
    @JavascriptInterface
    fun navigationOnLocalMap(longitude: String, latitude: String, address: String) {
        // The installed maps are read on the UI thread because a dialog may follow.
        mContxt.runOnUiThread {
            val list: List<MapInfo>? = MapUtils.getMaps(mContxt)
            // With no map apps installed, a toast is shown instead of the dialog.
            if (list.isNullOrEmpty()) {
                showToast("未安装任何地图软件，请先进行安装")
            } else {
                // The dialog receives the coordinates and address exactly as the page passed them.
                MapsDialog(mContxt, list.toMutableList(), longitude, latitude, address)
            }
        }
    }

    //跳转工作台页面
    @JavascriptInterface
    fun switchToWorkBench() {
        // Asks the host to switch to its workbench view on the UI thread.
        mContxt.runOnUiThread {
            javaScriptCallBack?.switchToWorkBench()
        }
    }

    //打开双录
    @JavascriptInterface
    fun openDoubleRecord() {
        // The external app is identified by this package name for both the install check and the
        // store fallback.
        val myAppId = "com.icdcard.santiago.collectionvideo"
        // 是否安装了双录APP
        val hasInstalledMyApp = DensityUtils.isAvilible(mContxt, myAppId)
        // If installed, the app is launched through an explicit component pointing at its loading
        // activity.
        if (hasInstalledMyApp) {
            val intent = Intent(Intent.ACTION_MAIN).apply { component = ComponentName(myAppId, "com.icdcard.santiago.collectionvideo.Activitys.login.LoadingActivity") }
            mContxt.startActivity(intent)
        } else {
            try {
                // Otherwise the system is asked to open that package's store listing.
                val uri = Uri.parse("market://details?id=$myAppId")
                val intent = Intent(Intent.ACTION_VIEW, uri)
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                mContxt.startActivity(intent)
            } catch (e: Exception) {
                // An exception, for example when no store app can open the link, is only logged.
                e.printStackTrace()
            }
        }
    }

    //微信支付
    @JavascriptInterface
    fun doWXpay(payStr: String?) {
        // A null or empty pay string does nothing.
        if (!android.text.TextUtils.isEmpty(payStr)) {
            val wxPayAllInfo = GsonUtils().myGson().fromJson(payStr, WXPayAllInfo::class.java)
            var callbackUrl = wxPayAllInfo.callbackUrl
            try {
                // The callback URL is percent-decoded before it is stored; if decoding throws, ""
                // is stored instead.
                callbackUrl = URLDecoder.decode(callbackUrl, "UTF-8")
            } catch (e: UnsupportedEncodingException) {
                e.printStackTrace()
                callbackUrl = ""
            }
            // The success URL is saved under "WXpaySuccessUrl" before the payment request goes
            // out.
            MMKVUtils.encode("WXpaySuccessUrl", callbackUrl)
            // Without payParams the URL is still saved, but no request is sent.
            wxPayAllInfo.payParams?.let { wxPayInfo ->
                //通过WXAPIFactory工厂，获取IWXAPI的实例
                val appId = Global.wXAppID
                // The false argument turns off the SDK's signature check for this client.
                val api = WXAPIFactory.createWXAPI(mContxt, appId, false)
                //appID是在微信开发平台申请的APPID。在调用支付的时候和各种校验中使用，
                val req = PayReq()
                req.appId = wxPayInfo.appid
                req.partnerId = wxPayInfo.partnerid //商家ID
                req.prepayId = wxPayInfo.prepayid  //预支付订单
                req.sign = wxPayInfo.sign //验证签名
                req.timeStamp = wxPayInfo.timestamp//时间戳
                req.nonceStr = wxPayInfo.noncestr //随机字符串
                req.packageValue = wxPayInfo.packageValue
                // Sends the PayReq; the payment result is not handled in this method.
                api.sendReq(req)
            }
        }
    }

    //支付宝支付
    @JavascriptInterface
    fun doAlipay(payStr: String?) {
        // Same flow as doWXpay, except the success URL is stored under "AliPaySuccessUrl".
        if (!android.text.TextUtils.isEmpty(payStr)) {
            val alipayInfo = GsonUtils().myGson().fromJson(payStr, AlipayInfo::class.java)
            val payParams = alipayInfo.payParams
            var callbackUrl = alipayInfo.callbackUrl
            try {
                callbackUrl = URLDecoder.decode(callbackUrl, "UTF-8")
            } catch (e: UnsupportedEncodingException) {
                e.printStackTrace()
                callbackUrl = ""
            }
            MMKVUtils.encode("AliPaySuccessUrl", callbackUrl)
            // PayTask.payV2 blocks while the payment runs, so it runs on its own thread rather
            // than the caller's.
            val runnable = Runnable {
                val alipay = PayTask(mContxt as Activity)
                // The true argument asks the SDK to show its own loading UI.
                val result = alipay.payV2(payParams, true)
                val msg = Message()
                msg.obj = result
                // The result map is handed to mHandler, which runs handleMessage on the looper it
                // was bound to.
                mHandler.sendMessage(msg)
            }
            val alipayThread = Thread(runnable)
            alipayThread.start()
        }
    }

    /**
     * 获取本地版本
     */
    @JavascriptInterface
    fun getLocalVersion(): String {
        // The version name string from DeviceUtils, not the numeric version code.
        return DeviceUtils.getVersionName(mContxt)
    }

    //h5手动控制全屏
    @JavascriptInterface
    fun setFullScreen(full: String) {
        mContxt.runOnUiThread {
            // The page's string is passed to the host unchanged; setRequestedOrientation below
            // sends "Y" for full screen and "" to leave it.
            javaScriptCallBack?.fullScreen(full)
        }
    }

    /**
     * 获取状态栏高度
     */
    @JavascriptInterface
    fun getStatusBarHeight(): Int {
        // The height as reported by ImmersionBar, returned as an Int.
        return ImmersionBar.getStatusBarHeight(mContxt)
    }

    //跳转家庭
    @JavascriptInterface
    fun jumpFamilyList(isReport: String) {
        (mContxt as? Activity)?.startActivity<FamilyListActivity>("isReport" to isReport)
    }

    //跳转标签
    @JavascriptInterface
    fun jumpToLabelList(labelName: String, labelCode: String, labelType: String, dictType: String) {
        // The four label values travel as extras, and the result returns under
        // Global.customer_Back_To_Policy_Code.
        val intent = Intent(mContxt, CustomerTagSettingActivity::class.java)
        intent.putExtra("labelName", labelName)
        intent.putExtra("labelCode", labelCode)
        intent.putExtra("labelType", labelType)
        intent.putExtra("dictType", dictType)
        // This null check never fails for the non-null parameter; the cast to Activity is what
        // requires an Activity.
        if (mContxt != null) {
            (mContxt as Activity).startActivityForResult(intent, Global.customer_Back_To_Policy_Code)
        }
    }

    //跳转客户资源列表
    @JavascriptInterface
    fun openCustomerResourcesList(index: String?) {
        // typeIndex is passed through as a nullable string.
        val intent = Intent(mContxt, CustomerResourcesListActivity::class.java)
        intent.putExtra("typeIndex", index)
        if (mContxt != null) {
            (mContxt as Activity).startActivity(intent)
        }
    }

    //跳转 好友关系
    @JavascriptInterface
    fun jumpRelationshipList() {
        val intent = Intent(mContxt, RelationshipCustomerActivity::class.java)
        // The flag tells RelationshipCustomerActivity that it was opened from the page; the result
        // returns under Global.customer_Reletionship_Code.
        intent.putExtra("isH5Relationship", true)
        if (mContxt != null) {
            (mContxt as Activity).startActivityForResult(intent, Global.customer_Reletionship_Code)
        }
    }

    //打开提名列表
    @JavascriptInterface
    fun openNominateCustomerList() {
        (mContxt as? Activity)?.startActivityForResult(Intent(mContxt, NominateCustomerListActivity::class.java), Global.nominate_Customer_Request_Code)
    }

    //关联其他客户
    @JavascriptInterface
    fun jumpCorrelationCustomer(wxUnionid: String) {
        // 客户关系界面，传值就是关联其他客户界面
        val intent = Intent(mContxt, RelationshipCustomerActivity::class.java)
        // The same activity as jumpRelationshipList, but a wxUnionid extra is sent instead of the
        // flag.
        intent.putExtra("wxUnionid", wxUnionid)
        if (mContxt != null) {
            (mContxt as Activity).startActivityForResult(intent, Global.customer_Reletionship_Code)
        }
    }

    //添加备注  type值为1时为添加备注
    @JavascriptInterface
    fun editCustomerNotes(type: String, agentCustCode: String) {
        // type "1" opens the dialog in add mode (isEdit false), and any other value opens it in
        // edit mode.
        val isEdit = type != "1"
        mContxt.runOnUiThread {
            // Created and shown on the UI thread; AddNoteCallback receives the result.
            LabelRemarksDialog(mContxt, isEdit, agentCustCode, "", "", AddNoteCallback(this@JavaScriptObject)).doShow()
        }
        // Only adding is tracked, and the tracking call runs on the bridge thread.
        if (type == "1") {
            BuryingPointUtils.uploadCustSpm(mContxt, "100.14.15.23", "添加备注", "点击添加备注按钮-添加备注")
        }
    }

    //删除
    @JavascriptInterface
    fun deleteCustomer(agentCustCode: String, hasFamily: Boolean) {
        mContxt?.let { it ->
            it.runOnUiThread {
                // Runs on the UI thread because deleteOneCust is given the context and may show
                // UI.
                DeleteCustUtils.deleteOneCust(it, hasFamily, agentCustCode, DeleteCustomerCallback(this@JavaScriptObject))
            }
        }
    }

    //标星
    @JavascriptInterface
    fun remarkCustomer(agentCustCode: String) {
        mContxt.runOnUiThread {
            // The star dialog reports back through the listener wrapping this object.
            MarkSartCustomerDialog(mContxt, agentCustCode, JavaScriptObjectRemarkCustomerDialogListener(this@JavaScriptObject)).doShow()
        }
    }

    //沟通客户
    @JavascriptInterface
    fun communicateCustomer(type: String, agentCustCode: String, custName: String, phone: String) {
        var isCommunicate = false
        // Type "1" dials, "2" opens WeChat and "3" opens the WeCom app; any other value just
        // leaves isCommunicate false.
        when (type) {
            "1" -> {
                //打电话
                val intent = Intent(Intent.ACTION_DIAL)
                // ACTION_DIAL fills in the number in the dialer without placing the call, so no
                // call permission is needed.
                val data = Uri.parse("tel:$phone")
                intent.data = data
                mContxt?.startActivity(intent)
                // Dialing always counts as a contact. The other two count only if the app was
                // actually opened.
                isCommunicate = true
            }
            "2" -> {
                //打开微信
                isCommunicate = OpenUtils.openWeiXinApp(mContxt)
            }
            "3" -> {
                //打开企业微信
                isCommunicate = OpenUtils.openWxworkApp(mContxt)
            }
            else -> {
                isCommunicate = false
            }
        }
        if (isCommunicate) {
            // The contact is recorded only when the channel was opened.
            CustomerUtils.addAgentConnect(mContxt, agentCustCode, custName, type, phone)
        }

        if (mContxt is WebViewActivity) {
            mContxt.runOnUiThread {
                // The observer is tied to the activity's lifecycle and is added again on every
                // call.
                CustomerChatLogRefreshLiveData.getInstance().observe(mContxt as WebViewActivity, Observer { refresh ->
                    if (refresh == true) {
                        //通知页面刷新沟通记录
                        webView?.loadUrl("javascript:webviewCallbackFn('refreshChatLog','1')")
                        // Resetting the value to false stops the same refresh from firing again.
                        CustomerChatLogRefreshLiveData.getInstance().value = false
                    }
                })
            }
        }
    }

    //实绩中保单列表
    @JavascriptInterface
    fun openEffectiveCustodyList(listStr: String?) {
        // The policy list is passed through as a raw string in "custListStr".
        mContxt.startActivity<EffectiveCustodyListActivity>("custListStr" to listStr)
    }

    //保单转介绍
    @JavascriptInterface
    fun transferIntroduce(listStr: String?, agentCustCode: String?) {
        val intent = Intent(mContxt, CustomerTransferIntroduceActivity::class.java)
        intent.putExtra("IntroduceListStr", listStr)
        intent.putExtra("agentCustCode", agentCustCode)
        // The result returns to the host under Global.customer_TransferIntroduce_Request_Code.
        if (mContxt != null) {
            (mContxt as Activity).startActivityForResult(intent, Global.customer_TransferIntroduce_Request_Code)
        }
    }

    //获取保单设置信息（默认页面）
    @JavascriptInterface
    fun getCustomerPolicySettingsInfo(): String {
        // "DCL" is returned when no default page has been saved.
        var defaultPage = MMKVUtils.decodeString("policyDefaultPage", "DCL").toString()
        return defaultPage
    }

    //显示保单设置默认页面
    @JavascriptInterface
    fun showCustomerPolicySettingsDialog() {
        val intent = Intent(mContxt, DefaultPageSettingActivity::class.java)
        // Opens the settings screen; this method does not read any result back.
        mContxt.startActivity(intent)
    }

    //保单发送短信
    @JavascriptInterface
    fun sendSmsWithInfo(toPhoneNum: String, message: String) {
        //用intent打开短信
        val uri = Uri.parse("smsto:$toPhoneNum")
        // An smsto: URI with ACTION_SENDTO opens an SMS app addressed to that number, and the
        // sms_body extra pre-fills the message.
        val intent = Intent(Intent.ACTION_SENDTO, uri)
        intent.putExtra("sms_body", message)
        if (mContxt != null) {
            mContxt.startActivity(intent)
        }
    }

    //跳转固定的详情id
    @JavascriptInterface
    fun jumpWorkbenchDetail(id: String) {
        // An empty id opens nothing.
        if (id.isNotEmpty()) {
            mContxt.startActivity<WorkDetailActivity>("id" to id)
        }
    }

    //刷新固定的待办id
    @JavascriptInterface
    fun refreshTaskId(oldId: String, newId: String) {
        if (oldId.isNotEmpty() && newId.isNotEmpty()) {
            // Posted only when both ids are non-empty; postValue allows the call from the bridge
            // thread.
            RefreshTaskLiveData.getInstance().postValue(RefreshTaskInfo(oldId, newId))
        }
    }

    //返回日程开关信息，同步等待结果
    @JavascriptInterface
    fun scheduleSwitch(): String {
        // Starts as an empty object, so if nothing is written the page receives "{}".
        val scheduleInfo = Ref.ObjectRef<JSONObject>().apply { element = JSONObject() }
        val downLatch = java.util.concurrent.CountDownLatch(1)
        CoroutineScope(Dispatchers.IO).launch {
            ScheduleSwitchFetch(scheduleInfo, downLatch).run()
        }
        // Blocks the bridge thread until ScheduleSwitchFetch counts the latch down.
        downLatch.await()
        return scheduleInfo.element.toString()
    }

    //jsBridge 控制横竖屏，适配视频播放
    @JavascriptInterface
    fun setRequestedOrientation(type: String?) {
        // The context must be a BaseActivity or the cast throws. A new helper is created on every
        // call and is not kept.
        val sensorHelper = MySensorHelper((mContxt as BaseActivity))
        if (mContxt is WebViewActivity) {
            // 开启重力感应
            sensorHelper.enable()
            // "0" goes to landscape and full screen with the sensor on. "1" locks portrait, turns
            // the sensor off and leaves full screen. Any other value leaves the sensor enabled and
            // changes nothing else.
            when (type) {
                "0" -> {
                    // 切换为横屏
                    sensorHelper.setOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE)
                    // The helper is marked as full screen before the host is asked to enter it.
                    sensorHelper.isFullScreen = true
                    mContxt.runOnUiThread {
                        javaScriptCallBack?.fullScreen("Y")
                    }
                }
                "1" -> {
                    (mContxt as? WebViewActivity)?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                    // 锁定为竖屏
                    sensorHelper.setPortLock(true)
                    // 关闭重力感应，阻止视频自动旋转
                    sensorHelper.disable()
                    mContxt.runOnUiThread {
                        javaScriptCallBack?.fullScreen("")
                    }
                }
            }
        }
    }

    //app录音
    @JavascriptInterface
    fun appStartRecording() {
        // Prompts only from an Activity that is not destroyed or finishing.
        mContxt.runOnUiThread {
            with(mContxt) {
                if (this is Activity) {
                    if (!isDestroyed && !isFinishing) {
                        // Only RECORD_AUDIO is requested; AppStartRecordingPermissionCallback
                        // receives the result.
                        PermissionUtils.getPermissions(this, "录音权限", "「录音」功能将会申请获取您设备录音权限，用于录制音频", AppStartRecordingPermissionCallback(this@JavaScriptObject), Manifest.permission.RECORD_AUDIO)
                    }
                }
            }
        }
    }

    //判断权限 0:日历权限
    @JavascriptInterface
    fun hasPermissions(type: String?): String {
        var desc = ArrayList<String>()
        // Only type "0" adds permissions to check; any other type checks an empty list.
        if (type == "0") {
            desc.add(Manifest.permission.READ_CALENDAR)
            desc.add(Manifest.permission.WRITE_CALENDAR)
        }
        // Returns "1" straight away when the permissions are already held.
        if (XXPermissions.isGranted(mContxt, desc)) {
            //有权限
            return "1"
        } else {
            // Otherwise a prompt is started, but "0" is returned without waiting for the answer,
            // so the page has to ask again.
            mContxt.runOnUiThread {
                with(mContxt) {
                    if (this is Activity) {
                        if (!isDestroyed && !isFinishing) {
                            PermissionUtils.getPermissions(mContxt, "日历权限", "「添加到日历」功能将会申请获取您设备日历权限，用于将日程提醒添加到系统日历", HasPermissionsCallback(), Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR)
                        }
                    }
                }
            }
        }
        return "0"
    }

    //日程 - 添加到系统日历
    @JavascriptInterface
    fun scheduleAddToCalendar(title: String, data: String?) {
        // The JSON parsing and the calendar write are done on the UI thread by the action.
        mContxt.runOnUiThread(JavaScriptObjectScheduleAddToCalendarLambda(data, this, title))
    }

    //日程 - 日程更新
    @JavascriptInterface
    fun scheduleUpdateToCalendar(title: String, data: String?) {
        // The update is done on the UI thread by ScheduleUpdateToCalendarAction.
        mContxt.runOnUiThread(ScheduleUpdateToCalendarAction(data, this, title))
    }

    //添加到系统日历
    fun addToCalendar(title: String, info: ScheduleDataInfo) {
        // A schedule is all-day if dayType is "ALL_DAY" or beginTime contains "全天".
        if (info.dayType == "ALL_DAY" || (!info.beginTime.isNullOrEmpty() && info.beginTime!!.contains("全天"))) {
            LogUtils.e("全天")
            //全天事件
            if (!info.startTime.isNullOrEmpty()) {
                val startTime = info.startTime as String
                // For all-day events, startTime is reduced to its yyyy-MM-dd date and set to
                // 09:00:00, so the event starts at nine that morning.
                info.startTime = DateUtils.getStandTime2(startTime, "yyyy-MM-dd") + " 09:00:00"
            }
        }

        //通知时间
        val remindTime: Int? = if (info.pushTimes != null && info.pushTimes!!.isNotEmpty()) {
            //取集合中最小的值
            val reduce = info.pushTimes!!.reduce { acc, s -> if (acc < s) acc else s }
            // Lead time in minutes is start minus remind. For example, a reminder 30 minutes
            // before the start gives 30, and a reminder after the start gives a negative number.
            if (reduce.isNotEmpty() && !info.startTime.isNullOrEmpty()) {
                //提前的分钟数
                val startDate = DateUtils.getDate2(info.startTime!!)
                val remindDate = DateUtils.getDate2(reduce)
                if (startDate != null && remindDate != null) {
                    ((startDate.time - remindDate.time) / 1000 / 60).toInt()
                } else {
                    null
                }
            } else {
                null
            }
        } else {
            null
        }
        //日程描述
        val desc = if (!info.content.isNullOrEmpty()) JSONObject(info.content).optString("text") else ""
        //日历标题
        var calendarTitle = if (info.channelType == "TEAM_SCHEDULE" || info.channelType == "team_schedule") {
            title
        } else if (info.userInfo != null && info.userInfo!!.isNotEmpty()) {
            // Only the first userInfo entry is used, and its customers are preferred over its
            // knows.
            val userInfo = info.userInfo!!.get(0)
            val customers = userInfo.customers?.toMutableList()
            val know = userInfo.knows?.toMutableList() ?: mutableListOf<ScheduleUserItemInfo>()
            val reList = if (customers.isNullOrEmpty()) know else customers
            var name = ""
            // At most three names are joined. For example, A, B, C, D gives "title-A,B,C...", and
            // A, B gives "title-A,B".
            for (i in 0 until if (reList.size > 3) 3 else reList.size) {
                name += reList[i].userName + ","
            }
            if (name.endsWith(",")) {
                name = name.substring(0, name.length - 1)
            }
            if (reList.size > 3) {
                name += "..."
            }
            if (name.isNotEmpty()) {
                "$title-$name"
            } else {
                title
            }
        } else if (!info.connectUserName.isNullOrEmpty() && info.connectUserName!!.split("，").isNotEmpty()) {
            // The same three-name rule, but the split and join use the full-width comma "，".
            val reList = info.connectUserName!!.split("，")
            var name = ""
            for (i in 0 until if (reList.size > 3) 3 else reList.size) {
                name += reList[i] + "，"
            }
            if (name.endsWith("，")) {
                name = name.substring(0, name.length - 1)
            }
            if (reList.size > 3) {
                name += "..."
            }
            if (name.isNotEmpty()) {
                "$title-$name"
            } else {
                title
            }
        } else {
            title
        }
        // The event is written only when both start and end times exist; taskId is passed along
        // with it.
        if (!info.startTime.isNullOrEmpty() && !info.endTime.isNullOrEmpty()) {
            CalendarUtils.addCalendarEventRemind(mContxt, info.taskId, calendarTitle, desc, DateUtils.getDate2(info.startTime!!)?.time, DateUtils.getDate2(info.endTime!!)?.time, remindTime, null)
        }
    }

    //日程 通过日程id删除日历对应事件
    @JavascriptInterface
    fun scheduleRemoveToCalendar(oldTaskIdJson: String?) {
        // A null or empty id list does nothing.
        if (!oldTaskIdJson.isNullOrEmpty()) {
            mContxt.runOnUiThread {
                // Calendar permission is asked for before removing, and the granted callback
                // receives the id JSON.
                PermissionUtils.getPermissions(mContxt, "日历权限", "「添加到日历」功能将会申请获取您设备日历权限，用于将日程提醒添加到系统日历", JavaScriptObjectScheduleRemoveToCalendarGranted(oldTaskIdJson, this@JavaScriptObject), Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR)
            }
        }
    }

    //退出登录
    @JavascriptInterface
    fun appLogout() {
        // Logout is handed to LoginUtils with the current context.
        LoginUtils.loginout(mContxt)
    }

    //打开指定的页面
    @JavascriptInterface
    fun openActivity(activity: String, param: String) {
        // The page names the activity class, which is launched inside a fixed package with its
        // string passed in the "param" extra.
        val intent = Intent(Intent.ACTION_MAIN).apply { component = ComponentName("www.pritaren.cdapp", activity) }
        intent.putExtra("param", param)
        mContxt.startActivity(intent)
    }

    //App版本验证，本地版本低于versionNum时查询新版本信息
    @JavascriptInterface
    fun appVersionVerification(content: String, versionNum: String, callbackFnName: String) {
        // versionNum must be numeric or toInt throws. For example, "120" against a local code of
        // 118 fetches version info, while "118" calls back at once.
        if (versionNum.toInt() > DeviceUtils.getVersionCode(mContxt)) {
            CoroutineScope(Dispatchers.IO).launch {
                // async is awaited straight away, so the latest version is fetched before the
                // dialog step runs.
                val value = async { loadLatestVersion() }
                val info: VersionInfo? = value.await()?.data
                // The dialog is shown on the Main dispatcher, even when the fetched info is null.
                CoroutineScope(Dispatchers.Main).launch {
                    showVersionVerificationDialog(this@JavaScriptObject, info, content, callbackFnName)
                }
            }
        } else {
            mContxt.runOnUiThread {
                // An up-to-date app calls the page's callback with '1' on the UI thread.
                webView?.loadUrl("javascript:$callbackFnName('1')")
            }
        }
    }

    //功能跳转
    @JavascriptInterface
    fun functionJump(infoStr: String?) {
        // The JSON in infoStr is passed to FunctionJumpAction unparsed.
        mContxt.runOnUiThread(FunctionJumpAction(infoStr, this))
    }

    //重置水印信息
    @JavascriptInterface
    fun resetWater() {
        // Needs an Activity context; runs on the UI thread.
        mContxt.runOnUiThread { WaterUtils.resetWater(mContxt as Activity) }
    }

    //设置水印信息
    @JavascriptInterface
    fun updateWater(water: String?) {
        // A null argument reaches updateWater as the text "null", because toString is called on
        // the nullable value.
        mContxt.runOnUiThread { WaterUtils.updateWater(water.toString()) }
    }

    //显示水印信息
    @JavascriptInterface
    fun showWater() {
        // showWater and hideWater toggle visibility on the UI thread.
        mContxt.runOnUiThread { WaterUtils.doShowWater() }
    }

    //隐藏水印信息
    @JavascriptInterface
    fun hideWater() {
        mContxt.runOnUiThread { WaterUtils.doHideWater() }
    }

    //刷新工作台待办列表
    @JavascriptInterface
    fun workBenchNeedRefresh(type: String?, taskId: String?) {
        // type and taskId are handed on unchanged to WorkBenchNeedRefreshAction.
        mContxt.runOnUiThread(WorkBenchNeedRefreshAction(type, taskId))
    }

    //展示广告弹窗
    @JavascriptInterface
    fun showAdPopWindow() {
        // The popup is fetched only while AppApplication.webAdShowFlag is still null.
        if (AppApplication.webAdShowFlag == null) {
            CoroutineScope(Dispatchers.IO).launch {
                val data = Repository().getAppPopup()
                CoroutineScope(Dispatchers.Main).launch {
                    // The popup data is fetched on the IO dispatcher, and ShowAdPopWindowAction is
                    // then invoked on Main.
                    ShowAdPopWindowAction(data, this@JavaScriptObject)()
                }
            }
        }
    }


    //广告弹窗跳转
    @JavascriptInterface
    fun adPopWindowJump(infoStr: String?) {
        // Empty input does nothing; otherwise the JSON is parsed as PopInfo.
        if (!infoStr.isNullOrEmpty()) {
            val info = GsonUtils().myGson().fromJson(infoStr, PopInfo::class.java)
            // The jump is tagged with the source "POPUP" and the popup's id.
            JumpUtils.doJump(mContxt, info.appRedirectLink, info.urlType, info.jumpBeforeEvent, "POPUP", info.id, "", "")
        }
    }

    //记录生日弹窗引导是否已关闭过
    @JavascriptInterface
    fun birthdayPopGuideSave() {
        // Holds one JSON object for all accounts, keyed by sale code.
        val reStr = MMKVUtils.decodeString(Global.birthdayPopGuide)
        val jsonObject = if (reStr.isNullOrEmpty()) {
            JSONObject()
        } else {
            JSONObject(reStr)
        }
        // Marks the current sale code as "Y", for example {"S1":"Y"}; entries for other accounts
        // are kept.
        jsonObject.putOpt(MMKVUtils.decodeString(Global.salecode), "Y")
        MMKVUtils.encode(Global.birthdayPopGuide, jsonObject.toString())
    }

    //查询生日弹窗引导是否已关闭过
    @JavascriptInterface
    fun birthdayPopGuideQuery(): String {
        val reStr = MMKVUtils.decodeString(Global.birthdayPopGuide)
        return if (reStr.isNullOrEmpty()) {
            ""
        } else {
            // Returns "Y" for an account that closed the guide, and "" otherwise, because
            // optString returns "" for a missing key.
            JSONObject(reStr).optString(MMKVUtils.decodeString(Global.salecode))
        }
    }


    /*
    *  百度地图
    *  获取当前坐标信息
     */
    var mBaiDuLocation: BaiDuLocation? = null

    /**
     * Not exposed to the page. Each call replaces the stored BaiDuLocation with a new one bound to
     * the current Activity and callback name.
     */
    fun doGetCurentLocation(callBackFun: String?) {
        mBaiDuLocation = BaiDuLocation((mContxt as Activity), webView, callBackFun)
        mBaiDuLocation?.let {
            // Starts the location lookup on the new instance.
            it.getCurrentPosition()//获取位置信息
        }
    }

    /**
     * 清除App缓存通知
     */
    fun JsclearCacheCompleted(func: String, msg: String) {
        // The func string is prefixed with "javascript:", which the script engine parses as a
        // statement label, so the call inside still runs.
        val methodName = String.format("javascript:%s", func)
        // Passes no callback, so the script's return value is ignored.
        evaluateJavascript(methodName, null)
    }

    /**
     * 给JavaScript 传递数据
     *
     * @param jsName 方法名 String
     */
    fun evaluateJavascript(jsName: String, evaluateCallback: EvaluateCallback?) {
        // Hops to the UI thread, which evaluateJavascript requires, and does nothing when there is
        // no WebView.
        mContxt?.let { context ->
            context.runOnUiThread {
                webView?.let { webView ->
                    webView.evaluateJavascript(jsName) {
                        // The script's result string, as returned by the WebView, goes to the
                        // optional callback.
                        evaluateCallback?.let { callback ->
                            callback.onReceiveValue(it)
                        }
                    }
                }
            }
        }
    }

    /**
     * Receives the value of a script run through evaluateJavascript.
     */
    interface EvaluateCallback {
        fun onReceiveValue(s: String)
    }

    //支付宝支付处理信息
    @SuppressLint("HandlerLeak")
    private val mHandler: Handler = object : Handler() {
        // Bound to the looper of the thread that created this object, and receives the result map
        // from doAlipay's thread.
        override fun handleMessage(msg: Message) {
            val payResult = PayResult(msg.obj as Map<String?, String?>)
            val resultStatus = payResult.resultStatus
            // Status "9000" loads the stored success URL into the WebView.
            if (android.text.TextUtils.equals(resultStatus, "9000")) {
                val alipaySuccessUrl = MMKVUtils.decodeString("AliPaySuccessUrl")
                if (alipaySuccessUrl != null) {
                    webView?.loadUrl(alipaySuccessUrl)
                }
            } else {
                // 判断resultStatus 为非“9000”则代表可能支付失败
                // “8000”代表支付结果还在等待确认
                if (android.text.TextUtils.equals("8000", resultStatus)) {
                    // "8000" shows a pending-confirmation toast.
                    Toast.makeText(mContxt, "支付结果确认中", Toast.LENGTH_SHORT).show()
                } else {
                    // Any other status is reported as a cancelled payment.
                    Toast.makeText(mContxt, "取消支付", Toast.LENGTH_SHORT).show()
                }
            }
        }
    }


    fun showToast(msg: String) {
        // A Handler on the main looper lets this be called from any thread.
        Handler(mContxt.mainLooper).post {
            Toast.makeText(mContxt, msg, Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Runs on Main; does nothing unless the context is a BaseActivity.
     */
    fun showLoading() {
        //开启全局loading加载框
        CoroutineScope(Dispatchers.Main).launch {
            if (mContxt is BaseActivity) {
                (mContxt as BaseActivity).getLoadingDialog()
            }
        }
    }

    fun closeLoading() {
        //关闭全局loading加载框
        CoroutineScope(Dispatchers.Main).launch {
            // Closes the same dialog that showLoading opened, under the same BaseActivity check.
            if (mContxt is BaseActivity) {
                (mContxt as BaseActivity).closeLoadingView()
            }
        }
    }

    @JavascriptInterface
    fun appUpgrade(url: String?, appstores: Array<String>?) {
    }

    @JavascriptInterface
    fun downloadApp(url: String?) {
    }

    /**
     * Always reports "0".
     */
    @JavascriptInterface
    fun firstStart(): String {
        return "0"
    }

    @JavascriptInterface
    fun login(userid: String?, accesstoken: String?, username: String?) {
    }

    @JavascriptInterface
    fun logout() {
    }

    @JavascriptInterface
    fun newInsure(bool: Boolean) {
    }
}
