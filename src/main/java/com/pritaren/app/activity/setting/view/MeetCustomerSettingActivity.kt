/*
 * Lets the user switch a meet-customer display mode on or off and choose which customer details it
 * hides, keeping the choices in a MeetCustomerInfo object stored locally as JSON. onCreate
 * restores that object, and initView copies its 0/1 flags into the selected state of the switch
 * images. Each click in myOnClickListener flips one view's selection, copies that state into the
 * matching flag and calls saveInfo. saveInfo may turn the mode off when no hide flag is left set,
 * then saves locally, signals MeetModeChangeLiveData, sends the object to the server, shows a
 * toast for the result and uploads a tracking event.
 */
package com.pritaren.app.activity.setting.view

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.constraintlayout.widget.ConstraintLayout

import com.pritaren.app.R
import com.pritaren.app.base.BaseFloatingActivity
import com.pritaren.app.bean.MeetCustomerInfo
import com.pritaren.app.bean.MeetModeChangeLiveData
import com.pritaren.app.network.Repository
import com.pritaren.app.utils.BuryingPointUtils
import com.pritaren.app.utils.GsonUtils
import com.pritaren.app.utils.MMKVUtils

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

class MeetCustomerSettingActivity : BaseFloatingActivity() {
    /**
     * Working copy of the settings, in which each flag is 1 for on and 0 for off; it is replaced
     * in onCreate only when stored JSON exists, otherwise the default-constructed object is used.
     */
    var meetCustomerInfo: MeetCustomerInfo = MeetCustomerInfo()
    /**
     * Remembers the last toast so that each new message cancels the one still showing instead of
     * queuing behind it.
     */
    var mToast: Toast? = null
    /**
     * Main-thread scope for work that follows a server response; with SupervisorJob, one failing
     * child does not cancel the others.
     */
    private val mScope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_meet_customer_setting)
        //读取见客户信息
        val meetCustomerInfoStr: String? = MMKVUtils.decodeString("meetCustomerInfo", "")
        // A missing or empty stored string keeps the default object, so the screen then starts
        // from MeetCustomerInfo's own defaults.
        if (!meetCustomerInfoStr.isNullOrEmpty()) {
            meetCustomerInfo =
                GsonUtils().myGson().fromJson(meetCustomerInfoStr, MeetCustomerInfo::class.java)
        }
        // Must run after the load above, because initView sets every switch from meetCustomerInfo.
        initView()
    }

    override fun onDestroy() {
        // Cancelling here drops any toast block still queued in mScope, so it cannot run against a
        // destroyed activity.
        mScope.cancel()
        super.onDestroy()
    }

    /**
     * Dispatches on the clicked view's id, with two kinds of branch: btn_*_show headers only
     * expand or collapse a section and are never saved, while switch_all and the hide_* images
     * also write a flag and call saveInfo.
     */
    fun myOnClickListener(view: View): Unit {
        when (view.id) {
            //返回
            R.id.back_btn -> {
                this.finish()
            }

            //业绩展示
            R.id.btn_achievement_show -> {
                // The header's selection doubles as its expanded state: initView selects all five
                // headers, so the first click deselects one and its layout becomes GONE.
                findViewById<TextView>(R.id.btn_achievement_show)?.isSelected =
                    !findViewById<TextView>(R.id.btn_achievement_show)?.isSelected!!
                findViewById<ConstraintLayout>(R.id.layout_achievement_show)?.visibility =
                    if (findViewById<TextView>(R.id.btn_achievement_show)?.isSelected!!) {
                        View.VISIBLE
                    } else {
                        View.GONE
                    }
            }
            //客户显示
            R.id.btn_cust_show -> {
                findViewById<TextView>(R.id.btn_cust_show)?.isSelected =
                    !findViewById<TextView>(R.id.btn_cust_show)?.isSelected!!
                findViewById<ConstraintLayout>(R.id.layout_customer_show)?.visibility =
                    if (findViewById<TextView>(R.id.btn_cust_show)?.isSelected!!) {
                        View.VISIBLE
                    } else {
                        View.GONE
                    }
            }
            //保单显示
            R.id.btn_policy_show -> {
                findViewById<TextView>(R.id.btn_policy_show)?.isSelected =
                    !findViewById<TextView>(R.id.btn_policy_show)?.isSelected!!
                findViewById<ConstraintLayout>(R.id.layout_policy_show)?.visibility =
                    if (findViewById<TextView>(R.id.btn_policy_show)?.isSelected!!) {
                        View.VISIBLE
                    } else {
                        View.GONE
                    }
            }
            //产品查看
            R.id.btn_product_show -> {
                findViewById<TextView>(R.id.btn_product_show)?.isSelected =
                    !findViewById<TextView>(R.id.btn_product_show)?.isSelected!!
                findViewById<ConstraintLayout>(R.id.layout_product_show)?.visibility =
                    if (findViewById<TextView>(R.id.btn_product_show)?.isSelected!!) {
                        View.VISIBLE
                    } else {
                        View.GONE
                    }
            }
            //销售查看
            R.id.btn_sales_show -> {
                findViewById<TextView>(R.id.btn_sales_show)?.isSelected =
                    !findViewById<TextView>(R.id.btn_sales_show)?.isSelected!!
                findViewById<ConstraintLayout>(R.id.layout_sales_show)?.visibility =
                    if (findViewById<TextView>(R.id.btn_sales_show)?.isSelected!!) {
                        View.VISIBLE
                    } else {
                        View.GONE
                    }
            }
            //一键开启
            R.id.switch_all -> {
                // Master switch: its selection also shows or hides layout_switch_open, the panel
                // that holds the individual hide options.
                findViewById<ImageView>(R.id.switch_all)?.isSelected =
                    !findViewById<ImageView>(R.id.switch_all)?.isSelected!!
                findViewById<ConstraintLayout>(R.id.layout_switch_open)?.visibility =
                    if (findViewById<ImageView>(R.id.switch_all)?.isSelected!!) {
                        View.VISIBLE
                    } else {
                        View.GONE
                    }
                // The flag is read back after the flip, so a switch that was unselected becomes
                // selected and stores 1.
                meetCustomerInfo.seeCustomerSwitch =
                    if (findViewById<ImageView>(R.id.switch_all)?.isSelected!!) 1 else 0
                findViewById<ImageView>(R.id.switch_all)?.let { saveInfo(it) }
            }
            //名字和标签
            R.id.hide_label -> {
                // Every hide_* branch keeps this order (flip, write the flag, then save), because
                // saveInfo reads the updated flags to decide whether any option is still on.
                findViewById<ImageView>(R.id.hide_label)?.isSelected =
                    !findViewById<ImageView>(R.id.hide_label)?.isSelected!!
                meetCustomerInfo.customerLabel =
                    if (findViewById<ImageView>(R.id.hide_label)?.isSelected!!) 1 else 0
                findViewById<ImageView>(R.id.hide_label)?.let { saveInfo(it) }
            }
            //转介绍
            R.id.hide_introduce -> {
                findViewById<ImageView>(R.id.hide_introduce)?.isSelected =
                    !findViewById<ImageView>(R.id.hide_introduce)?.isSelected!!
                meetCustomerInfo.customerTransfer =
                    if (findViewById<ImageView>(R.id.hide_introduce)?.isSelected!!) 1 else 0
                findViewById<ImageView>(R.id.hide_introduce)?.let { saveInfo(it) }
            }
            //统计指标
            R.id.hide_policy_fee -> {
                findViewById<ImageView>(R.id.hide_policy_fee)?.isSelected =
                    !findViewById<ImageView>(R.id.hide_policy_fee)?.isSelected!!
                meetCustomerInfo.customerTatisticIndex =
                    if (findViewById<ImageView>(R.id.hide_policy_fee)?.isSelected!!) 1 else 0
                findViewById<ImageView>(R.id.hide_policy_fee)?.let { saveInfo(it) }
            }
            //备注
            R.id.hide_notes -> {
                findViewById<ImageView>(R.id.hide_notes)?.isSelected =
                    !findViewById<ImageView>(R.id.hide_notes)?.isSelected!!
                meetCustomerInfo.customerRemark =
                    if (findViewById<ImageView>(R.id.hide_notes)?.isSelected!!) 1 else 0
                findViewById<ImageView>(R.id.hide_notes)?.let { saveInfo(it) }
            }
            //隐藏客户头像
            R.id.hide_view_imgData -> {
                findViewById<ImageView>(R.id.hide_view_imgData)?.isSelected =
                    !findViewById<ImageView>(R.id.hide_view_imgData)?.isSelected!!
                meetCustomerInfo.customerImageData =
                    if (findViewById<ImageView>(R.id.hide_view_imgData)?.isSelected!!) 1 else 0
                findViewById<ImageView>(R.id.hide_view_imgData)?.let { saveInfo(it) }
            }
            //脱敏
            R.id.hide_numbers -> {
                findViewById<ImageView>(R.id.hide_numbers)?.isSelected =
                    !findViewById<ImageView>(R.id.hide_numbers)?.isSelected!!
                meetCustomerInfo.customerDesensitization =
                    if (findViewById<ImageView>(R.id.hide_numbers)?.isSelected!!) 1 else 0
                findViewById<ImageView>(R.id.hide_numbers)?.let { saveInfo(it) }
            }
            //异常提醒
            R.id.hide_errors_notify -> {
                findViewById<ImageView>(R.id.hide_errors_notify)?.isSelected =
                    !findViewById<ImageView>(R.id.hide_errors_notify)?.isSelected!!
                meetCustomerInfo.customerAbnormalNotification =
                    if (findViewById<ImageView>(R.id.hide_errors_notify)?.isSelected!!) 1 else 0
                findViewById<ImageView>(R.id.hide_errors_notify)?.let { saveInfo(it) }
            }
            //客户555等级
            R.id.hide_cell_color -> {
                findViewById<ImageView>(R.id.hide_cell_color)?.isSelected =
                    !findViewById<ImageView>(R.id.hide_cell_color)?.isSelected!!
                meetCustomerInfo.customerGrade =
                    if (findViewById<ImageView>(R.id.hide_cell_color)?.isSelected!!) 1 else 0
                findViewById<ImageView>(R.id.hide_cell_color)?.let { saveInfo(it) }
            }
            //保单隐藏
            R.id.hide_policy -> {
                findViewById<ImageView>(R.id.hide_policy)?.isSelected =
                    !findViewById<ImageView>(R.id.hide_policy)?.isSelected!!
                // This view's flag is orderWxSame, and it also drives the visibility of
                // policy_tip, matching the rule initView applies on start.
                meetCustomerInfo.orderWxSame =
                    if (findViewById<ImageView>(R.id.hide_policy)?.isSelected!!) 1 else 0
                findViewById<ConstraintLayout>(R.id.policy_tip)?.visibility =
                    if (findViewById<ImageView>(R.id.hide_policy)?.isSelected!!) {
                        View.VISIBLE
                    } else {
                        View.GONE
                    }
                findViewById<ImageView>(R.id.hide_policy)?.let { saveInfo(it) }
            }
            //计划佣金查看
            R.id.hide_product -> {
                findViewById<ImageView>(R.id.hide_product)?.isSelected =
                    !findViewById<ImageView>(R.id.hide_product)?.isSelected!!
                // hide_product writes planCommission, while the next branch, hide_sales, writes
                // productCommission.
                meetCustomerInfo.planCommission =
                    if (findViewById<ImageView>(R.id.hide_product)?.isSelected!!) 1 else 0
                findViewById<ImageView>(R.id.hide_product)?.let { saveInfo(it) }
            }
            //产品佣金查看
            R.id.hide_sales -> {
                findViewById<ImageView>(R.id.hide_sales)?.isSelected =
                    !findViewById<ImageView>(R.id.hide_sales)?.isSelected!!
                meetCustomerInfo.productCommission =
                    if (findViewById<ImageView>(R.id.hide_sales)?.isSelected!!) 1 else 0
                findViewById<ImageView>(R.id.hide_sales)?.let { saveInfo(it) }
            }
            //业绩展示
            R.id.hide_achievement -> {
                findViewById<ImageView>(R.id.hide_achievement)?.isSelected =
                    !findViewById<ImageView>(R.id.hide_achievement)?.isSelected!!
                meetCustomerInfo.achievement =
                    if (findViewById<ImageView>(R.id.hide_achievement)?.isSelected!!) 1 else 0
                findViewById<ImageView>(R.id.hide_achievement)?.let { saveInfo(it) }
            }
        }
    }

    /**
     * 保存用户设置的信息
     */
    fun saveInfo(view: View) {
        //所有隐藏项都关闭时，自动关闭见客户模式
        var isCancel = false
        // The automatic switch-off applies only to option clicks; a click on the master switch
        // itself never triggers it.
        if (view.id != R.id.switch_all) {
            // Only checked while the mode is on; if it is already off, option changes are saved
            // without touching the switch.
            if (findViewById<ImageView>(R.id.switch_all)?.isSelected!!) {
                // These twelve flags are the ones written by the twelve hide_* branches. If any is
                // 1 nothing changes. For example, if only customerRemark was 1 and the user turns
                // hide_notes off, all are 0 and the mode is switched off.
                if (meetCustomerInfo.customerLabel == 1
                    || meetCustomerInfo.customerTransfer == 1
                    || meetCustomerInfo.customerTatisticIndex == 1
                    || meetCustomerInfo.customerRemark == 1
                    || meetCustomerInfo.customerDesensitization == 1
                    || meetCustomerInfo.customerImageData == 1
                    || meetCustomerInfo.customerGrade == 1
                    || meetCustomerInfo.orderWxSame == 1
                    || meetCustomerInfo.planCommission == 1
                    || meetCustomerInfo.productCommission == 1
                    || meetCustomerInfo.customerAbnormalNotification == 1
                    || meetCustomerInfo.achievement == 1
                ) {

                } else {
                    // Switch selection, flag and panel are reset together, as the switch_all
                    // branch would do, so the saved object and the screen agree. isCancel lets the
                    // toast report the return to standard mode.
                    findViewById<ImageView>(R.id.switch_all)?.isSelected = false
                    meetCustomerInfo.seeCustomerSwitch = 0
                    findViewById<ConstraintLayout>(R.id.layout_switch_open)?.visibility = View.GONE
                    isCancel = true
                }
            }
        }

        // The local save happens before, and independently of, the server call, so a failed
        // request still leaves the new settings restored on the next onCreate.
        MMKVUtils.encode("meetCustomerInfo", GsonUtils().myGson().toJson(meetCustomerInfo))
        // The master flag is also stored as its own boolean, next to the JSON, under a separate
        // key.
        MMKVUtils.encodeBoolean("isMeetCustomerMode", meetCustomerInfo.seeCustomerSwitch == 1)
        //通知界面变化
        MeetModeChangeLiveData.getInstance().value = false

        // The network update runs on the IO dispatcher so the click handler never blocks. It is
        // not cancelled with the screen, so the change still reaches the server.
        CoroutineScope(Dispatchers.IO).launch {
            // The whole settings object is sent, not just the flag that changed.
            val response = Repository().seeCustomerUpdate(meetCustomerInfo)
            // Toasts and view reads must happen on the main thread, so the result is posted back
            // there, in mScope, which onDestroy cancels.
            mScope.launch {
                // A toast appears only for code 200; any other code shows nothing, while the local
                // save above stays in place.
                if (response.code == 200) {
                    if (view.id == R.id.switch_all) {
                        var str = "已切换标准模式"
                        // The message follows the switch's state when the response arrives, not
                        // its state at click time.
                        if (findViewById<ImageView>(R.id.switch_all)?.isSelected!!) {
                            str = "\ufe0f已切换见客户模式"
                        }
                        mToast?.cancel()
                        mToast = Toast.makeText(this@MeetCustomerSettingActivity, str, Toast.LENGTH_SHORT)
                        mToast?.show()
                    } else {
                        // For an option, selected means the item is now hidden in the mode. An
                        // unselected option gives the standard-mode message only when this call
                        // turned the mode off (isCancel); otherwise it gives the visible message.
                        if (view.isSelected) {
                            mToast?.cancel()
                            mToast = Toast.makeText(
                                this@MeetCustomerSettingActivity, "设置成功，见客户模式下不可见", Toast.LENGTH_SHORT
                            )
                            mToast?.show()
                        } else {
                            var str = "已切换标准模式"
                            if (!isCancel) {
                                str = "设置成功，见客户模式下可见"
                            }
                            mToast?.cancel()
                            mToast = Toast.makeText(this@MeetCustomerSettingActivity, str, Toast.LENGTH_SHORT)
                            mToast?.show()
                        }
                    }

                }
            }
        }

        // Runs right after the coroutine is launched, without waiting for the server. dynamicValue
        // is "1" or "0", taken from the master flag after any automatic switch-off above.
        BuryingPointUtils.uploadSpm(
            context = this@MeetCustomerSettingActivity,
            routAdd = "APP-设置-见客户模式",
            spm = "100.14.28",
            str = "",
            spmName = "见客户模式设置开关",
            dynamicName = if (findViewById<ImageView>(R.id.switch_all).isSelected) "\ufe0f见客户模式" else "标准模式",
            dynamicValue = meetCustomerInfo.seeCustomerSwitch.toString(),
        )
    }

    /**
     * 初始化界面
     */
    fun initView() {
        // Restores the master switch first, because the panel visibility below is read back from
        // it.
        findViewById<ImageView>(R.id.switch_all)?.let {
            it.isSelected = meetCustomerInfo.seeCustomerSwitch == 1
        }

        // When the mode is off, the panel of individual options starts hidden.
        findViewById<ConstraintLayout>(R.id.layout_switch_open)?.visibility =
            if (findViewById<ImageView>(R.id.switch_all)?.isSelected!!) {
                View.VISIBLE
            } else {
                View.GONE
            }

        // Section headers always start selected and expanded, whatever was saved, since their
        // state is never stored.
        findViewById<TextView>(R.id.btn_cust_show)?.isSelected = true
        findViewById<TextView>(R.id.btn_policy_show)?.isSelected = true
        findViewById<TextView>(R.id.btn_product_show)?.isSelected = true
        findViewById<TextView>(R.id.btn_sales_show)?.isSelected = true
        findViewById<TextView>(R.id.btn_achievement_show)?.isSelected = true

        // Each option's selection mirrors its flag; any value other than 1 leaves it unselected.
        findViewById<ImageView>(R.id.hide_label)?.isSelected = meetCustomerInfo.customerLabel == 1
        findViewById<ImageView>(R.id.hide_introduce)?.isSelected =
            meetCustomerInfo.customerTransfer == 1
        findViewById<ImageView>(R.id.hide_policy_fee)?.isSelected =
            meetCustomerInfo.customerTatisticIndex == 1
        findViewById<ImageView>(R.id.hide_notes)?.isSelected = meetCustomerInfo.customerRemark == 1
        findViewById<ImageView>(R.id.hide_numbers)?.isSelected =
            meetCustomerInfo.customerDesensitization == 1
        findViewById<ImageView>(R.id.hide_errors_notify)?.isSelected =
            meetCustomerInfo.customerAbnormalNotification == 1
        findViewById<ImageView>(R.id.hide_view_imgData)?.isSelected =
            meetCustomerInfo.customerImageData == 1
        findViewById<ImageView>(R.id.hide_cell_color)?.isSelected = meetCustomerInfo.customerGrade == 1
        findViewById<ImageView>(R.id.hide_policy)?.isSelected = meetCustomerInfo.orderWxSame == 1
        // policy_tip is set from the flag directly, using the same rule as a hide_policy click.
        findViewById<ConstraintLayout>(R.id.policy_tip)?.visibility = if (meetCustomerInfo.orderWxSame == 1) View.VISIBLE else View.GONE
        findViewById<ImageView>(R.id.hide_product)?.isSelected = meetCustomerInfo.planCommission == 1
        findViewById<ImageView>(R.id.hide_sales)?.isSelected = meetCustomerInfo.productCommission == 1
        findViewById<ImageView>(R.id.hide_achievement)?.isSelected = meetCustomerInfo.achievement == 1

    }
}
