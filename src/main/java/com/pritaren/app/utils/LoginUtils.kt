/*
 * Runs the app's sign-in and sign-out side effects. handleLoginInfo branches on the server's login
 * result type. For a usable login it saves the token and user profile into MMKV, copies two
 * permission values onto AppApplication, sets push tags, notifies each home-screen widget, opens
 * the home page and closes the login-flow screens. Other types send the user to the screen for
 * binding, choosing a job number or setting a password. loginout undoes this: it wipes MMKV but
 * carries a few remembered values across the wipe, sends the widgets their logged-out broadcasts,
 * clears push tags, closes signed-in screens and returns to LoginActivity.
 */
package com.pritaren.app.utils

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.view.Gravity

import com.pritaren.app.activity.common.WebViewActivity
import com.pritaren.app.activity.home.HomePageActivity
import com.pritaren.app.activity.login.CancellationStep1Activity
import com.pritaren.app.activity.login.CancellationStep2Activity
import com.pritaren.app.activity.login.CancellationStep3Activity
import com.pritaren.app.activity.login.LoginActivity
import com.pritaren.app.activity.login.LoginBindJobNoActivity
import com.pritaren.app.activity.login.LoginBindWXActivity
import com.pritaren.app.activity.login.LoginJobNoManagerActivity
import com.pritaren.app.activity.login.LoginSettingPassWordActivity
import com.pritaren.app.activity.login.LoginVerificationActivity
import com.pritaren.app.activity.setting.SettingActivity
import com.pritaren.app.appwidget.AchievementAppWidget
import com.pritaren.app.appwidget.AchievementStatementWidget
import com.pritaren.app.appwidget.ScheduleSimpleWidget
import com.pritaren.app.appwidget.ScheduleWidget
import com.pritaren.app.appwidget.AchievementAppWidget as SignInAppWidget
import com.pritaren.app.appwidget.WorkbenchAppWidget
import com.pritaren.app.base.AppApplication
import com.pritaren.app.base.AppManager
import com.pritaren.app.bean.CacheFunctionLiveData
import com.pritaren.app.bean.LoginInfo
import com.pritaren.app.dialog.CommonCenterDialog
import com.pritaren.app.jpush.JPushUtils
import com.pritaren.app.network.Repository
import com.umeng.analytics.MobclickAgent

import java.util.UUID

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import org.jetbrains.anko.startActivity

