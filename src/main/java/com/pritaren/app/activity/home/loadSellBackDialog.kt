package com.pritaren.app.activity.home

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

internal suspend fun CoroutineScope.loadSellBackDialog(activity: HomePageActivity) {
    val deferredSmallValues = async {
        fetchAgentConnectList()
    }
    // Suspends until the list arrives; the handler then runs in a new main-thread scope that is
    // not tied to this one.
    val sellBackInfoApiResponse = deferredSmallValues.await()
    // Handle the result on the main thread without waiting for it
    CoroutineScope(Dispatchers.Main).launch {
        activity.handleSellBackResponse(sellBackInfoApiResponse)
    }
}
