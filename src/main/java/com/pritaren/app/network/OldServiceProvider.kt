/*
 * Supplies an ApiService by reading RetrofitClient.oldService afresh on every invoke.
 */
package com.pritaren.app.network

internal object OldServiceProvider : () -> ApiService {
    override fun invoke(): ApiService {
        return RetrofitClient.oldService
    }
}
