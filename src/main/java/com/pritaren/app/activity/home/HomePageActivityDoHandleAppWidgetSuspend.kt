/*
 * Handles a launch from an app widget. It reports a tracking point for the achievement type,
 * fetches the special-function list and picks the sign-in or default function entry by the
 * intent's type extra. It then requests that entry's redirect URL and passes the response to
 * handleAppWidgetRedirect on the main thread. A non-200 function response ends early through
 * handleAppWidgetFinished.
 */
package com.pritaren.app.activity.home

import com.pritaren.app.bean.FunctionInfo
import com.pritaren.app.bean.RedirectUrlRequestInfo
import com.pritaren.app.network.Repository
import com.pritaren.app.utils.BuryingPointUtils
import com.pritaren.app.utils.DeviceUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

private suspend fun HomePageActivity.doHandleAppWidgetSuspend() {
    if (intent.getStringExtra("type") != "signin") {
        if (intent.getStringExtra("type") == "achievement") {
            BuryingPointUtils.uploadSpm(this@doHandleAppWidgetSuspend, "100.7.1.2", "", "点击业绩管理", "APP-小组件-业绩管理-点击业绩管理")
        }
    }
    val repository = Repository()
    val specialFunctionResponse = repository.getSpecFunction()
    if (specialFunctionResponse.code != 200) {
        CoroutineScope(Dispatchers.Main).launch { handleAppWidgetFinished() }
        return
    }
    val data = specialFunctionResponse.data
    val functionInfo: FunctionInfo?
    functionInfo = if (intent.getStringExtra("type") == "signin") {
        data?.a0040
    } else {
        data?.a0010
    }
    val appDtlsRequest = RedirectUrlRequestInfo(
        null, null,
        functionInfo?.id, null, "FUNCTION", DeviceUtils.getVersionName(this)
    )
    val appDtlresponse = Repository().getRedirectUrl(appDtlsRequest)
    CoroutineScope(Dispatchers.Main).launch { handleAppWidgetRedirect(appDtlresponse) }
}
