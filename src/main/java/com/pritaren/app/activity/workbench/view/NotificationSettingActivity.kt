/*
 * Shows the notification-channel switches for one task category and lets the user flip them. The
 * Config arrives as the "info" intent extra, and its four flags (wxFlag, smsFlag, auroraFlag,
 * emailFlag) choose an open or closed icon for each switch. A tap on a switch inverts that flag on
 * info and passes it to NotifacationSettingPresenter.tagConfig with the flag's name. The presenter
 * answers through switchTagResult, which redraws only the named icon, recomputes hasOpen and
 * publishes the Config on NotifacationSettingLiveData. Tapping a channel label opens an example
 * dialog, and opening the screen and each switch tap send an analytics event.
 */
package com.pritaren.app.activity.workbench.view

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.pritaren.app.R
import com.pritaren.app.activity.workbench.presenter.NotifacationSettingPresenter
import com.pritaren.app.base.BaseFloatingActivity
import com.pritaren.app.bean.Config
import com.pritaren.app.bean.NotifacationSettingLiveData
import com.pritaren.app.dialog.CommonCenterDialog
import com.pritaren.app.utils.BuryingPointUtils

/**
 * @Description : 通知方式设置
 */
class NotificationSettingActivity : BaseFloatingActivity(), INotifacationSetting {

    /**
     * Dialog titles indexed by handleExample position in the order WeCom, SMS, email, app push (0
     * to 3); tipList must keep the same order.
     */
    var titleList: MutableList<String> = mutableListOf(
        "企业微信通知示例",
        "手机短信通知示例",
        "电子邮件通知示例",
        "APP消息推送通知示例"
    )

    /**
     * Filled in initView from string resources and null before that, so the !! in handleExample
     * throws if it runs before onCreate completes.
     */
    var tipList: MutableList<String>? = null

