/*
 * Fetches special-functions data in the calling coroutine. It then passes the response to
 * handleSpecFunction on the main dispatcher.
 */
package com.pritaren.app.activity.home

import com.pritaren.app.network.Repository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

suspend fun HomePageActivity.loadSpecFunction() {
    val specFunction = Repository().getSpecFunction()
    CoroutineScope(Dispatchers.Main).launch {
        handleSpecFunction(specFunction)
    }
}
