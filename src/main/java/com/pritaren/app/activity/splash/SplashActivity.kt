/*
 * Decides where the app goes after launch: to login, to home, or to home after an ad countdown.
 * onCreate reads the stored token and version, lets initViewsAndEvents close duplicate launches or
 * show the agreement dialog, and then either fires the view model's preload requests or jumps
 * straight to login. Two observed live data streams drive the rest: the splash switch decides
 * whether app pages are requested, and the ad response goes to handleData, which shows the ad
 * image and countdown. Every exit goes through handleJump, which the isFirst flag limits to a
 * single navigation.
 */
package com.pritaren.app.activity.splash

import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.os.CountDownTimer
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import cn.jiguang.api.utils.JCollectionAuth
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.gyf.immersionbar.BarHide
import com.gyf.immersionbar.ImmersionBar
import com.pritaren.app.R
import com.pritaren.app.activity.home.HomePageActivity
import com.pritaren.app.activity.login.LoginActivity
import com.pritaren.app.base.BaseActivity
import com.pritaren.app.bean.AdvertisementInfo
import com.pritaren.app.bean.AdvertisementViewModel
import com.pritaren.app.bean.AppPageInfo
import com.pritaren.app.bean.SpecialFunctionLiveData
import com.pritaren.app.databinding.ActivitySplashBinding
import com.pritaren.app.dialog.AgreementDialog
import com.pritaren.app.network.entity.ApiResponse
import com.pritaren.app.utils.DeviceUtils
import com.pritaren.app.utils.Global
import com.pritaren.app.utils.JumpUtils
import com.pritaren.app.utils.MMKVUtils
import com.pritaren.app.utils.MyShareUtils
import com.pritaren.app.utils.StringUtils
import com.pritaren.app.utils.ext.gone
import com.pritaren.app.utils.ext.visible
import com.umeng.analytics.MobclickAgent
import org.jetbrains.anko.startActivity

class SplashActivity : BaseActivity() {

    //倒计时工具类
    var timer: CountDownTimer? = null
    /**
     * Guide info taken from the first entry of the response's "2" list and handed to the agreement
     * dialog.
     */
    var guideData: AppPageInfo? = null
    var binding: ActivitySplashBinding? = null
    var dataBinding: ActivitySplashBinding? = null

    var viewModel: AdvertisementViewModel? = null
    /**
     * CURRENT_VERSION is the installed version name, and LOCAL_VERSION is the one stored under
     * Global.isFirst(). Equal values mean the app was already opened at this version.
     */
    var CURRENT_VERSION: String? = ""
    private var LOCAL_VERSION: String? = null

    /**
     * Cleared by the first handleJump call, so the timer finish, skip tap, switch result and
     * missing data cannot navigate twice.
     */
    var isFirst: Boolean = true
    var agreementDialog: AgreementDialog? = null // 用户协议dialog

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val token = MMKVUtils.decodeString(Global.globalToken)
        // With no stored token, collection auth is turned off before any other setup.
        if (token.isNullOrEmpty()) {
            JCollectionAuth.setAuth(this, false)
        }
        ImmersionBar.with(this)
            .hideBar(BarHide.FLAG_HIDE_NAVIGATION_BAR)
            .init()

        binding = DataBindingUtil.setContentView(this, R.layout.activity_splash)

        // Must be read before initViewsAndEvents, which compares it with the current version.
        LOCAL_VERSION = MMKVUtils.decodeString(Global.isFirst())
        initViewsAndEvents()

        //获取广告页地址
        viewModel = ViewModelProvider(this).get(AdvertisementViewModel::class.java)
        viewModel?.getAdvertisementLiveData()?.observe(this, {
            handleData(it)
        })

        // Only a stored token triggers the preload requests. Without one, handleJump opens login
        // at once, and any later calls do nothing because of isFirst.
        if (!(MMKVUtils.decodeString(Global.globalToken).isNullOrEmpty())) {
            viewModel?.getCommonSwitch()
            viewModel?.getCacheFunction(this)
            viewModel?.getUserHolidaySwitchControl()
            SpecialFunctionLiveData.doRequest("")
            MyShareUtils(this).initShareConfig()
            viewModel?.findDefaultFunctionCategoryList()
            viewModel?.findAllTagAndFunctionList()
        }else{
            //调到登录页
            handleJump()
        }

