/*
 * Turns a thrown error from a forum request into a response object, so callers check the code
 * field instead of catching.
 */
package com.pritaren.app.network.base

import com.pritaren.app.network.entity.ApiResponseForum
import retrofit2.HttpException

open class BaseRepositoryForum {

    //处理Apiresponse
    suspend fun <T> executeHttp(block: suspend () -> ApiResponseForum<T>): ApiResponseForum<T> {
        return try {
            block()
        } catch (e: Throwable) {
            when (e) {
                is HttpException -> {
                    // An HTTP error status becomes the code as text, for example 404 gives "404",
                    // with a null result.
                    ApiResponseForum(code = e.code().toString(), msg = e.message)
                }
                else -> {
                    // Every other throwable gets the code "999" and its own message.
                    ApiResponseForum(code = "999", msg = e.message)
                }
            }
        }
    }
}
