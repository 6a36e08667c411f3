/*
 * On start, sets up storage and crash handling, creates a new session id and tracking session id,
 * and reads the stored permission values. Third-party libraries are initialised only when a stored
 * agreement value exists. The companion keeps app-wide state for static access: the context, the
 * session ids, and the per-launch popup flags that clearFlag resets to null.
 */
package com.pritaren.app.base

import android.app.Application
import android.content.Context
import com.pritaren.app.utils.Global
import com.pritaren.app.utils.LibInitUtils
import com.pritaren.app.utils.MMKVUtils
import java.util.UUID

/**
 * 真正的 Application：SophixStubApplication 通过 @SophixEntry 把它当作委托创建，
 * 附上基础 Context 后调用 onCreate。
 */
class AppApplication : Application() {

    override fun onCreate() {
        super.onCreate()
        context = applicationContext ?: this
        // Must run before any decodeString below, which reads from this storage.
        MMKVUtils.doInit(this)
        MyCrashHandler.getInstance()?.init(context)

        // Must be set before makeBuriedSessionId, which appends the current millisecond count to
        // this value.
        guuid = UUID.randomUUID().toString()
        makeBuriedSessionId()
        // 登录时保存的别名交易权限
        specialflag = MMKVUtils.decodeString(Global.specialflag, null)
        specialIds = MMKVUtils.decodeString(Global.specialIds, null)

        // 已同意过隐私协议（存有版本号）时，启动即初始化三方库；首次由 AgreementDialog 同意后初始化
        if (!MMKVUtils.decodeString(Global.isFirst(), "").isNullOrEmpty()) {
            LibInitUtils.init(this)
        }
    }

    companion object {
        /**
         * Null until onCreate assigns it.
         */
        var context: Context? = null

        /** 会话标识，启动和登录时生成 */
        var guuid: String? = null
        /** 埋点会话 id */
        var buriedSessionId: String = ""

        /** 本次启动已展示过的弹窗 id */
        var popIdList: MutableList<String> = mutableListOf()

        /** 热修复补丁版本（版本接口返回） */
        var hot_flag: Int? = null

        // 别名交易权限："Y" 时只开放 specialIds 里的功能
        var specialflag: String? = null
        var specialIds: String? = null

        var holidayShowFlag: Boolean? = null
        var holidayMoved: Boolean = false
        var customerPolicyClicked: Boolean = false
        var hasScenePermission: Boolean = false
        var hasGotOCRToken: Boolean = false

        // 首页弹窗标记：null 表示本次启动还未处理
        var updataFlag: Boolean? = null
        var newproductFlag: Boolean? = null
        var adFloatFlag: Boolean? = null
        var sellBackFlag: Boolean? = null
        var scheduleFlag: Boolean? = null
        var webAdShowFlag: Boolean? = null
        var meetCustomerFlag: Boolean? = null
        var workbenchFlag: Boolean? = null
        var deleteCustomer: Boolean? = null

        // 参数为 Boolean（JVM 的 boolean），与属性 setter 的 Boolean? 签名不同
        fun setUpdataFlag(flag: Boolean) { updataFlag = flag }
        fun setNewproductFlag(flag: Boolean) { newproductFlag = flag }
        fun setAdFloatFlag(flag: Boolean) { adFloatFlag = flag }
        fun setSellBackFlag(flag: Boolean) { sellBackFlag = flag }
        fun setScheduleFlag(flag: Boolean) { scheduleFlag = flag }
        fun setWebAdShowFlag(flag: Boolean) { webAdShowFlag = flag }
        fun setMeetCustomerFlag(flag: Boolean) { meetCustomerFlag = flag }
        fun setWorkbenchFlag(flag: Boolean) { workbenchFlag = flag }
        fun setDeleteCustomer(flag: Boolean) { deleteCustomer = flag }

        /** 退出登录/退出应用时清空本次启动的弹窗标记 */
        fun clearFlag() {
            // Resets all nine popup flags to null, so each popup counts as not yet handled.
            updataFlag = null
            newproductFlag = null
            adFloatFlag = null
            sellBackFlag = null
            scheduleFlag = null
            webAdShowFlag = null
            meetCustomerFlag = null
            workbenchFlag = null
            deleteCustomer = null
        }

        fun makeBuriedSessionId() {
            // If guuid is null, the id is just the millisecond count.
            buriedSessionId = "${guuid ?: ""}${System.currentTimeMillis()}"
        }
    }
}
