/*
 * Shows four notification-channel switches for a Config passed in the intent and toggles them on
 * tap. Each tap flips one 0/1 flag on that Config and redraws its switch. It then publishes the
 * same object through NotifacationSettingLiveData and asks the presenter to save it, naming the
 * changed field. Results come back through switchTagResult.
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

class NotifacationSettingActivity : BaseFloatingActivity(), INotifacationSetting {

    /**
     * This is null when the intent has no "info" extra. Then no switch is drawn from data and
     * every tap is ignored, since all work runs inside info?.apply.
     */
    var info: Config? = null
    var presenter: NotifacationSettingPresenter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_notifacation_setting)
        info = intent?.getParcelableExtra("info")
        presenter = NotifacationSettingPresenter(this)
        initView()
    }

    private fun initView() {
        findViewById<ImageView>(R.id.back_btn)?.setOnClickListener {
            finish()
        }
        findViewById<TextView>(R.id.title_tv)?.text = "通知方式设置"
        info?.apply {
            // Only a flag of exactly 1 draws the open icon; 0 or any other value draws the closed
            // one.
            findViewById<ImageView>(R.id.work_wx_btn)?.setImageResource(if (wxFlag == 1) R.mipmap.helper_open_icon else R.mipmap.helper_close_icon)
            findViewById<ImageView>(R.id.sms_btn)?.setImageResource(if (smsFlag == 1) R.mipmap.helper_open_icon else R.mipmap.helper_close_icon)
            findViewById<ImageView>(R.id.jpush_btn)?.setImageResource(if (auroraFlag == 1) R.mipmap.helper_open_icon else R.mipmap.helper_close_icon)
            findViewById<ImageView>(R.id.email_btn)?.setImageResource(if (emailFlag == 1) R.mipmap.helper_open_icon else R.mipmap.helper_close_icon)
        }
    }

    fun myOnClickListener(view: View) {
        when (view.id) {
            R.id.work_wx_btn -> {
                info?.apply {
                    // 1 becomes 0 and any other value becomes 1, so 0 goes to 1 and a stray 2 also
                    // goes to 1.
                    wxFlag = if (wxFlag == 1) 0 else 1
                    findViewById<ImageView>(R.id.work_wx_btn)?.setImageResource(if (wxFlag == 1) R.mipmap.helper_open_icon else R.mipmap.helper_close_icon)
                    // Publishes the same mutated Config instance, so observers see the flag
                    // already flipped; value is set from the click handler on the main thread.
                    NotifacationSettingLiveData.instance.value = this
                    // The string names the flag just toggled, matching the Config property changed
                    // above.
                    presenter?.tagConfig(this, "wxFlag")
                }
            }

            R.id.sms_btn -> {
                info?.apply {
                    smsFlag = if (smsFlag == 1) 0 else 1
                    findViewById<ImageView>(R.id.sms_btn)?.setImageResource(if (smsFlag == 1) R.mipmap.helper_open_icon else R.mipmap.helper_close_icon)
                    NotifacationSettingLiveData.instance.value = this
                    presenter?.tagConfig(this, "smsFlag")
                }
            }

            R.id.jpush_btn -> {
                info?.apply {
                    auroraFlag = if (auroraFlag == 1) 0 else 1
                    findViewById<ImageView>(R.id.jpush_btn)?.setImageResource(if (auroraFlag == 1) R.mipmap.helper_open_icon else R.mipmap.helper_close_icon)
                    NotifacationSettingLiveData.instance.value = this
                    presenter?.tagConfig(this, "auroraFlag")
                }
            }

            R.id.email_btn -> {
                info?.apply {
                    emailFlag = if (emailFlag == 1) 0 else 1
                    findViewById<ImageView>(R.id.email_btn)?.setImageResource(if (emailFlag == 1) R.mipmap.helper_open_icon else R.mipmap.helper_close_icon)
                    NotifacationSettingLiveData.instance.value = this
                    presenter?.tagConfig(this, "emailFlag")
                }
            }

            else -> {
            }
        }
    }

    /**
     * The switch is redrawn when tapped; a saved switch is only told by the presenter's toast.
     */
    override fun switchTagResult(info: Config?, type: String) {
    }

}
