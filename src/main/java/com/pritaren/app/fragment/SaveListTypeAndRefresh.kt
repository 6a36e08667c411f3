/*
 * Sends the chosen list type to the server, then on the main thread re-queries the list type if
 * the change succeeded.
 */
package com.pritaren.app.fragment

import com.pritaren.app.network.RepositoryCustomer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal suspend fun CustomerManagementFragment.saveListTypeAndRefresh(
    customerListType: String,
    isSimple: Boolean,
) {
    val authResponse = RepositoryCustomer().agentVersionAdjust(customerListType)

    CoroutineScope(Dispatchers.Main).launch {
        refreshListTypeIfSuccess(authResponse, isSimple)
    }
}
