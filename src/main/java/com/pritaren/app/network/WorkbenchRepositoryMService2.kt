package com.pritaren.app.network

/**
 * Callable object: invoking it returns RetrofitClient.workbenchService.
 */
object WorkbenchRepositoryMService2: () -> WorkbenchService{
    override fun invoke(): WorkbenchService {
        return RetrofitClient.workbenchService
    }
}
