/*
 * Adds the same set of token, device and app-version headers to every outgoing request and passes
 * it down the chain. For request URLs containing /workbench, it reads a copy of the buffered
 * response body, parses it as ApiResponse, and starts background polling when code is 202, using
 * data as the task id. Each polling round waits 5 seconds on an IO coroutine and then calls
 * WorkbenchRepository.getStatus. handleResponse then either starts another round (status 1) or
 * posts true to AsyncStatusSuccessLiveData (status 2). Any other result ends the polling.
 */
package com.pritaren.app.network.interceptor

import android.os.Build
import com.pritaren.app.base.AppApplication
import com.pritaren.app.bean.AsyncStatusSuccessLiveData
import com.pritaren.app.bean.AsyncTaskResult
import com.pritaren.app.network.WorkbenchRepository
import com.pritaren.app.network.entity.ApiResponse
import com.pritaren.app.utils.DeviceUtils
import com.pritaren.app.utils.Global
import com.pritaren.app.utils.GsonUtils
import com.pritaren.app.utils.MMKVUtils
import com.google.gson.JsonParseException
import java.nio.charset.Charset
import java.nio.charset.UnsupportedCharsetException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import okhttp3.Interceptor
import okhttp3.Response

class QueryParameterInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        // The URL is rebuilt with no changes, so the request goes out with its original address.
        val httpUrl = request.url
            .newBuilder()
            .build()

        // header() replaces any existing value of the same name. Global.globalToken is sent as
        // both MY-TOKEN and Authorization, and Global.erpToken as token, erp_token and jettoken.
        val builder = request.newBuilder()
            .header(
                "MY-TOKEN",
                MMKVUtils.decodeString(Global.globalToken, "").toString()
            )
            .header(
                "Authorization",
                MMKVUtils.decodeString(Global.globalToken, "").toString()
            )
            .header(
                "token",
                MMKVUtils.decodeString(Global.erpToken, "").toString()
            )
            .header(
                "userno",
                MMKVUtils.decodeString(Global.salecode,"").toString()
            )
            .header(
                "platform",
                "ANDROID"
            )
            .header(
                "vender",
                Build.BRAND
            )
            .header(
                "versionNum",
                DeviceUtils.getVersionCode(AppApplication.context?.applicationContext).toString()
            )
            .header(
                "versionCode",
                DeviceUtils.getVersionName(AppApplication.context?.applicationContext).toString()
            )
            .header(
                "erp_token",
                MMKVUtils.decodeString(
                    Global.erpToken,
                    ""
                ).toString()
            )
            .header(
                "jettoken",
                MMKVUtils.decodeString(
                    Global.erpToken,
                    ""
                ).toString()
            )
            .url(httpUrl)

        val build = builder.build()
        var erpUrl = request.url.toString()
        val response = chain.proceed(build)
        // Only /workbench responses are inspected; every other response is returned without its
        // body being touched.
        if (erpUrl.contains("/workbench")){
            val responseBody = response.body
            if (null != responseBody) {
                val UTF8 = Charset.forName("UTF-8")
                val source = responseBody.source()
                source.request(Long.MAX_VALUE) // Buffer the entire body.
                val buffer = source.buffer
                val contentType = responseBody.contentType()
                if (contentType != null) {
                    try {
                        // charset(UTF8) returns the declared charset or UTF-8 when none is
                        // declared. An unknown declared name throws UnsupportedCharsetException,
                        // which is caught below.
                        val charset = contentType.charset(UTF8)
                        if (charset != null) {
                            // Reading from a clone leaves the original buffer intact, so the body
                            // handed back to the caller still holds every byte.
                            val json = buffer.clone().readString(charset)
                            if (!json?.isEmpty()!!) {
                                // The raw ApiResponse class is used, so data is left untyped and
                                // its toString() becomes the task id.
                                val bean = GsonUtils().myGson().fromJson(json, ApiResponse::class.java)
                                if (bean.code == 202)
                                    getAsyncStatus(bean.data.toString())
                            }
                        }
                    } catch (e: UnsupportedCharsetException) {
                        e.printStackTrace()
                    } catch (e: JsonParseException) {
                        e.printStackTrace()
                    }
                }
            }
        }
        // The response is returned at once; any polling started above runs separately and does not
        // delay it.
        return response
    }

    /**
     * Each call launches a new coroutine in a fresh IO scope. It fetches the status once, after 5
     * s, and handleResponse may call this method again. Repeated polling is therefore a chain of
     * coroutines, not a loop.
     */
    fun getAsyncStatus(asyncTaskId: String?) {
        CoroutineScope(Dispatchers.IO).launch {
            // Step 1: 休眠（Do something else）
            delay(5000)
            // A new repository is created for every polling round.
            val workbenchRepository = WorkbenchRepository()
            // Step 2: 调用getStatus接口
            val response = workbenchRepository.getStatus(asyncTaskId)
            // 解析Step 2中获取到的response
            handleResponse(response,asyncTaskId)
            // Step 3: 在没有返回最终结果之前，回到Step 1
            // Step 4: 代码逻辑根据结果完成，可以结束此协程
        }
    }

    // 解析getStatus返回值
    fun handleResponse(response: ApiResponse<AsyncTaskResult>,asyncTaskId: String?) {
        // Example: code 200 with status 1 polls again 5 s later. Status 2 posts true. Status 0,
        // any other status or a non-200 code stops polling without posting anything.
        if (response.code == 200 && response.data?.status == 1) {
            // Step 1: 操作中...，代码逻辑尚未完成，5s后再次调用接口
            getAsyncStatus(asyncTaskId)
        } else if (response.code == 200 && response.data?.status == 2) {
            // Step 2: 代码逻辑根据结果完成，可以结束此协程
            AsyncStatusSuccessLiveData.getInstance().postValue(true)
        } else if (response.code == 200 && response.data?.status == 0) {
            // Step 3: 代码逻辑根据结果完成，可以结束此协程
        }
    }
}
