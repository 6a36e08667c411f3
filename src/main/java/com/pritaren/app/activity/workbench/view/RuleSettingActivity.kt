/*
 * Shows a rules-settings screen that links to the birthday, notification and workbench popup
 * settings, and refreshes two status labels from the network. onCreate reads the "showGuide" extra
 * and shows or hides a guide overlay. On each resume, onResume starts two separate IO coroutines,
 * and each one posts its result back to the main thread to set a label.
 */
package com.pritaren.app.activity.workbench.view

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.pritaren.app.R
import com.pritaren.app.base.BaseFloatingActivity
import com.pritaren.app.network.Repository
import com.pritaren.app.network.RepositoryCustomer

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import org.jetbrains.anko.startActivity

class RuleSettingActivity : BaseFloatingActivity() {

    var showGuide: String? = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_rule_setting)
        // If the extra is absent, showGuide becomes null, which takes the else branch and hides
        // the guide.
        showGuide = intent?.getStringExtra("showGuide")
        initView()
        if (showGuide == "Y") {
            findViewById<ConstraintLayout>(R.id.guide_new).visibility = View.VISIBLE
            findViewById<ImageView>(R.id.guide_img_new)?.setOnClickListener {
                // The guide flag is passed on to NotificationActivity, then cleared here and the
                // overlay hidden, so the guide does not reappear on return.
                startActivity<NotificationActivity>("showGuide" to "Y")
                showGuide = ""
                findViewById<ConstraintLayout>(R.id.guide_new).visibility = View.GONE
            }
        } else {
            findViewById<ConstraintLayout>(R.id.guide_new).visibility = View.GONE
        }
    }

    /**
     * Because this runs on every return, the labels pick up changes made in the screens opened
     * from here.
     */
    override fun onResume() {
        super.onResume()
        querySchedulePushState()
        queryWorkbenchPopSetting()
    }

    fun initView() {
        findViewById<TextView>(R.id.title_tv)?.text = "规则设置"
        findViewById<ImageView>(R.id.back_btn)?.setOnClickListener {
            finish()
        }
    }


    fun onClickListener(view: View) {
        // Ids not listed here are ignored.
        when(view.id){
            R.id.setting_birthday -> {
                startActivity<BirthdayRulesSettingActivity>()
            }
            R.id.setting_notice -> {
                startActivity<NotificationActivity>()
            }
            R.id.setting_pop -> {
                startActivity<WorkbenchPopSetActivity>()
            }
        }
    }

    /**
     * 查询✅推送模式状态
     */
    fun querySchedulePushState() {
        CoroutineScope(Dispatchers.IO).launch { val response = RepositoryCustomer().querySchedulePushState()
            // A failed response leaves the label as it was; "1" means push, and any other value or
            // null data means no push.
            CoroutineScope(Dispatchers.Main).launch { if (response.isSuccess()) {
                val data = response.data
                findViewById<TextView>(R.id.push_status).text = if (data?.schedulePushState == "1") "推送" else "不推送"
            }
            }
        }

    }

    /**
     * 查询工作台弹窗优先级设置
     */
    fun queryWorkbenchPopSetting() {
        CoroutineScope(Dispatchers.IO).launch {
            val response = Repository().queryWorkbenchPopSetting()
            CoroutineScope(Dispatchers.Main).launch {
                val data = response.data
                val code = response.code
                // Only code 200 with non-null data updates the label; "first" shows first, and
                // anything else shows last.
                if (code == 200) {
                    if (data != null) {
                        findViewById<TextView>(R.id.pop_priority)?.text = if (data.level == "first") "优先显示" else "最后显示"
                    }
                }
            }
        }
    }
}
