/*
 * A no-argument function returning RetrofitClient.workbenchService on each call, usable as a
 * WorkbenchService supplier.
 */
package com.pritaren.app.network

object WorkbenchServiceProvider: () -> WorkbenchService{
    override fun invoke(): WorkbenchService {
        return RetrofitClient.workbenchService
    }
}
