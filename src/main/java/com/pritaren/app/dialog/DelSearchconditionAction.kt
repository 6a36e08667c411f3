/*
 * Deletes a saved search condition through the repository. If the delete succeeds, it reloads the
 * common-filter list on the main dispatcher.
 */
package com.pritaren.app.dialog

import com.pritaren.app.bean.SearchconditionReqInfo
import com.pritaren.app.network.RepositoryCustomer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal class DelSearchconditionAction(
    private val dialog: CustomerScreenDialog,
    private val info: SearchconditionReqInfo
) {
    suspend fun execute() {
        val response = RepositoryCustomer().delSearchcondition(info)
        // The reload is launched in a new main-thread scope, so execute returns without waiting
        // for it.
        CoroutineScope(Dispatchers.Main).launch {
            if (response.isSuccess()) {
                dialog.getCommomScreenList()
            }
        }
    }
}
