/*
 * Fetches special-function info from a new Repository in the calling coroutine, then passes the
 * response to WorkbenchSpecFunctionHandler on the main thread.
 */
package com.pritaren.app.fragment.view

import com.pritaren.app.network.Repository

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class WorkbenchSpecFunctionLoader(private val fragment: WorkbenchFragment) {
    suspend fun load() {
        val response = Repository().getSpecFunction()
        // The handler is launched, not awaited, so load can return before it runs.
        CoroutineScope(Dispatchers.Main).launch {
            WorkbenchSpecFunctionHandler(fragment, response).handle()
        }
    }
}
