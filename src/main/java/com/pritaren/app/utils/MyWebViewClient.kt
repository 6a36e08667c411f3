/*
 * Routes every navigation of an X5 WebView. Each URL first goes to the Alipay PayTask interceptor,
 * then through one ordered chain of checks: home and login URLs, external app schemes, PDFs and
 * files, and the openTarget, openNewWebView and target query markers, which open app screens. Any
 * other URL is reloaded with a stored Referer header. Page-start, request-intercept and
 * page-finish hooks also watch for home and login URLs. Failed loads are reported through
 * errorReport. Two optional listeners are told about overridden URLs, loaded resources and page
 * starts, and sessionParam is registered at every page start.
 */
package com.pritaren.app.utils

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.widget.ProgressBar

import com.alipay.sdk.app.PayTask
import com.github.lzyzsd.jsbridge.BridgeWebView
import com.pritaren.app.activity.common.OpenFileActivity
import com.pritaren.app.activity.common.ShowPicActivity
import com.pritaren.app.activity.common.WebViewActivity
import com.pritaren.app.activity.home.HomePageActivity
import com.pritaren.app.base.AppManager
import com.pritaren.app.bean.CallWebViewRefreshLiveData
import com.pritaren.app.bean.ShareInfo
import com.pritaren.app.fragment.CenterFragment
import com.pritaren.app.fragment.CustPolicyFragment
import com.pritaren.app.fragment.ProductFragment
import com.pritaren.app.network.Repository
import com.tencent.smtt.export.external.interfaces.SslError
import com.tencent.smtt.export.external.interfaces.SslErrorHandler
import com.tencent.smtt.export.external.interfaces.WebResourceError
import com.tencent.smtt.export.external.interfaces.WebResourceRequest
import com.tencent.smtt.export.external.interfaces.WebResourceResponse
import com.tencent.smtt.sdk.WebView
import com.tencent.smtt.sdk.WebViewClient

import java.io.IOException

import okhttp3.Call
import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response

import org.jetbrains.anko.startActivity

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * The constructor arguments are copied into mutable properties, so the holder can swap context,
 * WebView or listeners after creation.
 */
