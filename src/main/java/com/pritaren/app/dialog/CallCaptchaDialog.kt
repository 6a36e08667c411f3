/*
 * Builds a centred dialog and shows it as soon as it is constructed. It holds three numbered hint
 * lines about a missing SMS code, with part of each line set bold through
 * TextUtils.setTextBoldStyle, plus confirm and cancel buttons. The constructor runs doInit, which
 * fills the text, wires both buttons and then calls doShow. Confirm calls the optional
 * ItemClickListener and then dismisses the dialog, while cancel only dismisses it.
 */
package com.pritaren.app.dialog

import android.app.Activity
import android.content.Context
import android.view.View
import android.widget.TextView
import com.pritaren.app.R
import com.pritaren.app.utils.PreventDoubleClickListener
import com.pritaren.app.utils.TextUtils

class CallCaptchaDialog(
    var mContext: Context,
    var mobile: String?,
    var itemClickListener: ItemClickListener? = null
): BaseCenterDialog(mContext, R.layout.call_captcha_layout, true) {
    init {
        doInit()
    }

    fun doInit() {
        // The hint text is filled only for a live Activity, but the buttons are wired in every
        // case.
        if (mContext is Activity && !(mContext as Activity).isDestroyed) {
            val content1 = findViewById<TextView>(R.id.pop_captcha_1)
            // The first line bolds the mobile number itself, and a null mobile is replaced by the
            // empty string in both the sentence and the bold target.
            content1.text = TextUtils.setTextBoldStyle(
                "1、确认手机号${mobile ?: ""}是否填写正确；",
                mobile ?: ""
            )
            val content2 = findViewById<TextView>(R.id.pop_captcha_2)
            content2.text = TextUtils.setTextBoldStyle(
                "2、检查手机短信是否被安全软件或电信运营商拦截；",
                mutableListOf("安全软件", "电信运营商拦截")
            )
            val content3 = findViewById<TextView>(R.id.pop_captcha_3)
            content3.text = TextUtils.setTextBoldStyle(
                "3、如果依然无法收到短信验证码，点击按钮发送语音验证码试试。",
                "发送语音验证码"
            )
        }
        findViewById<TextView>(R.id.captcha_confirm)?.setOnClickListener(object : PreventDoubleClickListener(){
            override fun onClickListener(view: View?) {
                // The listener runs before dismiss, so the caller's action starts while the dialog
                // is still open.
                itemClickListener?.click()
                dismiss()
            }
        })
        findViewById<TextView>(R.id.captcha_cancel)?.setOnClickListener(object : PreventDoubleClickListener(){
            override fun onClickListener(view: View?) {
                dismiss()
            }
        })
        // Because of this call, constructing the dialog is enough to display it.
        doShow()
    }

    /**
     * Does nothing when the dialog is already showing or the context is not a live Activity, so
     * repeated calls are harmless.
     */
    fun doShow() {
        if (mContext is Activity && !(mContext as Activity).isDestroyed) {
            if (!isShowing) {
                show()
            }
        }
    }

    interface ItemClickListener{
        fun click()
    }
}
