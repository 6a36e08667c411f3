/*
 * Exposes RetrofitClient's lazily built customerService as a zero-argument factory.
 */
package com.pritaren.app.network

internal object CustomerServiceInitializer : () -> ApiService {
    override fun invoke() = RetrofitClient.customerService
}
