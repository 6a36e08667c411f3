/*
 * First step of account cancellation: the layout binds this activity as its click listener, the
 * back button finishes, and the confirm button opens CancellationStep2Activity while this step
 * stays on the back stack. Page start and end are reported to MobclickAgent in onResume and
 * onStop.
 */
package com.pritaren.app.activity.login

import android.os.Bundle
import android.view.View
import androidx.databinding.DataBindingUtil
import com.pritaren.app.R
import com.pritaren.app.base.BaseFloatingActivity
import com.pritaren.app.databinding.ActivityCancellationStep1Binding
import com.umeng.analytics.MobclickAgent
import org.jetbrains.anko.startActivity

class CancellationStep1Activity : BaseFloatingActivity(), View.OnClickListener {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding =
            DataBindingUtil.setContentView<ActivityCancellationStep1Binding>(
                this, R.layout.activity_cancellation_step1
            )
        // Clicks from the bound layout arrive in onClick, which handles only the back and confirm
        // buttons.
        binding.setOnClickListener(this)
    }


    override fun onClick(v: View?) {
        when (v?.id) {
            www.pritaren.cdapp.R.id.back_btn -> {
                finish()
            }

            R.id.confirm_button -> {
                startActivity<CancellationStep2Activity>()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        MobclickAgent.onPageStart("账号注销页1") //统计页面
    }

    override fun onStop() {
        super.onStop()
        MobclickAgent.onPageEnd("账号注销页1")
    }
}
