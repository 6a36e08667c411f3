/*
 * Handles taps on the rows of a customer list's "more" popup for one list position. Depending on
 * the tapped row's name, it either changes a reminder setting for the popup's customer code or
 * asks for confirmation and then deletes that customer. Each action shows a loading view on the
 * main thread and calls RepositoryCustomer on the IO dispatcher. It then returns to the main
 * thread to show the result in a Toast and close the loading view. A successful reminder change is
 * broadcast through CustomerBirthdayRefreshLiveData, and a successful delete removes the row at
 * the stored position from the adapter.
 */
package com.pritaren.app.adapter

import android.view.Gravity
import android.widget.Toast
import com.pritaren.app.base.BaseActivity
import com.pritaren.app.bean.CustomerBirthdayRefreshLiveData
import com.pritaren.app.bean.CustomerDeleteCustReqInfo
import com.pritaren.app.bean.CustomerPopWindowInfo
import com.pritaren.app.dialog.CommonCenterDialog
import com.pritaren.app.dialog.CustomListMorePopWindow
import com.pritaren.app.network.RepositoryCustomer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Each instance is tied to one row: position is captured at construction and used after a delete,
 * and window supplies the customer code.
 */
class CustomerPopItemClickListener(
    private val adapter: CustomerAllTypeListAdapter,
    private val window: CustomListMorePopWindow,
    private val position: Int
) : CustomListMorePopWindow.OnRowItemClickListener {
    override fun onItemClick(customPopWindowInfo: CustomerPopWindowInfo?) {
        // The branch is chosen by the row's display name, so a null item or a name matching none
        // of the three labels does nothing.
        when (customPopWindowInfo?.name) {
            "开启提醒" -> {
                // Showing the loading view and making the request are launched in separate scopes,
                // so the request is not ordered after the dialog call.
                CoroutineScope(Dispatchers.Main).launch {
                    (adapter.mContext as BaseActivity).getLoadingDialog()
                }
                CoroutineScope(Dispatchers.IO).launch {
                    // A null customer code is sent as an empty string in a one-element list, and
                    // "01" is what separates this request from the other branch's "02".
                    var code = RepositoryCustomer().onRemind(listOf(window.agentCustCode?:""),"01")
                    // Results are handled on Main because setting a LiveData value and showing a
                    // Toast must happen on the main thread.
                    CoroutineScope(Dispatchers.Main).launch {
                        if(code.isSuccess){
                            // Observers of the shared instance are signalled only on success,
                            // while the message Toast is shown in either case.
                            CustomerBirthdayRefreshLiveData.instance.value =true
                        }
                        Toast.makeText(
                            adapter.mContext,
                            "${code.message}", Toast.LENGTH_SHORT
                        ).show()
                        (adapter.mContext as BaseActivity).closeLoadingView()
                    }
                }
            }

            "关闭提醒" -> {
                CoroutineScope(Dispatchers.Main).launch {
                    (adapter.mContext as BaseActivity).getLoadingDialog()
                }
                CoroutineScope(Dispatchers.IO).launch {
                    // Here the code is asserted non-null, so a null code throws inside the IO
                    // coroutine instead of being sent.
                    var code = RepositoryCustomer().onRemind(mutableListOf(window.agentCustCode!!),"02")
                    CoroutineScope(Dispatchers.Main).launch {
                        if(code.isSuccess){
                            CustomerBirthdayRefreshLiveData.instance.value =true
                        }
                        Toast.makeText(
                            adapter.mContext,
                            "${code.message}", Toast.LENGTH_SHORT
                        ).show()
                        (adapter.mContext as? BaseActivity)?.closeLoadingView()
                    }
                }
            }

            "删除客户" -> {
                // Ask for confirmation before deleting the customer
                CommonCenterDialog(
                    adapter.mContext, "是否删除客户？",
                    "", Gravity.CENTER, "取消",
                    "删除", object : CommonCenterDialog.CommitCallBack {
                        // This runs only through the dialog's commit callback, so the delete
                        // request starts after confirmation.
                        override fun callBack() {
                            CoroutineScope(Dispatchers.Main).launch {
                                val baseActivity = (adapter.mContext as? BaseActivity)
                                baseActivity?.loadingDialog
                            }
                            CoroutineScope(Dispatchers.IO).launch {
                                val deleteCust = RepositoryCustomer().deleteCust(
                                    CustomerDeleteCustReqInfo(
                                        agentCustCode = window.agentCustCode
                                    )
                                )
                                CoroutineScope(Dispatchers.Main).launch {
                                    // There are two levels of success. If the request fails, its
                                    // own message is shown; if it succeeds, the response data's
                                    // code and message decide the outcome.
                                    if (deleteCust.isSuccess) {
                                        if (deleteCust.data?.code == "0") {
                                            // The list is changed and the adapter notified for the
                                            // same index, for example row 3 removes index 3 of
                                            // mList; if mList is null only the notification runs.
                                            adapter.mList?.removeAt(position)
                                            adapter.notifyItemRemoved(position)
                                        }
                                        Toast.makeText(
                                            adapter.mContext,
                                            "${deleteCust.data?.message}", Toast.LENGTH_SHORT
                                        )
                                            .show()
                                    } else
                                        Toast.makeText(
                                            adapter.mContext,
                                            "${deleteCust.message}", Toast.LENGTH_SHORT
                                        )
                                            .show()
                                    (adapter.mContext as? BaseActivity)?.closeLoadingView()
                                }
                            }
                        }
                    })
            }
        }
    }
}
