/*
 * Runs when the value-rank response arrives and then opens the sort popup. It closes the loading
 * view and stores the rank info only when the call succeeded with data; otherwise the previous
 * personalValueRank stays. The popup is then filled with the current tab's type and sort index. A
 * fresh click listener is attached before the popup is shown under the sort label.
 */
package com.pritaren.app.fragment

import android.widget.TextView
import com.pritaren.app.R
import com.pritaren.app.bean.CustomerValueRankInfo
import com.pritaren.app.dialog.CustomSortPopWindow
import com.pritaren.app.network.entity.ApiResponseCustomer

internal suspend fun CustomerManagementFragment.applyCustomerSortResult(
    response: ApiResponseCustomer<CustomerValueRankInfo>,
) {
    closeLoadingView()
    if (response.isSuccess && null != response.data) {
        personalValueRank = response.data!!
    }
    val index = if (currentPageIndex == CustomerManagementFragment.ListType.CUSTOMER) {
        signSortIndex
    } else {
        prospectiveSortIndex
    }
    customerSortPopWindow?.setData(
        -1,
        -1 - requireView().findViewById<TextView>(R.id.tv_sort).bottom,
        if (currentPageIndex == CustomerManagementFragment.ListType.CUSTOMER) {
            CustomSortPopWindow.TYPE.TYPE_PERSON
        } else {
            CustomSortPopWindow.TYPE.TYPE_PROSPECTIVE
        },
        index,
        personalValueRank
    )
    customerSortPopWindow?.apply {
        doSetOnRowItemClickListener(CustomerSortItemClickListener(this@applyCustomerSortResult))
        showAsDropDown(requireView().findViewById<TextView>(R.id.tv_sort))
    }
}
