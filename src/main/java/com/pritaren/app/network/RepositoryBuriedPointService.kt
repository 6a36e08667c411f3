package com.pritaren.app.network

/**
 * Each call returns RetrofitClient.buriedPointService as it is at that moment, with nothing cached here.
 */
object RepositoryBuriedPointService: () -> BuriedPointApiService {
    override fun invoke(): BuriedPointApiService = RetrofitClient.buriedPointService
}
