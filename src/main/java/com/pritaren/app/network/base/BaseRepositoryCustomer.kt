/*
 * Customer-module counterpart of the same wrapper, built on ApiResponseCustomer, whose code is a
 * string. A returned code of "98" triggers an asynchronous logout on the main thread. Thrown
 * failures become responses whose code is the HTTP status as text, or "999" when there is no
 * status.
 */
package com.pritaren.app.network.base

import com.pritaren.app.base.AppApplication
import com.pritaren.app.network.entity.ApiResponseCustomer
import com.pritaren.app.utils.LoginUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import retrofit2.HttpException

/**客户模块网络请求统一异常处理
 *
 */
open class BaseRepositoryCustomer  {

    suspend fun <T> executeHttp(block: suspend () -> ApiResponseCustomer<T>):ApiResponseCustomer<T> {
        val result = kotlin.runCatching {
            block.invoke()
        }
        if (result.isSuccess) {
            val response = result.getOrThrow().apply {
                when(this.code){
                    "98"->{
                        CoroutineScope(Dispatchers.Main).launch {
                            LoginUtils.loginout(AppApplication.context)
                        }
                    }
                }
            }
            return response
        }else{
            val e: Throwable? = result.exceptionOrNull()
            return if(e != null){
                if (e is HttpException) {
                    // For example, HTTP 404 becomes code "404". The text goes into the field named
                    // message, not msg.
                    ApiResponseCustomer(code = e.code().toString(), message = e.message)
                } else {
                    ApiResponseCustomer(code = "999", message = e.message)
                }
            }else{
                ApiResponseCustomer()
            }
        }

    }
}
