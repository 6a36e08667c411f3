/*
 * Delivers the leader check result to the presenter only on code 200; any other code does nothing,
 * with no toast and no loading change.
 */
package com.pritaren.app.fragment.model

import com.pritaren.app.network.entity.ApiResponse
import kotlin.jvm.internal.Ref

class IsLeaderResultCoroutine(private val response: Ref.ObjectRef<ApiResponse<Int>>, private val model: WorkbenchHomeModel) {
    fun run() {
        when(response.element.code) {
            200 -> return model.presenter.leaderResult(response.element.data)
        }
    }
}
