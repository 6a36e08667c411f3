/*
 * Sends the remind request for the given list, then on the main dispatcher closes the loading view
 * and, only on success, asks the presenter to reload through getShows.
 */
package com.pritaren.app.fragment

import com.pritaren.app.network.RepositoryCustomer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

suspend fun CustomerManagementFragment.remindBirthdayList(remindList: List<String>, operateType: String) {
    val result = RepositoryCustomer().onRemind(remindList, operateType, "")

    CoroutineScope(Dispatchers.Main).launch {
        closeLoadingView()

        if (result.isSuccess) {
            presenter?.getShows()
        }
    }

}
