/*
 * Base for Retrofit clients. One lazily built OkHttpClient per subclass object is shared by every
 * service from getService, and each call builds its own Retrofit with a Gson converter that
 * registers GsonTypeAdapterFactory. Subclasses customize the client through handleBuilder, which
 * runs on first client access after the defaults are set.
 */
package com.pritaren.app.network.base

import com.google.gson.GsonBuilder
import com.pritaren.app.network.interceptor.QueryParameterInterceptor
import com.pritaren.app.utils.GsonTypeAdapterFactory
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.util.concurrent.TimeUnit

abstract class BaseRetrofitClient {

    val client: OkHttpClient by lazy {
        OkHttpClient.Builder()
            .addInterceptor(QueryParameterInterceptor())
            .addInterceptor(httpLoggingInterceptor)
            .connectTimeout(TIME_OUT.toLong(), TimeUnit.SECONDS)
            .readTimeout(60, TimeUnit.SECONDS)
            .apply {
                // Runs last, so a timeout a subclass sets here replaces the 30 s connect and 60 s
                // read values above.
                handleBuilder(this)
            }
            .build()
    }

    /**
     * The getter makes a new interceptor on each read; the BASIC level logs only request and
     * response lines.
     */
    val httpLoggingInterceptor: HttpLoggingInterceptor
        get() {
            val interceptor = HttpLoggingInterceptor()
            interceptor.level = HttpLoggingInterceptor.Level.BASIC
            return interceptor
        }

    abstract fun handleBuilder(builder: OkHttpClient.Builder)

    open fun <Service> getService(serviceClass: Class<Service>, baseUrl: String): Service {
        return Retrofit.Builder()
            .client(client)
            .addConverterFactory(
                GsonConverterFactory.create(
                    GsonBuilder().registerTypeAdapterFactory(GsonTypeAdapterFactory()).create()
                )
            )
            .baseUrl(baseUrl)
            .build().create(serviceClass)
    }

    companion object CLIENT {
        const val TIME_OUT = 30
    }

}
