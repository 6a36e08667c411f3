/*
 * Shows the one-click login screen with the app version. Two buttons are handled: back closes the
 * screen, and the help button opens customer service.
 */
package com.pritaren.app.activity.login

import android.os.Bundle
import android.view.View
import androidx.databinding.DataBindingUtil
import com.gyf.immersionbar.ImmersionBar
import com.pritaren.app.R
import com.pritaren.app.base.BaseActivity
import com.pritaren.app.databinding.ActivityLoginOneClickBinding
import com.pritaren.app.utils.DeviceUtils
import com.pritaren.app.utils.JumpUtils

class LoginOneClickActivity : BaseActivity(), View.OnClickListener {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The cast fixes the binding type so that onClickListener and tvAppVersion can be set.
        val databind = DataBindingUtil.setContentView(this, R.layout.activity_login_one_click) as ActivityLoginOneClickBinding
        // 沉浸式 + 黑字黑图标
        ImmersionBar.with(this).statusBarDarkFont(true).init()
        databind.onClickListener = this
        val appVersion = "版本号：v ${DeviceUtils.getVersionName(this)}"
        databind.tvAppVersion?.setText(appVersion)
    }

    override fun onClick(v: View?) {
        when(v?.id) {
            R.id.login_back -> {
                finish()
            }
            // This screen uses appClickCustomerService, while the bind screen calls
            // loginQuestionToCustomerService.
            R.id.login_question -> {
                // 走到联系客服逻辑
                JumpUtils.appClickCustomerService(this@LoginOneClickActivity)
            }
        }
    }
}
