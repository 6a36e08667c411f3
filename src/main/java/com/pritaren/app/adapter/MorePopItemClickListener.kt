/*
 * Handles taps on rows of a customer list's "more" popup and picks a branch from the tapped row's
 * name. The enable-reminder and disable-reminder rows each queue two main-thread coroutines, one
 * that shows the host's loading dialog and one that closes it, and then upload a tracking event.
 * The delete row builds a confirmation dialog. Its confirm callback shows the loading dialog, sets
 * a deletion flag in AppApplication, removes the row at the stored position from the adapter and
 * closes the loading view. Every loading step acts only when the adapter's context is a
 * BaseActivity.
 */
package com.pritaren.app.adapter

import android.view.Gravity
import android.view.View
import com.pritaren.app.base.AppApplication
import com.pritaren.app.base.BaseActivity
import com.pritaren.app.bean.CustomerPopWindowInfo
import com.pritaren.app.dialog.CommonCenterDialog
import com.pritaren.app.dialog.CustomListMorePopWindow
import com.pritaren.app.utils.BuryingPointUtils
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class MorePopItemClickListener(
    val window: CustomListMorePopWindow, val adapter: CustomerListAdapter,
    val popList: Ref.ObjectRef<MutableList<CustomerPopWindowInfo>>,
    val info: Ref.ObjectRef<*>, val view: View, val position: Int
) : CustomListMorePopWindow.OnRowItemClickListener {

    override fun onItemClick(customPopWindowInfo: CustomerPopWindowInfo?) {
        // A null info, or any name other than the three below, matches no branch, so the tap does
        // nothing.
        when (customPopWindowInfo?.name) {
            "开启提醒" -> {
                // Dispatchers.Main is not immediate, so this block is queued, and the close step
                // launched next runs after it and hides the dialog it shows.
                CoroutineScope(Dispatchers.Main).launch {
                    (adapter.mContext as? BaseActivity)?.getLoadingDialog()
                }
                CoroutineScope(Dispatchers.Main).launch {
                    popIoTaskTwo()
                }
                // The string code and the two labels are passed unchanged to the tracking upload.
                BuryingPointUtils.uploadCustSpm(window.context, "100.14.18.7",
                    "更多操作-开启提醒",
                    "查看生日提醒列表页-更多操作-开启提醒")
            }
            "关闭提醒" -> {
                CoroutineScope(Dispatchers.Main).launch {
                    (adapter.mContext as? BaseActivity)?.getLoadingDialog()
                }
                CoroutineScope(Dispatchers.Main).launch {
                    popIoTaskFour()
                }
                BuryingPointUtils.uploadCustSpm(window.context, "100.14.18.8",
                    "更多操作-关闭提醒",
                    "查看生日提醒列表页-更多操作-关闭提醒")
            }

            "删除客户" -> {
                //删除客户
                val commitCallBack: CommonCenterDialog.CommitCallBack =
                    object : CommonCenterDialog.CommitCallBack {
                        // Runs only when the dialog's confirm action calls it; the two launches
                        // run in order, so the loading dialog is up before the row is removed.
                        override fun callBack() {
                            CoroutineScope(Dispatchers.Main).launch {
                                popCommitMainTask()
                            }
                            CoroutineScope(Dispatchers.Main).launch {
                                popCommitIoTask()
                            }
                        }
                    }
                // The dialog gets a title, an empty second text, centre gravity, the cancel and
                // delete labels and the callback above.
                CommonCenterDialog(adapter.mContext,
                    "是否删除客户？",
                    "",
                    Gravity.CENTER,
                    "取消",
                    "删除",
                    commitCallBack)
            }
        }
    }


    private fun popIoTaskTwo() {
        if (adapter.mContext is BaseActivity) {
            (adapter.mContext as BaseActivity).closeLoadingView()
        }
    }

    private fun popIoTaskFour() {
        if (adapter.mContext is BaseActivity) {
            (adapter.mContext as BaseActivity).closeLoadingView()
        }
    }

    /**
     * Declared suspend but has no suspension point, so it finishes in one step inside its
     * coroutine.
     */
    private suspend fun popCommitMainTask() {
        if (adapter.mContext is BaseActivity) {
            (adapter.mContext as BaseActivity).getLoadingDialog()
        }
    }

    private fun popCommitIoTask() {
        // Sets an application-wide deletion flag before the row leaves the adapter.
        AppApplication.setDeleteCustomer(true)
        // position was fixed when this listener was built, so whatever row now sits at that index
        // is removed.
        adapter.removeData(position)
        popCommitMainTaskTwo()
    }

    private fun popCommitMainTaskTwo() {
        if (adapter.mContext is BaseActivity) {
            (adapter.mContext as BaseActivity).closeLoadingView()
        }
    }
}
