/*
 * Lets the user choose which task menus get notifications on one channel. The intent's "position"
 * extra picks a channel code and a title, and the presenter then fetches that channel's task
 * groups. The presenter hands the groups back through onDataResult, and the adapter stores them.
 * On confirm, the checked state of every menu is read back from the adapter, and the menu ids are
 * sent to saveConfig under the same channel code. After a successful save, a shared live value is
 * set and the screen closes.
 */
package com.pritaren.app.activity.workbench.view

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.pritaren.app.R
import com.pritaren.app.activity.workbench.presenter.NotifacationTypeSettingPresenter
import com.pritaren.app.adapter.TaskNotifacationTypeSettingAdapter
import com.pritaren.app.base.BaseFloatingActivity
import com.pritaren.app.bean.Config
import com.pritaren.app.bean.NotifacationSettingSuccessLiveData
import com.pritaren.app.bean.NotifactionTaskTypeInfo
import com.pritaren.app.bean.TypeConfigRequestInfo

class NotifacationTypeSettingActivity : BaseFloatingActivity(), INotifacationTypeSetting {

    var info: Config? = null
    var mAdapter: TaskNotifacationTypeSettingAdapter? = null

    /**
     * Channel code sent to both getData and saveConfig; a position outside 0 to 3 leaves it
     * unchanged.
     */
    var type = ""

    var presenter: NotifacationTypeSettingPresenter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_notifacation_type_setting)

        info = intent?.getParcelableExtra<Config>("info")
        presenter = NotifacationTypeSettingPresenter(this)

        // The adapter must be created before getData runs, because onDataResult writes through
        // mAdapter with a safe call and would silently drop the data if it were still null.
        initView()

        // A missing "position" extra defaults to 0, so the screen falls back to the first channel.
        val position = intent?.getIntExtra("position", 0)
        position?.also {
            if (it == 0) {
                type = "WX"
                findViewById<TextView>(R.id.title_tv)?.setText("企业微信通知设置")
            } else if (it == 1) {
                type = "SMS"
                findViewById<TextView>(R.id.title_tv)?.setText("手机短信通知设置")
            } else if (it == 2) {
                type = "EMAIL"
                findViewById<TextView>(R.id.title_tv)?.setText("电子邮件通知设置")
            } else if (it == 3) {
                type = "AURORA"
                findViewById<TextView>(R.id.title_tv)?.setText("极光推送通知设置")
            }
        }
        presenter?.getData(type)
    }

    private fun initView() {
        findViewById<ImageView>(R.id.back_btn)?.setOnClickListener {
            finish()
        }

        findViewById<RecyclerView>(R.id.recyclerView)?.let {
            it.layoutManager = LinearLayoutManager(this)
            mAdapter = TaskNotifacationTypeSettingAdapter(this)
            it.adapter = mAdapter
        }
    }

    /**
     * Dispatches on the clicked view's id: cancel just closes, and confirm collects the selections
     * and saves them.
     */
    fun myOnClickListener(view: View) {
        when (view.id) {
            www.pritaren.cdapp.R.id.btn_cancel -> {
                finish()
            }
            www.pritaren.cdapp.R.id.btn_confirm -> {
                val yesList = mutableListOf<String>()
                val noList = mutableListOf<String>()

                val list = mAdapter?.getList()
                list?.forEach { info ->
                    info.menus?.forEach {
                        val id = it.id
                        // A menu with a null or empty id is skipped and lands in neither list;
                        // return@forEach only moves on to the next menu.
                        if (id.isNullOrEmpty()) {
                            return@forEach
                        }
                        // Only checked == 1 counts as enabled, and any other value, including
                        // null, goes to noList.
                        if (it.checked == 1) {
                            yesList.add(id)
                        } else {
                            noList.add(id)
                        }
                    }
                }

                // For example, menus A (checked 1), B (checked 0) and C (empty id) give yesList
                // [A] and noList [B].
                presenter?.saveConfig(TypeConfigRequestInfo(type, yesList, noList))
            }
        }
    }

    override fun onDataResult(data: List<NotifactionTaskTypeInfo>?) {
        if (!data.isNullOrEmpty()) {
            // 默认第一个展开
            data[0].openTag = true
        }
        // A null result sets a null list on the adapter.
        mAdapter?.setList(data?.toMutableList())
    }

    override fun saveConfigSuccess() {
        // The value is posted before finish so any observer of the live data learns that the save
        // succeeded.
        NotifacationSettingSuccessLiveData.getInstance().setValue("Y")
        finish()
    }
}
