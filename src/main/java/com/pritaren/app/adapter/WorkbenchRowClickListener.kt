/*
 * Handles a tap on a workbench row in one of two modes, chosen by the adapter's show flag. In
 * selection mode it toggles the task's batchSupervise flag, redraws the row's checkbox icon and
 * reports the position to the adapter's item callback. Otherwise it fetches the task's jump info
 * through WorkbenchRepository.taskGo on an IO coroutine, then on the main thread opens a web page
 * or the task detail screen and closes the loading view. Selection reads the task field, while
 * navigation uses infoRef.element for the id and read flags.
 */
package com.pritaren.app.adapter

import android.view.View
import android.widget.ImageView
import android.widget.Toast

import com.google.gson.Gson
import com.pritaren.app.R
import com.pritaren.app.activity.common.WebViewActivity
import com.pritaren.app.activity.workbench.view.WorkDetailActivity
import com.pritaren.app.base.BaseActivity
import com.pritaren.app.bean.TaskInfo
import com.pritaren.app.network.WorkbenchRepository
import com.pritaren.app.utils.BuryingPointUtils
import com.pritaren.app.views.DrawableTextView

import kotlin.jvm.internal.Ref

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import org.jetbrains.anko.startActivity

class WorkbenchRowClickListener(
    val task: TaskInfo,
    val adapter: WorkbenchAdapter,
    val holder: MyBaseAdapter.MyHolder,
    val infoRef: Ref.ObjectRef<TaskInfo>,
    val position: Int
):View.OnClickListener {
    override fun onClick(v: View?) {
        if (adapter.show==true){
            // The status check runs only when the row is not yet selected, so a selected row can
            // always be deselected. batchSupervise must be non-null here, or the !! throws.
            if(!task.batchSupervise!!){
                val status = task.status
                // Status 4, 5 and 6 rows cannot be selected; all get the same message and the
                // selection is left unchanged.
                if(status!=null&&(status==4||status==5)){
                    val toast = Toast.makeText(adapter.mContext, "不能催办已完成、已完结和作废的任务", Toast.LENGTH_SHORT)
                    toast.show()
                    return
                }
                if(status!=null&&status==6){
                    val toast = Toast.makeText(adapter.mContext, "不能催办已完成、已完结和作废的任务", Toast.LENGTH_SHORT)
                    toast.show()
                    return
                }
            }
            task.batchSupervise =  !task.batchSupervise!!

            // The icon is redrawn directly on this holder's view rather than by rebinding the row.
            // A true flag shows choice_sel_icon, and false or null shows choice_icon.
            holder.itemView.findViewById<DrawableTextView>(R.id.item_workbench_choice)?.setCompoundDrawablesWithIntrinsicBounds(
                adapter.mContext.getDrawable(if(task.batchSupervise!=null&& task.batchSupervise!!) R.mipmap.choice_sel_icon else R.mipmap.choice_icon),
                null,
                null,
                null
            );
            adapter.itemClickCallBack?.onItemClick(position)
        }else{
            (adapter.mContext as BaseActivity).getLoadingDialog()
            // The request runs on IO, and its result is handled in a new Main scope because
            // starting activities, toasts and view changes need the main thread.
            CoroutineScope(Dispatchers.IO).launch {
                val apiResponse = WorkbenchRepository().taskGo(infoRef.element.id)
                CoroutineScope(Dispatchers.Main).launch {
                    when (apiResponse.code) {
                        200 -> {
                            val taskJumpInfo = apiResponse.data
                            var type: Int? = null
                            var sessionParam: String? = null;
                            // Every opr is scanned with no early exit, so the last entry of type 1
                            // or 5 wins. For example, types [5, 3, 1] give type 1. sessionParam
                            // likewise keeps the Gson JSON of the last type-3 entry that has data.
                            taskJumpInfo?.oprs?.let { oprs->
                                for (item in oprs) {
                                    if (item.type==1||item.type==5) {
                                        type = item.type
                                        // 当type为1、5时，给type赋值
                                    }
                                    if (item.type==3&&item.data != null) {
                                        // 当type为3时，对sessionParam进行赋值
                                        sessionParam = Gson().toJson(item.data)
                                    }
                                }
                            }
                            // Any other type, including null when no opr matched, opens nothing.
                            // The loading view is still closed after this when, whatever the
                            // response code.
                            when (type) {
                                1 -> {
                                    val url = taskJumpInfo?.url
                                    // A type 1 result with a null or empty url opens nothing and
                                    // sends no spm event.
                                    if (!url.isNullOrEmpty()) {
                                        // 特定条件下的跳转逻辑
                                        adapter.mContext.startActivity<WebViewActivity>(
                                            "url" to url,"sessionParam" to  sessionParam
                                        )
                                        BuryingPointUtils.uploadSpm(adapter.mContext,"GZ01.8","", "进入系统任务详情页", "APP-工作台-进入系统任务详情页")
                                    }
                                }
                                5 -> {
                                    adapter.mContext.startActivity<WorkDetailActivity>(
                                        "id" to infoRef.element.id,
                                        "position" to position,
                                    )
                                    // Only this branch sets readFlag to 1 and notifyFlag to 0, on
                                    // the TaskInfo held by infoRef.
                                    infoRef.element.readFlag=1
                                    infoRef.element.notifyFlag=0
                                    BuryingPointUtils.uploadSpm(adapter.mContext,"GZ01.7","", "进入人工下发任务详情页", "APP-工作台-进入人工下发任务详情页")
                                }
                            }
                        }
                        else -> {
                            // 失败，属于业务上的失败。
                            val toast = Toast.makeText(adapter.mContext, apiResponse.msg.toString(), Toast.LENGTH_SHORT)
                            toast.show()
                        }
                    }
                    (adapter.mContext as BaseActivity).closeLoadingView()

                }
            }
            // These two views are hidden as soon as the row is tapped, before the request finishes
            // and whatever it returns.
            holder.itemView.findViewById<View>(R.id.item_workbench_type_message).visibility=View.GONE
            holder.itemView.findViewById<ImageView>(R.id.item_remind_icon).visibility=View.GONE
        }
    }
}
