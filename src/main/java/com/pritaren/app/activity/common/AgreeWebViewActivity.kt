/*
 * Shows a web page whose address arrives in the intent's "url" extra, with a title picked by the
 * "which" extra, and closes when the back button is tapped. onCreate first inflates the data-bound
 * layout and registers the activity as click listener through the binding. It then enables
 * JavaScript, sets default chrome and view clients, and loads the address. A missing or empty url
 * ends the activity before any of the WebView setup runs.
 */
package com.pritaren.app.activity.common

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebViewClient
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import com.pritaren.app.R
import com.pritaren.app.databinding.ActivityAgreeWebViewBinding
import com.pritaren.app.utils.AndroidBug5497Workaround

open class AgreeWebViewActivity : AppCompatActivity(), View.OnClickListener {
    var url: String? = ""
    var binding: ActivityAgreeWebViewBinding? = null
    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_agree_web_view)
        AndroidBug5497Workaround.assistActivity(this)
        binding?.setOnClickListener(this)
        intent?.let {
            url = it.getStringExtra("url")
            if (url.isNullOrEmpty()) {
                finish()
                // finish() does not end onCreate by itself, so the return is what skips the
                // WebView setup.
                return
            }
            val which = it.getIntExtra("which", 0)
            // A "which" of 0, which is also the default when the extra is absent, shows the user
            // agreement title. Any other value shows the privacy policy title.
            binding?.titleTv?.text = if(which == 0) "用户协议" else "隐私政策"
            binding?.webView?.settings?.javaScriptEnabled = true
            binding?.webView?.webChromeClient = WebChromeClient()
            binding?.webView?.webViewClient = WebViewClient()
            binding?.webView?.loadUrl(url!!)
        }
    }

    override fun onClick(view: View?) {
        when(view?.id) {
            www.pritaren.cdapp.R.id.back_btn -> {
                finish()
            }
        }
    }
}
