/*
 * Asks the user to confirm deleting one customer, then sends the delete request and reports the
 * outcome through callbacks. When hadFamily is true a family-aware dialog is shown, otherwise a
 * plain confirm dialog; either confirm button runs deleteCust and either cancel button calls
 * unDelCallBack. deleteCust calls the repository on the IO dispatcher, then switches to the main
 * dispatcher to notify the listener and close the loading view.
 */
package com.pritaren.app.utils

import android.content.Context
import android.view.Gravity
import com.pritaren.app.bean.CustomerDeleteCustReqInfo
import com.pritaren.app.dialog.CommonCenterDialog
import com.pritaren.app.dialog.DeleteFamilyCustDialog
import com.pritaren.app.network.RepositoryCustomer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class DeleteCustUtils {
    /**
     * deleteCallBack fires only after a server code of "0"; unDelCallBack fires on dialog cancel,
     * on a non-"0" code or on a failed request.
     */
    interface DeleteCallBackListener{
        //1、确定删除
        fun deleteCallBack()
        //2、取消删除
        fun unDelCallBack()
    }

    /**
     * Only a successful delete is reported.
     */
    interface DeleteCustListener {
        fun updateDeleteSuccess()
    }

    companion object{
        /**
         * Adapts a success-only listener: unDelCallBack is left empty, so cancels and failures
         * never reach the caller.
         */
        fun deleteOneCust(mContext: Context, hadFamily: Boolean, agentCustCode: String?, listener: DeleteCustListener) {
            deleteOneCust(mContext, hadFamily, agentCustCode, object : DeleteCallBackListener {
                override fun deleteCallBack() {
                    listener.updateDeleteSuccess()
                }

                override fun unDelCallBack() {}
            })
        }

        /**
         * Nothing is sent until the user confirms; agentCustCode is passed through as given, null
         * included.
         */
        fun deleteOneCust(
            mContext: Context,
            hadFamily:Boolean,
            agentCustCode:String?,
            callbackListner: DeleteCallBackListener
        ){
            if (hadFamily){
                //删除该客户及其家庭成员
                DeleteFamilyCustDialog(mContext,
                    object : DeleteFamilyCustDialog.DeleteCallBackListener {
                        override fun deleteCallBack() {
                            // hadFamily only picks the dialog; the request sent here is the same
                            // one-field request as in the single-customer branch.
                            deleteCust(mContext,agentCustCode,callbackListner)
                        }
                    },
                    object : DeleteFamilyCustDialog.CancelCallBackListener {
                        override fun cancelCallBack() {
                            callbackListner.unDelCallBack()
                        }
                    })
            }else{
                //删除此客户
                CommonCenterDialog(mContext, "是否删除客户？", "", Gravity.CENTER,"取消","删除",
                    object : CommonCenterDialog.CommitCallBack {
                        override fun callBack() {
                            deleteCust(mContext,agentCustCode,callbackListner)

                        }
                    }, object : CommonCenterDialog.CancelCallBack {
                        override fun callBack() {
                            callbackListner.unDelCallBack()
                        }
                    })

            }
        }

        /**
         * Opens the loading dialog before the request and closes it only after the callback has
         * run.
         */
        fun deleteCust(mContext: Context,
                               agentCustCode:String?,
                               callbackListner: DeleteCallBackListener
        ){
            LoadingUtils.getLoadingDialog(mContext)
            var reqInfo = CustomerDeleteCustReqInfo()
            reqInfo.agentCustCode = agentCustCode
            CoroutineScope(Dispatchers.IO).launch {
                val result = RepositoryCustomer().deleteCust(reqInfo)
                // Dialogs, toasts and listener callbacks are UI work, so they run back on the main
                // dispatcher.
                CoroutineScope(Dispatchers.Main).launch {
                    if (result.isSuccess) {
                        if (result.data!!.code == "0") {
                            callbackListner.deleteCallBack()
                        }else{
                            var msg = StringUtils.getMessageByCode(result.data!!.code)
                            // An empty lookup means the code has no local text, so the server's
                            // own message is shown instead.
                            if (msg == ""){
                                msg = result.data!!.message
                            }
                            CommonCenterDialog(mContext, msg, "", Gravity.CENTER,"","关闭")
                            callbackListner.unDelCallBack()
                        }

                    }else{
                        // A failed request, not a server code: the result's message is shown as a
                        // toast.
                        ToastUtils.showToast(mContext,result.message.toString())
                        callbackListner.unDelCallBack()
                    }
                    LoadingUtils.closeLoadingView(mContext)
                }
            }
        }
    }
}
