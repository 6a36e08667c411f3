/*
 * Handles a row picked in a CustomListMorePopWindow by matching the row's name. The enable entry
 * starts ShowLoadingCoroutine on the main dispatcher and OpenRemindAction on the IO dispatcher,
 * then uploads a tracking event. The disable entry pairs ShowLoadingAfterOpenCoroutine with
 * CloseRemindAction the same way but sends no tracking event. Each launch uses its own new scope,
 * so nothing orders the two coroutines relative to each other.
 */
package com.pritaren.app.adapter

import com.pritaren.app.bean.CustomerPopWindowInfo
import com.pritaren.app.dialog.CustomListMorePopWindow
import com.pritaren.app.utils.BuryingPointUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class BirthdayRemindRowItemClickListener(
    val window: CustomListMorePopWindow,
    val adapter: BirthdayRemindSettingListAdapter
) : CustomListMorePopWindow.OnRowItemClickListener {
    override fun onItemClick(customPopWindowInfo: CustomerPopWindowInfo?) {
        // A null info, or a name matching neither entry, falls through every branch, so the click
        // does nothing.
        when (customPopWindowInfo?.name) {
            "开启提醒" -> {
                CoroutineScope(Dispatchers.Main).launch {
                    ShowLoadingCoroutine(adapter).run()
                }
                CoroutineScope(Dispatchers.IO).launch {
                    OpenRemindAction(window, adapter).run()
                }

                BuryingPointUtils.uploadCustSpm(
                    window.context,
                    "100.14.18.7",
                    "更多操作-开启提醒",
                    "查看生日提醒列表页-更多操作-开启提醒"
                )
            }
            "关闭提醒" -> {
                CoroutineScope(Dispatchers.Main).launch {
                    ShowLoadingAfterOpenCoroutine(adapter).run()
                }
                CoroutineScope(Dispatchers.IO).launch {
                    CloseRemindAction(window, adapter).run()
                }
            }
        }
    }
}
