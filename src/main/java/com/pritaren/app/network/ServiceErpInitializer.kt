/*
 * Exposes RetrofitClient's lazily built serviceErp as a zero-argument factory.
 */
package com.pritaren.app.network

internal object ServiceErpInitializer : () -> ApiService {
    override fun invoke() = RetrofitClient.serviceErp
}
