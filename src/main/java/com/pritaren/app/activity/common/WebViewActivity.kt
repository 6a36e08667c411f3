/*
 * Hosts a bridged web page whose address comes from one of several sources: a push payload, a
 * "url" extra, a VIEW link, or a server lookup. Sources that need the network resolve the address
 * on an IO coroutine, then switch to the main thread before calling handleUrlUI. handleUrlUI sets
 * up the title bar, buttons and floating flag from markers in the URL, configures the web view,
 * and registers bridge data whose callback handleUrl finally loads the page. After loading,
 * results from other screens, LiveData events, lifecycle and orientation changes are passed into
 * the page by calling named JavaScript functions. sharedata and the share button are fed by page
 * callbacks and read on tap.
 */
package com.pritaren.app.activity.common

import android.content.Intent
import android.content.res.Configuration
import android.net.Uri
import android.os.Bundle
import android.os.PowerManager
import android.text.TextUtils
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView

import androidx.databinding.DataBindingUtil

import com.dmcbig.mediapicker.entity.Media
import com.github.lzyzsd.jsbridge.BridgeWebView
import com.gyf.immersionbar.ImmersionBar
import com.huawei.hms.ml.scan.HmsScan
import com.pritaren.app.R
import com.pritaren.app.activity.home.HomePageActivity
import com.pritaren.app.base.AppApplication
import com.pritaren.app.base.BaseFloatingActivity
import com.pritaren.app.bean.CallWebViewRefreshLiveData
import com.pritaren.app.bean.FileBean
import com.pritaren.app.bean.MeetModeChangeLiveData
import com.pritaren.app.bean.RedirectUrlRequestInfo
import com.pritaren.app.bean.ShareInfo
import com.pritaren.app.bean.ShareRuleInfo
import com.pritaren.app.bean.ShareRuleLiveData
import com.pritaren.app.bean.WX2AppLiveData
import com.pritaren.app.bean.WXPaySuccessLiveData
import com.pritaren.app.databinding.ActivityWebViewBinding
import com.pritaren.app.dialog.CommonCenterDialog
import com.pritaren.app.network.Repository
import com.pritaren.app.network.WorkbenchRepository
import com.pritaren.app.utils.AndroidBug5497Workaround
import com.pritaren.app.utils.DensityUtils
import com.pritaren.app.utils.DeviceUtils
import com.pritaren.app.utils.Global
import com.pritaren.app.utils.JavaScriptObject
import com.pritaren.app.utils.JsBridgeHandler
import com.pritaren.app.utils.JumpUtils
import com.pritaren.app.utils.LogUtils
import com.pritaren.app.utils.MMKVUtils
import com.pritaren.app.utils.MyShareUtils
import com.pritaren.app.utils.MyWebChromeClient
import com.pritaren.app.utils.MyWebSettings
import com.pritaren.app.utils.MyWebViewClient
import com.pritaren.app.utils.OACloseUtils
import com.pritaren.app.utils.OCRUtils
import com.pritaren.app.utils.ToastUtils
import com.pritaren.app.utils.WaterUtils
import com.pritaren.app.utils.WebViewUtils
import com.pritaren.app.utils.ext.gone
import com.pritaren.app.utils.ext.visible
import com.tencent.smtt.sdk.ValueCallback
import com.umeng.analytics.MobclickAgent

import java.io.File
import java.util.UUID

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import org.jetbrains.anko.startActivity
import org.json.JSONException
import org.json.JSONObject

/**
 * Open so other screens can subclass it; the activity is also the click listener for the bound
 * layout and receives page titles from MyWebChromeClient.
 */
