/*
 * Shows the customer follow-up arrangement settings: the insert interval days, the follow-up mark
 * type and whether scripts with hidden numbers are included. The three values live in file-level
 * vars. onCreate loads them from the launching intent. Clicking a row passes its value to that
 * row's settings screen, and onActivityResult replaces the value when that screen returns. Only
 * the hidden-number switch is saved from this screen, through RepositoryCustomer in an IO
 * coroutine.
 */
package com.pritaren.app.activity.customer

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Toast

import com.pritaren.app.R
import com.pritaren.app.base.BaseFloatingActivity
import com.pritaren.app.network.RepositoryCustomer
import com.pritaren.app.utils.Global

import kotlinx.android.synthetic.main.activity_cust_one_key_arrange_setting.*
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import org.jetbrains.anko.startActivityForResult

// 封装参数 客户跟进植入间隔天数，有无隐号


var introduceSetNum = "2"

var gapType = ""
var haveHide = ""

class CustOneKeyArrangeSettingActivity : BaseFloatingActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_cust_one_key_arrange_setting)


        // getStringExtra gives null for a missing extra, and toString turns that into the text
        // "null", which replaces the default "2".
        introduceSetNum = intent.getStringExtra("introduceSetNum").toString()
        haveHide = intent.getStringExtra("haveHide").toString()
        gapType = intent.getStringExtra("gapType").toString()

        // Selected only when haveHide is exactly "1"; any other value, "null" included, shows as
        // not included.
        setting_hide.isSelected = "1" ==haveHide
        setting_hide.text = if ("1" ==haveHide) "包含" else "不包含"

    }

    fun onClickListener(view: View) {

        when (view.id) {

            R.id.setting_back_btn -> finish()

            //客户跟进的植入间隔时间
            R.id.setting_top -> startActivityForResult<CustomerIntroduceSettingActivity>(
                Global.setting_Remind_Request_Code,
                "introduceSetNum" to introduceSetNum
            )

            //客户跟进的打标状态
            R.id.setting_gap_type -> startActivityForResult<CustomMadeDataActivity>(
                Global.made_Data_Result_Code,
                "gapType" to gapType
            )

            R.id.setting_hide -> {
                setting_hide.isSelected = !setting_hide.isSelected
                setting_hide.text = if (setting_hide.isSelected) "包含" else "不包含"
                // Sends "1" or "0", the same values onCreate checks for.
                saveHaveHideStatus(if (setting_hide.isSelected) "1" else "0")
            }

        }
    }

    //客户跟进 是否显示隐藏号 //开关 是否植入带有隐藏号的话术
    fun saveHaveHideStatus(type: String) {
        getLoadingDialog()

        // The request runs off the main thread; the dialog is closed and the server message is
        // shown back on Main.
        CoroutineScope(Dispatchers.IO).launch {
            val res = RepositoryCustomer().updateHaveHide(type)

            CoroutineScope(Dispatchers.Main).launch {
                closeLoadingView()
                Toast.makeText(this@CustOneKeyArrangeSettingActivity,res.message.toString(),Toast.LENGTH_SHORT).show()
            }
        }

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        //重新设置植入间隔天数
        if(resultCode == Global.setting_Remind_Result_Code) {
            var settedNum = data?.getStringExtra("settedNum")
            // A null or blank reply keeps the previous interval.
            if (!settedNum.isNullOrBlank()) {
                introduceSetNum = settedNum
            }
        }

        //重新设置跟进状态
        if(resultCode == Global.made_Data_Request_Code) {
            // Unlike the interval, a missing extra here stores the text "null".
            gapType = data?.getStringExtra("gapType").toString()
        }
    }

}
