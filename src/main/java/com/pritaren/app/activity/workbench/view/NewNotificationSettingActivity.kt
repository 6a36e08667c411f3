/*
 * Shows one task category's notification channels and lets the user switch each channel or all of
 * them together. The Config passed in through the intent is the shared state: the master switch
 * icon, the hint text and the adapter rows all read it, and both switch paths change it in place.
 * A single-channel tap flips one flag and hands Config to the presenter, which answers through
 * switchTagResult; that method flips the tapped row and works out the master state again. The
 * all-at-once path in doAllClick calls the repository on the IO dispatcher, then applies the
 * result on the main thread. Both paths publish the updated Config through
 * NotifacationSettingLiveData.
 */
package com.pritaren.app.activity.workbench.view

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.pritaren.app.R
import com.pritaren.app.activity.workbench.presenter.NotifacationSettingPresenter
import com.pritaren.app.adapter.NotificationSettingAdapter
import com.pritaren.app.adapter.NotificationSettingButtonInfo
import com.pritaren.app.base.BaseFloatingActivity
import com.pritaren.app.bean.Config
import com.pritaren.app.bean.ConfigAllInfo
import com.pritaren.app.bean.NotifacationSettingLiveData
import com.pritaren.app.dialog.CommonCenterDialog
import com.pritaren.app.network.WorkbenchRepository
import com.pritaren.app.utils.BuryingPointUtils

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 *通知设置
 */
