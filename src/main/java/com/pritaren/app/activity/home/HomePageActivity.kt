package com.pritaren.app.activity.home

import com.pritaren.app.network.Repository
import com.pritaren.app.utils.MMKVUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

suspend fun queryCustomerOrderSettingsInfo(){
    val apiResponse = Repository().queryDefaultPageInfo()
    // Handled on the main thread in a detached scope; this function does not wait for it.
    CoroutineScope(Dispatchers.Main).launch {
        handleCustomerOrderSettingsInfo(apiResponse)
    }
}

suspend fun queryScreenShotSetInfo(){
    val simpleSettingResp = Repository().simpleSettingQuery("ScreenShot")
    CoroutineScope(Dispatchers.Main).launch {
        if (simpleSettingResp.code == 200 && simpleSettingResp.data != null) {
            // Any value but "N", null included, stores "Y".
            MMKVUtils.encode("ScreenShotSet", if (simpleSettingResp.data?.functionSetting!="N") "Y" else "N")
        }
    }
}
