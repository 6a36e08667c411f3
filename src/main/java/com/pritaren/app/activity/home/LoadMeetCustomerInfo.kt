/*
 * Fetches meet-customer info in the calling coroutine. It then passes the response to
 * handleMeetCustomerInfo on the main dispatcher.
 */
package com.pritaren.app.activity.home

import com.pritaren.app.network.Repository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

suspend fun HomePageActivity.loadMeetCustomerInfo() {
    val response = Repository().seeCustomerQuery()
    CoroutineScope(Dispatchers.Main).launch {
        handleMeetCustomerInfo(response)
    }
}
