/*
 * Maps the special-function response onto the fragment, calling doInit when a 200 response carries
 * SpecialFunctionsInfo with non-null aTWPS and doShowNoData otherwise.
 */
package com.pritaren.app.fragment.view

import com.pritaren.app.bean.SpecialFunctionsInfo
import com.pritaren.app.network.entity.ApiResponse

class WorkbenchSpecFunctionHandler(
    private val fragment: WorkbenchFragment,
    private val response: ApiResponse<*>,
) {
    fun handle() {
        val code = response.code
        if (code != null && code == 200 && response.data != null) {
            // The cast throws ClassCastException if data holds any other type.
            val specialFunctionsInfo = response.data as SpecialFunctionsInfo
            if (specialFunctionsInfo.aTWPS != null) {
                fragment.doInit()
            } else {
                fragment.doShowNoData()
            }
        } else {
            fragment.doShowNoData()
        }
    }
}
