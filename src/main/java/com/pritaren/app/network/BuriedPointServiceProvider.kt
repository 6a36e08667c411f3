package com.pritaren.app.network

/**
 * Reads RetrofitClient.buriedPointService on each invoke instead of keeping its own reference.
 */
internal object BuriedPointServiceProvider : () -> BuriedPointApiService {
    override fun invoke(): BuriedPointApiService {
        return RetrofitClient.buriedPointService
    }
}
