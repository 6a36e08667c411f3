/*
 * When an ERP token arrives, this fetches popup entries and warning data in parallel on IO, merges
 * them into one list, and hands that list to the activity's remind dialog on the main thread.
 * Popup entries come first, followed by one entry per warning item converted with personToTeam.
 */
package com.pritaren.app.activity.home

import com.pritaren.app.bean.WorkBenchDialogInfo
import com.pritaren.app.network.WorkbenchNewRepository
import com.pritaren.app.utils.ErpTokenUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

class HomePageDoScheduleDialogCallback(private val activity: HomePageActivity) : ErpTokenUtils.ErpTokenCallBack {
    override fun erpToken(str: String?) {
        CoroutineScope(Dispatchers.IO).launch {
            val items = ArrayList<WorkBenchDialogInfo>()
            val popDeferred = async { WorkbenchNewRepository().getPopWindow() }
            val warnDeferred = async { WorkbenchNewRepository().knowsWarn() }

            // Only a non-null response with code 200 and non-empty data adds items.
            popDeferred.await()?.takeIf { it.code == 200 && !it.data.isNullOrEmpty() }?.let {
                items.addAll(it.data!!)
            }
            warnDeferred.await()?.takeIf { it.code == 200 && it.data?.dataList?.isNotEmpty() == true }?.let {
                it.data?.dataList?.forEach { dataBean ->
                    items.add(WorkBenchDialogInfo().apply { personToTeam(dataBean) })
                }
            }
            // If the dialog is null, this skips the call; otherwise an empty list is still passed.
            CoroutineScope(Dispatchers.Main).launch {
                activity.workbenchRemindDialog?.setInfo(items)
            }
        }
    }
}
