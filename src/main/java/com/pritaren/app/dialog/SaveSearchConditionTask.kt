/*
 * Saves a search condition through a fresh repository, then hands the success follow-up to the
 * main thread.
 */
package com.pritaren.app.dialog

import com.pritaren.app.bean.SearchconditionReqInfo
import com.pritaren.app.network.RepositoryCustomer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal suspend fun saveSearchCondition(info: SearchconditionReqInfo, dialog: CustomerScreenDialog) {
    val repository = RepositoryCustomer()
    val response = repository.saveSearchcondition(info)
    // The new scope's job is not awaited, so this function may return before the reload runs.
    CoroutineScope(Dispatchers.Main).launch {
        if (response.isSuccess()) {
            // Reload the saved screen conditions after a successful save
            dialog.getCommomScreenList()
        }
    }
}
