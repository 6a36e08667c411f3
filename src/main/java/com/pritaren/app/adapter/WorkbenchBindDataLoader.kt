/*
 * Fetches the row's available actions from the repository for runTask's id, then on the main
 * thread closes the loading view and, only when the response code is 200, shows those actions in a
 * popup anchored to the row's more-operation icon. Each popup item is routed by its numeric code
 * either to a WorkbenchAdapter action on info or to an activity or jump carrying the task id. The
 * repository call runs in the caller's coroutine, while all view work is posted to a new
 * main-dispatcher scope, so invoke returns without waiting for the popup.
 */
package com.pritaren.app.adapter

import android.widget.ImageView
import com.pritaren.app.R
import com.pritaren.app.activity.workbench.view.EvaluateActivity
import com.pritaren.app.activity.workbench.view.TurnTaskActivity
import com.pritaren.app.base.BaseActivity
import com.pritaren.app.bean.PopWindowInfo
import com.pritaren.app.bean.TaskInfo
import com.pritaren.app.dialog.WorkbenchItemPopWindow
import com.pritaren.app.network.WorkbenchRepository
import com.pritaren.app.utils.BuryingPointUtils
import com.pritaren.app.utils.WorkbenchJumpUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.jetbrains.anko.startActivity

/**
 * 代办更多操作
 */
private class WorkbenchBindDataLoader(private val runTask: TaskInfo, private val adapter: WorkbenchAdapter, private val holder: MyBaseAdapter.MyHolder, private val info: TaskInfo) {
    /**
     * Closes the context's loading view whatever the response code; a non-200 code shows nothing
     * else.
     */
    suspend operator fun invoke() {
        val workbenchRepository = WorkbenchRepository()
        val response = workbenchRepository.button(taskId = runTask.id, source = "LIST")
        // Popup and view calls have to run on the main thread, so the response is handed over to a
        // new scope on Dispatchers.Main instead of being used in the suspending caller's context.
        CoroutineScope(Dispatchers.Main).launch {
            (adapter.mContext as BaseActivity).closeLoadingView()
            when (response.code) {
                200 -> {
                    val workbenchItemPopWindow = WorkbenchItemPopWindow(adapter.mContext, response.data)
                    workbenchItemPopWindow.doSetOnRowItemClickListener(object : WorkbenchItemPopWindow.OnRowItemClickListener {
                        override fun onItemClick(popInfo: PopWindowInfo?) {
                            // popInfo may be null; a null or unlisted code matches no branch, and
                            // only the tracking upload below runs.
                            when (popInfo?.code) {
                                2//收藏
                                -> {
                                    adapter.collection(info)
                                }
                                3 -> {
                                    adapter.doUp(info)
                                }
                                4//完成代办
                                -> {
                                    adapter.complete(info)
                                }
                                5//完结流程
                                -> {
                                    adapter.finish(info)
                                }
                                6//废弃代办
                                -> {
                                    adapter.abandon(info)
                                }
                                7//评价流程
                                -> {
                                    (adapter.mContext as? BaseActivity)?.startActivity<EvaluateActivity>("taskId" to info.id)
                                }
                                // Codes 8 and 10 open the same TurnTaskActivity and differ only in
                                // the type extra, 1 or 2.
                                8 -> {
                                    (adapter.mContext as? BaseActivity)?.startActivity<TurnTaskActivity>("taskId" to info.id, "type" to 1)
                                }
                                9//催办
                                -> {
                                    adapter.urge(info)
                                }
                                10 -> {
                                    (adapter.mContext as? BaseActivity)?.startActivity<TurnTaskActivity>("taskId" to info.id, "type" to 2)
                                }
                                12//取消收藏
                                -> {
                                    adapter.unCollection(info)
                                }
                                13 -> {
                                    adapter.doUnUp(info)
                                }
                                21//加入日程
                                -> {
                                    adapter.addSchedule(info)
                                }
                                23//日程删除
                                -> {
                                    adapter.unAddSchedule(info)
                                }
                                // The detail jump (codes 22 and 24) and the form jump (code 25)
                                // use runTask's id and menuName and differ only in source, DETAIL
                                // or BUTTON, while every other branch acts on info.
                                22, 24//详情
                                -> {
                                    WorkbenchJumpUtils().doJump(mContext = adapter.mContext, taskId = runTask.id, source = "DETAIL", menuName = runTask.menuName)
                                }
                                25//表单
                                -> {
                                    WorkbenchJumpUtils().doJump(mContext = adapter.mContext, taskId = runTask.id, source = "BUTTON", menuName = runTask.menuName)
                                }
                            }
                            // Runs after every click, whatever the code, with the clicked item's
                            // name as dynamicName, or null when popInfo is null.
                            BuryingPointUtils.uploadSpm(context = adapter.mContext, spm = "GZ01.1.14.1", str = "", spmName = "功能具体值", routAdd = "APP-工作台-工作台首页-功能按钮入口-功能具体值", dynamicName = popInfo?.name)

                        }
                    })
                    workbenchItemPopWindow.showAsDropDown(holder.itemView.findViewById<ImageView>(R.id.item_workbench_more_operation))
                    // PopupWindow.isAboveAnchor only reflects the final placement once the popup
                    // is showing, so this must follow showAsDropDown; it passes on whether the
                    // popup ended up above the icon.
                    workbenchItemPopWindow.setIsAbove(workbenchItemPopWindow.isAboveAnchor)
                }
            }
        }
    }
}
