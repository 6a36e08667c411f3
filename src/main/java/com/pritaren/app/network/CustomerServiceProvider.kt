/*
 * Supplies an ApiService by reading RetrofitClient.customerService afresh on every invoke.
 */
package com.pritaren.app.network

internal object CustomerServiceProvider : () -> ApiService {
    override fun invoke(): ApiService {
        return RetrofitClient.customerService
    }
}
