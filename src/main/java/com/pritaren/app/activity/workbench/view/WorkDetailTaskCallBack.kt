/*
 * Runs the operation a user picked on a task detail screen, choosing it by the Chinese label on
 * the tapped button. Edit, transfer and evaluate open screens for result with request codes 1, 2
 * and 3. Favorite, unfavorite, suspend and resume call activity methods on an IO coroutine.
 * Complete, finish, add-to-schedule and urge first ask for confirmation in a centered dialog.
 * Complete and finish call the repository on IO and then switch to the main dispatcher for UI
 * work.
 */
package com.pritaren.app.activity.workbench.view

import android.view.Gravity
import android.widget.Toast
import com.pritaren.app.bean.ButtonInfo
import com.pritaren.app.bean.TaskStateChangeLiveData
import com.pritaren.app.bean.UrgeRequestInfo
import com.pritaren.app.dialog.CommonCenterDialog
import com.pritaren.app.dialog.TaskOperateDialog
import com.pritaren.app.network.WorkbenchRepository
import com.pritaren.app.utils.BuryingPointUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.jetbrains.anko.startActivityForResult

class WorkDetailTaskCallBack(private val activity: WorkDetailActivity): TaskOperateDialog.OnTaskCallBack {
    override fun onResult(info: ButtonInfo) {
        // Matching is on the exact label text, so a label not listed here does nothing but is
        // still reported below.
        when (info.name) {
            // 编辑
            "编辑" -> activity.startActivityForResult<TurnTaskActivity>(1, "info" to activity.detail, "type" to 1)
            // 转办
            "转办" -> activity.startActivityForResult<TurnTaskActivity>(2, "info" to activity.detail, "type" to 2)
            // 收藏任务
            "收藏" -> {activity.loadingDialog
                CoroutineScope(Dispatchers.IO).launch {
                    // this@WorkDetailTaskCallBack passes the callback itself, because a plain this
                    // inside launch would be the CoroutineScope.
                    activity.favoriteTask(this@WorkDetailTaskCallBack)
                }
            }
            // 添加日程
            "添加日程" -> {
                CommonCenterDialog(activity, "温馨提示", "确认添加任务到日程?", Gravity.CENTER,
                    "取消", "确定", object : CommonCenterDialog.CommitCallBack {
                        override fun callBack() {
                            // Runs only after the user presses the confirm button; the id passed
                            // may be null.
                            activity.presenter?.checkAdd(activity.detail?.id)
                        }
                    })
            }
            // 评价
            "评价" ->
                activity.startActivityForResult<EvaluateActivity>(3, "info" to activity.detail)
                // 完成
            "完成" -> {
            CommonCenterDialog(
                activity, "温馨提示", "确认完成任务?", Gravity.CENTER, "取消", "确定",
                object : CommonCenterDialog.CommitCallBack {
                    override fun callBack() {
                        activity.loadingDialog
                        CoroutineScope(Dispatchers.IO).launch {
                            // A null detail or id makes the !! throw inside this IO coroutine
                            // before any request is sent.
                            val res = WorkbenchRepository().complete(
                                UrgeRequestInfo(
                                    taskId = activity.detail?.id!!
                                )
                            )
                            // Switches to Main because the Toast and the activity and presenter
                            // calls below touch the UI.
                            CoroutineScope(Dispatchers.Main).launch {
                                val code = res.code
                                // Only a code of exactly 200 refreshes the detail; a null or other
                                // code skips it, but the server message is shown either way.
                                if (code != null && code == 200) {
                                    activity.presenter?.taskDetail(activity.id)
                                    activity.detail?.position = activity.position
                                    // The detail gets the list position and status 4 before it is
                                    // posted to the shared change holder.
                                    activity.detail?.status = 4
                                    TaskStateChangeLiveData.getInstance().value = activity.detail
                                }
                                Toast.makeText(activity, res.msg.toString(), Toast.LENGTH_SHORT).show()
                                activity.closeLoadingView()
                            }
                        }
                    }
                }
            )
        }
            "取消收藏" -> {
                activity.loadingDialog
                CoroutineScope(Dispatchers.IO).launch {
                    activity.cancelFavoriteTask(this@WorkDetailTaskCallBack)
                }
            }

            // 催办
            "催办" -> {
                // What happens after confirmation is left to UrgeCallBack.
                CommonCenterDialog(activity, "温馨提示", "确认催办执行人员？", Gravity.CENTER, "取消", "确定", UrgeCallBack(activity))
            }
// 挂起
            "挂起" -> {
                activity.loadingDialog
                CoroutineScope(Dispatchers.IO).launch {
                    activity.suspendTask(this@WorkDetailTaskCallBack)
                }
            }
// 取消挂起
            "取消挂起" -> {
                activity.loadingDialog
                CoroutineScope(Dispatchers.IO).launch {
                    activity.cancelSuspendTask(this@WorkDetailTaskCallBack)
                }
            }

// 完结
            "完结" -> {
                CommonCenterDialog(activity, "温馨提示", "确认完结任务?", Gravity.CENTER, "取消", "确定",
                object :CommonCenterDialog.CommitCallBack{
                    override fun callBack() {
                        activity.loadingDialog
                        CoroutineScope(Dispatchers.IO).launch {
                            val res = WorkbenchRepository().finish(UrgeRequestInfo(
                                taskId = activity.detail?.id!!
                            ))
                            CoroutineScope(Dispatchers.Main).launch {
                                // The whole response is handed to the activity, unlike "完成", which
                                // handles its response inline.
                                activity.finishUiCallBack( res)
                            }
                        }
                    }

                })
            }
        }
        // Runs after the when for every tap, including unmatched labels, and reports the button
        // label as the value.
        BuryingPointUtils.uploadSpm(activity, "GZ01.3.4.1", "", "操作选项具体值", "APP-工作台-人工下发任务详情页-操作选项入口-操作选项具体值", info.name)
    }


}
