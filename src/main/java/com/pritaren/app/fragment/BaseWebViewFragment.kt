/*
 * Hosts a BridgeWebView inside a fragment and carries results from native screens back into the
 * page. onCreateView reads the sale type and inflates the layout. onViewCreated finds the web view
 * and hands it to initView, which stores it in mWebView, pads it for the status bar, installs the
 * page and chrome clients and JavaScript callbacks, and observes two LiveData singletons.
 * onActivityResult picks one branch by request or result code: it either hands picked file Uris to
 * myWebChromeClient through restoreUri or calls a named page function with values passed through
 * escapeJsString. onDestroy detaches, clears and destroys the web view.
 */
package com.pritaren.app.fragment

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.dmcbig.mediapicker.entity.Media
import com.github.lzyzsd.jsbridge.BridgeWebView
import com.gyf.immersionbar.ImmersionBar
import com.huawei.hms.ml.scan.HmsScan
import com.pritaren.app.R
import com.pritaren.app.activity.home.HomePageActivity
import com.pritaren.app.base.BaseFragment
import com.pritaren.app.bean.FileBean
import com.pritaren.app.bean.MeetModeChangeLiveData
import com.pritaren.app.bean.SettingClearCacheLiveData
import com.pritaren.app.utils.Global
import com.pritaren.app.utils.JavaScriptObject
import com.pritaren.app.utils.JumpUtils
import com.pritaren.app.utils.MMKVUtils
import com.pritaren.app.utils.MyWebChromeClient
import com.pritaren.app.utils.MyWebSettings
import com.pritaren.app.utils.MyWebViewClient
import com.pritaren.app.utils.NetUitl
import com.pritaren.app.utils.OCRUtils
import com.pritaren.app.utils.ToastUtils
import com.pritaren.app.utils.WebViewUtils
import com.pritaren.app.views.floatingview.network.NetFloatingView
import java.io.File
import org.json.JSONException
import org.json.JSONObject

/**
 * Open for subclasses; mWebView stays null until onViewCreated runs, so every use of it goes
 * through a null-safe call.
 */
open class BaseWebViewFragment : BaseFragment() {

    /**
     * Set only in initView; a null value makes the reload, result and observer paths do nothing.
     */
    var mWebView: BridgeWebView? = null
    /**
     * Created in webWebConfig; onActivityResult hands picked files back to it, and it also gets
     * the video container.
     */
    var myWebChromeClient: MyWebChromeClient? = null
    /**
     * Filled from MMKV under Global.saletype each time the view is created.
     */
    var saleType: String? = ""

