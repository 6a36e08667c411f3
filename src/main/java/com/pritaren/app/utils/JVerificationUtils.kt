/*
 * Wraps the one-tap phone-number verification SDK so the app can initialise it, pre-fetch the
 * number, show a custom-styled authorisation page and handle its outcome. Initialisation chains
 * straight into pre-login, whose result is published through PreLoginLiveData. loginAuth first
 * rebuilds the page's UI config through customViews and then opens the page. A success code stores
 * the returned token and hands off to LoginActivity, while the "other login" and "open" events go
 * to the caller through LoginAuthCallBack. The utility holds no state of its own; everything lives
 * in the SDK, MMKV and the LiveData singleton.
 */
package com.pritaren.app.utils

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import cn.jiguang.verifysdk.api.AuthPageEventListener
import cn.jiguang.verifysdk.api.JVerificationInterface
import cn.jiguang.verifysdk.api.JVerifyUIClickCallback
import cn.jiguang.verifysdk.api.JVerifyUIConfig
import cn.jiguang.verifysdk.api.LoginSettings

import com.pritaren.app.R
import com.pritaren.app.activity.login.LoginActivity
import com.pritaren.app.base.BaseActivity
import com.pritaren.app.bean.PreLoginLiveData
import com.pritaren.app.network.Repository

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import org.json.JSONObject

class JVerificationUtils {
    /**
     * Every helper lives in the companion, so callers use them without an instance, and no fields
     * are shared between calls.
     */
    companion object {
        // 认证sdk初始化
        fun initJVerification(context: Context) {
            JVerificationInterface.setDebugMode(false) //集成完成后请关闭调试模式
            // The 5000 passed here is the SDK's init timeout. Pre-login is chained from this
            // callback only when the code equals 8000, so no pre-login is attempted for any other
            // init result.
            JVerificationInterface.init(context, 5000) { code: Int, msg: String? ->
                if (code == 8000) {
                    preLogin(context)
                }
            }
        }

        // 是否应用
        fun checkVerifyEnable(context: Context): Boolean {
            // The result is returned unchanged on both paths; the only difference is that a false
            // result is also logged.
            val verifyEnable: Boolean = JVerificationInterface.checkVerifyEnable(context)
            if (!verifyEnable) {
                LogUtils.d("!!!!!!!!!", "当前网络环境不支持认证")
                return verifyEnable
            }
            return verifyEnable
        }

        // 预登录
        fun preLogin(context: Context) {
            if (checkVerifyEnable(context)) {
                // The 30000 is the pre-login timeout. The LiveData is set to true only when the
                // callback code is 7000 and to false for every other code, so observers see the
                // latest attempt's outcome. Nothing is posted at all when checkVerifyEnable is
                // false.
                JVerificationInterface.preLogin(
                    context,
                    30000
                ) { i: Int, s: String?, jsonObject: JSONObject? ->
                    PreLoginLiveData.getInstance().value = i == 7000
                }
            }
        }

        //拉起授权页面
        fun loginAuth(context: Context, loginAuthCallBack: LoginAuthCallBack? = null) {
            // Both the environment check and a finished init are required. If either fails, the
            // else branch runs instead, so the caller always hears back through onOpenAuth.
            if (checkVerifyEnable(context) && JVerificationInterface.isInitSuccess()) {
                // The UI config must be set before the page is opened. It is rebuilt on every call
                // so the custom views and the click callbacks capture this call's context and
                // callback.
                customViews(context,loginAuthCallBack)
                val loginSettings = LoginSettings()
                loginSettings.setAutoFinish(true) //设置登录完成后是否自动关闭授权页
                // 15 * 1000 = 15000 ms for the page's login timeout.
                loginSettings.setTimeout(15 * 1000) //设置超时时间，单位毫秒
                loginSettings.setAuthPageEventListener(object :
                    AuthPageEventListener() {
                    override fun onEvent(cmd: Int, msg: String) {
                        // Among the page events, only cmd 2 is forwarded, as onOpenAuth(true). All
                        // other event codes are ignored.
                        if (cmd == 2){
                            loginAuthCallBack?.onOpenAuth(true)
                        }
                    }
                })
                JVerificationInterface.loginAuth(
                    context,
                    loginSettings
                ) { code, content, operator, jVerifyParamBean ->
                    if (code == 6000) {
                        // The content string is stored under Global.jVerificationToken before
                        // loginByJverify runs, so the login flow can read the token from MMKV.
                        MMKVUtils.encode(Global.jVerificationToken,content)
                        // When loginAuth is started from any other context, the token is still
                        // saved but no login call follows.
                        if (context is LoginActivity){
                            context.loginByJverify()
                        }
                    }
                    LogUtils.d("!!!!!!!!!","code=$code, token=$content ,operator=$operator")
                }
            }else {
                // Closing any page that may still be showing comes before reporting false, so the
                // caller never gets onOpenAuth(false) while the page remains on screen.
                dismissLoginAuthActivity()
                loginAuthCallBack?.onOpenAuth(false)
            }
        }

        fun dismissLoginAuthActivity() {
            // The result of the dismissal is only logged; no caller is notified.
            JVerificationInterface.dismissLoginAuthActivity(
                true
            ) { code, message ->
                LogUtils.d("!!!!!!!!!","[dismissLoginAuthActivity] code = $code desc = $message")
            }
        }

        //设置自定义控件
        fun customViews(context: Context,loginAuthCallBack: LoginAuthCallBack? = null) {
            // Both paddings go through DensityUtils.dip2px before being used, because setPadding
            // and setMargins take pixel values.
            val left_padding: Int = DensityUtils.dip2px(context, 16F)
            val top_padding: Int = DensityUtils.dip2px(context, 12F)

            val backBtn: ImageView = ImageView(context)
            val lp_backBtn: RelativeLayout.LayoutParams =
                RelativeLayout.LayoutParams(
                    DensityUtils.dip2px(context, 56f),
                    DensityUtils.dip2px(context, 56f)
                )
            // The 56-unit square back button sits 13 units from the top with 16-unit padding on
            // every side, which leaves a 24-unit icon area in its centre.
            lp_backBtn.setMargins(0, DensityUtils.dip2px(context, 13f), 0, 0)
            backBtn.setImageResource(R.mipmap.back_black)
            backBtn.setPadding(left_padding, left_padding, left_padding, left_padding)
            backBtn.setLayoutParams(lp_backBtn)

            //顶部导航栏中部显示文本
            val title: TextView = TextView(context)
            val lp_title: RelativeLayout.LayoutParams = RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT
            )
            // A top margin of 29 puts the title near the vertical middle of the 56-unit back
            // button, which starts at 13.
            lp_title.setMargins(0, DensityUtils.dip2px(context, 29f), 0, 0)
            lp_title.addRule(RelativeLayout.CENTER_HORIZONTAL)
            title.setText("一键登录")
            title.setTextColor(Color.parseColor("#333333"))
            title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17f)
            title.setTypeface(null, Typeface.BOLD)
            title.setLayoutParams(lp_title)