    var presenter: NotifacationSettingPresenter? = null
    var info: Config? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_notifacation_setting)
        // Stays null if the extra is missing; then no icon is set from data and switch taps only
        // send analytics.
        info = intent?.getParcelableExtra("info")

        // Receives this activity as the INotifacationSetting callback, which is how
        // switchTagResult gets called.
        presenter = NotifacationSettingPresenter(this)


        initView()
    }

    fun initView() {
        findViewById<ImageView>(R.id.back_btn)?.setOnClickListener {
            finish()
        }
        findViewById<TextView>(R.id.title_tv)?.text = "通知方式设置"

        // A flag equal to 1 shows the open icon; any other value, including 0, shows the closed
        // one.
        info?.let {
            findViewById<ImageView>(R.id.work_wx_btn)?.setImageResource(if (it.wxFlag == 1) R.mipmap.helper_open_icon else R.mipmap.helper_close_icon)
            findViewById<ImageView>(R.id.sms_btn)?.setImageResource(if (it.smsFlag == 1) R.mipmap.helper_open_icon else R.mipmap.helper_close_icon)
            findViewById<ImageView>(R.id.jpush_btn)?.setImageResource(if (it.auroraFlag == 1) R.mipmap.helper_open_icon else R.mipmap.helper_close_icon)
            findViewById<ImageView>(R.id.email_btn)?.setImageResource(if (it.emailFlag == 1) R.mipmap.helper_open_icon else R.mipmap.helper_close_icon)
            isShowTip(it)
        }

        tipList = mutableListOf(
            getString(R.string.wx_work_example),
            getString(R.string.sms_example),
            getString(R.string.email_work_example),
            getString(R.string.jpush_example)
        )

        // Page-view event; the dynamic fields join tag and menu names, and tag and menu ids, with
        // "/".
        BuryingPointUtils.uploadSpm(
            this,
            spm = "GZ01.11.1.1.2",
            str = "",
            spmName = "任务对应分类的开关设置",
            routAdd = "APP-工作台-工作台首页-更多操作-通知设置入口-按任务类型-任务对应分类的开关设置",
            dynamicName = info?.tagName+"/"+info?.menuName,
            dynamicValue = info?.tagId+"/"+info?.menuId
        )


    }


    /**
     * Dispatches by view id: the four labels map to example positions 0 to 3, and the four
     * switches each toggle their own flag.
     */
    fun myOnClickListener(view: View) {
        when (view.id) {
            R.id.work_wx_tv -> {
                handleExample(0)
            }
            R.id.sms_tv -> {
                handleExample(1)
            }
            R.id.email_tv -> {
                handleExample(2)
            }
            R.id.jpush_tv -> {
                handleExample(3)
            }
            R.id.work_wx_btn -> {
                info?.let {
                    // The flag is inverted before the request (1 becomes 0, anything else becomes
                    // 1), and the icon only changes once switchTagResult reports back with
                    // "wxFlag"; the three switches below repeat this with their own flag names.
                    it.wxFlag = if (it.wxFlag == 1) 0 else 1
                    presenter?.tagConfig(it,"wxFlag")
                }

                BuryingPointUtils.uploadSpm(
                    this,
                    spm = "GZ01.11.1.1.2.1",
                    str = "",
                    spmName = "企业微信",
                    routAdd = "APP-工作台-工作台首页-更多操作-通知设置入口-按任务类型-任务对应分类的开关设置-企业微信",
                    dynamicName = info?.tagName+"/"+info?.menuName,
                    dynamicValue = info?.tagId+"/"+info?.menuId
                )

            }
            R.id.sms_btn -> {
                info?.let {
                    it.smsFlag = if (it.smsFlag == 1) 0 else 1
                    presenter?.tagConfig(it,"smsFlag")
                }
                BuryingPointUtils.uploadSpm(
                    this,
                    spm = "GZ01.11.1.1.2.1",
                    str = "",
                    spmName = "手机短信",
                    routAdd = "APP-工作台-工作台首页-更多操作-通知设置入口-按任务类型-任务对应分类的开关设置-手机短信",
                    dynamicName = info?.tagName+"/"+info?.menuName,
                    dynamicValue = info?.tagId+"/"+info?.menuId
                )
            }
            R.id.jpush_btn -> {
                info?.let {
                    it.auroraFlag = if (it.auroraFlag == 1) 0 else 1
                    presenter?.tagConfig(it,"auroraFlag")
                }
                BuryingPointUtils.uploadSpm(
                    this,
                    spm = "GZ01.11.1.1.2.1",
                    str = "",
                    spmName = "APP消息推送",
                    routAdd = "APP-工作台-工作台首页-更多操作-通知设置入口-按任务类型-任务对应分类的开关设置-APP消息推送",
                    dynamicName = info?.tagName+"/"+info?.menuName,
                    dynamicValue = info?.tagId+"/"+info?.menuId
                )
            }
            R.id.email_btn -> {
                info?.let {
                    it.emailFlag = if (it.emailFlag == 1) 0 else 1
                    presenter?.tagConfig(it,"emailFlag")
                }
                BuryingPointUtils.uploadSpm(
                    this,
                    spm = "GZ01.11.1.1.2.1",
                    str = "",
                    spmName = "电子邮件",
                    routAdd = "APP-工作台-工作台首页-更多操作-通知设置入口-按任务类型-任务对应分类的开关设置-电子邮件",
                    dynamicName = info?.tagName+"/"+info?.menuName,
                    dynamicValue = info?.tagId+"/"+info?.menuId
                )
            }
        }
    }


    /**
     * position must be 0 to 3, or the list lookup throws; the remaining arguments are passed to
     * CommonCenterDialog unchanged.
     */
    fun handleExample(position: Int) {
        CommonCenterDialog(this, titleList[position], tipList!![position], 3, "","知道了")
    }

    /**
     * type is the flag name given to tagConfig; an unknown name redraws no icon but still runs the
     * hasOpen and publish steps, while a null Config does nothing at all.
     */
    override fun switchTagResult(it: Config?,type: String) {
        it?.let {
            when(type){
                "wxFlag"->{
                    findViewById<ImageView>(R.id.work_wx_btn)?.setImageResource(if (it.wxFlag == 1) R.mipmap.helper_open_icon else R.mipmap.helper_close_icon)
                }
                "smsFlag"->{
                    findViewById<ImageView>(R.id.sms_btn)?.setImageResource(if (it.smsFlag == 1) R.mipmap.helper_open_icon else R.mipmap.helper_close_icon)
                }
                "auroraFlag"->{
                    findViewById<ImageView>(R.id.jpush_btn)?.setImageResource(if (it.auroraFlag == 1) R.mipmap.helper_open_icon else R.mipmap.helper_close_icon)
                }
                "emailFlag"->{
                    findViewById<ImageView>(R.id.email_btn)?.setImageResource(if (it.emailFlag == 1) R.mipmap.helper_open_icon else R.mipmap.helper_close_icon)
                }
            }
            // hasOpen is 1 when any channel is on, e.g. all flags 0 except emailFlag 1 gives 1;
            // only all four off gives 0.
            it.hasOpen = if (it.wxFlag == 1 || it.smsFlag==1 ||it.auroraFlag==1 ||it.emailFlag==1) 1 else 0


            // Observers of this shared singleton receive the updated Config; setting a LiveData
            // value this way has to happen on the main thread.
            NotifacationSettingLiveData.getInstance().value = it
            isShowTip(it)
        }

    }


    /**
     * Called with the current Config after the initial bind in initView and after every switch
     * result.
     */
    fun isShowTip(it: Config?) {
    }

}