class MyWebViewClient(
    context: Context,
    webView: BridgeWebView?,
    sessionParam:String?,
    webViewLoadCallBack: WebViewLoadCallBack?=null
) : WebViewClient() {
    var  context:Context=context
    /**
     * The WebView given at construction; only its originalUrl is read here, and the file branch of
     * doOnClick uses it, not the view passed to each callback.
     */
    var webView = webView
    /**
     * Handed to WebViewUtils.registerData at each page start.
     */
    var sessionParam=sessionParam
    var webViewLoadCallBack = webViewLoadCallBack
    /**
     * Set through setWebViewClientCallBack; null means no one is notified.
     */
    var doWebViewClientCallBack:WebViewClientCallBack?=null

    interface WebViewClientCallBack{
        fun shouldOverrideUrlLoading(url: String)
        fun onLoadResource(url: String?)
    }
    interface WebViewLoadCallBack{
        fun onPageStarted(url: String?)
    }
    override fun onReceivedSslError(
        webView: WebView?,
        sslErrorHandler: SslErrorHandler?,
        sslError: SslError?
    ) {
        // Every SSL error cancels the load, so a page with a failing certificate is never shown;
        // no case proceeds.
        sslErrorHandler?.cancel()
    }

    /**
     * Request-based overload: the listener hears the URL first, then doOnClick decides; true means
     * the WebView itself does not navigate.
     */
    override fun shouldOverrideUrlLoading(
        webView: WebView,
        requst: WebResourceRequest,
    ):Boolean {
        doWebViewClientCallBack?.shouldOverrideUrlLoading(requst.url.toString())
       return  doOnClick(context,requst.url.toString(),webView)
    }

    /**
     * Legacy string overload, same path as the request-based one.
     */
    override fun shouldOverrideUrlLoading(
        view: WebView,
        url: String
    ): Boolean {
        doWebViewClientCallBack?.shouldOverrideUrlLoading(url)
       return  doOnClick(context,url,view)
    }
    fun setWebViewClientCallBack(shouldOverrideUrlLoading: WebViewClientCallBack?){
         doWebViewClientCallBack=shouldOverrideUrlLoading
    }

    override fun shouldInterceptRequest(
        view: WebView?,
        request: WebResourceRequest
    ): WebResourceResponse? {
        // Resource requests only observed here: the result always comes from super, so nothing is
        // replaced.
        val requrl = request.url.toString()
        // Matches the fixed test and m hosts in each of the three path forms; contains() means a
        // suffix such as "?x=1" after the home hash still matches.
        if(requrl.contains("https://test.portal.example/#!/app/tab/home")||requrl.contains("https://test.portal.example/app/#!/app/tab/home")||requrl.contains("https://test.portal.example/app-ca/#!/app/tab/home")||requrl.contains("https://m.portal.example/#!/app/tab/home")||requrl.contains("https://m.portal.example/app/#!/app/tab/home")||requrl.contains("https://m.portal.example/app-ca/#!/app/tab/home")){
            backToHome()
        }else if(requrl.contains("https://test.portal.example/#!/login")||requrl.contains("https://test.portal.example/app/#!/login")||requrl.contains("https://test.portal.example/app-ca/#!/login")||requrl.contains("https://m.portal.example/#!/login")||requrl.contains("https://m.portal.example/app/#!/login")||requrl.contains("https://m.portal.example/app-ca/#!/login")){
            LoginUtils.loginout(context)
        }
        return super.shouldInterceptRequest(view, request)
    }
    override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
        super.onPageStarted(view, url, favicon)
        webViewLoadCallBack?.onPageStarted(url)
        // Runs after the listener, on each page start, so the session data is registered again for
        // every page.
        WebViewUtils.registerData(view,sessionParam)
    }

    override fun onPageFinished(webView: WebView?, url: String?) {
        // Clears image blocking once the page finishes, so images blocked during loading start to
        // fetch.
        webView?.getSettings()?.setBlockNetworkImage(false)
        super.onPageFinished(webView,url)
        url?.let {
            // Unlike shouldInterceptRequest, the first three patterns use Global.baseURL rather
            // than a fixed test host.
            if(it.contains(Global.baseURL+"/#!/app/tab/home")||it.contains(Global.baseURL+"/app/#!/app/tab/home")||it.contains(Global.baseURL+"/app-ca/#!/app/tab/home")||it.contains("https://m.portal.example/#!/app/tab/home")||it.contains("https://m.portal.example/app/#!/app/tab/home")||it.contains("https://m.portal.example/app-ca/#!/app/tab/home")){
                backToHome()
            }else if(it.contains(Global.baseURL+"/#!/login")||it.contains(Global.baseURL+"/app/#!/login")||it.contains(Global.baseURL+"/app-ca/#!/login")||it.contains("https://m.portal.example/#!/login")||it.contains("https://m.portal.example/app/#!/login")||it.contains("https://m.portal.example/app-ca/#!/login")){
                LoginUtils.loginout(context)
            }
        }
    }

    /**
     * Resource-request overload: the error code and description become the status and reason of
     * the report.
     */
    override fun onReceivedError(view: WebView?,
                              errorResponse: WebResourceRequest?,error:WebResourceError?) {
        val errurl = errorResponse?.url?.toString()
        val statuscode = error?.errorCode
        val reasonPhrase = error?.description?.toString()
        errorReport("onReceivedError", errurl, statuscode, reasonPhrase)
        super.onReceivedError(view, errorResponse,error)
    }
    /**
     * Legacy overload with the same report shape.
     */
    override fun onReceivedError(webView: WebView?,
                                               errorCode: Int,
                                               description: String?,
                                               failingUrl: String?){
        errorReport("onReceivedError",failingUrl,errorCode,description)
        super.onReceivedError(webView, errorCode, description, failingUrl)
    }
    override fun onReceivedHttpError(webView: WebView?, errorRequest: WebResourceRequest, errorResponse: WebResourceResponse?) {
        val errurl = errorRequest.url?.toString()
        val statuscode = errorResponse?.statusCode
        val reasonPhrase = errorResponse?.reasonPhrase
        // The HTTP status, e.g. 404 for a missing script, is what gets reported.
        errorReport("onReceivedHttpError", errurl, statuscode, reasonPhrase)
        super.onReceivedHttpError(webView, errorRequest, errorResponse)
    }
    fun setProgressBar(
        mProgressBar: ProgressBar,
    ) {
    }

    fun errorReport(method:String,url:String?,statuscode:Int?,errmsg:String?){
        CoroutineScope(Dispatchers.IO).launch{
            if(!url.isNullOrEmpty()&&(url.endsWith(".js")||url.endsWith(".css"))){
                val repository = Repository()
                // Four lines: method, url, statuscode, reasonPhrase; a null value prints as
                // "null".
                val msg="$method:\nurl:$url\nstatuscode:$statuscode\nreasonPhrase:$errmsg"
                repository.saveError(context,msg)
            }
        }

    }


    override fun onLoadResource(webView: WebView?, url: String?) {
        // The listener hears every resource before super handles it.
        doWebViewClientCallBack?.onLoadResource(url)
        super.onLoadResource(webView, url)
    }
    /*
    *
    * 回到首页
    * */
    fun backToHome(){
        context.startActivity<HomePageActivity>()
        // The current screen is closed only when the context is an Activity; otherwise the home
        // screen opens on top.
        if(context is Activity){
            (context as Activity).finish()
        }
    }
    /*
       *
       * 自定义webviewclient 跳转
       * */
    fun doOnClick(
        context: Context?,
        myurl: String?,
        view: WebView?,
    ):Boolean {
        // A local copy so the branches below can strip markers from it.
        var myurl=myurl
        // A null URL is consumed and nothing is loaded.
        if(myurl==null){
            return true
        }
        // Precondition: context must be an Activity or null, or this cast throws.
        val activity = context as Activity?
        // the `onSuccess` callback is called in an alipay sdk thread
        val isIntercepted = PayTask(activity).payInterceptorWithUrl(myurl, true
        ) { result -> // the `result` is `H5PayResultModel`
            // load the return url on the main thread
            val returnUrl = result.returnUrl
            if (!returnUrl.isNullOrEmpty()) {
                activity?.runOnUiThread { view?.loadUrl(returnUrl) }
            }
        }
        // A payment URL stops here; none of the routing below runs.
        if (isIntercepted) {
            return true
        }
        // The chain is ordered and the first match wins, so a URL carrying both a home pattern and
        // a marker goes home. Home and login fall through to true, so the WebView never loads
        // them.
        if(myurl.contains("${Global.baseURL}/#!/app/tab/home")||myurl.contains("${Global.baseURL}/app/#!/app/tab/home")||myurl.contains("${Global.baseURL}/app-ca/#!/app/tab/home")||myurl.contains("https://m.portal.example/#!/app/tab/home")||myurl.contains("https://m.portal.example/app/#!/app/tab/home")||myurl.contains("https://m.portal.example/app-ca/#!/app/tab/home")){
            backToHome()
        }else if(myurl.contains("${Global.baseURL}/#!/login")||myurl.contains("${Global.baseURL}/app/#!/login")||myurl.contains("${Global.baseURL}/app-ca/#!/login")||myurl.contains("https://m.portal.example/#!/login")||myurl.contains("https://m.portal.example/app/#!/login")||myurl.contains("https://m.portal.example/app-ca/#!/login")){
            LoginUtils.loginout(context)
        }else if(myurl.startsWith("bilibili://")){
        }
        else if (myurl.startsWith("wxwork://") ||  myurl.startsWith("weixin://") || myurl.startsWith("alipays://")||myurl.startsWith("upwrp://")) {
            try {
                context?.startActivity( Intent(Intent.ACTION_VIEW, Uri.parse(myurl)))
            } catch (e: ActivityNotFoundException) {
            }
            return true
        }else if(myurl.startsWith("tel:") || myurl.startsWith("unsafe:tel:")){
            context?.startActivity(Intent(Intent.ACTION_DIAL, Uri.parse(myurl.replace("unsafe:",""))))
        }else if(myurl.startsWith("sms:") || myurl.startsWith("unsafe:sms:")){
            context?.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(myurl.replace("unsafe:",""))))
        }else if (((myurl.startsWith("https://m.taoke.com")==false && myurl.endsWith(".pdf")==true) ||myurl.endsWith("target=_pdf" ))  ){
            context?.startActivity<OpenFileActivity>("url" to myurl)
        }else if(myurl.contains("openTarget=open")){
            val intent = Intent(context, WebViewActivity::class.java)
            intent.putExtra("showTabBar", true)
            intent.putExtra("url",myurl)
            activity?.startActivityForResult(intent,Global.product_New_Page_Request)
        }else if(myurl.contains("openTarget=close")){
            // Marker removal: "a?openTarget=close&b=1" becomes "a?b=1", "a?openTarget=close"
            // becomes "a", and "a?x=1&openTarget=close" becomes "a?x=1" in the next step.
            if(myurl.contains("?openTarget=close&")){
                myurl = myurl.replace("openTarget=close&", "")
            }else if(myurl.contains("?openTarget=close")){
                myurl = myurl.replace("?openTarget=close", "")
            }

            myurl = myurl.replace("&openTarget=close", "")
            // reload inside the matching home tab when it is the one showing
            var lastactivity=AppManager.appManager.getLastActivity()
            if(lastactivity is HomePageActivity){
                // Tab 1 closes this screen and returns even when fragment 1 is not a
                // ProductFragment.
                if(lastactivity.getCurrentItem()==1){
                    val listFragment=lastactivity.listFragment
                    if(!listFragment.isNullOrEmpty()){
                        listFragment[1].let {
                            if(it is ProductFragment){
                                it.doRelaodUrl(myurl!!)
                            }
                        }
                    }
                    activity?.finish()
                    return true
                }else if(lastactivity.getCurrentItem()==2){
                    val listFragment=lastactivity.listFragment
                    if(!listFragment.isNullOrEmpty()){
                        val fragment= listFragment[2] as? CenterFragment
                        // Tab 2 reloads only when its CenterFragment shows sub-page 0; tab 3 only
                        // when its CustPolicyFragment shows sub-page 1. Otherwise control falls to
                        // the result path below.
                        if(fragment?.getCurrentIndex()==0){
                            fragment?.getScheduleFragment()?.doRelaodUrl(myurl)
                            activity?.finish()
                            return true
                        }
                    }
                }else if(lastactivity.getCurrentItem()==3){
                    val listFragment=lastactivity.listFragment
                    if(!listFragment.isNullOrEmpty()){
                        val fragment= listFragment[3] as? CustPolicyFragment
                        if(fragment?.getCurrentIndex()==1){
                            fragment?.getPolicyFragment()?.doRelaodUrl(myurl)
                            activity?.finish()
                            return true
                        }
                    }
                }
            }


            // Fallback: the stripped URL goes back to the opener as a result, and observers of
            // CallWebViewRefreshLiveData get it too.
            val intent = Intent(context, WebViewActivity::class.java)
            intent.putExtra("reloadurl",myurl)
            activity?.setResult(Global.product_New_Page_Result_Code,intent)
            activity?.finish()
            CallWebViewRefreshLiveData.getInstance().value=myurl
        }else if(FileUtils.isFile(myurl) || myurl.contains("openNewWebView=1")) {
             var originalUrl= this.webView?.originalUrl
            // Drops the marker whether it came after "?" or "&".
            myurl=myurl.replace("?openNewWebView=1", "").replace("&openNewWebView=1", "")
            // Product detail pages also pass a ShareInfo carrying the URL, so the file screen gets
            // share data.
            if(!originalUrl.isNullOrEmpty()&&(originalUrl.contains("product-detail-p") ||originalUrl.contains("detail-product")) ){
                val info=ShareInfo("","","",myurl,"","","Y")
                context?.startActivity<OpenFileActivity>("info" to info,"url" to myurl)
            }else{
                context?.startActivity<OpenFileActivity>("url" to myurl)
            }

        }
        else if (myurl.contains("openNewWebView=2")){
            // Only the stripped URL is tested; the listed image endings open a one-image viewer,
            // and any other URL opens a WebView with the marker still in it.
            val picUrl=myurl.replace("?openNewWebView=2", "").replace("&openNewWebView=2", "")
            if(picUrl.endsWith(".jpg")||picUrl.endsWith(".png")||picUrl.endsWith(".jpeg")||picUrl.endsWith(".JPG")||picUrl.endsWith(".PNG")||picUrl.endsWith(".JPEG")){
                context?.startActivity<ShowPicActivity>("urls" to mutableListOf(picUrl))
            }else{
                context?.startActivity<WebViewActivity>("url" to myurl,"showTabBar" to true)
            }

        }else if(myurl.contains("openNewWebView=3")){
            myurl=myurl.replace("?openNewWebView=3", "").replace("&openNewWebView=3", "")
            context?.startActivity<WebViewActivity>("url" to myurl)
        } else if(myurl.contains("target=_newView")){
            context?.startActivity<WebViewActivity>("url" to myurl)
        } else if(myurl.contains("officeapps.live.com")){
            context?.startActivity<WebViewActivity>("url" to myurl)
        } else if (myurl.contains("target=_blank_close") && !myurl.startsWith("https://lexiangla.com")){
            val closeUrl = myurl.replace("?target=_blank_close", "").replace("&target=_blank_close", "")
            if(FileUtils.isFile(closeUrl) ||  closeUrl .endsWith("target=_pdf" )){
                context?.startActivity<OpenFileActivity>("url" to closeUrl)
            }else{
                context?.startActivity<WebViewActivity>("url" to myurl,"showFloating" to true)
            }

        }else if (myurl.contains("target=_third_withoutFloat")){
            context?.startActivity<WebViewActivity>("url" to myurl, "showFloating" to false)
        }else if (myurl.contains("target=_blank_third")){
            context?.startActivity<WebViewActivity>("url" to myurl, "showTabBar" to true)
        }else if(myurl.contains("/file-server/files/download/")){
            // The download link is fetched with GET on a new client, asynchronously; doOnClick has
            // already returned true, so the WebView does not load it meanwhile.
            val request = Request.Builder().url(myurl).build()

            OkHttpClient().newCall(request).enqueue(object : Callback {
                // 请求失败
                override fun onFailure(call: Call, e: IOException) {
                }

                override fun onResponse(call: Call, response: Response) {
                    // Only the Content-Type header is read and the response closed; with no header
                    // nothing opens. The screen starts from the OkHttp callback thread.
                    val contyentType=response.headers.get("Content-Type")
                    response.close()
                    if(contyentType!=null){
                        if(contyentType.toLowerCase().contains( "application/pdf")){
                            context?.startActivity<OpenFileActivity>("url" to myurl)
                        }else{
                            context?.startActivity<WebViewActivity>("url" to myurl)
                        }
                    }
                }
            })
        }else{
           // With no stored Referer, false lets the WebView load the URL itself; otherwise the app
           // loads it with a Referer header.
           var referer =  MMKVUtils.decodeString(Global.referer)
            if(!referer.isNullOrEmpty()) {
                val extraHeaders: MutableMap<String, String> = HashMap()
                extraHeaders["Referer"] = MMKVUtils.decodeString(Global.referer)!!
                //微信支付回调
                if(myurl.startsWith("https://wx.tenpay.com")){
                   // Repeat guard: the first arrival loads and stores the URL; the same URL
                   // arriving right after is skipped and the store cleared, so A, A, A gives load,
                   // skip, load.
                   if(MMKVUtils.decodeString(Global.urlrepeat)!=myurl){
                       loadUrl(view,myurl,extraHeaders)
                       MMKVUtils.encode(Global.urlrepeat,myurl)
                   }else{
                       MMKVUtils.encode(Global.urlrepeat,"")
                   }
                }else{
                    loadUrl(view,myurl,extraHeaders)
                }

            }else{
                return false
            }
        }
      // Every branch reaching here consumed the URL, including those that opened nothing.
      return true
    }

    fun loadUrl(webView: WebView?,url: String?,referer:Map<String, String>?){
        // A null URL throws here. Only URLs starting with "http" are loaded; any other is dropped
        // silently.
        if(url!!.startsWith("http")){
            if(referer==null){
                webView?.loadUrl(url)
            }else{
                webView?.loadUrl(url,referer)
            }

        }
    }

}