//处理登录返回的用户信息，判断
class LoginUtils {
    /**
     * Both entry points sit in the companion object, so callers use them without an instance; they
     * keep no state of their own and share everything through MMKV and AppApplication.
     */
    companion object {
        /**
         * type records how the user logged in, and only the value 6 changes behaviour here, adding
         * a delayed analytics upload of the WeChat bind flag. A null context still lets the MMKV
         * writes run but skips the broadcasts, navigation and login-screen cleanup.
         */
        fun handleLoginInfo(context: Context?, loginInfo: LoginInfo?, type: Int) {
            // A null loginInfo makes the whole call do nothing; each branch below keys on
            // loginInfo.type, and any value outside 1 to 5 also does nothing.
            loginInfo?.let<LoginInfo, Unit> {
                if (loginInfo.type == 1) {//可登录
                    // A new random session id is made for each successful login and stored on
                    // AppApplication before makeBuriedSessionId is called, so that call runs with
                    // the new id already in place.
                    val uuid = UUID.randomUUID().toString()
                    val user = loginInfo.userVos
                    // Only the first entry of userVos feeds the stored sales fields and detail
                    // profile.
                    val userVo = user?.get(0)
                    val detailInfoVo = userVo?.userDetailInfoVo
                    // The same token is written under Global.globalToken and under the literal key
                    // MYAppToken, so readers of either key see the new session.
                    MMKVUtils.encode(Global.globalToken, loginInfo.token)
                    MMKVUtils.encode("MYAppToken", loginInfo.token)
                    MMKVUtils.encode(Global.salecode, userVo?.salecode)
                    MMKVUtils.encode(Global.saletype, userVo?.saletype)
                    // 别名交易权限，null或""表示无权限
                    MMKVUtils.encode(Global.specialflag, userVo?.specialflag)
                    // specialIds is turned into JSON once, and that same string is both saved and
                    // kept in memory, so reads from MMKV and from AppApplication match.
                    val specialIds = GsonUtils().myGson().toJson(userVo?.specialIds)
                    MMKVUtils.encode(Global.specialIds, specialIds)
                    // AppApplication holds the raw flag and the JSON ids, so in-memory permission
                    // checks need no MMKV read; per the comment above, a null or empty flag means
                    // no permission.
                    AppApplication.specialflag = userVo?.specialflag
                    AppApplication.specialIds = specialIds
                    MMKVUtils.encodeBoolean(Global.tempPermission, userVo?.tempPermission)
                    MMKVUtils.encode(Global.empname, detailInfoVo?.empname)
                    MMKVUtils.encode(Global.candidatekey, detailInfoVo?.candidatekey)
                    MMKVUtils.encode(Global.sexcode, detailInfoVo?.sexcode)
                    MMKVUtils.encode(Global.partnercode, detailInfoVo?.partnercode)
                    MMKVUtils.encode(Global.mobile, detailInfoVo?.mobile)
                    // The whole login response and the detail object are also stored as JSON, so
                    // other screens can rebuild them without another request.
                    MMKVUtils.encode(Global.loginInfo, GsonUtils().myGson().toJson(loginInfo))
                    MMKVUtils.encode(
                        Global.userDetailInfoVo,
                        GsonUtils().myGson().toJson(detailInfoVo)
                    )
                    AppApplication.guuid = uuid
                    AppApplication.makeBuriedSessionId()

                    //极光tag
                    val gtag =
                        "USERID_${if (detailInfoVo?.salecode.isNullOrEmpty()) detailInfoVo?.candidatekey else detailInfoVo?.salecode}|SALETYPE_${detailInfoVo?.saletype}" +
                                "|AREA_${detailInfoVo?.salearea}|BASEAREA_${detailInfoVo?.basearea}|RANGE_${detailInfoVo?.range}${
                                    detailInfoVo?.orgpath.let {
                                        if (it.isNullOrEmpty()) emptyList() else it.split(
                                            '.'
                                        )
                                    }.fold("") { acc, s -> "$acc|ORG_$s" }
                                }"
                    // Worked example for the tag string above: salecode A1, saletype 2, salearea
                    // X, basearea Y, range R and orgpath 10.20 give
                    // USERID_A1|SALETYPE_2|AREA_X|BASEAREA_Y|RANGE_R|ORG_10|ORG_20. An empty
                    // salecode falls back to candidatekey, an empty orgpath adds no ORG_ part, and
                    // a null field shows up as the text null.
                    MMKVUtils.encode(Global.jpushTag, gtag)

                    // Splitting on the pipe turns the string into separate tags, seven in the
                    // example above, and toSet drops duplicates.
                    JPushUtils().setTags(context, gtag.split("|").toSet())
                    // Device registration runs on an IO coroutine that is not awaited, so the
                    // navigation below goes ahead before it finishes.
                    CoroutineScope(Dispatchers.IO).launch {
                        Repository().addDevice(context)
                    }

                    MobclickAgent.onProfileSignIn(Global.salecode, "androidApp")

                    // Everything in this block needs a context, so with a null context no widget
                    // is refreshed and no screen changes.
                    context?.apply {
                        // Each broadcast is an explicit intent aimed at one widget provider class
                        // with a login action, so that widget can redraw with signed-in data.
                        sendBroadcast(
                            Intent(
                                "com.achievement.update.login",
                                null,
                                this,
                                AchievementAppWidget::class.java
                            )
                        )              //成就
                        sendBroadcast(
                            Intent(
                                "com.achievement.update.login",
                                null,
                                this,
                                SignInAppWidget::class.java
                            )
                        )
                        sendBroadcast(
                            Intent(
                                "com.schedulesimple.update.login",
                                null,
                                this,
                                ScheduleSimpleWidget::class.java
                            )
                        )     //日程(精简)
                        sendBroadcast(
                            Intent(
                                "com.schedule.update.login",
                                null,
                                this,
                                ScheduleWidget::class.java
                            )
                        )          //日程(详细)
                        sendBroadcast(
                            Intent(
                                "com.workbench.update.login",
                                null,
                                this,
                                WorkbenchAppWidget::class.java
                            )
                        )      //工作台
                        sendBroadcast(
                            Intent(
                                "com.achievement.statement.update.login",
                                null,
                                this,
                                AchievementStatementWidget::class.java
                            )
                        )
                        // The home page is started first, then AppManager closes each listed
                        // login-flow activity, whichever of them the user passed through to get
                        // here.
                        startActivity(
                            Intent(
                                this,
                                HomePageActivity::class.java
                            )
                        )
                        AppManager.getAppManager().finishActivity(LoginActivity::class.java)
                        AppManager.getAppManager().finishActivity(LoginBindWXActivity::class.java)
                        AppManager.getAppManager()
                            .finishActivity(LoginSettingPassWordActivity::class.java)
                        AppManager.getAppManager().finishActivity(LoginBindJobNoActivity::class.java)
                        AppManager.getAppManager()
                            .finishActivity(LoginVerificationActivity::class.java)
                        AppManager.getAppManager()
                            .finishActivity(LoginJobNoManagerActivity::class.java)
                    }

                    // Type 6 is the one-tap WeChat login path; its extra upload runs in the
                    // background after the normal login work above.
                    if (type == 6) {
                        //一键登录上传数据
                        CoroutineScope(Dispatchers.IO).launch {
                            val wxFlagResult = Repository().bindWxFlag()
                            // The upload waits one second after bindWxFlag returns, then sends the
                            // analytics event with the returned data as JSON.
                            delay(1000)
                            BuryingPointUtils.uploadSpm(
                                context = context!!,
                                spm = "100.1.6",
                                routAdd = "APP-登录-微信一键登录",
                                str = "",
                                spmName = "微信一键登录",
                                dynamicName = "wx_info",
                                dynamicValue = GsonUtils().myGson().toJson(wxFlagResult.data)
                            )
                        }
                    }
                } else if (loginInfo.type == 2) {//多职务
                    // Multiple job numbers: the full userVos list is passed as JSON under nos so
                    // the user can pick one. Navigation happens only when context is an Activity;
                    // any other context is ignored without notice.
                    val con = context as? Activity
                    con?.startActivity<LoginJobNoManagerActivity>(
                        "nos" to GsonUtils().myGson().toJson(loginInfo.userVos)
                    )
                } else if (loginInfo.type == 3) { // 无绑定关系，提示先绑定
                    val user = loginInfo.userVos
                    // Exactly one record lets the user bind it directly; zero records or more than
                    // one can't be resolved here, so a dialog tip is built instead.
                    if (user != null && user.size == 1) {
                        val con = context as? Activity
                        if (con != null) {
                            con.startActivity<LoginBindJobNoActivity>(
                                "user" to GsonUtils().myGson().toJson(loginInfo.userVos?.get(0))
                            )
                        }

                    } else {
                        context?.let {
                            // An empty list selects the no-user-info tip; more than one record, or
                            // a null list, selects the multiple-records tip.
                            val tip = if (loginInfo.userVos?.size == 0) "暂无用户信息" else "手机号对应的工号存在多条记录"
                            CommonCenterDialog(
                                context,
                                "$tip，请在App登录页面右上角-登录遇到问题，填写姓名、手机号、工号等具体信息反馈，以便后续处理数据！",
                                "",
                                Gravity.CENTER,
                                "",
                                "确定"
                            )
                        }
                    }
                } else if (loginInfo.type == 4) {//微信未绑定
                    // getOrNull stops an empty list from throwing; in that case the bind screen
                    // receives the JSON text null.
                    val con = context as? Activity
                    con?.startActivity<LoginBindWXActivity>(
                        "user" to GsonUtils().myGson().toJson(loginInfo.userVos?.getOrNull(0))
                    )
                } else if (loginInfo.type == 5) {//首次登录
                    // First login passes the whole response as JSON under loginInfo to the
                    // password setup screen.
                    val con = context as? Activity
                    con?.startActivity<LoginSettingPassWordActivity>(
                        "loginInfo" to GsonUtils().myGson().toJson(loginInfo)
                    )
                }
            }
        }

