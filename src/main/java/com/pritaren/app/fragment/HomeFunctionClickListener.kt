/*
 * Handles taps on home-screen function menu entries. It looks up the tapped entry in the
 * fragment's view-model data, then opens the function manager, calls JumpUtils, or shows a toast,
 * depending on the fragment's saletype and the position. After that it uploads an SPM analytics
 * point and, if the entry exists, sends an Umeng event.
 */
package com.pritaren.app.fragment

import androidx.recyclerview.widget.RecyclerView
import com.pritaren.app.activity.home.FunctionManagerActivity
import com.pritaren.app.adapter.RecyclerAdapter
import com.pritaren.app.utils.BuryingPointUtils
import com.pritaren.app.utils.JumpUtils
import com.pritaren.app.utils.ToastUtils
import com.umeng.analytics.MobclickAgent
import org.jetbrains.anko.startActivity

class HomeFunctionClickListener(val recyclerView: RecyclerView, val fragment: HomeFragment) :
    RecyclerAdapter.OnClickListener {


    override fun onClick(position: Int) {
        //菜单点击事件
        var item = fragment.functionViewModel?.getHomeFunctionInfoLiveData()?.value?.data?.get(position)
        if (fragment.saletype != "4") {
            // The last slot is judged by functionList's size, not by the view-model data. For
            // example, with 8 entries, position 7 opens FunctionManagerActivity.
            if (position == fragment.functionList.size - 1) {
                //添加功能管理点击事件
                fragment.activity?.startActivity<FunctionManagerActivity>()
                BuryingPointUtils.uploadSpm(
                    fragment.requireActivity(),
                    "100.2.6", "", "更多功能", "APP-首页-更多功能"
                )

            } else item?.let {
                JumpUtils.doJump(
                    fragment.requireActivity(),
                    it.returnUrl,
                    it.urlType,
                    it.jumpBeforeEvent,
                    "FUNCTION",
                    it.id,
                    it.functionCode
                )
            }
        } else { //销售方式为4时，只有前两个菜单允许跳转，其余弹出提示
            // With saletype "4", positions 0 and 1 still jump. Every other position only shows the
            // toast and falls through to the analytics calls.
            if (position == 1 || position == 0) {
                item?.let {
                    JumpUtils.doJump(
                        fragment.requireActivity(),
                        it.returnUrl,
                        it.urlType,
                        it.jumpBeforeEvent,
                        "FUNCTION",
                        it.id,
                        it.functionCode
                    )
                }
            } else {
                ToastUtils.showToastSaleType4(fragment.activity)
            }

        }
        //金刚区埋点
        BuryingPointUtils.uploadSpm(
            fragment.requireActivity(),
            "100.2.5",
            "",
            "金刚区",
            "APP-首页-金刚区",
            item?.functionName,
            item?.functionCode
        )
        // Re-reads the entry and uses its functionCode as the Umeng event id. Nothing is sent if
        // the entry is null.
        fragment.functionViewModel?.getHomeFunctionInfoLiveData()?.value?.data?.get(position)?.let {
            MobclickAgent.onEvent(
                recyclerView.context,
                "${it.functionCode}",
                "金刚区/${it.functionName}"
            )
        }

    }
}
