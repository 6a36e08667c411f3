/*
 * Sends meet-customer sub-item switches to the server and, on success, caches the same object as
 * JSON in MMKV.
 */
package com.pritaren.app.utils

import com.pritaren.app.bean.MeetCustomerInfo
import com.pritaren.app.network.Repository
import com.pritaren.app.network.entity.ApiResponse
import kotlin.jvm.internal.Ref

private class SwitchMeetCustomerSubItemAction(
    private val response: Ref.ObjectRef<ApiResponse<Any>>,
    private val meetCustomerInfo: Ref.ObjectRef<MeetCustomerInfo>
) {
    suspend operator fun invoke() {
        val code = response.element.code
        if (code != null && code == 200) {
            // The cache is written only for code 200, so a failed or null-code update leaves the
            // previously stored settings unchanged.
            MMKVUtils.encode("meetCustomerInfo", GsonUtils().myGson().toJson(this@SwitchMeetCustomerSubItemAction.meetCustomerInfo.element))
        }
    }
}

/**
 * 保存见客户模式子项开关，成功后缓存到本地
 */
internal suspend fun switchMeetCustomerSubItemTask(meetCustomerInfo: Ref.ObjectRef<MeetCustomerInfo>) {
    val response = Ref.ObjectRef<ApiResponse<Any>>()
    response.element = Repository().seeCustomerUpdate(meetCustomerInfo.element)
    SwitchMeetCustomerSubItemAction(response, meetCustomerInfo)()
}