    fun getWebView(): BridgeWebView? {
        return mWebView
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        saleType = MMKVUtils.decodeString(Global.saletype)
        // Keeps this fragment instance across configuration changes instead of recreating it.
        retainInstance = true

        return inflater.inflate(R.layout.fragment_webview, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // requireView works here because the view returned from onCreateView already exists; the
        // layout must hold a BridgeWebView with id web_view.
        val webView = requireView().findViewById<BridgeWebView>(R.id.web_view)
        initView(webView)
    }


    /**
     * Always asks the page to run refreshSignature first, then loads the url; an empty url only
     * refreshes, and nothing happens before the web view is set.
     */
    fun doRelaodUrl(url: String) {
        mWebView?.let {
            it.evaluateJavascript("javascript:refreshSignature()", null)
            if (!url.isEmpty()) {
                it.loadUrl(url)
            }
        }
    }

    /**
     * webView的一些配置
     */
    fun webWebConfig(webView: BridgeWebView?) {
        // The client callbacks are empty, so the fragment reacts to no page loads here.
        val client = MyWebViewClient(requireActivity(), webView, "")
        client.setWebViewClientCallBack(object : MyWebViewClient.WebViewClientCallBack {
            override fun onLoadResource(url: String?) {}
            override fun shouldOverrideUrlLoading(url: String) {}
        })
        webView?.setWebViewClient(client)

        // Needs the fragment's view for the video container, so webWebConfig can only be called
        // after onViewCreated.
        myWebChromeClient = MyWebChromeClient(requireActivity(), webView, requireView().findViewById<FrameLayout>(R.id.video_container), object : MyWebChromeClient.WebViewOnReceivedTitle {
            override fun onReceivedTitle(title: String?) {}
        })
        webView?.setWebChromeClient(myWebChromeClient)

        // These callbacks are invoked from page JavaScript; the ones with empty bodies ignore the
        // call.
        MyWebSettings.initSetting(requireActivity(), webView, object : JavaScriptObject.JavaScriptCallBack {
            override fun showTabBar(show: Boolean) {
                val activity = this@BaseWebViewFragment.activity
                // Only a HomePageActivity host shows or hides the tab bar; other hosts ignore the
                // request.
                if (activity is HomePageActivity)
                    activity.showTabBar(show)
            }

            override fun fullScreen(full: String) {

            }

            override fun currentVideoUrl(horizontal: Boolean) {
                myWebChromeClient?.setVideoHorizontal(horizontal)
            }

            override fun switchToWorkBench() {
                // requireActivity throws if the fragment is detached when the page asks to switch
                // tabs.
                if (requireActivity() is HomePageActivity) {
                    (requireActivity() as HomePageActivity).clickWhich(2)
                }
            }

            override fun switchToCustomer() {
                if (requireActivity() is HomePageActivity) {
                    (requireActivity() as HomePageActivity).clickWhich(3)
                }
            }

            override fun scanQRCodeParam(paramJSON: String?) {
                // Saved under scanQRCodeParams so the REQUEST_CODE_SCAN_WEB branch can attach it
                // to the scan result and clear it afterwards.
                MMKVUtils.encode("scanQRCodeParams", paramJSON)
            }

            override fun shareWeChat(data: String) {

            }

        })
    }


    /**
     * Branches mix request-code and result-code checks and the first match wins, so a
     * product_New_Page_Request result is never checked against the customer result codes below it.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Apart from the transfer-introduce request, a cancel
        // returns early, which also skips the maxNumber reset at the end.
        if (resultCode == Activity.RESULT_CANCELED) {
            // 取消返回
            if (requestCode == Global.customer_TransferIntroduce_Request_Code) {
                // A cancelled transfer-introduce request is not returned from, so it still runs
                // the else-if chain and the maxNumber reset.
                val webView = mWebView
                webView?.loadUrl("javascript:transferIntroduceCallback()")
            } else {
                myWebChromeClient?.restoreNeiRong()
                return
            }
        }

        if (requestCode == Global.product_New_Page_Request) {
            // The reload url comes from the host activity's own intent, not from the returned
            // data.
            val reloadUrl = activity?.intent?.getStringExtra("reloadurl")
            if (reloadUrl != null) {
                mWebView?.loadUrl(reloadUrl)
            }
        }

        // 通过标签跳转客户列表
        else if (resultCode == Global.customer_Back_To_Policy_Result_Code) {
            mWebView?.loadUrl("javascript:labelChangedCallBack()" )
        }

        // 客户选择关系返回
        else if (resultCode == Global.customer_Reletionship_Result_Code) {
            val custName = data?.getStringExtra("custName")
            val custCode = data?.getStringExtra("custCode")
            // Both values are escaped so a quote or newline can't end the single-quoted literal,
            // e.g. O'Neil becomes O\'Neil inside relationshipListCallBack('...').
            val loadUrl = "javascript:relationshipListCallBack('${escapeJsString(custName)}','${escapeJsString(custCode)}')"
            mWebView?.loadUrl(loadUrl)
        }

        // 客户提名返回
        else if (resultCode == Global.nominate_Customer_Result_Code) {
            val custCode = data?.getStringExtra("custJson")
            val loadUrl = "javascript:getNominateCustomer('${escapeJsString(custCode)}')"

            val webView = mWebView
            webView?.loadUrl(loadUrl)
        }

        //拍摄证件照片返回
        else if (requestCode == Global.REQUEST_CODE_CAMERA) {
            // Only IDCardFront and IDCardBack start recognition; any other or missing content type
            // does nothing.
            val contentType = data?.getStringExtra("contentType")
            if ("IDCardFront" == contentType) {
                OCRUtils.recIDCard(requireActivity(), mWebView, "front")
            } else if ("IDCardBack" == contentType) {
                OCRUtils.recIDCard(requireActivity(), mWebView, "back")
            }
        }

        //拍摄银行卡返回
        else if (requestCode == Global.REQUEST_CODE_BANKCARD) {
            OCRUtils.recBankCard(requireActivity(), mWebView)
        }

        // 人脸识别成功后的返回
        else if (requestCode == Global.baiduFaceRequestCode) {
            val imgResult = data?.getStringExtra("livenessImageData")
            if (imgResult != null) {
                val loadUrl = "javascript:livenessCallback('${escapeJsString(imgResult)}')"
                mWebView?.loadUrl(loadUrl)
            }
        }

        else if (requestCode == Global.REQUEST_CODE_SCAN_IMAGE && resultCode == 19901026) {
            //相册
            val selectedMediaList = data?.getParcelableArrayListExtra<Media>("select_result")
            // Each path is kept only if it is non-empty and the file exists, so the list may be
            // shorter than the selection; an empty list is still sent to restoreUri.
            if (selectedMediaList != null) {
                val images = ArrayList<Uri>()
                try {
                    var i = 0
                    val size = selectedMediaList.size
                    while (i < size) {
                        val path = selectedMediaList[i].path//原图path

                        if (!path.isNullOrEmpty()) {
                            val file = File(path)
                            if (file.exists()) {
                                val outputUri = Uri.fromFile(file)
                                images.add(outputUri)
                            }
                        }
                        i++
                    }
                    myWebChromeClient?.restoreUri(images.toTypedArray())
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }


        else if (requestCode == Global.REQUEST_CODE_IMAGE_CAPTURE) {
            //拍照
            val photoFile = MyWebChromeClient.cameraFileUrl
            // The photo path comes from the static cameraFileUrl; when it is null an empty array
            // is sent so the page's file request still gets an answer.
            if (photoFile != null) {
                if (myWebChromeClient != null) {
                    val uris = arrayOf(Uri.fromFile(photoFile))
                    myWebChromeClient?.restoreUri(uris)
                }
            } else {
                myWebChromeClient?.restoreUri(arrayOf())
            }
        }

        //本地文件
        else if (requestCode == 118) {
            try {
                val selectedMediaList = if (data != null)
                    // FileBean items are read from the bundle extra named file, under the key
                    // file.
                    data.getBundleExtra("file")?.getParcelableArrayList<FileBean>("file")
                else null
                if (selectedMediaList != null) {
                    val images = ArrayList<Uri>()
                    var i = 0
                    val size = selectedMediaList.size
                    while (i < size) {
                        val fileBean = selectedMediaList[i]
                        // Unlike the gallery branch, there is no existence check; any exception
                        // sends an empty array instead.
                        val file = File(fileBean.filepath)
                        val outputUri = Uri.fromFile(file)
                        images.add(outputUri)
                        i++
                    }
                    myWebChromeClient?.restoreUri(images.toTypedArray())
                }

            } catch (e: Exception) {
                e.printStackTrace()
                myWebChromeClient?.restoreUri(arrayOf())
            }
        }

        else if (requestCode == Global.REQUEST_CODE_PICK_ALL_FILE) {
            // A single Uri is passed on only when its scheme is content; clipData is read only
            // when data.data is null.
            if (data?.data != null) {
                val scheme = data.data?.scheme
                if (scheme == "content") {
                    data.data?.let { myWebChromeClient?.restoreUri(arrayOf(it)) }
                }
            } else if (data?.clipData != null) {
                data.clipData?.let {
                    val images = ArrayList<Uri>()
                    var i = 0
                    // Every clip item's Uri is added in order, then all are sent in one restoreUri
                    // call.
                    while (i < it.itemCount) {
                        val uri = it.getItemAt(i).uri
                        images.add(uri)
                        i++
                    }
                    myWebChromeClient?.restoreUri(images.toTypedArray())
                }
            }
        }

        //华为扫一扫
        else if (requestCode == Global.REQUEST_CODE_SCAN_WEB) {
            val hmsScan = if (data != null) data.getParcelableExtra<HmsScan>("SCAN_RESULT") else null
            val scanResults = hmsScan?.originalValue

            val paramJSON = MMKVUtils.decodeString("scanQRCodeParams", "")
            // Both the saved parameters and the scan text must be non-blank; the scan text must
            // parse as a JSON object, otherwise a toast is shown.
            if (!paramJSON.isNullOrBlank() && !scanResults.isNullOrBlank()) {
                try {
                    val json = JSONObject(scanResults)
                    json.put("extra", paramJSON)
                    JumpUtils.doJump(requireActivity(), "", 2, 1, "FUNCTION", 1547042176493735958L, "0020", json.toString())
                } catch (e: JSONException) {
                    ToastUtils.showToast(requireActivity(), "请扫描示例双录APP二维码")
                }
                // The saved parameters are cleared after either outcome, but kept when either
                // value was blank.
                MMKVUtils.encode("scanQRCodeParams", "")
            }
        }
        //执行web扫一扫
        else if(requestCode == Global.REQUEST_CODE_SCAN_WEB2){
            val obj = if (data != null) data.getParcelableExtra<HmsScan>("SCAN_RESULT") else null
            // Escaped the same way as escapeJsString for backslashes, quotes and line breaks
            // before being placed in single quotes.
            val scanResults = obj?.originalValue
            // 转义后再拼进单引号字符串，避免扫描内容破坏脚本
            val escapedResults = scanResults?.replace("\\", "\\\\")?.replace("'", "\\'")
                ?.replace("\n", "\\n")?.replace("\r", "\\r")
            val webView = mWebView
            webView?.loadUrl("javascript:scanQRCodeResult('$escapedResults')")
        }

        //视频返回
        else if (requestCode == Global.VIDEO_REQUEST) {
            // Only the scheme of data.data is used; a result without data or with a non-content
            // scheme passes nothing to the chrome client.
            var scheme: String? = null
            if (data?.data != null) {
                scheme = data.data!!.scheme
            }

            if ("content" == scheme) {
                data?.data?.let { myWebChromeClient?.restoreUri(arrayOf(it)) }
            }
        }

        // H5关联客户返回
        else if (resultCode == Global.customer_H5Reletionship_Result_Code) {
            val webView = mWebView
            // The page callback is always called with an empty string argument.
            webView?.loadUrl("javascript:correlationCustomerCallback('')")
        }

        // 数值复原
        if (MyWebChromeClient.maxNumber != 9) {
            // Every result that gets past the cancel return puts the static limit back to 9.
            MyWebChromeClient.maxNumber = 9
        }
    }

    override fun onResume() {
        super.onResume()
        if (activity != null) {
            // When the network is available, the network floating view is detached from the host
            // activity.
            if (NetUitl.isNetworkAvailable(requireActivity()))
                NetFloatingView.get(requireActivity()).detach(requireActivity())
        }
    }

    override fun onDestroy() {
        // Loading is stopped and the view removed from its parent before cookies, cache and form
        // data are cleared; destroy runs last because the view can't be used afterwards.
        mWebView?.let {
            it.removeAllViews()
            it.stopLoading()
            (it.parent as ViewGroup).removeView(it)
            WebViewUtils.clearCookies()
            it.clearCache(true)
            it.clearFormData()
            it.destroy()
        }

        super.onDestroy()
    }

    fun initView(webView: BridgeWebView?) {
        mWebView = webView
        // Top padding equal to the status bar height keeps page content below the status bar.
        mWebView?.setPadding(0, ImmersionBar.getStatusBarHeight(requireActivity()), 0, 0)
        webWebConfig(mWebView)

        // The activity is the lifecycle owner, so these observers last as long as the activity,
        // and each initView call adds another pair.
        SettingClearCacheLiveData.getInstance().observe(requireActivity()) {
            if (it) {
                // Only a true value triggers registerData, with an empty string as the second
                // argument.
                WebViewUtils.registerData(mWebView, "")
            }
        }

        // 会客模式变化时把客户信息传给网页
        MeetModeChangeLiveData.getInstance().observe(requireActivity()) {
            // The emitted value is ignored; the customer info is always read fresh from MMKV and
            // escaped before being passed to the page.
            val str = MMKVUtils.decodeString("meetCustomerInfo", "")
            val loadUrl = "javascript:setMeetCustomerModeInfo('${escapeJsString(str)}')"
            mWebView?.loadUrl(loadUrl)
        }
    }

    /**
     * Backslashes are doubled first so the backslashes added for quotes and line breaks are not
     * doubled again; a'b with a trailing newline becomes a\'b\n. U+2028 and U+2029 are line
     * terminators in JavaScript source, so they are escaped too. Null input returns null.
     */
    private fun escapeJsString(value: String?): String? {
        return value?.replace("\\", "\\\\")?.replace("'", "\\'")
            ?.replace("\n", "\\n")?.replace("\r", "\\r")
            ?.replace("\u2028", "\\u2028")?.replace("\u2029", "\\u2029")
    }
}
