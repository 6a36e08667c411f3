/*
 * Turns off the reminder for the customer selected in the pop window. It sends that one customer
 * code with "02" through RepositoryCustomer, then switches to the main thread. There it closes the
 * loading view, refreshes the list through the adapter's listener on success, and shows a success
 * or failure toast.
 */
package com.pritaren.app.adapter

import android.widget.Toast

import com.pritaren.app.base.BaseActivity
import com.pritaren.app.dialog.CustomListMorePopWindow
import com.pritaren.app.network.RepositoryCustomer

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class CloseRemindAction(private val window: CustomListMorePopWindow, private val adapter: BirthdayRemindSettingListAdapter) {
    suspend fun run() {
        val repositoryCustomer = RepositoryCustomer()
        val code = ArrayList<String>()
        // The !! throws if the window has no customer code, so no request is sent in that case.
        code.add(window.agentCustCode!!)
        val useCase = repositoryCustomer.onRemind(agentCustCode = code, "02")
        CoroutineScope(Dispatchers.Main).launch {
            val activity = adapter.mContext as? BaseActivity
            activity?.closeLoadingView()
            if (useCase.isSuccess) {
                adapter.updateListener?.updateList()
                Toast.makeText(adapter.mContext, "关闭提醒成功", Toast.LENGTH_SHORT).show()
            } else {
                Toast.makeText(adapter.mContext, "关闭提醒失败", Toast.LENGTH_SHORT).show()
            }
        }
    }
}
