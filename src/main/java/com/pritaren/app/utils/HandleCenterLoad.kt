/*
 * Loads two image feeds at the same time and, from both answers, picks which of two tabs the
 * center panel shows, sizing and skinning the tab strip to match. Neither answer touches the UI
 * until both have arrived. The layout work then runs in a new Main-thread scope. The chosen key
 * ("small", "customer" or empty) lives in the shared Ref, which the click listeners later read and
 * change. Each selection is written to MMKV before the center content is requested.
 */
package com.pritaren.app.utils

import android.content.Context
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout

import androidx.constraintlayout.widget.ConstraintLayout

import com.ethanhua.skeleton.ViewSkeletonScreen
import com.pritaren.app.R
import com.pritaren.app.bean.SmallBigInfo
import com.pritaren.app.network.Repository
import com.pritaren.app.network.entity.ApiResponse

import kotlin.jvm.internal.Ref

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

/**
 * The choice is passed as a Ref so that changes made here and by later clicks are visible to the
 * caller and to every listener.
 */
internal suspend fun CoroutineScope.handleCenterLoad(
    ll_left_right_image: LinearLayout?,
    cl_all: ConstraintLayout?,
    context: Context,
    view_left: View?,
    view_right: View?,
    choiceWhich: Ref.ObjectRef<String>,
    fra_container_center: FrameLayout?,
    centerSkeleton: ViewSkeletonScreen
) {

    //这里使用异步并发加载小产品大能量和客经意识提升的数据
    val smallReq = async {
        Repository().smallBig()
    }

    val hongRenReq = async {
        Repository().customerManagement()
    }

    // Both async blocks start before either await, so the two requests overlap and the wait lasts
    // about as long as the slower one.
    val small: ApiResponse<SmallBigInfo> = smallReq.await()
    val customerConsciousness: ApiResponse<SmallBigInfo> = hongRenReq.await()

    // A feed counts only with code 200, show true and a non-empty pics list; null data or null
    // pics make the "== true" checks false.
    val showSmall =
        small.code == 200 && small.data?.show == true && small.data?.pics?.isNotEmpty() == true
    val showCc =
        customerConsciousness.code == 200 && customerConsciousness.data?.show == true && customerConsciousness.data?.pics?.isNotEmpty() == true

    // The cast yields null when the view is missing or not inside a ConstraintLayout, and then
    // every width change is skipped.
    val params = ll_left_right_image?.layoutParams as? ConstraintLayout.LayoutParams

    // This scope is not the receiver scope, so the function returns without waiting for the UI
    // block.
    val uiScope = CoroutineScope(Dispatchers.Main)

    uiScope.launch {

        //两者都显示
        if (showSmall && showCc) {
            cl_all?.visibility = View.VISIBLE
            params?.width = DensityUtils.dip2px(context, 168f)

            view_left?.visibility = View.VISIBLE
            view_right?.visibility = View.VISIBLE

            // A stored "customer" choice is kept; any other value, including empty, falls back to
            // "small".
            if (choiceWhich.element == "customer") {
                choiceWhich.element = "customer"
                ll_left_right_image?.setBackgroundResource(R.mipmap.home_small_customer_2)
            } else {
                choiceWhich.element = "small"
                ll_left_right_image?.setBackgroundResource(R.mipmap.home_small_customer_1)
            }

            // A click acts only when "small" is active, so tapping the tab that is already
            // selected does nothing. Otherwise it saves the new choice, reloads the center with
            // both pic lists and uploads an analytics event.
            view_left?.setOnClickListener {

                if (choiceWhich.element == "small") {
                    choiceWhich.element = "customer"
                    ll_left_right_image?.setBackgroundResource(R.mipmap.home_small_customer_2)
                    MMKVUtils.encode(Global.customerSmallBig, choiceWhich.element)
                    HomeUtils.doRequest(
                        context,
                        cl_all,
                        fra_container_center,
                        choiceWhich.element,
                        small.data?.pics,
                        customerConsciousness.data?.pics,
                        centerSkeleton
                    )
                    BuryingPointUtils.uploadSpm(
                        context,
                        "100.2.14.1", "", "活动类型入口",
                        "APP-首页-活动中心-活动类型入口", "客经意识提升"
                    )
                }

            }

            // This mirrors the left listener: it acts only when "customer" is active.
            view_right?.setOnClickListener {

                if (choiceWhich.element == "customer") {
                    choiceWhich.element = "small"
                    ll_left_right_image?.setBackgroundResource(R.mipmap.home_small_customer_1)
                    MMKVUtils.encode(Global.customerSmallBig, choiceWhich.element)
                    HomeUtils.doRequest(
                        context,
                        cl_all,
                        fra_container_center,
                        choiceWhich.element,
                        small.data?.pics,
                        customerConsciousness.data?.pics,
                        centerSkeleton
                    )
                    BuryingPointUtils.uploadSpm(
                        context,
                        "100.2.14.1", "", "活动类型入口",
                        "APP-首页-活动中心-活动类型入口", "小产品大能量"
                    )
                }

            }

        } else if (showSmall) {
            // With one feed the strip narrows from 168dp to 97dp, the other tab's view is hidden
            // and no listeners are attached.
            cl_all?.visibility = View.VISIBLE
            params?.width = DensityUtils.dip2px(context, 97f)
            choiceWhich.element = "small"
            view_left?.visibility = View.GONE
            view_right?.visibility = View.VISIBLE
            ll_left_right_image?.setBackgroundResource(R.mipmap.home_little_big_sel)
        } else if (showCc) {
            cl_all?.visibility = View.VISIBLE
            params?.width = DensityUtils.dip2px(context, 97f)
            choiceWhich.element = "customer"
            view_left?.visibility = View.VISIBLE
            ll_left_right_image?.setBackgroundResource(R.mipmap.home_customer_right_sel)
            view_right?.visibility = View.GONE
        } else {
            // With neither feed the choice becomes empty and the block is hidden, but that empty
            // choice is still stored and passed to requestCenter below.
            choiceWhich.element = ""
            cl_all?.visibility = View.GONE
        }

        MMKVUtils.encode(Global.customerSmallBig, choiceWhich.element)
        params?.let {
            // Reassigning layoutParams makes the view apply the new width.
            ll_left_right_image?.layoutParams = params
        }

        // This runs on IO and receives the full responses, not just the pic lists.
        CoroutineScope(Dispatchers.IO).launch {
            //其他选择的数据已经拿到了那就加载数据
            requestCenter(
                context,
                cl_all,
                fra_container_center,
                choiceWhich.element,
                small,
                customerConsciousness,
                centerSkeleton
            )
        }
    }
}
