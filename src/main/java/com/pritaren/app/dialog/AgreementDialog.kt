/*
 * Shows a modal agreement dialog that the user must accept or refuse. Refusing turns off
 * JCollectionAuth and exits the app. Accepting initialises the libraries, stores the version name
 * and opens either the guide pages or the login screen. setData must be called before the accept
 * tap, or the guide pages are skipped.
 */
package com.pritaren.app.dialog

import android.app.Activity
import android.content.Context
import android.widget.TextView
import cn.jiguang.api.utils.JCollectionAuth
import com.pritaren.app.R
import com.pritaren.app.activity.login.LoginActivity
import com.pritaren.app.activity.splash.GuidePageActivity
import com.pritaren.app.activity.splash.SplashActivity
import com.pritaren.app.base.AppManager
import com.pritaren.app.bean.AppPageInfo
import com.pritaren.app.utils.DeviceUtils
import com.pritaren.app.utils.Global
import com.pritaren.app.utils.LibInitUtils
import com.pritaren.app.utils.MMKVUtils
import com.pritaren.app.utils.TextUtils
import org.jetbrains.anko.startActivity

class AgreementDialog(context: Context) :
    BaseCenterDialog(context, R.layout.agreement_dialog_layout, themeResId = R.style.noAnimDialog) {

    var guideData: AppPageInfo? = null

    init {
        val textView = findViewById<TextView>(R.id.agreement_content)
        TextUtils.setContent(context, textView)
        // Back and outside touches cannot close it, so one of the two buttons must be chosen.
        setCancelable(false)
        //点击取消按钮
        findViewById<TextView>(R.id.agreement_dis_agree)
            .setOnClickListener {
                dismiss()
                JCollectionAuth.setAuth(context, false)
                AppManager.getAppManager().AppExit(context)
            }
        //点击确认按钮
        findViewById<TextView>(R.id.agreement_agree)
            .setOnClickListener {
                dismiss()
                // Libraries are initialised only after the user accepts, and before navigation.
                LibInitUtils.init(context)
                handleJump(context)
            }
    }

    fun handleJump(context: Context){
        // Stores the current version name under the first-run key; the !! throws if no version
        // name is returned.
        MMKVUtils.encode(Global.isFirst(), DeviceUtils.getVersionName(context)!!)
        // The guide opens only when guide data was set and has at least one page; otherwise the
        // login screen opens in verification mode.
        if(guideData != null && guideData?.appPageDetails?.isNotEmpty() == true){
            context.startActivity<GuidePageActivity>("guideData" to guideData)
        }else{
            context.startActivity<LoginActivity>("verificationLogin" to true)
        }
        // When the dialog is shown from the splash screen, that screen is closed so back does not
        // return to it.
        if(context is SplashActivity){
            (context as Activity?)?.finish()
        }
    }

    fun setData(guideData: AppPageInfo?){
        this.guideData = guideData
    }
}