        // Only a 200 response with data "Y" requests app pages; any other result ends the splash.
        viewModel?.getSplashSwitchLiveData()?.observe(this, {
            if(it.code == 200 && it.data == "Y"){
                viewModel?.getAppPage()
            }else{
                handleJump()
            }
        })
    }

    fun handleData(it: ApiResponse<AdvertisementInfo>?) {
        if (it != null && it.code == 200) {
            //引导页
            val data = it.data
            guideData = data?.pageMap?.`2`?.get(0)
            agreementDialog?.setData(guideData)
            // The ad branch runs when the version is unchanged or a token exists. Otherwise this
            // method triggers no jump at all.
            if (CURRENT_VERSION == LOCAL_VERSION || !MMKVUtils.decodeString(Global.globalToken).isNullOrEmpty()) {//不是第一次打开
                //广告
                val splashPageInfo = data?.pageMap?.`3`?.get(0)
                val showTime = splashPageInfo?.showTime
                if (showTime != null && showTime != 0) {
                    binding?.tvSkip?.let { it.visible() }
                    // Example: showTime 3 gives a 3000 ms timer ticking each second. With 2999 ms
                    // left the label reads 3s, since 2999/1000 + 1 = 3, and onFinish ends the
                    // splash.
                    timer = object : CountDownTimer((showTime * 1000).toLong(), 1000) {
                        override fun onTick(p0: Long) {
                            binding?.tvSkip?.text = "${p0 / 1000 + 1}s跳过"
                        }

                        override fun onFinish() {
                            handleJump()
                        }
                    }
                    timer!!.start()
                } else {
                    binding?.tvSkip?.let { it.gone() }
                }
                // Without an ad image URL the splash ends immediately.
                val pageDetailList = splashPageInfo?.appPageDetails?.get(0)?.pageUrl
                if (!StringUtils.isNullOrEmpty(pageDetailList)) {
                    var url = pageDetailList!!
                    // Relative paths are joined to Global.tempBaseUrl; URLs that already start
                    // with http are used as they are.
                    if (!url.startsWith("http")) {
                        url = Global.tempBaseUrl + url
                    }
                    // The bitmap is loaded first to learn its size, then the same URL is loaded
                    // into the image view with that size.
                    Glide.with(this).asBitmap().load(url)
                        .into(object : SimpleTarget<Bitmap>() {

                            override fun onResourceReady(
                                resource: Bitmap,
                                transition: Transition<in Bitmap>?
                            ) {
                                binding?.imageView?.let { imageView ->
                                    Glide.with(this@SplashActivity).load(url)
                                        .override(
                                            resource.width,
                                            resource.height
                                        ).into(imageView)
                                }
                            }
                        })
                } else {
                    handleJump()
                }
            }
        } else {
            // A null or non-200 response also ends the splash.
            handleJump()
        }
    }

    fun initViewsAndEvents() {
        // A launch that only brought an existing task forward, or any instance that is not the
        // task root, closes at once and skips the rest of the setup.
        if (intent != null && intent.flags and Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT != 0 || !isTaskRoot) {
            // 当前类不是该Task的根部，那么之前启动
            finish()// 中止当前activity
            return
        }

        CURRENT_VERSION = DeviceUtils.getVersionName(this)
        // A version mismatch marks the first launch at this version.
        if (CURRENT_VERSION != LOCAL_VERSION) {
            val defSharedPreferences = getSharedPreferences("sophix", MODE_PRIVATE).edit()
            defSharedPreferences.putString("SophixNumber", "").commit() // 更新版本后清除所有补丁

            val token = Global.globalToken
            // Without a token the skip label is hidden and the agreement dialog is shown. The
            // stored version is not updated on this path.
            if (MMKVUtils.decodeString(token).isNullOrEmpty()) {//没有token
                binding?.tvSkip?.visibility = View.GONE
                agreementDialog = AgreementDialog(this)
                if (!agreementDialog!!.isShowing && !isDestroyed) {
                    agreementDialog!!.show()
                }
            } else {
                // Saving the current version makes later launches take the unchanged-version
                // branch.
                MMKVUtils.encode(Global.isFirst(), DeviceUtils.getVersionName(this))
                binding?.tvSkip?.setOnClickListener { handleJump() }
            }
        } else {
            //不是第一次打开，等待广告数据
            binding?.tvSkip?.setOnClickListener { handleJump() }
        }
        //广告页点击
        binding?.imageView?.setOnClickListener {
            // Reads the latest ad response from the view model, so a tap before any data arrives
            // does nothing.
            val advertisementInfo = viewModel?.getAdvertisementLiveData()?.value?.data?.pageMap?.`3`?.get(0)
            if (advertisementInfo != null) {
                // For urlType 99 the countdown keeps running. Any other type cancels the timer
                // first, so its onFinish cannot call handleJump after the jump.
                if (advertisementInfo.urlType == 99) {//空链接不给点击
                } else {
                    timer?.cancel()
                    //跳转app
                    JumpUtils.doJump(
                        this,
                        advertisementInfo.returnUrl,
                        advertisementInfo.urlType,
                        advertisementInfo.jumpBeforeEvent,
                        "PAGE",
                        advertisementInfo.id,
                        ""
                    )
                }
            }
        }
    }

    /**
     *  跳转
     */
    fun handleJump() {
        // Without a token, login opens with verificationLogin set. With a token, home opens with a
        // fade transition. Either way this screen finishes.
        if (isFirst) {
            isFirst = false
            timer?.cancel()
            if (MMKVUtils.decodeString(Global.globalToken, "").isNullOrEmpty()) {
                startActivity<LoginActivity>("verificationLogin" to true)
                finish()
            } else {
                startActivity<HomePageActivity>()
                finish()
                overridePendingTransition(R.anim.fade, R.anim.outimmediately)
            }
        }
    }
    override fun onResume() {
        super.onResume()
        MobclickAgent.onPageStart("启动页")
    }

    override fun onStop() {
        super.onStop()
        MobclickAgent.onPageEnd("启动页")
    }

    override fun onDestroy() {
        // A dialog still showing is dismissed before the activity is destroyed.
        agreementDialog?.let {
            if (it.isShowing) {
                it.dismiss()
            }
        }
        super.onDestroy()
    }
}
