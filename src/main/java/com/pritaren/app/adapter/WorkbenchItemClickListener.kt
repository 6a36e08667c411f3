/*
 * Handles taps on the workbench pop-up menu by matching the tapped entry's name. Most entries
 * start a WorkbenchRepository call on an IO coroutine using the TaskInfo id from
 * outer.info.element, then hop to Main to update the row and show the server message as a Toast.
 * Row state is shared through outer: its adapter, item and position are read and changed once the
 * response arrives. A loading dialog is opened before each request, and every tap, whether or not
 * it matched an entry, ends with a tracking upload carrying the entry name.
 */
package com.pritaren.app.adapter

import android.widget.Toast
import com.pritaren.app.base.BaseActivity
import com.pritaren.app.bean.HangUpBean
import com.pritaren.app.bean.PopWindowInfo
import com.pritaren.app.bean.TaskInfo
import com.pritaren.app.bean.WorkbenchRefreshNumberLiveData
import com.pritaren.app.dialog.RemindDialog
import com.pritaren.app.dialog.WorkbenchItemPopWindow
import com.pritaren.app.network.WorkbenchRepository
import com.pritaren.app.utils.AccountRegularUtils
import com.pritaren.app.utils.BuryingPointUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Keeps the BindDataRunBlock it was built with; the adapter, item, position and task it acts on
 * all come from that object.
 */
class WorkbenchItemClickListener(private val outer: BindDataRunBlock) :
    WorkbenchItemPopWindow.OnRowItemClickListener {
    override fun onItemClick(popInfo: PopWindowInfo?) {
        // A null popInfo gives a null name, which matches no branch, so only the tracking call at
        // the end runs.
        when (popInfo?.name) {
            "任务转移" -> {
                (outer.adapter.mContext as?BaseActivity)?.getLoadingDialog()
                CoroutineScope(Dispatchers.IO).launch {
                    // Uses the same hangUp call as the "挂起" branch, but passes a HangUpBean
                    // holding the current account id, which is null when AccountRegularUtils has
                    // no account info.
                    var response = WorkbenchRepository().hangUp((outer.info.element as TaskInfo).id, HangUpBean(AccountRegularUtils.getAccountInfo()?.id))
                    CoroutineScope(Dispatchers.Main).launch {
                        // On success the row is handed to itemRemoveCallBack and the loading view
                        // is not closed here; it is closed in this branch only when the code is
                        // not 200.
                        if (response.code == 200) {
                            outer.adapter.itemRemoveCallBack?.onItemRemove()
                        } else {
                            (outer.adapter.mContext as?BaseActivity)?.closeLoadingView()
                        }
                        Toast.makeText(
                            outer.adapter.mContext,
                            response.msg + "",
                            Toast.LENGTH_SHORT
                        ).show()

                    }
                }
            }
            "挂起" -> {
                CoroutineScope(Dispatchers.Main).launch {
                    (outer.adapter.mContext as?BaseActivity)?.getLoadingDialog()
                }
                CoroutineScope(Dispatchers.IO).launch {
                    // Passing null instead of a HangUpBean is the only thing that distinguishes
                    // this request from the one in the "任务转移" branch.
                    var response = WorkbenchRepository().hangUp((outer.info.element as TaskInfo).id, null)
                    CoroutineScope(Dispatchers.Main).launch {
                        if (response.code == 200) {
                            // Flags are set on the item before notifyItemChanged so the row
                            // redraws with them: 1 after "挂起" and 0 after "取消挂起".
                            outer.item.hangUpType=1
                            outer.adapter.notifyItemChanged(outer.position)
                        }
                        Toast.makeText(
                            outer.adapter.mContext,
                            response.msg + "",
                            Toast.LENGTH_SHORT
                        ).show()
                        (outer.adapter.mContext as?BaseActivity)?.closeLoadingView()
                    }
                }
            }
            "取消挂起" -> {
                CoroutineScope(Dispatchers.Main).launch {
                    (outer.adapter.mContext as?BaseActivity)?.getLoadingDialog()
                }
                CoroutineScope(Dispatchers.IO).launch {
                    var response = WorkbenchRepository().unHangUp((outer.info.element as TaskInfo).id)
                    CoroutineScope(Dispatchers.Main).launch {
                        if (response.code == 200) {
                            outer.item.hangUpType=0
                            outer.adapter.notifyItemChanged(outer.position)
                        }
                        Toast.makeText(
                            outer.adapter.mContext,
                            response.msg + "",
                            Toast.LENGTH_SHORT
                        ).show()
                        (outer.adapter.mContext as?BaseActivity)?.closeLoadingView()
                    }
                }
            }
            "收藏" -> {
                CoroutineScope(Dispatchers.Main).launch {
                    (outer.adapter.mContext as?BaseActivity)?.getLoadingDialog()
                }
                CoroutineScope(Dispatchers.IO).launch {
                    // mark and unMark are both called with 1, and on success markType is set to 1
                    // or 0 to match.
                    var response = WorkbenchRepository().mark((outer.info.element as TaskInfo).id, 1)
                    CoroutineScope(Dispatchers.Main).launch {
                        if (response.code == 200) {
                            outer.item.markType=1
                            outer.adapter.notifyItemChanged(outer.position)
                            // LiveData.setValue must run on the main thread, which holds here
                            // because this block runs on Dispatchers.Main; observers are notified
                            // with true.
                            WorkbenchRefreshNumberLiveData.getInstance().value=true
                        }
                        outer.adapter.mContext?.let {
                            Toast.makeText(
                                it,
                                response.msg.toString(),
                                Toast.LENGTH_SHORT
                            ).apply { show() }
                        }
                        (outer.adapter.mContext as?BaseActivity)?.closeLoadingView()
                    }
                }
            }
            "取消收藏" -> {
                CoroutineScope(Dispatchers.Main).launch {
                    (outer.adapter.mContext as?BaseActivity)?.getLoadingDialog()
                }
                CoroutineScope(Dispatchers.IO).launch {
                    var response = WorkbenchRepository().unMark((outer.info.element as TaskInfo).id,1)
                    CoroutineScope(Dispatchers.Main).launch {
                        if (response.code == 200) {
                            // When firstTypeName is "收藏", the row is dropped from the list instead
                            // of being redrawn. removeAt comes before notifyItemRemoved so the
                            // adapter's data already matches the removal it reports.
                            if (outer.adapter.firstTypeName == "收藏") {
                                outer.adapter.list?.removeAt(outer.position)
                                outer.adapter.notifyItemRemoved(outer.position)
                                outer.adapter.itemRemoveCallBack?.onItemRemove()
                            } else {
                                outer.item.markType = 0
                                outer.adapter.notifyItemChanged(outer.position)
                            }
                            WorkbenchRefreshNumberLiveData.getInstance().value=true
                        }
                        outer.adapter.mContext?.let {
                            Toast.makeText(
                                it,
                                response.msg.toString(),
                                Toast.LENGTH_SHORT
                            ).apply { show() }
                        }
                        (outer.adapter.mContext as?BaseActivity)?.closeLoadingView()
                    }
                }
            }
            "设置提醒" -> {
                // Opens RemindDialog directly with no request, loading dialog or Toast.
                RemindDialog(outer.adapter.mContext, null).doShow()
            }
        }
        // Runs after every branch, passing the tapped entry name, possibly null, as the last
        // argument.
        BuryingPointUtils.uploadSpm(outer.adapter.mContext,"GZ01.1.14.1","","功能具体值","APP-工作台-工作台首页-功能按钮入口-功能具体值",popInfo?.name)

    }

}
