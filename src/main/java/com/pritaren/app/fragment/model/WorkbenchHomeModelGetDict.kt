/*
 * Loads dictionary data for the listed keys from a new WorkbenchRepository and, on the main
 * dispatcher, gives it to the presenter when the response code is 200.
 */
package com.pritaren.app.fragment.model

import com.pritaren.app.network.WorkbenchRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal suspend fun WorkbenchHomeModel.getDict(
        dict: List<String>,
        ) {
    val loginRepository = WorkbenchRepository()
    val loginResponse = loginRepository.dictData(dict)
    CoroutineScope(Dispatchers.Main).launch {
        when (loginResponse.code) {
            200 -> {
                // Nothing is delivered when presenter is null.
                presenter?.taskDictResult(loginResponse?.data)
            }
        }
    }
}
