/*
 * Shows the last account cancellation step as a floating activity and signs the user out from it.
 * The system back key and both on-screen buttons call LoginUtils.loginout instead of returning to
 * the previous step. Page start and end are reported to MobclickAgent from onStart and onStop.
 */
package com.pritaren.app.activity.login

import android.os.Bundle
import android.view.View

import androidx.databinding.DataBindingUtil

import com.pritaren.app.R
import com.pritaren.app.base.BaseFloatingActivity
import com.pritaren.app.databinding.ActivityCancellationStep3Binding
import com.pritaren.app.utils.LoginUtils
import com.pritaren.app.utils.PreventDoubleClickListener
import com.umeng.analytics.MobclickAgent

class CancellationStep3Activity: BaseFloatingActivity(){

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding: ActivityCancellationStep3Binding = DataBindingUtil.setContentView(this, R.layout.activity_cancellation_step3)
        binding.setOnClickListener(MyPreventDoubleClickListener())
    }

    /**
     * super is not called, so the default back handling (finishing this activity) does not run and
     * back only triggers loginout.
     */
    override fun onBackPressed() {
        LoginUtils.loginout(this)
    }

    override fun onStart() {
        super.onStart()
        MobclickAgent.onPageStart("账号注销页3")
    }

    override fun onStop() {
        super.onStop()
        MobclickAgent.onPageEnd("账号注销页3")
    }

    /**
     * The back and confirm buttons share this listener and do the same thing, so both end the
     * session.
     */
    inner class MyPreventDoubleClickListener: PreventDoubleClickListener() {
        override fun onClickListener(view: View?) {
            when(view?.id){
                www.pritaren.cdapp.R.id.back_btn, R.id.confirm_button ->{
                    LoginUtils.loginout(this@CancellationStep3Activity)
                }
            }
        }
    }

}
