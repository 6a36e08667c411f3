/*
 * Handles taps on the rows of a customer's "more" popup menu, choosing the action by the row's
 * literal name. The enable and disable reminder rows send a subscribe request with flag 1 or 0 on
 * the IO dispatcher. They then return to Main to show a toast, ask the window's upListener to
 * refresh on success, and close the loading view. The delete row first asks for confirmation in a
 * dialog. After a successful delete it removes the row at the captured position from the adapter
 * and records an analytics code chosen by list type.
 */
package com.pritaren.app.adapter

import android.view.Gravity
import android.view.View
import android.widget.Toast
import com.pritaren.app.base.BaseActivity
import com.pritaren.app.bean.CustomerDeleteCustReqInfo
import com.pritaren.app.bean.CustomerPopWindowInfo
import com.pritaren.app.bean.CustomerSubscribeReqInfo
import com.pritaren.app.dialog.CommonCenterDialog
import com.pritaren.app.dialog.CustomListMorePopWindow
import com.pritaren.app.network.RepositoryCustomer
import com.pritaren.app.utils.BuryingPointUtils
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal class ShowPopRowClickListener(
    private val window: CustomListMorePopWindow,
    private val adapter : ToDoListAdapter,
    private val type: Int?,
    private val simple: Boolean,
    private val popList: Ref.ObjectRef<*>,
    private val info: Ref.ObjectRef<*>,
    private val view: View?,
    private val position : Int
) : CustomListMorePopWindow.OnRowItemClickListener {
    /**
     * A null item or any unmatched name falls through the when and does nothing.
     */
    override fun onItemClick(customPopWindowInfo: CustomerPopWindowInfo?) {
        when (customPopWindowInfo?.name) {
            "开启提醒" -> {
                // Touches the activity's loading dialog on Main; it is skipped when mContext is
                // not a BaseActivity. This launch is not ordered against the IO request started
                // just after.
                CoroutineScope(Dispatchers.Main).launch {
                    (adapter.mContext as? BaseActivity)?.loadingDialog
                }
                // The network call runs in its own IO scope, so the click handler returns at once.
                // The result is handed back to a new Main scope, because toasts and list updates
                // must run on the UI thread.
                CoroutineScope(Dispatchers.IO).launch {
                    val customer = RepositoryCustomer()
                    // Flag 1 enables the reminder for the customer whose code the window holds;
                    // the disable branch sends 0.
                    val req = CustomerSubscribeReqInfo(window.agentCustCode, 1)
                    val resp = customer.subscribe(req)
                    CoroutineScope(Dispatchers.Main).launch {
                        if(resp.isSuccess){
                            Toast.makeText(adapter.mContext,"开启成功",Toast.LENGTH_SHORT).show()
                            // Only a successful response triggers the refresh callback; a failure
                            // just shows the server message.
                            window.upListener.updateList()
                        }else{
                            Toast.makeText(adapter.mContext,resp.message.toString(),Toast.LENGTH_SHORT).show()
                        }
                        (adapter.mContext as? BaseActivity)?.closeLoadingView()
                    }
                }
                // This analytics upload runs right after the request is launched, so it is
                // recorded whether the request later succeeds or fails.
                BuryingPointUtils.uploadCustSpm(
                    window.context,
                    "100.14.18.7",
                    "更多操作-开启提醒",
                    "查看生日提醒列表页-更多操作-开启提醒"
                )
            }
            "关闭提醒" -> {
                CoroutineScope(Dispatchers.Main).launch {
                    (adapter.mContext as? BaseActivity)?.loadingDialog
                }
                CoroutineScope(Dispatchers.IO).launch {
                    val customer = RepositoryCustomer()
                    val req = CustomerSubscribeReqInfo(window.agentCustCode, 0)
                    val resp = customer.subscribe(req)
                    CoroutineScope(Dispatchers.Main).launch {
                        if(resp.isSuccess){
                            Toast.makeText(adapter.mContext,"关闭成功",Toast.LENGTH_SHORT).show()
                            window.upListener.updateList()
                        }else{
                            Toast.makeText(adapter.mContext,resp.message.toString(),Toast.LENGTH_SHORT).show()
                        }
                        (adapter.mContext as? BaseActivity)?.closeLoadingView()
                    }
                }
                BuryingPointUtils.uploadCustSpm(
                    window.context,
                    "100.14.18.8",
                    "更多操作-关闭提醒",
                    "查看生日提醒列表页-更多操作-关闭提醒"
                )
            }
            "删除客户" -> {
                // The delete request only runs from the confirm callback, so tapping cancel leaves
                // the list untouched.
                CommonCenterDialog(
                    adapter.mContext,
                    "是否删除客户？",
                    "",
                    Gravity.CENTER,
                    "取消",
                    "删除",
                    object : CommonCenterDialog.CommitCallBack{
                        override fun callBack() {
                            CoroutineScope(Dispatchers.Main).launch {
                                (adapter.mContext as? BaseActivity)?.loadingDialog
                            }
                            CoroutineScope(Dispatchers.IO).launch {
                                val repository = RepositoryCustomer()
                                val req = CustomerDeleteCustReqInfo(agentCustCode = window.agentCustCode)
                                val resp = repository.deleteCust(req)
                                CoroutineScope(Dispatchers.Main).launch {
                                    if(resp.isSuccess){
                                        // The position is the one captured when this listener was
                                        // built. The RecyclerView is told about that same index so
                                        // its animation matches the removed data.
                                        adapter.list?.removeAt(position)
                                        adapter.notifyItemRemoved(position)
                                        // spm code depends on the list type
                                        var spm = ""
                                        // Type 0, 2 and 3 each map to their own code; for example,
                                        // type 1 or null leaves spm empty, so no analytics call is
                                        // made.
                                        if(type == 0){
                                            spm = "100.14.17.12"
                                        }
                                        if(type == 2){
                                            spm = "100.14.18.17"
                                        }
                                        if(type == 3){
                                            spm = "100.14.20.12"
                                        }
                                        if(spm.isNotEmpty()) BuryingPointUtils.uploadCustSpm(
                                            adapter.mContext,
                                            spm,
                                            "删除客户",
                                            "列表页-点击更多操作-删除客户"
                                        )
                                    }
                                    // The response message is toasted on both success and failure.
                                    // The loading view is closed afterwards in either case.
                                    Toast.makeText(adapter.mContext,resp.message.toString(),Toast.LENGTH_SHORT).show()
                                    (adapter.mContext as? BaseActivity)?.closeLoadingView()
                                }
                            }
                        }
                    }
                )
            }
        }
    }

}
