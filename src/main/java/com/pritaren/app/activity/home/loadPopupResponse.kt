/*
 * Loads the recruit popup when saletype is "4", and the general app popup otherwise.
 */
package com.pritaren.app.activity.home

import com.pritaren.app.network.Repository
import com.pritaren.app.network.entity.ApiResponse

internal suspend fun HomePageActivity.loadPopupResponse(): ApiResponse<*>? = if ("4" != saletype) {
    Repository().getAppPopup()
} else {
    Repository().getRecruitPopup()
}