        /**
         * Order matters: values that must survive sign-out are read first, MMKV is wiped, and they
         * are written back before anything else runs.
         */
        fun loginout(context: Context?) {
            // These six values, the saved login fields and the two guide flags, are the only MMKV
            // entries carried across the wipe.
            val isFirst = MMKVUtils.decodeString(Global.isFirst)
            val loginMobileOrNo = MMKVUtils.decodeString(Global.loginMobileOrNo)
            val loginPwd = MMKVUtils.decodeString(Global.loginPwd)
            val loginMobile = MMKVUtils.decodeString(Global.loginMobile)
            val birthdayPopGuide = MMKVUtils.decodeString(Global.birthdayPopGuide)//保存引导值
            val workbenchGuide = MMKVUtils.decodeString(Global.workbenchGuideNew)//工作台 保存引导值
            // The patch version number lives in a separate SharedPreferences file; it is read here
            // and written back with a synchronous commit after the wipe.
            val sp = context?.getSharedPreferences("sophix", Context.MODE_PRIVATE)
            val number = sp?.getString("SophixNumber", "")

            MMKVUtils.clearAll()

            MMKVUtils.encode(Global.isFirst, isFirst)
            MMKVUtils.encode(Global.loginMobileOrNo, loginMobileOrNo)
            MMKVUtils.encode(Global.loginPwd, loginPwd)
            MMKVUtils.encode(Global.loginMobile, loginMobile)
            MMKVUtils.encode(Global.birthdayPopGuide, birthdayPopGuide)
            MMKVUtils.encode(Global.workbenchGuideNew, workbenchGuide)

            //保存补丁版本号
            sp?.edit()?.putString("SophixNumber", number)?.commit()
            // Cookie and cache clearing run on an IO coroutine that is not awaited, so the login
            // screen may open before they finish.
            CoroutineScope(Dispatchers.IO).launch {
                WebViewUtils.clearCookies()
                DataCleanManager.clearAllCache(context, null)
            }

            // Starting an activity from an Application context needs FLAG_ACTIVITY_NEW_TASK, while
            // an Activity context uses the Anko helper instead; both paths pass verificationLogin
            // as true.
            if(context is Application){
                val intent = Intent(AppApplication.context, LoginActivity::class.java)
                intent.putExtra("verificationLogin", true)
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                AppApplication.context?.startActivity(intent)
            }else{
                context?.startActivity<LoginActivity>("verificationLogin" to true)
            }

            // These broadcasts mirror the login ones, sending unlogin actions to the same widget
            // classes; they are skipped when context is null.
            context?.apply {
                sendBroadcast(Intent("com.achievement.update.unlogin", null, context, AchievementAppWidget::class.java))              //成就
                sendBroadcast(Intent("com.achievement.update.unlogin", null, context, SignInAppWidget::class.java))
                sendBroadcast(
                    Intent(
                        "com.schedulesimple.update.unlogin",
                        null,
                        context,
                        ScheduleSimpleWidget::class.java
                    )
                )       //日程(简)
                sendBroadcast(
                    Intent(
                        "com.schedule.update.unlogin",
                        null,
                        context,
                        ScheduleWidget::class.java
                    )
                )           //日程(详)
                sendBroadcast(
                    Intent(
                        "com.workbench.update.unlogin",
                        null,
                        context,
                        WorkbenchAppWidget::class.java
                    )
                )        //工作台
                sendBroadcast(
                    Intent(
                        "com.achievement.statement.update.unlogin",
                        null,
                        context,
                        AchievementStatementWidget::class.java
                    )
                )
            }

            // Push tags set at login are cleared, then AppManager closes the signed-in screens
            // listed below.
            JPushUtils().clearTags(context)
            //退出登录 清空activity 栈中activity并清空内存数据
            AppManager.getAppManager().finishActivity(HomePageActivity::class.java)
            AppManager.getAppManager().finishActivity(SettingActivity::class.java)
            AppManager.getAppManager().finishActivity(WebViewActivity::class.java)
            AppManager.getAppManager().finishActivity(CancellationStep1Activity::class.java)
            AppManager.getAppManager().finishActivity(CancellationStep2Activity::class.java)
            AppManager.getAppManager().finishActivity(CancellationStep3Activity::class.java)
            AppApplication.clearFlag()

            PopWindowManager().clear()

            // Setting the LiveData to null tells its observers that the cached function data is
            // gone.
            CacheFunctionLiveData.instance.value = null
            // Ends the analytics profile that onProfileSignIn started at login.
            MobclickAgent.onProfileSignOff()

            // 清空今日会客信息
            MMKVUtils.encode("meetCustomerInfo", "")
            // Written after the wipe, so storage holds an explicit empty info string and a false
            // mode flag rather than missing keys.
            MMKVUtils.encodeBoolean("isMeetCustomerMode", false)
        }
    }
}
