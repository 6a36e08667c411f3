/*
 * After a pop-up action, asks the adapter's update listener to refresh on success, then always
 * toasts the response message and closes the loading view when the context is a BaseActivity.
 */
package com.pritaren.app.adapter

import android.widget.Toast
import com.pritaren.app.base.BaseActivity
import com.pritaren.app.network.entity.ApiResponseCustomer

fun handleShowPopResponse(adapter: CustomerListAdapter, response: ApiResponseCustomer<*>) {
    if (response.isSuccess) {
        // 调用更新列表接口
        adapter.getUpdateListener()?.updateList()
    }
    // 显示提示信息
    Toast.makeText(adapter.mContext, response.message.toString(), Toast.LENGTH_SHORT).show()
    // 关闭加载视图
    if (adapter.mContext is BaseActivity) {
        (adapter.mContext as BaseActivity).closeLoadingView()
    }
}
