/*
 * Runs one step of a prioritized dialog chain: it gathers schedule reminders and hands them to a
 * ScheduleRemindDialog, or ends the step at once. execute attaches the dialog's two dismiss
 * callbacks to the StrategyCallback, then calls doDialogRequest. If AppApplication.scheduleFlag is
 * null, the ERP token check runs first, then personal and team reminders load in parallel on the
 * IO dispatcher. The results are merged and handled on the main thread.
 */
package com.pritaren.app.utils.strategy

import android.app.Activity
import com.pritaren.app.base.AppApplication
import com.pritaren.app.bean.WorkBenchDialogInfo
import com.pritaren.app.dialog.ScheduleRemindDialog
import com.pritaren.app.network.WorkbenchRepository
import com.pritaren.app.utils.DismissCallBack
import com.pritaren.app.utils.DismissReExecuteCallBack
import com.pritaren.app.utils.ErpTokenUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

class ScheduleDialogStrategy(context: Activity, priority: Int) : BaseDialogStrategy(priority) {
    /**
     * Created eagerly with the constructor's Activity, not with the Activity later passed to
     * execute.
     */
    var workbenchRemindDialog: ScheduleRemindDialog? = ScheduleRemindDialog(context)

    override fun execute(context: Activity, callback: StrategyCallback) {
        // Attached before the request so both dismiss paths are ready once data reaches the
        // dialog: a plain dismiss reports the default true, and the re-execute dismiss reports
        // false.
        workbenchRemindDialog?.initCallBack(object : DismissCallBack {
            override fun callBack() {
                callback.onStrategyCompleted()
            }
        }, object : DismissReExecuteCallBack {
            override fun callBack() {
                callback.onStrategyCompleted(false)
            }
        })

        doDialogRequest(context, callback)
    }

    fun doDialogRequest(context: Activity, callback: StrategyCallback) {
        // Only a null flag fetches reminders; any other value skips the request and ends the step
        // with no dialog.
        if (AppApplication.scheduleFlag == null) {
            ErpTokenUtils.checkErpToken(object : ErpTokenUtils.ErpTokenCallBack {
                // The token value is not read here; the check only gates the requests.
                override fun erpToken(token: String?) {
                    CoroutineScope(Dispatchers.IO).launch {
                        val infoList = mutableListOf<WorkBenchDialogInfo>()

                        // Both requests start at once, so awaiting personal first does not hold
                        // back team, which is already running.
                        val personal = async {
                            WorkbenchRepository().getPopWindow()
                        }
                        val team = async {
                            WorkbenchRepository().knowsWarn()
                        }

                        val personalData = personal.await()
                        if (personalData != null && personalData.code == 200) {
                            if (personalData.data != null && personalData.data!!.isNotEmpty()) {
                                // Personal items go into infoList first, with null entries
                                // dropped.
                                infoList.addAll(personalData.data!!.filterNotNull())
                            }
                        }

                        val teamData = team.await()
                        if (teamData.code == 200) {
                            val share = teamData.data?.dataList
                            if (share != null && share.isNotEmpty()) {
                                // Each team entry becomes its own WorkBenchDialogInfo through
                                // personToTeam and is added after the personal items.
                                for (i in share) {
                                    val dialogInfo = WorkBenchDialogInfo()
                                    dialogInfo.personToTeam(i)
                                    infoList.add(dialogInfo)
                                }
                            }
                        }

                        // Example: 2 personal and 3 team items give the dialog 5 entries; if both
                        // lists come back empty or not 200, the step completes at once so the
                        // chain moves on.
                        CoroutineScope(Dispatchers.Main).launch {
                            if (infoList.isNotEmpty()) {
                                workbenchRemindDialog?.setInfo(infoList)
                            } else {
                                callback.onStrategyCompleted()
                            }
                        }
                    }
                }
            })
        } else {
            callback.onStrategyCompleted()
        }
    }
}