class NewNotificationSettingActivity : BaseFloatingActivity(), INotifacationSetting {
    /**
     * Taken from the intent extra "info" and changed in place by every switch path; this same
     * instance is what gets posted to NotifacationSettingLiveData.
     */
    var config: com.pritaren.app.bean.Config? = null
    var presenter: NotifacationSettingPresenter? = null
    var mAdapter: NotificationSettingAdapter? = null
    /**
     * Adapter position of the last tapped row; switchTagResult uses it to pick which row of the
     * returned list to flip, and it stays null until the first tap.
     */
    var mPosition: Int? = null
    /**
     * "Y" shows the guide overlay; it is cleared to an empty string once the guide is tapped.
     */
    var showGuide: String? = ""
    /**
     * A value of 0 skips the confirm dialog before switching everything off; null or any other
     * value keeps the dialog.
     */
    var closeConfirm: Int? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_new_notifacation_setting)

        // Without the extra, config is null, and every later read uses safe calls, so the screen
        // still draws with no rows.
        config = intent?.getParcelableExtra<com.pritaren.app.bean.Config>("info")
        showGuide = intent?.getStringExtra("showGuide")
        if(showGuide == "Y"){
            findViewById<ConstraintLayout>(R.id.guide_new).visibility = View.VISIBLE
            // Tapping the guide sets hasOpen to 0 before doAllClick, so doAllClick always takes
            // the switch-on branch and sends 1, whatever the earlier state; the icon shows "open"
            // before the request returns.
            findViewById<ImageView>(R.id.guide_img_new)?.setOnClickListener {
                findViewById<ImageView>(R.id.notice_switch_btn).setImageResource(R.mipmap.helper_open_icon)
                config?.hasOpen = 0
                doAllClick()
                findViewById<ConstraintLayout>(R.id.guide_new).visibility = View.GONE
                showGuide = ""
            }
        }else{
            findViewById<ConstraintLayout>(R.id.guide_new).visibility = View.GONE
        }
        // Must be read before initView, because both the master switch handler and the adapter
        // take this value.
        closeConfirm = config?.closeConfirm
        // The presenter gets this activity as INotifacationSetting, so its results come back
        // through switchTagResult.
        presenter = NotifacationSettingPresenter(this)
        initView()
    }

    fun initView() {
        findViewById<ImageView>(R.id.back_btn)?.setOnClickListener {
            finish()
        }
        findViewById<TextView>(R.id.title_tv)?.text = "通知方式设置"
        // The hint shows only while the master switch is off; a null hasOpen counts as off.
        findViewById<TextView>(R.id.setting_tip)?.visibility = if (config?.hasOpen==1) View.GONE else View.VISIBLE
        findViewById<ImageView>(R.id.notice_switch_btn)?.apply {
            setImageResource(if (config?.hasOpen==1) R.mipmap.helper_open_icon else R.mipmap.helper_close_icon)
            setOnClickListener {
                // The dialog is shown only when switching off and closeConfirm is not 0; switching
                // on never asks.
                if (closeConfirm == null || closeConfirm != 0) {
                    if (config?.hasOpen == 1) {
                        val shows = config?.shows
                        // Row names joined with "/", e.g. names "A" and "B" give "A/B"; with no
                        // rows the message text contains "null".
                        val s = shows?.map { it.name }?.joinToString("/")
                        CommonCenterDialog(
                            this@NewNotificationSettingActivity,
                            "温馨提示",
                            "关闭后，您将不再通过【$s】接收系统消息提醒和重要通知",
                            Gravity.CENTER,
                            "保持开启",
                            "确认关闭",
                            object : CommonCenterDialog.CommitCallBack {
                                // Nothing changes unless the dialog's commit callback runs.
                                override fun callBack() { doAllClick() }
                            })
                    } else {
                        doAllClick()
                    }
                } else {
                    doAllClick()
                }
            }
        }

        findViewById<RecyclerView>(R.id.recyclerView)?.apply {
            mAdapter = NotificationSettingAdapter(this@NewNotificationSettingActivity, closeConfirm, object : NotificationSettingAdapter.OnItemClickListener {

                //点击开关
                override fun onItemClickListener(info: NotificationSettingButtonInfo?, position: Int) {
                    handleSwitch(info)
                    // Stored so that switchTagResult knows which row the server reply belongs to.
                    mPosition = position
                }

            })
            adapter = mAdapter
            this.layoutManager = LinearLayoutManager(this@NewNotificationSettingActivity)
            // Rows come straight from config.shows, which is the same list that doAllClick later
            // rewrites.
            mAdapter?.setList(config?.shows)
        }

        // Tracking labels join two fields with "/", e.g. tagName "T" and menuName "M" give "T/M";
        // a null part is written as "null" by nullable String concatenation.
        val spmTitle = config?.tagName + "/" + config?.menuName
        val spmParams = config?.tagId + "/" + config?.menuId
        BuryingPointUtils.uploadSpm(this, "GZ01.11.1.1.2", "",
            "任务对应分类的开关设置",
            "APP-工作台-工作台首页-更多操作-通知设置入口-按任务类型-任务对应分类的开关设置",
            spmTitle, spmParams)
    }


    //点击开关
    fun  handleSwitch(info: NotificationSettingButtonInfo?) {
        // Each branch flips one 0/1 flag on Config before calling the presenter with that field's
        // name, so the request carries the new value; any value other than 1, null included,
        // becomes 1. A null info or an unknown type does nothing.
        when (info?.type) {
            "WX" -> {
                config?.apply {
                    wxFlag = if (wxFlag == 1) 0 else 1
                    presenter?.tagConfig(this, "wxFlag")
                    val spmTitle = this.tagName + "/" + this.menuName
                    val spmParams = this.tagId + "/" + this.menuId
                    BuryingPointUtils.uploadSpm(this@NewNotificationSettingActivity, "GZ01.11.1.1.2.1", "",
                        "企业微信",
                        "APP-工作台-工作台首页-更多操作-通知设置入口-按任务类型-任务对应分类的开关设置-企业微信",
                        spmTitle, spmParams)
                }
            }

            "SMS" -> {
                config?.apply {
                    smsFlag = if (smsFlag == 1) 0 else 1
                    presenter?.tagConfig(this, "smsFlag")
                    val spmTitle = this.tagName + "/" + this.menuName
                    val spmParams = this.tagId + "/" + this.menuId
                    BuryingPointUtils.uploadSpm(this@NewNotificationSettingActivity, "GZ01.11.1.1.2.1", "",
                        "手机短信",
                        "APP-工作台-工作台首页-更多操作-通知设置入口-按任务类型-任务对应分类的开关设置-手机短信",
                        spmTitle, spmParams)
                }
            }

            "EMAIL" -> {
                config?.apply {
                    emailFlag = if (emailFlag == 1) 0 else 1
                    presenter?.tagConfig(this, "emailFlag")
                    val spmTitle = this.tagName + "/" + this.menuName
                    val spmParams = this.tagId + "/" + this.menuId
                    BuryingPointUtils.uploadSpm(this@NewNotificationSettingActivity, "GZ01.11.1.1.2.1", "",
                        "APP消息推送",
                        "APP-工作台-工作台首页-更多操作-通知设置入口-按任务类型-任务对应分类的开关设置-APP消息推送",
                        spmTitle, spmParams)
                }
            }
            "SCHEDULE" -> {
                config?.apply {
                    scheduleFlag = if (scheduleFlag == 1) 0 else 1
                    presenter?.tagConfig(this, "scheduleFlag")
                    val spmTitle = this.tagName + "/" + this.menuName
                    val spmParams = this.tagId + "/" + this.menuId
                    BuryingPointUtils.uploadSpm(this@NewNotificationSettingActivity, "GZ01.11.1.1.2.1", "",
                        "补充推送日程",
                        "APP-工作台-工作台首页-更多操作-通知设置入口-按任务类型-任务对应分类的开关设置-补充推送日程",
                        spmTitle, spmParams)
                }
            }

            "AURORA" -> {
                config?.apply {
                    auroraFlag = if (auroraFlag == 1) 0 else 1
                    presenter?.tagConfig(this, "auroraFlag")
                    val spmTitle = this.tagName + "/" + this.menuName
                    val spmParams = this.tagId + "/" + this.menuId
                    BuryingPointUtils.uploadSpm(this@NewNotificationSettingActivity, "GZ01.11.1.1.2.1", "",
                        "电子邮件",
                        "APP-工作台-工作台首页-更多操作-通知设置入口-按任务类型-任务对应分类的开关设置-电子邮件",
                        spmTitle, spmParams)
                }
            }
        }
    }


    //开关设置返回
    override fun switchTagResult(info: Config?, type: String) {
        // A null result is ignored, so the screen keeps its previous state.
        info?.let {
            // 更新通知设置列表
            if (info.shows?.isNotEmpty() == true && mPosition != null) {
                info.shows!![mPosition!!].apply {
                    flag = if (flag == 1) 0 else 1
                }
                mAdapter?.setList(info.shows)
            }

            // 回填开关设置并更新 LiveData
            NotifacationSettingLiveData.getInstance().value = info

            // 计算当前是否有任何设置开启
            val hasOpen = mAdapter?.list!!.any { jt -> jt.flag == 1 }
            info.hasOpen = if (hasOpen) 1 else 0

            // 更新界面
            findViewById<ImageView>(R.id.notice_switch_btn).setImageResource(
                if (info.hasOpen != 1) R.mipmap.helper_close_icon else R.mipmap.helper_open_icon
            )
            findViewById<TextView>(R.id.setting_tip)?.visibility =
                if (info.hasOpen == 1) View.GONE else View.VISIBLE
        }
    }


    /**
     * Switches every channel on or off in one request; the target is the opposite of the current
     * hasOpen.
     */
    @SuppressLint("SuspiciousIndentation")
    fun doAllClick() {
        // The loading view opens before the request and is closed first thing on the main thread,
        // whatever the outcome.
        getLoadingDialog()
        CoroutineScope(Dispatchers.IO).launch {
            val repository = WorkbenchRepository()
            // The id is sent as a string, so a null id becomes "null"; hasOpen 1 sends 0 and
            // anything else sends 1.
            var map = ConfigAllInfo(config?.id.toString(),if (config?.hasOpen==1) 0 else 1)
            val data = repository.configAll(map)
            // Moves to the main thread because views and LiveData are updated below.
            CoroutineScope(Dispatchers.Main).launch {
                closeLoadingView()
                if (data?.code == 200){
                    // 切换前的总开关状态
                    val wasOpen = config?.hasOpen
                    config?.apply {
                        wxFlag = if (wasOpen == 1 ) 0 else 1
                        smsFlag = if (wasOpen == 1 ) 0 else 1
                        auroraFlag = if (wasOpen == 1 ) 0 else 1
                        emailFlag = if (wasOpen == 1 ) 0 else 1
                        scheduleFlag = if (wasOpen == 1 ) 0 else 1
                        hasOpen = if (wasOpen == 1 ) 0 else 1
                    }

                    findViewById<ImageView>(R.id.notice_switch_btn).setImageResource(if (wasOpen != 1) R.mipmap.helper_open_icon else R.mipmap.helper_close_icon)
                    findViewById<TextView>(R.id.setting_tip)?.visibility = if (wasOpen==1) View.VISIBLE else View.GONE

                    // Row flags are forced to the same value so the list matches the master
                    // switch.
                    if(!config?.shows.isNullOrEmpty() == true){
                        for(it in config?.shows!!){
                            it.flag = if (wasOpen==1) 0 else 1
                        }
                    }
                    mAdapter?.setList(config?.shows)
                    NotifacationSettingLiveData.getInstance().value = config
                    if (wasOpen != 1) {
                        val spmTitle = config?.tagName + "/" + config?.menuName
                        val spmParams = config?.tagId + "/" + config?.menuId
                        BuryingPointUtils.uploadSpm(this@NewNotificationSettingActivity, "GZ01.11.1.3", "",
                            "一键开启",
                            "APP-工作台-工作台首页-更多操作-通知设置入口-按任务类型-一键开启",
                            spmTitle, spmParams)
                    } else {
                        val spmTitle = config?.tagName + "/" + config?.menuName
                        val spmParams = config?.tagId + "/" + config?.menuId
                        BuryingPointUtils.uploadSpm(this@NewNotificationSettingActivity, "GZ01.11.1.2", "",
                            "一键关闭",
                            "APP-工作台-工作台首页-更多操作-通知设置入口-按任务类型-一键关闭",
                            spmTitle, spmParams)
                    }
                }
                // The toast is shown for any response, failures included; with a null response it
                // reads "null".
                Toast.makeText(this@NewNotificationSettingActivity,data?.msg.toString(),Toast.LENGTH_SHORT).show()

            }

        }
    }
}
