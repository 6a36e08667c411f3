/*
 * Toggles a to-do row's star mark for a customer, choosing cancel or mark by whether info.star is
 * "1". Both branches send the same request, built from agentId and agentCustCode, from an IO
 * coroutine and handle the result back on the main dispatcher. Each branch also uploads a tracking
 * event whose spm code and page name depend on adapter.adapterType.
 */
package com.pritaren.app.adapter

import kotlin.jvm.internal.Ref
import android.view.View
import android.widget.ImageView
import com.pritaren.app.R
import com.pritaren.app.base.BaseActivity
import com.pritaren.app.bean.CustomerCancelMarkStarReqInfo
import com.pritaren.app.bean.ToDoItemInfo
import com.pritaren.app.network.RepositoryCustomer
import com.pritaren.app.utils.BuryingPointUtils
import com.pritaren.app.utils.ToastUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * 标记星客户事件
 */
class MarkStarClickListener(
    val info: ToDoItemInfo,
    val adapter: ToDoListAdapter,
    val holder: MyBaseAdapter.MyHolder,
    val position: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        val req = CustomerCancelMarkStarReqInfo(agentId = info.agentId, agentCustCode = info.agentCustCode)
        // Defaults for the pending policy list page; adapterType 2 and 3 override them and any
        // other type keeps them.
        var spm = "100.14.17.15"
        var spmName = "待处理保单列表页"
        // Only the exact string "1" counts as starred; any other value takes the mark branch.
        if (info.star == "1") {
            spm = "100.14.17.16"
            CoroutineScope(Dispatchers.Main).launch {
                (adapter.mContext as? BaseActivity)?.loadingDialog
            }
            // The network call runs on IO, and handling is posted to Main because it works with
            // views and shows toasts.
            CoroutineScope(Dispatchers.IO).launch {
                val repositoryCustomer = RepositoryCustomer()
                val result = repositoryCustomer.cancelMarkStarTarget(req)
                CoroutineScope(Dispatchers.Main).launch {
                    ToDoStarResultHandler().invokeSuspend(info, holder, adapter, Ref.ObjectRef<Any?>().also { it.element = result })
                }
            }
            // Tracking is uploaded right after the launch, so it does not wait for the request or
            // depend on its outcome.
            when (adapter.adapterType) {
                2 -> {
                    spm = "100.14.18.21"
                    spmName = "生日提醒列表页"
                }
                3 -> {
                    spm = "100.14.20.16"
                    spmName = "日程列表页"
                }
            }
            // The page name only reaches routAdd, e.g. adapterType 3 gives "待跟进-日程列表页-取消标记星客户".
            BuryingPointUtils.uploadCustSpm(
                context = adapter.mContext, spm = spm, spmName = "取消标记星客户", routAdd = "待跟进-$spmName" + "-取消标记星客户"
            )
        } else {
            when (adapter.adapterType) {
                2 -> {
                    spm = "100.14.18.20"
                    spmName = "生日提醒列表页"
                }
                3 -> {
                    spm = "100.14.20.15"
                    spmName = "日程列表页"
                }
            }
            CoroutineScope(Dispatchers.Main).launch {
                (adapter.mContext as? BaseActivity)?.loadingDialog
            }
            CoroutineScope(Dispatchers.IO).launch {
                val repositoryCustomer = RepositoryCustomer()
                val result = repositoryCustomer.markStarTarget(req)
                CoroutineScope(Dispatchers.Main).launch {
                    // On failure the star and icon stay unchanged, but the loading view is still
                    // closed and the server message is still shown.
                    if (result.isSuccess()) {
                        info.star = "1"
                        holder.itemView.findViewById<ImageView>(R.id.item_collection).setImageResource(R.mipmap.custom_star_have)
                    }
                    (adapter.mContext as? BaseActivity)?.closeLoadingView()
                    ToastUtils.showToast(adapter.mContext, result.message.toString())
                }
            }
            BuryingPointUtils.uploadCustSpm(
                context = adapter.mContext, spm = spm, spmName = "标记星客户", routAdd = "待跟进-$spmName" + "-标记星客户"
            )
        }
    }
}
