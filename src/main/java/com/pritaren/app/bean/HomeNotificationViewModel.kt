/*
 * Supplies the scrolling home notices to observers: rollNoticeList starts a coroutine in the view
 * model's scope, fetches the list from a new Repository and publishes the response through a
 * lazily created LiveData.
 */
package com.pritaren.app.bean

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.pritaren.app.network.Repository
import com.pritaren.app.network.entity.ApiResponse
import kotlinx.coroutines.launch

class HomeNotificationViewModel : ViewModel() {

    var notificationInfo: MutableLiveData<ApiResponse<List<HomeNotificationInfo>>?>? = null
    fun getHomeNotificationLiveData(): MutableLiveData<ApiResponse<List<HomeNotificationInfo>>?>? {
        if (notificationInfo == null) {
            notificationInfo = MutableLiveData()
        }
        return notificationInfo
    }

    fun rollNoticeList() {
        viewModelScope.launch {
            // Going through the getter creates the LiveData if no observer has asked for it yet,
            // so the result is never dropped on a null field.
            getHomeNotificationLiveData()?.apply {
                // 将请求到的数据发布到 LiveData
                value = Repository().rollNoticeList() as ApiResponse<List<HomeNotificationInfo>>
            }
        }
    }
}
