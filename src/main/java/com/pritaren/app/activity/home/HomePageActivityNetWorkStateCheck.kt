package com.pritaren.app.activity.home

import com.pritaren.app.network.Repository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

// Probes the backend after a network change; a failed request is handled on the main thread.
suspend fun HomePageActivity.checkNetWorkState() {
    val list = mutableListOf("helper_birthday")
    val repository = Repository()
    val reportMyVo=repository.getTypeDataList(list)
    // Any code other than 200 counts as a failed probe.
    if(reportMyVo.code !=200){
        // This suspend function may run off the main thread, so the failure view is shown from a
        // main-thread coroutine.
        CoroutineScope(Dispatchers.Main).launch {
            attachNetFloatingView()
        }
    }

}
