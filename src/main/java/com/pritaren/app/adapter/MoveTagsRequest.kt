/*
 * Loads the tags that can be moved for the task held at outer.outer.info, lets the user pick one
 * in a TaskMoveDialog, and then submits the move. Network calls run on Dispatchers.IO, while
 * toasts, the dialog and the LiveData update run on Dispatchers.Main. Each step starts in a new
 * CoroutineScope that is not tied to a lifecycle. A successful move publishes the picked tag's
 * name through the WorkbenchMoveLiveData singleton.
 */
package com.pritaren.app.adapter

import android.widget.Toast
import com.pritaren.app.base.BaseActivity
import com.pritaren.app.bean.TagMoveInfo
import com.pritaren.app.bean.TaskInfo
import com.pritaren.app.bean.WorkbenchMoveLiveData
import com.pritaren.app.dialog.TaskMoveDialog
import com.pritaren.app.network.WorkbenchRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class MoveTagsRequest(private val outer: MoveTagsAction) {
        fun run() {
            CoroutineScope(Dispatchers.IO).launch {
                val repository = WorkbenchRepository()
                // outer.outer.info must be a TaskInfo, or the cast throws ClassCastException
                // inside the IO coroutine.
                val res = repository.moveTags((outer.outer.info as TaskInfo).id)
                CoroutineScope(Dispatchers.Main).launch {
                    if(res.code == 200) {
                        // A null list and an empty list both end here with a toast, so the dialog
                        // only opens when there are tags.
                        if(res.data.isNullOrEmpty()) {
                            Toast.makeText(
                                outer.outer.outer.mContext, "暂无可转移的标签",Toast.LENGTH_SHORT
                            ).show()
                        } else {
                            // The lambda receives the tag chosen in the dialog as it; a null
                            // choice still sends a move with a null tag id.
                            val dialog = TaskMoveDialog(outer.outer.outer.mContext){
                                CoroutineScope(Dispatchers.Main).launch {
                                    (outer.outer.outer.mContext as? BaseActivity)?.loadingDialog
                                }
                                CoroutineScope(Dispatchers.IO).launch {
                                    val moveInfo = TagMoveInfo(it?.id,
                                        (outer.outer.info as TaskInfo).id
                                    )
                                    val res = WorkbenchRepository().move(moveInfo)
                                    CoroutineScope(Dispatchers.Main).launch {
                                        if(res.code == 200) {
                                            // The name is published 500 ms after a 200 response;
                                            // the toast and closeLoadingView below run whether or
                                            // not the move succeeded.
                                            delay(500)
                                            val mLiveData = WorkbenchMoveLiveData.getInstance()
                                            mLiveData.setValue(it?.name)
                                        }

                                        Toast.makeText(
                                            outer.outer.outer.mContext, res.msg.toString(),Toast.LENGTH_SHORT
                                        ).show()
                                        (outer.outer.outer.mContext as? BaseActivity)?.closeLoadingView()
                                    }
                                }

                            }
                            // The dialog opens before the closeLoadingView call below, which ends
                            // the first request's loading view in every branch.
                            dialog.setData(res.data)
                            dialog.doShow()
                        }
                    } else {
                        Toast.makeText(
                            outer.outer.outer.mContext, res.msg.toString(),Toast.LENGTH_SHORT
                        ).show()
                    }
                    (outer.outer.outer.mContext as? BaseActivity)?.closeLoadingView()
                }
            }
        }
}
