/*
 * Supplies an ApiService by reading RetrofitClient.policyCustodyService afresh on every invoke.
 */
package com.pritaren.app.network

internal object PolicyCustodyServiceProvider : () -> ApiService {
    override fun invoke(): ApiService {
        return RetrofitClient.policyCustodyService
    }
}
