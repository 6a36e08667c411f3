/*
 * Holds the app's shared Retrofit service instances, each obtained through getService on first
 * access and then reused. The base URL fields are computed once from Global when the object
 * initialises, and the lazy services read them only on first access, so reassigning a URL later
 * affects only services not yet created. getWorkbenchNewService is the exception: it calls
 * getService again on every call instead of caching.
 */
package com.pritaren.app.network

import com.pritaren.app.network.base.BaseRetrofitClient
import com.pritaren.app.utils.Global
import okhttp3.OkHttpClient

object RetrofitClient : BaseRetrofitClient() {
    /**
     * Adds nothing to the OkHttp builder here.
     */
    override fun handleBuilder(builder: OkHttpClient.Builder) {

    }

    var base: String = Global.baseURL
    /**
     * Only the two parent base URLs get an api segment: a base equal to APP_PARENT_URL yields base
     * + "/api/", and any other base yields just base + "/".
     */
    var url1: String = if (base == Global.TEXTPARENT_URL || base == Global.APP_PARENT_URL) {
        "$base/api/"
    } else {
        "$base/"
    }
    var url2: String = "$base/"
    var url4: String = Global.customerBaseURL
    var oldUrl: String = Global.tempBaseUrl + "/api/"

    /**
     * create you ApiService
     * Create as many as you need
     */
    val service by lazy { getService(ApiService::class.java, url1) }
    val buriedPointService by lazy { getService(BuriedPointApiService::class.java, url2) }
    val workbenchService by lazy { getService(WorkbenchService::class.java, Global.newWorkbenchURL) }
    /**
     * Uses the same WorkbenchService interface as workbenchService, but against the workbenchURL
     * host.
     */
    val oaService by lazy { getService(WorkbenchService::class.java, Global.workbenchURL) }
    val policyCustodyService by lazy { getService(ApiService::class.java, Global.policyCustodyURL) }
    val customerService by lazy { getService(ApiService::class.java, url4) }
    val oldService by lazy { getService(ApiService::class.java, oldUrl) }
    val serviceErp by lazy { getService(ApiService::class.java, Global.erpBssURL) }
    /**
     * 论坛（小组件）：与 ERP 服务同一网关，凭 ERP token 访问
     */
    val serviceForum by lazy { getService(ApiService::class.java, Global.erpBssURL) }

    /**
     * 工作台（新）：与 workbenchService 同一地址
     */
    fun getWorkbenchNewService(): WorkbenchNewService = getService(WorkbenchNewService::class.java, Global.newWorkbenchURL)
}
