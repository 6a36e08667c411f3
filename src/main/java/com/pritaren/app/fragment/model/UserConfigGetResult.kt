/*
 * Extension that hands a user-config fetch result, with its type, unchanged to the model's
 * presenter.
 */
package com.pritaren.app.fragment.model

import com.pritaren.app.network.entity.ApiResponse

fun WorkbenchHomeModel.postUserConfigGetResult(type: String, response: ApiResponse<String>) {
    presenter.userConfigGetResult(type, response)
}
