/*
 * On a 200 response, caches the meet-customer info as JSON in MMKV and sets the meet-customer-mode
 * flag from it. It then posts true to MeetModeChangeLiveData.
 */
package com.pritaren.app.activity.home

import com.pritaren.app.bean.MeetCustomerInfo
import com.pritaren.app.bean.MeetModeChangeLiveData
import com.pritaren.app.network.entity.ApiResponse
import com.pritaren.app.utils.GsonUtils
import com.pritaren.app.utils.MMKVUtils

internal fun HomePageActivity.handleMeetCustomerInfo(response: ApiResponse<MeetCustomerInfo>) {
    if (null != response.code && 200 == response.code) {
        val bean: MeetCustomerInfo? = response.data
        MMKVUtils.encode("meetCustomerInfo", GsonUtils().myGson().toJson(bean))
        //会客模式
        MMKVUtils.encodeBoolean("isMeetCustomerMode", (bean?.seeCustomerSwitch != null && 1 == bean.seeCustomerSwitch))

        MeetModeChangeLiveData.getInstance().value = true
    }
}
