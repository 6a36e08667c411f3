/*
 * Decides which startup dialog the home page shows after fetching the latest version info, and may
 * first trigger a hotfix patch query. The version request runs in the calling scope; the decision
 * runs in a new Main-dispatcher coroutine. It either shows the activity's update dialog, or
 * fetches the new-product popup on IO. The fetched popup is stored in activity.newProductResponse,
 * and showNewProductPopup then reads it on the main thread. When that popup cannot be shown,
 * control falls through to activity.showPop().
 */
package com.pritaren.app.activity.home

import android.util.Log
import com.pritaren.app.base.AppApplication
import com.pritaren.app.bean.VersionInfo
import com.pritaren.app.network.Repository
import com.pritaren.app.utils.DeviceUtils
import com.pritaren.app.utils.Global
import com.pritaren.app.utils.MMKVUtils
import com.pritaren.app.utils.SettingsHelper
import com.taobao.sophix.SophixManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

suspend fun CoroutineScope.runDialogRequest(activity: HomePageActivity) {

    val result = async {
        Repository().findLatestVersion()
    }

    val apiResponse = result.await()

    //获取最新版本信息
    val versionInfo: VersionInfo? = apiResponse?.data

    CoroutineScope(Dispatchers.Main).launch {

        //版本是否有更新
        var isUpadte = false
        //  是否是更新不再提醒版本 true就是不显示更新内容
        var isRemindNo = false
        //是否显示更新框
        var isVersionUpdate = false


        // With the default 0, any positive hotFlag triggers a patch query. With a stored value of
        // 3, a hotFlag of 4 queries and a hotFlag of 3 does not.
        val temp = SettingsHelper.getIntValue(activity, "SophixNumber", 0)
        //阿里云热修复
        //版本号
        AppApplication.hot_flag = versionInfo?.hotFlag
        versionInfo?.hotFlag?.let {

            //判断版本号 是否 两次修复补丁是否一致
            if (temp < it) {

                Log.i("SophixStubApplication", "sophix queryAndLoadNewPatch!")
                SophixManager.getInstance().queryAndLoadNewPatch()
            }

        }


        // A null versionInfo or versionNum leaves isUpadte false. With versionNum 120 and an
        // installed code of 118, an update is available.
        if ((versionInfo?.versionNum) != null) {
            if (versionInfo?.versionNum!! > DeviceUtils.getVersionCode(activity))
                isUpadte = true
        }


        //判断是否是 不在提醒版本
        if (versionInfo?.versionCode == MMKVUtils.decodeString(Global.updata_no_remind)) {
            isRemindNo = true
        }

        if (AppApplication.updataFlag != null) {
            // 设置了更新标识时不弹更新框，直接走新品弹窗
            isVersionUpdate = false
        } else {
            // 强制更新时忽略“不再提醒”
            isVersionUpdate =
                isUpadte && (versionInfo?.isForce == "Y" || !isRemindNo)
        }

        if (!isVersionUpdate) {


            //显示新品弹窗
            CoroutineScope(Dispatchers.IO).launch {
                val result = async {
                    Repository().getNewProductPopup()
                }
                // This is assigned before the main-thread launch because showNewProductPopup reads
                // the field rather than taking the response as an argument.
                activity.newProductResponse = result.await()


                CoroutineScope(Dispatchers.Main)
                    .launch {
                        showNewProductPopup(activity)
                    }

            }


        } else {

            //弹出版本更新的对话框
            val mUpDateDialog = activity.updateDialog
            // If updateDialog is null, no dialog appears and the popup fallback is not reached
            // either.
            mUpDateDialog?.run {

                setInfo(versionInfo)
                doShow()
            }

        }
    }

}

/**
 * 新品弹窗：有内容、本次未关闭过、且没有点过“不再提醒”（按弹窗 id 存的值）时展示，否则展示活动弹窗
 */
fun showNewProductPopup(activity: HomePageActivity) {
    val response = activity.newProductResponse
    val popInfo = response?.data
    // The popup's id, as a string, is the MMKV key checked for a saved "no remind" value.
    if (response?.code == 200 && popInfo != null && !popInfo.content.isNullOrEmpty()
        && AppApplication.newproductFlag == null && MMKVUtils.decodeString(popInfo.id.toString()).isNullOrEmpty()
    ) {
        activity.newProductDialog?.setInfo(popInfo)
        activity.newProductDialog?.doShow()
    } else {
        activity.showPop()
    }
}
