/*
 * Reports the result of a remind request: on success it sets the birthday refresh instance to
 * true, and then, whether or not the request succeeded, it toasts the server message and closes
 * the host BaseActivity's loading view.
 */
package com.pritaren.app.adapter

import android.widget.Toast
import com.pritaren.app.base.BaseActivity
import com.pritaren.app.bean.CustomerBirthdayRefreshLiveData
import com.pritaren.app.network.entity.ApiResponseCustomer
import kotlin.jvm.internal.Ref

class RemindResultHandler(private val response: Ref.ObjectRef<ApiResponseCustomer<String>>, private val adapter: CustomerAllTypeListAdapter) {
    fun run() {
        if (response.element.isSuccess) {
            CustomerBirthdayRefreshLiveData.getInstance().setValue(true)
        }
        val objToast: Toast = Toast.makeText(adapter.mContext, "" + response.element.message, Toast.LENGTH_SHORT)
        objToast.show()

        (adapter.mContext as? BaseActivity)?.closeLoadingView()
    }
}
