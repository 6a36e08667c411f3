/*
 * Decides which dialog the home screen shows at start. It awaits the version response and queries
 * a hot-fix patch when the server's hot flag exceeds the locally stored patch number. It then
 * awaits the popup response and shows the update dialog or the new product dialog, or falls back
 * to showPop. A null deferred behaves like an empty response.
 */
package com.pritaren.app.activity.home

import android.util.Log
import com.pritaren.app.base.AppApplication
import com.pritaren.app.bean.PopInfo
import com.pritaren.app.bean.VersionInfo
import com.pritaren.app.network.entity.ApiResponse
import com.pritaren.app.utils.DeviceUtils
import com.pritaren.app.utils.Global
import com.pritaren.app.utils.MMKVUtils
import com.pritaren.app.utils.SettingsHelper
import com.taobao.sophix.SophixManager
import kotlinx.coroutines.Deferred

internal suspend fun HomePageActivity.handleInitPopups(versionDeferred: Deferred<ApiResponse<*>?>?, popDeferred: Deferred<ApiResponse<*>?>?) {
    val info = versionDeferred?.await()?.data as VersionInfo?
    val hotFix = SettingsHelper.getIntValue(this, "SophixNumber", 0)
    // The flag is stored even when null, so a missing version response clears any earlier value.
    AppApplication.hot_flag = info?.hotFlag ?: null
    // Example: a stored SophixNumber of 3 with a hotFlag of 4 queries a patch, while a hotFlag of
    // 3 or a missing flag does not.
    if (info?.hotFlag != null && hotFix < info.hotFlag) {
        Log.i("SophixStubApplication", "sophix queryAndLoadNewPatch!")
        SophixManager.getInstance().queryAndLoadNewPatch()
    }
    val pop = popDeferred?.await()?.data as PopInfo?
    // A newer version shows the update dialog when it is forced or not muted; otherwise the new product popup may show
    if (info?.versionNum != null && info.versionNum > DeviceUtils.getVersionCode(this) || info?.versionCode == MMKVUtils.decodeString(Global.updata_no_remind)) {
        if (info?.versionNum != null && info.versionNum > DeviceUtils.getVersionCode(this) && info.isForce == "Y") {
            updateDialog?.setInfo(info)
            updateDialog?.doShow()
        } else if (info?.versionNum != null && info.versionNum > DeviceUtils.getVersionCode(this) && info.versionCode != MMKVUtils.decodeString(Global.updata_no_remind)) {
            updateDialog?.setInfo(info)
            updateDialog?.doShow()
        } else if (pop != null && !pop.content.isNullOrEmpty()) {
            // A popup id with no stored MMKV value counts as unseen, and any stored value sends
            // the flow to showPop instead.
            val string = MMKVUtils.decodeString(pop.id.toString())
            if (string.isNullOrEmpty()) {
                newProductDialog?.setInfo(pop)
                newProductDialog?.doShow()
            } else {
                showPop()
            }
        } else {
            showPop()
        }
    } else if (pop != null && !pop.content.isNullOrEmpty()) {
        val string = MMKVUtils.decodeString(pop.id.toString())
        if (string.isNullOrEmpty()) {
            newProductDialog?.setInfo(pop)
            newProductDialog?.doShow()
        } else {
            showPop()
        }
    } else {
        showPop()
    }
}
