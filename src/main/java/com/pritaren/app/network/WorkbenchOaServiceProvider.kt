/*
 * A no-argument function returning RetrofitClient.oaService on each call, usable as a
 * WorkbenchService supplier.
 */
package com.pritaren.app.network

object WorkbenchOaServiceProvider: () -> WorkbenchService{
    override fun invoke(): WorkbenchService {
        return RetrofitClient.oaService
    }
}
