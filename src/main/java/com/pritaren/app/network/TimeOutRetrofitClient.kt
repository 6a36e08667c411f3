/*
 * Supplies one lazily created TimeOutApiService on the short-timeout client, with its base URL
 * fixed from Global.baseURL when the object first initializes.
 */
package com.pritaren.app.network

import com.pritaren.app.network.base.TimeOutBaseRetrofitClient
import com.pritaren.app.utils.Global

/**
 * 超时统一设置 2s
 *
 * */
object TimeOutRetrofitClient: TimeOutBaseRetrofitClient() {
    var base: String
    var url1: String
    init {
        base = Global.baseURL
        // Only TEXTPARENT_URL and APP_PARENT_URL get an "/api/" prefix; any other base just ends
        // in "/", as Retrofit base URLs must.
        url1 =  if(base == Global.TEXTPARENT_URL || base == Global.APP_PARENT_URL){
            base +"/api/"
        }else{
            base +"/"
        }
    }
    val service: TimeOutApiService by lazy {
        getService(TimeOutApiService::class.java, url1)
    }
}
