/*
 * Hosts the schedule web page in a bridge-enabled WebView inherited from BaseWebViewFragment. Once
 * the view exists, an ERP token check runs, and its callback loads the schedule URL, tagged with
 * the app's buriedSessionId, into the current WebView. A shared live-data value of "Y" calls
 * reloadUrl, which destroys that WebView, builds a fresh BridgeWebView, loads the same page and
 * places it in web_view_container. Resume work reaches the base class only while the fragment is
 * attached.
 */
package com.pritaren.app.fragment

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import com.github.lzyzsd.jsbridge.BridgeWebView
import com.pritaren.app.R
import com.pritaren.app.base.AppApplication
import com.pritaren.app.bean.WX2AppLiveData
import com.pritaren.app.utils.ErpTokenUtils
import com.pritaren.app.utils.Global
import com.pritaren.app.utils.LogUtils
import com.pritaren.app.utils.WebViewUtils

class ScheduleFragment : BaseWebViewFragment() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initSpm("100.TS100.3", "日程首页", "APP-预加载点位-日程首页")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The page loads only inside the token check's callback, so nothing is shown until that
        // check answers.
        ErpTokenUtils.checkErpToken(object : ErpTokenUtils.ErpTokenCallBack {
            override fun erpToken(erpToken: String?) {
                getWebView()?.let {
                    it.setPadding(0, 0, 0, 0)
                    WebViewUtils.registerData(it, "")
                    // Example: with buriedSessionId abc, the URL ends in
                    // index?schedule=new&buriedSessionId=abc.
                    it.loadUrl(Global.getScheduleUrl() + "/workbench-h5/#/workBench/index?schedule=new&buriedSessionId=${AppApplication.buriedSessionId}")
                }
            }
        })
        // Only the value "Y" rebuilds the page, with no extra parameters; the observer is bound to
        // the view lifecycle.
        WX2AppLiveData.getInstance().observe(viewLifecycleOwner) {
            if (it == "Y") {
                reloadUrl("")
            }
        }
    }

    override fun onResume() {
        super.onResume()
        handleResume()
    }

    /**
     * 处理 onResume，确保在 fragment 已附加时才执行操作
     */
    override fun handleResume() {
        if (isAdded) {
            super.handleResume() // 调用父类的逻辑
        }
    }

    /**
     * 销毁当前 WebView，新建一个并重新加载日程页面
     * @param event 直接拼接在 url 的 schedule=new 之后的参数
     */
    fun reloadUrl(event: String?) {
        getWebView()?.apply {
            stopLoading()
            // 移除 WebView 从其父容器中
            (parent as? ViewGroup)?.removeView(this)
            // 销毁 WebView
            destroy()
        }
        // requireView throws if the fragment has no view, and removeAllViews clears anything still
        // left in the container.
        val scheduleContainer: FrameLayout? = requireView().findViewById(R.id.web_view_container)
        scheduleContainer?.removeAllViews()
        val newWebView = BridgeWebView(requireActivity()).apply {
            layoutParams = FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
        }
        initView(newWebView)
        newWebView.let {
            it.setPadding(0, 0, 0, 0)
            WebViewUtils.registerData(it, "")
            // event is appended as it is: "&tab=1" gives schedule=new&tab=1&buriedSessionId=…, the
            // observer's "" gives the plain page, and null becomes the text null.
            val newUrl = Global.getScheduleUrl() + "/workbench-h5/#/workBench/index?schedule=new" + event
            it.loadUrl(newUrl + "&buriedSessionId=${AppApplication.buriedSessionId}")
        }
        val webViewContainer: FrameLayout? = requireView().findViewById(R.id.web_view_container)
        // The new view is attached last, after its URL is set, to the same container emptied
        // above.
        webViewContainer?.addView(newWebView)
    }

    override fun onPause() {
        super.onPause()
        LogUtils.e("ScheduleFragment->onPause")
    }
}
