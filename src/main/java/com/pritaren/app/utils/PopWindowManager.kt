/*
 * Shows and tracks the helper popup windows, which are the launch notice, tap, drag guide, shake
 * and birthday popups. Each show method builds a new window, calls doShow when it is not already
 * showing, and keeps it in an instance field. Flags that several callers share live in the
 * companion, such as the currently shown helper and the isMoving and showBirthday guards. The
 * birthday popup also depends on MMKV values and the stored login info. clear sets both kinds of
 * state back to null or zero.
 */
package com.pritaren.app.utils

import android.app.Activity
import android.content.Context
import android.widget.PopupWindow

import com.pritaren.app.bean.LoginInfo
import com.pritaren.app.dialog.HelperPopWindow
import com.pritaren.app.dialog.HelperLaunchNoticePopWindow
import com.pritaren.app.dialog.HelperTapPopWindow
import com.pritaren.app.dialog.HelperDragGuidePopWindow
import com.pritaren.app.dialog.HelperShakePopWindow
import com.pritaren.app.dialog.HelperBirthdayPopWindow

import java.util.ArrayList

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class PopWindowManager {

    companion object {

        /**
         * This is static, so the context stored by handlePop is shared by every PopWindowManager.
         */
        var mContext: Context? = null
        fun handlePop(mContext: Context) {
            this.mContext = mContext
        }

        var helperFlag:Boolean? = null

        //当前显示的助手弹窗
        var showingHelper:PopupWindow? = null

        //触发多次 震动
        var vibratorNum = 0
        //生日弹窗二次确认
        var showBirthday:Boolean? = null

        var activity: Activity? = null
        /**
         * While this is true, showBirthday shows nothing.
         */
        var isMoving = false

        val popWindowList: MutableList<HelperPopWindow> = ArrayList()
        var showLaunchNoticePop:Boolean? = null
        /**
         * Takes the first userVos birthday from the login JSON and cuts it down to month and day,
         * then compares it with today's "MM-dd". For example, "1990-05-17 00:00:00" loses its time
         * part to become "1990-05-17" and then "05-17". Missing login data gives false, and so
         * does a null birthday, because null never equals the date string.
         */
        fun isBirthday(): Boolean {
            val loginRes = MMKVUtils.decodeString(Global.loginInfo)
            var birthday: CharSequence? = ""
            if (!loginRes.isNullOrEmpty()) {
                val loginInfo = GsonUtils().myGson().fromJson(loginRes, LoginInfo::class.java)
                birthday = loginInfo?.userVos?.firstOrNull()?.birthday
                if (!birthday.isNullOrEmpty()) {
                    if (birthday.split(" ").size == 2) {
                        birthday = birthday.split(" ")[0]
                    }
                    if (birthday.split("-").size == 3) {
                        val birthdaySplit = birthday.split("-")
                        birthday = "${birthdaySplit[1]}-${birthdaySplit[2]}"
                    }
                }
                return birthday == DateUtils.getCurrentStandardDate("MM-dd")
            }
            return false
        }
    }

    /**
     * Each field holds the window from the latest call of its show method, and clear drops them
     * all.
     */
    var helperTapPopWindow: HelperTapPopWindow? = null
    var helperDragGuidePopWindow: HelperDragGuidePopWindow? = null
    var helperShakePopWindow: HelperShakePopWindow? = null
    var helperLaunchNoticePopWindow: HelperLaunchNoticePopWindow? = null
    var helperBirthdayPopWindow: HelperBirthdayPopWindow? = null

    /**
     * Returns true only on the branch that calls doShow.
     */
    fun showLaunchNoticePopWindow(context: Context): Boolean {
        helperLaunchNoticePopWindow = HelperLaunchNoticePopWindow(context)
        val showing = helperLaunchNoticePopWindow?.isShowing
        if (!showing!!) {
            helperLaunchNoticePopWindow?.doShow()
            return true
        }
        return false
    }

    /**
     * The window is returned even when it was not shown, so the caller can keep a handle to it.
     */
    fun showTapPopWindow(context: Context, helperHandle: HelperTapPopWindow.HelperHandle):HelperTapPopWindow? {
        helperTapPopWindow = HelperTapPopWindow(context)
        helperTapPopWindow?.setOnHelperClick(helperHandle)
        val showing = helperTapPopWindow?.isShowing
        if (!showing!!) {
            helperTapPopWindow?.doShow()
        }
        return helperTapPopWindow
    }

    fun showDragGuidePopWindow(context: Context): Boolean {
        // A missing "HelperDragFlag" reads as false, so the guide shows until that flag is stored
        // as true.
        val fromJson = MMKVUtils.decodeBoolean("HelperDragFlag",false)
        if (!fromJson) {
            helperDragGuidePopWindow = HelperDragGuidePopWindow(context)
            val showing = helperDragGuidePopWindow?.isShowing
            if (!showing!!) {
                helperDragGuidePopWindow?.doShow()
                return true
            }
        }
        return false
    }

    fun showShakePopWindow(context: Context, onDismissCallBack: HelperShakePopWindow.OnDismissCallBack?):HelperShakePopWindow? {
        // A HelperShakePopWindow that is already showing is returned as is. The callback passed in is
        // not attached to it.
        if(showingHelper!=null&&showingHelper is HelperShakePopWindow){
            if(showingHelper?.isShowing==true) return helperShakePopWindow
        }
        helperShakePopWindow = HelperShakePopWindow(context, onDismissCallBack)
        val showing = helperShakePopWindow?.isShowing
        if (!showing!!) {
            helperShakePopWindow?.doShow()
        }
        return helperShakePopWindow
    }

    fun showBirthday(context: Context) {
        // Four gates must all pass before the popup shows: today matches the birthday, isMoving is
        // false, the showBirthday flag is null, the "HelperBirthdaySwitch" value is "Y" and
        // "HelperBirthday" is false. Only this method sets showingHelper.
        if(isBirthday() && !isMoving && showBirthday==null){
            //判断生日开关打开
            val birthBdaySwitch = MMKVUtils.decodeString("HelperBirthdaySwitch", "")
            if(birthBdaySwitch=="Y"){
                //判断是否已提交过信息
                val helperBda = MMKVUtils.decodeBoolean("HelperBirthday", false)
                if(!helperBda){
                    helperBirthdayPopWindow = HelperBirthdayPopWindow(context)
                    val showing = helperBirthdayPopWindow?.isShowing
                    if(!showing!!){
                        helperBirthdayPopWindow?.doShow()
                        showingHelper = helperBirthdayPopWindow
                    }
                }
            }
        }

    }

    fun showBirthdayAfter1s(context: Context){
        // The one-second wait blocks an IO thread, and a Main-dispatcher coroutine then builds the
        // window on the UI thread.
        CoroutineScope(Dispatchers.IO).launch {
            Thread.sleep(1_000)
            CoroutineScope(Dispatchers.Main).launch {
                showBirthday(context)
            }
        }
    }

    /**
     * Windows are only dereferenced here, not dismissed. isMoving, activity, mContext and
     * popWindowList keep their values.
     */
    fun clear() {
        PopWindowManager.vibratorNum = 0
        PopWindowManager.helperFlag = null
        PopWindowManager.showingHelper = null
        PopWindowManager.showBirthday = null
        helperLaunchNoticePopWindow = null
        helperTapPopWindow = null
        helperDragGuidePopWindow = null
        helperShakePopWindow = null
        helperBirthdayPopWindow = null
        PopWindowManager.showLaunchNoticePop = null
    }
}
