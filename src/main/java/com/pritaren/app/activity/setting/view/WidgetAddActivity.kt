/*
 * Lets the user pin one of five home-screen widgets. myOnClickListener maps each option's view id
 * to an index from 0 to 4. addWidget turns that index into a WidgetController call, but only on
 * Android O or later. It then always shows a dialog that can open the app's system details page.
 * The achievement-statement option is made visible only when the cached saletype is "3".
 */
package com.pritaren.app.activity.setting.view

import android.os.Build
import android.os.Bundle
import android.view.Gravity
import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout

import com.hjq.permissions.XXPermissions
import com.pritaren.app.R
import com.pritaren.app.activity.common.WebViewActivity
import com.pritaren.app.base.BaseFloatingActivity
import com.pritaren.app.dialog.CommonCenterDialog
import com.pritaren.app.utils.Global
import com.pritaren.app.utils.MMKVUtils
import com.pritaren.app.utils.WidgetController

import org.jetbrains.anko.startActivity

class WidgetAddActivity :BaseFloatingActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_widget_add)
        // Otherwise this option keeps the visibility set in the layout.
        if ("3" == MMKVUtils.decodeString(Global.saletype)){
            findViewById<ConstraintLayout>(R.id.achievement_statement_layout).visibility = View.VISIBLE
        }
    }
    fun myOnClickListener(view: View) = when (view.id) {
        R.id.back_btn->finish()
        R.id.back_desc -> {
            // The help page path is appended to the Global.widgetDesc base.
            val url = Global.widgetDesc + "/sales-tool-activity/widgetAddDescription/index.html"
            startActivity<WebViewActivity>("url" to url, "showTabBar" to true)
        }
        R.id.achievement_layout -> addWidget(0)
        R.id.schedule_full_layout -> addWidget(1)
        R.id.schedule_simple_layout -> addWidget(2)
        R.id.workbench_layout -> addWidget(3)
        R.id.achievement_statement_layout -> addWidget(4)
        else -> {}
    }

    /**
     * For example, addWidget(2) calls addScheduleSimple; an index outside 0 to 4 adds nothing but
     * still shows the dialog.
     */
    fun addWidget(index : Int){
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            when(index){
                0-> WidgetController.addAchievement(this)
                1-> WidgetController.addScheduleFull(this)
                2-> WidgetController.addScheduleSimple(this)
                3-> WidgetController.addWorkbench(this)
                4-> WidgetController.addAchievementStatement(this)
            }
        }
        // The dialog is shown whether or not a widget request was made, because the result of the
        // pin attempt is never checked.
        CommonCenterDialog(this,"温馨提示", "已尝试添加到桌面，若桌面无该小组件，请前往系统设置，为示例经纪打开[创建桌面快捷方式]权限",
            Gravity.CENTER,"取消","去设置",object : CommonCenterDialog.CommitCallBack{
                override fun callBack() {
                    // Opens the app's system details screen using the standard settings action
                    // string.
                    XXPermissions.startPermissionActivity(
                        this@WidgetAddActivity,
                        "android.settings.APPLICATION_DETAILS_SETTINGS"
                    )
                }
            })
    }
}
