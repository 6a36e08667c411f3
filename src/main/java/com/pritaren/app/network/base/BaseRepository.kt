/*
 * Wraps a suspending API call so it always yields an ApiResponse. Successful bodies pass through
 * unchanged, and thrown failures become responses carrying an error code and message. A body with
 * code 401 also starts a logout on the main thread without waiting for it.
 */
package com.pritaren.app.network.base

import com.pritaren.app.base.AppApplication
import com.pritaren.app.network.entity.ApiResponse
import com.pritaren.app.utils.LoginUtils
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import retrofit2.HttpException

/**
 * 网络请求统一异常处理
 *
 */
open class BaseRepository {

    suspend fun <T> executeHttp(block: suspend () -> ApiResponse<T>): ApiResponse<T> {
        // Every failure thrown by block, including non-2xx HTTP errors, is caught and turned into
        // an ApiResponse, so callers get no exception other than cancellation, which is rethrown.
        val result = kotlin.runCatching {
            block.invoke()
        }
        if (result.isSuccess) {
            val response = result.getOrThrow().apply {
                when(this.code){
                    401->{
                        // The logout is launched on a new scope and not awaited, so the response
                        // returns before logout runs and still carries code 401.
                        CoroutineScope(Dispatchers.Main).launch {
                            LoginUtils.loginout(AppApplication.context)
                        }
                    }
                }
            }
            return response
        }else{
            val e: Throwable? = result.exceptionOrNull()
            if (e is CancellationException) throw e
            return if(e != null){
                if (e is HttpException) {
                    // Non-2xx statuses arrive as HttpException; for example, an HTTP 500 becomes
                    // code 500 with the exception's message.
                    ApiResponse(code = e.code(), msg = e.message)
                } else {
                    // 999 covers failures without an HTTP status, such as a socket timeout or a
                    // parsing error.
                    ApiResponse(code = 999, msg = e.message)
                }
            }else{
                ApiResponse()
            }
        }

    }
}
