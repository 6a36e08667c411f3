/*
 * Supplies an ApiService by reading RetrofitClient.service afresh on every invoke.
 */
package com.pritaren.app.network

internal object ServiceProvider : () -> ApiService {
    override fun invoke(): ApiService {
        return RetrofitClient.service
    }
}
