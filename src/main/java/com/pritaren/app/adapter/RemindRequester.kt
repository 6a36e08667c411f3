/*
 * Sends a remind request for the popup's customer code through RepositoryCustomer, then hands the
 * response to RemindResultHandler on the main dispatcher.
 */
package com.pritaren.app.adapter

import com.pritaren.app.dialog.CustomListMorePopWindow
import com.pritaren.app.network.RepositoryCustomer
import com.pritaren.app.network.entity.ApiResponseCustomer
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class RemindRequester(private val window: CustomListMorePopWindow, private val adapter: CustomerAllTypeListAdapter) {
    suspend fun run() {
        val liveData = Ref.ObjectRef<ApiResponseCustomer<String>>()
        // agentCustCode must be non-null when run is called, because the !! throws otherwise; the
        // code is sent as a one-element list.
        liveData.element = RepositoryCustomer().onRemind(arrayListOf(window.agentCustCode!!),"01")

        CoroutineScope(Dispatchers.Main).launch {
            RemindResultHandler(liveData, adapter).run()
        }
    }
}
