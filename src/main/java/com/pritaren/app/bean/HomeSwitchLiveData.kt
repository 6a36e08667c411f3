/*
 * getInstance creates one shared instance on first call, so all callers post and observe the same
 * tab index.
 */
package com.pritaren.app.bean

import androidx.lifecycle.MutableLiveData

/**
 * 切换首页底部标签：值为要切到的标签位置
 */
class HomeSwitchLiveData : MutableLiveData<Int>() {
    companion object {
        private var infoLiveData: HomeSwitchLiveData? = null

        fun getInstance(): HomeSwitchLiveData {
            if (infoLiveData == null) {
                infoLiveData = HomeSwitchLiveData()
            }
            return infoLiveData!!
        }
    }
}
