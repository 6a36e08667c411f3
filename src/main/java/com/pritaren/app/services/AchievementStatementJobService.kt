/*
 * Refreshes cached achievement data for AchievementStatementWidget as a scheduled job. onStartJob
 * first derives orgCode from the stored user details. getData then obtains an ERP token, checks
 * the bss115 permission, and stores and broadcasts the permission flag. When permission is
 * granted, it runs the bd002, bd003 and bd004 fetches in parallel. Each fetch saves its JSON
 * result in MMKV under a key identical to the action of the broadcast it then sends.
 */
package com.pritaren.app.services

import android.app.job.JobParameters
import android.app.job.JobService
import android.content.Intent

import com.google.gson.Gson
import com.pritaren.app.appwidget.AchievementStatementWidget
import com.pritaren.app.bean.ServiceCtlInfo
import com.pritaren.app.bean.ServiceCtlRequestInfo
import com.pritaren.app.bean.UserDetailInfoVo
import com.pritaren.app.network.RepositoryCustomer
import com.pritaren.app.utils.ErpTokenUtils
import com.pritaren.app.utils.Global
import com.pritaren.app.utils.GsonUtils
import com.pritaren.app.utils.MMKVUtils

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.joinAll
import kotlinx.coroutines.launch

class AchievementStatementJobService:JobService() {

    /**
     * Written by onStartJob before getData runs and read by every bd fetch coroutine, so it must
     * be set before the fetches start; it is empty when no usable org code exists.
     */
    var orgCode: String? = ""

    /**
     * Returning true tells JobScheduler the work goes on after this method returns, because the
     * requests run on IO coroutines; getData calls jobFinished once they are done.
     */
    override fun onStartJob(params: JobParameters?): Boolean {
        val gsonUtils = GsonUtils()
        // getOrgCode accepts a null result here and turns it into an empty org code.
        val userInfo = gsonUtils.myGson().fromJson(
            MMKVUtils.decodeString(Global.userDetailInfoVo),
            UserDetailInfoVo::class.java
        )
        orgCode = getOrgCode(userInfo)

        getData(params)
        return true
    }

    fun getData(params: JobParameters?) {
        ErpTokenUtils.checkErpToken(object : ErpTokenUtils.ErpTokenCallBack {
            override fun erpToken(erpToken: String?) {
                // The callback body moves onto an IO coroutine so the network calls do not run on
                // the caller's thread.
                CoroutineScope(Dispatchers.IO).launch {
                    val serviceCtlRequestInfo = ServiceCtlRequestInfo()
                    serviceCtlRequestInfo.sid = "bss115"
                    val customer = RepositoryCustomer()
                    val resultPer = customer.serviceCtlPermission(serviceCtlRequestInfo)
                    if (resultPer.isSuccess) {
                        // A null or empty permission list counts as no permission; the flag is
                        // stored and broadcast either way, so a false result is recorded too.
                        val hasPermission = !(resultPer.data.isNullOrEmpty())
                        MMKVUtils.encodeBoolean("achievementPermission", hasPermission)
                        // Explicit intent with a null data URI, addressed directly to the widget
                        // class.
                        val intent = Intent(
                            "com.achievement.Statement.Permission.data",
                            null,
                            applicationContext,
                            AchievementStatementWidget::class.java
                        )
                        sendBroadcast(intent)
                        // joinAll waits for all three fetches, so jobFinished does not end the job
                        // while they are still running.
                        if (!resultPer.data.isNullOrEmpty()) {
                            joinAll(getBd002Data(), getBd003Data(), getBd004Data())
                        }
                    }
                    // Reached whether or not the permission call succeeded; false tells
                    // JobScheduler not to reschedule.
                    jobFinished(params, false)
                }
            }
        })
    }


    /**
     * Launches an independent IO coroutine and returns its Job without waiting, so getData can
     * start all three fetches at once. On failure nothing is stored or sent, and the previously
     * cached value remains.
     */
    fun getBd002Data(): Job {
        return CoroutineScope(Dispatchers.IO).launch {
            val serviceCtlRequestInfo = ServiceCtlRequestInfo()
            val item = ServiceCtlInfo()
            item.orgCode = orgCode
            item.bdPathId = "bd002"
            serviceCtlRequestInfo.data = item
            val customer = RepositoryCustomer()
            val result = customer.serviceCtl(serviceCtlRequestInfo)
            if (result.isSuccess) {
                MMKVUtils.encode(
                    "com.achievement.Statement.bd002.data",
                    Gson().toJson(result.data)
                )

                val intent = Intent(
                    "com.achievement.Statement.bd002.data", null, applicationContext, AchievementStatementWidget::class.java
                )
                sendBroadcast(intent)
            }
        }
    }

    /**
     * Same flow as getBd002Data, but for path bd004 with its own key and action.
     */
    fun getBd004Data(): Job {
        return CoroutineScope(Dispatchers.IO).launch {
            val serviceCtlRequestInfo = ServiceCtlRequestInfo()
            val item = ServiceCtlInfo()
            item.orgCode = orgCode
            item.bdPathId = "bd004"
            serviceCtlRequestInfo.data = item
            val customer = RepositoryCustomer()
            val result = customer.serviceCtl(serviceCtlRequestInfo)
            if (result.isSuccess) {
                MMKVUtils.encode(
                    "com.achievement.Statement.bd004.data",
                    Gson().toJson(result.data)
                )

                val intent = Intent(
                    "com.achievement.Statement.bd004.data", null, applicationContext, AchievementStatementWidget::class.java
                )
                sendBroadcast(intent)
            }
        }
    }

    /**
     * Same flow as getBd002Data for bd003, except that dateTag is set to q.
     */
    fun getBd003Data(): Job {
        return CoroutineScope(Dispatchers.IO).launch {
            val serviceCtlRequestInfo = ServiceCtlRequestInfo()
            val item = ServiceCtlInfo()
            item.orgCode = orgCode
            item.bdPathId = "bd003"
            item.dateTag = "q"
            serviceCtlRequestInfo.data = item
            val customer = RepositoryCustomer()
            val result = customer.serviceCtl(serviceCtlRequestInfo)
            if (result.isSuccess) {
                MMKVUtils.encode(
                    "com.achievement.Statement.bd003.data",
                    Gson().toJson(result.data)
                )

                val intent = Intent(
                    "com.achievement.Statement.bd003.data", null, applicationContext, AchievementStatementWidget::class.java
                )
                sendBroadcast(intent)
            }
        }
    }

    /**
     * Derives the org code sent with each bd request. A null user or a null or empty orgcode gives
     * an empty string, and exactly 86000000 gives 86. If orgname ends with the fixed suffix and
     * the code has at least four characters, only the first four are kept, so 12345678 becomes
     * 1234. Otherwise the code passes through unchanged.
     */
    fun getOrgCode(userInfo: UserDetailInfoVo?): String {
        val orgcode = userInfo?.orgcode
        if (orgcode.isNullOrEmpty()) return ""
        if (orgcode == "86000000") return "86"
        var orgCodeTemp = orgcode
        if (userInfo?.orgname?.endsWith("本部营业部") == true && orgcode.length >= 4) {
            orgCodeTemp = orgcode.substring(0, 4) //取前四位
        }
        return orgCodeTemp
    }

    /**
     * Returning false means JobScheduler will not reschedule the job when it stops it early.
     */
    override fun onStopJob(params: JobParameters?): Boolean {
        return false
    }
}
