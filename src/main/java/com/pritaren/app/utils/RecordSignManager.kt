/*
 * Deletes a stranger visit record through the customer repository. The loading dialog is shown on
 * the calling thread before the request starts, and it is closed on the main thread when the
 * request returns. On success the listener's requestApi is called; otherwise the server message is
 * shown as a toast.
 */
package com.pritaren.app.utils

import android.content.Context
import com.pritaren.app.bean.CustomerDeleteStrangReqInfo
import com.pritaren.app.network.RepositoryCustomer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * 陌生客户来访记录
 */
object RecordSignManager {

    interface RecordSignApiListener {
        /** 删除成功后调用，调用方据此刷新列表 */
        fun requestApi()
    }

    /**
     * 删除来访记录，成功后回调 listener
     */
    @JvmStatic
    fun deleteVisitData(context: Context?, visitId: String?, listener: RecordSignApiListener?) {
        LoadingUtils.getLoadingDialog(context)
        CoroutineScope(Dispatchers.IO).launch {
            // The request runs on the IO dispatcher, so the dialog, toast and listener work must
            // move back to Main, which the nested launch does.
            val result = RepositoryCustomer().deleteGuestInfo(CustomerDeleteStrangReqInfo(visitId))
            CoroutineScope(Dispatchers.Main).launch {
                LoadingUtils.closeLoadingView(context)
                if (result.isSuccess()) {
                    listener?.requestApi()
                } else {
                    ToastUtils.showToast(context, result.message.toString())
                }
            }
        }
    }
}
