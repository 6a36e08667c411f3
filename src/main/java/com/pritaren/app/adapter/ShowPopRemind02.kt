/*
 * Sends a type "02" remind request for the row's customer and hands the response to
 * ShowPopRemind02Result on the main thread.
 */
package com.pritaren.app.adapter

import com.pritaren.app.network.RepositoryCustomer
import com.pritaren.app.network.entity.ApiResponseCustomer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlin.jvm.internal.Ref

class ShowPopRemind02(val outer: ShowPopRemindTarget) {
    suspend fun invokeSuspend() {
        // The response sits in a Ref holder so that the launched block and ShowPopRemind02Result
        // share one reference.
        val response = Ref.ObjectRef<ApiResponseCustomer<String>>()
        response.element = RepositoryCustomer().onRemind(mutableListOf(outer.item.agentCustCode!!), "02")

        CoroutineScope(Dispatchers.Main).launch {
            ShowPopRemind02Result(this@ShowPopRemind02, response).invokeSuspend()
        }
    }
}
