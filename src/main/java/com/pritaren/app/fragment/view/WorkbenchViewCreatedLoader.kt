/*
 * Starts the workbench loading chain by requesting the switch state from a new Repository. It then
 * passes the response to WorkbenchSwitchResultHandler on the main thread.
 */
package com.pritaren.app.fragment.view

import com.pritaren.app.network.Repository

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class WorkbenchViewCreatedLoader(private val fragment: WorkbenchFragment) {
    suspend fun load() {
        val response = Repository().workbenchSwitch()
        CoroutineScope(Dispatchers.Main).launch {
            WorkbenchSwitchResultHandler(fragment, response).handle()
        }
    }
}
