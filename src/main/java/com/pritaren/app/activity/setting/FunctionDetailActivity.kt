/*
 * Shows the details of one VersionInfo received in the intent, binds it into the layout and makes
 * the detail text scrollable. Page analytics start in onResume and end in onStop, and the back
 * button closes the screen.
 */
package com.pritaren.app.activity.setting

import android.os.Bundle
import android.text.method.ScrollingMovementMethod
import android.view.View

import androidx.databinding.DataBindingUtil

import com.pritaren.app.R
import com.pritaren.app.base.BaseFloatingActivity
import com.pritaren.app.bean.VersionInfo
import com.pritaren.app.databinding.ActivityFunctionDetailBinding
import com.umeng.analytics.MobclickAgent

class FunctionDetailActivity : BaseFloatingActivity(), View.OnClickListener {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding : ActivityFunctionDetailBinding? = DataBindingUtil.setContentView(this, R.layout.activity_function_detail)
        // If the extra is missing or is not a VersionInfo, the safe cast yields null and the
        // layout gets null.
        binding?.versionInfo = intent?.getSerializableExtra("versionInfo") as? VersionInfo
        binding?.onClickListener = this
        binding?.detailText?.movementMethod = ScrollingMovementMethod()//实现TextView滑动效果
    }

    override fun onClick(v: View?) {
        when(v?.id){
            www.pritaren.cdapp.R.id.back_btn -> finish()
        }
    }

    override fun onResume() {
        super.onResume()
        // The same page name string must be passed to onPageEnd in onStop so the two calls pair
        // up.
        MobclickAgent.onPageStart("版本详情页")
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onStop() {
        super.onStop()
        MobclickAgent.onPageEnd("版本详情页")
    }
}
