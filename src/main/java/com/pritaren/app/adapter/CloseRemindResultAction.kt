/*
 * Handles a close-reminder response that has already arrived, on the caller's thread. It closes
 * the loading view when the context is a BaseActivity, refreshes the list on success, and toasts
 * the outcome.
 */
package com.pritaren.app.adapter

import android.widget.Toast

import com.pritaren.app.base.BaseActivity
import com.pritaren.app.network.entity.ApiResponseCustomer

class CloseRemindResultAction(private val adapter: BirthdayRemindSettingListAdapter, private val response: ApiResponseCustomer<String>) {
    fun run() {
        val activity = adapter.mContext as? BaseActivity
        activity?.closeLoadingView()
        if (response.isSuccess) {
            adapter.updateListener?.updateList()
            Toast.makeText(adapter.mContext, "关闭提醒成功", Toast.LENGTH_SHORT).show()
        } else {
            Toast.makeText(adapter.mContext, "关闭提醒失败", Toast.LENGTH_SHORT).show()
        }
    }
}