open class WebViewActivity : BaseFloatingActivity(),
    View.OnClickListener,
    MyWebChromeClient.WebViewOnReceivedTitle {

    var showTabBar = false
    /**
     * Page address, rewritten before loading: appbackFlag may be added, openTarget and
     * openNewWebView markers are stripped, a base prefix or buriedSessionId may be added. Null or
     * empty at load time makes handleUrl finish the activity.
     */
    var url: String? = ""
    /**
     * Set by DataBindingUtil in onCreate; stays null before that, hence the safe calls throughout.
     */
    var binding: ActivityWebViewBinding? = null
    /**
     * When non-empty, handleUrl renders this as HTML instead of loading url.
     */
    var uridata: String? = ""
    var sessionParam: String? = ""
    /**
     * JSON with title, desc, link and imgUrl supplied by the page; empty means the share button
     * builds a default share from the web view itself.
     */
    var sharedata = ""
    /**
     * Kept so onActivityResult and the video callbacks can hand chooser results and orientation
     * back to the same chrome client.
     */
    var myWebChromeClient: MyWebChromeClient? = null
    var jpushExtra: String? = ""
    /**
     * When non-empty, a back press at the start of history opens HomePageActivity before
     * finishing.
     */
    var appwidget:String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_web_view)
        AndroidBug5497Workaround.assistActivity(this)
        binding?.setOnClickListener(this)
        val intent = intent
        if (intent != null) {
            sessionParam = intent.getStringExtra("sessionParam")
            jpushExtra = intent.getStringExtra("cn.jpush.android.EXTRA")
            // A push payload takes priority over every other source of the address.
            if (!jpushExtra.isNullOrEmpty()) {
                val jpushJson = JSONObject(jpushExtra)
                val sysType = jpushJson.optString("sysType")
                // For "wps" pushes the address is fetched by taskId; handleUrlUI runs only after
                // the reply, on the main thread because it touches views.
                if(sysType=="wps"){
                    CoroutineScope(Dispatchers.IO).launch {
                        val taskId = jpushJson.optString("taskId")
                        val response = WorkbenchRepository().getHuoKeUrl(taskId)
                        CoroutineScope(Dispatchers.Main).launch {
                            url = response.data
                            handleUrlUI()
                        }
                    }
                }else{
                    url = jpushJson.optString("open_url")
                    if (!url.isNullOrEmpty()) {
                        if (!url!!.contains("appbackFlag=1")) {
                            url = if (url!!.contains("?")) {
                                url + "&appbackFlag=1"
                            } else {
                                url + "?appbackFlag=1"
                            }
                        }
                    }
                    handleUrlUI()
                }
            } else {
                // An explicit "url" extra is loaded directly; only when it is absent are the link
                // and server paths tried.
                url = intent.getStringExtra("url")
                if (!url.isNullOrEmpty()) {
                    handleUrlUI()
                } else {
                    // VIEW links are handled only when their type query parameter is "0"; other
                    // links leave the activity without a loaded page.
                    if (intent.action == Intent.ACTION_VIEW) {
                        if (intent.dataString != null) {
                            val uri = Uri.parse(intent.dataString)
                            if (uri != null) {
                                val type = uri.getQueryParameter("type")
                                if (type == "0") {
                                    url = uri.getQueryParameter("url")
                                    // A link from outside opens only a page of the app's server: the page gets the bridge and the session
                                    if (Uri.parse(url ?: "").host == Uri.parse(Global.baseURL).host) handleUrlUI()
                                }
                            }
                        }
                    } else {
                        val type = intent.getStringExtra("type")
                        // "fold" asks the server for a redirect address; the request id depends on
                        // whether the stored saletype is "4".
                        if(type=="fold"){
                            val saletype = MMKVUtils.decodeString(Global.saletype)
                            val redirectUrlRequestInfo = RedirectUrlRequestInfo(
                                id = if(saletype == "4"){
                                    1547042176493735954L
                                }else{
                                    1547042176493735951L
                                },
                                type = "FUNCTION",
                                version = DeviceUtils.getVersionName(JumpUtils.context)
                            )
                            CoroutineScope(Dispatchers.IO).launch {
                                val response  = Repository().getRedirectUrl(redirectUrlRequestInfo)
                                CoroutineScope(Dispatchers.Main).launch {
                                    // On any code other than 200 handleUrlUI is never called, so
                                    // nothing is loaded and the activity stays open and empty.
                                    if(response.code == 200){
                                        val redirectUrl = response.data?.url
                                        url = if (redirectUrl.isNullOrEmpty()) null else redirectUrl + (if (redirectUrl.contains("?")) "&" else "?") + "androidType=fold"
                                        handleUrlUI()
                                    }
                                }
                            }
                        }else{
                            // Fallback: the address is built by Global.getEncrypxtbdb from the
                            // server reply for the stored salecode.
                            CoroutineScope(Dispatchers.IO).launch {
                                val salecode = MMKVUtils.decodeString(Global.salecode)
                                val response = Repository().getEncrypxtbdb(salecode)
                                CoroutineScope(Dispatchers.Main).launch {
                                    url = Global.getEncrypxtbdb(response.data)
                                    handleUrlUI()
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Must run after url is final. The marker checks below read url before the markers are
     * stripped, and uridata is read here before handleUrl uses it. The actual load is deferred to
     * the registerData callback.
     */
    fun handleUrlUI(){
        val intent = intent
        if (intent != null) {
            showTabBar = intent.getBooleanExtra("showTabBar", false)
            // Any of these markers, or a showTabBar extra, makes the native title bar visible.
            val flag = url != null
                    && (url!!.contains("showback=y")
                    || url!!.contains("target=_blank_third")
                    || url!!.contains("target=_third_withoutFloat")
                    || url!!.contains("target=_blank_close")
                    || url!!.contains("openTarget=open"))
            // Whichever view sits at the top gets status-bar padding, either the title bar or the
            // web view, so page content never sits under the status bar.
            if (flag || showTabBar) {
                binding?.webViewTitle?.setPadding(
                    0,
                    ImmersionBar.getStatusBarHeight(this), 0, 0
                )
                binding?.webViewTitle?.visibility = View.VISIBLE
                binding?.webView?.setPadding(0, 0, 0, 0)
            } else {
                binding?.webViewTitle?.visibility = View.GONE
                binding?.webView?.setPadding(
                    0,
                    ImmersionBar.getStatusBarHeight(this), 0, 0
                )
            }
            // Button choice: _blank_third or openTarget=open shows back and close; _blank_close
            // shows only close; anything else shows only back.
            if (url != null && (url!!.contains("target=_blank_third") || url!!.contains("openTarget=open"))) {
                findViewById<ImageView?>(R.id.back_btn)?.visible()
                findViewById<ImageView?>(R.id.left_button)?.visible()
            } else if (url != null && url!!.contains("target=_blank_close")) {
                findViewById<ImageView?>(R.id.back_btn)?.gone()
                findViewById<ImageView?>(R.id.left_button)?.visible()
            } else {
                findViewById<ImageView?>(R.id.back_btn)?.visible()
                findViewById<ImageView?>(R.id.left_button)?.gone()
            }
            // Defaults to the intent's showFloating extra. Any URL containing
            // "_third_withoutFloat" forces it off, which also covers the target= form checked
            // above.
            showFloating = intent.getBooleanExtra("showFloating", true)
            if (url != null) {
                if (url!!.contains("_third_withoutFloat")) {
                    showFloating = false
                }
            }
            if (url != null) {
                url = url!!
                    .replace("?openTarget=open", "")
                    .replace("&openTarget=open", "")
                    .replace("?openTarget=close", "")
                    .replace("&openTarget=close", "")
                    .replace("?openNewWebView=2", "")
                    .replace("&openNewWebView=2", "")
            }
            uridata = intent.getStringExtra("uridata")
        }
        val webView  = findViewById<BridgeWebView>(R.id.webView)
        webWebConfig(webView)
        // handleUrl runs as the registerData callback, so the page loads only once WebViewUtils
        // has finished registering the session data for this view.
        WebViewUtils.registerData(webView, sessionParam) { handleUrl() }
        // Observers are bound to this activity's lifecycle, so they stop when it is destroyed.
        initLiveData()
    }

    /**
     * Needs url or uridata set by handleUrlUI. uridata wins; with neither set, the activity
     * finishes.
     */
    fun handleUrl() {
        if (uridata.isNullOrEmpty()) {
            if (url.isNullOrEmpty()) {
                finish()
            } else {
                // Relative addresses are prefixed, e.g. "/a/b" becomes Global.tempBaseUrl +
                // "/a/b".
                if (!url!!.startsWith("http")) {
                    url = Global.tempBaseUrl + url
                }
                val uri = Uri.parse(url)
                val domainName = uri.host
                if (domainName != null && domainName.contains("example") && !url!!.contains("buriedSessionId")) {
                    url = url + (if (url!!.contains("?")) "&" else "?") + "buriedSessionId=" + AppApplication.buriedSessionId
                }
                LogUtils.e("url $url")
                findViewById<BridgeWebView?>(R.id.webView)?.loadUrl(url!!)
            }
        } else {
            // The HTML comes from WebViewUtils.getHtmlData and is loaded with a null base URL.
            findViewById<BridgeWebView?>(R.id.webView)
                ?.loadDataWithBaseURL(null, WebViewUtils.getHtmlData(uridata), "text/html", "utf-8", null)
        }
    }

    /**
     * Installs the page-load client, the chrome client, the JavaScript interface and the bridge
     * handlers; every callback here writes activity state such as the share button, sharedata,
     * padding or scanQRCodeParams.
     */
    fun webWebConfig(webView: BridgeWebView?) {
        val myWebViewClient = MyWebViewClient(this, webView,sessionParam,null )
        myWebViewClient.setWebViewClientCallBack(object : MyWebViewClient.WebViewClientCallBack{

            override fun shouldOverrideUrlLoading(url: String) {
                // With no share rules cached, the share config is requested and the button is left
                // as it was for this navigation.
                val shareRules = ShareRuleLiveData.getInstance().value as MutableList<ShareRuleInfo?>?
                if (shareRules.isNullOrEmpty()) {
                    val myShareUtils = MyShareUtils(this@WebViewActivity)
                    myShareUtils.initShareConfig()
                    return
                }
                val shareFlag = shareRules.any { info ->
                    if (!info?.share_pattern.isNullOrEmpty()) {
                        val path = info?.share_pattern
                        url.contains(path!!)
                    } else {
                        false
                    }
                }

                when (shareFlag) {
                    true -> {
                        findViewById<ImageButton>(R.id.right_button)?.visibility = View.VISIBLE
                    }

                    false -> {
                        findViewById<ImageButton>(R.id.right_button)?.visibility = View.GONE
                    }
                }
            }

            override fun onLoadResource(url: String?) { }
        })
        webView?.webViewClient = myWebViewClient
        myWebChromeClient = MyWebChromeClient(this, webView, findViewById<FrameLayout>(R.id.videoContainer),this)
        webView?.webChromeClient = myWebChromeClient!!
        MyWebSettings.initSetting(this,webView, object : JavaScriptObject.JavaScriptCallBack {
            override fun shareWeChat(data: String) {
                // An empty string only hides the button; sharedata keeps its previous value, which
                // onClick cannot reach while the button is hidden.
                when (data.isEmpty()) {
                    true -> {
                        findViewById<ImageButton>(R.id.right_button)?.visibility = View.GONE
                    }
                    else -> {
                        findViewById<ImageButton>(R.id.right_button)?.visibility = View.VISIBLE
                        sharedata = data
                    }
                }
            }
            override fun currentVideoUrl(horizontal: Boolean) {
                myWebChromeClient?.setVideoHorizontal(horizontal)
            }

            override fun fullScreen(full: String) {
                // "Y" removes the top padding so the page fills the screen; any other value
                // restores the status-bar gap.
                binding?.webView?.setPadding(0, if (full == "Y") 0 else ImmersionBar.getStatusBarHeight(this@WebViewActivity), 0, 0)
            }
            override fun switchToCustomer() {}
            override fun switchToWorkBench() {}
            override fun showTabBar(show: Boolean) {}

            override fun scanQRCodeParam(paramJSON: String?) {
                // Remembered until a REQUEST_CODE_SCAN_WEB result merges it into the scanned JSON.
                scanQRCodeParams = paramJSON
            }
        })
        JsBridgeHandler.register(this,webView,object : JsBridgeHandler.BridgeCallBack {
            override fun shareWeChatContent(data: String?) {
                if(data != null) CommonCenterDialog(
                    this@WebViewActivity, "温馨提示", data, Gravity.CENTER, "取消", "确定"
                )
            }

            override fun shareWeChatCallBack(data: String?) {
                // Same rule as shareWeChat, but null is treated like empty.
                when (data.isNullOrEmpty()) {
                    true -> {
                        findViewById<ImageButton>(R.id.right_button)?.visibility = View.GONE
                    }
                    else -> {
                        findViewById<ImageButton>(R.id.right_button)?.visibility = View.VISIBLE
                        sharedata = data!!
                    }
                }
            }

        })
    }
    
    /**
     * Extra data from the page for the next scan; it is cleared after a scan that had both params
     * and a result.
     */
    var scanQRCodeParams: String? = null

    /**
     * Branches mix requestCode and resultCode tests in one else-if chain, so the first match wins.
     * Most file-chooser branches end in restoreUri, which returns the chosen files to the chrome
     * client. The picture limit is reset after every result.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancel answers the chrome client through restoreNeiRong and stops, except for the
        // transfer-introduce request. That one tells the page with an empty argument and then
        // continues down the chain.
        if (resultCode == RESULT_CANCELED) {
            if (requestCode != Global.customer_TransferIntroduce_Request_Code) {
                myWebChromeClient?.restoreNeiRong()
                return
            }
            findViewById<BridgeWebView>(R.id.webView).loadUrl("javascript:webviewCallbackFn('transferIntroduceCallback','')")
        }
        if (requestCode == Global.product_New_Page_Request) {
            val reloadUrl = data?.getStringExtra("reloadurl")
            if (reloadUrl != null) findViewById<BridgeWebView?>(R.id.webView)?.loadUrl(reloadUrl)
        } else if (resultCode == Global.customer_Back_To_Policy_Result_Code) {
            findViewById<BridgeWebView>(R.id.webView).loadUrl("javascript:labelChangedCallBack()")
        } else if (resultCode == Global.nominate_Customer_Result_Code) {
            val json = data?.getStringExtra("custJson")
            val methonName = "javascript:getNominateCustomer('$json')"
            findViewById<BridgeWebView>(R.id.webView).loadUrl(methonName)
        } else if (resultCode == Global.customer_Reletionship_Result_Code) {
            val custName = data?.getStringExtra("custName")
            val custCode = data?.getStringExtra("custCode")
            val methonName = "javascript:relationshipListCallBack('$custName','$custCode')"
            findViewById<BridgeWebView>(R.id.webView).loadUrl(methonName)
        } else if (requestCode == Global.REQUEST_CODE_CAMERA) {
            val contentType = data?.getStringExtra("contentType")
            if ("IDCardFront" == contentType) {
                OCRUtils.recIDCard(this, findViewById(R.id.webView), "front")
            } else if ("IDCardBack" == contentType) {
                OCRUtils.recIDCard(this, findViewById(R.id.webView), "back")
            }
        } else if (requestCode == Global.REQUEST_CODE_BANKCARD) {
            OCRUtils.recBankCard(this, findViewById(R.id.webView))
        } else if (requestCode == Global.baiduFaceRequestCode) {
            val imgData = data?.getStringExtra("livenessImageData")
            if (imgData != null) {
                findViewById<BridgeWebView>(R.id.webView).loadUrl("javascript:livenessCallback('$imgData')")
            }
        } else if (requestCode == Global.REQUEST_CODE_SCAN_IMAGE && resultCode == 19901026) {
            // Accepted only together with result code 19901026. Entries with empty paths or files
            // missing on disk are skipped.
            val selectList = data?.getParcelableArrayListExtra<Media>("select_result")
            if (selectList != null) {
                try {
                    val uris = ArrayList<Uri>()
                    for (i in selectList.indices) {
                        val file = selectList[i].path
                        if (TextUtils.isEmpty(file)) continue
                        if (File(file).exists()) {
                            val uri = Uri.fromFile(File(file))
                            uris.add(uri)
                        }
                    }
                    myWebChromeClient?.restoreUri(uris.toTypedArray())
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        } else if (requestCode == Global.REQUEST_CODE_IMAGE_CAPTURE) {
            // The capture target is the file MyWebChromeClient stored before launching the camera;
            // without it an empty array is returned.
            if (MyWebChromeClient.cameraFileUrl != null) {
                myWebChromeClient?.restoreUri(
                    arrayOf(
                        Uri.fromFile(
                            MyWebChromeClient.cameraFileUrl
                        )
                    )
                )
            } else {
                myWebChromeClient?.restoreUri(arrayOf())
            }
            
        } else if (requestCode == 118) {
            try {
                // Any failure while reading the FileBean list still returns an empty array to the
                // chrome client.
                val fileBean = data?.getBundleExtra("file")?.getParcelableArrayList<FileBean>("file")
                if (fileBean != null) {
                    val uris = ArrayList<Uri>()
                    for (i in fileBean.indices) {
                        val uri = Uri.fromFile(File(fileBean[i].filepath))
                        uris.add(uri)
                    }
                    myWebChromeClient?.restoreUri(uris.toTypedArray())
                }
            } catch (e: Exception) {
                e.printStackTrace()
                myWebChromeClient?.restoreUri(arrayOf())
            }
        } else if (requestCode == Global.REQUEST_CODE_PICK_ALL_FILE) {
            // A single pick is used only when it is a content URI; otherwise every item of a
            // multi-select clipData is passed on.
            if (data?.data != null) {
                val uri = data.data
                if (uri?.scheme == "content") myWebChromeClient?.restoreUri(arrayOf(uri!!))
            } else if (data?.clipData != null) {
                val clipData = data.clipData
                if (clipData != null) {
                    val uris = ArrayList<Uri>()
                    for (i in 0 until clipData.itemCount) {
                        val uri = clipData.getItemAt(i).uri
                        uris.add(uri)
                    }
                    myWebChromeClient?.restoreUri(uris.toTypedArray())
                }
            }
        } else if (requestCode == Global.REQUEST_CODE_SCAN_WEB) {
            val scanResult = (data?.getParcelableExtra("SCAN_RESULT") as HmsScan?)?.originalValue
            // Both a pending scanQRCodeParams and a non-blank scan are required; the scan must
            // parse as a JSON object, which gains the params under "extra" before doJump.
            if(scanQRCodeParams.isNullOrBlank()||scanResult.isNullOrBlank()){
                ToastUtils.showToast(this, "请扫描示例双录APP二维码")
            }else{
                try {
                    val jsonObj = JSONObject(scanResult)
                    jsonObj.put("extra", scanQRCodeParams)
                    JumpUtils.doJump(this,"",2,1,"FUNCTION",1547042176493735958,"0020",jsonObj.toString())
                }catch (e: JSONException){
                    ToastUtils.showToast(this, "请扫描示例双录APP二维码")
                }
                // Cleared after any attempt with both values present, including one whose scan was
                // not valid JSON.
                scanQRCodeParams = ""
            }

        } else if (requestCode == Global.REQUEST_CODE_SCAN_WEB2) {
            val scanResult = (data?.getParcelableExtra("SCAN_RESULT") as HmsScan?)?.originalValue
            // 转义后再拼进单引号字符串，避免扫描内容破坏脚本
            val escapedResult = scanResult?.replace("\\", "\\\\")?.replace("'", "\\'")
                ?.replace("\n", "\\n")?.replace("\r", "\\r")
            findViewById<BridgeWebView?>(R.id.webView)?.loadUrl("javascript:scanQRCodeResult('$escapedResult')")
        } else if(requestCode == Global.VIDEO_REQUEST){
            // Only content URIs are returned for the video pick.
            if (data?.data != null) {
                val uri = data.data
                if (uri?.scheme == "content") myWebChromeClient?.restoreUri(arrayOf(uri!!))
            }
        } else if (resultCode == Global.customer_H5Reletionship_Result_Code) {
            findViewById<BridgeWebView?>(R.id.webView)?.loadUrl("javascript:correlationCustomerCallback()")
        }

        //重置最大选择图片的张数
        if (MyWebChromeClient.maxNumber != 9) MyWebChromeClient.maxNumber = 9
    }

    /**
     * Back walks page history through onMyBackPressed, close leaves through doFinish, and the
     * share button builds a ShareInfo and opens the share panel.
     */
    override fun onClick(view: View?) {
        when (view?.id) {
            www.pritaren.cdapp.R.id.back_btn -> {
                onMyBackPressed()
            }
            www.pritaren.cdapp.R.id.left_button -> {
                doFinish()
            }
            www.pritaren.cdapp.R.id.right_button -> {
                // Without page-supplied data the share uses a random id, the web view title, its
                // contentDescription or "", its current URL, and the global logo.
                val shareInfo = when (sharedata.isEmpty()) {
                    true -> {
                        ShareInfo(UUID.randomUUID().toString(),
                            findViewById<BridgeWebView>(R.id.webView).title,
                            findViewById<BridgeWebView>(R.id.webView).contentDescription?.toString()
                                ?: "",
                            findViewById<BridgeWebView>(R.id.webView).url,
                            Global.getsharelogo())
                    }
                    else -> {
                        // Malformed sharedata ends the click without opening the share panel.
                        val jsonObject = try { JSONObject(sharedata) } catch (e: JSONException) { return }
                        ShareInfo("",
                            jsonObject.optString("title"),
                            jsonObject.optString("desc"),
                            jsonObject.optString("link"),
                            jsonObject.optString("imgUrl"))
                    }
                }
                MyShareUtils(this).showSharePlan(shareInfo, false)
            }
            else -> {}
        }
    }

    fun getTheWebView(): BridgeWebView {
        return findViewById<BridgeWebView>(R.id.webView)
    }

    fun initLiveData() {
        WXPaySuccessLiveData.getInstance()
            .observe(this) {
                // Each value is a URL or javascript: string loaded into this page.
                findViewById<BridgeWebView?>(R.id.webView)?.loadUrl(it)
            }
        CallWebViewRefreshLiveData.getInstance()
            .observe(this) {
                // refreshSignature is always called. Because doFinish posts "", closing another
                // web screen triggers only the refresh, not a reload.
                findViewById<BridgeWebView?>(R.id.webView)?.evaluateJavascript("javascript:refreshSignature()", null)
                if(!it.isNullOrEmpty()) findViewById<BridgeWebView?>(R.id.webView)?.loadUrl(it)
            }
        MeetModeChangeLiveData.getInstance()
            .observe(this) {
                val decodeString =
                    MMKVUtils.decodeString("meetCustomerInfo", "")
                // Passes the meetCustomerInfo string stored in MMKV, "" by default, to the page.
                findViewById<BridgeWebView?>(R.id.webView)?.loadUrl("javascript:setMeetCustomerModeInfo('$decodeString')")
            }
    }

    override fun onConfigurationChanged(config: Configuration) {
        super.onConfigurationChanged(config)
        // The page gets 1 for portrait or 0 for landscape, plus the rotation from DensityUtils;
        // other orientations are ignored.
        when (config.orientation) {
            Configuration.ORIENTATION_PORTRAIT -> {
                //竖屏
                window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
                window.addFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN)
                findViewById<BridgeWebView?>(R.id.webView)?.evaluateJavascript(
                    "javascript:app_screen_orientation(1," + DensityUtils.getRotation(this) + ")", null
                )
            }
            Configuration.ORIENTATION_LANDSCAPE -> {
                //横屏
                window.clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN)
                window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
                findViewById<BridgeWebView?>(R.id.webView)?.evaluateJavascript(
                    "javascript:app_screen_orientation(0," + DensityUtils.getRotation(
                        this
                    ) + ")", null
                )
            }
        }
    }

    /**
     * Only pages whose address contains pxbuat.example or tms.example are told the app came to the
     * foreground.
     */
    override fun onStart() {
        super.onStart()
        try {
            val nowUrl = findViewById<BridgeWebView?>(R.id.webView)?.url
            if (nowUrl != null && (nowUrl.contains("pxbuat.example") || nowUrl.contains("tms.example"))) {
                findViewById<BridgeWebView>(R.id.webView)?.loadUrl("javascript:getAppStatus('前台')")
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onResume() {
        super.onResume()
        MobclickAgent.onPageStart("公共web页")
    }

    override fun onStop() {
        super.onStop()
        try {
            val powerManager = getSystemService(POWER_SERVICE) as PowerManager
            val nowUrl = findViewById<BridgeWebView?>(R.id.webView)?.url
            // An interactive screen means the user left the app, giving the "minimized" status;
            // otherwise the screen was locked.
            val status = when (powerManager.isInteractive) {
                true -> "最小化"
                else -> "锁屏"
            }
            if (nowUrl != null && (nowUrl.contains("pxbuat.example") || nowUrl.contains("tms.example"))) {
                findViewById<BridgeWebView?>(R.id.webView)?.loadUrl("javascript:getAppStatus('$status')")
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        MobclickAgent.onPageEnd("公共web页")
    }

    /**
     * The web view is stopped and detached from its parent before destroy, and the stored referer
     * and sharedata are cleared before the base teardown.
     */
    override fun onDestroy() {
        val mWebView = findViewById<BridgeWebView?>(R.id.webView)
        if (mWebView != null) {
            mWebView.removeAllViews()
            mWebView.stopLoading()
            (mWebView.parent as ViewGroup).removeView(mWebView)
            mWebView.destroy()
        }
        MMKVUtils.encode(Global.referer,"")
        sharedata = ""
        super.onDestroy()
    }

    /**
     * Titles containing "http" or "blank" are ignored, so the bar keeps the previous title instead
     * of showing a raw address.
     */
    override fun onReceivedTitle(title: String?) {
        if (title != null
            && !title.contains("http")
            && !title.contains("blank")
        ) {
            binding?.titleTv?.text = title
        } 
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Only the first back key event is handled here, and it is always consumed. The page
        // decides the outcome: "2" closes the screen, "1" means the page handled it, anything else
        // falls back to native back.
        return if (keyCode == KeyEvent.KEYCODE_BACK && event != null && event.repeatCount == 0) {
            findViewById<BridgeWebView?>(R.id.webView)?.evaluateJavascript("javascript:webkit_back_history()", object : ValueCallback<String> {
                override fun onReceiveValue(value: String?) {
                    when (value) {
                        "2" -> doFinish()
                        "1" -> {}
                        else -> onMyBackPressed()
                    }
                    // The wx2app extra fires WX2AppLiveData once; blanking the extra stops later
                    // back presses from firing it again.
                    val wx2app = intent.getStringExtra("wx2app")
                    if(!wx2app.isNullOrEmpty()){
                        intent.putExtra("wx2app","")
                        WX2AppLiveData.getInstance().value = "Y"
                    }
                }
            })
            true
        } else {
            super.onKeyDown(keyCode, event)
        }
    }

    /**
     * 返回页面
     */
    fun onMyBackPressed() {
        // Pages with these exact titles close directly instead of walking their history.
        val titles = listOf<String>("产品对比","个险询价","保单托管","核保前置","两核复议","移动HR","应用")
        if(findViewById<BridgeWebView?>(R.id.webView)?.title in titles){
            doFinish()
        } else if (findViewById<BridgeWebView>(R.id.webView)!!.canGoBack()) {
            findViewById<BridgeWebView>(R.id.webView)!!.goBack()
        } else if (appwidget.isNullOrEmpty()) {
            doFinish()
        } else{
            startActivity<HomePageActivity>()
            doFinish()
        }
    }

    /**
     * Every exit path runs this: OA pages are closed through OACloseUtils, other web screens are
     * told to refresh, and the watermark is updated before finish.
     */
    fun doFinish(){
        if(intent.getStringExtra("appId") =="oa") {
            OACloseUtils.doClose()
        }
        CallWebViewRefreshLiveData.getInstance().value = ""
        WaterUtils.updateWater(WaterUtils.getWater())
        finish()
    }
}
