/*
 * Runs when a CommonCenterDialog is confirmed: it sends the selected customer codes for deletion
 * on the IO dispatcher, then switches to the main dispatcher to update CustomerManagementFragment.
 * Returned items whose code is not "0" count as customers that could not be deleted. One such item
 * builds a single-message dialog, and several build a CustomerUndeleteDialog. A successful call
 * also uploads an analytics event and reloads the list. A failed call shows the server message as
 * a toast. Unless the fragment has been detached, it then leaves prospective-selection mode.
 */
package com.pritaren.app.fragment

import android.view.Gravity
import com.pritaren.app.bean.CustomerDeleteListInfo
import com.pritaren.app.bean.CustomerDeleteListReqInfo
import com.pritaren.app.dialog.CommonCenterDialog
import com.pritaren.app.dialog.CustomerUndeleteDialog
import com.pritaren.app.network.RepositoryCustomer
import com.pritaren.app.utils.BuryingPointUtils
import com.pritaren.app.utils.StringUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class CustomerDeleteCommitCallBack(private val deleteList: MutableList<String>, private val fragment: CustomerManagementFragment) :
    CommonCenterDialog.CommitCallBack {
    override fun callBack() {
        val deleteListReqInfo = CustomerDeleteListReqInfo()
        deleteListReqInfo.agentCustCodeList = deleteList
        fragment.loadingDialog
        CoroutineScope(Dispatchers.IO).launch {
            val result = RepositoryCustomer().deleteCustList(deleteListReqInfo)
            CoroutineScope(Dispatchers.Main).launch {
                fragment.closeLoadingView()
                // The loading view is closed first, and the rest is skipped once detached, because
                // requireContext would throw.
                if (!fragment.isAdded) return@launch

                if (result.isSuccess) {
                    // Collect the customers that could not be deleted
                    val deleteList: MutableList<CustomerDeleteListInfo> = mutableListOf()
                    val loop = result.data!!.size
                    for (i in 0 until loop) {
                        val item = result.data!![i]
                        // Any code other than "0" is a failure, so codes ["0","7"] leave one item
                        // and take the single-dialog branch.
                        if (item.code != "0") {
                            deleteList.add(item)
                        }
                    }
                    if (deleteList.size == 1) {
                        val countMsg = deleteList[0]
                        val status = StringUtils.getMessageByCode(countMsg.code)

                        // A message mapped locally from the code wins, and the server's message is
                        // the fallback when the mapping yields an empty string.
                        val message = if (status != "") status else countMsg.message

                        CommonCenterDialog(
                            fragment.requireContext(),
                            "",
                            message,
                            Gravity.CENTER,
                            "", "关闭", null, null
                        )
                    } else if (deleteList.size > 1) {
                        CustomerUndeleteDialog(fragment.requireContext(), deleteList)
                    }

                    BuryingPointUtils.uploadCustSpm(fragment.requireContext(), "100.14.3.23.1", "编辑", "查看准客户列表页-编辑-删除客户")
                    // The list is reloaded even when some deletions failed, so the removed rows
                    // disappear.
                    fragment.getListData()
                } else {
                    fragment.showToast(result.message.toString())
                }

                // Selection mode is reset on both the success and failure paths.
                fragment.handleProspectiveChoice(false)
            }
        }
    }
}
