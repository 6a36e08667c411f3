/*
 * Reports an open-reminder response that has already arrived. On success it refreshes the list
 * through the adapter's listener, if one is set, and in either case shows a success or failure
 * toast.
 */
package com.pritaren.app.adapter

import android.widget.Toast

import com.pritaren.app.network.entity.ApiResponseCustomer

class OpenRemindResultAction(private val adapter: BirthdayRemindSettingListAdapter, private val response: ApiResponseCustomer<String>) {
    fun run() {
        if (response.isSuccess) {
            adapter.updateListener?.updateList()
            Toast.makeText(adapter.mContext, "开启提醒成功", Toast.LENGTH_SHORT).show()
        } else {
            Toast.makeText(adapter.mContext, "开启提醒失败", Toast.LENGTH_SHORT).show()
        }
    }
}
