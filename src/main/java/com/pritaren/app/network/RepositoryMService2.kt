package com.pritaren.app.network

/**
 * Each call returns RetrofitClient.service2 as it is at that moment, with nothing cached here.
 */
object RepositoryMService2: () -> ApiService2 {
    override fun invoke(): ApiService2 = RetrofitClient.service2
}