            //顶部导航栏右侧文本
            val problemBtn: TextView = TextView(context)
            val lp_problemBtn: RelativeLayout.LayoutParams = RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT
            )
            // The right margin reuses left_padding, so the problem link sits 16 units in from the
            // right edge.
            lp_problemBtn.setMargins(0, DensityUtils.dip2px(context, 31f), left_padding, 0)
            lp_problemBtn.addRule(RelativeLayout.ALIGN_PARENT_RIGHT)
            problemBtn.setText("登录遇到问题")
            problemBtn.setTextColor(Color.parseColor("#666666"))
            problemBtn.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
            problemBtn.setLayoutParams(lp_problemBtn)

            val welcomeTv: TextView = TextView(context)
            val lp_welcomeTv: RelativeLayout.LayoutParams = RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT
            )
            lp_welcomeTv.setMargins(
                DensityUtils.dip2px(context, 32f),
                DensityUtils.dip2px(context, 70f),
                0,
                0
            )
            // trimIndent drops the first and last blank lines and the common indentation, leaving
            // exactly two lines of text with no leading spaces.
            welcomeTv.setText("""
                    您好
                    欢迎来到星禾
                    """.trimIndent())
            welcomeTv.setTextColor(Color.parseColor("#333333"))
            welcomeTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 30f)
            welcomeTv.setTypeface(null, Typeface.BOLD)
            welcomeTv.setLayoutParams(lp_welcomeTv)

            val versionTv: TextView = TextView(context)
            val lp_versionTv: RelativeLayout.LayoutParams = RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT
            )
            // A top margin of 152 places the version badge below the two-line, 30sp welcome text,
            // which starts at 70.
            lp_versionTv.setMargins(
                DensityUtils.dip2px(context, 32f),
                DensityUtils.dip2px(context, 152f),
                0,
                0
            )
            versionTv.setText("版本号：v "+ DeviceUtils.getVersionName(context))
            versionTv.setTextColor(Color.parseColor("#999999"))
            versionTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 8f)
            versionTv.setLayoutParams(lp_versionTv)
            versionTv.setBackgroundResource(R.drawable.shape_999999_3_bg)
            // These padding values are raw pixels, not converted through dip2px, so the badge's
            // inner spacing does not scale with screen density.
            versionTv.setPadding(4,2,4,2)

            val loginTv: TextView = TextView(context)
            loginTv.setText("其他手机号/账号登录")
            loginTv.setTextColor(Color.parseColor("#666666"))
            loginTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
            loginTv.setBackgroundResource(R.drawable.shape_login_input_bg)
            val lp_login: RelativeLayout.LayoutParams = RelativeLayout.LayoutParams(
                DensityUtils.dip2px(context, 320f),
                DensityUtils.dip2px(context, 50f)
            )
            // The fixed 440-unit top margin places this button below the SDK's own login button,
            // which has a 375 offset and a 50 height in the builder below.
            lp_login.setMargins(0, DensityUtils.dip2px(context, 440f), 0, 0)
            lp_login.addRule(RelativeLayout.CENTER_HORIZONTAL)
            loginTv.setGravity(Gravity.CENTER)
            loginTv.setLayoutParams(lp_login)

            val slogan: ImageView = ImageView(context)
            val lp_slogan: RelativeLayout.LayoutParams = RelativeLayout.LayoutParams(
                DensityUtils.dip2px(context, 192f),
                DensityUtils.dip2px(context, 10f)
            )
            // The slogan image is anchored to the bottom of the page and lifted 60 units by the
            // bottom margin set two lines later.
            lp_slogan.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM)
            lp_slogan.addRule(RelativeLayout.CENTER_HORIZONTAL)
            lp_slogan.setMargins(0, 0, 0, DensityUtils.dip2px(context, 60f))
            slogan.setImageResource(R.mipmap.slogan)
            slogan.setLayoutParams(lp_slogan)

            // This view is passed to setPrivacyNavReturnBtn below, so it appears only on the
            // privacy-terms page and not on the main page.
            val linePrivacyBack = ImageView(context)
            linePrivacyBack.setImageResource(R.mipmap.back_black)
            linePrivacyBack.setPadding(top_padding, top_padding, top_padding, top_padding)

            //自定义授权页面样式
            JVerificationInterface.setCustomUIWithConfig(
                JVerifyUIConfig.Builder()
                    .setNeedStartAnim(true) //拉起授权页是否需要动画
                    .setNeedCloseAnim(true) //关闭授权页是否需要动画
                    .setAuthBGImgPath("login_bg") //    设置背景图片
                    .setStatusBarDarkMode(true) //设置状态栏黑色文字或图标
                    .setStatusBarTransparent(true) //设置状态栏全透明
                    .setNavHidden(true)
                    .setLogoImgPath("login_image") //设置Logo图片
                    .setLogoWidth(80) //设置logo 宽，单位dp
                    .setLogoHeight(80) //设置logo 高
                    .setLogoOffsetY(190) //设置logo 相对于navigationbar bottom的偏移
                    .setNumberColor(-0xcccccd) // 设置号码栏字体颜色
                    .setNumberSize(28) //设置号码栏字体大小 int sp
                    .setNumFieldOffsetY(290) // 设置号码栏相对于navigationbar bottom的偏移
                    .setNumberTextBold(true) //设置号码栏是否加粗
                    .setSloganTextColor(-0x777778) // 设置slogan字体颜色
                    .setSloganOffsetY(330) //设置slogan相对于navigationbar bottom的偏移
                    .setSloganTextSize(13) // 设置slogan字体大小
                    .setLogBtnWidth(320) //设置登录按钮宽，单位dp
                    .setLogBtnImgPath("shape_login_button_bg") //设置登录按钮图片
                    .setLogBtnTextColor(-0x1) // 登录按钮字体颜色
                    .setLogBtnOffsetY(375) //设置登录按钮相对于navigationbar bottom的偏移
                    .setLogBtnHeight(50) //登录按钮高
                    .setLogBtnTextSize(16) // 设置登录按钮字体大小
                    .setPrivacyOffsetY(20) //设置协议栏隐私条款相对于navigationbar bottom的偏移
                    .setPrivacyCheckboxSize(12) // 协议栏checkbox尺寸
                    .setCheckedImgPath("login_check") //设置选择框图片
                    .setUncheckedImgPath("login_un_check")
                    .setPrivacyTextSize(12) //设置协议文字字体大小
                    .setAppPrivacyColor(-0x666667, -0xcccccd) //设置协议颜色
                    .setPrivacyText("登录即代表同意", "并授权星禾App使用本机号码登录") // 设置协议栏前后文字
                    .setPrivacyWithBookTitleMark(true) //隐私条款名称是否需要加书名号
                    .setPrivacyTextBold(true) //设置隐私部分文字是否需要加粗
                    .setPrivacyNavColor(Color.WHITE).setPrivacyNavTitleTextColor(-0xcccccd).setPrivacyNavTitleTextSize(17)
                    .setPrivacyNavReturnBtn(linePrivacyBack) //设置导航栏返回按钮
                    .setPrivacyStatusBarColorWithNav(true) //协议导航栏状态栏颜色跟导航栏一致
                    .setPrivacyStatusBarTransparent(true) //协议导航栏状态栏透明
                    .setPrivacyStatusBarDarkMode(true) //协议导航栏状态栏黑色字体或图标
                    .setPrivacyOffsetX(32) //隐私条款栏相对于屏幕左右的距离
                    .setPrivacyCheckboxSize(20) // 协议栏checkbox尺寸
                    .setPrivacyCheckboxInCenter(false) //设置协议前边的选择框是否相对于协议文字居中
                    .enableHintToast(true, Toast.makeText(context,"请先勾选协议",Toast.LENGTH_SHORT))
                    .addCustomView(backBtn,true,object : JVerifyUIClickCallback{
                        // This callback body is empty. The view is registered with the same true
                        // flag as loginTv, and nothing in this callback runs any code of its own.
                        override fun onClicked(mContext: Context?, view: View?) {
                        }
                    })
                    .addCustomView(title,false,null)
                    .addCustomView(problemBtn,false,object : MyJverifyUIClickCallback(){
                        override fun jverifyonClicked(mContext: Context?, view: View?){
                            //点击事件回调
                            val context1 = context
                            // The loading dialog and the network request only happen when the page
                            // was started from a BaseActivity. From any other context, a click
                            // does nothing.
                            if (context1 is BaseActivity) {
                                context1.getLoadingDialog()
                                // The request runs on the IO dispatcher, then a fresh
                                // Main-dispatcher scope closes the loader and touches the UI.
                                // Neither scope is tied to the activity's lifecycle.
                                CoroutineScope(Dispatchers.IO).launch {
                                    val result = Repository().getLoginQuestion()
                                    CoroutineScope(Dispatchers.Main).launch {
                                        context1.closeLoadingView()
                                        // A null result also takes this branch, because null is
                                        // not equal to 200, so the toast then shows the text
                                        // "null".
                                        if (result?.code!= 200){
                                            ToastUtils.showToast(context1,"${result?.msg}")
                                        }else{
                                            // On a 200 result, the type, url, msg and params
                                            // fields are handed to JumpUtils unchanged, with
                                            // params converted to a string when present.
                                            JumpUtils.beforeJump(context1,result?.data?.type, result?.data?.url, result?.data?.msg, result?.data?.params?.toString())
                                        }
                                    }
                                }
                            }
                        }
                    })
                    .addCustomView(welcomeTv, false, null)
                    .addCustomView(versionTv, false, null)
                    .addCustomView(loginTv, true, object : JVerifyUIClickCallback{
                        override fun onClicked(mContext: Context?, view: View?){
                            // Within this file, onLoginAuth is only ever called from here, and
                            // always with false.
                            loginAuthCallBack?.let {
                                it.onLoginAuth(false)
                            }
                        }
                    })
                    .build()
            )
        }
    }

    /**
     * The caller's hooks for the authorisation page. onOpenAuth receives true from page event 2,
     * and false when loginAuth cannot start. onLoginAuth receives false when the alternative-login
     * view is clicked.
     */
    interface LoginAuthCallBack {
        fun onLoginAuth(success: Boolean)
        fun onOpenAuth(open: Boolean)
    }
}
