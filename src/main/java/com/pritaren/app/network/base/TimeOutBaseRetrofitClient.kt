/*
 * Short-timeout variant of the Retrofit base class. Its shared lazy client waits at most 2 seconds
 * to connect and offers no builder hook. getService uses a plain Gson converter, without the
 * custom type adapter factory.
 */
package com.pritaren.app.network.base

import com.pritaren.app.network.interceptor.QueryParameterInterceptor
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.util.concurrent.TimeUnit

abstract class TimeOutBaseRetrofitClient {

    val client: OkHttpClient by lazy {
        // Read and write timeouts stay at the OkHttp defaults; only the connect timeout uses
        // TIME_OUT.
        OkHttpClient.Builder()
            .addInterceptor(QueryParameterInterceptor())
            .addInterceptor(httpLoggingInterceptor)
            .connectTimeout(TIME_OUT.toLong(), TimeUnit.SECONDS)
            .build()
    }

    val httpLoggingInterceptor: HttpLoggingInterceptor
        get() {
            val interceptor = HttpLoggingInterceptor()
            interceptor.level = HttpLoggingInterceptor.Level.BASIC
            return interceptor
        }



    open fun <Service> getService(serviceClass: Class<Service>, baseUrl: String): Service {
        return Retrofit.Builder()
            .client(client)
            .addConverterFactory(GsonConverterFactory.create())
            .baseUrl(baseUrl)
            .build().create(serviceClass)
    }

    companion object CLIENT {
        /**
         * Seconds, as applied through TimeUnit.SECONDS in the client builder.
         */
        const val TIME_OUT = 2
    }

}
