/*
 * Applies one page of the new-customer allocation response to CustomerManagementFragment. Page 1
 * replaces allocationList, and later pages append and end the load-more. The adapter and the
 * empty-state view are refreshed only while the NEW_CUSTOMER tab is showing, so data from another
 * tab's request is stored but not displayed. On failure it shows a toast, and a failed later page
 * rolls pageNum back so that page is requested again.
 */
package com.pritaren.app.fragment

import android.view.View
import com.pritaren.app.R
import com.pritaren.app.bean.ToDoResponseInfo
import com.pritaren.app.network.entity.ApiResponseCustomer
import com.scwang.smart.refresh.layout.SmartRefreshLayout

internal fun CustomerManagementFragment.handleAllocationListResponse(result: ApiResponseCustomer<ToDoResponseInfo>, page: Int) {
    val refreshLayout = requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout)
    refreshLayout?.finishRefresh()

    if (result.isSuccess) {
        val data = result.data?.newgetcusAssignAgentList?.list

        if (page == 1) {
            this.allocationList.clear()
            if (data != null) {
                allocationList.addAll(data)
            }
        } else {
            if (data != null) {
                this.allocationList.addAll(data)
            }

            requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout)?.finishLoadMore(true)
        }

        if (currentPageIndex == CustomerManagementFragment.ListType.NEW_CUSTOMER) {
            listAdapter?.setList(allocationList, CustomerManagementFragment.ListType.NEW_CUSTOMER.ordinal)
            // The empty-state view is hidden when the list has items and shown when it is empty.
            requireView().findViewById<View?>(R.id.layout_nodata)?.visibility = if ((if (this.allocationList.isNotEmpty()) 0 else 1) == 0) View.GONE else View.VISIBLE
        }

    } else {
        showToast(result.message)
        if (page != 1) {
            // The rollback happens only if pageNum still equals the failed page, so pageNum 3 with
            // page 3 failing becomes 2.
            if (pageNum == page) pageNum--
            requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout)?.finishLoadMore(false)
        }
    }

    closeLoadingView()
}
