/*
 * Looks up the guide entry for a function code through a new Repository and delivers its data to
 * the presenter on the main dispatcher.
 */
package com.pritaren.app.fragment.model

import com.pritaren.app.network.Repository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal suspend fun WorkbenchHomeModel.functionGuideQuery(
    functionCode: String,
) {
    val loginRepository = Repository()
    val loginResponse = loginRepository.functionGuideQuery(functionCode)
    CoroutineScope(Dispatchers.Main).launch {
        // Only code 200 reaches the presenter; any other code is dropped without notice.
        when (loginResponse.code) {
            200 -> {
                presenter.functionGuideQueryResult(loginResponse.data)
            }
        }
    }
}
