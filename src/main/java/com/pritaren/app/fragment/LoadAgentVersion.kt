/*
 * Queries the agent version, then applies the response on the main thread.
 */
package com.pritaren.app.fragment

import com.pritaren.app.network.RepositoryCustomer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal suspend fun CustomerManagementFragment.loadAgentVersion(isSimple: Boolean) {
    val authResponse = RepositoryCustomer().queryAgentVersion()

    // launch returns immediately, so this function finishes before applyListTypeResult runs.
    CoroutineScope(Dispatchers.Main).launch {
        applyListTypeResult(authResponse)
    }
}
