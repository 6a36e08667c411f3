/*
 * Wraps the popup button code, code and popup id, all nullable, into a request and returns the
 * response of mService.clickRecruitPopup.
 */
package com.pritaren.app.network

import com.pritaren.app.bean.RecruitPopClickRequestInfo
import com.pritaren.app.bean.RecruitPopClickResponseInfo
import com.pritaren.app.network.entity.ApiResponse

suspend fun Repository.clickRecruitPopup(buttonCode: Int?, code: String?, popId: String?): ApiResponse<RecruitPopClickResponseInfo> {
    val info = RecruitPopClickRequestInfo(
        buttonCode = buttonCode,
        code = code,
        popId = popId
    )
    return mService.clickRecruitPopup(info)
}
