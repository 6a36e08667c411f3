package com.pritaren.app.network

/**
 * Callable object: invoking it returns RetrofitClient.oaService, not workbenchService.
 */
object WorkbenchRepositoryOaService2: () -> WorkbenchService{
    override fun invoke(): WorkbenchService {
        return RetrofitClient.oaService
    }
}
