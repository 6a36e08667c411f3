package com.pritaren.app.network

/**
 * Reads RetrofitClient.service2 on each invoke instead of keeping its own reference.
 */
internal object Service2Provider : () -> ApiService2 {
    override fun invoke(): ApiService2 {
        return RetrofitClient.service2
    }
}
