/*
 * Queries a function guide, then decides on the main thread whether to show it.
 */
package com.pritaren.app.fragment

import com.pritaren.app.network.Repository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal suspend fun CustomerManagementFragment.loadHideGuide(key: String) {
    // key is not sent; it only names the locally stored seen flag.
    val authResponse = Repository().functionGuideQuery("CHG")

    CoroutineScope(Dispatchers.Main).launch {
        showHideGuideIfNeeded(authResponse, key)
    }
}
