/*
 * Replaces the cached customer resource list with a response and redraws it when that page is
 * showing; on failure the cache is kept and only the message is shown as a toast.
 */
package com.pritaren.app.fragment

import android.view.View
import com.pritaren.app.R
import com.pritaren.app.bean.CustomerSignPolicyItemInfo
import com.pritaren.app.network.entity.ApiResponseCustomer
import com.scwang.smart.refresh.layout.SmartRefreshLayout

internal fun updateResourceList(
    fragment: CustomerManagementFragment,
    result: ApiResponseCustomer<List<CustomerSignPolicyItemInfo>>
) {
    // The pull-to-refresh indicator is stopped before the result is checked, so it also stops on
    // failure.
    fragment.view?.findViewById<SmartRefreshLayout>(R.id.refreshLayout)?.finishRefresh()
    if (result.isSuccess()) {
        // 客户资源数据
        val resourceData = result.data
        // Cleared before adding, so a success with null data leaves an empty list and shows the
        // no-data layout.
        fragment.custResourceList.clear()
        if (resourceData != null) {
            fragment.custResourceList.addAll(resourceData)
        }
        fragment.view?.findViewById<SmartRefreshLayout>(R.id.refreshLayout)?.finishLoadMore(true)

        if (fragment.currentPageIndex == CustomerManagementFragment.ListType.CUSTOMER_RESOURCES) {
            fragment.listAdapter?.setList(
                fragment.custResourceList,
                CustomerManagementFragment.ListType.CUSTOMER_RESOURCES.ordinal
            )
            fragment.view?.findViewById<View>(R.id.layout_nodata)?.visibility =
                if (fragment.custResourceList.isNotEmpty()) View.GONE else View.VISIBLE
        }
    } else {
        fragment.showToast(result.message)
    }
    // Runs on both paths to dismiss the loading view.
    fragment.closeLoadingView()
}
