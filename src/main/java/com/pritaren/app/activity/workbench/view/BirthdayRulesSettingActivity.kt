/*
 * This screen shows and edits one on/off setting, the schedule push state, which is held as the
 * selection state of the setting_push view. On creation it reads the current value from
 * RepositoryCustomer on an IO coroutine and applies it on the main thread. Each tap flips the
 * selection first and then sends the new value. If the update does not succeed, the flip is undone
 * and a toast is shown.
 */
package com.pritaren.app.activity.workbench.view

import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import com.pritaren.app.R
import com.pritaren.app.base.BaseFloatingActivity
import com.pritaren.app.bean.CustomerPushStateInfo
import com.pritaren.app.network.RepositoryCustomer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class BirthdayRulesSettingActivity : BaseFloatingActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_birthday_rules_setting)
        initView()
        // Until this query returns, the switch shows the default selection from the layout.
        querySchedulePushState()
    }

    fun initView() {
        findViewById<TextView>(R.id.title_tv)?.text = "客户生日规则设置"
        findViewById<ImageView>(R.id.back_btn)?.setOnClickListener { finish() }
        findViewById<TextView>(R.id.setting_push)?.setOnClickListener {
            // The selection flips before the request starts, so updateSchedulePushState reads and
            // sends the new value.
            findViewById<TextView>(R.id.setting_push).isSelected = !findViewById<TextView>(R.id.setting_push).isSelected
            updateSchedulePushState()
        }
    }

    fun querySchedulePushState() {

        CoroutineScope(Dispatchers.IO).launch {
            val querySchedulePushStateResult = RepositoryCustomer().querySchedulePushState()
            // 网络结果 转换 到UI
            CoroutineScope(Dispatchers.Main).launch {
                // 这是协程出来了，UI可以进行更新了
                if (querySchedulePushStateResult.isSuccess){
                    // Only "1" means on; any other value, or null data, turns the switch off.
                    findViewById<TextView>(R.id.setting_push).isSelected = querySchedulePushStateResult.data?.schedulePushState == "1"

                }
            }

        }
    }

    fun updateSchedulePushState() {
        CoroutineScope(Dispatchers.IO).launch {
            val initData = CustomerPushStateInfo()
            initData.schedulePushState = if(findViewById<TextView>(R.id.setting_push).isSelected){
                "1"
            }else{
                "0"
            }

            val updateSchedulePushStateReuslt = RepositoryCustomer().updateSchedulePushState(initData)
            if (!updateSchedulePushStateReuslt.isSuccess) {
                CoroutineScope(Dispatchers.Main).launch {
                    // This brings back the state from before the tap: if "1" was sent the
                    // selection becomes false, and if "0" was sent it becomes true.
                    findViewById<TextView>(R.id.setting_push).isSelected = initData.schedulePushState != "1"
                    Toast.makeText(this@BirthdayRulesSettingActivity, "设置失败", Toast.LENGTH_SHORT).show()
                }
            }
        }

    }

}
