package com.pritaren.app.activity.home

import com.pritaren.app.bean.WorkbenchPopSettingInfo
import com.pritaren.app.network.entity.ApiResponse

/**
 * Any non-200 code, a null code or null data reaches setupStrategies as null.
 */
internal fun HomePageActivity.applyDialogSettings(result: ApiResponse<WorkbenchPopSettingInfo>) {
    // Delegate dialog processing: pass data only if success and non-null
    val data: WorkbenchPopSettingInfo? =
        if (result.code != null && result.code == 200 && result.data != null) result.data else null
    setupStrategies(data)
}
