/*
 * Centered notice for a new product: setInfo stores a PopInfo and binds its title and HTML content
 * into the view, and two buttons close it. Both buttons clear the application's new-product flag,
 * close through doDismiss so the optional callback runs, and then upload a tracking event with the
 * title and id. Only the no-remind button also writes the id to MMKV.
 */
package com.pritaren.app.dialog

import android.app.Activity
import android.content.Context
import android.widget.TextView
import com.github.lzyzsd.jsbridge.BridgeWebView
import com.pritaren.app.R
import com.pritaren.app.base.AppApplication
import com.pritaren.app.bean.PopInfo
import com.pritaren.app.utils.BuryingPointUtils
import com.pritaren.app.utils.DismissCallBack
import com.pritaren.app.utils.MMKVUtils
import com.pritaren.app.utils.MyWebSettings
import com.pritaren.app.utils.WebViewUtils

/**
 * 新品上新弹窗
 */
class NewProductDialog(
    var mContext: Context
) : BaseCenterDialog(mContext, R.layout.new_product_pop_layout, false) {

    var popInfo: PopInfo? = null

    fun setInfo(popInfo: PopInfo) {
        this.popInfo = popInfo
        doInit()
    }

    var dismissCallBack: DismissCallBack? = null

    fun initCallBack(dismissCallBack: DismissCallBack) {
        this.dismissCallBack = dismissCallBack
    }

    /**
     * Binds nothing when popInfo is null, so setInfo must come before doShow for the title, web
     * content and buttons to be set.
     */
    fun doInit() {
        popInfo?.apply {
            findViewById<TextView>(R.id.new_product_top)?.apply {
                // A null or empty title falls back to the fixed notice text.
                text = if (title.isNullOrEmpty().not()) title else "示例通知"
            }
            MyWebSettings.initSetting(mContext, findViewById<BridgeWebView>(R.id.new_product_web_view), null)
            findViewById<BridgeWebView>(R.id.new_product_web_view)?.apply {
                loadDataWithBaseURL(
                    null, WebViewUtils.getHtmlData(content), "text/html", "utf-8", null
                )
            }
            findViewById<TextView>(R.id.new_product_no_remind)?.setOnClickListener {
                // The string form of the id is used as both the key and the value.
                MMKVUtils.encode(id.toString(), id.toString())
                AppApplication.setNewproductFlag(false)
                doDismiss()
                BuryingPointUtils.uploadSpm(mContext,"100.13.2.1","", "不再提醒", "APP-产品上新弹窗-不再提醒", title,id.toString())
            }
            findViewById<TextView>(R.id.new_product_remind_next)?.setOnClickListener {
                AppApplication.setNewproductFlag(false)
                doDismiss()
                BuryingPointUtils.uploadSpm(mContext,"100.13.2.2","", "下次提醒", "APP-产品上新弹窗-下次提醒", title,id.toString())
            }
        }
    }

    fun doShow() {
        mContext.let {
            if (it is Activity) {
                if (!it.isDestroyed) {
                    if (!isShowing) {
                        show()
                    }
                }
            }
        }
    }

    /**
     * Only this path runs dismissCallBack; closing the dialog with a plain dismiss() call skips
     * it.
     */
    fun doDismiss() {
        dismiss()
        dismissCallBack?.let {
            it.callBack()
        }
    }
}
