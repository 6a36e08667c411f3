/*
 * Unbinds a customer when the confirmation dialog's commit is pressed. The request runs on the IO
 * dispatcher with the window's agent customer code and WeChat identifiers, and the result is
 * handled on the main thread.
 */
package com.pritaren.app.dialog

import android.widget.Toast

import androidx.recyclerview.widget.RecyclerView

import com.pritaren.app.network.RepositoryCustomer
import com.pritaren.app.utils.BuryingPointUtils

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/** 解绑客户回调 */
class CustomListMorePopWindowCommitCallBack(
    private val window: CustomListMorePopWindow,
    private val view: RecyclerView
): CommonCenterDialog.CommitCallBack {
    override fun callBack() {
        CoroutineScope(Dispatchers.IO).launch {
            val apiResponse = RepositoryCustomer().unRelationshipCustomer(window.haveAgentCustCode, window.wxOpenid, window.wxUnionid)
            CoroutineScope(Dispatchers.Main).launch {
                // Only a successful response refreshes the list and sends the unbind tracking
                // event. The server message is shown as a toast in both cases.
                if (apiResponse.isSuccess()) {
                    window.updateList?.updateList()
                    BuryingPointUtils.uploadCustSpm(view.context, "100.14.4.6", "解绑客户", "查看陌生客户列表页-点击更多操作-解绑客户")
                }
                Toast.makeText(view.context, apiResponse.message.toString(), Toast.LENGTH_SHORT).show()
            }
        }
    }
}
