/*
 * Each method starts one request. The unread count goes to homeNotificationLiveData, the token and
 * its time go to MMKV, the holiday data goes to the shared HolidayLiveData, and dictionary loading
 * is passed to HomeDicUtils.
 */
package com.pritaren.app.bean

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.pritaren.app.network.Repository
import com.pritaren.app.network.entity.ApiResponse
import com.pritaren.app.utils.DateUtils
import com.pritaren.app.utils.Global
import com.pritaren.app.utils.HomeDicUtils
import com.pritaren.app.utils.MMKVUtils
import kotlinx.coroutines.launch

/**
 * 首页、我的页共用：未读消息数，以及首页启动时的 erpToken、字典、节日氛围请求
 */
class HomeUnReadMessageViewModel : ViewModel() {

    /** 未读消息数 */
    val homeNotificationLiveData = MutableLiveData<ApiResponse<UnReadMessageReponse>>()

    fun getUnReadMessage() {
        viewModelScope.launch {
            homeNotificationLiveData.value = Repository().getUnReadMessage()
        }
    }

    /**
     * 获取 erpToken 并保存，供 H5 与工作台使用
     */
    fun getErpToken(context: Context?) {
        viewModelScope.launch {
            val tokenInfo = Repository().getErpToken().data
            // Only a non-empty token overwrites the stored token and its save time. A failed call
            // or an empty token keeps the earlier values.
            if (!tokenInfo?.erpToken.isNullOrEmpty()) {
                MMKVUtils.encode(Global.erpTokenTime, DateUtils.getCurrentStandardDate("yyyy-MM-dd HH:mm:ss"))
                MMKVUtils.encode(Global.erpToken, tokenInfo?.erpToken)
            }
        }
    }

    /**
     * 首页用到的字典（下载地址、wps 隐藏头部）存到本地
     */
    fun getTypeDataList() {
        HomeDicUtils.getDic()
    }

    /**
     * 节日氛围，结果发到 HolidayLiveData
     */
    fun getHolidayVibe() {
        viewModelScope.launch {
            // The response data, even if null, replaces the shared holiday value.
            HolidayLiveData.getInstance().value = Repository().getHolidayVibe().data
        }
    }
}
