package com.pritaren.app.fragment.model

import com.pritaren.app.network.entity.ApiResponse

/**
 * The user config answer on the main thread: the whole response goes to the presenter, which
 * checks the code itself.
 */
class UserConfigGetResponseHandler(
    private val model: WorkbenchHomeModel,
    private val type: String?,
    private val response: ApiResponse<String>
) {
    fun handle() {
        model.presenter.userConfigGetResult(type, response)
    }
}
