/*
 * Deletes a stranger customer's visit record in the background while a loading dialog shows.
 */
package com.pritaren.app.utils

import android.content.Context
import com.pritaren.app.bean.CustomerDeleteStrangReqInfo
import com.pritaren.app.network.RepositoryCustomer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * 客户相关的网络操作
 */
object CustomerAddUtils {

    /**
     * 删除陌生客户的来访记录
     */
    @JvmStatic
    fun networkStrangerCustomerDelete(context: Context?, visitId: String?) {
        LoadingUtils.getLoadingDialog(context)
        // The request runs on IO, then Main closes the dialog. Only a failed result is reported,
        // as a toast of its message; success gives the caller no signal.
        CoroutineScope(Dispatchers.IO).launch {
            val result = RepositoryCustomer().deleteGuestInfo(CustomerDeleteStrangReqInfo(visitId))
            CoroutineScope(Dispatchers.Main).launch {
                LoadingUtils.closeLoadingView(context)
                if (!result.isSuccess()) {
                    ToastUtils.showToast(context, result.message.toString())
                }
            }
        }
    }
}
