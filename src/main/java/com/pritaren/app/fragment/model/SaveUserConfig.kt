/*
 * Suspending extension that saves user config through a new WorkbenchRepository and passes the
 * response data to the model's presenter on the main thread.
 */
package com.pritaren.app.fragment.model

import com.pritaren.app.bean.UserConfigSave
import com.pritaren.app.network.WorkbenchRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

suspend fun WorkbenchHomeModel.saveUserConfig(info: UserConfigSave) {
    val response =
        WorkbenchRepository().userConfigSave(info)
    // launch returns at once, so this function finishes before the presenter call runs, and any
    // code other than 200 produces no callback.
    CoroutineScope(Dispatchers.Main).launch {
        //响应返回
        if (response.code == 200) {
            presenter.userConfigSaveResult(response.data)
        }
    }
}
