/*
 * Binds each Config row of a task-notification list, showing its menu name, a toggle whose label
 * and colour follow hasOpen, and an edit entry. Tapping the toggle on an open row sends configAll
 * with type 0 on an IO coroutine. The result is then handled on the main thread: the loading view
 * is closed, and on code 200 the row's flags and shows entries are zeroed and the toggle is
 * relabelled; a toast follows either way. A closed row's toggle, and the edit view on any row,
 * open NewNotificationSettingActivity with the Config as "info".
 */
package com.pritaren.app.adapter

import android.content.Context
import android.graphics.Color
import android.widget.TextView
import android.widget.Toast
import com.pritaren.app.R
import com.pritaren.app.activity.workbench.view.NewNotificationSettingActivity
import com.pritaren.app.base.BaseActivity
import com.pritaren.app.bean.Config
import com.pritaren.app.bean.ConfigAllInfo
import com.pritaren.app.network.WorkbenchRepository
import com.pritaren.app.utils.BuryingPointUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.jetbrains.anko.startActivity

/**
 * mContext is used for toasts, tracking and starting activities; loading handling is only applied
 * when it is a BaseActivity, and other contexts skip it through the safe cast.
 */
class TaskNoticeItemAdapter(var mContext: Context) :
    MyBaseAdapter<Config>(R.layout.item_task_notice_child_layout) {
    override fun handleBindData(holder: MyHolder, position: Int) {
        // A null list or a null item at this position leaves the holder's views as they were last
        // bound.
        list?.get(position)?.run {
            holder.itemView.findViewById<TextView>(R.id.item_title)?.apply {
                text = menuName.toString()
            }
            holder.itemView.findViewById<TextView>(R.id.item_switch)?.apply {
                // Only hasOpen == 1 counts as open; 0 or any other value shows the enable label.
                if (this@run.hasOpen == 1) {
                    text = "关闭提醒"
                    setTextColor(Color.parseColor("#F1551B"))
                } else {
                    text = "开启提醒"
                    setTextColor(Color.parseColor("#5FB500"))
                }

                // hasOpen is read when the tap happens, not at bind time, so after a successful
                // close the same listener takes the navigation branch on the next tap.
                setOnClickListener {
                    if (this@run.hasOpen == 1) {
                        (mContext as? BaseActivity)?.apply {
                            loadingDialog
                        }
                        // The request runs off the main thread, and its response is passed to a
                        // Main coroutine because views and toasts must be touched there.
                        CoroutineScope(Dispatchers.IO).launch {
                            val response = WorkbenchRepository().configAll(
                                ConfigAllInfo(
                                    id = this@run.id.toString(),
                                    type = 0
                                )
                            )
                            CoroutineScope(Dispatchers.Main).launch {
                                (mContext as? BaseActivity)?.apply {
                                    closeLoadingView()
                                }
                                // Only code 200 changes the model; any other code leaves every
                                // flag as it was but still shows the message.
                                if (response.code == 200) {
                                    // The bound Config is changed in place without notifying the
                                    // adapter, so a later rebind of this row reads the closed
                                    // state from these fields.
                                    this@run.wxFlag = 0
                                    this@run.smsFlag = 0
                                    this@run.auroraFlag = 0
                                    this@run.emailFlag = 0
                                    this@run.scheduleFlag = 0
                                    this@run.hasOpen = 0
                                    // The label is rewritten directly on this holder's view rather
                                    // than through a rebind.
                                    holder.itemView.findViewById<TextView>(R.id.item_switch)?.apply {
                                        text = "开启提醒"
                                        setTextColor(Color.parseColor("#5FB500"))
                                    }
                                    // Each shows entry is also reset to 0, keeping it in step with
                                    // the channel flags above.
                                    if (!shows.isNullOrEmpty()) {
                                        for (info in shows!!) {
                                            info.flag = 0
                                        }
                                    }

                                }
                                // The toast appears for every response, successful or not.
                                Toast.makeText(
                                    mContext,
                                    response.msg.toString(),
                                    Toast.LENGTH_SHORT
                                ).show()
                            }
                        }
                        // This event is sent right after the request is launched, before its
                        // result arrives, so it records the tap rather than a successful close.
                        BuryingPointUtils.uploadSpm(
                            mContext,
                            "GZ01.11.1.2",
                            "",
                            "一键关闭",
                            "APP-工作台-工作台首页-更多操作-通知设置入口-按任务类型-一键关闭",
                            "${this@run.tagName}/${this@run.menuName}",
                            "${this@run.tagId}/${this@run.menuId}"
                        )
                    } else {
                        // A closed row sends no request here; it opens the settings screen with
                        // the same Config object as the "info" extra.
                        mContext.startActivity<NewNotificationSettingActivity>(
                            "info" to this@run
                        )
                    }

                }
            }
            holder.itemView.findViewById<TextView>(R.id.item_edit)?.apply {
                setOnClickListener {
                    // Editing always records its event before navigating, whatever hasOpen is.
                    BuryingPointUtils.uploadSpm(
                        mContext,
                        "GZ01.11.1.1.1",
                        "",
                        "任务类型列表点击的子类",
                        "APP-工作台-工作台首页-更多操作-通知设置入口-按任务类型-任务类型列表点击的子类",
                        "${this@run.tagName}/${this@run.menuName}",
                        "${this@run.tagId}/${this@run.menuId}"
                    )
                    mContext.startActivity<NewNotificationSettingActivity>(
                        "info" to this@run
                    )
                }
            }
        }
    }

}
