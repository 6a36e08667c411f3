/*
 * Sends a type "01" remind request for the row's customer. On the main thread it asks
 * updateListener to refresh the list on success, then always shows the server message and closes
 * the loading view.
 */
package com.pritaren.app.adapter

import android.widget.Toast
import com.pritaren.app.base.BaseActivity
import com.pritaren.app.network.RepositoryCustomer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ShowPopRemind01(private val outer: ShowPopRemindTarget) {
    suspend fun invokeSuspend() {
        // A null agentCustCode throws here, before any request is sent.
        val response = RepositoryCustomer().onRemind(mutableListOf(outer.item.agentCustCode!!), "01")

        CoroutineScope(Dispatchers.Main).launch {
            if (response.isSuccess) {
                outer.outer.updateListener?.updateList()
            }
            Toast.makeText(outer.outer.mContext, response.message.toString(), Toast.LENGTH_SHORT).show()
            (outer.outer.mContext as? BaseActivity)?.closeLoadingView()
        }
    }
}
