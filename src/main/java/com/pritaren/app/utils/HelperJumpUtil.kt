/*
 * Routes a tap on the contact-customer-service entry to the right customer service call and
 * records analytics for it, based on which screen the context is. A WebViewActivity hands its own
 * web view to JumpUtils.clickCustomerService. Every other context gets a JSONObject describing the
 * page, and each branch overwrites it before passing it to JumpUtils.appClickCustomerService,
 * usually after a BuryingPointUtils.uploadSpm call with the same points code. These non-web-view
 * paths end with a MobclickAgent contactUs event.
 */
package com.pritaren.app.utils

import android.content.Context
import com.pritaren.app.R
import com.pritaren.app.activity.common.WebViewActivity
import com.pritaren.app.activity.customer.FamilyListActivity
import com.pritaren.app.activity.home.HomePageActivity
import com.pritaren.app.activity.setting.SettingActivity
import com.pritaren.app.fragment.CenterFragment
import com.pritaren.app.fragment.HomeSceneFragment
import com.pritaren.app.fragment.ProductFragment
import com.pritaren.app.fragment.SceneFragment
import com.pritaren.app.views.CanScrollViewPager
import com.umeng.analytics.MobclickAgent
import org.json.JSONObject

class HelperJumpUtil {

    /**
     * 埋点上传 点击联系人工客服功能
     */
    fun doJump(mContext: Context) {

        // The web view branch sends no page JSON and fires no MobclickAgent event, because both of
        // those live only in the else branch.
        if (mContext is WebViewActivity) {
            JumpUtils.clickCustomerService(mContext, mContext.binding?.webView)
        } else {

            // These defaults have an empty pointsCode and reach JumpUtils unchanged only in the
            // final else branch, for contexts not matched below.
            var json = JSONObject()
            json.put("sysName", "app")
            json.put("pageName", "其他")
            json.put("funName", "其他")
            json.put("funCode", "other")
            json.put("pointsCode", "")

            if (mContext is HomePageActivity) {
                val mainContainer = mContext.findViewById<CanScrollViewPager>(R.id.main_container)
                // The case is chosen by the selected page of the main view pager. A missing view
                // gives a null currentItem, which lands in the empty else branch: no customer
                // service call is made, though the MobclickAgent event still fires.
                when (mainContainer?.currentItem) {
                    0 -> {//首页
                        if (null != mContext.listFragment && mContext.listFragment.isNotEmpty()) {
                            val fragment = mContext.listFragment[0] as? HomeSceneFragment
                            // If the first fragment is not a HomeSceneFragment, fragment is null,
                            // null == 0 is false, and the scene branch runs instead.
                            val isHomePage = fragment?.getCurrentIndex() == 0
                            if(isHomePage) {
                                BuryingPointUtils.uploadSpm(mContext,"100.2.9","","联系我们","APP-首页-联系我们")
                                json.put("pointsCode", "100.2.9")
                                json.put("pageName", "首页")
                                json.put("funName", "首页")
                                json.put("funCode", "home")
                                JumpUtils.appClickCustomerService(mContext, json)
                            } else {
                                BuryingPointUtils.uploadSpm(mContext,"100.66.5","","联系我们","APP-场景-联系我们")
                                val homeSceneFragment = mContext.listFragment[0] as? HomeSceneFragment
                                // The scene page is taken as the second child of the
                                // HomeSceneFragment; a different type there yields null and skips
                                // the customer service call.
                                val sceneFragment = homeSceneFragment?.listFragment?.get(1) as? SceneFragment
                                val webView = sceneFragment?.getWebView()
                                if (webView != null) {
                                    // The script result comes back asynchronously as a
                                    // JSON-encoded value, so a string page name keeps its quotes.
                                    // The JSON is filled and sent only inside this callback, after
                                    // doJump has already returned and logged the MobclickAgent
                                    // event. With no web view, the SPM is uploaded but no customer
                                    // service is opened.
                                    webView.evaluateJavascript("javascript:scene_name()") { value ->
                                        json.put("pointsCode", "100.66.5")
                                        json.put("pageName", value)
                                        json.put("funName", value)
                                        json.put("funCode", "scene")
                                        JumpUtils.appClickCustomerService(mContext,json)
                                    }
                                }
                            }
                        }
                    }
                    1 -> {//产品
                        // The SPM is uploaded before the list check, so it is sent even when no
                        // fragment is available.
                        BuryingPointUtils.uploadSpm(mContext,"100.4.1","","联系我们","APP-产品-联系我们")
                        if (null != mContext.listFragment && mContext.listFragment.isNotEmpty()) {
                            val fragment = mContext.listFragment[1] as? ProductFragment
                            // This tab goes through the web view path and ignores the prepared
                            // JSON.
                            JumpUtils.clickCustomerService(
                                mContext,
                                fragment?.getWebView()
                            )
                        }
                    }
                    2 -> {//工作台 or 日程
                        if (null != mContext.listFragment && mContext.listFragment.isNotEmpty()) {
                            val fragment = mContext.listFragment[2] as? CenterFragment
                            // Index 0 of the CenterFragment selects the schedule variant; any
                            // other index, or a null fragment, selects the workbench variant.
                            val isSchedule = fragment?.getCurrentIndex() == 0
                            if (isSchedule) {
                                BuryingPointUtils.uploadSpm(mContext,"100.6.1","","联系我们","APP-日程-联系我们")
                                json.put("pointsCode", "100.6.1")
                                json.put("pageName", "日程")
                                json.put("funName", "日程")
                                json.put("funCode", "0003")
                                JumpUtils.appClickCustomerService(mContext, json)
                            } else {
                                BuryingPointUtils.uploadSpm(mContext,"100.10.1","","联系我们","APP-工作台-联系我们")
                                json.put("pointsCode", "100.10.1")
                                json.put("pageName", "工作台")
                                json.put("funName", "工作台")
                                json.put("funCode", "workbench")
                                JumpUtils.appClickCustomerService(mContext, json)
                            }
                        }
                    }
                    3 -> {//客户保单

                        // The stored TAB_BAR_3 value picks the customer or the policy variant; a
                        // missing key defaults to "0", which is the customer variant.
                        if(MMKVUtils.decodeString("TAB_BAR_3", "0") == "0") {
                            BuryingPointUtils.uploadSpm(
                                mContext,
                                "100.14.50",
                                "",
                                "联系我们",
                                "APP-客户/保单-客户-联系我们"
                            )
                            json.put("pointsCode", "100.14.50")
                            json.put("pageName", "客户/保单")
                            json.put("funName", "客户(新)")
                            json.put("funCode", "0093")
                            JumpUtils.appClickCustomerService(mContext, json)
                        } else {
                            BuryingPointUtils.uploadSpm(
                                mContext,
                                "100.11.1",
                                "",
                                "联系我们",
                                "APP-客户/保单-保单-联系我们"
                            )
                            json.put("pointsCode", "100.11.1")
                            json.put("pageName", "客户/保单")
                            json.put("funName", "保单(新)")
                            json.put("funCode", "0092")
                            JumpUtils.appClickCustomerService(mContext, json)
                        }
                    }
                    4 -> {//我的
                        BuryingPointUtils.uploadSpm(mContext,"100.3.5","","联系我们","APP-我的-联系我们")
                        json.put("pointsCode", "100.3.5")
                        json.put("pageName", "我的")
                        json.put("funName", "我的")
                        json.put("funCode", "mine")
                        JumpUtils.appClickCustomerService(mContext,json)
                    }
                    else -> {}
                }

            } else if (mContext is SettingActivity) {
                // Unlike the other named screens, no SPM is uploaded for settings, and the points
                // code stays empty.
                json.put("pointsCode", "")
                json.put("pageName", "设置")
                json.put("funName", "设置")
                json.put("funCode", "setting")
                JumpUtils.appClickCustomerService(mContext,json)
            } else if (mContext is FamilyListActivity) {// 家庭列表页联系我们
                BuryingPointUtils.uploadSpm(
                    mContext,
                    "100.15.50",
                    "",
                    "家庭列表",
                    "新保单托管-家庭列表"
                )
                json.put("pointsCode", "100.15.50")
                json.put("pageName", "家庭列表")
                json.put("funName", "新保单托管")
                json.put("funCode", "0094")
                JumpUtils.appClickCustomerService(mContext, json)
            } else {
                JumpUtils.appClickCustomerService(mContext,json)
            }

            // Counted for every context except WebViewActivity, whether or not a customer service
            // call was made above.
            MobclickAgent.onEvent(mContext, "contactUs")
        }
    }

}
