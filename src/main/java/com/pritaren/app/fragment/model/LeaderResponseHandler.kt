/*
 * Passes a main-thread isLeader response to IsLeaderResultCoroutine, after wrapping it in the
 * Ref.ObjectRef holder that class takes.
 */
package com.pritaren.app.fragment.model

import com.pritaren.app.network.entity.ApiResponse
import kotlin.jvm.internal.Ref

/**
 * The isLeader answer on the main thread.
 */
class LeaderResponseHandler(private val model: WorkbenchHomeModel, private val response: ApiResponse<Int>) {
    fun handleLeader() {
        val ref = Ref.ObjectRef<ApiResponse<Int>>()
        ref.element = response
        IsLeaderResultCoroutine(ref, model).run()
    }
}
