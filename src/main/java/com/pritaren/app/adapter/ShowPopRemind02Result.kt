/*
 * Main-thread half of the type "02" reminder. It refreshes the list through updateListener on
 * success, then always shows the server message and closes the loading view.
 */
package com.pritaren.app.adapter

import android.widget.Toast
import com.pritaren.app.base.BaseActivity
import com.pritaren.app.network.entity.ApiResponseCustomer
import kotlin.jvm.internal.Ref

class ShowPopRemind02Result(private val outer: ShowPopRemind02, private val response: Ref.ObjectRef<ApiResponseCustomer<String>>) {
    suspend fun invokeSuspend() {
        if (response.element.isSuccess) {
            outer.outer.outer.updateListener?.updateList()

        }
        // outer.outer.outer reaches the adapter through ShowPopRemind02 and its target.
        Toast.makeText(outer.outer.outer.mContext, response.element.message.toString(), Toast.LENGTH_SHORT).show()
        (outer.outer.outer.mContext as? BaseActivity)?.closeLoadingView()
    }
}
