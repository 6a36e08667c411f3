/*
 * Each invocation fetches RetrofitClient.service anew, so callers always get the client's current
 * ApiService.
 */
package com.pritaren.app.network

object RepositoryMService: () -> ApiService {
    override fun invoke(): ApiService = RetrofitClient.service
}
