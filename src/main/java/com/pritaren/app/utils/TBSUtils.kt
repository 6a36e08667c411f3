/*
 * Initializes the Tencent X5 web engine through QbSdk: it applies engine settings, allows the core
 * download over any network, registers a download/install listener, and then starts environment
 * initialization. The settings and the listener are registered before initX5Environment is called,
 * and every callback only writes a log line.
 */
package com.pritaren.app.utils

import android.content.Context
import com.tencent.smtt.sdk.QbSdk

class TBSUtils {
    companion object {
        //腾讯X5内核初始化
        fun tbsInit(context: Context) {
            // The keys are passed unchanged to QbSdk.initTbsSettings, and the Boolean values are
            // stored as Any.
            val map: HashMap<String, Any> = HashMap<String, Any>();
            //开启极速模式
            map["use_speedy_classloader"] = true;
            //使用dexloader服务
            map["use_dexloader_service"] = true;
            QbSdk.initTbsSettings(map);
            // Passing true lets the engine download proceed on mobile data as well as Wi-Fi.
            QbSdk.setDownloadWithoutWifi(true)
            //x5内核下载、安装回调监听
            QbSdk.setTbsListener(object : com.tencent.smtt.sdk.TbsListener {
                // The numeric state is logged as received, without being interpreted here.
                override fun onDownloadFinish(state: Int) {
                    //文件下载完成回调
                    com.pritaren.app.utils.LogUtils.e("tbs !!!!!!!!!!!!!", "onDownloadFinish: $state")
                }

                override fun onInstallFinish(state: Int) {
                    //文件安装结果回调
                    com.pritaren.app.utils.LogUtils.e("tbs !!!!!!!!!!!!!", "onInstallFinish: $state")
                }

                override fun onDownloadProgress(progress: Int) {
                    //下载进度回调
                    com.pritaren.app.utils.LogUtils.e("tbs !!!!!!!!!!!!!", "Core Downloading: $progress")
                }
            })
            //x5内核初始化回调
            QbSdk.initX5Environment(context, object : QbSdk.PreInitCallback {
                // Only the event name is logged; the Boolean state is not written out.
                override fun onViewInitFinished(state: Boolean) {
                    //true表示X5内核加载成功，否则表示x5内核加载失败，此时会自动使用系统内核
                    com.pritaren.app.utils.LogUtils.e("tbs !!!!!!!!!!!!!", "onViewInitFinished")
                }

                override fun onCoreInitFinished() {
                    // x5内核初始化结束的回调，无论成功失败都回调
                    com.pritaren.app.utils.LogUtils.e("tbs !!!!!!!!!!!!!", "onCoreInitFinished")
                }
            })
        }
    }
}
